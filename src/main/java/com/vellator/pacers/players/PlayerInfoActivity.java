/*
 * Hosts a player's detail screen: a MotionLayout header whose swipe progress is forwarded to the
 * info fragment, above a tabbed fragment with the player's menus. The player id and name come from
 * the launching intent. When the name is missing, it is looked up in the local database and
 * otherwise requested through the query manager, and the result is pushed to the tab fragment.
 * Both fragments receive the intent extras as arguments, and the tab fragment reads the name back
 * from this activity when it attaches. Completed swipes switch the header's transition and send an
 * analytics event.
 */
package com.vellator.pacers.players;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.player.DFEPlayerCallback;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.players.playerinfo.PlayerInfoFragment;
import com.vellator.pacers.utils.ConnectivityChangeReceiver;

import java.util.HashMap;
import java.util.List;

public class PlayerInfoActivity extends AppCompatActivity implements MotionLayout.TransitionListener {

    private static final String TAG = "PlayerInfoActivity";
    ConstraintLayout infoLayout;
    MotionLayout headerLayout;
    ConstraintLayout swipeableArea;
    Boolean scrollEnable = false;
    private Bundle intentBundle;
    private String playerid;
    private String playerName;
    private PlayersMainFragment playersMainFragment;
    private AnalyticsManager analyticsManager;
    /**
     * Parent screen name from FROM_SCREEN; the screen-open event is sent only when it is
     * non-empty.
     */
    private String mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_info);

        analyticsManager = PacersApplication.getAnalyticsManager();

        Intent intent = getIntent();

        if (intent != null) {
            mFrom = intent.getStringExtra("FROM_SCREEN");
            Log.e(TAG, "onCreate: " + mFrom);
            intentBundle = intent.getExtras();
            playerName = intent.getStringExtra("PLAYER_NAME");
            playerid = intent.getStringExtra("pid");

            // Runs before the fragments are created, so a database hit sets playerName in time for
            // PlayersMainFragment.onAttach to read it; a reply from the query manager goes through
            // its callback instead.
            if (TextUtils.isEmpty(playerName)) {
                fetchPlayerDetails(playerid);
            }

        }

        triggerOpenEvent();


        // Kept in a field so the lookup callback and showNoDataAvailable can reach it; the info
        // fragment is instead found later by its tag.
        playersMainFragment = PlayersMainFragment.newInstance(intentBundle);


        getSupportFragmentManager().beginTransaction()
                .replace(R.id.player_info_container,
                        PlayerInfoFragment.newInstance(intentBundle), PlayerInfoFragment.TAG)
                .commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.container
                , playersMainFragment).commit();

        headerLayout = findViewById(R.id.header_container);
        infoLayout = findViewById(R.id.container);
        swipeableArea = findViewById(R.id.swipeableArea);

        headerLayout.setTransitionListener(this);
    }

    /**
     * Looks up the player by pid for the stored team id, league id and year, and uses the first
     * row: first name "A" and last name "B" give playerName "A B". With no database row it calls
     * getPlayer with RequestType.NetworkElseDatabase. The callback either updates the name and the
     * tab fragment or switches the tab fragment to its error view.
     */
    private void fetchPlayerDetails(String pid) {

        List<DFEPlayerModel> playerModel = DFEManager.getInst(this).getQueryManager().getDatabaseManager()
                .getPlayerDetails(pid,
                        ToolkitSharedPreference.getPacersId(this),
                        ToolkitSharedPreference.getLeagueId(this),
                        ToolkitSharedPreference.getYear(this));
        if (Utils.getInstance().nullCheckList(playerModel)) {
            DFEPlayerModel player = playerModel.get(0);
            playerid = player.getPlayerid();
            playerName = player.getFirstName() + " " + player.getLastName();
        } else {

            DFEManager.getInst(this).getQueryManager().getPlayer(null, pid
                    , ToolkitSharedPreference.getPacersId(this), ToolkitSharedPreference.getYear(this),
                    ToolkitSharedPreference.getLeagueId(this), null, RequestType
                            .NetworkElseDatabase, new DFEPlayerCallback() {
                        @Override
                        public void onCompletion(List<DFEPlayerModel> response, ErrorModel error) {
                            if (Utils.getInstance().nullCheckList(response)) {
                                DFEPlayerModel player = response.get(0);
                                playerid = player.getPlayerid();
                                playerName = player.getFirstName() + " " + player.getLastName();
                                // The field may still be null if the callback runs before onCreate
                                // has created the fragment.
                                if (playersMainFragment != null)
                                    playersMainFragment.setPlayerName(playerName);
                            } else {
                                showNoDataAvailable();
                            }
                        }
                    });
        }
    }

    private void showNoDataAvailable() {
        if (playersMainFragment != null)
            playersMainFragment.playerDataAvailable(false);
    }

    private void triggerOpenEvent() {
        if (!TextUtils.isEmpty(mFrom)) {
            HashMap<String, Object> analyticsMap = new HashMap<>();
            analyticsMap.put(PropertyName.NAME.toString(), ScreenName.PLAYER_DETAIL.toString());
            analyticsMap.put(PropertyName.PARENT.toString(), mFrom);
            analyticsMap.put(PropertyName.LINK.toString(), "pacers://screen/team/roster/player/bio");
            analyticsMap.put(PropertyName.TITLE.toString(), "NA");
            analyticsMap.put(PropertyName.TYPE.toString(), "Native");

            analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), analyticsMap);
        }
    }

    /**
     * Finds the info fragment by the tag it was added with in onCreate; until that transaction has
     * run it is null and the progress is dropped.
     */
    public void updateProgress(float progress) {
        PlayerInfoFragment playerInfoFragment = ((PlayerInfoFragment) getSupportFragmentManager().findFragmentByTag(PlayerInfoFragment.TAG));
        if (playerInfoFragment != null) {
            playerInfoFragment.setProgress(progress);
        }
    }

    public String getPlayerId() {
        return playerid;
    }

    /**
     * Retries the lookup whenever the name is still empty, so each call, including those from
     * onAttach and every swipe event, may query again.
     */
    public String getPlayerName() {
        if (TextUtils.isEmpty(playerName))
            fetchPlayerDetails(playerid);
        return playerName;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        // Forwards only progress within 0 to 1; other values are ignored.
        if (progress >= 0f && progress <= 1.0f) {
            updateProgress(progress);
        }
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        if (motionLayout.getProgress() >= 0f && motionLayout.getProgress() <= 1.0f) {
            updateProgress(motionLayout.getProgress());

            // At progress 1 the header swaps to top_transition and re-applies progress 1 so the
            // new transition starts where the old one ended; progress 0 does the same with
            // bottom_transition.
            if (motionLayout.getProgress() == 1.0f) {
                motionLayout.setTransition(R.id.top_transition);
                motionLayout.setProgress(1.0f);
            }

            if (motionLayout.getProgress() == 0.0f) {
                motionLayout.setTransition(R.id.bottom_transition);
                motionLayout.setProgress(0.0f);
            }
        }

        // Sent after every completed transition, whatever its final progress.
        triggerEvent();
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

    }

    private void triggerEvent() {
        HashMap<String, Object> analyticsData = new HashMap<String, Object>();
        // getPlayerName may start another lookup and returns null or an empty name if none is
        // known yet.
        analyticsData.put(PropertyName.NAME.toString(), getPlayerName());
        analyticsManager.trackEvent(EventName.PLAYER_DETAIL_INFO_SWIPE.toString(), analyticsData);
    }

    public void animateToStart() {
        headerLayout.transitionToStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen while offline opens the no-internet
        // screen.
        if (!ConnectivityChangeReceiver.isConnected()) {
            RouterManager.openScreen(this, "pacers://screen/no_internet", null, 0);
        }
    }

    /**
     * Overriding finish applies the exit animation to every path that calls finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.exit);
    }
}
