/*
 * Builds a tabbed wallet screen whose tabs come from a remote menu. onCreate reads an optional
 * DEEP_LINK_URL extra and binds the header, tab bar and error views. It then asks the tab bar to
 * load the menu keyed by wallet_activity and sends a screen-open analytics event. When the menu
 * arrives, each usable item becomes a routed fragment, and the saved deep link is matched against
 * the items' link paths to preselect a tab. An empty or malformed menu shows the error view, and a
 * load error hides the tab bar.
 */
package com.vellator.pacers.arena.wallet.details;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMode;
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderMenuClickListener;
import com.vellator.dfe.pacerstoolkit.components.headerview.ui.HeaderView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class WalletDetailsActivity extends BaseAppCompactActivity {

    private static final String TAG = WalletDetailsActivity.class.getSimpleName();
    private TabBarView mTabBarView;
    private ErrorView mErrorView;
    /**
     * mTabMenuList holds the menu item behind each entry of mTabBarFragmentModelList at the same
     * index, so a position found in one names the same tab in the other.
     */
    protected List<TabBarFragmentModel> mTabBarFragmentModelList;
    protected List<MenuItem> mTabMenuList;
    /**
     * Key passed to the tab bar to choose which menu it loads.
     */
    private static final String WALLET_DETAILS_MENUS = "wallet_activity";
    private HashMap<String, Object> params;
    private HeaderView mWalletHeaderView;
    private String mFrom;
    private String mDeepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);

        // Order matters here. initIntent stores the deep link before the menu can load, setUp
        // creates the lists that the load callback fills, and initViews must run before
        // initComponents and triggerOpenEvent, which use the views.
        initIntent();
        setUp();
        initViews();
        initComponents();
        triggerOpenEvent();
    }

    private void triggerOpenEvent() {
        // send event
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.NAME.toString(), ScreenName.WALLET_SETTINGS.toString());
        properties.put(PropertyName.PARENT.toString(), ParentScreenName.ARENA.toString());
        properties.put(PropertyName.LINK.toString(), "pacers://screen/wallet");
        // The title is read from the header view when the screen opens, so it is whatever text the
        // header holds at that moment.
        properties.put(PropertyName.TITLE.toString(), mWalletHeaderView.tvArenaTitle.getText().toString());
        properties.put(PropertyName.TYPE.toString(), "Native");
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), properties);
    }

    @Override
    public void onPauseEvent() { //intentionally blank
    }

    @Override
    public void onResumeEvent() {//intentionally blank

    }

    /**
     * get intents
     */
    private void initIntent() {
        // Only a non-empty DEEP_LINK_URL extra is kept; otherwise mDeepLink stays null and no tab
        // is preselected.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String dataUrl = bundle.getString("DEEP_LINK_URL");
            if (!TextUtils.isEmpty(dataUrl)) {
                mDeepLink = dataUrl;
                Log.e(TAG, "onCreate: mDeepLink=====>"+mDeepLink);
            }
        }
    }

    private void setUp() {
        mTabMenuList = new ArrayList<>();
        mTabBarFragmentModelList = new ArrayList<>();
    }


    private void initViews() {
        mTabBarView = this.findViewById(R.id.wallet_details_tab_bar_view);
        mErrorView = this.findViewById(R.id.wallet_details_error_view);
        mWalletHeaderView = this.findViewById(R.id.wallet_details_header_view);

    }

    private void initComponents() {
        mTabBarView.initComponent(WALLET_DETAILS_MENUS);
        mTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object object) {
                Timber.d("onComponentSuccess is called%s", object);
                if (object != null) {
                    // The tab bar reports its result as an untyped object, so the unchecked cast
                    // and any exception thrown while building fragments are caught here, and the
                    // error view is shown instead.
                    try {
                        List<MenuItem> menuItems = (List<MenuItem>) object;
                        initTabBarFragments(menuItems);
                    } catch (Exception e) {
                        Timber.e(e, "onComponentLoadSuccess: ");
                        showErrorView(mErrorView);
                    }
                } else {
                    // A null result is only logged; the error view is not shown in this case.
                    Timber.e("onComponentLoadSuccess: Response is null");
                }
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mTabBarView.setVisibility(View.GONE);
            }
        });
        mTabBarView.setTabBarInteractor((tabList, focusedTab) -> {
        });

        mTabBarView.initAnalytics((eventName, properties) -> {
            try {
                if (properties != null) {
                    // Tab analytics events get this screen as their parent before sending; a null
                    // property map is passed on unchanged.
                    properties.put(PropertyName.PARENT.toString(), ScreenName.WALLET_SETTINGS.toString());
                }
                analyticsManager.trackEvent(eventName.toString(), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            // The header is reused in arena mode with the profile slot hidden and the calendar
            // slot turned into a back button, which onCalendarClickEvent handles.
            mWalletHeaderView.setHeaderMode(HeaderMode.ARENA);
            mWalletHeaderView.tvProfile.setVisibility(View.INVISIBLE);
            mWalletHeaderView.tvCalendar.setText(getString(R.string.ic_backward));
            mWalletHeaderView.setHeaderMenuClickListener(new HeaderMenuClickListener() {
                @Override
                public void onArenaTitleClickEvent() {

                }

                @Override
                public void onPacersLogoClickEvent() {

                }

                @Override
                public void onProfileClickEvent() {

                }

                @Override
                public void onCalendarClickEvent() {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            Timber.e(e, "initComponents: ");
        }
    }

    private void initTabBarFragments(List<MenuItem> menuItems) {
        if (!menuItems.isEmpty()) {

            // Clearing both lists together keeps them index-aligned if the menu is delivered more
            // than once.
            mTabBarFragmentModelList.clear(); // clear previously added list
            mTabMenuList.clear(); // clear previously added list

            this.addFragmentsForMenu(menuItems);

            // A non-empty menu can still yield no tabs, because addFragmentsForMenu may skip every
            // item.
            if (mTabBarFragmentModelList.size() > 0) {
                if (mTabBarView != null) {
                    mTabBarView.setFragmentList(mTabBarFragmentModelList);
                    selectTabByDeepLink();
                }
            } else { // if fragment is not available to show then the error view

                this.showErrorView(mErrorView);
            }
        } else { // if menu items are not available to show then the error view

            this.showErrorView(mErrorView);
        }
    }

    /*
     *  select tab by deep link
     * */
    private void selectTabByDeepLink() {
        if (!TextUtils.isEmpty(mDeepLink)) {
            Log.e(TAG, "selectTabByDeepLink: =================>"+mDeepLink );
            int index = getPositionByDeepLink(mDeepLink);
            if (index != -1) {
                // The tab switch is posted to run 700 ms later on the tab bar's queue, after
                // setFragmentList has been applied.
                mTabBarView.postDelayed(() -> {
                    mTabBarView.manageTabBarOrder(null, index);
                }, 700);


            }
        }
    }

    /*
     *  get postion by deep link
     * */
    private int getPositionByDeepLink(String deepLink) {
        int position = -1;
        if (!TextUtils.isEmpty(deepLink)) {
            Uri inUri = Uri.parse(deepLink);

            for (int i = 0; i < mTabMenuList.size(); i++) {
                String croUrl = mTabMenuList.get(i).getInternal_link_url();
                if (!TextUtils.isEmpty(croUrl)) {
                    Uri uri = Uri.parse(croUrl);
                    if (!TextUtils.isEmpty(uri.getPath())) {
                        // Root paths are skipped because "/" is contained in every absolute path
                        // and would match any deep link.
                        if (uri.getPath().equals("/")) {
                            continue;
                        }
                        if (inUri.getPath().equalsIgnoreCase(uri.getPath()) || (inUri.getPath().contains(uri.getPath()))) {
                            position = i;
                            break;
                        }
                    }
                }
            }
        }
        return position;
    }

    public void addFragmentsForMenu(List<MenuItem> menuItems) {

        if (menuItems == null) {
            return;
        }
        for (MenuItem menuItem : menuItems) {
            // Items with no display value, or that fail the visibility check, get no tab, so tab
            // positions count only the kept items.
            if (menuItem == null || TextUtils.isEmpty(menuItem.getDisplay()) || !UtilsFun.checkMenuVisibility(menuItem)) {
                continue;
            }

            // The router picks the fragment from the item's link. Any arguments it already set are
            // kept and extended with the source screen, tab name and parent name.
            Fragment fragment = RouterManager.getMenuFragmentByDeepLink(this, menuItem.getInternal_link_url());
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("FROM_SCREEN", ScreenName.WALLET_SETTINGS.toString());
            bundle.putString("TAB_NAME", menuItem.getName());
            bundle.putString("PARENT_NAME", ScreenName.WALLET_SETTINGS.toString());
            // Links with query parameters are passed on whole, so the tab fragment can read them.
            if (UtilsFun.hasQueryParams(menuItem.getInternal_link_url())) {
                bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                bundle.putString("DEEP_LINK_URL", menuItem.getInternal_link_url());
            }
            fragment.setArguments(bundle);


            // The display string is upper-cased for DisplayStatus.valueOf, which throws
            // IllegalArgumentException for a value that names no constant. That exception reaches
            // the catch in onComponentLoadSuccess.
            TabBarFragmentModel tabBarFragmentModel = new TabBarFragmentModel(fragment, menuItem.getName(),
                    DisplayStatus.valueOf(menuItem.getDisplay().toUpperCase()), menuItem.getKey(), menuItem);
            mTabBarFragmentModelList.add(tabBarFragmentModel);
            mTabMenuList.add(menuItem);

        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
