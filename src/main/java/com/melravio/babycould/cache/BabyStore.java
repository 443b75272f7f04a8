/*
 * Static cache facade. Baby, healthy and rank lists go through one lazily created
 * GreenDaoDataAccess. The current baby, the current baby list, push ids and push details live in
 * BabyApplication.sharedData, and the push data is also saved through PushCacheUtils. The token is
 * held in a static field backed by the "token" preference. Switching babies moves the chosen entry
 * to the front, records it as current and saves the filtered list back through the DAO. Several
 * methods use BabyApplication.getInstance or sharedData, so they depend on the application having
 * started.
 */
package com.melravio.babycould.cache;

import android.content.Context;
import android.text.TextUtils;

import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.dao.DataAccess;
import com.melravio.babycould.dao.GreenDaoDataAccess;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.PushDetailBean;
import com.melravio.babycould.model.RankBean;
import com.melravio.babycould.model.TrialBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.PushCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BabyStore {

	private static String token;
	private static DataAccess babyDao;

	

	public static List<BabyBean> loadBabyList(Context context) {
		
		if (babyDao == null) {
			babyDao = getDao(context);
		}
		List<BabyBean> list = babyDao.loadBabies("");

		return list;
	}


	/**
	 * Double-checked creation under a class lock. The DAO keeps the context of the first caller,
	 * and contexts passed later are ignored.
	 */
	public static DataAccess getDao(Context context) {
		if (babyDao == null) {
			synchronized (GreenDaoDataAccess.class) {
				if (babyDao == null) {
					babyDao = new GreenDaoDataAccess(context);
				}
			}
		}
		return babyDao;
	}

	/**
	 * BabyList缓存
	 */
	public static void clearBabyCache() {

		// An empty list is stored in sharedData as well, so getCurrentBabyList returns it without
		// reloading from the DAO.
		saveBabyList(BabyApplication.getInstance(), new ArrayList<BabyBean>());
		BabyApplication.sharedData.put("current_baby_list", new ArrayList<BabyBean>());
	}

	public static void saveBabyList(Context context, List<BabyBean> items) {
		if (babyDao == null) {
			babyDao = getDao(context);
		}
		babyDao.saveBabies(items);
	}
	
	// switch Baby
	public static void switchBaby(Context context,final int toPostion,final BabyBean bean){
		// Removes bean from the push ids, then promotes the entry at toPostion. The list is the
		// sharedData object itself, so its reordering is visible there until refreshBabyList
		// replaces it.
		List<BabyBean> babyList = getCurrentBabyList();
		removePushBaby(bean);
		moveBabyToTop(context, toPostion, babyList);
		
	}
	
	public static void moveBabyToTop(Context context,final int toPostion,List<BabyBean> babyList){
		// Example: with list [A, B, C] and toPostion 2, the list becomes [C, A, B] and C is saved
		// as current. An index outside 0..size-1 throws IndexOutOfBoundsException.
		BabyBean currentBaby = babyList.get(toPostion);
		babyList.remove(toPostion);
		babyList.add(0, currentBaby);
		saveCurrentBaby(context, currentBaby);
		refreshBabyList(babyList);
	}
	
	
	/**
	 * Records the current baby in three places: the preference store through saveBaby, the
	 * "baby_listindex" preference holding its id, and sharedData "current_baby".
	 */
	public static void saveCurrentBaby(Context context,BabyBean bean){
		PreferenceStore.saveBaby(bean, context);	
		saveBabyListIndex(context, bean.getBaby_id());
		setCurrentBaby(bean);
	}

	public static List<HealthyBean> loadHealthyList(Context context, String period) {
		if (babyDao == null) {
			babyDao = getDao(context);
		}
		List<HealthyBean> list = babyDao.loadHealthyList(period);

		return list;
	}

	public static void saveHealthyList(Context context, List<HealthyBean> itmes, String period) {
		if (babyDao == null) {
			babyDao = getDao(context);
		}
		babyDao.saveHealthyList(itmes, period);
	}

	public static void clearDao(Context context) {
		if (babyDao == null) {
			babyDao = getDao(context);
		}

		// Clears only the healthy data; the baby and rank data stay.
		babyDao.clearHealthy();
	}

	// 排行正文
	public static List<RankBean> loadRankList(Context context) {
		if (babyDao == null) {
			babyDao = getDao(context);
		}
		List<RankBean> list = babyDao.loadRanks(0L);

		return list;
	}

	// 排行简表
	public static List<RankBean> loadRankSummary(Context context) {
		if (babyDao == null) {
			babyDao = getDao(context);
		}
		List<RankBean> list = babyDao.loadRankHistory(0L);

		return list;
	}

	// 体验用户信息
	public static void saveTrialBean(Context context, TrialBean item) {
		// Held only in memory; the context is not used. The bean is lost on clearAll or on a
		// process restart.
		BabyApplication.sharedData.put("trial_bean", item);
	}

	public static TrialBean getTrialBean(Context context) {

		return (TrialBean) BabyApplication.sharedData.get("trial_bean");
	}

	public static void saveToken(String token_s) {
		// The static copy is updated as well as the preference, so getToken returns the new value
		// without reading preferences.
		token = token_s;
		PreferenceStore.putStringPref(BabyApplication.getInstance(), "token", token);
	}

	
	public static void saveBabyListIndex(Context context, String baby_id) {

		PreferenceStore.putStringPref(context, "baby_listindex", baby_id);

	}

	public static List<String> getPushBabyIds() {

		// When the key is absent, a new empty list is returned but not stored. Changes to that
		// list are lost unless it is passed to setPushBabyIds or savePushBabyIds.
		return (List<String>) ((BabyApplication.sharedData.get("push_babyid_set") == null) ? (new ArrayList<String>())
				: BabyApplication.sharedData.get("push_babyid_set"));
	}

	

	

	public static void savePushBabyIds(List<String> items) {

		// The memory copy and the PushCacheUtils copy are updated together so they stay in step.
		BabyApplication.sharedData.put("push_babyid_set", items);
		PushCacheUtils.savePushBabyIds(items);
	}

	/**
	 * Store push details with Map (HashMap)
	 * @param items
	 */
	public static void savePushDetails(HashMap<String, PushDetailBean> items) {
		BabyApplication.sharedData.put("pushmapbean", items);
		PushCacheUtils.savePushMap(items);
	}


	public static HashMap<String, PushDetailBean> getPushDetails() {
		// Returns null when nothing has been saved or after clearAll.
		return (HashMap<String, PushDetailBean>) BabyApplication.sharedData.get("pushmapbean");
	}

	
	public static void setPushBabyIds(List<String> items) {

		// Updates memory only. Unlike savePushBabyIds, nothing is persisted.
		BabyApplication.sharedData.put("push_babyid_set", items);
	}
	
	
	public static void refreshBabyList(List<BabyBean> items){
		// Drops babies whose devs is empty, "null" or "0". For example, devs "2" is kept and devs
		// "0" is removed. The sharedData list is then reloaded from the DAO, so it reflects what
		// was actually saved.
		List<BabyBean> tmp = new ArrayList<BabyBean>();
		for (int i = 0; i < items.size(); i++) {
			BabyBean bean = items.get(i);
			if (TextUtils.isEmpty(bean.getDevs()) || "null".equals(bean.getDevs())
					|| "0".equals(bean.getDevs())) {
				continue;
			} else {
				tmp.add(bean);
			}
		}
		
		
		saveBabyList(BabyApplication.getInstance(), tmp);
		
		BabyApplication.sharedData.put("current_baby_list", loadBabyList(BabyApplication.getInstance()));
		
	}

	public static void savePushState(List<String> ids, HashMap<String, PushDetailBean> map) {

		BabyApplication.sharedData.put("push_babyid_set", ids);
		PushCacheUtils.savePushBabyIds(ids);
		BabyApplication.sharedData.put("pushmapbean", map);
		PushCacheUtils.savePushMap(map);
	}
	
	/**
	 * An empty id does nothing. The id is removed in place from the details map and from the id
	 * list. The list is updated in memory only, while the map is persisted whenever its key is
	 * present.
	 */
	public static void removePushBabyId(String babyId) {

		if (!TextUtils.isEmpty(babyId)) {
			if (getPushDetails() != null) {
				getPushDetails().remove(babyId);
			}
			List<String> pushDataIds = getPushBabyIds();
			if (pushDataIds == null) {
				pushDataIds = new ArrayList<String>();
			} else {
				pushDataIds.remove(babyId);
			}

			setPushBabyIds(pushDataIds);

			if (BabyApplication.sharedData.containsKey("pushmapbean")) {
				HashMap<String, PushDetailBean> detailsMap = getPushDetails();
				PushCacheUtils.savePushMap(detailsMap);
			}
		}

	}
	

	public static void removePushBaby(BabyBean item) {
		List<String> ids = getPushBabyIds();
		// Persists and stores the list only when the baby's id was present. The push details map
		// is left untouched.
		if (ids != null && ids.contains(item.getBaby_id())) {
			ids.remove(item.getBaby_id());
			PushCacheUtils.savePushBabyIds(ids);
			BabyApplication.sharedData.put("push_babyid_set", ids);
		}

	}

	public static String getBabyListIndex(Context context) {

		return PreferenceStore.getAppString(context, "baby_listindex");
	}

	public static void setCurrentBaby(BabyBean bean) {

		BabyApplication.sharedData.put("current_baby", bean);

	}

	/**
	 * return the current baby, falling back to the first baby of the list.
	 * 
	 * @return
	 */
	public static BabyBean getCurrentBaby() {
		// When no baby is current, the first baby of the list becomes current, in memory only,
		// without touching preferences. With an empty list the method returns null.
		if (BabyApplication.sharedData == null
				|| BabyApplication.sharedData.get("current_baby") == null) {
			if (getCurrentBabyList().size() > 0) {

				setCurrentBaby(getCurrentBabyList().get(0));
			}
		}

		return (BabyBean) BabyApplication.sharedData.get("current_baby");
	}

	
	public static String getToken(Context context) {
		// The preference is read only while the static token is empty. If the preference is also
		// empty, it is read again on every call. The context argument is not used.
		if (TextUtils.isEmpty(token)) {
			String token_s = PreferenceStore.getAppString(BabyApplication.getInstance(),
					"token");

			token = token_s;
		}
		return token;
	}

	public static List<BabyBean> getCurrentBabyList() {
		
		// Loads from the DAO on first use or after clearAll. The returned list is the cached
		// object itself, so changes to it alter the cache. When the DAO yields null, a new empty
		// list is returned and not stored.
		if (BabyApplication.sharedData == null
				|| ((ArrayList<BabyBean>) BabyApplication.sharedData.get("current_baby_list")) == null) {
			BabyApplication.sharedData.put("current_baby_list", loadBabyList(BabyApplication.getInstance()));
		}
		List<BabyBean> list = ((ArrayList<BabyBean>) BabyApplication.sharedData.get("current_baby_list"));
		
		
		if (list == null) {

			list = new ArrayList<BabyBean>();
		}
		return list;
	}

	public static void setNullBaby(boolean is) {
		BabyApplication.sharedData.put("IsNullBaby", is);
	}

	
	/**
	 * Clears the in-memory map and the static token; DAO contents and preferences stay.
	 */
	public static void clearAll() {
		// After this, getCurrentBabyList reloads from the DAO and getToken rereads the preference.
		BabyApplication.sharedData.clear();
		token = null;
	}

}
