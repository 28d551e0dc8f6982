/*
 * Builds the tab bar on the player detail screen from the menu list its tab view loads, turning
 * each visible menu into a routed fragment. Arguments come from the host activity's intent extras,
 * and an optional deep link there selects the matching tab once the fragments are set. Load
 * errors, bad menu data and a failed player lookup reported by the host all hide the tab bar and
 * show the error view. The error view's shimmer layout is hidden once loading ends.
 */
package com.vellator.pacers.players;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.interactor.ITabBarInteractor;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayersMainFragment extends BaseFragment {
    public static final String PLAYER_MENUS = "player_menu";
    private static final String TAG = "PlayersMainFragment";
    private String playerName;
    AnalyticsManager analyticsManager;
    /**
     * Menus that produced a tab, in tab order, so index i here matches tab i for the deep-link
     * lookup.
     */
    private List<MenuItem> mTabBarMenuList;

    private TabBarView mTabBarView;

    private List<TabBarFragmentModel> mTabBarFragmentModels;
    /**
     * Set only when the arguments carry a non-empty DEEP_LINK_URL; stays null otherwise.
     */
    private String mDeepLink;
    private boolean mFromNotification = false;

    private ErrorView mErrorView;

    public PlayersMainFragment() {
        // Required empty public constructor
    }

    public static PlayersMainFragment newInstance(Bundle bundle) {
        PlayersMainFragment fragment = new PlayersMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabBarFragmentModels = new ArrayList<>();
        mTabBarMenuList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFromNotification = bundle.getBoolean("FROM_NOTIFICATION");
            String deepLink = bundle.getString("DEEP_LINK_URL");
            if (!TextUtils.isEmpty(deepLink))
                mDeepLink = deepLink;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_players_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabBarView = view.findViewById(R.id.team_tab_bar_view);
        mTabBarView.initComponent(this, PLAYER_MENUS);
        analyticsManager = PacersApplication.getAnalyticsManager();
        mTabBarView.initAnalytics(new IAnalyticsCallback() {
            @Override
            public void onEventReceived(EventName eventName, HashMap<String, Object> analyticsData) {
                analyticsManager.trackEvent(eventName.toString(), analyticsData);
            }
        });

        mErrorView = view.findViewById(R.id.player_error_view);
        mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
        // playerName was read from the host in onAttach; the name reaches the tab bar only here,
        // so a later setPlayerName call does not update it.
        mTabBarView.setPlayerNameForFeed(playerName);
        mTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object componentModel) {
                Log.d(TAG, "onComponentSuccess is called");
                if (componentModel != null) {
                    try {
                        // Unchecked cast: a model that is not a list throws here. An element that
                        // is not a MenuItem, or a display value with no DisplayStatus constant,
                        // throws inside addFragmentsForMenu. Each of these ends in the error view.
                        List<MenuItem> menus = (List<MenuItem>) componentModel;
                        initTabBarFragments(menus);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        showErrorView();
                    }
                } else {
                    Log.e(TAG, "onComponentLoadSuccess: Response is null");
                    showErrorView();
                }
                // Hidden after either outcome; an empty menu list builds no tabs and does not show
                // the error view.
                mErrorView.hideShimmerLoader();
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mErrorView.hideShimmerLoader();
                showErrorView();
            }

        });

        mTabBarView.setTabBarInteractor(new ITabBarInteractor() {
            @Override
            public void onCurrentFragmentSelected(TabBarFragmentModel fragmentModel, int position) {
            }
        });
    }

    /**
     * Clears both lists before rebuilding so a repeated load does not duplicate tabs. An empty
     * list leaves everything as it was. When no menu passes the filters, the lists are cleared but
     * the tab view is not updated.
     */
    private void initTabBarFragments(List<MenuItem> menus) {
        if (!menus.isEmpty()) {
            mTabBarFragmentModels.clear();
            mTabBarMenuList.clear();
            addFragmentsForMenu(menus);
            if (mTabBarFragmentModels.size() > 0) {
                mTabBarView.setFragmentList(mTabBarFragmentModels);
                mErrorView.setVisibility(View.GONE);

                // Runs only after the fragment list is set, since the position indexes into it.
                selectTabByDeepLink();
            }
        }
    }

    private void selectTabByDeepLink() {
        if (!TextUtils.isEmpty(mDeepLink)) {
            final int positionByDeepLink = getPositionByDeepLink(this.mDeepLink);
            Log.e(TAG, "selectTabByDeepLink:positionByDeepLink =====================>" + positionByDeepLink);

            if (positionByDeepLink != -1) {
                // The selection runs 700 ms later on the tab view's queue, not immediately.
                mTabBarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTabBarView.manageTabBarOrder(null, positionByDeepLink);
                    }
                }, 700);

            }
        }
    }

    private int getPositionByDeepLink(String mDeepLink) {
        if (!TextUtils.isEmpty(mDeepLink)) {
            Uri deeplink = Uri.parse(mDeepLink);
            for (int i = 0; i < mTabBarMenuList.size(); i++) {
                String internal_link_url = mTabBarMenuList.get(i).getInternal_link_url();

                if (!TextUtils.isEmpty(internal_link_url)) {
                    Uri internalLinkUri = Uri.parse(internal_link_url);
                    Log.e(TAG, "getPositionByDeepLink: deeplink - " + deeplink);
                    Log.e(TAG, "getPositionByDeepLink: internal - " + internalLinkUri);

                    if (deeplink.getPath().equalsIgnoreCase(internalLinkUri.getPath()) ||
                            deeplink.getPath().contains(internalLinkUri.getPath())) {

                        // Menu paths that are empty or just "/" are skipped, since "/" is
                        // contained in nearly every path and an empty string in all of them.
                        if (!TextUtils.isEmpty(internalLinkUri.getPath()) && !internalLinkUri.getPath().equals("/")) {
                            return i;
                        }

                    }
                }
            }
        }
        return -1;
    }

    private void showErrorView() {
        mTabBarView.setVisibility(View.GONE);
        showErrorView(mErrorView);
    }

    /**
     * Adds one tab per menu that is non-null, has a display value and passes
     * UtilsFun.checkMenuVisibility. The display value is upper-cased and passed to
     * DisplayStatus.valueOf, which throws IllegalArgumentException when no constant has that name.
     */
    public void addFragmentsForMenu(List<MenuItem> menus) {
        if (menus != null) {
            for (MenuItem menu : menus) {
                if (menu != null && !TextUtils.isEmpty(menu.getDisplay()) && UtilsFun.checkMenuVisibility(menu)) {
                    Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, menu.getInternal_link_url());
                    // Arguments the router already set are kept and extended; a new bundle is made
                    // only when there are none.
                    Bundle bundle = fragment.getArguments();

                    if (bundle == null) {
                        bundle = new Bundle();
                    }

                    // Only links with query parameters pass their full URL on to the tab fragment.
                    if (UtilsFun.hasQueryParams(menu.getInternal_link_url())) {
                        bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                        bundle.putString("DEEP_LINK_URL", menu.getInternal_link_url());
                    }

                    bundle.putString("TAB_NAME", menu.getName());
                    bundle.putString("PARENT_NAME", ParentScreenName.PLAYER_DETAIL.toString());
                    bundle.putString("FROM_SCREEN", ParentScreenName.PLAYER_DETAIL.toString());
                    fragment.setArguments(bundle);

                    mTabBarFragmentModels.add(new TabBarFragmentModel(fragment, menu.getName(), DisplayStatus.valueOf(menu.getDisplay().toUpperCase()), menu.getKey(), menu));
                    // Added in the same step as the tab model to keep the two lists index-aligned.
                    mTabBarMenuList.add(menu);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so this fragment must be attached to PlayerInfoActivity; the call may
        // start a player lookup if the name is still empty.
        playerName = ((PlayerInfoActivity) context).getPlayerName();
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }


    /**
     * The host calls this with false when its lookup returns no player; true only makes the tab
     * bar visible again and leaves the error view as it is.
     */
    public void playerDataAvailable(boolean isAvailable) {
        if (!isAvailable) {
            mTabBarView.setVisibility(View.GONE);
            showErrorView(mErrorView);
        } else {
            mTabBarView.setVisibility(View.VISIBLE);
        }
    }
}
