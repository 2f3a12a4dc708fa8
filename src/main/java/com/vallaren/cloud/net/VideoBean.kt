/*
 * Holds a video's url and fills in its size and bitrate, in place, from a local file's metadata.
 */
package com.vallaren.cloud.net

import android.media.MediaMetadataRetriever

data class VideoBean(val url:String, var width:Int = 0, var height:Int = 0, var bitrate:Int = 0){
    /**
     * Mutates and returns this. An empty path or any failure leaves the fields as they were,
     * except those already set before an exception, so width stays updated if height parsing
     * throws.
     */
    fun loadMetadata(path: String):VideoBean{
        try {
            if (path.isNotEmpty()) {
                val v = MediaMetadataRetriever()
                try {
                v.setDataSource(path)
                //初始化
                width = v.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0


                height = v.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0

                bitrate = v.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
                } finally {
                // Runs even if setDataSource or toInt throws, so the retriever is always released.
                v.release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }
}
