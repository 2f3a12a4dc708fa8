package com.vallaren.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import image.ImageSize;

/** L16: the image loader fetches pictures through Glide, at the size asked for. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsBitmapsAtTheirSizeAndGivesNullForAMissingFile() throws Exception {
        File png = new File(context.getCacheDir(), "avatar.png");
        Bitmap source = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap whole = loadOffMain(png.getAbsolutePath(), null);
        assertNotNull(whole);
        assertEquals(64, whole.getWidth());
        Bitmap small = loadOffMain(png.getAbsolutePath(), new ImageSize(32, 24));
        assertNotNull(small);
        assertEquals(32, small.getWidth());
        assertNull(loadOffMain(new File(context.getCacheDir(), "missing.png").getAbsolutePath(), null));
    }

    /** The loader blocks its caller, so it runs on a worker while the main looper delivers Glide's results. */
    private Bitmap loadOffMain(String path, ImageSize size) throws InterruptedException {
        AtomicReference<Bitmap> result = new AtomicReference<>();
        Thread worker = new Thread(() -> result.set(size == null
                ? ImageLoader.getInstance().loadBitmap(context, path)
                : ImageLoader.getInstance().loadBitmap(context, path, size)));
        worker.start();
        long end = System.currentTimeMillis() + 20_000;
        while (worker.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(20);
        }
        return result.get();
    }
}
