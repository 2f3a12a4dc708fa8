/*
 * Shows the user's head image held by LoginShare in a full-window preview, and closes the screen
 * when a touch is released. When the base class calls initValue, loadHeadImage picks one of three
 * outcomes. With no stored URL it shows a placeholder. If a file already exists at the local path
 * derived from the URL, it shows that file. Otherwise it downloads the image as PNG into that
 * path, shows it on success and falls back to the placeholder on failure.
 */
package com.vallaren.cloud.modules.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.Log;

import java.io.File;

public class HeadPreviewActivity extends BaseActivityNew {

    /**
     * Assigned from img_preview_head_photo by the view binding and set back to null on unbind,
     * which is why both download callbacks test it before use.
     */
    @BindView(R.id.img_preview_head_photo)
    ImageView mPreViewPhoto;


    @Override
    protected int getContentView() {
        return R.layout.user_head_preview_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

        loadHeadImage();
    }


    private void loadHeadImage() {
        final String headimg = LoginShare.getInstance().getHeadImg();
        Log.d("HeadPreviewActivity", "headimg=" + headimg);
        // A null or empty URL goes straight to the placeholder, with no file lookup or download.
        if (TextUtils.isEmpty(headimg)) {
            mPreViewPhoto.setImageResource(R.mipmap.user_photos_placehoder2);
        } else {
            // One derived path is both the cache lookup below and the download's target file, so a
            // finished download is found here on the next visit.
            final String thumbPath = ImageMgr.buildThumbnailUrl(headimg, 0, 0);
            if (BitmapUtils.isFileExists(thumbPath)) {
                mPreViewPhoto.setImageURI(Uri.fromFile(new File(thumbPath)));
            } else {
                final ImageMgr.DownloadBuilder builder = new ImageMgr.DownloadBuilder();
                // Writes the downloaded image to thumbPath as PNG and reports the result through
                // the callback.
                ImageMgr.loadImage(getApplicationContext(),
                        builder.setUrl(headimg).setFormat(Bitmap.CompressFormat.PNG).setFileName(thumbPath).setHandler(null, mPreViewPhoto)
                                .setCallback(new ImageMgr.DownloadCallback() {
                                    @Override
                                    public void onSuccess(String fileName, String fileUrl) {
                                        Log.d("HeadPreviewActivity", "download success");
                                        // Skips the update when the activity is already finishing
                                        // or its view has been unbound, so the file is not loaded
                                        // into a view that is going away.
                                        if (isFinishing() || mPreViewPhoto == null) {
                                            return;
                                        }
                                        BitmapUtils.setImageFromFile(mPreViewPhoto, thumbPath);
                                    }

                                    @Override
                                    public void onError() {
                                        Log.e("HeadPreviewActivity", "download fail");
                                        if (mPreViewPhoto != null) {
                                            mPreViewPhoto.setImageResource(R.mipmap.user_photos_placehoder2);
                                        }
                                    }
                                })
                );
            }
        }
    }

    /**
     * Only ACTION_UP closes the preview and is consumed; down and move events return false and are
     * left unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
            return true;
        }
        return false;
    }
}
