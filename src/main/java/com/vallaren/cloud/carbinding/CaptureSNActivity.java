/*
 * Scans a QR code for a vehicle SN, either live from the camera or from a picture chosen in the
 * gallery, and submits it to CarManager.bindCar. Camera setup follows the lifecycle. Permission is
 * requested first, and onResume opens the camera when a surface already exists, otherwise
 * surfaceCreated does. onPause stops decoding and closes the driver. Camera results arrive in
 * handleDecode. Picture results are decoded on a worker thread and handed back as message 100 to
 * handleMessage. Both paths end in bindSn, which opens the success, activation or application
 * screen depending on the server reply.
 */
package com.vallaren.cloud.carbinding;

import android.app.Activity;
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
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.dialog.CarBindingDialog;
import com.vallaren.cloud.dialog.PermissionDialog;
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

public class CaptureSNActivity extends BaseActivityNew implements SurfaceHolder.Callback, CaptureActivityHandler.CaptureActivityHolder {

    public static final String TAG=CaptureSNActivity.class.getSimpleName();

    /**
     * Non-null only from a successful openCamera until onPause. It is used to restart the preview
     * after an empty scan or a bind error.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume reopen the camera on a
     * surface that survived the pause.
     */
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrateEnabled;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * Holds the last decoded text. It is written by the camera path and the picture thread, read
     * by the retry in the failure dialog, and set to null after a bind error.
     */
    private String scannedSn = "";

    /**
     * Stays null when the FROMTOPAGE extra is absent. bindSn tests for null, while the intents it
     * builds test for empty.
     */
    private String fromPage ="";//来源页面，非空时向后续页面传递 from_car_list

    @BindView(R.id.img_capture_sn_back)
    ImageButton imgCaptureSnBack;
    @BindView(R.id.txt_capture_sn_manual_operate)
    SingleLineAutoFitTextView txtCaptureSnManualOperate;
    @BindView(R.id.txt_capture_sn_select_pic)
    SingleLineAutoFitTextView txtCaptureSnSelectPic;

    private static final int PICK_IMAGE_REQUEST = 1000;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    private String userId;

    @BindView(R.id.surfaceview_capture_sn)
    SurfaceView surfaceView;//展示相机的画面
    @BindView(R.id.viewfinder_capture_sn)
    ViewfinderView viewfinderView;
    private SurfaceHolder surfaceHolder;
    private AndroidPermissionRequest permissionRequest;

    @Override
    protected int getContentView() {
        return R.layout.activity_capture_sn;
    }

    @Override
    protected void initViews() {
        // The permission request completes later. CameraManager is initialised here with the
        // current display rotation anyway, and again when the grant arrives.
        requestCameraPermission();
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        Log.i(TAG,"rotation: " +rotation);
        //初始化CameraManager
        CameraManager.init(getApplication(), rotation);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // Created once and kept. The picture-decoding thread posts message 100 through it, and the
        // failure dialog schedules retries on it.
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
        Intent intent = getIntent();
        fromPage = intent.getStringExtra("FROMTOPAGE");
    }

    /**
     * 扫码绑定需要摄像头权限；
     */
    protected void requestCameraPermission() {
        // Handles three outcomes: granted, denied and rationale needed. Each dialog path either
        // retries the request, opens system settings, or closes the scanner.
        permissionRequest = new AndroidPermissionRequest(this, new AndroidPermissionRequest.PermissionCallback() {
            @Override
            public void grantedPermissionSuccess(boolean hasGranted) {
                //有摄像头权限，初始化CameraManager;
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                Log.i(TAG,"rotation: " +rotation);
                CameraManager.init(getApplication(), rotation);
            }

            @Override
            public void grantedPermissionFailed(boolean isAlwaysDenied) {
                // On a permanent denial, confirm opens the app's settings with request code 500.
                // onActivityResult watches that code to recheck the permission. Cancel closes the
                // scanner. A plain denial simply asks again.
                if (isAlwaysDenied) {
                    PermissionDialog.getInstance().showDialog(CaptureSNActivity.this, getString(R.string.A5_4_Title_01_24),
                            getString(R.string.A5_8_Text_01),
                            getString(R.string.A5_5_Text_02), getString(R.string.BT_30),
                            false, new PermissionDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    Log.i(TAG, "onConfirm");
                                    //跳转到设置界面权限设置
                                    new SettingExecutor(new AppActivityTarget(CaptureSNActivity.this), 500).execute();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                } else {
                    if (permissionRequest != null) {
                        permissionRequest.requestPermissions(new String[][]{Permission.CAMERA});
                    }
                }
            }

            @Override
            public void showRequestPermissionRationale(final Rationale rationale) {
                //重新申请
                PermissionDialog.getInstance().showDialog(CaptureSNActivity.this,
                        getString(R.string.A5_4_Title_01_24),
                        getString(R.string.A5_8_Text_01),
                        "",
                        getString(R.string.BT_29), true,
                        new PermissionDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                //重新申请
                                rationale.resume();
                            }

                            @Override
                            public void onCancel() {
                                //取消申请权限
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
        //相机尺寸
        int dimens = Configure.Dimens.screenHeight;
        surfaceView.getLayoutParams().width = dimens;
        surfaceView.getLayoutParams().height = dimens;
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause the surface may still exist, in which case surfaceCreated will not fire
        // again, so the camera is opened directly. Otherwise the callback does it once the surface
        // is ready.
        if (hasSurface) {
            //已经初始化完成
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            //指定surface的类型，
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The beep is allowed only in normal ringer mode, so silent and vibrate modes mute it.
        // Vibration is re-enabled on every resume regardless.
        playBeep = true;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrateEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //回收资源
        if (captureHandler != null) {
            captureHandler.quitSynchronously();//退出解码线程
            captureHandler = null;
        }
        CameraManager manager = CameraManager.get();
        if (null != manager) {
            manager.closeDriver();
        }
    }

    @Override
    protected void onDestroy() {
        // The beep player is released here rather than in onPause, so one player lasts across
        // resumes.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 处理解码结果
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Marks user activity for the inactivity timer, then gives beep and vibration feedback
        // before checking the text. An empty result shows a toast and restarts the preview so
        // scanning continues.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        scannedSn = result.getText();
        if (TextUtils.isEmpty(scannedSn)) {
            ToastView.showToast(CaptureSNActivity.this,getString(R.string.A4_2_Text_04));
            if (captureHandler != null) {
                captureHandler.sendEmptyMessage(R.id.restart_preview);
            }
        } else {
            bindSn(scannedSn);
        }
    }

    /**
     * If the driver fails to open, with an IOException or RuntimeException, the method returns
     * before a handler exists, so no decoding starts and no error is shown.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(CaptureSNActivity.this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            this.surfaceHolder = holder;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // Builds the player only once, and only when the beep is allowed. If preparing the raw
        // beep resource throws IOException, the player is dropped, and later scans simply play no
        // sound.
        if (playBeep && beepPlayer == null) {
            //播放提示音的音量大小由上述控制手机铃声的audioManager对象来做初始化时调用
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }


    /**
     * Rewinds the beep after each play so the next start plays it from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    /**
     * 播放音乐和震动
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, which is 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    /*从相册获取*/
    String photoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE_REQUEST:
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Asks the content resolver for the file path column of the chosen image. The
                    // column may be missing or hold null for some providers.
                    Cursor actualImageCursor = getContentResolver().query(data.getData(), proj, null, null, null);
                    photoPath = null;
                    if (actualImageCursor.moveToFirst()) {
                        int dataIndex = actualImageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (dataIndex >= 0) {
                            photoPath = actualImageCursor.getString(dataIndex);
                        }
                    }
                    // Falls back to Utils.getPath when the cursor gave no path.
                    if (photoPath==null) {
                        photoPath = Utils.getPath(getApplicationContext(), data.getData());
                    }
                    Log.v(TAG, "photo_path>>>" + photoPath);
                    actualImageCursor.close();
                    // Decoding runs off the main thread, and the result comes back through
                    // runOnUiThread or customizeHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the work if the screen is already closing.
                            if (!isFinishing()) {
                                Result result = decodeQrFromImage(photoPath);
                                if (result == null) {
                                    // The toast is shown on the main thread, and this thread ends here.
                                    runOnUiThread(() -> ToastView.showToast(CaptureSNActivity.this, getString(R.string.A4_2_Text_04)));
                                } else {
                                    Log.v(TAG,result.getText());
                                    scannedSn = result.getText();
                                    if (customizeHandler != null) {
                                        // Message 100 makes handleMessage bind scannedSn.
                                        customizeHandler.sendEmptyMessage(100);
                                    }
                                }
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            // A non-OK result with code 500 is the return from the settings screen that
            // SettingExecutor opened. The camera permission is then rechecked.
            if (requestCode == 500) {
                if(permissionRequest != null){
                    permissionRequest.notifyPermissionStatus(true, new String[][]{Permission.CAMERA});
                }
            }
        }
    }


    /**
     * 解码图片，图片选择
     */
    private Result decodeQrFromImage(String path) {
        Result result = null;
        // A null or empty path skips decoding and returns null, which the caller reports with a
        // toast.
        if (!TextUtils.isEmpty(path)) {
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            BitmapFactory.Options options =new BitmapFactory.Options();
            // The first pass reads only the image size. The bitmap it returns is replaced by the
            // second pass.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false; // 获取新的大小
            // Shrinks the image so its height is about 200 pixels, with truncating division. For
            // example, a 1000-pixel-high image gives 1000/200 = 5, and a 150-pixel one gives 0,
            // which is raised to 1, meaning full size.
            int sampleSize = (int) (options.outHeight / (float) 200);
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
            try {
                RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                // Any exception during decoding, including a missing or unreadable QR code, leaves
                // the result null after its stack trace is printed.
                result = reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The bitmap is recycled whether or not decoding succeeded.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        return result;
    }


    @OnClick({R.id.img_capture_sn_back, R.id.txt_capture_sn_select_pic, R.id.txt_capture_sn_manual_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_capture_sn_back:
                finish();
                break;
            case R.id.txt_capture_sn_manual_operate:
                Intent intent = new Intent(this,CarBindingActivity.class);
                // Only the constant from_car_list is forwarded, and only when fromPage is
                // non-empty.
                if (!TextUtils.isEmpty(fromPage)) {
                    intent.putExtra("FROMTOPAGE","from_car_list");
                }
                startActivity(intent);
                break;
            case R.id.txt_capture_sn_select_pic:
                Intent albumIntent = new Intent();
                // Below KitKat the generic content picker is used. From KitKat on, the document
                // picker is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    albumIntent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    albumIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                }
                albumIntent.setType("image/*");// 查看类型
                Intent wrapperIntent = Intent.createChooser(albumIntent,
                        getString(R.string.A4_1_Title_02_22));
                startActivityForResult(wrapperIntent, PICK_IMAGE_REQUEST);
                break;
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // Only message 100, sent by the picture-decoding thread, triggers a bind here.
        if (msg.what == 100) {
            Log.d(TAG,"snCode: "+scannedSn);
            if (scannedSn != null) {
                bindSn(scannedSn);
            }
        }
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    //绑定扫码获得的sn
    private void bindSn(final String snCode) {
        Log.d(TAG,"sn: "+snCode);
        // An empty or null SN makes the call do nothing: there is no request and no loading
        // dialog.
        if (!TextUtils.isEmpty(snCode)) {
            userId = LoginShare.getInstance().getUid();
            showLoadingDialog();
            // The uid is read fresh from LoginShare for each bind.
            CarManager.bindCar(userId, snCode, 0, new RequestDataCallback<CarManageBean>() {
                @Override
                public void onSuccess(ResultSupport<CarManageBean> resultSupport) {
                    // A reply that arrives after the screen is closing is ignored, and the loading
                    // dialog is left to the closing screen.
                    if (!isFinishing()) {
                        dismissLoading();
                        CarManageBean manageBean = resultSupport.getData();
                        // A null payload only dismisses the loading dialog. The user stays on the
                        // scanner.
                        if (manageBean != null) {
                            String sn = manageBean.getSn();
                            String type = manageBean.getType();
                            // A non-empty SN in the reply means the car is now bound. Otherwise
                            // the type decides between the activation page and the application
                            // page.
                            if (!TextUtils.isEmpty(sn)) {//进入绑定成功页面
                                boolean isMaster = manageBean.isMaster();
                                boolean isFirstBind = manageBean.isFirstBind();
                                EventStatistic eventStatistic = EventStatistic.getInstance();
                                eventStatistic.vehicleBound(manageBean);
                                // Every successful bind is recorded once, then split three ways:
                                // master and first bind, master only, or not master.
                                if (isMaster && isFirstBind){
                                    eventStatistic = EventStatistic.getInstance();
                                    eventStatistic.vehicleBoundFist();
                                    eventStatistic = EventStatistic.getInstance();
                                    eventStatistic.vehicleBoundToFist(manageBean);
                                }
                                else if(isMaster){
                                    eventStatistic = EventStatistic.getInstance();
                                    eventStatistic.vehicleBoundMore();
                                }
                                else{
                                    eventStatistic = EventStatistic.getInstance();
                                    eventStatistic.vehicleBoundNoMaster();
                                }
                                // The car and uid are saved only when no FROMTOPAGE extra was
                                // given, so fromPage is null.
                                if (fromPage == null) {
                                    CarShare.getInstance().saveCar(manageBean, "CaptureSNActivity");
                                    LoginShare.getInstance().setUid(userId);
                                }
                                gotoBindingSuccess(manageBean);
                            }
                            else {
                                if (fromPage == null) {
                                    LoginShare.getInstance().setUid(userId);
                                }
                                // With no type, the application page receives the product type and
                                // the scanned SN. With a type, the activation page receives it.
                                if (TextUtils.isEmpty(type)) {//没有类型，跳转至提交申请页面
                                    gotoBindingApplicationSend(manageBean.getProductType(), snCode);
                                } else {//进入激活页面
                                    gotoBindingActive(manageBean.getType(), snCode);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String error, int code) {
                    // Failure statistics are recorded even when the screen is closing. The error
                    // code is sent as a string, for example 401 becomes "401".
                    EventStatistic eventStatistic = EventStatistic.getInstance();
                    eventStatistic.vehicleBoundFail();
                    eventStatistic = EventStatistic.getInstance();
                    eventStatistic.vehicleBoundFailType(code+"",error);
                    Log.d(TAG,"bingsn---status: "+code +",desc: "+error+"snCode: "+snCode);
                    if (!isFinishing()) {
                        dismissLoading();
                        showBindingSNFailedDialog(error);
                        scannedSn = null;
                        if (captureHandler != null) {
                            // Any pending restart is removed first, so there is at most one queued
                            // restart, 3000 ms after the error.
                            captureHandler.removeMessages(R.id.restart_preview);
                            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,3000);
                        }
                    }
                }
            });
        }
    }

    public void showBindingSNFailedDialog(String content){
        CarBindingDialog.Builder builder = new CarBindingDialog.Builder();
        builder.setContext(this).setContent(content)
                .setClickListener(new CarBindingDialog.BindingFailedClickInterface() {
                    @Override
                    public void onCancel() {
                        // The retry reads scannedSn when it fires, 3 s later. onError sets that
                        // field to null, and bindSn does nothing with a null or empty value.
                        customizeHandler.postDelayed(() -> bindSn(scannedSn), 3000);//扫码绑定再次绑定
                    }
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }).build()
                .show();
    }

    //进入绑定成功页面
    private void gotoBindingSuccess(CarManageBean manageBean) {
        // Only this route finishes the scanner. The activation and application routes leave it on
        // the stack, and the application success screen later asks ActivityListUtils to close it.
        Intent successIntent = new Intent(this, CarBindingSuccessActivity.class);
        if (!TextUtils.isEmpty(fromPage)) {
            successIntent.putExtra("FROMTOPAGE","from_car_list");
        }
        successIntent.putExtra("car_mamage_bean", manageBean);
        startActivity(successIntent);
        finish();
    }

    private void gotoBindingActive(String type, String sn){
        Intent intent = new Intent(this, BindingActiveActivity.class);
        intent.putExtra("car_type", type);
        intent.putExtra("car_sn", sn);
        if (!TextUtils.isEmpty(fromPage)) {
            intent.putExtra("FROMTOPAGE","from_car_list");
        }
        startActivity(intent);
    }
    private void gotoBindingApplicationSend(String carProducType, String sn){
        // The CarProductType extra decides whether BindingApplicationSuccessActivity shows its
        // teaching button. fromPage is not forwarded on this route.
        Intent intent = new Intent(this, BindingApplicationSendActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("CarProductType", carProducType);
        startActivity(intent);
    }


}
