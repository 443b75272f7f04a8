/*
 * Collects up to 140 characters of feedback and sends it through FeedbackRequest, with
 * FeedBackSubmitCallback handling the reply. onCreate sets the layout, initViews finds views and
 * attaches the text watcher and a shared click listener, and initData turns the right header slot
 * into a send label, builds the request and opens the keyboard.
 */
package com.melravio.babycould.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.FeedbackRequest;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

public class FeedBackActivity extends BaseFragmentActivity {
    EditText feedBackEt;
    private View leftLayout;
    private TextView titleTv;
    private View rightLayout;
    private View rightIv;
    private TextView rightTv;
    TextView inputTipTv;
    private FeedbackRequest feedBackRequest;

    private void initViews() {
        leftLayout = findViewById(R.id.rel_base_left);
        rightLayout = findViewById(R.id.rel_base_right);
        rightIv = findViewById(R.id.img_base_right);
        rightTv = (TextView) findViewById(R.id.tv_base_right);
        titleTv = (TextView) findViewById(R.id.tv_base_title);
        feedBackEt = (EditText) findViewById(R.id.feed_back_et);
        inputTipTv = (TextView) findViewById(R.id.input_tip_tv);
        feedBackEt.addTextChangedListener(new FeedBackTextWatcher(this));
        FeedBackClickListener clickListener = new FeedBackClickListener(this);
        rightLayout.setOnClickListener(clickListener);
        leftLayout.setOnClickListener(clickListener);
    }

    private void initData() {
        rightIv.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        // Each instance builds its own Volley queue into requestQueue, which FeedbackRequest then
        // uses.
        requestQueue = Volley.newRequestQueue(activityContext);
        feedBackRequest = new FeedbackRequest(activityContext, requestQueue, new FeedBackSubmitCallback(this));
        rightLayout.setVisibility(View.VISIBLE);
        titleTv.setText("用户反馈");
        rightTv.setText("发送");
        // Sets the counter once from the current length, for example "(0/140)" when the field is
        // empty.
        inputTipTv.setText("(" + feedBackEt.getText().length() + "/140)");
        feedBackEt.requestFocus();
        ActivityUiUtils.showSoftInputDelayed(activityContext, feedBackEt, 300);
    }

    /**
     * Empty text shows a toast and fails; whitespace-only text is not empty here; up to 140
     * characters passes; longer text fails without a toast, so 150 characters is silently not
     * sent.
     */
    private boolean checkInput() {
        boolean ok = false;
        if (TextUtils.isEmpty(feedBackEt.getText().toString())) {
            ActivityUiUtils.showToast(activityContext, "为了宝贝，写点宝贵的建议嘛");
        } else if (feedBackEt.getText().toString().length() <= 140) {
            ok = true;
        }
        return ok;
    }

    /**
     * Sends the feedback when checkInput passes: the loading dialog appears, then the untrimmed
     * text goes to sendFeedback.
     */
    protected void initJPush() {
        if (checkInput()) {
            LoadingDialog.show(this);
            feedBackRequest.sendFeedback(feedBackEt.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_feekback_activity);
        initViews();
        initData();
    }
}
