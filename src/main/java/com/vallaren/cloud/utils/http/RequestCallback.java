package com.vallaren.cloud.utils.http;

import com.vallaren.cloud.utils.http.RequestCallback;

import androidx.annotation.NonNull;

import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * 接口返回回调
 *
 * @param <T> 返回 data 字段类型
 */
public abstract class RequestCallback<T> {
    /**
     * 接口返回成功，status 字段值为 0
     */
    public void onResult(@NonNull ResultSupport<T> resultSupport) {
    }

    /**
     * 接口返回失败，status 字段值不为 0 或者 非法的 json 格式
     */
    public void onFailure(@NonNull String msg, int status) {
    }

    /** The reply's text, for requests that hand it on unparsed (OkhttpUtil's plain forms). */
    public void onSuccess(String response) {
    }

    /** A failed unparsed request. */
    public void onError(NiuException exception, String message) {
    }

    /**
     * Post 方式上传文件时的进度反馈
     */
    public void onProgress(float progress, long total) {

    }

    public void onException(@NonNull NiuException exception) {
        String userMessage = exception.getMessage();
        onFailure(userMessage != null ? userMessage : "", exception.status);
    }
}
