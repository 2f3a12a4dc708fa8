/*
 * Builds and sends one multipart POST carrying every image of a path list, each compressed first,
 * plus the session token and optional text fields. deliver names each part by the last path
 * segment, compresses it through ColorUtils.compressImage, and stops at the first image that
 * fails. In that case, or for an empty list, nothing is sent and the caller gets a NiuException
 * with status -3. A sent request is answered through ImageListUploadCallback, which reads this
 * object's fields.
 */
package com.vallaren.cloud.utils.http;

import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.ColorUtils;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.net.http.okhttp.OkHttpUtils;
import com.vallaren.net.http.okhttp.builder.PostFormPictureBuilder;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.MediaFileUtils;

import app.config.AppConfig;
import log.Logger2;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片: 压缩图片并附带 Token
 */
class ImageListUploader extends HttpManager.ValueRunnable<List<String>> {

    final HttpManager httpManager;
    final RequestCallback requestCallback;
    final String url;
    final Map textParams;
    final ResultParser resultParser;

    /**
     * Wraps a fixed IllegalStateException so the caller sees status -3 together with the url.
     */
    private static void reportCompressFailure(RequestCallback callback, String url) {
        IllegalStateException e = new IllegalStateException("Compress image bitmap fail!");
        callback.onException(NiuException.handle(-3, url, e));
    }

    ImageListUploader(HttpManager httpManager, List<String> value, RequestCallback callback,
                      String url, Map textParams, ResultParser resultParser) {
        super(value);
        this.httpManager = httpManager;
        this.requestCallback = callback;
        this.url = url;
        this.textParams = textParams;
        this.resultParser = resultParser;
    }

    @Override
    void deliver(List<String> value) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        boolean hasImage = false;
        // Example: "/sdcard/DCIM/a.jpg" splits on "/" to the part name a.jpg, which
        // normalizeFileName may then change; if normalizing throws, the raw segment is kept.
        for (String filePath : value) {
            String[] fileSplit = filePath.split("/");
            String fileName = fileSplit[fileSplit.length - 1];
            try {
                fileName = MediaFileUtils.normalizeFileName(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.debug(HttpManager.TAG, filePath);
            byte[] bitmapBytes = ColorUtils.compressImage(ActivityStack.getContext(), AppConfig.tmpCacheDir, filePath);
            if (bitmapBytes != null) {
                hasImage = true;
                MediaType imageMediaType = OkHttpUtils.createMediaImage();
                multipartBuilder.addFormDataPart("imgs[]", fileName, RequestBody.Companion.create(bitmapBytes, imageMediaType));
            } else {
                // Resetting the flag here means one failed image cancels the whole upload, even if
                // earlier images were already added.
                hasImage = false;
                break;
            }
        }
        // Also true when value is empty, since the loop never sets the flag.
        if (!hasImage) {
            if (requestCallback != null) {
                //图片压缩失败
                OkHttpUtils.getInstance().getDelivery().execute(() -> reportCompressFailure(requestCallback, url));
            }

            return;
        }

        // The token is added only after every image is in the body.
        multipartBuilder.addFormDataPart("token", UserSessionStore.getInstance().getToken());
        // Keys and values must be Strings; the casts below throw otherwise.
        if (textParams != null && textParams.size() > 0) {
            for (Object o : textParams.entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                multipartBuilder.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
            }
        }
        ((PostFormPictureBuilder) OkHttpUtils.postImage().url(url))
                .headers(this.httpManager.buildHeaders())
                .dataBuilder(multipartBuilder)
                .build()
                .execute(new ImageListUploadCallback(this));
    }
}
