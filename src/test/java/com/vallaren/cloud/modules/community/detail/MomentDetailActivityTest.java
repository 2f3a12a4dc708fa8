package com.vallaren.cloud.modules.community.detail;

import static com.vallaren.cloud.Screens.showsText;
import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.modules.community.bbs.bean.AlbumBean;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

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
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * The main screen's community tab lists the cloud's recommended moments; a tap on one opens it, it shows its
 * text and comments, a comment's menu copies its text, a blank comment is not sent, a comment and a like are, and
 * the comment input stays open while the keyboard is up. An
 * article opened from the feed is collected from its title bar and reported from its "more" menu with a chosen reason (confirm stays off until one is chosen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone's window, where the feed shows its first two posts
public class MomentDetailActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-27", "ref-27", 0);
        // the phone is online: the feed asks the cloud only then
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void opensAMomentFromTheFeedThenCommentsAndLikes() throws Exception {
        cloud.answer("api/posts/recommend/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"version\":3,\"items\":["
                + "{\"id\":907,\"type\":2,\"user_nick_name\":\"Ann\",\"content\":\"Sunset over the river\"},"
                + "{\"id\":908,\"type\":2,\"user_nick_name\":\"Rider Seven\",\"content\":\"Rain on the bridge\"}]}}");
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":908,\"type\":2,\"user_id\":\"u7\","
                + "\"user_nick_name\":\"Rider Seven\",\"content\":\"Rain on the bridge\",\"agrees\":4,\"comments_num\":2,\"is_agrees\":1}}");
        cloud.answer("api/posts/comments/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":51,\"user_id\":\"u1\",\"user_nick_name\":\"Ann\",\"content\":\"Lovely\"},"
                + "{\"id\":52,\"user_id\":\"u2\",\"user_nick_name\":\"Bo\",\"content\":\"Where is this?\"}]}}");
        cloud.answer("api/posts/agrees", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"current_status\":2}}");

        // the main screen as WelcomeActivity.goMain opens it, shown in its window
        ActivityController<MainActivityNew> main = openCommunityTab();
        RecyclerView feed = main.get().findViewById(R.id.rv_recommend);
        assertEquals(2, feed.getChildCount());
        assertEquals("1", cloud.lastRequest("api/posts/recommend/list").params.get("page"));
        TextView second = feed.getChildAt(1).findViewById(R.id.tv_article_content);
        assertEquals("Rain on the bridge", second.getText().toString());

        tap(Swipe.into(second));
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<MomentDetailActivity> detail = Robolectric.buildActivity(MomentDetailActivity.class, opened).create().start().resume().visible();
        MomentDetailActivity page = detail.get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        BaseBinderAdapter rows = (BaseBinderAdapter) list.getAdapter();
        waitFor(page, () -> rows.getData().size() == 5);
        assertEquals("908", cloud.lastRequest("api/posts/detail").params.get("id"));
        // the moment, its action row, the comments' title and the two comments
        assertEquals("Rain on the bridge", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Lovely", ((TextView) row(list, 3).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("Where is this?", ((TextView) row(list, 4).findViewById(R.id.tv_comment)).getText().toString());

        TextView likes = page.findViewById(R.id.tv_like_count);
        assertEquals("4", likes.getText().toString());
        tap(page.findViewById(R.id.ll_like));
        waitFor(page, () -> "5".contentEquals(likes.getText()));
        assertEquals("5", likes.getText().toString());
        assertEquals(908, JSON.parseObject(cloud.lastRequest("api/posts/agrees").body).getIntValue("id"));

        // a comment's more icon opens the comment's menu; copy puts the comment's text on the clipboard
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        tap(Swipe.into(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_more)));
        ShadowLooper.idleMainLooper();
        tap(shownDialogWith(R.id.btn_dialog_copy).findViewById(R.id.btn_dialog_copy));
        ClipboardManager clipboard = page.getSystemService(ClipboardManager.class);
        assertEquals("Lovely", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.E2_1_Text_01), ShadowToast.getTextOfLatestToast());

        // a comment of blanks: send stays off and nothing goes to the cloud
        tap(page.findViewById(R.id.tv_input));
        EditText box = page.findViewById(R.id.et_comment);
        box.setText("   ");
        assertFalse(page.findViewById(R.id.btn_send_comment).isEnabled());
        tap(page.findViewById(R.id.rl_send_comment));
        ShadowLooper.idleMainLooper();
        assertNull(cloud.lastRequest("api/posts/comments"));

        Thread.sleep(600);   // the send button drops a second tap by the wall clock
        box.setText("Great light!");
        tap(page.findViewById(R.id.rl_send_comment));
        waitFor(page, () -> box.getText().length() == 0);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("api/posts/comments").body);
        assertEquals("Great light!", sent.getString("content"));
        assertEquals(1, sent.getIntValue("object"));
        assertEquals(908, sent.getIntValue("parent_id"));
        assertEquals(page.getString(R.string.E_357_C_24), ShadowToast.getTextOfLatestToast());

        detail.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void collectsAndReportsAnArticleFromTheFeed() throws Exception {
        cloud.answer("api/posts/recommend/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"version\":3,\"items\":["
                + "{\"id\":911,\"type\":1,\"user_nick_name\":\"Ann\",\"title\":\"Tyres for winter\",\"content\":\"What to fit\"},"
                + "{\"id\":912,\"type\":2,\"user_nick_name\":\"Bo\",\"content\":\"Frost on the bridge\"}]}}");
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":911,\"type\":1,\"user_id\":\"u9\","
                + "\"user_nick_name\":\"Ann\",\"title\":\"Tyres for winter\",\"content\":\"What to fit\"}}");
        cloud.answer("api/posts/collect", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"current_status\":2}}");

        ActivityController<MainActivityNew> main = openCommunityTab();
        RecyclerView feed = main.get().findViewById(R.id.rv_recommend);
        tap(Swipe.into(feed.getChildAt(0).findViewById(R.id.tv_article_title)));
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ArticleDetailActivity> detail = Robolectric.buildActivity(ArticleDetailActivity.class, opened).create().start().resume().visible();
        ArticleDetailActivity page = detail.get();
        waitFor(page, () -> showsText(page.getWindow().getDecorView(), "Tyres for winter"));   // the detail has come
        ShadowLooper.idleMainLooper();

        // the title bar's collect icon
        NiuTitleBar bar = page.findViewById(R.id.title_bar);
        tap(bar.getRightSecondImageView());
        waitFor(page, () -> page.getString(R.string.C_50_L).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(911, JSON.parseObject(cloud.lastRequest("api/posts/collect").body).getIntValue("id"));
        assertEquals(page.getString(R.string.C_50_L), ShadowToast.getTextOfLatestToast());

        // the "more" icon's menu: report; confirm is off until a reason is chosen, then sends the reason's category
        tap(bar.getRightImageView());
        ShadowLooper.idleMainLooper();
        tap(shownDialogWith(R.id.btn_dialog_follow).findViewById(R.id.btn_dialog_report));
        ShadowLooper.idleMainLooper();
        android.app.Dialog report = shownDialogWith(R.id.rg_dialog_report);
        RadioGroup reasons = report.findViewById(R.id.rg_dialog_report);
        assertEquals(4, reasons.getChildCount());
        assertFalse(report.findViewById(R.id.btn_dialog_report_confirm).isEnabled());
        tap(reasons.getChildAt(2));
        tap(report.findViewById(R.id.btn_dialog_report_confirm));
        waitFor(page, () -> cloud.lastRequest("api/common/report") != null);
        JSONObject sent = JSON.parseObject(cloud.lastRequest("api/common/report").body);
        assertEquals(911, sent.getIntValue("report_id"));
        assertEquals(1, sent.getIntValue("type"));
        assertEquals(3, sent.getIntValue("category"));
        waitFor(page, () -> page.getString(R.string.E_374_L).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.E_374_L), ShadowToast.getTextOfLatestToast());

        detail.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void followsTheArticleAuthorFromTheMoreMenu() throws Exception {
        cloud.answer("api/posts/recommend/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"version\":3,\"items\":["
                + "{\"id\":911,\"type\":1,\"user_nick_name\":\"Ann\",\"title\":\"Tyres for winter\",\"content\":\"What to fit\"},"
                + "{\"id\":912,\"type\":2,\"user_nick_name\":\"Bo\",\"content\":\"Frost on the bridge\"}]}}");
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":911,\"type\":1,\"user_id\":\"u9\","
                + "\"user_nick_name\":\"Ann\",\"title\":\"Tyres for winter\",\"content\":\"What to fit\",\"is_follow\":1}}");
        cloud.answer("api/user/follow/create", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"u9\",\"follow_type\":2}}");

        ActivityController<MainActivityNew> main = openCommunityTab();
        RecyclerView feed = main.get().findViewById(R.id.rv_recommend);
        tap(Swipe.into(feed.getChildAt(0).findViewById(R.id.tv_article_title)));
        ActivityController<ArticleDetailActivity> detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).create().start().resume().visible();
        ArticleDetailActivity page = detail.get();
        waitFor(page, () -> showsText(page.getWindow().getDecorView(), "Tyres for winter"));   // the detail has come
        ShadowLooper.idleMainLooper();

        // the "more" icon's menu: follow; the toast tells the author is now followed
        tap(((NiuTitleBar) page.findViewById(R.id.title_bar)).getRightImageView());
        ShadowLooper.idleMainLooper();
        tap(shownDialogWith(R.id.btn_dialog_follow).findViewById(R.id.btn_dialog_follow));
        waitFor(page, () -> page.getString(R.string.E_310_C_12).equals(ShadowToast.getTextOfLatestToast())
                || page.getString(R.string.Text_1028_L).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"follow_user_id\":\"u9\"}", cloud.lastRequest("api/user/follow/create").body);
        assertEquals(page.getString(R.string.E_310_C_12), ShadowToast.getTextOfLatestToast());

        detail.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theCommentInputStaysOpenWhenTheKeyboardShows() throws Exception {
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":908,\"type\":2,\"user_id\":\"u7\","
                + "\"user_nick_name\":\"Rider Seven\",\"content\":\"Rain on the bridge\",\"agrees\":4}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("key_article_id", 908);
        ActivityController<MomentDetailActivity> detail = Robolectric.buildActivity(MomentDetailActivity.class, open).create().start().resume().visible();
        MomentDetailActivity page = detail.get();
        TextView likes = page.findViewById(R.id.tv_like_count);
        waitFor(page, () -> "4".contentEquals(likes.getText()));

        tap(page.findViewById(R.id.tv_input));
        View input = page.findViewById(R.id.comment_input);
        assertEquals(View.VISIBLE, input.getVisibility());
        // the keyboard comes up over the lower part of the window
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(600);
        page.getWindow().getDecorView().requestLayout();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, input.getVisibility());
        detail.pause().stop().destroy();
    }

    @Test
    public void aRefusedCommentDeleteReloadsTheMoment() throws Exception {
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":908,\"type\":2,\"user_id\":\"u7\","
                + "\"user_nick_name\":\"Rider Seven\",\"content\":\"Rain on the bridge\",\"comments_num\":1}}");
        cloud.answer("api/posts/comments/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":51,\"user_id\":\"u7\",\"user_nick_name\":\"Rider Seven\",\"content\":\"Mine\",\"is_author\":1}]}}");
        cloud.answer("api/posts/comments/delete", "{\"status\":1,\"desc\":\"Comment not deleted\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("key_article_id", 908);
        ActivityController<MomentDetailActivity> detail = Robolectric.buildActivity(MomentDetailActivity.class, open).create().start().resume().visible();
        MomentDetailActivity page = detail.get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        BaseBinderAdapter rows = (BaseBinderAdapter) list.getAdapter();
        waitFor(page, () -> rows.getData().size() == 4);

        // the own comment's menu: remove, confirmed; the cloud refuses and the moment is loaded again
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        tap(Swipe.into(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_more)));
        ShadowLooper.idleMainLooper();
        tap(shownDialogWith(R.id.btn_dialog_remove).findViewById(R.id.btn_dialog_remove));
        ShadowLooper.idleMainLooper();
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getRightButton());
        waitFor(page, () -> detailRequests() == 2);
        assertEquals(51, JSON.parseObject(cloud.lastRequest("api/posts/comments/delete").body).getIntValue("id"));
        assertEquals(2, detailRequests());
        detail.pause().stop().destroy();
    }

    @Test
    public void aFailedFeedPageKeepsTheFeedsAlbum() throws Exception {
        cloud.answer("api/posts/recommend/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"version\":3,\"items\":["
                + "{\"id\":907,\"type\":2,\"user_nick_name\":\"Ann\",\"content\":\"Sunset over the river\"},"
                + "{\"id\":908,\"type\":2,\"user_nick_name\":\"Rider Seven\",\"content\":\"Rain on the bridge\"}]}}");
        cloud.answer("api/album/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":[{\"album_id\":5,"
                + "\"album_title\":\"Spring rides\",\"album_index\":1,\"total\":0,\"articles\":[],\"album_cover_img\":\"\"}]}}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, start).create().start().resume().visible();
        tap(main.get().findViewById(R.id.main_buttom_bbs));
        waitFor(main.get(), () -> {
            RecyclerView feed = main.get().findViewById(R.id.rv_recommend);
            return feed != null && ((BaseBinderAdapter) feed.getAdapter()).getData().size() == 3;
        });
        BaseBinderAdapter rows = (BaseBinderAdapter) ((RecyclerView) main.get().findViewById(R.id.rv_recommend)).getAdapter();
        assertTrue(rows.getData().get(1) instanceof AlbumBean);

        // the next page fails: the feed is laid out again, its album still in place
        cloud.answer("api/posts/recommend/list", "{\"status\":1,\"desc\":\"Busy\"}");
        java.util.List<Object> shown = rows.getData();
        ((PullRefreshLayout) main.get().findViewById(R.id.pullToRefreshLayout)).autoLoadMore();
        waitFor(main.get(), () -> rows.getData() != shown);
        assertEquals("2", cloud.lastRequest("api/posts/recommend/list").params.get("page"));
        assertEquals(3, rows.getData().size());
        assertTrue(rows.getData().get(1) instanceof AlbumBean);
        main.pause().stop().destroy();
    }

    private long detailRequests() {
        return cloud.requests().stream().filter(r -> r.path.endsWith("api/posts/detail")).count();
    }

    /** The main screen's community tab, once its feed shows two posts. */
    private static ActivityController<MainActivityNew> openCommunityTab() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, start).create().start().resume().visible();
        tap(main.get().findViewById(R.id.main_buttom_bbs));
        waitFor(main.get(), () -> {
            RecyclerView feed = main.get().findViewById(R.id.rv_recommend);
            return feed != null && feed.getChildCount() == 2;
        });
        return main;
    }

    /** The newest dialog on screen that holds the view (a loading dialog may come and go over it). */
    private static android.app.Dialog shownDialogWith(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The list's row at the position, made and bound as the list makes it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Runs the main looper (the shown screen lays itself out in its frames) until the condition holds. */
    private static void waitFor(Activity activity, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
