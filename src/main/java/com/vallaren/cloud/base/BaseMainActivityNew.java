/*
 * Abstract base for the main screen, which shows one fragment per bottom tab inside a single
 * container and switches between them by tab index. Subclasses supply mTabs and mFragments, keyed
 * by the MIAN_FUNCTION_* indices: setEventListener reads mTabs and switchToFragment reads
 * mFragments, and neither checks for null. EventBus is registered in initViews and unregistered in
 * onDestroy, and while registered its events can return to the status tab, show or hide the tab
 * bar, or open the exit dialog. Usage statistics are sent at most once per calendar day for each
 * vehicle sn and each uid. On Huawei devices, start, stop and one activity result are passed on to
 * a JPush plugin interface.
 */
package com.vallaren.cloud.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPluginPlatformInterface;
import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.event.BackEvent;
import com.vallaren.cloud.event.MainIndexEvent;
import com.vallaren.cloud.event.ShowFuctionEvent;
import com.vallaren.cloud.myinfo.fragment.MyInfoMainFragment;
import com.vallaren.cloud.niustatus.fragment.NiuStatesMainFragmentNew;
import com.vallaren.cloud.service.fragment.ServiceMainFragmentNew;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.UpdateVersionUtils;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.webapi.ApiClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 新UI界面Activity
 */

public abstract class BaseMainActivityNew extends BaseActivityNew implements View.OnClickListener {

    protected static final String TAG = "BaseMainActivityNew";

    /**
     * Tab indices, used as keys into both mFragments and mTabs; onClick maps each bottom button id
     * to one of them.
     */
    public static final int MIAN_FUNCTION_NIUSTATUS = 0;
    public static final int MIAN_FUNCTION_SERVICE = 1;
    public static final int MIAN_FUNCTION_FRIENDS = 2;
    public static final int MIAN_FUNCTION_MALL = 3;
    public static final int MIAN_FUNCTION_MYINFO = 4;
    /**
     * Intent extra read in onResume, where only the value 1 has any effect.
     */
    public static final String INTENTTAG = "intentTag";
    /**
     * Intent extra read in onNewIntent to pick the tab to show.
     */
    public static final String MIAN_SELECT_INDEX = "MIAN_SELECT_INDEX";


    /**
     * -1 means no tab has been shown yet, so switchToFragment has no previous tab to deselect or
     * hide.
     */
    protected int currentTabIndex = -1;


    /**
     * One fragment per tab index; an index with no entry makes switchToFragment return without
     * changing anything.
     */
    protected Map<Integer, BaseFragmentNew> mFragments;

    /**
     * Tab label for each index; its selected state is kept in step with currentTabIndex by
     * switchToFragment.
     */
    protected Map<Integer, TextView> mTabs;

    /********************
     * main function
     *****************/

    protected MyInfoMainFragment mMyInfoMainFragment;
    protected ServiceMainFragmentNew mServiceMainFragmentNew;
    protected NiuStatesMainFragmentNew mNiuStatesMainFragmentNew;

    protected View contentLayout;
    protected LinearLayout main_function;
    protected boolean isFromLanguageSettings = false;

    /**
     * Created only on Huawei devices and null elsewhere, so the onStart, onStop and
     * onActivityResult forwards are skipped on other devices.
     */
    private  JPluginPlatformInterface pHuaweiPushInterface ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        if ( DeviceSettingsHelper.INSTANCE.isHuawei()) {
            Log.i(TAG,"huawei platform");
            pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
        }
    }

    @Override
    protected int getContentView() {
        // Android requires requestWindowFeature to be called before the content view is added, so
        // it runs here while the layout id is being chosen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Log.d("time","getContentView ="+System.currentTimeMillis());
        return R.layout.activity_main_new;
    }

    @Override
    protected void initViews() {
        // Every @Subscribe handler below depends on this registration; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        contentLayout = findViewById(R.id.fragment_container);
        main_function = (LinearLayout) findViewById(R.id.main_function);

    }

    @Override
    protected void setEventListener() {
        // Every tab routes its clicks to this activity's onClick, so mTabs must already be filled
        // at this point.
        for (TextView btn : mTabs.values()) {
            btn.setOnClickListener(this);
        }
    }


    @Override
    protected void refresh() {
        // 统计用户登录信息
        statistic();
        new UpdateVersionUtils().checkUpdate(this, false);
        Log.d("time","refresh ="+System.currentTimeMillis());
    }

    /**
     * A stored timestamp under "login_sn"+sn or "uid"+uid gates each report. The default of 1L
     * (never reported) is not today and is earlier than now, so the first call always reports. For
     * example, a value stored yesterday at 10:00 passes, and a value stored earlier today does
     * not. The uid block runs only when both token and sn are non-empty.
     */
    protected void statistic() {

        String token = LoginShare.getInstance().getToken();
        String sn = CarShare.getInstance().getSn();
        if (token != null && token.length() > 0 && sn != null && sn.length() > 0) {
            // 统计sn
            long snLoginTime = PreferenceHelper.getInstance().getLong("login_sn" + sn, 1L);
            Log.i(TAG, "statistic: " + DateUtils.isSameDay(System.currentTimeMillis(), snLoginTime) + "==" + snLoginTime);
            // The second test also blocks a stored time that lies in the future, for example after
            // the device clock was set back.
            if (!DateUtils.isSameDay(System.currentTimeMillis(), snLoginTime) && snLoginTime < System.currentTimeMillis()) {
                // The timestamp is committed before the event is sent, so a second call on the
                // same day, such as from onNewIntent, skips the report.
                PreferenceHelper.getInstance().putLong("login_sn" + sn, System.currentTimeMillis());
                PreferenceHelper.getInstance().commit();

                CarManageBean bean = new CarManageBean();
                bean.setProductType(CarShare.getInstance().getProductType());
                bean.setSn(sn);
                bean.setSkuName(CarShare.getInstance().getSkuName());
                EventStatistic.carStatistics(bean);
            }

            // 统计uid
            String uid = LoginShare.getInstance().getUid();
            // The uid is checked only for null, so an empty uid still reports, under the key
            // "uid".
            if (uid != null) {
                long uidLoginTime = PreferenceHelper.getInstance().getLong("uid" + uid, 1L);
                Log.i(TAG, "statistic: " + DateUtils.isSameDay(System.currentTimeMillis(), uidLoginTime) + "==" + uidLoginTime);
                if (!DateUtils.isSameDay(System.currentTimeMillis(), uidLoginTime) && uidLoginTime < System.currentTimeMillis()) {
                    PreferenceHelper.getInstance().putLong("uid" + uid, System.currentTimeMillis());
                    PreferenceHelper.getInstance().commit();
                    EventStatistic.appUseLanguage();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets the later getIntent call in onResume see the new extras instead of the
        // launch intent.
        setIntent(intent);

        statistic();
        Log.i(TAG, "onNewIntent=");
        // 切换到Intent指定的界面
        if (intent != null) {
            // Defaulting to currentTabIndex means an intent without the extra causes no switch.
            int index = intent.getIntExtra(MIAN_SELECT_INDEX, currentTabIndex);
            if (index != currentTabIndex) {
                switchToFragment(index);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tab index is written before super is called, so it sits in the same bundle the
        // framework saves.
        outState.putInt("currentTabIndex", currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds the fragment the first time it is shown and only shows it afterwards, so its state
     * survives tab changes. Then it hides and deselects the previous tab, selects the new one,
     * records the index and calls the onFragmentChanged hook.
     */
    protected synchronized void switchToFragment(int index) {
        // 下标越界
        if (mFragments.get(index) == null || (currentTabIndex != -1 && mTabs.get(currentTabIndex) == null)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // isAdded decides between adding the fragment into fragment_container and simply showing
        // it again.
        if (!mFragments.get(index).isAdded()) {
            transaction.add(R.id.fragment_container, mFragments.get(index));
        } else {
            transaction.show(mFragments.get(index));
        }
        /****************
         * hide the currentTabIndex
         ***************/
        if (currentTabIndex != index && currentTabIndex != -1) {
            mTabs.get(currentTabIndex).setSelected(false);
            transaction.hide(mFragments.get(currentTabIndex));
        }
        // commit only schedules the transaction, while the tab selection and currentTabIndex below
        // change immediately.
        transaction.commit();
        mTabs.get(index).setSelected(true);
        currentTabIndex = index;
        // 通过下标判断获取当前显示的主界面Fragment
        onFragmentChanged(index);
    }

    // 通过下标判断获取当前显示的主界面Fragment
    protected void onFragmentChanged(int index) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An INTENTTAG value of 1 (the service tab) only marks that tab label as selected. It does
        // not switch fragments or change currentTabIndex.
        int index = getIntent().getIntExtra(INTENTTAG, -1);

        if (index == 1) {
            mTabs.get(index).setSelected(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainIndexEvent event) {
        // Returns to the status tab unless it is already shown.
        if (currentTabIndex != MIAN_FUNCTION_NIUSTATUS) {
            switchToFragment(MIAN_FUNCTION_NIUSTATUS);
        }
    }

    /**
     * 显示或者隐藏主功能
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowFuctionEvent event) {
        onShowMainFunction(event.isShow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BackEvent backEvent) {
        showExitDialog();
    }

    /**
     * Builds the exit dialog at the screen width minus 105dp. For example, on a 1080px screen at
     * density 3 the dialog is about 1080 - 315 = 765px wide.
     */
    protected void showExitDialog() {
        final View dialogView = View.inflate(this, R.layout.dialog_exit, null);
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(dialogView);
        // The width is written into the window attributes before show, so it applies when the
        // dialog first appears.
        dialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 105.0F);
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Exit order: dismiss the dialog, close the server connection, finish this
                // activity, then clear the font cache.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                // 主动断开服务器长链接
                ApiClient.getInstance().disconnect();
                finish();
                // 清除字体缓存
                FontUtils.clearCache();
                // 已登录且非体验模式时只关闭界面，否则结束进程
                String token = LoginShare.getInstance().getToken();
                // Besides the login and experience-mode checks, the JPush registration id must be
                // non-empty before tracked activities are closed and the process is kept alive.
                if (!TextUtils.isEmpty(token) && !"tokenExperienceMode".equals(token) && !LoginShare.getInstance().isExperienceMode() && !TextUtils.isEmpty(JPushInterface.getRegistrationID(getApplicationContext()))) {
                    ActivityListUtils.getInstance().finishAll();
                }else{
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // Runs after killProcess and ends the VM if the process is still alive.
                    System.exit(0);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // isFastClick suppresses rapid repeated taps.
        if (!UIUtils.isFastClick()) {
            // An unrecognised view id leaves index at 0, which switches to the status tab if
            // another tab is current.
            int index = 0;
            switch (view.getId()) {
                case R.id.main_buttom_state:
                    index = MIAN_FUNCTION_NIUSTATUS;
                    // A statistics event is sent only when the tap actually changes tabs.
                    if (currentTabIndex != MIAN_FUNCTION_NIUSTATUS) {// 统计-牛卡状态切换
                        EventStatistic.vehicleCondition();
                    }
                    break;
                case R.id.main_buttom_service:
                    index = MIAN_FUNCTION_SERVICE;
                    if (currentTabIndex != MIAN_FUNCTION_SERVICE) {// 统计-服务切换
                        EventStatistic.service();
                    }
                    break;
                case R.id.main_buttom_friends:
                    index = MIAN_FUNCTION_FRIENDS;
                    if (currentTabIndex != MIAN_FUNCTION_FRIENDS) {// 统计-牛油切换
                        EventStatistic.friends();
                    }
                    break;
                case R.id.main_buttom_mall:
                    index = MIAN_FUNCTION_MALL;
                    if (currentTabIndex != MIAN_FUNCTION_MALL) {// 统计-商城切换
                        EventStatistic.mall();
                    }
                    break;
                case R.id.main_buttom_my_info:
                    index = MIAN_FUNCTION_MYINFO;
                    if (currentTabIndex != MIAN_FUNCTION_MYINFO) {// 统计-我的切换
                        EventStatistic.myData();
                    }
                    break;
                default:
                    break;
            }

            // Tapping the current tab does nothing, so no fragment transaction is run.
            if (currentTabIndex != index) {
                switchToFragment(index);
            }
        }
    }

    /**
     * Shows or hides the bottom tab bar and changes the content's bottom margin to match, using
     * main_bottom_tab_height when shown and 0 when hidden. It acts only when the visibility
     * actually changes. The layout params are edited in place, and the setVisibility call that
     * follows triggers the relayout that applies the new margin.
     */
    private void onShowMainFunction(boolean isShow) {
        if (isShow) {
            if (main_function != null && main_function.getVisibility() != View.VISIBLE) {
                Log.d("BaseMainActivityNew", "显示");
                // The cast requires contentLayout's parent to use margin layout params, and
                // contentLayout must have been found in initViews.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                params.bottomMargin = (int) getResources().getDimension(R.dimen.main_bottom_tab_height);
                main_function.setVisibility(View.VISIBLE);
            }
        } else {
            if (main_function != null && main_function.getVisibility() == View.VISIBLE) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                params.bottomMargin = 0;
                main_function.setVisibility(View.GONE);
                Log.d("BaseMainActivityNew", "隐藏");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (pHuaweiPushInterface != null) {
            pHuaweiPushInterface.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pHuaweiPushInterface != null) {
            pHuaweiPushInterface.onStop(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pHuaweiPushInterface != null){
           // Only request code 10001 is passed on to the push plugin; every other result is left
           // to super.
           if (requestCode == 10001){
              pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
          }
        }
    }
}
