/*
 * Shows an array of strings as centred TextView rows and highlights the one matching selected.
 * setSelected stores the new value and calls notifyDataSetChanged, so visible rows redraw in the
 * new colours.
 */
package com.melravio.babycould.home.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melravio.babycould.R;

public class SelectableStringAdapter extends ArrayAdapter<String> {

    private Context context;
    /**
     * Null until setSelected is called; equalsIgnoreCase with null is false, so every row stays
     * gray.
     */
    private String selected;
    private ListView listView;

    public SelectableStringAdapter(Context context, String[] items, ListView listView) {
        super(context, 0, items);
        this.context = context;
        this.listView = listView;
    }

    public String getSelected() {
        return this.selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemView = view;
        if (itemView == null) {
            TextView textView = new TextView(context);
            // Rows are built in code rather than inflated, each 1/26 of the list's measured height
            // at creation time by integer division. A list measured at 520 pixels gives 20-pixel
            // rows.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, listView.getMeasuredHeight() / 26));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.text_gray));
            itemView = textView;
        }

        ((TextView) itemView).setText(getItem(position));
        // Matching ignores case, so a selected value of "b" turns a row showing "B" green. Every
        // other row is set back to gray, since a recycled view may still carry the green colour.
        if (getItem(position).equalsIgnoreCase(selected)) {
            ((TextView) itemView).setTextColor(0xFF00CC00);
        } else {
            ((TextView) itemView).setTextColor(Color.GRAY);
        }
        return itemView;
    }

}
