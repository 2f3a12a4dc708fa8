/*
 * Pages through image URLs in a ViewPager, with one zoomable PhotoView per page, decoding each
 * image at half the view size. A page whose thumbnail file is already decodable is filled at once.
 * Otherwise the image is downloaded to that file name and filled in the success callback, unless
 * setIsFinish(true) was called first.
 */
package com.vallaren.cloud.modules.servicestore.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.Log;

import uk.co.senab.photoview.PhotoView;

public class WebDotDetailImageShowAdapter extends PagerAdapter {

    private String[] imageUrls;

    private int viewWidth;

    private int viewHeight;

    /**
     * Once true, download callbacks no longer fill their page.
     */
    private boolean isFinish = false;

    public WebDotDetailImageShowAdapter(String[] imageUrls, int screenWidth) {
        this.imageUrls = imageUrls;
        this.viewWidth = screenWidth;
        // Pages are 3:2; for example, 1080 px wide gives 720 px high, and images are decoded at
        // 540 x 360.
        this.viewHeight = 2 * screenWidth / 3;
    }


    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, which destroyItem removes from the container.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView photoView = new PhotoView(container.getContext());
        container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same path is checked for a decodable image, used as the download target file name,
        // and decoded afterwards.
        final String imgPathName = ImageMgr.buildThumbnailUrl(imageUrls[position], 0, 0);
        if (BitmapUtils.isDecodableImage(imgPathName)) {
            BitmapUtils.setScaledBitmap(photoView, imgPathName, viewWidth / 2, viewHeight / 2);
        } else {
            ImageMgr.loadImage(container.getContext(), new ImageMgr.DownloadBuilder()
                    .setUrl(imageUrls[position]).setFileName(imgPathName)
                    .setHandler(null, container).setCallback(new ImageMgr.DownloadCallback() {
                @Override
                public void onSuccess(String url, String filePath) {
                    Log.i("WebDotDetailImageShowAdapter", "download success");
                    if (!isFinish) {
                        BitmapUtils.setScaledBitmap(photoView, imgPathName, viewWidth / 2, viewHeight / 2);
                    }
                }

                @Override
                public void onError() {
                    Log.e("WebDotDetailImageShowAdapter", "fail, position=" + position);
                }
            }));
        }
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
