/*
 * Fades a view to transparent while sliding it down by the distance from its top to the bottom of
 * its parent.
 */
package com.vellator.pacers.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class CustomSlideOutDownAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        // Example: a parent 800 pixels tall and a view top of 200 give a 600-pixel slide. The
        // parent must be a ViewGroup or the cast fails.
        int distance = ((ViewGroup) target.getParent()).getHeight() - target.getTop();

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0),
                ObjectAnimator.ofFloat(target, "translationY", 0,  distance));
    }
}
