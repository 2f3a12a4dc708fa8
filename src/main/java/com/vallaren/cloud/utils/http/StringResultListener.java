/*
 * Receives either raw reply text or a NiuException paired with the request url.
 */
package com.vallaren.cloud.utils.http;

import com.vallaren.cloud.utils.http.exception.NiuException;

/**
 * Http 接口返回 String 数据接口
 */
public interface StringResultListener {
    void onSuccess(String data);

    void onFailure(NiuException exception, String url);
}
