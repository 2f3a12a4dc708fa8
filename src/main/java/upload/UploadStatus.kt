package upload

import androidx.lifecycle.MutableLiveData

/**
 * Where a post's media upload stands: started, at a percent, finished, or failed with a message.
 */
data class UploadStatus(val state: Int, val progress: Int = 0, val message: String? = null) {
    companion object {
        const val START = 0
        const val PROGRESS = 1
        const val FINISHED = 2
        const val FAILED = 3
    }
}

fun MutableLiveData<UploadStatus?>.postStart() = postValue(UploadStatus(UploadStatus.START))

fun MutableLiveData<UploadStatus?>.postProgress(progress: Int) =
    postValue(UploadStatus(UploadStatus.PROGRESS, progress))

fun MutableLiveData<UploadStatus?>.postFinished() = postValue(UploadStatus(UploadStatus.FINISHED, 100))

fun MutableLiveData<UploadStatus?>.postFailed(message: String?) =
    postValue(UploadStatus(UploadStatus.FAILED, message = message))
