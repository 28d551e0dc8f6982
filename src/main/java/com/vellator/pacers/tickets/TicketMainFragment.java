/*
 * Shows a tickets screen whose tab bar offers only the sections that have data. When the view is
 * created, the fragment starts parking, voucher and game schedule fetches through activity-scoped
 * view models, then sets up the tab bar component. When that component delivers its menu list, the
 * list passes through one-shot observers for parking, then vouchers, then games, before the tabs
 * are built and a tab may be preselected from the deep link argument. A fragment-scoped view model
 * separately controls the visibility and title of the my-ticket row. Offset changes of the app bar
 * slide the host activity's bottom bar up or down.
 */
package com.vellator.pacers.tickets;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.repo.GameScheduleWithTicketsRepository;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.viewmodel.GameScheduleWithTicketsViewModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.viewmodel.GameScheduleWithTicketsViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.parking.model.ParkingModel;
import com.vellator.dfe.pacerstoolkit.components.parking.viewmodel.ParkingViewModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.interactor.ITabBarInteractor;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;
import com.vellator.dfe.pacerstoolkit.components.tabbar.ui.TabBarView;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.components.vouchers.viewmodel.VouchersViewModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.tickets.viewmodel.SingleMenuViewModel;
import com.vellator.pacers.tickets.viewmodel.SingleMenuViewModelFactory;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Until the observer chain finishes, the tab bar stays hidden and the error view shows a shimmer
 * loader in its place.
 */
public class TicketMainFragment extends BaseFragment {
    private static final String VOUCHERS = "vouchers";
    /**
     * Key handed to the tab bar component in initComponents.
     */
    private static final String TICKETS = "tickets";
    /**
     * Key passed to SingleMenuViewModelFactory in onCreate.
     */
    private static final String MY_TICKETS = "my_tickets";
    private static final String TAG = "TicketMainFragment";
    private TabBarView mGameBuyTicketTabView;
    private ErrorView mGameBuyTicketErrorView;
    private TextView myTicketTab;
    private LinearLayout myTicketParent;
    /**
     * Set only when the arguments carry a non-empty DEEP_LINK_URL; otherwise it stays null and
     * selectTabByDeepLink does nothing.
     */
    private String mDeepLink;
    private CollapsingToolbarLayout collapseToolbarTicketMainFrag;
    private AppBarLayout mAppBarLayout;
    /**
     * Holds one tab model per menu item that passed the filters in addFragmentsForMenu, for every
     * kind of section, not vouchers alone.
     */
    private List<TabBarFragmentModel> mVoucherFragments;
    /**
     * Previous app bar offset, compared with each new offset to tell the scroll direction.
     */
    private int mLastVerticalOffset = 0;
    /**
     * Kept parallel to mVoucherFragments, so index i names the same tab in both lists;
     * getPositionByDeepLink relies on this to turn a match into a tab index.
     */
    protected List<MenuItem> mTabMenuList;
    private SingleMenuViewModel mSingleMenuViewModel;
    VouchersViewModel mVouchersViewModel;
    GameScheduleWithTicketsViewModel mGameScheduleWithTicketsViewModel;
    ParkingViewModel mParkingViewModel;
    public static boolean updateMyWallet = false;
    public static boolean updateMyTicket = false;
    public static boolean updateVouchers = false;
    private NestedScrollView nestedScrollView;
    /**
     * Filled by fetchMsg; stays null when the database has no matching message.
     */
    private String mNoDataFoundErrorMsg;

    /**
     * The bundle may carry DEEP_LINK_URL, which getIntentData reads in onCreate to preselect a
     * tab.
     */
    public static TicketMainFragment newInstance(Bundle bundle) {
        TicketMainFragment mainFragment = new TicketMainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    /**
     * Without arguments there is no deep link, so the tab bar opens on its default tab.
     */
    public static TicketMainFragment newInstance() {
        return new TicketMainFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_ticket_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getMainActivity returns null when the host is not MainActivity, so the callback is
        // skipped then.
        if (getMainActivity() != null) {
            getMainActivity().onScoreCardCallback();
        }

        // Runs before the view exists, so mDeepLink is ready when the tabs are built later.
        getIntentData();

        // Both lists are created once per fragment instance; initTabBarFragments clears them
        // before each rebuild so tabs are not duplicated.
        mVoucherFragments = new ArrayList<>();
        mTabMenuList = new ArrayList<>();
        SingleMenuViewModelFactory mSingleMenuViewModelFactory = new SingleMenuViewModelFactory(getActivity().getApplication(), MY_TICKETS);
        // Scoped to this fragment's own store, unlike the parking, voucher and game view models,
        // which are shared with the activity.
        mSingleMenuViewModel = new ViewModelProvider(getViewModelStore(), mSingleMenuViewModelFactory).get(SingleMenuViewModel.class);
        // Records the current login state in a preference every time the fragment is created.
        AppSettings.setBooleanPref("IS_USER_LOGGED_IN", TicketController.Companion.isLoggedIn(mContext));

    }

    private void getIntentData() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            String data = bundle.getString("DEEP_LINK_URL");
            if (!TextUtils.isEmpty(data) ) {
                mDeepLink = data;
                Log.e(TAG, "onCreate: mDeepLink=====>" + mDeepLink);
            }
        }
    }

    /**
     * The order matters: initViews must come before anything that touches views, and the fetch
     * methods assign the view models that the listener set in initComponents later reads in the
     * observer chain.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated: ");
        fetchMsg();
        initViews(view);
        fetchVouchersDetail();
        fetchParkingDetail();
        fetchBuyTicketsDetail();
        initComponents();
        initCallBacks();
        setObservers();
        setExpandListener();
    }

    private void fetchMsg() {
        // Scans every stored message and keeps the message of the first one whose key matches
        // no_data_found, ignoring case; the loop stops at that first match.
        List<DFEMessageModel> msgList = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class, null);
        if (msgList != null && msgList.size() > 0) {
            for (DFEMessageModel model : msgList) {
                if (model.getKey().equalsIgnoreCase("no_data_found")) {
                    mNoDataFoundErrorMsg = model.getMessage();
                    break;
                }
            }
        }
    }

    /**
     * Both observers follow the view lifecycle; any status other than SUCCESS or ERROR leaves the
     * my-ticket row as it is.
     */
    private void setObservers() {

        mSingleMenuViewModel.getMenuVisibilityLiveData().observe(getViewLifecycleOwner(), result -> {
            Log.e(TAG, "setObservers: " + result.getData());
            switch (result.getStatus()) {
                case SUCCESS:
                    showMyTicket(result.getData());
                    break;
                case ERROR:
                    showMyTicket(false);
                    break;
            }
        });

        // A failed title load hides the whole row rather than leaving the label blank.
        mSingleMenuViewModel.getTitleMutableLiveData().observe(getViewLifecycleOwner(), result -> {
            Log.e(TAG, "setObservers: " + result.getData());
            switch (result.getStatus()) {
                case SUCCESS:
                    setMyTicketTitle(result.getData());
                    break;
                case ERROR:
                    showMyTicket(false);
                    break;
            }
        });
    }


    /**
     * A null or empty title also hides the row, so it never shows without a label.
     */
    private void setMyTicketTitle(String data) {
        if (!TextUtils.isEmpty(data)) {
            Log.e(TAG, "setMyTicketTitle: " + data);
            myTicketTab.setText(data);
        } else {
            showMyTicket(false);
        }
    }

    /**
     * visible must not be null, because it is unboxed.
     */
    private void showMyTicket(Boolean visible) {
        // GONE removes the row from layout, so it takes no space when hidden.
        myTicketParent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showBottomFadeInOut() {
        // The three sheet methods share the same content and dismiss button; they differ only in
        // style and in whether dismissal is animated.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogFadeInOut);
        dialog.setContentView(R.layout.fragment_my_tickets);
        dialog.setDismissWithAnimation(false);
        // The button is looked up on the dialog after setContentView, because the content layout
        // is what supplies it.
        Button button = dialog.findViewById(R.id.btn_goto_ticket);
        button.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void showBottomSlideDown() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogSlidDown);
        dialog.setContentView(R.layout.fragment_my_tickets);
        dialog.setDismissWithAnimation(true);
        Button button = dialog.findViewById(R.id.btn_goto_ticket);
        button.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    private void showBottomSlideRight() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogSlidRight);
        dialog.setContentView(R.layout.fragment_my_tickets);
        dialog.setDismissWithAnimation(false);
        Button button = dialog.findViewById(R.id.btn_goto_ticket);
        button.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void initViews(@NonNull View view) {
        mGameBuyTicketTabView = view.findViewById(R.id.game_buy_ticket_tab_bar_view);
        myTicketTab = view.findViewById(R.id.my_ticket_tab);
        myTicketParent = view.findViewById(R.id.my_ticket_relative);
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        mGameBuyTicketErrorView = view.findViewById(R.id.game_buy_ticket_error_view);
        nestedScrollView = view.findViewById(R.id.nsv_ticket_main_frag);
        collapseToolbarTicketMainFrag = view.findViewById(R.id.collapse_toolbar_ticket_main_frag);
    }

    private void initComponents() {
        // Passing this fragment ties the component to its host; TICKETS selects which menu the
        // component loads.
        mGameBuyTicketTabView.initComponent(this, TICKETS);
        analyticsManager = PacersApplication.getAnalyticsManager();
        // Forwards each analytics event from the component, with its name converted to a string
        // and its attribute map unchanged.
        mGameBuyTicketTabView.initAnalytics((eventName, attrMap) -> {
            analyticsManager.trackEvent(eventName.toString(), attrMap);
        });
        // Starts hidden with the loader shown; only showTabBar at the end of the observer chain
        // reveals it.
        hideTabBar(mGameBuyTicketTabView);
        mGameBuyTicketTabView.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object response) {
                if (response != null) {
                    try {
                        // If the response is not a List, the cast throws and the catch below hides
                        // the bar; wrong element types would fail only later, when items are read.
                        List<MenuItem> menusList = (List<MenuItem>) response;
                        if (Utils.getInstance().nullCheckList(menusList)) {
                            // Starts the parking, vouchers, games chain that filters this list in
                            // place.
                            observeParkingTickets(menusList);
                        } else {
                            hideTabBar(mGameBuyTicketTabView);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onComponentLoadSuccess: ", e);
                        hideTabBar(mGameBuyTicketTabView);
                    }
                } else {
                    Timber.e("onComponentLoadSuccess: Response is null");
                    hideTabBar(mGameBuyTicketTabView);
                }
            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                // A load error leaves the bar hidden with the loader in place.
                hideTabBar(mGameBuyTicketTabView);
            }
        });
        mGameBuyTicketTabView.setTabBarInteractor(new ITabBarInteractor() {
            @Override
            public void onCurrentFragmentSelected(TabBarFragmentModel mCurrentFragment, int currentMenuIndex) {

            }
        });

    }

    /**
     * The only caller passes mGameBuyTicketTabView, so the parameter and the field name the same
     * view.
     */
    private void initTabBarFragments(TabBarView mTicketTabBarView, List<MenuItem> mMenuList) {
        if (!mMenuList.isEmpty()) {
            mVoucherFragments.clear();
            mTabMenuList.clear();
            addFragmentsForMenu(mMenuList);
            if (mVoucherFragments.size() > 0) {
                mGameBuyTicketTabView.setFragmentList(mVoucherFragments);
                // Runs after the fragment list is set, because the index it computes points into
                // the mTabMenuList that was just rebuilt.
                selectTabByDeepLink();
            } else {
                hideTabBar(mTicketTabBarView);
            }
        } else {
            hideTabBar(mTicketTabBarView);
        }
    }

    private void selectTabByDeepLink() {
        if (!TextUtils.isEmpty(mDeepLink)){
            Log.e(TAG, "selectTabByDeepLink: =================>"+mDeepLink );
            int index = getPositionByDeepLink(mDeepLink);
            // An index of -1 means no menu item matched, and the default tab stays selected.
            if (index != -1) {
                // The switch is posted on the tab view to run 700 ms later rather than applied at
                // once; manageTabBarOrder receives null and the index.
                mGameBuyTicketTabView.postDelayed(() -> mGameBuyTicketTabView.manageTabBarOrder(null, index), 700);
            }
        }
    }

    /**
     * Matches on the URI path only, so scheme, host and query are ignored. Example: a deep link
     * with path /ticket/parking/detail matches an item whose path is /ticket/parking, through the
     * contains test. The first match in menu order wins, so a shorter path earlier in the list can
     * take a link meant for a longer one later.
     */
    private int getPositionByDeepLink(String mDeepLink) {

        if (!TextUtils.isEmpty(mDeepLink)) {

            Uri uri = Uri.parse(mDeepLink);
            for (int i = 0; i < mTabMenuList.size(); i++) {

                String deepLinks = mTabMenuList.get(i).getInternal_link_url();
                if (!TextUtils.isEmpty(deepLinks)) {
                    Uri uri1 = Uri.parse(deepLinks);
                    if (!TextUtils.isEmpty(uri1.getPath())) {
                        // A path of / would be contained in every deep link path and match the
                        // first such item, so these items are skipped.
                        if (!uri1.getPath().equals("/")) {
                            // The equality test ignores case, but the containment test does not.
                            if (uri.getPath().equalsIgnoreCase(uri1.getPath()) || uri.getPath().contains(uri1.getPath())) {
                                return i;
                            }
                        }
                    }
                }
            }

        }

        return -1;
    }

    /**
     * Enabling lets the collapsing toolbar scroll away until it reaches its collapsed height;
     * disabling pins it. Setting the layout params again is what applies the new flags.
     */
    public void canScroll(boolean isEnable) {

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapseToolbarTicketMainFrag.getLayoutParams();
        if (isEnable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
        collapseToolbarTicketMainFrag.setLayoutParams(params);
    }


    /**
     * Appends to both lists together so their indexes stay aligned; null items and items with an
     * empty display value are skipped before the visibility check.
     */
    public void addFragmentsForMenu(List<MenuItem> menuStack) {
        if (null != menuStack) {
            for (MenuItem menuItem : menuStack) {
                if (null != menuItem && !TextUtils.isEmpty(menuItem.getDisplay())) {
                    if (UtilsFun.checkMenuVisibility(menuItem)) {
                        Fragment fragment = RouterManager.getMenuFragmentByDeepLink(mContext, menuItem.getInternal_link_url());
                        // The display value is upper-cased for DisplayStatus.valueOf, which throws
                        // IllegalArgumentException when no constant has that name. Each tab's
                        // fragment is chosen by RouterManager from the item's internal link.
                        mVoucherFragments.add(new TabBarFragmentModel(fragment, menuItem.getName(), DisplayStatus.valueOf(menuItem.getDisplay().toUpperCase()), menuItem.getKey(), menuItem));
                        mTabMenuList.add(menuItem);
                    }
                }
            }
        }
    }

    /**
     * Hiding the bar also shows the error view with a shimmer loader, so an empty or failed load
     * looks like a loading state.
     */
    private void hideTabBar(@Nullable TabBarView ticketTabBarView) {
        if (ticketTabBarView != null) {
            ticketTabBarView.setVisibility(View.GONE);
        }
        mGameBuyTicketErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
        mGameBuyTicketErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of hideTabBar; the error view is hidden even when the tab view is null.
     */
    public void showTabBar() {
        if (mGameBuyTicketTabView != null)
            mGameBuyTicketTabView.setVisibility(View.VISIBLE);
        mGameBuyTicketErrorView.setVisibility(View.GONE);
    }

    private void setExpandListener() {

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offset 0 means fully expanded, and offsets grow more negative as the bar
                // collapses. Example: going from -20 to -50 calls onSlidDown; going from -50 to
                // -20 calls onSlidUp. Any return to 0 slides up, and an unchanged offset only
                // records itself.
                if (offset == 0) {
                    onSlidUp();
                } else if (mLastVerticalOffset > offset) {
                    onSlidDown();
                } else if (mLastVerticalOffset < offset) {
                    onSlidUp();
                }
                mLastVerticalOffset = offset;
            }
        });
    }

    /**
     * Does nothing when the host is not MainActivity or the fragment is detached, because
     * getMainActivity returns null then.
     */
    private void onSlidUp() {
        if (getMainActivity() != null) {
            getMainActivity().slideUpForBottomBarScrollToHide();
        }
    }

    private void onSlidDown() {
        if (getMainActivity() != null) {
            getMainActivity().slideDownForBottomBarScrollToHide();
        }
    }

    private boolean isMainActivity() {
        if (getActivity() != null) {
            return getActivity() instanceof MainActivity;
        } else {
            return false;
        }
    }

    private MainActivity getMainActivity() {
        // Returns null instead of throwing when the host is another activity or there is none.
        return isMainActivity() ? (MainActivity) getActivity() : null;
    }

    private void initCallBacks() {

    }

    /**
     * Skipped when detached, which leaves mParkingViewModel null for the chain that reads it
     * later.
     */
    private void fetchParkingDetail() {

        if (getActivity() != null) {
            // Activity-scoped, so the observer chain reads the same instance and any list the
            // activity already holds.
            mParkingViewModel = new ViewModelProvider(getActivity()).get(ParkingViewModel.class);
            // Requests the parking list using the device id and the TM_ID preference.
            mParkingViewModel.fetchParkingList(PacersApplication.deviceId, AppSettings.getStringPref("TM_ID"));
        }
    }

    private void fetchVouchersDetail() {

        if (getActivity() != null) {
            mVouchersViewModel = new ViewModelProvider(getActivity()).get(VouchersViewModel.class);
            // Same pattern as parking: the voucher list is requested with the device id and TM_ID,
            // and it arrives through mVouchersList.
            mVouchersViewModel.fetchVouchersList(PacersApplication.deviceId, AppSettings.getStringPref("TM_ID"));
        }
    }

    private void fetchBuyTicketsDetail() {

        // ViewModelProvider uses the factory only when the activity store has no instance yet, so
        // the repository here is built at most once per activity store.
        mGameScheduleWithTicketsViewModel = new ViewModelProvider(getActivity(),
                new GameScheduleWithTicketsViewModelFactory((Application) mContext.getApplicationContext(),
                        new GameScheduleWithTicketsRepository(mContext))).get(GameScheduleWithTicketsViewModel.class);

        // The schedule query uses ids, year and season from the toolkit preferences, with null as
        // the last argument.
        mGameScheduleWithTicketsViewModel.getGameScheduleList(ToolkitSharedPreference.getPacersId(requireContext()),
                ToolkitSharedPreference.getLeagueId(requireContext()),
                ToolkitSharedPreference.getYear(requireContext()),
                ToolkitSharedPreference.getSeasonId(requireContext()),
                null);

    }

    // Last step of the chain: drops the game tickets tab when no games are found, then builds the tabs.
    private void observeBuyTickets(final List<MenuItem> menuList) {
        if (getActivity() != null) {
            // The observer removes itself after its first delivery, so only the first value
            // counts; a value the LiveData already holds is delivered as soon as the view
            // lifecycle is active.
            mGameScheduleWithTicketsViewModel.getGameScheduleWithTeamListLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<List<GameScheduleModel>>>() {
                @Override
                public void onChanged(Resource<List<GameScheduleModel>> listResource) {
                    // Null data and an empty list both count as no games.
                    if (listResource.getData() == null || listResource.getData().size() < 1) {
                        for (int i = 0; i < menuList.size(); i++) {
                            if (menuList.get(i).getInternal_link_url().equals("pacers://screen/ticket/game_tickets")) {
                                menuList.remove(i);
                                break;
                            }
                        }
                    }
                    // The tabs are built from the list that earlier steps have filtered, and then
                    // revealed.
                    initTabBarFragments(mGameBuyTicketTabView, menuList);
                    showTabBar();
                    mGameScheduleWithTicketsViewModel.getGameScheduleWithTeamListLiveData().removeObserver(this);
                }
            });
        }
    }

    private void observeVouchers(final List<MenuItem> menuList) {
        if (getActivity() != null) {
            // Reads the activity-scoped voucher list; like the other steps, it reacts to a single
            // value and then removes itself.
            mVouchersViewModel.mVouchersList.observe(getViewLifecycleOwner(), new Observer<List<VoucherModel>>() {
                @Override
                public void onChanged(List<VoucherModel> voucherModels) {
                    if (voucherModels == null || voucherModels.size() < 1) {
                        for (int i = 0; i < menuList.size(); i++) {
                            // Removes only the first item whose link exactly equals the voucher
                            // link; the comparison is case-sensitive.
                            if (menuList.get(i).getInternal_link_url().equals("pacers://screen/ticket/vouchers")) {
                                menuList.remove(i);
                                break;
                            }
                        }
                    }
                    // Passes the same list object on, so the game step sees the list after parking
                    // and voucher removals.
                    observeBuyTickets(menuList);
                    mVouchersViewModel.mVouchersList.removeObserver(this);
                }
            });
        }
    }

    // First step of the chain: parking, then vouchers, then game tickets; empty sections lose their tab.
    private void observeParkingTickets(final List<MenuItem> menuList) {
        // The tabs are built by a chain that runs parking, then vouchers, then game tickets. Each
        // step receives the same mutable menuList, so tabs removed in one step stay removed in the
        // later steps. Each observer is bound to the view's lifecycle, not the activity's.
        if (getActivity() != null) {
            mParkingViewModel.mParkingList.observe(getViewLifecycleOwner(), new Observer<List<ParkingModel>>() {
                @Override
                public void onChanged(List<ParkingModel> parkingModels) {
                    // A null parking list is treated the same as an empty one.
                    if (parkingModels == null || parkingModels.size() < 1) {
                        for (int i = 0; i < menuList.size(); i++) {
                            // The match is exact and case-sensitive, unlike the path matching in
                            // getPositionByDeepLink, and only the first matching item is removed.
                            if (menuList.get(i).getInternal_link_url().equals("pacers://screen/ticket/parking")) {
                                menuList.remove(i);
                                break;
                            }
                        }
                    }
                    observeVouchers(menuList);
                    // Removing the observer here keeps later parking updates from rerunning the
                    // chain and rebuilding the tabs.
                    mParkingViewModel.mParkingList.removeObserver(this);
                }
            });
        }
    }
}
