/*
 * Binds album entries to the album item layout, writing each entry's date as month-day when it
 * contains the current year and as year-month-day otherwise.
 */
package com.vallaren.cloud.modules.recorder.adapter

import app.config.ThemeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.recorder.bean.DrivingRecorderAlbumBean
import com.vallaren.cloud.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import log.Logger2

class DrivingRecorderAlbumAdapter : BaseQuickAdapter<DrivingRecorderAlbumBean, BaseViewHolder>(R.layout.driving_recorder_album_item) {
    private val TAG = "DrivingRecorderAlbumAdapter"

    /**
     * 将时间戳转为时间字符串
     *
     *
     * 格式为用户自定义
     *
     * @param dateDate 毫秒级别时间戳
     * @param format       时间格式
     * @return 时间字符串
     */
    private fun formatDate(dateDate: Long, format: String): String {
        // The value is read as epoch milliseconds and formatted in the device's default time zone.
        val date = Date(dateDate)

        // A fixed English locale keeps the output from depending on the device locale.
        val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        return dateFormat.format(date)
    }

    override fun convert(holder: BaseViewHolder, item: DrivingRecorderAlbumBean) {
        var date = item.date
        // Dates of ten characters or fewer are skipped, so neither the date text nor the dark-mode
        // image is set for them.
        if (date.length > 10) {
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]   // 获得年份
            Logger2.log(TAG, "origin time $date， currentYear $year, is current year ${date.contains(year.toString())}")
            // The year test only looks for the four year digits anywhere in the text, and both
            // branches parse the date with the yyyy/MM/dd pattern.
            date = if (date.contains(year.toString())) {
                formatDate(DateUtils.parseToMillis(date, "yyyy/MM/dd"), "MM-dd")
            } else {
                formatDate(DateUtils.parseToMillis(date, "yyyy/MM/dd"), "yyyy-MM-dd")
            }
            holder.setText(R.id.driving_recorder_album_date, date)
            if (ThemeManager.getInstance().isDarkMode()) {
                holder.setImageResource(R.id.driving_recorder_album_img, R.mipmap.driving_recorder_default_primary_dark)
            }
        }
    }
}
