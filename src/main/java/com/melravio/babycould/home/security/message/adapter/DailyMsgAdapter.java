/*
 * Binds MessageBean items to rows of the daily message list and reuses each row's DailyViewHolder
 * through the view tag. All row images load through one FinalBitmap with the same placeholder for
 * loading and failure, capped at 100 by 100. A null item or an item of another type leaves a
 * recycled row showing its old contents.
 */
package com.melravio.babycould.home.security.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.MessageBean;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class DailyMsgAdapter extends BaseListAdapter {
	
	private FinalBitmap bitmapLoader;
	
	public DailyMsgAdapter(Context context, SpeedScrollListener listener, List<? extends Object> list) {
		super(context, listener, list);
		this.context = context;
		bitmapLoader = FinalBitmap.create(this.context).configLoadingImage(R.drawable.msg_default2x)
						.configLoadfailImage(R.drawable.msg_default2x)
						.configBitmapMaxHeight(100)
						.configBitmapMaxWidth(100);
	}
	
	@Override
	protected View createItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		final Object item = items.get(paramInt);
		final DailyViewHolder holder;

		// A null convertView means there is no row to recycle. The code inflates a row, looks up
		// its four views once and keeps them in a holder on the tag; otherwise it reuses the
		// stored holder.
		if (paramView == null) {
			paramView = LayoutInflater.from(context).inflate(R.layout.security_msg_daily_list_adapter, null);

			holder = new DailyViewHolder(this);
			holder.image = (CircularImage) paramView.findViewById(R.id.img_msg);
			holder.title = (TextView) paramView.findViewById(R.id.tv_title_msg);
			holder.time = (TextView) paramView.findViewById(R.id.tv_time_msg);
			holder.content = (TextView) paramView.findViewById(R.id.tv_content_msg);

			paramView.setTag(holder);
		} else {
			holder = (DailyViewHolder) paramView.getTag();
		}

		if (item != null && item instanceof MessageBean) {
			MessageBean bean = (MessageBean) item;
			holder.title.setText(bean.getTitle());
			bitmapLoader.display(holder.image, bean.getPic());
			holder.content.setText(bean.getContent());
			
			String time = null;
			// A time of "0" shows the fixed unknown-time text instead of a relative time. Any
			// other value goes to DateUtils2.formatRelativeTime.
			if(!bean.getTime().equals("0")){
				time = DateUtils2.formatRelativeTime(bean.getTime());
			}else{
				time = "未知";
			}
			
			holder.time.setText(time);
		}
		return paramView;
	}
	
	/**
	 * Empties the list in place without notifying the list view.
	 */
	public void clearItems() {
		items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing. For example, position 3 with 3
		// items gives null.
		if (position >= 0 && position < items.size())
			return items.get(position);
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

}
