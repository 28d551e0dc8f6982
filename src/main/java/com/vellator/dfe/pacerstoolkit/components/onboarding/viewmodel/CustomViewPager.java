/*
 * Swiping is blocked only while the flag is set, by refusing both to intercept touches and to
 * handle them. Page changes made in code never pass through these touch methods, so the flag does
 * not affect them.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; setCurrentItem still changes pages.
 */
public class CustomViewPager extends ViewPager {

    private boolean mScrollDisabled;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll(boolean disable) {
        this.mScrollDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, super is never called, so the pager never sees the gesture and child
        // views keep receiving touches.
        return !mScrollDisabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !mScrollDisabled && super.onTouchEvent(event);
    }
}
