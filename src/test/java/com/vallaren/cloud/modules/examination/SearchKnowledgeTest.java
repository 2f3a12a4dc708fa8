package com.vallaren.cloud.modules.examination;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The knowledge page's search, typed as a user types it, lists the cloud's answers under the box and a tap opens the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class SearchKnowledgeTest {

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
    public void searchListsTheAnswersAndOpensOne() throws Exception {
        cloud.answer("support/knowledge/hotags", "{\"status\":0,\"data\":{\"items\":[\"brake\",\"light\"]}}");
        cloud.answer("v3/service/search_knowledge", "{\"status\":0,\"data\":{\"items\":["
                + "{\"id\":71,\"title\":\"Brake squeaks\"},{\"id\":72,\"title\":\"Brake lever loose\"}]}}");
        cloud.answer("support/knowledge/detail", "{\"status\":0,\"data\":{\"description\":\"A squeak when braking\"}}");
        // as the knowledge page's search bar (CarShowViewActivity) opens it
        ActivityController<SearchKnowledgeActivity> search = Robolectric.buildActivity(SearchKnowledgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchKnowledgeActivity.class)).setup();
        EditText input = search.get().findViewById(R.id.search_edittext);

        // a blank keyword is not searched
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        input.setText(" ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, cloud.lastRequest("v3/service/search_knowledge"));

        // the user taps the box and types the keyword; the keyboard's key is the box's search action
        Thread.sleep(600);
        input.setText("");
        tap(input);
        EditorInfo keyboard = new EditorInfo();
        InputConnection typing = input.onCreateInputConnection(keyboard);
        typing.commitText("brake", 1);
        typing.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        ListView results = search.get().findViewById(R.id.resultListView);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() >= 2 && results.getChildCount() >= 2);
        assertEquals("brake", cloud.lastRequest("v3/service/search_knowledge").params.get("query"));
        // the results stand under the box, in place of the history
        Rect box = new Rect(), list = new Rect();
        input.getGlobalVisibleRect(box);
        assertTrue(results.isShown() && results.getGlobalVisibleRect(list) && list.top >= box.bottom);
        assertEquals(View.GONE, search.get().findViewById(R.id.recordLayout).getVisibility());
        assertEquals("Brake lever loose",
                ((TextView) results.getChildAt(1).findViewById(R.id.oneself_overhaul_text)).getText().toString());

        tap(results.getChildAt(1));
        Intent opened = started(RuntimeEnvironment.getApplication(), KnowledgeDetailsActivity.class);
        assertEquals(KnowledgeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(72, opened.getIntExtra("id", 0));
        ActivityController<KnowledgeDetailsActivity> details =
                Robolectric.buildActivity(KnowledgeDetailsActivity.class, opened).setup();
        TextView symptoms = details.get().findViewById(R.id.problem_symptoms);
        waitFor(() -> "A squeak when braking".contentEquals(symptoms.getText()));
        assertEquals("72", cloud.lastRequest("support/knowledge/detail").params.get("id"));
        details.pause().stop().destroy();
        search.pause().stop().destroy();
    }

    @Test
    public void pullingUpAsksForTheNextPageOfTwenty() throws Exception {
        cloud.answer("v3/service/search_knowledge", "{\"status\":0,\"data\":{\"items\":[{\"id\":71,\"title\":\"Brake squeaks\"}]}}");
        ActivityController<SearchKnowledgeActivity> search = Robolectric.buildActivity(SearchKnowledgeActivity.class).setup();
        EditText input = search.get().findViewById(R.id.search_edittext);
        input.setText("brake");
        Thread.sleep(600);   // the fast-tap guard (wall clock)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PullToRefreshLayout pull = search.get().findViewById(R.id.refresh_view);
        waitFor(() -> cloud.lastRequest("v3/service/search_knowledge") != null && pull.getState() == PullToRefreshLayout.INIT);
        assertEquals("0", cloud.lastRequest("v3/service/search_knowledge").params.get("offset"));

        // a page asks for 20 rows, so the next one starts at 20: no row is fetched twice
        pull.autoLoadMore();
        waitFor(() -> !"0".equals(cloud.lastRequest("v3/service/search_knowledge").params.get("offset")));
        assertEquals("20", cloud.lastRequest("v3/service/search_knowledge").params.get("offset"));
        assertEquals("20", cloud.lastRequest("v3/service/search_knowledge").params.get("pagesize"));
        search.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
