package com.vallaren.cloud.modules.community.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.modules.community.article.ArticleEditActivity;
import com.vallaren.cloud.modules.message.SystemMessageActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The community messages, opened by the message centre's links (niuapp://bbs/messagecenter/...): the comments
 * listed 30 to a page, the next page loaded by swiping on past the end; the fans list refused with the cloud's message
 * and asked for again by a pull. */
@RunWith(RobolectricTestRunner.class)
public class MsgLikeAndCommentActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsTheCommentsPageByPageAndRetriesARefusedFansListOnAPull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("api/message/community/list", comments(1, 30));
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/commentList"));
        ActivityController<MsgLikeAndCommentActivity> comments = Robolectric.buildActivity(MsgLikeAndCommentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        RecyclerView list = comments.get().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.tv_comment_content).size() == 30);
        assertEquals("2", cloud.lastRequest("api/message/community/list").params.get("type"));
        assertEquals("1", cloud.lastRequest("api/message/community/list").params.get("page"));
        assertEquals("Comment 1", texts(list, R.id.tv_comment_content).get(0));
        assertEquals("Ride 1", texts(list, R.id.tv_article_title).get(0));
        assertFalse(Screens.showsText(list.getRootView(), "content view"));
        // the finger swipes on to the end of the first 30: the next page is asked for and added below
        cloud.answer("api/message/community/list", comments(31, 2));
        for (int i = 0; i < 60 && "1".equals(cloud.lastRequest("api/message/community/list").params.get("page")); i++) {
            Swipe.drag(list, 0, -300);
        }
        waitFor(() -> texts(list, R.id.tv_comment_content).size() == 32);
        assertEquals("2", cloud.lastRequest("api/message/community/list").params.get("page"));
        assertEquals(32, texts(list, R.id.tv_comment_content).size());
        assertEquals("Comment 32", texts(list, R.id.tv_comment_content).get(31));

        // the new fans: the cloud refuses the list and the screen shows its message; a pull down asks again
        cloud.answer("api/message/follow/list", "{\"status\":1,\"desc\":\"Messages are busy, try later\"}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/fansList"));
        ActivityController<MsgFansActivity> fans = Robolectric.buildActivity(MsgFansActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        waitFor(() -> "Messages are busy, try later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Messages are busy, try later", ShadowToast.getTextOfLatestToast());
        assertEquals("1", cloud.lastRequest("api/message/follow/list").params.get("page"));
        RecyclerView fansList = fans.get().findViewById(R.id.recyclerView);
        assertEquals(true, ((BaseQuickAdapter<?, ?>) fansList.getAdapter()).getData().isEmpty());
        assertFalse(Screens.showsText(fansList.getRootView(), "content view"));
        cloud.answer("api/message/follow/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"id\":7,\"user_id\":\"u7\","
                + "\"user_nick_name\":\"Rider Seven\"}]}");
        int asked = cloud.requests().size();
        Swipe.drag(fansList, 0, 400);
        waitFor(() -> texts(fansList, R.id.tv_nick_name).size() == 1);
        assertEquals("[Rider Seven]", texts(fansList, R.id.tv_nick_name).toString());
        assertEquals("1", cloud.requests().get(asked).params.get("page"));
        fans.pause().stop().destroy();
        comments.pause().stop().destroy();
    }

    /** A next page of comments the cloud refuses is asked for again on the next swipe, so its comments still show. */
    @Test
    public void asksARefusedNextPageOfCommentsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("api/message/community/list", comments(1, 30));
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/commentList"));
        ActivityController<MsgLikeAndCommentActivity> comments = Robolectric.buildActivity(MsgLikeAndCommentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        RecyclerView list = comments.get().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.tv_comment_content).size() == 30);
        // the swipe on past the end asks for page 2, which the cloud refuses
        cloud.answer("api/message/community/list", "{\"status\":1,\"desc\":\"Messages are busy, try later\"}");
        for (int i = 0; i < 60 && "1".equals(cloud.lastRequest("api/message/community/list").params.get("page")); i++) {
            Swipe.drag(list, 0, -300);
        }
        assertEquals("2", cloud.lastRequest("api/message/community/list").params.get("page"));
        // the cloud answers again: the next swipe asks for page 2 once more and its comments are added below
        cloud.answer("api/message/community/list", comments(31, 2));
        int asked = asked("api/message/community/list");
        for (int i = 0; i < 60 && asked("api/message/community/list") == asked; i++) {
            waitFor(() -> false, 50);
            Swipe.drag(list, 0, -300);
        }
        waitFor(() -> texts(list, R.id.tv_comment_content).size() == 32);
        assertEquals("2", cloud.lastRequest("api/message/community/list").params.get("page"));
        assertEquals("Comment 31", texts(list, R.id.tv_comment_content).get(30));
        comments.pause().stop().destroy();
    }

    /** System notices: the notices the cloud gives are listed, and a finger pulling the list down asks for them again. */
    @Test
    public void listsTheSystemNoticesAndRefreshesThemOnAPull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("api/message/system/list", "{\"status\":0,\"data\":[{\"title\":\"Service notice\",\"content\":\"Maintenance tonight\"},"
                + "{\"title\":\"Welcome\",\"content\":\"Hello rider\"}]}");
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/system"));
        ActivityController<SystemMessageActivity> notices = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        RecyclerView list = notices.get().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.tv_msg_title).size() == 2);
        assertEquals("[Service notice, Welcome]", texts(list, R.id.tv_msg_title).toString());
        int asked = cloud.requests().size();

        // the finger pulls the list down past the refresh header and lets go
        Swipe.drag(list, 0, 400);
        waitFor(() -> cloud.requests().size() > asked);
        assertEquals("api/message/system/list", cloud.requests().get(asked).path);
        assertEquals("1", cloud.requests().get(asked).params.get("page"));
        notices.pause().stop().destroy();
    }

    /** System notices: after a second page was added, leaving the screen and coming back lists each notice once. */
    @Test
    public void listsEachSystemNoticeOnceAfterComingBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("api/message/system/list", notices(1, 10));
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/messagecenter/system"));
        ActivityController<SystemMessageActivity> notices = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        RecyclerView list = notices.get().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.tv_msg_title).size() == 10);
        // the finger swipes on past the first ten: page 2 is added below
        cloud.answer("api/message/system/list", notices(11, 2));
        for (int i = 0; i < 60 && "1".equals(cloud.lastRequest("api/message/system/list").params.get("page")); i++) {
            Swipe.drag(list, 0, -300);
        }
        waitFor(() -> texts(list, R.id.tv_msg_title).size() == 12);
        assertEquals(12, texts(list, R.id.tv_msg_title).size());

        // the user leaves the screen and comes back: the notices are listed again, each once
        cloud.answer("api/message/system/list", notices(1, 10));
        int asked = asked("api/message/system/list");
        notices.pause().stop().restart().resume();
        waitFor(() -> asked("api/message/system/list") > asked && texts(list, R.id.tv_msg_title).size() == 10);
        List<String> titles = texts(list, R.id.tv_msg_title);
        assertEquals(titles.size(), new java.util.HashSet<>(titles).size());
        assertEquals("Notice 1", titles.get(0));
        notices.pause().stop().destroy();
    }

    /** The community's link to write an article (niuapp://bbs/article/create) opens the article editor, not an
     * article's page. */
    @Test
    public void theWriteAnArticleLinkOpensTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(true, AppLinkRouter.navigate(app, "niuapp://bbs/article/create?id=7"));
        Screens.started(app, ArticleEditActivity.class);
    }

    /** A page of the cloud's system notices: n notices from the given number on. */
    private static String notices(int from, int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            rows.append(i > from ? "," : "").append(String.format("{\"title\":\"Notice %d\",\"content\":\"Text %<d\"}", i));
        }
        return "{\"status\":0,\"desc\":\"ok\",\"data\":[" + rows + "]}";
    }

    /** A page of the cloud's comments: n comments from the given number on, each on its own ride. */
    private static String comments(int from, int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            rows.append(i > from ? "," : "").append(String.format("{\"type\":2,\"object_type\":1,\"user_id\":\"u%d\","
                    + "\"user_nick_name\":\"Rider %<d\",\"comment_content\":\"Comment %<d\",\"article\":{\"id\":%<d,"
                    + "\"type\":1,\"title\":\"Ride %<d\"}}", i));
        }
        return "{\"status\":0,\"desc\":\"ok\",\"data\":[" + rows + "]}";
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView text = row.itemView.findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private int asked(String path) {
        int n = 0;
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path)) n++;
        }
        return n;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10_000);
    }

    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
