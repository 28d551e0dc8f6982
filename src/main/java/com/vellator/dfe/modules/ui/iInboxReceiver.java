package com.vellator.dfe.modules.ui;

/**
 * Implemented by the inbox screen so a silent inbox push can make it reload.
 */
public interface iInboxReceiver {
    void onReceive();
}
