/*
 * Declares every image operation the library offers: loading URLs, URIs and resource ids into an
 * ImageView from a Context or a Fragment, with optional size, placeholder, error image, rounded or
 * circular shape, transformation and listeners; producing bitmaps or files; clearing caches and
 * views; and forwarding lifecycle events. BaseImageStrategy implements the log and lifecycle
 * methods, and ImageViewStrategy implements the deprecated ImageView-first overloads by delegating
 * to non-deprecated ones. Bitmap results come through two interfaces: BitmapCallback reports
 * failures as Throwable, BitmapListener as Exception and guarantees a non-null bitmap on success.
 */
package com.vallaren.image.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.vallaren.image.listener.BitmapCallback;
import com.vallaren.image.listener.BitmapListener;
import com.vallaren.image.listener.DrawableListener;
import com.vallaren.image.listener.FileListener;
import com.vallaren.image.strategy.transform.RoundCornersTransformation;

import java.io.File;

import image.ImageSize;

/***
 * 定义所有图片加载方法
 */
public interface ImageStrategy {

    /**
     * BaseImageStrategy writes both values into static fields, so the last call wins for every
     * strategy instance.
     */
    void setLogConfig(boolean debugEnabled, String logTag);

    // ===== 核心加载方法 =====
    void loadImage(@NonNull Context context,
                   @NonNull String url,
                   @NonNull ImageView imageView);

    /**
     * Takes placeholder and error resource ids but no size argument.
     */
    void loadWithSize(@NonNull Context context,
                      @NonNull String url,
                      @NonNull ImageView imageView,
                      int placeholderRes,
                      int errorRes);

    void loadWithSizeSpec(@NonNull Context context,
                          @NonNull String url,
                          @NonNull ImageView imageView,
                          @Nullable ImageSize size);

    // ===== 圆角处理方法 =====
    void loadRounded(@NonNull Context context,
                     @NonNull String url,
                     @NonNull ImageView imageView,
                     int cornerRadius,
                     int placeholderRes,
                     int errorRes,
                     RoundCornersTransformation.CornerType... cornerTypes);

    // ===== 图片转换 =====
    void loadTransformed(@NonNull Context context,
                         @NonNull String url,
                         @NonNull ImageView imageView,
                         int placeholderRes,
                         int errorRes,
                         BitmapTransformation transformation);

    // ===== 回调处理 =====
    void loadWithCallback(@NonNull Context context,
                          @NonNull String url,
                          @NonNull ImageView imageView,
                          int placeholderRes,
                          int errorRes,
                          ImageSize size,
                          BitmapListener listener);

    // ===== 自定义尺寸加载 =====
    void loadBitmapWithSize(@NonNull Context context,
                            @NonNull String url,
                            ImageSize size,
                            BitmapCallback listener);

    //以下是废弃的方法，请勿使用。。。。。。。。。。。。。
    @Deprecated
    void loadWithSizeDeprecated(@NonNull ImageView imageView,
                                @NonNull String url,
                                int placeholderRes,
                                int width, int height);
    /**
     * ImageViewStrategy forwards this to loadResized with the view's context and an ImageSize
     * built from width and height.
     */
    @Deprecated
    void loadWithPlaceholderSize(@NonNull ImageView imageView,
                                 @NonNull String url,
                                 int placeholderRes, int errorRes,
                                 int width, int height);
    /**
     * Forwarded to loadResized with 0 for both the placeholder and the error id.
     */
    @Deprecated
    void loadWithSizeOnly(@NonNull ImageView imageView,
                          @NonNull String url,
                          int width, int height);
    /**
     * Forwarded to loadWithDimensions, so no size is applied; the error id passed is 0.
     */
    @Deprecated
    void loadWithPlaceholder(@NonNull ImageView imageView,
                             @NonNull String url,
                             int placeholderRes);
    /**
     * Forwarded to loadSimpleImage using the view's own context.
     */
    @Deprecated
    void loadSimple(@NonNull ImageView imageView,
                    @NonNull String url);
    /**
     * Forwarded to loadWithCallback with the given ids and an ImageSize of width by height.
     */
    @Deprecated
    void loadWithCallbackDeprecated(@NonNull ImageView imageView,
                                    @NonNull String url,
                                    int placeholderRes, int errorRes,
                                    int width, int height,
                                    BitmapListener listener);
    /**
     * Forwarded to loadWithCallback with 0 for both placeholder and error ids.
     */
    @Deprecated
    void loadWithSizeCallback(@NonNull ImageView imageView,
                              @NonNull String url,
                              int width, int height,
                              BitmapListener listener);
    /**
     * Unlike loadWithCallbackDeprecated, width and height come before errorRes; forwarded to
     * loadWithCallback with placeholder 0.
     */
    @Deprecated
    void loadWithErrorCallback(@NonNull ImageView imageView,
                                @NonNull String url,
                                int width, int height,
                                int errorRes,
                                BitmapListener listener);

    /**
     * Forwarded to loadResized with placeholder 0 and the given error id; width and height precede
     * errorRes here.
     */
    @Deprecated
    void loadWithSizeError(@NonNull ImageView imageView,
                           @NonNull String url,
                           int width, int height,
                           int errorRes);

    /**
     * The only deprecated method taking a Context instead of an ImageView; forwarded to
     * loadBitmapWithSize.
     */
    @Deprecated
    void loadBitmapWithSizeDeprecated(@NonNull Context context,
                                      @NonNull String url,
                                      int width, int height,
                                      BitmapCallback listener);








    /**
     * Fragment 专用适配
     * @param fragment 上下文
     * @param imageView 目标控件
     */
    void loadFragmentImage(@NonNull Fragment fragment,
                           @NonNull String imageUrl,
                           @NonNull ImageView imageView);

    /**输出为BITMAP
     * @param fragment 上下文
     * @param imageUrl 图片地址
     */
    void loadFragmentBitmap(@NonNull Fragment fragment,
                            @NonNull String imageUrl,
                            BitmapCallback listener);

    /**指定尺寸  输出为BITMAP
     * @param fragment 上下文
     */
    void loadBitmapFromFragment(@NonNull Fragment fragment,
                                @NonNull String imageUrl,
                                ImageSize sizeSpec,
                                BitmapCallback listener);

    /**
     * Takes the same placeholder, error and size parameters as loadResized, with a Fragment in
     * place of a Context.
     */
    void loadFragmentResized(@NonNull Fragment fragment,
                             @NonNull String imageUrl,
                             @NonNull ImageView imageView,
                             int placeHolderId, int errorId,
                             ImageSize sizeSpec) ;

    /**
     * Takes only the URL and target view, like loadSimpleImage, with a Fragment instead of a
     * Context.
     */
    void loadFragmentSimple(@NonNull Fragment fragment,
                            @NonNull String imageUrl,
                            @NonNull ImageView imageView);

    /**
     * Same parameter list as loadFromFragment: placeholder and error ids without a size.
     */
    void loadFragmentWithSizes(@NonNull Fragment fragment,
                               @NonNull String imageUrl,
                               @NonNull ImageView imageView,
                               int placeHolderId, int errorId);

    /**
     * Matches loadWithRadius's parameters, with a Fragment in place of a Context.
     */
    void loadFragmentWithRadius(@NonNull Fragment fragment,
                                @NonNull String imageUrl,
                                @NonNull ImageView imageView,
                                int radius, int placeHolderId, int errorId);

    /**
     * cornerTypes is varargs: omitting it passes an empty array rather than null.
     */
    void loadRoundedFromFragment(@NonNull Fragment fragment,
                                 @NonNull String imageUrl,
                                 @NonNull ImageView imageView,
                                 int radius, int placeHolderId, int errorId,
                                 RoundCornersTransformation.CornerType... cornerTypes);


    /**
     * Takes the target size as two pixel ints rather than an ImageSize, plus the transformation to
     * apply.
     */
    void loadFragmentTransformed(@NonNull Fragment fragment,
                                 @NonNull String imageUrl,
                                 @NonNull ImageView imageView,
                                 int widthPx, int heightPx,
                                 BitmapTransformation trans);

    /**
     * Has no placeholder or error ids; loadFromFragmentWithListener is the variant that takes
     * them.
     */
    void loadFragmentWithDrawableListener(@NonNull Fragment fragment,
                                          @NonNull String imageUrl,
                                          @NonNull ImageView imageView,
            DrawableListener listener);

    /**
     * Same ids, ImageSize and BitmapListener as loadWithCallback, with a Fragment in place of a
     * Context.
     */
    void loadFragmentWithCallback(@NonNull Fragment fragment,
                                  @NonNull String imageUrl,
                                  @NonNull ImageView imageView,
                                  int placeHolderId, int errorId,
                                  ImageSize sizeSpec, BitmapListener listener);


    //--------------------------------------------------
    // ======= 核心加载能力 =========================

    void loadFromFragment(@NonNull Fragment fragment,
                          @NonNull String imageUrl,
                          @NonNull ImageView imageView,
                          int placeHolderId, int errorId);

    // 带DrawableListener的Fragment加载
    void loadFromFragmentWithListener(@NonNull Fragment fragment,
                                      @NonNull String imageUrl,
                                      @NonNull ImageView imageView,
                                      int placeHolderId, int errorId,
                                      DrawableListener listener);

    // ======= 圆形图片 ==========================

    void loadCircle(@NonNull Context context,
                    @NonNull String imageUrl,
                    @NonNull ImageView imageView,
                    int placeHolderId);

    // ====== 缓存文件支持 ============================
    @WorkerThread
    void clearDiskCache(@NonNull Context context);

    // ===== 带监听 =============================

    void loadWithDrawableListener(@NonNull Context context,
                                  @NonNull String imageUrl,
                                  @NonNull ImageView imageView,
                                  int placeHolderId,
                                  int errorId,
                                  DrawableListener listener);

    // ===== 位图支持 ===========================
    /**
     * 同步加载指定尺寸的位图
     */
    Bitmap loadBitmapSync(@NonNull Context context,
                          @NonNull String imageUrl,
                          ImageSize sizeSpec);

    /**
     * 异步加载位图
     */
    void loadBitmapWithCallback(@NonNull Context context,
                                @NonNull String imageUrl,
                                BitmapListener listener);

    /**
     * Reports through BitmapCallback, while loadBitmapWithCallback takes a BitmapListener; neither
     * takes a size, unlike loadBitmapWithSize.
     */
    void loadBitmap(@NonNull Context context,
                    @NonNull String imageUrl,
                    BitmapCallback listener);


    // ====== 清理方法 ==========================
    void clearView(@NonNull Fragment fragment, @NonNull ImageView imageView);

    /**
     * Same parameters as loadUriWithListener, but for a URL string.
     */
    void loadWithDrawableCallback(@NonNull Context context,
                                  @NonNull String imageUrl,
                                  @NonNull ImageView imageView,
                                  DrawableListener listener);

    @UiThread
    void clearMemory(@NonNull Context context);



    /**
     * BaseImageStrategy forwards this and the following lifecycle methods to the context's Glide
     * request manager unless the context is a finishing or destroyed Activity.
     */
    void onStop(@NonNull Context context);

    /**
     * BaseImageStrategy maps this to pauseRequests, and onResume to resumeRequests.
     */
    void onPause(@NonNull Context context);

    void onDestroy(@NonNull Context context);

    void checkPaused(@NonNull Context context);

    /**
     * Context counterpart of clearView, which takes a Fragment.
     */
    void clearImage(@NonNull Context context, @NonNull ImageView imageView);

    void onResume(@NonNull Context context);

    void onStart(@NonNull Context context);

    /**
     * BaseImageStrategy passes level unchanged to the request manager's onTrimMemory.
     */
    void onTrimMemory(@NonNull Context context, int level);

    void onLowMemory(@NonNull Context context);

    /**
     * Target of most deprecated sized overloads, which pass 0 for a placeholder or error id they
     * lack.
     */
    void loadResized(@NonNull Context context,
                     @NonNull String url,
                     @NonNull ImageView imageView,
                     int placeHolderId,
                     int errorId,
                     ImageSize sizeSpec);

    /**
     * Has no size parameter; deprecated loadWithPlaceholder calls it with error id 0.
     */
    void loadWithDimensions(@NonNull Context context, @NonNull String imageUrl,
                            @NonNull ImageView imageView, int placeHolderId,
                            int errorId);

    /**
     * Takes a radius but no placeholder or error ids, unlike loadWithRadius.
     */
    void loadCenterCrop(@NonNull Context context, @NonNull String imageUrl,
                               @NonNull ImageView imageView, int radius);

    void loadWithRadius(@NonNull Context context, @NonNull String imageUrl,
                        @NonNull ImageView imageView, int radius, int placeHolderId, int errorId);

    void loadUriWithListener(@NonNull Context context, @NonNull Uri imageUri,
                             @NonNull ImageView imageView, DrawableListener listener);

    /**
     * Loads from a Uri with no placeholder, error, size or listener; loadUriResized adds all of
     * those except a listener.
     */
    void loadUri(@NonNull Context context, @NonNull Uri imageUri,
                 @NonNull ImageView imageView);

    // ===== 资源文件支持 ===========================
    void loadResourceId(@NonNull Context context,
                        @DrawableRes @RawRes int resId,
                        @NonNull ImageView imageView);

    /**
     * Takes the same arguments as loadImage.
     */
    void loadSimpleImage(@NonNull Context context, @NonNull String imageUrl,
                         @NonNull ImageView imageView);

    void loadUriResized(@NonNull Context context, @NonNull Uri imageUri,
                        @NonNull ImageView imageView, int placeHolderId,
                        int errorId, ImageSize sizeSpec);

    /**
     * Delivers the result as a File through FileListener rather than into a view.
     */
    void loadFile(@NonNull Context context, @NonNull String imageUrl,
                  FileListener listener);

    /**
     * Callers must handle a null return, since the annotation allows it.
     */
    @Nullable
    File getCachedFile(@NonNull Context context, @NonNull String imageUrl);

    /**
     * Returns a Bitmap directly, like loadBitmapSync, but takes no ImageSize.
     */
    Bitmap getBitmap(@NonNull Context context, @NonNull String imageUrl);

    File getCacheDir(@NonNull Context context);
}
