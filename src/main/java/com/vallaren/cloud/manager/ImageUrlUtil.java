package com.vallaren.cloud.manager;


import com.vallaren.cloud.bean.UploadImageBean;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Image helpers of the feedback screens: uploads local photos and hands back their URLs, one for
 * each path and in the same order.
 */
public class ImageUrlUtil {

    public static void uploadImages(List<String> filePaths, final HttpCallback<List<String>> callback) {
        FileUploadManager.uploadImages(filePaths, new RequestDataCallback<List<UploadImageBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<UploadImageBean>> resultSupport) {
                List<UploadImageBean> uploaded = resultSupport.getData();
                List<String> urls = null;
                if (uploaded != null) {
                    urls = new ArrayList<>(uploaded.size());
                    for (UploadImageBean bean : uploaded) {
                        urls.add(bean.getUrl());
                    }
                }
                ResultSupport<List<String>> result = new ResultSupport<>();
                result.setStatus(resultSupport.getStatus());
                result.setDesc(resultSupport.getDesc());
                result.setData(urls);
                callback.onSuccess(result);
            }

            @Override
            public void onError(String desc, int code) {
                callback.onError(desc, code);
            }
        });
    }
}
