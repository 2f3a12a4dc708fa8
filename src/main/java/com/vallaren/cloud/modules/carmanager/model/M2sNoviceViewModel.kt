/*
 * Gathers the tutorial videos for a two-video novice course and tells the screen when both are
 * available. loadNoviceCourse fetches the course and passes the first two items' video URLs to
 * downloadVideo. downloadVideo registers either a cached file path or the remote URL under index 0
 * or 1, and once both indexes are registered, putVideoPath publishes the shared map and a
 * navigation target. Finished downloads then swap the URL for the local path through
 * updateVideoPaths and republish the map on videoPaths. submitStep reports a step to the server
 * and triggers readyVideos again on success.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.NoviceCourseBean
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.HttpManager
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.net.http.okhttp.callback.FileCallBack
import com.vallaren.utils.FileUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class M2sNoviceViewModel(mApplication: Application) :
    BaseViewModel(mApplication) {
    /**
     * After the second registration, this holds the videoMap instance itself, which
     * updateVideoPaths later casts back and writes into.
     */
    var readyVideos = SingleLiveEvent<Map<Int, String>>()
    var navigationTarget = SingleLiveEvent<Int>()
    var videoPaths = SingleLiveEvent<Map<Int, String>>()

    val finish by lazy {
        SingleLiveEvent<Boolean>()
    }

    private val videoMap: ConcurrentHashMap<Int, String> by lazy {
        ConcurrentHashMap()
    }

    /**
     * Only indexes 0 and 1 are ever passed in, so the size reaches 2 on the second registration
     * and both events fire then. A repeated index overwrites its entry without raising the size.
     */
    private fun putVideoPath(index: Int, path: String) {
        videoMap.put(index, path)
        if (videoMap.size >= 2) {
            readyVideos.value = videoMap
            navigationTarget.value = R.id.novice_radio_bottom
        }
    }

    private fun updateVideoPaths(index: Int, path: String) {
        (readyVideos.value as ConcurrentHashMap<Int, String>).let {
            it[index] = path
            videoPaths.value = it
        }
    }

    fun downloadVideo(url: String, index: Int) {
        val paths = url.split("/")
        if (paths.isEmpty()) return
        // The last path segment names the cache file, so "a/b/clip.mp4" gives "clip.mp4", and two
        // URLs ending in the same name share one file.
        val lastPath = paths[paths.size - 1]
        val file = File(FileUtils.getCachePath(mApplication, lastPath))
        // An existing file counts as downloaded. The download goes to a temporary file that is
        // moved into place when it finishes; the remote URL is published until then, then
        // replaced by the local path.
        if (!file.exists()) {
            putVideoPath(index, url)
            HttpManager.getInstance()
                .downloadFileSimple(url, object : FileCallBack(file.parent, file.name + ".tmp") {
                    override fun onResponse(
                        response: File?,
                        id: Int,
                        code: Int
                    ) {
                        // A null response or a failed move stores an empty path for this index.
                        updateVideoPaths(
                            index,
                            if (response != null && response.renameTo(file)) file.absolutePath else ""
                        )
                    }
                })
        } else {
            putVideoPath(index, file.absolutePath)
        }
    }

    fun loadNoviceCourse(sn: String?) {
        showLoadingDialog()
        CarManager.getNoviceCourse(sn, object : HttpCallback<NoviceCourseBean>() {
            override fun onError(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
                // A status of 1337 also asks the screen to close through finish.
                if (status == 1337) {
                    finish.value = true
                }
            }

            override fun onSuccess(result: ResultSupport<NoviceCourseBean>) {
                dismissLoading()
                result.getData()?.items?.let { items ->
                    if (items.isEmpty()) {
                        return
                    }
                    // Courses with fewer than two items download nothing, so readyVideos is never
                    // published for them.
                    if (items.size < 2) return
                    var index = 0
                    // Only the first two items are downloaded; with three items, indexes 0 and 1
                    // are fetched and the third is skipped.
                    items.forEach {
                        if (index <= 1) {
                            val url = it.tutorialVideo
                            downloadVideo(url, index)
                        }
                        index++
                    }
                }
            }
        })
    }

    fun submitStep(sn: String?, step: Short) {
        // The titled loading dialog and the success toast are shown only for step 2; other steps
        // submit without either.
        if (step.toInt() == 2) {
            showLoadingWithTitle(mApplication.getString(R.string.PN_108))
        }
        CarManager.submitNoviceCheck(
            sn,
            step,
            "4",
            object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    dismissLoading()
                    showToast(msg)
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    dismissLoading()
                    if (step.toInt() == 2) {
                        showToastRes(R.string.PN_109)
                    }
                    // Success is signalled through readyVideos rather than through a dedicated
                    // event.
                    readyVideos.call()
                }

            })
    }

}
