/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship.messagecenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messages sent to the app's users, as the message center service (the stand-in server named by
 * the manifest meta-data {@link #BASE_URL_SETTING}) holds them: GET {@code <base>message_center/messages}
 * lists them, POST {@code .../messages/<id>/read} marks one read. The inbox keeps the last list it read;
 * network answers are handled on the main thread.
 */
public class Inbox {

    public static final String BASE_URL_SETTING = "com.urbanairship.BASE_URL";

    private final Context mContext;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<Message> mMessages = Collections.emptyList();
    private final List<Runnable> mWaiting = new ArrayList<>();

    Inbox(Context context) {
        mContext = context;
    }

    /**
     * The unread messages of the last list read. Each call also reads the list again (unless a read is
     * under way), so a screen that asks on resume sees messages sent since, a moment later.
     */
    public int getUnreadCount() {
        fetchMessages(null);
        int unread = 0;
        for (Message message : mMessages) {
            unread += message.isUnread() ? 1 : 0;
        }
        return unread;
    }

    /** The messages of the last list read, newest first as the service lists them. */
    public List<Message> getMessages() {
        return mMessages;
    }

    /**
     * Reads the list again, then runs {@code onDone} (if any) on the main thread, whether or not the
     * read succeeded.
     */
    public void fetchMessages(Runnable onDone) {
        boolean started = !mWaiting.isEmpty();
        mWaiting.add(onDone != null ? onDone : () -> { });
        if (started) {
            return;
        }
        call(new Request.Builder().url(url("message_center/messages")).build(), answer -> {
            JSONArray array = new JSONObject(answer).getJSONArray("messages");
            List<Message> messages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                messages.add(new Message(array.getJSONObject(i)));
            }
            mMessages = Collections.unmodifiableList(messages);
        }, () -> {
            List<Runnable> waiting = new ArrayList<>(mWaiting);
            mWaiting.clear();
            for (Runnable runnable : waiting) {
                runnable.run();
            }
        });
    }

    /** Marks the message read at the service, then reads the list again and runs {@code onDone}. */
    public void markRead(String messageId, Runnable onDone) {
        Request request = new Request.Builder()
                .url(url("message_center/messages/" + messageId + "/read"))
                .post(RequestBody.create(new byte[0]))
                .build();
        call(request, answer -> { }, () -> fetchMessages(onDone));
    }

    private interface AnswerHandler {
        void handle(String answer) throws JSONException;
    }

    /** Sends the request; a 2xx answer goes to {@code handler}, then {@code then} runs, both on the main thread. */
    private void call(Request request, AnswerHandler handler, Runnable then) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mMainHandler.post(then);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String answer;
                boolean ok;
                try (Response closing = response) {
                    answer = closing.body().string();
                    ok = closing.isSuccessful();
                }
                mMainHandler.post(() -> {
                    try {
                        if (ok) {
                            handler.handle(answer);
                        }
                    } catch (JSONException e) {
                        // An answer that is not a message list leaves the last one in place.
                    }
                    then.run();
                });
            }
        });
    }

    private String url(String path) {
        String base = null;
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            base = info.metaData == null ? null : info.metaData.getString(BASE_URL_SETTING);
        } catch (PackageManager.NameNotFoundException e) {
            // Left null: reported below.
        }
        if (base == null) {
            throw new IllegalStateException("the app's manifest sets no " + BASE_URL_SETTING + " meta-data");
        }
        return (base.endsWith("/") ? base : base + "/") + path;
    }
}
