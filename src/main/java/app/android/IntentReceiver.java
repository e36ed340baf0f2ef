/*
 * Broadcast receiver whose behaviour depends on mode. In mode 0 it treats its activity as the main
 * activity and routes incoming SMS and incoming call actions to it, filling in defaults for
 * missing extras. In any other mode it closes a web-view activity when the close action arrives.
 */
package app.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.m3works.muttis.telefon.MainActivity;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class IntentReceiver extends BroadcastReceiver {
    public final Activity activity;
    /**
     * Mode 0 expects a MainActivity and mode-other values expect a WebViewActivity, because each
     * branch casts to that type.
     */
    public final int mode;

    public IntentReceiver(Activity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
        case 0:
            // The cast throws ClassCastException if mode 0 is paired with any other activity type.
            final MainActivity mainActivity = (MainActivity) activity;
            final String action = intent.getAction();
            if (action != null) {
                // The hash only narrows the choice; the equals check inside each case decides, so
                // a colliding action that is not the expected string falls through and is ignored.
                switch (action.hashCode()) {
                case 1128436350:
                    if (action.equals("com.example.muttis.telefon.INCOMING_SMS")) {
                        String phoneNumber = intent.getStringExtra("phone_number");
                        String messageBody = intent.getStringExtra("message_body");
                        // A missing number becomes "Unknown" and a missing body becomes an empty
                        // string, so the handler never receives null.
                        if (phoneNumber == null) {
                            phoneNumber = "Unknown";
                        }
                        if (messageBody == null) {
                            messageBody = "";
                        }
                        mainActivity.handleIncomingSms(phoneNumber, messageBody);
                    }
                    break;
                case 621300153:
                    if (action.equals("com.example.muttis.telefon.INCOMING_CALL")) {
                        final String phoneNumber = intent.getStringExtra("phone_number");
                        String number = "Unknown";
                        if (phoneNumber != null) {
                            number = phoneNumber;
                        }
                        mainActivity.handleIncomingCall(number);
                    }
                    break;
                }
            }
            break;
        default:
            // With the constant first, an intent with no action compares false instead of
            // throwing.
            if ("close action".equals(intent.getAction())) {
                ((WebViewActivity) activity).finish();
            }
            break;
        }
    }
}
