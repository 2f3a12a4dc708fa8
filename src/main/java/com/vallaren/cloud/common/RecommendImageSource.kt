/*
 * Supplies the image picker with recommended pictures from the app API. loadFolders fetches the
 * folder groups, and loadImages fetches one folder's images by page. Each request is parsed into a
 * typed list by ListParser2. A private callback then forwards the list to the picker's
 * LoadCallback, or reports an error.
 */
package com.vallaren.cloud.common

import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.parser.ListParser2
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import me.nereo.multi_image_selector.bean.Folder
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.FolderImageLoader
import me.nereo.multi_image_selector.niu.ImagePickHelper

/**
 * 推荐图片加载
 */
class RecommendImageSource : FolderImageLoader {

    override fun loadFolders(callBack: ImagePickHelper.LoadCallback<Folder>?) {
        // Folder groups are requested through getWithResult, which takes no query parameters.
        HttpManager.getInstance().getWithResult(
            UrlApiConstant.buildAppApiUrl("v5/qiji/recommend_img_group"),
            ListParser2<Folder>(Folder::class.java),
            FolderListCallback(callBack)
        )
    }

    override fun loadImages(
        folderId: String,
        page: Int,
        pageSize: Int,
        callBack: ImagePickHelper.LoadCallback<Image>?
    ) {
        // The query sends folderId as "groupid" and page as "index", while "size" is set to 50 and
        // pageSize is not used.
        val map: MutableMap<String, Any> = HashMap()
        map["groupid"] = folderId
        map["index"] = page
        map["size"] = 50
        HttpManager.getInstance().getNoCacheResult(
            UrlApiConstant.buildAppApiUrl("v5/qiji/recommend_img_list"),
            map,
            ListParser2<Image>(Image::class.java),
            ImageListCallback(callBack)
        )
    }

    /**
     * Passes the parsed folder list to the picker's callback.
     */
    private class FolderListCallback(private val callBack: ImagePickHelper.LoadCallback<Folder>?) :
        RequestCallback<List<Folder>>() {
        override fun onResult(result: ResultSupport<List<Folder>>) {
            // With no callback, the result is dropped.
            val callback = callBack ?: return
            val data: List<Folder>? = result.data
            // A response without data counts as a failure and is reported with an empty message.
            if (data == null) {
                callback.onError("")
                return
            }
            callback.onLoaded(data)
        }

        /**
         * Only the message is passed on; the status code is dropped.
         */
        override fun onFailure(msg: String, status: Int) {
            callBack?.onError(msg)
        }
    }

    /**
     * Does the same for image pages that FolderListCallback does for folders: null data is
     * reported as an error with an empty message, and a missing callback discards the result.
     */
    private class ImageListCallback(private val callBack: ImagePickHelper.LoadCallback<Image>?) :
        RequestCallback<List<Image>>() {
        override fun onResult(result: ResultSupport<List<Image>>) {
            val callback = callBack ?: return
            val data: List<Image>? = result.data
            if (data == null) {
                callback.onError("")
                return
            }
            callback.onLoaded(data)
        }

        override fun onFailure(msg: String, status: Int) {
            callBack?.onError(msg)
        }
    }
}
