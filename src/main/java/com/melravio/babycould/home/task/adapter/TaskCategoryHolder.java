/*
 * Per-row holder for the category list that keeps the title view found in the row layout and the
 * adapter that created it.
 */
package com.melravio.babycould.home.task.adapter;

import android.widget.TextView;

class TaskCategoryHolder {
    final TaskCategoryAdapter adapter;
    TextView title;

    TaskCategoryHolder(TaskCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
