/*
 * Scans QR codes from the camera preview or from a picked image, looks the decoded text up on the
 * server, and routes to a login, link, vehicle, battery, tire or device-binding flow based on the
 * returned qrType. The camera opens in initCamera once a preview surface exists: onResume opens it
 * right away if the surface survived, otherwise surfaceCreated does. onPause stops the capture
 * handler and closes the driver. Camera results arrive through handleDecode. Picked images are
 * decoded on a worker thread and posted back as MSG_DECODE_RESULT. Both paths end in handleQrCode.
 * Error dialogs restart scanning by posting restart_preview to captureHandler 1500 ms after they
 * close, and the "type" extra narrows which codes are accepted.
 */
package com.vallaren.cloud.common.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.google.zxing.Result;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.BindDeviceResult;
import com.vallaren.cloud.bean.CarSkuInfo;
import com.vallaren.cloud.bean.QRCodeBean;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.OneButtonDialog;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.battery.BatteryDialogHelper;
import com.vallaren.cloud.modules.bind.BindingActiveActivity;
import com.vallaren.cloud.modules.bind.BindingRequestSendActivity;
import com.vallaren.cloud.modules.carmanager.TyChoseInstallDeviceTypeActivity;
import com.vallaren.cloud.modules.tirepressure.TireBindActivity;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.QRCodeUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.StringUtils;
import com.vallaren.utils.ThreadUtils;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import app.config.AppConfig;

import app.toast2.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * The class is the SurfaceHolder callback so it learns when the preview surface appears and
 * disappears. It is the CaptureActivityHolder so the capture handler can hand back decode results
 * and reach the viewfinder. It is the click listener for the picture and manual-entry buttons.
 */
public class ScanQrCodeActivity extends BaseRequestPermissionActivity implements SurfaceHolder.Callback, CaptureActivityHandler.CaptureActivityHolder, View.OnClickListener
{

    private static final String TAG = "ScanQrCodeActivityTag";

    /**
     * These are the what-values on the activity's own handler. They are separate from
     * R.id.restart_preview, which is only ever sent to captureHandler.
     */
    private static final int MSG_INIT_SOUND = 1;            //初始化声音
    private static final int MSG_DECODE_RESULT = 2;         //处理解码结果
    /**
     * Request code that onActivityResult checks so that only the image picker's result is decoded.
     */
    private static final int PICK_IMAGE_REQUEST = 1000;

    /**
     * Applied to both the left and right channels of the beep player in initBeep.
     */
    private static final float BEEP_VOLUME = 0.1f;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    /**
     * Stays null until initBeep prepares it, and again after a load failure or onDestroy, so every
     * use checks for null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Both flags stay false until MSG_INIT_SOUND is handled, so a code decoded in the first 400 ms
     * gives neither beep nor vibration.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Non-null only while a preview is running: created in initCamera, cleared in onPause or when
     * startPreview throws, so every restart request null-checks it first.
     */
    private CaptureActivityHandler captureHandler;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private TextView selectPicView;          //选择并识别图片
    private TextView manualOperateView;      //手动输入
    /**
     * Mode passed by the caller. It can be null when the extra is absent, which is why comparisons
     * put the string constant first.
     */
    private String type = "";

    /**
     * 監聽mediaPlayer播放完畢事件。當播放完畢後，將播放進度調整到0，以便下次重新開始播放。
     */

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
    {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer)
        {
            // Rewinding lets the next start() replay the beep from the beginning without preparing
            // the player again.
            mediaPlayer.seekTo(0);
        }
    };


    @Override
    protected int getContentView()
    {
        return R.layout.scan_qrcode_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText()
    {
        return getResources().getString(R.string.A4_1_Header_01_24);
    }

    @Override
    protected void initViews()
    {
        final ViewGroup root = (ViewGroup) getContentRoot();
        if (null != root)
        {
            root.setBackground(null);
        }
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_capture);
        selectPicView = (TextView) findViewById(R.id.txt_capture_select_pic);
        manualOperateView = (TextView) findViewById(R.id.txt_capture_manual_operate);
        selectPicView.setOnClickListener(this);
        manualOperateView.setOnClickListener(this);
        // When the permission is already held this reaches onPermissionGranted(2), which also runs
        // CameraManager.init, so init can run twice; the camera is only opened later in
        // initCamera.
        checkCameraPermission();
        // 初始化 CameraManager
        CameraManager.init(getApplication(), getWindowManager().getDefaultDisplay().getRotation());
        hasSurface = false;
        // The timer is told about each decode in handleDecode and is shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);
        // Sound setup is delayed 400 ms so it runs after the first layout instead of during
        // creation; the screen's handler (BaseActivityNew's) delivers it to handleMessage.
        handler.sendEmptyMessageDelayed(MSG_INIT_SOUND, 400);

    }

    @Override
    protected void initValue(Bundle savedInstance)
    {
        // onNewIntent reads the same extra again, so a reused instance follows the most recent
        // caller's mode.
        type = getIntent().getStringExtra("type");
    }

    /**
     * Request code 2 marks the camera request in both onPermissionGranted and
     * onRationaleCancelled. Without permission a rationale dialog is shown, and cancelling it
     * closes the screen.
     */
    private void checkCameraPermission()
    {
        if (PermissionUtils.INSTANCE.hasCameraPermission(getApplicationContext()))
        {
            onPermissionGranted(2);
        }
        else
        {
            initPermissionHelper();
            showPermissionDialog(createCameraParamsWithTips(getString(R.string.check_camera_permission_for_scan_qrcode)));
        }
    }

    @Override
    protected void onRationaleCancelled(int reqCode)
    {
        Logger2.w(TAG, "--onRequestPermissionCancel--" + reqCode);
        // Only the camera request closes the screen; cancelling any other request leaves scanning
        // running.
        if (reqCode == 2)
        {
            finish();
        }
    }

    @Override
    protected void onPermissionGranted(int reqCode)
    {
        Logger2.d(TAG, "--onRequestPermissionSuccess--" + reqCode);
        // Code 2 only re-initialises CameraManager; codes 1 and 201 open the image picker; any
        // other code is just logged.
        if (reqCode == 2)
        {
            CameraManager.init(getApplication(), getWindowManager().getDefaultDisplay().getRotation());
        }
        else if (reqCode == 1 || reqCode == 201)
        {
            openImagePicker();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the running preview untouched.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK)
        {
            final Uri uri = data.getData();
            Logger2.i(TAG, "parseQRcodeBitmap uri=" + uri);
            // Decoding a full image is done off the main thread; decodeQrFromImage hands the text
            // back through the activity handler.
            ThreadUtils.execute(() -> {
                decodeQrFromImage(uri);
            });
        }
    }

    @Override
    public void onClick(final View view)
    {
        if (view.getId() == R.id.txt_capture_select_pic)
        {
            // With storage access the picker opens at once. Otherwise the permission dialog is
            // shown, and the picker opens from onPermissionGranted once access is granted.
            if (PermissionUtils.INSTANCE.hasStoragePermissions(this))
            {
                openImagePicker();
            }
            else
            {
                initPermissionHelper();
                showPermissionDialog(createImageParams());
            }
        }
        else if (view.getId() == R.id.txt_capture_manual_operate)
        {
            //手动输入
            Intent toTireManualInput = new Intent(getApplicationContext(), CarBindingActivity.class);
            // Passing the same type on keeps the manual-entry flow in the mode the scanner was
            // opened with.
            toTireManualInput.putExtra("type", type);
            startActivity(toTireManualInput);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Shuts down the timer and releases the beep player, then drops the click listeners before
        // the base class tears down.
        inactivityTimer.shutdown();
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        selectPicView.setOnClickListener(null);
        manualOperateView.setOnClickListener(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (captureHandler != null)
        {
            // The capture handler is stopped before the driver closes, so no decode runs against a
            // closed camera. Nulling it turns later restart requests from dialogs into no-ops
            // until onResume builds a new one.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        final CameraManager manager = CameraManager.get();
        if (manager != null)
        {
            // The camera is released before onPause returns, so a quick resume always opens the
            // driver after this close has finished.
            closeCamera(manager);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The surface can outlive a pause, and in that case surfaceCreated will not fire again, so
        // the camera is reopened here instead.
        if (hasSurface)
        {
            initCamera(surfaceHolder);
        }
        else
        {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * If opening the driver throws, it returns with no capture handler, so no preview runs and
     * only a log entry is left. The handler is created only when none exists. If startPreview
     * throws, that handler is torn down and a toast is shown.
     */
    private void initCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            // 打开Camera硬件设备
            CameraManager.get().openDriver(surfaceHolder);
        }
        catch (Throwable throwable)
        {
            Logger2.e(throwable);
            return;
        }
        if (captureHandler == null)
        {
            captureHandler = new CaptureActivityHandler(this, this);
            try
            {
                captureHandler.startPreview();
            }
            catch (Throwable throwable)
            {
                Logger2.e(throwable);
                captureHandler.quitSynchronously();
                captureHandler = null;
                ToastUtils.show(R.string.B_77_C_12);
            }
        }
    }

    private void openImagePicker()
    {
        Intent intent = new Intent();
        // ACTION_OPEN_DOCUMENT returns a content Uri that QRCodeUtils reads in decodeQrFromImage.
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");//设置类型，任意类型的图片
        startActivityForResult(Intent.createChooser(intent, getString(R.string.A_3_C_22)), PICK_IMAGE_REQUEST);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        // Guards against opening the camera twice when onResume has already registered the
        // callback; surfaceDestroyed resets the flag.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        // The next onResume sees false and waits for surfaceCreated before opening the camera.
        hasSurface = false;

    }

    @Override
    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    @Override
    public void drawViewfinder()
    {
        viewfinderView.drawViewfinder();
    }

    /**
     * 处理扫描结果
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode)
    {
        // Every camera decode resets the inactivity timer and beeps before the text is checked.
        // Empty text shows a toast and restarts the preview at once; anything else goes to
        // handleQrCode.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        if (TextUtils.isEmpty(resultString))
        {
            ToastUtils.show(R.string.A4_2_Text_04);
            if (captureHandler != null)
            {
                captureHandler.sendEmptyMessage(R.id.restart_preview);
            }

        }
        else
        {
            handleQrCode(resultString);
        }
    }

    /**
     * Both substrings must be present, and the match is case-sensitive: "login&&abc" is a login
     * code, while "login-abc" and "LOGIN&&abc" are not.
     */
    private boolean isLoginQrCode(String qrCode)
    {
        if (qrCode.contains("login") && qrCode.contains("&&"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private void handleQrCode(String resultString)
    {
        // Login codes skip the server lookup and go straight to the login scanner. Other text has
        // its whitespace removed and is sent to getQrCode, and the returned qrType picks one
        // branch below.
        if (isLoginQrCode(resultString))
        {
            NavigationUtils.openQrCodeLoginScanner(this, resultString);
            finish();
            return;
        }
        showLoadingDialog();
        CarManager.getQrCode(StringUtils.removeWhitespace(resultString), new RequestCallback<QRCodeBean>()
        {
            @Override
            public void onFailure(@NonNull String errorStr, int errorCode)
            {
                // Each callback checks isFinishing first so no loading state or dialog is touched
                // on a closing screen.
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                showFaildDialog(errorStr);
            }

            @Override
            public void onResult(@NonNull ResultSupport<QRCodeBean> result)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                final QRCodeBean exportQrcodeEntity = result.getData();
                if (exportQrcodeEntity == null)
                {
                    // A reply without data is handled as a failure with code 100, which shows the
                    // generic error dialog.
                    onFailure(getResources().getString(R.string.A_40_C_20), 100);
                    return;
                }
                final String qrType = exportQrcodeEntity.getQrType();
                final String value = exportQrcodeEntity.getValue();
                Logger2.i(TAG, "getQRCODEStatus,success qrType = " + qrType + " , " + value);
                // On domestic builds every non-empty resolved value is reported, whether it came
                // from the camera or from a picked image.
                if (AppConfig.isDomestic && !TextUtils.isEmpty(value))
                {
                    saveLocalPictureHint(new String[]{value});
                }

                // In "non_smart_batt" mode only battery qrTypes pass. For example, a qrType of
                // "sn" in that mode shows the bind-failure dialog and stops.
                if ("non_smart_batt".equals(type) && !("non_smart_batt".equals(qrType) || "batt".equals(qrType)))
                {
                    dismissLoading();
                    showFaildDialog(getResources().getString(R.string.A_39_C_20), getResources().getString(R.string.A_59_L));
                    return;
                }
                // Branches are tested in order and compare qrType ignoring case. The last one only
                // accepts values the link router intercepts, and excludes values starting with the
                // scanqrcode deep-link prefix.
                if ("url".equalsIgnoreCase(qrType))
                {
                    //跳转URL
                    AppLinkRouter.INSTANCE.navigate(getApplicationContext(), value, "", true);
                    // Only "url" mode closes the scanner after navigating; in every other mode it
                    // stays open under the opened link.
                    if ("url".equals(type))
                    {
                        finish();
                    }
                }
                else if (CarType.isNctV1OrV3(qrType))
                {
                    checkInstallDeviceType(value, qrType);
                }
                else if ("sn".equalsIgnoreCase(qrType))
                {
                    //车辆的sn号
                    checkCarSku(value);
                }
                else if ("batt".equalsIgnoreCase(qrType))
                {
                    //电池
                    bindSn(value, false);
                }
                else if ("non_smart_batt".equalsIgnoreCase(qrType))
                {
                    //电池 非智能电池
                    checkNormalBatteryBindState(value);
                }
                else if ("toast".equalsIgnoreCase(qrType))
                {
                    //提示文本
                    showFaildDialog(value);
                }
                else if (AppConfig.isDomestic && "nscs".equalsIgnoreCase(qrType))
                {
                    //检测设备是否已经绑定
                    queryAeroDeviceBinded(value);
                }
                else if ("tireg".equalsIgnoreCase(qrType))
                {
                    checkTirePressure(value);
                }
                else if ("userhome".equalsIgnoreCase(qrType))
                {
                    //用户主页
                    NavigationUtils.openNiutronZoneMain(ScanQrCodeActivity.this, value);
                }
                else if (!TextUtils.isEmpty(value) && AppLinkRouter.INSTANCE.shouldInterceptUrl(value) && !value.startsWith("niuapp://native/scanqrcode"))
                {
                    AppLinkRouter.INSTANCE.navigate(getApplicationContext(), value, "");
                }
                else
                {
                    onFailure(getResources().getString(R.string.A_40_C_20), 100);
                }

            }
        });
    }

    /*
      电池绑车对话框
     */
    private Dialog dialog = null;

    /**
     * Domestic builds get a two-button dialog, and the others a one-button dialog. In both, the
     * left or only button drops the dismiss listener and finishes. If the helper returns null, the
     * generic failure dialog is used instead. With auto-dismiss off, the listener added at the end
     * restarts the preview whenever the dialog closes by any path other than those buttons.
     */
    private void showBatteryDialog(String bmsId, @NonNull String message, int errorCode)
    {
        if (AppConfig.isDomestic)
        {
            dialog = BatteryDialogHelper.INSTANCE.showTwoButtonErrorDialog(this, errorCode, message, bmsId, false, new TwoButtonDialog.ButtonClickListener()
            {
                @Override
                public void onLeftBtnClick(View view)
                {
                    if (dialog != null)
                    {
                        // Removing the listener first stops a preview restart from being scheduled
                        // on a screen that is about to finish.
                        dialog.setOnDismissListener(null);
                        dialog.dismiss();
                    }
                    finish();
                }

                @Override
                public void onRightBtnClick(View view)
                {
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                }
            });
        }
        else
        {
            dialog = BatteryDialogHelper.INSTANCE.showOneButtonErrorDialog(this, errorCode, message, false, new OneButtonDialog.OnButtonClickListener()
            {
                @Override
                public void onButtonClick(View view)
                {
                    onBatteryDialogLeftClick(view);
                }
            });
        }
        if (null == dialog)
        {
            showFaildDialog(message);
            return;
        }
        // setAutoDismiss exists only on the concrete dialog types, so the cast depends on which
        // helper produced the dialog.
        if (dialog instanceof TwoButtonDialog)
        {
            ((TwoButtonDialog) dialog).setAutoDismiss(false);
        }
        else if (dialog instanceof OneButtonDialog)
        {
            ((OneButtonDialog) dialog).setAutoDismiss(false);
        }
        dialog.setOnDismissListener(this::restartPreviewOnDismiss);
    }

    private void onBatteryDialogLeftClick(View view)
    {
        if (dialog != null)
        {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Removes any pending restart before posting a new one. Several dismissals in a row therefore
     * give a single restart; for example, two dismissals 200 ms apart restart the preview once,
     * 1500 ms after the second.
     */
    private void restartPreviewOnDismiss(DialogInterface dialogInterface)
    {
        if (isFinishing())
        {
            return;
        }
        if (captureHandler != null)
        {
            captureHandler.removeMessages(R.id.restart_preview);
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1500);
        }
    }

    /**
     * Uses the same debounced 1500 ms restart, attached to the tire dialog from showNoBindDialog.
     */
    private void restartPreviewOnBindDismiss(DialogInterface dialogInterface)
    {
        if (isFinishing())
        {
            return;
        }
        if (captureHandler != null)
        {
            captureHandler.removeMessages(R.id.restart_preview);
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1500);
        }
    }

    /**
     * 播放声音或者震动
     */
    private void playBeepAndVibrate()
    {

        // The beep needs both the flag and a prepared player. Vibration only needs its flag, so it
        // happens even when the ringer mode turned the beep off.
        if (playBeep && null != mediaPlayer)
        {
            mediaPlayer.start();
        }
        if (vibrate)
        {
            PermissionUtils.INSTANCE.vibrateShort(getApplicationContext());
        }
    }

    /**
     * 初始化声音
     */
    private void initBeep()
    {

        // Runs its body only once, because a prepared player is kept. Setting the volume-control
        // stream to STREAM_MUSIC makes the hardware volume keys adjust the same stream the beep
        // uses.
        if (playBeep && null == mediaPlayer)
        {
            // 改变设备所使用声音流
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            // 设置设备声音播放流为音乐播放
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 当一个声音文件播放完毕后要进行的操作
            mediaPlayer.setOnCompletionListener(beepListener);

            //载入声音并调整到合适的大小
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try
            {
                // 指定音频源为文件的FileDescriptor
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                //关闭FileDescriptor
                file.close();
                // 设置播放音量
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // 准备声音数据
                mediaPlayer.prepare();
            }
            catch (IOException e)
            {
                // After a load failure the field is null, so playBeepAndVibrate skips the sound
                // from then on.
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg)
    {
        // Messages still queued when the screen starts finishing, such as a delayed sound setup or
        // a late image result, are dropped.
        if (isFinishing())
        {
            return;
        }
        switch (msg.what)
        {
            case MSG_INIT_SOUND:

                playBeep = true;
                AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
                // Any ringer mode other than normal turns off the beep, while vibrate is still set
                // to true below.
                if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
                {
                    playBeep = false;
                }
                initBeep();
                vibrate = true;

                break;
            case MSG_DECODE_RESULT:

                // decodeQrFromImage sends "" when no code was found, so a failed image shows this
                // dialog instead of reaching handleQrCode.
                final String qrCode = (String) msg.obj;

                Logger2.d(TAG, "handleMessage qrCode: " + qrCode);

                if (TextUtils.isEmpty(qrCode))
                {
                    OneButtonMsgDialog oneButtonMsgDialog = new OneButtonMsgDialog(this);
                    oneButtonMsgDialog.setTitle(R.string.A_40_C_20);
                    oneButtonMsgDialog.setMessageText(R.string.A4_2_Text_04);
                    oneButtonMsgDialog.show();
                }
                else
                {
                    handleQrCode(qrCode);
                }

                break;

            default:
                break;
        }

    }

    // ----------解析二维码Bitmap -start--------

    /**
     * 解析二维码，在子线程中解析，解析完成后在主线程中显示结果
     *
     * @param uri
     */
    private void decodeQrFromImage(Uri uri)
    {
        // Runs on a ThreadUtils worker. The isFinishing check after the slow decode drops the
        // result if the screen closed meanwhile.
        final Result result = QRCodeUtils.decodeFromUri(getApplicationContext(), uri);
        if (isFinishing())
        {
            return;
        }

        Logger2.i(TAG, "parseQRcodeBitmap resultTxt=" + (result != null ? result.getText() : null));

        if (null != handler)
        {
            //使用handler接收消息给主线程，在主线程中更新界面
            Message msg = handler.obtainMessage(MSG_DECODE_RESULT, result != null ? result.getText() : "");
            handler.sendMessage(msg);
        }
    }

    // ----------解析二维码Bitmap -end--------

    TwoButtonMsgDialog msgDialog;


    /*
    Bms绑定
     */
    private void bindSn(final String sn, final boolean writeSkuWhenBind)
    {
        // On success it reports the bind, opens the bind-success screen and finishes. On failure
        // it reports the error code first, then routes three specific codes to their own screens
        // and shows a dialog for any other code. writeSkuWhenBind is passed only to
        // BindingActiveActivity.
        Logger2.d(TAG, "bindSn sn: " + sn);
        showLoadingDialog();
        CarManager.bindDevice(sn, false, new RequestCallback<BindDeviceResult>()
        {
            @Override
            public void onFailure(@NonNull String errorStr, int errorCode)
            {
                if (isFinishing())
                {
                    return;
                }

                Logger2.d(TAG, "bind sn---status: " + errorCode + ",desc: " + errorStr + "snCode: " + sn);
                // Reports every failure, including the code-100 failure raised below when the
                // reply has no data.
                StatisticReporter.instance.reportScanBindFail("" + errorCode, !TextUtils.isEmpty(errorStr) ? errorStr : "");
                dismissLoading();
                if (1327 == errorCode)
                {
                    BindingRequestSendActivity.start(getApplicationContext(), sn);
                }
                else if (1325 == errorCode)
                {
                    BindingActiveActivity.start(getApplicationContext(), sn, writeSkuWhenBind);
                }
                else if (1328 == errorCode)
                {
                    CommonRequestResultActivity.start(getApplicationContext(), getString(R.string.A_39_C_20), errorStr, 0, getString(R.string.BT_17));
                }
                else
                {
                    showFaildDialog(getResources().getString(R.string.A_39_C_20), errorStr);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<BindDeviceResult> result)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                BindDeviceResult data = result.getData();
                if (null == data)
                {
                    // A reply without data is routed through onFailure with code 100, so it
                    // reaches the dialog branch.
                    onFailure(getResources().getString(R.string.A_40_C_20), 100);
                    return;
                }
                boolean isMaster = data.isMaster();
                boolean isFirstBind = data.isFirstBind();
                StatisticReporter.instance.reportScanBindSuccess(isMaster, isFirstBind, TextUtils.isEmpty(data.getType()) ? "" : data.getType());

                AppRouter.getInstance().openBindSuccess(ScanQrCodeActivity.this, data);
                finish();
            }
        });
    }

    /**
     * 非智能电池绑定状态检测
     *
     * @param bmsId BMS的id
     */
    private void checkNormalBatteryBindState(final String bmsId)
    {
        // A failure, or a reply with empty data, goes to showBatteryDialog with the message and
        // code. Otherwise the battery-bind screen opens with the returned string.
        Logger2.d(TAG, "checkNormalBatteryBindState");
        ServiceApi.getBatteryInfo(bmsId, new RequestCallback<String>()
        {
            @Override
            public void onFailure(@NonNull String message, int errorCode)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                showBatteryDialog(bmsId, message, errorCode);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                if (TextUtils.isEmpty(result.getData()))
                {
                    onFailure(getResources().getString(R.string.A_40_C_20), 100);
                    return;
                }
                NavigationUtils.openBatteryBind(getApplicationContext(), bmsId, result.getData());
            }
        });
    }

    /*
      安装设备选择
     */
    private void checkInstallDeviceType(final String niu, final String deviceType)
    {
        // Only whether checkNct succeeds matters here; the returned string is ignored and the
        // chooser gets the scanned value and its qrType.
        showLoadingDialog();
        CarManager.checkNct(niu, new RequestCallback<String>()
        {
            @Override
            public void onFailure(@NonNull String errorStr, int errorCode)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                showFaildDialog(errorStr);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                // 跳转到安装设备类型选择
                TyChoseInstallDeviceTypeActivity.Companion.launch(ScanQrCodeActivity.this, niu, deviceType);
            }
        });
    }

    /*
       检测车辆sku信息
     */
    private void checkCarSku(final String sn)
    {
        // Success has three outcomes: a toast if the user has already bound the vehicle, the
        // verify screen with mode 1 if the user is master, and otherwise bindSn with
        // writeSkuWhenBind set. Code 1711 gets the restartable error dialog, while other failures
        // get only a toast.
        showLoadingDialog();
        CarManager.getCarSkuInfo(sn, new RequestCallback<CarSkuInfo>()
        {
            @Override
            public void onFailure(@NonNull String errorStr, int errorCode)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                if (1711 == errorCode)
                {
                    showFaildDialog(errorStr);
                }
                else
                {
                    ToastUtils.showToast(errorStr);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<CarSkuInfo> result)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                CarSkuInfo skuInfo = result.getData();
                if (skuInfo == null)
                {
                    // With no data the loading state is cleared and nothing else happens.
                    return;
                }
                if (skuInfo.isUserIsBind())
                {
                    ToastUtils.showToast(getString(R.string.E2_5_Title_03_40));
                }
                else if (skuInfo.isUserIsMaster())
                {
                    NavigationUtils.openCarBindingVerify(ScanQrCodeActivity.this, sn, skuInfo, 1);
                }
                else
                {
                    bindSn(sn, true);
                }
            }
        });
    }

    /*
    显示错误
    */
    public void showFaildDialog(String msg)
    {
        // Uses the generic error title for single-message failures.
        showFaildDialog(getResources().getString(R.string.A_40_C_20), msg);
    }

    /**
     * 显示错误对话框
     *
     * @param errorStr 标题
     * @param desc     内容
     */
    public void showFaildDialog(String errorStr, String desc)
    {

        // One dialog is created lazily and reused. Title, message and button listener are replaced
        // on every call, so only the latest error is shown.
        if (null == msgDialog)
        {
            msgDialog = new TwoButtonMsgDialog(this);
            msgDialog.setLeftButtonText(R.string.BT_07);
            msgDialog.setRightButtonText(R.string.BT_17);
            msgDialog.setAutoDismiss(false);
        }
        msgDialog.setTitle(errorStr);
        msgDialog.setMessage(desc);
        msgDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener()
        {
            @Override
            public void onRightBtnClick(View view)
            {
                // The right button drops the restart listener and finishes. The left button only
                // dismisses, which leads to a preview restart 1500 ms later.
                msgDialog.setOnDismissListener(null);
                msgDialog.dismiss();
                finish();
            }

            @Override
            public void onLeftBtnClick(View view)
            {
                msgDialog.dismiss();
            }
        });
        msgDialog.setOnDismissListener(this::restartPreviewOnFaildDismiss);
        msgDialog.show();

    }

    /**
     * Uses the same debounced 1500 ms restart, attached to the reused error dialog.
     */
    private void restartPreviewOnFaildDismiss(DialogInterface dialogInterface)
    {
        if (isFinishing())
        {
            return;
        }
        if (captureHandler != null)
        {
            captureHandler.removeMessages(R.id.restart_preview);
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1500);
        }
    }

    /**
     * 关闭相机驱动
     */
    private static void closeCamera(CameraManager manager)
    {
        // closeCamera takes the manager as a parameter so onPause's null check on
        // CameraManager.get() also covers this call.
        manager.closeDriver();
    }

    /**
     * 航空电子 查询绑定状态
     */
    private void queryAeroDeviceBinded(String nscs)
    {
        // A reply that is not true, including null data, is treated as unbound and goes to bindSn
        // without SKU writing. A true reply opens the already-bound screen.
        Logger2.d(TAG, "queryAeroDeviceBinded");
        showLoadingDialog();
        ServiceApi.checkQrcodeBinded(nscs, new RequestCallback<Boolean>()
        {
            @Override
            public void onFailure(@NonNull String message, int errorCode)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                showFaildDialog(message);
            }

            @Override
            public void onResult(@NonNull ResultSupport<Boolean> result)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                if (null == result.getData() || !result.getData())
                {
                    bindSn(nscs, false);
                    return;
                }
                AppRouter.getInstance().openAlreadyBound(getApplicationContext(), nscs);
            }
        });

    }

    private void checkTirePressure(String tireMac)
    {
        // Failures show a toast. A successful reply opens TireBindActivity with the device type,
        // type value and MAC, or shows the bound dialog when isIsbind is set.
        showLoadingDialog();
        ServiceApi.getTirePressureBindStatus(tireMac, new RequestCallback<TirePressureBean>()
        {
            @Override
            public void onFailure(@NonNull String error, int errorCode)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(error);
            }

            @Override
            public void onResult(@NonNull ResultSupport<TirePressureBean> result)
            {
                if (isFinishing())
                {
                    return;
                }
                dismissLoading();
                TirePressureBean tirePressureBean = result.getData();
                if (tirePressureBean == null)
                {
                    onFailure(getResources().getString(R.string.A_40_C_20), 100);
                    return;
                }
                if (tirePressureBean.isIsbind())
                {
                    showNoBindDialog();
                    return;
                }
                TireBindActivity.Companion.start(ScanQrCodeActivity.this, tireMac, tirePressureBean.getDevicetype(), tirePressureBean.getDevicetypevalue(), tirePressureBean.getMac());
            }
        });
    }

    private void showNoBindDialog()
    {
        // A new dialog is built on each call, with the same buttons as showFaildDialog: right
        // finishes without a restart, left dismisses and the preview restarts.
        final TwoButtonMsgDialog twoButtonMsgDialog = new TwoButtonMsgDialog(this);
        twoButtonMsgDialog.setTitle(R.string.A_39_C_20);
        twoButtonMsgDialog.setMessageRes(R.string.A_108_L);
        twoButtonMsgDialog.setLeftButtonText(R.string.BT_07);
        twoButtonMsgDialog.setRightButtonText(R.string.BT_17);
        twoButtonMsgDialog.setAutoDismiss(false);
        twoButtonMsgDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener()
        {
            @Override
            public void onRightBtnClick(View view)
            {
                twoButtonMsgDialog.setOnDismissListener(null);
                twoButtonMsgDialog.dismiss();
                finish();
            }

            @Override
            public void onLeftBtnClick(View view)
            {
                twoButtonMsgDialog.dismiss();
            }
        });
        twoButtonMsgDialog.setOnDismissListener(this::restartPreviewOnBindDismiss);
        twoButtonMsgDialog.show();
    }

    /**
     * 上报扫码时使用本地图片的事件
     *
     * @param images
     */
    private void saveLocalPictureHint(String[] images)
    {

        // Wraps the value array under the "image" key and sends it as the named privacy event.
        HashMap<String, Object> map = new HashMap<>();
        map.put("image", images);
        AccountManager.collectPrivacyEvent("use_local_picture_when_scan_qr", map);
    }
}
