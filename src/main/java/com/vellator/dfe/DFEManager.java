/*
 * Keeps one process-wide instance that owns the query manager, the UI kit manager and the parsed
 * configuration, created lazily by init or getInst(Context). The public path reads the bundled
 * local config as JSON through Gson, while the private string path builds the config from a string
 * instead. Both constructors end by initializing the query manager with the context. deInitialize
 * clears the instance so that the next init builds a new one.
 */
package com.vellator.dfe;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vellator.dfe.modules.DFEPConfig;
import com.vellator.dfe.modules.IModuleInitializer;
import com.vellator.dfe.modules.realtime.DFERealtimeManager;
import com.vellator.dfe.modules.utilities.DFEUtilities;
import com.vellator.dfe.utils.DFESharedPreferences;

import java.io.IOException;
import java.io.InputStreamReader;

public class DFEManager implements IModuleInitializer {

    private static final String TAG = "DFEManager";
    /**
     * Package-visible static holder; it is null until init runs and null again after deInitialize.
     */
    static DFEManager mDFEManager;
    private Context mContext;
    private DFEQueryManager mDFEQueryManager;
    private DFEUIKitManager mKitManager;
    private SharedPreferences mSharedPreferences;
    private DFEPConfig mConfig;

    private DFEManager(Context context) {
        this.mContext = context;
        mDFEQueryManager = new DFEQueryManager();
        mKitManager = new DFEUIKitManager();
        // try-with-resources closes the reader once Gson has mapped the whole stream onto
        // DFEPConfig.
        try (InputStreamReader streamReader = DFEUtilities.getLocalConfig(context)) {
            mConfig = new Gson().fromJson(streamReader, DFEPConfig.class);
        } catch (IOException ignored) {
            // The config has already been read; a failure while closing the reader is ignored.
        }
        // Runs last so the query manager already exists when it is initialized.
        initialize(context);
    }

    private DFEManager(Context context, String str) {
        this.mContext = context;
        mDFEQueryManager = new DFEQueryManager();
        mConfig = new DFEPConfig(str);
        initialize(context);
    }

    /**
     * Does nothing when an instance already exists, so a later call with a different context keeps
     * the first context.
     */
    public static void init(Context context) {
        if (mDFEManager == null)
            mDFEManager = new DFEManager(context);
    }

    private static void init(Context context, String str) {
        if (mDFEManager == null)
            mDFEManager = new DFEManager(context, str);
    }

    /**
     * Creates the instance on first use; later calls ignore the argument and return the existing
     * one.
     */
    public static DFEManager getInst(Context context) {
        if (mDFEManager == null)
            init(context);
        return mDFEManager;

    }

    /**
     * Returns null until init or getInst(Context) has run.
     */
    public static DFEManager getInst() {
        return mDFEManager;
    }

    @Override
    public void initialize(Context context) {
        mDFEQueryManager.initialize(context);
    }

    public DFEQueryManager getQueryManager() {
        return mDFEQueryManager;
    }

    public DFEUIKitManager getDFEPUIKitManager() {
        return mKitManager;
    }

    /**
     * A new, unconfigured object on every call, so callbacks set for one request do not carry over
     * to the next.
     */
    public DFECustomServices getCustomService() {
        return new DFECustomServices();
    }

    public DFERealtimeManager getRealtimeManager() {
        return mDFEQueryManager.getRealtimeManager();
    }

    public Context getContext() {
        return mContext;
    }

    private SharedPreferences getPref() {
        return mSharedPreferences;
    }

    private SharedPreferences.Editor getPrefEditor() {
        return mSharedPreferences.edit();
    }

    public DFEPConfig getConfig() {
        return mConfig;
    }

    public static void deInitialize() {
        mDFEManager = null;
    }

    /**
     * Stores the push provider and registration token in shared preferences.
     */
    private static void setDeviceToken(Context context, PushProvider provider, String token) {
        // Stored by enum name, so PushProvider.AIRSHIP is saved as AIRSHIP.
        DFESharedPreferences.setPushProvider(context, provider.name().toUpperCase());
        DFESharedPreferences.setRegistrationId(context, token);
    }

}
