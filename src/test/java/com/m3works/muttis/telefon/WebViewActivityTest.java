/*
 * Checks that the WebViewActivity stub finishes on the "close action" broadcast and on nothing
 * else.
 */
package com.m3works.muttis.telefon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.flutter.plugins.urllauncher.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void finishesOnCloseActionOnly() {
        final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // This action is outside the registered filter, so the receiver never sees it and the
        // activity stays alive.
        activity.sendBroadcast(new Intent("other action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.sendBroadcast(new Intent("close action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
