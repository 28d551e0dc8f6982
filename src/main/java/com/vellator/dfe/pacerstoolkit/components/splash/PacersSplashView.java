/*
 * A splash component that inflates splash_layout into itself and shows or hides its progress bar
 * according to the progressBarVisibility XML attribute, which defaults to visible. The host must
 * call initObserver with a ViewModelStoreOwner to obtain PacersSplashViewModel and start its
 * config request. The view drops that reference when it leaves the window.
 */
package com.vellator.dfe.pacerstoolkit.components.splash;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.splash.viewmodel.PacersSplashViewModel;

public class PacersSplashView extends BaseComponent {

    private PacersSplashViewModel mSplashViewModel;
    private Context mContext;
    private ProgressBar progressBar;

    public PacersSplashView(Context context) {
        this(context, null);
    }

    public PacersSplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PacersSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initView must run first because setProgressBarVisibility ignores the call while
        // progressBar is still null. Swapping these two lines would leave the XML attribute
        // unapplied.
        initView(context);
        initTypeAdapter(mContext, attrs);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.splash_layout, this, true);
        progressBar = view.findViewById(R.id.progress_bar);
    }
    private void initTypeAdapter(Context context, AttributeSet attrs) {
        // With the one- and two-argument constructors attrs may be null, so no layout value is
        // read and getBoolean's default of true is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PacersSplashView);
        boolean isProgressBarVisible = typedArray.getBoolean(R.styleable.PacersSplashView_progressBarVisibility, true);
        setProgressBarVisibility(isProgressBarVisible);
        // The TypedArray is recycled only after the value has been applied, because it cannot be
        // read once recycled.
        typedArray.recycle();
    }

    public void initObserver(ViewModelStoreOwner viewModelStoreOwner) {
        mSplashViewModel = new ViewModelProvider(viewModelStoreOwner).get(PacersSplashViewModel.class);
        // Every call sends the config request again. ViewModelProvider hands back the same
        // PacersSplashViewModel for the same owner, so repeated calls reuse one instance.
        mSplashViewModel.getConfig();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSplashViewModel = null;
    }

    public void setProgressBarVisibility(boolean isProgressBarVisible){
        if(progressBar != null)
            progressBar.setVisibility(isProgressBarVisible ? VISIBLE : GONE);
    }
}
