/*
 * Generic callback: typed data on success, an int code and a message on failure.
 */
package com.vallaren.cloud.utils.http;

public interface RequestCallback2<T> {
    void onSuccess(T data);
    void onError(int errorCode, String message);
}
