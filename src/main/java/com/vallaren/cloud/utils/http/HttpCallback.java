package com.vallaren.cloud.utils.http;

import androidx.annotation.NonNull;

import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * A RequestDataCallback whose success can be taken either as the parsed ResultSupport or as an
 * ApiResponse: the request code calls onSuccess(ResultSupport), which hands on an ApiResponse
 * unless a subclass takes the ResultSupport itself.
 *
 * @param <T> type of the reply's data field
 */
public abstract class HttpCallback<T> extends RequestDataCallback<T> {

    @Override
    public void onSuccess(@NonNull ResultSupport<T> resultSupport) {
        onSuccess(ApiResponse.of(resultSupport));
    }

    public void onSuccess(@NonNull ApiResponse<T> response) {
    }

    /**
     * A failure goes to onFailure, the name under which some callers take it.
     */
    @Override
    public void onError(String desc, int code) {
        onFailure(desc == null ? "" : desc, code);
    }

    public void onFailure(@NonNull String msg, int status) {
    }
}
