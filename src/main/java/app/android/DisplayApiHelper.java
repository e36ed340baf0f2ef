/*
 * Static helpers for newer display and text APIs: the cutout layout mode, the image decoder's
 * memory allocator, precomputed-text parameters and the recents task description. They share no
 * state.
 */
package app.android;

import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class DisplayApiHelper {
    public static void setShortEdgeCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Lets the window lay out into display cutout areas on the short edges of the screen.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        // A software allocator gives decoded bitmaps in ordinary memory whose pixels can be read
        // and changed, unlike hardware bitmaps.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /**
     * The builder is returned unbuilt, so the caller can set further options before building.
     */
    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    /**
     * Label shown in the recents entry with no icon resource; color is the primary colour.
     */
    public static ActivityManager.TaskDescription createTaskDescription(int color, String label) {
        return new ActivityManager.TaskDescription(
                label,
                Resources.ID_NULL,
                color
        );
    }
}
