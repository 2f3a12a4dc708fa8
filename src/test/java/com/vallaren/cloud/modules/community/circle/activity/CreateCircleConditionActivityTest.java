package com.vallaren.cloud.modules.community.circle.activity;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.SelectPhotoTypeDialog;
import com.vallaren.cloud.modules.community.circle.fragment.RecommentCircleFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * J29: the circle list (the user's circles from the cloud); its create button opens the owner pact; a check the
 * cloud refuses shows the unmet conditions, a passed one opens the form, whose avatar and background pickers open.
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
        // the form's avatar and background pickers each offer camera or gallery
        ActivityController<CreateCircleActivity> form = Robolectric.buildActivity(CreateCircleActivity.class, next).setup().visible();
        for (int picker : new int[] {R.id.iv_circleAvatar, R.id.iv_circleBg}) {
            tap(form.get().findViewById(picker));
            assertTrue(ShadowDialog.getLatestDialog() instanceof SelectPhotoTypeDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        form.pause().stop().destroy();
        controller.pause().stop().destroy();
        circles.pause().stop().destroy();
        opener.pause().stop().destroy();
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
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
    }
}
