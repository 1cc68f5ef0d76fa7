/*
 * Calls PhoneUtil.tel twice on a bare Robolectric Activity, first without and then with CALL_PHONE
 * granted. It checks the intents and permission requests that the Activity's shadow records.
 */
package com.valvodex.yszp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.valvodex.yszp.YszpTestRunner;
import org.robolectric.annotation.Config;

/** F11: calling a candidate dials only once the call permission is granted. */
@RunWith(YszpTestRunner.class)
@Config(application = Application.class)
public class PhoneUtilTest {

    @Test
    public void telAsksForPermissionFirstThenDials() {
        // The plain Application set in @Config keeps the app's own startup out of this test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneUtil.tel(activity, "13800000000");
        // Without the grant, tel must not start a call but ask for CALL_PHONE, as the next
        // assertion checks.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant goes on the Application's shadow, so the permission check in the second tel
        // call passes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PhoneUtil.tel(activity, "13800000000");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is passed into a tel: URI unchanged.
        assertEquals("tel:13800000000", call.getDataString());
    }
}
