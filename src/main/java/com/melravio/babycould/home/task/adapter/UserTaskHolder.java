/*
 * Holder for one finished-task row. It looks up its image, coin, title, content and button views
 * once, in the constructor, from the given row view. The adapter stores the holder as the row's
 * tag and reuses it for binding, so these ids must exist in the inflated layout or the fields stay
 * null. The ids match those the task-list holder uses, since both kinds of row inflate the same
 * layout.
 */
package com.melravio.babycould.home.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;

class UserTaskHolder {
    final TaskFinishAdapter adapter;
    ImageView image;
    TextView coin;
    TextView title;
    TextView content;
    TextView button;

    UserTaskHolder(TaskFinishAdapter adapter, View convertView) {
        super();
        this.adapter = adapter;
        image = (ImageView) convertView.findViewById(R.id.img_msg);
        coin = (TextView) convertView.findViewById(R.id.tv_coin_msg);
        title = (TextView) convertView.findViewById(R.id.tv_title_msg);
        content = (TextView) convertView.findViewById(R.id.tv_content_msg);
        button = (TextView) convertView.findViewById(R.id.btn_finish);
    }
}
