package app.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.m3works.muttis.telefon.MainActivity;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class IntentReceiver extends BroadcastReceiver {
    public final Activity activity;
    public final int mode;

    public IntentReceiver(Activity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final Activity activity = this.activity;
        // Mode 0 needs a MainActivity and any other mode a WebViewActivity, or the cast throws.
        switch (mode) {
        case 0:
            final MainActivity mainActivity = (MainActivity) activity;
            final String action = intent.getAction();
            // Intents without an action are ignored.
            if (action != null) {
                final String str1 = "Unknown";
                // Switch on the action's hash; equals then confirms the match, because different
                // strings can share a hash.
                switch (action.hashCode()) {
                case 1128436350:
                    if (action.equals("com.example.muttis.telefon.INCOMING_SMS")) {
                        final String stringExtra = intent.getStringExtra("phone_number");
                        String str2 = intent.getStringExtra("message_body");
                        String str3 = stringExtra;
                        // A missing number becomes "Unknown" and a missing body an empty string,
                        // so handlers never get null.
                        if (stringExtra == null) {
                            str3 = str1;
                        }
                        if (str2 == null) {
                            str2 = "";
                        }
                        mainActivity.handleIncomingSms(str3, str2);
                    }
                    break;
                case 621300153:
                    if (action.equals("com.example.muttis.telefon.INCOMING_CALL")) {
                        final String stringExtra = intent.getStringExtra("phone_number");
                        String str = str1;
                        // A missing number is passed as "Unknown".
                        if (stringExtra != null) {
                            str = stringExtra;
                        }
                        mainActivity.handleIncomingCall(str);
                    }
                    break;
                }
            }
            break;
        default:
            // Only the close action finishes the web view; other actions do nothing.
            if ("close action".equals(intent.getAction())) {
                ((WebViewActivity) activity).finish();
            }
            break;
        }
    }
}
