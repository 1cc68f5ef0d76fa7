package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valvodex.yszp.pages.login.CodeLoginFragment;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.pages.mains.JobseekerMainactivity;
import com.valvodex.yszp.util.DaoUtil;

import org.junit.After;
import org.junit.Test;

/** The session every logged-in job rests on (A1, B3): a token the server renews is kept; an expired one leads back to login. */
public class SessionTest extends AppTestBase {

    @After
    public void normalTokens() {
        backend.setTokenLifetime(7 * 86400, 86400);
    }

    @Test
    public void renewedTokenIsSavedAndExpiredTokenLeadsToLogin() throws Exception {
        assertTrue(startAndLogin("13900000002") instanceof JobseekerMainactivity);
        String first = DaoUtil.getLatestLoginUser().getToken();

        backend.setTokenLifetime(7 * 86400, 0); // every answer now renews the token
        Thread.sleep(1100); // token_time counts seconds
        assertTrue(relaunch(new Intent()) instanceof JobseekerMainactivity);
        String renewed = DaoUtil.getLatestLoginUser().getToken();
        assertNotEquals(first, renewed);
        assertTrue(renewed.startsWith("Bearer "));

        backend.expireTokens("13900000002");
        Activity login = relaunch(new Intent());
        assertEquals(CodeLoginFragment.class.getName(), login.getIntent().getStringExtra("showpage"));
        assertNull(com.valvodex.yszp.enumartion.YszpConstant.TOKEN_USERTOKEN);
    }

    /** B3 rule: when the identity request after the login is refused, the app asks for the login again. */
    @Test
    public void refusedIdentityLeadsBackToLogin() throws Exception {
        backend.setTokenLifetime(0, 86400); // the new token is out of date when the identity request comes
        Activity login = follow(launch(FirstActivity.class, new Intent()));
        enterCode(login, "13900000003");
        click(login, R.id.tv_login);
        settle();
        assertEquals(CodeLoginFragment.class.getName(), await(login).getIntent().getStringExtra("showpage"));
    }
}
