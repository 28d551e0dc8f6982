/*
 * Turns incoming push payloads into notifications or callbacks, and opens or closes the inbox
 * screens. didReceivedFirebaseNotification copies a click action into the payload and delegates to
 * didReceivedNotification, which branches on the silent_push flag. Visible pushes get an Intent
 * chosen from the click action or the custom_field JSON and are reported through the caller's
 * callback. They are then posted as a system notification unless the callback takes them over.
 * Silent pushes only refresh an open inbox and report through the callback, and remote images are
 * fetched on the calling thread.
 */
package com.vellator.dfe;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.vellator.dfe.models.inbox.DFEInbox;
import com.vellator.dfe.modules.ui.DFEPNotificationCallback;
import com.vellator.dfe.modules.ui.InboxActivity;
import com.vellator.dfe.modules.ui.MessageActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DFEUIKitManager {

    protected DFEUIKitManager() {

    }

    /**
     * A non-empty clickAction is stored under click_action, and the map is created when data is
     * null; a null or empty clickAction leaves data untouched.
     */
    public void didReceivedFirebaseNotification(Context context, String clickAction, HashMap<String, Object> data, int smallIcon, Activity activity, DFEPNotificationCallback dfepRemoteNotificationCallback){
        if(!TextUtils.isEmpty(clickAction)){
            if(data == null){
                data = new HashMap<>();
            }
            data.put("click_action",clickAction);
        }
        didReceivedNotification(context, data, smallIcon, activity, dfepRemoteNotificationCallback);
    }

    public void didReceivedNotification(Context context, HashMap<String, Object> data, int smallIcon, Activity activity, DFEPNotificationCallback dfepRemoteNotificationCallback) {
        NotificationCompat.BigPictureStyle bigPictureStyle =null;
        boolean isAlertNotification;
        String inboxStr, urlStr;
        String[] stateUrlStr;
        Intent intent;
        // data must hold a Boolean under silent_push; a true value takes the silent branch further
        // down.
        isAlertNotification = (boolean) data.get("silent_push");

        if (!isAlertNotification) {
            inboxStr = (String) data.get("click_action");
            JSONObject customFieldJson;
            if (inboxStr != null && inboxStr.contains("inbox/")) {
                stateUrlStr = inboxStr.split("inbox/");
                intent = new Intent(context, MessageActivity.class);
                intent.putExtra("isInbox", true);
                intent.putExtra("uid", stateUrlStr[1]);
                // The callback is told about the payload first; if setOwnNotification returns
                // true, it has taken over the intent and no system notification is posted.
                dfepRemoteNotificationCallback.onCompletion(data, true, isAlertNotification, null);
                if (dfepRemoteNotificationCallback.setOwnNotification(intent))
                    return;
            } else {
                try {
                    // Any failure while parsing custom_field is caught broadly here, leaves
                    // customFieldJson null and leads to the plain data branch below.
                    customFieldJson = new JSONObject((String) data.get("custom_field"));
                } catch (Exception e) {
                    customFieldJson = null;
                    e.printStackTrace();
                }
                if (customFieldJson != null) {
                    // Inbox pushes reopen the caller's activity with the raw click action as the
                    // url extra instead of a uid.
                    if (customFieldJson.optBoolean("isInboxPush")) {
                        urlStr = inboxStr;
                        intent = new Intent(context, activity.getClass());
                        intent.putExtra("isInbox", true);
                        intent.putExtra("url", urlStr);
                        dfepRemoteNotificationCallback.onCompletion(data, true, isAlertNotification, null);
                        if (dfepRemoteNotificationCallback.setOwnNotification(intent))
                            return;
                    } else {
                        // Other pushes pass the whole payload map as the data extra, which works
                        // because HashMap is Serializable.
                        intent = new Intent(context, activity.getClass());
                        intent.putExtra("isInbox", false);
                        intent.putExtra("data", data);
                        dfepRemoteNotificationCallback.onCompletion(data, false, isAlertNotification, null);
                        if (dfepRemoteNotificationCallback.setOwnNotification(intent))
                            return;
                    }
                } else {
                    intent = new Intent(context, activity.getClass());
                    intent.putExtra("isInbox", false);
                    intent.putExtra("data", data);
                    dfepRemoteNotificationCallback.onCompletion(data, false, isAlertNotification, null);
                    if (dfepRemoteNotificationCallback.setOwnNotification(intent))
                        return;
                }
            }
            // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target
            // activity at the top of the task instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A random request code makes each PendingIntent likely distinct, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification still
            // on screen; an explicit mutability flag is required from Android 12 on.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * Integer.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (data.get("image_url") != null) {
                bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle((String) data.get("title"));
                // The download runs on the calling thread, and a failed download yields a null
                // bitmap.
                bigPictureStyle.bigPicture(getBitmapFromURL((String) data.get("image_url")));
            }
            NotificationManager notificationManager;
            // Channel id 0 matches the channel created below on Android O and later.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "0").setContentTitle((String) data.get("title"))
                    .setContentText((String) data.get("body")).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);
            if(smallIcon != 0){
                notificationBuilder.setSmallIcon(smallIcon);
            }

            if (data.get("icon_url") != null) {
                notificationBuilder.setLargeIcon(getBitmapFromURL((String) data.get("icon_url")));
            }
            if (data.get("image_url") != null) {
                notificationBuilder.setStyle(bigPictureStyle);
            }

            // A NotificationManager supplied by the callback takes precedence, and in that path no
            // channel is created here.
            if(dfepRemoteNotificationCallback.setNotificationManager() != null) {
                notificationManager = dfepRemoteNotificationCallback.setNotificationManager();
                notificationManager.notify((int) (Math.random() * Integer.MAX_VALUE), notificationBuilder.build());
            }
            else {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android O on; creating one again with an existing id
                // does not duplicate it.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    notificationManager.createNotificationChannel(new NotificationChannel("0", "DFEP Channel title", NotificationManager.IMPORTANCE_DEFAULT));

                notificationManager.notify((int) (Math.random() * Integer.MAX_VALUE), notificationBuilder.build());
            }

        } else {

            // Silent pushes show nothing; a missing custom_field counts as an empty JSON object,
            // so isInboxPush reads as false.
            try {
                String customFieldStr = (String) data.get("custom_field");
                JSONObject customField = customFieldStr != null ? new JSONObject(customFieldStr) : new JSONObject();
                if (customField.optBoolean("isInboxPush")) {
                    // The inbox list is refreshed only while InboxActivity reports itself open,
                    // through its static instance.
                    if (InboxActivity.isActivityOpen) {
                        InboxActivity.messagesActvity.onReceive();
                    }
                    dfepRemoteNotificationCallback.onCompletion(data, true, isAlertNotification, null);
                } else {
                    dfepRemoteNotificationCallback.onCompletion(data, false, isAlertNotification, null);
                }
            } catch (JSONException e) {
                // Malformed custom_field JSON is reported as a non-inbox push.
                e.printStackTrace();
                dfepRemoteNotificationCallback.onCompletion(data, false, isAlertNotification, null);
            }
        }
    }

    /**
     * topicUids travel as a String array extra under topicUid; the context must be able to start
     * an activity, such as an Activity, because no NEW_TASK flag is added.
     */
    public void displayMessageCenter(Context context, String[] topicUids) {
        Intent in = new Intent(context, InboxActivity.class);
        in.putExtra("topicUid", topicUids);
        context.startActivity(in);
    }

    public void dismissMessageCenter() {
        // Finishes the inbox through its static instance, so it relies on InboxActivity having set
        // that instance.
        InboxActivity.messagesActvity.finish();
    }

    public void displayMessageDetail(Context context, String uid) {
        Intent in = new Intent(context, InboxActivity.class);
        in.putExtra("message_uid", uid);
        context.startActivity(in);
    }

    public void displayMessageDetail(Context context, DFEInbox dfepInbox) {
        Intent in = new Intent(context, InboxActivity.class);
        in.putExtra("message_uid", dfepInbox.getUid());
        in.putExtra("message_title", dfepInbox.getTitle());
        in.putExtra("message_body", dfepInbox.getBody());

        context.startActivity(in);
    }

    /**
     * Opens a connection, decodes the whole response stream into a Bitmap and disconnects in
     * finally; any failure, including a malformed URL, returns null.
     */
    private Bitmap getBitmapFromURL(String imageStr) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream inputStream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
