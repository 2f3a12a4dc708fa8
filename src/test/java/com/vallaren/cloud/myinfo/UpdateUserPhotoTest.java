package com.vallaren.cloud.myinfo;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.myinfo.activity.UpdateUserActivty;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile page: its nickname row shows the nickname; the picture source chosen in its photo dialog opens the camera or the gallery. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserPhotoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ActivityStack.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void eachPictureSourceOpensItsOwnPicker() throws Exception {
        ActivityController<UpdateUserActivty> controller = Robolectric.buildActivity(UpdateUserActivty.class).setup().visible();
        UpdateUserActivty page = controller.get();

        ShadowActivity.IntentForResult camera = choose(page, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(100, camera.requestCode);

        ShadowActivity.IntentForResult gallery = choose(page, 1);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(200, gallery.requestCode);
        controller.pause().stop().destroy();
    }

    @Test
    public void theNicknameRowShowsTheNickname() {
        LoginShare.getInstance().setNickname("Ada");
        LoginShare.getInstance().setMobile("7700900000");
        ActivityController<UpdateUserActivty> controller = Robolectric.buildActivity(UpdateUserActivty.class).setup().visible();
        assertEquals("Ada", ((TextView) controller.get().findViewById(R.id.tv_my_info_update_nickname)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** Taps the photo row and the dialog's entry at the position; what the page then opens for a result. */
    private static ShadowActivity.IntentForResult choose(UpdateUserActivty page, int position) throws Exception {
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(page.findViewById(R.id.rl_update_head_photo));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView sources = dialog.findViewById(R.id.lv_vechile_type);
        // the entry as the list hands a finger's tap on it on (a tap through the dialog's window does not reach the
        // list's own item click here)
        sources.performItemClick(sources.getChildAt(position), position, sources.getItemIdAtPosition(position));
        return shadowOf(page).getNextStartedActivityForResult();
    }
}
