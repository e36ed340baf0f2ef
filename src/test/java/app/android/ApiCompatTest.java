/*
 * Checks the ApiCompat wrappers under Robolectric against the platform objects they change,
 * reading each result back through the platform's own getters. One test covers window insets, one
 * accessibility collection info, one the trash request sent through MediaStore, and one the SDK
 * extension version read from a system property.
 */
package app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo.CollectionInfo;
import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo;

import java.util.ArrayList;
import java.util.List;

import media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class ApiCompatTest {
    @Test
    public void windowAndInsets() {
        // setupActivity runs the activity through create, start and resume, so the window already
        // has a decor view and an insets controller.
        final Window window = Robolectric.setupActivity(Activity.class).getWindow();
        // Only onPrepare records anything, so this list is the probe for whether the callback is
        // still attached.
        final List<WindowInsetsAnimation> heard = new ArrayList<>();
        window.getDecorView().setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(0) {
            @Override
            public void onPrepare(WindowInsetsAnimation animation) {
                heard.add(animation);
            }

            @Override
            public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> running) {
                return insets;
            }
        });
        ApiCompat.clearInsetsAnimationCallback(window.getDecorView());
        // A dispatch after the clear must not reach onPrepare; an empty list proves the callback
        // was removed, not only replaced by one that also records.
        window.getDecorView().dispatchWindowInsetsAnimationPrepare(new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 100));
        assertTrue(heard.isEmpty());
        ApiCompat.setTransientBarsBehavior(window.getInsetsController());
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, window.getInsetsController().getSystemBarsBehavior());
        // Switching the setting off and then on again catches a helper that always writes the same
        // value.
        ApiCompat.disableDecorFitsSystemWindows(window);
        assertFalse(window.decorFitsSystemWindows());
        ApiCompat.enableDecorFitsSystemWindows(window);
        assertTrue(window.decorFitsSystemWindows());
        final WindowInsets.Builder builder = new WindowInsets.Builder();
        // Insets.of takes left, top, right, bottom, so this is a 24-pixel band at the top for the
        // status bars, read back from the built WindowInsets.
        ApiCompat.setInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        assertEquals(Insets.of(0, 24, 0, 0), builder.build().getInsets(WindowInsets.Type.statusBars()));
    }

    @Test
    public void collectionInfo() {
        final CollectionInfo rows = ApiCompat.createCollectionInfo(3);
        final CollectionInfo columns = ApiCompat.createCollectionInfoColumns(4);
        // Both shapes go into one string: three rows give 3x1 and four columns give 1x4.
        assertEquals("3x1 1x4", rows.getRowCount() + "x" + rows.getColumnCount() + " "
                + columns.getRowCount() + "x" + columns.getColumnCount());
        assertFalse(rows.isHierarchical() || columns.isHierarchical());
        // A column item at index 2 lands in row 0, column 2 with spans of 1 and a heading flag; a
        // row item at index 5 lands in row 5, column 0.
        assertEquals("0+1,2+1,true 5+1,0+1,false",
                cell(ApiCompat.createColumnItemInfo(2, true)) + " " + cell(ApiCompat.createRowItemInfo(5, false)));
    }

    /**
     * Formats a cell as row+rowSpan,column+columnSpan,heading.
     */
    private static String cell(CollectionItemInfo item) {
        return item.getRowIndex() + "+" + item.getRowSpan() + "," + item.getColumnIndex() + "+"
                + item.getColumnSpan() + "," + item.isHeading();
    }

    @Test
    public void trashRequestMovesUrisIntoTrash() {
        // Puts the MediaProvider stub under MediaStore's authority, so the call that MediaStore
        // makes for the trash request reaches its call method.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        final ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.parse("content://media/1"), Uri.parse("content://media/2")));
        // The stub returns a PendingIntent holding an Intent built from the call's extras;
        // getSavedIntent hands back that Intent for inspection.
        final Intent intent = shadowOf(ApiCompat.createTrashRequest(
                Robolectric.setupActivity(Activity.class).getContentResolver(), uris)).getSavedIntent();
        final ClipData clip = intent.getParcelableExtra(MediaStore.EXTRA_CLIP_DATA, ClipData.class);
        // The URIs travel as ClipData items, and the comparison also checks that their order is
        // kept.
        assertEquals(uris, List.of(clip.getItemAt(0).getUri(), clip.getItemAt(1).getUri()));
        final ContentValues values = intent.getParcelableExtra(MediaStore.EXTRA_CONTENT_VALUES, ContentValues.class);
        // An IS_TRASHED value of 1 marks a move into the trash, as opposed to a restore, which
        // sends 0.
        assertEquals(1, (int) values.getAsInteger(MediaStore.MediaColumns.IS_TRASHED));
    }

    @Test
    public void sdkExtensionVersionIsR() {
        // The overridden property is expected to come back from ApiCompat as the integer 12.
        ShadowSystemProperties.override("build.version.extensions.r", "12");
        assertEquals(12, ApiCompat.getSdkExtensionVersion());
    }
}
