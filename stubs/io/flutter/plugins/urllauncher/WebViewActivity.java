// Stand-in for the URL-launching plug-in's web view screen: while it lives, the "close action"
// broadcast finishes it through app.android.IntentReceiver.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import app.android.IntentReceiver;

/**
 * Unlike the plug-in's screen, this stub shows no web view and loads no URL.
 */
public class WebViewActivity extends Activity {
    private final IntentReceiver closeReceiver = new IntentReceiver(this, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeReceiver, new IntentFilter("close action"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
