/*
 * Builds the wallet screen as a tab bar whose tabs come from a menu list loaded by the tab bar
 * component under the name "wallet". onViewCreated binds the views and registers callbacks. When
 * the component reports success, each visible menu item becomes a tab fragment, the inherited
 * lists mTabBarFragmentModels and mTabMenus are refilled in the same order, and the tab bar
 * receives the fragments. If the arguments carried a deep link, its path is matched against the
 * menu items' link paths and the matching tab is selected shortly after. Failures along this path
 * end in handleError.
 */
package com.vellator.pacers.arena.wallet;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.interactor.ITabBarInteractor;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.List;

import timber.log.Timber;

public class WalletMainFragment extends BaseFragment {

    private ErrorView mWalletTabBarErrorView;
    private TabBarView mWalletTabBarView;
    public static final String WALLET_MENUS = "wallet";
    private View mView;
    /**
     * Copied from the DEEP_LINK_URL argument in onCreate; stays null when that argument is absent
     * or empty, and then no tab is preselected.
     */
    private String mDeepLink;
    private AnalyticsManager mAnalyticsManager;

    public WalletMainFragment() {
    }

    /**
     * Arguments are an empty Bundle, so a fragment made here preselects no tab; a deep link only
     * applies when a caller puts DEEP_LINK_URL into the arguments.
     */
    public static WalletMainFragment newInstance() {
        WalletMainFragment fragment = new WalletMainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    /**
     * Runs from onCreate, before the view exists, so mDeepLink is set before any menu response can
     * reach selectTabByDeepLink.
     */
    private void getIntentData() {

        Bundle data = getArguments();
        if (data != null) {
            String deepLink = data.getString("DEEP_LINK_URL");
            if (!TextUtils.isEmpty(deepLink)) {
                mDeepLink = deepLink;
                Timber.d("onCreate: mDeepLink=====>" + mDeepLink);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_wallet_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews looks up children through mView, so it must be assigned before initViews runs.
        mView = getView();
        initViews();
        initWalletMenus();
    }

    private void initViews() {
        mWalletTabBarView = mView.findViewById(R.id.wallet_tab_bar_view);
        mWalletTabBarErrorView = mView.findViewById(R.id.wallet_tab_bar_error_view);
        // Registers a loading placeholder in the error view; it is hidden again once the tabs are
        // built.
        mWalletTabBarErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
    }

    private void initWalletMenus() {
        mWalletTabBarView.initComponent(this, WALLET_MENUS);
        // The analytics callback is an empty lambda, so events raised by the tab bar are not
        // forwarded anywhere from here.
        mWalletTabBarView.initAnalytics(
                (eventName, properties) -> {
                });
        mWalletTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                Timber.d("onComponentSuccess is called");
                if (response != null) {
                    try {
                        // Unchecked cast: a response that is not a List fails here, and a list
                        // holding other types fails when addFragmentsForMenu iterates it. Both
                        // ClassCastExceptions, and the IllegalArgumentException from an unknown
                        // display value in DisplayStatus.valueOf, land in the catch below and call
                        // handleError.
                        List<MenuItem> responseData = (List<MenuItem>) response;
                        initTabBarFragments(responseData);
                        // Runs only after the tabs are set up; if initTabBarFragments ends in
                        // handleError, the error view is already hidden.
                        mWalletTabBarErrorView.hideShimmerLoader();
                    } catch (Exception e) {
                        Timber.e("onComponentLoadSuccess: " + e);
                        handleError();
                    }
                } else {
                    Timber.e("onComponentLoadSuccess: Response is null");
                    handleError();
                }
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                handleError();
            }
        });
        // Tab selection only logs the position.
        mWalletTabBarView.setTabBarInteractor(new ITabBarInteractor() {
            @Override
            public void onCurrentFragmentSelected(TabBarFragmentModel tabBarModel, int position) {
                Timber.e("onCurrentFragmentSelected: %s", position);
            }
        });
    }

    /**
     * Both inherited lists are cleared before rebuilding, so a repeated success callback replaces
     * the tabs instead of appending duplicates. An empty menu list, or one where no item passes
     * the filters in addFragmentsForMenu, leaves no tabs and calls handleError.
     */
    private void initTabBarFragments(List<MenuItem> menuList) {
        if (!menuList.isEmpty()) {
            mTabBarFragmentModels.clear();
            mTabMenus.clear();
            addFragmentsForMenu(menuList);
            if (mTabBarFragmentModels.size() > 0) {
                mWalletTabBarView.setFragmentList(mTabBarFragmentModels);
                selectTabByDeepLink();
            } else {
                handleError();
            }
        } else {
            handleError();
        }

    }

    /**
     * Selects the tab matching the deep link passed in the arguments.
     */
    private void selectTabByDeepLink() {

        // Selection is posted on the tab bar view with a 700 ms delay, so it runs after
        // setFragmentList has returned; a position of -1 skips it.
        if (!TextUtils.isEmpty(mDeepLink)) {

            Timber.d("selectTabByDeepLink: =================>" + mDeepLink);
            //get position on the basis of deepLink
            int tabPosition = getPositionByDeepLink(mDeepLink);

            //set position
            if (tabPosition != -1)
                mWalletTabBarView.postDelayed(() -> mWalletTabBarView.manageTabBarOrder(null, tabPosition), 700);
        }
    }

    /**
     * get position on the basis of deep link, or -1 if no tab matches
     */

    private int getPositionByDeepLink(String deepLink) {

        if (!TextUtils.isEmpty(deepLink)) {
            Uri deepLinkUri = Uri.parse(deepLink);
            // Indexes into mTabMenus line up with tab positions because addFragmentsForMenu
            // appends to mTabMenus and mTabBarFragmentModels together.
            for (int i = 0; i < mTabMenus.size(); i++) {
                MenuItem menuItem = mTabMenus.get(i);
                String templateUrl = menuItem.getInternal_link_url();

                if (!TextUtils.isEmpty(templateUrl)) {
                    Uri menuItemUri = Uri.parse(templateUrl);

                    if (deepLinkUri.getPath().equalsIgnoreCase(menuItemUri.getPath()) || deepLinkUri.getPath().contains(menuItemUri.getPath())) {
                        if (!TextUtils.isEmpty(menuItemUri.getPath()) && !menuItemUri.getPath().equals("/")) {
                            return i;
                        } else continue;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Builds a tab fragment for each visible menu item and passes the tab data in its arguments.
     */
    public void addFragmentsForMenu(List<MenuItem> menuList) {
        // Items are kept only when non-null, with a non-empty display value and passing
        // UtilsFun.checkMenuVisibility; skipped items leave no gap in either list.
        if (menuList != null) {
            for (MenuItem menuItem : menuList) {

                if (menuItem != null && !TextUtils.isEmpty(menuItem.getDisplay()) && UtilsFun.checkMenuVisibility(menuItem)) {
                    Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, menuItem.getInternal_link_url());
                    // Arguments already on the routed fragment are kept and extended, not
                    // replaced.
                    Bundle bundle = fragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("FROM_SCREEN", ParentScreenName.ARENA.toString());
                    bundle.putString("TAB_NAME", menuItem.getName());
                    bundle.putString("PARENT_NAME", ScreenName.WALLET_SETTINGS.toString());

                    // The full link is handed to the tab only when it has query parameters, so
                    // that tab can read them from DEEP_LINK_URL.
                    if (UtilsFun.hasQueryParams(menuItem.getInternal_link_url())) {
                        bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                        bundle.putString("DEEP_LINK_URL", menuItem.getInternal_link_url());
                    }
                    fragment.setArguments(bundle);
                    // getDisplay() is upper-cased so a lower-case value maps to the DisplayStatus
                    // constant of the same name; a value with no such constant throws
                    // IllegalArgumentException.
                    mTabBarFragmentModels.add(new TabBarFragmentModel(fragment, menuItem.getName(), DisplayStatus.valueOf(menuItem.getDisplay().toUpperCase()), menuItem.getKey(), menuItem));
                    mTabMenus.add(menuItem);
                }
            }
        }
    }

    /**
     * Hides the error view and leaves the tab bar as it is.
     */
    private void handleError() {
        mWalletTabBarErrorView.setVisibility(View.GONE);
    }
}
