// Stand-in for the app's own server (yszp backend): its state, the seed it starts from, and the views it answers with.
package yszpbackend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import yszpbackend.BackendServer.ApiError;
import yszpbackend.BackendServer.Body;

class Store {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final int PAGE = 10;

    final Map<Long, Row> users = new LinkedHashMap<>();
    final Map<String, Row> tokens = new HashMap<>();
    final Map<Long, Row> resumes = new LinkedHashMap<>();   // by user id
    final Map<Long, Row> schools = new LinkedHashMap<>();   // by user id (= school_id)
    final Map<Long, Row> positions = new LinkedHashMap<>();
    final Map<Long, Row> deliveries = new LinkedHashMap<>();
    final Map<Long, Row> courses = new LinkedHashMap<>();
    final Map<String, Row> orders = new LinkedHashMap<>();
    final Map<String, Row> sms = new HashMap<>();
    final List<Row> posCollects = new ArrayList<>(), resumeCollects = new ArrayList<>(), courseCollects = new ArrayList<>();
    final List<Row> resumeViews = new ArrayList<>(), positionViews = new ArrayList<>(), messages = new ArrayList<>();
    final List<Row> earnings = new ArrayList<>(), withdrawals = new ArrayList<>(), reports = new ArrayList<>(), feedbacks = new ArrayList<>();
    final Set<String> unlocks = new HashSet<>(), purchases = new HashSet<>();
    final Map<String, Integer> progress = new HashMap<>();
    final List<Row> mails = new ArrayList<>();   // e-mails sent (course materials)
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Row> regions = new HashMap<>();
    final Map<String, Row> loginFails = new HashMap<>();
    final Row seed;
    long tokenTtl = 7 * DAY, refreshAfter = DAY, smsInterval = MIN;
    private long seq = 1000;
    private final SecureRandom rnd = new SecureRandom();

    static void log(String s) { System.err.println("[yszp-backend] " + s); }
    /**
     * The mail is only logged and recorded in mails; no e-mail is sent.
     */
    void mail(Row u, String to, String what) { log("mail to " + to + ": " + what); mails.add(new Row().set("user", u == null ? 0 : u.l("id")).set("to", to).set("what", what).set("time", now())); }

    Store() {
        seed = new Row(BackendServer.GSON.fromJson(readSeed(), Map.class));
        resolveMedia(seed);
        for (String k : new String[]{"province_config", "city_config", "area_config"})
            for (Row r : seed.list(k)) regions.put(r.s(k.substring(0, k.indexOf('_'))), r);
        for (Row c : seed.list("courses")) { c.set("id", c.l("id")); courses.put(c.l("id"), c); }
        for (Row su : seed.list("users")) loadUser(su);
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/yszpbackend/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found");
            return new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) { throw new IllegalStateException("seed.json not readable", e); }
    }

    private void loadUser(Row su) {
        Row u = newUser(su.s("phone"));
        if (su.s("password") != null) setPassword(u, su.s("password"));
        u.set("identity", su.s("identity")).set("vip_until", su.l("vip_days") * DAY + (su.l("vip_days") > 0 ? now() : 0));
        Row sc = su.row("school");
        if (sc != null) schools.put(u.l("id"), new Row(sc).set("id", u.l("id")));
        Row re = su.row("resume");
        if (re != null) {
            Row r = new Row(re).set("id", u.l("id")).set("refreshed", now());
            for (Row x : r.list("undergolist")) x.set("undergo_id", String.valueOf(id()));
            for (Row x : r.list("educlist")) x.set("educ_id", String.valueOf(id()));
            resumes.put(u.l("id"), r);
        }
        for (Row p : su.list("positions")) {
            long pid = id();
            positions.put(pid, new Row(p).set("id", pid).set("school", u.l("id")).set("position_status", "1")
                    .set("created", now() - p.l("days_ago") * DAY).set("updated", now() - p.l("days_ago") * DAY).set("days_ago", null));
        }
    }

    long id() { return ++seq; }
    static long now() { return System.currentTimeMillis(); }
    static String date(long t, String fmt) { return new SimpleDateFormat(fmt).format(new Date(t)); }
    static String time(long t) { return t == 0 ? null : date(t, "yyyy-MM-dd HH:mm:ss"); }
    static String ago(long t) {
        long d = now() - t;
        if (d < HOUR) return "刚刚";
        if (d < DAY) return (d / HOUR) + "小时前";
        if (d < 30 * DAY) return (d / DAY) + "天前";
        return date(t, "yyyy-MM-dd");
    }
    static String url(String base, String v) { return v == null ? null : v.startsWith("files/") ? base + v : v; }
    static String money(double v) { return String.format("%.2f", v); }

    // ---- users, passwords, tokens, sms ----
    Row newUser(String phone) {
        long id = id();
        Row u = new Row().set("id", id).set("phone", phone).set("created", now()).set("invitecode", String.valueOf(100000 + id)).set("balance", 0.0);
        Row free = seed.row("new_recruiter_serves");
        for (int i = 1; i <= 4; i++) u.set("serve" + i, free == null ? 0 : free.i("serve" + i));
        users.put(id, u);
        for (String who : new String[]{"jobseekers", "recruiters"})
            message(id, who, "欢迎加入园所直聘", "完善资料后即可开始使用，祝您求职招聘顺利！", "4", "files/help.html", null);
        return u;
    }
    Row userBy(String key, String v) { for (Row u : users.values()) if (v != null && v.equals(u.s(key))) return u; return null; }

    void setPassword(Row u, String pw) { String salt = Long.toHexString(rnd.nextLong()); u.set("salt", salt).set("password", sha(salt + pw)); }
    boolean checkPassword(Row u, String pw) { return u.s("password") != null && pw != null && u.s("password").equals(sha(u.s("salt") + pw)); }
    static String sha(String s) { return hex("SHA-256", s); }
    /** The digest of s (UTF-8) as lower-case hex. */
    static String hex(String algorithm, String s) {
        try { StringBuilder b = new StringBuilder(); for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x)); return b.toString(); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    Row issueToken(Row u, long now) {
        String t = sha(u.l("id") + ":" + now + ":" + rnd.nextLong()).substring(0, 40);
        tokens.put(t, new Row().set("user", u.l("id")).set("issued", now).set("expires", now + tokenTtl));
        return new Row().set("token_type", "Bearer ").set("access_token", t).set("token_time", now / 1000).set("expires_in", tokenTtl / 1000);
    }
    void expireTokens(String phone) { Row u = userBy("phone", phone); for (Row t : tokens.values()) if (u != null && t.l("user") == u.l("id")) t.set("expires", now() - 1); }

    void sendSms(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(422, "422004", "请输入正确的手机号");
        Row s = sms.get(phone);
        String day = date(now(), "yyyyMMdd");
        if (s != null && now() - s.l("time") < smsInterval) throw new ApiError(422, "422005", "验证码获取太频繁");
        int count = s != null && day.equals(s.s("day")) ? s.i("count") : 0;
        if (count >= 5 && smsInterval > 0) throw new ApiError(422, "422006", "每日验证码获取不能超过5次"); // tests turn both limits off
        String code = String.format("%04d", rnd.nextInt(10000));
        sms.put(phone, new Row().set("code", code).set("time", now()).set("day", day).set("count", count + 1).set("type", type));
        // The code only goes to the server log; a real verification service delivers it to the
        // phone as a text message.
        log("SMS to " + phone + " [" + type + "]: 您的验证码是 " + code + "，5分钟内有效");
    }
    void checkSms(String phone, String code) {
        Row s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || s.b("used") || !code.equals(s.s("code"))) throw new ApiError(422, "422009", "验证码错误");
        if (now() - s.l("time") > 5 * MIN) throw new ApiError(422, "422010", "验证码已过期");
        s.set("used", true);
    }
    String lastSmsCode(String phone) { Row s = sms.get(phone); return s == null ? null : s.s("code"); }

    // ---- dictionaries and regions ----
    String dict(String table, String code) {
        if (code == null) return null;
        for (Row r : seed.row("config").list(table)) if (code.equals(r.s("code"))) return r.s("name");
        return null;
    }
    String dictNames(String table, String codes) {
        if (codes == null) return "";
        StringBuilder b = new StringBuilder();
        for (String c : codes.split(",")) { if (c.trim().isEmpty()) continue; String n = dict(table, c.trim()); b.append(b.length() > 0 ? "," : "").append(n != null ? n : c.trim()); }
        return b.toString();
    }
    String regionName(String codes) {
        if (codes == null) return null;
        StringBuilder b = new StringBuilder();
        for (String c : codes.split(",")) { Row r = regions.get(c.trim()); if (r != null) b.append(b.length() > 0 ? "-" : "").append(r.s("name")); }
        return b.length() == 0 ? null : b.toString();
    }
    String salaryName(String s, String e) {
        if (s == null) return null;
        String n = dict("expects_salary_config", s + "," + e);
        return n != null ? n : s + "-" + e + "元/月";
    }
    static String part(String codes, int i) { if (codes == null) return null; String[] a = codes.split(","); return a.length > i ? a[i].trim() : null; }
    /** Whether a "p,c,a" address lies in a city filter "city" or "city,area" (000000 = everywhere). */
    static boolean inCity(String address, String filter) {
        if (filter == null || filter.startsWith("000000")) return true;
        String city = part(filter, 0), area = part(filter, 1);
        if (city != null && !city.equals(part(address, 1)) && !city.equals(part(address, 0))) return false;
        return area == null || area.isEmpty() || area.equals(part(address, 2));
    }
    static boolean eq(String a, String b) { return a != null && a.equals(b); }
    static long code(String s, long dflt) { try { return Long.parseLong(s.trim()); } catch (Exception e) { return dflt; } }

    // ---- generic list helpers ----
    static <T> List<T> filter(Iterable<T> all, Predicate<T> p) { List<T> l = new ArrayList<>(); for (T x : all) if (p.test(x)) l.add(x); return l; }
    static Row page(List<?> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE), to = Math.min(all.size(), from + PAGE);
        return new Row().set("data", new ArrayList<>(all.subList(from, to))).set("listcount", all.size()).set("total", all.size());
    }
    /** The page with each of its records turned into the view f makes of it. */
    static Row mapPage(Row page, Function<Row, Row> f) {
        List<Row> l = new ArrayList<>();
        for (Object o : (List<?>) page.get("data")) l.add(f.apply((Row) o));
        return page.set("data", l);
    }

    // ---- views ----
    boolean vip(long uid) { Row u = users.get(uid); return u != null && u.l("vip_until") > now(); }
    int onlineCount(long school) { return filter(positions.values(), p -> p.l("school") == school && "1".equals(p.s("position_status"))).size(); }
    boolean bought(long uid, long course) { return purchases.contains(uid + ":" + course); }
    Row delivery(long seeker, long position) { for (Row d : deliveries.values()) if (d.l("seeker") == seeker && d.l("position") == position) return d; return null; }
    static boolean has(List<Row> l, String k1, long v1, String k2, long v2) { for (Row r : l) if (r.l(k1) == v1 && r.l(k2) == v2) return true; return false; }

    Row positionView(Row p, Row viewer, String base) {
        long sid = p.l("school");
        Row v = new Row().set("position_id", String.valueOf(p.l("id"))).set("id", String.valueOf(p.l("id")))
                .copy(p, "position_name", "position_type", "position_salary_s", "position_salary_e", "position_welfare", "position_synopsis",
                        "position_address", "position_address_detailed", "position_undergo_s", "position_undergo_e", "position_educ", "position_status");
        v.set("position_salary_s", p.s("position_salary_s")).set("position_salary_e", p.s("position_salary_e"))
                .set("position_type_name", dict("positionttype_config", p.s("position_type")))
                .set("position_welfare_name", dictNames("welfare_config", p.s("position_welfare")))
                .set("position_address_name", regionName(p.s("position_address")))
                .set("position_undergo_name", undergoName(p.s("position_undergo_s"), p.s("position_undergo_e")))
                .set("position_educ_name", dict("position_educ_config", p.s("position_educ")))
                .set("position_datatime", ago(p.l("updated")));
        Row s = schools.get(sid);
        if (s != null) v.set("school_id", String.valueOf(sid)).set("school_name", s.s("school_name")).set("school_logo", s.s("school_logo") == null ? "0" : url(base, s.s("school_logo")))
                .set("school_address_name", regionName(s.s("school_address")));
        int online = onlineCount(sid);
        v.set("school_vip_status", vip(sid) ? 1 : 0).set("school_position_num", online).set("position_count", online);
        if (viewer != null) {
            Row d = delivery(viewer.l("id"), p.l("id"));
            v.set("position_collect_status", has(posCollects, "user", viewer.l("id"), "position", p.l("id")) ? "1" : "0")
                    .set("position_deliver_status", d == null ? "0" : "1");
        }
        return v;
    }
    String undergoName(String s, String e) {
        if (s == null) return null;
        String n = dict("undergo_require_config", s + "," + e);
        return n != null ? n : dict("undergo_config", s);
    }

    Row schoolView(long sid, String base, boolean own) {
        Row s = schools.get(sid), u = users.get(sid);
        Row v = new Row().set("school_id", String.valueOf(sid)).set("id", String.valueOf(sid));
        if (s != null) {
            v.copy(s, "school_name", "school_foundtime", "school_classnum", "school_address_detailed", "school_synopsis",
                    "principal_name", "principal_synopsis", "recruitid_name", "recruitid_tel");
            v.set("school_classnum", s.s("school_classnum"));
            v.set("school_logo", s.s("school_logo") == null ? "0" : url(base, s.s("school_logo"))).set("school_logo_is", s.s("school_logo") != null ? "1" : "0")
                    .set("principal_image", url(base, s.s("principal_image")))
                    .set("school_address_name", regionName(s.s("school_address")))
                    .set("school_address", own ? s.s("school_address") : regionName(s.s("school_address")));
            List<String> banners = new ArrayList<>();
            for (Object b : s.get("school_banner") instanceof List ? (List<?>) s.get("school_banner") : new ArrayList<>()) banners.add(url(base, String.valueOf(b)));
            v.set("school_banner", banners).set("school_banner_img", banners).set("school_banner_is", banners.isEmpty() ? "0" : "1");
        }
        int online = onlineCount(sid);
        v.set("school_complete", schoolComplete(s) ? "1" : "0").set("school_vip_status", vip(sid) ? 1 : 0)
                .set("position_count", online).set("school_position_num", online);
        if (own && u != null) v.set("phone", u.s("phone"));
        return v;
    }
    static boolean schoolComplete(Row s) {
        return s != null && s.s("school_name") != null && s.s("school_address") != null && s.s("recruitid_name") != null && s.s("recruitid_tel") != null;
    }
    static boolean resumeComplete(Row r) {
        if (r == null) return false;
        for (String k : new String[]{"resume_name", "resume_sex", "resume_birthday", "resume_educ", "resume_undergo", "resume_address", "resume_phone", "expects_position", "expects_city", "expects_salary_s"})
            if (r.s(k) == null) return false;
        return true;
    }

    /** Completion in percent: 0 until the required parts are there, then 60 plus 10 each for photo, self-description, work and education. */
    static int resumePercent(Row r) {
        if (!resumeComplete(r)) return 0;
        int p = 60;
        for (String k : new String[]{"resume_images", "resume_synopsis"}) if (r.s(k) != null) p += 10;
        for (String k : new String[]{"undergolist", "educlist"}) if (!r.list(k).isEmpty()) p += 10;
        return p;
    }

    Row resumeView(Row r, String base, boolean withPhone) {
        Row v = new Row().set("resume_id", String.valueOf(r.l("id"))).set("id", String.valueOf(r.l("id"))).set("resume_users_id", String.valueOf(r.l("id")))
                .copy(r, "resume_name", "resume_sex", "resume_birthday", "resume_educ", "resume_undergo", "resume_address", "resume_synopsis",
                        "expects_position", "expects_city", "expects_salary_s", "expects_salary_e");
        String by = r.s("resume_birthday");
        v.set("resume_images", url(base, r.s("resume_images"))).set("resume_status", r.s("resume_status") == null ? "1" : r.s("resume_status"))
                .set("resume_sex_name", "1".equals(r.s("resume_sex")) ? "男" : "2".equals(r.s("resume_sex")) ? "女" : null)
                .set("resume_age", by != null && by.length() >= 4 ? String.valueOf(Integer.parseInt(date(now(), "yyyy")) - (int) code(by.substring(0, 4), 2000)) : null)
                .set("resume_educ_name", dict("educ_config", r.s("resume_educ")))
                .set("resume_undergo_name", dict("undergo_config", r.s("resume_undergo")))
                .set("resume_address_name", regionName(r.s("resume_address")))
                .set("expects_position_name", dict("positionttype_config", r.s("expects_position")))
                .set("expects_city_name", regionName(r.s("expects_city")))
                .set("expects_salary_name", salaryName(r.s("expects_salary_s"), r.s("expects_salary_e")))
                .set("resume_complete", String.valueOf(resumePercent(r))).set("resume_images_is", r.s("resume_images") == null ? "0" : "1")
                .set("datetime", date(r.l("refreshed") == 0 ? now() : r.l("refreshed"), "yyyy-MM-dd"))
                .set("undergolist", entries(r.list("undergolist"))).set("educlist", educList(r));
        if (withPhone) v.set("resume_phone", r.s("resume_phone"));
        return v;
    }
    List<Row> educList(Row r) {
        List<Row> l = new ArrayList<>();
        for (Row e : entries(r.list("educlist"))) l.add(e.set("educ_rank_name", dict("educ_config", e.s("educ_rank"))));
        return l;
    }
    /** Work and education entries; their dates go out as the server's datetimes ("yyyy-MM-dd 00:00:00", 2100-01-01 = until now). */
    static List<Row> entries(List<Row> in) {
        List<Row> l = new ArrayList<>();
        for (Row e : in) {
            Row v = new Row(e);
            for (String k : new String[]{"undergo_time_s", "undergo_time_e", "educ_date_s", "educ_date_e"}) if (v.s(k) != null && v.s(k).length() == 10) v.set(k, v.s(k) + " 00:00:00");
            l.add(v);
        }
        return l;
    }
    /** The short form the recruiter lists show: education and experience as names. */
    Row resumeSummary(Row r, String base) {
        Row v = resumeView(r, base, false);
        v.remove("undergolist"); v.remove("educlist");
        return v.set("resume_educ", v.s("resume_educ_name")).set("resume_undergo", v.s("resume_undergo_name")).set("position_name", v.s("expects_position_name"));
    }

    static final String[] DELIVER_NAMES = {"", "已投递", "被查看", "邀请面试", "不合适"};
    Row deliverData(Row d) {
        return new Row().set("deliver_time", time(d.l("deliver_time"))).set("check_time", time(d.l("check_time")))
                .set("invite_time", time(d.l("invite_time"))).set("deny_time", time(d.l("deny_time")));
    }
    Row deliveryForSeeker(Row d, String base, Row viewer) {
        Row p = positions.get(d.l("position"));
        Row v = positionView(p, viewer, base).set("deliver_id", String.valueOf(d.l("id"))).set("deliver_status", d.s("status"))
                .set("deliver_status_name", DELIVER_NAMES[d.i("status")]).set("deliver_datetime", date(d.l("deliver_time"), "yyyy-MM-dd HH:mm"))
                .set("deliver_data", deliverData(d)).set("invite_data", d.row("invite")).set("school_comment", d.row("comment"))
                .set("message_status", d.b("seeker_unread") ? 1 : 0).set("time", time(d.l("deliver_time")));
        return v;
    }
    Row deliveryForRecruiter(Row d, String base) {
        Row p = positions.get(d.l("position"));
        return resumeSummary(resumes.get(d.l("seeker")), base).set("deliver_id", String.valueOf(d.l("id"))).set("deliver_status", d.s("status"))
                .set("position_id", String.valueOf(d.l("position"))).set("position_name", p.s("position_name")).set("deliver_position_name", p.s("position_name"))
                .set("datetime", ago(d.l("deliver_time"))).set("deliver_datetime", date(d.l("deliver_time"), "yyyy-MM-dd HH:mm"))
                .set("deliver_time", time(d.l("deliver_time"))).set("deliver_data", deliverData(d)).set("invite_data", d.row("invite"));
    }

    Row courseView(Row c, Row viewer, String base) {
        long uid = viewer == null ? 0 : viewer.l("id");
        Row v = new Row().set("id", String.valueOf(c.l("id"))).set("course_id", String.valueOf(c.l("id")))
                .copy(c, "course_title", "course_style", "course_describe", "course_synopsis", "isemail", "class_id")
                .set("course_img", url(base, c.s("course_img"))).set("course_images", url(base, c.s("course_img")))
                .set("price", c.s("price")).set("preferential_price", c.s("preferential_price")).set("expenses", c.s("expenses"))
                .set("class_title", classTitle(c.s("class_id")))
                .set("course_buy_count", bought(uid, c.l("id")) ? "1" : "0")
                .set("course_collect_count", has(courseCollects, "user", uid, "course", c.l("id")) ? "1" : "0");
        v.set("isbuy", v.s("course_buy_count")).set("title", v.s("course_title")).set("images_src", v.s("course_img")).set("describe", v.s("course_describe"));
        return v;
    }
    String classTitle(String id) { for (Row k : seed.list("course_classes")) if (k.s("class_id").equals(id)) return k.s("class_title"); return null; }
    Row sectionView(Row c, Row s, Row viewer, String base) {
        Integer pr = viewer == null ? null : progress.get(viewer.l("id") + ":" + s.s("section_id"));
        // section_url passes through signed(), which only appends an e= expiry and no signature
        // parameter, whereas a signed private CDN link also carries a signature.
        Row v = new Row().copy(s, "section_id", "section_title", "section_style", "section_time", "section_describe")
                .set("section_url", signed(url(base, s.s("section_url")), s.s("section_style"))).set("section_schedule", String.valueOf(pr == null ? 0 : pr));
        return v.set("id", s.s("section_id")).set("title", v.s("section_title")).set("url_src", v.s("section_url")).set("time", v.s("section_time"));
    }
    /** Video and audio come as private CDN links, signed with an expiry (the app drops the query for its download cache key). */
    static String signed(String u, String style) { return u != null && ("2".equals(style) || "3".equals(style)) ? u + "?e=" + (System.currentTimeMillis() / 1000 + 3600) : u; }
    boolean canOpen(Row c, Row viewer) { return "0".equals(c.s("expenses")) || (viewer != null && bought(viewer.l("id"), c.l("id"))); }

    void message(long uid, String who, String title, String text, String style, String styledata, String image) {
        messages.add(new Row().set("id", String.valueOf(id())).set("user", uid).set("who", who).set("messagetitle", title).set("messagesynopsis", text)
                .set("messagestyle", style).set("messagestyledata", styledata).set("messageimages", image).set("time", now()).set("read", false));
    }

    // ---- orders ----
    Row serve(String id) { for (Row s : seed.list("serves")) if (s.s("id").equals(id)) return s; return null; }
    Row vipServe() { for (Row s : seed.list("serves")) if ("vip".equals(s.s("style"))) return s; return null; }

    Row newOrder(Row u, String style, String target) {
        String name; double price;
        if ("yszp_course".equals(style)) {
            Row c = courses.get(code(target, -1));
            if (c == null) throw new ApiError(422, "422100", "课程不存在");
            if (bought(u.l("id"), c.l("id"))) throw new ApiError(422, "422100", "您已购买该课程");
            name = c.s("course_title"); price = c.d("preferential_price");
        } else if ("yszp_serve".equals(style)) {
            Row s = serve(target);
            if (s == null) throw new ApiError(422, "422100", "服务不存在");
            name = s.s("title") != null ? s.s("title") : ("1".equals(s.s("style")) ? "简历" + s.s("num") + "份" : "短信" + s.s("num") + "条");
            price = s.d("price");
        } else throw new ApiError(422, "422100", "不支持的订单类型");
        String oid = "YS" + date(now(), "yyyyMMddHHmmss") + id();
        Row o = new Row().set("orderid", oid).set("user", u.l("id")).set("style", style).set("target", target).set("ordername", name)
                .set("orderprice", money(price)).set("paid", false).set("created", now());
        orders.put(oid, o);
        return o;
    }

    boolean markOrderPaid(String orderId) {
        Row o = orders.get(orderId);
        if (o == null || o.b("paid")) return false;
        o.set("paid", true).set("paid_time", now());
        Row u = users.get(o.l("user"));
        if ("yszp_course".equals(o.s("style"))) {
            Row c = courses.get(code(o.s("target"), -1));
            purchases.add(u.l("id") + ":" + c.l("id"));
            if (o.s("email") != null) mail(u, o.s("email"), "materials of course " + c.s("course_title"));
            message(u.l("id"), u.s("identity") == null ? "jobseekers" : u.s("identity"), "购买成功", "您已成功购买课程《" + c.s("course_title") + "》", "3", String.valueOf(c.l("id")), null);
        } else {
            Row s = serve(o.s("target"));
            if ("vip".equals(s.s("style"))) {
                u.set("vip_until", Math.max(now(), u.l("vip_until")) + s.l("months") * 30 * DAY);
                for (int i = 1; i <= 4; i++) u.set("serve" + i, u.i("serve" + i) + s.i("serve" + i));
            } else u.set("serve" + s.s("style"), u.i("serve" + s.s("style")) + s.i("num"));
            message(u.l("id"), "recruiters", "购买成功", "您已成功购买" + o.s("ordername"), "4", "files/help.html", null);
        }
        Row inviter = userBy("invitecode", o.s("invitecode"));
        if (inviter != null && inviter.l("id") != u.l("id")) {
            double gain = Math.round(o.d("orderprice") * seed.d("commission_rate") * 100) / 100.0;
            inviter.set("balance", inviter.d("balance") + gain);
            Row sc = schools.get(u.l("id"));
            earnings.add(new Row().set("id", String.valueOf(id())).set("user", inviter.l("id")).set("money", money(gain)).set("time", now())
                    .set("name", sc != null ? sc.s("school_name") : u.s("phone").substring(0, 3) + "****" + u.s("phone").substring(7))
                    .set("logo_src", sc != null ? sc.s("school_logo") : null).set("title", o.s("ordername")));
        }
        log("order " + orderId + " marked paid");
        return true;
    }

    // ---- files and generated media ----
    String storeFile(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".bin";
        String n = id() + ext;
        files.put(n, data);
        return "files/" + n;
    }
    Body file(String name) {
        byte[] b = files.get(name);
        if (b == null) throw new ApiError(404, "404000", "文件不存在");
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : ext.equals("wav") ? "audio/wav"
                : ext.equals("html") ? "text/html; charset=utf-8" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
        return new Body(b, type);
    }
    static byte[] png(String text, int w, int h) {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int c = text.hashCode();
            g.setColor(new Color(80 + (c & 0x7f), 80 + ((c >> 8) & 0x7f), 80 + ((c >> 16) & 0x7f)));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.WHITE);
            g.fillOval(w / 8, h / 8, Math.min(w, h) / 3, Math.min(w, h) / 3);
            try { g.drawString(text, w / 8, h * 3 / 4); } catch (Throwable noFonts) { }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    static byte[] wav(int seconds) {
        int rate = 8000, n = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (3000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }
    /** A video of that length: an MP4 container (ftyp, moov/mvhd with the duration) without tracks. */
    static byte[] mp4(int seconds) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(140);
        b.putInt(24).put("ftypisom".getBytes()).putInt(512).put("isomiso2".getBytes()).putInt(116).put("moov".getBytes())
                .putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000).putInt(0x00010000).putShort((short) 0x0100);
        b.position(b.position() + 10);
        for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) b.putInt(m);
        b.position(b.position() + 24);
        b.putInt(2);
        return b.array();
    }
    /** An update package: a zip holding the version text. */
    static byte[] apk(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
            z.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            z.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
    /** Seed values "@img:text", "@wav:seconds", "@mp4:seconds", "@html:text" and "@apk:text" become files this server serves. */
    private void resolveMedia(Object node) {
        if (node instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) node;
            for (Map.Entry<String, Object> e : m.entrySet()) {
                if (e.getValue() instanceof String && ((String) e.getValue()).startsWith("@")) e.setValue(media((String) e.getValue()));
                else resolveMedia(e.getValue());
            }
        } else if (node instanceof List) {
            @SuppressWarnings("unchecked") List<Object> l = (List<Object>) node;
            for (int i = 0; i < l.size(); i++) if (l.get(i) instanceof String && ((String) l.get(i)).startsWith("@")) l.set(i, media((String) l.get(i))); else resolveMedia(l.get(i));
        }
    }
    private String media(String v) {
        String arg = v.substring(v.indexOf(':') + 1);
        if (v.startsWith("@img:")) return storeFile(png(arg, 480, 270), "x.png");
        if (v.startsWith("@wav:")) return storeFile(wav(Integer.parseInt(arg)), "x.wav");
        if (v.startsWith("@mp4:")) return storeFile(mp4(Integer.parseInt(arg)), "x.mp4");
        if (v.startsWith("@apk:")) return storeFile(apk(arg), "x.apk");
        if (v.startsWith("@html:")) { files.put("help.html", ("<html><body><p>" + arg + "</p></body></html>").getBytes(StandardCharsets.UTF_8)); return "files/help.html"; }
        return v;
    }

    // ---- hooks ----
    void setVersion(int number, int min, String des) { Row v = seed.row("version"); v.set("number", number).set("min_number", min).set("des", des); }
    Map<String, Object> userState(String phone) {
        Row u = userBy("phone", phone);
        if (u == null) return null;
        Row v = new Row(u); v.remove("password"); v.remove("salt");
        v.set("vip", vip(u.l("id"))).set("resume", resumes.get(u.l("id"))).set("school", schools.get(u.l("id")));
        v.set("orders", filter(orders.values(), o -> o.l("user") == u.l("id"))).set("messages", filter(messages, m -> m.l("user") == u.l("id")))
                .set("reports", filter(reports, x -> x.l("user") == u.l("id"))).set("mails", filter(mails, x -> x.l("user") == u.l("id"))).set("feedbacks", filter(feedbacks, x -> x.l("user") == u.l("id")));
        return v;
    }
}
