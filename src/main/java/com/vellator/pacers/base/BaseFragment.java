/*
 * Base fragment that inflates the layout named by getLayout and prepares shared state. onAttach
 * sets the context, the analytics manager and empty tab lists, then subscribes to DFE messages. It
 * caches both the full list and the resolved no_data_found text in noDataFound. The showErrorView
 * overloads read noDataFound, so they pass null until the first message emission arrives.
 */
package com.vellator.pacers.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.deeplink.DFEMessagesViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();

    //"Context" of the attached activity
    protected Context mContext;

    protected String mFrom;
    //DFEMessagesViewModel instance to fetch the messages
    public DFEMessagesViewModel mDFEMessagesViewModel;
    //holds the list of fetched messages
    public List<DFEMessageModel> mDfeMessageModels;
    public String noDataFound;

    protected AnalyticsManager analyticsManager;
    protected List<TabBarFragmentModel> mTabBarFragmentModels;
    protected List<MenuItem> mTabMenus;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mContext = context;
        analyticsManager = PacersApplication.getAnalyticsManager();
        mTabBarFragmentModels = new ArrayList<>();
        mTabMenus = new ArrayList<>();
        // ViewModelProvider(this) scopes the view model to this fragment, not to the host
        // activity.
        mDFEMessagesViewModel = new ViewModelProvider(this).get(DFEMessagesViewModel.class);
        // Observed with the fragment as owner rather than its view lifecycle, so the subscription
        // spans view recreation until the fragment is destroyed.
        mDFEMessagesViewModel.fetchMessages(requireContext()).observe(this, errorModelList -> {
            mDfeMessageModels = errorModelList;
            // With a non-empty list the key lookup result is used as returned, with no resource
            // fallback; only an empty list uses the bundled string.
            if (errorModelList.size() > 0) {
                noDataFound = mDFEMessagesViewModel.getDFEMessageByKey(errorModelList, "no_data_found");
            } else {
                noDataFound = getString(R.string.no_data_found);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    //Specify the layout to inflate as an argument in this method.
    public abstract int getLayout();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //displays the generic Error View
    protected void showErrorView(ErrorView mErrorView) {
        // Uses noDataFound as set by the message observer in onAttach.
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setErrorText(noDataFound);
            mErrorView.setError(noDataFound);
        }
    }

    //displays the generic Error View
    protected void showErrorView(Error error, ErrorView mErrorView) {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            // The error's own message wins over the cached no-data text.
            if (error != null) {
                mErrorView.setErrorText(error.getMessage());
                mErrorView.setError(error.getMessage());
            } else {
                mErrorView.setErrorText(noDataFound);
                mErrorView.setError(noDataFound);
            }
        }
    }
}
