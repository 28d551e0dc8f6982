/*
 * Turns the tab's deep link into GenericWebFragment arguments: the url query parameter becomes
 * BUNDLE_DATA and IS_URL is set. All of this happens before the parent's onCreate runs.
 */
package com.vellator.pacers.shared;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vellator.pacers.webview.GenericWebFragment;

/**
 * A tab showing the web page its link carries as the url query value, e.g.
 * pacers://screen/arena/atoz?url=https://....
 */
public class UrlTabFragment extends GenericWebFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, a new bundle is created and attached so the puts below are kept.
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        String deepLink = args.getString("DEEP_LINK_URL");
        String url = deepLink == null ? null : Uri.parse(deepLink).getQueryParameter("url");
        args.putBoolean("IS_URL", true);
        // With no deep link, or no url parameter in it, an empty string is stored.
        args.putString("BUNDLE_DATA", url == null ? "" : url);
        super.onCreate(savedInstanceState);
    }
}
