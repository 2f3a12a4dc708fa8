/*
 * Extracts a single video frame as a Bitmap in two ways. getFrameAtTime opens an
 * FFmpegMediaMetadataRetriever on the URL and reads the width, height and rotation metadata. If
 * the video is narrower than the top activity's display, it scales the frame up; getFrame then
 * rotates the frame upright. loadCover instead has Glide decode the frame nearest a given time,
 * show it in an ImageView and pass the bitmap to a callback. The singleton keeps one retriever,
 * and each getFrameAtTime call replaces it.
 */
package me.nereo.video_cover.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import bitmaputil.BitmapRotateUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DensityUtil;

import log.Logger2;
import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoCoverLoader {

    private FFmpegMediaMetadataRetriever retriever;
    private static VideoCoverLoader instance = null;

    /**
     * Needs a retriever that already has a data source, so only getFrameAtTime calls it. At 90 or
     * 270 degrees the requested size is swapped because the decoded frame is still sideways, e.g.
     * a 1080x1920 target at 90 degrees is requested as 1920x1080 and then rotated.
     */
    private Bitmap getFrame(long timeUs, int option, int dstWidth, int dstHeight, float rotationInDegree) {
        boolean isPortrait = isPortrait(rotationInDegree);

        Bitmap bitmap = retriever.getScaledFrameAtTime(timeUs, option, isPortrait ? dstHeight : dstWidth, isPortrait ? dstWidth : dstHeight);
        if (needsRotation(rotationInDegree)) {
            bitmap = BitmapRotateUtil.rotate(bitmap, rotationInDegree);
        }
        return bitmap;
    }

    public static VideoCoverLoader getInstance() {
        if (instance == null) {
            synchronized (VideoCoverLoader.class) {
                if (instance == null) {
                    instance = new VideoCoverLoader();
                }
            }
        }
        return instance;
    }


    /**
     * 获取选定时间点的视频帧图片。
     *
     * @param url    视频地址
     * @param timeUs 视频中的目标时间位置，单位为微秒。
     */
    public Bitmap getFrameAtTime(String url, long timeUs) {
        // Each call opens a new retriever and replaces the field; the previous one is released
        // here.
        if (retriever != null) {
            retriever.release();
        }
        retriever = new FFmpegMediaMetadataRetriever();
        retriever.setDataSource(url);
        //视频宽度、视频高度、旋转角度
        String widthText = retriever.extractMetadata("video_width");
        String heightText = retriever.extractMetadata("video_height");
        String rotateText = retriever.extractMetadata("rotate");
        Logger2.debug("getScaledFrameAtTime", "timeUs---" + timeUs
                + "---widthText---" + widthText + "---heightText---" + heightText + "---rotateText---" + rotateText);
        int selfWidth = DensityUtil.getDisplayWidth(ActivityStack.INSTANCE.getTopActivity());
        //如果视频宽度小于屏幕宽度，则进行放大
        if (!TextUtils.isEmpty(widthText) && Integer.parseInt(widthText) < selfWidth) {
            float widthScale = (float) selfWidth / Integer.parseInt(widthText);
            float heightScale = widthScale;

            // widthText is always non-empty inside this branch; missing height metadata gives a
            // target height of 0.
            int dstWidth = TextUtils.isEmpty(widthText) ? 0 : (int) (Integer.parseInt(widthText) * widthScale);
            int dstHeight = TextUtils.isEmpty(heightText) ? 0 : (int) (Integer.parseInt(heightText) * heightScale);
            Logger2.debug("getScaledFrameAtTime", "getScreenWidth---" + selfWidth + "---widthScale---" + widthScale + "---heightScale---" + heightScale);
            // Missing rotation metadata counts as 0 degrees; a non-numeric value makes parseFloat
            // throw NumberFormatException.
            return getFrame(timeUs, FFmpegMediaMetadataRetriever.OPTION_CLOSEST, dstWidth, dstHeight, TextUtils.isEmpty(rotateText) ? 0f : Float.parseFloat(rotateText));
        }
        return getFrame(timeUs, FFmpegMediaMetadataRetriever.OPTION_CLOSEST, -1, -1, TextUtils.isEmpty(rotateText) ? 0f : Float.parseFloat(rotateText));
    }

    public interface CoverCallback {
        void onReady(Bitmap bitmap);
    }

    @SuppressLint("CheckResult")
    public void loadCover(Context context, String url, ImageView imageView, long timeUs, CoverCallback coverCallback) {
        try {
            long beginTime = System.currentTimeMillis();
            Drawable defaultDrawable = imageView.getDrawable();
            Logger2.debug("loadVideoCover", "drawable---" + defaultDrawable);
            // The value is multiplied by 1000 because frameOf takes microseconds, so this
            // parameter is read as milliseconds: 2000 requests the frame at 2,000,000
            // microseconds.
            RequestOptions frameOf = RequestOptions.frameOf(timeUs * 1000L);
            // OPTION_CLOSEST asks for the frame nearest the time, not the nearest sync frame.
            frameOf.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
            // The view's current drawable stays as the placeholder and disk caching is off, so
            // each call decodes the frame again.
            Glide.with(context)
                    .load(url)
                    .placeholder(defaultDrawable)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(frameOf)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The callback runs only for a non-recycled bitmap inside a
                            // BitmapDrawable; other drawable types and failed loads never reach
                            // it. Returning false still lets Glide set the resource on the view.
                            if (resource instanceof BitmapDrawable) {
                                Bitmap mBitmap = ((BitmapDrawable) resource).getBitmap();
                                //判断当前加载完毕后的资源是否是bitmap & 拿到bitmap
                                if (mBitmap != null && !mBitmap.isRecycled()) {
                                    long readyTime = System.currentTimeMillis() - beginTime;
                                    Logger2.debug("loadVideoCover", "readyTime---" + readyTime);
                                    coverCallback.onReady(mBitmap);
                                }
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean needsRotation(float rotationInDegree) {
        // True for any angle that is not a multiple of 360, e.g. 90, -90 or 180, but false for 0
        // or 720.
        return Math.abs(rotationInDegree) % 360 != 0;
    }

    private boolean isPortrait(float rotationInDegree) {
        float xAbs = Math.abs(rotationInDegree);
        return xAbs == 90 || xAbs == 270;
    }
}
