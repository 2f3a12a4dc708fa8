package com.vallaren.cloud.common.countrycode;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.LoginActivity;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** From the sign-in page's flag, pick a country and its dialing code from the indexed list, its side bar, the priority countries and a search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CountryActivityTest {

    @Test
    public void picksACountryFromTheIndexedListAndTheSearch() throws Exception {
        // the sign-in page the app's guard opens; its country flag opens the picker
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        assertTrue(LoginGuard.needLogin(app));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().visible();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(login.get().findViewById(R.id.flagLayout));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(login.get()).getNextStartedActivityForResult();
        ActivityController<CountryActivity> controller = Robolectric.buildActivity(CountryActivity.class, picker.intent).setup().visible();
        CountryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.country_rv_list);
        CountryStickSectionAdapter adapter = (CountryStickSectionAdapter) list.getAdapter();

        // the priority countries come first under their own header, then one header a letter
        List<CountrySortModel> rows = adapter.items;
        assertEquals("#", rows.get(0).sortLetter);
        assertEquals(0, rows.get(0).sortIndex);
        assertEquals("CN", rows.get(1).countryCode);
        int headers = 0;
        for (CountrySortModel row : rows) {
            if (row.sortIndex == 0) headers++;
        }
        assertTrue(headers > 3);
        // the side bar's letter finds its section header
        int u = adapter.getPositionForSection('U');
        assertEquals("U", rows.get(u).sortLetter);
        assertEquals(0, rows.get(u).sortIndex);
        // a touch on the side bar's U (its 26 letters fill the middle 80 %) brings that header to the top
        SideBar sideBar = activity.findViewById(R.id.country_sidebar);
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        float letter = sideBar.getHeight() * 0.8f / 26;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sideBar.getWidth() / 2f, sideBar.getHeight() * 0.1f + letter * 20.5f, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(u, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // a dialing code finds its country once, without the priority copy
        EditText search = activity.findViewById(R.id.country_et_search);
        search.setText("44");
        assertEquals(2, adapter.items.size());
        assertEquals("GB", adapter.items.get(1).countryCode);

        // a search that matches nothing leaves the list empty
        search.setText("zzzz");
        assertEquals(0, adapter.items.size());
        // emptying the search by hand brings the whole list back
        search.setText("");
        assertEquals(rows.size(), adapter.items.size());

        // the name as written or in lower case finds it too; a tap on the row hands back its code
        search.setText("japan");
        assertEquals("JP", adapter.items.get(1).countryCode);
        search.setText("Japan");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        tap(((CountryStickSectionAdapter.ItemViewHolder) row).containerLayout);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals("81", result.getStringExtra("phoneCode"));
        assertEquals("JP", result.getStringExtra("countryCode"));
        Shadows.shadowOf(login.get()).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals("+81", ((TextView) login.get().findViewById(R.id.countryCodeTv)).getText().toString());
        controller.pause().stop().destroy();
        login.pause().stop().destroy();
    }
}
