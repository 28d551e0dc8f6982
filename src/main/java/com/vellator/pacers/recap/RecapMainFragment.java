/*
 * Shows the season recap screen: a title read from shared preferences above a tab bar whose tabs
 * are built from menus the tab bar fetches under the "season_recap" key. onCreate keeps an
 * optional DEEP_LINK_URL argument, onCreateView shows the error view as a shimmer placeholder,
 * onViewCreated wires the tab bar's callbacks, and each onResume requests the menus again. When
 * the menus arrive, each visible menu becomes a routed fragment and a tab, and the deep link, if
 * set, picks which tab opens. mTabBarMenuList and mTabBarFragmentModelList are filled together, so
 * index i in one matches tab i in the other.
 */
package com.vellator.pacers.recap;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RecapMainFragment extends BaseFragment{
    /**
     * Menu key passed to the tab bar both when it is initialised and on every fetch.
     */
    private static final String RECAP_MENUS = "season_recap";
    private View mView;
    private TextView mSeasonRecapName;
    private TabBarView mTabBarView;
    private List<TabBarFragmentModel> mTabBarFragmentModelList;
    /**
     * Menus that produced a tab, in tab order; getPositionByDeepLink searches this list to map the
     * deep link to a tab index.
     */
    private List<MenuItem> mTabBarMenuList;
    /**
     * Stays empty unless the arguments carried a non-empty DEEP_LINK_URL.
     */
    private String mDeepLink="";
    private ErrorView mErrorView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabBarFragmentModelList = new ArrayList<>();
        mTabBarMenuList = new ArrayList<>();
        analyticsManager = PacersApplication.getAnalyticsManager();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String deepLink = bundle.getString("DEEP_LINK_URL");
            if(!TextUtils.isEmpty(deepLink)) mDeepLink = deepLink;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume; the success callback ignores the result when tabs already
        // exist and the fragment is visible.
        updateTeamMenus();
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setSeasonRecapMode();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated, but the
        // child lookups below run each time.
        if (mView == null)
            mView = inflater.inflate(getLayout(), container, false);
        mSeasonRecapName = (TextView)mView.findViewById(R.id.tv_season_name);
        mTabBarView = mView.findViewById(R.id.recap_tab_bar_view);
        mErrorView = mView.findViewById(R.id.recap_error_view);
        // Until the menus load, the error view serves as a loading placeholder: visible, without a
        // retry button, and showing the season recap shimmer.
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setVisibilityForRetryBtn(View.GONE);
        mErrorView.addShimmerLayout(R.layout.layout_shimmer_season_recap);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A setup failure is only logged, which can leave the screen on the shimmer placeholder.
        try {
            setSeasonRecapData();
            initComponentView();
            initCallbackOfView();
        } catch (Exception e) {
            Log.e("TAG", "onViewCreated: ",e);
        }
    }

    private void setSeasonRecapData() {
        // The title view is hidden when nullCheckString rejects the stored season recap title.
        if (Utils.getInstance().nullCheckString(ToolkitSharedPreference.getSeasonRecapTitle(mContext))){
            mSeasonRecapName.setText(ToolkitSharedPreference.getSeasonRecapTitle(mContext));
        } else {
            mSeasonRecapName.setVisibility(View.GONE);
        }
    }

    public static RecapMainFragment newInstance() {
        return new RecapMainFragment();
    }

    private void initComponentView() {
        // Initialises the tab bar with the season recap key and forwards its analytics events with
        // the event type as a string.
        mTabBarView.initComponent(this, RECAP_MENUS);
        analyticsManager = PacersApplication.getAnalyticsManager();
        mTabBarView.initAnalytics((eventType, map) -> analyticsManager.trackEvent(eventType.toString(), map));
    }

    private void initCallbackOfView() {
        mTabBarView.setComponentListener(new BaseComponent.IComponentListener() {
            @SuppressWarnings("all")
            @Override
            public void onComponentLoadSuccess(Object responseData) {
                // A null response, empty menus, no visible menu, or an exception all hide the tab
                // bar and show the error view. The shimmer is hidden in every case at the end.
                if (responseData != null) {
                    try {
                        // Keeps the tabs already shown when a refetch on resume returns while the
                        // fragment is visible.
                        if (isVisible() && mTabBarFragmentModelList.size() > 0)
                            return;
                        // The cast is unchecked, so a list of another element type fails only when
                        // addFragmentsForMenu reads the elements, and the failure lands in the
                        // catch below.
                        List<MenuItem> menuList = (List<MenuItem>) responseData;
                        mTabBarFragmentModelList.clear();
                        // Both lists are cleared together to keep their indexes aligned.
                        mTabBarMenuList.clear();
                        if(!menuList.isEmpty()){
                            addFragmentsForMenu(menuList);
                            if(mTabBarFragmentModelList.size()>0){
                                mTabBarView.setFragmentList(mTabBarFragmentModelList);
                                mTabBarView.setVisibility(View.VISIBLE);
                                mErrorView.setVisibility(View.GONE);
                                selectTabByDeepLink();
                            }else{
                                mTabBarView.setVisibility(View.GONE);
                                showErrorView(mErrorView);
                            }
                        }else{
                            mTabBarView.setVisibility(View.GONE);
                            showErrorView(mErrorView);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                        mTabBarView.setVisibility(View.GONE);
                        showErrorView(mErrorView);
                    }
                } else {
                    Timber.e( "onComponentLoadSuccess: Response is null");
                    mTabBarView.setVisibility(View.GONE);
                    showErrorView(mErrorView);
                }
                mErrorView.hideShimmerLoader();
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                // This path skips the success callback's final hide, so the shimmer is hidden here
                // before the error is shown.
                mTabBarView.setVisibility(View.GONE);
                mErrorView.hideShimmerLoader();
                showErrorView(error,mErrorView);
            }
        });

        mTabBarView.setTabBarInteractor((tabBarFragmentModel, position) -> {
            Log.e("TAG", "initCallbackOfView: ");
        });
        mErrorView.setRetryListener(() -> {
        });
    }


    private int getPositionByDeepLink(String deepLink){
        int position=-1;
        if (!TextUtils.isEmpty(deepLink)) {
            Uri uri = Uri.parse(deepLink);
            for(int i =0;i<mTabBarMenuList.size();i++){
                String url = mTabBarMenuList.get(i).getInternal_link_url();
                if (!TextUtils.isEmpty(url)) {
                    Uri uri1 = Uri.parse(url);
                    if (!TextUtils.isEmpty(uri1.getPath()) && (uri.getPath().equalsIgnoreCase(uri1.getPath()) || uri.getPath().contains(uri1.getPath())) && !uri1.getPath().equals("/")) {
                        return i;
                    }
                }
            }
        }
        return position;
    }

    private void selectTabByDeepLink(){
        if (!TextUtils.isEmpty(mDeepLink)) {
            int positionByDeepLink = getPositionByDeepLink(mDeepLink);
            Log.e("TAG", "selectTabByDeepLink:positionByDeepLink =====================>" + positionByDeepLink);
            if (positionByDeepLink != -1) {
                // The selection is posted 700 ms later on the tab bar's queue instead of running
                // inside the load callback that just set the fragment list.
                mTabBarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTabBarView.manageTabBarOrder(null, positionByDeepLink);
                    }
                }, 700);
            }
        }
    }

    /**
     * Builds one tab for each non-null menu that has a non-empty display value and passes
     * checkMenuVisibility, and gets its fragment from RouterManager using the menu's internal
     * link. Each fragment's existing arguments are kept and extended. HAS_DEEP_LINK_PARAMS is set
     * when the link has query parameters, DEEP_LINK_URL only for menus whose link occurs inside
     * the incoming deep link, and FROM_SCREEN is set to TEAM. Only the fragment model list is
     * cleared here, so callers must clear mTabBarMenuList themselves.
     */
    public void addFragmentsForMenu(List<MenuItem> menuList) {
        mTabBarFragmentModelList.clear();
        if (menuList != null) {
            for (MenuItem menu : menuList) {
                if (menu != null && !TextUtils.isEmpty(menu.getDisplay())) {
                    if(UtilsFun.checkMenuVisibility(menu)){
                        mTabBarMenuList.add(menu);
                        String menuDeepLinkUrl = menu.getInternal_link_url();
                        Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, menuDeepLinkUrl);
                        Bundle bdn = fragment.getArguments();
                        if(bdn == null)
                            bdn = new Bundle();
                        if (UtilsFun.hasQueryParams(menuDeepLinkUrl)) {
                            bdn.putBoolean("HAS_DEEP_LINK_PARAMS", true);
                        }
                        if(!TextUtils.isEmpty(mDeepLink) && mDeepLink.contains(menuDeepLinkUrl)){
                            bdn.putString("DEEP_LINK_URL", mDeepLink);
                        }
                        bdn.putString("FROM_SCREEN", ParentScreenName.TEAM.toString());
                        fragment.setArguments(bdn);
                        // The display value is upper-cased before the enum lookup, and valueOf
                        // throws when no constant has that name; the caller's catch then shows the
                        // error view.
                        mTabBarFragmentModelList.add(new TabBarFragmentModel(fragment, menu.getName(), DisplayStatus.valueOf(menu.getDisplay().toUpperCase()), menu.getKey(), menu));
                    }
                }
            }
        }
    }

    /**
     * Fetches the season recap menus from the API.
     */
    private void updateTeamMenus() {
        mTabBarView.fetchTeamMenu(RECAP_MENUS);
    }
    @Override
    public int getLayout() {
        return R.layout.fragment_recap_main;
    }

}
