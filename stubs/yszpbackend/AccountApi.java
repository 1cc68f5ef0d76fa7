// Stand-in for the app's own server (yszp backend): accounts, SMS codes, login, roles, resumes and school profiles.
package yszpbackend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import yszpbackend.BackendServer.ApiError;
import yszpbackend.BackendServer.Body;
import yszpbackend.BackendServer.Req;

class AccountApi {
    static final String[] RESUME_BASE = {"resume_images", "resume_name", "resume_sex", "resume_birthday", "resume_educ", "resume_undergo", "resume_address", "resume_phone", "resume_synopsis"};
    static final String[] RESUME_EXPECTS = {"expects_position", "expects_city", "expects_salary_s", "expects_salary_e"};
    static final String[] SCHOOL = {"school_logo", "school_name", "school_foundtime", "school_classnum", "school_address", "school_address_detailed", "school_synopsis", "recruitid_name", "recruitid_tel"};

    static void register(BackendServer s) {
        s.on("sms/sendmobilecode", r -> { r.st.sendSms(r.p("phone"), r.p("type")); return new Row().set("phone", r.p("phone")); });
        s.on("auth/smslogin", r -> {
            r.st.checkSms(r.need("phone"), r.p("code"));
            Row u = r.st.userBy("phone", r.p("phone"));
            if (u == null) u = r.st.newUser(r.p("phone"));
            return r.st.issueToken(u, Store.now());
        });
        s.on("auth/login", AccountApi::login);
        s.on("auth/userpassword", r -> {
            r.st.checkSms(r.need("phone"), r.p("code"));
            Row u = r.st.userBy("phone", r.p("phone"));
            if (u == null) throw new ApiError(401, "401011", "用户不存在");
            String pw = r.need("password");
            if (pw.length() < 6 || !pw.equals(r.p("password_confirmation"))) throw new ApiError(422, "422001", "两次输入的密码不一致或少于6位");
            r.st.setPassword(u, pw);
            return new Row();
        });
        s.on("auth/updatephone", r -> {
            Row u = r.user();
            r.st.checkSms(r.need("phone"), r.p("code"));
            Row other = r.st.userBy("phone", r.p("phone"));
            if (other != null && other != u) throw new ApiError(422, "422015", "该手机号已绑定请更换");
            u.set("phone", r.p("phone"));
            return new Row().set("phone", u.s("phone"));
        });
        s.on("auth/weilogin", r -> {
            Row u = r.st.userBy("unionid", r.need("unionid"));
            if (u != null) return r.st.issueToken(u, Store.now());
            Row m = new Row().set("status", 1).set("status_code", "202").set("msg", "请绑定手机号").set("code", "202014");
            return new Body(m);
        });
        s.on("auth/weiregister", r -> {
            r.st.checkSms(r.need("phone"), r.p("code"));
            Row other = r.st.userBy("unionid", r.need("unionid"));
            Row u = r.st.userBy("phone", r.p("phone"));
            if (other != null && other != u) throw new ApiError(422, "422016", "该微信已绑定其他账号请先解绑");
            if (u != null && u.s("unionid") != null && !u.s("unionid").equals(r.p("unionid"))) throw new ApiError(422, "422016", "该手机号已绑定其他微信");
            if (u == null) u = r.st.newUser(r.p("phone"));
            u.set("unionid", r.p("unionid")).set("weixin_name", r.p("weixin_name")).set("weixin_image", r.p("weixin_image")).set("youmeng", r.p("youmeng"));
            return r.st.issueToken(u, Store.now());
        });
        s.on("auth/weiappend", r -> {
            Row u = r.user();
            Row other = r.st.userBy("unionid", r.need("unionid"));
            if (other != null && other != u) throw new ApiError(422, "422016", "该微信已绑定其他账号请先解绑");
            u.set("unionid", r.p("unionid")).set("weixin_name", r.p("weixin_name")).set("weixin_image", r.p("weixin_image"));
            return userinfo(u);
        });
        s.on("auth/weiremove", r -> { Row u = r.user(); u.set("unionid", null).set("weixin_name", null).set("weixin_image", null); return userinfo(u); });
        s.on("auth/logout", r -> { r.user(); r.tokenRow.set("revoked", true); r.newToken = null; return new Row(); });
        s.on("auth/userinfo", r -> userinfo(r.user()));
        s.on("user/identity", r -> {
            Row u = r.user();
            Row re = r.st.resumes.get(u.l("id"));
            return new Row().set("identity", u.s("identity")).set("resume_complete", Store.resumeComplete(re) ? "1" : "0")
                    .set("school_complete", Store.schoolComplete(r.st.schools.get(u.l("id"))) ? "1" : "0");
        });
        s.on("jobseekers/user", r -> {
            Row u = r.user();
            u.set("identity", "jobseekers").set("youmeng", r.p("youmeng")).set("equipment", r.p("equipment"));
            return ownResume(r, u);
        });
        s.on("recruiters/user", r -> {
            Row u = r.user();
            u.set("identity", "recruiters").set("youmeng", r.p("youmeng")).set("equipment", r.p("equipment"));
            return ownSchool(r, u);
        });

        s.on("addresumeinfo", r -> {
            Row u = r.user(), re = resume(r, u);
            u.set("identity", "jobseekers");
            take(r, re, RESUME_BASE); take(r, re, RESUME_EXPECTS);
            re.set("refreshed", Store.now());
            return ownResume(r, u);
        });
        s.on("editresumeinfo", r -> { Row u = r.user(); take(r, resume(r, u), RESUME_BASE); return ownResume(r, u); });
        s.on("editresumeimages", r -> { Row u = r.user(); take(r, resume(r, u), "resume_images"); return ownResume(r, u); });
        s.on("editresumesynopsis", r -> { Row u = r.user(); take(r, resume(r, u), "resume_synopsis"); return ownResume(r, u); });
        s.on("editexpectsinfo", r -> { Row u = r.user(); take(r, resume(r, u), RESUME_EXPECTS); return ownResume(r, u); });
        s.on("editresumestatus", r -> {
            Row u = r.user(); String st = r.need("resume_status");
            if (!st.equals("1") && !st.equals("2")) throw new ApiError(422, "422001", "状态错误");
            resume(r, u).set("resume_status", st);
            return ownResume(r, u);
        });
        s.on("jobseekers/refresh", r -> {
            Row u = r.user(), re = resume(r, u);
            if (r.p("status") != null) re.set("resume_status", r.p("status"));
            re.set("refreshed", Store.now());
            return ownResume(r, u);
        });
        s.on("editundergoinfo", r -> editEntry(r, "undergolist", "undergo_id", "undergo_name", "undergo_position", "undergo_synopsis", "undergo_time_s", "undergo_time_e"));
        s.on("editeducinfo", r -> editEntry(r, "educlist", "educ_id", "educ_school", "educ_type", "educ_rank", "educ_date_s", "educ_date_e"));
        s.on("delectundergoinfo", r -> deleteEntry(r, "undergolist", "undergo_id"));
        s.on("delecteducinfo", r -> deleteEntry(r, "educlist", "educ_id"));

        s.on("editschoolinfo", r -> {
            Row u = r.user();
            u.set("identity", "recruiters");
            take(r, school(r, u), SCHOOL);
            return ownSchool(r, u);
        });
        s.on("editschoolimages", r -> {
            Row u = r.user(), sc = school(r, u);
            take(r, sc, "school_logo");
            if (r.p.containsKey("school_banner")) {
                List<String> l = new ArrayList<>();
                for (String x : r.p.get("school_banner").split(",")) if (!x.trim().isEmpty() && !x.trim().equals("up")) l.add(x.trim());
                sc.set("school_banner", l);
            }
            return ownSchool(r, u);
        });
        s.on("editprincipalinfo", r -> { Row u = r.user(); take(r, school(r, u), "principal_name", "principal_image", "principal_synopsis"); return ownSchool(r, u); });
    }

    static Object login(Req r) {
        String phone = r.need("username");
        Row fails = r.st.loginFails.get(phone);
        if (fails != null && Store.now() - fails.l("time") > 10 * Store.MIN) fails = null;
        if (fails != null && fails.i("count") >= 5) throw new ApiError(403, "403003", "登录太频繁");
        Row u = r.st.userBy("phone", phone);
        if (u == null) throw new ApiError(401, "401011", "用户不存在");
        if (!r.st.checkPassword(u, r.p("password"))) {
            r.st.loginFails.put(phone, new Row().set("count", fails == null ? 1 : fails.i("count") + 1).set("time", Store.now()));
            throw new ApiError(401, "401002", "密码错误");
        }
        r.st.loginFails.remove(phone);
        return r.st.issueToken(u, Store.now());
    }

    static Row userinfo(Row u) {
        return new Row().set("phone", u.s("phone")).set("weixin", u.s("unionid") != null ? "1" : "0").set("weixin_name", u.s("weixin_name"))
                .set("weixin_image", u.s("weixin_image")).set("identity", u.s("identity"));
    }

    static Row resume(Req r, Row u) {
        Row re = r.st.resumes.get(u.l("id"));
        if (re == null) { re = new Row().set("id", u.l("id")).set("resume_status", "1").set("refreshed", Store.now()); r.st.resumes.put(u.l("id"), re); }
        return re;
    }
    static Row school(Req r, Row u) {
        Row sc = r.st.schools.get(u.l("id"));
        if (sc == null) { sc = new Row().set("id", u.l("id")); r.st.schools.put(u.l("id"), sc); }
        return sc;
    }
    static Row ownResume(Req r, Row u) {
        Row re = r.st.resumes.get(u.l("id"));
        Row v = re != null ? r.st.resumeView(re, r.base, true)
                : new Row().set("resume_complete", "0").set("resume_status", "1").set("undergolist", new ArrayList<>()).set("educlist", new ArrayList<>());
        if (v.s("resume_phone") == null) v.set("resume_phone", u.s("phone"));
        return v.set("phone", u.s("phone"));
    }
    static Row ownSchool(Req r, Row u) {
        Row v = r.st.schoolView(u.l("id"), r.base, true);
        List<Row> mine = new ArrayList<>();
        for (Row p : r.st.positions.values()) if (p.l("school") == u.l("id") && "1".equals(p.s("position_status"))) mine.add(r.st.positionView(p, null, r.base));
        return v.set("data", mine);
    }
    static void take(Req r, Row into, String... keys) { for (String k : keys) if (r.p(k) != null) into.set(k, r.p(k)); }

    static Object editEntry(Req r, String list, String idKey, String... keys) {
        Row u = r.user(), re = resume(r, u);
        Row e = null;
        if (r.p("id") != null) for (Row x : re.list(list)) if (r.p("id").equals(x.s(idKey))) e = x;
        if (e == null) { e = new Row().set(idKey, String.valueOf(r.st.id())); re.list(list).add(e); }
        take(r, e, keys);
        return ownResume(r, u).set(idKey, e.s(idKey));
    }
    static Object deleteEntry(Req r, String list, String idKey) {
        Row u = r.user(), re = resume(r, u);
        boolean found = false;
        for (Iterator<Row> it = re.list(list).iterator(); it.hasNext(); ) if (it.next().s(idKey).equals(r.need("id"))) { it.remove(); found = true; }
        if (!found) throw new ApiError(422, "422001", "记录不存在");
        return ownResume(r, u);
    }
}
