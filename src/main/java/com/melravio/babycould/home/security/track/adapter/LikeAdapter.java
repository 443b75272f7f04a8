/*
 * Binds praise records to list rows. It reuses each row's LikeHolder through the view tag and
 * fills nickname, a summary naming the baby, a relative time and an avatar. The avatar goes
 * through a FinalBitmap loader configured with a default picture and 100 by 100 bitmaps.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.PraisesListBean;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class LikeAdapter extends BaseListAdapter{

	private FinalBitmap imageLoader;

	
	public LikeAdapter(Context context, SpeedScrollListener speedScrollListener, List<?> items) {
		super(context, speedScrollListener, items);
		
		this.context = context;
		
		imageLoader = FinalBitmap.create(this.context) //
				.configLoadingImage(R.drawable.user_default_boy) //
				.configLoadfailImage(R.drawable.user_default_boy) //
				.configBitmapMaxHeight(100) //
				.configBitmapMaxWidth(100);
		
	}
	
	@Override
	protected View createItemView(int position, View convertView, ViewGroup parent) {

		Object obj = items.get(position);
		LikeHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.security_track_like_item_adapter, null);
			holder = new LikeHolder(this);

			holder.icon = (CircularImage) convertView.findViewById(R.id.track_trackdetail_icon);
			holder.nick = (TextView) convertView.findViewById(R.id.track_trackdetail_text_nick);
			holder.summary = (TextView) convertView.findViewById(R.id.track_trackdetail_text_summary);
			holder.time = (TextView) convertView.findViewById(R.id.track_trackdetail_text_time);
			convertView.setTag(holder);
		} else {
			holder = (LikeHolder) convertView.getTag();
		}

		// Rows whose item is not a PraisesListBean keep the previous item's content.
		if (obj != null && obj instanceof PraisesListBean) {
			final PraisesListBean bean = (PraisesListBean) obj;
			// The trailing space here and the leading space on the time keep the three texts apart
			// when laid side by side.
			holder.nick.setText(bean.getU_name()+" ");
			// The summary places the baby's name between two fixed strings.
			holder.summary.setText("赞了"+bean.getBaby_name()+"的轨迹");
			holder.time.setText(" "+DateUtils2.formatRelativeTime(bean.getLp_addtime()));
			// The picture address is passed as is, with no empty check.
			imageLoader.display(holder.icon,  bean.getU_pic());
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
		// Out-of-range positions return null.
		return position >=0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
