/*
 * A WebView that reports only changes of vertical scroll direction to one listener, comparing each
 * new top offset with the old one in onScrollChanged.
 */
package com.vellator.dfe.pacerstoolkit.components.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The page's web view. It tells its scroll listener when the page starts scrolling the other way:
 * down (content moving up) or up.
 */
public class NestedScrollWebView extends WebView {

    private IWebViewScrollUpAndDownInteractor mScrollListener;
    /**
     * The sign of the last reported change: 0 before any report, then 1 or -1; it is updated only
     * while a listener is set.
     */
    private int mLastDirection;

    public NestedScrollWebView(Context context) {
        super(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewScrollListener(IWebViewScrollUpAndDownInteractor scrollListener) {
        this.mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Example: top 120 and oldTop 100 give 1 (onScrollDown); a move with equal offsets gives 0
        // and is ignored, so horizontal scrolling never reports.
        int direction = Integer.signum(top - oldTop);
        if (mScrollListener != null && direction != 0 && direction != mLastDirection) {
            mLastDirection = direction;
            if (direction > 0) {
                mScrollListener.onScrollDown();
            } else {
                mScrollListener.onScrollUp();
            }
        }
    }
}
