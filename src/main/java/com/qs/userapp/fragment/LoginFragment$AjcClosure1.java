/*
 * Wraps the body of loadData as an around-advice closure. state holds the fragment and the join
 * point, and run passes them to loadData_aroundBody0 when the IOThread aspect proceeds.
 */
package com.qs.userapp.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginFragment$AjcClosure1 extends AroundClosure {  //loadData设置IOThread切面
        public LoginFragment$AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            LoginFragment.loadData_aroundBody0((LoginFragment) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
