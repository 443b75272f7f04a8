/*
 * Shows the comments of one track in a pull-to-refresh list and lets the user post, reply to and
 * delete them through requests on a Volley queue. initListeners uses the views that initViews
 * finds, so initViews must run first, and initListeners ends by loading the first page. Comments
 * load in pages keyed by comment id. refreshData clears the adapter and asks from an empty id,
 * loadMoreData asks after the last loaded id, and CommentListResultListener passes results back to
 * onDataReceived. Posting and deleting go through result listeners that call back into the
 * package-private members here.
 */
package com.melravio.babycould.home.security.feed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CommentAddRequest;
import com.melravio.babycould.api.CommentDeleteRequest;
import com.melravio.babycould.api.CommentListApi;
import com.melravio.babycould.base.BasePullRefreshHelper;
import com.melravio.babycould.home.security.track.TrackCommentTabActivity;
import com.melravio.babycould.home.security.track.adapter.CommentAdapter;
import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.LoadingView;
import com.melravio.babycould.widget.views.PullListView;
import com.melravio.babycould.widget.views.PullToRefreshLayout;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TrackCommentPage extends BasePullRefreshHelper {

    /**
     * The package-private fields are read and changed directly by the listener classes in this
     * package.
     */
    View noDataView;
    private PullToRefreshLayout refreshLayout;
    private PullListView listView;
    private View loadingView;
    LoadingView loadingController;
    CommentAdapter commentAdapter;
    private String token;
    private String locusId;
    private CommentListApi commentListRequest;
    private CommentDeleteRequest deleteRequest;
    TextView sendButton;
    EditText commentInput;
    private CommonDialog confirmDialog;
    PopupWindow replyPopup;

    @Override
    protected void initViews() {
        refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.refresh_view);
        listView = (PullListView)view.findViewById(R.id.pull_refresh_list);
        loadingView = view.findViewById(R.id.rel_loding);
        noDataView = view.findViewById(R.id.talk_center_nodata);
        commentInput = (EditText)view.findViewById(R.id.comment_et);
        sendButton = (TextView)view.findViewById(R.id.talk_bottom_send);
        sendButton.setOnClickListener(new SendReplyClickListener(this));
    }

    /**
     * 回复点击事件
     */

    void showReplyPopup(final CommentBean comment) {
        // Builds a focusable popup whose input is hinted with the author's name, then opens the
        // soft keyboard on it. replyPopup is replaced so that PostCommentResultListener can
        // dismiss it after a post.
        LayoutInflater popupinflater = LayoutInflater.from(context);
        View popupView = popupinflater.inflate(R.layout.common_track_comment_pop_layout,
                null);
        final EditText input_et = (EditText) popupView.findViewById(R.id.pop_input);
        input_et.setHint("回复" + comment.getU_name());
        final View replyBtn = popupView.findViewById(R.id.pop_reply);
        input_et.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(input_et, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        replyBtn.setOnClickListener(new ReplySendClickListener(this, input_et, inputMethodManager, comment));
        replyPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View popvindow_reply_lin = view.findViewById(R.id.popvindow_reply);
        replyPopup.setBackgroundDrawable(new BitmapDrawable());
        replyPopup.showAsDropDown(popvindow_reply_lin, 0, 0);
        replyPopup.update();
    }
    public TrackCommentPage(Context context,View view, Handler handler) {
        super(context,view,handler);
    }

    @Override
    protected void initListeners() {
        // A single queue serves the list, delete and add requests made by this page.
        requestQueue = Volley.newRequestQueue(context);
        // locusId comes from the hosting TrackCommentTabActivity. If the cast or lookup fails, the
        // error is only printed and locusId stays null for every later request.
        try {
            locusId = ((TrackCommentTabActivity) context).locus.getLocusid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        token= PreferenceStore.getAppString(context, "token");
        loadingController = new LoadingView(context, loadingView, refreshLayout);
        loadingController.setRetryListener(new RefreshClickListener(this));
        // The adapter starts empty, and onDataReceived fills it.
        commentAdapter = new CommentAdapter(context, new SpeedScrollListener(), new ArrayList<CommentBean>());
        refreshLayout.setOnRefreshListener(this);
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        commentListRequest = new CommentListApi(context, requestQueue, new CommentListResultListener(this));
        // The first load runs last, once the request object and the adapter exist.
        refreshData();
    }

    final void showDeleteConfirm(final CommentBean comment, final int position) {

        this.confirmDialog = new CommonDialog();
        final DeleteConfirmListener dialogCallback = new DeleteConfirmListener(this, comment, position);
        // Confirming calls deleteComment with the same comment and position.
        confirmDialog.showMessageDialog(context, dialogCallback, "", "取消", "删除", "是否要删除评论", 0, 1, true);
    }

    @Override
    public void refreshData() {
        // Clearing first makes the next response fill an empty list instead of appending, and the
        // empty id asks for the first page.
        onDataUpdated();
        loadCommentsAfter("");
    }

    public void deleteComment(CommentBean comment, int position) {
        // A null comment does nothing. Otherwise the loading dialog stays up until
        // DeleteCommentResultListener hides it.
        if (comment != null) {
            LoadingDialog.show(context);
            deleteRequest = new CommentDeleteRequest(context, requestQueue,
                    new DeleteCommentResultListener(this, position));
            deleteRequest.deleteComment(token, comment.getLc_id());
        }
    }


    public void loadCommentsAfter(String comment_id) {
        commentListRequest.requestComments(token, locusId, comment_id);
    }

    public void postComment(final String replayUid, final String content) {
        LoadingDialog.show(context);
        // replayUid also goes to the result listener, where null marks a bottom-input comment and
        // clears commentInput on success.
        new CommentAddRequest(context, requestQueue, new PostCommentResultListener(this, replayUid))
                .addComment(token, locusId, content, replayUid);
    }

    @Override
    protected void onDataReceived(List<Object> data) {
        super.onDataReceived(data);

        commentAdapter.appendItems(data, true);

        // If the adapter is still empty after appending, the no-data view replaces the list.
        // Either way, the tab activity's comment count is set to the adapter's count.
        if (commentAdapter.getCount() == 0) {
            loadingController.hideParentView();
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            loadingController.showAndStopLoadingDelayed();
        }
        ((TrackCommentTabActivity) this.context).updateCommentCount(commentAdapter.getCount());
    }


    @Override
    protected void loadMoreData() {
        // The last loaded comment's lc_id is the cursor for the next page. For example, with 20
        // rows loaded, item 19's id is sent.
        if ((CommentBean) commentAdapter.getItem(commentAdapter.getCount() - 1) != null) {
            loadCommentsAfter(((CommentBean) commentAdapter.getItem(commentAdapter.getCount() - 1)).getLc_id());
        }
    }

    @Override
    protected void onDataUpdated() {
        commentAdapter.clearItems();
    }

    @Override
    protected void onLoadMoreStarted() {

    }

    @Override
    protected void onRefreshStarted() {
        // Posting to the view's queue runs the reset on the UI thread after the current callback
        // returns.
        noDataView.post(new LoadingHideRunnable(this));
    }

    public void sendReply(){
        // Non-empty input disables the send button until PostCommentResultListener re-enables it,
        // so a second tap cannot post twice. The null target marks a plain comment rather than a
        // reply.
        if (commentInput.getText().length() > 0) {
            sendButton.setEnabled(false);
            sendButton.setClickable(false);
            postComment(null, commentInput.getText().toString());
        } else {
            ActivityUiUtils.showToast(context, "内容不能为空");
        }
    }
}
