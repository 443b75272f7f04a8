/*
 * Binds MessageBean items to system message rows in the same way as the daily adapter, with two
 * extra views per row: a layout that can open the shoe manager and a renew button. Whether a row
 * is clickable depends on its numeric message type and on BabyApplication.isPaused.
 */
package com.melravio.babycould.home.security.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.MessageBean;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SystemMsgAdapter extends BaseListAdapter {
	
	private FinalBitmap bitmapLoader;
	
	public SystemMsgAdapter(Context context, SpeedScrollListener listener, List<? extends Object> list) {
		super(context, listener, list);
		this.context = context;
		bitmapLoader = FinalBitmap.create(this.context)
						.configLoadingImage(R.drawable.msg_default2x)
						.configLoadfailImage(R.drawable.msg_default2x)
						.configBitmapMaxHeight(100)
						.configBitmapMaxWidth(100);
	}

	@Override
	protected View createItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		final Object item = items.get(paramInt);
		final SystemViewHolder holder;

		if (paramView == null) {
			paramView = LayoutInflater.from(context).inflate(R.layout.security_msg_sys_list_adapter, null);

			holder = new SystemViewHolder(this);
			holder.image = (CircularImage) paramView.findViewById(R.id.img_msg);
			holder.title = (TextView) paramView.findViewById(R.id.tv_title_msg);
			holder.time = (TextView) paramView.findViewById(R.id.tv_time_msg);
			holder.content = (TextView) paramView.findViewById(R.id.tv_content_msg);
			holder.layout = (LinearLayout) paramView.findViewById(R.id.msg_Llayout);
			holder.renewButton = (TextView) paramView.findViewById(R.id.renew_button);

			paramView.setTag(holder);
		} else {
			holder = (SystemViewHolder) paramView.getTag();
		}

		if (item != null && item instanceof MessageBean) {
			MessageBean bean = (MessageBean) item;
			
			// Integer.valueOf throws NumberFormatException on a non-numeric msg_type, which stops
			// binding of this row.
			int msgType = Integer.valueOf(bean.getMsg_type());
			
			holder.title.setText(bean.getTitle());
			bitmapLoader.display(holder.image, bean.getPic());
			holder.content.setText(bean.getContent());
			
			String time = null;
			if(!bean.getTime().equals("0")){
				time = DateUtils2.formatRelativeTime(bean.getTime());
			}else{
				time = "未知";
			}
			holder.time.setText(time);
			
			// Hides the renew button on every bound row, including recycled ones.
			holder.renewButton.setVisibility(View.GONE);
			
			// Only types 5, 11, 13 and 15 get the click listener, and only while isPaused is
			// false. For example, type 11 with isPaused true falls to the else branch.
			if ((msgType == 5 || msgType == 11 || msgType == 15 || msgType == 13) && !BabyApplication.isPaused) {
				holder.layout.setOnClickListener(new BabyShoesClickListener(this));
			} else {
				// Clearing the listener matters because a recycled row may come from a clickable
				// message.
				holder.layout.setOnClickListener(null);
				holder.layout.setBackgroundColor(context.getResources().getColor(R.color.app_color_white));
			}
		}
		return paramView;
	}
	
	public void clearItems() {
		items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions outside the list rather than throwing.
		if (position >= 0 && position < items.size())
			return items.get(position);
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		// Every row reports id 0.
		return 0;
	}

}
