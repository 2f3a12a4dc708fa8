/*
 * Manages the users bound to one car, chosen by the serial number passed in the "sn" extra and the
 * cached car record found for it. Three loads fill the screen: the bound-user list from the
 * server, the pending bind-request count from the local store, and the verification mode that sets
 * the bind-setting title. Pull-to-refresh, refresh() and BindManagerRefreshEvent posts each start
 * some of these loads. Tapping a user stores it in selectedBinder and opens a BindPermissionView.
 * That view's callbacks (switch toggles, remove, edit remarks) all act on selectedBinder, so a
 * user must be tapped before any of them run.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarPermissionBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.TipBindPhoneDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.bind.adapter.BindManagerAdapter;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.store.BindStore;
import com.vallaren.cloud.store.UserStore;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.ViewUtils;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.cloud.utils.PhoneNoUtils;

import app.toast2.ToastUtils;

import com.vallaren.cloud.event.BindManagerRefreshEvent;

import permission.BindPermissionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆绑定管理
 */
public class BindManagerActivity extends BaseActivityNew implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, BindPermissionView.PermissionListener {
    private static final String TAG = "BindManagerActivityTag";

    private TextView bindRequestCountView;
    private TextView hostPhoneView;
    private PullToRefreshLayout refreshLayout;

    private PullableListView listView;
    private BindManagerAdapter bindUserAdapter;
    /**
     * Car serial number read in initViews; every server call and store lookup below is keyed on
     * it, and an empty value finishes the activity.
     */
    private String sn;
    private ButtonLayout bindSettingBtn;
    private BindPermissionView permissionView;
    /**
     * Set only by onItemClick; the permission-view callbacks and updatePermission read it, so they
     * depend on a prior item tap.
     */
    private BinderOfCar selectedBinder;
    /**
     * Cached car record looked up in initViews; later methods dereference it without a null check
     * because initViews finishes the activity when it is null.
     */
    private CarManageBean carInfo;
    /**
     * Null until the first successful list load; the same instance is handed to the adapter and
     * later edited in place by unBindUser.
     */
    private List<BinderOfCar> bindUsers;
    /**
     * Created lazily on first need and reused afterwards, so repeated checks never stack several
     * dialogs.
     */
    private TipBindPhoneDialog bindPhoneDialog;
    private View dividerView;

    /**
     * 判断绑定了手机号
     *
     * @return true 绑定了手机号，false 没有绑定手机号
     */
    private boolean checkPhoneBound() {
        // Only the mobile field counts: a user with an email but no phone still gets the tip
        // dialog and a false result.
        boolean bindPhone = !TextUtils.isEmpty(UserStore.getInstance().getMobile());
        if (bindPhone) {
            if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                bindPhoneDialog.dismiss();
            }
        } else {
            if (bindPhoneDialog == null) {
                bindPhoneDialog = new TipBindPhoneDialog(this);
            }
            if (!bindPhoneDialog.isShowing()) {
                bindPhoneDialog.show();
            }
        }

        return bindPhone;
    }

    /**
     * 刷新绑定请求的数量
     */
    private void refreshBindRequestCount() {
        log.Logger2.d(TAG, "getBindRequestCount");
        // The count comes from the local BindStore, not the server, so this runs synchronously; 0
        // hides the badge and, for example, 3 shows it with the text "3".
        int count = BindStore.getBindRequestCount(sn);
        if (count == 0) {
            bindRequestCountView.setVisibility(View.GONE);
        } else {
            bindRequestCountView.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into a String so setText(CharSequence) is
            // chosen; setText(int) would treat the count as a resource id.
            bindRequestCountView.setText("" + count);
        }
    }

    /**
     * 加载绑定用户列表
     */
    private void loadBindUserList() {
        log.Logger2.d(TAG, "getBindUserList");
        CarBindingRelateManager.getBindUserList(sn, new HttpCallback<List<BinderOfCar>>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int code) {
                // The response can arrive after the activity started finishing, so view updates
                // are skipped then.
                if (isFinishing()) return;
                log.Logger2.w(TAG, "getBindUserList, onFailure:" + errorMsg);
                // Called on both the failure and success paths so the pull-to-refresh spinner
                // always stops.
                toLoadFinish(refreshLayout);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(@NonNull ResultSupport<List<BinderOfCar>> data) {
                if (isFinishing()) return;
                log.Logger2.d(TAG, "getBindUserList, success");
                toLoadFinish(refreshLayout);

                bindUsers = data.getData();
                // A null result is treated as an empty list, so the adapter always reflects the
                // latest response.
                if (bindUsers == null) {
                    bindUsers = new ArrayList<>();
                }
                bindUserAdapter.setData(bindUsers);

                // The divider follows what the adapter actually holds.
                if (bindUserAdapter.getCount() > 0) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the divider's space in the layout.
                    dividerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 加载绑定认证
     */
    private void loadBindVerification() {
        log.Logger2.d(TAG, "getBindVerification");
        // Each callback below calls dismissLoading, pairing with this dialog.
        showLoadingDialog();
        // Captured as a final local so the anonymous callback can use it; onSuccess checks it for
        // null before use.
        final ButtonLayout button = bindSettingBtn;
        CarBindingRelateManager.getBindVerification(sn, new HttpCallback<String>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int code) {
                log.Logger2.w(TAG, "getBindVerification, fail:" + errorMsg);
                if (isFinishing()) return;
                dismissLoading();
            }

            @Override
            public void onSuccess(@NonNull ResultSupport<String> data) {
                if (isFinishing() || button == null) return;
                dismissLoading();
                //按认证方式显示绑定设置的标题
                String verification = data.getData();
                log.Logger2.d(TAG, "getBindVerification, success:" + verification);
                // Only "1", "2" and "3" map to titles; any other value, including null, leaves the
                // current title unchanged.
                if ("1".equals(verification)) {
                    button.setLeftText(R.string.E2_10_Title_01_20);
                } else if ("2".equals(verification)) {
                    button.setLeftText(R.string.E2_10_Title_02_20);
                } else if ("3".equals(verification)) {
                    button.setLeftText(R.string.E2_10_Title_03_20);
                }
            }
        });
    }

    /**
     * 确认解除绑定
     *
     * @param binder 解绑者信息
     */
    private void confirmRemoveBind(final BinderOfCar binder) {
        TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
        dialog.setTitle(R.string.E2_7_Title_01_24);
        dialog.setMessage(R.string.E2_7_Text_01_64);
        // The left button confirms the unbind; the right button's listener is empty, so nothing is
        // removed when it is pressed.
        dialog.setOnButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View leftBtn) {
                unBindUser(binder);
            }

            @Override
            public void onRightBtnClick(View rightBtn) {

            }
        });
        dialog.show();
    }

    /**
     * 解除绑定者
     */
    private void unBindUser(final BinderOfCar binder) {
        // The user id comes from the binder picked in the permission view; sn identifies the car.
        CarBindingRelateManager.unbindCar(sn, 1, binder.getUserid(), new HttpCallback<String>() {

            @Override
            public void onSuccess(@NonNull ResultSupport<String> data) {
                log.Logger2.i(TAG, "unBindUser, success");
                if (isFinishing()) return;
                dismissLoading();
                if (bindUsers != null) {
                    // remove(Object) relies on BinderOfCar equality and drops only the first
                    // match; the adapter is then given the same list again so it redraws.
                    bindUsers.remove(binder);
                    if (bindUserAdapter != null) {
                        bindUserAdapter.setData(bindUsers);
                    }
                }

                CarManageBean carManageBean = CarManager.getInstance().getCarBySn(sn);
                if (carManageBean != null) {
                    // Keeps the cached bind count on the shared car record in step with the
                    // server, clamped at zero: 3 becomes 2, and 0 would give -1 but stores 0.
                    int num = carManageBean.getBindNum() - 1;
                    carManageBean.setBindNum(num < 0 ? 0 : num);
                }
            }

            @Override
            public void onFailure(@NonNull String errorMsg, int code) {
                log.Logger2.w(TAG, "unBindUser, fail");
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 更新权限
     *
     * @param perKey  权限对应键名
     * @param allowed true 打开权限，false 关闭权限
     */
    private void updatePermission(final String perKey, final boolean allowed) {
        showLoadingDialog();
        // The boolean is sent as "1" or "0"; selectedBinder is read here before any response
        // arrives.
        CarBindingRelateManager.setBindPermission(sn, perKey, selectedBinder.getUserid(), allowed ? "1" : "0", new HttpCallback<String>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int code) {
                // On failure the bean receives the opposite of the requested value and the
                // switches are redrawn from it; for example, a failed request to turn track on
                // stores false and the track switch shows off again.
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.show(getString(R.string.PN_110));
                if (selectedBinder == null) return;

                // These keys match the strings passed by switchHistoryTrack,
                // switchRidingStatistics and switchRemoteStart; any other key changes no field.
                if ("track".equals(perKey)) {
                    if (selectedBinder.getPermission() != null) {
                        selectedBinder.getPermission().setTrack(!allowed);
                    }
                } else if ("dailyStats".equals(perKey)) {
                    if (selectedBinder.getPermission() != null) {
                        selectedBinder.getPermission().setDailyStats(!allowed);
                    }
                } else if ("remote_start".equals(perKey)) {
                    if (selectedBinder.getPermission() != null) {
                        selectedBinder.getPermission().setRemoteStart(!allowed);
                    }
                }

                CarPermissionBean per = selectedBinder.getPermission();
                permissionView.reset();
                // reset() runs before the states are set; a null permission bean shows all three
                // switches as off.
                permissionView.setSwitchStates(per != null && per.isTrack(),
                        per != null && per.isDailyStats(), per != null && per.isRemoteStart());
            }

            @Override
            public void onSuccess(@NonNull ResultSupport<String> data) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.show(getString(R.string.PN_109));
                // On success the requested value is written into the selected binder's bean, then
                // the adapter is handed the list again so rows reflect the change.
                if (bindUsers != null && bindUserAdapter != null) {
                    if ("track".equals(perKey)) {
                        if (selectedBinder.getPermission() != null) {
                            selectedBinder.getPermission().setTrack(allowed);
                        }
                    } else if ("dailyStats".equals(perKey)) {
                        if (selectedBinder.getPermission() != null) {
                            selectedBinder.getPermission().setDailyStats(allowed);
                        }
                    } else if ("remote_start".equals(perKey)) {
                        if (selectedBinder.getPermission() != null) {
                            selectedBinder.getPermission().setRemoteStart(allowed);
                        }
                    }

                    bindUserAdapter.setData(bindUsers);
                }
            }
        });
    }

    /**
     * 显示用户权限
     */
    private void updatePermissionView() {
        // Built once with this activity as its listener and reused on later item taps.
        if (permissionView == null) {
            permissionView = new BindPermissionView(this, this);
        }

        // When session.Dimens.bindSupported is false, permissions are allowed outright; otherwise
        // the car needs hasDetails() true and isKoreaScooter() false.
        boolean canUsePermission = !session.Dimens.bindSupported || (carInfo.hasDetails() && !carInfo.isKoreaScooter());
        //该车型不支持权限
        if (CarType.isNctV1OrV3(carInfo.getProductType())) {
            // This product-type check overrides the result above in every case.
            canUsePermission = false;
        }

        CarPermissionBean per;
        per = selectedBinder.getPermission();
        // The first two switches follow canUsePermission; the third depends only on
        // isSupportAccSwitch.
        permissionView.setSwitchesEnabled(canUsePermission,
                canUsePermission, carInfo.isSupportAccSwitch());
        // A null permission bean shows all three switches as off.
        permissionView.setSwitchStates(per != null && per.isTrack(), per != null && per.isDailyStats(),
                per != null && per.isRemoteStart());
        permissionView.show();
    }

    @Override
    public void editRemarks() {
        Intent intent = new Intent(getApplicationContext(), RenameBindUserActivity.class);
        // The binder goes in as an extra, so BinderOfCar must be Serializable or Parcelable; the
        // rename screen also receives the car serial.
        intent.putExtra("data", selectedBinder);
        intent.putExtra("sn", sn);
        startActivity(intent);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // The host line shows the phone formatted with the country code when one exists, and the
        // email otherwise.
        String phone = UserStore.getInstance().getMobile();
        String email = UserStore.getInstance().getEmail();
        if (!TextUtils.isEmpty(phone)) {
            hostPhoneView.setText(PhoneNoUtils.formatPhone(UserStore.getInstance().getCountrycode(), phone));
        } else {
            hostPhoneView.setText(email);
        }
        // Uses listView, so initViews must already have run.
        bindUserAdapter = new BindManagerAdapter();
        listView.setAdapter(bindUserAdapter);
    }

    @Override
    protected void initViews() {
        bindSettingBtn = (ButtonLayout) findViewById(R.id.bind_setting);
        bindRequestCountView = (TextView) findViewById(R.id.bindRequestCountTv);
        hostPhoneView = (TextView) findViewById(R.id.host_phone);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullRefreshLayout);
        listView = (PullableListView) findViewById(R.id.listview);
        dividerView = findViewById(R.id.line1);
        // Registered before the sn checks so the unconditional unregister in onDestroy stays
        // paired even when the activity finishes early.
        EventBus.getDefault().register(this);
        sn = getIntent().getStringExtra("sn");
        if (TextUtils.isEmpty(sn)) {
            ToastUtils.show(R.string.B44_Text_01);
            finish();
            return;
        }
        // The lookup uses the in-memory CarManager; a null record finishes the activity because
        // carInfo is read unguarded elsewhere.
        carInfo = CarManager.getInstance().getCarBySn(sn);
        if (carInfo == null) {
            ToastUtils.show(R.string.B44_Text_01);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too quickly after the previous one, so a double tap does not open
        // two screens.
        if (ViewUtils.isFastClick()) return;
        if (v.getId() == R.id.bind_rule) {
            //绑定规则
            Intent intent = new Intent(getApplicationContext(), BindRuleActivity.class);
            // The rule and setting screens both receive the product type; the setting and request
            // screens also receive sn.
            intent.putExtra("CarProductType", carInfo.getProductType());
            startActivity(intent);
        } else if (v.getId() == R.id.bind_setting) {
            //绑定设置
            Intent intent = new Intent(getApplicationContext(), BindSettingActivity.class);
            intent.putExtra("sn", sn);
            intent.putExtra("CarProductType", carInfo.getProductType());
            startActivity(intent);
        } else if (v.getId() == R.id.bind_req_msg) {
            //绑定请求
            Intent intent = new Intent(getApplicationContext(), BindRequestListActivity.class);
            intent.putExtra("sn", sn);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindManagerRefreshEvent event) {
        // The three flags are independent, so one event can trigger any combination of the three
        // loads; the sender chooses what to reload.
        if (event == null || isFinishing()) return;
        log.Logger2.d(TAG, "onEventMainThread, bindVerification=" + event.bindVerification
                + " , bindRequestCount=" + event.bindRequestCount + " , bindUserList=" + event.bindUserList);
        if (event.bindVerification) {
            loadBindVerification();
        }

        if (event.bindRequestCount) {
            refreshBindRequestCount();
        }

        if (event.bindUserList) {
            loadBindUserList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check guards against a list that has shrunk since it was drawn, and bindUsers
        // itself is null until the first load succeeds.
        if (bindUsers != null && position >= 0 && position < bindUsers.size()) {
            selectedBinder = bindUsers.get(position);
            log.Logger2.d(TAG, "onItemClick: " + selectedBinder.toString());
            updatePermissionView();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadBindUserList();
        log.Logger2.d(TAG, "------onRefresh--------");
    }

    @Override
    protected void refresh() {
        log.Logger2.d(TAG, "------refresh--------");
        if (isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(sn)) {
            toLoadFinish(refreshLayout);
            ToastUtils.show(R.string.B44_Text_01);
            return;
        }
        loadBindUserList();
        refreshBindRequestCount();
        loadBindVerification();
    }

    @Override
    public void switchHistoryTrack(boolean on) {
        log.Logger2.d(TAG, "switchHistory: " + on);
        // Each switch callback only picks the permission key; updatePermission does the request
        // and rollback.
        updatePermission("track", on);
    }

    @Override
    public void switchRemoteStart(boolean on) {
        log.Logger2.d(TAG, "switchRemoteStart: " + on);
        updatePermission("remote_start", on);
    }

    @Override
    public void switchRidingStatistics(boolean on) {
        log.Logger2.d(TAG, "switchRiding: " + on);
        updatePermission("dailyStats", on);
    }

    @Override
    protected void setEventListener() {
        // Registers the activity as the click listener for the three entry buttons.
        bindSettingBtn.setOnClickListener(this);
        findViewById(R.id.bind_req_msg).setOnClickListener(this);
        findViewById(R.id.bind_rule).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is on and load-more is off, since the user list arrives in one response.
        listView.setRefreshControl(true);
        listView.setLoadmoreControl(false);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // Detaches the refresh and item-click listeners registered in setEventListener.
        refreshLayout.setOnRefreshListener(null);
        listView.setOnItemClickListener(null);
    }

    @Override
    protected int getContentView() {
        // Applies the status bar style before the layout id is returned.
        applyStatusBarStyle();
        return R.layout.car_bind_manager_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_1_Title_02_20);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        log.Logger2.d(TAG, "------onLoadMore--------");
    }

    @Override
    public void removeBind() {
        // Confirmation runs before unbinding, so the removal applies to the binder chosen by the
        // last item tap.
        confirmRemoveBind(selectedBinder);
    }

    @Override
    public void transfer() {
        if (session.Dimens.bindSupported) {
            CarType.isNctV1OrV3(carInfo.getProductType());
        }
    }
}
