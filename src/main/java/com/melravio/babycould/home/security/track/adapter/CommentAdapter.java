/*
 * Binds comment records to list rows. createItemView inflates the row layout once, stores its
 * child views in a CommentHolder set as the view's tag, and reads that holder back when the list
 * hands in a recycled view. It then fills avatar, nickname, content, reply target and relative
 * time from a CommentBean. Avatars go through a FinalBitmap loader built in the constructor, which
 * shows a default picture while loading and on failure and caps bitmaps at 100 by 100.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CommentAdapter extends BaseListAdapter{

	private FinalBitmap imageLoader;

	
	public CommentAdapter(Context context, SpeedScrollListener speedScrollListener, List<?> items) {
		super(context, speedScrollListener, items);
		
		// Sets the inherited context field, which both the row inflation and the image loader
		// below use.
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

		Object obj = items.get(position);
		CommentHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.security_track_comment_adapter_layout, null);
			holder = new CommentHolder(this);

			holder.icon = (CircularImage) convertView.findViewById(R.id.track_trackdetail_icon);
			holder.nick = (TextView) convertView.findViewById(R.id.track_trackdetail_text_nick);
			holder.time = (TextView) convertView.findViewById(R.id.track_trackdetail_text_time);
			holder.content = (TextView) convertView.findViewById(R.id.track_trackdetail_text_content);
			holder.replyLayout = convertView.findViewById(R.id.track_lin_reply);
			holder.replyContainer = convertView.findViewById(R.id.track_trackdetail_talk_replylin);
			holder.replyerName = (TextView) convertView.findViewById(R.id.track_trackdetail_replyer_name);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}

		// Items that are not CommentBean are skipped, so a recycled row keeps whatever the
		// previous item wrote into it.
		if (obj != null && obj instanceof CommentBean) {
			final CommentBean bean = (CommentBean) obj;
			if (bean.getU_pic() != null && !bean.getU_pic().equals("")) {
				imageLoader.display(holder.icon, bean.getU_pic());
			} else {
				// An empty address still triggers a display call on the recycled image view
				// instead of leaving the earlier avatar untouched.
				imageLoader.display(holder.icon, "");
			}
			holder.content.setText(bean.getLc_content());
			
			if(bean.getU_name()!=null && !bean.getU_name().equals("")){
				holder.nick.setText(bean.getU_name());
			} else {
				holder.nick.setText("");
			}

			// The reply row appears only for a non-empty uid other than "0". For example "0" hides
			// it, and "12" shows it with lc_name as the replied-to name.
			if (bean.getLc_uid() != null && !bean.getLc_uid().equals("") && !bean.getLc_uid().equals("0") ) {
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.replyerName.setText(bean.getLc_name());
			}else {
				holder.replyLayout.setVisibility(View.GONE);
			}
			// Times of "0" or "" clear the label, so a recycled row never shows a stale time;
			// other values are formatted as relative time.
			if (bean.getTime() != null && !bean.getTime().equals("0") && !bean.getTime().equals("")) {
				String time = DateUtils2.formatRelativeTime(bean.getTime());
				holder.time.setText(time);
			} else {
				holder.time.setText("");
			}
		}

		return convertView;
	}
	
	public void clearItems() {
		this.items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside 0 to size-1, such as -1 or size, give null instead of throwing.
		return position >=0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

}
