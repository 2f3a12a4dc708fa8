/*
 * Static helpers that send image requests to the shared ImageLoader singleton, mostly using the
 * target view's layout-param width and height as the requested size, alongside the ImageEngine
 * interface methods. The string and Object variants differ in placeholder: the string variant
 * passes 0, while the Object variant passes the default head drawable.
 */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.vallaren.image.ImageLoader;
import image.ImageSize;

import com.vallaren.lib.tuikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.ImageEngine;

public class ImImageLoader implements ImageEngine {

    public ImImageLoader() {
    }

    public static Bitmap loadBitmap(Object object, int size) {
        // The source is object.toString() and the target is square, so size 120 asks for a 120×120
        // bitmap decoded with the app context from TUIKit; a null object throws here.
        return ImageLoader.getInstance().decodeBitmap(TUIKit.getAppContext(), object.toString(), new ImageSize(size, size));
    }

    public static void loadCornerImage(ImageView imageView, String object, int radius) {
        // The view must already have layout params; their width and height are passed as is, so
        // MATCH_PARENT or WRAP_CONTENT arrive as negative values.
        ImageLoader.getInstance().loadCornerImage(imageView, object, radius, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
    }

    public static void loadImage(ImageView imageView, String object) {
        ImageLoader.getInstance().loadImage(imageView, object, imageView.getLayoutParams().width, imageView.getLayoutParams().height, 0);
    }
    public static void loadImage(ImageView imageView, Uri url) {
        // The view's own context is used and the Uri is passed as its string form.
        ImageLoader.getInstance().loadUri(imageView.getContext(), url.toString(), imageView);
    }

    public static void loadImage(ImageView imageView, Object object) {
        // A null source returns early, leaving the view showing whatever it had before.
        if(object==null){
            return;
        }
        ImageLoader.getInstance().loadImage(imageView, object.toString(), imageView.getLayoutParams().width, imageView.getLayoutParams().height, R.drawable.default_head);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
