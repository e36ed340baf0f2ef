/*
 * Runnable run on the activity's UI thread that does one of two jobs chosen by mode. Mode 0 wakes
 * the screen and lets the activity show over the lock screen. Any other mode tears down an ended
 * call, restores and resets the UI, and then notifies the event sink.
 */
package app.android;

import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.m3works.muttis.telefon.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import events.EventSink;

public final class CallEndedTask implements Runnable {
    /**
     * Only 0 selects the wake-up path; every other value, including the 1 posted by
     * CallStateListener, runs the call-ended path.
     */
    public final int mode;
    public final MainActivity activity;

    public CallEndedTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0:
            // From 8.1 on, the per-activity setters are used; older releases fall back to the
            // equivalent window flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                LockScreenHelper.turnScreenOn(activity);
                LockScreenHelper.showOverLockScreen(activity);
            } else {
                activity.getWindow()
                        .addFlags(
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        );
            }
            break;
        default:
            Log.d("MPhone", "Call ended");
            // Call teardown, state restore and UI reset run in this order before listeners hear
            // about the ended call.
            activity.finishCall();
            activity.restoreState();
            activity.resetUi();
            final EventSink eventSink = activity.eventSink;
            // With no sink attached, the cleanup still happens but no event is sent.
            if (eventSink != null) {
                eventSink.send(MapsKt.mapOf(new Pair<>("event", "call_ended")));
            }
            break;
        }
    }
}
