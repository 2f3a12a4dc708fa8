/*
 * Keeps ride tracks on the device and uploads finished ones to OSS. Each track is a GoTrackPo
 * database row with a point file (one line per point) and a JSON track file.
 * checkUploadRidingTrack walks every row, skips the live ride, stops rows still riding, uploads
 * rows in state 3 and deletes the rest. An upload first asks ServiceApi for an OSS certificate;
 * the callback then sends either the track file or an in-memory JSON string, and after OSS reports
 * success the certificate's trackId goes to the server through uploadTrackIdToServer. If the track
 * file is missing, prepareAndUploadTrack rebuilds the JSON from the point file first.
 */
package com.vallaren.cloud.modules.riding.util

import android.content.Context
import androidx.annotation.Keep
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.db.DbManager
import com.vallaren.cloud.db.greendao.GoTrackPoDao
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.riding.bean.GoPoint
import com.vallaren.cloud.modules.riding.bean.GoTrackJson
import com.vallaren.cloud.modules.riding.bean.GoTrackPo
import com.vallaren.cloud.modules.riding.bean.TrackOssCertificate
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.OssHelper
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.FileUtils
import com.vallaren.utils.ThreadUtils
import app.config.AppConfig
import log.Logger2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.TimeZone

/**
 * 轨迹处理工具类
 */
@Keep
object LinkRidingTrackUtil {
    val TAG: String = LinkRidingTrackUtil::class.java.simpleName

    /**
     * Only checkUploadRidingTrack, deleteInvalidateLocalRideTrack and deleteLocalRideTrackFile
     * check this flag; every other method runs whatever its value.
     */
    private val SUPPORT = AppConfig.isDomestic

    /**
     * Certificate callback for a track that already has a JSON file on disk at filePath; the file
     * is uploaded as it is, without being read here.
     */
    private class TrackFileOssCallback(
        private val context: Context,
        private val filePath: String,
        private val rideTrackPo: GoTrackPo
    ) : RequestCallback<TrackOssCertificate>() {
        override fun onResult(result: ResultSupport<TrackOssCertificate>) {
            // 上传轨迹到oss
            val certificate = result.getData()
            // Null data returns with no log, and an invalid certificate only logs. In both cases
            // nothing is uploaded, and the row and its files are left as they were.
            if (certificate == null) {
                return
            } else {
                if (!certificate.validate()) {
                    Logger2.warn(TAG, "uploadTrackFileData getOssCertificate invalidate")
                } else {
                    Logger2.info(TAG, "uploadTrackFileData getOssCertificate success")
                    val helper = OssHelper(
                        context,
                        certificate.token.accessKeyId,
                        certificate.token.accessKeySecret,
                        certificate.token.securityToken
                    )
                    // Bucket and object path both come from the certificate; the upload result
                    // reaches FileOssUploadListener as a Boolean.
                    helper.uploadFile(
                        certificate.bucket, certificate.path, filePath,FileOssUploadListener(context, rideTrackPo, certificate)
                    )
                }
            }
        }

        /**
         * Failure is only logged, so the track stays in the database for a later
         * checkUploadRidingTrack pass.
         */
        override fun onFailure(msg: String, status: Int) {
            Logger2.warn(TAG, "uploadTrackFileData getOssCertificate onError")
        }

        private class FileOssUploadListener(
            private val context: Context,
            private val rideTrackPo: GoTrackPo,
            private val certificate: TrackOssCertificate
        ) : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                Logger2.info(TAG, "uploadTrackFileData to oss, result: $t")
                // A false result is logged and dropped. On true, the `!!` at the next line throws
                // if the certificate carries no trackId, so the server report is then skipped.
                if (t) {
                    // 顺利收到oss回调，则认为文件已经上传成功了
                    val trackId = certificate.trackId!!
                    uploadTrackIdToServer(context, rideTrackPo, trackId)
                }
            }
        }
    }

    /**
     * Same flow as TrackFileOssCallback, but it uploads the JSON string it was handed.
     * prepareAndUploadTrack passes its freshly built JSON, so the upload does not depend on
     * whether writing the track file succeeded.
     */
    private class TrackBufferOssCallback(
        private val context: Context,
        private val rideData: String,
        private val rideTrackPo: GoTrackPo
    ) : RequestCallback<TrackOssCertificate>() {
        override fun onResult(result: ResultSupport<TrackOssCertificate>) {
            // 上传轨迹到oss
            val certificate = result.getData()
            if (certificate == null) {
                return
            } else {
                if (!certificate.validate()) {
                    Logger2.warn(TAG, "uploadTrackBufferData getOssCertificate invalidate")
                } else {
                    Logger2.info(TAG, "uploadTrackBufferData getOssCertificate success")
                    val helper = OssHelper(
                        context,
                        certificate.token.accessKeyId,
                        certificate.token.accessKeySecret,
                        certificate.token.securityToken
                    )
                    // Kotlin's toByteArray encodes as UTF-8 by default.
                    val byteData: ByteArray = rideData.toByteArray()
                    helper.uploadData(
                        certificate.bucket,
                        certificate.path,
                        byteData,
                        BufferOssUploadListener(context, rideTrackPo, certificate)
                    )
                }
            }
        }

        override fun onFailure(msg: String, status: Int) {
            Logger2.warn(TAG, "uploadTrackFile getOssCertificate onError")
        }

        private class BufferOssUploadListener(
            private val context: Context,
            private val rideTrackPo: GoTrackPo,
            private val certificate: TrackOssCertificate
        ) : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                Logger2.info(TAG, "uploadTrackBufferData to oss, result: $t")
                // On a true result this mirrors the file listener: trackId must be non-null, then
                // the id is reported to the server.
                if (t) {
                    // 顺利收到oss回调，则认为文件已经上传成功了
                    val trackId = certificate.trackId!!
                    uploadTrackIdToServer(context, rideTrackPo, trackId)
                }
            }
        }
    }

    /**
     * 加载本地骑行轨迹文件
     */
    private fun loadLocalRideTrack(context: Context): List<GoTrackPo> {
        // Returns every track row for every vehicle, with no filter and no explicit order.
        return DbManager.getReadableSession(context)
            .goTrackPoDao.queryBuilder().list()
    }

    /**
     * 加载本地骑行轨迹文件
     *
     * @param sn 车辆sn
     */
    private fun loadLocalRideTrack(context: Context, sn: String): List<GoTrackPo> {
        return DbManager.getReadableSession(context).goTrackPoDao
            .queryBuilder().where(GoTrackPoDao.Properties.Sn.eq(sn)).list()
    }

    /**
     * 保存骑行轨迹，修改/插入
     */
    fun insertOrUpdateLocalRideTrack(context: Context, rideTrackPo: GoTrackPo): Long {
        val trackPoDao = DbManager.getWritableSession(context).goTrackPoDao
        return try {
            // A null id means the row was never stored, so it is inserted; otherwise it is
            // updated.
            if (rideTrackPo.id == null) {
                val id = trackPoDao.insert(rideTrackPo)
                // An id of -1 is not copied back, so the object stays unsaved and a later call
                // tries to insert it again.
                if (id != -1L) {
                    rideTrackPo.id = id
                }
                id
            } else {
                trackPoDao.update(rideTrackPo)
                // The update path returns the existing id. Any exception, such as an update on a
                // row that no longer exists, is recorded and turned into -1.
                rideTrackPo.id!!
            }
        } catch (e: Exception) {
            StatisticReporter.instance.recordException2(e)
            -1
        }
    }

    /**
     * 删除无效的轨迹
     */
    fun deleteInvalidateLocalRideTrack(context: Context, sn: ArrayList<String>) {
        if (!SUPPORT) {
            return
        }
        // Bulk-deletes every row whose sn appears in the list. Unlike delLocalRideTrack, this
        // leaves the track and point files on disk.
        val trackPoDao = DbManager.getReadableSession(context).goTrackPoDao
            .queryBuilder().where(GoTrackPoDao.Properties.Sn.`in`(sn)).buildDelete()
        trackPoDao.executeDeleteWithoutDetachingEntities()
    }

    /**
     * 删除骑行轨迹文件
     */
    fun delLocalRideTrack(context: Context, rideTrackPo: GoTrackPo) {
        // A row that was never stored has no id, so only its files are removed. File deletions
        // ignore their return values.
        if (rideTrackPo.id != null) {
            DbManager.getWritableSession(context)
                .goTrackPoDao.delete(rideTrackPo)
        }
        val trackFilePath = rideTrackPo.trackFilePath
        if (!trackFilePath.isNullOrEmpty()) {
            val trackFile = File(trackFilePath)
            if (trackFile.exists()) {
                trackFile.delete()
            }
        }
        val pointFilePath = rideTrackPo.pointFilePath
        if (!pointFilePath.isNullOrEmpty()) {
            val pointFile = File(pointFilePath)
            if (pointFile.exists()) {
                pointFile.delete()
            }
        }
    }

    /**
     * 检查上传轨迹
     */
    fun checkUploadRidingTrack(context: Context) {
        if (!SUPPORT) {
            return
        }
        Logger2.info(TAG, "checkUploadRidingTrack")
        val linePush =
            LinkRidingDataHandler.instance.rideTrack
        // trackId of the ride currently held by LinkRidingDataHandler. The row matching it is
        // skipped so the live track is neither uploaded nor deleted.
        val trackId = linePush.trackId
        val trackPoList = loadLocalRideTrack(context)
        if (trackPoList.size > 0) {
            Logger2.debug(TAG, "checkUploadRidingTrack, list.size=" + trackPoList.size)
            for (rideTrackFilePo in trackPoList) {
                if (Logger2.isDebug()) {
                    Logger2.debug(
                        TAG, "checkUploadRidingTrack, " + "rideTrackFilePo="
                                + JsonUtils2.toJson(rideTrackFilePo)
                    )
                }
                if (rideTrackFilePo.trackId == trackId) {
                    Logger2.warn(TAG, "checkUploadRidingTrack, 当前")
                    continue
                }
                // Rows still in state 1 are stopped and reported with reason 8. The state check at
                // 248 reads the value after stop(), so which branch such a row takes depends on
                // what stop() sets.
                if (rideTrackFilePo.rideState == 1) {
                    rideTrackFilePo.stop()
                    StatisticReporter.instance.reportRideStop(rideTrackFilePo.sn, 8)
                }
                // Only state-3 rows are uploaded. Every other row is deleted together with both of
                // its files.
                if (rideTrackFilePo.rideState == 3) {
                    uploadTrackFileData(context, rideTrackFilePo)
                } else {
                    delLocalRideTrack(context, rideTrackFilePo)
                }
            }
        } else {
            Logger2.debug(TAG, "checkUploadRidingTrack, list.size=0")
        }
    }

    /**
     * 上传轨迹文件数据（轨迹点直接来自缓存文件）
     */
    private fun uploadTrackFileData(context: Context, rideTrackPo: GoTrackPo) {
        val trackFilePath = rideTrackPo.trackFilePath
        Logger2.info(TAG, "uploadTrackFileData file, filePath: $trackFilePath")
        // A null, empty or missing track file falls back to rebuilding it from the point file,
        // which also uploads it.
        if (trackFilePath == null || trackFilePath.isEmpty() || !File(trackFilePath).exists()) {
            Logger2.warn(TAG, "uploadTrackFileData file， 文件不存在: $trackFilePath")
            // 轨迹文件不存在，则重新生成并上传
            prepareAndUploadTrack(context, rideTrackPo)
            return
        }
        // One certificate is requested per track, keyed by the vehicle sn.
        ServiceApi.getTrackOssCertificate(
            rideTrackPo.sn,
            TrackFileOssCallback(context, trackFilePath, rideTrackPo)
        )
    }

    /**
     * 上传轨迹文件数据（轨迹点直接来自缓存文件） 缓存版本
     */
    private fun uploadTrackBufferData(context: Context, rideTrackPo: GoTrackPo, rideData: String) {
        Logger2.info(TAG, "uploadTrackBufferData")
        ServiceApi.getTrackOssCertificate(
            rideTrackPo.sn,
            TrackBufferOssCallback(context, rideData, rideTrackPo)
        )
    }

    /**
     * 准备并上传轨迹数据（轨迹点来自轨迹点文件）
     */
    fun prepareAndUploadTrack(context: Context, rideTrackPo: GoTrackPo): GoTrackJson {
        Logger2.debug(
            TAG, "prepareAndUploadTrack: "
                    + rideTrackPo.sn + " , " + rideTrackPo.rideState
        )

        // The JSON object is built from the row before stop() runs at 333.
        val rideTrackData = GoTrackJson.create(rideTrackPo)

        // An unreadable point file gives an empty or partial list; the track is still written and
        // uploaded with it.
        val pointList = readTrackPointFromFile(rideTrackPo.pointFilePath)
        //处理没有经纬度的数据
        if (pointList.size > 0) {
            val point0 = pointList[0]
            // Fill-in for leading points without a fix. It triggers only when the first point has
            // lat or lng equal to 0.0. The search looks only at lng, and only at indices 1 to
            // min(size,10)-1.
            if (point0.lat == 0.0 || point0.lng == 0.0) {
                //取第一组有经纬度的数据将这个点之前的所有数据都填上这个经纬度
                var latLngIndex = -1
                val min = pointList.size.coerceAtMost(10)
                for (index in 1 until min) {
                    if (pointList[index].lng != 0.0) {
                        latLngIndex = index
                        break
                    }
                }
                // Example: lng values 0, 0, 0, 120.1 give index 3, and points 0 to 3 all take
                // point 3's lat and lng. If none of indices 1 to 9 qualifies, or the list has one
                // point, the index stays -1 and nothing changes.
                Logger2.debug(TAG, "prepareAndUploadTrack, latLng index=$latLngIndex")
                if (latLngIndex != -1) {
                    //取第latIndex个有经纬度的点
                    val lat = pointList[latLngIndex].lat
                    val lng = pointList[latLngIndex].lng
                    //将集合中前latIndex+1个点的经纬度都修改为lat lng
                    for (index in 0..latLngIndex) {
                        pointList[index].lat = lat
                        pointList[index].lng = lng
                    }
                }
            }
        }
        rideTrackData.points = pointList
        Logger2.debug(TAG, "prepareAndUploadTrack: pointList.size = " + pointList.size)

        // 写轨迹文件
        var isNewTrackFile = false // 是否使用新创建的轨迹文件
        var trackFilePath = rideTrackPo.trackFilePath
        Logger2.debug(TAG, "prepareAndUploadTrack: $trackFilePath")
        // stop() runs on every call before the path is chosen, whether the file already existed or
        // not.
        rideTrackPo.stop()
        if (trackFilePath == null || trackFilePath.isEmpty()) {
            isNewTrackFile = true
            // A new path is made only when none is stored. This flag is the only thing that
            // triggers the database save at 363, so a row that already had a path is not written
            // back here.
            trackFilePath = rideTrackPo.safetyGetTrackFilePath()
        }
        val rideDataString = JsonUtils2.toJson(rideTrackData)
        Logger2.verbose(TAG, "prepareAndUploadTrack: length= " + rideDataString.length)
        if (Logger2.isDebug()) {
            Logger2.verbose(TAG, "prepareAndUploadTrack: $rideDataString")
        }
        // The write is tried twice. If both attempts fail, the method still goes on to the
        // database save and uploads from the in-memory string.
        try {
            val file = FileUtils.writeStringToFile(trackFilePath, rideDataString)
            Logger2.info(TAG, "prepareAndUploadTrack success!" + file.length())
        } catch (e: Exception) {
            Logger2.warn(TAG, "prepareAndUploadTrack fail: $e")
            try {
                val file = FileUtils.writeStringToFile(
                    trackFilePath,
                    rideDataString
                )
                Logger2.info(
                    TAG,
                    "Retry prepareAndUploadTrack success!" + file.length()
                )
            } catch (e2: Exception) {
                Logger2.warn(TAG, "Retry prepareAndUploadTrack fail: $e2")
            }
        }
        // 更新到数据库
        if (isNewTrackFile) {
            // The returned id is ignored; a failed save leaves the row unsaved without any signal
            // here.
            insertOrUpdateLocalRideTrack(context, rideTrackPo)
        }

        // 上传轨迹到oss
        uploadTrackBufferData(context, rideTrackPo, rideDataString)
        // The upload is asynchronous, so the returned object only shows the points after fill-in,
        // not whether the upload succeeded.
        return rideTrackData
    }

    /**
     * 读取轨迹点文件
     */
    private fun readTrackPointFromFile(pointFilePath: String): MutableList<GoPoint> {
        // A LinkedList, so index access is linear. The fill-in step only indexes the first few
        // entries.
        val pointsList: MutableList<GoPoint> = LinkedList()
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(FileReader(pointFilePath))
            var str = bufferedReader.readLine()
            while (str != null) {
                // Any line that GoPoint.parse returns null for is skipped, so a corrupt line drops
                // just that point.
                val point = GoPoint.parse(str)
                if (point != null) {
                    pointsList.add(point)
                }
                str = bufferedReader.readLine()
            }
            // Normal exit. On an exception the finally block closes the reader and the points read
            // up to the failure are returned; a missing file gives an empty list.
            return pointsList
        } catch (e: Exception) {
            Logger2.warn(TAG, "readTrackPointFromFile fail: $e")
        } finally {
            try {
                if (null != bufferedReader) {
                    bufferedReader.close()
                }
            } catch (e: Exception) {
            }
        }
        return pointsList
    }

    /**
     * 保存轨迹点到文件
     */
    fun saveTrackPointToFile(pointFilePath: String, point: GoPoint) {
        var bufferedWriter: BufferedWriter? = null
        try {
            // Opens in append mode and closes on every call, writing one toSaveString line per
            // point, which readTrackPointFromFile later splits by line. Errors are only logged, so
            // a lost point is silent.
            bufferedWriter = BufferedWriter(FileWriter(pointFilePath, true))
            bufferedWriter.write(point.toSaveString())
            bufferedWriter.newLine()
            bufferedWriter.flush()
        } catch (e: Exception) {
            Logger2.warn(TAG, "saveTrackPoint fail: $e")
        } finally {
            try {
                if (null != bufferedWriter) {
                    bufferedWriter.close()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 更新用户隐私收集项（骑行轨迹）
     */
    fun updateUserPrivacyCollect() {
        val map = HashMap<String, Any>()
        // The car_track key is sent with an empty string value under the record_track collection
        // item.
        map["car_track"] = ""
        UserApi.updatePrivacyCollect("record_track", map)
    }

    /**
     * 上传trackId到服务器
     */
    fun uploadTrackIdToServer(context: Context, rideTrackPo: GoTrackPo, trackId: String) {
        // 上传trackId到服务器
        ServiceApi.uploadTrackId(
            rideTrackPo.sn,
            trackId,
            TimeZone.getDefault().id,
            TrackDeleteCallback(context, rideTrackPo)
        )
    }

    /**
     * 删除本地骑行轨迹文件
     *
     * @param sn 车辆sn
     */
    fun deleteLocalRideTrackFile(context: Context, sn: String) {
        // When unsupported, nothing is deleted, not even the rows for this sn.
        if (!SUPPORT) {
            return
        }
        // 清理本地未上传的轨迹文件
        val trackPoList = loadLocalRideTrack(context, sn)
        if (trackPoList.size > 0) {
            // Example: 4 rows are deleted on a ThreadUtils worker and the method returns before
            // they finish; 1 to 3 rows are deleted on the calling thread.
            if (trackPoList.size > 3) {
                ThreadUtils.execute { // 存在多个没有上传的轨迹，遍历删除
                    for (po in trackPoList) {
                        delLocalRideTrack(context, po)
                    }
                }
            } else {
                // 存在多个没有上传的轨迹，遍历删除
                for (po in trackPoList) {
                    delLocalRideTrack(context, po)
                }
            }
        }
    }

    /**
     * 当前车辆最后一条骑行轨迹
     *
     * @param sn 车辆sn
     */
    fun getLastLocalRideTrack(context: Context, sn: String): GoTrackPo? {
        val list = DbManager.getReadableSession(context).goTrackPoDao
            .queryBuilder().where(GoTrackPoDao.Properties.Sn.eq(sn)).list()
        // No sort is applied, so "last" means last in the order the database returned the rows.
        return if (list == null || list.size == 0) {
            null
        } else list[list.size - 1]
    }

    /**
     * 最后一条骑行轨迹
     */
    fun getLastRidingTrack(context: Context): GoTrackPo? {
        // Looks only at rows in state 1, newest id first, limited to one row; list[size-1] is
        // therefore that single row.
        val list = DbManager.getReadableSession(context).goTrackPoDao
            .queryBuilder().where(GoTrackPoDao.Properties.RideState.eq(1))
            .orderDesc(GoTrackPoDao.Properties.Id).limit(1).list()
        return if (list == null || list.size == 0) {
            null
        } else list[list.size - 1]
    }
}
