/*
 * Shows an onboarding flow as a paged carousel of screens, with one shared next/end button, a skip
 * button and a row of indicator dots. initOnBoardComponent builds the view model and observes its
 * stored items. observeData hands them to onConfigureData, which keeps unwatched screens meant for
 * this platform; the result is sorted and used to build the pager adapter and the dots. Each page
 * change parses that page's custom field into onBoardCustomField, restyles the buttons and marks
 * the previous page as watched, and the button handler then reads the same field. Permission pages
 * ask through Dexter on the first press and move on after the answer. onStoreLastUid writes the
 * watch lists and the last page uid to shared preferences.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.material.button.MaterialButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.vellator.dfe.models.onboarding.Screen;
import com.vellator.dfe.models.onboarding.Screens;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.EndButtonClickListener;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardClickListener;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.OnBoardingPermissionListener;
import com.vellator.dfe.pacerstoolkit.components.onboarding.models.OnBoardCustomField;
import com.vellator.dfe.pacerstoolkit.components.onboarding.repo.OnBoardRepository;
import com.vellator.dfe.pacerstoolkit.components.onboarding.utils.OnBoardingUtilsKotlin;
import com.vellator.dfe.pacerstoolkit.components.onboarding.viewmodel.CustomViewPager;
import com.vellator.dfe.pacerstoolkit.components.onboarding.viewmodel.OnBoardViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.onboarding.viewmodel.OnBoardingViewModel;
import com.vellator.dfe.pacerstoolkit.components.utils.OnBoardingUtils;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardingView extends BaseComponent {

    private LinearLayout onBoardingContainer;
    private CustomViewPager viewPager;
    private CustomPagerAdapter customPagerAdapter;
    private DotsIndicator dotsIndicator;
    /**
     * Stays false unless the XML attribute sets it. The one-argument constructor skips setupAttr,
     * so swipe stays off and buttonText is null.
     */
    private Boolean swipeEnabled = false;
    private Boolean hasImageMargin;
    private TextView btnNextAndEnd;
    private TextView close;
    private MaterialButton btnSkip;
    private ErrorView mErrorView;
    private String buttonText, endButtonText;
    private EndButtonClickListener mEndButtonClickListener;
    private SimpleCache simpleCache;
    private ImageView[] ivArrayDotsPager;
    private LinearLayout pagerDots;
    /**
     * Filtered and sorted screens that back the pager. Each SUCCESS emission replaces it with a
     * new list, and every page index used below points into it.
     */
    private List<Screens> mScreens;
    /**
     * Copy of mScreens.size(), taken when the adapter is built. It is 0 until then, and the button
     * handler compares it with 1 to spot a single-page flow.
     */
    private int viewPagerSize;
    /**
     * Keyed by pager index. An entry means this page's permission request has already been fired,
     * so the next press on that page advances instead of asking again. Entries are never removed.
     */
    private Map<Integer, Boolean> isShowPermission = new HashMap<>();
    /**
     * Uid of the page before the current one. It is persisted by onStoreLastUid and later used to
     * reopen the flow at that screen.
     */
    private String mLastWatchUid = "";
    private IOnBoardClickListener iOnBoardClickListener;
    private OnBoardingViewModel mOnBoardingViewModel;
    /**
     * True selects the main filter, which shows unwatched screens. False shows only screens
     * already present in the stored settings list, minus permission pages. The value is read when
     * data arrives, so it must be set before then.
     */
    private boolean isLoadMain = true;
    private final static String[] locationPermission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * When true, the three fixed uids below are treated as watched and the dots are hidden. The
     * value is read at data-arrival time.
     */
    private boolean isVersionChanged = false;

    private final static String notificationPermission = Manifest.permission.POST_NOTIFICATIONS;
    private OnBoardCustomField onBoardCustomField;
    /**
     * Uids of screens the user has moved past. The stored value may be null, so every use checks
     * for null first.
     */
    private HashMap<String, Boolean> map = new HashMap<>();
    /**
     * Uids of screens whose next/end button was pressed. It keeps the empty map when nothing is
     * stored.
     */
    private HashMap<String, Boolean> map_settings = new HashMap<>();

    private boolean isEndButtonVisible = false;
    /**
     * Starts at -1 so the first onPageSelectedData call, at index 0, always configures the
     * buttons.
     */
    private int mCurrentPosition = -1;
    private Context mContext;

    /**
     * Three fixed screen uids. When the version has changed, onConfigureData marks them watched
     * and drops them from the flow.
     */
    private String dev = "dfe9eb1b3abb9b2f27e0a132db2";
    private String preview = "dfe7baacfaba22e4ed20857d6ad";
    private String prod = "dfe364a2da7b0dcac943584b04d";
    private List<Screens> data;
    private OnBoardingPermissionListener onBoardingPermissionListener;

    /**
     * Programmatic construction builds the view model at once from the base component's store
     * owner and does not read XML attributes.
     */
    public OnBoardingView(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initViewModel(mViewModelStoreOwner);
        initView(mContext);
    }

    /**
     * XML constructors read attributes before initView, so that the pager's scroll setting sees
     * swipeEnabled.
     */
    public OnBoardingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupAttr(attrs);
        initView(context);
    }

    public OnBoardingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupAttr(attrs);
        initView(context);
    }

    /**
     * Defaults are swipe off and image margin on. Button texts are null when the attributes are
     * absent. The TypedArray is recycled in finally, even if a read throws.
     */
    private void setupAttr(AttributeSet attrs) {
        TypedArray typedArray =
                mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.OnBoardingView, 0, 0);
        try {
            swipeEnabled = typedArray.getBoolean(R.styleable.OnBoardingView_swipeEnabled, false);
            hasImageMargin =
                    typedArray.getBoolean(R.styleable.OnBoardingView_hasImageMargin, true);
            buttonText = typedArray.getString(R.styleable.OnBoardingView_buttonText);
            endButtonText = typedArray.getString(R.styleable.OnBoardingView_lastButtonText);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The factory gets the application context and a repository. getOnBoarding then asks the view
     * model to load. ViewModelProvider returns the same instance for the same owner and class, so
     * repeat calls reuse it.
     */
    private void initViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        mOnBoardingViewModel = new ViewModelProvider(viewModelStoreOwner, new OnBoardViewModelFactory((Application) mContext.getApplicationContext(),
                new OnBoardRepository(mContext))).get(OnBoardingViewModel.class);
        mOnBoardingViewModel.getOnBoarding();
    }

    private void initView(Context context) {
        // Inflates into this view, so the lookups below run on the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_onboarding, this, true);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.canScrollHorizontally(0);
        dotsIndicator = view.findViewById(R.id.dots_indicator);
        pagerDots = view.findViewById(R.id.pager_dots);
        // Passes the inverse of swipeEnabled, so with the default false the pager is told to
        // disable scrolling and the buttons drive paging.
        viewPager.disableScroll(!swipeEnabled);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        btnNextAndEnd = view.findViewById(R.id.button);
        // mutate() gives this button its own drawable copy, so recolouring it does not change
        // other views that share the background. The cast requires the background to be a
        // GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) btnNextAndEnd.getBackground().mutate();
        gradientDrawable.setColor(getResources().getColor(R.color.c1));
        gradientDrawable.setCornerRadius(Utils.getInstance().convertDpToPixel(12, context));
        btnSkip = view.findViewById(R.id.btnSkip);
        mErrorView = view.findViewById(R.id.error_view_onboard);
        close = (TextView) findViewById(R.id.close_icon);
        onBoardingContainer = (LinearLayout) findViewById(R.id.on_boarding_container);
        setupEvent();
        setViewPagerListener();
        // The shimmer loader shows until observeData gets a SUCCESS or ERROR result.
        showLoading();
        mErrorView.addShimmerLayout(R.layout.on_boarding_loading);
        map = ToolkitSharedPreference.getOnBoardWatchList(context);
        // map_settings is replaced only when a stored map exists. Otherwise it keeps its empty
        // HashMap, so later put calls cannot hit null.
        if (ToolkitSharedPreference.getOnBoardWatchListSettings(context) != null) {
            map_settings = ToolkitSharedPreference.getOnBoardWatchListSettings(context);
        }
    }

    /**
     * Public setup entry. It builds the view model, starts observing its items and keeps the click
     * listener that setViewPagerAdapter hands to each new adapter.
     */
    public void initOnBoardComponent(@NonNull IOnBoardClickListener mChangeScreen) {
        initViewModel(mViewModelStoreOwner);
        observeData();
        this.iOnBoardClickListener = mChangeScreen;
    }

    public void setOnBoardingPermissionListener(OnBoardingPermissionListener mOnBoardingPermissionListener) {
        this.onBoardingPermissionListener = mOnBoardingPermissionListener;
    }

    /**
     * Persists the last watched uid and both watch maps. Calls onPageSelectedData made since the
     * last store are lost if this is not called.
     */
    public void onStoreLastUid() {
        ToolkitSharedPreference.setLastWatchOnBoardingUi(mContext, mLastWatchUid);
        ToolkitSharedPreference.setOnBoardWatchList(mContext, map);
        ToolkitSharedPreference.setOnBoardWatchListSettings(mContext, map_settings);
    }

    /**
     * Resets the stored last uid to empty, so onDefaultPageConfigureUsingLastVisit will not jump
     * on the next load.
     */
    public void onStoredLastUidClear() {
        mLastWatchUid = "";
        ToolkitSharedPreference.setLastWatchOnBoardingUi(mContext, mLastWatchUid);
    }

    /**
     * The result is checked with isEmpty() without a null check, so the preference helper must
     * return a non-null string.
     */
    private String getLastUid() {
        return ToolkitSharedPreference.getLastWatchOnBoardingUi(mContext);
    }

    /**
     * Must be set before data arrives, because observeData and onConfigureData read it on each
     * emission.
     */
    public void setLoadMain(boolean mLoadMain) {
        isLoadMain = mLoadMain;
    }

    public boolean getLoadMain() {
        return isLoadMain;
    }

    public boolean isVersionChanged() {
        return isVersionChanged;
    }

    public void setVersionChanged(boolean versionChanged) {
        isVersionChanged = versionChanged;
    }

    public void setEndButtonClickListener(EndButtonClickListener mEndButtonClickListener) {
        this.mEndButtonClickListener = mEndButtonClickListener;
    }

    /**
     * Handed to each pager adapter when it is built, so set it before the data arrives.
     */
    public void setSimpleCache(SimpleCache mSimpleCache) {
        this.simpleCache = mSimpleCache;
    }

    private void setupEvent() {
        onNextAndEndEvent();
        onSkipEvent();
    }

    private void onSkipEvent() {
        // Index mScreens.size() is one past the last page. ViewPager clamps it to the final index,
        // so skip smooth-scrolls to the last screen.
        btnSkip.setOnClickListener(v -> viewPager.setCurrentItem(mScreens.size(), true));
    }

    /**
     * Does nothing until a page has been configured, since onBoardCustomField is set only by
     * onPageSelectedData. On the last page, or in a single-page flow, it marks the page in
     * map_settings and runs the end logic, but only if an end listener is registered. On other
     * pages, an end-screen flag can end the flow early, and show_next_btn governs advancing.
     */
    private void onNextAndEndEvent() {
        btnNextAndEnd.setOnClickListener(v -> {
            if (onBoardCustomField != null) {
                // Example: with 4 screens on index 3, 3 == 4 - 1, so this branch runs. On index 2
                // the else branch runs.
                if ((viewPagerSize == 1 || viewPager.getCurrentItem() == mScreens.size() - 1)) {
                    if (mEndButtonClickListener != null) {
                        map_settings.put(mScreens.get(viewPager.getCurrentItem()).getScreen().getUid(), true);
                        onEndPageLogic();
                    }
                } else {
                    boolean is_end_screen = onBoardCustomField.isIs_endscreen();
                    if (is_end_screen) {
                        if (mEndButtonClickListener != null) {
                            map_settings.put(mScreens.get(viewPager.getCurrentItem()).getScreen().getUid(), true);
                            onEndPageLogic();
                        }
                    }
                    // The Boolean may be null, so null counts as hidden and the page does not
                    // advance.
                    if (onBoardCustomField.isShow_next_btn() != null && onBoardCustomField.isShow_next_btn()) {
                        if (hasPermission()) {
                            // Second press on a permission page, after the request was already
                            // fired from here. It records the page and moves on.
                            if (isKeyFound()) {
                                map_settings.put(mScreens.get(viewPager.getCurrentItem()).getScreen().getUid(), true);
                                onNextPage();
                            } else {
                                // Recorded before asking, so a later press on this page skips the
                                // request and advances even if the callback has not moved the
                                // pager.
                                isShowPermission.put(viewPager.getCurrentItem(), true);
                                if (permissionType().equalsIgnoreCase("location")) {
                                    onPermissionRequest(onBoardCustomField, mContext);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    onNotificationPermissionRequest(mContext);
                                } else {
                                    map_settings.put(mScreens.get(viewPager.getCurrentItem()).getScreen().getUid(), true);
                                    onNextPage();
                                }
                            }
                        } else {
                            map_settings.put(mScreens.get(viewPager.getCurrentItem()).getScreen().getUid(), true);
                            onNextPage();
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles SUCCESS and ERROR emissions. For SUCCESS, null data ends the flow at once. A
     * non-null list is filtered, sorted and shown, and if nothing survives the flow also ends.
     * Either way the loader is hidden afterwards.
     */
    private void observeData() {
        mOnBoardingViewModel.getOnBoardingItemsFromDb().observe(mLifeCycleOwner, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    // Reset on every emission, because onConfigureData only appends.
                    mScreens = new ArrayList<>();
                    List<DFEOnBoardConvertedModel> onBoardingItems = resource.getData();
                    if (onBoardingItems != null) {
                        if (!onBoardingItems.isEmpty()) {
                            onConfigureData(onBoardingItems);
                            mScreens = OnBoardingUtilsKotlin.removeItemFromList(mScreens, "notification");
                            if (mScreens.size() > 0) {
                                // Ascending by each item's position. Example: positions 3, 1, 2
                                // become 1, 2, 3. Integer.compare avoids the overflow a
                                // subtraction could hit.
                                Collections.sort(mScreens, (item1, item2) -> Integer.compare(item1.getPosition(), item2.getPosition()));
                                setViewPagerAdapter(mScreens);
                                // Resuming at the last visited screen applies only to the main
                                // flow.
                                if (isLoadMain) {
                                    onDefaultPageConfigureUsingLastVisit();
                                }
                                // Dots are hidden for a single screen, or whenever the version
                                // changed.
                                if (mScreens.size() == 1) {
                                    pagerDots.setVisibility(INVISIBLE);
                                } else {
                                    if (isVersionChanged) {
                                        pagerDots.setVisibility(INVISIBLE);
                                    }
                                }
                            } else {
                                Log.e("TAG", "observeData: 1");
                            }
                        } else {
                            Log.e("TAG", "observeData: 2");
                        }
                    } else {
                        onEndFlow();
                    }
                    // Covers both an empty item list and a list whose screens were all filtered
                    // out. Null data already ended the flow above, so onEndFlow runs once per
                    // emission.
                    if (onBoardingItems != null && mScreens.isEmpty()) {
                        onEndFlow();
                    }
                    hideLoading();
                    break;

                // Hides the shimmer first, then passes the error to the base component's handler.
                case ERROR:
                    hideLoading();
                    handleError(resource.getError());
                    break;
            }
        });
    }

    /**
     * Notifies the end listener, if one is set. It is used when there is nothing left to show.
     */
    private void onEndFlow() {
        if (mEndButtonClickListener != null) {
            mEndButtonClickListener.onEndButtonClicked();
        }
    }

    /**
     * Appends qualifying screens to mScreens, walking every item and every screen inside it. Null
     * screens, screens without template fields and screens whose custom field has no os value are
     * skipped. A kept screen's os must equal "android" or "both", ignoring case; any other value
     * is dropped.
     */
    private void onConfigureData(List<DFEOnBoardConvertedModel> onBoardingItems) {
        if (!onBoardingItems.isEmpty()) {
            if (isVersionChanged) {
                if (map == null) {
                    map = new HashMap<>();
                }
                // These marks are stored in map, so onStoreLastUid persists them too.
                map.put(dev, true);
                map.put(prod, true);
                map.put(preview, true);
            }
            for (int i = 0; i < onBoardingItems.size(); i++) {
                List<Screens> mData = onBoardingItems.get(i).getScreens();
                for (int j = 0; j < mData.size(); j++) {
                    if (mData.get(j) != null) {
                        Screens mScreen = mData.get(j);
                        if (mScreen.getScreen() != null) {
                            Screen screen = mScreen.getScreen();
                            if (screen.getTemplateFields() != null) {

                                boolean isPermission = false;
                                try {
                                    // Parses the template fields' string form. A parse failure or
                                    // a missing key leaves isPermission false, because optBoolean
                                    // returns false for an absent value.
                                    JSONObject mCustomField = new JSONObject(screen.getTemplateFields().toString());
                                    isPermission = mCustomField.optBoolean("is_permission");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                OnBoardCustomField onBoardCustomField = OnBoardingUtils.getOnBoardCustomField(screen.getTemplate_fields());
                                if (onBoardCustomField != null && onBoardCustomField.getOs() != null) {
                                    // A screen is shown unless it is already watched, or it is one of the
                                    // fixed screens and the version has changed
                                    boolean isNotContains = true;
                                    // Uids are matched ignoring case. A matching entry counts as
                                    // watched only if its value is true; a false value lets the
                                    // loop continue. Example: map {"a": true} drops screen "a" and
                                    // keeps screen "b".
                                    if (map != null) {
                                        for (Map.Entry<String, Boolean> mWatchList : map.entrySet()) {
                                            String key = mWatchList.getKey();
                                            Boolean value = mWatchList.getValue();
                                            if (key.equalsIgnoreCase(mScreen.getScreen().getUid())) {
                                                if (value) {
                                                    isNotContains = false;
                                                    break;
                                                }
                                            } else {
                                                if (isVersionChanged) {
                                                    if (prod.equalsIgnoreCase(mScreen.getScreen().getUid())
                                                            || preview.equalsIgnoreCase(mScreen.getScreen().getUid())
                                                            || dev.equalsIgnoreCase(mScreen.getScreen().getUid())
                                                    ) {
                                                        isNotContains = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // With no stored map, every screen counts as unwatched.
                                        isNotContains = true;
                                    }

                                    // In the main flow, whether the version changed or not, a
                                    // screen is added whenever isNotContains is true.
                                    if (isLoadMain) {
                                        if (onBoardCustomField.getOs().equalsIgnoreCase("android")) {
                                            if (isVersionChanged) {
                                                if (isNotContains && !isPermission) {
                                                    mScreens.add(mScreen);
                                                } else if (isNotContains) {
                                                    mScreens.add(mScreen);
                                                }
                                            } else if (isNotContains) {
                                                mScreens.add(mScreen);
                                            }
                                        }
                                        if (onBoardCustomField.getOs().equalsIgnoreCase("both")) {
                                            if (isVersionChanged) {
                                                if (isNotContains && !isPermission) {
                                                    mScreens.add(mScreen);
                                                } else if (isNotContains) {
                                                    mScreens.add(mScreen);
                                                }
                                            } else if (isNotContains) {
                                                mScreens.add(mScreen);
                                            }
                                        }
                                    } else {
                                        // Reads the persisted settings, not the in-memory
                                        // map_settings. Presses not yet saved through
                                        // onStoreLastUid do not count here.
                                        if (ToolkitSharedPreference.getOnBoardWatchListSettings(mContext) != null
                                                && ToolkitSharedPreference.getOnBoardWatchListSettings(mContext).containsKey(mScreen.getScreen().getUid())) {
                                            if (onBoardCustomField.getOs().equalsIgnoreCase("android")) {
                                                // Uses the parsed field's is_permission flag, not
                                                // the isPermission value read from the JSON above.
                                                if (!onBoardCustomField.isIs_permission()) {
                                                    mScreens.add(mScreen);
                                                }
                                            }
                                            if (onBoardCustomField.getOs().equalsIgnoreCase("both")) {
                                                if (!onBoardCustomField.isIs_permission()) {
                                                    mScreens.add(mScreen);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with 3 pages on index 2, 2 + 1 == 3, so the last page shows buttonText. Earlier
     * pages show the "next" string.
     */
    private void hideButton() {
        if (viewPagerSize == viewPager.getCurrentItem() + 1) {
            btnNextAndEnd.setText(buttonText);
        } else {
            btnNextAndEnd.setText(mContext.getString(R.string.next));
        }
    }

    private void setViewPagerListener() {
        // ViewPager dispatches onPageScrolled on every scroll step and when it lays out a page, so
        // page configuration is triggered from there. onPageSelectedData ignores repeats for the
        // same page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("TAG", "onPageScrolled: " + positionOffset);
                Log.e("TAG", "onPageScrolledX: " + positionOffsetPixels);
                hideMargin(position);
                // Uses getCurrentItem() rather than position, because during a drag position is
                // the left-hand page, not the selected one.
                onPageSelectedData(viewPager.getCurrentItem());
            }

            @Override
            public void onPageSelected(int position) {
                // Only moves the dot highlight. The button setup happens through onPageScrolled.
                onBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up the stored uid in mScreens. When no match is found (-1), the pager stays on the
     * first page. The jump is not animated.
     */
    private void onDefaultPageConfigureUsingLastVisit() {
        String uid = getLastUid();
        if (!uid.isEmpty()) {
            int mCheckPosition = isCheckDefaultPosition(uid, mScreens);
            if (mCheckPosition != -1) {
                viewPager.setCurrentItem(mCheckPosition);
            }
        }
    }

    /**
     * Order matters. onBoardCustomField must be parsed before the button setup reads it. The end
     * button is configured before the next button, because onConfigureStartButton checks
     * isEndButtonVisible, and next-button styling wins on pages that set both.
     */
    private void onPageSelectedData(int position) {
        if (mCurrentPosition != position) {
            onBoardCustomField = OnBoardingUtils.getOnBoardCustomField(mScreens.get(position).getScreen().getTemplate_fields());
            onConfigureEndButton();
            onConfigureStartButton();
            onSkipButtonConfiguration();
            onWatchList(position);
            mCurrentPosition = viewPager.getCurrentItem();
        }
    }

    /**
     * Marks the page before the current one as watched, never the current one, so the first page
     * is recorded only after the user moves past it. Example: arriving at index 2 stores the uid
     * at index 1. An existing false entry is left unchanged.
     */
    private void onWatchList(int position) {
        if (position > 0) {
            mLastWatchUid = mScreens.get(position - 1).getScreen().getUid();
            if (!mLastWatchUid.isEmpty()) {
                if (map == null) {
                    map = new HashMap<>();
                }
                if (!map.containsKey(mLastWatchUid)) {
                    map.put(mLastWatchUid, true);
                }
            }
        }
    }

    private void hideMargin(int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        getResources().getDimension(R.dimen.dp_16);
        float density = getResources().getDisplayMetrics().density;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Linear search that returns the first index whose non-empty uid equals mLastVisitUid,
     * ignoring case. Null entries are skipped, and it returns -1 when nothing matches. Example:
     * uids ["x", "y"] and "Y" give 1.
     */
    private int isCheckDefaultPosition(String mLastVisitUid, List<Screens> mData) {
        if (!mData.isEmpty()) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) != null && mData.get(i).getScreen() != null) {
                    if (mData.get(i).getScreen().getUid() != null) {
                        if (!mData.get(i).getScreen().getUid().isEmpty()) {
                            if (mData.get(i).getScreen().getUid().equalsIgnoreCase(mLastVisitUid)) {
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
     * The context must be a FragmentActivity for the fragment manager. Any exception, including a
     * failed cast, is caught and printed, which leaves the old adapter and viewPagerSize in place.
     */
    private void setViewPagerAdapter(List<Screens> mScreens) {
        this.data = mScreens;
        if (mScreens == null) {
            return;
        }
        try {
            customPagerAdapter = new CustomPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), mScreens, iOnBoardClickListener);
            customPagerAdapter.setSimpleCache(simpleCache);
            viewPager.setAdapter(customPagerAdapter);
            // The dots must exist before index 0 is highlighted. The pager starts at 0, and later
            // page changes move the highlight through onBottomDots.
            setupPagerIndicatorDots(mScreens);
            ivArrayDotsPager[0].setImageResource(R.drawable.on_boarding_selected_dots);
            viewPagerSize = mScreens.size();
            hideMargin(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The end button is shown only for an end-screen page that has end settings with a button
     * colour. Pages that are not end screens hide it and clear isEndButtonVisible.
     */
    private void onConfigureEndButton() {
        if (onBoardCustomField != null) {
            boolean is_end_screen = onBoardCustomField.isIs_endscreen();
            if (is_end_screen) {
                if (onBoardCustomField.getEnd_screen_stg() != null) {
                    if (onBoardCustomField.getEnd_screen_stg().getBtn_color() != null && !onBoardCustomField.getEnd_screen_stg().getBtn_color().isEmpty()) {
                        // Color.parseColor throws IllegalArgumentException on strings it cannot
                        // read. That is caught here, and the title below is still applied.
                        try {
                            if (onBoardCustomField.getEnd_screen_stg() != null) {
                                if (onBoardCustomField.getEnd_screen_stg().getBtn_color() != null && !onBoardCustomField.getEnd_screen_stg().getBtn_color().isEmpty()) {
                                    btnNextAndEnd.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(onBoardCustomField.getEnd_screen_stg().getBtn_color())));
                                }
                                if (onBoardCustomField.getEnd_screen_stg().getBtn_txt_color() != null && !onBoardCustomField.getEnd_screen_stg().getBtn_txt_color().isEmpty()) {
                                    btnNextAndEnd.setTextColor(ColorStateList.valueOf(Color.parseColor(onBoardCustomField.getEnd_screen_stg().getBtn_txt_color())));
                                }
                                btnNextAndEnd.setEnabled(true);
                                btnNextAndEnd.setVisibility(VISIBLE);
                                isEndButtonVisible = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A null title leaves the current text unchanged; an empty title clears it.
                    if (onBoardCustomField.getEnd_screen_stg().getTitle() != null) {
                        if (!onBoardCustomField.getEnd_screen_stg().getTitle().isEmpty()) {
                            btnNextAndEnd.setText(onBoardCustomField.getEnd_screen_stg().getTitle());
                        } else {
                            btnNextAndEnd.setText("");
                        }
                    }
                } else {
                    btnNextAndEnd.setVisibility(GONE);
                    isEndButtonVisible = false;
                }
            } else {
                btnNextAndEnd.setVisibility(GONE);
                isEndButtonVisible = false;
            }
        } else {
            btnNextAndEnd.setVisibility(GONE);
            isEndButtonVisible = false;
        }
    }

    /**
     * Shows and styles the button from the next-button settings when show_next_btn is true.
     * Otherwise it hides the button only if the end button is not visible, so end-screen pages
     * keep their button.
     */
    private void onConfigureStartButton() {
        if (onBoardCustomField != null) {
            if (onBoardCustomField.isShow_next_btn() != null) {
                if (onBoardCustomField.isShow_next_btn()) {
                    btnNextAndEnd.setVisibility(VISIBLE);
                    if (onBoardCustomField.getNext_btn() != null) {
                        if (onBoardCustomField.getNext_btn().getBtn_color() != null && !onBoardCustomField.getNext_btn().getBtn_color().isEmpty()) {
                            btnNextAndEnd.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(onBoardCustomField.getNext_btn().getBtn_color())));
                        }
                        if (onBoardCustomField.getNext_btn().getBtn_txt_color() != null && !onBoardCustomField.getNext_btn().getBtn_txt_color().isEmpty()) {
                            btnNextAndEnd.setTextColor(ColorStateList.valueOf(Color.parseColor(onBoardCustomField.getNext_btn().getBtn_txt_color())));
                        }
                        if (onBoardCustomField.getNext_btn().getTitle() != null) {
                            if (!onBoardCustomField.getNext_btn().getTitle().isEmpty()) {
                                btnNextAndEnd.setText(onBoardCustomField.getNext_btn().getTitle());
                            } else {
                                btnNextAndEnd.setText("");
                            }
                        }
                        btnNextAndEnd.setEnabled(true);
                    } else {
                        if (!isEndButtonVisible) {
                            btnNextAndEnd.setVisibility(GONE);
                        }
                    }
                } else {
                    if (!isEndButtonVisible) {
                        btnNextAndEnd.setVisibility(GONE);
                    }
                }
            } else {
                if (!isEndButtonVisible) {
                    btnNextAndEnd.setVisibility(GONE);
                }
            }
        } else {
            if (!isEndButtonVisible) {
                btnNextAndEnd.setVisibility(GONE);
            }
        }
    }

    /**
     * Skip is visible only when show_skip is exactly true. Null or false hides it.
     */
    private void onSkipButtonConfiguration() {
        if (onBoardCustomField != null) {
            if (onBoardCustomField.isShow_skip() != null) {
                if (onBoardCustomField.isShow_skip()) {
                    btnSkip.setVisibility(VISIBLE);
                } else {
                    btnSkip.setVisibility(GONE);
                }
            } else {
                btnSkip.setVisibility(GONE);
            }
        } else {
            btnSkip.setVisibility(GONE);
        }
    }

    /**
     * The button stays invisible and disabled until a page's settings enable it. hideLoading does
     * not bring it back.
     */
    private void showLoading() {
        mErrorView.setVisibility(VISIBLE);
        onBoardingContainer.setVisibility(GONE);
        mErrorView.showShimmerLoader();
        onButtonInVisible();
    }

    private void onButtonInVisible() {
        btnNextAndEnd.setVisibility(INVISIBLE);
        btnNextAndEnd.setEnabled(false);
    }

    private void hideLoading() {
        mErrorView.setVisibility(GONE);
        onBoardingContainer.setVisibility(VISIBLE);
        mErrorView.hideProgressLoader();
    }

    /**
     * Called from the button handler and from the permission callbacks. A page without a visible
     * next button never advances from here.
     */
    private void onNextPage() {
        if (onBoardCustomField.isShow_next_btn() != null && onBoardCustomField.isShow_next_btn()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Same two-step pattern as the next button. The first press on a location or notification page
     * records the page and asks. A later press, or a page without a permission, ends the flow.
     */
    private void onEndPageLogic() {
        if (hasPermission()) {
            if (isKeyFound()) {
                onEndPage();
            } else {
                isShowPermission.put(viewPager.getCurrentItem(), true);
                if (permissionType().equalsIgnoreCase("location")) {
                    onPermissionRequest(onBoardCustomField, mContext);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onNotificationPermissionRequest(mContext);
                } else {
                    onEndPage();
                }
            }
        } else {
            onEndPage();
        }
    }


    /**
     * Acts only on end-screen pages, so permission callbacks that call it on ordinary pages do
     * nothing. It saves state, clears the saved last uid so the next load starts fresh, and
     * notifies the end listener. The button-handler callers check that the listener is set.
     */
    private void onEndPage() {
        if (onBoardCustomField.isIs_endscreen()) {
            // The store must come first. Clearing afterwards overwrites only the uid, while the
            // watch maps stay saved.
            onStoreLastUid();
            onStoredLastUidClear();
            mEndButtonClickListener.onEndButtonClicked();
        }
    }

    /**
     * Requests coarse and fine location together. The callback does not read the report: it
     * reports "location" to the permission listener and moves the flow on after every check.
     * onEndPage then finishes the flow if the current page is an end screen.
     */
    private void onLocationPermissionRequest(Context mContext) {

        Dexter.withContext(mContext)
                .withPermissions(locationPermission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (onBoardingPermissionListener != null) {
                            onBoardingPermissionListener.onPermissionGranted("location");
                        }
                        onNextPage();
                        onEndPage();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> list,
                            PermissionToken permissionToken
                    ) {
                        // Continuing the request lets the system dialog appear without a custom
                        // rationale screen.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Both outcomes move the flow on. The listener receives the full POST_NOTIFICATIONS permission
     * string, not "notification".
     */
    private void onNotificationPermissionRequest(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(mContext)
                    .withPermission(notificationPermission)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            gotoNextPage();
                            if (onBoardingPermissionListener != null) {
                                onBoardingPermissionListener.onPermissionGranted(notificationPermission);
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            gotoNextPage();
                            if (onBoardingPermissionListener != null) {
                                onBoardingPermissionListener.onPermissionDenied(notificationPermission);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(
                                PermissionRequest permissionRequest,
                                PermissionToken permissionToken
                        ) {

                            permissionToken.continuePermissionRequest();
                        }
                    })
                    .check();
        }
    }

    /**
     * Public entry that always starts the location request. It is used for pages whose permission
     * is "location".
     */
    public void onPermissionRequest(@Nullable OnBoardCustomField mOnBoardCustomField, Context mContext) {
        onLocationPermissionRequest(mContext);
    }

    /**
     * Moves to the next page, then runs the end-screen check. This is the same pair the location
     * callback runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void gotoNextPage() {
        onNextPage();
        onEndPage();
    }

    /**
     * True only when a custom field with an os value names "location" or "notification" as its
     * permission, ignoring case. Any other value counts as no permission.
     */
    private boolean hasPermission() {
        if (onBoardCustomField != null) {
            if (onBoardCustomField.getOs() != null) {
                if (onBoardCustomField.getPermission() != null) {
                    if (!onBoardCustomField.getPermission().isEmpty()) {
                        if (onBoardCustomField.getPermission().equalsIgnoreCase("location") || onBoardCustomField.getPermission().equalsIgnoreCase("notification")) {
                            return true;
                        } else return false;
                    } else return false;
                } else return false;
            } else return false;
        } else return false;
    }

    /**
     * Returns "" instead of null, so callers can call equalsIgnoreCase on the result directly.
     */
    private String permissionType() {
        if (onBoardCustomField != null) {
            if (onBoardCustomField.getOs() != null) {
                if (onBoardCustomField.getPermission() != null) {
                    if (!onBoardCustomField.getPermission().isEmpty()) {
                        return onBoardCustomField.getPermission();
                    } else return "";
                } else return "";
            } else return "";
        } else return "";
    }

    /**
     * True when isShowPermission has any entry for the current index, whatever its value. It is
     * the same as a containsKey check.
     */
    private boolean isKeyFound() {
        boolean isShowable = false;
        int mCurrentPos = viewPager.getCurrentItem();
        for (Map.Entry<Integer, Boolean> mWatchList : isShowPermission.entrySet()) {
            int key = mWatchList.getKey();
            Boolean value = mWatchList.getValue();
            if (key == mCurrentPos) {
                isShowable = true;
                break;
            }
        }
        return isShowable;
    }

    /**
     * Position must be within the dot array, which has one dot per screen from the last adapter
     * build.
     */
    private void onBottomDots(int position) {
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i].setImageResource(R.drawable.on_boarding_un_selected_dots);
        }
        ivArrayDotsPager[position].setImageResource(R.drawable.on_boarding_selected_dots);
    }

    /**
     * Removes the previous dots from the container, then adds one dot per screen, all unselected.
     * The 8-unit margins are raw pixels, not dp. Tapping a dot only sets its alpha and does not
     * change the page.
     */
    private void setupPagerIndicatorDots(List<Screens> mScreens) {
        if (ivArrayDotsPager != null) {
            for (ImageView dot : ivArrayDotsPager) {
                pagerDots.removeView(dot);
            }
        }
        ivArrayDotsPager = new ImageView[mScreens.size()];
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.on_boarding_un_selected_dots);
            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setAlpha(1);
                }
            });
            pagerDots.addView(ivArrayDotsPager[i]);
            pagerDots.bringToFront();
        }
    }
}
