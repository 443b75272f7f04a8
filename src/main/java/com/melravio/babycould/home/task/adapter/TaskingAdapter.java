/*
 * Swipe-list adapter for in-progress user tasks. Each row's front view shows the task's reward,
 * name, intro, picture and a button styled by status. The back view is a red text view labelled
 * with the surrender string and given a surrender click listener for its row. surrender shows a
 * loading dialog and sends a task request with the user's token. Every instance shares one Volley
 * queue, and this adapter reuses a single request object and callback for all of its surrenders.
 */
package com.melravio.babycould.home.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskResponseRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.home.task.TaskingFragment;
import com.melravio.babycould.model.UserTaskBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshView;
import com.melravio.babycould.widget.views.swipe.SwipeAdapter;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class TaskingAdapter extends SwipeAdapter {
    TaskingFragment fragment;
    PullToRefreshView refreshView;
    private ArrayList<UserTaskBean> tasks;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private String token;
    private RequestQueue requestQueue;
    private static RequestQueue sharedRequestQueue;
    private TaskResponseRequest taskRequest;

    public TaskingAdapter(Context context, ArrayList<UserTaskBean> userTaskBeans, PullToRefreshView refreshView, TaskingFragment fragment) {
        super(context);
        if (sharedRequestQueue == null) {
            // The queue is created from the application context on first use and kept in a static
            // field, so later adapters reuse it.
            sharedRequestQueue = Volley.newRequestQueue(this.context.getApplicationContext());
        }
        this.requestQueue = sharedRequestQueue;
        this.bitmapLoader = FinalBitmap.create(this.context).configLoadingImage(R.drawable.task_default2x).configLoadfailImage(R.drawable.task_default2x).configBitmapMaxHeight(100).configBitmapMaxWidth(100);
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.refreshView = refreshView;
        this.tasks = userTaskBeans;
        // The token is read once here, so a token stored later is not seen by this adapter.
        token = PreferenceStore.getAppString(this.context, "token");
    }

    private void bindView(int position, TaskingHolder holder) {
        UserTaskBean userTaskBean = tasks.get(position);
        holder.coin.setText("+" + userTaskBean.getReward() + context.getString(R.string.yun_money));
        holder.title.setText(userTaskBean.getName());
        holder.content.setText(userTaskBean.getIntr());
        bitmapLoader.display(holder.image, userTaskBean.getPic());

        // Status "1" shows a blue Complete button, "3" only swaps the background to the finished
        // drawable, and any other value shows a green Add button.
        if (userTaskBean.getUt_status().equals("1")) {   //等待完成
            holder.button.setBackgroundResource(R.drawable.common_button_blue);
            holder.button.setTextColor(Color.parseColor("#1bc9fc"));
            holder.button.setText(R.string.complete);
        } else if (userTaskBean.getUt_status().equals("3")) {
            holder.button.setBackgroundResource(R.drawable.task_finished);
        } else {
            holder.button.setBackgroundResource(R.drawable.common_button_green);
            holder.button.setText(R.string.add);
            holder.button.setTextColor(Color.parseColor("#2fb538"));
        }

        // Each bind attaches a new button listener that holds this task bean.
        holder.button.setOnClickListener(new TaskingButtonClickListener(this, userTaskBean));
    }


    @Override
    protected View createFrontView(View backView, int position) {
        // Reuses the front layout if the given view already contains one and takes its holder from
        // the tag; otherwise it inflates a new layout and tags it with a new holder.
        View convertView = backView.findViewById(R.id.msg_Llayout);
        TaskingHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.task_mission_adapter, null);
            holder = new TaskingHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TaskingHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    @Override
    protected View createBackView(View convertView, int position) {
        // reuse the back view if the row already has one
        TextView iv = (TextView) convertView.findViewById(256);
        if (iv == null) {
            iv = new TextView(context);
            // Id 256 is set only when the view is created, so the lookup above finds this view on
            // later calls and the styling runs just once.
            iv.setId(256);
            iv.setTextSize(14);
            iv.setText(context.getString(R.string.surrender));
            iv.setTextColor(Color.parseColor("#FFFFFF"));
            iv.setGravity(Gravity.CENTER);
            iv.setBackgroundColor(Color.parseColor("#ff6a7a"));
        }

        // The back view is one fifth of the screen width and fills the row height; a 1080-pixel
        // screen, for example, gives 216 pixels. Integer division drops any remainder.
        int width = BabyApplication.screenWidth / 5;
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.FILL_PARENT);
        iv.setLayoutParams(lParams);
        // A new listener with the current position is set on every call, so a reused back view
        // acts on its latest position.
        iv.setOnClickListener(new SurrenderClickListener(this, position));
        return iv;
    }

    public void surrender(String taskId) {
        // Created lazily on the first call; later calls reuse the same request and callback.
        if (taskRequest == null) {
            taskRequest = new TaskResponseRequest(context, requestQueue, new SurrenderCallback(this));
        }
        // Shown before the request is sent.
        LoadingDialog.show(context);
        // The surrender is sent with the "/tasks/complete" path and the token read at
        // construction.
        taskRequest.fetchTaskResponse(taskId, token, "/tasks/complete");
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
