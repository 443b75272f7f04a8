/*
 * List adapter that draws one ChartBarView row per HealthyBean in the given list. Rows are reused
 * through a ChartViewHolder kept as each row's tag, so a view is inflated only when the list has
 * no recycled one to offer. getItem returns the position itself rather than a bean.
 */
package com.melravio.babycould.home.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melravio.babycould.R;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.views.healthview.ChartBarView;

import java.util.List;

public class ChartAdapter extends BaseAdapter {
   private Context context;
   private List<HealthyBean> data;
   private LayoutInflater inflater;
   private String goal;
   private int selectedPosition = -1;

   public ChartAdapter(Context context, List<HealthyBean> data, String goal) {
      this.context = context;
      this.data = data;
      this.goal = goal;
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   @Override
   public int getCount() {
      return this.data.size();
   }

   @Override
   public Object getItem(int position) {
      return position;
   }

   @Override
   public long getItemId(int id) {
      return id;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ChartViewHolder viewHolder;
      // A recycled convertView already carries its holder as a tag; a new row is inflated without
      // a parent, and its holder is tagged on for later reuse.
      if(convertView == null) {
    	  viewHolder = new ChartViewHolder(this);
         convertView = this.inflater.inflate(R.layout.health_data_center_chart_list_item_layout, null);
         viewHolder.chartBar = (ChartBarView)convertView.findViewById(R.id.bar_view);
         convertView.setTag(viewHolder);
      } else {
    	  viewHolder = (ChartViewHolder)convertView.getTag();
      }

      HealthyBean bean = this.data.get(position);
      // Today's bean is always drawn against goal "0"; every other date gets the adapter goal. A
      // null goal is replaced by "0" in the field itself, so it stays "0" for later rows.
      if(!DateUtils2.getTodayStartSeconds().equals(bean.getDate())) {
         if(this.goal == null) {
            this.goal = "0";
         }

         viewHolder.chartBar.setDataList(bean, this.goal);
      } else {
    	  viewHolder.chartBar.setDataList(bean, "0");
      }

      return convertView;
   }
}
