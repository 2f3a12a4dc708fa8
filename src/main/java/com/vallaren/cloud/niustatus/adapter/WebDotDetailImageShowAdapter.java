/*
 * Pages through an array of image URLs in a view pager, one zoomable PhotoView per page. Each page
 * first looks for a local file at the path built by ImageMgr.buildThumbnailUrl; on a miss it
 * downloads the image, saves it to that path, and then loads the scaled image from the file on the
 * container's thread. setDetached(true) stops finished downloads from touching views.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.Log;

import uk.co.senab.photoview.PhotoView;

public class WebDotDetailImageShowAdapter extends PagerAdapter {
	private String imageUrls[];
	private int width, height;
	private boolean detached = false;
	
	public WebDotDetailImageShowAdapter(String imageUrls[], int parentViewWidth) {
		this.imageUrls = imageUrls;
		this.width = parentViewWidth;
		// Pages keep a 3:2 shape, e.g. a width of 900 gives a height of 600, and images are
		// decoded at half of each, 450 by 300.
		this.height = parentViewWidth * 2 / 3;
	}
	
	public void setDetached(boolean detached) {
		this.detached = detached;
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as its key, so identity is the match test.
		return view == obj;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final ImageView iv = new PhotoView(container.getContext());
		container.addView(iv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final String path = ImageMgr.buildThumbnailUrl(imageUrls[position], 0, 0);
		
		if(BitmapUtils.isFileExists(path)) {//本地有图片
			BitmapUtils.setScaledBitmap(iv, path, width/2, height/2);
		} else {
			ImageLoader.getInstance().downloadImage(container.getContext(), 
					imageUrls[position],
					0, 0,
					new ImageLoader.DownloadCallback() {
						
						@Override
						public void onSuccess(Bitmap source) {//下载成功
							Log.i("WebDotDetailImageShowAdapter, success, ", "width*height="+source.getWidth() +"x"+ source.getHeight());
							// The downloaded bitmap is only saved to the file and then recycled;
							// the page is always shown from the file, at the same scale as the
							// local-file path.
							BitmapUtils.saveBitmap(source, path);
							source.recycle();

							if(detached) return;
							// The callback may not run on the UI thread, so setting the image is
							// posted to the container.
							container.post(new Runnable() {
								@Override
								public void run() {
									BitmapUtils.setScaledBitmap(iv, path, width/2, height/2);
								}
							});
						}
						
						@Override
						public void onFailure() {//下载失败
							Log.e("WebDotDetailImageShowAdapter", "fail, position="+position);
						}
					});
		}
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
}
