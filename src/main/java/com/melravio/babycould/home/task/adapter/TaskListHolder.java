/*
 * Holds the five views of one task-list row (image, coin, title, content and action button), which
 * are filled by the adapter's initHolder and read when binding and when updating status.
 */
package com.melravio.babycould.home.task.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TaskListHolder {
    final TaskListAdapter adapter;
    ImageView image;
    TextView coin;
    TextView title;
    TextView content;
    TextView button;

    TaskListHolder(TaskListAdapter adapter) {
        this.adapter = adapter;
    }
}
