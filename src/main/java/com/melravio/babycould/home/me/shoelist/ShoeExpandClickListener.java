/*
 * Toggles the detail section of one shoe list row on click, with the adapter's selectedPosition
 * naming the single expanded row (-1 for none). It reads and writes the adapter's items,
 * selectedPosition, context and listView2 directly. It ends with notifyDataSetChanged so the
 * adapter rebinds its rows from the new selectedPosition.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;

import com.melravio.babycould.R;

/**
 * 鞋列表项展开、收起的点击事件监听器
 * 
 */
class ShoeExpandClickListener implements View.OnClickListener
{
    final ShoeListAdapter adapter;
    ShoeViewHolder holder;
    int position;

    public ShoeExpandClickListener(ShoeListAdapter adapter, ShoeViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // A click on the last row selects it in the list view, so the list scrolls to that row.
        if (position == adapter.items.size() - 1 && adapter.items != null && adapter.getListView() != null){
            adapter.getListView().setSelection(position);  
        }

        // A second click on the already selected row toggles it. Collapsing resets
        // selectedPosition to -1, so no row counts as expanded.
        if (adapter.selectedPosition == position)
        {

            if (holder.detailLayout.getVisibility() == View.VISIBLE)
            {// 隐藏
                holder.detailLayout.setVisibility(View.GONE);
                holder.itemLayout.setBackgroundColor(adapter.context.getResources().getColor(R.color.app_color_white));

                adapter.selectedPosition = -1;
            }
            else
            {// 展开
                holder.itemLayout.setBackgroundColor(adapter.context.getResources().getColor(R.color.shoeListConten));
                holder.detailLayout.setVisibility(View.VISIBLE);
                adapter.selectedPosition = position;
            }
        }
        else
        {// 上一次可能打开过
            // A different row was clicked. This row is expanded unconditionally, and the rebind
            // below redraws the row that was open before from the new selectedPosition.
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundColor(adapter.context.getResources().getColor(R.color.shoeListConten));
            adapter.selectedPosition = position;
        }
        // The holder was changed by hand above. This call makes the adapter bind every visible row
        // again from the updated selectedPosition.
        adapter.notifyDataSetChanged();
        if (adapter.listView2 != null)
        {
            adapter.listView2.postInvalidate();
        }
    }


}
