/*
 * Shows a paged inbox list for the topic uids passed in the launching intent. It loads the first
 * page on creation and appends a further page each time the list is scrolled to its bottom. Each
 * page of up to 10 messages comes over the network from the query manager. The first load replaces
 * the shared list and its adapter, while later loads append to that same list. Static fields
 * expose whether an instance is open, and onReceive resets paging and reloads from the first page.
 */
package com.vellator.dfe.modules.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.library.R;
import com.vellator.dfe.models.inbox.DFEInbox;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InboxActivity extends AppCompatActivity implements iInboxReceiver {

    RecyclerView recyclerView;
    ArrayList<DFEInbox> inboxList = new ArrayList<>();
    InboxAdapter inboxAdapter = null;
    /**
     * Passed with a page size of 10 to the inbox query. It starts at -1 and grows by 10 after each
     * loaded page.
     */
    private int count = -1;
    /**
     * Filled by getData from the "topicUid" extra. While it is null or empty, fetchInbox sends no
     * request and only shows a toast.
     */
    private String[] topicsUid;
    public static boolean isActivityOpen;
    /**
     * Both static fields are set in onCreate and cleared in onDestroy. The reference is cleared
     * only when it still points at this instance, so a newer instance that was created first keeps
     * its entry.
     */
    public static InboxActivity messagesActvity;

    /**
     * Set true only after a successful first page, and set false after any error or empty page. It
     * gates scroll-triggered loads, so paging waits for the first page and stops once a page comes
     * back empty.
     */
    boolean firstTimeScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);

        isActivityOpen = true;
        messagesActvity = InboxActivity.this;

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // This adapter is never attached. The RecyclerView gets an adapter only when the first
        // page arrives in fetchInbox.
        inboxAdapter = new InboxAdapter(InboxActivity.this, inboxList);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the last item is visible.
                if (!recyclerView.canScrollVertically(1) && firstTimeScroll) {
                    fetchInbox(false);
                }
            }
        });

        // getData must run first because it sets topicsUid, which fetchInbox reads. If the intent
        // carries a message uid or url, MessageActivity opens on top while the inbox still loads
        // underneath.
        getData();
        fetchInbox(true);

    }

    private void getData() {
        topicsUid = getIntent().getStringArrayExtra("topicUid");
        String messageUid = getIntent().getStringExtra("message_uid");
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(messageUid)) {
            Intent intent = new Intent(InboxActivity.this, MessageActivity.class);
            intent.putExtra("uid", messageUid);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(InboxActivity.this, MessageActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    private void fetchInbox(final boolean flag) {
        if (topicsUid != null && topicsUid.length > 0) {
            DFEManager.getInst().getQueryManager().getAllInboxMessageForCurrentUser(InboxActivity.this,
                    topicsUid, null, null, count, 10, RequestType.Network, new DFEResultCallback() {
                @Override
                public void onComplete(List<?> list, ErrorModel error) {
                    // Only a null error with a non-empty list counts as success; anything else
                    // turns off further scroll loading.
                    if (error == null && list.size() > 0) {

                        if (flag) {
                            firstTimeScroll = true;
                            // The cast requires the query manager to return an ArrayList; any
                            // other List type throws ClassCastException here.
                            inboxList = (ArrayList) list;
                            inboxAdapter = new InboxAdapter(getApplicationContext(), inboxList);
                            recyclerView.setAdapter(inboxAdapter);
                            // The offset advances by 10 per loaded page, for example -1, then 9,
                            // then 19.
                            count += 10;
                        } else {
                            inboxList.addAll((Collection<? extends DFEInbox>) list);
                            inboxAdapter.notifyDataSetChanged();
                            count += 10;
                        }
                    } else {
                        firstTimeScroll = false;
                    }
                }
            });
        } else {
            // No request is made here, so firstTimeScroll and count keep their previous values.
            Toast.makeText(this, "Please subscribe topic to use inbox", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOpen = false;
        if (messagesActvity == this) {
            messagesActvity = null;
        }
    }

    @Override
    public void onReceive() {
        // Resetting count before a fetch with flag true makes the reload start again from the
        // initial offset and replace the list.
        count = -1;
        fetchInbox(true);
    }
}
