/*
 * Presents the licence agreement through an EulaView and tracks each button press as an analytics
 * event. On acceptance it stores the accepted version and routes to onboarding or home. onCreate
 * reads the intent extras, wires the view and its listeners, then loads the decline message from
 * DFEMessagesViewModel and the EULA content. When launched with EULA_UPDATE, back does nothing and
 * acceptance does not open home itself.
 */
package com.vellator.pacers.eula;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.eula.EulaClickListener;
import com.vellator.dfe.pacerstoolkit.components.eula.EulaView;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.deeplink.DFEMessagesViewModel;
import com.vellator.pacers.onBoarding.OnBoardingActivityKotlin;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

public class EulaActivity extends AppCompatActivity {

    private static final String TAG = EulaActivity.class.getSimpleName();
    private Context context;
    private EulaView eulaView;
    private Bundle extrasBundle;
    public DFEMessagesViewModel mDFEMessagesViewModel;
    /**
     * Filled asynchronously from the message list. Replaced by a string resource if it is still
     * empty when Decline is pressed.
     */
    private String eulaMessagedecline = "";
    private AnalyticsManager analyticsManager;
    /**
     * Reused for every button event and cleared first, so values never carry over between events.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private String appVersion = "";
    /**
     * Set from the EULA_UPDATE extra. When true, back is ignored and the last routing branch skips
     * home.
     */
    private boolean isEulaUpdated = false;


    @Override
    protected void onResume() {
        super.onResume();
        // Zero animation ids suppress the transition when this screen comes forward.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula_screen);
        // Extras are read before the views are set up. Listeners are attached in initView before
        // loadEulaData, so onEulaDataLoaded is not missed.
        getIntentData();
        initView();
        loadData();
    }

    private void getIntentData() {
        try {
            // Falls back to an empty Bundle so later putExtras calls always have a non-null
            // source.
            extrasBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            isEulaUpdated = getIntent().getBooleanExtra("EULA_UPDATE", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        context = this;
        // Clears the shown flag on entry. Only Accept sets it back to true, so leaving without
        // accepting leaves it false.
        AppSettings.setBooleanPref("IS_EULA_SHOWN", false);
        eulaView = findViewById(R.id.eula_component);
        analyticsManager = PacersApplication.getAnalyticsManager();
        setEulaButtonClickListeners();
        try {
            // The version name goes into every EULA event; if the lookup fails it stays an empty
            // string.
            appVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        eulaView.setWebViewUrlClickEvent(url -> {
            // Links whose path is null or empty are ignored; the others open in the in-app
            // browser.
            if (url != null && !TextUtils.isEmpty(url.getPath()))
                openInternalBrowser(url.toString());
        });
    }

    private void openInternalBrowser(String url) {
        Bundle bundle = new Bundle();
        // Marks the bundle as a URL payload and passes it to RouterManager together with the
        // address.
        bundle.putBoolean("IS_URL", true);
        bundle.putString("BUNDLE_DATA", url);
        RouterManager.openUrlInInternal(this, url, bundle);
    }

    private void loadData() {

        // Starts the message fetch before the EULA content loads, so the decline text can arrive
        // meanwhile.
        getEulaDeclineMsg();
        eulaView.loadEulaData();
    }

    private void getEulaDeclineMsg() {

        mDFEMessagesViewModel = new ViewModelProvider(this).get(DFEMessagesViewModel.class);

        // Observed with the activity as owner; an empty list leaves the previous text unchanged.
        mDFEMessagesViewModel.fetchMessages(this).observe(this, mDfeMessageModels -> {
            if(mDfeMessageModels.size() > 0) {
                eulaMessagedecline = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "eula_decline_msg");
            }
        });
    }

    private void setEulaButtonClickListeners() {
        eulaView.setEulaClickListener(new EulaClickListener() {

            @Override
            public void onEulaButtonClick(String action, String value) {
                // Tracking and routing happen only when nullCheckString accepts the action.
                if (Utils.getInstance().nullCheckString(action)) {
                    map.clear();
                    // ACTION records the value argument, not the action name.
                    map.put(PropertyName.ACTION.toString(), value);
                    map.put(PropertyName.CURRENT_VERSION.toString(),
                            appVersion);
                    analyticsManager.trackEvent(EventName.EULA.toString(), map);
                    // Lowercased, so "ACCEPT" or "Decline" also match. Other actions are tracked
                    // first and then only logged.
                    switch (action.toLowerCase()) {
                        case "accept":
                            AppSettings.setBooleanPref("IS_EULA_SHOWN", true);
                            // Both prefs are written before navigation, so the next screen already
                            // sees the acceptance.
                            AppSettings.setIntPref("EULA_VERSION", eulaView.getEulaVersion());
                            openNextScreen();
                            break;

                        case "decline":
                            if (TextUtils.isEmpty(eulaMessagedecline)) {
                                eulaMessagedecline = context.getString(R.string.eula_decline_error);
                            }
                            // Concatenating the Spanned with "" turns it into plain text, so the
                            // dialog shows the HTML's text without its styling.
                            Spanned htmlDecline = Html.fromHtml(eulaMessagedecline);
                            UtilsFun.showAlertDialog(context.getString(R.string.app_name), htmlDecline + "", EulaActivity.this);
                            break;

                        default:
                            Log.e("onEulaButtonClick: ", " " + action);
                            break;
                    }
                }
            }

            @Override
            public void onEulaDataLoaded() {
                // Once the EULA has loaded, an alert is shown if there is no network; nothing here
                // retries the load.
                if (!UtilsFun.isNetworkAvailable(EulaActivity.this)) {
                    UtilsFun.showAlertDialog(getString(R.string.internet_conection_header),
                            getString(R.string.internet_conection_error), EulaActivity.this);
                }
            }
        });
    }

    /**
     * Finishes first, then picks one route from preference flags. It opens full onboarding if that
     * was never shown, game-schedule-only onboarding if IS_ON_BOARDING_SHOWN_V5_0_3 is unset, and
     * radio-only onboarding if IS_SHOW_BOARDING_RADIO is unset. Otherwise it opens home unless
     * this is an update.
     */
    public void openNextScreen() {
        finish();
        if (!AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN")) {
            Intent intent = new Intent(this, OnBoardingActivityKotlin.class);
            // This branch copies the intent extras only when they exist; the later branches use
            // extrasBundle, which is never null.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // REORDER_TO_FRONT brings an already running onboarding activity forward instead of
            // creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
        else if(AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN") && !AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN_V5_0_3")) {

            Intent intent = new Intent(this, OnBoardingActivityKotlin.class);
            intent.putExtras(extrasBundle);
            intent.putExtra("SHOW_ONLY_GAME_SCHEDULE", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();

        } else if (AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN") && AppSettings.getBooleanPref("IS_ON_BOARDING_SHOWN_V5_0_3") && !AppSettings.getBooleanPref("IS_SHOW_BOARDING_RADIO")) {
            Intent intent = new Intent(this, OnBoardingActivityKotlin.class);
            intent.putExtras(extrasBundle);
            intent.putExtra("SHOW_ONLY_RADIO", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
        else {
            // During an EULA update no new screen opens; the activity only finishes.
            if (!isEulaUpdated)
                RouterManager.openScreen(context, "pacers://screen/home", getIntent().getExtras(), 0);
        }

        // Applied after finish and startActivity, so those transitions use the stay animation.
        overridePendingTransition(R.anim.stay, R.anim.stay);
    }

    @Override
    public void onBackPressed() {
        // During an update the back press is swallowed, keeping the agreement on screen.
        if (!isEulaUpdated) {
            super.onBackPressed();
            finish();
        }
    }
}
