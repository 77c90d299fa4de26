/*
 * Wraps the click-handling body as an around-advice closure. run unpacks the fragment, the clicked
 * view and the join point from state, in the order LoginFragment.onViewClicked packs them, and
 * calls onViewClicked_aroundBody2 when the SingleClick aspect proceeds.
 */
package com.qs.userapp.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginFragment$AjcClosure3 extends AroundClosure { //onViewClicked 设置单击间隔
        public LoginFragment$AjcClosure3(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            LoginFragment.onViewClicked_aroundBody2((LoginFragment) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
