package com.vallaren.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.vallaren.image.listener.BitmapListener;
import com.vallaren.image.listener.DrawableListener;
import com.vallaren.image.listener.FileListener;
import com.vallaren.image.listener.ImageLoadListener;

import java.io.File;

import image.ImageSize;

/**
 * The app's image loader: loads pictures (web addresses, files, content uris, resources) into views, or as
 * bitmaps and files, through Glide. A view load may name a placeholder and an error picture (0: none), a
 * size in pixels (0: the view's own) and a listener; a load for a screen that is already gone is dropped.
 * The synchronous bitmap loads block and are for worker threads; they return null when the image cannot be
 * had.
 */
public final class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static final ImageLoader INSTANCE = new ImageLoader();

    private boolean debug;
    private String logTag = TAG;

    /** How a bitmap download ends; a callback overrides the forms it uses. */
    public interface DownloadCallback {
        default void a(Bitmap bitmap) {
        }

        default void onSuccess(Bitmap bitmap) {
        }

        default void onDownloadSuccess(Bitmap bitmap, String error) {
        }

        default void a() {
        }

        default void onFailure() {
        }

        default void onDownloadFailed() {
        }

        default void onFail(Throwable e) {
        }
    }

    /** How a view load ends, with the picture's size; a callback overrides the forms it uses. */
    public interface Callback {
        default void onSuccess(int width, int height) {
        }

        default void onLoadSuccess(int width, int height) {
        }

        default void onError() {
        }

        default void onLoadFailed() {
        }
    }

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader instance() {
        return INSTANCE;
    }

    public static ImageLoader a() {
        return INSTANCE;
    }

    /** Whether loads are logged, and under which tag. */
    public void init(boolean debug, String logTag) {
        this.debug = debug;
        this.logTag = logTag == null ? TAG : logTag;
    }

    // ---------------------------------------------------------------- into a view, the view first

    public void display(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void displayImage(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void loadImage(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void load(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void loadImage(ImageView view, Uri uri) {
        show(view, uri, 0, 0, 0, 0, 0, null);
    }

    public void displayImage(ImageView view, String url, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void loadImage(ImageView view, String url, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void loadImageWithPlaceholder(ImageView view, String url, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void a(ImageView view, String url, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    /** At a size in pixels. */
    public void displayImage(ImageView view, String url, int width, int height) {
        show(view, url, 0, 0, width, height, 0, null);
    }

    public void loadImage(ImageView view, String url, int width, int height) {
        show(view, url, 0, 0, width, height, 0, null);
    }

    public void loadThumbnail(ImageView view, String url, int width, int height) {
        show(view, url, 0, 0, width, height, 0, null);
    }

    public void loadAvatar(ImageView view, String url, int width, int height) {
        show(view, url, 0, 0, width, height, 0, new CircleCrop());
    }

    /**
     * Three numbers: a placeholder and a size (placeholder, width, height), or a size and an error picture
     * (width, height, error); a resource id tells which.
     */
    public void displayImage(ImageView view, String url, int a, int b, int c) {
        three(view, url, a, b, c);
    }

    public void display(ImageView view, String url, int a, int b, int c) {
        three(view, url, a, b, c);
    }

    public void loadImage(ImageView view, String url, int a, int b, int c) {
        three(view, url, a, b, c);
    }

    public void displayResizedImage(ImageView view, String url, int a, int b, int c) {
        three(view, url, a, b, c);
    }

    public void a(ImageView view, String url, int a, int b, int c) {
        three(view, url, a, b, c);
    }

    public void loadImage(ImageView view, String url, int placeholder, int error, int width, int height) {
        show(view, url, placeholder, error, width, height, 0, null);
    }

    public void loadCornerImage(ImageView view, Object model, int radius, int width, int height) {
        show(view, model, 0, 0, width, height, radius, null);
    }

    public void displayRoundedImage(Context context, String url, ImageView view, int placeholder, int error, int radius) {
        show(view, url, placeholder, error, 0, 0, radius, null);
    }

    public void loadImage(ImageView view, String url, int width, int height, BitmapListener listener) {
        showBitmap(view, url, 0, width, height, listener);
    }

    public void displayImage(ImageView view, String url, int width, int height, int error, BitmapListener listener) {
        showBitmap(view, url, error, width, height, listener);
    }

    public void loadImage(ImageView view, String url, int width, int height, Callback callback) {
        showWithCallback(view, url, width, height, callback);
    }

    public void load(ImageView view, String url, int width, int height, Callback callback) {
        showWithCallback(view, url, width, height, callback);
    }

    public void loadImageWithCallback(ImageView view, String url, int width, int height, Callback callback) {
        showWithCallback(view, url, width, height, callback);
    }

    // ---------------------------------------------------------------- into a view, a context first

    public void display(Context context, String url, ImageView view) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void displayImage(Context context, String url, ImageView view) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void loadImage(Context context, String url, ImageView view) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void load(Context context, String url, ImageView view) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void loadInto(Context context, String url, ImageView view) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    public void loadUri(Context context, String url, ImageView view) {
        show(view, url, 0, 0, 0, 0, 0, null);
    }

    /** A raw or drawable resource (a GIF plays). */
    public void displayResource(Context context, int resId, ImageView view) {
        show(view, resId, 0, 0, 0, 0, 0, null);
    }

    public void display(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void displayImage(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void loadImage(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void load(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, null);
    }

    public void loadCircle(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, new CircleCrop());
    }

    public void displayCircleImage(Context context, String url, ImageView view, int placeholder) {
        show(view, url, placeholder, placeholder, 0, 0, 0, new CircleCrop());
    }

    public void display(Context context, String url, ImageView view, ImageSize size) {
        show(view, url, 0, 0, width(size), height(size), 0, null);
    }

    public void displayImage(Context context, String url, ImageView view, ImageSize size) {
        show(view, url, 0, 0, width(size), height(size), 0, null);
    }

    public void loadImage(Context context, String url, ImageView view, ImageSize size) {
        show(view, url, 0, 0, width(size), height(size), 0, null);
    }

    /** Two numbers: a placeholder and an error picture, or a size in pixels; a resource id tells which. */
    public void loadImage(Context context, String url, ImageView view, int a, int b) {
        if (isResource(a) || isResource(b)) {
            show(view, url, a, b, 0, 0, 0, null);
        } else {
            show(view, url, 0, 0, a, b, 0, null);
        }
    }

    public void loadImage(Context context, String url, ImageView view, int placeholder, int error, ImageSize size) {
        show(view, url, placeholder, error, width(size), height(size), 0, null);
    }

    public void loadUrl(Context context, String url, ImageView view, int placeholder, int error, ImageSize size) {
        show(view, url, placeholder, error, width(size), height(size), 0, null);
    }

    public void loadUri(Context context, Uri uri, ImageView view, int placeholder, int error, ImageSize size) {
        show(view, uri, placeholder, error, width(size), height(size), 0, null);
    }

    public void displayWithPlaceholder(Context context, String url, ImageView view, int placeholder, int error) {
        show(view, url, placeholder, error, 0, 0, 0, null);
    }

    public void load(Context context, String url, ImageView view, ImageLoadListener listener) {
        showDrawable(view, url, 0, 0, listener(listener));
    }

    public void load(Context context, String url, ImageView view, int placeholder, int error,
                     ImageLoadListener listener) {
        showDrawable(view, url, placeholder, error, listener(listener));
    }

    public void loadWithListener(Context context, String url, ImageView view, int placeholder, int error,
                                 ImageLoadListener listener) {
        showDrawable(view, url, placeholder, error, listener(listener));
    }

    public void displayImageWithCallback(Context context, String url, ImageView view, int placeholder, int error,
                                         ImageLoadListener listener) {
        showDrawable(view, url, placeholder, error, listener(listener));
    }

    public void loadImage(Context context, String url, ImageView view, DrawableListener listener) {
        showDrawable(view, url, 0, 0, listener(listener));
    }

    public void loadImageUrl(Context context, String url, ImageView view, DrawableListener listener) {
        showDrawable(view, url, 0, 0, listener(listener));
    }

    public void loadImageUri(Context context, Uri uri, ImageView view, DrawableListener listener) {
        showDrawable(view, uri, 0, 0, listener(listener));
    }

    // ---------------------------------------------------------------- bitmaps and files

    /** The bitmap, at its own size. Blocks: for worker threads. */
    @Nullable
    public Bitmap loadBitmap(Context context, String url) {
        return bitmapNow(context, url, 0, 0);
    }

    /** The bitmap, at the size. Blocks: for worker threads. */
    @Nullable
    public Bitmap loadBitmap(Context context, String url, ImageSize size) {
        return bitmapNow(context, url, width(size), height(size));
    }

    @Nullable
    public Bitmap loadBitmapWithSize(Context context, String url, ImageSize size) {
        return bitmapNow(context, url, width(size), height(size));
    }

    @Nullable
    public Bitmap decodeBitmap(Context context, String url, ImageSize size) {
        return bitmapNow(context, url, width(size), height(size));
    }

    /** The bitmap, handed to the listener on the main thread. */
    public void loadBitmap(Context context, String url, BitmapListener listener) {
        bitmapLater(context, url, 0, 0, new DownloadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                listener.onResourceReady(bitmap);
            }

            @Override
            public void onFail(Throwable e) {
                listener.onLoadFailed(e instanceof Exception ? (Exception) e : null);
            }
        });
    }

    public void downloadImage(Context context, String url, int width, int height, DownloadCallback callback) {
        bitmapLater(context, url, width, height, callback);
    }

    public void a(Context context, String url, int width, int height, DownloadCallback callback) {
        bitmapLater(context, url, width, height, callback);
    }

    /** Downloads the image into Glide's cache and hands over the file. */
    public void loadImageFile(Context context, String url, FileListener listener) {
        try {
            Glide.with(context.getApplicationContext()).downloadOnly().load(url).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    listener.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    listener.onError(null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (RuntimeException e) {
            listener.onError(e);
        }
    }

    /** The cached file of an image already loaded, or null (also on the main thread, which may not wait). */
    @Nullable
    public File getCachedFile(Context context, String url) {
        try {
            return Glide.with(context.getApplicationContext()).downloadOnly().load(url)
                    .onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    public void trimMemoryCache(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    // ----------------------------------------------------------------

    private void three(ImageView view, String url, int a, int b, int c) {
        if (isResource(a)) {
            show(view, url, a, a, b, c, 0, null);
        } else if (isResource(c)) {
            show(view, url, 0, c, a, b, 0, null);
        } else {
            show(view, url, 0, 0, a, b, 0, null);
        }
    }

    /** Resource ids carry a package byte; sizes in pixels stay far below it. */
    private static boolean isResource(int value) {
        return (value >>> 24) != 0;
    }

    private static int width(ImageSize size) {
        return size == null ? 0 : size.getWidth();
    }

    private static int height(ImageSize size) {
        return size == null ? 0 : size.getHeight();
    }

    @Nullable
    private RequestManager manager(ImageView view) {
        if (view == null) {
            return null;
        }
        try {
            return Glide.with(view);
        } catch (IllegalArgumentException e) {
            // the screen of the view is already destroyed
            log("drop load for a destroyed screen");
            return null;
        }
    }

    private <T> RequestBuilder<T> options(RequestBuilder<T> request, int placeholder, int error, int width,
                                          int height, int radius, CircleCrop circle) {
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (circle != null) {
            request = request.transform(circle);
        } else if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        return request;
    }

    private void show(ImageView view, Object model, int placeholder, int error, int width, int height, int radius,
                      CircleCrop circle) {
        RequestManager manager = manager(view);
        if (manager == null) {
            return;
        }
        log("load " + model);
        options(manager.load(model), placeholder, error, width, height, radius, circle).into(view);
    }

    private void showDrawable(ImageView view, Object model, int placeholder, int error,
                              RequestListener<Drawable> listener) {
        RequestManager manager = manager(view);
        if (manager == null) {
            return;
        }
        log("load " + model);
        options(manager.load(model), placeholder, error, 0, 0, 0, null).listener(listener).into(view);
    }

    private void showBitmap(ImageView view, String url, int error, int width, int height, BitmapListener listener) {
        RequestManager manager = manager(view);
        if (manager == null) {
            return;
        }
        options(manager.asBitmap().load(url), 0, error, width, height, 0, null)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Bitmap> target,
                                                boolean isFirstResource) {
                        listener.onLoadFailed(e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model,
                                                   Target<Bitmap> target, @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        listener.onResourceReady(resource);
                        return false;
                    }
                }).into(view);
    }

    private void showWithCallback(ImageView view, String url, int width, int height, Callback callback) {
        showDrawable(view, url, 0, 0, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                                        boolean isFirstResource) {
                callback.onError();
                callback.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                callback.onLoadSuccess(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                return false;
            }
        });
    }

    private static RequestListener<Drawable> listener(ImageLoadListener listener) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                                        boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadSuccess(resource);
                }
                return false;
            }
        };
    }

    private static RequestListener<Drawable> listener(DrawableListener listener) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                                        boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
                return false;
            }
        };
    }

    @Nullable
    private Bitmap bitmapNow(Context context, String url, int width, int height) {
        try {
            RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext()).asBitmap().load(url);
            return width > 0 && height > 0 ? request.submit(width, height).get() : request.submit().get();
        } catch (Exception e) {
            log("bitmap failed: " + e);
            return null;
        }
    }

    private void bitmapLater(Context context, String url, int width, int height, DownloadCallback callback) {
        CustomTarget<Bitmap> target = width > 0 && height > 0 ? bitmapTarget(width, height, callback)
                : bitmapTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, callback);
        try {
            Glide.with(context.getApplicationContext()).asBitmap().load(url).into(target);
        } catch (RuntimeException e) {
            fail(callback, e);
        }
    }

    private static CustomTarget<Bitmap> bitmapTarget(int width, int height, DownloadCallback callback) {
        return new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.a(resource);
                callback.onSuccess(resource);
                callback.onDownloadSuccess(resource, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                fail(callback, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
    }

    private static void fail(DownloadCallback callback, Throwable e) {
        callback.a();
        callback.onFailure();
        callback.onDownloadFailed();
        callback.onFail(e);
    }

    private void log(String text) {
        if (debug) {
            Log.d(logTag, text);
        }
    }
}
