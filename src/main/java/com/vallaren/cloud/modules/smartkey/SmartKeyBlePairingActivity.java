/*
 * Drives the bluetooth pairing screen for the current car's smart key. The search button runs
 * bluetooth, location-permission and GPS checks, gets connection info for the car's serial number
 * from the manager's cache or from a server request, and then asks the singleton LordaZoManager to
 * connect. Connection and pairing-confirm callbacks from that manager move the integer mState
 * through eight screen states. Each change of mState is followed by refreshStateUI, which shows
 * the matching views, animation or retry dialog. A ready connection that is already paired, or a
 * confirmed pairing, opens the success screen and closes this one, while the later button releases
 * the manager and leaves.
 */
package com.vallaren.cloud.modules.smartkey;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.vallaren.blesdk.ble.BleDeviceStateCode;
import com.vallaren.blesdk.ble.ConnectStateCallback;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.lordazo.LordaZoPairingConfirmCallback;
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.CustomizeHandler;
import log.Logger2;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.utils.PermissionUtils;
import app.toast2.ToastUtils;

import java.util.HashMap;

public final class SmartKeyBlePairingActivity extends BaseRequestPermissionActivity implements View.OnClickListener, ConnectStateCallback, LordaZoPairingConfirmCallback {
    /**
     * Maps a view id to its view; findCachedViewById fills it and clearFindViewByIdCache empties
     * it.
     */
    private HashMap viewCache;
    /**
     * Connection info for the current car. Once set, later search clicks skip both the manager
     * lookup and the server request and go straight to connecting.
     */
    private BleConnectInfo bleConnectInfo;
    /**
     * Inflated from its ViewStub the first time the not-found state is drawn, so it stays null
     * until then.
     */
    private View notFoundBleDeviceTips;
    /**
     * Inflated lazily the first time the waiting-for-confirmation state is drawn. The text view
     * below is looked up inside it at that moment.
     */
    private View waitingConfirmLayout;
    private TextView waitingConfirmCarSkuTv;
    /**
     * Null until the first asset load finishes; playSearchAnim uses this to decide whether to load
     * the animation or only play it.
     */
    private LottieComposition searchAnimComposition;
    /**
     * Shared by the bluetooth and GPS prompts and kept here so onActivityResult can dismiss it
     * after the user returns.
     */
    private TwoButtonMsgDialog tipDialog;
    /**
     * Current screen state, one of the STATE_ constants. refreshStateUI switches on the same
     * values written as the literals 1 to 8, so renumbering a constant also means updating that
     * switch.
     */
    private int mState = STATE_INIT;
    public static final SmartKeyBlePairingActivity.Companion Companion = new SmartKeyBlePairingActivity.Companion();
    private static final String LOG_TAG = "SmartKeyBlePairingActivityTag";
    private static final int STATE_INIT = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_PAIRING = 3;
    private static final int STATE_NOT_FOUND = 4;
    private static final int STATE_CONNECT_FAILED = 5;
    private static final int STATE_WAITING_CONFIRM = 6;
    private static final int STATE_CONFIRM_TIMEOUT = 7;
    private static final int STATE_CONFIRM_FAILED = 8;
    /**
     * Request codes passed to startActivityForResult by the two prompts and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 11;
    private static final int REQUEST_CODE_ENABLE_GPS = 12;

    @Override
    protected void initViews() {
        super.initViews();
        this.setTitleBarStatusPadding();
        this.customizeHandler = new CustomizeHandler(this);
    }

    @Override
    protected int getContentView() {
        this.translucentStatusBar();
        return R.layout.smart_key_ble_pairing_activity;
    }

    @Override
    protected String getTitleBarText() {
        return this.getResources().getString(R.string.A_181_Header_01_32);
    }

    /**
     * On the not-found screen, back returns to the initial screen for another search. From any
     * other state it acts like the later button: it stops pairing, releases the manager and
     * finishes.
     */
    @Override
    protected void onTitleBarBackIconClick(View view) {
        if (this.mState == STATE_NOT_FOUND) {
            this.mState = STATE_INIT;
            this.refreshStateUI();
        } else {
            this.laterPairing();
        }

    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn)).setOnClickListener(this);
        ((TextView)this.findCachedViewById(R.id.laterPairingBtn)).setOnClickListener(this);
        ((TextView)this.findCachedViewById(R.id.searchTipsBtn)).setOnClickListener(this);
        ((TextView)this.findCachedViewById(R.id.searchTips)).setOnClickListener(this);
        // Registering on the singleton manager is what routes the connect and confirm callbacks
        // below to this instance.
        LordaZoManager.getInstance().addConnectListener(this);
        LordaZoManager.getInstance().setPairingConfirmCallback(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn)).setOnClickListener(null);
        ((TextView)this.findCachedViewById(R.id.laterPairingBtn)).setOnClickListener(null);
        ((TextView)this.findCachedViewById(R.id.searchTipsBtn)).setOnClickListener(null);
        ((TextView)this.findCachedViewById(R.id.searchTips)).setOnClickListener(null);
        // Both callbacks are detached from the singleton manager here.
        LordaZoManager.getInstance().removeConnectListener(this);
        LordaZoManager.getInstance().setPairingConfirmCallback(null);
    }

    @Override
    public void finish() {
        // Also detached in finish, so a connect or confirm result arriving after leaving cannot
        // start the success screen a second time.
        LordaZoManager.getInstance().removeConnectListener(this);
        LordaZoManager.getInstance().setPairingConfirmCallback(null);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Null views, and clicks that ClickUtils reports as too fast, are ignored.
        if (v != null && !ClickUtils.isFastClick()) {
            switch(v.getId()) {
            case R.id.laterPairingBtn:
                this.laterPairing();
                return;
            case R.id.searchBleDeviceBtn:
                // When a check fails, its prompt is shown and the click ends. Each prompt's result
                // later calls performClick on this button, so the flow restarts from here.
                if (!this.checkPermissionAndGps()) {
                    return;
                }

                Logger2.i("SmartKeyBlePairingActivityTag", "mState = " + this.mState);
                int state = this.mState;
                // A click starts a connection only from the initial or not-found screen. In any
                // other state it only redraws the current state, which for states 5, 7 and 8 shows
                // the retry dialog again.
                if (state == STATE_INIT || state == STATE_NOT_FOUND) {
                    if (this.bleConnectInfo == null) {
                        String sn = CarShare.getInstance().getSn();
                        BleConnectInfo info = LordaZoManager.getInstance().getConnectInfo(sn);
                        // With no cached info, a server request is made. Its success path clicks
                        // this button again with bleConnectInfo set, so the next pass skips this
                        // branch.
                        if (info == null) {
                            this.requestSmartKeyBleInfo(sn);
                            return;
                        }

                        this.bleConnectInfo = info;
                        // The info is handed to the manager before startParing calls connect.
                        LordaZoManager.getInstance().switchNativeCar(sn, info);
                    }

                    // The state is set before the redraw at the end of this case, so that redraw
                    // shows the searching layout and animation.
                    this.mState = STATE_CONNECTING;
                    this.startParing();
                }

                this.refreshStateUI();
                return;
            case R.id.searchTips:
            case R.id.searchTipsBtn:
                this.startActivity(new Intent(this.getApplicationContext(), BluetoothSearchTipsActivity.class));
                return;
            default:
                return;
            }
        }

    }

    @Override
    public void onConnectErrorStateCallback(String mac, short errorState, NiuBleException error) {
        Logger2.e("SmartKeyBlePairingActivityTag", "--------onConnectErrorStateCallback---------errorState = " + errorState + " , mac" + mac);
        String beginStr = null;
        // 11 and 15 mean the device was not reached; 13, 14 and 16 mean the connection itself failed
        if (errorState == BleDeviceStateCode.ERROR_DEVICE_NOT_FOUND) {
            beginStr = "Not found to target device. mac[" + mac + ']';
            if (this.mState != STATE_NOT_FOUND) {
                this.mState = STATE_NOT_FOUND;
                this.refreshStateUI();
            }
        } else if (errorState == BleDeviceStateCode.ERROR_CONNECT_TIMEOUT) {
            beginStr = "Connection device timeout. mac[" + mac + ']';
            if (this.mState != STATE_NOT_FOUND) {
                this.mState = STATE_NOT_FOUND;
                this.refreshStateUI();
            }
        } else if (errorState == BleDeviceStateCode.ERROR_CONNECT_FAIL) {
            beginStr = "Connection device fail. mac[" + mac + ']';
            if (this.mState != STATE_CONNECT_FAILED) {
                this.mState = STATE_CONNECT_FAILED;
                this.refreshStateUI();
            }
        } else if (errorState == BleDeviceStateCode.ERROR_ENABLE_NOTIFY_FAIL) {
            beginStr = "open notify fail. mac[" + mac + ']';
            if (this.mState != STATE_CONNECT_FAILED) {
                this.mState = STATE_CONNECT_FAILED;
                this.refreshStateUI();
            }
        } else if (errorState == BleDeviceStateCode.ERROR_VERIFY_PWD_FAIL) {
            beginStr = "Validation password failed. mac[" + mac + ']';
            if (this.mState != STATE_CONNECT_FAILED) {
                this.mState = STATE_CONNECT_FAILED;
                this.refreshStateUI();
            }
        }

        Logger2.d("SmartKeyBlePairingActivityTag", "--------onConnectErrorStateCallback--------, " + beginStr);
    }

    @Override
    public void onConnectStateChanged(String mac, short state, short oldState, short reason) {
        Logger2.d("SmartKeyBlePairingActivityTag", "--------onConnectStateChanged--------, oldState=" + oldState + " ,state = " + state + " ,reason = " + reason + " , mac" + mac);
        // A disconnect counts as a failure only when all of these hold: the previous state was not
        // cancel-scan, scanning or connecting; reason is not 1; and the screen is connecting,
        // pairing or waiting for confirmation. For example, a disconnect while on the initial
        // screen changes nothing.
        if (state == BleDeviceStateCode.STATE_DISCONNECTED) {
            if (oldState != BleDeviceStateCode.STATE_CANCEL_SCAN && oldState != BleDeviceStateCode.STATE_SCANNING && oldState != BleDeviceStateCode.STATE_CONNECTING) {
                if (reason != 1) {
                    int currentState = this.mState;
                    if ((currentState == STATE_CONNECTING || currentState == STATE_PAIRING || currentState == STATE_WAITING_CONFIRM) && this.mState != STATE_CONNECT_FAILED) {
                        this.mState = STATE_CONNECT_FAILED;
                        this.refreshStateUI();
                    }
                }
            }
        } else if (state == BleDeviceStateCode.STATE_READY) {
            LordaZoManager manager = LordaZoManager.getInstance();
            if (!manager.isPaired()) {
                manager.requestPairingConfirm();
            } else {
                this.onLordaZoPairingConfirmSuccess();
            }
        } else if (state == BleDeviceStateCode.STATE_SCANNING) {
            if (this.mState != STATE_CONNECTING) {
                this.mState = STATE_CONNECTING;
                this.refreshStateUI();
            }
        } else if (this.mState != STATE_PAIRING) {
            this.mState = STATE_PAIRING;
            this.refreshStateUI();
        }

    }

    @Override
    public void onLordaZoPairingConfirmStart() {
        // Unlike the failure handlers, this sets the state and redraws without checking the
        // current state, so the waiting layout is shown again on every start.
        this.mState = STATE_WAITING_CONFIRM;
        this.refreshStateUI();
    }

    @Override
    public void onLordaZoPairingConfirmFail(NiuBleException error) {
        // A non-null error is treated as a timeout (state 7) and a null one as a failure (state
        // 8). Both get the same dialog text in refreshStateUI.
        boolean byTimeout = error != null;
        Logger2.e("SmartKeyBlePairingActivityTag", "--------onPairingConfirmFail--------, byTimeout=" + byTimeout);
        if (byTimeout) {
            if (this.mState != STATE_CONFIRM_TIMEOUT) {
                this.mState = STATE_CONFIRM_TIMEOUT;
                this.refreshStateUI();
            }
        } else if (this.mState != STATE_CONFIRM_FAILED) {
            this.mState = STATE_CONFIRM_FAILED;
            this.refreshStateUI();
        }

    }

    @Override
    public void onLordaZoPairingConfirmSuccess() {
        // finish also detaches both callbacks, so no further manager callbacks reach this
        // instance.
        this.startActivity(new Intent(this.getApplicationContext(), SmartKeyBlePairingSuccessActivity.class));
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from the bluetooth prompt or the location settings, the search is
        // clicked again only if that feature is now enabled. The click re-runs every check, so any
        // remaining prompt, such as location permission, comes next.
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            if (BleSdkUtils.isBlueEnable()) {
                if (this.tipDialog != null) {
                    this.tipDialog.dismiss();
                }

                ((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn)).performClick();
            }
        } else if (requestCode == REQUEST_CODE_ENABLE_GPS) {
            Logger2.i("SmartKeyBlePairingActivityTag", "---\u5f00\u542fGPS\u8bf7\u6c42\u8fd4\u56de--");
            if (PermissionUtils.INSTANCE.isGpsEnabled(this.getApplicationContext())) {
                if (this.tipDialog != null) {
                    this.tipDialog.dismiss();
                }

                ((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn)).performClick();
            }
        }

    }

    @Override
    protected void onPermissionGranted(int reqCode) {
        // Only request code 4 re-triggers the search; other granted requests do nothing here.
        if (reqCode == 4) {
            ((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn)).performClick();
        }

    }

    /**
     * Checks run in order, and the first failure shows its own prompt and returns false. For
     * example, with bluetooth and GPS both off, only the bluetooth dialog appears now. The GPS
     * dialog appears after the user comes back with bluetooth on and the click re-runs.
     */
    private final boolean checkPermissionAndGps() {
        if (!BleSdkUtils.isSupportBle(this.getApplicationContext())) {
            ToastUtils.show(this.getApplicationContext(), R.string.N_239_C, R.string.N_243_L);
            return false;
        } else if (!BleSdkUtils.isBlueEnable()) {
            this.showOpenBluetoothDialog();
            return false;
        } else if (!PermissionUtils.INSTANCE.hasAnyLocationPermission(this.getApplicationContext())) {
            this.initPermissionHelper();
            this.showPermissionDialog(this.createLocationParams());
            return false;
        } else if (!PermissionUtils.INSTANCE.isGpsEnabled(this.getApplicationContext())) {
            this.showOpenGpsDialog();
            return false;
        } else {
            return true;
        }
    }

    // Lazily creates the shared dialog used for the bluetooth and GPS prompts
    private final TwoButtonMsgDialog getTipDialog() {
        // Auto-dismiss is set only once, at creation. Title, message, buttons and listener are set
        // again by each prompt because the same instance serves both.
        if (this.tipDialog == null) {
            this.tipDialog = new TwoButtonMsgDialog(this);
            this.tipDialog.applyDefaultStyle();
            this.tipDialog.setAutoDismiss(true);
        }

        return this.tipDialog;
    }

    /**
     * Because the dialog is shared, this overwrites whatever the GPS prompt set. The left button
     * has an empty handler.
     */
    private final void showOpenBluetoothDialog() {
        TwoButtonMsgDialog dialog = this.getTipDialog();
        dialog.setTitle(R.string.N_238_C);
        dialog.setMessage(R.string.N_242_L);
        dialog.setLeftButtonText(R.string.BT_02);
        dialog.setRightButtonText(R.string.BT_01);
        dialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
            @Override
            public void onRightBtnClick(View rightBtn) {
                // The system bluetooth-enable request reports back to onActivityResult with
                // REQUEST_CODE_ENABLE_BLUETOOTH.
                Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                SmartKeyBlePairingActivity.this.startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
            }

            @Override
            public void onLeftBtnClick(View leftBtn) {
            }
        });
        dialog.show();
    }

    private final void showOpenGpsDialog() {
        TwoButtonMsgDialog dialog = this.getTipDialog();
        dialog.setTitle(R.string.A_194_C_20);
        dialog.setMessage(R.string.A_202_L);
        dialog.setLeftButtonText(R.string.BT_02);
        dialog.setRightButtonText(R.string.BT_01);
        dialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
            @Override
            public void onRightBtnClick(View rightBtn) {
                // Opens the system location settings. On return, onActivityResult checks whether
                // GPS is now on instead of relying on the result code.
                Intent gpsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                SmartKeyBlePairingActivity.this.startActivityForResult(gpsIntent, REQUEST_CODE_ENABLE_GPS);
            }

            @Override
            public void onLeftBtnClick(View leftBtn) {
            }
        });
        dialog.show();
    }

    /**
     * Shows the views for mState. States 5, 7 and 8 build a new non-cancelable dialog on every
     * call instead of changing the layout, which is why callers avoid re-entering those states.
     */
    private final void refreshStateUI() {
        switch(this.mState) {
        case 1:
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTipsBtn), View.GONE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTips), View.VISIBLE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn), View.VISIBLE);
            ((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn)).setText(R.string.BT_43);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.laterPairingBtn), View.VISIBLE);
            ((TextView)this.findCachedViewById(R.id.laterPairingBtn)).setText(R.string.BT_44);
            // The initial screen shows the progress layout while the animation layout is invisible
            // and its animation stopped.
            ClickUtils.setVisibility((FrameLayout)this.findCachedViewById(R.id.searchDeviceProgressLayout), View.VISIBLE);
            ClickUtils.setVisibility((FrameLayout)this.findCachedViewById(R.id.searchDeviceAnimLayout), View.INVISIBLE);
            this.cancelSearchAnim();
            ClickUtils.setVisibility(this.notFoundBleDeviceTips, View.GONE);
            ClickUtils.setVisibility(this.waitingConfirmLayout, View.GONE);
            return;
        case 2:
        case 3:
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTipsBtn), View.GONE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTips), View.INVISIBLE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn), View.GONE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.laterPairingBtn), View.VISIBLE);
            ((TextView)this.findCachedViewById(R.id.laterPairingBtn)).setText(R.string.BT_44);
            ClickUtils.setVisibility((FrameLayout)this.findCachedViewById(R.id.searchDeviceProgressLayout), View.VISIBLE);
            ClickUtils.setVisibility((FrameLayout)this.findCachedViewById(R.id.searchDeviceAnimLayout), View.VISIBLE);
            this.playSearchAnim();
            ClickUtils.setVisibility(this.notFoundBleDeviceTips, View.GONE);
            ClickUtils.setVisibility(this.waitingConfirmLayout, View.GONE);
            // States 2 and 3 share this layout and differ only in the status text.
            if (this.mState == STATE_PAIRING) {
                ((TextView)this.findCachedViewById(R.id.searchDeviceStateTv)).setText(R.string.A_124_C_24);
            } else {
                ((TextView)this.findCachedViewById(R.id.searchDeviceStateTv)).setText(R.string.A_186_L);
            }

            return;
        case 4:
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTipsBtn), View.VISIBLE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTips), View.INVISIBLE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn), View.VISIBLE);
            ((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn)).setText(R.string.BT_45);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.laterPairingBtn), View.GONE);
            ClickUtils.setVisibility((FrameLayout)this.findCachedViewById(R.id.searchDeviceProgressLayout), View.INVISIBLE);
            this.cancelSearchAnim();
            ClickUtils.setVisibility(this.waitingConfirmLayout, View.GONE);
            // ViewStub.inflate can be called only once, so the stub is inflated on the first visit
            // and the inflated view is reused afterwards.
            if (this.notFoundBleDeviceTips == null) {
                this.notFoundBleDeviceTips = ((ViewStub)this.findViewById(R.id.notFoundBleDeviceTipsViewStub)).inflate();
            }

            ClickUtils.setVisibility(this.notFoundBleDeviceTips, View.VISIBLE);
            return;
        case 5:
        case 7:
        case 8:
            // No dialog is built while finishing, for example when a callback arrives during
            // laterPairing.
            if (this.isFinishing()) {
                return;
            } else {
                TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
                // Connect failure (state 5) has its own text, and both confirm outcomes (states 7
                // and 8) share the other text.
                if (this.mState == STATE_CONNECT_FAILED) {
                    dialog.setTitle(R.string.A_192_C_20);
                    dialog.setMessage(R.string.A_199_L);
                } else {
                    dialog.setTitle(R.string.A_190_L);
                    dialog.setMessage(R.string.A_200_L);
                }

                dialog.setLeftButtonText(R.string.BT_44);
                dialog.setRightButtonText(R.string.BT_45);
                dialog.setCancelable(false);
                dialog.setButtonClickListener(new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onLeftBtnClick(View leftBtn) {
                        SmartKeyBlePairingActivity.this.laterPairing();
                    }

                    @Override
                    public void onRightBtnClick(View rightBtn) {
                        // Retry reuses the existing connection info: it redraws the searching
                        // screen first, then connects again.
                        SmartKeyBlePairingActivity.this.mState = STATE_CONNECTING;
                        SmartKeyBlePairingActivity.this.refreshStateUI();
                        SmartKeyBlePairingActivity.this.startParing();
                    }
                });
                dialog.show();
                return;
            }
        case 6:
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTipsBtn), View.GONE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchTips), View.INVISIBLE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.searchBleDeviceBtn), View.GONE);
            ClickUtils.setVisibility((TextView)this.findCachedViewById(R.id.laterPairingBtn), View.GONE);
            ClickUtils.setVisibility((FrameLayout)this.findCachedViewById(R.id.searchDeviceProgressLayout), View.INVISIBLE);
            this.cancelSearchAnim();
            ClickUtils.setVisibility(this.notFoundBleDeviceTips, View.GONE);
            // The SKU text view is looked up once, right after the single inflation.
            if (this.waitingConfirmLayout == null) {
                this.waitingConfirmLayout = ((ViewStub)this.findViewById(R.id.waitingConfirmViewStub)).inflate();
                this.waitingConfirmCarSkuTv = (TextView)this.waitingConfirmLayout.findViewById(R.id.waitingConfirmCarSkuTv);
            }

            ClickUtils.setVisibility(this.waitingConfirmLayout, View.VISIBLE);
            if (this.waitingConfirmCarSkuTv != null) {
                // Shows the current car's SKU name from CarShare.
                this.waitingConfirmCarSkuTv.setText(CarShare.getInstance().getSkuName());
            }
        }

    }

    /**
     * The outcome of this connect arrives only through the state and error callbacks above.
     */
    private final void startParing() {
        LordaZoManager.getInstance().connect();
    }

    /**
     * The search animation and the manager's confirm step are stopped, and the manager released,
     * before the screen closes.
     */
    private final void laterPairing() {
        this.cancelSearchAnim();
        LordaZoManager.getInstance().stopPairingConfirm();
        LordaZoManager.getInstance().release();
        this.finish();
    }

    private final void playSearchAnim() {
        // The first call loads the animation asynchronously. Since mState can change during the
        // load, the result plays only if the screen is still in state 2 or 3. Later calls reuse
        // the composition and return early if it is already playing, so repeated redraws of the
        // searching state do not restart it.
        if (this.searchAnimComposition == null) {
            LottieCompositionFactory.fromAsset(this.getApplicationContext(), "anim/smart_key_pairing_anim.json").addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    Logger2.d("SmartKeyBlePairingActivityTag", "--------playSearchAnim--------onResult: " + (composition != null));
                    if (composition != null) {
                        SmartKeyBlePairingActivity.this.searchAnimComposition = composition;
                        LottieAnimationView animView = (LottieAnimationView)SmartKeyBlePairingActivity.this.findCachedViewById(R.id.searchDeviceAnimView);
                        // A repeat count of -1 makes Lottie loop indefinitely.
                        animView.setRepeatCount(-1);
                        ((LottieAnimationView)SmartKeyBlePairingActivity.this.findCachedViewById(R.id.searchDeviceAnimView)).setComposition(composition);
                        Logger2.d("SmartKeyBlePairingActivityTag", "--------playSearchAnim--------onResult, mState = " + SmartKeyBlePairingActivity.this.mState);
                        if (SmartKeyBlePairingActivity.this.mState == STATE_CONNECTING || SmartKeyBlePairingActivity.this.mState == STATE_PAIRING) {
                            ((LottieAnimationView)SmartKeyBlePairingActivity.this.findCachedViewById(R.id.searchDeviceAnimView)).playAnimation();
                        }
                    }

                }
            });
        } else {
            LottieAnimationView animView = (LottieAnimationView)this.findCachedViewById(R.id.searchDeviceAnimView);
            if (animView.isAnimating()) {
                return;
            }

            ((LottieAnimationView)this.findCachedViewById(R.id.searchDeviceAnimView)).playAnimation();
        }

    }

    /**
     * Used by every state that hides the searching animation, and by laterPairing before leaving.
     */
    private final void cancelSearchAnim() {
        ((LottieAnimationView)this.findCachedViewById(R.id.searchDeviceAnimView)).cancelAnimation();
        ((LottieAnimationView)this.findCachedViewById(R.id.searchDeviceAnimView)).clearAnimation();
    }

    private final void requestSmartKeyBleInfo(String sn) {
        Logger2.i("SmartKeyBlePairingActivityTag", "requestSmartKeyBleInfo, sn=" + sn);
        // The loading dialog stays up until either callback. Both callbacks skip all UI work once
        // the activity is finishing.
        this.showLoadingDialog();
        CarManager.fetchBleInfo(sn, new RequestCallback<BleConnectInfo>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                Logger2.e("SmartKeyBlePairingActivityTag", "requestSmartKeyBleInfo fail: " + msg);
                if (!SmartKeyBlePairingActivity.this.isFinishing()) {
                    SmartKeyBlePairingActivity.this.dismissLoading();
                    ToastUtils.show(SmartKeyBlePairingActivity.this.getApplicationContext(), msg);
                }
            }

            @Override
            public void onResult(ResultSupport<BleConnectInfo> result) {
                Logger2.i("SmartKeyBlePairingActivityTag", "requestSmartKeyBleInfo, success");
                if (!SmartKeyBlePairingActivity.this.isFinishing()) {
                    SmartKeyBlePairingActivity.this.dismissLoading();
                    BleConnectInfo info = result.getData();
                    // The data must be non-null and pass verify(). Otherwise a toast is shown and
                    // mState is left as it was, so the user can click search again.
                    if (info != null && info.verify()) {
                        SmartKeyBlePairingActivity.this.bleConnectInfo = info;
                        LordaZoManager.getInstance().switchNativeCar(sn, info);
                        ((TextView)SmartKeyBlePairingActivity.this.findCachedViewById(R.id.searchBleDeviceBtn)).performClick();
                    } else {
                        ToastUtils.show(SmartKeyBlePairingActivity.this.getApplicationContext(), R.string.B44_Text_01);
                    }
                }

            }
        });
    }

    /**
     * After clearing, the next findCachedViewById call for each id does a fresh findViewById.
     */
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Each id's view is looked up once and then served from the map. A null result is stored too,
     * but the next call looks it up again because get returns null.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        /**
         * Starts from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK
         * is needed.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, SmartKeyBlePairingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }

        private Companion() {
        }
    }
}
