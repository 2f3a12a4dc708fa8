/*
 * Lets the user crop an image and returns the result to the caller. Intent extras choose a
 * circular or rectangular crop, the source path, the rectangle ratio and whether the result is
 * scaled. setupClipView shows one of the two ClipViewLayout instances and hides the other, and
 * every button action goes to the layout that matches clipType. On confirm, the crop is written as
 * a JPEG to a new file, a clear event is posted on LiveBus, and the file path is returned with
 * RESULT_OK.
 */
package com.vallaren.cloud.common.clipImg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.ImageUtils;

import eventbus.LiveBus;
import log.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivityNew implements View.OnClickListener {
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_RECTANGLE = 2;
    private ClipViewLayout circleClipLayout;
    private ClipViewLayout rectClipLayout;
    /**
     * 1 为圆 2 为方形
     */
    private int clipType = TYPE_RECTANGLE;
    /**
     * 裁剪源文件路径
     */
    private String sourcePath;
    /**
     * 裁剪结果文件路径
     */
    private String outputPath;
    /**
     * 方形裁剪宽高比例,默认1
     */
    private float rectangleRatio = 1.0f;
    /**
     * 裁剪结果是否缩放
     */
    private boolean zoomEnabled = true;
    private ImageView backButton;
    private ImageView reduceButton;
    private ImageView rotateButton;
    private ImageView okButton;


    @Override
    protected void readIntentExtras(final Bundle extras) {
        super.readIntentExtras(extras);
        final Intent intent = getIntent();
        // A missing type extra falls back to TYPE_CIRCLE, replacing the field's rectangle default;
        // any value other than TYPE_CIRCLE selects the rectangle layout.
        clipType = intent.getIntExtra("type", TYPE_CIRCLE);
        sourcePath = intent.getStringExtra("path");
        rectangleRatio = intent.getFloatExtra("clip_rectangle_ratio", 1.0f);
        zoomEnabled = intent.getBooleanExtra("clip_result_zoom_enabled", true);
    }

    @Override
    protected View createContentView() {
        applyStatusBarStyle();
        return View.inflate(this,R.layout.common_clip_image_activity,null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTitleBar();
        setFullScreen(true);
        // initView must run before setupClipView, which uses the layouts found there.
        initView();
        setupClipView();
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
    }

    public void initView() {
        circleClipLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        rotateButton = (ImageView) findViewById(R.id.iv_rotate);
        backButton = (ImageView) findViewById(R.id.iv_back);
        reduceButton = findViewById(R.id.tv_reducte);
        okButton = findViewById(R.id.iv_ok);
        rotateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        rectClipLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout2);

    }

    /**
     * 保存裁剪的图片
     */
    private void saveClippedImage() {
        Bitmap zoomedCropBitmap;
        // clip may return null, in which case nothing is saved and the activity stays open.
        if (clipType == TYPE_CIRCLE) {
            zoomedCropBitmap = circleClipLayout.clip(zoomEnabled);
        } else {
            zoomedCropBitmap = rectClipLayout.clip(zoomEnabled);
        }
        if (zoomedCropBitmap == null) {
            Logger2.error("android", "zoomedCropBitmap == null");
            return;
        }

        Uri myUri = null;
        try {
            // createClipFile also sets outputPath, the path returned to the caller; if it throws,
            // myUri stays null and the method ends without setting a result.
            myUri = Uri.fromFile(createClipFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (myUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(myUri);
                // A null stream or a failed compress at quality 90 ends the method before any
                // result is set; the finally block still closes the stream.
                if (outputStream == null || !zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    Logger2.error("android", "Cannot write file: " + myUri);
                    return;
                }
            } catch (IOException ex) {
                Logger2.errorWithThrowable("android", "Cannot open file: " + myUri, ex);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            //通知清除图片选择
            LiveBus.get("img_select_finish_clear").post("");

            Intent intent = new Intent();
            intent.putExtra("path", outputPath);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * 创建裁减文件
     *
     * @return 裁剪结果文件
     * @throws IOException
     */
    private File createClipFile() throws IOException {
        // Builds the path from the prefix ClipPic and the current-time string, and stores it in
        // outputPath as a side effect; only a File object is made here, and nothing is created on
        // disk.
        String fileName = "ClipPic" + ImageUtils.getCurrentTimeString();
        outputPath = ImageUtils.getPicturePath(fileName);
        return new File(outputPath);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rotate and reduce act only on the layout matching clipType, which is the one
        // setupClipView made visible.
        if (id == R.id.iv_rotate) {
            if (clipType == TYPE_CIRCLE) {
                circleClipLayout.rotate();
            } else {
                rectClipLayout.rotate();
            }
        } else if (id == R.id.iv_back) {
            // Back finishes without setting a result.
            finish();
        } else if (id == R.id.tv_reducte) {
            if (clipType == TYPE_CIRCLE) {
                circleClipLayout.reduce();
            } else {
                rectClipLayout.reduce();
            }
        } else if (id == R.id.iv_ok) {
            saveClippedImage();
        }
    }

    private void setupClipView() {
        //        设置剪切类型
        if (clipType == TYPE_CIRCLE) {
            circleClipLayout.setVisibility(View.VISIBLE);
            rectClipLayout.setVisibility(View.GONE);
            circleClipLayout.setImage(getIntent().getData(), sourcePath);
        } else {
            rectClipLayout.setVisibility(View.VISIBLE);
            circleClipLayout.setVisibility(View.GONE);
            rectClipLayout.setRectangleRatio(rectangleRatio);
            rectClipLayout.setImage(getIntent().getData(), sourcePath);
        }
    }

}
