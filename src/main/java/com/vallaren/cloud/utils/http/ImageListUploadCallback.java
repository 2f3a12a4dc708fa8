/*
 * Turns the reply to a list image upload into calls on the uploader's RequestCallback. The reply
 * text is parsed with the uploader's ResultParser against its url; status 0 goes to onResult, any
 * other status to onException, and transport failures reach onException through
 * NiuException.handle. Progress is passed straight through, and every non-zero or failed outcome
 * is also logged with HttpManager.logRequestError.
 */
package com.vallaren.cloud.utils.http;

import androidx.annotation.NonNull;

import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.net.http.okhttp.callback.StringCallback;

import log.Logger2;
import okhttp3.Call;

/**
 * 图片上传请求的回调
 */
class ImageListUploadCallback extends StringCallback {

    /**
     * Source of the url, parser and caller callback; all of them are read from it when the reply
     * arrives.
     */
    final ImageListUploader uploader;

    ImageListUploadCallback(ImageListUploader runnable) {
        uploader = runnable;
    }

    @Override
    public void onResponse(String response, int id, int statusCode) {
        ResultSupport support = uploader.resultParser.parseResponse(response, uploader.url);
        if (uploader.requestCallback != null) {
            if (support.getStatus() == 0) {
                //只在非异常情况下才输出信息
                uploader.requestCallback.onResult(support);
            } else {
                uploader.requestCallback.onException(new NiuException(support.getStatus(), support.getDesc(), null));
            }
        }

        // Logging runs even when no callback was given.
        if (support.getStatus() != 0) {
            HttpManager.logRequestError(uploader.url, statusCode, "", response);
        }
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        if (uploader.requestCallback != null) {
            uploader.requestCallback.onProgress(progress, total);
        }
    }

    @Override
    public void onError(@NonNull Call call, @NonNull Exception e, int id, int statusCode) {
        Logger2.error(e);
        if (uploader.requestCallback != null) {
            NiuException exception = NiuException.handle(statusCode, uploader.url, e);
            uploader.requestCallback.onException(exception);
        }

        HttpManager.logRequestError(uploader.url, statusCode, e.getMessage(), "");
    }
}
