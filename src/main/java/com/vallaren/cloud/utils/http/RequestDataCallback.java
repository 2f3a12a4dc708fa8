package com.vallaren.cloud.utils.http;

import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;

public abstract class RequestDataCallback<T> {
    /**
     * 请求开始时的回调，默认不做处理
     */
    public void onResultBegin(){
    }

    /**
     * 请求结束时的回调，默认不做处理
     */
    public void onResultEnd(){
    }

    public abstract void onSuccess(ResultSupport<T> resultSupport);

    /**
     * This passes a network failure to the same handler used for server error codes.
     */
    public void onError(NiuException e){
        onError(e.getMessage(), e.status);
    }

    /**
     * 请求失败的回调; hands on to onFailure unless a subclass takes it here.
     * @param desc 错误描述
     * @param code 错误码
     */
    public void onError(String desc, int code) {
        onFailure(desc, code);
    }

    public void onFailure(String desc, int code) {
    }
}
