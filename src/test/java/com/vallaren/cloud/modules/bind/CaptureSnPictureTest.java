package com.vallaren.cloud.modules.bind;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.modules.community.draft.MomentDraftTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The SN scanner's gallery pick: a picture that holds no QR code says so, and its decode ends there. */
@RunWith(RobolectricTestRunner.class)
public class CaptureSnPictureTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPictureWithoutQrCodeSaysSoAndItsDecodeEnds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));   // the beep
        ImageIO.write(new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(app.getCacheDir(), "bridge1.jpg"));
        Robolectric.setupContentProvider(MomentDraftTest.Gallery.class, MediaStore.AUTHORITY);
        ActivityController<CaptureSNActivity> scan = Robolectric.buildActivity(CaptureSNActivity.class).setup();
        tap(scan.get().findViewById(R.id.txt_capture_sn_select_pic));
        Intent picker = shadowOf(scan.get()).getNextStartedActivityForResult().intent;
        shadowOf(scan.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        String noCode = app.getString(R.string.A4_2_Text_04);
        Screens.waitFor(() -> noCode.equals(toast()) && !decoding());
        assertEquals(noCode, toast());
        assertFalse(decoding());
        scan.pause().stop().destroy();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMsg)).getText().toString();
    }

    /** Whether a thread still runs the scanner's picture decode. */
    private static boolean decoding() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(CaptureSNActivity.class.getName() + "$")));
    }
}
