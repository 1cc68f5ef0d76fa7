// Stand-in for the app's own server (yszp backend): orders, payment parameters, VIP and packages, earnings and withdrawals.
package yszpbackend;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import yszpbackend.BackendServer.ApiError;
import yszpbackend.BackendServer.Body;
import yszpbackend.BackendServer.Req;

class PayApi {
    static void register(BackendServer s) {
        s.on("pay/order", r -> {
            Row o = r.st.newOrder(r.user(), r.need("style"), r.need("id"));
            return new Row().copy(o, "orderid", "ordername", "orderprice");
        });
        s.on("pay/pay", r -> {
            Row u = r.user(), o = r.st.orders.get(r.need("orderid"));
            if (o == null || o.l("user") != u.l("id")) throw new ApiError(422, "422100", "订单不存在");
            if (o.b("paid")) throw new ApiError(422, "422100", "订单已支付");
            invite(r, u, o);
            if (r.p("email") != null) o.set("email", r.p("email"));
            return payParams(r, o, r.need("type"));
        });
        s.on("myvip", r -> {
            Row u = r.user(); long left = Math.max(0, u.l("vip_until") - Store.now());
            Row serve = r.st.vipServe();
            return new Row().set("vip_status", u.l("vip_until") > 0 ? 1 : 0).set("vip_time", left / 1000)
                    .set("vip_datatime", u.l("vip_until") > 0 ? Store.date(u.l("vip_until"), "yyyy-MM-dd") : null)
                    .set("serve1", u.i("serve1")).set("serve2", u.i("serve2")).set("serve3", u.i("serve3")).set("serve4", u.i("serve4"))
                    .set("invitecode", u.s("invitecode"))
                    .set("serve", new Row().set("id", serve.s("id")).set("title", serve.s("title") + " " + Store.money(serve.d("price")) + "元").set("price", serve.s("price")));
        });
        s.on("recruiters/servelist", r -> {
            Row u = r.user(); String style = r.need("style");
            List<Row> l = new ArrayList<>();
            for (Row x : r.st.seed.list("serves")) if (style.equals(x.s("style")))
                l.add(new Row().copy(x, "id", "num", "price", "unit_price", "save", "title").set("selected", l.isEmpty() ? 1 : 0));
            return new Row().set("data", l).set("serve_num", u.i("serve" + style));
        });

        s.on("api/pay", r -> {
            Row u = r.user();
            boolean vip = "3".equals(r.p("type"));
            Row o = r.st.newOrder(u, vip ? "yszp_serve" : "yszp_course", vip ? r.st.vipServe().s("id") : r.need("detailsid"));
            invite(r, u, o);
            if (r.p("email") != null) o.set("email", r.p("email"));
            Row p = payParams(r, o, "alipay".equals(r.p("style")) ? "alipay" : "wechat");
            if ("alipay".equals(r.p("style"))) return new Body(p.s("auth").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            return new Body(p.set("status", 1).set("msg", "success"));
        });
        s.on("api/setposition", r -> {
            Row u = r.user();
            boolean complete = Store.schoolComplete(r.st.schools.get(u.l("id"))), ok = complete && (r.st.vip(u.l("id")) || u.i("serve4") > 0);
            String msg = ok ? "可以发布职位" : !complete ? "请先完善园所信息" : "职位发布次数已用完，请开通VIP";
            return new Body(new Row().set("status", 1).set("style", ok ? 1 : 0).set("msg", msg));
        });
        s.on("api/vipshareimages", r -> {
            Row u = r.user();
            String name = "invite-" + u.s("invitecode") + ".png";
            r.st.files.put(name, Store.png("邀请码 " + u.s("invitecode"), 540, 960));
            return new Body(new Row().set("status", 1).set("msg", "success").set("data", r.base + "files/" + name));
        });
        s.on("api/ranking", r -> {
            Row u = r.user();
            int page = (int) Math.max(1, Store.code(r.p("rankinglist"), 1));
            List<Row> earn = JobApi.newest(Store.filter(r.st.earnings, e -> e.l("user") == u.l("id")), "time"), take = new ArrayList<>();
            double today = 0;
            for (Row e : earn) if (Store.date(e.l("time"), "yyyyMMdd").equals(Store.date(Store.now(), "yyyyMMdd"))) today += e.d("money");
            for (Row w : JobApi.newest(Store.filter(r.st.withdrawals, w -> w.l("user") == u.l("id")), "time")) take.add(w);
            return new Body(new Row().set("status", 1).set("msg", "success").set("data", new Row().set("newmoney", Store.money(u.d("balance")))
                    .set("todayMoney", Store.money(today)).set("rankinglist", list(r, earn, page)).set("takelist", list(r, take, page))));
        });
        s.on("api/ransfer", r -> {
            Row u = r.user();
            double m;
            try { m = Double.parseDouble(r.need("money")); } catch (NumberFormatException e) { return new Body(new Row().set("status", 0).set("msg", "请输入正确的金额")); }
            String err = u.s("unionid") == null ? "微信号未绑定" : m < r.st.seed.d("withdraw_min") ? "提现金额不能少于" + r.st.seed.s("withdraw_min") + "元"
                    : m > u.d("balance") + 1e-9 ? "可提现余额不足" : null;
            if (err != null) return new Body(new Row().set("status", 0).set("msg", err));
            u.set("balance", u.d("balance") - m);
            r.st.withdrawals.add(new Row().set("id", String.valueOf(r.st.id())).set("user", u.l("id")).set("money", Store.money(m)).set("time", Store.now())
                    .set("name", "提现到微信").set("title", u.s("weixin_name")).set("status", "1").set("type", r.p("type")));
            return new Body(new Row().set("status", 1).set("msg", "提现申请已提交").set("data", Store.money(u.d("balance"))));
        });
    }

    static void invite(Req r, Row u, Row o) {
        String code = r.p("invitecode");
        if (code == null) return;
        Row inviter = r.st.userBy("invitecode", code);
        if (inviter == null || inviter == u) throw new ApiError(422, "422100", "邀请码无效");
        o.set("invitecode", code);
    }

    /** Earning / withdrawal records as the list rows of the earnings pages. */
    static Row list(Req r, List<Row> all, int page) {
        Row p = Store.mapPage(Store.page(all, page), x -> new Row().copy(x, "id", "name", "title", "money", "status", "type").set("logo_src", r.url(x.s("logo_src")))
                .set("datatime", Store.time(x.l("time"))).set("salary", x.s("money")));
        return new Row().set("data", p.get("data")).set("total", String.valueOf(all.size()));
    }

    static Row payParams(Req r, Row o, String type) {
        Row pay = r.st.seed.row("pay");
        String nonce = Store.sha(o.s("orderid") + Store.now()).substring(0, 32), ts = String.valueOf(Store.now() / 1000);
        o.set("paytype", type);
        if ("wechat".equals(type)) {
            Map<String, String> m = new TreeMap<>();
            // The prepay id is made here from a hash of the order id. In WeChat Pay app payments,
            // the prepay id is returned by WeChat's unified-order API.
            m.put("appid", pay.s("wechat_appid")); m.put("partnerid", pay.s("wechat_partnerid")); m.put("prepayid", "wx" + Store.sha(o.s("orderid")).substring(0, 30));
            m.put("noncestr", nonce); m.put("timestamp", ts); m.put("package", "Sign=WXPay");
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> e : m.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
            String sign = Store.hex("MD5", b.append("key=").append(pay.s("secret")).toString()).toUpperCase();
            o.set("prepayid", m.get("prepayid"));
            return new Row().set("appid", m.get("appid")).set("partnerid", m.get("partnerid")).set("prepayid", m.get("prepayid")).set("noncestr", nonce)
                    .set("timestamp", ts).set("packagename", "Sign=WXPay").set("sign", sign).set("orderid", o.s("orderid"));
        }
        if ("alipay".equals(type)) {
            String biz = "{\"out_trade_no\":\"" + o.s("orderid") + "\",\"total_amount\":\"" + o.s("orderprice") + "\",\"subject\":\"" + o.s("ordername") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String content = "app_id=" + pay.s("alipay_appid") + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Store.time(Store.now()) + "&version=1.0";
            // The sign is Base64 of a SHA-256 hex digest of the content plus the secret. With
            // sign_type RSA2, Alipay expects an SHA256withRSA signature made with the merchant's
            // private key.
            String sign = Base64.getEncoder().encodeToString(Store.sha(content + pay.s("secret")).getBytes());
            try { return new Row().set("auth", content.replace(biz, URLEncoder.encode(biz, "UTF-8")) + "&sign=" + URLEncoder.encode(sign, "UTF-8")).set("orderid", o.s("orderid")); }
            catch (Exception e) { throw new IllegalStateException(e); }
        }
        throw new ApiError(422, "422100", "不支持的支付方式");
    }
}
