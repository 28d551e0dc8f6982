/*
 * Callbacks for browser controls: open externally, back, forward and reload.
 */
package com.vellator.dfe.pacerstoolkit.components.webview;

public interface WebViewClickListener {
    void onBrowserAppOpenClick(String url);
    void onBack();
    void onForward();
    void onReloadClick(String url);
}
