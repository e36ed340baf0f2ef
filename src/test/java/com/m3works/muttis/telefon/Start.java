/*
 * Replays a script of events from the "events" system property and prints the screen after each
 * one, asserting nothing. An entry such as sms:0301234:Hallo or call:0301234 becomes a broadcast,
 * while a bare IDLE, RINGING or OFFHOOK sets the call state.
 */
package com.m3works.muttis.telefon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric; see the README. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.eventSink = event -> System.out.println("event: " + event);
        final TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("screen: " + screen.getText());
        for (String event : System.getProperty("events", "").split(";")) {
            // The limit of 3 keeps colons inside a message body; sms:030:a:b splits into sms, 030
            // and a:b.
            final String[] part = event.trim().split(":", 3);
            if (part.length > 1) {
                activity.sendBroadcast(new Intent("com.example.muttis.telefon.INCOMING_" + part[0].toUpperCase())
                        .putExtra("phone_number", part[1]).putExtra("message_body", part.length > 2 ? part[2] : null));
            } else if (!part[0].isEmpty()) {
                shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(
                        List.of("IDLE", "RINGING", "OFFHOOK").indexOf(part[0]));
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(event.trim() + " -> screen: " + screen.getText());
        }
    }
}
