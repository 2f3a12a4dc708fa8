/*
 * Glide-based image helpers. The static methods load images into a view or fetch a bitmap, and
 * callers such as the name-card holder use them directly rather than the instance methods of the
 * engine interface. Most of the view loaders size the request from the view's layout params, so
 * the view needs layout params when the method is called.
 */
package com.tencent.qcloud.tuikit.tuichat.util.imageEngine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.imageEngine.ImageEngine;

import java.util.concurrent.ExecutionException;

public class ImImageLoader implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView
            imageView, Uri uri) {
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    }

    /**
     * Blocks the calling thread until Glide finishes, decoding the string form of object at
     * resolution by resolution pixels. On an execution failure or an interrupt it prints the trace
     * and returns null, so callers must handle a null bitmap.
     */
    public static Bitmap loadBitmap(Object object, int resolution) {
        Bitmap simpleBitmap = null;
        try {
            simpleBitmap = Glide.with(ServiceInitializer.getAppContext()).asBitmap()
                    .load(object.toString()).override(resolution, resolution)
                    .submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return simpleBitmap;
    }

    /**
     * Width and height come straight from the view's layout params. For example, params of 120 by
     * 120 pixels request a 120x120 decode.
     */
    public static void loadImage(ImageView imageView, String object) {
        Glide.with(imageView.getContext()).load(object)
                .override(imageView.getLayoutParams().width, imageView.getLayoutParams().height)
                .into(imageView);
    }

    /**
     * There is no size override and no error drawable. Glide picks the size, and a failed load
     * leaves whatever was already set on the view.
     */
    public static void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }

    /**
     * A null object returns before any request is made, so the view keeps its previous image.
     * Otherwise a failed load shows the default head drawable.
     */
    public static void loadImage(ImageView imageView, Object object) {
        if (object == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(object.toString())
                .override(imageView.getLayoutParams().width, imageView.getLayoutParams().height)
                .error(R.drawable.default_head)
                .into(imageView);
    }


    /**
     * placeHold is a drawable resource that is shown until the load completes.
     */
    public static void loadCornerImage(ImageView imageView, String object, int placeHold) {
        Glide.with(imageView.getContext()).load(object)
                .placeholder(placeHold)
                .override(imageView.getLayoutParams().width, imageView.getLayoutParams().height)
                .into(imageView);
    }
}
