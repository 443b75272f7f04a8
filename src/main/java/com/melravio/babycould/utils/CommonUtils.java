/*
 * Shared data helpers: hashing a stream, picking or filtering location records by their
 * second-level timestamps against the current clock, regrouping track records under month header
 * rows, and regex checks for phone, password and email input, plus a display-length count. Besides
 * computeMd5 closing its stream, only insertMonthHeaders alters its argument, rewriting the
 * caller's list in place; the others return new values.
 */
package com.melravio.babycould.utils;

import android.text.TextUtils;

import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.LocusBean;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 数据管理器--相关共用方法
 * 
 */
public class CommonUtils {

	/**
	 * Computes the MD5 value of the given InputStream.
	 * 
	 */
	public static String computeMd5(InputStream is) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int read = 0;

			// The stream is read in 1024-byte chunks to its end and closed on success; any failure
			// returns null.
			while ((read = is.read(buffer, 0, buffer.length)) != -1) {
				md5.update(buffer, 0, read);
			}

			is.close();

			// Signum 1 keeps the digest positive. The hex is zero-padded to 32 characters.
			BigInteger bigInt = new BigInteger(1, md5.digest());
			return String.format("%032x", bigInt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取最近一次定位
	 * 
	 */
	public static List<LocateBean> latestLocate(List<LocateBean> allLocates) {
		List<LocateBean> curLocate = new ArrayList<LocateBean>();

		if (allLocates == null || allLocates.size() == 0) {
			return curLocate;
		}

		LocateBean latest = null;
		long now = System.currentTimeMillis() / 1000;
		long minOffset = now;

		for (LocateBean item : allLocates) {

			long stamp = 0;
			try {
				stamp = Long.parseLong(item.getTimestamp());
			} catch (Exception e) {
				e.printStackTrace();
			}

			long curOffset = now - stamp;// 时间偏移量

			// The method keeps the record closest to, but strictly before, now, and >= lets a
			// later tie win. Example: now 1000 with stamps 900, 950, 1100 gives offsets 100, 50,
			// -100, so 950 is chosen. An unparsable stamp counts as 0, an offset equal to now, so
			// it is kept only if nothing is closer.
			if (curOffset > 0 && minOffset >= curOffset) {
				minOffset = curOffset;
				latest = item;
			}
		}

		if (latest == null) {
			// If every timestamp is at or after now, the list's last record is returned instead.
			curLocate.add(allLocates.get(allLocates.size() - 1));// 设置为最后一个定位
		} else {
			curLocate.add(latest);
		}

		return curLocate;
	}

	/**
	 * 历史轨迹按月份分事件段
	 * 
	 * @param lb
	 *            历史轨迹列表
	 * @param beforeLb
	 *            前一次请求的最后一条历史轨迹
	 */
	public static void insertMonthHeaders(List<Object> lb, Object beforeLb) {
		String currentMonth = null;
		String beforeMonth = null;
		LocusBean b = null;
		LocusBean cb = null;
		LocusBean bb = (LocusBean) beforeLb;
		HashMap<String, String> monthMap = DateTimeUtils.getMonthNameMap();
		List<Object> counterLB = new ArrayList<Object>();

		// Each month change gets a header LocusBean of type 1, holding the name from
		// getMonthNameMap, before the record that starts it. Records continuing a month get
		// Item_Type 0, while month starters keep theirs. Months are compared as two-digit MM text,
		// and every element must be a LocusBean or the cast throws.
		for (int i = 0; i < lb.size(); i++) {// 遍历所数据
			cb = (LocusBean) lb.get(i);
			currentMonth = DateTimeUtils.getMonthOfTimestamp(cb.getDate());
			if (i == 0) {// 处理第一个元素
				// With no earlier page, the first record always gets a header; otherwise it is
				// compared with the previous page's last record, so a month split across pages
				// gets one header.
				if (beforeLb == null) {// 第一次请求
					counterLB.add(new LocusBean(1, monthMap.get(currentMonth)));// 添加头（类型1为月份头）
					counterLB.add(cb);// 添加元素
				} else {// 不是第一次请求，需要使用之前的最后元素跟当前第一个元素进行比较，判断是否要添加头也不添加头
					beforeMonth = DateTimeUtils.getMonthOfTimestamp(bb.getDate());// 提取之前的最后元素月份
					if (TextUtils.equals(beforeMonth, currentMonth)) {// 表示是同一个月份
						cb.Item_Type = 0;// 设置为内容类型
						counterLB.add(cb);// 添加元素
					} else {// 不同月份，添加头即可
						counterLB.add(new LocusBean(1, monthMap.get(currentMonth)));
						counterLB.add(cb);
					}
				}
			} else {// 非第一个元素处理
				b = (LocusBean) lb.get(i - 1);
				beforeMonth = DateTimeUtils.getMonthOfTimestamp(b.getDate());
				// 非第一个元素，不需要考虑历史数据，当前列表的上一次元素与当前元素作比较即可
				if (!TextUtils.equals(beforeMonth, currentMonth)) {// 非同一个月份需要在添加元素前插一个头
					counterLB.add(new LocusBean(1, monthMap.get(currentMonth)));
				} else {// 同一个月份，将元素设置为内容类型
					cb.Item_Type = 0;
				}

				counterLB.add(cb);
			}
		}
		// The caller's list is replaced in place; an empty list stays empty.
		lb.clear();
		lb.addAll(counterLB);
	}

	/**
	 * 验证输入手机号码格式
	 * 
	 * @param phoneStr
	 *            手机号
	 */
	public static boolean isPhoneNumber(String phoneStr) {
		// A null number throws at equals; matches() requires the whole string to fit the pattern.
		if (phoneStr.equals("")) {
			return false;
		} else {
			Pattern pattern = Pattern.compile("^1[3,4,5,7,8]+\\d{9}");
			Matcher matcher = pattern.matcher(phoneStr);
			matcher.matches();
			return matcher.matches();
		}
	}

	/**
	 * 获取时间不晚于当前时间的定位
	 * 
	 */
	public static List<LocateBean> recentLocates(List<LocateBean> allLocates) {
		List<LocateBean> curLocate = new ArrayList<LocateBean>();

		if (allLocates == null || allLocates.size() == 0) {
			return curLocate;
		}

		long now = System.currentTimeMillis() / 1000;

		for (LocateBean item : allLocates) {

			long stamp = 0;
			try {
				stamp = Long.parseLong(item.getTimestamp());
			} catch (Exception e) {
				e.printStackTrace();
			}

			long curOffset = now - stamp;// 时间偏移量

			// Every record at or before now is kept in input order; unparsable stamps count as 0
			// and so are kept.
			if (curOffset >= 0) {
				curLocate.add(item);
			}
		}

		return curLocate;
	}

	/**
	 * 验证输入密码格式: 6-20位(非空格、非中文)
	 * 
	 */
	public static boolean isValidPassword(String password) {

		password.trim().toString().length();

		// The pattern accepts 6 to 20 characters of the untrimmed input, none of them whitespace,
		// the caret, or U+4E00 to U+9FA5.
		Pattern pattern = Pattern.compile("^[^\\s^\u4e00-\u9fa5]{6,20}$");
		Matcher matcher = pattern.matcher(password);

		matcher.matches();

		boolean match = matcher.matches();

		return match;

	}

	/**
	 * 语音留言输入字数统计 处理字节长度方法（汉字为两个字节）
	 * 
	 */
	public static int getByteLength(String s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			int ascii = Character.codePointAt(s, i);
			// Code points up to 255 count 1 and others 2, so "ab中" gives 4. Because the loop steps
			// by char, a supplementary character is read at both surrogate positions and counts 4.
			if (ascii >= 0 && ascii <= 255) {
				length++;
			} else {
				length += 2;
			}
		}
		return length;
	}

	/**
	 * 字符串不匹配下列格式时返回true
	 */
	public static boolean isEmail(String email) {
		String strPattern = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){1,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(email);
		return !m.matches();
	}
}
