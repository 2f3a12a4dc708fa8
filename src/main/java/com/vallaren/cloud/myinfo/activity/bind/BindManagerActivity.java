/*
 * Manages who is bound to one car. It shows the logged-in user's phone number, the bound users, a
 * badge with the pending bind-request count, and the car's current verification setting. initViews
 * settles the sn, taking it from the intent's car or else from CarShare, and registers for
 * EventBus. refresh then starts the user-list, request-count and verification loads, and a
 * BindManagerRefreshEvent can re-run any of them. Tapping a bound user opens an operation dialog
 * whose choices lead to an unbind confirmation, a transfer screen or a remark editor. bindUsers is
 * shared between the list load, the item clicks and the unbind callback.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CorrectionServiceBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.BindManagerDialogUtils;
import com.vallaren.cloud.dialog.DialogWindow;
import com.vallaren.cloud.dialog.TipDialog;
import com.vallaren.cloud.event.BindManagerRefreshEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.myinfo.activity.ModifyRemark;
import com.vallaren.cloud.myinfo.adapter.BindManagerAdapter;
import com.vallaren.cloud.service.activity.TransferMainActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.PushDataShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 车架绑定的管理
*/

public class BindManagerActivity extends BaseActivityNew implements AdapterView.OnItemClickListener,PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.pullRefreshLayout)
    PullToRefreshLayout pullLayout;

    @BindView(R.id.listview)
    PullableListView listview;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.host_phone)
    TextView hostPhone;

    @BindView(R.id.bind_req_msg)
    ButtonLayout bindRequestMsg;

    @BindView(R.id.bind_setting)
    ButtonLayout bindSetting;

    BindManagerAdapter adapter;

    /**
     * Either the intent car's sn or, when that is empty, CarShare's sn. It can still be empty, and
     * refresh checks for that before making any request.
     */
    String sn;

    /**
     * Null when the intent carried no car, or when its sn was empty. Code below checks it before
     * calling car.getProductType().
     */
    protected CarManageBean car;

    private static final String TAG = "BindManagerActivity";
    /**
     * Passed as the "classType" extra when the transfer screen is opened from this activity.
     */
    public static final String BINDMANAGERTYPE = "bindManagerType";

    /**
     * Holds the list last handed to the adapter, so a row's position indexes it directly. It stays
     * null until the first successful user-list load, and a successful unbind removes entries from
     * it.
     */
    List<BinderOfCar> bindUsers;


    @Override
    protected int getContentView() {
        return R.layout.car_bind_manager_activity;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so refresh events are received for the
        // whole lifetime of the activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            car = (CarManageBean) intent.getSerializableExtra("car");
            if (car != null) {
                sn = car.getSn();
            }
            // On an empty sn, car is dropped along with the fallback, so none of car's
            // product-type extras are later sent with an sn that did not come from car.
            if (TextUtils.isEmpty(sn)) {
                car = null;
                sn = CarShare.getInstance().getSn();
            }
        }
    }


    @Override
    protected void setEventListener() {

        pullLayout.setOnRefreshListener(this);
        listview.setRefreshControl(true);
        listview.setLoadmoreControl(false);
        listview.setOnItemClickListener(this);
    }


    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        pullLayout.setOnRefreshListener(null);
        listview.setOnItemClickListener(null);
    }

    /**
     * The host phone is formatted with the stored country code before display. The adapter is
     * attached here, and the loads started by refresh fill it.
     */
    @Override
    protected void initValue(Bundle savedInstanceState) {

        String userPhone = LoginShare.getInstance().getMobile();
        hostPhone.setText(PhoneNoUtils.formatPhone(LoginShare.getInstance().getCountrycode(), userPhone));
        adapter = new BindManagerAdapter();
        listview.setAdapter(adapter);

    }


    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_1_Title_02_20);
    }

    @Override
    protected void refresh() {
        Log.i(TAG,"------refresh--------");

        // Styles the request-count badge as a red rounded tag with white text and keeps it hidden
        // until refreshRequestCount decides whether it should show.
        bindRequestMsg.getRightTextView().setBackgroundResource(R.drawable.round_bg_red);
        bindRequestMsg.getRightTextView().setTextColor(getResources().getColor(R.color.white));
        ((FrameLayout.LayoutParams)bindRequestMsg.getRightTextView().getLayoutParams()).rightMargin += bindRequestMsg.getRightTextView().getPaddingRight();
        bindRequestMsg.getRightTextView().setVisibility(View.GONE);

        // Without an sn no request is made. The pull indicator is ended and a toast reports the
        // missing sn.
        if(TextUtils.isEmpty(sn)){
            toLoadFinish(pullLayout);
            ToastView.showToast(getApplicationContext(), "SN为空");
        }else{
            // The three loads run independently. Of the three, only loadBindVerification shows the
            // loading dialog.
            loadBindUserList();
            refreshRequestCount();
            loadBindVerification();
        }
    }



    /**
     * A pull-down reloads only the bound users; the badge count and the verification label are
     * left as they are.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadBindUserList();
        Log.i(TAG,"------onRefresh--------");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.i(TAG,"------onLoadMore--------");
    }



    @OnClick({R.id.bind_setting, R.id.bind_req_msg, R.id.bind_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_setting:
                // The setting screen always receives the sn, plus the product type when car is
                // known.
                Intent settingIntent = new Intent(getApplicationContext(), BindSettingActivity.class);
                settingIntent.putExtra("sn", sn);
                // Sent only when car is set, which holds only when the intent supplied a car with a
                // non-empty sn.
                if (car != null) {
                    settingIntent.putExtra("CarProductType", car.getProductType());
                }
                startActivity(settingIntent);
                break;
            case R.id.bind_req_msg:
                Intent msgintent = new Intent(getApplicationContext(), BindRequestListActivity.class);
                msgintent.putExtra("sn",sn);
                startActivity(msgintent);
                break;
            case R.id.bind_rule:
                // Taps that UIUtils.isFastClickWithin(3000) reports as too close together open
                // nothing and record no statistic.
                if (UIUtils.isFastClickWithin(3000)) {
                    break;
                }
                Intent ruleIntent = new Intent(this, BindRuleActivity.class);
                if (car != null) {
                    ruleIntent.putExtra("CarProductType", car.getProductType());
                }
                startActivity(ruleIntent);

                EventStatistic.getInstance();
                EventStatistic.bindingManagerToBindRule();
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread, so the views can be updated directly. Each true flag on the
     * event triggers only its matching reload; for example, an event with only bindRequestCount
     * set re-reads the badge count and nothing else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindManagerRefreshEvent event) {
        if(event != null && !isFinishing()){
            Log.i(TAG,"onEventMainThread, bindVerification="+event.bindVerification+" , bindRequestCount="+event.bindRequestCount+" , bindUserList="+event.bindUserList);
            if(event.bindVerification){
                loadBindVerification();
            }
            if(event.bindRequestCount){
                refreshRequestCount();
            }
            if(event.bindUserList){
                loadBindUserList();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventStatistic.getInstance();
        EventStatistic.bindingManagerToDialog();

        // position matches an index in bindUsers because the adapter was given this same list.
        final BinderOfCar user = bindUsers.get(position);

        Log.i(TAG, "onItemClick: " + user.toString());

        showOperationDialog(user);
    }


    /**
     * The menu is chosen by mode. NCT V1/V3 cars, or the ty build, use bindRuleManager_ty; all
     * other cases use bindRuleManager. The root view's drawing cache is built first so a bitmap of
     * the screen can be handed to the dialog. Item types are handled as follows: 0 confirms an
     * unbind; 1 edits the remark in the ty/NCT mode and opens transfer otherwise; 2 edits the
     * remark only in the standard mode; 3 only runs the fast-click check. For example, with car
     * null and isTyVersion false, type 1 opens TransferMainActivity and type 2 opens ModifyRemark.
     */
    void showOperationDialog(final BinderOfCar user) {
        int dialogIds = R.array.bindRuleManager;
        if ((car != null && CarType.isNctV1OrV3(car.getProductType())) || Constants.isTyVersion) {
            dialogIds = R.array.bindRuleManager_ty;
        }

        getRootView().buildDrawingCache();
        BindManagerDialogUtils.getInstance().showDialog(this, dialogIds, getRootView().getDrawingCache(), new DialogWindow.OnItemClickListener() {
            @Override
            public void onServiceSelected(CorrectionServiceBean item) {
                switch (item.getError_type()) {
                    case 0:
                        if (!UIUtils.isFastClick()) {
                            confirmUnbind(user);

                            EventStatistic.getInstance();
                            EventStatistic.bindingManagerToDialog_RemoveBind();
                        }
                        break;
                    case 1:
                        if (!UIUtils.isFastClick()) {
                            // This repeats the menu-selection test from above, so type 1 acts
                            // according to the menu that was actually shown.
                            if ((car != null && CarType.isNctV1OrV3(car.getProductType())) || Constants.isTyVersion) {
                                Intent intent = new Intent(getApplicationContext(), ModifyRemark.class);
                                intent.putExtra("data", user);
                                intent.putExtra("sn",sn);
                                startActivity(intent);
                                EventStatistic.getInstance();
                                EventStatistic.bindingManagerToModifyRemark();
                            } else {
                                Intent intent = new Intent(getApplicationContext(),
                                        TransferMainActivity.class);
                                intent.putExtra("receiveTel", user.getTel());
                                intent.putExtra("classType", BINDMANAGERTYPE);
                                intent.putExtra("nickname", user.getNickname());

                                // The car is attached only when known. The sn is sent in every
                                // case, so the transfer screen receives it even when car is null.
                                if (car != null) {
                                    intent.putExtra("TRANSFER_DATA", car);
                                }
                                intent.putExtra("sn",sn);
                                Log.d(TAG,"mSn");
                                startActivity(intent);
                                EventStatistic.getInstance();
                                EventStatistic.bindingManagerToDialog_Transfer();
                            }
                        }
                        break;
                    case 2:
                        // The mode test is the negation of the one at the top of the method, so
                        // type 2 opens the remark editor only in the standard menu's mode.
                        if (!UIUtils.isFastClick() && ((car == null || !CarType.isNctV1OrV3(car.getProductType())) && !Constants.isTyVersion)) {
                            Intent intent = new Intent(getApplicationContext(), ModifyRemark.class);
                            intent.putExtra("data", user);
                            intent.putExtra("sn",sn);
                            startActivity(intent);
                            EventStatistic.getInstance();
                            EventStatistic.bindingManagerToModifyRemark();
                        }
                        break;
                    case 3:
                        // The result of isFastClick is ignored; this case performs no other
                        // action.
                        UIUtils.isFastClick();
                        break;
                    default:
                        break;
                }
            }
        });

    }


    /**
     * Only Confirm goes on to send the unbind request; Cancel closes the dialog with no further
     * effect.
     */
    private void confirmUnbind(final BinderOfCar user) {
        TipDialog dialog = new TipDialog(this);
        dialog.setTitle(getString(R.string.E2_7_Title_01_24));
        dialog.setContentColor(getResources().getColor(R.color.xiaoniu_buttom_black));
        dialog.setContent(getString(R.string.E2_7_Text_01_64));
        dialog.setCancelText(getString(R.string.BT_01));
        dialog.setConfirmText(getString(R.string.BT_02));

        dialog.setHandleListener(new TipDialog.HandleListener() {
            @Override
            public void onConfirm() {
                unbindUser(user);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }


    /**
     * Sends the unbind for this user on the current sn. On success the user is taken out of
     * bindUsers, and that same list is handed back to the adapter, so no reload is needed.
     */
    private void unbindUser(final BinderOfCar user) {
         CarBindingRelateManager.unbindCar(sn, 1, user.getUserid(), new RequestDataCallback() {
                    @Override
                    public void onSuccess(ResultSupport resultSupport) {
                        Log.d(TAG,"unBindUser, success");
                        if (!isFinishing()) {
                            dismissLoading();
                            if(bindUsers != null){
                                // List.remove(Object) removes the first element equal to user, and
                                // user is the exact element that was read from bindUsers.
                                bindUsers.remove(user);
                                if(adapter != null){
                                    adapter.setData(bindUsers);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg, int id) {
                        Log.e(TAG, "unBindUser, fail");
                        if (!isFinishing()) {
                            dismissLoading();
                            ToastView.showToast(getApplicationContext(), msg);
                        }
                    }
                });
    }





    private void loadBindUserList() {
        Log.i(TAG,"getBindUserList");
        CarBindingRelateManager.getBindUserList(sn, new RequestDataCallback<List<BinderOfCar>>() {

                    @Override
                    public void onSuccess(ResultSupport<List<BinderOfCar>> resultSupport) {
                        if (!isFinishing()) {
                            Log.i(TAG,"getBindUserList, success");
                            // The pull indicator is ended whether or not the list is empty.
                            toLoadFinish(pullLayout);
                            bindUsers = resultSupport.getData();
                            // A null result counts as an empty list, so the rows always match
                            // bindUsers.
                            if (bindUsers == null) {
                                bindUsers = new ArrayList<>();
                            }
                            adapter.setData(bindUsers);
                            // The divider under the list shows only when there is at least one
                            // bound user.
                            if (adapter.getCount() > 0) {
                                line1.setVisibility(View.VISIBLE);
                            } else {
                                line1.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int id) {
                        // On failure bindUsers and the adapter keep their previous contents, so
                        // item positions still line up.
                        if (!isFinishing()) {
                            Log.e(TAG, "getBindUserList, onFailure:" + msg);
                            toLoadFinish(pullLayout);
                            ToastView.showToast(getApplicationContext(), msg);
                        }
                    }

                });
    }

    /**
     * Reads the pending-request count stored by PushDataShare, without any network call. A count
     * of 0 hides the badge; a count of 3, for example, shows the badge with the text "3".
     */
    private void refreshRequestCount(){
        Log.i(TAG,"getBindRequestCount");
        int testCount = PushDataShare.getInstance().getBindRequestCount();
        if (testCount == 0) {
            bindRequestMsg.getRightTextView().setVisibility(View.GONE);
        }else {
            bindRequestMsg.getRightTextView().setVisibility(View.VISIBLE);
            bindRequestMsg.setRightText("" + testCount);
        }
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * Maps the server's verification setting to the label on the setting row: "1", "2" and "3"
     * each select their own string, and any other value, null included, leaves the current label
     * unchanged.
     */
    private void loadBindVerification() {
        Log.i(TAG,"getBindVerification");
        showLoadingDialog();
        CarBindingRelateManager.getBindVerification(sn, new RequestDataCallback<String>() {
                    @Override
                    public void onSuccess(ResultSupport<String> resultSupport) {
                        if(!isFinishing()){
                            dismissLoading();
                            String bindVerification = resultSupport.getData();
                            Log.i(TAG,"getBindVerification, success:" + bindVerification);
                            if ("1".equals(bindVerification)) {
                                bindSetting.setRightText(R.string.E2_3_Title_05_20);
                            } else if ("2".equals(bindVerification)) {
                                bindSetting.setRightText(R.string.E2_3_Title_06_20);
                            } else if ("3".equals(bindVerification)) {
                                bindSetting.setRightText(R.string.E2_3_Title_07_20);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String msg, int id) {
                        // A failure only logs and closes the loading dialog. No toast is shown,
                        // and the label is left as it was.
                        Log.e(TAG, "getBindVerification, fail:" + msg);
                        if(!isFinishing()){
                            dismissLoading();
                        }
                    }
                });
    }
}
