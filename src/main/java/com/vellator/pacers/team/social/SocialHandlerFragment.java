/*
 * Shows a social links view and opens a tapped item in its native app when possible, or otherwise
 * in a browser. onViewCreated wires the item click to openAppOrWeb. That method builds a VIEW
 * intent from the item's Android deep link, pins it to a package when one is given, and falls back
 * to the web link when no activity resolves or when building or starting the intent throws. An
 * analytics event with the site name follows every tap on an item that has Android data.
 */
package com.vellator.pacers.team.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.components.social.model.DataItem;
import com.vellator.dfe.pacerstoolkit.components.social.model.OnAndroid;
import com.vellator.dfe.pacerstoolkit.components.social.ui.SocialView;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

public class SocialHandlerFragment extends BaseFragment {

    private static final String TAG = "SocialHandlerFragment";

    /**
     * Arguments are set to an empty bundle rather than left null.
     */
    public static SocialHandlerFragment newInstance(){
        SocialHandlerFragment fragment = new SocialHandlerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayout() {
        return R.layout.fragment_social_handler;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SocialView socialView = view.findViewById(R.id.social_view);
        socialView.setItemClickListener(dataItem -> {
            if(dataItem != null){
                openAppOrWeb(dataItem);
            }
        });
    }

    private void openAppOrWeb(DataItem dataItem) {
        OnAndroid onAndroid = dataItem.getOnAndroid();
        // Items without Android data open nothing and send no analytics.
        if(onAndroid == null){
            return;
        }
        String webLink = onAndroid.getWebLink();
        try {
            Uri uri = Uri.parse(onAndroid.getDeepLink());
            Intent nativeMediaIntent = new Intent(Intent.ACTION_VIEW, uri);
            String packageName = onAndroid.getPackageName();
            // A package name limits resolution to that app, while a null or empty name leaves the
            // intent open to any handler.
            if(!TextUtils.isEmpty(packageName)) {
                nativeMediaIntent.setPackage(packageName);
            }
            // A null result means no installed activity accepts the intent, so the web link is
            // tried next.
            if (nativeMediaIntent.resolveActivity(mContext.getPackageManager()) != null) {
                // Able to open app
                mContext.startActivity(nativeMediaIntent);
            } else {
                // Not able to open app, Load web view
                if(UtilsFun.isValidUrl(webLink)) {
                    Uri uriWebLink = Uri.parse(webLink);

                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uriWebLink);
                    startActivity(webIntent);
                }
            }
        } catch (Exception ex) {
            // Failures such as Uri.parse on a null deep link or startActivity throwing lead to the
            // same web fallback, and a second failure is printed and swallowed so that analytics
            // still run.
            if(UtilsFun.isValidUrl(webLink)) {
                try {
                    Uri uriWebLink = Uri.parse(webLink);
                    Intent webIntentWebLink = new Intent(Intent.ACTION_VIEW, uriWebLink);
                    startActivity(webIntentWebLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after either branch, whether or not anything was opened.
        triggerAnalytics(dataItem.getSocialSiteName());
    }

    /**
     * Routes to the invalid deep link screen with FROM_SCREEN set to "Social" and 0 as the last
     * router argument.
     */
    private void showInvalidLink() {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_SCREEN", "Social");
        RouterManager.openScreen(mContext, "pacers://screen/invalid_deeplink_activity", bundle, 0);
    }

    private void triggerAnalytics(String title) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(PropertyName.TITLE.toString(), title);
        // Uses the application-wide analytics manager obtained from PacersApplication.
        PacersApplication.getAnalyticsManager().trackEvent(EventName.SOCIAL_MEDIA.toString(), map);
    }
}
