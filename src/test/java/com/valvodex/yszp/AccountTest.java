package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valvodex.yszp.beans.LoginBean;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.login.CodeLoginFragment;
import com.valvodex.yszp.pages.login.CountLoginFragment;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.JobseekerMainactivity;
import com.valvodex.yszp.pages.newhandfills.FillinfoSeekerBase;
import com.valvodex.yszp.pages.others.SelectroleActivity;
import com.valvodex.yszp.pages.setting.BinPhoneFragment;
import com.valvodex.yszp.pages.setting.ChangePasswordFragment;
import com.valvodex.yszp.pages.setting.ForgetPasswordFragment;
import com.valvodex.yszp.pages.setting.UpdatePhoneFragment;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.DaoUtil;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs B1–B10: logins, WeChat bind, passwords, bound phone, logout and role switch. */
public class AccountTest extends AppTestBase {

    /** B1: WeChat installed but its sign-in fails: the screen closes its wait dialog and stays, offering the code and password logins. */
    @Test
    public void b1WeixinSignInUnavailableOffersOtherLogins() throws Exception {
        Activity login = weixinLoginScreen();
        click(login, R.id.lin_weixin_login);
        // After the failed sign-in the waiting popup must not be left showing.
        assertFalse(((BaseActivity) login).showWaitingPopuWindow.pwMyPopWindow.isShowing());
        // No screen is started, so the login screen stays.
        assertNull(shadowOf(app).peekNextStartedActivity());
        click(login, R.id.lin_code_login);
        open(CodeLoginFragment.class);
        click(login, R.id.lin_count_login);
        open(CountLoginFragment.class);
    }

    /** B1 (202) → B2: a WeChat account the server doesn't know is asked for a phone; sendmobilecode + weiregister bind it and log in. */
    @Test
    public void b1b2NewWeixinUserBindsPhone() throws Exception {
        Activity login = weixinLoginScreen();
        // The expected values follow from this id: openid "wx-b2", token "token-wx-b2" and
        // weixin_name "name-wx-b2".
        signInWeixin("wx-b2");
        click(login, R.id.lin_weixin_login);
        Activity bind = open(BinPhoneFragment.class);
        assertEquals("wx-b2", bind.getIntent().getStringExtra("openid"));
        assertEquals("token-wx-b2", bind.getIntent().getStringExtra("weixintoken"));

        String phone = "13720000020";
        enterCode(bind, phone);
        click(bind, R.id.tv_confirm);
        open(SelectroleActivity.class);
        // The binding is checked on the server side, not only in the app.
        Map<String, Object> u = backend.userState(phone);
        assertEquals("wx-b2", u.get("unionid"));
        assertEquals("name-wx-b2", u.get("weixin_name"));
        assertEquals(phone, YszpConstant.baseUser.getUser());
    }

    /** B1 (200): WeChat sign-in of an account bound on another phone logs straight in and routes by its identity. */
    @Test
    public void b1WeixinLoginOfBoundUser() throws Exception {
        // The account is created and bound to "wx-b1" on the server before the app signs in, which
        // gives the 200 case.
        String token = serverLogin("13720000010");
        api("auth/weiappend", token, "unionid", "wx-b1", "access_token", "x");
        // Done on the server before the app login; the test then expects the employer screen and
        // identity "2".
        api("recruiters/user", token);
        Activity login = weixinLoginScreen();
        signInWeixin("wx-b1");
        click(login, R.id.lin_weixin_login);
        open(CollegeMainactivity.class);
        assertEquals("2", YszpConstant.USER_SELECT_IDENTITY);
        assertTrue(DaoUtil.getLatestLoginUser().getIslogin());
        assertEquals(YszpConstant.TOKEN_USERTOKEN, DaoUtil.getLatestLoginUser().getToken());
    }

    /** B3: code request starts the countdown; the code logs in, saves the user, token and phone, and routes a new user to the role choice. */
    @Test
    public void b3CodeLogin() throws Exception {
        String phone = "13720000030";
        Activity login = start(CodeLoginFragment.class);
        enterCode(login, phone);
        TextView send = login.findViewById(R.id.tv_sendcode);
        // While the countdown runs, the button text ends with "s后重试" and the button can't be
        // clicked.
        assertTrue(send.getText().toString().endsWith("s后重试"));
        assertFalse(send.isClickable());
        click(login, R.id.tv_login);
        open(SelectroleActivity.class);
        LoginBean saved = DaoUtil.getLatestLoginUser();
        assertEquals(phone, saved.getUser());
        // The saved token keeps the "Bearer " prefix and equals the global token.
        assertTrue(saved.getToken().startsWith("Bearer "));
        assertEquals(saved.getToken(), YszpConstant.TOKEN_USERTOKEN);
        assertEquals(phone, ACache.get(app).getAsString(YszpConstant.CASH_USER_PHONE));
        assertEquals(phone, ((BaseActivity) login).sharedPreferences.getString("phonelastlogin", null));
        assertNotNull(backend.userState(phone));
    }

    /** B3 rules: an empty phone asks for a number and sends nothing; a wrong code is refused by the server and logs nobody in. */
    @Test
    public void b3CodeLoginRejectsEmptyPhoneAndWrongCode() throws Exception {
        String phone = "13720000031";
        Activity login = start(CodeLoginFragment.class);
        // Pressed before any phone number is entered.
        click(login, R.id.tv_sendcode);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        enterCode(login, phone);
        // A code that is sure to differ from the real one: "2222" when the real code is "1111",
        // otherwise "1111".
        String code = backend.lastSmsCode(phone);
        ((EditText) login.findViewById(R.id.edt_code)).setText(code.equals("1111") ? "2222" : "1111");
        click(login, R.id.tv_login);
        // The refusal comes from the server asynchronously, so it is awaited. The local form
        // checks below are asserted at once.
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login saves no user and starts no screen.
        assertNull(DaoUtil.getLatestLoginUser());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** B4: password login from the code login's link; a seeded recruiter lands on the employer main screen. */
    @Test
    public void b4PasswordLogin() throws Exception {
        passwordLogin(passwordLoginScreen(), "13800000003", "yszp123456");
        open(CollegeMainactivity.class);
        assertEquals("13800000003", DaoUtil.getLatestLoginUser().getUser());
    }

    /** B5: forgot password (link on the password login): SMS code + new password; the new password (15 characters of the 6–18 allowed) then logs in. */
    @Test
    public void b5ForgetPasswordThenLogin() throws Exception {
        String phone = "13720000050";
        // The phone is logged in on the server first, so the reset targets an existing account.
        serverLogin(phone);
        Activity login = passwordLoginScreen();
        click(login, R.id.tv_forgetmima);
        Activity forget = open(ForgetPasswordFragment.class);
        enterCode(forget, phone);
        ((EditText) forget.findViewById(R.id.edt_input_newpassword)).setText("newpassword5555");
        click(forget, R.id.tv_login);
        waitFor("the change", () -> forget.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // "newpassword5555" has 15 characters, inside the allowed 6 to 18.
        passwordLogin(login, phone, "newpassword5555");
        // The account has no role yet, so login leads to the role choice.
        open(SelectroleActivity.class);
        assertEquals(phone, DaoUtil.getLatestLoginUser().getUser());
    }

    /** B4/B5 rules: a wrong password is refused by the server; the reset form wants a 4-digit code and a 6–18 character password. */
    @Test
    public void passwordRules() throws Exception {
        String phone = "13720000051";
        serverLogin(phone);
        Activity login = passwordLoginScreen();
        passwordLogin(login, phone, "wrongpass");
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DaoUtil.getLatestLoginUser());

        click(login, R.id.tv_forgetmima);
        Activity forget = open(ForgetPasswordFragment.class);
        ((EditText) forget.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) forget.findViewById(R.id.edt_code)).setText("12345");
        // The code has five digits, so the form refuses it before sending any request.
        click(forget, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.edt_code)).setText("1234");
        ((EditText) forget.findViewById(R.id.edt_input_newpassword)).setText("short");
        // "short" has 5 characters, one below the minimum of 6.
        click(forget, R.id.tv_login);
        assertEquals("密码需为6-18位", ShadowToast.getTextOfLatestToast());
        // The form stays open after both refusals.
        assertFalse(forget.isFinishing());
    }

    /** B6: change password from Settings; before a code was sent it is refused; afterwards the new password logs in on the server. */
    @Test
    public void b6ChangePassword() throws Exception {
        String phone = "13720000060";
        Activity settings = newRecruiterSettings(phone);
        click(settings, R.id.lin_changepasswd);
        Activity change = open(ChangePasswordFragment.class);
        // The four digits in the middle are masked: 13720000060 is shown as 137****0060.
        assertEquals("137****0060", ((TextView) change.findViewById(R.id.edt_phone)).getText().toString());
        ((EditText) change.findViewById(R.id.edt_input_newpassword)).setText("changed66");
        ((EditText) change.findViewById(R.id.edt_code)).setText("1234");
        // "1234" is refused because no code has been sent yet.
        click(change, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.edt_code)).setText(sendCode(change, phone));
        // The code is now one that sendCode actually requested.
        click(change, R.id.tv_login);
        waitFor("the change", () -> change.isFinishing());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The new password is checked directly against the server's login endpoint.
        assertNotNull(api("auth/login", null, "username", phone, "password", "changed66").get("access_token"));
    }

    /** B7: change the bound phone from Settings; the account moves to the new number and Settings shows it. */
    @Test
    public void b7ChangeBoundPhone() throws Exception {
        String phone = "13720000070", next = "13720000071";
        Activity settings = newRecruiterSettings(phone);
        // The id is kept to prove that the same account moves to the new number.
        Object id = backend.userState(phone).get("id");
        click(settings, R.id.lin_changbingpone);
        Activity update = open(UpdatePhoneFragment.class);
        assertTrue(((TextView) update.findViewById(R.id.tv_showcurent)).getText().toString().contains("137****0070"));
        enterCode(update, next);
        click(update, R.id.tv_confirm);
        waitFor("the change", () -> update.isFinishing());
        // The same user id is now found under the new number, and the old number no longer exists.
        assertEquals(id, backend.userState(next).get("id"));
        assertNull(backend.userState(phone));
        assertEquals(next, ACache.get(app).getAsString(YszpConstant.CASH_USER_PHONE));
        waitFor("Settings to show it", () -> text(settings, R.id.tv_changebingphone).equals("137****0071"));
    }

    /** B8: bind WeChat in Settings through the sign-in (weiappend), then unbind it after the confirmation (weiremove). */
    @Test
    public void b8BindAndUnbindWeixin() throws Exception {
        String phone = "13720000080";
        Activity settings = newRecruiterSettings(phone);
        assertEquals("绑定微信", text(settings, R.id.tv_bingweixin));
        click(settings, R.id.lin_bingweixin);
        // Without signInWeixin, tapping bind fails with the permission toast.
        waitFor("the refusal", () -> "获取微信权限失败".equals(ShadowToast.getTextOfLatestToast()));

        signInWeixin("wx-b8");
        click(settings, R.id.lin_bingweixin);
        waitFor("the binding", () -> text(settings, R.id.tv_bingweixin).equals("解绑微信"));
        assertEquals("name-wx-b8", text(settings, R.id.tv_showweiname));
        assertEquals("wx-b8", backend.userState(phone).get("unionid"));

        click(settings, R.id.lin_bingweixin);
        // Unbinding happens only after the confirmation popup.
        confirmPopup();
        waitFor("the unbinding", () -> text(settings, R.id.tv_bingweixin).equals("绑定微信"));
        assertEquals("未绑定", text(settings, R.id.tv_showweiname));
        assertNull(backend.userState(phone).get("unionid"));
    }

    /** B9: log out in Settings: the login screen opens, the main screen closes, the saved user is logged out and the caches cleared. */
    @Test
    public void b9Logout() throws Exception {
        String phone = "13720000090";
        Activity main = newRecruiterMain(phone);
        Activity settings = openSettings(main);
        click(settings, R.id.tv_out);
        confirmPopup();
        Activity login = open(CodeLoginFragment.class);
        assertEquals("1", login.getIntent().getStringExtra("hideback"));
        waitFor("the logout", () -> DaoUtil.getLatestLoginUser() == null);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // The row is loaded by phone, its key: the LoginBean stays in the database, only logged
        // out with no token.
        LoginBean saved = app.getDaoSession().getLoginBeanDao().load(phone);
        assertFalse(saved.getIslogin());
        assertNull(saved.getToken());
        assertNull(YszpConstant.baseUser);
        assertNull(YszpConstant.TOKEN_USERTOKEN);
        assertNull(ACache.get(app).getAsString(YszpConstant.IDENTITY_KEY));
        assertNull(ACache.get(app).getAsString(YszpConstant.CASH_USER_PHONE));
    }

    /** B10: a seeker with a complete resume switches to employer from the Me tab and back again. */
    @Test
    public void b10SwitchRole() throws Exception {
        // A seeded seeker account that already has a complete resume.
        passwordLogin(passwordLoginScreen(), "13900000002", "yszp123456");
        Activity seeker = open(JobseekerMainactivity.class);
        click(seeker, R.id.rel_me);
        click(seeker, R.id.tv_select_college);
        Activity college = open(CollegeMainactivity.class);
        // The employer screen opens on page 3; 0 would mean the extra is missing.
        assertEquals(3, college.getIntent().getIntExtra("qiehuanpage", 0));
        assertTrue(seeker.isFinishing());
        // The identity cache holds "2" for employer and "1" for seeker.
        assertEquals("2", ACache.get(app).getAsString(YszpConstant.IDENTITY_KEY));
        click(college, R.id.tv_find_job);
        open(JobseekerMainactivity.class);
        assertTrue(college.isFinishing());
        assertEquals("1", ACache.get(app).getAsString(YszpConstant.IDENTITY_KEY));
    }

    /** B10 rule: an employer without a complete resume who asks to find a job is sent to the resume wizard. */
    @Test
    public void b10IncompleteResumeGoesToWizard() throws Exception {
        Activity main = newRecruiterMain("13720000100");
        click(main, R.id.rel_me);
        click(main, R.id.tv_find_job);
        open(FillinfoSeekerBase.class);
        // The employer screen stays open, unlike in a real role switch.
        assertFalse(main.isFinishing());
    }

    // ---- helpers ----

    private Activity passwordLoginScreen() throws Exception {
        // The password login is reached through the code login's link.
        Activity code = start(CodeLoginFragment.class);
        click(code, R.id.tv_count_login);
        return open(CountLoginFragment.class);
    }

    private static void passwordLogin(Activity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        click(login, R.id.tv_login);
    }

    /** A new user logs in by SMS code and takes the employer role. */
    private Activity newRecruiterMain(String phone) throws Exception {
        // A new user logs in by SMS code and then takes the employer role.
        return takeEmployerRole(startAndLogin(phone));
    }

    /** ... and opens Settings from the Me tab. */
    private Activity newRecruiterSettings(String phone) throws Exception {
        return openSettings(newRecruiterMain(phone));
    }
}
