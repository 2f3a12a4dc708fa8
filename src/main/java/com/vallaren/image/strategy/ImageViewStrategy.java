/*
 * Implements the deprecated ImageView-first methods of ImageStrategy by delegating to their
 * non-deprecated Context-based forms: the context comes from imageView.getContext(), separate
 * width and height become a new ImageSize, and any placeholder or error id the old signature lacks
 * is sent as 0. The class stays abstract, so the target methods come from a concrete subclass.
 */
package com.vallaren.image.strategy;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallaren.image.listener.BitmapCallback;
import com.vallaren.image.listener.BitmapListener;

import image.ImageSize;

// 管理ImageView专用加载
abstract class ImageViewStrategy extends BaseImageStrategy {

    @Override
    public void loadWithPlaceholder(@NonNull ImageView imageView, @NonNull String url, int placeholderRes) {
        // With placeholder id 5 the call becomes loadWithDimensions(view context, url, view, 5,
        // 0), with no size.
        loadWithDimensions(imageView.getContext(), url, imageView, placeholderRes, 0);
    }

    @Override
    public void loadSimple(@NonNull ImageView imageView, @NonNull String url) {
        loadSimpleImage(imageView.getContext(), url, imageView);
    }

    @Override
    public void loadWithSizeDeprecated(@NonNull ImageView imageView, @NonNull String url, int placeholderRes, int width, int height) {
        // Passes the given placeholder but error id 0: for width 200 and height 100 the call is
        // loadResized(ctx, url, view, placeholderRes, 0, ImageSize(200, 100)).
        loadResized(imageView.getContext(), url, imageView, placeholderRes, 0, new ImageSize(width, height));
    }

    @Override
    public void loadWithPlaceholderSize(@NonNull ImageView imageView, @NonNull String url, int placeholderRes, int errorRes, int width, int height) {
        loadResized(imageView.getContext(), url, imageView, placeholderRes, errorRes, new ImageSize(width, height));
    }

    @Override
    public void loadWithSizeOnly(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
        // Both ids are 0 here, so only the size reaches loadResized.
        loadResized(imageView.getContext(), url, imageView, 0, 0, new ImageSize(width, height));
    }

    @Override
    public void loadWithCallbackDeprecated(@NonNull ImageView imageView, @NonNull String url, int placeholderRes, int errorRes, int width, int height, BitmapListener listener) {
        loadWithCallback(imageView.getContext(), url, imageView, placeholderRes, errorRes, new ImageSize(width, height), listener);
    }

    @Override
    public void loadWithSizeCallback(@NonNull ImageView imageView, @NonNull String url, int width, int height, BitmapListener listener) {
        loadWithCallback(imageView.getContext(), url, imageView, 0, 0, new ImageSize(width, height), listener);
    }

    @Override
    public void loadWithSizeError(@NonNull ImageView imageView, @NonNull String url,int width,int height, int errorRes) {
        // The parameters arrive as width, height, errorRes, but loadResized gets errorRes in its
        // error slot after placeholder 0.
        loadResized(imageView.getContext(), url, imageView, 0, errorRes, new ImageSize(width, height));
    }

    @Override
    public  void loadBitmapWithSizeDeprecated(@NonNull final Context context,
                                         @NonNull final String url,
                                         final int width, final int height,
                                         final BitmapCallback listener) {
        // Uses the caller's context directly, because this overload has no ImageView to take one
        // from.
        loadBitmapWithSize(context, url, new ImageSize(width, height), listener);
    }

    @Override
    public void loadWithErrorCallback(@NonNull ImageView imageView, @NonNull String url, int width, int height, int errorRes, BitmapListener listener) {
        // errorRes moves from after the size to the error slot, following placeholder 0 and ahead
        // of the ImageSize and listener.
        loadWithCallback(imageView.getContext(), url, imageView, 0, errorRes, new ImageSize(width, height), listener);
    }
}
