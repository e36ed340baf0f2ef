/*
 * Phone-state listener that remembers whether a call was ringing or active. When the line returns
 * to idle after such a call, it posts the call-ended task to the UI thread.
 */
package app.android;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.m3works.muttis.telefon.MainActivity;

public final class CallStateListener extends PhoneStateListener {
    public final MainActivity activity;

    public CallStateListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCallStateChanged(
            final int state,
            @SuppressWarnings("unused") final String incomingNumber
    ) {
        switch (state) {
        case TelephonyManager.CALL_STATE_RINGING:
        case TelephonyManager.CALL_STATE_OFFHOOK:
            // Marks that a call is in progress so the next idle state counts as the end of a call.
            activity.pendingAlert = true;
            break;
        case TelephonyManager.CALL_STATE_IDLE:
            // An idle report with no ringing or off-hook before it does nothing; clearing the flag
            // first means a repeated idle posts the task only once.
            if (activity.pendingAlert) {
                activity.pendingAlert = false;
                // Mode 1 selects the call-ended path, and runOnUiThread keeps the activity's UI
                // work on the main thread.
                activity.runOnUiThread(new CallEndedTask(activity, 1));
            }
            break;
        }
    }
}
