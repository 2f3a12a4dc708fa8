/*
 * Shows the head image held in LoginShare on a preview screen and closes on a tap. loadHeadPhoto
 * shows a placeholder when no image address is stored. Otherwise it uses the cached file at the
 * path built from the address, or, when that file is missing, downloads the image, saves it to
 * that path and shows it from the file.
 */
package com.vallaren.cloud.myinfo.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.Log;

import java.io.File;

public class HeadPreviewActivity extends BaseActivityNew {

    @BindView(R.id.img_preview_head_photo)
    ImageView mPreViewPhoto;
    @Override
    protected int getContentView() {
        return R.layout.my_info_head_preview;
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
    protected void initValue(Bundle savedInstanceState)
    {
        loadHeadPhoto();
    }

    private void loadHeadPhoto(){
        String headAvatar = LoginShare.getInstance().getHeadImg();
        Log.i("HeadPreviewActivity","headimg="+headAvatar);

        Log.i("HeadPreviewActivity","screenWidth*appHeight="+ Configure.Dimens.screenWidth+"x"+Configure.Dimens.contentHeight);
        if(TextUtils.isEmpty(headAvatar)) {
            mPreViewPhoto.setImageResource(R.mipmap.user_photos_placehoder2);
        } else {
            // The same local path serves the existence check, the save after download and both
            // displays, so one download fills the cache for later opens.
            String localPath = ImageMgr.buildThumbnailUrl(headAvatar, 0, 0);
            if (BitmapUtils.isFileExists(localPath)) {
                mPreViewPhoto.setImageURI(Uri.fromFile(new File(localPath)));
            } else {
                ImageLoader.getInstance().downloadImage(getApplicationContext(), headAvatar, 0, 0, new ImageLoader.DownloadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        Log.i("HeadPreviewActivity, success, ", "width*height=" + bitmap.getWidth() + "x" + bitmap.getHeight());
                        BitmapUtils.saveBitmap(bitmap, localPath);
                        // The bitmap is saved and then recycled; the view is set from the saved
                        // file afterwards, not from this bitmap.
                        bitmap.recycle();
                        if (!HeadPreviewActivity.this.isFinishing()) {
                            // The view update is posted so that it runs on the UI thread, and it
                            // is skipped if the activity is already finishing.
                            mPreViewPhoto.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPreViewPhoto.setImageURI(Uri.fromFile(new File(localPath)));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure() {
                        Log.e("WebDotDetailImageShowAdapter", "download fail");
                        mPreViewPhoto.setImageResource(R.mipmap.user_photos_placehoder2);
                    }
                });
            }
        }
    }
    /**
     * Lifting a finger on any area that no child view consumed closes the preview; all other
     * actions return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                finish();
                return true;
            default:
                break;
        }


        return false;
    }



}
