/*
 * Shows the coaches screen as a tab bar whose tabs come from the team_menus menu component.
 * onCreate keeps an optional DEEP_LINK_URL argument, and onViewCreated binds the tab bar and error
 * view and forwards tab-bar analytics events to the AnalyticsManager. A successful load turns each
 * eligible menu item into a fragment through RouterManager, hands the list to the tab bar and
 * selects the tab whose menu key matches the deep link. A null, failed or empty load hides the tab
 * bar and shows the shared error view, and both listener callbacks hide the shimmer loader.
 */
package com.vellator.pacers.coaches;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.interactor.ITabBarInteractor;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoachesMainFragment extends BaseFragment {

    private static final String TAG = CoachesMainFragment.class.getSimpleName();

    private List<TabBarFragmentModel> mTabBarFragmentModelList;
    private TabBarView mTabBarView;

    private ErrorView mErrorView;
    private String mDeepLink;
    public static final String COACH_MENUS = "team_menus";
    /**
     * Declared here as well, so it hides the protected field of the same name in BaseFragment; it
     * is assigned in onViewCreated.
     */
    AnalyticsManager analyticsManager;

    public CoachesMainFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle starts empty, so no tab is preselected unless a caller adds
     * DEEP_LINK_URL before the fragment is created.
     */
    public static CoachesMainFragment newInstance() {
        CoachesMainFragment fragment = new CoachesMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onViewCreated registers the listener that fills it.
        mTabBarFragmentModelList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String deepLink = bundle.getString("DEEP_LINK_URL");
            if (!TextUtils.isEmpty(deepLink)) {
                mDeepLink = deepLink;
                Log.e(TAG, "onCreate: mDeepLink=====>" + mDeepLink);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTabBarView = view.findViewById(R.id.coach_tab_bar_view);
        // Passes the team_menus key so the component knows which menu to load.
        mTabBarView.initComponent(COACH_MENUS);

        analyticsManager = PacersApplication.getAnalyticsManager();
        mTabBarView.initAnalytics(new IAnalyticsCallback() {
            @Override
            public void onEventReceived(EventName event, HashMap<String, Object> analyticsData) {
                analyticsManager.trackEvent(event.toString(), analyticsData);
            }
        });

        mErrorView = view.findViewById(R.id.coach_error_view);
        // The shimmer placeholder stays until one of the listener callbacks below hides it.
        mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);

        mTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {

                Log.d(TAG, "onComponentSuccess is called");

                if (response != null) {
                    try {
                        // The cast is unchecked, so a response of the wrong element type fails
                        // later inside initTabBarFragments. That failure, like an unknown display
                        // value, lands in the catch and shows the error view.
                        List<MenuItem> menuItemList = (List<MenuItem>) response;
                        initTabBarFragments(menuItemList);
                    } catch (Exception exception) {
                        Log.e(TAG, exception.getMessage());

                        showErrorView();
                    }

                } else {
                    Log.e(TAG, "onComponentLoadSuccess: Response is null");
                    mTabBarView.setVisibility(View.GONE);

                    showErrorView();
                }

                mErrorView.hideShimmerLoader();

            }

            @Override
            public void onComponentLoadError(Error error) {
                mTabBarView.setVisibility(View.GONE);

                showErrorView();
                mErrorView.hideShimmerLoader();
            }
        });

        mTabBarView.setTabBarInteractor(new ITabBarInteractor() {
            @Override
            public void onCurrentFragmentSelected(@NonNull TabBarFragmentModel tabBarFragmentModel, int index) {
            }
        });
    }

    private void initTabBarFragments(List<MenuItem> menuItemList) {
        // Cleared so that a repeated load does not append duplicate tabs.
        mTabBarFragmentModelList.clear();
        if (!menuItemList.isEmpty()) {
            addFragmentsForMenu(menuItemList);

            // Every item may have been filtered out in addFragmentsForMenu, leaving nothing to
            // show.
            if (mTabBarFragmentModelList.size() > 0) {
                mTabBarView.setFragmentList(mTabBarFragmentModelList);
                // Runs after setFragmentList because the position it finds indexes into the same
                // list the tab bar now holds.
                selectTabByDeepLink();
            } else {
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    private void selectTabByDeepLink() {
        if (!TextUtils.isEmpty(mDeepLink)) {
            Log.e(TAG, "selectTabByDeepLink: =============>" + mDeepLink);
            int position = getPositionByDeepLink(mDeepLink);
            if (position != -1) {
                mTabBarView.manageTabBarOrder(null, position);
            }
        }
    }

    /**
     * The match ignores case: a link "Schedule" against tabs keyed "home" and "schedule" returns
     * 1. The first match wins.
     */
    private int getPositionByDeepLink(String mDeepLink) {
        // Stays -1 when no tab's menu key is the link.
        int position = -1;
        for (int i = 0; i < mTabBarFragmentModelList.size(); i++) {
            if (mTabBarFragmentModelList.get(i).getMenuKey().equalsIgnoreCase(mDeepLink)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void showErrorView() {
        // Hides the tab bar before delegating to the base helper, which shows noDataFound.
        mTabBarView.setVisibility(View.GONE);
        showErrorView(mErrorView);
    }

    /**
     * An item is skipped when it is null, has no display value, fails checkMenuVisibility, or has
     * an internal link that RouterManager maps to no fragment. Tabs keep the order of the menu
     * items.
     */
    public void addFragmentsForMenu(List<MenuItem> menuItems) {

        if (menuItems != null) {
            for (MenuItem menuItem : menuItems) {
                if (menuItem == null) {
                    continue;
                }

                if (TextUtils.isEmpty(menuItem.getDisplay())) {
                    continue;
                }

                if (!UtilsFun.checkMenuVisibility(menuItem)) {
                    continue;
                }

                Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, menuItem.getInternal_link_url());
                if (fragment != null) {
                    TabBarFragmentModel mTabBarFragmentModel
                            = new TabBarFragmentModel(
                            fragment,
                            menuItem.getName(),
                            DisplayStatus.valueOf(menuItem.getDisplay().toUpperCase()),
                            // adding menu key to identify the  fragment
                            menuItem.getKey(),
                            menuItem
                    );
                    mTabBarFragmentModelList.add(mTabBarFragmentModel);
                }
            }
        }
    }

    @Override
    public int getLayout() {
        // Must contain the coach_tab_bar_view and coach_error_view ids that onViewCreated looks
        // up.
        return R.layout.fragment_coaches_main;
    }

}
