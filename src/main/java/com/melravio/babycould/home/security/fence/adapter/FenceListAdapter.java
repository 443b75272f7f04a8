/*
 * Backs the swipeable fence list: it owns the fences, binds each row's front view, and builds a
 * delete label for the back view. setFences replaces the whole list and sends the handler code 2
 * when it is non-empty and code 3 when it is empty; a successful delete sends 3 when it leaves the
 * list empty. Rows are swipeable only when the current baby's relation is "1" or "5"; otherwise
 * getView returns the front view alone. Click listeners are created on each bind with the position
 * fixed at that moment.
 */
package com.melravio.babycould.home.security.fence.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.FenceDeleteRequest;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.swipe.SwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FenceListAdapter extends SwipeAdapter {

	/**
	 * Changed in place by setFences and FenceDeleteResponseHandler and never reassigned.
	 */
	List<FencesBean> fences = new ArrayList<FencesBean>();
	private LayoutInflater inflater;
	/**
	 * Receives code 2 after a non-empty set and code 3 whenever the list ends up empty.
	 */
	Handler handler;
	/**
	 * Used for resources, requests and toasts, and cast to Activity to start the editor.
	 */
	Context context4;

	public FenceListAdapter(Context context, Handler handler) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
		context4 = context;
	}
	
	private void bindItem(int position, FenceItemViewHolder holder) {
		FencesBean b;
		b = fences.get(position);
		holder.titleText.setText(b.getName());
		holder.addressText.setText(b.getPlace());
		// Counts above 9999 show as "10K+", for example "12000"; a null count shows "0".
		// Integer.valueOf throws on non-numeric text.
		if (b.getCheckin()!=null) {
			if (Integer.valueOf(b.getCheckin()) > 9999) {
				holder.signText.setText("10K+");	
			} else {
				holder.signText.setText(b.getCheckin());
			}
		} else {
			holder.signText.setText("0");
		}
		// An empty or "0" check time leaves the time blank.
		if (!TextUtils.isEmpty(b.getChecktime())
				&& !b.getChecktime().equals("0")) {
			String time = DateUtils2.formatRelativeTime(b.getChecktime());
			holder.timeText.setText(time);

		} else {
			holder.timeText.setText("");
		}
		if (!TextUtils.isEmpty(b.getRadius())) {
			holder.radiusText.setText("半径" + b.getRadius() + "米");
			// Ten is subtracted, then 100 m bands pick a drawable: radius 250 gives 240 and index
			// 2, radius 5 gives -5 and index 0, radius 509 gives 499 and index 4, radius 600 is
			// capped at index 4.
			int radius = Integer.valueOf(b.getRadius()) - 10;
			if (radius < 0) {
				holder.leftView.setBackgroundDrawable(context4
						.getResources().getDrawable(AppConstants.roundShapeDrawables[0]));
			} else if (radius >= 500) {
				holder.leftView.setBackgroundDrawable(context4
						.getResources().getDrawable(
								AppConstants.roundShapeDrawables[4]));
			} else {
				holder.leftView.setBackgroundDrawable(context4
						.getResources().getDrawable(
								AppConstants.roundShapeDrawables[radius / 100]));
			}
		}
	}

	/**
	 * Sends the delete request for the fence at position with the stored token. The response
	 * handler reads its fence now, before the request is sent.
	 */
	final void deleteItem(int position) {
		String token = PreferenceStore.getAppString(context4, "token");
		// Each deletion creates its own Volley queue.
		RequestQueue queue = Volley.newRequestQueue(context4);
		FenceDeleteRequest request = new FenceDeleteRequest(
				context4, queue, new FenceDeleteResponseHandler(this,
						position));
		request.deleteFence(token,
				getBean(position).getFence_id());
	}
	
	/**
	 * frontView is only searched for an existing row; when it holds none, a new row is inflated
	 * and returned, with its holder as the tag.
	 */
	@Override
	protected View createFrontView(View frontView, int position) {
		View view = frontView.findViewById(R.id.fence_item_rl);
		if (view == null) {
			view = inflater
					.inflate(
							R.layout.security_fence_adapter_left_layout,
							null);
			FenceItemViewHolder holder = new FenceItemViewHolder(view);
			view.setTag(holder);
			
		}
		FenceItemViewHolder holder = (FenceItemViewHolder)view.getTag();
		bindItem(position, holder);
		
		// A new listener per bind keeps the position in step with the data the row now shows.
		view.setOnClickListener(new FenceItemClickListener(this, position));
		return view;
	}

	/**
	 * 当前项目的数据
	 * */
	public FencesBean getBean(int id) {
		// Negative or past-end ids, for example -1 or size, give null instead of throwing.
		return (id> -1 && fences.size() > id) ? fences.get(id) : null;
	}

	public void setFences(List<FencesBean> listFences) {
		// A null list is ignored: no message is sent and no refresh happens. Otherwise the
		// contents are copied, so later changes to the caller's list do not reach the adapter.
		if (listFences != null) {
			fences.clear();
			fences.addAll(listFences);
			if (fences.size() > 0) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(3);
			}
			this.notifyDataSetChanged();
		}
	}

	@Override
	protected View createBackView(View frontView, int position) {
		TextView view;
		// A label that already has id 256 in frontView is reused; otherwise the red delete label
		// is built.
		view = (TextView) frontView.findViewById(256);
		if (view == null) {
			view = new TextView(context4);
			view.setId(256);
			view.setText("删除");
			view.setTextColor(Color.parseColor("#FFFFFF"));
			view.setGravity(Gravity.CENTER);
			view.setBackgroundColor(Color.parseColor("#ff6a7a"));
		}
		
		// One fifth of the screen width, for example 216 px on a 1080-px screen, and the full row
		// height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				context4.getResources().getDisplayMetrics().widthPixels / 5,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		// Rebound on every call so that delete targets the row's current position.
		view.setOnClickListener(new FenceDeleteClickListener(this, position));
		return view;
	}

	@Override
	public int getCount() {
		return fences.size();
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id changes when earlier rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 关系不是 1 或 5 时只显示条目，不提供删除
		if (!"1".equals(BabyStore.getCurrentBaby()
				.getRelation())
				&& !"5".equals(BabyStore.getCurrentBaby()
						.getRelation())) {
			if (convertView == null) {
				// createFrontView returns the inflated row, not this LinearLayout, which serves
				// only as the place it searches.
				return createFrontView(new LinearLayout(context4), position);
			}
			return createFrontView(convertView, position);
		} else {
			// Relations "1" and "5" get SwipeAdapter's layout, which includes the back view with
			// delete.
			return super.getView(position, convertView, parent);
		}
	}

}
