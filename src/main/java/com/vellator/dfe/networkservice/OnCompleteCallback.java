package com.vellator.dfe.networkservice;

/**
 * Receives the result of an HttpRequest on the main thread.
 */
public interface OnCompleteCallback {
    /**
     *
     * @param responseCode HTTP response code, or 0 on failure
     * @param response response body, or null on error
     * @param error error, or null on success
     */
    public void onComplete(int responseCode, String response, Exception error);
}
