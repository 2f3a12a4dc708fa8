package com.vallaren.image;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.pocket.NiuCardDetailActivity;
import com.vallaren.cloud.modules.pocket.PocketMainActivity;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

import image.ImageSize;

/** The image loader fetches pictures through Glide, at the size asked for; the wallet's card page shows the card number as a QR code. */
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

    @Test
    public void theWalletsCardPageShowsTheCardNumberAsAQrCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        CloudStandIn cloud = CloudStandIn.start();
        try {
            cloud.answer("v5/user_wallet/niu_card", "{\"status\":0,\"data\":{\"count\":2,\"items\":["
                    + "{\"card_name\":\"Gold\",\"niuyou_card_no\":\"C-1\",\"level\":2},{\"card_name\":\"Plain\",\"niuyou_card_no\":\"C-2\",\"level\":1}]}}");
            cloud.answer("v5/user_wallet/niu_card/detail", "{\"status\":0,\"data\":{\"card_name\":\"Gold\",\"niuyou_card_no\":\"NC-20240001\",\"level\":2}}");
            NavigationUtils.openPocketMain(app);
            ActivityController<PocketMainActivity> pocket = Robolectric.buildActivity(PocketMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
            ViewGroup cards = pocket.get().findViewById(R.id.niuCardListLayout);
            waitFor(() -> cards.getChildCount() == 2);
            tap(cards.getChildAt(0));
            ActivityController<NiuCardDetailActivity> detail = Robolectric.buildActivity(NiuCardDetailActivity.class, shadowOf(pocket.get()).getNextStartedActivity()).setup().visible();
            ImageView qr = detail.get().findViewById(R.id.ivQrCode);
            waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
            Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
            int[] pixels = new int[code.getWidth() * code.getHeight()];
            code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
            assertEquals("NC-20240001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
            detail.pause().stop().destroy();
            pocket.pause().stop().destroy();
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void pauseRequestsPausesTheLoadsOfTheContext() {
        com.vallaren.lib.image.ImageLoader.INSTANCE.pauseRequests(context);
        try {
            assertTrue(Glide.with(context).isPaused());
        } finally {
            com.vallaren.lib.image.ImageLoader.INSTANCE.resumeRequests(context);
        }
    }

    @Test
    public void pauseAllPausesTheLoadsAndResumeAllRestartsThem() {
        com.vallaren.lib.image.ImageLoader.INSTANCE.pauseAll(context);
        assertTrue(Glide.with(context).isPaused());
        com.vallaren.lib.image.ImageLoader.INSTANCE.resumeAll(context);
        assertFalse(Glide.with(context).isPaused());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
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
