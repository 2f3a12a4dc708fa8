/*
 * Sends one multipart POST in which each map entry becomes an image part named by its key, plus
 * the session token and optional text fields. With compress set, each file goes through
 * ColorUtils.compressImage and entries that fail are logged and skipped; without it, the file
 * itself is attached. The request goes out only if at least one image part was added, otherwise
 * the caller gets a NiuException with status -3. A sent request is answered through
 * ImageMapUploadCallback, which reads this object's fields.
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

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片: 可选压缩图片并附带 Token
 */
class ImageMapUploader extends HttpManager.ValueRunnable<Map<String, String>> {

    final HttpManager httpManager;
    /**
     * When false, files are sent as stored and no compression failure can occur.
     */
    final boolean compress;
    final RequestCallback requestCallback;
    final String url;
    final Map textParams;
    final ResultParser resultParser;

    private static void reportCompressFailure(RequestCallback callback, String url) {
        IllegalStateException e = new IllegalStateException("Compress image bitmap fail!");
        callback.onException(NiuException.handle(-3, url, e));
    }

    ImageMapUploader(HttpManager httpManager, Map<String, String> value, boolean compress,
                     RequestCallback callback, String url, Map textParams, ResultParser resultParser) {
        super(value);
        this.httpManager = httpManager;
        this.compress = compress;
        this.requestCallback = callback;
        this.url = url;
        this.textParams = textParams;
        this.resultParser = resultParser;
    }

    @Override
    void deliver(Map<String, String> value) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        boolean hasImage = false;
        // Each key is the form field name for its file, so field names are unique within one
        // request.
        for (Map.Entry<String, String> entry : value.entrySet()) {
            String filePath = entry.getValue();
            String[] fileSplit = filePath.split("/");
            String fileName = fileSplit[fileSplit.length - 1];
            Logger2.info("NiuHttpOk", "postImage  filePath = " + filePath );
            try {
                fileName = MediaFileUtils.normalizeFileName(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (compress) {
                //需要压缩
                byte[] bitmapBytes = ColorUtils.compressImage(ActivityStack.getContext(), AppConfig.tmpCacheDir, filePath);
                if (bitmapBytes != null) {
                    // Once true the flag stays true, so a later failed entry is skipped, not
                    // fatal. Example: of three entries where the second fails to compress, the
                    // first and third are sent.
                    hasImage = true;
                    MediaType imageMediaType = OkHttpUtils.createMediaImage();
                    multipartBuilder.addFormDataPart(entry.getKey(), fileName, RequestBody.Companion.create(bitmapBytes, imageMediaType));
                } else {
                    Logger2.warn("NiuHttpOk", "postImage  compress image fail: " + filePath);
                }
            } else {
                //不需要压缩
                hasImage = true;
                // Nothing is read here; the File body is read when OkHttp writes the request.
                File file = new File(filePath);
                MediaType imageMediaType = OkHttpUtils.createMediaImage();
                multipartBuilder.addFormDataPart(entry.getKey(), fileName, RequestBody.Companion.create(file, imageMediaType));
            }
        }
        // Reached only when compress is on and every entry failed, or when the map is empty.
        if (!hasImage) {
            if (requestCallback != null) {
                //图片压缩失败
                OkHttpUtils.getInstance().getDelivery().execute(() -> reportCompressFailure(requestCallback, url));
            }

            return;
        }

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
                .execute(new ImageMapUploadCallback(this));
    }
}
