package com.vallaren.cloud.modules.community.circle.activity;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.common.clipImg.ClipImageActivity;
import com.vallaren.cloud.dialog.SelectPhotoTypeDialog;
import com.vallaren.cloud.modules.community.circle.fragment.RecommentCircleFragment;
import com.vallaren.cloud.modules.community.draft.MomentDraftTest;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.niu.NiuImageSelectedNewActivity;
import stubs.cloud.CloudStandIn;

/**
 * The circle list (the user's circles from the cloud); its create button opens the owner pact; a check the
 * cloud refuses shows the unmet conditions, a passed one opens the form, where the avatar (from the camera) and the
 * background (from the album) are picked through the picture sheet and clipped, and the circle is sent with both uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCircleConditionActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-29", "ref-29", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsCirclesRefusesAnUnmetCheckThenOpensTheForm() throws Exception {
        cloud.answer("api/group/city/my_group", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":2,\"items\":["
                + "{\"id\":12,\"name\":\"Night riders\",\"users_num\":40},{\"id\":13,\"name\":\"Harbour loop\",\"users_num\":9}]}}");
        cloud.answer("api/group/group_master_pact", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"title\":\"Be kind\",\"content\":\"No insults\"},{\"title\":\"Stay on topic\",\"content\":\"Rides only\"}]}}");
        cloud.answer("api/group/create_check", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"pass\":0,\"items\":["
                + "{\"name\":\"Ride 500 km\",\"pass\":0},{\"name\":\"Post 3 moments\",\"pass\":1}]}}");

        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openRecommendCircle(opener.get());
        // not made visible: the served SmartRefreshLayout 2.1.0 is built against android.support and fails when
        // attached to a window; the pager fills and sizes its pages only once attached, so the test asks its adapter
        // for the page shown, as the pager does, and binds the list's rows itself
        ActivityController<RecommendCircleActivity> circles = Robolectric.buildActivity(RecommendCircleActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).create().start().resume().visible();
        ViewPager pages = circles.get().findViewById(R.id.vp_circle);
        pages.getAdapter().startUpdate(pages);
        pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        pages.getAdapter().finishUpdate(pages);
        waitFor(circles.get(), () -> mine(circles.get()) != null && mine(circles.get()).getAdapter().getItemCount() == 2);
        RecyclerView mine = mine(circles.get());
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals("Night riders", ((TextView) row(mine, 0).findViewById(R.id.tv_circle_name)).getText().toString());
        assertEquals("Harbour loop", ((TextView) row(mine, 1).findViewById(R.id.tv_circle_name)).getText().toString());

        tap(circles.get().findViewById(R.id.bottom_btn));
        Intent intent = shadowOf(circles.get()).getNextStartedActivity();
        ActivityController<CreateCircleConditionActivity> controller = Robolectric.buildActivity(CreateCircleConditionActivity.class, intent).setup();
        CreateCircleConditionActivity activity = controller.get();
        RecyclerView pact = activity.findViewById(R.id.create_problem_rcy);
        waitFor(activity, () -> pact.getAdapter().getItemCount() == 2);
        assertEquals(2, pact.getAdapter().getItemCount());

        // the cloud refuses: the unmet conditions show and no form opens
        tap(activity.findViewById(R.id.select_niu_pact));
        tap(activity.findViewById(R.id.CircleBottomBtn));
        waitFor(activity, () -> ShadowDialog.getLatestDialog() != null);
        Dialog conditions = ShadowDialog.getLatestDialog();
        assertTrue(conditions.isShowing());
        assertEquals(activity.getString(R.string.Text_2184_L), ((TextView) conditions.findViewById(R.id.pop_circle_public)).getText().toString());
        RecyclerView unmet = conditions.findViewById(R.id.condition_rcy);
        assertEquals(2, unmet.getAdapter().getItemCount());
        assertEquals("Ride 500 km", ((TextView) row(unmet, 0).findViewById(R.id.tv_cdn_title)).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        tap(conditions.findViewById(R.id.CreateCircleBtn));

        cloud.answer("api/group/create_check", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"pass\":1,\"items\":[]}}");
        tap(activity.findViewById(R.id.CircleBottomBtn));
        waitFor(activity, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCircleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("create", next.getStringExtra("ActivityType"));
        // the form: the avatar is taken with the camera and the background picked from the album, each through the
        // picture sheet and the clip screen; both are uploaded and the circle is sent
        Application app = RuntimeEnvironment.getApplication();
        UserSessionStore.getInstance().setCityName("Lakeside");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActivityController<CreateCircleActivity> form = Robolectric.buildActivity(CreateCircleActivity.class, next).setup().visible();
        CreateCircleActivity page = form.get();
        tap(page.findViewById(R.id.iv_circleAvatar));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectPhotoTypeDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", new File(page.getCacheDir(), shot.getLastPathSegment())));
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        clip(page);

        tap(page.findViewById(R.id.iv_circleBg));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_album));
        for (String name : new String[] {"bridge1.jpg", "bridge2.jpg"}) {
            assertTrue(ImageIO.write(new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(app.getCacheDir(), name)));
        }
        Robolectric.setupContentProvider(MomentDraftTest.Gallery.class, MediaStore.AUTHORITY);
        ActivityController<NiuImageSelectedNewActivity> album = Robolectric.buildActivity(NiuImageSelectedNewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        RecyclerView pictures = (RecyclerView) ((ViewGroup) album.get().findViewById(R.id.viewpager)).getChildAt(0);
        waitFor(album.get(), () -> pictures.getChildCount() == 2);
        tap(pictures.getChildAt(0));
        clip(page);

        cloud.answer("upload/oss/img", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"url\":\"https://files.example/circle/pic.jpg?w=1\"}}");
        ((EditText) page.findViewById(R.id.ed_circleName_content)).setText("Lake riders");
        ((EditText) page.findViewById(R.id.et_desc)).setText("Evening loops round the lake");
        tap(Swipe.into(page.findViewById(R.id.bottom_btn)));
        waitFor(page, () -> cloud.lastRequest("api/group/create_submit") != null);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("api/group/create_submit").body);
        assertEquals("Lake riders", sent.getString("name"));
        assertEquals("Evening loops round the lake", sent.getString("desc"));
        assertEquals("https://files.example/circle/pic.jpg", sent.getString("avatar"));
        assertEquals("https://files.example/circle/pic.jpg", sent.getString("backgrounds"));
        album.pause().stop().destroy();
        form.pause().stop().destroy();
        controller.pause().stop().destroy();
        circles.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")   // a window of the 1080x1920 px that waitFor lays the form out at
    public void editedCircleKeepsItsNewAvatarWhenTheFirstUploadFails() throws Exception {
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        CreateCircleActivity.CircleLauncher.startEdit(opener.get(), CreateCircleActivity.CircleLauncher.getUpdateType(), "Owner", "Lakeside", 12,
                "Night riders", "https://files.example/old-avatar.jpg", "https://files.example/old-bg.jpg", "Evening loops");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActivityController<CreateCircleActivity> form = Robolectric.buildActivity(CreateCircleActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        CreateCircleActivity page = form.get();
        // a new avatar from the album, clipped
        tap(page.findViewById(R.id.iv_circleAvatar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_album));
        for (String name : new String[] {"bridge1.jpg", "bridge2.jpg"}) {
            assertTrue(ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", new File(page.getCacheDir(), name)));
        }
        Robolectric.setupContentProvider(MomentDraftTest.Gallery.class, MediaStore.AUTHORITY);
        ActivityController<NiuImageSelectedNewActivity> album = Robolectric.buildActivity(NiuImageSelectedNewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        RecyclerView pictures = (RecyclerView) ((ViewGroup) album.get().findViewById(R.id.viewpager)).getChildAt(0);
        waitFor(album.get(), () -> pictures.getChildCount() == 2);
        tap(pictures.getChildAt(0));
        clip(page);
        shadowOf(page).clearNextStartedActivities();

        // the upload is refused: no edit is sent and the form stays open
        cloud.answer("upload/oss/img", "{\"status\":1,\"desc\":\"upload refused\"}");
        tap(Swipe.into(page.findViewById(R.id.bottom_btn)));
        waitFor(page, () -> cloud.lastRequest("upload/oss/img") != null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(page, () -> cloud.lastRequest("api/group/edit_apply") != null);
        assertNull(cloud.lastRequest("api/group/edit_apply"));
        assertNull(shadowOf(page).peekNextStartedActivity());

        // tapped again with the upload going through, the edit carries the new avatar
        cloud.answer("upload/oss/img", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"url\":\"https://files.example/circle/new.jpg?w=1\"}}");
        tap(Swipe.into(page.findViewById(R.id.bottom_btn)));
        waitFor(page, () -> cloud.lastRequest("api/group/edit_apply") != null);
        assertEquals("https://files.example/circle/new.jpg", JSON.parseObject(cloud.lastRequest("api/group/edit_apply").body).getString("avatar"));
        album.pause().stop().destroy();
        form.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    /** The clip screen the form opened for a picture: its OK gives the clipped picture back to the form. */
    private static void clip(CreateCircleActivity form) {
        ShadowActivity.IntentForResult clip = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), clip.intent.getComponent().getClassName());
        ActivityController<ClipImageActivity> screen = Robolectric.buildActivity(ClipImageActivity.class, clip.intent).setup().visible();
        tap(screen.get().findViewById(R.id.iv_ok));
        shadowOf(form).receiveResult(clip.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
    }

    /** The "my circles" page's list. */
    private static RecyclerView mine(RecommendCircleActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof RecommentCircleFragment && page.getView() != null
                    && RecommentCircleFragment.MY_CIRCLE_TYPE.equals(page.requireArguments().getString("type"))) {
                return page.getView().findViewById(R.id.loadMoreRcv);
            }
        }
        return null;
    }

    /** The list's row at the position, made and bound as the list makes it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Runs the main looper and lays the screen out (it may not be attached to a window) until the condition holds. */
    private static void waitFor(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            Thread.sleep(10);
        }
    }
}
