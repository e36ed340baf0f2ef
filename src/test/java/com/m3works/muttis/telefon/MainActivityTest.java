/*
 * Drives MainActivity through real broadcasts and through call states set on the shadow
 * TelephonyManager. Each check reads the TextView text, the lock-screen settings recorded by the
 * shadow activity, and the events gathered by a list-backed sink.
 */
package com.m3works.muttis.telefon;

import static android.telephony.TelephonyManager.CALL_STATE_IDLE;
import static android.telephony.TelephonyManager.CALL_STATE_RINGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<Object> events = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs onCreate, so the receiver and call-state listener are registered before any
        // test sends anything.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.eventSink = events::add;
    }

    private String screen() {
        // The content frame's first child is the TextView that onCreate passed to setContentView.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private void broadcast(String kind, String number, String body) {
        final Intent intent = new Intent("com.example.muttis.telefon.INCOMING_" + kind);
        // With no number the Intent carries no extras at all, which drives the "Unknown" fallback
        // that the tests check.
        if (number != null) {
            intent.putExtra("phone_number", number).putExtra("message_body", body);
        }
        activity.sendBroadcast(intent);
        // Broadcasts and call-state callbacks are queued on the main looper; idling it runs them
        // before the assertions read anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void callState(int state) {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void incomingCallShowsNumberOverLockScreen() {
        broadcast("CALL", "0301234", null);
        assertEquals("Incoming call: 0301234", screen());
        // These are already true because CallEndedTask ran synchronously inside
        // handleIncomingCall.
        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertTrue(shadowOf(activity).getTurnScreenOn());
        broadcast("CALL", null, null);
        assertEquals("Incoming call: Unknown", screen());
    }

    @Test
    public void incomingSmsShowsSenderAndText() {
        broadcast("SMS", "0301234", "Hallo");
        assertEquals("SMS from 0301234: Hallo", screen());
        broadcast("SMS", null, null);
        assertEquals("SMS from Unknown: ", screen());
    }

    @Test
    public void callEndingRestoresIdleScreenAndTellsSink() {
        broadcast("CALL", "0301234", null);
        // IDLE straight after the call broadcast, with no RINGING first, must change nothing: the
        // screen, the lock-screen setting and the event list stay as they were.
        callState(CALL_STATE_IDLE);
        assertEquals("Incoming call: 0301234", screen());
        assertTrue(shadowOf(activity).getShowWhenLocked() && events.isEmpty());
        callState(CALL_STATE_RINGING);
        // Only RINGING followed by IDLE counts as a call ending: the idle text returns, both
        // settings are cleared and exactly one call_ended map goes to the sink.
        callState(CALL_STATE_IDLE);
        assertEquals("Waiting for calls and texts", screen());
        assertFalse(shadowOf(activity).getShowWhenLocked() || shadowOf(activity).getTurnScreenOn());
        assertEquals(List.of(Map.of("event", "call_ended")), events);
    }
}
