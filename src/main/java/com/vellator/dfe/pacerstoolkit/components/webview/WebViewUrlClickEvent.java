/*
 * Callback receiving the URI of a link tapped in rendered rich text.
 */
package com.vellator.dfe.pacerstoolkit.components.webview;

import android.net.Uri;

public interface WebViewUrlClickEvent {
    void onClickedUrl(Uri uri);
}
