/*
 * Wraps ImageLoader downloads in a small request object. A caller fills in a DownloadBuilder and
 * passes it to loadImage, which queues it and starts the download. On success the bitmap is
 * written to the builder's file name, or to a name built by buildThumbnailUrl, and the callback is
 * posted to the builder's Handler, or failing that its View. cancelDownload flags a queued builder
 * by url, so the download callbacks later discard its result. The static queue is the only state
 * shared between these calls.
 */
package com.vallaren.cloud.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ImageMgr {

    /**
     * Holds each builder from loadImage until its result arrives or it is cancelled, and
     * cancelDownload searches it by url. A ConcurrentLinkedQueue lets entries be removed while it
     * is being iterated without a ConcurrentModificationException.
     */
    private static final ConcurrentLinkedQueue<DownloadBuilder> downloadQueue = new ConcurrentLinkedQueue<>();

    /**
     * The name is the current time in milliseconds, so two calls within the same millisecond
     * return the same path.
     */
    public static String createImageFilePath(){
        return  Configure.tmpImageDir + System.currentTimeMillis() + ".JPG" ;
    }

    public static String buildThumbnailUrl(String imgUrl, int width, int height){
        String url = imgUrl;
        if (!url.startsWith(Configure.imageDir)) {

            // With no slash, lastIndexOf returns -1, so the +1 makes the whole string the file
            // name.
            String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);

            // 30 is only the starting capacity; the builder grows as needed.
            StringBuilder thumbnailUrl = new StringBuilder(30);
            thumbnailUrl.append(Configure.imageDir).append(fileName);
            if (width > 0 && height > 0) {
                thumbnailUrl.append("@").append(width).append("x").append(height);
            }
            url = thumbnailUrl.append(".JPG").toString();
        }
        return url;
    }

    public static void loadImage(Context context, final DownloadBuilder builder){
        // The builder is queued before the download starts, so cancelDownload can find it while
        // the download is still running.
        downloadQueue.add(builder);
        ImageLoader.getInstance().downloadImage(context, builder.url, builder.width, builder.height, new ImageLoader.DownloadCallback() {
            @Override
            public void onDownloadSuccess(final Bitmap bitmap, String error) {
                Log.i("ImageMgr", "download success, width*height=" + bitmap.getWidth() + "x" + bitmap.getHeight() + " , url=" + builder.url );
                // A cancelled download is not saved and its callback is never called; its bitmap
                // is recycled straight away.
                if(!builder.cancelled){
                    // It is taken off the queue first, so a later cancelDownload for the same url
                    // cannot flag a download that has already finished.
                    downloadQueue.remove(builder);
                    if (TextUtils.isEmpty(builder.fileName)) {
                        // The derived name is written back into the builder, so onSuccess receives
                        // the path the bitmap was actually saved to.
                        builder.fileName = buildThumbnailUrl(builder.url, builder.width, builder.height);
                    }
                    BitmapUtils.saveBitmap(bitmap, builder.format, builder.fileName);
                    // The bitmap is recycled once saved, so nothing after this point may draw or
                    // read it.
                    bitmap.recycle();
                    if(builder.handler!=null){

                        builder.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                builder.callback.onSuccess(builder.fileName, builder.url);
                            }
                        });
                    }else if(builder.view!=null){
                        builder.view.post(new Runnable() {
                            @Override
                            public void run() {
                                builder.callback.onSuccess(builder.fileName, builder.url);
                            }
                        });
                    }

                } else {
                    bitmap.recycle();
                }
            }


            @Override
            public void onDownloadFailed() {
                // A cancelled download reports nothing; otherwise the error goes through the handler
                // or view like a success, or runs on the loader thread when neither is set.
                downloadQueue.remove(builder);
                if (builder.cancelled) {
                    return;
                }
                Runnable notifyError = new Runnable() {
                    @Override
                    public void run() {
                        builder.callback.onError();
                    }
                };
                if (builder.handler != null) {
                    builder.handler.post(notifyError);
                } else if (builder.view != null) {
                    builder.view.post(notifyError);
                } else {
                    notifyError.run();
                }
            }
        });
    }

    /**
     * Only the first queued builder whose url matches is flagged and removed; other builders with
     * the same url stay queued and keep running. A url that is no longer queued has no effect.
     * Nothing here stops ImageLoader itself; the flag only makes the download callbacks ignore the
     * result.
     */
    public static void cancelDownload(String url){
        for(DownloadBuilder builder : downloadQueue){

            if(builder.url.equals(url)){

                builder.cancelled = true;
                // Removing during a for-each is allowed on a ConcurrentLinkedQueue, and the break
                // ends the search after the first match.
                downloadQueue.remove(builder);
                break;
            }
        }
    }

    /**
     * onSuccess receives the saved file path and the source url; onError carries no details.
     */
    public interface DownloadCallback {

        void onSuccess(String fileName , String fileUrl);
        void onError();
    }

    /**
     * By default width and height are 0, so no size suffix is added to the derived file name, and
     * the bitmap is saved as JPEG.
     */
    public static class DownloadBuilder {

        String url, fileName;
        Bitmap.CompressFormat format;
        int width, height;
        DownloadCallback callback;
        /**
         * Set by cancelDownload and read by both download callbacks to decide whether to save and
         * report.
         */
        boolean cancelled;
        Handler handler;
        View view;

        public DownloadBuilder(){
            width = 0;
            height = 0;
            format = Bitmap.CompressFormat.JPEG;
            cancelled = false;
        }


        public DownloadBuilder setUrl(String url){
            this.url = url;
            return this;
        }

        public DownloadBuilder setWidth(int width){
            this.width = width;
            return this;
        }

        public DownloadBuilder setHeight(int height){
            this.height = height;
            return this;
        }

        public DownloadBuilder setFileName(String fileName){
            this.fileName = fileName;
            return this;
        }

        public DownloadBuilder setFormat(Bitmap.CompressFormat format){
            this.format = format;
            return this;
        }



        public DownloadBuilder setCallback(DownloadCallback callback){
            this.callback = callback;
            return this;
        }

        // The view is only used for posting the result when no handler is given
        public DownloadBuilder setHandler(Handler handler , View view ){

            this.handler = handler;
            if(handler==null){
                this.view = view;
            }
            return this;
        }
    }
}
