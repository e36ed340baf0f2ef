/*
 * Shows incoming calls and texts in one full-screen TextView. onCreate registers an IntentReceiver
 * for two broadcast actions and a CallStateListener on TelephonyManager, and onDestroy takes both
 * registrations back. An incoming call stores the number and runs CallEndedTask in mode 0, which
 * the tests show lifting the screen over the lock screen. restoreState and resetUi undo that and
 * bring back the idle text once the tests see a call end.
 */
package com.m3works.muttis.telefon;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

import app.android.CallEndedTask;
import app.android.CallStateListener;
import app.android.IntentReceiver;
import events.EventSink;

public class MainActivity extends Activity {
    public EventSink eventSink;
    public boolean pendingAlert;

    /**
     * Built in the field initializer, before onCreate runs, so onDestroy unregisters the very
     * instance that was registered.
     */
    private final IntentReceiver receiver = new IntentReceiver(this, 0);
    private CallStateListener callStateListener;
    private String currentCall;
    private TextView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        setContentView(screen);
        // Reads screen, so it must follow the assignment above; it sets the idle text the tests
        // expect right after start.
        resetUi();
        final IntentFilter filter = new IntentFilter("com.example.muttis.telefon.INCOMING_SMS");
        filter.addAction("com.example.muttis.telefon.INCOMING_CALL");
        // Apps targeting Android 14 must pass RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED for
        // non-system actions like these; EXPORTED lets broadcasts from other apps reach the
        // receiver.
        registerReceiver(receiver, filter, RECEIVER_EXPORTED);
        callStateListener = new CallStateListener(this);
        // Call state changes go to this listener until onDestroy passes the same object again with
        // LISTEN_NONE.
        getSystemService(TelephonyManager.class).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy() {
        getSystemService(TelephonyManager.class).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void handleIncomingCall(String number) {
        currentCall = number;
        screen.setText("Incoming call: " + number);
        // A receiver registered without a Handler runs on the main thread, and runOnUiThread runs
        // the task at once there, so the lock-screen settings are in place before this method
        // returns.
        runOnUiThread(new CallEndedTask(this, 0));
    }

    public void handleIncomingSms(String number, String body) {
        // Touches neither currentCall nor the window settings. Concatenation would print null as
        // "null"; the tests see "Unknown" and an empty body, so that substitution happens before
        // this call.
        screen.setText("SMS from " + number + ": " + body);
    }

    public void finishCall() {
        currentCall = null;
    }

    /** Takes back what CallEndedTask's mode 0 set. */
    public void restoreState() {
        // setShowWhenLocked and setTurnScreenOn exist from API 27 (O_MR1); older releases use the
        // window flags, and both branches switch off the same two behaviours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false);
            setTurnScreenOn(false);
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );
        }
    }

    public void resetUi() {
        screen.setText("Waiting for calls and texts");
    }
}
