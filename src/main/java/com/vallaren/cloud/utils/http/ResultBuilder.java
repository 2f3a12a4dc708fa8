/*
 * Turns a JSON reply string into a ResultSupport in which status 0 means success, while subclasses
 * supply parseData for the "data" field. parse catches every exception from parsing and filling,
 * and turns it into a result carrying the NiuException's message, trace and status. Status codes
 * 1130 to 1132 also call PageRouter.relogin before being returned as errors.
 */
package com.vallaren.cloud.utils.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.utils.PageRouter;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * 对于不同的NiuResponse使用不同的ResultBuilder 去构造result
 * @param <T>
 */
public abstract class ResultBuilder<T> {
    /**
     * 解析数据
     * @param response
     */
    public ResultSupport parse(final String response, String url){
        // Starts as an empty result so the catch block can still fill it when fillResult fails
        // partway.
        ResultSupport<T> result = new ResultSupport();
        try{
            JSONObject json_result = JSON.parseObject(response);
            result = fillResult(result, json_result);
        }catch (Exception e){
            // The url and the raw reply are joined with "==" so the error text shows both.
            NiuException exception = NiuException.create(url + "==" + response, e);
            result.setDesc(exception.getMessage());
            result.setTrace(exception.reference.getMessage());
            result.setStatus(exception.status);
            result.setData(null);
        }

        return result;
    }

    /**
     * 解析json 数据，根据status填充结果
     * @param result
     * @param json_result
     */
    private ResultSupport<T> fillResult(ResultSupport<T> result, JSONObject json_result) throws Exception{
        int errorCode;
        String desc = json_result.getString("desc");
        if (TextUtils.isEmpty(desc)) {
            desc = json_result.getString("message");
        }
        String trace = json_result.getString("trace");
        // If "status" is missing, getInteger gives null and unboxing it into int throws, which
        // parse's catch turns into an error result.
        errorCode = json_result.getInteger("status");

        String data = json_result.getString("data");

        switch (errorCode) {
            // 成功状态
            case 0:
            // Both 0 and 200 are stored as status 0, so callers only check for 0. An empty or
            // missing data string leaves data null without calling parseData.
            case 200:

                T data_result = null;
                if (!TextUtils.isEmpty(data)) {
                    data_result = parseData(data);
                }
                result.setDesc(desc);
                result.setTrace(trace);
                result.setStatus(0);
                result.setData(data_result);
                break;
            // 需要重新登录
            case 1130:
            case 1131:
            case 1132:
                // No break: after PageRouter.relogin the case falls through to default and returns
                // the error like any other code.
                PageRouter.relogin(MyApplication.mContext);
                // 并同其他错误一样返回错误
            default:
                result.setDesc(desc);
                result.setTrace(trace);
                result.setStatus(errorCode);
                result.setData(null);
                break;
        }

        return result;
    }

    protected abstract T parseData(String response) throws Exception;
}
