package com.vellator.dfe.modules;

import android.content.Context;

/**
 * Interface for module initialization in the DFE SDK.
 */
public interface IModuleInitializer {

    /**
     * Internal settings required when the SDK is initialized.
     *
     * @param context the context used for initialization.
     */
    void initialize(Context context);
}
