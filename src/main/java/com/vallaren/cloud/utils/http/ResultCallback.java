package com.vallaren.cloud.utils.http;

import androidx.annotation.NonNull;

import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * A RequestCallback that HttpManager and the API classes take; a subclass handles the reply
 * either as onResult/onFailure or as onSuccess/onError.
 *
 * @param <T> type of the reply's data field
 */
public abstract class ResultCallback<T> extends RequestCallback<T> {

    @Override
    public void onResult(@NonNull ResultSupport<T> resultSupport) {
        onSuccess(resultSupport);
    }

    @Override
    public void onFailure(@NonNull String msg, int status) {
        onError(msg, status);
    }

    public void onSuccess(@NonNull ResultSupport<T> resultSupport) {
    }

    public void onError(@NonNull String msg, int status) {
    }
}
