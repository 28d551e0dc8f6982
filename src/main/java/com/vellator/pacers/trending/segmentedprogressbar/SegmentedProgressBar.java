/*
 * Draws the progress of a run of stories and times the current story with a linear ValueAnimator
 * that runs from 0 to 1. Each animation frame stores the fraction and redraws the bar. Callers set
 * the count or the completed segments, call playSegment for each story, and use pause and resume
 * for holds. A segment that runs to the end advances the count and reports it. A cancelled
 * segment, from a restart, a reset or detaching, reports nothing.
 */
package com.vellator.pacers.trending.segmentedprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * One bar per story, split into equal segments: the segments before the current one are full, the
 * current one fills over the duration it is played for, the rest are empty. When the current
 * segment is full the listener hears its one-based index, e.g. 1 for the first story.
 */
public class SegmentedProgressBar extends View {

    /**
     * White at alpha 100 of 255, about 39%, for the unfilled track.
     */
    private static final int EMPTY_COLOR = Color.argb(100, 255, 255, 255);
    private static final int FILLED_COLOR = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 4 dp gap in pixels; for example, 12 px at density 3.
     */
    private final float mGap;
    private int mSegmentCount = 1;
    private int mCompletedSegments = 0;
    private float mSegmentProgress = 0f;
    private ValueAnimator mAnimator;
    private CompletedSegmentListener mCompletedSegmentListener;

    public interface CompletedSegmentListener {
        void onSegmentCompleted(int segmentIndex);
    }

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = 4 * getResources().getDisplayMetrics().density;
    }

    public void setSegmentCount(int segmentCount) {
        // At least one segment, which also keeps onDraw from dividing by zero.
        mSegmentCount = Math.max(1, segmentCount);
        invalidate();
    }

    /**
     * Marks the first completedSegments segments full and restarts the current one from empty.
     */
    public void setCompletedSegments(int completedSegments) {
        cancelAnimator();
        // Clamped to 0 through mSegmentCount; for example, 7 with 5 segments draws all 5 full. The
        // cancel above means a running segment stops without reporting.
        mCompletedSegments = Math.max(0, Math.min(completedSegments, mSegmentCount));
        mSegmentProgress = 0f;
        invalidate();
    }

    /**
     * Fills the current segment from empty over duration milliseconds.
     */
    public void playSegment(long duration, int segmentCount) {
        // The count is applied on every play, so a caller can resize the bar as it starts a
        // segment.
        setSegmentCount(segmentCount);
        // The old animator is cancelled before the new one exists, so its end listener sees its
        // own cancel flag and does not advance.
        cancelAnimator();
        mSegmentProgress = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // At least 1 ms, so a zero or negative duration still runs and completes the segment
        // almost at once.
        mAnimator.setDuration(Math.max(1, duration));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mSegmentProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each animator has its own flag. ValueAnimator.cancel also calls onAnimationEnd, and
            // this flag stops a cancelled run from counting as complete.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                mAnimator = null;
                mSegmentProgress = 0f;
                // Never passes mSegmentCount; finishing the last of 5 segments gives 5.
                mCompletedSegments = Math.min(mCompletedSegments + 1, mSegmentCount);
                invalidate();
                if (mCompletedSegmentListener != null) {
                    // Reported after the increment, so finishing the second segment reports 2.
                    mCompletedSegmentListener.onSegmentCompleted(mCompletedSegments);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Does nothing when no segment is playing.
     */
    public void pause() {
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    public void resume() {
        if (mAnimator != null) {
            mAnimator.resume();
        }
    }

    public boolean isPaused() {
        return mAnimator != null && mAnimator.isPaused();
    }

    public void setCompletedSegmentListener(CompletedSegmentListener completedSegmentListener) {
        mCompletedSegmentListener = completedSegmentListener;
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer invalidates a detached view; no completion is
        // reported.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each segment's width is the space left after the gaps, shared evenly. For example, 1000
        // px wide with 5 segments and 12 px gaps gives (1000 - 48) / 5 = 190.4 px.
        float width = (getWidth() - mGap * (mSegmentCount - 1)) / mSegmentCount;
        for (int i = 0; i < mSegmentCount; i++) {
            // The second segment therefore starts at 190.4 + 12 = 202.4 px.
            float left = i * (width + mGap);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawRect(left, 0, left + width, getHeight(), mPaint);
            // Segments before the current one are full, the current one shows its animated
            // fraction, and later ones are empty.
            float filled = i < mCompletedSegments ? 1f : (i == mCompletedSegments ? mSegmentProgress : 0f);
            // Empty segments skip the second draw, leaving only the track.
            if (filled > 0f) {
                mPaint.setColor(FILLED_COLOR);
                canvas.drawRect(left, 0, left + width * filled, getHeight(), mPaint);
            }
        }
    }
}
