/*
 * Scans a QR code from the camera or from a picked image and, for a Bluetooth pairing code,
 * assigns it to the current car. Camera frames are decoded through CaptureActivityHandler, which
 * calls handleDecode. A picked image is decoded on a worker thread and posted back as message 100
 * to handleMessage. Both paths end in handleQrResult, which shows a dialog to apply or copy the
 * text. The camera opens only while a surface exists and the activity is resumed: surfaceCreated
 * and onResume open it, and onPause closes it. Request code 2 is camera permission and 1 is
 * storage.
 */
package com.vallaren.cloud.system;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.QRCodeUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.FileUtils;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.StringUtils;
import com.vallaren.utils.ThreadUtils;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import app.toast2.ToastUtils;
import log.Logger2;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述：二维码扫描界面
 */
public class TestScanQrCodeActivity extends BaseRequestPermissionActivity implements SurfaceHolder.Callback,
        CaptureActivityHandler.CaptureActivityHolder, View.OnClickListener {
    private static final String TAG = "ScanQrCodeActivityTAG";

    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.1f;
    private boolean vibrate;
    private SurfaceView surfaceView;
    private TextView selectPicButton;
    private String fromSource = "";
    private static final int REQUEST_CODE_PICK_IMAGE = 1000;
    /**
     * Written in onActivityResult before the worker thread starts, and read by that thread when it
     * decodes the image.
     */
    String photoPath;

    //播放完成监听器
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinds after each beep so the next start plays from the beginning.
            mp.seekTo(0);
        }
    };

    private void openImagePicker() {
        Intent intent = new Intent();
        // The image request is wrapped in a system chooser and answered in onActivityResult under
        // REQUEST_CODE_PICK_IMAGE.
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        Intent wrapper = Intent.createChooser(intent, getString(R.string.A_3_C_22));
        startActivityForResult(wrapper, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Created once and reused for every result. The right-button text is set only on creation,
     * while the message, left-button text and listener are replaced on each call.
     */
    TwoButtonMsgDialog msgDialog;

    /**
     * Accepts text of the form "BLE=<mac>,<secret>,<aes secret>". For such text the left button
     * applies the values to the current car; for any other text it copies the text to the
     * clipboard. Unless the car switch succeeds, both buttons restart the camera preview after 1.5
     * seconds.
     */
    private void handleQrResult(final String qrCode) {
        Logger2.debug(TAG, "getQRCodeStatus qrCode: " + qrCode);
        // An AtomicBoolean lets the flag be updated after creation while the listener below still
        // captures it.
        final AtomicBoolean valid = new AtomicBoolean();
        valid.set(qrCode != null && qrCode.startsWith("BLE=") && qrCode.contains(","));

        if (valid.get()) {
            // Takes the part after the first '=' and requires at least three comma-separated
            // parts. String.split drops trailing empty parts, so "BLE=x,," gives one part and is
            // rejected.
            valid.set(qrCode.substring(qrCode.indexOf("=") + 1).split(",").length >= 3);
        }

        if (msgDialog == null) {
            msgDialog = new TwoButtonMsgDialog(this);
            msgDialog.setRightButtonText("重新扫描");
        }

        if (valid.get()) {
            msgDialog.setLeftButtonText("设置到当前车辆");
        } else {
            msgDialog.setLeftButtonText("拷贝");
        }

        msgDialog.setMessage(qrCode);
        msgDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                if (valid.get()) {
                    String[] strings = qrCode.substring(qrCode.indexOf("=") + 1).split(",");
                    String mac = strings[0].trim().toUpperCase(Locale.ENGLISH);
                    String code1 = strings[1].trim();
                    String code2 = strings[2].trim();

                    Logger2.debug(TAG, "getQRCodeStatus【" + mac + "】");
                    Logger2.debug(TAG, "getQRCodeStatus【" + code1.length() + "】");
                    Logger2.debug(TAG, "getQRCodeStatus【" + code2.length() + "】");

                    // A bare 12-character address gets colons at 2, 5, 8, 11 and 14. Each index
                    // counts the colons already inserted, so "A1B2C3D4E5F6" becomes
                    // "A1:B2:C3:D4:E5:F6", 17 characters.
                    if(!mac.contains(":") && mac.length() == 12) {
                        StringBuilder mStringBuilder = new StringBuilder(17);
                        mStringBuilder.append(mac);
                        mStringBuilder.insert(2, ':');
                        mStringBuilder.insert(5, ':');
                        mStringBuilder.insert(8, ':');
                        mStringBuilder.insert(11, ':');
                        mStringBuilder.insert(14, ':');
                        mac= mStringBuilder.toString();
                    }

                    if (!BleSdkUtils.checkBluetoothAddress(mac)) {
                        ToastUtils.show("蓝牙信息解析失败");
                    } else if (code1.length() != 16 || code2.length() != 16) {
                        ToastUtils.show("蓝牙信息解析失败");
                    } else {
                        BleConnectInfo info = new BleConnectInfo();
                        info.setMac(mac);
                        info.setSecret(code1);
                        info.setAesSecret(code2);
                        // 保存蓝牙配置信息
                        LordaZoManager.getInstance().switchCar(CarShareStore.getInstance().getSn(), CarShareStore.getInstance().getProductType(), info);
                        ToastUtils.show("切换完成，可以进行连接");

                        finish();
                        // Returns early so no preview restart is queued for a closing screen.
                        return;
                    }

                } else {
                    StringUtils.copyToClipboard(qrCode, getApplicationContext());
                    ToastUtils.show("已复制");
                }

                if (null != captureHandler) {
                    // Removing any pending restart first keeps at most one queued, however often
                    // the buttons are pressed.
                    captureHandler.removeMessages(R.id.restart_preview);
                    captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1500);
                }

            }

            @Override
            public void onRightBtnClick(View v) {
                if (null != captureHandler) {
                    captureHandler.removeMessages(R.id.restart_preview);
                    captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 1500);
                }
            }
        });
        msgDialog.show();
    }

    private void checkScanPermission() {
        //检查是否有相机权限
        boolean hasPermission = PermissionUtils.INSTANCE.hasCameraPermission(getApplicationContext());
        if (hasPermission) {
            // With permission already held, this runs the same path as a fresh grant.
            this.onPermissionGranted(2);
        } else {
            this.initPermissionHelper(); //请按照提示引导用户开启权限
            this.showPermissionDialog(createCameraParams());
        }
    }

    private void initBeep() {
        // Builds the player only once and only when beeping is allowed. If preparation throws
        // IOException the field is set back to null, so playBeepAndVibrate stays silent.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * Needs a live surface. If the driver fails to open, the method logs and returns, leaving no
     * capture handler. The handler is created only when none exists; if its preview fails to
     * start, it is stopped and dropped, and the user is told.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Throwable throwable) {
            Logger2.printThrowable(throwable);
            return;
        }

        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, this);
            try {
                captureHandler.startPreview();
            } catch (Throwable tr) {
                Logger2.printThrowable(tr);
                captureHandler.quitSynchronously();
                captureHandler = null;
                ToastUtils.show(R.string.B_77_C_12);
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            // Vibrates once for 200 ms.
            PermissionUtils.INSTANCE.vibrateOnce(getApplicationContext(), 200L);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Skips results that arrive after the activity has begun finishing, so no dialog opens on
        // a closing screen.
        if (isFinishing()) {
            return;
        }

        // Message 100 carries decoded image text. An empty string means the image held no readable
        // code and gets the one-button notice.
        if (message.what == 100) {
            String qrCode = (String) message.obj;
            Logger2.debug(TAG, "handleMessage qrCode: " + qrCode);
            if (TextUtils.isEmpty(qrCode)) {
                OneButtonMsgDialog _msgDialog = new OneButtonMsgDialog(this);
                _msgDialog.setTitle(R.string.A_40_C_20);
                _msgDialog.setMessageRes(R.string.A4_2_Text_04);
                _msgDialog.show();
            } else {
                handleQrResult(qrCode);
            }
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.test_scan_qrcode_activity;
    }


    @Override
    @NonNull
    protected String getTitleBarText() {
        return this.getResources().getString(R.string.A4_1_Header_01_24);
    }


    @Override
    protected void initValue(Bundle savedInstanceState) {
        super.initValue(savedInstanceState);
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    protected void initViews() {
        // The root background is removed, presumably to leave the camera preview and viewfinder
        // uncovered.
        ViewGroup rootContentView = (ViewGroup) getStateViewRoot();
        if (rootContentView != null) {
            rootContentView.setBackground(null);
        }
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_capture);

        selectPicButton = (TextView) findViewById(R.id.txt_capture_select_pic);
        selectPicButton.setOnClickListener(this);

        // The permission check runs before CameraManager.init below, so with permission granted
        // the manager is initialised twice, first inside onPermissionGranted.
        checkScanPermission();
        // The display rotation is passed to CameraManager.init.
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        Logger2.info(TAG, "rotation: " + rotation);
        CameraManager.init(getApplication(), rotation);

        // Stays false until surfaceCreated, which is what lets onResume choose between opening the
        // camera now and waiting for the surface.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        initTitleBar();
    }

    /**
     * 权限拒绝回调
     */
    @Override
    protected void onRationaleCancelled(int reqCode) {
        Logger2.warn(TAG, "--onRequestPermissionCancel--" + reqCode);
        // Refusing camera permission closes the scanner, since it cannot work without the camera.
        if (reqCode == 2) { //相机权限拒绝
            finish();
        }
    }

    /**
     * 权限授权回调
     */
    @Override
    protected void onPermissionGranted(int reqCode) {
        Logger2.debug(TAG, "--onRequestPermissionSuccess--" + reqCode);
        if (reqCode == 2) { //相机权限成功
            int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
            Logger2.info(TAG, "rotation: " + rotation);
            CameraManager.init(getApplication(), rotation);
        } else if (reqCode == 1) { //存储权限成功
            openImagePicker(); //打开系统相册
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The file path is read first from the media store's DATA column. When the query returns
        // no row or no such column, FileUtils resolves the path from the URI instead.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == android.app.Activity.RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            photoPath = null;
            try {
                cursor = getContentResolver().query(data.getData(), projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) {
                        photoPath = cursor.getString(columnIndex);
                    }
                }
                if (photoPath == null) {
                    photoPath = FileUtils.getPathFromUri(getApplicationContext(), data.getData());
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null)
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            Logger2.record(TAG, "photo_path>>>" + photoPath);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Decoding a file runs off the main thread, and the result goes back through
                    // handler so the dialogs open on the UI thread.
                    Result result = QRCodeUtils.decodeFromPath(photoPath);
                    if (isFinishing()) {
                        return;
                    }
                    String resultTxt = null;
                    if (result != null) {
                        resultTxt = result.getText();
                    }
                    Logger2.record(TAG, "parseQRcodeBitmap resultTxt=" + resultTxt);
                    if (handler != null) {
                        // A null decode result is sent as an empty string, which handleMessage
                        // shows as the unreadable-image dialog.
                        Message message = handler.obtainMessage(100, result != null ? result.getText() : "");
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_capture_select_pic) {
            boolean hasPermission = PermissionUtils.INSTANCE.hasStoragePermissions(getApplicationContext());
            if (hasPermission) {
                openImagePicker();
            } else {
                this.initPermissionHelper();//请按照提示引导用户开启权限
                this.showPermissionDialog(createDefaultStorageParams());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is shut down and the beep player released before the base class
        // tears down.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        selectPicButton.setOnClickListener(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The capture handler is stopped and dropped before the camera driver closes. onResume and
        // initCamera then build a new handler against the reopened driver.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager cameraManager = CameraManager.get();
        if (null != cameraManager) {
            cameraManager.closeDriver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The surface is made square, with each side equal to the value returned by
        // getDisplayHeight.
        int screenWidth = DensityUtil.getDisplayHeight(this.getApplicationContext());
        surfaceView.getLayoutParams().width = screenWidth;
        surfaceView.getLayoutParams().height = screenWidth;

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface survived the pause, the camera reopens at once. Otherwise the holder
        // callback waits, and surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        vibrate = true;
    }


    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Guards against opening the camera twice if a second creation callback arrives before
        // surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    @Override
    public void handleDecode(Result result, Bitmap bitmap) {
        // Each decode counts as user activity for the inactivity timer.
        inactivityTimer.onActivity();
        playBeepAndVibrate();

        String resultString = result.getText();
        if (TextUtils.isEmpty(resultString)) {
            ToastUtils.show(R.string.A4_2_Text_04);
            if (null != captureHandler) {
                // An empty decode restarts the preview immediately, unlike the 1.5-second delay
                // after a dialog.
                captureHandler.sendEmptyMessage(R.id.restart_preview);
            }
        } else {
            handleQrResult(resultString);
        }
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

}
