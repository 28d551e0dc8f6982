/*
 * A header bar that swaps one of several inflated layouts into a frame container according to the
 * HeaderMode passed to setHeaderMode, then wires the calendar, profile, center logo and arena
 * title views to this class's single click handler. Game-style modes also start an embedded
 * ScoreCardView with ids read from ToolkitSharedPreference, and its listener callbacks route
 * through checkForScorecardVisibility to switch between the scorecard and the logo group. Public
 * setters adjust visibility, alpha, enabled state, text and colors of the menu views, but only
 * after a mode has inflated them. The hosting Context must be an Activity that is also a
 * ViewModelStoreOwner, because both casts are made on it.
 */
package com.vellator.dfe.pacerstoolkit.components.headerview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.card.MaterialCardView;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.schedule.DFECurrentTeamScheduleCallback;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMenu;
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMode;
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderMenuClickListener;
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderScorecardClickListener;
import com.vellator.dfe.pacerstoolkit.components.scorecard.listener.IScoreCardListener;
import com.vellator.dfe.pacerstoolkit.components.scorecard.ui.ScoreCardView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Common header view which contains calender section, profile section and logo icon.
 * The content is configured through {@link HeaderMode}.
 **/

public class HeaderView extends BaseComponent implements View.OnClickListener {

    private ConstraintLayout constraintLayout;
    /**
     * Set by onDefaultViewInit on each layout inflation; null until setHeaderMode has inflated a
     * layout that contains these ids.
     */
    public AppCompatTextView tvProfileLabel, tvCalenderLabel;
    /**
     * Stored before the mode-specific setup runs, so initGameViews and checkForScorecardVisibility
     * can read the mode that is being applied.
     */
    private HeaderMode mHeaderMode;
    private HeaderMenuClickListener mHeaderMenuClickListener;
    private HeaderScorecardClickListener mHeaderScorecardClickListener;
    private FrameLayout flContainer;
    private ScoreCardView mScorecardView;
    /**
     * Set to true by the isGameAvailable callback when the schedule query completes.
     */
    private boolean isGetScorecardCallCompleted = false;
    /**
     * Holds the result of the last completed schedule query, as reported by isGameAvailable.
     */
    private boolean isGameAvail = false;
    /**
     * When false, setHeaderMode(GAME) inflates nothing, so the caller must set it before choosing
     * GAME mode.
     */
    private boolean mAutoUpdateScoreCard = true;
    /**
     * Logo group shown whenever the scorecard is hidden; setScoreCardVisibility keeps the two
     * mutually exclusive.
     */
    private Group mLogoGroup;
    private View mainHeaderParent;
    private MaterialCardView ivRoundedCenterImage;
    private AppCompatImageView ivCenterLogo;
    /**
     * Used for preferences, colors and the Activity and ViewModelStoreOwner casts, so it must be
     * the hosting Activity.
     */
    private Context mContext;

    /**
     * view of calendar on header view
     */
    public AppCompatTextView tvCalendar;
    /**
     * View for the user profile(account) on header view section
     */
    public AppCompatTextView tvProfile;

    /**
     * View for the pacers arena section on header view
     */
    public AppCompatTextView tvArenaTitle;

    /**
     * All three constructors reach initView, so the base header layout is always inflated into
     * this view.
     */
    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes the attributes and style to BaseComponent before inflating the base layout.
     */
    public HeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    /**
     * Inflates the base header with this view as its attached parent and keeps the two views that
     * later methods depend on. flContainer receives each mode's layout, and mainHeaderParent
     * carries the background and alpha changes.
     */
    private void initView(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.header_view, this, true);
        mainHeaderParent = view.findViewById(R.id.main_header_Parent);
        flContainer = view.findViewById(R.id.fl_container);
    }

    public void setHeaderMenuClickListener(HeaderMenuClickListener headerMenuClickListener) {
        this.mHeaderMenuClickListener = headerMenuClickListener;
    }

    /**
     * Initialize each header mode in the header view.
     *
     * @param mode is an enum constant type of HeaderMode.
     */
    public void setHeaderMode(@NonNull HeaderMode mode) {
        this.mHeaderMode = mode;
        switch (mode) {
            case TEAM:
                getTeam();
                Log.d("HeaderView Mode ", "Team");
                break;
            case HOME:
                getHome();
                Log.d("HeaderView Mode ", "Home");
                break;
            case ARENA:
                getArena();
                Log.d("HeaderView Mode ", "Arena");
                break;
            case GAME:
                getGame();
                Log.d("HeaderView Mode ", "Game");
                break;
            case FULL_SHOT:
                getFullShot();
                break;
            case OFF_SEASON:
                getOffSeason();
                break;
            case GAME_WITH_STATIC_SCORECARD:
                getGameWithStaticScorecard();
                break;
        }
    }

    /**
     * Same game layout as GAME, but the scorecard is started through initStaticScoreCardView. That
     * path ignores mAutoUpdateScoreCard.
     */
    private void getGameWithStaticScorecard() {
        initGameViews();
        initStaticScoreCardView();
    }

    /**
     * Starts the scorecard with the stored pacers, league, year and season ids. Every load, live
     * update or error callback is funneled through checkForScorecardVisibility, and clicks are
     * forwarded to the scorecard click listener when one is set. The only difference from
     * initScoreCardView is the final boolean argument, false here.
     */
    private void initStaticScoreCardView() {
        mScorecardView.initComponent((ViewModelStoreOwner) mContext,
                ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getLeagueId(mContext),
                ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getSeasonId(mContext),
                true, new IScoreCardListener() {
                    @Override
                    public void onScoreCardClicked(DFEGameDetailModel dfeGameDetailModel, GameScheduleModel scheduleModel) {
                        if (mHeaderScorecardClickListener != null) {
                            mHeaderScorecardClickListener.onScoreCardClick(dfeGameDetailModel, scheduleModel);
                        }
                    }

                    @Override
                    public void onScoreCardLiveUpdate(DFEGameDetailModel dfeGameDetailModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardScheduleModelSuccess(GameScheduleModel gameScheduleModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardGameDetailModelSuccess(DFEGameDetailModel dfeGameDetailModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                        checkForScorecardVisibility(false);
                    }
                }, true, false);
    }

    /**
     * Uses the game layout without starting the scorecard. Because mHeaderMode is OFF_SEASON,
     * initGameViews leaves the logo group visible, and the menus are shown and enabled with a
     * yellow stroke on the center image.
     */
    private void getOffSeason() {
        initGameViews();
        onTeamVisibility(true);
        ivRoundedCenterImage.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.pacers_yellow)));
    }

    /**
     * Returns the current header view mode type.
     *
     * @return Mode of type HeaderMode
     * see {@link HeaderMode}
     */
    public HeaderMode getHeaderMode() {
        return mHeaderMode;
    }

    public void setAutoUpdateScoreCard(boolean autoUpdate) {
        this.mAutoUpdateScoreCard = autoUpdate;
    }

    /**
     * Does nothing until a layout has bound tvProfile. Hiding makes the views INVISIBLE, so the
     * header keeps its spacing, and it also turns off their clickability.
     */
    public void setHideAccountMenu(boolean isHide) {
        if (tvProfile != null) {
            tvProfile.setVisibility((isHide) ? View.INVISIBLE : View.VISIBLE);
            tvProfile.setClickable(!isHide);
            tvProfileLabel.setVisibility((!isHide) ? View.VISIBLE : View.INVISIBLE);
            tvProfileLabel.setClickable(!isHide);
        }
    }

    /**
     * If auto-update is off, nothing happens. The container keeps its previous layout and the view
     * fields keep their previous bindings.
     */
    private void getGame() {
        if (mAutoUpdateScoreCard) {
            initGameViews();
            initScoreCardView();
        }
    }

    /**
     * Replaces the container content with the game layout and binds the shared menu views plus the
     * center image, logo group and scorecard. The logo group is hidden for every mode except
     * OFF_SEASON. For OFF_SEASON it stays visible, because no scorecard is started in that mode.
     * Lookups go through the container returned by getInflaterLayout, which finds the ids among
     * its descendants.
     */
    private void initGameViews() {
        View view = getInflaterLayout(R.layout.header_game_layout);
        onDefaultViewInit(view);
        ivRoundedCenterImage = view.findViewById(R.id.iv_rounded_center_image);
        constraintLayout = view.findViewById(R.id.home_team_container);
        ivCenterLogo = view.findViewById(R.id.iv_center_logo);
        mLogoGroup = view.findViewById(R.id.group_logo);
        if (mHeaderMode != HeaderMode.OFF_SEASON) {
            mLogoGroup.setVisibility(View.GONE);
        }
        mScorecardView = view.findViewById(R.id.view_scorecard);
        ivRoundedCenterImage.setOnClickListener(this);
        onDefaultEventInit();
    }

    /**
     * Hide the scorecard view in the screen and showing the center logo instead.
     */
    public void hideScorecard() {
        mScorecardView.setVisibility(View.GONE);
        ivCenterLogo.setVisibility(View.VISIBLE);
        setEnableMode(HeaderMenu.PACER, true);
    }

    /**
     * Same wiring as initStaticScoreCardView, except that the final boolean argument is true. Used
     * by GAME, HOME and TEAM.
     */
    public void initScoreCardView() {
        mScorecardView.initComponent((ViewModelStoreOwner) mContext,
                ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getLeagueId(mContext),
                ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getSeasonId(mContext),
                true, new IScoreCardListener() {
                    @Override
                    public void onScoreCardClicked(DFEGameDetailModel dfeGameDetailModel, GameScheduleModel scheduleModel) {
                        if (mHeaderScorecardClickListener != null) {
                            mHeaderScorecardClickListener.onScoreCardClick(dfeGameDetailModel, scheduleModel);
                        }
                    }

                    @Override
                    public void onScoreCardLiveUpdate(DFEGameDetailModel dfeGameDetailModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardScheduleModelSuccess(GameScheduleModel gameScheduleModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardGameDetailModelSuccess(DFEGameDetailModel dfeGameDetailModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                        checkForScorecardVisibility(false);
                    }
                }, true, true);
    }

    /**
     * Passes the same arguments as initStaticScoreCardView, and is used only by FULL_SHOT mode.
     */
    private void initScoreCardViewForFullShot() {
        mScorecardView.initComponent((ViewModelStoreOwner) mContext,
                ToolkitSharedPreference.getPacersId(mContext), ToolkitSharedPreference.getLeagueId(mContext),
                ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getSeasonId(mContext),
                true, new IScoreCardListener() {
                    @Override
                    public void onScoreCardClicked(DFEGameDetailModel dfeGameDetailModel, GameScheduleModel scheduleModel) {
                        if (mHeaderScorecardClickListener != null) {
                            mHeaderScorecardClickListener.onScoreCardClick(dfeGameDetailModel, scheduleModel);
                        }
                    }

                    @Override
                    public void onScoreCardLiveUpdate(DFEGameDetailModel dfeGameDetailModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardScheduleModelSuccess(GameScheduleModel gameScheduleModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardGameDetailModelSuccess(DFEGameDetailModel dfeGameDetailModel) {
                        checkForScorecardVisibility(true);
                    }

                    @Override
                    public void onScoreCardError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                        checkForScorecardVisibility(false);
                    }
                }, true, false);
    }

    /**
     * Chooses the final visibility from the mode. GAME follows the callback's result. OFF_SEASON
     * always hides. In any other mode, the stored hide-scorecard preference forces the scorecard
     * hidden. For example, with a HOME header and the preference set, a successful load still
     * leaves the logo showing.
     */
    private void checkForScorecardVisibility(boolean isScoreCardVisible) {
        if (mHeaderMode == HeaderMode.GAME) {
            setScoreCardVisibility(isScoreCardVisible);
        } else if (mHeaderMode == HeaderMode.OFF_SEASON) {
            setScoreCardVisibility(false);
        } else if (ToolkitSharedPreference.isScoreCardHide(mContext)) {
            setScoreCardVisibility(false);
        } else {
            setScoreCardVisibility(isScoreCardVisible);
        }
    }

    /**
     * Skips silently when either view is unbound, as in ARENA mode right after construction.
     * Otherwise the scorecard and logo group always take opposite states, with GONE removing the
     * hidden one from the layout.
     */
    public void setScoreCardVisibility(boolean isScoreCardVisible) {
        Log.d("Scorcard visibility ", String.valueOf(isScoreCardVisible));

        if (mLogoGroup != null && mScorecardView != null) {
            mScorecardView.setVisibility((isScoreCardVisible) ? View.VISIBLE : View.GONE);
            mLogoGroup.setVisibility((isScoreCardVisible) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the listener notified when the score card is clicked.
     *
     * @param mHeaderScorecardClickListener interface {@link HeaderScorecardClickListener}
     */
    public void setScoreCardClickEvent(HeaderScorecardClickListener mHeaderScorecardClickListener) {
        this.mHeaderScorecardClickListener = mHeaderScorecardClickListener;
    }

    /**
     * Update the score card view from with a specific game data model.
     *
     * @param scheduleModel object is passed acts as source of data.
     */
    public void updateScoreCard(DFEScheduleModel scheduleModel) {
        if (mScorecardView != null) {
            mScorecardView.updateScorecard(scheduleModel);
            setScoreCardVisibility(true);
        }
    }

    /**
     * Update the score card view from with a specific game data model.
     *
     * @param dfeGameDetailModel object is passed acts as source of data.
     */
    public void updateScoreCard(DFEGameDetailModel dfeGameDetailModel) {
        if (mScorecardView != null) {
            mScorecardView.updateScoreCard(dfeGameDetailModel);
            setScoreCardVisibility(true);
        }
    }

    /**
     * Game layout with the FULL_SHOT scorecard wiring. The profile views are removed with GONE,
     * and the calendar icon text and its size (18sp) are replaced. Because the profile views are
     * GONE, a later setHideAccountMenu or hideProfile(false) can bring them back.
     */
    private void getFullShot() {
        initGameViews();
        initScoreCardViewForFullShot();
        tvProfile.setVisibility(View.GONE);
        tvProfileLabel.setVisibility(View.GONE);
        tvCalendar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvCalendar.setText("E");
    }

    /**
     * Dims to 0.5 alpha rather than disabling. onClick compares the alpha against 0.5f to decide
     * whether a tap is forwarded, so false here blocks the menu's callback while it stays visible
     * and touchable. PACER affects both the rounded image and the center logo. Only the rounded
     * image's alpha is checked on click.
     */
    public void setEnableMode(HeaderMenu menu, boolean isEnable) {
        switch (menu) {
            case CALENDAR:
                onViewEnableProperty(tvCalendar, isEnable);
                onViewEnableProperty(tvCalenderLabel, isEnable);
                break;
            case PACER:
                onViewEnableProperty(ivRoundedCenterImage, isEnable);
                onViewEnableProperty(ivCenterLogo, isEnable);
                break;
            case PROFILE:
                onViewEnableProperty(tvProfile, isEnable);
                onViewEnableProperty(tvProfileLabel, isEnable);
                break;
            case ARENA_TITLE:
                onViewEnableProperty(tvArenaTitle, isEnable);
                break;
        }
    }

    /**
     * Unlike setEnableMode, this turns off the views' enabled state and makes them INVISIBLE, so
     * they keep their layout space but do not show.
     */
    public void setHideMode(HeaderMenu menu, boolean isHide) {
        switch (menu) {
            case CALENDAR:
                onViewHideProperty(tvCalendar, isHide);
                onViewHideProperty(tvCalenderLabel, isHide);
                break;
            case PACER:
                onViewHideProperty(ivRoundedCenterImage, isHide);
                onViewHideProperty(ivCenterLogo, isHide);
                break;
            case PROFILE:
                onViewHideProperty(tvProfile, isHide);
                onViewHideProperty(tvProfileLabel, isHide);
                break;
            case ARENA_TITLE:
                onViewHideProperty(tvArenaTitle, isHide);
                break;
        }
    }

    /**
     * Collapses the whole mode layout with GONE. The base header background remains.
     */
    public void setHideHeaderView(boolean isHideHeaderMenu) {
        if (flContainer != null) {
            flContainer.setVisibility((isHideHeaderMenu) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null view is only logged, which happens when the current layout lacks that menu.
     * ARENA_TITLE is one case, since tvArenaTitle is bound only by the arena layout.
     */
    void onViewEnableProperty(View view, boolean isEnable) {
        if (view != null) {
            view.setAlpha((isEnable) ? 1f : 0.5f);
        } else {
            Timber.e("Unable to configure the view property in header view");
        }
    }

    private void onViewHideProperty(View view, boolean isHide) {
        if (view != null) {
            view.setEnabled(!isHide);
            view.setVisibility((isHide) ? View.INVISIBLE : View.VISIBLE);
        } else {
            Timber.e("Unable to configure the view property in header view");
        }
    }

    /**
     * The mode is already HOME when the listener is set up, so the checkForScorecardVisibility
     * calls it receives apply the preference rule. The explicit preference check here sets the
     * starting state before any load completes.
     */
    private void getHome() {
        initGameViews();
        initScoreCardView();

        if (!ToolkitSharedPreference.isScoreCardHide(mContext)) {
            setScoreCardVisibility(true);
        } else {
            setScoreCardVisibility(false);
        }

        onTeamVisibility(true);
        ivRoundedCenterImage.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.pacers_yellow)));
    }

    /**
     * Arena mode binds the title and the shared menu views only. No scorecard or center image is
     * bound by this path.
     */
    private void getArena() {
        initArenaViews();
    }

    /**
     * Same steps as HOME. The visibility set here comes from the preference until the scorecard
     * listener reports a result.
     */
    private void getTeam() {
        initGameViews();
        initScoreCardView();

        if (!ToolkitSharedPreference.isScoreCardHide(mContext)) {
            setScoreCardVisibility(true);
        } else {
            setScoreCardVisibility(false);
        }

        onTeamVisibility(true);
        ivRoundedCenterImage.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.pacers_yellow)));
    }

    /**
     * Clears previous content so that only one mode layout lives in the container at a time. It
     * inflates with no parent, so the inflated root's own layout params are not applied, and adds
     * the view with the container's defaults. It returns the container rather than the inflated
     * view, so callers' findViewById searches the new layout through it. The cast fails unless
     * mContext is an Activity.
     */
    View getInflaterLayout(int id) {
        flContainer.removeAllViews();
        View view = ((Activity) mContext).getLayoutInflater().inflate(id, null);
        flContainer.addView(view);
        return flContainer;
    }

    /**
     * Builds the home-and-team layout with the same bindings as initGameViews, except that no logo
     * group or scorecard is bound.
     */
    void initHomeAndTeamViews() {
        View view = getInflaterLayout(R.layout.header_home_and_team_layout);
        onDefaultViewInit(view);
        ivRoundedCenterImage = view.findViewById(R.id.iv_rounded_center_image);
        constraintLayout = view.findViewById(R.id.home_team_container);
        ivCenterLogo = view.findViewById(R.id.iv_center_logo);
        ivRoundedCenterImage.setOnClickListener(this);
        onDefaultEventInit();
    }

    /**
     * Background changes go on the base header parent, so they persist across mode switches, which
     * replace only the container content.
     */
    public void makeHeaderViewTransparent() {
        mainHeaderParent.setBackgroundResource(android.R.color.transparent);
    }

    public void makeHeaderViewColored() {
        mainHeaderParent.setBackgroundResource(R.drawable.header_view_gradient);
    }

    public void setCustomBackground(int background) {
        mainHeaderParent.setBackgroundResource(background);
    }

    /**
     * Sets the alpha of the whole header parent, including every menu inside it, not just the
     * background.
     */
    public void setCustomAlphaBackground(float alpha) {
        mainHeaderParent.setAlpha(alpha);
    }

    /**
     * The title is replaced with the stored arena name only when that value passes the Utils
     * string check. Otherwise the layout's own text stays. The shared menu views are bound after
     * the title and must exist in the arena layout, because onDefaultEventInit sets listeners on
     * them without null checks.
     */
    private void initArenaViews() {
        View view = getInflaterLayout(R.layout.header_arena_layout);
        tvArenaTitle = view.findViewById(R.id.tv_title);
        tvArenaTitle.setOnClickListener(this);
        if (Utils.getInstance().nullCheckString(ToolkitSharedPreference.getArenaName(mContext))) {
            tvArenaTitle.setText(ToolkitSharedPreference.getArenaName(mContext));
        }
        onDefaultViewInit(view);
        onDefaultEventInit();
    }

    /**
     * Calendar and profile ids are looked up the same way in every mode layout, so these fields
     * always point at the most recently inflated layout.
     */
    private void onDefaultViewInit(View view) {
        tvCalendar = view.findViewById(R.id.tv_calender);
        tvCalenderLabel = view.findViewById(R.id.tv_calender_label);
        tvProfile = view.findViewById(R.id.tv_profile);
        tvProfileLabel = view.findViewById(R.id.tv_profile_label);
    }

    /**
     * Icon and label share one handler, so tapping either one fires the same menu callback.
     */
    private void onDefaultEventInit() {
        tvCalendar.setOnClickListener(this);
        tvCalenderLabel.setOnClickListener(this);
        tvProfile.setOnClickListener(this);
        tvProfileLabel.setOnClickListener(this);
    }

    /**
     * Enabled state and visibility are always set together. True gives visible, clickable menus,
     * and false gives INVISIBLE, disabled ones.
     */
    private void onTeamVisibility(boolean isVisibility) {
        tvCalendar.setEnabled(isVisibility);
        tvCalenderLabel.setEnabled(isVisibility);
        tvProfile.setEnabled(isVisibility);
        tvProfileLabel.setEnabled(isVisibility);
        tvCalendar.setVisibility((isVisibility) ? View.VISIBLE : View.INVISIBLE);
        tvCalenderLabel.setVisibility((isVisibility) ? View.VISIBLE : View.INVISIBLE);
        tvProfile.setVisibility((isVisibility) ? View.VISIBLE : View.INVISIBLE);
        tvProfileLabel.setVisibility((isVisibility) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_calender || v.getId() == R.id.tv_calender_label) {
            if (tvCalendar.getAlpha() != 0.5f) {
                if (mHeaderMenuClickListener != null) {
                    mHeaderMenuClickListener.onCalendarClickEvent();
                }
            }
        } else if (v.getId() == R.id.iv_rounded_center_image) {
            if (ivRoundedCenterImage.getAlpha() != 0.5f) {
                if (mHeaderMenuClickListener != null) {
                    mHeaderMenuClickListener.onPacersLogoClickEvent();
                }
            }
        } else if (v.getId() == R.id.tv_profile || v.getId() == R.id.tv_profile_label) {
            if (tvProfile.getAlpha() != 0.5f) {
                if (mHeaderMenuClickListener != null) {
                    mHeaderMenuClickListener.onProfileClickEvent();
                }
            }
        } else if (v.getId() == R.id.tv_title) {
            if (tvArenaTitle.getAlpha() != 0.5f) {
                if (mHeaderMenuClickListener != null) {
                    mHeaderMenuClickListener.onArenaTitleClickEvent();
                }
            }
        }
    }

    /**
     * Checks if the game is available of the pacers.
     *
     * @return true is game is available otherwise false.
     */
    public boolean isGameAvailable() {
        DFEManager.getInst().getQueryManager().getScorecard(ToolkitSharedPreference.getPacersId(mContext), new DFECurrentTeamScheduleCallback() {
            @Override
            public void onCompletion(ArrayList<DFEScheduleModel> dfeGameScorecard, int totalGames, Error error) {
                isGetScorecardCallCompleted = true;
                if (Utils.getInstance().nullCheckList(dfeGameScorecard)) {
                    isGameAvail = true;
                } else {
                    isGameAvail = false;
                }
            }
        });

        return isGameAvail;
    }

    /**
     * Change the label of profile menu.
     *
     * @param text is label value of profile menu.
     */
    public void setProfileLabel(String text) {
        if (tvProfileLabel != null) {
            tvProfileLabel.setText(text);
        }
    }

    /**
     * Change the menu icon value of profile menu.
     *
     * @param fontText is icon value of profile menu.
     */
    public void setProfileIcon(String fontText) {
        if (tvProfile != null) {
            tvProfile.setText(fontText);
        }
    }

    /**
     * Hide or show the profile menu icon from header menu.
     *
     * @param isHide if true then it is hidden otherwise it is shown.
     */
    public void hideProfile(boolean isHide) {
        if (isHide) {
            if (tvProfile != null) {
                tvProfile.setVisibility(INVISIBLE);
            }
            if (tvProfileLabel != null) {
                tvProfileLabel.setVisibility(INVISIBLE);
            }
        } else {
            if (tvProfile != null) {
                tvProfile.setVisibility(VISIBLE);
            }
            if (tvProfileLabel != null) {
                tvProfileLabel.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Decide weather profile menu should be clickable or not depending on enable event.
     *
     * @param enable weather profile label is clickable or not.
     */
    public void enableProfile(boolean enable) {
        if (tvProfile != null) {
            tvProfile.setEnabled(enable);
        }

        if (tvProfileLabel != null) {
            tvProfileLabel.setEnabled(enable);
        }

        if (enable) {
            if (tvProfile != null) {
                tvProfile.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

            if (tvProfileLabel != null) {
                tvProfileLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        } else {
            if (tvProfile != null) {
                tvProfile.setTextColor(ContextCompat.getColor(mContext, R.color.white_80));
            }

            if (tvProfileLabel != null) {
                tvProfileLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white_80));
            }

        }
    }

    /**
     * Changes the label of schedule menu.
     *
     * @param text is label value of schedule menu.
     */
    public void setScheduleLabel(String text) {
        if (tvCalenderLabel != null) {
            tvCalenderLabel.setText(text);
        }
    }

    /**
     * Change the menu icon value of schedule menu.
     *
     * @param fontText is icon value of schedule menu.
     */
    public void setScheduleIcon(String fontText) {
        if (tvCalendar != null) {
            tvCalendar.setText(fontText);
        }
    }

    /**
     * Hide or show the schedule menu icon from header menu.
     *
     * @param isHide if true then it is hidden otherwise it is shown.
     */
    public void hideSchedule(boolean isHide) {
        if (isHide) {
            if (tvCalendar != null) {
                tvCalendar.setVisibility(INVISIBLE);
            }
            if (tvCalenderLabel != null) {
                tvCalenderLabel.setVisibility(INVISIBLE);
            }
        } else {
            if (tvCalendar != null) {
                tvCalendar.setVisibility(VISIBLE);
            }
            if (tvCalenderLabel != null) {
                tvCalenderLabel.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Decide weather schedule menu should be clickable or not depending on enable event.
     *
     * @param enable weather schedule label is clickable or not.
     */
    public void enableSchedule(boolean enable) {
        if (tvCalendar != null) {
            tvCalendar.setEnabled(enable);
        }

        if (tvCalenderLabel != null) {
            tvCalenderLabel.setEnabled(enable);
        }

        if (enable) {
            if (tvCalendar != null) {
                tvCalendar.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

            if (tvCalenderLabel != null) {
                tvCalenderLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        } else {
            if (tvCalendar != null) {
                tvCalendar.setTextColor(ContextCompat.getColor(mContext, R.color.white_80));
            }

            if (tvCalenderLabel != null) {
                tvCalenderLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white_80));
            }

        }
    }

}
