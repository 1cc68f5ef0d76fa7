package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valvodex.yszp.pages.login.CodeLoginFragment;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.pages.others.SelectroleActivity;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    /** A1: with no saved user the launcher opens the SMS-code login (WeChat is not installed here). */
    @Test
    public void withoutSavedUserOpensCodeLogin() throws Exception {
        FirstActivity first = launch(FirstActivity.class, new Intent());
        startRequestedServices();
        Activity next = follow(first);
        assertTrue(next instanceof ExpandActivity);
        assertEquals(CodeLoginFragment.class.getName(), next.getIntent().getStringExtra("showpage"));
    }

    /** A1: a new user, once logged in, has no role yet and is asked to choose one. */
    @Test
    public void newUserIsAskedForRole() throws Exception {
        assertTrue(startAndLogin("13700000001") instanceof SelectroleActivity);
    }
}
