package com.tencent.qcloud.tuikit.tuichat.util.imageEngine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载引擎
 */
public interface ImageEngine {

    /**
     * 不支持 GIF 图片显示为静态图片，支持加载图片
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * 不支持 GIF 图片显示为静态图片，支持加载略缩图
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView
            imageView, Uri uri);

    /**
     * 实现是否支持 GIF 图片显示
     * @return true or false
     */
    boolean supportAnimatedGif();

    /**
     * 支持 GIF 图片显示，支持加载图片
     */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * 实现加载 GIF 图片略缩图
     */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                          Uri uri);
}
