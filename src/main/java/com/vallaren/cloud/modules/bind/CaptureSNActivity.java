/*
 * Scans a vehicle serial-number QR code, either live through the camera or from a picked gallery
 * image, and submits it to the car-binding request. The camera opens only once the activity has
 * resumed and the preview surface exists, with onResume, surfaceCreated and onPause cooperating
 * through hasSurface and captureHandler. Camera results arrive in handleDecode, while gallery
 * images are decoded on a worker thread that stores snCode and posts message 100, which
 * handleMessage turns into bindSerialNumber. The bind response chooses between the success screen,
 * the activation screen, the application screen, or a retry dialog that also schedules a preview
 * restart.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.permissionmanage.Permission;
import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.SettingExecutor;
import com.android.permissionmanage.target.AppActivityTarget;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.dialog.PermissionDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AndroidPermissionRequest;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.utils.RGBLuminanceSource;
import com.zxing.utils.Utils;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Acts as the holder the capture handler is built with, and as the SurfaceHolder callback that
 * reports when the preview surface exists.
 */
public class CaptureSNActivity extends BaseActivityNew implements SurfaceHolder.Callback, CaptureActivityHandler.CaptureActivityHolder {

    public static final String TAG = CaptureSNActivity.class.getSimpleName();
    /**
     * Request code for the image chooser; onActivityResult matches it to tell a picked image apart
     * from the settings return code 500.
     */
    private static final int PICK_PHOTO_REQUEST_CODE = 1000;
    /**
     * 扫码结果声音
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * 扫码结果震动（毫秒）
     */
    private static final long VIBRATE_MILLIS = 200L;
    @BindView(R.id.surfaceview_capture_sn)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinder_capture_sn)
    ViewfinderView viewfinderView;
    @BindView(R.id.img_capture_sn_back)
    ImageButton imgCaptureSnBack;
    @BindView(R.id.txt_capture_sn_select_pic)
    SingleLineAutoFitTextView txtCaptureSnSelectPic;
    @BindView(R.id.txt_capture_sn_manual_operate)
    SingleLineAutoFitTextView txtCaptureSnManualOperate;
    /**
     * Created on the first bind failure and reused afterwards; showBindingSNFailedDialog resets
     * its message and listener on each call.
     */
    TwoButtonMsgDialog snFailedDialog;
    /**
     * 传输扫描结果SN码
     */
    private String snCode = "";
    /**
     * Created in initViews, notified on each camera decode, and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * Recomputed on every onResume: false while the ringer is silent or vibrate-only, which also
     * stops initBeepSound from creating the player.
     */
    private boolean playBeep;
    /**
     * Set true in each onResume and never cleared here, so every successful scan vibrates.
     */
    private boolean vibrate;
    /**
     * Non-null only between a successful openCamera and the next onPause; code that posts
     * restart_preview checks for null because the camera may have failed to open.
     */
    private CaptureActivityHandler captureHandler;
    private SurfaceHolder surfaceHolder;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to either open the camera
     * at once or wait for the callback.
     */
    private boolean hasSurface;
    private AndroidPermissionRequest permissionRequest;
    /**
     * Holds the login token read at bind time; the success callback writes the same value back to
     * LoginShare.
     */
    private String userId;
    /**
     * 前一个页面来源
     */
    private String fromPage = "";
    /**
     * Rewinds the beep after each playback so the next start plays it from the beginning.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    /**
     * Written on the main thread in onActivityResult and read by the decoding thread started right
     * after.
     */
    String photoPath;

    @Override
    protected int getContentView() {
        return R.layout.activity_capture_sn;
    }

    @Override
    protected void initViews() {
        // The permission request is issued before CameraManager.init; the granted callback repeats
        // the same init with the rotation current at that moment.
        initCameraPermission();
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        Log.i(TAG, "rotation: " + rotation);
        CameraManager.init(getApplication(), rotation);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // Created only if absent; it delivers message 100 from the decoding thread to
        // handleMessage.
        if (customizeHandler == null) {
            customizeHandler = new CustomizeHandler(this);
        }
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, and bindSerialNumber treats a null
        // fromPage as the signal to store car info and the token; an empty string would not count
        // there.
        fromPage = getIntent().getStringExtra("FROMTOPAGE");
    }

    /**
     * Asks for camera permission and wires three outcomes: a grant re-initialises CameraManager, a
     * permanent refusal offers the app settings screen or closes the activity, and a plain refusal
     * asks again.
     */
    protected void initCameraPermission() {
        permissionRequest = new AndroidPermissionRequest(this, new AndroidPermissionRequest.PermissionCallback() {

            @Override
            public void grantedPermissionSuccess(boolean granted) {
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                Log.i(TAG, "rotation: " + rotation);
                CameraManager.init(getApplication(), rotation);
            }

            @Override
            public void grantedPermissionFailed(boolean userNeverTips) {
                if (userNeverTips) {
                    PermissionDialog.getInstance().showDialog(CaptureSNActivity.this, getString(R.string.A5_4_Title_01_24),
                            getString(R.string.A5_8_Text_01), getString(R.string.A5_5_Text_02), getString(R.string.BT_30),
                            false, new PermissionDialog.OnDialogClickListener() {

                                @Override
                                public void onConfirm() {
                                    Log.i(TAG, "onConfirm");
                                    // The 500 given here is the request code that onActivityResult
                                    // checks to notify permissionRequest when the user comes back
                                    // from settings.
                                    new SettingExecutor(new AppActivityTarget(CaptureSNActivity.this), 500).execute();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                } else if (permissionRequest != null) {
                    // Without the never-ask flag the same camera request is issued again, so each
                    // denial brings the prompt back.
                    permissionRequest.requestPermissions(new String[][]{Permission.CAMERA});
                }
            }

            @Override
            public void showRequestPermissionRationale(final Rationale rationale) {
                PermissionDialog.getInstance().showDialog(CaptureSNActivity.this, getString(R.string.A5_4_Title_01_24),
                        getString(R.string.A5_8_Text_01), "", getString(R.string.BT_29),
                        true, new PermissionDialog.OnDialogClickListener() {

                            @Override
                            public void onConfirm() {
                                // resume continues the pending system prompt; cancelling the
                                // rationale dialog closes the scanner instead.
                                rationale.resume();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
            }
        });
        permissionRequest.requestPermissions(new String[][]{Permission.CAMERA});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface is forced into a square whose side is the screen height, e.g. a
        // 1920-pixel-tall screen gives a 1920 x 1920 preview.
        int heightSize = Configure.Dimens.screenHeight;
        surfaceView.getLayoutParams().width = heightSize;
        surfaceView.getLayoutParams().height = heightSize;
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause the surface may still exist, so the camera reopens directly; on first
        // start the camera opens later from surfaceCreated.
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // initBeepSound builds the player only once, and only when playBeep is true at that
        // moment.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped first and then the camera driver closed; clearing
        // captureHandler lets openCamera build a new handler on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
    }

    @Override
    protected void onDestroy() {
        // The beep player is released here because initBeepSound keeps it across resumes.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    // 处理解析成功返回的结果
    public void handleDecode(Result result, Bitmap barcode) {
        // Beep and vibration run before the text is checked, so an empty result also gives
        // feedback.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        snCode = result.getText();
        // An empty text shows a toast and asks the capture handler to restart the preview so
        // scanning continues; a non-empty one goes straight to the bind request.
        if (TextUtils.isEmpty(snCode)) {
            ToastView.showToast(this, getString(R.string.A4_2_Text_04));
            if (captureHandler != null) {
                captureHandler.sendEmptyMessage(R.id.restart_preview);
            }
        } else {
            //绑定车辆接口
            bindSerialNumber(snCode);
        }
    }

    /**
     * Any IOException or RuntimeException from openDriver returns early without creating
     * captureHandler, so no decoding runs until a later resume opens the camera.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is reused; a new one is made only on first open or after onPause has
        // cleared it.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard keeps one open per surface; surfaceDestroyed resets the flag so the next
        // creation opens the camera again.
        if (!hasSurface) {
            hasSurface = true;
            this.surfaceHolder = surfaceHolder;
            openCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the flag is cleared here; the camera itself is closed by onPause.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Initialize the {@code #beepPlayer} member field.
     */
    private void initBeepSound() {
        // Nothing happens when beeping is off for the current ringer mode or the player already
        // exists.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            //  媒体音乐

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // The asset descriptor gives an offset and length into the packed resource, so
                // only the beep bytes are read.
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves beepPlayer null, which playBeepAndVibrate treats as no
                // sound, and lets a later onResume try again.
                beepPlayer = null;
            }
        }
    }

    /**
     * 扫描成功后的蜂鸣声和震动
     */
    private void playBeepAndVibrate() {
        // Both checks are needed: playBeep may have turned false after the player was built in an
        // earlier resume.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    @OnClick({R.id.img_capture_sn_back, R.id.txt_capture_sn_manual_operate,
            R.id.txt_capture_sn_select_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_capture_sn_back://返回

                finish();
                break;
            case R.id.txt_capture_sn_manual_operate://去绑定页手动输入

                Intent intent = new Intent(CaptureSNActivity.this, CarBindingActivity.class);
                // Only whether fromPage has text is passed on; the fixed value from_car_list is
                // sent whatever fromPage actually holds.
                if (!TextUtils.isEmpty(fromPage)) {
                    intent.putExtra("FROMTOPAGE", "from_car_list");
                }
                startActivity(intent);
                break;
            case R.id.txt_capture_sn_select_pic://在相册中选择图片

                Intent albumIntent = new Intent();
                // Before KitKat GET_CONTENT is used, and from KitKat on OPEN_DOCUMENT, which
                // returns document URIs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    albumIntent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    albumIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                }
                albumIntent.setType("image/*");
                // The picked image comes back to onActivityResult under PICK_PHOTO_REQUEST_CODE.
                startActivityForResult(Intent.createChooser(albumIntent, getString(R.string.A4_1_Title_02_22)), PICK_PHOTO_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK falls through to the permission branch, so a
        // cancelled pick does nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_PHOTO_REQUEST_CODE:
                    final String[] imagePickProjection = {MediaStore.Images.Media.DATA};
                    // The query result is used without a null check. photoPath is cleared for
                    // each pick and read from the DATA column when the row has one.
                    Cursor queryCursor = getContentResolver().query(data.getData(), imagePickProjection,
                            null, null, null);
                    photoPath = null;
                    if (queryCursor.moveToFirst()) {
                        int dataIndex = queryCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (dataIndex >= 0) {
                            photoPath = queryCursor.getString(dataIndex);
                        }
                    }
                    // The DATA column can be missing or null for document-provider URIs, so the
                    // path is resolved a second way through Utils.getPath.
                    if(photoPath == null){
                        photoPath = Utils.getPath(getApplicationContext(), data.getData());
                    }
                    Log.v(TAG, "photo_path>>>" + photoPath);
                    queryCursor.close();

                    // Decoding runs off the main thread because it reads and decodes the whole
                    // image file.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may finish before this thread runs, and then nothing is
                            // decoded.
                            if (isFinishing()) {
                                return;
                            }
                            Result result = decodeQrFromImage(photoPath);
                            if (result == null) {
                                // The toast is shown on the main thread, and this thread ends here.
                                runOnUiThread(() -> ToastView.showToast(CaptureSNActivity.this, getString(R.string.A4_2_Text_04)));
                            } else {
                                Log.v(TAG, result.getText());
                                // snCode is written on this worker thread and read by
                                // handleMessage once message 100 arrives.
                                snCode = result.getText();
                                if (customizeHandler != null) {
                                    customizeHandler.sendEmptyMessage(100);
                                }
                            }
                        }
                    });

                    thread.start();

                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 500 && permissionRequest != null) {
            permissionRequest.notifyPermissionStatus(true, new String[][]{Permission.CAMERA});
        }
    }

    /**
     * Returns the decoded QR result, or null for an empty path, a file that does not decode as an
     * image, or an image with no readable QR code.
     */
    private Result decodeQrFromImage(String path) {
        Result result = null;
        if (!TextUtils.isEmpty(path)) {
            result = null;
            String filePath = path;

            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap decodeBitmap = BitmapFactory.decodeFile(filePath, opts);
            //inJustDecodeBounds设置为true仅仅获取图片的高宽，而并非将bitmap加载到内在
            opts.inJustDecodeBounds = false;
            // The sample size is the height divided by 200, truncated: a 1000-pixel-tall image
            // gives 5, while a 150-pixel one gives 0 and is clamped to 1 below.
            int widthSampleSize = (int) (opts.outHeight / 200f);
            if (widthSampleSize <= 0) widthSampleSize = 1;
            opts.inSampleSize = widthSampleSize;//设置缩放比例,根据图片高度得到合适的采样率
            decodeBitmap = BitmapFactory.decodeFile(filePath, opts);
            if (decodeBitmap != null) {
                try {
                    RGBLuminanceSource source = new RGBLuminanceSource(decodeBitmap); //获取新建的图片中的像素，并转换为二进制
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    QRCodeReader reader = new QRCodeReader();
                    // Only QR codes are tried, and the hint sets UTF-8 for the decoded text.
                    result = reader.decode(binaryBitmap, hints);
                    return result; //返回二维码解析后的结果
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    // The finally block runs after the return value has been computed, so the
                    // bitmap is freed on both outcomes.
                    decodeBitmap.recycle();
                    decodeBitmap = null;
                }
            }

        }
        return result;
    }

    /**
     * The dialog is built once; its message and click listener are replaced on each call so the
     * retry button binds the serial passed this time, not the field that onError clears.
     */
    public void showBindingSNFailedDialog(String desc, final String snCode) {
        if (snFailedDialog == null) {
            snFailedDialog = new TwoButtonMsgDialog(this);
            snFailedDialog.setTitle(R.string.A4_2_Title_01_20);
            snFailedDialog.setPositiveButtonText(R.string.BT_07);
            snFailedDialog.setNegativeButtonText(R.string.BT_17);
        }
        snFailedDialog.setMessage(desc);
        snFailedDialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                //再次重试

                //绑定车辆接口
                bindSerialNumber(snCode);
            }

            @Override
            public void onLeftBtnClick(View v) {
                // The left button closes the scanner without retrying.
                finish();
            }
        });
        snFailedDialog.show();
    }

    private void jumpToBindingSuccess(CarManageBean carManageBean) {
        Intent intent = new Intent(this, CarBindingSuccessActivity.class);
        if (!TextUtils.isEmpty(fromPage)) {
            intent.putExtra("FROMTOPAGE", "from_car_list");
        }
        intent.putExtra("car_mamage_bean", carManageBean);
        startActivity(intent);
        // finish removes the scanner, so going back after a successful bind does not return to it.
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 100 is sent only by the gallery decoding thread after it has stored snCode.
        if (msg.what == 100) {
            Log.d(TAG, "snCode: " + snCode);
            if (snCode != null) {
                bindSerialNumber(snCode);
            }
        }
    }

    /**
     * 根据SN码绑定车辆，并根据返回的车辆信息跳转到对应页面
     */
    private void bindSerialNumber(final String snCode) {
        Log.d(TAG, "bindingCar sn: " + snCode);
        // An empty serial returns before the loading dialog appears, so there is nothing to
        // dismiss.
        if (TextUtils.isEmpty(snCode)) {
            return;
        }
        // The token read here is the userId sent with the request and later written back to
        // LoginShare.
        userId = LoginShare.getInstance().getToken();
        showLoadingDialog();
        CarManager.bindCar(userId, snCode, 0, new RequestDataCallback<CarManageBean>() {
            @Override
            public void onSuccess(ResultSupport<CarManageBean> rs) {
                // Callbacks arriving after finish are dropped without dismissing the loading
                // dialog.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                CarManageBean carManageBean = rs.getData();
                // A null body only dismisses the loading dialog; no screen change or message
                // follows.
                if (carManageBean != null) {
                    String sn = carManageBean.getSn();
                    String type = carManageBean.getType();
                    // A non-empty sn in the response leads to the success screen; an empty one
                    // routes to activation or application instead.
                    if (!TextUtils.isEmpty(sn)) {
                        boolean master = carManageBean.isMaster();
                        boolean firstBind = carManageBean.isFirstBind();
                        EventStatistic.vehicleBound(carManageBean);
                        // Statistics split three ways: master on first bind, master on a repeat
                        // bind, and non-master.
                        if (master && firstBind) {
                            EventStatistic.vehicleBoundFist();
                            EventStatistic.vehicleBoundToFist(carManageBean);
                        } else if (master) {
                            EventStatistic.vehicleBoundMore();
                        } else {
                            EventStatistic.vehicleBoundNoMaster();
                        }
                        // A null fromPage means the FROMTOPAGE extra was absent; only then is the
                        // bound car stored as current and the token saved.
                        if (fromPage == null) {
                            CarShare.getInstance().applyCarInfo(carManageBean, "CaptureSNActivity");
                            LoginShare.getInstance().setToken(userId);
                        }
                        jumpToBindingSuccess(carManageBean);
                    } else {
                        if (fromPage == null) {
                            LoginShare.getInstance().setToken(userId);
                        }
                        // An empty type sends the user to the application screen with the product
                        // type, otherwise to activation with the type; neither path finishes this
                        // activity.
                        if (TextUtils.isEmpty(type)) {
                            jumpToApplicationSend(carManageBean.getProductType(), snCode);
                        } else {
                            jumpToBindingActive(carManageBean.getType(), snCode);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                EventStatistic.vehicleBoundFail();
                EventStatistic.vehicleBoundFailType(errorCode + "", errorMsg);
                Log.d(TAG, "bingsn" + "---status: " + errorCode + ",desc: " + errorMsg + "snCode: " + snCode);
                dismissLoading();
                showBindingSNFailedDialog(errorMsg, snCode);
                // Clearing the field makes handleMessage skip a stale rebind, while the dialog
                // keeps its own copy of the serial for retry.
                CaptureSNActivity.this.snCode = null;
                if (captureHandler != null) {
                    // Any pending restart is removed first so only one remains, and the preview
                    // resumes 3000 ms after the latest error.
                    captureHandler.removeMessages(R.id.restart_preview);
                    captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 3000);
                }
            }
        });

    }

    private void jumpToBindingActive(String type, String sn) {
        Intent intent = new Intent(CaptureSNActivity.this, BindingActiveActivity.class);
        intent.putExtra("car_type", type);
        intent.putExtra("car_sn", sn);
        // As on the other screens, the fixed from_car_list value is forwarded only when fromPage
        // has text.
        if (!TextUtils.isEmpty(fromPage)) {
            intent.putExtra("FROMTOPAGE", "from_car_list");
        }
        startActivity(intent);
    }

    /**
     * Unlike the other targets, this screen gets no FROMTOPAGE extra.
     */
    private void jumpToApplicationSend(String productType, String sn) {
        Intent intent = new Intent(CaptureSNActivity.this, BindingApplicationSendActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("CarProductType", productType);
        startActivity(intent);
    }
}
