/*
 * List adapter for tasks within one category. Each row shows a picture, reward, name, intro and an
 * action button whose look depends on the task's status string. Tapping the button goes through a
 * click listener back to sendTaskRequest, which sends an add or complete request on a Volley queue
 * shared by every instance. When the server accepts, the response callback calls updateStatus,
 * which moves the task from "5" to "1", or from any other status to "3", and redraws the rows.
 */
package com.melravio.babycould.home.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskResponseRequest;
import com.melravio.babycould.home.task.TaskFinishFragment;
import com.melravio.babycould.home.task.TaskingFragment;
import com.melravio.babycould.model.TaskListBean;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class TaskListAdapter extends BaseAdapter {
    private RequestQueue requestQueue;
    /**
     * Created from the application context the first time any instance is built and reused
     * afterwards; because it is static, it lives as long as the class.
     */
    private static RequestQueue sharedRequestQueue;
    private ArrayList<TaskListBean> tasks;
    private LayoutInflater inflater;
    private String category;
    private FinalBitmap bitmapLoader;
    /**
     * Replaced on each sendTaskRequest call, so only the latest request object is kept.
     */
    private TaskResponseRequest taskRequest;
    Context context;
    /**
     * Each adapter creates its own instances of these two fragments; the add/complete callback
     * sets their refresh flag.
     */
    TaskingFragment taskingFragment = new TaskingFragment();
    TaskFinishFragment taskFinishFragment = new TaskFinishFragment();

    public TaskListAdapter(Activity context, ArrayList<TaskListBean> missionList, String category) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tasks = missionList;
        this.category = category;
        this.bitmapLoader = FinalBitmap.create(context).configLoadingImage(R.drawable.task_default2x).configLoadfailImage(R.drawable.task_default2x).configBitmapMaxHeight(100).configBitmapMaxWidth(100);
        // All adapters share one Volley queue.
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        this.requestQueue = sharedRequestQueue;
    }

    /**
     * Fills the holder's views from the task at this position and wires the button; it runs on
     * every getView call.
     */
    private void bindView(final TaskListHolder holder, final int position) {
        TaskListBean temp = tasks.get(position);
        // 加载任务图片
        bitmapLoader.display(holder.image, temp.getT_pic());
        // 赋值云币
        holder.coin.setText("+" + temp.getT_reward() + context.getString(R.string.yun_money));
        // 任务名
        holder.title.setText(temp.getT_name());
        // The image, coin, title and content are set before the status branch, so they are filled
        // for every status.
        holder.content.setText(temp.getIntr());
        // Status "1" shows a blue Complete button, "3" only changes the background to the finished
        // drawable, and any other status shows a green Add button.
        if (temp.getStatus().equals("1")) {   //等待完成
            holder.button.setBackgroundResource(R.drawable.common_button_blue);
            holder.button.setTextColor(Color.parseColor("#1bc9fc"));
            holder.button.setText(R.string.complete);
        } else if (temp.getStatus().equals("3")) {
            holder.button.setBackgroundResource(R.drawable.task_finished);
        } else {
            holder.button.setBackgroundResource(R.drawable.common_button_green);
            holder.button.setText(R.string.add);
            holder.button.setTextColor(Color.parseColor("#2fb538"));
        }
        // The listener captures this task, position and holder, so a later tap acts on the row as
        // it was when bound.
        holder.button.setOnClickListener(new TaskFinishClickListener(this, temp, position, holder));
    }

    private void initHolder(TaskListHolder holder, View convertView) {
        holder.image = (ImageView) convertView.findViewById(R.id.img_msg);
        holder.coin = (TextView) convertView.findViewById(R.id.tv_coin_msg);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title_msg);
        holder.content = (TextView) convertView.findViewById(R.id.tv_content_msg);
        holder.button = (TextView) convertView.findViewById(R.id.btn_finish);
    }

    /**
     * For the two known actions the url equals the action. Any other action passes a null url, but
     * a callback is still built and the request is still sent.
     */
    final void sendTaskRequest(TaskListBean task, String action, int position, final TaskListHolder holder) {
        String url = null;
        if (action.equals("/tasks/add")) {
            url = "/tasks/add";
        } else if (action.equals("/tasks/complete")) {
            url = "/tasks/complete";
        }
        TaskAddCallback callback = new TaskAddCallback(this, position, holder, action);
        // A new request object is made on each call, each with its own callback that holds this
        // position, holder and action.
        this.taskRequest = new TaskResponseRequest(context, requestQueue, callback);
        // The token is read from preferences at send time, not when the adapter is constructed.
        taskRequest.fetchTaskResponse(task.getT_id(), PreferenceStore.getAppString(context, "token"), url);
    }

    /**
     * Called after a successful response, it moves the status one step: "5" becomes "1", and
     * anything else, for example "1", becomes "3". It restyles the holder's button directly and
     * then asks the list to rebind its rows from the beans.
     */
    public void updateStatus(int position, final TaskListHolder holder) {
        TaskListBean taskListBean = tasks.get(position);
        if (taskListBean.getStatus().equals("5")) {
            taskListBean.setStatus("1");
        } else {
            taskListBean.setStatus("3");
        }
        if (taskListBean.getStatus().equals("1")) {   //等待完成
            holder.button.setBackgroundResource(R.drawable.common_button_blue);
            holder.button.setTextColor(Color.parseColor("#1bc9fc"));
            holder.button.setText(R.string.complete);
        } else if (taskListBean.getStatus().equals("3")) {
            holder.button.setBackgroundResource(R.drawable.task_finished);
        }
        // The beans now carry the new status, so rebinding draws the same style that was just
        // applied.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return (tasks != null) ? tasks.size() : 0;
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
        // convertView is ignored: each call inflates a new row and creates a new holder, so no row
        // view is recycled.
        convertView = inflater.inflate(R.layout.task_mission_adapter, null);
        TaskListHolder holder = new TaskListHolder(this);
        initHolder(holder, convertView);
        bindView(holder, position);
        return convertView;
    }
}
