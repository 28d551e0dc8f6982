/*
 * Callback through which the web view reports scrolling up or down.
 */
package com.vellator.dfe.pacerstoolkit.components.webview;

public interface IWebViewScrollUpAndDownInteractor {
    void onScrollUp();
    void onScrollDown();
}
