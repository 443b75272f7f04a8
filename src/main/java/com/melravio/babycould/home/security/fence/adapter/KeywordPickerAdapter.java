/*
 * Lists six fixed place keywords as labels that fill an EditText. getView styles a label as
 * selected when its index matched the input at construction, but a live comparison with the
 * input's current text decides the final look, and empty input leaves every label normal. Clicks
 * go to KeywordPickerItemClickListener, which shares selectedView and toggledIndex with this
 * adapter to move or undo the highlight.
 */
package com.melravio.babycould.home.security.fence.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.melravio.babycould.R;

public class KeywordPickerAdapter extends BaseAdapter {

	private String[] keywords = new String[]{
			"家", "奶奶家", "姥姥家", "学校", "补习班", "老师家"
	};

	private Context context;
	EditText keywordInput;
	private int lastId;

	/**
	 * Index of the keyword that equals the input text at construction, or -1; it is never updated
	 * afterwards.
	 */
	private int selectedIndex = -1;

	/**
	 * The label last highlighted, which the click listener restores to normal when another label
	 * is picked.
	 */
	TextView selectedView = null;
	/**
	 * Position of the last click, so that a second click on the same label clears the choice.
	 */
	int toggledIndex = -1;

	public KeywordPickerAdapter(Context context2, EditText input) {
		context = context2;
		keywordInput = input;
		for (int i = 0; i < keywords.length; i++) {
			if (input.getText().toString().equals(keywords[i])) {
				selectedIndex = i;
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return keywords.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is given; the click listener reads the keyword from the label text.
		return null;
	}

	@Override
	public long getItemId(int position) {
		lastId = position;
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView t;
		if (convertView == null) {
			t = new TextView(context);
			t.setTextSize(13f);
			t.setTextColor(Color.BLACK);
			// The TextView is its own tag, so a recycled view is cast back from its tag.
			t.setTag(t);
			convertView = t;
		} else {
			t = (TextView) convertView.getTag();
		}
		
		t.setText(keywords[position]);
		t.setGravity(Gravity.CENTER);
		convertView.setBackgroundResource(R.drawable.relative_mark_normal);
		// The live text check below overrides this styling whenever the input no longer matches,
		// though selectedView stays set.
		if (this.selectedIndex == position) {
			t.setTextColor(Color.parseColor("#FFFFFF"));
			convertView.setBackgroundResource(R.drawable.relative_mark_blue);
			selectedView = t;
		} else {
			t.setTextColor(Color.parseColor("#000000"));
			convertView.setBackgroundResource(R.drawable.relative_mark_normal);
		}
		
		if (!keywordInput.getText().toString().equals("") && keywordInput.getText().toString().equals(keywords[position])) {
			t.setTextColor(Color.parseColor("#FFFFFF"));
			convertView.setBackgroundResource(R.drawable.relative_mark_blue);
			selectedView = t;
		} else {
			t.setBackgroundResource(R.drawable.relative_mark_normal);
			t.setTextColor(Color.parseColor("#000000"));
		}
		
		if (keywordInput.getText().toString().length() == 0) {//如果选择框内容为空
			t.setBackgroundResource(R.drawable.relative_mark_normal);// 该标签设置背景颜色
			t.setTextColor(Color.parseColor("#000000"));// 该标签设置字体颜色
		}
		
		t.setPadding(0, 8, 0, 8);
		
		// A fresh listener per bind carries this label and its current position.
		t.setOnClickListener(new KeywordPickerItemClickListener(this, t, position));
		
		return convertView;
	}

}
