package com.vallaren.cloud.niustatus;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.niustatus.activity.CarLocationActivity;
import com.vallaren.cloud.store.LoginShare;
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

import stubs.cloud.CloudStandIn;

/** On the older car map: the address of a service branch picked on the map leads the navigation to the branch. */
@RunWith(RobolectricTestRunner.class)
public class OlderCarLocationTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-old", "ref-old", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void theBranchAddressNavigatesToTheBranch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("motoinfo/currentpos", "{\"status\":0,\"desc\":\"ok\",\"data\":"
                + "{\"lat\":31.2304,\"lng\":121.4737,\"timestamp\":1700000000000}}");
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(app.getPackageManager()).installPackage(maps);
        // as a car message opens it: the car's position comes from the cloud
        Intent intent = new Intent(app, CarLocationActivity.class).putExtra("sn", "SN-OLD1");
        ActivityController<CarLocationActivity> controller = Robolectric.buildActivity(CarLocationActivity.class, intent).setup().visible();
        CarLocationActivity page = controller.get();
        waitFor(() -> cloud.lastRequest("motoinfo/currentpos") != null);

        // a branch marker tapped on the map: its card shows; its address offers the map apps, Google Maps goes to the branch
        BranchesListBean branch = new BranchesListBean();
        branch.setName("Branch");
        branch.setAddress("1 Branch Road");
        branch.setTags(new String[0]);
        branch.setLat(31.24);
        branch.setLng(121.48);
        page.selectMarks(branch);
        waitFor(() -> page.findViewById(R.id.branches_address).getHeight() > 0);
        Thread.sleep(600); // past UIUtils' fast-click guard (wall clock)
        tap(page.findViewById(R.id.branches_address));
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.lv_vechile_type);
        tap(apps.getChildAt(2));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("google.navigation:q=31.24,121.48", shadowOf(app).getNextStartedActivity().getDataString());
        controller.pause().stop().destroy();
    }
}
