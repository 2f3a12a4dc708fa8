package com.vallaren.cloud.api;

import com.vallaren.cloud.bean.MyIntegralBean;
import com.vallaren.cloud.bean.MyIntegralRecordBean;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The points requests of the older points mall (modules.credits): the user's points on the points
 * page's own endpoint (v5/points/index, whose window URL ServiceApiManager.getPointsWindowUrl reads)
 * and the points history, one page after the last record's index (v5/points/records).
 */
public class IntegralApi {

    /** the user's points, the rules page and the points page's window URL */
    public static void getMyIntegralInfo(RequestDataCallback<MyIntegralBean> callback) {
        HttpManager.getInstance().getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/points/index"),
                null, new ObjectParser<>(MyIntegralBean.class), forward(callback));
    }

    /** the points records after lastIndexId (empty: the newest page) */
    public static void requestIntegralRecord(String lastIndexId, RequestDataCallback<List<MyIntegralRecordBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("indexId", lastIndexId);
        HttpManager.getInstance().getNoCacheResult(UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/points/records"),
                params, new ListParser<>(MyIntegralRecordBean.class), forward(callback));
    }

    private static <T> RequestCallback<T> forward(RequestDataCallback<T> callback) {
        return new RequestCallback<T>() {
            @Override
            public void onResult(ResultSupport<T> resultSupport) {
                callback.onSuccess(resultSupport);
            }

            @Override
            public void onFailure(String msg, int status) {
                callback.onError(msg, status);
            }
        };
    }
}
