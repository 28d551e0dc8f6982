/*
 * A LinearLayout that inflates sample_layout into itself. initObserver gets a SampleViewModel
 * scoped to the given activity, or else to the fragment. It then passes the view's context to the
 * model and runs setObservers and setAdapter in that order.
 */
package com.vellator.dfe.pacerstoolkit.components.sample;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.sample.adapter.SampleAdapter;
import com.vellator.dfe.pacerstoolkit.components.sample.viewmodel.SampleViewModel;

public class SampleView extends LinearLayout {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SampleAdapter mSampleAdapter;
    private SampleViewModel mSampleViewModel;

    /**
     * Only the two constructors that take attributes call initView. A view built with this one has
     * no inflated children.
     */
    public SampleView(Context context) {
        super(context);
    }

    public SampleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SampleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(mContext);
    }


    private void initView(final Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children are added straight into this LinearLayout
        // and no extra parent is created.
        LayoutInflater.from(context).inflate(R.layout.sample_layout, SampleView.this, true);
    }

    private void initObserver(FragmentActivity activity, Fragment fragment) {

        ViewModelProvider viewModelProvider;

        // The activity is preferred whenever it is non-null; the fragment is used only when it is
        // null. ViewModelProvider returns the same instance for the same owner, so views that
        // share an owner share one SampleViewModel.
        if (activity != null) {
            viewModelProvider = new ViewModelProvider(activity);
            mSampleViewModel = viewModelProvider.get(SampleViewModel.class);
        } else {
            viewModelProvider = new ViewModelProvider(fragment);
            mSampleViewModel = viewModelProvider.get(SampleViewModel.class);
        }

        // This must come before any call to the model's getSchedules, which reads its preference
        // values through this context.
        mSampleViewModel.setContext(mContext);
        setObservers();
        // setAdapter dereferences mRecyclerView, so that field has to hold the list view before
        // this runs.
        setAdapter();
    }

    private void setObservers() {
        Observer<DFEConfigModel> dataObserver =new Observer<DFEConfigModel>() {
            @Override
            public void onChanged(final DFEConfigModel name) {

            }
        };
    }

    private void setAdapter() {
        // The adapter inflates its rows with the view's own context.
        mSampleAdapter = new SampleAdapter(mContext);
        mRecyclerView.setAdapter(mSampleAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only this view's reference is dropped; the ViewModel itself lives as long as its
        // activity or fragment owner.
        mSampleViewModel = null;

    }
}
