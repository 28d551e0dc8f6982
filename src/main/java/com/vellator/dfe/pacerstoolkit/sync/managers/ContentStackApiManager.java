package com.vellator.dfe.pacerstoolkit.sync.managers;

import android.content.Context;
import android.util.Log;

import com.contentstack.sdk.Config;
import com.contentstack.sdk.Contentstack;
import com.contentstack.sdk.Entry;
import com.contentstack.sdk.Error;
import com.contentstack.sdk.QueryResult;
import com.contentstack.sdk.QueryResultsCallBack;
import com.contentstack.sdk.ResponseType;
import com.contentstack.sdk.Stack;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.listener.IGameUtilityMenuListener;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel;

import java.util.ArrayList;

/**
 * Reads the app's content kept in Contentstack. initContentStack sets up the stack with the keys of
 * the DFE config's integrations.contentstack; the delivery API is reached at the data SDK's host URL
 * (appconfig.json), the app's one setting for its content services.
 */
public class ContentStackApiManager {
    private static final String TAG = "CONTENT_STACK_MANAGER";

    /**
     * Content type uid of the game utility menu, the menu of the game screen (realtime transcript).
     */
    public static final String GAME_UTILITY_MENU_CONTENT_TYPE = "game_utility_menu";

    private static ContentStackApiManager mContentStackApiManager;
    private static Context mContext;
    private static Stack mStack;

    private ContentStackApiManager() {
    }

    /**
     * Keeps the application context for the stack; call it before initContentStack.
     */
    public static ContentStackApiManager getInstance(Context context) {
        mContext = context.getApplicationContext();
        if (mContentStackApiManager == null) {
            synchronized (ContentStackApiManager.class) {
                if (mContentStackApiManager == null) {
                    mContentStackApiManager = new ContentStackApiManager();
                }
            }
        }
        return mContentStackApiManager;
    }

    /**
     * Sets up the stack the reads below use; a later call replaces it.
     */
    public static void initContentStack(String apiKey, String deliveryToken, String environment) {
        Config config = new Config();
        config.setHost(DFEManager.getInst().getConfig().getHostURL());
        mStack = Contentstack.stack(mContext, apiKey, deliveryToken, environment, config);
    }

    /**
     * Reads the game utility menu entries and gives them to the listener on the main thread, in the
     * order Contentstack sends them. The list is empty when the stack is not set up (no delivery
     * token in the config) or the read fails.
     */
    public static void getTranscriptMenuData(IGameUtilityMenuListener listener) {
        if (mStack == null) {
            listener.onGameUtilityMenuDataReceived(new ArrayList<>());
            return;
        }
        mStack.contentType(GAME_UTILITY_MENU_CONTENT_TYPE).query().find(new QueryResultsCallBack() {
            @Override
            public void onCompletion(ResponseType responseType, QueryResult queryResult, Error error) {
                ArrayList<GameUtilityMenuModel> menuList = new ArrayList<>();
                if (error != null) {
                    Log.e(TAG, "getTranscriptMenuData: " + error.getErrorMessage());
                } else {
                    try {
                        Gson gson = new Gson();
                        for (Entry entry : queryResult.getResultObjects()) {
                            menuList.add(gson.fromJson(entry.toJSON().toString(), GameUtilityMenuModel.class));
                        }
                    } catch (JsonParseException e) {
                        // An entry of another shape gives no menu at all rather than part of it.
                        Log.e(TAG, "getTranscriptMenuData: ", e);
                        menuList.clear();
                    }
                }
                listener.onGameUtilityMenuDataReceived(menuList);
            }
        });
    }
}
