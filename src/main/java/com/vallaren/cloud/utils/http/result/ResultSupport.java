/*
 * Holds one response envelope of status, trace, desc and typed data, where status 0 alone counts
 * as success. desc and trace start empty, and their setters turn null into empty.
 */
package com.vallaren.cloud.utils.http.result;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * <pre>
 * data说明：
 *      网络请求的返回结果，如果是一个列表，请定义代码自定义类在data字段中包含list,items和page等相关字段
 * </pre>
 */
public class ResultSupport<T> implements Serializable {
    /**
     * The status starts at 0, so a new instance reads as a success until setStatus gives it
     * another value.
     */
    private int status;
    private String trace = "";
    private String desc = "";
    private T data;

    public ResultSupport() {
    }

    /**
     * @return 数据可能为空
     */
    @Nullable
    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The desc under the name the request code reads it.
     */
    public String getMessage() {
        return desc;
    }

    @Deprecated
    @Nullable
    public T getDataCompat() {
        return data;
    }

    public int getStatus()
    {
        return status;
    }

    public String getTrace()
    {
        return trace;
    }

    /**
     * 请求是否有结果
     */
    public boolean isSuccess() {
        // Any nonzero status, negative or positive, counts as a failure.
        return status == 0;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTrace(String trace)
    {
        this.trace = null == trace ? "" : trace;
    }
}
