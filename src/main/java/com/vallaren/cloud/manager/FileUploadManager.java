/*
 * Uploads a list of local image files in one request and hands the parsed list of UploadImageBean
 * results to the callback.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.bean.UploadImageBean;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ListParser;

import java.util.List;

/**
 * 文件上传管理者.
 */
public class FileUploadManager {

    private FileUploadManager() {
    }

    /**
     * 文件上传.
     *
     * @param filePaths 文件路径列表.
     * @param callback  文件上传回调.
     */
    public static void uploadImages(List<String> filePaths, RequestDataCallback<List<UploadImageBean>> callback) {
        // The paths are passed on as given to OkhttpUtil, which builds and sends the upload, and
        // ListParser turns the answer into UploadImageBean objects.
        OkhttpUtil.getInstance().uploadImagesWithBuilder(filePaths, new ListParser<>(UploadImageBean.class), callback);
    }


}
