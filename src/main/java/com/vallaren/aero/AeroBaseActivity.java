package com.vallaren.aero;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationManagerCompat;

import com.vallaren.aero.util.AeroSettingsCache;
import com.vallaren.aero.util.CyclingRideSync;
import com.vallaren.blesdk.ble.ConnectStateCallback;
import com.vallaren.blesdk.ble.lib.BleManager2;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.base.PermissionRequestConfig;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.store.CarShareStore;

import java.util.ArrayList;
import java.util.List;

import app.toast2.ToastUtils;
import ble2.BleConnectionManager;
import log.Logger2;

/**
 * Base of the bike computer's screens. On top of the app's base screen it talks to the bike
 * computer over BLE: the guards each command runs first (a scan running, the link down, the device
 * busy with an upgrade or a ride sync), the read and write commands, and the reconnect that a
 * screen asks for when the link is down. A reconnect remembers what is to be retried: a
 * RetryListener, or else a tag that comes back through onAeroRetry once the link is up again.
 * <p>
 * Like the base screen it runs each of its hooks under every name the screens override: the
 * content (getRootView, createView), the view hook (adjustContentLayout, after the base's view
 * hooks), the load hooks (loadSettings ...) and the retry hooks (onAeroRetry, onConnectRetry).
 */
public abstract class AeroBaseActivity extends BaseRequestPermissionActivity {

    private static final String TAG = "AeroBaseActivity";
    /** Request code of the system's "turn Bluetooth on" screen. */
    private static final int REQUEST_ENABLE_BLUETOOTH = 1001;
    /** The link state of a connected, ready device (BleConnection2). */
    private static final short STATE_CONNECTED = 8;
    /** The link state of a dropped link. */
    private static final short STATE_DISCONNECTED = 6;

    /**
     * What a screen does again once the link is back up.
     */
    public interface RetryListener {
        void onRetry(@NonNull String retryExtra);
    }

    private boolean retryPending;
    @NonNull
    private String retryExtra = "";
    @Nullable
    private RetryListener retryListener;
    @Nullable
    private TwoButtonMsgDialog reconnectDialog;
    private boolean viewAttached;

    private final ConnectStateCallback connectStateCallback = new ConnectStateCallback() {
        @Override
        public void onConnectStateChanged(@NonNull String mac, short status, short step, short action) {
            if (isFinishing() || !retryPending) {
                return;
            }
            if (status == STATE_CONNECTED) {
                dismissLoading();
                runRetry();
            } else if (status == STATE_DISCONNECTED) {
                dismissLoading();
            }
        }

        @Override
        public void onConnectErrorStateCallback(@NonNull String mac, short status, @Nullable NiuBleException error) {
            if (!isFinishing() && retryPending) {
                dismissLoading();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AeroBleManager.getInstance().addListener(connectStateCallback);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        AeroBleManager.getInstance().removeListener(connectStateCallback);
        retryPending = false;
        retryListener = null;
        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }
        onDestroyCleanup();
        if (viewAttached) {
            viewAttached = false;
            onDetachView();
        }
        super.onDestroy();
    }

    // ------------------------------------------------------------------------------------------
    // Content and title
    // ------------------------------------------------------------------------------------------

    /**
     * The screen's content view (usually its binding's root).
     */
    @Nullable
    protected View getRootView() {
        return null;
    }

    @Nullable
    protected View createView() {
        return null;
    }

    @Override
    protected View createContentView() {
        View view = getRootView();
        return view != null ? view : createView();
    }

    /**
     * The view the empty state covers.
     */
    @Nullable
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected View getEmptyContainerView() {
        return getEmptyView();
    }

    /**
     * The title and the description of the empty state page.
     */
    public TextView getEmptyTitleView() {
        return getStateViewHelper().getStateView().findViewById(R.id.stateEmptyMsg);
    }

    public TextView getEmptySubtitleView() {
        return getStateViewHelper().getStateView().findViewById(R.id.stateEmptyDesc);
    }

    @Nullable
    protected String getTitleId() {
        return null;
    }

    @Override
    protected String getTitleBarText() {
        return getTitleId();
    }

    protected boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected boolean isShowGoback() {
        return shouldShowBackButton();
    }

    /**
     * The right title icon; its click reaches initData(View).
     */
    public void setActionBarRightImg(int iconRes) {
        setTitleBarRightIcon(iconRes);
    }

    /**
     * The right title icon's view.
     */
    public View getTitleBarRightIconView() {
        return findViewById(R.id.base_titlebar_right_icon);
    }

    public void setTitleBarRightIconEnabled(boolean enabled) {
        View icon = getTitleBarRightIconView();
        if (icon != null) {
            icon.setEnabled(enabled);
        }
    }

    @Override
    protected void onTitleBarRightIconClick(View view) {
        super.onTitleBarRightIconClick(view);
        initData(view);
        onAddClicked(view);
    }

    /**
     * The click of the right title icon.
     */
    protected void initData(@Nullable View view) {
    }

    protected void onAddClicked(@Nullable View v) {
    }

    /**
     * True when the content is drawn under a translucent status bar with no title bar above it, so
     * that the screen moves its top down by the status bar's height.
     */
    protected boolean shouldAdjustTopMargin() {
        return isStatusTranslucent() && !isTitleBarLayoutVisible();
    }

    protected boolean adjustTopMargin() {
        return shouldAdjustTopMargin();
    }

    protected int getActivtyTiTleMarginTop() {
        return getStatusBarHeight() + getTitleBarHeight();
    }

    protected int getTopInset() {
        return getStatusBarHeight();
    }

    // ------------------------------------------------------------------------------------------
    // Hooks
    // ------------------------------------------------------------------------------------------

    /**
     * The screen's own view setup; runs after the base's view hooks, before data and listeners.
     */
    protected void adjustContentLayout() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        adjustContentLayout();
    }

    protected void initViewsAndData(@Nullable Bundle savedInstanceState) {
    }

    protected void bindData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initValue(@Nullable Bundle savedInstanceState) {
        super.initValue(savedInstanceState);
        initViewsAndData(savedInstanceState);
        bindData(savedInstanceState);
    }

    protected void addClickListeners() {
    }

    protected void bindViewListeners() {
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        addClickListeners();
        bindViewListeners();
    }

    protected void unbindViewListeners() {
    }

    protected void unbindViews() {
    }

    protected void clearEventListeners() {
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        unbindViewListeners();
        unbindViews();
        clearEventListeners();
    }

    /**
     * The first read from the device (or the server) when the screen opens; a retry runs it again.
     */
    protected void loadSettings() {
    }

    protected void readSensorInfo() {
    }

    protected void loadCurrentUser() {
    }

    protected void loadBikeParams() {
    }

    protected void requestPermissionsAndWeather() {
    }

    protected void stopRefreshing() {
    }

    @Override
    protected void refresh() {
        super.refresh();
        loadSettings();
        readSensorInfo();
        loadCurrentUser();
        loadBikeParams();
        requestPermissionsAndWeather();
        stopRefreshing();
    }

    /**
     * Runs once the link is back after a reconnect that was asked for with a tag (toastConnectionFail).
     */
    protected void onAeroRetry(@NonNull String retryExtra) {
    }

    protected void onConnectRetry(@NonNull String retryExtra) {
    }

    /**
     * Attaches the screen to its presenter: onAttachView runs now, onDetachView when the screen is
     * destroyed.
     */
    protected void attachView() {
        viewAttached = true;
        onAttachView();
    }

    protected void onAttachView() {
    }

    protected void onDetachView() {
    }

    /**
     * Runs when the screen is destroyed, before the base's own cleanup.
     */
    protected void onDestroyCleanup() {
    }

    /**
     * Runs when the user turned Bluetooth on from the prompt of showLogoutConfirmDialog.
     */
    protected void onBluetoothEnabled() {
    }

    // ------------------------------------------------------------------------------------------
    // Guards
    // ------------------------------------------------------------------------------------------

    public boolean isConnected() {
        return AeroBleManager.getInstance().isConnected();
    }

    /**
     * True, with a toast, while a BLE scan runs: commands wait until it ends.
     */
    public boolean isScanningAndToast() {
        if (BleManager2.getInstance().isScanning()) {
            ToastUtils.showToast(R.string.aero_scanning_tip);
            return true;
        }
        return false;
    }

    /**
     * True, with a toast, while the device is upgrading or its rides are being synced.
     */
    public boolean isBusyAndToast() {
        if (AeroSettingsCache.isUpgrading() || CyclingRideSync.Companion.getInstance().isSyncing()) {
            ToastUtils.showToast(R.string.aero_busy_tip);
            return true;
        }
        return false;
    }

    public void toastBleException(@Nullable NiuBleException e) {
        if (e != null && e.isBleDisconnect()) {
            ToastUtils.showToast(R.string.aero_connection_fail);
            return;
        }
        String msg = e != null ? e.getMessage() : null;
        if (msg == null || msg.isEmpty()) {
            ToastUtils.showToast(R.string.aero_command_fail);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * The device's reply could not be read.
     */
    public void showTip() {
        ToastUtils.showToast(R.string.aero_invalid_response);
    }

    public void onInvalidBleResponse() {
        showTip();
    }

    // ------------------------------------------------------------------------------------------
    // Commands
    // ------------------------------------------------------------------------------------------

    public void postReadCmd(@NonNull String name, @NonNull List<?> fields, @NonNull BleCommand.ResultCallback callback) {
        AeroBleManager.getInstance().sendCommand(name, toDataFields(fields), callback);
    }

    public void postWriteCmd(@NonNull String name, @NonNull List<?> fields, @NonNull BleCommand.ResultCallback callback) {
        AeroBleManager.getInstance().sendCommand(name, toDataFields(fields), callback);
    }

    public void postReadCmd(@NonNull String name, @NonNull DataField field, @NonNull BleCommand.ResultCallback callback) {
        AeroBleManager.getInstance().sendSingleFieldCommand(name, field, callback);
    }

    public void postWriteCmd(@NonNull String name, @NonNull DataField field, @NonNull BleCommand.ResultCallback callback) {
        AeroBleManager.getInstance().sendSingleFieldCommand(name, field, callback);
    }

    /**
     * Hands the command name on to the link (AeroBleManager.readCommand).
     */
    public void postCommand(@NonNull String name, boolean isRead) {
        AeroBleManager.getInstance().readCommand(name, isRead);
    }

    private static List<DataField> toDataFields(List<?> fields) {
        List<DataField> list = new ArrayList<>(fields.size());
        for (Object field : fields) {
            if (field instanceof DataField) {
                list.add((DataField) field);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // Reconnect and retry
    // ------------------------------------------------------------------------------------------

    public void toastConnectionFail() {
        toastConnectionFail("");
    }

    /**
     * The link is down: asks the user to reconnect; once connected, onAeroRetry(retryExtra) runs.
     */
    public void toastConnectionFail(@Nullable String retryExtra) {
        askReconnect(null, retryExtra);
    }

    /**
     * The link is down: asks the user to reconnect; once connected, the listener runs.
     */
    public void setRetryListener(@Nullable RetryListener listener) {
        askReconnect(listener, "");
    }

    /**
     * Reconnects at once, without asking; the listener runs once connected.
     */
    public void autoRetry(@Nullable RetryListener listener) {
        retryListener = listener;
        retryExtra = "";
        retryPending = true;
        reconnect();
    }

    private void askReconnect(@Nullable RetryListener listener, @Nullable String extra) {
        retryListener = listener;
        retryExtra = extra != null ? extra : "";
        retryPending = false;
        if (isFinishing()) {
            return;
        }
        if (reconnectDialog == null) {
            reconnectDialog = new TwoButtonMsgDialog(this);
            reconnectDialog.setTitle(R.string.aero_connection_fail);
            reconnectDialog.setMessage(R.string.aero_reconnect_tip);
            reconnectDialog.setLeftText(R.string.aero_cancel);
            reconnectDialog.setRightText(R.string.aero_reconnect);
            reconnectDialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
                @Override
                public void onLeftBtnClick(View leftBtn) {
                    retryPending = false;
                    retryListener = null;
                }

                @Override
                public void onRightBtnClick(View rightBtn) {
                    retryPending = true;
                    reconnect();
                }
            });
        }
        if (!reconnectDialog.isShowing()) {
            reconnectDialog.show();
        }
    }

    /**
     * Connects the current vehicle's bike computer again with its stored connection data; when the
     * link is already up the retry runs at once.
     */
    private void reconnect() {
        if (isConnected()) {
            runRetry();
            return;
        }
        String sn = CarShareStore.getInstance().getSn();
        LocalBleDevicePo device = BleConnectionManager.getInstance().getFirstDevice(sn);
        if (device == null || device.getMac() == null || device.getMac().isEmpty()) {
            Logger2.warn(TAG, "reconnect, no stored device for sn=" + sn);
            retryPending = false;
            ToastUtils.showToast(R.string.aero_connection_fail);
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            retryPending = false;
            showLogoutConfirmDialog();
            return;
        }
        showLoadingDialog();
        AeroBleManager.getInstance().connectSw(sn, device);
    }

    private void runRetry() {
        retryPending = false;
        RetryListener listener = retryListener;
        String extra = retryExtra;
        retryListener = null;
        retryExtra = "";
        if (listener != null) {
            listener.onRetry(extra);
        } else {
            onAeroRetry(extra);
            onConnectRetry(extra);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Bluetooth, location and network prompts
    // ------------------------------------------------------------------------------------------

    /**
     * Bluetooth is off: asks the system to turn it on; onBluetoothEnabled runs when it is.
     */
    public void showLogoutConfirmDialog() {
        try {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        } catch (RuntimeException e) {
            Logger2.warn(TAG, "showLogoutConfirmDialog, " + e);
            ToastUtils.showToast(R.string.aero_bluetooth_off);
        }
    }

    /**
     * Location services or the network are off: location services are offered in the system's
     * settings, a missing network is told in a toast.
     */
    public void showUnbindConfirmDialog() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (lm != null && !LocationManagerCompat.isLocationEnabled(lm)) {
            TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
            dialog.setMessage(R.string.aero_location_off);
            dialog.setLeftText(R.string.aero_cancel);
            dialog.setRightText(R.string.aero_open_settings);
            dialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
                @Override
                public void onLeftBtnClick(View leftBtn) {
                }

                @Override
                public void onRightBtnClick(View rightBtn) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(R.string.aero_network_off);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Permissions
    // ------------------------------------------------------------------------------------------

    protected void beforeRequestPermissions() {
        initPermissionHelper();
    }

    /**
     * The permissions of the screen's own job: storage, for the saved and shared images.
     */
    @NonNull
    protected PermissionRequestConfig getRequiredPermissions() {
        return createDefaultStorageParams();
    }

    protected void requestPermissionList(@NonNull PermissionRequestConfig config) {
        showPermissionDialog(config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode == Activity.RESULT_OK) {
            onBluetoothEnabled();
        }
    }
}
