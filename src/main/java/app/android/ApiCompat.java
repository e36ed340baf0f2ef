/*
 * Static one-call wrappers around platform APIs for window insets, system bars, media trash
 * requests, accessibility collection metadata and the SDK extension level. They hold no state and
 * need no call order, so a caller picks whichever wrapper matches the platform feature it wants to
 * reach.
 */
package app.android;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public abstract class ApiCompat {
    /**
     * Passing null detaches any inset-animation callback, so the view stops receiving inset
     * animation progress.
     */
    public static void clearInsetsAnimationCallback(final View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    /**
     * With this behaviour, system bars hidden by the app reappear temporarily on a swipe from the
     * edge and then hide again.
     */
    public static void setTransientBarsBehavior(final WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void enableDecorFitsSystemWindows(final Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    public static void disableDecorFitsSystemWindows(final Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    @NonNull
    public static PendingIntent createTrashRequest(
            @NonNull final ContentResolver resolver,
            @NonNull final ArrayList<Uri> uris
    ) {
        // The true argument asks to move the items into the trash rather than restore them; the
        // returned PendingIntent must still be launched so the user can confirm.
        return MediaStore.createTrashRequest(resolver, uris, true);
    }

    public static void setInsets(
            @NonNull final WindowInsets.Builder builder,
            final int typeMask,
            @NonNull final Insets insets
    ) {
        builder.setInsets(typeMask, insets);
    }

    /**
     * Single-column grid with rowCount rows, not hierarchical.
     */
    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfo(final int rowCount) {
        return new AccessibilityNodeInfo.CollectionInfo(
                rowCount,
                1,
                false
        );
    }

    /**
     * Single-row grid with columnCount columns, not hierarchical.
     */
    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfoColumns(final int columnCount) {
        return new AccessibilityNodeInfo.CollectionInfo(
                1,
                columnCount,
                false
        );
    }

    /**
     * Cell at row 0 and the given column, spanning one row and one column; heading says whether it is a heading.
     */
    public static AccessibilityNodeInfo.CollectionItemInfo createColumnItemInfo(final int column, boolean heading
    ) {
        // Arguments run rowIndex, rowSpan, columnIndex, columnSpan, heading, so
        // createColumnItemInfo(2, true) describes a heading cell at row 0, column 2.
        return new AccessibilityNodeInfo.CollectionItemInfo(
                0,
                1,
                column,
                1,
                heading
        );
    }

    /**
     * Cell at the given row and column 0, spanning one row and one column; heading says whether it is a heading.
     */
    public static AccessibilityNodeInfo.CollectionItemInfo createRowItemInfo(final int row, final boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(
                row,
                1,
                0,
                1,
                heading
        );
    }

    public static int getSdkExtensionVersion() {
        // Reads the extension level layered on the Android 11 (R) base, which tells whether
        // backported APIs such as newer media features are present.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
