package com.vallaren.cloud.utils.http.bean;

import androidx.annotation.Nullable;

import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * A parsed reply as HttpCallback hands it on: the status, desc and data of the ResultSupport
 * that the parser built, with the data also readable as the "result".
 */
public class ApiResponse<T> extends ResultSupport<T> {

    public ApiResponse() {
    }

    /**
     * Copies status, desc, trace and data; a null source gives an empty, successful response.
     */
    public static <T> ApiResponse<T> of(@Nullable ResultSupport<T> source) {
        if (source instanceof ApiResponse) {
            return (ApiResponse<T>) source;
        }
        ApiResponse<T> response = new ApiResponse<>();
        if (source != null) {
            response.setStatus(source.getStatus());
            response.setDesc(source.getDesc());
            response.setTrace(source.getTrace());
            response.setData(source.getData());
        }
        return response;
    }

    @Nullable
    public T getResult() {
        return getData();
    }

    /**
     * The data of a reply whose data is a token, such as a verification code request returns.
     */
    @Nullable
    public String getToken() {
        T data = getData();
        return data == null ? null : data.toString();
    }

    @Nullable
    public T a() {
        return getData();
    }
}
