// Stand-in for the app's backend server: user, account, captcha, oauth, feedback, check-in, version and log paths.
package com.melravio.babycould.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.melravio.babycould.server.BackendServer.fail;
import static com.melravio.babycould.server.BackendServer.map;
import static com.melravio.babycould.server.BackendServer.ok;
import static com.melravio.babycould.server.BackendServer.reply;

class UserRoutes {
	private final BackendServer s;
	private final State st;

	UserRoutes(BackendServer s) {
		this.s = s;
		this.st = s.st;
	}

	void register() {
		s.on("/user/login", false, r -> {
			State.User u = st.userByPhone(r.get("mobi"));
			if (u == null || u.pass == null || !u.pass.equals(r.get("pass"))) return fail("手机号或密码错误");
			return s.userReply(u, s.newToken(u, r.get("deviceToken")));
		});
		s.on("/user/reg", false, r -> {
			String phone = r.get("mobi");
			if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
			if (st.registered(phone) != null) return reply(10003, "该手机号已注册");
			if (r.get("pass").isEmpty()) return fail("请输入密码");
			String bad = s.checkCaptcha(phone, "1", r.get("captcha"));
			if (bad != null) return fail(bad);
			State.User u = st.userByPhone(phone);
			if (u == null) u = s.newUser(phone, r.get("pass"), null);
			u.pass = r.get("pass");
			u.pic = s.savePicture(r, u.pic);
			return s.userReply(u, s.newToken(u, r.get("deviceToken")));
		});
		s.on("/user/trial", false, r -> trial(r));
		s.on("/user/logout", true, r -> {
			st.sessions.remove(r.get("token"));
			return ok();
		});
		s.on("/user/edit", true, r -> {
			if (r.has("uname")) r.user.nick = r.get("uname");
			r.user.pic = s.savePicture(r, r.user.pic);
			return ok("u_pic", s.url(r.user.pic), "u_name", r.user.nick);
		});
		s.on("/user/change", true, r -> {
			if (r.get("passnew").isEmpty()) return fail("请输入新密码");
			String bad = s.checkCaptcha(r.user.phone, "9", r.get("captcha"));
			if (bad != null) return fail(bad);
			r.user.pass = r.get("passnew");
			return ok();
		});
		s.on("/mobile/captcha", false, r -> captcha(r));
		s.on("/lostpwd/captcha", false, r -> {
			State.User u = st.registered(r.get("mobi"));
			if (u == null) return fail("该手机号未注册");
			String bad = s.checkCaptcha(u.phone, "7", r.get("captcha"));
			if (bad != null) return fail(bad);
			String session = "R" + Long.toHexString(s.random.nextLong());
			st.resetSessions.put(session, u.id);
			Map<String, Object> m = reply(1, session);
			m.put("session", session);
			return m;
		});
		s.on("/lostpwd/reset", false, r -> {
			String uid = st.resetSessions.remove(r.get("session"));
			if (uid == null || !st.users.containsKey(uid)) return fail("验证码失效");
			if (r.get("passnew").isEmpty()) return fail("请输入新密码");
			st.users.get(uid).pass = r.get("passnew");
			return ok();
		});
		s.on("/union/checkuser", true, r -> {
			boolean has = !st.babiesOf(r.user.id).isEmpty();
			for (State.Shoe shoe : st.shoes) has |= shoe.owner.equals(r.user.id);
			return ok("isnew", has ? 3 : 1);
		});
		// an account is keyed by plat and u_tags, the platform's user id (QQ's openid, Weibo's uid); the token is new on every sign-in
		s.on("/oauth/login", false, r -> {
			if (!r.has("access_token") || !r.has("plat") || !r.has("u_tags")) return fail("授权失败");
			String key = r.get("plat") + ":" + r.get("u_tags");
			State.User u = null;
			for (State.User x : st.users.values()) if (key.equals(x.oauth.get(r.get("plat")))) u = x;
			if (u == null) {
				u = s.newUser(null, null, null);
				u.oauth.put(r.get("plat"), key);
			}
			Map<String, Object> reply = s.userReply(u, s.newToken(u, r.get("deviceToken")));
			reply.put("session", reply.get("token"));
			return reply;
		});
		s.on("/oauth/reg", false, r -> {
			if (r.user == null) return fail("授权已失效，请重新登录");
			String phone = r.get("mobi");
			if (st.registered(phone) != null) return reply(10003, "该手机号已注册");
			String bad = s.checkCaptcha(phone, "11", r.get("captcha"));
			if (bad != null) return fail(bad);
			State.User u = r.user, old = st.userByPhone(phone);
			if (old != null) {
				for (State.Baby b : st.babiesOf(old.id)) {
					State.Member m = b.family.remove(old.id);
					m.uid = u.id;
					b.family.put(u.id, m);
				}
				st.users.remove(old.id);
			}
			u.phone = phone;
			u.pass = r.get("pass");
			if (r.has("name")) u.nick = r.get("name");
			u.pic = s.savePicture(r, r.get("pic").startsWith("http") ? r.get("pic") : u.pic);
			Map<String, Object> m = s.userReply(u, s.newToken(u, r.get("devicetoken")));
			m.put("session", m.get("token"));
			return m;
		});
		s.on("/oauth/bind", true, r -> {
			if (!r.has("access_token") || !r.has("plat") || !r.has("u_tags")) return fail("授权失败");
			String key = r.get("plat") + ":" + r.get("u_tags");
			for (State.User x : st.users.values()) {
				if (x != r.user && key.equals(x.oauth.get(r.get("plat")))) return fail("该账号已绑定其他用户");
			}
			r.user.oauth.put(r.get("plat"), key);
			return s.userReply(r.user, r.get("token"));
		});
		s.on("/oauth/del", true, r -> {
			if (r.user.oauth.remove(r.get("plat")) == null) return fail("未绑定该账号");
			return ok();
		});
		s.on("/myself/disturb", true, r -> {
			r.user.disturb = r.get("disturb");
			r.user.disturbStart = r.get("start");
			r.user.disturbEnd = r.get("end");
			return ok();
		});
		s.on("/feedback", true, r -> {
			if (!r.has("content")) return fail("请输入反馈内容");
			s.log("feedback from " + r.user.id + " (" + r.get("version") + "): " + r.get("content"));
			return ok();
		});
		s.on("/checkin", true, r -> {
			State.User u = r.user;
			long today = State.dayStart(State.now());
			int flag = u.lastCheckinDay == today ? 11011 : 1;
			if (flag == 1) {
				u.lastCheckinDay = today;
				u.checkinDays++;
				u.coins += 5;
			}
			Map<String, Object> m = reply(flag, flag == 1 ? "签到成功" : "今天已签到");
			// "coins" is today's reward: the app adds it to the coins it holds
			m.putAll(map("checkindays", u.checkinDays, "coins", flag == 1 ? 5 : 0, "level", BackendServer.level(u)));
			return m;
		});
		s.on("/ver", false, r -> {
			Map<String, Object> v = s.dataMap("version");
			boolean newer = compare(String.valueOf(v.get("version")), r.get("app_ver")) > 0;
			List<Object> list = new ArrayList<>();
			list.add(newer ? map("version", v.get("version"), "url", s.url((String) v.get("url")), "logs", v.get("logs"))
					: map("version", "-1", "url", "", "logs", ""));
			return ok("verlist", list);
		});
		s.on("/ver/hardware", false, r -> {
			Map<String, Object> h = s.dataMap("hardware");
			String time = String.valueOf(h.get("time"));
			long seen = State.parse(r.get("time"), 0);
			boolean show = seen > 0 && seen < State.parse(time, 0);
			return ok("time", time, "display", show ? "1" : "0", "logs", show ? h.get("logs") : "");
		});
		s.on("/logs/android", false, r -> {
			byte[] log = r.files.get("logs");
			s.log("crash log from " + r.get("mode") + " at " + r.get("time") + ": " + (log == null ? 0 : log.length) + " bytes");
			return ok();
		});
	}

	private Object captcha(BackendServer.Req r) {
		String phone = r.get("mobi"), type = r.get("type");
		if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
		State.User u = st.userByPhone(phone);
		if (("1".equals(type) || "11".equals(type)) && st.registered(phone) != null) return reply(10003, "该手机号已注册");
		if ("7".equals(type) && st.registered(phone) == null) return fail("该手机号未注册");
		if ("9".equals(type) && (r.user == null || !phone.equals(r.user.phone))) return fail("请输入当前账号的手机号");
		if ("3".equals(type)) {
			State.Baby b = st.babies.get(r.get("baby_id"));
			if (r.user == null || !st.manages(b, r.user.id)) return fail("只有主账号和监护人可以添加亲人");
			if (u != null && b.family.containsKey(u.id)) return fail("该亲人已在家庭中");
		}
		s.sendCaptcha(phone, type);
		// no msg: the register screen's callback stops its countdown on any msg
		return reply(1, null);
	}

	private Object trial(BackendServer.Req r) {
		double lat = parse(r.get("lat")), lng = parse(r.get("lng"));
		if (lat == 0 && lng == 0) {
			lat = 39.908722;
			lng = 116.397496;
		}
		State.User demo = st.userByPhone("10000000000");
		State.Baby b;
		if (demo == null) {
			demo = s.newUser("10000000000", null, "体验用户");
			b = s.newBaby(demo, "妈妈", "小宝", "1", "2012-06-01", "105", "17500");
			State.Shoe shoe = new State.Shoe();
			shoe.id = st.nextId();
			shoe.qr = "DEMO" + shoe.id;
			shoe.imei = "demo" + shoe.id;
			st.shoes.add(shoe);
			s.bind(shoe, b, demo.id);
			State.Fence f = new State.Fence();
			f.id = st.nextId();
			f.babyId = b.id;
			f.name = "幼儿园";
			f.place = "体验围栏";
			f.coordinates = lat + "," + (lng + 0.01);
			f.radius = "200";
			f.validtime = "1,2,3,4,5,6,7";
			st.fences.put(f.id, f);
			st.addMsg(st.system, demo.id, "1", "欢迎体验", "这是体验账号，数据只可查看", "", State.now());
		} else {
			b = st.babiesOf(demo.id).get(0);
		}
		long today = State.dayStart(State.now());
		if (st.positionsOf(b.id, today, today + 86400).isEmpty()) {
			String imei = st.shoesOf(b.id).get(0).imei;
			long span = Math.min(4 * 3600, State.now() - today), t0 = State.now() - span;
			double[][] path = {{0, 0}, {0, 0.004}, {0, 0.01}, {0, 0.01}, {0.003, 0.006}};
			for (int i = 0; i < path.length; i++) {
				s.reportPosition(imei, lat + path[i][0], lng + path[i][1], i % 2 == 0 ? "1" : "5", i % 2 == 0 ? 15 : 60, 80 - i, t0 + i * span / 5);
			}
			s.reportSteps(imei, 3200, t0 + span / 2);
		}
		List<Object> dailyList = new ArrayList<>(), sysList = new ArrayList<>(), fenceList = new ArrayList<>();
		for (State.Msg m : st.daily) if (m.owner.equals(b.id)) dailyList.add(0, LocateRoutes.msgBean(s, m));
		for (State.Msg m : st.system) if (m.owner.equals(demo.id)) sysList.add(0, LocateRoutes.msgBean(s, m));
		for (State.Fence f : st.fences.values()) if (f.babyId.equals(b.id)) fenceList.add(LocateRoutes.fenceBean(f));
		return ok("data", map("dailylist", dailyList, "syslist", sysList, "fenceslist", fenceList,
				"locuslist", st.locateList(b.id, today, today + 86400)));
	}

	private static double parse(String v) {
		try {
			return Double.parseDouble(v);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = State.parse(i < x.length ? x[i] : "0", 0) - State.parse(i < y.length ? y[i] : "0", 0);
			if (d != 0) return d;
		}
		return 0;
	}
}
