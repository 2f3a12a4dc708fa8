package com.vallaren.cloud.main.dialog;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import app.event.ActionMessage;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.MainDialogItemBean;
import com.vallaren.cloud.main.carlocation.CarLocationModeExplainActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.cloud.CloudStandIn;

/** The story dialog's share: the picture it shares is taken once the user's avatar and the story's background have come. */
@RunWith(RobolectricTestRunner.class)
public class StoryDialogTest {

    private static final String SHARE_INFO = "v5/index/share_story/S1/info";
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-9", "ref-9", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the shared picture with its pixels
    public void theSharedPictureShowsTheAvatarAndTheBackground() throws Exception {
        // any page of the app hosts the dialog (the home does on a phone); the share data is not ready when it opens
        ActivityController<CarLocationModeExplainActivity> page = Robolectric.buildActivity(CarLocationModeExplainActivity.class).setup().visible();
        MainDialogItemBean story = new MainDialogItemBean();
        story.storyId = "S1";
        story.type = MainDialogItemBean.type_story;
        StoryDialog dialog = new StoryDialog(page.get(), story);
        dialog.show();
        View share = dialog.findViewById(R.id.toShareLayout);
        waitFor(() -> cloud.lastRequest(SHARE_INFO) != null && share.getHeight() > 0);
        cloud.answer(SHARE_INFO, "{\"status\":0,\"desc\":\"ok\",\"data\":{\"nickName\":\"Ann\",\"totalMileage\":12.5,\"saveEmission\":3.1,"
                + "\"avatarImage\":\"" + png("avatar.png", Color.RED) + "\",\"bgSubImg\":\"" + png("background.png", Color.BLUE) + "\"}}");

        Shares shares = new Shares();
        EventBus.getDefault().register(shares);
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(share);
        waitFor(() -> shares.linkUrl != null);
        EventBus.getDefault().unregister(shares);
        assertNotNull("no share", shares.linkUrl);
        Bitmap shared = BitmapFactory.decodeFile(shares.linkUrl);
        assertTrue("avatar", holds(shared, Color.RED));
        assertTrue("background", holds(shared, Color.BLUE));
        dialog.dismiss();
        page.pause().stop().destroy();
    }

    /** A picture of one colour in the cache folder, by its path. */
    private static String png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static boolean holds(Bitmap picture, int color) {
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }

    /** The share the dialog asks the app for. */
    public static class Shares {
        volatile String linkUrl;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onShare(ActionMessage message) {
            if ("share".equals(message.getAction())) {
                linkUrl = JSON.parseObject(String.valueOf(message.getExtraData())).getString("linkUrl");
            }
        }
    }
}
