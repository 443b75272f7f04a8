/*
 * List adapter for task categories that shows each category's name in one text view per row. When
 * a row view is first inflated, it records that row's title view under the category id and colours
 * the title blue if the row is the selected index. getLabel later returns the recorded view for an
 * id, or null if none was recorded. The selected index starts at 0 and is read only when new row
 * views are inflated.
 */
package com.melravio.babycould.home.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.TaskCategoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskCategoryAdapter extends BaseAdapter {
    private ArrayList<TaskCategoryBean> categories;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the last holder used by getView; this field is shared across calls, not kept per row.
     */
    private TaskCategoryHolder holder;
    /**
     * Maps each category id to the title view first created for it. An id is recorded only when a
     * new row view is inflated for it, and an existing entry is never replaced.
     */
    private Map<String, TextView> labels;
    /**
     * Index of the highlighted category. setSelected changes only this value; it does not redraw
     * or recolour anything.
     */
    private int selected = 0;

    public TaskCategoryAdapter(Activity context, ArrayList<TaskCategoryBean> categorys) {
        this.context = context;
        this.selected = 0;
        this.inflater = LayoutInflater.from(context);
        this.labels = new HashMap<>();
        this.categories = categorys;
    }

    private void bindView(int position, TaskCategoryHolder holder) {
        TaskCategoryBean temp = categories.get(position);
        holder.title.setText(temp.getTc_name());
    }

    private void initHolder(TaskCategoryHolder holder, View convertView) {
        holder.title = (TextView) convertView.findViewById(R.id.tv_title_msg);
    }

    public int getSelected() {
        return selected;
    }

    public TextView getLabel(String tag) {
        return labels.get(tag);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskCategoryBean tcb = categories.get(position);
        if (convertView == null) {
            // The row is inflated without a parent, so the layout's root parameters are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.task_category_adapter, null);
            holder = new TaskCategoryHolder(this);
            initHolder(holder, convertView);
            convertView.setTag(holder);
            // Recycled rows skip this block, so a category that only ever appears in a reused row
            // gets no label entry and no highlight.
            if (!labels.containsKey(tcb.getTc_id())) {
                labels.put(tcb.getTc_id(), holder.title);
                // The highlight is applied only here. For example, with selected at 0, the first
                // row inflated at position 0 turns blue, and a later setSelected(2) leaves all
                // colours unchanged.
                if (selected == position) {
                    holder.title.setTextColor(context.getResources().getColor(R.color.app_color_blue));
                }
            }
        } else {
            holder = (TaskCategoryHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows and sets only the title text, not its
        // colour.
        bindView(position, holder);
        return convertView;
    }
}
