/*
 * Binds eight subviews once, then draws a game arriving by one of two routes. The first route is
 * the view model's LiveData, observed after initComponent. The second is direct calls from the
 * screen through updateScorecard and updateScoreCard. showGame draws a schedule entry (names,
 * logos, date and time) and showDetail draws line scores. Both end in showStatus, which chooses
 * between scores and start time. Once the screen has given a game, the observers still forward
 * every result to the listener but stop drawing. A tap hands the listener the last detail and
 * schedule drawn.
 */
package com.vellator.dfe.pacerstoolkit.components.scorecard.ui;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.scorecard.listener.IScoreCardListener;
import com.vellator.dfe.pacerstoolkit.components.scorecard.viewmodel.ScoreCardViewModel;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Status;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

/**
 * The team's current or next game: both teams, and either the score with the game's status (live
 * or final) or, before the game, its date and start time. The game comes from the scorecard view
 * model, or from the screen through updateScorecard and updateScoreCard.
 */
public class ScoreCardView extends BaseComponent {

    private ImageView mVisitorLogoIv, mHomeLogoIv;
    private TextView mVisitorNameTv, mHomeNameTv, mVisitorScoreTv, mHomeScoreTv, mStatusTv, mTimeTv;
    private ScoreCardViewModel mScoreCardViewModel;
    private IScoreCardListener iScoreCardListener;
    /**
     * The last schedule entry drawn; null until showGame runs, and passed on taps.
     */
    private GameScheduleModel mGameScheduleModel;
    /**
     * The last detail passed to showDetail, even one whose line scores were missing; null until
     * then.
     */
    private DFEGameDetailModel mDfeGameDetailModel;
    /**
     * False until initComponent sets it, so taps before then are ignored.
     */
    private boolean isScoreCardClickable;
    /**
     * The screen gave the game to show; the view model's loads no longer replace it.
     */
    private boolean isGameFromScreen;

    public ScoreCardView(Context context) {
        this(context, null);
    }

    public ScoreCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_scorecard, this, true);
        mVisitorLogoIv = findViewById(R.id.iv_scorecard_visitor_logo);
        mHomeLogoIv = findViewById(R.id.iv_scorecard_home_logo);
        mVisitorNameTv = findViewById(R.id.tv_scorecard_visitor_name);
        mHomeNameTv = findViewById(R.id.tv_scorecard_home_name);
        mVisitorScoreTv = findViewById(R.id.tv_scorecard_visitor_score);
        mHomeScoreTv = findViewById(R.id.tv_scorecard_home_score);
        mStatusTv = findViewById(R.id.tv_scorecard_status);
        mTimeTv = findViewById(R.id.tv_scorecard_time);
        // Either model may be null on a tap. For example, a game before tip-off has no detail
        // loaded, so only the schedule entry is passed.
        setOnClickListener(v -> {
            if (isScoreCardClickable && iScoreCardListener != null) {
                iScoreCardListener.onScoreCardClicked(mDfeGameDetailModel, mGameScheduleModel);
            }
        });
    }

    /**
     * Loads the team's current game of the season.
     *
     * @param owner            keeps the view model; observing follows it when it is a lifecycle owner
     * @param isClickable      taps on the scorecard go to the listener
     * @param isLoadGameDetail a game that has started also loads its details
     * @param isAutoUpdate     the game's live details update the scorecard as they arrive
     */
    public void initComponent(ViewModelStoreOwner owner, String teamId, String leagueId, int year, String seasonId,
                              boolean isClickable, IScoreCardListener scoreCardListener,
                              boolean isLoadGameDetail, boolean isAutoUpdate) {
        this.isScoreCardClickable = isClickable;
        this.iScoreCardListener = scoreCardListener;
        // The view model and its three observers are created on the first call only, so repeat
        // calls add no duplicate observers. Because the observers read the listener field each
        // time, a listener passed on a later call still receives events.
        if (mScoreCardViewModel == null) {
            // An owner that is not a lifecycle owner falls back to the component's own
            // mLifeCycleOwner for observing.
            LifecycleOwner lifecycleOwner = owner instanceof LifecycleOwner ? (LifecycleOwner) owner : mLifeCycleOwner;
            // The Android factory is needed because the view model's constructor takes the
            // Application. Views sharing one owner get the same view model instance.
            mScoreCardViewModel = new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory
                    .getInstance((Application) mContext.getApplicationContext())).get(ScoreCardViewModel.class);
            mScoreCardViewModel.getGameScheduleLiveData().observe(lifecycleOwner, resource -> {
                // Every non-success resource is treated as an error, and getData is read only on
                // success.
                if (resource.getStatus() == Status.SUCCESS) {
                    // A game given by the screen is kept on screen, but the listener still hears
                    // of the load.
                    if (!isGameFromScreen) {
                        showGame(resource.getData());
                    }
                    if (iScoreCardListener != null) {
                        iScoreCardListener.onScoreCardScheduleModelSuccess(resource.getData());
                    }
                } else if (iScoreCardListener != null) {
                    iScoreCardListener.onScoreCardError(resource.getError());
                }
            });
            // Failed detail loads never reach this observer; the view model only logs them.
            mScoreCardViewModel.getGameDetailLiveData().observe(lifecycleOwner, dfeGameDetailModel -> {
                if (!isGameFromScreen) {
                    showDetail(dfeGameDetailModel);
                }
                if (iScoreCardListener != null) {
                    iScoreCardListener.onScoreCardGameDetailModelSuccess(dfeGameDetailModel);
                }
            });
            mScoreCardViewModel.getLiveGameDetailLiveData().observe(lifecycleOwner, dfeGameDetailModel -> {
                if (!isGameFromScreen) {
                    showDetail(dfeGameDetailModel);
                }
                if (iScoreCardListener != null) {
                    iScoreCardListener.onScoreCardLiveUpdate(dfeGameDetailModel);
                }
            });
        }
        // The view model subscribes only once, however often this is called with true.
        if (isAutoUpdate) {
            mScoreCardViewModel.subscribeLiveUpdates();
        }
        // Each call reloads, even when the view model already existed.
        mScoreCardViewModel.loadScorecard(teamId, leagueId, year, seasonId, isLoadGameDetail);
    }

    /**
     * Shows the given game, seen from the stored team's side.
     */
    public void updateScorecard(DFEScheduleModel dfeScheduleModel) {
        isGameFromScreen = true;
        // The stored team id decides which side is "ours". League and year come from the schedule
        // entry itself.
        showGame(GameScheduleModel.of(dfeScheduleModel, ToolkitSharedPreference.getPacersId(mContext),
                dfeScheduleModel.getLeagueId(), dfeScheduleModel.getYear()));
    }

    /**
     * Shows the score and status of the game's details.
     */
    public void updateScoreCard(DFEGameDetailModel dfeGameDetailModel) {
        isGameFromScreen = true;
        showDetail(dfeGameDetailModel);
    }

    private void showDetail(DFEGameDetailModel dfeGameDetailModel) {
        mDfeGameDetailModel = dfeGameDetailModel;
        // Both line scores are needed. Without them the detail is only stored for taps, and the
        // screen keeps what it showed.
        if (dfeGameDetailModel.getVisitorLineScore() != null && dfeGameDetailModel.getHomeLineScore() != null) {
            mVisitorNameTv.setText(dfeGameDetailModel.getVisitorLineScore().getTeamAbbr());
            mHomeNameTv.setText(dfeGameDetailModel.getHomeLineScore().getTeamAbbr());
            showStatus(dfeGameDetailModel.getGameStatus(), dfeGameDetailModel.getVisitorLineScore().getScore(),
                    dfeGameDetailModel.getHomeLineScore().getScore(), dfeGameDetailModel.getStatusText());
        }
    }

    private void showGame(GameScheduleModel gameScheduleModel) {
        mGameScheduleModel = gameScheduleModel;
        DFEScheduleModel dfeScheduleModel = gameScheduleModel.getDfeScheduleModel();
        mVisitorNameTv.setText(gameScheduleModel.getScheduleVisitor().getTa());
        mHomeNameTv.setText(gameScheduleModel.getScheduleHome().getTa());
        showLogo(gameScheduleModel.getAwayTeamModel(), mVisitorLogoIv);
        showLogo(gameScheduleModel.getHomeTeamModel(), mHomeLogoIv);
        // Before the game (status 1) the status line shows the game's date. Once the game has
        // started, showStatus replaces it with the status text.
        if (dfeScheduleModel.getGameStatus() == 1) {
            mStatusTv.setText(DateUtils.getFormattedDate(dfeScheduleModel.getgameISODate(), DateUtils.FORMATTER_EE_MMM_dd));
        }
        // The time is always formatted, but showStatus hides it once the game has started.
        mTimeTv.setText(DateUtils.getFormattedDate(dfeScheduleModel.getgameISODate(), DateUtils.FORMATTER_h_mm_aa));
        showStatus(dfeScheduleModel.getGameStatus(), gameScheduleModel.getScheduleVisitor().getScore(),
                gameScheduleModel.getScheduleHome().getScore(), dfeScheduleModel.getStatusText());
    }

    /**
     * Before the game (status 1) the start time shows instead of the scores; otherwise the
     * scores and the status text, e.g. "Final".
     */
    private void showStatus(int gameStatus, int visitorScore, int homeScore, String statusText) {
        // Any status other than 1 counts as started, so live and finished games both show scores.
        boolean isStarted = gameStatus != 1;
        mVisitorScoreTv.setText(String.valueOf(visitorScore));
        mHomeScoreTv.setText(String.valueOf(homeScore));
        // INVISIBLE keeps the score space reserved. The time, by contrast, is GONE once the game
        // has started.
        mVisitorScoreTv.setVisibility(isStarted ? VISIBLE : INVISIBLE);
        mHomeScoreTv.setVisibility(isStarted ? VISIBLE : INVISIBLE);
        mTimeTv.setVisibility(isStarted ? GONE : VISIBLE);
        if (isStarted) {
            mStatusTv.setText(statusText);
        }
    }

    private void showLogo(DFETeamModel dfeTeamModel, ImageView logoIv) {
        // A null team model loads null, which leaves the placeholder drawable. That drawable is
        // also used when the load fails.
        Glide.with(mContext)
                .load(dfeTeamModel != null ? dfeTeamModel.getLogo() : null)
                .placeholder(R.drawable.placeholder_team_logo)
                .error(R.drawable.placeholder_team_logo)
                .into(logoIv);
    }
}
