/*
 * Reads and writes app state in several SharedPreferences files. appPreferencesMap holds user,
 * baby, third-party login and health-cache values. appPreferencesMap2_Photo holds the photo URL
 * and its change flag, and addbabyinfo holds a draft of the add-baby form. locate_html, first_map
 * and Lock each hold their own key-value sets. Every write uses commit, which writes to disk
 * before returning. Most string getters default to an empty string, so a missing value reads the
 * same as a stored empty one; getLockPref instead defaults to null.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.model.UserBean;

public class PreferenceStore {

    // ==================== User Bean ====================

    public static void saveUser(Context context, UserBean userBean) {
        // Writes each user field to the main file in turn. The photo URL goes to both the main
        // file and the photo file under the same key.
        putStringPref(context, "token", userBean.getToken());
        putStringPref(context, "phone", userBean.getMobi());
        // Must follow the phone write, because channelId is read back from the stored value.
        BabyApplication.channelId = getAppString(context, "phone");
        putStringPref(context, "u_id", userBean.getU_id());

        // Reset photo-changed flag if the picture URL changed
        if (!getPhotoStringPref(context, "u_pic").equals(userBean.getU_pic())) {
            // An unset stored URL reads as an empty string, so the first save of a non-empty URL
            // resets the flag. A null URL from the bean also counts as different and resets it.
            putPhotoBooleanPref(context, "user_photo_is_change", false);
        }
        putPhotoStringPref(context, "u_pic", userBean.getU_pic());
        putStringPref(context, "u_pic", userBean.getU_pic());
        putStringPref(context, "u_name", userBean.getU_name());
        putStringPref(context, "coins", userBean.getCoins());
        putStringPref(context, "checkindays", userBean.getCheckindays());
        putStringPref(context, "level", userBean.getLevel());
        putStringPref(context, "disturb", userBean.getDisturb());
        putStringPref(context, "user_qr", userBean.getUser_qr());
        putStringPref(context, "wb_status", userBean.getWb_status());
        putStringPref(context, "qq_status", userBean.getQq_status());
    }

    public static UserBean loadUserBean(Context context) {
        // Fields that were never saved come back as empty strings, not null.
        UserBean userBean = new UserBean();
        userBean.setToken(getAppString(context, "token"));
        userBean.setMobi(getAppString(context, "phone"));
        userBean.setU_id(getAppString(context, "u_id"));
        userBean.setU_pic(getAppString(context, "u_pic"));
        userBean.setU_name(getAppString(context, "u_name"));
        userBean.setCoins(getAppString(context, "coins"));
        userBean.setCheckindays(getAppString(context, "checkindays"));
        userBean.setLevel(getAppString(context, "level"));
        userBean.setDisturb(getAppString(context, "disturb"));
        userBean.setUser_qr(getAppString(context, "user_qr"));
        userBean.setWb_status(getAppString(context, "wb_status"));
        userBean.setQq_status(getAppString(context, "qq_status"));
        return userBean;
    }

    /**
     * Get app SharedPreferences string value, empty if unset; null without a context.
     */
    public static String getAppStringSafe(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences("appPreferencesMap", 0).getString(key, "");
        }
        return null;
    }

    /**
     * Get app SharedPreferences string value, empty if unset; null without a context.
     */
    public static String getAppStringOrEmpty(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences("appPreferencesMap", 0).getString(key, "");
        }
        return null;
    }

    /**
     * Get app SharedPreferences string value.
     */
    public static String getAppString(Context context, String key) {
        // Returns an empty string for a missing key and null only when context is null. Callers
        // that call equals on the result, as createShortcut does, must therefore pass a non-null
        // context.
        if (context != null) {
            return context.getSharedPreferences("appPreferencesMap", 0).getString(key, "");
        }
        return null;
    }

    /**
     * Save a string value to app preferences.
     */
    public static void putStringPref(Context context, String key, String value) {
        // Unlike the getters, there is no null check here: a null context throws
        // NullPointerException.
        SharedPreferences.Editor editor = context.getSharedPreferences("appPreferencesMap", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putEmptyStringPref(Context context, String key) {
        // The key stays present with an empty value, which the string getters can't tell apart
        // from a missing key.
        putStringPref(context, key, "");
    }

    /**
     * Save a boolean value to app preferences.
     */
    public static void putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("appPreferencesMap", 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getBooleanPref(Context context, String key) {
        // A missing key reads as false.
        return context.getSharedPreferences("appPreferencesMap", 0).getBoolean(key, false);
    }

    public static String[] getAddBabyInfo(Context context) {
        // The same file that saveAddBabyInfo writes.
        SharedPreferences preferences = context.getSharedPreferences("addbabyinfo", 0);
        // The slots are fixed: 0 sex, 1 nick, 2 birthday, 3 relation, 4 height, 5 weight, 6 icon
        // path. Each slot is empty when its key is unset.
        String[] info = new String[7];
        info[0] = preferences.getString("addBaby_sex", "");
        if (info[0] == null) {
            info[0] = "";
        }
        info[1] = preferences.getString("addBaby_nick", "");
        if (info[1] == null) {
            info[1] = "";
        }
        info[2] = preferences.getString("addBaby_birthday", "");
        if (info[2] == null) {
            info[2] = "";
        }
        String relation = preferences.getString("addBaby_chenghu", "");
        info[3] = relation;
        if (relation == null) {
            info[3] = "";
        }
        info[4] = preferences.getString("addBaby_height", "");
        if (info[4] == null) {
            info[4] = "";
        }
        info[5] = preferences.getString("addBaby_weight", "");
        if (info[5] == null) {
            info[5] = "";
        }
        // saveAddBabyInfo does not write addBaby_iconpath, but clearAddBabyInfo still removes it
        // with the rest of the draft.
        info[6] = preferences.getString("addBaby_iconpath", "");
        if (relation == null) {
            info[6] = "";
        }
        return info;
    }

    public static void saveAddBabyInfo(String sex, String nick, String birthday, String relation, String height, String weight, Context context) {
        // Context is the last parameter here, unlike the other methods. All six fields are written
        // in one commit.
        SharedPreferences.Editor editor = context.getSharedPreferences("addbabyinfo", 0).edit();
        editor.putString("addBaby_sex", sex);
        editor.putString("addBaby_nick", nick);
        editor.putString("addBaby_birthday", birthday);
        editor.putString("addBaby_chenghu", relation);
        editor.putString("addBaby_height", height);
        editor.putString("addBaby_weight", weight);
        editor.commit();
    }

    public static void clearAddBabyInfo(Context context) {
        // Wipes the whole draft file, not just the six fields saveAddBabyInfo writes.
        context.getSharedPreferences("addbabyinfo", 0).edit().clear().commit();
    }

    // ==================== Photo Related ====================

    public static String getPhotoStringPref(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences("appPreferencesMap2_Photo", 0).getString(key, "");
        }
        return null;
    }

    public static void putPhotoStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("appPreferencesMap2_Photo", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putPhotoBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("appPreferencesMap2_Photo", 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // ==================== Baby Bean ====================

    public static BabyBean loadBabyBean(Context context) {
        // Reads the same unprefixed keys that saveBaby writes; missing values become empty
        // strings.
        SharedPreferences preferences = context.getSharedPreferences("appPreferencesMap", 0);
        BabyBean babyBean = new BabyBean();
        babyBean.setBaby_id(preferences.getString("baby_id", ""));
        babyBean.setBaby_pic(preferences.getString("baby_pic", ""));
        babyBean.setNick(preferences.getString("nick", ""));
        babyBean.setSex(preferences.getString("sex", ""));
        babyBean.setNearly(preferences.getString("nearly", ""));
        babyBean.setNearlytime(preferences.getString("nearlytime", ""));
        babyBean.setDevs(preferences.getString("devs", ""));
        babyBean.setBattery(preferences.getString("battery", ""));
        babyBean.setRelation(preferences.getString("relation", ""));
        babyBean.setBirthday(preferences.getString("birthday", ""));
        babyBean.setHeight(preferences.getString("height", ""));
        babyBean.setWeight(preferences.getString("weight", ""));
        return babyBean;
    }

    public static void saveBaby(BabyBean babyBean, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appPreferencesMap", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Baby keys share the main file with user keys, so a new key must not reuse a name such as
        // token or u_pic.
        editor.putString("baby_id", babyBean.getBaby_id());
        editor.putString("baby_pic", babyBean.getBaby_pic());
        editor.putString("nick", babyBean.getNick());
        editor.putString("sex", babyBean.getSex());
        editor.putString("nearly", babyBean.getNearly());
        editor.putString("nearlytime", babyBean.getNearlytime());
        editor.putString("devs", babyBean.getDevs());
        editor.putString("battery", babyBean.getBattery());
        editor.putString("relation", babyBean.getRelation());
        editor.putString("birthday", babyBean.getBirthday());
        editor.putString("height", babyBean.getHeight());
        editor.putString("weight", babyBean.getWeight());
        editor.commit();
    }

    // ==================== Locate Html ====================

    public static String getLocateHtmlPref(Context context, String key) {
        return context.getSharedPreferences("locate_html", 0).getString(key, "");
    }

    public static void putLocateHtmlPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("locate_html", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // ==================== First Run ====================

    public static boolean getFirstRunPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("first_map", 0);
        // An absent key means first run and gives true. Only a stored false turns it off, for
        // example after putFirstRunPref(context, key, false).
        if (preferences.contains(key)) {
            return preferences.getBoolean(key, true);
        }
        return true;
    }

    public static void putFirstRunPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("first_map", 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // ==================== Lock Pref ====================

    public static String getLockPref(Context context, String key) {
        // Defaults to null, not an empty string, so callers can tell an unset lock value from an
        // empty one.
        return context.getSharedPreferences("Lock", 0).getString(key, null);
    }

    public static void putLockPref(Context context, String value, String key) {
        // Takes the value before the key, the reverse of the other put methods.
        SharedPreferences.Editor editor = context.getSharedPreferences("Lock", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void removeLockPref(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Lock", 0).edit();
        // After removal, getLockPref returns null for this key again.
        editor.remove(key);
        editor.commit();
    }

    // ==================== Third Party Login ====================

    public static void saveThirdPartyLogin(Context context, ThirdPartyBean thirdPartyBean) {
        SharedPreferences preferences = context.getSharedPreferences("appPreferencesMap", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("access_token", thirdPartyBean.getAccess_token());
        editor.putString("plat", thirdPartyBean.getPlat());
        editor.putString("u_tags", thirdPartyBean.getU_tags());
        editor.putString("lifetime", thirdPartyBean.getLifetime());
        editor.commit();
    }

    public static void saveWeiboLogin(Context context, ThirdPartyBean thirdPartyBean) {
        SharedPreferences preferences = context.getSharedPreferences("appPreferencesMap", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Weibo values use _wb keys so they sit beside the values saveThirdPartyLogin writes.
        // lifetime has no suffix, so whichever login is saved last sets it.
        editor.putString("access_token_wb", thirdPartyBean.getAccess_token());
        editor.putString("plat_wb", thirdPartyBean.getPlat());
        editor.putString("tags_wb", thirdPartyBean.getU_tags());
        editor.putString("lifetime", thirdPartyBean.getLifetime());
        editor.commit();
    }

    // ==================== Health Cache ====================

    public static void putHealthyCacheTime(Context context, String time, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("appPreferencesMap", 0).edit();
        // Every call writes the time to the same fixed key, whatever key is passed. The passed key
        // is stored with its own name as its value.
        editor.putString("healthy_cache_time", time);
        editor.putString(key, key);
        editor.commit();
    }
}
