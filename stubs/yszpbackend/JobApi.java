// Stand-in for the app's own server (yszp backend): jobs, schools, search, applications, favourites, messages and config.
package yszpbackend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yszpbackend.BackendServer.ApiError;
import yszpbackend.BackendServer.Req;

class JobApi {
    static final String[] POSITION = {"position_name", "position_type", "position_salary_s", "position_salary_e", "position_welfare", "position_synopsis",
            "position_address", "position_address_detailed", "position_undergo_s", "position_undergo_e", "position_educ"};

    static void register(BackendServer s) {
        s.on("index", r -> {
            Row v = r.optUser();
            List<Row> l = online(r, p -> Store.inCity(p.s("position_address"), r.p("city")));
            Row res = views(r, Store.page(l, r.page()), v).set("banners", banners(r, "index_banners"));
            Row re = v == null ? null : r.st.resumes.get(v.l("id"));
            return res.set("resume_complete", Store.resumeComplete(re) ? "1" : "0");
        });
        s.on("indexrecommend", r -> {
            String city = r.p("city");
            List<Row> l = online(r, p -> city != null && !city.startsWith("000000") && !Store.inCity(p.s("position_address"), city));
            return views(r, Store.page(l, r.page()), r.optUser());
        });
        s.on("search", r -> views(r, Store.page(online(r, p -> matchPosition(r, p)), r.page()), r.optUser()));
        s.on("searchrecommend", r -> views(r, Store.page(online(r, p -> Store.inCity(p.s("position_address"), r.p("city")) && !matchPosition(r, p)), r.page()), r.optUser()));
        s.on("searchresume", r -> { r.user(); return resumes(r, Store.filter(visibleResumes(r), re -> matchResume(r, re))); });
        s.on("searchresumerecommend", r -> { r.user(); return resumes(r, Store.filter(visibleResumes(r), re -> !matchResume(r, re))); });
        s.on("schoolsearch", r -> schools(r, true));
        s.on("schoolsearchrecommend", r -> schools(r, false));

        s.on("positioninfo", r -> {
            Row v = r.optUser(), p = position(r, r.need("id"));
            if (v != null && v.l("id") != p.l("school")) r.st.positionViews.add(new Row().set("seeker", v.l("id")).set("position", p.l("id")).set("school", p.l("school")).set("time", Store.now()));
            List<Row> similar = new ArrayList<>();
            for (Row o : online(r, o -> o != p && Store.eq(o.s("position_type"), p.s("position_type")))) if (similar.size() < 5) similar.add(r.st.positionView(o, v, r.base));
            return r.st.positionView(p, v, r.base).set("data", similar);
        });
        s.on("recruiters/positioninfo", r -> r.st.positionView(own(r, r.need("id")), null, r.base));
        s.on("positionposter", r -> poster(r, "p", r.need("id"), 540, 960));
        s.on("positionshareimg", r -> poster(r, "p", r.need("id"), 500, 400));
        s.on("schoolposter", r -> poster(r, "s", r.need("id"), 540, 960));
        s.on("schoolshareimg", r -> poster(r, "s", r.need("id"), 500, 400));
        s.on("schoolinfo", JobApi::schoolinfo);

        s.on("positioncollectstatus", r -> {
            Row u = r.user(), p = position(r, r.need("id"));
            return collect(r, r.st.posCollects, u, "position", p.l("id"), "position_collect_status");
        });
        s.on("jobseekers/positioncollect", r -> {
            Row u = r.user();
            List<Row> l = new ArrayList<>();
            for (Row c : newest(Store.filter(r.st.posCollects, c -> c.l("user") == u.l("id")), "time")) l.add(r.st.positionView(r.st.positions.get(c.l("position")), u, r.base));
            return Store.page(l, r.page());
        });
        s.on("resetpositioncollect", r -> {
            Row u = r.user();
            r.st.posCollects.removeIf(c -> c.l("user") == u.l("id"));
            return new BackendServer.Body(new Row(BackendServer.ok(null)).set("message", "清空成功"));
        });

        s.on("deliverresume", r -> {
            Row u = r.user(), p = position(r, r.need("id"));
            if (!Store.resumeComplete(r.st.resumes.get(u.l("id")))) throw new ApiError(422, "422001", "请先完善简历");
            if (!"1".equals(p.s("position_status"))) throw new ApiError(422, "422001", "该职位已下线");
            if (r.st.delivery(u.l("id"), p.l("id")) != null) throw new ApiError(422, "422001", "您已投递过该职位");
            long id = r.st.id();
            r.st.deliveries.put(id, new Row().set("id", id).set("seeker", u.l("id")).set("position", p.l("id")).set("school", p.l("school"))
                    .set("status", "1").set("deliver_time", Store.now()));
            Row boss = r.st.users.get(p.l("school")), sc = r.st.schools.get(p.l("school"));
            if (boss.i("serve3") > 0 && sc != null) { boss.set("serve3", boss.i("serve3") - 1); Store.log("SMS to " + sc.s("recruitid_tel") + ": 有新的简历投递到职位「" + p.s("position_name") + "」"); }
            return new Row().set("deliver_id", String.valueOf(id)).set("position_deliver_status", "1");
        });
        s.on("jobseekers/positiondeliver", r -> {
            Row u = r.user(); String st = r.p("status");
            List<Row> l = new ArrayList<>();
            for (Row d : newest(Store.filter(r.st.deliveries.values(), d -> d.l("seeker") == u.l("id") && (st == null || st.equals("1") || st.equals(d.s("status")))), "deliver_time"))
                l.add(r.st.deliveryForSeeker(d, r.base, u));
            return Store.page(l, r.page());
        });
        s.on("jobseekers/positiondeliverdetails", r -> {
            Row u = r.user(), d = delivery(r, r.need("id"), u, "seeker");
            d.set("seeker_unread", false);
            return r.st.deliveryForSeeker(d, r.base, u);
        });
        s.on("schoolpositioncomment", r -> {
            Row u = r.user(), d = delivery(r, r.need("id"), u, "seeker");
            if (!"3".equals(d.s("status"))) throw new ApiError(422, "422001", "面试后才能评价");
            Row c = new Row().set("time", Store.time(Store.now())).set("evaluate_text", r.p("evaluate_text"));
            for (String k : new String[]{"performance_rank", "feel_rank", "environment_rank"}) {
                long v = Store.code(r.p(k), 0);
                if (v < 1 || v > 5) throw new ApiError(422, "422001", "请为每一项打分");
                c.set(k, String.valueOf(v));
            }
            d.set("comment", c);
            return new Row().set("school_comment", c);
        });
        s.on("jobseekers/checkresume", r -> seeme(r, r.user()));
        s.on("resetcheckresume", r -> { Row u = r.user(); for (Row v : r.st.resumeViews) if (v.l("seeker") == u.l("id")) v.set("hidden", true); return new Row(); });

        s.on("recruiters/positionlist", r -> {
            Row u = r.user(); String st = r.p("status") == null ? "1" : r.p("status");
            List<Row> l = new ArrayList<>();
            for (Row p : newest(Store.filter(r.st.positions.values(), p -> p.l("school") == u.l("id") && st.equals(p.s("position_status"))), "updated"))
                l.add(r.st.positionView(p, null, r.base));
            return Store.page(l, r.page());
        });
        s.on("editpositionstatus", r -> {
            Row p = own(r, r.need("id")); String st = r.need("position_status");
            if (!st.matches("[012]")) throw new ApiError(422, "422001", "状态错误");
            p.set("position_status", st);
            if (st.equals("1")) p.set("updated", Store.now());
            return new Row().set("position_id", p.s("id")).set("position_status", st);
        });
        s.on("resetposition", r -> {
            Row u = r.user();
            for (Row p : r.st.positions.values()) if (p.l("school") == u.l("id") && "2".equals(p.s("position_status"))) p.set("position_status", "0");
            return new Row();
        });
        s.on("editpositioninfo", r -> {
            Row u = r.user(), p;
            if (r.p("id") != null) p = own(r, r.p("id"));
            else {
                if (!Store.schoolComplete(r.st.schools.get(u.l("id")))) throw new ApiError(422, "422001", "请先完善园所信息");
                if (r.p("position_name") == null) throw new ApiError(422, "422001", "请填写职位名称");
                if (!r.st.vip(u.l("id"))) {
                    if (u.i("serve4") <= 0) throw new ApiError(422, "422001", "职位发布次数已用完，请开通VIP");
                    u.set("serve4", u.i("serve4") - 1);
                }
                long id = r.st.id();
                p = new Row().set("id", id).set("school", u.l("id")).set("position_status", "1").set("created", Store.now());
                r.st.positions.put(id, p);
            }
            AccountApi.take(r, p, POSITION);
            p.set("updated", Store.now());
            return r.st.positionView(p, null, r.base);
        });

        s.on("recruiters/resumemanage", r -> {
            Row u = r.user(); String st = r.p("status"), pid = r.p("position_id");
            List<Row> l = new ArrayList<>();
            for (Row d : newest(Store.filter(r.st.deliveries.values(), d -> d.l("school") == u.l("id") && (st == null || st.equals("1") || st.equals(d.s("status")))
                    && (pid == null || pid.equals(String.valueOf(d.l("position"))))), "deliver_time")) l.add(r.st.deliveryForRecruiter(d, r.base));
            List<Row> mine = new ArrayList<>();
            for (Row p : r.st.positions.values()) if (p.l("school") == u.l("id") && !"0".equals(p.s("position_status")))
                mine.add(new Row().set("position_id", p.s("id")).set("position_name", p.s("position_name")));
            return Store.page(l, r.page()).set("positionlist", mine);
        });
        s.on("recruiters/resumedeliverdetails", r -> {
            Row u = r.user(), d = delivery(r, r.need("id"), u, "school");
            return r.st.deliveryForRecruiter(d, r.base);
        });
        s.on("resumeinfo", JobApi::resumeinfo);
        s.on("checkresumestatus", r -> {
            Row u = r.user(), re = resume(r, r.need("id"));
            String key = u.l("id") + ":" + re.l("id");
            if (!r.st.unlocks.contains(key)) {
                if (u.i("serve1") <= 0) throw new ApiError(422, "422101", "简历查看次数已用完，请购买简历套餐");
                u.set("serve1", u.i("serve1") - 1);
                r.st.unlocks.add(key);
            }
            return new Row().set("resume_check_status", "1").set("resume_check_phone", re.s("resume_phone")).set("serve1", u.i("serve1"));
        });
        s.on("eliminateresume", r -> {
            Row u = r.user(); long seeker = Store.code(r.need("resume_users_id"), -1); String pid = r.p("position_id");
            List<Row> ds = Store.filter(r.st.deliveries.values(), d -> d.l("seeker") == seeker && d.l("school") == u.l("id") && (pid == null || pid.equals(String.valueOf(d.l("position")))));
            if (ds.isEmpty()) throw new ApiError(422, "422001", "投递记录不存在");
            for (Row d : ds) d.set("status", "4").set("deny_time", Store.now());
            return new Row().set("position_deliver_status", "4");
        });
        s.on("inviteresume", r -> {
            Row u = r.user(), p = own(r, r.need("position_id"));
            Row re = resume(r, r.need("resume_users_id"));
            long seeker = re.l("id");
            Row d = r.st.delivery(seeker, p.l("id"));
            if (d == null) {
                long id = r.st.id();
                d = new Row().set("id", id).set("seeker", seeker).set("position", p.l("id")).set("school", u.l("id")).set("deliver_time", Store.now());
                r.st.deliveries.put(id, d);
            }
            Row inv = new Row();
            for (String k : new String[]{"invite_date", "invite_time", "invite_name", "invite_phone", "invite_address_detailed"}) inv.set(k, r.need(k));
            d.set("status", "3").set("invite", inv).set("invite_time", Store.now()).set("seeker_unread", true);
            if (u.i("serve2") > 0) {
                u.set("serve2", u.i("serve2") - 1);
                Store.log("SMS to " + re.s("resume_phone") + ": 您收到「" + p.s("position_name") + "」的面试邀请，" + inv.s("invite_date") + " " + inv.s("invite_time"));
            }
            return new Row().set("deliver_id", String.valueOf(d.l("id"))).set("position_deliver_status", "3").set("position_invite_data", inv);
        });
        s.on("resumecollectstatus", r -> {
            Row u = r.user(), re = resume(r, r.need("id"));
            return collect(r, r.st.resumeCollects, u, "resume", re.l("id"), "resume_collect_status");
        });
        s.on("recruiters/resumecollect", r -> {
            Row u = r.user();
            List<Row> l = new ArrayList<>();
            for (Row c : newest(Store.filter(r.st.resumeCollects, c -> c.l("user") == u.l("id")), "time"))
                l.add(r.st.resumeSummary(r.st.resumes.get(c.l("resume")), r.base).set("datetime", Store.ago(c.l("time"))));
            return Store.page(l, r.page());
        });
        s.on("resetresumecollect", r -> { Row u = r.user(); r.st.resumeCollects.removeIf(c -> c.l("user") == u.l("id")); return new Row(); });

        s.on("message/jobseekers", JobApi::messagesSeeker);
        s.on("message/recruiters", JobApi::messagesRecruiter);
        s.on("message/clearsystem", r -> { Row u = r.user(); String who = r.p("type"); r.st.messages.removeIf(m -> m.l("user") == u.l("id") && (who == null || who.equals(m.s("who")))); return new Row(); });
        s.on("message/resumelistrecommend", r -> {
            Row u = r.user();
            return resumes(r, Store.filter(visibleResumes(r), re -> Store.filter(r.st.deliveries.values(), d -> d.l("seeker") == re.l("id") && d.l("school") == u.l("id")).isEmpty()));
        });
        s.on("feedback", r -> { Row u = r.user(); r.st.feedbacks.add(new Row().set("user", u.l("id")).set("details", r.need("feedback_details")).set("images", r.p("feedback_images")).set("time", Store.now())); return new Row(); });
        s.on("report", r -> {
            Row u = r.user(); position(r, r.need("position_id"));
            r.st.reports.add(new Row().set("user", u.l("id")).set("position", r.p("position_id")).set("type", r.need("report_type"))
                    .set("details", r.p("report_details")).set("images", r.p("report_images")).set("time", Store.now()));
            return new Row();
        });

        s.on("config/class", r -> {
            Row seed = r.st.seed, v = new Row().set("classversion", seed.i("classversion"));
            if (Store.code(r.p("classversion"), 0) < seed.l("classversion")) v.putAll(seed.row("config"));
            return v;
        });
        s.on("config/address", r -> {
            Row seed = r.st.seed, v = new Row().set("addressversion", seed.i("addressversion"));
            if (Store.code(r.p("addressversion"), 0) < seed.l("addressversion"))
                v.set("province_config", seed.list("province_config")).set("city_config", seed.list("city_config")).set("area_config", seed.list("area_config"));
            return v;
        });
        s.on("config/geocoder", r -> {
            double lat, lng;
            try { String[] a = r.need("location").split(","); lat = Double.parseDouble(a[0]); lng = Double.parseDouble(a[1]); }
            catch (ApiError e) { throw e; } catch (Exception e) { return new Row().set("style", 0); }
            Row best = null; double bd = Double.MAX_VALUE;
            for (Row c : r.st.seed.list("city_config")) {
                double d = Math.pow(c.d("lat") - lat, 2) + Math.pow(c.d("lng") - lng, 2);
                if (d < bd) { bd = d; best = c; }
            }
            // farther than about 1 degree from every city it knows: not located
            return best == null || bd > 1 ? new Row().set("style", 0) : new Row().set("style", 1).set("cityname", best.s("name")).set("citycode", best.s("city"));
        });
        s.on("config/getschool", r -> {
            String q = r.p("school");
            List<Row> l = new ArrayList<>();
            for (Map.Entry<Long, Row> e : r.st.schools.entrySet())
                if (e.getValue().s("school_name") != null && (q == null || e.getValue().s("school_name").contains(q)))
                    l.add(new Row().set("school_id", String.valueOf(e.getKey())).set("school_name", e.getValue().s("school_name")));
            return new Row().set("data", l);
        });
        s.on("config/hotschoolposition", r -> {
            Map<String, Integer> types = new LinkedHashMap<>(), schools = new LinkedHashMap<>();
            for (Row p : online(r, p -> Store.inCity(p.s("position_address"), r.p("city")))) {
                types.merge(p.s("position_type"), 1, Integer::sum);
                schools.merge(p.s("school"), 1, Integer::sum);
            }
            List<Row> hp = new ArrayList<>(), hs = new ArrayList<>();
            for (String t : top(types)) hp.add(new Row().set("position_type", t).set("code", t).set("position_type_name", r.st.dict("positionttype_config", t)));
            for (String sid : top(schools)) hs.add(r.st.schoolView(Long.parseLong(sid), r.base, false));
            return new Row().set("hotposition", hp).set("hotschool", hs);
        });
        s.on("config/version/v2", r -> {
            Row ver = r.st.seed.row("version");
            long n = Store.code(r.p("number"), 0);
            String st = n >= ver.l("number") ? "0" : n < ver.l("min_number") ? "2" : "1";
            return new Row().set("status", st).set("number", ver.s("number")).set("des", ver.s("des")).set("url", r.url(ver.s("url")));
        });
        s.on("aliupload", r -> {
            if (r.files.isEmpty()) throw new ApiError(422, "422001", "没有上传文件");
            List<Row> l = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) l.add(new Row().set("url", r.url(r.st.storeFile(f.getValue(), r.fileNames.get(f.getKey())))));
            return new Row().set("url", l.get(0).s("url")).set("data", l);
        });
    }

    // ---- helpers ----
    static List<Row> newest(List<Row> l, String key) { l.sort(Comparator.comparingLong((Row x) -> x.l(key)).reversed()); return l; }
    static List<Row> online(Req r, java.util.function.Predicate<Row> p) {
        return newest(Store.filter(r.st.positions.values(), x -> "1".equals(x.s("position_status")) && p.test(x)), "updated");
    }
    static Row views(Req r, Row page, Row viewer) { return Store.mapPage(page, p -> r.st.positionView(p, viewer, r.base)); }
    static List<Row> banners(Req r, String key) {
        List<Row> l = new ArrayList<>();
        for (Row b : r.st.seed.list(key)) l.add(new Row(b).set("banners_images", r.url(b.s("banners_images"))).set("banners_url", r.url(b.s("banners_url"))));
        return l;
    }
    static List<String> top(Map<String, Integer> counts) {
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort((a, b) -> counts.get(b) - counts.get(a));
        return keys.subList(0, Math.min(8, keys.size()));
    }
    static Row position(Req r, String id) {
        Row p = r.st.positions.get(Store.code(id, -1));
        if (p == null || "0".equals(p.s("position_status"))) throw new ApiError(422, "422001", "职位不存在或已删除");
        return p;
    }
    static Row own(Req r, String id) {
        Row u = r.user(), p = position(r, id);
        if (p.l("school") != u.l("id")) throw new ApiError(403, "403001", "无权操作该职位");
        return p;
    }
    /** The application with that id, when u is on its side ("seeker" or "school"). */
    static Row delivery(Req r, String id, Row u, String side) {
        Row d = r.st.deliveries.get(Store.code(id, -1));
        if (d == null || d.l(side) != u.l("id")) throw new ApiError(422, "422001", "投递记录不存在");
        return d;
    }
    static Row resume(Req r, String id) {
        Row re = r.st.resumes.get(Store.code(id, -1));
        if (re == null) throw new ApiError(422, "422001", "简历不存在");
        return re;
    }
    /** Sets (status 1) or clears u's favourite of that record in a favourites list; answers the new state under the answer key. */
    static Row collect(Req r, List<Row> l, Row u, String key, long id, String answer) {
        boolean on = "1".equals(r.p("status"));
        l.removeIf(c -> c.l("user") == u.l("id") && c.l(key) == id);
        if (on) l.add(new Row().set("user", u.l("id")).set(key, id).set("time", Store.now()));
        return new Row().set(answer, on ? "1" : "0");
    }

    static boolean any(String v, String all) { return v == null || v.equals(all) || v.startsWith("000000"); }
    /** Whether the range [s,e] of a position overlaps the filter "s,e" (200000 and 0 mean open). */
    static boolean overlap(String s, String e, String filter, long open) {
        long fs = Store.code(Store.part(filter, 0), 0), fe = Store.code(Store.part(filter, 1), open);
        long ps = Store.code(s, 0), pe = Store.code(e, open);
        if (fe == 0 || fe == open) fe = Long.MAX_VALUE;
        if (pe == 0 || pe == open) pe = Long.MAX_VALUE;
        return ps <= fe && pe >= fs;
    }
    static boolean matchPosition(Req r, Row p) {
        String kw = r.p("search");
        Row sc = r.st.schools.get(p.l("school"));
        if (kw != null && !(contains(p.s("position_name"), kw) || contains(sc == null ? null : sc.s("school_name"), kw) || contains(r.st.dict("positionttype_config", p.s("position_type")), kw))) return false;
        if (!Store.inCity(p.s("position_address"), r.p("city"))) return false;
        if (!any(r.p("position"), "000000") && !r.p("position").equals(p.s("position_type"))) return false;
        if (!any(r.p("educ"), "200000") && !r.p("educ").equals(p.s("position_educ")) && !"200000".equals(p.s("position_educ"))) return false;
        if (!any(r.p("undergo"), "100000,200000") && !overlap(p.s("position_undergo_s"), p.s("position_undergo_e"), r.p("undergo"), 200000)) return false;
        return any(r.p("salary"), "000000,000000") || overlap(p.s("position_salary_s"), p.s("position_salary_e"), r.p("salary"), 0);
    }
    static boolean contains(String s, String kw) { return s != null && s.contains(kw); }

    static List<Row> visibleResumes(Req r) {
        return newest(Store.filter(r.st.resumes.values(), re -> Store.resumeComplete(re) && !"2".equals(re.s("resume_status"))), "refreshed");
    }
    static boolean matchResume(Req r, Row re) {
        String kw = r.p("search");
        if (kw != null && !(contains(re.s("resume_name"), kw) || contains(re.s("resume_synopsis"), kw) || contains(r.st.dict("positionttype_config", re.s("expects_position")), kw))) return false;
        String city = r.p("city");
        if (city != null && !city.startsWith("000000") && !Store.eq(Store.part(city, 0), re.s("expects_city")) && !Store.inCity(re.s("resume_address"), city)) return false;
        if (!any(r.p("position"), "000000") && !r.p("position").equals(re.s("expects_position"))) return false;
        if (!any(r.p("educ"), "200000") && !r.p("educ").equals(re.s("resume_educ"))) return false;
        return any(r.p("undergo"), "100000,200000") || overlap(re.s("resume_undergo"), re.s("resume_undergo"), r.p("undergo"), 200000);
    }
    static Row resumes(Req r, List<Row> l) {
        return Store.mapPage(Store.page(l, r.page()), re -> r.st.resumeSummary(re, r.base));
    }
    static Row schools(Req r, boolean inCity) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Row p : online(r, p -> Store.inCity(p.s("position_address"), r.p("city")) == inCity)) counts.merge(p.s("school"), 1, Integer::sum);
        List<String> ids = new ArrayList<>(counts.keySet());
        ids.sort((a, b) -> counts.get(b) - counts.get(a));
        List<Row> l = new ArrayList<>();
        for (String id : ids) l.add(r.st.schoolView(Long.parseLong(id), r.base, false));
        return Store.page(l, r.page());
    }

    static Object poster(Req r, String kind, String id, int w, int h) {
        String text;
        if (kind.equals("p")) { Row p = position(r, id); Row sc = r.st.schools.get(p.l("school")); text = p.s("position_name") + " " + p.s("position_salary_s") + "-" + p.s("position_salary_e") + " " + (sc == null ? "" : sc.s("school_name")); }
        else { Row sc = r.st.schools.get(Store.code(id, -1)); if (sc == null) throw new ApiError(422, "422001", "园所不存在"); text = sc.s("school_name") + " 在招职位" + r.st.onlineCount(Store.code(id, -1)) + "个"; }
        String name = "poster-" + kind + id + "-" + w + ".png";
        r.st.files.put(name, Store.png(text, w, h));
        return new Row().set("url", r.base + "files/" + name);
    }

    static Object schoolinfo(Req r) {
        long sid = Store.code(r.need("id"), -1);
        if (r.st.schools.get(sid) == null) throw new ApiError(422, "422001", "园所不存在");
        String cls = r.p("class") == null ? "main" : r.p("class");
        Row viewer = r.optUser();
        if (cls.equals("position")) return views(r, Store.page(online(r, p -> p.l("school") == sid), r.page()), viewer);
        if (cls.equals("comment")) {
            List<Row> l = new ArrayList<>();
            double[] sum = new double[3];
            String[] keys = {"performance_rank", "feel_rank", "environment_rank"};
            for (Row d : newest(Store.filter(r.st.deliveries.values(), d -> d.l("school") == sid && d.row("comment") != null), "invite_time")) {
                Row c = d.row("comment"), re = r.st.resumes.get(d.l("seeker")), p = r.st.positions.get(d.l("position"));
                double avg = 0;
                for (int i = 0; i < 3; i++) { sum[i] += c.d(keys[i]); avg += c.d(keys[i]) / 3; }
                l.add(new Row().set("resume_name", re.s("resume_name")).set("resume_images", r.url(re.s("resume_images"))).set("position_name", p.s("position_name"))
                        .set("position_status", p.s("position_status")).set("comment_time", c.s("time")).set("evaluate_text", c.s("evaluate_text"))
                        .set("rank_avg", String.format("%.1f", avg)).set("performance", c.s("performance_rank")).set("feel", c.s("feel_rank")).set("environment", c.s("environment_rank")));
            }
            int n = Math.max(1, l.size());
            Row avg = new Row().set("performance", String.format("%.1f", sum[0] / n)).set("feel", String.format("%.1f", sum[1] / n))
                    .set("environment", String.format("%.1f", sum[2] / n)).set("rank_avg", String.format("%.1f", (sum[0] + sum[1] + sum[2]) / 3 / n));
            return new Row().set("commentlist", Store.page(l, r.page())).set("comment", avg);
        }
        return r.st.schoolView(sid, r.base, false);
    }

    static Object resumeinfo(Req r) {
        Row u = r.user(), re = resume(r, r.need("id"));
        String pid = r.p("position_id");
        Row d = null;
        for (Row x : r.st.deliveries.values()) if (x.l("seeker") == re.l("id") && x.l("school") == u.l("id") && (pid == null || pid.equals(String.valueOf(x.l("position"))))) d = x;
        if ("2".equals(re.s("resume_status")) && d == null) throw new ApiError(422, "422001", "该简历已隐藏");
        if (u.l("id") != re.l("id")) {
            r.st.resumeViews.removeIf(v -> v.l("seeker") == re.l("id") && v.l("recruiter") == u.l("id"));
            r.st.resumeViews.add(new Row().set("seeker", re.l("id")).set("recruiter", u.l("id")).set("time", Store.now()).set("read", false));
        }
        if (d != null && "1".equals(d.s("status"))) d.set("status", "2").set("check_time", Store.now());
        Row v = r.st.resumeView(re, r.base, r.st.unlocks.contains(u.l("id") + ":" + re.l("id")) || u.l("id") == re.l("id"));
        v.set("resume_collect_status", Store.has(r.st.resumeCollects, "user", u.l("id"), "resume", re.l("id")) ? "1" : "0")
                .set("resume_check_status", v.s("resume_phone") != null ? "1" : "0");
        if (d != null) v.set("position_deliver_status", d.s("status")).set("position_invite_data", d.row("invite")).set("deliver_id", String.valueOf(d.l("id"))).set("position_id", String.valueOf(d.l("position")));
        return v;
    }

    static Row seeme(Req r, Row u) {
        List<Row> l = new ArrayList<>();
        for (Row v : newest(Store.filter(r.st.resumeViews, v -> v.l("seeker") == u.l("id") && !v.b("hidden")), "time")) {
            v.set("read", true);
            l.add(r.st.schoolView(v.l("recruiter"), r.base, false).set("jobseekers_doing_time", Store.ago(v.l("time")))
                    .set("recruiters_collect_status", Store.has(r.st.resumeCollects, "user", v.l("recruiter"), "resume", u.l("id")) ? "1" : "0"));
        }
        return Store.page(l, r.page());
    }

    static List<Row> systemMessages(Req r, Row u, String who) {
        return newest(Store.filter(r.st.messages, m -> m.l("user") == u.l("id") && who.equals(m.s("who"))), "time");
    }
    static Row systemList(Req r, Row u, String who) {
        List<Row> all = systemMessages(r, u, who);
        Row page = Store.mapPage(Store.page(all, r.page()), m -> {
            m.set("read", true);
            return new Row().copy(m, "id", "messagetitle", "messagesynopsis", "messagestyle").set("messagetime", Store.time(m.l("time"))).set("messageimages", r.url(m.s("messageimages"))).set("messagestyledata", r.url(m.s("messagestyledata")));
        });
        return new Row().set("systemlist", page.get("data")).set("system_count", all.size()).set("listcount", all.size());
    }
    static int unread(List<Row> l) { int n = 0; for (Row x : l) if (!x.b("read")) n++; return n; }

    static Object messagesSeeker(Req r) {
        Row u = r.user(); String style = r.p("style") == null ? "count" : r.p("style");
        List<Row> invites = newest(Store.filter(r.st.deliveries.values(), d -> d.l("seeker") == u.l("id") && "3".equals(d.s("status"))), "invite_time");
        switch (style) {
            case "system": return systemList(r, u, "jobseekers");
            case "seeme": return seeme(r, u);
            case "invite": {
                List<Row> l = new ArrayList<>();
                for (Row d : invites) l.add(r.st.deliveryForSeeker(d, r.base, u));
                return Store.page(l, r.page());
            }
            default: {
                int inv = 0;
                for (Row d : invites) if (d.b("seeker_unread")) inv++;
                return new Row().set("system_count", unread(systemMessages(r, u, "jobseekers")))
                        .set("check_count", unread(Store.filter(r.st.resumeViews, v -> v.l("seeker") == u.l("id") && !v.b("hidden")))).set("invite_count", inv);
            }
        }
    }

    static Object messagesRecruiter(Req r) {
        Row u = r.user(); String style = r.p("style") == null ? "count" : r.p("style");
        int positionCount = r.st.onlineCount(u.l("id"));
        List<Row> views = newest(Store.filter(r.st.positionViews, v -> v.l("school") == u.l("id") && r.st.resumes.get(v.l("seeker")) != null), "time");
        switch (style) {
            case "system": return systemList(r, u, "recruiters");
            case "rencai": {
                Set<String> types = new HashSet<>(), cities = new HashSet<>();
                for (Row p : r.st.positions.values()) if (p.l("school") == u.l("id") && "1".equals(p.s("position_status"))) { types.add(p.s("position_type")); cities.add(Store.part(p.s("position_address"), 1)); }
                return resumes(r, Store.filter(visibleResumes(r), re -> types.contains(re.s("expects_position")) || cities.contains(re.s("expects_city")))).set("position_count", positionCount);
            }
            case "check": {
                List<Row> l = new ArrayList<>();
                Set<String> seen = new HashSet<>();
                for (Row v : views) {
                    v.set("read", true);
                    if (!seen.add(v.l("seeker") + ":" + v.l("position"))) continue;
                    Row p = r.st.positions.get(v.l("position"));
                    l.add(r.st.resumeSummary(r.st.resumes.get(v.l("seeker")), r.base).set("position_id", p.s("id")).set("position_name", p.s("position_name"))
                            .set("jobseekers_time", Store.ago(v.l("time"))).set("jobseekers_collect_status", Store.has(r.st.posCollects, "user", v.l("seeker"), "position", p.l("id")) ? "1" : "0"));
                }
                return Store.page(l, r.page()).set("position_count", positionCount);
            }
            case "deliver": {
                List<Row> l = new ArrayList<>();
                for (Row d : newest(Store.filter(r.st.deliveries.values(), d -> d.l("school") == u.l("id")), "deliver_time")) l.add(r.st.deliveryForRecruiter(d, r.base));
                return Store.page(l, r.page()).set("position_count", positionCount);
            }
            default: {
                int deliver = Store.filter(r.st.deliveries.values(), d -> d.l("school") == u.l("id") && "1".equals(d.s("status"))).size();
                return new Row().set("system_count", unread(systemMessages(r, u, "recruiters"))).set("check_count", unread(views))
                        .set("deliver_count", deliver).set("position_count", positionCount);
            }
        }
    }
}
