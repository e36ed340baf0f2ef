/*
 * Checks the DisplayApiHelper calls under Robolectric by building the platform object each one
 * targets and reading back the field it should set.
 */
package app.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.ImageDecoder;
import android.text.TextPaint;
import android.view.WindowManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayApiHelperTest {
    @Test
    public void shortEdgeCutoutMode() {
        final WindowManager.LayoutParams params = Robolectric.setupActivity(Activity.class).getWindow().getAttributes();
        DisplayApiHelper.setShortEdgeCutoutMode(params);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
    }

    @Test
    public void softwareAllocatorWhileDecoding() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // javax.imageio runs on the JVM beneath Robolectric and writes a real 2x2 PNG for
        // ImageDecoder to read.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // A one-element array lets the lambda write a result out; -1 matches none of the
        // ALLOCATOR_ constants, so a listener that never ran fails the check.
        final int[] allocator = {-1};
        // The header listener runs before any pixels are decoded, which is the only point where
        // the allocator can still be chosen.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), (decoder, info, source) -> {
            DisplayApiHelper.setSoftwareAllocator(decoder);
            allocator[0] = decoder.getAllocator();
        });
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, allocator[0]);
    }

    @Test
    public void precomputedParamsKeepPaintSettings() {
        final TextPaint paint = new TextPaint();
        paint.setTextSize(23f);
        // The delta of 0 demands the built params carry exactly the paint's 23-pixel text size.
        assertEquals(23f, DisplayApiHelper.createPrecomputedParamsBuilder(paint).build().getTextPaint().getTextSize(), 0f);
    }

    @Test
    public void taskDescriptionLabelAndColour() {
        final ActivityManager.TaskDescription description = DisplayApiHelper.createTaskDescription(0xFF336699, "Telefon");
        assertEquals("Telefon", description.getLabel());
        assertEquals(0xFF336699, description.getPrimaryColor());
    }
}
