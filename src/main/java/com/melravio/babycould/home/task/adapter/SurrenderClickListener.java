/*
 * Click handler bound to one list position. A click passes that position to the adapter's fragment
 * through deleteTask.
 */
package com.melravio.babycould.home.task.adapter;

import android.view.View;

class SurrenderClickListener implements View.OnClickListener {
    final int position;
    final TaskingAdapter adapter;

    SurrenderClickListener(TaskingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.deleteTask(position);
    }
}
