// Stand-in for the app's own server (yszp backend): the course academy (catalogue, sections, purchases, progress).
package yszpbackend;

import java.util.ArrayList;
import java.util.List;

import yszpbackend.BackendServer.ApiError;
import yszpbackend.BackendServer.Req;

class CourseApi {
    static void register(BackendServer s) {
        s.on("college/index", r -> {
            Row v = r.optUser();
            List<Row> classes = new ArrayList<>();
            for (Row k : r.st.seed.list("course_classes")) classes.add(new Row(k).set("class_image", r.url(k.s("class_image"))));
            List<Row> byNew = new ArrayList<>(r.st.courses.values());
            byNew.sort((a, b) -> Long.compare(b.l("id"), a.l("id")));
            return new Row().set("banners", JobApi.banners(r, "course_banners")).set("collegeclass", classes)
                    .set("expenses", views(r, Store.filter(r.st.courses.values(), c -> "0".equals(c.s("expenses"))), v, 4))
                    .set("recommend", views(r, Store.filter(r.st.courses.values(), c -> c.b("recommend")), v, 4))
                    .set("newcourse", views(r, byNew, v, 4));
        });
        s.on("college/courselist", r -> {
            String cls = r.p("class"), style = r.p("style");
            List<Row> l = Store.filter(r.st.courses.values(), c -> (cls == null || cls.equals("0") || cls.equals(c.s("class_id")))
                    && (!"recommend".equals(style) || c.b("recommend")) && (!"expenses".equals(style) || "0".equals(c.s("expenses"))));
            if ("coursenew".equals(style)) l.sort((a, b) -> Long.compare(b.l("id"), a.l("id")));
            return page(r, l, r.optUser());
        });
        s.on("college/coursesearch", r -> {
            String q = r.p("search");
            return page(r, Store.filter(r.st.courses.values(), c -> q == null || JobApi.contains(c.s("course_title"), q) || JobApi.contains(c.s("course_describe"), q)), r.optUser());
        });
        s.on("college/coursedetails", r -> {
            Row v = r.optUser(), c = course(r, r.need("id"));
            List<Row> sections = new ArrayList<>();
            for (Row x : c.list("sections")) sections.add(r.st.sectionView(c, x, v, r.base));
            return r.st.courseView(c, v, r.base).set("section", sections).set("listcount", String.valueOf(sections.size()));
        });
        s.on("college/coursesectiondetails", r -> {
            Row v = r.optUser(), c = course(r, r.need("id")), sec = section(c, r.need("section_id"));
            if (!r.st.canOpen(c, v)) throw new ApiError(403, "403102", "购买后才能查看~");
            if (r.p("email") != null) {
                if (!r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "422001", "请输入正确的邮箱");
                r.st.mail(v, r.p("email"), "materials of 《" + c.s("course_title") + "》 " + sec.s("section_title"));
            }
            List<Row> list = new ArrayList<>();
            for (Row x : c.list("sections")) if (Store.eq(x.s("section_style"), sec.s("section_style"))) list.add(r.st.sectionView(c, x, v, r.base));
            return r.st.sectionView(c, sec, v, r.base).set("course_id", String.valueOf(c.l("id")))
                    .set("course_title", c.s("course_title")).set("course_img", r.url(c.s("course_img"))).set("sectionlist", list);
        });
        s.on("college/coursesectionschedule", r -> {
            Row u = r.user(); String sid = r.need("section_id");
            Row c = null;
            for (Row x : r.st.courses.values()) for (Row y : x.list("sections")) if (sid.equals(y.s("section_id"))) c = x;
            if (c == null) throw new ApiError(422, "422001", "小节不存在");
            if (!r.st.canOpen(c, u)) throw new ApiError(403, "403102", "购买后才能查看~");
            int val = (int) Math.max(0, Math.min(100, Store.code(r.need("schedule"), 0)));
            String key = u.l("id") + ":" + sid;
            r.st.progress.put(key, Math.max(val, r.st.progress.getOrDefault(key, 0)));
            return new Row().set("section_id", sid).set("section_schedule", String.valueOf(r.st.progress.get(key)));
        });
        s.on("college/mycourse", r -> {
            Row u = r.user();
            boolean collect = "collect".equals(r.p("style"));
            return page(r, Store.filter(r.st.courses.values(), c -> collect ? Store.has(r.st.courseCollects, "user", u.l("id"), "course", c.l("id"))
                    : r.st.bought(u.l("id"), c.l("id"))), u);
        });
        s.on("college/coursecollectstatus", r -> {
            Row u = r.user(), c = course(r, r.need("id"));
            return JobApi.collect(r, r.st.courseCollects, u, "course", c.l("id"), "course_collect_count");
        });
    }

    static Row course(Req r, String id) {
        Row c = r.st.courses.get(Store.code(id, -1));
        if (c == null) throw new ApiError(422, "422001", "课程不存在");
        return c;
    }
    static Row section(Row c, String id) {
        for (Row x : c.list("sections")) if (id.equals(x.s("section_id"))) return x;
        throw new ApiError(422, "422001", "小节不存在");
    }
    static List<Row> views(Req r, List<Row> l, Row viewer, int max) {
        List<Row> out = new ArrayList<>();
        for (Row c : l) if (out.size() < max) out.add(r.st.courseView(c, viewer, r.base));
        return out;
    }
    static Row page(Req r, List<Row> l, Row viewer) {
        return Store.mapPage(Store.page(l, r.page()), c -> r.st.courseView(c, viewer, r.base)).set("listcount", String.valueOf(l.size()));
    }
}
