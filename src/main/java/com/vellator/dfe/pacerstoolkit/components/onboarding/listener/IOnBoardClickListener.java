/*
 * Callback that hands a clicked link to its listener as a Uri.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.listener;

import android.net.Uri;

public interface IOnBoardClickListener {
    void onClickedUrl(Uri url);
}
