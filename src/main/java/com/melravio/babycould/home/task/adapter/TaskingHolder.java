/*
 * Caches the image and four text views of one task row. The constructor looks each one up by id
 * once, so later code reads these fields instead of repeating findViewById on the row.
 */
package com.melravio.babycould.home.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;

class TaskingHolder {
    final TaskingAdapter adapter;
    ImageView image;
    TextView coin;
    TextView title;
    TextView content;
    TextView button;

    TaskingHolder(TaskingAdapter taskingAdapter, View view) {
        this.adapter = taskingAdapter;
        image = (ImageView) view.findViewById(R.id.img_msg);
        coin = (TextView) view.findViewById(R.id.tv_coin_msg);
        title = (TextView) view.findViewById(R.id.tv_title_msg);
        content = (TextView) view.findViewById(R.id.tv_content_msg);
        button = (TextView) view.findViewById(R.id.btn_finish);
    }
}
