// Stand-in for the app's backend server: baby, family and shoe paths.
package com.melravio.babycould.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.melravio.babycould.server.BackendServer.fail;
import static com.melravio.babycould.server.BackendServer.map;
import static com.melravio.babycould.server.BackendServer.ok;

class BabyRoutes {
	private final BackendServer s;
	private final State st;

	BabyRoutes(BackendServer s) {
		this.s = s;
		this.st = s.st;
	}

	void register() {
		s.on("/baby/list", true, r -> {
			List<Object> list = new ArrayList<>();
			for (State.Baby b : st.babiesOf(r.user.id)) {
				if (list.size() < r.num("count", 50)) list.add(babyBean(b, r.user.id));
			}
			return ok("babylist", list);
		});
		s.on("/baby/addrel", true, r -> {
			if (!r.has("name")) return fail("请输入宝贝昵称");
			State.Baby b = s.newBaby(r.user, r.get("rel"), r.get("name"), r.get("sex"), r.get("birthday"), r.get("height"), r.get("weight"));
			b.pic = s.savePicture(r, b.pic);
			return ok("baby_info", map("baby_id", b.id, "baby_pic", s.url(b.pic)));
		});
		s.on("/union/add", true, r -> {
			State.Shoe shoe = st.shoeByCode(r.get("shoe_qr"));
			if (shoe == null) return fail("无法识别的二维码");
			if (!"0".equals(shoe.babyId) || !shoe.owner.isEmpty() && !shoe.owner.equals(r.user.id)) return fail("该鞋子已被绑定");
			if (!r.has("nick")) return fail("请输入宝贝昵称");
			State.Baby b = s.newBaby(r.user, r.get("name"), r.get("nick"), r.get("sex"), r.get("birthday"), r.get("height"), r.get("weight"));
			b.pic = s.savePicture(r, b.pic);
			s.bind(shoe, b, r.user.id);
			return ok("baby_info", map("baby_id", b.id, "baby_pic", s.url(b.pic)), "shoe_info", map("shoe_id", shoe.id));
		});
		s.on("/baby/edit", true, r -> {
			State.Baby b = st.babies.get(r.get("baby_id"));
			if (!st.manages(b, r.user.id)) return fail("只有主账号和监护人可以修改宝贝资料");
			if (r.has("nick")) b.nick = r.get("nick");
			if (r.has("sex")) b.sex = r.get("sex");
			if (r.has("birthday")) b.birthday = r.get("birthday");
			if (r.has("height")) b.height = r.get("height");
			if (r.has("weight")) b.weight = r.get("weight");
			b.pic = s.savePicture(r, b.pic);
			return ok("u_pic", s.url(b.pic));
		});
		s.on("/baby/cancel", true, r -> {
			State.Baby b = st.babies.get(r.get("baby_id"));
			State.Member m = st.member(b, r.user.id);
			if (m == null) return fail("宝贝不存在");
			if (!"1".equals(m.code)) {
				b.family.remove(r.user.id);
				return ok();
			}
			st.babies.remove(b.id);
			for (State.Shoe shoe : st.shoesOf(b.id)) shoe.babyId = "0";
			st.fences.values().removeIf(f -> f.babyId.equals(b.id));
			return ok();
		});
		s.on("/baby/steps", true, r -> {
			State.Baby b = st.babies.get(r.get("baby_id"));
			if (!st.manages(b, r.user.id)) return fail("非法操作：只有主账号和监护人可以设置目标");
			int goal = r.num("steps", -1);
			if (goal < 100 || goal > 100000) return fail("目标步数不正确");
			b.goal = goal;
			return ok();
		});
		s.on("/family/list", true, r -> {
			State.Baby b = s.baby(r);
			if (b == null) return fail("宝贝不存在");
			List<Object> list = new ArrayList<>();
			for (State.Member m : b.family.values()) {
				State.User u = st.users.get(m.uid);
				int praises = 0, comments = 0;
				for (State.Locus l : st.lociOf(b.id)) {
					praises += State.count(st.praises, l.id, m.uid);
					comments += State.count(st.comments, l.id, m.uid);
				}
				list.add(map("u_id", m.uid, "name", m.name, "nick", u.nick, "ishost", m.code, "praises", praises,
						"comments", comments, "actime", m.joined, "rel_pic", s.url(u.pic)));
			}
			return ok("familylist", list);
		});
		s.on("/family/add", true, r -> {
			State.Baby b = st.babies.get(r.get("baby_id"));
			if (!st.manages(b, r.user.id)) return fail("只有主账号和监护人可以添加亲人");
			State.User u;
			if (r.has("user_qr")) {
				u = null;
				for (State.User x : st.users.values()) if (r.get("user_qr").equals(x.qr)) u = x;
				if (u == null) return fail("无法识别的二维码");
			} else {
				String bad = s.checkCaptcha(r.get("mobi"), "3", r.get("captcha"));
				if (bad != null) return fail(bad);
				u = st.userByPhone(r.get("mobi"));
				if (u == null) u = s.newUser(r.get("mobi"), null, null);
			}
			if (b.family.containsKey(u.id)) return fail("该亲人已在家庭中");
			String code = "5".equals(r.get("ishost")) ? "5" : "3";
			s.join(b, u, r.has("name") ? r.get("name") : "亲人", code);
			st.addMsg(st.system, u.id, "1", "新的家庭", r.user.nick + "把你添加为" + b.nick + "的" + r.get("name"), s.url(b.pic), State.now());
			return ok();
		});
		s.on("/family/gua/set", true, r -> family(r, "5"));
		s.on("/family/gua/del", true, r -> family(r, "3"));
		s.on("/family/del", true, r -> family(r, null));
		s.on("/shoe/list", true, r -> {
			List<Object> list = new ArrayList<>();
			for (State.Shoe shoe : st.shoes) {
				if (!mayUse(shoe, r.user.id) || r.has("baby_id") && !r.get("baby_id").equals(shoe.babyId)) continue;
				if (list.size() < r.num("count", 999)) list.add(shoeBean(shoe));
			}
			return ok("shoelist", list);
		});
		s.on("/shoe/add", true, r -> {
			State.Shoe shoe = st.shoeByCode(r.get("shoe_qr"));
			if (shoe == null) return fail("无法识别的二维码");
			if (!shoe.owner.isEmpty() && !shoe.owner.equals(r.user.id)) return fail("该鞋子已被其他用户添加");
			String target = shoe.target();
			if (!"3".equals(target)) shoe.owner = r.user.id;
			return ok("shoe_id", shoe.id, "target", target, "expires", shoe.expires);
		});
		s.on("/shoe/bind", true, r -> {
			State.Shoe shoe = st.shoeById(r.get("shoe_id"));
			State.Baby b = st.babies.get(r.get("baby_id"));
			if (shoe == null || !shoe.owner.equals(r.user.id)) return fail("鞋子不存在");
			if (!st.manages(b, r.user.id)) return fail("只有主账号和监护人可以绑定鞋子");
			if (!"0".equals(shoe.babyId) && !shoe.babyId.equals(b.id)) return fail("该鞋子已绑定其他宝贝");
			s.bind(shoe, b, r.user.id);
			st.addMsg(st.system, r.user.id, "11", "绑定成功", b.nick + "已绑定鞋子" + shoe.imei, s.url(shoe.pic), State.now());
			return ok();
		});
		s.on("/shoe/off", true, r -> shoe(r, "off"));
		s.on("/shoe/unbind", true, r -> shoe(r, "unbind"));
		s.on("/shoe/del", true, r -> shoe(r, "del"));
		s.on("/shoe/getmode", true, r -> {
			State.Shoe shoe = st.shoeById(r.get("shoe_id"));
			if (shoe == null || !mayUse(shoe, r.user.id)) return fail("鞋子不存在");
			return ok("mode", shoe.mode);
		});
		s.on("/shoe/mode", true, r -> {
			State.Shoe shoe = st.shoeById(r.get("shoe_id"));
			if (shoe == null || !mayManage(shoe, r.user.id)) return fail("只有主账号和监护人可以设置工作模式");
			if (!r.get("mode").matches("[135]")) return fail("工作模式不正确");
			shoe.mode = r.get("mode");
			return ok();
		});
	}

	private Object family(BackendServer.Req r, String code) {
		State.Baby b = st.babies.get(r.get("baby_id"));
		State.Member m = st.member(b, r.get("fam_id"));
		if (m == null) return fail("亲人不存在");
		if ("1".equals(m.code)) return fail("不能修改主账号");
		boolean host = r.user.id.equals(b.hostId());
		if (code != null && !host) return fail("只有主账号可以设置监护人");
		if (code == null && !host && !(st.manages(b, r.user.id) && "3".equals(m.code))) return fail("没有权限删除该亲人");
		if (code == null) b.family.remove(m.uid);
		else m.code = code;
		return ok();
	}

	private boolean mayUse(State.Shoe shoe, String uid) {
		return shoe.owner.equals(uid) || st.member(st.babies.get(shoe.babyId), uid) != null;
	}

	private boolean mayManage(State.Shoe shoe, String uid) {
		return shoe.owner.equals(uid) || st.manages(st.babies.get(shoe.babyId), uid);
	}

	private Object shoe(BackendServer.Req r, String what) {
		State.Shoe shoe = st.shoeById(r.get("shoe_id"));
		if (shoe == null || !mayManage(shoe, r.user.id)) return fail("只有主账号和监护人可以操作鞋子");
		if ("off".equals(what)) {
			if (!shoe.online()) return fail("鞋子不在线");
			shoe.off = true;
		} else {
			if ("0".equals(shoe.babyId) && "unbind".equals(what)) return fail("鞋子未绑定宝贝");
			shoe.babyId = "0";
			if ("del".equals(what)) shoe.owner = "";
		}
		return ok();
	}

	Map<String, Object> babyBean(State.Baby b, String uid) {
		State.Pos last = st.lastPosition(b.id);
		List<State.Shoe> shoes = st.shoesOf(b.id);
		return map("baby_id", b.id, "baby_pic", s.url(b.pic), "nick", b.nick, "sex", b.sex, "birthday", b.birthday,
				"height", b.height, "weight", b.weight, "relation", st.member(b, uid).code, "devs", shoes.size(),
				"battery", shoes.isEmpty() ? "" : String.valueOf(shoes.get(0).battery),
				"nearly", last == null ? "" : st.fenceAt(b.id, last.lat, last.lng), "nearlytime", last == null ? "0" : last.time);
	}

	Map<String, Object> shoeBean(State.Shoe shoe) {
		State.Baby b = st.babies.get(shoe.babyId);
		return map("shoe_id", shoe.id, "shoe_imei", shoe.imei, "baby_id", shoe.babyId, "baby_pic", b == null ? "" : s.url(b.pic),
				"battery", shoe.battery, "expdate", shoe.expires, "mode", shoe.mode, "nearlytime", shoe.lastReport,
				"pic_url", s.url(shoe.pic), "status", shoe.online() ? (shoe.charging ? "5" : "1") : "3",
				"target", shoe.target(), "activetime", shoe.bound);
	}
}
