/*
 * Receives JPush broadcasts, keeps comment, like and message state for each baby, and turns
 * notification taps into screen changes. onReceive parses the extras JSON, ignores pushes when no
 * token is stored, and treats type 7 as a login from another device. Message pushes update comment
 * and like counts and tell the comment screens to refresh. Notification pushes store daily or
 * system text. Opened notifications either refresh the baby list through BabyListCallback or open
 * the message screen. State is kept in pushDetails and a baby-id list, and both are saved through
 * BabyStore.savePushState after each parsed update.
 */
package com.melravio.babycould.base.broadcasts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.api.BabyListRequest;
import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.home.security.message.MessageActivity;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.DynamicBean;
import com.melravio.babycould.model.MsgBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush消息接收器
 * <p>
 * 负责推送消息的远程接收及分发
 * </p>
 * 
 * @see BroadcastReceiver
 */
public class PushMessageReceiver extends BroadcastReceiver {

	private static final String TAG = PushMessageReceiver.class.getCanonicalName();
	/**
	 * Push state keyed by baby id. It is reloaded from BabyStore when sharedData holds
	 * pushmapbean; otherwise it keeps whatever earlier calls on this instance left, or starts
	 * empty.
	 */
	private HashMap<String, PushDetailBean> pushDetails;
	/**
	 * Set at the start of each onReceive and read by openHomeWithBaby, fetchBabyList and
	 * BabyListCallback, so those must run after onReceive has stored it.
	 */
	Context context;

	/**
	 * 弹出登录冲突提示对话框
	 */
	public static void showLoginConflictDialog(){		
		Activity activity = ActivityStack.getInstance().getCurrentActivity();
		// The token is cleared even when no dialog can be shown.
		BabyStore.saveToken("");//清空token		
		// No dialog is shown over the login screen or when no activity is on the stack.
		if(activity != null && !(activity instanceof LoginActivity)) {
			CommonDialog dialog = new CommonDialog();
			dialog.showHintDialog(activity, new LoginConflictCallback(activity), "", "确定", "随便",
					"该账户已在其他设备上登录，请重新登录。如非本人操作，请及时修改密码", 1, 0, 1);
		}
	}

	/**
	 * 登出到登录页面
	 * @param context
	 */
	public static void logout(Context context) {
		ActivityStack.getInstance().finishAllActivities();
		BabyApplication.currentUser = null;
		BabyStore.clearAll();
		LoadingDialog.hide();
		TitledLoadingDialog.hide();
		// 保留号码
		final String phone = PreferenceStore.getAppString(context, "phone");
		PreferenceStore.removeLockPref(context,phone);
		
		PreferenceStore.saveUser(context, new UserBean());
		PreferenceStore.putStringPref(context, "phone", phone);
		Intent intent1 = new Intent(context, LoginActivity.class);
		// NEW_TASK is required because the activity is started through the application context
		// rather than an activity.
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BabyApplication.getInstance().startActivity(intent1);
	}

	private void openHomeWithBaby(Context context, BabyBean bean, String babyId){
		JPushInterface.clearAllNotifications(context);
		Log.e(TAG, "系统消息或者日常消息通知点击1:宝贝 babyid: " + babyId);
		BabyApplication.sharedData.put("tab_flag", babyId);
		BabyApplication.sharedData.put("temp_baby", bean);
		Intent startActivityIntent = new Intent();
		startActivityIntent.setClass(this.context, HomeActivity.class);
		startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityUiUtils.startActivityWithAnimCtx(this.context, startActivityIntent);
	}

	private void openMessageForBaby(Context context, String babyId, Intent intent){
		JPushInterface.clearAllNotifications(context);
		List<BabyBean> beans = BabyStore.getCurrentBabyList();
		BabyBean bean = null;
		// A null babyId leaves bean null, so the method returns below without opening anything.
		if (babyId != null) {
			for (int i=0; i<beans.size(); i++) {
				BabyBean tmp = beans.get(i);
				if (tmp.getBaby_id().equals(babyId)) {
					bean = tmp;
					break;
				}
			}
		}
		// Nothing opens unless the baby is in the current list and has stored push state. An empty
		// stored type also stops it below.
		if (bean == null || pushDetails == null || !pushDetails.containsKey(bean.getBaby_id())) {
			return;
		}

		String setpType = "";
		PushDetailBean detailBean = pushDetails.get(bean.getBaby_id());
		setpType = detailBean.getType();
		if (TextUtils.isEmpty(setpType)) {
			return;
		}
		Activity activity = ActivityStack.getInstance().getCurrentActivity();
		// With no activity on the stack, the type is left under msgflag and HomeActivity is
		// opened. Otherwise MessageActivity opens directly with the type passed as setpType.
		if (activity == null) {
			BabyApplication.sharedData.put("msgflag", setpType);
			openHomeWithBaby(context, bean, babyId);	
		}else {
			Intent msgInt = new Intent(context, MessageActivity.class);
			msgInt.putExtra("setpType", setpType);
			msgInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(msgInt);
		}
	}

	public void fetchBabyList(Context context, String babyId) {
		// Builds a new Volley queue on each call, plus a callback tied to this receiver, so
		// BabyListCallback.onResponse handles the reply.
		RequestQueue rq = Volley.newRequestQueue(this.context);
		BabyListCallback callback = new BabyListCallback(this);
		BabyListRequest request = new BabyListRequest(this.context, rq, callback);
		String token = PreferenceStore.getAppString(this.context, "token");
		// Without a saved token, no request is made and no babylist_data broadcast follows.
		if (!TextUtils.isEmpty(token)) {
			request.loadBabyList(token, "999");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		// EXTRA_EXTRA carries the JSON payload. If it is missing or cannot be parsed, processing
		// ends once the push state has been loaded.
		String exTra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		LogUtils.info("JPushInterface", "JPUSH get msg: " + exTra);
		/******************暂存-start*************************/
		if (BabyApplication.sharedData.containsKey("pushmapbean")) {
			pushDetails = BabyStore.getPushDetails();
		}
		if (pushDetails == null) {
			pushDetails = new HashMap<String, PushDetailBean>();
		}
		List<String> babyIds = BabyStore.getPushBabyIds();
		if (babyIds == null) {
			babyIds = new ArrayList<String>();
		}
		/******************暂存-end*************************/
		JSONObject json = null;
		try {
			json = exTra != null ? new JSONObject(exTra) : null;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (json == null) {
			LogUtils.log("Jpush got JSON is empty!");
		} else if (TextUtils.isEmpty(BabyStore.getToken(this.context))) {
			// 没有token时不处理推送
		} else{
			String type = "";
			String content1 = "";
			try {
				// If type or content is missing, the exception is caught and the empty defaults
				// stay.
				json = exTra != null ? new JSONObject(exTra) : null;
				type = json.getString("type");
				content1 = json.getString("content");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Type 7 means the account was logged in elsewhere. It is handled before the intent
			// action is checked, so it applies to received, notified and opened pushes alike.
			if (TextUtils.equals("7",type)) {
				showLoginConflictDialog();
				return;
			}
			if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				LogUtils.info("JPushInterface", "get intent action: ACTION_MESSAGE_RECEIVED");
				try {
					JSONObject temp = null;
					type = json.getString("type");
					// Message pushes nest their data: content holds baby_id and locus, and locus
					// holds commflag, praflag and numbered entries. Entry 0 must exist, or the
					// exception skips saving.
					JSONObject content = json.getJSONObject("content");
					String baby_id = content.getString("baby_id");
					JSONObject locus = content.getJSONObject("locus");

					PushDetailBean detailBean = null;
					// 暂存
					if (pushDetails.containsKey(baby_id)) {
						detailBean = pushDetails.get(baby_id);
					} else {
						detailBean = new PushDetailBean();
					}
					HashMap<String, DynamicBean> dynSt = detailBean.getDyns();
					if (dynSt == null) {
						dynSt = new HashMap<String, DynamicBean>();
					}
					// 统计点赞和评论数
					String commflag = locus.getString("commflag");
					String praflag = locus.getString("praflag");
					int praises = 0;
					int comments = 0;
					// Keys "0" to "49" are summed when present, and missing keys are skipped.
					// For example, 50 entries with praises 2 each store "100".
					for (int i = 0; i < 50; i++) {
						temp = locus.optJSONObject(i + "");
						if (temp == null) {
							continue;
						}
						praises += temp.getInt("praises");
						comments += temp.getInt("comments");
					}
					temp = locus.getJSONObject(0 + "");
					String locus_id = temp.getString("locus_id");
					String msg1 = temp.getString("msg");
					detailBean.setMsg(msg1);
					
					// 启动消息中心服务
					if(!TextUtils.isEmpty(msg1)){
						Intent intent1 = new Intent(
								"com.melravio.babycould.base.services.MessageCenterService");
						intent1.putExtra("data", temp.getString("msg"));
						// 指定包名，使Intent成为显式
						intent1.setPackage(this.context.getPackageName());
						this.context.startService(intent1);						
					}
					
					DynamicBean dynBean = null;
					// Flags are kept by locus id, so each track keeps its own commflag and
					// praflag, and the other tracks' entries stay as stored.
					if (!dynSt.isEmpty() && dynSt.containsKey(locus_id)) {
						dynBean = dynSt.get(locus_id);
					} else {
						dynBean = new DynamicBean();
					}
					dynBean.setCommflag(commflag);
					dynBean.setPraflag(praflag);
					dynSt.put(locus_id, dynBean);
					
					// These totals replace the baby's earlier counts rather than adding to them,
					// so they reflect only the entries in this payload.
					detailBean.setComments(comments + "");
					detailBean.setPraises(praises + "");
					detailBean.setDyns(dynSt);
					detailBean.setType(type);
					pushDetails.put(baby_id, detailBean);
					// 暂存通知宝贝id
					if (!babyIds.contains(baby_id)) {
						babyIds.add(baby_id);
					}
					// 保存推送状态
					BabyStore.savePushState(babyIds, pushDetails);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 评论 点赞消息推送
					BroadcastHelper.sendBroadcast(context,
							"com.melravio.babycoulds.action.comments");
					// These broadcasts, like the one just above, sit outside the try. The comment
					// screens are therefore told to refresh even when parsing failed and nothing
					// was saved.
					BroadcastHelper.sendBroadcast(context,
							"com.melravio.babycoulds.action.comments.trackmap");
					// 刷新轨迹详情的回复
					BroadcastHelper.sendBroadcast(context,
							"com.melravio.babycoulds.action.comments.trackdetail");
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
					.getAction())) {
				LogUtils.info("JPushInterface", "get intent action: ACTION_NOTIFICATION_RECEIVED");
				try {
					JSONObject temp = null;
					type = json.getString("type");
					// Notification pushes keep baby_id and content at the top level of the
					// payload, unlike message pushes.
					String baby_id = json.getString("baby_id");
					content1 = json.getString("content");
					PushDetailBean detailBean = null;
				// 暂存
					if (pushDetails.containsKey(baby_id)) {
						detailBean = pushDetails.get(baby_id);
					}
					if (detailBean == null) {
						detailBean = new PushDetailBean();
					}
					MsgBean msgBean = detailBean.getMsgbean();
					if (msgBean == null) {
						msgBean = new MsgBean();
					}
					// 日常消息为1，系统消息为别的值
					if (type.equals("1")) {					
						msgBean.setDaily(content1);						
					} else {
						msgBean.setSys(content1);
					}
					detailBean.setType(type);
					detailBean.setMsgbean(msgBean);
					pushDetails.put(baby_id, detailBean);

					// 暂存baby_id
					if (!babyIds.contains(baby_id)) {
						babyIds.add(baby_id);
					}
				// 保存推送
					BabyStore.savePushState(babyIds, pushDetails);
					// 通知消息更新
				BroadcastHelper.sendBroadcast(context,
							"com.melravio.babycoulds.action.msg");
				// Reaching this point means parsing succeeded, and this is the only path that
				// sends the msg broadcast above.
				if (pushDetails != null && babyIds != null) {
						LogUtils.log("推送消息来了："
								+ "datils长度" + pushDetails.size()
								+ ",推送过来的所有宝贝id长度" + babyIds.size()
								+ ",推送过来的babyid:" + baby_id);
					}				
				} catch (JSONException e) {
					e.printStackTrace();
				}						
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
					.getAction())) {
				LogUtils.info("JPushInterface", "get intent action: ACTION_NOTIFICATION_OPENED");
				try {
					type = json.getString("type");
					// Type 9 only refreshes the baby list. Any other type opens the message flow
					// for the baby named in the payload.
					if (type.equals("9")) {
						// fetch BabyList only
						fetchBabyList(context, json.getString("baby_id"));
					} else {
						// trigger message center
						String baby_id = json.getString("baby_id");
						Log.e(TAG, "系统消息或者日常消息通知点击2:宝贝 babyid: " + baby_id);
						openMessageForBaby(context, baby_id, intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		}
	}
}
