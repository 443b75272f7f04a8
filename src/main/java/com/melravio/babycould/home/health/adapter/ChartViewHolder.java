/*
 * Row holder that ChartAdapter keeps as a row's tag to reuse the row's ChartBarView.
 */
package com.melravio.babycould.home.health.adapter;

import com.melravio.babycould.widget.views.healthview.ChartBarView;

class ChartViewHolder {
   ChartBarView chartBar;
   final ChartAdapter adapter;

   ChartViewHolder(ChartAdapter adapter) {
      this.adapter = adapter;
   }
}
