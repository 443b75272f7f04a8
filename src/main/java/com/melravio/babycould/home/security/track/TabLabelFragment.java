/*
 * Shows the label tab, where a mark text is edited together with the track's tags.
 * onActivityCreated takes the baby, the locus and the right-side panel from
 * TrackCommentTabActivity, then runs refreshData and loadData. refreshData binds the views and
 * shows the editable section only for relation "1" or "5". loadData creates the Volley queue and
 * builds one removable view per comma-separated tag. submitLabel joins the remaining tags, reads
 * the saved token and sends the text and tags through LocusMarkRequest.
 */
package com.melravio.babycould.home.security.track;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.LocusMarkRequest;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.WordWrapView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabLabelFragment extends BaseFragment {
	/**
	 * Holds each tag under its position in the split tag string. submitLabel joins the values in
	 * the map's iteration order.
	 */
	Map<Integer, String> tagMap = new HashMap<Integer, String>();
	private LayoutInflater inflater;
	WordWrapView wordWrapView;
	View rootView;
	EditText editText;
	TextView countText;
	private View tipView;
	private LocusMarkRequest labelRequest;
	TrackCommentTabActivity tabActivity;
	private View panel;
	private BabyBean baby;
	
	/**
	 * The tag is stored under the same index the delete listener receives, so the listener can
	 * find this entry again.
	 */
	private void addTagView(String tag, int index) {
        
		View tagView = inflater.inflate(R.layout.security_track_label_item_layout, null);
		tagMap.put(index, tag);
		((TextView) tagView.findViewById(R.id.track_point_item_text)).setText(tag);
		tagView.findViewById(R.id.track_point_item_del).setOnClickListener(new TagRemoveClickListener(this, index, tagView));
		wordWrapView.addView(tagView);
	}
	
	private void loadTags() {
		// A new map is created so that tags from an earlier load are not resent with this one.
		tagMap = new HashMap<Integer, String>();
		// 取tags
		if (tabActivity.locus != null && tabActivity.locus.getTags() != null && tabActivity.locus.getTags().length() > 0) {
			tipView.setVisibility(View.VISIBLE);
			// For example, "park,school" becomes two tag views at indexes 0 and 1. Trailing empty
			// segments are dropped by split.
			String[] strings = tabActivity.locus.getTags().split(",");
			for (int i = 0; i < strings.length; i++) {
				addTagView(strings[i], i);
			}
		} else {
			tipView.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshData() {
		View fv = getView();
		
		View noAllowed = fv.findViewById(R.id.track_point_hide);
		View allowed = fv.findViewById(R.id.track_point_show);
		// Relation "1" or "5" gets the editable section. Every other value, including null, gets
		// the hidden-section view. TrackCommentTabActivity.selectTab uses the same check.
		if ("1".equals(baby.getRelation()) || "5".equals(baby.getRelation())) {
			allowed.setVisibility(View.VISIBLE);
			noAllowed.setVisibility(View.GONE);
		} else {
			allowed.setVisibility(View.GONE);
			noAllowed.setVisibility(View.VISIBLE);
		}
		
		countText = (TextView) fv.findViewById(R.id.tv_textsize_track);
		countText.setText("(0/50)");
		tipView = fv.findViewById(R.id.tip_track_point);
		editText = (EditText) fv.findViewById(R.id.flag_edittext);
		editText.requestFocus();
		editText.addTextChangedListener(new WordCountWatcher(this));
		
		// An empty mark shows the placeholder string from R.string.null_track_point instead.
		if (tabActivity.locus.getMark().equals("")) {
			editText.setText(getActivity().getString(R.string.null_track_point));
		} else {
			editText.setText(tabActivity.locus.getMark());
		}
		
		// Moves the cursor to the end of the prefilled text.
		editText.setSelection(editText.getText().toString().length());
		wordWrapView = (WordWrapView) fv
				.findViewById(R.id.track_trackdetail_points_tags);
		// From here on, rootView refers to the bottom view inside the fragment, not the fragment's
		// root.
		rootView = (View) fv
				.findViewById(R.id.track_trackdetail_like_bottom);
		TabLabelClickListener listener = new TabLabelClickListener(
				this);
		// panel is the activity's rightPanel, so taps on that panel reach TabLabelClickListener.
		panel.setOnClickListener(listener);
	}

	@Override
	public void loadData() {
		// The queue is created only once and reused on later loads.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(tabActivity);
		}
		loadTags();
	}

	protected void submitLabel() {
		String locusId = tabActivity.locus.getLocusid();

		// Both the text and the locus id must be non-empty; otherwise only a toast is shown.
		if (!TextUtils.isEmpty(editText.getText().toString()) && !TextUtils.isEmpty(locusId)) {
			Iterator<Map.Entry<Integer, String>> it = tagMap.entrySet().iterator();
			String str = "";
			while (it.hasNext()) {
				str += "," + it.next().getValue();
			}

			if (!str.equals("")) {
				// Drops the leading comma. For example, {0:"a",1:"b"} builds ",a,b", which becomes
				// "a,b". With no tags, str stays "".
				str = str.substring(1);
			}
			
			String token = PreferenceStore.getAppString(tabActivity, "token");
			
			LoadingDialog.show(getActivity());
			
			StringBuffer value = new StringBuffer();
			value.append(str);

			labelRequest = new LocusMarkRequest(tabActivity,
					requestQueue, new TagResultCallback(this));
			labelRequest.requestMark(token, locusId, 
					editText.getText().toString(), str);
		} else {
			ActivityUiUtils.showToast(tabActivity, "标注内容不能为空");
		}
	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are bound later, in onActivityCreated, because refreshData reads them through
		// getView.
		return inflater.inflate(R.layout.security_track_label_fragment, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters. inflater, tabActivity, panel and baby are read by refreshData and loadData.
		// loadTags in loadData needs tipView and wordWrapView, which refreshData sets.
		inflater = LayoutInflater.from(getActivity());
		tabActivity = (TrackCommentTabActivity) getActivity();
		panel = tabActivity.rightPanel;
		baby = tabActivity.baby;
		refreshData();
		loadData();
	}

}
