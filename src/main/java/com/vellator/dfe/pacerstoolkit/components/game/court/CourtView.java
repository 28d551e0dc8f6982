/*
 * Draws a half court and plots one team's field goal attempts as small child views, each tagged
 * with its ShotModel. initProviders sets the listener and ties loads to the activity's lifetime;
 * loadCourtData or loadUpdatedCourtData then zips the game detail, play-by-play and player log,
 * readPlays turns them into shots and the latest play, and showPlays on the main thread replaces
 * the shot views and selects again. The quarter and missed filters only toggle visibility,
 * onLayout places each view by mapping court units to pixels, and onDraw strokes the court lines
 * in the same units.
 */
package com.vellator.dfe.pacerstoolkit.components.game.court;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.game.GameApiImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.game.GameModel;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * A half court with one team's shots of a game, read from the game's play-by-play: a filled dot
 * for a made shot, a ring for a missed one. Shots show only for the selected quarters (all when
 * none is selected) and missed ones only while they are shown. Tapping a shot selects it and
 * reports it to the CourtListener; after each load the court can select its latest shot itself.
 * Made shots of the team of the request's pacers id take that team's colour.
 */
public class CourtView extends BaseComponent {

    // play-by-play event types of a field goal attempt
    private static final int MADE_SHOT = 1;
    /**
     * MISSED_SHOT and LIVE_GAME share the value 2 but are compared with different fields: the
     * play's event type and the game status.
     */
    private static final int MISSED_SHOT = 2;
    private static final int LIVE_GAME = 2;

    // the half court in play-by-play units, the basket at 0,0 near the top edge
    private static final float COURT_LEFT = -250f;
    /**
     * These bounds span x from -250 to 250 and y from -47.5 to 422.5; toX and toY map that
     * rectangle onto the view's full width and height.
     */
    private static final float COURT_WIDTH = 500f;
    private static final float COURT_TOP = -47.5f;
    private static final float COURT_LENGTH = 470f;

    private final GameApiImpl mGameApi = new GameApiImpl();
    private final GameDataMapperImpl mGameDataMapper = new GameDataMapperImpl();
    /**
     * Holds each load's subscription; clearing it on activity destroy or on detach stops results
     * from reaching showPlays, and clear leaves the container usable for later loads.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of each shot view's square in pixels; it also sets the dot's stroke width and the
     * half-size offset used to centre views in onLayout.
     */
    private int mShotSize;

    private CourtListener mCourtListener;
    private String mGameId;
    private String mPacersId;
    private boolean mIsHome;
    /**
     * Whether showPlays picks the latest visible shot by itself while the user has not chosen one.
     */
    private boolean mSelectLatest;
    /**
     * Id of the plotted team, set in readPlays from the game detail; shotDrawable compares it with
     * mPacersId to choose the made colour.
     */
    private String mTeamId;
    /**
     * Periods whose shots are shown, matched against each ShotModel's period in refreshShots.
     */
    private List<Integer> mSelectedQuarterList = new ArrayList<>();
    private boolean mShowMissed = true;
    /**
     * Set by a tap on a shot; once true, showPlays keeps that shot selected instead of choosing
     * the latest, until the host resets it with setIsUserSelectedShoot.
     */
    private boolean mIsUserSelectedShoot;
    /**
     * Starts as an empty ShotModel with event id 0, and every later assignment is a shot view's
     * tag or a new model, so getSelectedShotModel never returns null.
     */
    private ShotModel mSelectedShotModel = new ShotModel();

    public CourtView(@NonNull Context context) {
        this(context, null);
    }

    public CourtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw stroke the court
        // lines.
        setWillNotDraw(false);
        setBackgroundColor(ContextCompat.getColor(context, R.color.game_court_floor));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.game_court_line));
        mLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.game_court_line_width));
        mShotSize = getResources().getDimensionPixelSize(R.dimen.game_shot_size);
    }

    /**
     * Loads end when the activity is destroyed; the listener hears of selections and the last play.
     */
    public void initProviders(FragmentActivity activity, CourtListener courtListener) {
        setLifeCycleOwner(activity);
        mCourtListener = courtListener;
        // Clearing on ON_DESTROY disposes any load still running, so no result is delivered to
        // this view after the activity ends.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                mCompositeDisposable.clear();
            }
        });
    }

    /**
     * Plots the shots of the home team (isHome) or of the visitor. With selectLatest the court
     * selects its latest shot after each load, until the user selects one.
     */
    public void loadCourtData(String gameId, PacersApiRequest pacersApiRequest, boolean isHome,
                              RequestType requestType, boolean selectLatest, int gameStatus) {
        // The team side and auto-select flag are kept in fields because loadUpdatedCourtData
        // reuses them without taking them again.
        mIsHome = isHome;
        mSelectLatest = selectLatest;
        setGame(gameId, pacersApiRequest);
        load(requestType);
    }

    /**
     * Plots the game's shots again, for the same team, after a live update. A live game is read
     * from the network, so plays the update did not carry show too.
     */
    public void loadUpdatedCourtData(String gameId, int gameStatus, PacersApiRequest pacersApiRequest) {
        setGame(gameId, pacersApiRequest);
        // Only the game status picks the request type here; the team side and the auto-select flag
        // stay as the last loadCourtData set them.
        load(gameStatus == LIVE_GAME ? RequestType.NetworkElseDatabase : RequestType.DatabaseElseNetwork);
    }

    private void setGame(String gameId, PacersApiRequest pacersApiRequest) {
        mGameId = gameId;
        mPacersId = pacersApiRequest.getPacersId();
    }

    /**
     * The game's detail tells which team is home; the player log gives the shooters' names and
     * numbers, and a game without one still shows its shots.
     */
    private void load(RequestType requestType) {
        // zip pairs one item from each source in order, so readPlays runs once per matching set
        // and off the main thread; observeOn moves only showPlays to the main thread. An error
        // from the detail or play-by-play ends the chain in the warning log, while a player log
        // error becomes an empty list.
        mCompositeDisposable.add(Flowable.zip(
                        mGameApi.fetchGameDetails(mGameId, requestType),
                        mGameApi.fetchPlayByPlay(mGameId, requestType),
                        mGameApi.fetchPlayerLog(mGameId, requestType).onErrorReturnItem(new ArrayList<>()),
                        this::readPlays)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPlays, throwable -> Log.w("CourtView", "Court data could not be loaded", throwable)));
    }

    private Pair<List<ShotModel>, LastPlayModel> readPlays(List<DFEGameDetailModel> dfeGameDetailModels,
                                                           List<DFEPlayByPlayModel> dfePlayByPlayModels,
                                                           List<DFEGamePlayerLogModel> dfeGamePlayerLogModels) {
        // Only the first game detail is read; an empty detail list throws here, and the load ends
        // in the error handler with nothing plotted.
        GameModel gameModel = mGameDataMapper.createGameModelFrom(dfeGameDetailModels.get(0));
        String teamId = mIsHome ? gameModel.getLocalTeam().getTeamId() : gameModel.getVisitorTeam().getTeamId();
        // Stored for shotDrawable, which runs after this, in showPlays, and colours made shots by
        // it.
        mTeamId = teamId;
        Map<String, String> teamAbbreviations = new HashMap<>();
        teamAbbreviations.put(gameModel.getLocalTeam().getTeamId(), gameModel.getLocalTeam().getTeamAbbreviation());
        teamAbbreviations.put(gameModel.getVisitorTeam().getTeamId(), gameModel.getVisitorTeam().getTeamAbbreviation());
        // Player log keyed by player id for the lookup per shot; a repeated id keeps the last
        // entry.
        Map<String, DFEGamePlayerLogModel> players = new HashMap<>();
        for (DFEGamePlayerLogModel player : dfeGamePlayerLogModels) {
            players.put(player.getPlayerId(), player);
        }

        List<ShotModel> shots = new ArrayList<>();
        DFEPlayByPlayModel lastPlay = null;
        for (DFEPlayByPlayModel play : dfePlayByPlayModels) {
            // The latest play is the one with the highest order, and >= gives a tie to the one
            // later in the list. Example: orders 5, 9, 9 keep the third play.
            if (lastPlay == null || play.getOrder() >= lastPlay.getOrder()) {
                lastPlay = play;
            }
            boolean isShot = play.getEventType() == MADE_SHOT || play.getEventType() == MISSED_SHOT;
            // Only made or missed field goals of the plotted team become shots; a null team id
            // plots none, though the last play is still found.
            if (isShot && teamId != null && teamId.equals(play.getTeamId())) {
                ShotModel shot = new ShotModel();
                shot.setEventId(play.getEvent());
                DFEGamePlayerLogModel player = players.get(play.getPlayerId());
                // A shooter absent from the player log keeps ShotModel's empty name and number.
                if (player != null) {
                    shot.setPlayerName(player.getFirstName() + " " + player.getLastName());
                    shot.setPlayerNumber(player.getJerseyNumber());
                }
                shot.setTeamAbbreviation(teamAbbreviations.get(play.getTeamId()));
                shot.setPeriod(period(play));
                shot.setClock(play.getClock());
                shot.setDescription(play.getDescription());
                // Coordinates stay in play-by-play units; onLayout converts them to pixels.
                shot.setCourtX(play.getCourtlocationX());
                shot.setCourtY(play.getCourtlocationY());
                shot.setMissed(play.getEventType() == MISSED_SHOT);
                shots.add(shot);
            }
        }

        // With no plays at all this stays null, and showPlays then skips selectLastPlay.
        LastPlayModel lastPlayModel = null;
        if (lastPlay != null) {
            lastPlayModel = new LastPlayModel();
            lastPlayModel.setDescription(lastPlay.getDescription());
            lastPlayModel.setTeamAbbreviation(teamAbbreviations.get(lastPlay.getTeamId()));
            lastPlayModel.setPeriod(period(lastPlay));
            lastPlayModel.setClock(lastPlay.getClock());
            lastPlayModel.setHomeScore(lastPlay.getHomeTeamScore());
            lastPlayModel.setVisitorScore(lastPlay.getVisitorTeamScore());
        }
        return new Pair<>(shots, lastPlayModel);
    }

    /**
     * Parses the play's period text; null or text that is not a whole number gives 0, so such a
     * shot shows only while no quarter is selected. Example: "3" gives 3.
     */
    private static int period(DFEPlayByPlayModel play) {
        try {
            return Integer.parseInt(play.getPeriod());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Replaces the plotted shots, then selects again: the user's shot while it is still there,
     * else the latest shown shot when the court selects by itself.
     */
    private void showPlays(Pair<List<ShotModel>, LastPlayModel> plays) {
        // Old shot views go first so that a reload does not stack a second set; only views tagged
        // with a ShotModel are removed.
        for (View shotView : getShotViews()) {
            removeView(shotView);
        }
        for (ShotModel shot : plays.getFirst()) {
            View shotView = new View(mContext);
            shotView.setTag(shot);
            // The made colour depends on mTeamId, which readPlays set just before this runs.
            shotView.setBackground(shotDrawable(shot.isMissed()));
            // A tap marks the selection as the user's, so later loads keep it instead of choosing
            // the latest shot.
            shotView.setOnClickListener(view -> {
                mIsUserSelectedShoot = true;
                select(view);
                if (mCourtListener != null) {
                    mCourtListener.selectedShoot(mSelectedShotModel, mIsHome);
                }
            });
            // Only the size is set here; the position comes from onLayout.
            addView(shotView, new LayoutParams(mShotSize, mShotSize));
        }
        // Filters are applied before selecting, so the latest-shot search below sees only visible
        // shots.
        refreshShots();

        if (mIsUserSelectedShoot) {
            // Looked up by event id because the reload built new ShotModels; select swaps in the
            // new model, so the listener gets current data. If the shot is gone, no view is
            // marked, the old model stays and nothing is reported.
            View shotView = findShotView(mSelectedShotModel.getEventId());
            if (shotView != null) {
                select(shotView);
                if (mCourtListener != null) {
                    mCourtListener.notifyPlayerChange(mSelectedShotModel);
                }
            }
        } else if (mSelectLatest) {
            // Latest means the highest event id among visible shots. Example: visible ids 12, 40,
            // 31 select 40, and a hidden id 55 is skipped.
            View latest = null;
            for (View shotView : getShotViews()) {
                if (shotView.getVisibility() == VISIBLE && (latest == null
                        || ((ShotModel) shotView.getTag()).getEventId() > ((ShotModel) latest.getTag()).getEventId())) {
                    latest = shotView;
                }
            }
            if (latest != null) {
                select(latest);
                if (mCourtListener != null) {
                    mCourtListener.selectedShoot(mSelectedShotModel, mIsHome);
                }
            }
        }
        // Reported after the shot selection, on each load that found any play.
        if (plays.getSecond() != null && mCourtListener != null) {
            mCourtListener.selectLastPlay(plays.getSecond());
        }
    }

    private Drawable shotDrawable(boolean missed) {
        // Made shots take the game_shot_made_pacers colour only when the request's pacers id
        // equals the plotted team id; a missed shot always uses the missed colour.
        int made = mPacersId != null && mPacersId.equals(mTeamId) ? R.color.game_shot_made_pacers : R.color.game_shot_made;
        int color = ContextCompat.getColor(mContext, missed ? R.color.game_shot_missed : made);
        StateListDrawable states = new StateListDrawable();
        // The selected state comes first because StateListDrawable uses the first matching entry;
        // the empty state set matches anything, so listed first it would hide the selection.
        states.addState(new int[]{android.R.attr.state_selected},
                dot(ContextCompat.getColor(mContext, R.color.game_shot_selected), true));
        states.addState(new int[]{}, dot(color, !missed));
        return states;
    }

    private GradientDrawable dot(int color, boolean filled) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // A missed shot gets a transparent fill, which leaves only the coloured stroke as a ring;
        // the selected dot is always filled.
        dot.setColor(filled ? color : ContextCompat.getColor(mContext, R.color.transparent));
        // The stroke is a fifth of the shot size, at least 2 pixels. Example: a 24 px shot gets 4
        // px, a 5 px shot gets 2.
        dot.setStroke(Math.max(2, mShotSize / 5), color);
        return dot;
    }

    private void select(View shotView) {
        // Every other shot is cleared first, so at most one view is selected at a time.
        for (View other : getShotViews()) {
            other.setSelected(false);
        }
        shotView.setSelected(true);
        // The tag is the model itself, so the selection is the same object showPlays created for
        // that view.
        mSelectedShotModel = (ShotModel) shotView.getTag();
    }

    private void refreshShots() {
        for (View shotView : getShotViews()) {
            ShotModel shot = (ShotModel) shotView.getTag();
            // A shot shows when missed shots are allowed or it was made, and its period is
            // selected or none is. Example: with filter [1, 3] and missed shots hidden, a made
            // shot of period 3 shows, but a missed shot of period 3 and a made shot of period 2 do
            // not.
            boolean shown = (mShowMissed || !shot.isMissed())
                    && (mSelectedQuarterList.isEmpty() || mSelectedQuarterList.contains(shot.getPeriod()));
            // Hiding a shot leaves mSelectedShotModel as it is, so a filtered-out shot can stay
            // selected.
            shotView.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View findShotView(int eventId) {
        for (View shotView : getShotViews()) {
            // If two shots share an event id, the first child wins.
            if (((ShotModel) shotView.getTag()).getEventId() == eventId) {
                return shotView;
            }
        }
        return null;
    }

    private List<View> getShotViews() {
        List<View> shotViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Shot views are recognised by their ShotModel tag, not by their position among the
            // children.
            if (getChildAt(i).getTag() instanceof ShotModel) {
                shotViews.add(getChildAt(i));
            }
        }
        return shotViews;
    }

    /**
     * Clears the selection; getSelectedShotModel then gives a ShotModel of event id 0.
     */
    public void unSelectAllViews() {
        for (View shotView : getShotViews()) {
            shotView.setSelected(false);
        }
        // The user-selected flag is left as it is; hosts reset it through setIsUserSelectedShoot.
        mSelectedShotModel = new ShotModel();
    }

    public ShotModel getSelectedShotModel() {
        return mSelectedShotModel;
    }

    public boolean isIsUserSelectedShoot() {
        return mIsUserSelectedShoot;
    }

    public void setIsUserSelectedShoot(boolean isUserSelectedShoot) {
        mIsUserSelectedShoot = isUserSelectedShoot;
    }

    /**
     * Null or empty shows the shots of every quarter.
     */
    public void setSelectedQuarterList(List<Integer> selectedQuarterList) {
        // Copied, so later changes to the caller's list do not touch the filter; visibility is
        // applied again at once.
        mSelectedQuarterList = selectedQuarterList == null ? new ArrayList<>() : new ArrayList<>(selectedQuarterList);
        refreshShots();
    }

    public void setShowMissed(boolean showMissed) {
        mShowMissed = showMissed;
        // Only visibility changes; the current selection is kept even if its shot becomes hidden.
        refreshShots();
    }

    /**
     * The court keeps the proportions of a half court: its height follows its width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The incoming height spec is ignored and the height is width times 470/500. Example: 1000
        // px wide gives 940 px tall.
        int height = Math.round(width * COURT_LENGTH / COURT_WIDTH);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each view is centred on its mapped point, with half its size on each side. Example: in a
        // 500 by 470 px view, court 0,0 maps to 250, 47.5, which rounds to 250, 48; a 24 px shot
        // is then laid out from 238, 36 to 262, 60.
        int half = mShotSize / 2;
        for (View shotView : getShotViews()) {
            ShotModel shot = (ShotModel) shotView.getTag();
            int x = Math.round(toX(shot.getCourtX()));
            int y = Math.round(toY(shot.getCourtY()));
            shotView.layout(x - half, y - half, x + half, y + half);
        }
    }

    /**
     * The lines of a half court: its edges, the lane with the free throw circle, the three point
     * line and the rim.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer rectangle spans the whole view, since toX and toY map the court bounds to 0
        // and to the full width and height.
        canvas.drawRect(toX(COURT_LEFT), toY(COURT_TOP), toX(COURT_LEFT + COURT_WIDTH), toY(COURT_TOP + COURT_LENGTH), mLinePaint);
        // The lane is 160 units wide, from the baseline to y 142.5; the free throw circle below is
        // centred on that line with radius 60.
        canvas.drawRect(toX(-80), toY(COURT_TOP), toX(80), toY(142.5f), mLinePaint);
        canvas.drawOval(new RectF(toX(-60), toY(82.5f), toX(60), toY(202.5f)), mLinePaint);
        // The straight parts of the three point line run at x -220 and 220 from the baseline to y
        // 92.5.
        canvas.drawLine(toX(-220), toY(COURT_TOP), toX(-220), toY(92.5f), mLinePaint);
        canvas.drawLine(toX(220), toY(COURT_TOP), toX(220), toY(92.5f), mLinePaint);
        // An arc of radius 237.5 round the basket, swept 136 degrees from 22 degrees; canvas
        // angles run clockwise from the positive x axis, so it covers the side away from the
        // baseline.
        canvas.drawArc(new RectF(toX(-237.5f), toY(-237.5f), toX(237.5f), toY(237.5f)), 22f, 136f, false, mLinePaint);
        // The rim, radius 7.5, is centred on the basket at 0,0.
        canvas.drawOval(new RectF(toX(-7.5f), toY(-7.5f), toX(7.5f), toY(7.5f)), mLinePaint);
    }

    private float toX(float courtX) {
        // Example: in a 1000 px wide view, court x -250 maps to 0, x 0 to 500 and x 250 to 1000.
        return (courtX - COURT_LEFT) / COURT_WIDTH * getWidth();
    }

    private float toY(float courtY) {
        // Example: y -47.5 maps to the top edge and y 422.5 to the bottom, whatever the height.
        return (courtY - COURT_TOP) / COURT_LENGTH * getHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching also disposes pending loads, so a court attached again needs a new load call
        // to show fresh data.
        mCompositeDisposable.clear();
    }
}
