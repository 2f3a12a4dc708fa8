package com.vallaren.cloud.modules.community.draft;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity;
import com.vallaren.cloud.modules.community.bbs.send.SendSuccessActivity;
import com.vallaren.cloud.modules.community.circle.activity.ChooseCircleActivity;
import com.vallaren.cloud.modules.community.room.NiuRoomDatabase;
import com.vallaren.cloud.modules.community.search.SearchTopicActivity;
import com.vallaren.cloud.store.LoginShare;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.niu.NiuImageSelectedNewActivity;
import stubs.cloud.CloudStandIn;

/**
 * Moments written from the community tab's "moment" entry (its plus button's menu): a too-short one is refused, two left unsent (one with
 * a circle chosen) are kept in the drafts box (Room's database), and the one with the circle, opened from the box, is
 * published. A moment with a hot topic (picked from the topic picker's hot list) and two pictures (picked in the
 * picture picker from the phone's media store, uploaded to the cloud's object store) is published with the topic and
 * the pictures' addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-xhdpi")   // a window of the 1080x1920 px that waitFor lays the screens out at
public class MomentDraftTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-28", "ref-28", 0);
        cloud = CloudStandIn.start();
        clearDrafts();
    }

    @After
    public void tearDown() throws Exception {
        clearDrafts();
        cloud.stop();
    }

    @Test
    public void refusesAShortMomentKeepsTwoDraftsAndPublishesOne() throws Exception {
        // the main screen's community tab: its plus button's menu holds the "moment" and "drafts" entries
        Intent start = new Intent(app, MainActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, start).create().start().resume().visible();
        tap(main.get().findViewById(R.id.main_buttom_bbs));
        waitFor(main.get(), () -> main.get().findViewById(R.id.bbs_option) != null);
        tap(main.get().findViewById(R.id.bbs_option));
        View plusMenu = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(plusMenu.findViewById(R.id.tv_bbs_popup_moment));
        ActivityController<SendMomentsActivity> first = Robolectric.buildActivity(SendMomentsActivity.class, started(app, SendMomentsActivity.class)).setup();
        EditText text = first.get().findViewById(R.id.et_send_moments);
        text.setText("ok");
        tap(first.get().findViewById(R.id.btn_send_moments));
        ShadowLooper.idleMainLooper();
        assertEquals(first.get().getString(R.string.Text_2238_L), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("api/posts/create"));
        text.setText("Evening ride by the lake");
        keepAsDraft(first);

        ActivityController<SendMomentsActivity> second = openEditor();
        ((EditText) second.get().findViewById(R.id.et_send_moments)).setText("Morning loop round the harbour");
        // the circle, from the user's circles (not made visible, see below)
        cloud.answer("api/group/city/my_group", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":2,\"items\":["
                + "{\"id\":12,\"name\":\"Night riders\"},{\"id\":13,\"name\":\"Harbour loop\"}]}}");
        tap(second.get().findViewById(R.id.ll_choose_circle));
        Intent choose = shadowOf(second.get()).getNextStartedActivity();
        ActivityController<ChooseCircleActivity> circles = Robolectric.buildActivity(ChooseCircleActivity.class, choose).create().start().resume().visible();
        RecyclerView circleList = circles.get().findViewById(R.id.loadMoreRcv);
        waitFor(circles.get(), () -> circleList.getChildCount() == 2);
        tap(circleList.getChildAt(0).findViewById(R.id.ll_head_layout));
        ShadowLooper.idleMainLooper();
        shadowOf(second.get()).receiveResult(choose, shadowOf(circles.get()).getResultCode(), shadowOf(circles.get()).getResultIntent());
        assertEquals("Night riders", ((TextView) second.get().findViewById(R.id.tv_select_circle_title)).getText().toString());
        keepAsDraft(second);

        // the plus menu's "drafts" entry; the box is not made visible (the served SmartRefreshLayout 2.1.0 is built against
        // android.support and fails when attached to a window), so the test lays the list out
        tap(plusMenu.findViewById(R.id.tv_bbs_popup_draft));
        ActivityController<DraftBoxActivity> box = Robolectric.buildActivity(DraftBoxActivity.class, started(app, DraftBoxActivity.class))
                .create().start().resume().visible();
        RecyclerView list = box.get().findViewById(R.id.recyclerView);
        waitFor(box.get(), () -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // newest first
        assertEquals("Morning loop round the harbour", contentOf(list.getChildAt(0)));
        assertEquals("Evening ride by the lake", contentOf(list.getChildAt(1)));

        // the older draft's delete, confirmed in the box's dialog, takes it out of the box
        tap(Swipe.into(list.getChildAt(1).findViewById(R.id.del_draft)));
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        waitFor(box.get(), () -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
        assertEquals("Morning loop round the harbour", contentOf(list.getChildAt(0)));

        tap(list.getChildAt(0));
        ActivityController<SendMomentsActivity> draft = Robolectric.buildActivity(SendMomentsActivity.class,
                shadowOf(box.get()).getNextStartedActivity()).create().start().resume().visible();
        assertEquals("Morning loop round the harbour", ((EditText) draft.get().findViewById(R.id.et_send_moments)).getText().toString());
        tap(draft.get().findViewById(R.id.btn_send_moments));
        waitFor(draft.get(), () -> shadowOf(draft.get()).peekNextStartedActivity() != null);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("api/posts/create").body);
        assertEquals("Morning loop round the harbour", sent.getString("content"));
        assertEquals(12, sent.getIntValue("group_id"));
        assertEquals(SendSuccessActivity.class.getName(), shadowOf(draft.get()).getNextStartedActivity().getComponent().getClassName());

        draft.pause().stop().destroy();
        box.pause().stop().destroy();
        first.pause().stop().destroy();
        second.pause().stop().destroy();
        circles.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void publishesAMomentWithAHotTopicAndTwoPictures() throws Exception {
        ActivityController<SendMomentsActivity> editor = openEditor();
        SendMomentsActivity page = editor.get();
        ((EditText) page.findViewById(R.id.et_send_moments)).setText("Two bridges at dusk");

        // the topic entry opens the picker, which lists the cloud's hot topics; one is picked
        cloud.answer("api/topic/hot", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"id\":31,\"title\":\"#Night rides#\",\"posts_count\":5},{\"id\":32,\"title\":\"#Lake loops#\",\"posts_count\":8}]}");
        tap(page.findViewById(R.id.add_topic));
        ActivityController<SearchTopicActivity> picker = Robolectric.buildActivity(SearchTopicActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        RecyclerView hot = picker.get().findViewById(R.id.rv_Hot);
        waitFor(picker.get(), () -> hot.getChildCount() == 3);   // the recent topics' header and the two hot topics
        assertEquals(3, hot.getChildCount());
        assertTrue(((TextView) hot.getChildAt(1).findViewById(R.id.topic_item_text)).getText().toString().contains("Night rides"));
        tap(hot.getChildAt(2));
        ShadowLooper.idleMainLooper();
        assertTrue(picker.get().isFinishing());
        RecyclerView topics = page.findViewById(R.id.add_topic_RecyclerView);
        waitFor(page, () -> topics.getChildCount() == 1);
        assertTrue(((TextView) topics.getChildAt(0).findViewById(R.id.add_topic)).getText().toString().contains("Lake loops"));

        // the grid's "add" cell opens the picture picker, which lists the phone's two pictures; both are tapped and confirmed
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        RecyclerView grid = page.findViewById(R.id.gv_send_moments);
        waitFor(page, () -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0).findViewById(R.id.iv_grid));
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(NiuImageSelectedNewActivity.class.getName(), pick.getComponent().getClassName());
        for (String name : Gallery.NAMES) {
            assertTrue(ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(app.getCacheDir(), name)));
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ActivityController<NiuImageSelectedNewActivity> chooser = Robolectric.buildActivity(NiuImageSelectedNewActivity.class, pick).setup();
        RecyclerView shown = (RecyclerView) ((ViewGroup) chooser.get().findViewById(R.id.viewpager)).getChildAt(0);
        waitFor(chooser.get(), () -> shown.getChildCount() == 2);
        assertEquals(2, shown.getChildCount());
        tap(shown.getChildAt(0));
        tap(shown.getChildAt(1));
        TextView confirm = chooser.get().findViewById(R.id.confirmBtn);
        assertEquals("2/9", confirm.getText().toString());
        tap(confirm);
        assertTrue(chooser.get().isFinishing());
        waitFor(page, () -> grid.getChildCount() == 3);   // the two pictures and the "add" cell

        // publishing uploads both pictures to the object store, then sends the moment with their addresses
        tap(page.findViewById(R.id.btn_send_moments));
        waitFor(page, () -> shadowOf(page).peekNextStartedActivity() != null);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("api/posts/create").body);
        assertEquals("Two bridges at dusk", sent.getString("content"));
        assertEquals("[32]", sent.getJSONArray("topic_ids").toJSONString());
        JSONArray images = sent.getJSONArray("images");
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            String url = images.getJSONObject(i).getString("url");
            assertTrue(url, url.startsWith("https://files.example/static/upload/image/"));
            byte[] stored = cloud.object("sample-bucket/" + url.substring("https://files.example/".length()));
            assertTrue(url, stored != null && stored.length > 0);
        }
        for (String name : Gallery.NAMES) {
            assertTrue(name, new File(app.getCacheDir(), name).isFile());   // the phone's own pictures stay
        }
        assertEquals(SendSuccessActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        chooser.pause().stop().destroy();
        picker.pause().stop().destroy();
        editor.pause().stop().destroy();
    }

    /** A moment opened by its id (the app link's "createmoment" with an id) is loaded into the editor and sent as its update. */
    @Test
    public void editsAMomentOpenedByItsId() throws Exception {
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":41,\"type\":2,\"content\":\"Rain on the ring road\"}}");
        NavigationUtils.openSendMoments(app, "41");
        ActivityController<SendMomentsActivity> opened = Robolectric.buildActivity(SendMomentsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ActivityController<SendMomentsActivity> editor = Robolectric.buildActivity(SendMomentsActivity.class,
                started(app, SendMomentsActivity.class)).setup();
        assertTrue(opened.get().isFinishing());
        assertEquals("Rain on the ring road", ((EditText) editor.get().findViewById(R.id.et_send_moments)).getText().toString());
        tap(editor.get().findViewById(R.id.btn_send_moments));
        waitFor(editor.get(), () -> cloud.lastRequest("api/posts/update") != null);
        assertEquals(41, JSON.parseObject(cloud.lastRequest("api/posts/update").body).getIntValue("id"));
        editor.pause().stop().destroy();
        opened.pause().stop().destroy();
    }

    /** The phone's media store as the picture picker reads it: two pictures in the app's cache folder. */
    public static class Gallery extends ContentProvider {
        static final String[] NAMES = {"bridge1.jpg", "bridge2.jpg"};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return rows;   // no videos, no thumbnails
            }
            for (int i = 0; i < NAMES.length; i++) {
                File file = new File(getContext().getCacheDir(), NAMES[i]);
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    switch (projection[k]) {
                        case MediaStore.Images.ImageColumns.DATA: row[k] = file.getPath(); break;
                        case MediaStore.Images.ImageColumns.DISPLAY_NAME: row[k] = NAMES[i]; break;
                        case MediaStore.Images.ImageColumns.DATE_MODIFIED: row[k] = 1_700_000_000L - i; break;
                        case MediaStore.Images.ImageColumns._ID: row[k] = String.valueOf(i + 1); break;
                        case MediaStore.Images.ImageColumns.SIZE: row[k] = file.length(); break;
                        case MediaStore.Images.ImageColumns.MIME_TYPE: row[k] = "image/jpeg"; break;
                        default: break;
                    }
                }
                rows.addRow(row);
            }
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), NAMES[Integer.parseInt(uri.getLastPathSegment()) - 1]);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The editor as the community tab's "moment" entry opens it. */
    private ActivityController<SendMomentsActivity> openEditor() {
        NavigationUtils.openSendMoments(app, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SendMomentsActivity.class, intent).setup();
    }

    /** Leaving the editor asks whether to keep the moment; the right button keeps it as a draft. */
    private static void keepAsDraft(ActivityController<SendMomentsActivity> editor) {
        editor.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
    }

    private static String contentOf(View row) {
        return ((TextView) row.findViewById(R.id.tv_article_content)).getText().toString();
    }

    /** Room refuses the main thread. */
    private void clearDrafts() throws InterruptedException {
        Thread worker = new Thread(() -> NiuRoomDatabase.Companion.getDatabase(app).clearAllTables());
        worker.start();
        worker.join();
    }

    /** Runs the main looper and lays the screen out (it is not attached to a window) until the condition holds. */
    private static void waitFor(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
    }
}
