package com.vallaren.cloud.modules.family;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.family.adapter.FamilyAddHisAdapter;
import com.vallaren.cloud.modules.family.nfc.FamilyNfcDetailActivity;
import com.vallaren.cloud.modules.family.nfc.FamilyNfcListActivity;
import com.vallaren.cloud.modules.family.pwd.FamilyPwdCreateOrUpdateActivity;
import com.vallaren.cloud.modules.family.pwd.FamilyPwdDetailActivity;
import com.vallaren.cloud.modules.family.pwd.FamilyPwdListActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.event.DeviceUpdateEvent;
import stubs.cloud.CloudStandIn;

/**
 * The owner's family page shows how many members, NFC keys and passwords share the vehicle and opens the
 * members' list; a member is added by phone (Next without a number is refused) and the list grows.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMainTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void familyCountsAreShownAndAMemberIsAddedByPhone() throws Exception {
        cloud.answer("v5/scooter/key/share_statistics",
                "{\"status\":0,\"data\":{\"user_num\":2,\"nfc_num\":1,\"password_num\":3}}");
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openFamilyMain(caller.get(), "SN01", true);
        Intent opened = shadowOf(caller.get()).getNextStartedActivity();
        ActivityController<FamilyMainActivity> controller = Robolectric.buildActivity(FamilyMainActivity.class, opened).setup();
        FamilyMainActivity page = controller.get();
        View users = page.findViewById(R.id.familyMainUser);
        TextView userCount = users.findViewById(R.id.tvSubTitle);
        waitFor(() -> "2/5".equals(userCount.getText().toString()));

        assertEquals("SN01", cloud.lastRequest("v5/scooter/key/share_statistics").params.get("sn"));
        assertEquals("1/5", ((TextView) page.findViewById(R.id.familyMainNfc).findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals("3/3", ((TextView) page.findViewById(R.id.familyMainPwd).findViewById(R.id.tvSubTitle)).getText().toString());

        tap(users);
        Intent members = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyMemberMainActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("SN01", members.getStringExtra("sn"));
        cloud.answer("v5/users_bind/master_info", "{\"status\":0,\"data\":{\"userid\":\"u1\",\"nickname\":\"Owner\",\"sn_id\":\"SN01\"}}");
        cloud.answer("v5/users_bind/bind_list", "{\"status\":0,\"data\":[{\"id\":\"b1\",\"userid\":\"u2\",\"nickname\":\"Ann\"},"
                + "{\"id\":\"b2\",\"userid\":\"u3\",\"nickname\":\"Bob\"}]}");
        ActivityController<FamilyMemberMainActivity> memberPage = Robolectric.buildActivity(FamilyMemberMainActivity.class, members).setup();
        ViewGroup rows = memberPage.get().findViewById(R.id.memberListContainer);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("SN01", cloud.lastRequest("v5/users_bind/bind_list").params.get("sn"));

        // the owner adds a member by phone; Next without a number is refused before any request
        tap(into(memberPage.get().findViewById(R.id.addMemberBtn)));
        ActivityController<FamilyMemberAddActivity> addPage = Robolectric.buildActivity(FamilyMemberAddActivity.class,
                shadowOf(memberPage.get()).getNextStartedActivity()).setup();
        FamilyMemberAddActivity adder = addPage.get();
        Thread.sleep(600);
        tap(adder.findViewById(R.id.familyMemberIndexPhoneBg));
        Thread.sleep(600);
        tap(adder.findViewById(R.id.familyMemberInfoNextBtn));
        assertEquals(app.getString(R.string.A3_1_Title_02_44), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("v5/users_bind/check_user_info"));

        cloud.answer("v5/users_bind/check_user_info", "{\"status\":0,\"data\":{\"id\":\"b3\",\"userid\":\"u4\",\"nickname\":\"Cid\"}}");
        ((EditText) adder.findViewById(R.id.familyMembersAddNameEt)).setText("Cid");
        ((EditText) adder.findViewById(R.id.familyMembersAddPhoneEt)).setText("13800000003");
        Thread.sleep(600);
        tap(adder.findViewById(R.id.familyMemberInfoNextBtn));
        waitFor(() -> adder.findViewById(R.id.familyMemberAuthorityConfirmBtn) != null);
        JSONObject checked = JSON.parseObject(cloud.lastRequest("v5/users_bind/check_user_info").body);
        assertEquals("13800000003", checked.getString("mobile"));
        assertEquals("SN01", checked.getString("sn"));

        cloud.answer("v5/users_bind/bind_list", "{\"status\":0,\"data\":[{\"id\":\"b1\",\"userid\":\"u2\",\"nickname\":\"Ann\"},"
                + "{\"id\":\"b2\",\"userid\":\"u3\",\"nickname\":\"Bob\"},{\"id\":\"b3\",\"userid\":\"u4\",\"nickname\":\"Cid\"}]}");
        Thread.sleep(600);
        tap(adder.findViewById(R.id.familyMemberAuthorityConfirmBtn));
        waitFor(() -> rows.getChildCount() == 3);   // the members page reloads when the member is added
        JSONObject added = JSON.parseObject(cloud.lastRequest("v5/users_bind/user_update").body);
        assertEquals("u4", added.getString("user_id"));
        assertEquals("Cid", added.getString("nickname"));
        addPage.pause().stop().destroy();
        memberPage.pause().stop().destroy();
        controller.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    /** Request history: from the history's pending list a request's detail opens and shows the applicant; once refused, its pass,
     *  refuse and black-list buttons are gone (they stayed, their group referenced no view). */
    @Test
    public void aRequestsDetailOpensFromTheHistory() {
        cloud.answer("v5/users_bind/apply_bind_list", "{\"status\":0,\"data\":["
                + "{\"id\":\"r1\",\"sn_id\":\"SN01\",\"status\":\"0\",\"type\":\"1\",\"nickname\":\"Ann\",\"countryCode\":\"86\","
                + "\"phone\":\"13800000001\",\"desc\":[{\"desc\":\"my bike too\"}]},"
                + "{\"id\":\"r2\",\"sn_id\":\"SN01\",\"status\":\"0\",\"type\":\"1\",\"nickname\":\"Bob\"},"
                + "{\"id\":\"r3\",\"sn_id\":\"SN01\",\"status\":\"4\",\"type\":\"1\",\"nickname\":\"Cid\"}]}");
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openFamilyAddHis(caller.get(), "SN01");
        ActivityController<FamilyAddHisActivity> history = Robolectric.buildActivity(FamilyAddHisActivity.class,
                shadowOf(caller.get()).getNextStartedActivity()).setup();
        RecyclerView pending = history.get().findViewById(R.id.rv_be_check);
        RecyclerView refused = history.get().findViewById(R.id.rv_refuse);
        waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 2);
        assertEquals("SN01", cloud.lastRequest("v5/users_bind/apply_bind_list").params.get("sn"));
        assertEquals(1, refused.getAdapter().getItemCount());

        // a tap on the first pending row (the row's click as the list's adapter takes it)
        FamilyAddHisAdapter rows = (FamilyAddHisAdapter) pending.getAdapter();
        rows.getOnItemClickListener().onItemClick(rows, pending, 0);
        Intent toDetail = shadowOf(history.get()).getNextStartedActivity();
        assertEquals(FamilyAddHisDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ActivityController<FamilyAddHisDetailActivity> detail = Robolectric.buildActivity(FamilyAddHisDetailActivity.class, toDetail).setup().visible();
        FamilyAddHisDetailActivity page = detail.get();
        shadowOf(Looper.getMainLooper()).idle();   // its first layout
        assertEquals("Ann", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("my bike too", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_btn).getVisibility());

        // the owner refuses it: the dialog's confirm word (right) sends the refusal
        tap(into(page.findViewById(R.id.btn_refuse)));   // below the page's first screen
        TextView confirm = ((TwoButtonDialog) ShadowDialog.getLatestDialog()).getRightButton();
        assertEquals(page.getString(R.string.BT_01), confirm.getText().toString());
        tap(confirm);
        waitFor(() -> cloud.lastRequest("v5/users_bind/apply_audit") != null);
        JSONObject refusal = JSON.parseObject(cloud.lastRequest("v5/users_bind/apply_audit").body);
        assertEquals("r1", refusal.getString("id"));
        assertEquals("2", refusal.getString("status"));
        waitFor(() -> !page.findViewById(R.id.btn_refuse).isShown());   // redrawn as refused: its buttons are gone
        assertFalse(page.findViewById(R.id.btn_pass).isShown() || page.findViewById(R.id.btn_add_black).isShown());
        detail.pause().stop().destroy();
        history.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    /** Black list: from the members page a black-listed user's detail shows the user's card, then remove (it stood first, a blank
     *  strip) with its word; its confirm takes the user off the list. */
    @Test
    public void aBlackListedUserIsTakenOffTheList() {
        cloud.answer("v5/users_bind/black_list", "{\"status\":0,\"data\":[{\"user_id\":\"u5\",\"nickname\":\"Eve\",\"countryCode\":\"86\",\"phone\":\"13800000005\"}]}");
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openFamilyMain(caller.get(), "SN01", true);
        ActivityController<FamilyMainActivity> family = Robolectric.buildActivity(FamilyMainActivity.class,
                shadowOf(caller.get()).getNextStartedActivity()).setup();
        tap(family.get().findViewById(R.id.familyMainUser));
        ActivityController<FamilyMemberMainActivity> members = Robolectric.buildActivity(FamilyMemberMainActivity.class,
                shadowOf(family.get()).getNextStartedActivity()).setup();
        tap(into(members.get().findViewById(R.id.bindBlackListBtn)));
        ActivityController<FamilyBlackListActivity> blackList = Robolectric.buildActivity(FamilyBlackListActivity.class,
                shadowOf(members.get()).getNextStartedActivity()).setup();
        RecyclerView rows = blackList.get().findViewById(R.id.rvCommon);
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0));
        TextView remove = blackList.get().findViewById(R.id.btn_remove);
        assertTrue(remove.getText().length() > 0 && remove.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        assertTrue(remove.getTop() >= blackList.get().findViewById(R.id.miv_info).getBottom());   // under the user's card
        tap(into(remove));
        TextView confirm = ((TwoButtonDialog) ShadowDialog.getLatestDialog()).getRightButton();
        assertEquals(app.getString(R.string.BT_01), confirm.getText().toString());
        tap(confirm);
        waitFor(() -> cloud.lastRequest("v5/users_bind/black_setting") != null);
        assertEquals("u5", JSON.parseObject(cloud.lastRequest("v5/users_bind/black_setting").body).getString("user_id"));
        blackList.pause().stop().destroy();
        members.pause().stop().destroy();
        family.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    /** Power-on password: both cards of the password list can be reached (the second lay off screen to the right) and the second opens
     *  its detail; from the list's add button (which had no word), "00000" and a code in use are refused; a new one goes on to its name. */
    @Test
    public void anAllZeroOrUsedPowerOnPasswordIsRefused() throws Exception {
        cloud.answer("v5/scooter/key/get_key_list", "{\"status\":0,\"data\":{\"unlock\":true,"
                + "\"items\":[{\"id\":\"k1\",\"cardId\":\"db_power_on_pwd\",\"name\":\"Home\",\"sn\":\"SN01\",\"code\":\"24680\"},"
                + "{\"id\":\"k2\",\"cardId\":\"db_power_on_pwd_2\",\"name\":\"Work\",\"sn\":\"SN01\",\"code\":\"97531\"}]}}");
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<FamilyMainActivity> family = familyPageOfAVehicleWith("password_unlock", caller.get());
        tap(family.get().findViewById(R.id.familyMainPwd));
        ActivityController<FamilyPwdListActivity> list = Robolectric.buildActivity(FamilyPwdListActivity.class,
                shadowOf(family.get()).getNextStartedActivity()).setup();
        ViewGroup cards = list.get().findViewById(R.id.llPwdContain);
        waitFor(() -> cards.getChildCount() == 2);
        tap(into(cards.getChildAt(1)));   // the second card
        ActivityController<FamilyPwdDetailActivity> detail = Robolectric.buildActivity(FamilyPwdDetailActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        assertEquals("Work", ((TextView) detail.get().findViewById(R.id.tvCardName)).getText().toString());
        detail.pause().stop().destroy();
        tap(into(list.get().findViewById(R.id.tvLockAdd)));
        ActivityController<FamilyPwdCreateOrUpdateActivity> create = Robolectric.buildActivity(FamilyPwdCreateOrUpdateActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        FamilyPwdCreateOrUpdateActivity page = create.get();
        EditText code = page.findViewById(R.id.tvPwdValue);

        code.setText("00000");
        assertEquals(app.getString(R.string.Text_2418_L), ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.tvPwdSubmit).isEnabled());
        code.setText("24680");   // the list's own card
        assertEquals(app.getString(R.string.Text_2419_L), ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.tvPwdSubmit).isEnabled());
        code.setText("13579");
        assertTrue(page.findViewById(R.id.tvPwdSubmit).isEnabled());
        tap(page.findViewById(R.id.tvPwdSubmit));
        Intent toName = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyUpdateKeyNameActivity.class.getName(), toName.getComponent().getClassName());
        assertEquals("SN01", toName.getStringExtra("sn"));
        create.pause().stop().destroy();
        list.pause().stop().destroy();
        family.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    /** NFC keys: both cards of the NFC key list can be reached (the second lay off screen to the right, each an empty 0 px card)
     *  and the second opens its detail with its name on the card. */
    @Test
    public void anNfcCardOpensItsDetail() throws Exception {
        cloud.answer("v5/scooter/key/get_key_list", "{\"status\":0,\"data\":{\"unlock\":true,"
                + "\"items\":[{\"id\":\"n1\",\"cardId\":\"nfc_card_id_1\",\"name\":\"Blue card\",\"sn\":\"SN01\",\"code\":\"A1\"},"
                + "{\"id\":\"n2\",\"cardId\":\"nfc_card_id_2\",\"name\":\"Spare card\",\"sn\":\"SN01\",\"code\":\"B2\"}]}}");
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<FamilyMainActivity> family = familyPageOfAVehicleWith("nfc_unlock", caller.get());
        tap(family.get().findViewById(R.id.familyMainNfc));
        ActivityController<FamilyNfcListActivity> list = Robolectric.buildActivity(FamilyNfcListActivity.class,
                shadowOf(family.get()).getNextStartedActivity()).setup();
        ViewGroup cards = list.get().findViewById(R.id.llCardContain);
        waitFor(() -> cards.getChildCount() == 2);
        tap(into(cards.getChildAt(1)));   // the second card
        ActivityController<FamilyNfcDetailActivity> detail = Robolectric.buildActivity(FamilyNfcDetailActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        View card = detail.get().findViewById(R.id.clCard);
        TextView name = card.findViewById(R.id.tvCardName);
        assertEquals("Spare card", name.getText().toString());
        assertTrue(name.isShown());
        detail.pause().stop().destroy();
        list.pause().stop().destroy();
        family.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    /** NFC keys: with all five cards the add button hides; when a reload finds none left, it shows again. */
    @Test
    public void theNfcAddButtonReturnsWhenNoCardIsLeft() {
        StringBuilder five = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            five.append(i > 1 ? "," : "").append("{\"id\":\"n").append(i).append("\",\"cardId\":\"nfc_card_id_").append(i)
                    .append("\",\"name\":\"Card ").append(i).append("\",\"sn\":\"SN01\",\"code\":\"C").append(i).append("\"}");
        }
        cloud.answer("v5/scooter/key/get_key_list", "{\"status\":0,\"data\":{\"unlock\":true,\"items\":[" + five + "]}}");
        ActivityController<FamilyNfcListActivity> list = Robolectric.buildActivity(FamilyNfcListActivity.class,
                new Intent(app, FamilyNfcListActivity.class).putExtra("sn", "SN01")).setup();
        ViewGroup cards = list.get().findViewById(R.id.llCardContain);
        waitFor(() -> cards.getChildCount() == 5);
        View add = list.get().findViewById(R.id.tvLockAdd);
        assertEquals(View.GONE, add.getVisibility());
        cloud.answer("v5/scooter/key/get_key_list", "{\"status\":0,\"data\":{\"unlock\":true,\"items\":[]}}");
        EventBus.getDefault().post(new DeviceUpdateEvent("SN01", 23, null));
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        list.pause().stop().destroy();
    }

    /** The owner's family page of SN01, a vehicle with the given feature (the page shows that feature's row). */
    private static ActivityController<FamilyMainActivity> familyPageOfAVehicleWith(String feature, Activity caller) {
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        car.setMaster(true);
        car.setFeatures(java.util.Collections.singletonList(new ScooterDeviceFeatures(feature, true)));
        CarManager.getInstance().addCar(car);
        NavigationUtils.openFamilyMain(caller, "SN01", true);
        return Robolectric.buildActivity(FamilyMainActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
