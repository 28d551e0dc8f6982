package com.vellator.dfe.pacerstoolkit.components.tabbar.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.menu.repo.MenuRepository;
import com.vellator.dfe.pacerstoolkit.components.menu.viewmodel.MenuViewModel;
import com.vellator.dfe.pacerstoolkit.components.menu.viewmodel.MenuViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.tabbar.interactor.ITabBarInteractor;
import com.vellator.dfe.pacerstoolkit.components.tabbar.model.TabBarFragmentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tab strip of a hub screen. It loads the items of one DFE menu and hands them to the
 * component listener; the host turns them into TabBarFragmentModels and gives them back through
 * setFragmentList. The view then shows one tab per model and, below the strip, the fragment of the
 * selected tab. Fragments go into the host fragment's child fragment manager, or the activity's
 * when no fragment was given.
 */
public class TabBarView extends BaseComponent {

    /**
     * Argument under which each tab fragment gets the player name set through setPlayerNameForFeed.
     */
    private static final String PLAYER_NAME = "PLAYER_NAME";

    private TabLayout mTabLayout;
    private Fragment mHostFragment;
    private MenuViewModel mMenuViewModel;
    private ITabBarInteractor mTabBarInteractor;
    private String mPlayerName;
    private List<TabBarFragmentModel> mFragmentList = new ArrayList<>();

    private final TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showFragment(tab.getPosition());
            TabBarFragmentModel model = mFragmentList.get(tab.getPosition());
            HashMap<String, Object> properties = new HashMap<>();
            properties.put(PropertyName.NAME.toString(), model.getTabName());
            if (model.getMenuItem() != null) {
                properties.put(PropertyName.LINK.toString(), model.getMenuItem().getInternal_link_url());
            }
            triggerEvent(EventName.TABBAR_MENU, properties);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public TabBarView(@NonNull Context context) {
        this(context, null);
    }

    public TabBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab_bar, this, true);
        mTabLayout = view.findViewById(R.id.tab_bar_layout);
    }

    /**
     * For a tab bar inside a fragment's layout: the tabs go into the fragment's child fragment
     * manager. Call it once the fragment's view exists; it loads the menu at once.
     */
    public void initComponent(Fragment fragment, String menuKey) {
        mHostFragment = fragment;
        initLifeCycleOwner(fragment);
        initViewModel(menuKey);
        fetchTeamMenu(menuKey);
    }

    /**
     * For a tab bar of an activity (or loading a menu only): the tabs go into the activity's
     * fragment manager. It loads the menu at once.
     */
    public void initComponent(String menuKey) {
        initViewModel(menuKey);
        fetchTeamMenu(menuKey);
    }

    /**
     * One view model per owner and menu key; a new observation replaces the earlier ones of the same
     * owner, so a repeated init reports each load once.
     */
    private void initViewModel(String menuKey) {
        mMenuViewModel = new ViewModelProvider(mViewModelStoreOwner, new MenuViewModelFactory(
                (Application) mContext.getApplicationContext(), new MenuRepository(mContext))).get(menuKey, MenuViewModel.class);
        mMenuViewModel.getMenuItemListLiveData().removeObservers(mLifeCycleOwner);
        mMenuViewModel.getMenuItemListLiveData().observe(mLifeCycleOwner, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    if (iComponentListener != null) {
                        iComponentListener.onComponentLoadSuccess(resource.getData());
                    }
                    break;
                case ERROR:
                    if (iComponentListener != null) {
                        iComponentListener.onComponentLoadError(resource.getError());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Loads the items of the menu with this key again; the listener gets them, sorted by position.
     */
    public void fetchTeamMenu(String menuKey) {
        mMenuViewModel.fetchMenuItemList(menuKey);
    }

    public void setTabBarInteractor(ITabBarInteractor tabBarInteractor) {
        this.mTabBarInteractor = tabBarInteractor;
    }

    /**
     * Handed to every tab fragment shown from now on, as its PLAYER_NAME argument.
     */
    public void setPlayerNameForFeed(String playerName) {
        this.mPlayerName = playerName;
    }

    /**
     * Shows one tab per model, in list order, and the first tab's fragment. A DISABLED tab is shown
     * but cannot be selected.
     */
    public void setFragmentList(List<TabBarFragmentModel> fragmentList) {
        mFragmentList = new ArrayList<>(fragmentList);
        mTabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        mTabLayout.removeAllTabs();
        for (TabBarFragmentModel model : mFragmentList) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(model.getTabName());
            mTabLayout.addTab(tab, false);
            if (model.getDisplayStatus() == DisplayStatus.DISABLED) {
                tab.view.setEnabled(false);
                tab.view.setAlpha(0.4f);
            }
        }
        mTabLayout.addOnTabSelectedListener(mTabSelectedListener);
        setVisibility(VISIBLE);
        if (!mFragmentList.isEmpty()) {
            mTabLayout.selectTab(mTabLayout.getTabAt(0));
        }
    }

    /**
     * Selects the tab at the position, first showing the given models when a list is passed. A
     * position outside the tabs changes nothing.
     */
    public void manageTabBarOrder(@Nullable List<TabBarFragmentModel> fragmentList, int position) {
        if (fragmentList != null) {
            setFragmentList(fragmentList);
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null && mFragmentList.get(position).getDisplayStatus() != DisplayStatus.DISABLED) {
            tab.select();
        }
    }

    private void showFragment(int position) {
        TabBarFragmentModel model = mFragmentList.get(position);
        Fragment fragment = model.getFragment();
        if (!TextUtils.isEmpty(mPlayerName) && !fragment.isAdded()) {
            Bundle arguments = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            arguments.putString(PLAYER_NAME, mPlayerName);
            fragment.setArguments(arguments);
        }
        FragmentManager fragmentManager = mHostFragment != null ? mHostFragment.getChildFragmentManager()
                : ((FragmentActivity) mContext).getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.tab_bar_container, fragment).commitAllowingStateLoss();
        if (mTabBarInteractor != null) {
            mTabBarInteractor.onCurrentFragmentSelected(model, position);
        }
    }
}
