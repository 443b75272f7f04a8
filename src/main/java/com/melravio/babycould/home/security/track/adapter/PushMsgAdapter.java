/*
 * Binds pushed track messages to list rows, reusing each row's PushMsgHolder through the view tag.
 * It fills avatar, alert text, sender name, optional content and a relative time from a
 * TrackMsgBean, and hides the reply section. Avatars load through a FinalBitmap loader with a
 * default picture and 100 by 100 bitmaps. getCount and getItem read the same items list that
 * createItemView binds from.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.TrackMsgBean;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PushMsgAdapter extends BaseListAdapter{

	private FinalBitmap imageLoader;

	
	public PushMsgAdapter(Context context, SpeedScrollListener speedScrollListener, List<?> items) {
		super(context, speedScrollListener, items);
		
		// Sets the inherited context used for inflation and the loader.
		this.context = context;
		
		imageLoader = FinalBitmap.create(this.context) //
				.configLoadingImage(R.drawable.user_default_boy) //
				.configLoadfailImage(R.drawable.user_default_boy) //
				.configBitmapMaxHeight(100) //
				.configBitmapMaxWidth(100);
		
	}
	
	@SuppressWarnings("unused")
	@Override
	protected View createItemView(int position, View convertView, ViewGroup parent) {

		// Reads the item without a range check, unlike getItem below.
		Object obj = items.get(position);
		PushMsgHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.security_track_push_msg_adapter, null);
			holder = new PushMsgHolder(this);

			holder.avatar = (CircularImage) convertView.findViewById(R.id.track_avater_iv);
			holder.nick = (TextView) convertView.findViewById(R.id.track_nick_tv);
			holder.alterText =(TextView) convertView.findViewById(R.id.track_alter_tv);
			holder.contentText =(TextView) convertView.findViewById(R.id.track_text_tv);
			holder.contentLayout = convertView.findViewById(R.id.track_content_ll);
			holder.replyLayout = convertView.findViewById(R.id.track_reply_ll);
			holder.replyerName = (TextView) convertView.findViewById(R.id.track_replyer_name);
			holder.timeText =(TextView) convertView.findViewById(R.id.date_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (PushMsgHolder) convertView.getTag();
		}

		// Items of any other type leave the recycled row as it was.
		if (obj != null && obj instanceof TrackMsgBean) {
			final TrackMsgBean bean = (TrackMsgBean) obj;
			// The avatar is always handed to the loader. When the bean has no picture, the address
			// is an empty string.
			if (bean.getRel_pic() != null && !bean.getRel_pic().equals("")) {
				imageLoader.display(holder.avatar, bean.getRel_pic());
			} else {
				imageLoader.display(holder.avatar, "");
			}
			
			// The content block is hidden, not just emptied, when there is no text, so its space
			// collapses.
			if ( !TextUtils.isEmpty(bean.getContent()) ) {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.contentText.setText(bean.getContent());
			}else {
				holder.contentLayout.setVisibility(View.GONE);
			}
			
			// Alert, nick and time are written when present and cleared otherwise.
			if ( !TextUtils.isEmpty(bean.getAlert())) {
				holder.alterText.setText(bean.getAlert());
			} else {
				holder.alterText.setText("");
			}
			
			if(bean.getRel_name()!=null && !bean.getRel_name().equals("")){
				holder.nick.setText(bean.getRel_name());
			} else {
				holder.nick.setText("");
			}
			
			// The reply section is hidden on every bound row, and replyerName is never written
			// here.
			holder.replyLayout.setVisibility(View.GONE);
			// Times of "0" or "" clear the label; others become relative time.
			if (bean.getAddtime() != null && !bean.getAddtime().equals("0") && !bean.getAddtime().equals("")) {
				String time = DateUtils2.formatRelativeTime(bean.getAddtime());
				holder.timeText.setText(time);
			} else {
				holder.timeText.setText("");
			}
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions outside the list.
		return position >=0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
