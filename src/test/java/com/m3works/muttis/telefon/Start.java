package com.m3works.muttis.telefon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity and plays the phone system's part: mvn -q test -Dtest=Start -Devents="...",
 * events split by ';', each call:NUMBER, sms:NUMBER:TEXT, RINGING, OFFHOOK or IDLE.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.eventSink = event -> System.out.println("event: " + event);
        final TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("screen: " + screen.getText());
        for (String event : System.getProperty("events", "").split(";")) {
            final String[] part = event.trim().split(":", 3);
            if (part[0].equals("call") || part[0].equals("sms")) {
                final Intent intent = new Intent("com.example.muttis.telefon.INCOMING_" + part[0].toUpperCase());
                intent.putExtra("phone_number", part[1]);
                if (part.length > 2) {
                    intent.putExtra("message_body", part[2]);
                }
                activity.sendBroadcast(intent);
            } else if (!part[0].isEmpty()) {
                final int state = part[0].equals("RINGING") ? TelephonyManager.CALL_STATE_RINGING
                        : part[0].equals("OFFHOOK") ? TelephonyManager.CALL_STATE_OFFHOOK : TelephonyManager.CALL_STATE_IDLE;
                shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(state);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(event.trim() + " -> screen: " + screen.getText());
        }
    }
}
