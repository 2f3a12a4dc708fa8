/*
 * Keeps locally recorded rides as LocalRideTrackPo rows in a greenDAO database, each with a point
 * file and a JSON track file, and sends finished tracks to the server. During a ride,
 * saveTrackPointToFile appends one text line per point. After the ride,
 * handleLocalRideTrackAfterStopped either deletes the row and its files, or runs
 * cacheAndUploadLocalRideTrackToFile on a background thread. That method reads the points back,
 * fills in leading zero elevation and coordinates, writes the JSON file, saves a new row and
 * uploads the JSON text. Later, checkUploadLocalRideTrackFile re-sends rows in state 3 from their
 * file. createLocalRideTrackBean and createCurvePoint turn a track JSON into a display bean with a
 * sampled speed curve.
 */
package com.vallaren.cloud.modules.ride.util

import android.content.Context
import androidx.annotation.Keep
import app.config.AppConfig
import com.vallaren.cloud.bean.CarPoint
import com.vallaren.cloud.bean.TrackPointOfCurveBean
import com.vallaren.cloud.db.DbManager
import com.vallaren.cloud.db.greendao.LocalRideTrackPoDao
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.ride.bean.LocalRidePoint
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackBean
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackFileJson
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.FileUtils
import com.vallaren.utils.ThreadUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Collections
import java.util.LinkedList
import kotlin.math.min
import log.Logger2

/**
 * 本地骑行轨迹 的处理
 */
@Keep
object LocalRideTrackUtil {

    private const val TAG = "LocalRideTrackUtil"

    /**
     * Read once when the object is initialised; the delete, check-upload and after-stop entry
     * points return immediately while it is false.
     */
    private val SUPPORT = AppConfig.isOverseas

    fun getLastLocalRidingTrack(context: Context): LocalRideTrackPo? {
        val dao = DbManager.getReadableSession(context).localRideTrackPoDao.queryBuilder()
        val property = LocalRideTrackPoDao.Properties.RideState
        // Only rows in state 1 or 2 qualify, and limit(1) leaves at most one element, so list[size
        // - 1] is that single row.
        val list = dao.whereOr(property.eq(2), property.eq(1))
            .orderDesc(LocalRideTrackPoDao.Properties.Id).limit(1).list()
        // The result is the newest matching row by id, or null when no row matches.
        return if (list == null || list.size == 0) null else list[list.size - 1]
    }

    /**
     * No ordering is applied, so the last element is just whatever greenDAO returns last for this
     * sn; the result is null when no row has it.
     */
    fun getLastLocalRideTrack(context: Context, sn: String): LocalRideTrackPo? {
        val dao = DbManager.getReadableSession(context).localRideTrackPoDao.queryBuilder()
        val list = dao.where(LocalRideTrackPoDao.Properties.Sn.eq(sn)).list()
        return if (list == null || list.size == 0) null else list[list.size - 1]
    }

    /**
     * Removes every row for sn together with its track and point files. With more than three rows
     * the work goes to ThreadUtils.execute and may still be running after return; three or fewer
     * are deleted on the caller's thread.
     */
    fun deleteLocalRideTrackFile(context: Context, sn: String) {
        if(!SUPPORT){
            return
        }
        val list = loadLocalRideTrack(context, sn)
        if (list.isNotEmpty()) {
            if (list.size > 3) {
                ThreadUtils.execute {
                    for (rideTrackFilePo in list) {
                        delLocalRideTrack(context, rideTrackFilePo)
                    }
                }
            } else {
                for (rideTrackFilePo in list) {
                    delLocalRideTrack(context, rideTrackFilePo)
                }
            }
        }
    }

    fun deleteInvalidateLocalRideTrack(context: Context, sn: ArrayList<String>) {
        if(!SUPPORT){
            return
        }
        // Grows the caller's list by one fixed entry, so the caller sees the change and the NOT IN
        // set has at least one value even when sn arrives empty.
        sn.add("NNNNNNNNNNNNNNNN")
        // Deletes every row whose sn is not in the list, as a single statement; only database rows
        // go, and the track and point files of those rows stay on disk.
        DbManager.getReadableSession(context)
                .localRideTrackPoDao
                .queryBuilder()
                .where(LocalRideTrackPoDao.Properties.Sn.notIn(sn))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Scans all rows but uploads only those with rideState 3; each upload starts in turn on the
     * calling thread, and a row whose file is missing is rebuilt synchronously inside
     * uploadLocalRideTrack.
     */
    fun checkUploadLocalRideTrackFile(context: Context) {
        if(!SUPPORT){
            return
        }
        Logger2.info(TAG, "checkUploadLocalRideTrackFile")
        val list = loadLocalRideTrack(context)
        if (list.isNotEmpty()) {
            Logger2.debug(TAG, "checkUploadLocalRideTrackFile, list.size=" + list.size)
            for (rideTrackPo in list) {
                if (Logger2.isDebug()) {
                    Logger2.debug(TAG, "checkUploadLocalRideTrackFile, rideTrackFilePo=" + JsonUtils2.toJson(rideTrackPo))
                }
                if (rideTrackPo.rideState == 3) {
                    uploadLocalRideTrack(context, rideTrackPo)
                }
            }
        } else {
            Logger2.debug(TAG, "checkUploadLocalRideTrackFile, list.size=0")
        }
    }

    /**
     * 直接缓存骑行轨迹到本地文件并上传服务器
     */
    fun cacheAndUploadLocalRideTrackToFile(context: Context, rideTrackPo: LocalRideTrackPo): LocalRideTrackFileJson {
        // Works in a fixed order: build the JSON from the row, attach the repaired points, stop
        // the row, pick the file path, write, save the row if it is new, then upload the JSON
        // text.
        Logger2.debug(TAG, "cacheAndUploadLocalRideTrackToFile: " + rideTrackPo.sn + " , " + rideTrackPo.rideState)
        val trackFileJson = LocalRideTrackFileJson.create(rideTrackPo)

        //轨迹点
        val pointFilePath = rideTrackPo.pointFilePath
        // Read failures are caught inside the reader, so a missing point file yields an empty list
        // rather than null and the repair steps below are skipped.
        val local_point_list = readTrackPointFromFile(pointFilePath)
        val point_list = local_point_list
        if (!point_list.isNullOrEmpty()) {
            //海拔数据补齐
            if (point_list[0].elevation == 0f) {
                val size = min(point_list.size, 10)
                var find = false
                var elevationIndex = -1
                for (i in 1 until size) {
                    if (point_list[i].elevation != 0f) {
                        elevationIndex = i
                        find = true
                        break
                    }
                }
                Logger2.debug(TAG, "cacheAndUploadLocalRideTrackToFile, elevation index=$elevationIndex")
                if (find) {
                    val elevation = point_list[elevationIndex].elevation
                    for (i in 0..elevationIndex) {
                        point_list[i].elevation = elevation
                    }
                }
            }

            //经纬度数据补齐
            if (point_list[0].latitude == 0.0 || point_list[0].longitude == 0.0) {
                val size = min(point_list.size, 10)
                var find = false
                var latLngIndex = -1
                for (i in 1 until size) {
                    if (point_list[i].longitude != 0.0) {
                        latLngIndex = i
                        find = true
                        break
                    }
                }
                Logger2.debug(TAG, "cacheAndUploadLocalRideTrackToFile, latLng index=$latLngIndex")
                if (find) {
                    val lat = point_list[latLngIndex].latitude
                    val lng = point_list[latLngIndex].longitude
                    for (i in 0..latLngIndex) {
                        point_list[i].latitude = lat
                        point_list[i].longitude = lng
                    }
                }
            }
        }
        trackFileJson.points = point_list
        Logger2.debug(TAG, "cacheAndUploadLocalRideTrackToFile: pointList.size = " + point_list.size)


        //轨迹文件
        var trackFilePath = rideTrackPo.trackFilePath
        Logger2.debug(TAG, "cacheAndUploadLocalRideTrackToFile: $trackFilePath")

        // stop() runs before the path is chosen and before insertOrUpdateLocalRideTrack, so the
        // row saved below reflects whatever stop() changes.
        rideTrackPo.stop()

        // A row that already has a track path has its file overwritten and is not saved again.
        // Otherwise safetyGetTrackFilePath supplies the path, and the row is inserted or updated
        // after the write.
        var isCovered =false
        if (!trackFilePath.isNullOrEmpty()) {
            isCovered=true
        } else {
            trackFilePath = rideTrackPo.safetyGetTrackFilePath()
        }

        val jsonData = JsonUtils2.toJson(trackFileJson)
        Logger2.verbose(TAG, "cacheAndUploadLocalRideTrackToFile: length= " + jsonData.length)
        if (Logger2.isDebug()) {
            Logger2.verbose(TAG, "cacheAndUploadLocalRideTrackToFile: $jsonData")
        }

        //写入文件
        try {
            // The write is tried twice. A second failure is only logged, and the method still goes
            // on to save the row and upload.
            val oFile = FileUtils.writeToFile(trackFilePath, jsonData)
            Logger2.info(TAG, "cacheAndUploadLocalRideTrackToFile success!" + oFile.length())
        } catch (e: Exception) {
            Logger2.error(TAG, "cacheAndUploadLocalRideTrackToFile fail: $e")
            //Retry
            try {
                val oFile = FileUtils.writeToFile(trackFilePath, jsonData)
                Logger2.info(TAG, "Retry cacheAndUploadLocalRideTrackToFile success!" + oFile.length())
            } catch (e: Exception) {
                Logger2.error(TAG, "Retry cacheAndUploadLocalRideTrackToFile fail: $e")
            }

        }

        if (!isCovered) {
            insertOrUpdateLocalRideTrack(context, rideTrackPo)
        }
        // The upload sends the in-memory JSON string, not the file, so it happens even when both
        // writes failed.
        uploadLocalRideTrackBufferData(context, rideTrackPo, jsonData)
        return trackFileJson
    }

    /**
     * 从本地缓存文件上传至服务器
     */
    private fun uploadLocalRideTrack(context: Context, rideTrackPo: LocalRideTrackPo) {
        // If the row has no track path or the file is gone, the whole cache-and-upload path runs
        // instead. That path uploads the JSON text and never calls back here, so the two cannot
        // loop. Otherwise the existing file is sent with a callback holding the row and the
        // context.
        val trackFilePath = rideTrackPo.trackFilePath
        Logger2.info(TAG, "uploadLocalRideTrack file, filePath: " + trackFilePath)
        if (trackFilePath.isNullOrEmpty() || !File(trackFilePath).exists()) {
            Logger2.error(TAG, "uploadLocalRideTrack file， 文件不存在: $trackFilePath")
            //重新缓存到本地，并上传
            cacheAndUploadLocalRideTrackToFile(context, rideTrackPo)
            return
        }
        val file = File(trackFilePath)
        ServiceApi.uploadLocalRideTrackFile(rideTrackPo.sn, file, UploadRideTrackFileCallback(rideTrackPo, context))
    }

    /**
     * 从内存数据上传至服务器
     */
    private fun uploadLocalRideTrackBufferData(context: Context, rideTrackPo: LocalRideTrackPo, rideData: String) {
        Logger2.info(TAG, "uploadLocalRideTrackBufferData")
        ServiceApi.uploadLocalRideTrackData(rideTrackPo.sn, rideData, UploadRideTrackBufferCallback(context, rideTrackPo))
    }

    /**
     * Copies the summary fields across and scales start_time and stop_time by 1000, so 1500
     * becomes 1500000.
     */
    fun createLocalRideTrackBean(trackJsonPo: LocalRideTrackFileJson): LocalRideTrackBean {
        val trackBean = LocalRideTrackBean()

        trackBean.sn = trackJsonPo.sn
        trackBean.left_angle_max = trackJsonPo.left_angle_max
        trackBean.right_angle_max = trackJsonPo.right_angle_max
        trackBean.v_max = trackJsonPo.v_max
        trackBean.v_ave = trackJsonPo.v_ave
        trackBean.max_slope = trackJsonPo.max_slope
        trackBean.duration = trackJsonPo.duration
        trackBean.start_time = trackJsonPo.start_time * 1000
        trackBean.stop_time = trackJsonPo.stop_time * 1000
        trackBean.mileage = trackJsonPo.mileage
        trackBean.rising_distance = trackJsonPo.rising_distance
        trackBean.decline_distance = trackJsonPo.decline_distance
        trackBean.color_mode = trackJsonPo.color_mode

        val list = trackJsonPo.points
        trackBean.points = list
        // A null or empty point list returns the bean without a start point, last point or curve.
        if (list == null || list.size <= 0) {
            return trackBean
        }

        trackBean.startPoint = CarPoint()
        trackBean.startPoint.lat = list[0].latitude
        trackBean.startPoint.lng = list[0].longitude
        // lastPoint is set only when there are at least two points, so a single-point track has a
        // start point alone.
        if (list.size > 1) {
            trackBean.lastPoint = CarPoint()
            trackBean.lastPoint.lat = list[list.size - 1].latitude
            trackBean.lastPoint.lng = list[list.size - 1].longitude
        }

        trackBean.curve = createCurvePoint(list)
        return trackBean
    }

    /**
     * Under 24 points, every point goes in, in order. From 24 up, the list is split into eight
     * runs of count / 8 points, and the count % 8 points at the end are never read. Each run adds
     * exactly three entries: two fixed samples and its fastest point, so the result has 24
     * entries, possibly with duplicates. Runs longer than 20 points are scanned with stride size /
     * 20. For example, 1000 points give runs of 125 and a stride of 6, sampled at offsets 30 and
     * 90. Each entry's index is its position in pointList.
     */
    fun createCurvePoint(pointList: List<LocalRidePoint>): List<TrackPointOfCurveBean> {
        val menuLists = ArrayList<TrackPointOfCurveBean>(10)
        val count = pointList.size
        if (count >= 24) {
            val size = count / 8
            val sizeOneTenth = if (size > 20) size / 20 else 1
            //分成8等分，每份取采样点及速度最大的点
            for (i in 0..7) {
                // maxV starts at -100, so any speed above that replaces it. If no point in the run
                // beats it, the entry keeps speed -100, elevation 0 and index 0.
                var maxV = -100f
                var maxElevation = 0f
                var maxJ = 0
                for (j in 0 until size step sizeOneTenth) {
                    val pointIndex = i * size + j
                    val item = pointList[pointIndex]
                    val v = item.v
                    if (maxV < v) {
                        maxJ = pointIndex
                        maxV = v
                        maxElevation = item.elevation
                    }
                    if (size > 20) {
                        if (j == 5 * sizeOneTenth) {
                            menuLists.add(createCurvePoint(v, item.elevation, pointIndex))
                        } else if (j == 15 * sizeOneTenth) {
                            menuLists.add(createCurvePoint(v, item.elevation, pointIndex))
                        }
                    } else if (size > 10) {
                        if (j == 3 * sizeOneTenth) {
                            menuLists.add(createCurvePoint(v, item.elevation, pointIndex))
                        } else if (j == 7 * sizeOneTenth) {
                            menuLists.add(createCurvePoint(v, item.elevation, pointIndex))
                        }
                    } else {
                        if (j == 0) {
                            menuLists.add(createCurvePoint(v, item.elevation, pointIndex))
                        } else if (j == size - sizeOneTenth) {
                            menuLists.add(createCurvePoint(v, item.elevation, pointIndex))
                        }
                    }
                }
                // After all eight runs, the entries are sorted by speed ascending, so list order
                // no longer follows the ride; the index field is the only link back to a point's
                // position.
                menuLists.add(createCurvePoint(maxV, maxElevation, maxJ))
            }
            //按速度排序
            Collections.sort(menuLists) { o1, o2 -> o1.v.compareTo(o2.v) }
        } else {
            //少于 24 个点，全部取用
            for (i in 0 until count) {
                val point = pointList[i]
                menuLists.add(createCurvePoint(point.v, point.elevation, i))
            }
        }
        return menuLists
    }


    private fun createCurvePoint(v: Float, elevation: Float, index: Int): TrackPointOfCurveBean {
        val item = TrackPointOfCurveBean()
        item.v = v
        item.elevation = elevation
        item.index = index
        return item
    }

    /**
     * A row without an id is inserted, and the id returned by greenDAO is stored on it unless it
     * is -1; that value is returned either way. A row with an id is updated, and its existing id
     * is returned.
     */
    fun insertOrUpdateLocalRideTrack(context: Context, rideTrackPo: LocalRideTrackPo): Long {
        val dao = DbManager.getWritableSession(context).localRideTrackPoDao
        if (rideTrackPo.id == null) {
            val id = dao.insert(rideTrackPo)
            if (id != -1L) {
                rideTrackPo.id = id
            }
            return id
        } else {
            dao.update(rideTrackPo)
            return rideTrackPo.id!!
        }
    }

    private fun loadLocalRideTrack(context: Context): List<LocalRideTrackPo> {
        val dao = DbManager.getReadableSession(context).localRideTrackPoDao.queryBuilder()
        return dao.list()
    }

    private fun loadLocalRideTrack(context: Context, sn: String): List<LocalRideTrackPo> {
        val dao = DbManager.getReadableSession(context).localRideTrackPoDao.queryBuilder()
        return dao.where(LocalRideTrackPoDao.Properties.Sn.eq(sn)).list()
    }

    /**
     * The database row is deleted only when the row has an id, but both files are deleted whenever
     * their paths are set and the files exist. The results of File.delete are ignored.
     */
    fun delLocalRideTrack(context: Context, rideTrackPo: LocalRideTrackPo) {
        if (rideTrackPo.id != null) {
            DbManager.getWritableSession(context)
                    .localRideTrackPoDao
                    .delete(rideTrackPo)
        }
        val trackFilePath = rideTrackPo.trackFilePath
        if (!trackFilePath.isNullOrEmpty()) {
            val file = File(trackFilePath)
            if (file.exists()) {
                file.delete()
            }
        }
        val pointFilePath = rideTrackPo.pointFilePath
        if (!pointFilePath.isNullOrEmpty()) {
            val file = File(pointFilePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 保存轨迹点到文件，每个点一行
     */
    fun saveTrackPointToFile(pointFilePath: String, point: LocalRidePoint) {
        // Opens the file in append mode on every call and writes point.toString() plus a newline,
        // the line format that readTrackPointFromFile parses back. On an error the point is logged
        // and lost.
        var writer: BufferedWriter? = null
        try {
            writer = BufferedWriter(FileWriter(pointFilePath, true))
            writer.write(point.toString())
            writer.newLine()
            writer.flush()
        } catch (e: Exception) {
            Logger2.error(TAG, "saveTrackPoint fail: $e")
        } finally {
            try {
                writer?.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 从文件加载骑行轨迹点
     */
    private fun readTrackPointFromFile(pointFilePath: String): List<LocalRidePoint> {
        // Reads one point per line and skips lines that LocalRidePoint.parse rejects with null. An
        // exception stops the reading, but points read up to then are still returned.
        val list = LinkedList<LocalRidePoint>()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(pointFilePath))
            var str: String? = reader.readLine()
            while (str != null) {
                if (Logger2.isDebug()) {
                    Logger2.trace(TAG, "readTrackPointFromFile: $str")
                }
                val point = LocalRidePoint.parse(str)
                if (point != null) {
                    list.add(point)
                }
                str = reader.readLine()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "readTrackPointFromFile fail: $e")
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        return list
    }

    /**
     * 结束骑行后处理
     */
    fun handleLocalRideTrackAfterStopped(context: Context, isValidTrack: Boolean, localRideTrackPo: LocalRideTrackPo?) {
        // A valid track is cached and uploaded on a background thread, so this returns before the
        // upload starts. An invalid track has its row and files deleted on the caller's thread.
        if(!SUPPORT){
            return
        }
        if (localRideTrackPo == null) {
            Logger2.error(TAG, "handleLocalRideTrackAfterStopped ,localRideTrackPo is null!")
            return
        }
        if (isValidTrack) {
            Logger2.debug(TAG, "上传")
            //缓存并上传轨迹
            ThreadUtils.execute {
                cacheAndUploadLocalRideTrackToFile(context, localRideTrackPo)
            }
        } else {
            delLocalRideTrack(context, localRideTrackPo)
            Logger2.error(TAG, "无效轨迹，删除")
        }

    }

}
