/*
 * Hosts a tab bar whose tabs come from a remote menu list, plus a wallet area whose visibility and
 * title come from a view model. In onCreate it reads an optional deep link from the arguments and
 * builds the view model. In onViewCreated it binds views, wires the tab bar's callbacks and then
 * observes the view model. When the menu list arrives, each visible item becomes a tab fragment.
 * The deep link then picks which tab to select. On resume, a static flag in TicketMainFragment
 * triggers a fresh login check for the wallet area.
 */
package com.vellator.pacers.arena;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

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
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.tickets.TicketMainFragment;
import com.vellator.pacers.tickets.viewmodel.SingleMenuViewModel;
import com.vellator.pacers.tickets.viewmodel.SingleMenuViewModelFactory;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ArenaMainFragment extends BaseFragment {

  private static final String TAG = "ArenaMainFragment";
  private TabBarView mTabBarView;
  private LinearLayout mWalletContainer;
  private RelativeLayout mWalletTitleContainer;
  private TextView mWalletTv;
  private List<TabBarFragmentModel> mTabBarFragmentModelList;
  private List<MenuItem> mTabMenusList;
  private ErrorView mErrorView;
  /**
   * Deep link taken from the DEEP_LINK_URL argument and used once tabs are built to choose the
   * starting tab; it stays null when the argument is absent or empty.
   */
  private String mDeepLink;
  private AnalyticsManager mAnalyticsManager;
  private boolean mAllViewsInitialized;

  /**
   * Menu key passed to the tab bar component, which uses it to load the tab list.
   */
  public static final String ARENA_MENUS = "arena_menus";
  private SingleMenuViewModel mSingleMenuViewModel;
  /**
   * Key given to the view model factory; the view model reports the wallet area's visibility and
   * title for this menu.
   */
  private static final String WALLET_MENUS = "wallet";

  /**
   * Constructs and returns a new instance of ArenaMainFragment.
   *
   * @return new instance of ArenaMainFragment
   */
  public static ArenaMainFragment newInstance() {
    ArenaMainFragment fragment = new ArenaMainFragment();
    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  /** Default constructor. */
  public ArenaMainFragment() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getIntentData checks for null itself, so this outer check only skips the call.
    if (getArguments() != null) {
      getIntentData();
    }

    setUp();
  }

  private void getIntentData() {

    Bundle bundle = getArguments();
    if (bundle != null) {
      String deepLinkUrl = bundle.getString("DEEP_LINK_URL");
      if (!TextUtils.isEmpty(deepLinkUrl)) {
        mDeepLink = deepLinkUrl;
        Log.e(TAG, "onCreate: mDeepLink=====>" + mDeepLink);
      }
    }
  }

  private void setUp() {
    mTabMenusList = new ArrayList<>();
    mTabBarFragmentModelList = new ArrayList<>();
    mAnalyticsManager = PacersApplication.getAnalyticsManager();

    // The view model is scoped to this fragment's own ViewModelStore, so it lives as long as the
    // fragment and not the activity; getActivity() must be non-null here, which holds during
    // onCreate.
    mSingleMenuViewModel =
        new ViewModelProvider(
                getViewModelStore(),
                new SingleMenuViewModelFactory(getActivity().getApplication(), WALLET_MENUS))
            .get(SingleMenuViewModel.class);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Order matters: the listeners in initComponents and the observers in setObservers use the
    // fields that initView assigns.
    initView(view);
    initComponents();
    setObservers();
  }

  /**
   * Unlike showFieldHouseTab, this ignores the view model's visibility flag and checks only the
   * login state.
   */
  private void checkForUserLogin() {
    if (isUserLoggedIn()) {
      mWalletContainer.setVisibility(View.VISIBLE);
    } else {
      mWalletContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Initializes and describes all the views associated with this screen.
   *
   * @param v : root view of the fragment layout
   */
  private void initView(@NonNull View v) {
    mTabBarView = v.findViewById(R.id.arena_tab_bar_view);
    mWalletContainer = v.findViewById(R.id.wallet_container);
    mWalletTitleContainer = v.findViewById(R.id.wallet_title_container);
    mWalletTv = v.findViewById(R.id.wallet_title);
    mErrorView = v.findViewById(R.id.arena_error_view);
    // The error view starts out showing a tab loader shimmer; both tab bar callbacks hide it once
    // loading ends, whether it succeeds or fails.
    mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
    mAllViewsInitialized = true;
  }

  private void initComponents() {
    mTabBarView.initComponent(this, ARENA_MENUS);

    mTabBarView.initAnalytics(
        new IAnalyticsCallback() {
          @Override
          public void onEventReceived(EventName eventName, HashMap<String, Object> eventData) {
            mAnalyticsManager.trackEvent(eventName.toString(), eventData);
          }
        });

    mTabBarView.setComponentListener(
        new BaseComponent.IComponentListener() {
          @Override
          public void onComponentLoadSuccess(@Nullable Object o) {
            Timber.d("onComponentSuccess is called");
            if (o != null) {
              try {
                // The payload is cast to a menu list without a check. Any exception thrown while
                // building tabs is caught below and shown as the error view, for example one from
                // DisplayStatus.valueOf on an unknown display string.
                List<MenuItem> tabMenuModelList = (List<MenuItem>) o;
                initTabBarFragments(tabMenuModelList);
              } catch (Exception e) {
                Log.e(TAG, "onComponentLoadSuccess: ", e);
                showErrorView();
              }

            } else {
              Timber.e("onComponentLoadSuccess: Response is null");
              showErrorView();
            }
            // Runs on every success path, including the error ones, so the shimmer never stays up
            // after a response.
            mErrorView.hideShimmerLoader();
          }

          @Override
          public void onComponentLoadError(
              @NonNull com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
            mTabBarView.setVisibility(View.GONE);
            mErrorView.hideShimmerLoader();
            showErrorView(error, mErrorView);
          }
        });
    mTabBarView.setTabBarInteractor(
        new ITabBarInteractor() {
          @Override
          public void onCurrentFragmentSelected(
              TabBarFragmentModel selectedTabBarFragmentModel, int position) {
            Timber.e("onCurrentFragmentSelected: %s", position);
          }
        });
  }

  private void setObservers() {

    mSingleMenuViewModel
        .getMenuVisibilityLiveData()
        .observe(
            getViewLifecycleOwner(),
            resource -> {
              Log.e(TAG, "setObservers: " + resource.getData());

              // LOADING and any other status fall through, so the wallet area keeps its current
              // visibility until a final result arrives.
              switch (resource.getStatus()) {
                case SUCCESS:
                  showFieldHouseTab(resource.getData());
                  break;
                case ERROR:
                  showFieldHouseTab(false);
                  break;
                default:
                  break;
              }
            });
    mSingleMenuViewModel
        .getTitleMutableLiveData()
        .observe(
            getViewLifecycleOwner(),
            resource -> {
              Log.e(TAG, "setObservers: " + resource.getData());
              switch (resource.getStatus()) {
                case SUCCESS:
                  setMyTicketTitle(resource.getData());
                  break;
                case ERROR:
                  mWalletTitleContainer.setVisibility(View.GONE);
                  break;
                default:
                  break;
              }
            });
  }

  private void setMyTicketTitle(String myTicketTitle) {
    if (!TextUtils.isEmpty(myTicketTitle)) {
      Log.e(TAG, "setMyTicketTitle: " + myTicketTitle);
      mWalletTv.setText(myTicketTitle);
      mWalletTitleContainer.setVisibility(View.VISIBLE);
    } else {
      mWalletTitleContainer.setVisibility(View.GONE);
    }
  }

  private void showFieldHouseTab(Boolean isVisible) {
    // The wallet area needs both the menu flag from the view model and a logged-in user; either
    // one false hides it.
    if (isVisible && isUserLoggedIn()) {
      mWalletContainer.setVisibility(View.VISIBLE);
    } else {
      mWalletContainer.setVisibility(View.GONE);
    }
  }

  /**
   * An empty input list and a list where every item is filtered out both end in the error view.
   */
  private void initTabBarFragments(List<MenuItem> tabMenuModelList) {
    if (!tabMenuModelList.isEmpty()) {
      // Both lists are cleared together so a reload doesn't append to the old tabs. Index i in
      // mTabMenusList must keep matching tab position i.
      mTabBarFragmentModelList.clear();
      mTabMenusList.clear();
      addFragmentsForMenu(tabMenuModelList);
      if (mTabBarFragmentModelList.size() > 0) {
        mTabBarView.setFragmentList(mTabBarFragmentModelList);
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
      Log.e(TAG, "selectTabByDeepLink: =================>" + mDeepLink);
      int position = getPositionByDeepLink(mDeepLink);
      // -1 means no tab matched, and the default tab stays selected.
      if (position != -1) {
        // The selection is posted 700 ms later on the tab bar's view and not run at once, right
        // after setFragmentList.
        mTabBarView.postDelayed(() -> mTabBarView.manageTabBarOrder(null, position), 700);
      }
    }
  }

  /**
   * Returns the first tab, in list order, whose menu link path equals the deep link path (ignoring
   * case) or is contained in it. For example, a deep link path of /arena/events matches a menu
   * path of /arena. Paths are compared without scheme, host or query. An earlier tab with a
   * shorter path can win over a later, more exact one.
   */
  private int getPositionByDeepLink(String deepLink) {
    if (TextUtils.isEmpty(deepLink)) return -1;

    Uri deepLinkUrl = Uri.parse(deepLink);
    for (int i = 0; i < mTabMenusList.size(); i++) {
      String menuInternalLinkUrl = mTabMenusList.get(i).getInternal_link_url();
      if (!TextUtils.isEmpty(menuInternalLinkUrl)) {
        Uri menuUrl = Uri.parse(menuInternalLinkUrl);
        if (!TextUtils.isEmpty(menuUrl.getPath())
            && (deepLinkUrl.getPath().equalsIgnoreCase(menuUrl.getPath())
                || deepLinkUrl.getPath().contains(menuUrl.getPath()))) {
          // A root path "/" is contained in every path, so it would match everything; such menus
          // are skipped.
          if (!menuUrl.getPath().equals("/")) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  /**
   * Only non-null items that have a display value and pass UtilsFun.checkMenuVisibility become
   * tabs. Each accepted item is added to both lists at once, which keeps tab positions and menu
   * items aligned.
   */
  public void addFragmentsForMenu(List<MenuItem> menuItems) {
    if (menuItems != null) {
      for (MenuItem tabMenuItem : menuItems) {
        if (tabMenuItem != null
            && !TextUtils.isEmpty(tabMenuItem.getDisplay())
            && UtilsFun.checkMenuVisibility(tabMenuItem)) {
          Fragment fragment =
              RouterManager.getMenuFragmentByDeepLink(mContext, tabMenuItem.getInternal_link_url());

          // Arguments the router may already have set on the fragment are kept, and the tab's
          // context values are added to them.
          Bundle bundle = fragment.getArguments();
          if (bundle == null) {
            bundle = new Bundle();
          }

          bundle.putString("FROM_SCREEN", ParentScreenName.ARENA.toString());
          bundle.putString("TAB_NAME", tabMenuItem.getName());
          bundle.putString("PARENT_NAME", ParentScreenName.ARENA.toString());

          // If the menu link has query parameters, the full link is passed on so the tab fragment
          // can read them.
          if (UtilsFun.hasQueryParams(tabMenuItem.getInternal_link_url())) {
            bundle.putBoolean("HAS_DEEP_LINK_PARAMS", true);
            bundle.putString("DEEP_LINK_URL", tabMenuItem.getInternal_link_url());
          }

          fragment.setArguments(bundle);

          TabBarFragmentModel newsTabBarFragmentModel =
              new TabBarFragmentModel(
                  fragment,
                  tabMenuItem.getName(),
                  DisplayStatus.valueOf(tabMenuItem.getDisplay().toUpperCase()),
                  tabMenuItem.getKey(),
                  tabMenuItem);
          mTabBarFragmentModelList.add(newsTabBarFragmentModel);
          mTabMenusList.add(tabMenuItem);
        }
      }
    }
  }

  private void showErrorView() {
    mTabBarView.setVisibility(View.GONE);
    showErrorView(mErrorView);
  }

  private boolean isUserLoggedIn() {
    // Both the ticket SDK session and the app's own login preference must be true.
    return TicketController.Companion.isLoggedIn(mContext)
        && AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS");
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_arena_main;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is static and shared with TicketMainFragment. It is reset before the check so that
    // each change set there triggers only one recheck here.
    if (TicketMainFragment.updateMyWallet) {
      TicketMainFragment.updateMyWallet = false;
      checkForUserLogin();
    }
  }
}
