/*
 * Compound view that inflates a location list item layout into itself and exposes three of its
 * children, so an adapter can set the icon, the push marker and the blue background for each row.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melravio.babycould.R;

public class LocationItemView extends LinearLayout {

	private CircularImage iconView;
	private ImageView pushPointView;
	private View rootView;
	private View blueLayout;

	public LocationItemView(Context context) {
		this(context,null);
	}

	public LocationItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root, the layout is attached here and the returned root is this view,
		// so the lookups below search its own children.
		rootView = inflater.inflate(R.layout.security_location_baby_list_item,this);
		iconView = (CircularImage)rootView.findViewById(R.id.iv_locaion_adapter_btn_icon);
		pushPointView = (ImageView)rootView.findViewById(R.id.iv_locaion_adapter_push_point);
		blueLayout=rootView.findViewById(R.id.rel_bg_round_blue);
	}
	
	public View getBlueLayout(){
		return blueLayout;
	}

	public ImageView getPushPointView(){
		return pushPointView;
	}
	
	public ImageView getRoundView(){
		return iconView;
	}

}
