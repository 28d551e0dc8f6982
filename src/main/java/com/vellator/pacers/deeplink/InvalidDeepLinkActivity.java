/*
 * Shows the invalid-deep-link screen and sends a screen-open analytics event when the launching
 * intent names a source screen. Tapping the close text leaves through normal back handling. The
 * resume and pause hooks required by the base activity do nothing here.
 */
package com.vellator.pacers.deeplink;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseAppCompactActivity;

import java.util.HashMap;

public class InvalidDeepLinkActivity extends BaseAppCompactActivity {

    private String mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_deeplink);

        // FROM_SCREEN becomes the event's parent property; when it is missing or empty, no event
        // is sent.
        mFrom = getIntent().getStringExtra("FROM_SCREEN");

        if (!TextUtils.isEmpty(mFrom)) {
            triggerOpenEvent();
        }

        View mCloseDialog = findViewById(R.id.close_dialog_text);

        // Routes through back handling, so closing behaves the same as the system back button.
        mCloseDialog.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onResumeEvent() {

    }

    @Override
    public void onPauseEvent() {

    }

    /**
     * Builds the SCREEN_OPEN payload with fixed name, link, title and type values plus the source
     * screen. analyticsManager is inherited from the base activity.
     */
    private void triggerOpenEvent() {
        if (!TextUtils.isEmpty(mFrom)) {

            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put(PropertyName.NAME.toString(), ScreenName.INVALID_LINK.toString());
            eventMap.put(PropertyName.PARENT.toString(), mFrom);
            eventMap.put(PropertyName.LINK.toString(), "pacers://screen/invalid_deeplink_activity");
            eventMap.put(PropertyName.TITLE.toString(), "NA");
            eventMap.put(PropertyName.TYPE.toString(), "Native");
            analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), eventMap);
        }
    }
}
