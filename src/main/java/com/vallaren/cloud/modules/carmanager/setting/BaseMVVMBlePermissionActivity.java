package com.vallaren.cloud.modules.carmanager.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity;
import com.vallaren.cloud.base.mvvm.BaseViewModel;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;

import app.config.ThemeManager;
import app.toast2.ToastUtils;

/**
 * Base of the car link (BLE) setting screens: an MVVM screen for one vehicle, opened with its SN
 * in the "sn" extra (asking for the Bluetooth permissions is the permission base's
 * showPermissionDialog(createBlePermissionParams())). It hands its messages to handleMessage,
 * binds its listeners in registerBleCallbacks once the views are up and drops them in onRelease
 * when it is destroyed.
 */
public abstract class BaseMVVMBlePermissionActivity<V extends ViewBinding, VM extends BaseViewModel>
        extends BaseMVVMActivity<V, VM> {

    private String mSn = "";
    /** True while a car link operation that the user started is under way. */
    protected boolean userOption;
    @Nullable
    private CarManageBean mCarManageBean;
    private final boolean darkModel = ThemeManager.getInstance().isDarkMode();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!isFinishing()) {
                BaseMVVMBlePermissionActivity.this.handleMessage(msg);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        String sn = getIntent() != null ? getIntent().getStringExtra("sn") : null;
        if (sn == null && savedInstanceState != null) {
            sn = savedInstanceState.getString("sn");
        }
        mSn = sn == null ? "" : sn;
        mCarManageBean = CarManager.getInstance().getCarBySn(mSn);
        super.onCreate(savedInstanceState);
        registerBleCallbacks();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sn", mSn);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        onRelease();
        super.onDestroy();
    }

    /**
     * Binds the screen's listeners, once its views are up.
     */
    protected void registerBleCallbacks() {
    }

    /**
     * Drops what registerBleCallbacks bound.
     */
    protected void onRelease() {
    }

    /**
     * A message sent to getHandler() (or getMHandler()), while the screen is not finishing.
     */
    public void handleMessage(@NonNull Message msg) {
    }

    /**
     * Whether the car link of this vehicle is connected now; if not, showTip tells the user, and
     * tryConnect starts connecting.
     */
    protected boolean isLordaZoConnected(boolean showTip, boolean tryConnect) {
        LordaZoManager manager = LordaZoManager.getInstance();
        if (!TextUtils.isEmpty(mSn) && manager.isCarConnected(mSn)) {
            return true;
        }
        if (showTip) {
            ToastUtils.showToast(getString(R.string.PN_110));
        }
        if (tryConnect && !TextUtils.isEmpty(mSn) && manager.isCurrentCar(mSn) && !manager.isConnecting()) {
            manager.connect();
        }
        return false;
    }

    protected boolean isLordaZoConnected() {
        return isLordaZoConnected(true, false);
    }

    /**
     * Brings up the car link of this vehicle when it is the link's current car and not connected.
     */
    protected void initLordaZo() {
        isLordaZoConnected(false, true);
    }

    @Override
    protected void onTitleBarBackIconClick(View view) {
        onTitleBack(view);
    }

    /**
     * The title bar's back arrow; by default the screen closes.
     */
    protected void onTitleBack(@Nullable View view) {
        onNavigationClick(view);
    }

    protected void onNavigationClick(@Nullable View view) {
        super.onTitleBarBackIconClick(view);
    }

    public String getMSn() {
        return mSn;
    }

    public void setMSn(String sn) {
        mSn = sn == null ? "" : sn;
    }

    @Nullable
    public CarManageBean getMCarManageBean() {
        return mCarManageBean;
    }

    public void setMCarManageBean(@Nullable CarManageBean carManageBean) {
        mCarManageBean = carManageBean;
    }

    public boolean getDarkModel() {
        return darkModel;
    }

    @NonNull
    public Handler getHandler() {
        return handler;
    }

    @NonNull
    public Handler getMHandler() {
        return handler;
    }
}
