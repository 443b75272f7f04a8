/*
 * Drives the track list with three row kinds chosen by each LocusBean's Item_Type. Type 0 is a
 * track point with a summary, tag chips, like and comment counts and an edit button. Type 1 is a
 * section label. Type 2 is a summary of pushed likes and comments. Each kind inflates its own
 * layout and keeps its views in a LocusHolder on the row tag. Click listeners built per bind open
 * the map, comment or push-message screens. initResources, run from the constructor, loads the
 * current baby and sizes the icons that the type 0 rows reuse.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.views.PinnedSectionAdapter;
import com.melravio.babycould.widget.views.WordWrapView;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.List;

public class LocusAdapter extends BaseListAdapter implements PinnedSectionAdapter {

	Context context5;
	private Drawable likeIconRed;
	private Drawable likeIconGray;
	private Drawable commentIcon;
	private Boolean showEditButton = true;
	private BabyBean currentBaby;

	public LocusAdapter(Context context, SpeedScrollListener speedScrollListener, List<?> items) {
		super(context, speedScrollListener, items);
		this.context5 = context;

		initResources();
	}

	@Override
	protected View createItemView(int position, View convertView, ViewGroup parent) {

		// Every item is cast to LocusBean, so the list must hold only LocusBean instances.
		final LocusBean bean = (LocusBean) items.get(position);
		LocusHolder holder = null;

		switch (getItemViewType(position)) {

		case 0:
			if (convertView == null) {
				convertView = LayoutInflater.from(context5).inflate(R.layout.security_track_list_adapter, null);
				holder = new LocusHolder();
				holder.itemContent = convertView.findViewById(R.id.content_layout);
				holder.iconImage = (ImageView) convertView.findViewById(R.id.track_tracklistitem_left_img);
				holder.summaryText = (TextView) convertView.findViewById(R.id.track_list_textsummary);
				holder.tagsLayout = (WordWrapView) convertView.findViewById(R.id.track_location_linearLayout);
				holder.likeLayoutRoot = (LinearLayout) convertView
						.findViewById(R.id.track_like_linearLayout_root);
				holder.talkLayoutRoot = (LinearLayout) convertView
						.findViewById(R.id.track_talk_linearLayout_root);
				holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.track_like_linearLayout);
				holder.talkLayout = (LinearLayout) convertView.findViewById(R.id.track_talk_linearLayout);
				holder.likeButton = (Button) convertView.findViewById(R.id.track_like_btn);
				holder.talkButton = (Button) convertView.findViewById(R.id.track_talk_btn);
				holder.timeText = (TextView) convertView.findViewById(R.id.track_text_time);
				holder.signImage = (ImageView) convertView.findViewById(R.id.track_left_sign_img);
				holder.editButton = (Button) convertView.findViewById(R.id.is_display_content_edit_button);

				convertView.setTag(holder);
			} else {
				holder = (LocusHolder) convertView.getTag();
			}

			// showEditButton is a field shared by all rows, so it is reset on each bind; the
			// marked branch clears it, and the relation check below reads it.
			showEditButton = true;
			holder.summaryText.setText(bean.getComments());
			// Each like, comment and summary view carries its row position as a tag.
			holder.likeLayoutRoot.setTag(position);
			holder.talkLayoutRoot.setTag(position);
			holder.likeLayout.setTag(position);
			holder.talkLayout.setTag(position);
			holder.likeButton.setTag(position);
			holder.talkButton.setTag(position);
			holder.summaryText.setTag(position);

			// Old chips are removed because a recycled row still holds the previous item's tags.
			holder.tagsLayout.removeAllViews();

			// With no mark, the row shows placeholder text in gray and the no-message icon. It
			// leaves the edit flag true so the relation check below decides whether to show the
			// button.
			if (TextUtils.isEmpty(bean.getMark())) {
				holder.summaryText.setText(context5.getString(R.string.null_track_point));
				holder.summaryText.setTextColor(Color.GRAY);
				holder.iconImage.setImageResource(R.drawable.track_location_nomsg);
				holder.editButton.setVisibility(View.VISIBLE);
			} else {
				holder.summaryText.setText("" + bean.getMark());
				Drawable lDrawable = context5.getResources().getDrawable(R.drawable.app_drawable_white);
				holder.summaryText.setCompoundDrawables(lDrawable, null, null, null);
				holder.summaryText.setTextColor(Color.BLACK);
				holder.iconImage.setImageResource(R.drawable.track_location);
				holder.signImage.setVisibility(View.GONE);
				showEditButton = false;
				holder.editButton.setVisibility(View.GONE);

				// Tag strings longer than one character are split on commas, and each piece
				// becomes a 12sp white-on-blue chip. For example "park,school" gives two chips,
				// and a one-character string gives none.
				if (bean.getTags() != null && bean.getTags().length() > 1) {
					final String[] tags = bean.getTags().split(",");
					if (tags.length > 0) {
						for (int i = 0; i < tags.length; i++) {
							TextView text = new TextView(context5);
							text.setGravity(Gravity.CENTER);
							text.setText("" + tags[i]);
							text.setTextSize(12);
							text.setBackgroundResource(R.drawable.roundcor_blue_shap);
							text.setTextColor(Color.parseColor("#FFFFFF"));
							holder.tagsLayout.addView(text);
						}
					}
				}

			}

			holder.timeText.setText(DateUtils2.getRelativeDayLabel(bean.getDate()));
			holder.likeButton.setText(" " + bean.getPraises());
			holder.talkButton.setText(" " + bean.getComments());
			holder.likeButton.setTextColor(Color.GRAY);
			holder.talkButton.setTextColor(Color.GRAY);

			// Type "1" draws the red like icon; any other value, including null, draws the gray
			// one.
			if ("1".equals(bean.getType())) {
				holder.likeButton.setCompoundDrawables(likeIconRed, null, null, null);
			} else {
				holder.likeButton.setCompoundDrawables(likeIconGray, null, null, null);
			}
			holder.talkButton.setCompoundDrawables(commentIcon, null, null, null);

			// New listeners are made on each bind so they hold the current bean and position, not
			// those of the item the recycled row showed before.
			holder.editButton.setOnClickListener(new CommentTabClickListener(this, bean, position));

			holder.itemContent.setOnClickListener(new MapClickListener(this, bean, position));

			// Because && binds tighter than ||, the edit button and sign show only when the
			// relation is "1" or "5" and the row has no mark. For example relation "5" with an
			// empty mark shows them, and relation "1" with a mark hides them.
			if ("1".equals(currentBaby.getRelation()) && showEditButton  ||  "5".equals(currentBaby.getRelation()) && showEditButton) {
				holder.signImage.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.VISIBLE);
			} else {
				holder.signImage.setVisibility(View.GONE);
				holder.editButton.setVisibility(View.GONE);
			}

			break;

		// Label rows only show the bean's Item_Text.
		case 1:
			if (convertView == null) {
				convertView = LayoutInflater.from(context5).inflate(R.layout.security_track_list_label_layout,
						null);

				holder = new LocusHolder();
				holder.titleLayout = convertView.findViewById(R.id.title_layout);
				holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
				convertView.setTag(holder);
			} else {
				holder = (LocusHolder) convertView.getTag();
			}

			holder.titleText.setText(bean.Item_Text);
			break;
		case 2:

			if (convertView == null) {
				convertView = LayoutInflater.from(context5).inflate(R.layout.security_track_push_item_layout,
						null);

				holder = new LocusHolder();
				holder.pushItemLayout = convertView.findViewById(R.id.push_msg_item_ll);
				holder.likeNumButton = (Button) convertView.findViewById(R.id.track_like_num_btn);
				holder.talkNumButton = (Button) convertView.findViewById(R.id.track_talk_num_btn);

				convertView.setTag(holder);
			} else {
				holder = (LocusHolder) convertView.getTag();
			}

			// Clicking the summary opens the push-message list.
			holder.pushItemLayout.setOnClickListener(new PushPageClickListener(this));

			// Each count shows with a fixed suffix when present and hides when empty, so a row
			// with only comments shows one button.
			if (!TextUtils.isEmpty(bean.getPraises())) {
				holder.likeNumButton.setText(bean.getPraises() + "个赞");
				holder.likeNumButton.setVisibility(View.VISIBLE);
			} else {
				holder.likeNumButton.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(bean.getComments())) {
				holder.talkNumButton.setText(bean.getComments() + "个评论");
				holder.talkNumButton.setVisibility(View.VISIBLE);
			} else {
				holder.talkNumButton.setVisibility(View.GONE);
			}

			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * currentBaby is read only here, so a change of the current baby shows up only after this runs
	 * again.
	 */
	public void initResources() {

		currentBaby = BabyStore.getCurrentBaby();

		// 设置点赞、评论的图片
		likeIconGray = context5.getResources().getDrawable(R.drawable.relative_zan_gray);
		likeIconGray.setBounds(0, 0, likeIconGray.getMinimumWidth(), likeIconGray.getMinimumHeight());
		likeIconRed = context5.getResources().getDrawable(R.drawable.relative_zan_red);
		// The red icon takes the gray icon's size so both like states occupy the same space.
		// Bounds are needed because setCompoundDrawables draws each drawable at its set bounds.
		likeIconRed.setBounds(0, 0, likeIconGray.getMinimumWidth(), likeIconGray.getMinimumHeight());
		commentIcon = context5.getResources().getDrawable(R.drawable.relative_comments_gray);
		commentIcon.setBounds(0, 0, commentIcon.getMinimumWidth(), commentIcon.getMinimumHeight());
	}

	@Override
	public boolean isItemPinned(int position) {

		// Only position 1 is pinned, whatever its row type.
		if (position == 1) {
			return true;
		}

		return false;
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
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The type comes from the bean's Item_Type and must be 0, 1 or 2 to fit the three view
		// types declared below.
		LocusBean item = (LocusBean) getItem(position);
		return item.Item_Type;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
}
