/*
 * One row of a ranking list: the constructor inflates the row layout into this view and keeps its
 * children, and setItemMsg fills rank, avatar, sex icon, name and rank change, styles the rank by
 * its value, and highlights the row when it belongs to the baby given to setCurrentBaby.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;

import net.tsz.afinal.FinalBitmap;

public class RankItemView extends LinearLayout {
	
	private LinearLayout rankLayout; // 条目布局
	private ImageView rankLine; // 排名行 
	private TextView rankText; // 排名
	private CircularImage avatarView; // 头像
	private ImageView sexIcon; // 性别图标
	private TextView nameText; // 宝贝名称
	private ImageView rankChangeIcon; // 排名变化图标
	private TextView rankChangeText; // 排名变化值
	private FinalBitmap imageLoader; // 头像加载器
	private Context context;
	private String babyId; // 我的宝贝id
	
	public RankItemView(Context context) {
		this(context, null);
	}
	
	public RankItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Avatars load through FinalBitmap showing the boy placeholder while loading and on
		// failure, limited to 100 by 100.
		imageLoader = FinalBitmap.create(context)
				.configLoadingImage(R.drawable.user_default_boy)
				.configLoadfailImage(R.drawable.user_default_boy);
		imageLoader.configBitmapMaxHeight(100);
		imageLoader.configBitmapMaxWidth(100);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemLayout = inflater.inflate(R.layout.rank_list_item_layout, this);
		rankLayout = (LinearLayout) itemLayout.findViewById(R.id.rank_linear);
		rankLine = (ImageView) itemLayout.findViewById(R.id.rank_line);
		rankText = (TextView) itemLayout.findViewById(R.id.rank_list_tv_ranking);
		avatarView = (CircularImage) itemLayout.findViewById(R.id.rank_list_iv_icon);
		sexIcon = (ImageView) itemLayout.findViewById(R.id.rank_list_iv_icon_sex);
		nameText = (TextView) itemLayout.findViewById(R.id.rank_list_tv_name);
		rankChangeIcon = (ImageView) itemLayout.findViewById(R.id.rank_list_iv_rankchange_icon);
		rankChangeText = (TextView) itemLayout.findViewById(R.id.rank_list_tv_rankchange);
	}
	
	/**
	 * Must be called before setItemMsg for the highlight to apply; until then babyId is null and
	 * no row matches.
	 */
	public void setCurrentBaby(String babyId) {
		this.babyId = babyId;
	}
	
	public void setItemMsg(String rankStr, String iconUrl, String sex, String name, String rankChange, String currentBabyId) {
		rankText.setText(rankStr);
		imageLoader.display(avatarView, iconUrl);
		// Only "1" gives the boy icon; any other value, null included, shows the girl icon.
		if("1".equals(sex)) // 男
			sexIcon.setImageResource(R.drawable.rank_sex_boy);
		else
			sexIcon.setImageResource(R.drawable.rank_sex_girl);
		nameText.setText(name);
		// A minus anywhere marks a fall and the first character is dropped, so "-3" shows 3;
		// exactly "0" shows no number; anything else, an empty string included, counts as a rise.
		// rankChange must not be null.
		if(rankChange.contains("-")) {
			rankChangeText.setText(rankChange.substring(1));
			rankChangeIcon.setImageResource(R.drawable.rank_fall);
		}
		else if(rankChange.equals("0")) {
			rankChangeText.setText("");
			rankChangeIcon.setImageResource(R.drawable.rank_flat);
		}
		else {
			rankChangeText.setText(rankChange);
			rankChangeIcon.setImageResource(R.drawable.rank_rise);
		}
		// 排名大于等于100，小于100大于3，小于等于3，要求设置不同的颜色和显示大小。
		int rank = Integer.valueOf(rankStr);
		// rankStr must be a whole number or Integer.valueOf above throws. Ranks up to 3 get the
		// top colour at 24sp, 4 to 99 keep 24sp with the other colour, and 100 or more shrink to
		// 17sp.
		if(rank <= 3) { // 小于等于3用24sp
			rankText.setTextSize(24);
			rankText.setTextColor(getResources().getColor(R.color.rank_list_rank_before4));
		}
		else if (rank >= 100) { // 大于等于100，用17sp
			rankText.setTextSize(17);
			rankText.setTextColor(getResources().getColor(R.color.rank_list_rank_after4));
		}
		else {
			rankText.setTextSize(24);
			rankText.setTextColor(getResources().getColor(R.color.rank_list_rank_after4));
		}
		// 当前条目是我的宝贝时
		if(currentBabyId.equals(babyId)) { // 加阴影
			// currentBabyId must not be null since equals is called on it; every call sets one of
			// the two backgrounds, so a reused row loses an earlier highlight.
			rankLine.setBackgroundResource(R.drawable.rank_mybaby);
			rankLayout.setBackgroundResource(R.drawable.rank_mybaby_bg);
		}
		else { 
			rankLine.setBackgroundColor(Color.WHITE); // 去掉阴影
			rankLayout.setBackgroundColor(Color.WHITE);
		}
	}
	
}
