/*
 * Forwards lock-screen display and screen wake-up requests to the given activity, setting each to
 * true.
 */
package app.android;

import com.m3works.muttis.telefon.MainActivity;

public abstract class LockScreenHelper {
    public static void showOverLockScreen(MainActivity mainActivity) {
        mainActivity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(MainActivity mainActivity) {
        mainActivity.setTurnScreenOn(true);
    }
}
