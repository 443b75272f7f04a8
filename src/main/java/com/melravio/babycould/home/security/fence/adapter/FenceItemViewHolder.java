/*
 * Holds the child views of one fence row. createFrontView looks them up once when it inflates the
 * row and keeps the holder as the row's tag, so later binds skip findViewById.
 */
package com.melravio.babycould.home.security.fence.adapter;

import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.R;

class FenceItemViewHolder {

	View leftView;
	TextView signText, titleText, timeText, radiusText, addressText;

	FenceItemViewHolder(View view) {
		leftView = view.findViewById(R.id.fence_item_left);
		signText = (TextView) view.findViewById(R.id.fence_item_sign);
		titleText = (TextView) view.findViewById(R.id.tv_fence_title);
		timeText = (TextView) view.findViewById(R.id.tv_fence_time);
		radiusText = (TextView) view.findViewById(R.id.tv_fence_radius);
		addressText = (TextView) view.findViewById(R.id.tv_fence_address);
	}
}
