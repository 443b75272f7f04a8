/*
 * Handles a tap in the left category list. It sets the title, requests that category's tasks and
 * recolours the old and new labels. It also slides the arrow from the previous row's top to the
 * tapped row's top.
 */
package com.melravio.babycould.home.task;

import android.graphics.Point;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.TaskCategoryBean;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final AddTaskActivity activity;

    CategoryItemClickListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, final long id) {
        // Taps made before categories arrive are ignored. position indexes categories, so the
        // adapter must be built on that same list.
        if (activity.categories.size() > 0) {
            TaskCategoryBean taskCategoryBean = activity.categories.get(position);
            activity.titleView.setText(taskCategoryBean.getTc_name());
            // 根据左侧的分类，请求右侧的task列表
            activity.loadTaskList(taskCategoryBean.getTc_id());
            TextView selectedLabel = activity.categoryAdapter.getLabel(taskCategoryBean
                    .getTc_id());
            TextView previousLabel = activity.categoryAdapter.getLabel(
                    activity.categories.get(activity.categoryAdapter.getSelected()).getTc_id());

            // 显示被选中的分类名字变成点击色
            if (position != activity.categoryAdapter.getSelected()) {
                previousLabel.setTextColor(activity.getResources().getColor(R.color.app_color_black));
                selectedLabel.setTextColor(activity.getResources().getColor(R.color.task_category));
                activity.categoryAdapter.setSelected(position);
            }

            // 显示点击左侧列表时的移动效果
            if (activity.lastPosition == position) {
                activity.scrollTop = view.getTop();
            } else {
                int viewTop = view.getTop();
                final Point from = new Point(0, activity.scrollTop);
                final Point to = new Point(0, viewTop);
                activity.scrollTop = view.getTop();
                activity.animateSlide(from, to, activity.arrowLayout);
            }
            activity.lastPosition = position;
        }
    }
}
