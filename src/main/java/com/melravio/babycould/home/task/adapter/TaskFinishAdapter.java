/*
 * Swipe-list adapter for finished user tasks. Each row's front view is the task layout, bound to
 * the task's reward, name, intro, picture and a button styled by status, and the back view is a
 * plain text view. It supplies these views through the two create methods overridden from the
 * swipe base class, and getView defers to that base.
 */
package com.melravio.babycould.home.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.UserTaskBean;
import com.melravio.babycould.widget.views.swipe.SwipeAdapter;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class TaskFinishAdapter extends SwipeAdapter {
    private ArrayList<UserTaskBean> tasks;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;

    public TaskFinishAdapter(Context context, ArrayList<UserTaskBean> missionList) {
        super(context);
        this.tasks = missionList;
        // Images are limited to 100 by 100, and the same default drawable is shown both while
        // loading and on failure.
        this.bitmapLoader = FinalBitmap.create(this.context).configLoadingImage(R.drawable.task_default2x).configLoadfailImage(R.drawable.task_default2x).configBitmapMaxHeight(100).configBitmapMaxWidth(100);
        this.inflater = LayoutInflater.from(context);
    }

    private void bindView(int position, UserTaskHolder holder) {
        UserTaskBean userTaskBean = tasks.get(position);
        // The coin text is "+" followed by the reward and then the currency string; for example, a
        // reward of 5 becomes "+5" plus that suffix.
        holder.coin.setText("+" + userTaskBean.getReward() + context.getString(R.string.yun_money));
        holder.title.setText(userTaskBean.getName());
        holder.content.setText(userTaskBean.getIntr());
        bitmapLoader.display(holder.image, userTaskBean.getPic());
        // Status "1" shows a blue Complete button. Status "3" only swaps the background to the
        // finished drawable and keeps whatever text and colour the button already had. Any other
        // value shows a green Add button. A null status throws here.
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
    }

    @Override
    protected View createFrontView(View backView, int position) {
        // Looks for an existing front layout inside the given view and reuses the holder from its
        // tag; otherwise it inflates a new row and tags it with a new holder.
        View convertView = backView.findViewById(R.id.msg_Llayout);
        UserTaskHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_mission_adapter, null);
            holder = new UserTaskHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (UserTaskHolder) convertView.getTag();
        }
        bindView(position, holder);
        // A new click listener is attached each time the row is bound.
        convertView.setOnClickListener(new UserTaskClickListener(this));
        return convertView;
    }

    @Override
    protected View createBackView(View convertView, int position) {
        // reuse the back view if the row already has one
        TextView iv = (TextView) convertView.findViewById(256);
        if (iv == null) {
            iv = new TextView(this.context);
        }
        // The text size is set to 14 whether the view was found or newly created.
        iv.setTextSize(14);
        return iv;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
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
