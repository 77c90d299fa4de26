/*
 * Closure that the SingleClick aspect calls to let a click proceed: run unpacks the fragment, view
 * and join point stored at construction and calls NFCFragment.onViewClickedAroundBody.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickedClosure extends AroundClosure {
    public OnViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NFCFragment.onViewClickedAroundBody((NFCFragment) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
