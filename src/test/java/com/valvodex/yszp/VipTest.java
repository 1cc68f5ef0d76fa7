/*
 * Drives the employer's VIP screens through the app's own activities and checks each screen's text
 * against the server's user and order state, read through backend.userState and order. Helpers
 * chain the navigation: vipCentre opens the centre from the Me tab, invitePage continues from it,
 * myEarnings continues from the invite page, and vipPay picks up the pay page the centre has just
 * opened. Each helper waits until server data has filled a view. Each order in these tests becomes
 * paid through backend.markOrderPaid. The static AuthTask.testResult and UMShareAPI.grantedInfo
 * that tests set are cleared in finally blocks, so later tests start without them.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.AuthTask;
import com.umeng.socialize.UMShareAPI;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.pays.PayFragment;
import com.valvodex.yszp.pages.share.JobDetailImageFragment;
import com.valvodex.yszp.pages.vip.EarningwallActivity;
import com.valvodex.yszp.pages.vip.EmpVipActivity;
import com.valvodex.yszp.pages.vip.InviteFriendActivity;
import com.valvodex.yszp.pages.vip.MyearnActivity;
import com.valvodex.yszp.pages.vip.ServerAddsDetailFragment;
import com.valvodex.yszp.pages.vip.TixianActivity;
import com.valvodex.yszp.pages.vip.VipPayActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs I1–I7 (employer side): VIP centre, buying VIP, packages, invites, earnings, withdrawal, leaderboard. */
public class VipTest extends EmployerBase {

    /** I1: the VIP centre of a VIP employer shows the expiry and the four package counts the server holds. */
    @Test
    public void i1VipCentreShowsExpiryAndCounts() throws Exception {
        Activity vip = vipCentre(seededRecruiter("13800000001"));
        // The user is read after the centre has loaded, so the expected expiry and counts are the
        // values the screen was built from.
        Map<String, Object> u = backend.userState("13800000001");
        assertEquals("会员到期时间：" + day(u), text(vip, R.id.tv_showisvip));
        // The server's counts and the view texts are compared as list strings, so a numeric count
        // and its shown text match without a type conversion. The order maps serve4 to posted
        // jobs, serve1 to resumes, serve2 to invites and serve3 to mailings.
        assertEquals(List.of(u.get("serve4"), u.get("serve1"), u.get("serve2"), u.get("serve3")).toString(),
                List.of(text(vip, R.id.tv_post_job), text(vip, R.id.tv_resum_num), text(vip, R.id.tv_invite_num), text(vip, R.id.tv_mailing_num)).toString());
        // A VIP employer gets both invite rows.
        assertTrue(shown(vip, R.id.rel_invite_friend) && shown(vip, R.id.rel_invite_friend2));
        // None of the buy-VIP footers or the VIP tip is shown to a VIP employer.
        assertFalse(shown(vip, R.id.rel_bottom_nopay) || shown(vip, R.id.lin_bottom_haspayed2) || shown(vip, R.id.tv_viptipshint));
    }

    /** I2: a new employer opens VIP with a friend's invite code and WeChat; once the order is paid the VIP centre shows the year of VIP. */
    @Test
    public void i2BuysVipWithInviteCode() throws Exception {
        serverLogin("13790000002");
        // The friend's code is taken from the server, so the test does not depend on how codes are
        // generated.
        String code = (String) backend.userState("13790000002").get("invitecode");
        Activity main = recruiter("13790000001", "I二幼儿园");
        Activity vip = vipCentre(main);
        assertEquals("您还不是vip会员", text(vip, R.id.tv_showisvip));
        assertEquals("招聘VIP会员（一年） 1998.00元", text(vip, R.id.tv_pricetitle));
        click(vip, R.id.rel_bottom_nopay);
        Activity pay = vipPay();
        assertTrue(shown(pay, R.id.edit_input_invite_code));
        ((EditText) pay.findViewById(R.id.edit_input_invite_code)).setText(code);
        click(pay, R.id.tv_btn_post);
        // Waiting on the server's order, not on a screen, confirms that the WeChat pay request
        // reached the backend.
        waitFor("the WeChat pay request", () -> "wechat".equals(order("13790000001").get("paytype")));
        assertEquals(code, order("13790000001").get("invitecode"));
        // Sending the pay request alone does not make the employer VIP.
        assertEquals(false, backend.userState("13790000001").get("vip"));

        assertTrue(backend.markOrderPaid((String) order("13790000001").get("orderid")));
        // The centre is reopened from main, so it reloads the state after the order has been paid.
        Activity again = vipCentre(main);
        assertEquals("会员到期时间：" + day(backend.userState("13790000001")), text(again, R.id.tv_showisvip));
        assertEquals("203", text(again, R.id.tv_resum_num));
        assertEquals("53", text(again, R.id.tv_post_job));
    }

    /** I2 rules: Alipay cancelled; Alipay's "paid" with no paid order leaves VIP off; an unknown invite code is refused. */
    @Test
    public void i2PaymentAnswersAndBadInviteCode() throws Exception {
        Activity vip = vipCentre(recruiter("13790000003", null));
        // This employer is not VIP, so the buy footer is present.
        click(vip, R.id.rel_bottom_nopay);
        Activity pay = vipPay();
        // With Alipay chosen and no testResult set, the first tap comes back as cancelled.
        click(pay, R.id.rel_selezhifubao);
        click(pay, R.id.tv_btn_post);
        waitToast("取消支付");
        // The "9000" status makes the app report success. The backend still has no paid order, so
        // the VIP check below shows the client's word alone changes nothing.
        AuthTask.testResult = Collections.singletonMap("resultStatus", "9000");
        try {
            click(pay, R.id.tv_btn_post);
            waitToast("恭喜您成为VIP会员");
        } finally {
            // The result is static, so it is reset even if the wait fails; otherwise it would leak
            // into other tests.
            AuthTask.testResult = null;
        }
        waitFor("the pay page to close", pay::isFinishing);
        assertEquals(false, backend.userState("13790000003").get("vip"));
        // The centre that was already open still shows non-VIP after the pay page closes.
        assertEquals("您还不是vip会员", text(vip, R.id.tv_showisvip));

        click(vip, R.id.rel_bottom_nopay);
        Activity pay2 = vipPay();
        ((EditText) pay2.findViewById(R.id.edit_input_invite_code)).setText("999999");
        click(pay2, R.id.tv_btn_post);
        waitToast("邀请码无效");
    }

    /** I3: the resume package page shows the packages and what is left; a bought package (Alipay, order paid) adds to it. */
    @Test
    public void i3BuysResumePackage() throws Exception {
        Activity main = recruiter("13790000010", null);
        click(main, R.id.rel_me);
        click(main, R.id.lin_resume_meal);
        Activity page = open(ServerAddsDetailFragment.class);
        RecyclerView rows = page.findViewById(R.id.recy_data);
        // Three rows are expected. Row 1 is the 50-resume package used below.
        waitFor("the packages", () -> rows.getChildCount() == 3);
        // The new employer starts with 3 resumes.
        assertEquals("剩余3份", text(page, R.id.tv_remains));
        assertEquals("[简历50份, 单价4.00元/份, 200.00元, 省50元]", texts(rows.getChildAt(1)).toString());
        click(rows.getChildAt(1).findViewById(R.id.rel_root));
        click(page, R.id.tv_goumai);
        Activity pay = open(PayFragment.class);
        // The pay page is opened as a service-package payment, not as VIP.
        assertEquals("yszp_serve", pay.getIntent().getStringExtra("paytype"));
        waitFor("the order", () -> text(pay, R.id.tv_money).equals("￥200.00"));
        assertEquals("简历50份", text(pay, R.id.tv_title));
        click(pay, R.id.rel_selezhifubao);
        AuthTask.lastAuthInfo = null;
        AuthTask.testResult = Collections.singletonMap("resultStatus", "9000");
        try {
            click(pay, R.id.tv_btn_post);
            // The app has passed its order to Alipay once lastAuthInfo is set; it was cleared
            // first, so a value from an earlier test can't satisfy the wait.
            waitFor("Alipay", () -> AuthTask.lastAuthInfo != null);
        } finally {
            AuthTask.testResult = null;
        }
        assertTrue(backend.markOrderPaid((String) order("13790000010").get("orderid")));
        // 3 left plus 50 bought gives 53. The open package page refreshes by itself.
        waitFor("the new count", () -> text(page, R.id.tv_remains).equals("剩余53份"));
        assertTrue(pay.isFinishing());
        // The resume count is stored as serve1, the same field i1 shows in tv_resum_num.
        assertEquals(53, backend.userState("13790000010").get("serve1"));
    }

    /** I4: the invite page loads the invite H5 page; "share to earn" makes the server's poster, shared through the share stand-in. */
    @Test
    public void i4InvitePageAndPoster() throws Exception {
        Activity invite = invitePage(seededRecruiter("13800000003"));
        // The H5 page is keyed by the seeded employer's invite code.
        assertEquals(YszpConstant.SHARE_URL_HEAD + "type=7&invitecode=123456", shadowOf((WebView) invite.findViewById(R.id.web_web)).getLastLoadedUrl());
        click(invite, R.id.lin_sharemoney);
        Activity poster = open(JobDetailImageFragment.class);
        // The poster file name carries the employer's own invite code.
        assertTrue(poster.getIntent().getStringExtra("urlshare").endsWith("/files/invite-" + backend.userState("13800000003").get("invitecode") + ".png"));
        waitFor("the poster", () -> ((ImageView) poster.findViewById(R.id.img_genearate)).getDrawable() != null);
        click(poster, R.id.lin_share_wachat_friend);
        // Without WeChat installed the share stops at a toast; wechatCanShare then lets the second
        // tap through.
        waitToast("请先安装微信");
        wechatCanShare();
        click(poster, R.id.lin_share_wachat_friend);
        waitToast("分享成功");
    }

    /** I5: a friend's paid VIP order with the employer's invite code shows as income (the server's commission) in My earnings. */
    @Test
    public void i5MyEarnings() throws Exception {
        Activity main = recruiter("13790000020", null);
        // The buyer pays with this employer's code before any screen opens, so the earnings page
        // loads with the income already there.
        earning("13790000020", "13790000021", "I五幼儿园");
        Activity earn = myEarnings(invitePage(main));
        assertEquals("399.60元", text(earn, R.id.tv_earn_money));
        assertEquals("399.60元", text(earn, R.id.tv_earn_todaymoney));
        waitFor("the income list", () -> texts(earn.findViewById(R.id.viewpager)).containsAll(List.of("I五幼儿园", "399.60", "暂无提现记录")));
    }

    /** I6: withdrawing asks to bind WeChat first (sign-in stand-in); once bound the server pays out and the record shows. */
    @Test
    public void i6WithdrawBindsWeChatFirst() throws Exception {
        Activity main = recruiter("13790000030", null);
        // A null school skips creating the buyer's kindergarten; the withdrawal flow doesn't need
        // a name in the income list.
        earning("13790000030", "13790000031", null);
        Activity invite = invitePage(main);
        Activity earn = myEarnings(invite);
        click(earn, R.id.tv_tixian);
        Activity tixian = open(TixianActivity.class);
        assertEquals("¥399.6元", text(tixian, R.id.tv_price));
        ((EditText) tixian.findViewById(R.id.edit_input_money)).setText("150");
        click(tixian, R.id.tv_btn_post);
        // The first tap fails because WeChat is not installed for sign-in.
        waitToast("未安装微信");
        signInWeixin("union-i6");
        try {
            // With a WeChat sign-in available, this tap only binds the account. The balance check
            // below shows that nothing was withdrawn yet.
            click(tixian, R.id.tv_btn_post);
            waitToast("绑定成功");
        } finally {
            UMShareAPI.grantedInfo = null;
        }
        assertEquals("union-i6", backend.userState("13790000030").get("unionid"));
        assertEquals(399.6, (Double) backend.userState("13790000030").get("balance"), 1e-9);
        // Now bound, the same button withdraws the 150 typed earlier: 399.6 − 150 = 249.6.
        click(tixian, R.id.tv_btn_post);
        waitToast("提现申请已提交");
        assertEquals(249.6, (Double) backend.userState("13790000030").get("balance"), 1e-9);
        tixian.finish();
        // Both pages are finished, so myEarnings opens a fresh earnings page that reloads the
        // balance and records.
        earn.finish();
        Activity after = myEarnings(invite);
        assertEquals("249.60元", text(after, R.id.tv_earn_money));
        waitFor("the withdrawal", () -> texts(after.findViewById(R.id.viewpager)).contains("150.00"));
    }

    /** I5/I6 rules: no income yet shows the empty lists; the amount must be at least 100 and within the balance; the field takes whole yuan only. */
    @Test
    public void i6WithdrawAmountRules() throws Exception {
        Activity earn = myEarnings(invitePage(recruiter("13790000040", null)));
        assertEquals("0.00元", text(earn, R.id.tv_earn_money));
        waitFor("the empty lists", () -> texts(earn.findViewById(R.id.viewpager)).containsAll(List.of("暂无收益记录，快去邀请好友吧！", "暂无提现记录")));
        click(earn, R.id.tv_tixian);
        Activity tixian = open(TixianActivity.class);
        EditText amount = tixian.findViewById(R.id.edit_input_money);
        // With a zero balance, 50 fails the minimum first, 100 passes it but exceeds the balance,
        // and an empty field asks for an amount. The button stays disabled in each case.
        String[][] cases = {{"50", "金额小于100,无法提现"}, {"100", "金额不能超过余额"}, {"", "请输入金额"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            assertEquals(c[1], text(tixian, R.id.tv_txt));
            assertFalse(tixian.findViewById(R.id.tv_btn_post).isEnabled());
        }
        // Typing goes through key events, so the field's input filter applies. The period is
        // dropped, giving 1505.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("1505", amount.getText().toString());
        // 1505 still exceeds the zero balance.
        assertEquals("金额不能超过余额", text(tixian, R.id.tv_txt));
    }

    /** I7: the invite page's leaderboard opens the earnings wall H5 page. */
    @Test
    public void i7Leaderboard() throws Exception {
        Activity invite = invitePage(seededRecruiter("13800000002"));
        click(invite, R.id.lin_showrubang);
        Activity wall = open(EarningwallActivity.class);
        assertEquals("收入排行榜", text(wall, R.id.tv_mid_title));
        // The wall page is the share base URL with type 9 and no user parameter.
        assertEquals(YszpConstant.SHARE_URL_HEAD + "type=9", shadowOf((WebView) wall.findViewById(R.id.web_web)).getLastLoadedUrl());
    }

    // ---- helpers ----

    /** Me tab → VIP centre, loaded. */
    private Activity vipCentre(Activity main) throws Exception {
        click(main, R.id.rel_me);
        click(main, R.id.lin_vip);
        Activity vip = open(EmpVipActivity.class);
        // The status text is empty until the server answers, so its being non-empty marks a loaded
        // centre.
        waitFor("the VIP status", () -> text(vip, R.id.tv_showisvip).length() > 0);
        return vip;
    }

    /** The VIP pay page the VIP centre opened, with the server's order. */
    private Activity vipPay() throws Exception {
        Activity pay = open(VipPayActivity.class);
        // The price text appears only after the order has arrived from the server.
        waitFor("the order", () -> text(pay, R.id.tv_price).equals("¥1998.00"));
        assertEquals("招聘VIP会员（一年）", text(pay, R.id.tv_title));
        return pay;
    }

    private Activity invitePage(Activity main) throws Exception {
        // The second invite row is the one used here; i1 checks that both rows are shown.
        click(vipCentre(main), R.id.rel_invite_friend2);
        return open(InviteFriendActivity.class);
    }

    /** Invite page → My earnings, loaded. */
    private Activity myEarnings(Activity invite) throws Exception {
        click(invite, R.id.lin_myearn);
        Activity earn = open(MyearnActivity.class);
        // The money text is filled from the server's answer, so it serves as the load signal.
        waitFor("the earnings", () -> text(earn, R.id.tv_earn_money).length() > 0);
        return earn;
    }

    /** Another employer (its own device) buys VIP with the invite code of {@code inviter}; the test pays the order. */
    private static void earning(String inviter, String buyer, String school) throws Exception {
        // The buyer works through direct API calls with its own token, not through the app, so the
        // app's logged-in user is unchanged.
        String token = serverLogin(buyer);
        if (school != null) school(token, buyer, school);
        // The order has to come first, because the pay call needs its orderid.
        String oid = (String) api("pay/order", token, "style", "yszp_serve", "id", "1").get("orderid");
        api("pay/pay", token, "type", "wechat", "orderid", oid, "invitecode", (String) backend.userState(inviter).get("invitecode"));
        assertTrue(backend.markOrderPaid(oid));
    }

    private static String day(Map<String, Object> user) {
        // vip_until is read as epoch milliseconds through Number, so an Integer or a Long value
        // both work. The day is formatted in the default time zone, as the app's text is expected
        // to show it.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) user.get("vip_until")).longValue()));
    }
}
