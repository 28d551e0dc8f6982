/*
 * Keeps two PubNub clients, a main one and a RAW one, and sends each incoming message to every
 * RealtimeHelper passed to registerCallback. The public subscribe and unsubscribe methods each
 * rebuild a configuration with only a subscribe key, store the channel list in a field, and then
 * create or reuse a client. subscribeToChannels creates the clients and attaches the listeners,
 * which read the shared helpers list on every message. Each helper's ResponseType decides how the
 * message reaches it. Status events reconnect the client after an unexpected disconnect or a
 * timeout.
 */
package com.vellator.dfe.modules.realtime;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;
import com.vellator.dfe.modules.DFEPConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PubNubManager {
    private static final String TAG = "NCRealtimeListener";
    private PNConfiguration mRAWConfiguration;
    /**
     * Configuration for the main client; subscribeToChannels(false) reads it, so it must be set
     * before that call.
     */
    private PNConfiguration mConfiguration;
    private PubNub mPubNub;
    private PubNub mRawPubNub;
    /**
     * Fixed-size list from Arrays.asList, replaced on every subscribe or unsubscribe call; the
     * main client subscribes to whatever it holds when subscribeToChannels runs.
     */
    private List<String> channelsList;
    private List<String> channelsRAWList;
    private Context context;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * manager, so that thread must have a Looper or construction throws.
     */
    Handler handler = new Handler();

    /**
     * Stays null until the first registerCallback; both clients' listeners read this same list for
     * every message.
     */
    private List<RealtimeHelper> helpers = null;
    private DFEPConfig mConfig;

    /**
     * mConfig may be null, in which case setOrigin leaves each configuration unchanged.
     */
    public PubNubManager(DFEPConfig mConfig) {
        this.mConfig = mConfig;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    private void subscribeChannels() {
        String channel = null;
        if (helpers != null && helpers.size() > 0) {
            for (RealtimeHelper rh : helpers) {
                if (channel.contains(rh.getChannel())) {
                    if (TextUtils.isEmpty(channel)) {
                        if (!TextUtils.isEmpty(rh.getChannel()))
                            channel = rh.getChannel();
                    } else {
                        if (!TextUtils.isEmpty(rh.getChannel()))
                            channel = channel + "," + rh.getChannel();
                    }
                }
            }
        }
        // Arrays.asList wraps the single joined string, so several channels end up as one
        // comma-joined entry in a one-element list.
        channelsList = Arrays.asList(channel);
        // With no main client yet, creation, listener setup and subscription all go through
        // subscribeToChannels(false), using the mConfiguration already stored.
        if (mPubNub == null) {
            subscribeToChannels(false);
        } else {
            mPubNub.subscribe().channels(channelsList);
        }
    }

    /**
     * Replaces mConfiguration with a new one that sets only the subscribe key. Any existing client
     * is destroyed, and a new one is created and subscribed.
     */
    public void subscribeChannels(String subscribeKey, String channel) {
        mConfiguration = new PNConfiguration();
        mConfiguration.setSubscribeKey(subscribeKey);
        setOrigin(mConfiguration);
        channelsList = Arrays.asList(channel);
        // Set the channel to listen to.
        if (mPubNub != null) {
            mPubNub.destroy();
            mPubNub = null;
        }
        subscribeToChannels(false);
    }

    /**
     * Both branches rebuild the RAW client, because subscribeToChannels(true) always creates a new
     * one. The previous client is destroyed before the new one is built.
     */
    public void subscribeRAWChannels(String subscribeKey, String[] channel) {
        mRAWConfiguration = new PNConfiguration();
        mRAWConfiguration.setSubscribeKey(subscribeKey);
        setOrigin(mRAWConfiguration);
        channelsRAWList = Arrays.asList(channel);
        // Set the channel to listen to.
        if (mRawPubNub == null) {
            subscribeToChannels(true);
        } else {
            subscribeToChannels(true);
        }
    }

    /**
     * If no client exists yet, one is created just to unsubscribe and is then kept in mPubNub. A
     * later subscribeChannels(String, String) destroys it and creates a new subscribed client.
     * This call also overwrites mConfiguration and channelsList.
     */
    public void unsubscribeChannels(String subscribeKey, String[] channel) {
        mConfiguration = new PNConfiguration();
        mConfiguration.setSubscribeKey(subscribeKey);
        setOrigin(mConfiguration);
        channelsList = Arrays.asList(channel);

        // Set the channel to unsubscribe from.
        if (mPubNub == null) {
            mPubNub = new PubNub(mConfiguration);
            mPubNub.unsubscribe().channels(channelsList).execute();
        } else if (mPubNub != null) {
            mPubNub.unsubscribe().channels(channelsList).execute();
        }
    }

    /**
     * If no RAW client exists, one is created only to run the unsubscribe and is then kept in
     * mRawPubNub; a later subscribeRAWChannels destroys it and builds a new one. This call also
     * overwrites mRAWConfiguration and channelsRAWList.
     */
    public void unsubscribeRAWChannels(String subscribeKey, String[] channel) {
        mRAWConfiguration = new PNConfiguration();
        mRAWConfiguration.setSubscribeKey(subscribeKey);
        setOrigin(mRAWConfiguration);
        channelsRAWList = Arrays.asList(channel);

        // Set the channel to unsubscribe from.
        if (mRawPubNub == null) {
            mRawPubNub = new PubNub(mRAWConfiguration);
            mRawPubNub.unsubscribe().channels(channelsRAWList).execute();
        } else if (mRawPubNub != null) {
            mRawPubNub.unsubscribe().channels(channelsRAWList).execute();
        }
    }

    /**
     * Points a client at the origin that appconfig.json's pubnub_origin names, over HTTPS unless
     * its is_ssl is false. Without it the client keeps PubNub's own origin.
     */
    private void setOrigin(PNConfiguration configuration) {
        if (mConfig != null && !TextUtils.isEmpty(mConfig.getPubnub_origin())) {
            configuration.setOrigin(mConfig.getPubnub_origin()).setSecure(mConfig.isSsl());
        }
    }

    /*Subscribe Controller*/
    private void subscribeToChannels(final boolean isRAW) {
        // The main path builds a client only when mPubNub is null and does nothing otherwise, so
        // callers that want new settings null it first, as subscribeChannels(String, String) does.
        // The RAW path rebuilds its client on every call.
        if (!isRAW) {
            if (mPubNub == null) {
                mPubNub = new PubNub(mConfiguration);
                // Add a listener for messages coming through the channels.
                mPubNub.addListener(new SubscribeCallback() {
                    // Handle new messages from the subscribed channel or new presence events.
                    @Override
                    public void message(PubNub pubnub, PNMessageResult pnMessageResult) {
                        // A message whose channel is empty is dropped before any helper sees it.
                        String channel = pnMessageResult.getChannel();
                        try {
                            if (!TextUtils.isEmpty(channel)) {
                                if (helpers != null && helpers.size() > 0) {
                                    // The loop does not compare a helper's own channel with the
                                    // message's channel, so every non-null helper receives the
                                    // message. Iterating a CopyOnWriteArrayList walks a snapshot,
                                    // so a helper registered during dispatch only gets later
                                    // messages.
                                    for (RealtimeHelper rh : helpers) {
                                        if (rh != null) {
                                            String controller = rh.getController();
                                            ResponseType responseType = rh.getResponseType();
                                            IRealtimeCallback callback = rh.getCallbacks();

                                            // A helper with a null ResponseType makes this switch
                                            // throw; the catch below then ends the loop, and
                                            // helpers later in the list miss this message.
                                            switch (responseType) {
                                                case MODULAR:
                                                    // setModularList only logs; the callback then gets
                                                    // the message as JSON text from toString.
                                                    setModularList(rh.getClassName(),pnMessageResult.getMessage().toString());
                                                    callback.onReceive(channel, controller, rh.getClassName(), pnMessageResult.getMessage().toString());
                                                    break;
                                                case RAW:
                                                    // toString keeps JSON quoting, so a string message
                                                    // hi arrives as "hi" with its quotes, while
                                                    // LIVE_GAME gets the unquoted value from
                                                    // getAsString.
                                                    callback.onReceiveRaw(channel, controller, pnMessageResult.getMessage().toString());
                                                    break;
                                                case LIVE_GAME:
                                                    setLiveGame(channel, controller, rh.getClassName(), pnMessageResult.getMessage(), callback, rh.getIneternalCallback());
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from a helper's callback ends the loop, so helpers
                            // after it in the list miss this message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void presence(PubNub pubnub, PNPresenceEventResult presence) {

                    }

                    @Override
                    public void status(PubNub pubnub, PNStatus status) {
                        // Only these two categories trigger a reconnect; every other status
                        // category is ignored.
                        if (status.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {
                            // This event happens when radio / connectivity is lost
                            pubnub.reconnect();
                        } else if (status.getCategory() == PNStatusCategory.PNTimeoutCategory) {
                            pubnub.reconnect();
                        }
                    }

                    @Override
                    public void signal(PubNub pubnub, PNSignalResult signal) {
                        // Signals are only printed to standard output and never reach the helpers.
                        System.out.println("Signal publisher: " + signal.getPublisher());
                        System.out.println("Signal payload: " + signal.getMessage());
                        System.out.println("Signal subscription: " + signal.getSubscription());
                        System.out.println("Signal channel: " + signal.getChannel());
                        System.out.println("Signal timetoken: " + signal.getTimetoken());
                    }

                    // Space, membership and user events are ignored.
                    @Override
                    public void space(PubNub pubnub, PNSpaceResult spaceResult) {
                    }

                    @Override
                    public void membership(PubNub pubnub, PNMembershipResult membershipResult) {
                    }

                    @Override
                    public void user(PubNub pubnub, PNUserResult userResult) {
                    }
                });
                // Subscribe to the specified channel.
                mPubNub.subscribe().channels(channelsList).execute();
            }
        } else {
            if (isRAW) {
                // A new RAW client is created on every call.
                if (mRawPubNub != null) {
                    mRawPubNub.destroy();
                }
                mRawPubNub = new PubNub(mRAWConfiguration);
                // Add a listener for messages coming through the channels.
                mRawPubNub.addListener(new SubscribeCallback() {
                    // Handle new messages from the subscribed channel or new presence events.
                    @Override
                    public void message(PubNub pubnub, PNMessageResult pnMessageResult) {
                        // Both listeners share the helpers list, so a helper gets messages from
                        // both clients; its ResponseType, not the client, chooses how the message
                        // is delivered.
                        String channel = pnMessageResult.getChannel();
                        try {
                            if (!TextUtils.isEmpty(channel)) {
                                if (helpers != null && helpers.size() > 0) {
                                    for (RealtimeHelper rh : helpers) {
                                        if (rh != null) {
                                            String controller = rh.getController();
                                            ResponseType responseType = rh.getResponseType();
                                            IRealtimeCallback callback = rh.getCallbacks();

                                            switch (responseType) {
                                                case MODULAR:
                                                    setModularList(rh.getClassName(),pnMessageResult.getMessage().toString());
                                                    callback.onReceive(channel, controller, rh.getClassName(), pnMessageResult.getMessage().toString());
                                                    break;
                                                case RAW:
                                                    callback.onReceiveRaw(channel, controller, pnMessageResult.getMessage().toString());
                                                    break;
                                                case LIVE_GAME:
                                                    setLiveGame(channel, controller, rh.getClassName(), pnMessageResult.getMessage(), callback, rh.getIneternalCallback());
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void presence(PubNub pubnub, PNPresenceEventResult presence) {
                    }

                    @Override
                    public void status(PubNub pubnub, PNStatus status) {
                        if (status.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {
                            // This event happens when radio / connectivity is lost
                            pubnub.reconnect();
                        } else if (status.getCategory() == PNStatusCategory.PNTimeoutCategory) {
                            pubnub.reconnect();
                        }
                    }

                    @Override
                    public void signal(PubNub pubnub, PNSignalResult signal) {
                        System.out.println("Signal publisher: " + signal.getPublisher());
                        System.out.println("Signal payload: " + signal.getMessage());
                        System.out.println("Signal subscription: " + signal.getSubscription());
                        System.out.println("Signal channel: " + signal.getChannel());
                        System.out.println("Signal timetoken: " + signal.getTimetoken());
                    }

                    @Override
                    public void space(PubNub pubnub, PNSpaceResult spaceResult) {
                    }

                    @Override
                    public void membership(PubNub pubnub, PNMembershipResult membershipResult) {
                    }

                    @Override
                    public void user(PubNub pubnub, PNUserResult userResult) {
                    }
                });
                // Subscribe to the specified channel.
                mRawPubNub.subscribe().channels(channelsRAWList).execute();
            }
        }
    }

    /**
     * Calls only the internal callback, with message.getAsString(); the outer callback is just
     * logged. A JSON object or array message makes getAsString throw, and a null internal callback
     * throws too; the catch swallows both, so nothing is delivered.
     */
    private void setLiveGame(String channel, String controller, String className, JsonElement message, IRealtimeCallback callback, IRealtimeIneternalCallback ineternalCallback) {
        try {
            System.out.println("setLiveGame channel = [" + channel + "], controller = [" + controller + "], className = [" + className + "], message = [" + message + "], callback = [" + callback + "]");
            ineternalCallback.onReceive(channel,controller,className,message.getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the class name and message and returns null; the MODULAR case ignores the return
     * value.
     */
    private ArrayList<?> setModularList( String className,String messages) {
        System.out.println("setModularList messages = [" + className + "], className = [" + messages + "]");
        return null;
    }


    /**
     * Null helpers are ignored. Duplicates are kept, so adding the same helper twice makes it
     * receive each message twice. Registering does not subscribe to anything; list order is
     * dispatch order.
     */
    public void registerCallback(RealtimeHelper helper) {

        if (helper != null) {
            if (helpers == null) {
                helpers = new CopyOnWriteArrayList<RealtimeHelper>();
            }
            helpers.add(helper);
        }
    }
}
