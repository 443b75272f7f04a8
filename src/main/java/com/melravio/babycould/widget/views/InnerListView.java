/*
 * ListView that sizes itself to all its rows.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InnerListView extends ListView{

	public InnerListView(Context context) {
		super(context);
	}

	public InnerListView(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	public InnerListView(Context context, AttributeSet attrs,
			int defStyle){
		super(context,attrs,defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){ 
		// An AT_MOST bound this large, which still fits the size bits of a MeasureSpec, lets every
		// row be measured instead of capping the list at the parent's height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2, MeasureSpec.AT_MOST); 
		super.onMeasure(widthMeasureSpec, expandSpec); 
	}
}
