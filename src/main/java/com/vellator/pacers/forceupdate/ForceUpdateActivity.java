/*
 * Shows a blocking update prompt. The ForceUpdateView displays it, and when the user accepts, this
 * activity logs the choice with the installed version name and opens the update link in whatever
 * app handles it. It then closes with a slide-down animation.
 */
package com.vellator.pacers.forceupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.forceupdate.ui.ForceUpdateView;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;

import java.util.HashMap;

public class ForceUpdateActivity extends AppCompatActivity {

    private Context mContext;
    private ForceUpdateView mForceUpdateView;
    /**
     * Stays empty if the package lookup fails, and is sent that way in analytics.
     */
    private String appVersion = "";
    private AnalyticsManager analyticsManager;
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);
        initView();

    }

    private void initView() {
        mContext = this;
        mForceUpdateView = (ForceUpdateView) findViewById(R.id.force_update);

        analyticsManager = PacersApplication.getAnalyticsManager();

        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersion = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mForceUpdateView.initComponent(mContext);

        // Runs when the user accepts; the analytics event is sent even when no link can be opened
        // afterwards.
        mForceUpdateView.setForceUpdateListener(update -> {

            map.clear();
            map.put(PropertyName.ACTION.toString(), update.getAccept_button());
            map.put(PropertyName.CURRENT_VERSION.toString(), appVersion);

            analyticsManager.trackEvent(EventName.FORCE_UPDATE.toString(), map);

            String androidLink = "";
            // A null or whitespace-only link leaves androidLink empty, so nothing opens and the
            // screen stays.
            if (update.getAndroid_upgrade_link() != null && update.getAndroid_upgrade_link().trim().length() > 0) {
                androidLink = update.getAndroid_upgrade_link();
            }

            if (!TextUtils.isEmpty(androidLink)) {
                // If no app can handle the link, the exception is printed and the activity stays
                // open; finish() and the animation run only after a successful start.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(androidLink)));
                    finish();
                    overridePendingTransition(R.anim.stay, R.anim.slide_down);
                } catch (ActivityNotFoundException ae) {
                    ae.printStackTrace();
                }
            }
        });
    }

}
