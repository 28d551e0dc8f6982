/*
 * A compound view that switches between a loader area and an error area. The loader area holds
 * either a shimmer placeholder or a plain progress layout; the error area holds an image, text and
 * an optional retry button. The constructor inflates layout_error into this view, then reads XML
 * attributes that pick the shimmer layout, progress layout, error image and initial error text,
 * and injects those layouts into their containers. Callers then change state with the show and
 * hide methods, setErrorText or setError, and receive retry taps through RetryListener. Each call
 * sets container visibility on its own, so the most recent call decides what is shown.
 */
package com.vellator.dfe.pacerstoolkit.components.error;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import timber.log.Timber;

public class ErrorView extends BaseComponent {
    private View mView;
    private Context mContext;
    private LinearLayout mLinearParentLoaderContainer, mLinearParentErrorContainer;
    private ShimmerFrameLayout mShimmerLoaderContainer;
    private FrameLayout mFrameLoaderContainer;
    private TextView mErrorTv;
    private String mErrorText;
    private MaterialButton mRetryBtn;
    private RetryListener mRetryListener;
    private ImageView mErrorIv;

    /**
     * These start at -1, but initAttributes overwrites each one with 0 when its attribute is
     * absent, because 0 is the default passed to getResourceId; setAttributes tests against 0.
     */
    private int mShimmerLoaderLayout = -1;
    private int mProgressLoaderLayout = -1;
    private int mErrorImageDrawable = -1;
    /**
     * Only the progress loader view is kept, so callers can reach it through getLoaderView;
     * shimmer children are not stored.
     */
    private View mLoaderView;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Views must exist before the styled attributes are applied to them
        initView();
        initAttributes(context, attrs);
    }

    private void initAttributes(Context mContext, AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ErrorView);
        try {
            mShimmerLoaderLayout = typedArray.getResourceId(R.styleable.ErrorView_shimmerLayout, 0);
            mProgressLoaderLayout = typedArray.getResourceId(R.styleable.ErrorView_loaderLayout, 0);
            mErrorImageDrawable = typedArray.getResourceId(R.styleable.ErrorView_errorImgDrawable, 0);
            mErrorText = typedArray.getString(R.styleable.ErrorView_errorText);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws; setAttributes
            // then runs with whatever values were read before the failure.
            typedArray.recycle();
        }
        setAttributes();
    }

    private void setAttributes() {
        // When both layouts are set, the progress one is added second, so its container ends up
        // visible and the shimmer container hidden.
        if (mShimmerLoaderLayout != 0) {
            addShimmerLayout(mShimmerLoaderLayout);
        }

        if (mProgressLoaderLayout != 0) {
            addProgressLoaderLayout(mProgressLoaderLayout);
        }

        if (mErrorImageDrawable != 0) {
            mErrorIv.setImageDrawable(ContextCompat.getDrawable(mContext, mErrorImageDrawable));
        }

        // This only sets the text; the error container stays hidden until setErrorText or setError
        // shows it.
        if (Utils.getInstance().nullCheckString(mErrorText)) {
            mErrorTv.setText(mErrorText);
        }
    }

    private void initView() {
        // With attachToRoot true, the layout's views become children of this view and inflate
        // returns this ErrorView itself, so mView is not the layout's own root.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_error, this, true);
        mLinearParentLoaderContainer = mView.findViewById(R.id.loader_parent_container);
        mShimmerLoaderContainer = mView.findViewById(R.id.shimmer_loader_container);
        mFrameLoaderContainer = mView.findViewById(R.id.frame_loader_container);
        mLinearParentErrorContainer = mView.findViewById(R.id.error_parent_container);
        mErrorIv = mView.findViewById(R.id.img_error);
        mErrorTv = mView.findViewById(R.id.tv_error);
        mRetryBtn = mView.findViewById(R.id.btn_retry);
        // The retry button starts hidden; callers reveal it with setVisibilityForRetryBtn.
        mRetryBtn.setVisibility(View.GONE);
        setRetryListener();
    }

    private void setRetryListener() {
        // The listener is read at tap time, so setRetryListener can be called after construction,
        // and while no listener is set a tap does nothing.
        mRetryBtn.setOnClickListener(view -> {
            if (mRetryListener != null) {
                mRetryListener.onRetry();
            }
        });
    }


    public void setVisibilityForRetryBtn(int visibility) {
        mRetryBtn.setVisibility(visibility);
    }

    public RetryListener getRetryListener() {
        return mRetryListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.mRetryListener = retryListener;
    }

    public void addShimmerLayout(int layoutId) {
        try {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the child's root layout params. Any inflation
            // failure, including an unknown id, is caught and only logged.
            View childView = vi.inflate(layoutId, null);

            if (childView != null) {
                // Each call appends another child and nothing removes earlier ones, so repeated
                // calls stack layouts in the container.
                mShimmerLoaderContainer.addView(childView);
                mShimmerLoaderContainer.setVisibility(View.VISIBLE);
                mFrameLoaderContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    public void addProgressLoaderLayout(int layoutId) {
        try {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only the newest loader view is kept here, while earlier ones stay in the container.
            mLoaderView = vi.inflate(layoutId, null);

            if (mLoaderView != null) {
                mFrameLoaderContainer.addView(mLoaderView);
                mFrameLoaderContainer.setVisibility(View.VISIBLE);
                mShimmerLoaderContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    public void showShimmerLoader() {
        mLinearParentLoaderContainer.setVisibility(View.VISIBLE);
        mShimmerLoaderContainer.setVisibility(View.VISIBLE);
        mFrameLoaderContainer.setVisibility(View.GONE);
        mShimmerLoaderContainer.startShimmer();
    }

    public void hideShimmerLoader() {
        mLinearParentLoaderContainer.setVisibility(View.GONE);
        mShimmerLoaderContainer.setVisibility(View.GONE);
        mFrameLoaderContainer.setVisibility(View.GONE);
        // Stopping the shimmer keeps its animation from running while hidden.
        mShimmerLoaderContainer.stopShimmer();
    }

    /**
     * Unlike hideShimmerLoader, this hides the shimmer container without calling stopShimmer.
     */
    public void showProgressLoader() {
        mLinearParentLoaderContainer.setVisibility(View.VISIBLE);
        mShimmerLoaderContainer.setVisibility(View.GONE);
        mFrameLoaderContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only the error container is hidden; the loader container is left as it is.
     */
    public void hideErrorMsgText() {
        mLinearParentErrorContainer.setVisibility(View.GONE);
    }

    public void hideProgressLoader() {
        mLinearParentLoaderContainer.setVisibility(View.GONE);
        mShimmerLoaderContainer.setVisibility(View.GONE);
        mFrameLoaderContainer.setVisibility(View.GONE);
    }

    /**
     * Null or empty text is ignored and the view stays unchanged. Otherwise the whole loader area
     * is hidden and the HTML is parsed into styled text, rather than stripped to plain text as the
     * dialog code does.
     */
    public void setErrorText(final String errorText) {
        if (!TextUtils.isEmpty(errorText)) {
            mLinearParentLoaderContainer.setVisibility(View.GONE);
            mLinearParentErrorContainer.setVisibility(View.VISIBLE);
            Spanned message = Html.fromHtml(errorText);
            mErrorTv.setText(message);
        }
    }

    public View getLoaderView() {
        return mLoaderView;
    }

    /**
     * Shows the error area without changing its text; the argument must be non-empty, but its
     * content is never used.
     */
    public void setError(String string) {
        if (!TextUtils.isEmpty(string)) {
            mLinearParentLoaderContainer.setVisibility(View.GONE);
            mLinearParentErrorContainer.setVisibility(View.VISIBLE);
            if (mErrorImageDrawable != -1) {
                setErrorImageDrawable();
            }
        }
    }

    /**
     * Re-adds the layout chosen in XML, which appends another copy to the container each time.
     */
    public void setShimmerLayout() {
        if (mShimmerLoaderLayout != -1) {
            addShimmerLayout(mShimmerLoaderLayout);
        }
    }

    public void setProgressLoaderLayout() {
        if (mProgressLoaderLayout != -1) {
            addProgressLoaderLayout(mProgressLoaderLayout);
        }
    }

    /**
     * ContextCompat.getDrawable throws for an unknown id; the catch only prints the stack trace
     * and leaves the current image in place.
     */
    public void setErrorImageDrawable() {
        if (mErrorImageDrawable != -1) {
            try {
                mErrorIv.setImageDrawable(ContextCompat.getDrawable(mContext, mErrorImageDrawable));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives taps on the retry button; the host registers it through setRetryListener.
     */
    public interface RetryListener {
        void onRetry();
    }

}
