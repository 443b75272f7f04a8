/*
 * Builds swipeable rows as a horizontal LinearLayout with the front view at index 0 and the back
 * view at index 1. SwipeListView reads index 1's width as the action area.
 */
package com.melravio.babycould.widget.views.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public abstract class SwipeAdapter extends BaseAdapter {
	
	public Context context;
	
	public SwipeAdapter(Context context) {
		this.context = context;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = new LinearLayout(this.context);
			((LinearLayout) view).addView(createFrontView(view, position));
			((LinearLayout) view).addView(createBackView(view, position));
		} else {
			// When a row is recycled, the create methods receive the existing row and their return
			// values are discarded. Subclasses must therefore update that row's children in place.
			createFrontView(convertView, position);
			createBackView(convertView, position);
			view = convertView;
		}
		return view;
		
	}
	
	protected abstract View createFrontView(View convertView, int position);
	
	protected abstract View createBackView(View convertView, int position);
	
}
