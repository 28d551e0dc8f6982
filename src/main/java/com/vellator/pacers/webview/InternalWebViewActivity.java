/*
 * Shows a URL, styled rich text or plain rich text in a WebViewComponent, set up from intent
 * extras. onCreate and onNewIntent both read the extras, rebuild the component and send a
 * screen-open event, so a reused instance reloads with the new intent's data. Link clicks either
 * open another internal web view through RouterManager or, for styled rich text, reach
 * onClickedUrl, which hands the link to an ACTION_VIEW intent. onPause picks the exit animation
 * from the source screen and the fade flag.
 */
package com.vellator.pacers.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewComponent;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewUrlClickEvent;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

import kotlin.Pair;

import timber.log.Timber;

/**
 * An activity to show the data in internal web view.
 */
public class InternalWebViewActivity extends BaseAppCompactActivity implements WebViewUrlClickEvent {

    private boolean isUrl;
    private String mData;
    private boolean mEnableTitleBar;
    private boolean mEnableBottomBar;
    private String mFrom;
    public static final String KEY_FROM_SCREEN = "key_from_screen";
    /**
     * Value of the KEY_FROM_SCREEN int extra that picks the slide-out-bottom exit animation in
     * onPause; the default is 0.
     */
    public static final int FROM_STORIES_GET_MOMENT = 1;
    private int mFromScreen;
    private String closeIconText = "";
    private boolean isRichText;
    private boolean fadeInOut;
    Pair<Boolean,Boolean> values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_web_view);
        // An exception while reading extras or loading is logged with Timber, and the activity
        // stays open.
        try {
            getIntentData();
            initComponents();
            triggerOpenEvent();
        }
        catch (Exception e)
        {
            Timber.e(e, "onCreate: ");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // This overload reads only the given intent and does not read FADEINOUT, so fadeInOut
            // keeps the value from the earlier intent.
            getIntentData(intent);
            initComponents();
            triggerOpenEvent();
        }
        catch (Exception e)
        {
            Timber.e(e, "onCreate: ");
        }
    }

    private void triggerOpenEvent() {
        if (!TextUtils.isEmpty(mFrom)) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put(PropertyName.NAME.toString(), ScreenName.INTERNAL_WEBVIEW.toString());
            properties.put(PropertyName.PARENT.toString(), mFrom);
            properties.put(PropertyName.LINK.toString(), isUrl?mData:"pacers://external");
            properties.put(PropertyName.TITLE.toString(), "NA");
            properties.put(PropertyName.TYPE.toString(), "Web");
            analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), properties);
        }
    }

    private void initComponents() {
        WebViewComponent webViewComponent = findViewById(R.id.internal_web_view_component);
        // Only login data is replaced here; unlike the fragment, no user-id replacement is
        // applied.
        mData = UtilsFun.replaceUrlLoginData(mData);
        if (isUrl) {
            webViewComponent.loadUrl(mData, mEnableTitleBar);
        } else if (isRichText) {
            webViewComponent.setWebViewUrlClickEvent(this);
            webViewComponent.loadRichText(mData, "roboto_regular",true);
        } else {
            webViewComponent.loadRichText(mData, R.color.pacers_blue);
        }
        // Outside rich text, a clicked link opens in another internal web view only when it has a
        // non-empty path. A bare host with no path is ignored.
        if (isUrl || !isRichText) {
            webViewComponent.setWebViewUrlClickEvent(url -> {
                if (url != null && !TextUtils.isEmpty(url.getPath())) {
                    openInternalBrowser(url.toString());
                }
            });
        }

        webViewComponent.setCloseOnClickListener(close -> onBackPressed());
        // mEnableBottomBar is passed unchanged, while the fragment passes a negated hide flag.
        webViewComponent.hideBottomControllerBar(mEnableBottomBar);

        // A null or empty CLOSE_ICON_TEXT leaves the component's default back icon text.
        if (!TextUtils.isEmpty(closeIconText)) {
            webViewComponent.setBackIconText(closeIconText);
        }
    }

    /**
     * FADEINOUT is set to true, the same flag this activity reads in onPause to choose the fade
     * animation. The bundle holds the login-replaced URL, while RouterManager receives the raw
     * one.
     */
    private void openInternalBrowser(String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_URL", true);
        bundle.putString("BUNDLE_DATA", UtilsFun.replaceUrlLoginData(url));
        bundle.putBoolean("FADEINOUT", true);
        RouterManager.openUrlInInternalSlide(this, url, bundle);
    }

    private void getIntentData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            isUrl = mIntent.getBooleanExtra("IS_URL", false);
            mData = mIntent.getStringExtra("BUNDLE_DATA");
            mEnableTitleBar = mIntent.getBooleanExtra("ENABLE_TITLE_BAR", false);
            mEnableBottomBar = mIntent.getBooleanExtra("ENABLE_BOTTOM_BAR", false);
            mFrom = mIntent.getStringExtra("FROM_SCREEN");
            mFromScreen = mIntent.getIntExtra(KEY_FROM_SCREEN, 0);
            closeIconText = mIntent.getStringExtra("CLOSE_ICON_TEXT");
            isRichText = mIntent.getBooleanExtra("IS_RICH_TEXT", false);
            fadeInOut = mIntent.getBooleanExtra("FADEINOUT",false);
            values = UtilsFun.fetchHeaderControlBarVisibility(mData);
            // Unlike the fragment, both overrides are inverted here. For example, values of (true,
            // false) turn the title bar off and the bottom bar on.
            mEnableTitleBar = values.getFirst() == null ? mEnableTitleBar : !values.getFirst();
            mEnableBottomBar = values.getSecond() == null ? mEnableBottomBar : !values.getSecond();
        }
    }

    private void getIntentData(Intent mIntent) {
        if (mIntent != null) {
            isUrl = mIntent.getBooleanExtra("IS_URL", false);
            mData = mIntent.getStringExtra("BUNDLE_DATA");
            mEnableTitleBar = mIntent.getBooleanExtra("ENABLE_TITLE_BAR", false);
            mEnableBottomBar = mIntent.getBooleanExtra("ENABLE_BOTTOM_BAR", false);
            mFrom = mIntent.getStringExtra("FROM_SCREEN");
            mFromScreen = mIntent.getIntExtra(KEY_FROM_SCREEN, 0);
            closeIconText = mIntent.getStringExtra("CLOSE_ICON_TEXT");
            isRichText = mIntent.getBooleanExtra("IS_RICH_TEXT", false);
            values = UtilsFun.fetchHeaderControlBarVisibility(mData);
            mEnableTitleBar = values.getFirst() == null ? mEnableTitleBar : !values.getFirst();
            mEnableBottomBar = values.getSecond() == null ? mEnableBottomBar : !values.getSecond();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stories source wins over the fade flag, and the stay and exit pair is used only when
        // neither applies.
        if (mFromScreen == FROM_STORIES_GET_MOMENT) {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom);
        } else if(fadeInOut){
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.exit);
        }
    }

    @Override
    public void onClickedUrl(Uri url) {
        // If starting the ACTION_VIEW intent throws, for example because no app can handle the
        // link, the stack trace is printed and nothing opens.
        if (url != null && !TextUtils.isEmpty(url.toString())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onPauseEvent(){
    }

    @Override
    public void onResumeEvent(){
    }
}
