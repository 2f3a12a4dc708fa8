package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.toast2.ToastUtils;
import cache.HashWeakCache;
import com.vallaren.utils.ActivityStack;
import search.SearchHistory;

import java.util.List;

/** JSON byte detection, the weak cache, the toasts and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SmallUtilitiesTest {

    @Test
    public void findsBytesNestedInJson() throws Exception {
        JSONObject plain = new JSONObject().put("name", "x").put("list", new JSONArray().put(1).put(JSONObject.NULL));
        assertFalse(JsonBytesDetector.hasBytes(plain));
        JSONObject nested = new JSONObject().put("outer", new JSONArray().put(new JSONObject().put("raw", new byte[]{1, 2})));
        assertTrue(JsonBytesDetector.hasBytes(nested));
        assertFalse(JsonBytesDetector.hasBytes(null));
    }

    @Test
    public void weakCacheKeepsAndDropsEntries() {
        HashWeakCache<String, Object> cache = new HashWeakCache<>();
        Object first = new Object();
        Object second = new Object();
        cache.put("a", first);
        cache.put("b", second);
        assertEquals(first, cache.get("a"));
        // only the value it holds is removed
        assertFalse(cache.removeIfValue("a", second));
        assertTrue(cache.removeIfValue("a", first));
        assertNull(cache.get("a"));
        cache.clear();
        assertNull(cache.get("b"));
    }

    @Test
    public void toastsShowTextAndResourceMessages() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        ToastUtils.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        ToastUtils.showLong("Long one");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // an empty message shows nothing
        int shown = ShadowToast.shownToastCount();
        ToastUtils.show("");
        assertEquals(shown, ShadowToast.shownToastCount());
        ToastUtils.showToastPair(android.R.string.ok, android.R.string.cancel);
        assertEquals("OK\nCancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchHistoryKeepsTheLatestTwentyOnce() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        SearchHistory history = SearchHistory.INSTANCE;
        history.clearHistory();
        history.addHistory("helmet");
        history.addHistory("battery");
        // a repeated search moves to the front instead of standing twice
        List<String> list = history.addHistory("helmet");
        assertEquals(2, list.size());
        assertEquals("helmet", list.get(0));
        for (int i = 0; i < 25; i++) {
            history.addHistory("q" + i);
        }
        List<String> kept = history.getHistory();
        assertEquals(20, kept.size());
        assertEquals("q24", kept.get(0));
        assertFalse(kept.contains("helmet"));
        history.clearHistory();
        assertTrue(history.getHistory().isEmpty());
    }
}
