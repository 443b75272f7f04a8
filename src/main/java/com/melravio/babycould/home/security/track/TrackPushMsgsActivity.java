/*
 * Lists the track push messages for the current baby. onCreate wires the views, then sets up an
 * empty adapter and a TrackMessageRequest whose replies go to TrackMsgListHandler, clears the
 * baby's push entry in BabyStore and starts the first fetch with the loading view showing. Leaving
 * the screen always returns result 261 to the caller.
 */
package com.melravio.babycould.home.security.track;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.TrackMessageRequest;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.home.security.track.adapter.PushMsgAdapter;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.LoadingView;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.ArrayList;

/**
 * 轨迹推送消息列表页面
 */
public class TrackPushMsgsActivity extends BaseSwipeFragmentActivity {
    private static final String TAG = TrackActivity.class.getCanonicalName();
    private RelativeLayout leftArea;
    private RelativeLayout rightArea;
    private ListView listView;
    View noMsgView;
    private View loadingView;
    /**
     * Created in initViews over the loading view and the list, and must exist before loadMessages
     * shows it.
     */
    LoadingView loadingController;
    private TrackMessageRequest msgRequester;

    PushMsgAdapter msgAdapter;

    /**
     * Runs after initViews because it uses listView and loadingController; the queue is created
     * before the requester that uses it.
     */
    private void initAdapterAndRequest() {
        msgAdapter = new PushMsgAdapter(context, new SpeedScrollListener(), new ArrayList<>());
        listView.setAdapter(msgAdapter);
        requestQueue = Volley.newRequestQueue(context);
        msgRequester = new TrackMessageRequest(context, requestQueue, new TrackMsgListHandler(this));

        // Clears the push entry for the id from getBabyListIndex before the fetch, so the same id
        // is used for both.
        BabyStore.removePushBabyId(BabyStore.getBabyListIndex(context));
        loadMessages();
    }

    /**
     * Shows the loading state first, then requests messages with the stored token for the id from
     * getBabyListIndex.
     */
    final void loadMessages() {
        loadingController.showLoading();
        String token = PreferenceStore.getAppString(context, "token");
        // Fetch messages
        msgRequester.fetchTrackMessages(token, BabyStore.getBabyListIndex(context));
    }

    /**
     * Sets 261 on every exit, so the caller gets that result even when the user leaves without any
     * action.
     */
    @Override
    public void finish() {
        setResult(261);
        super.finish();
    }

    // 这里进行监听点击
    public void initViews() {

        loadingView = findViewById(R.id.rel_loding);

        leftArea = (RelativeLayout) findViewById(R.id.rel_base_left);
        rightArea = (RelativeLayout) findViewById(R.id.rel_base_right);

        listView = (ListView) findViewById(R.id.list_lv);
        noMsgView = findViewById(R.id.no_msg_ll);

        TrackPushMsgsClickListener listener = new TrackPushMsgsClickListener(this);

        listView.setOnItemClickListener(new TrackPushMsgsItemClickListener(this));

        leftArea.setOnClickListener(listener);
        rightArea.setOnClickListener(listener);

        loadingController = new LoadingView(context, loadingView, listView);
        loadingController.setRetryListener(new TrackPushMsgsRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_track_push_list_activity);
        initViews();
        initAdapterAndRequest();

    }

}
