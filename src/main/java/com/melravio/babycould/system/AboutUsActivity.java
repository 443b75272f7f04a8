/*
 * Shows the about screen: the installed version name, home page and protocol rows, and a version
 * hint whose text, style and click handling depend on the VersionBean kept in
 * BabyApplication.sharedData under "verbean". onCreate must run initViews before initData, because
 * initData writes to versionHintTv.
 */
package com.melravio.babycould.system;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.model.VersionBean;
import com.melravio.babycould.utils.AppUtils;

public class AboutUsActivity extends BaseSwipeFragmentActivity {

	com.melravio.babycould.api.VersionRequest versionRequest;
	TextView versionHintTv;
	VersionBean versionBean;
	/**
	 * One listener instance serves the back button, the two rows and, when a newer version is
	 * known, the update row.
	 */
	View.OnClickListener clickListener = new AboutUsClickListener2(this);

	private void initViews() {
		findViewById(R.id.base_back_iv).setOnClickListener(clickListener);
		findViewById(R.id.company_home_page_ll).setOnClickListener(clickListener);
		findViewById(R.id.protocol_ll).setOnClickListener(clickListener);
		versionHintTv = (TextView) findViewById(R.id.version_hint_tv);
	}

	private void initData() {
		requestQueue = Volley.newRequestQueue(activityContext);
		versionRequest = new com.melravio.babycould.api.VersionRequest(activityContext, requestQueue,
				new AboutUsVersionCallback(this));
		((TextView)findViewById(R.id.current_version)).setText("云朵Android_v"+ AppUtils.getVersionName(activityContext));
		// Three outcomes: no stored bean shows the check-update label with AboutUsClickListener on
		// the update row; a version that is null or "-1" shows the latest-version label and leaves
		// that row without a listener; any other version, for example "2.3", shows "V2.3" on the
		// badge drawable and uses clickListener.
		VersionBean versionBean = (VersionBean) BabyApplication.sharedData.get("verbean");
		if (versionBean != null && !versionBean.equals("")) {
			String version = versionBean.getVersion();
			if (version == null || version.equals("-1")) {
				versionHintTv.setText("已是最新版本");
				versionHintTv.setBackgroundDrawable(null);
				versionHintTv.setTextColor(getResources().getColor(R.color.app_color_hint));
			}else{
				versionHintTv.setText("V"+version);
				findViewById(R.id.tv_about_line_three).setOnClickListener(clickListener);
				versionHintTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.vertext_shape));
				versionHintTv.setTextColor(getResources().getColor(R.color.app_color_white));
			}
		}else{
			versionHintTv.setText("检查更新");
			findViewById(R.id.tv_about_line_three).setOnClickListener(new AboutUsClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_about_us_activity);
		initViews();
		initData();
	}

}
