/*
 * Shows a recorder's video files as a two-column grid of day entries and opens the files of a
 * tapped day. refreshData keeps a copy of the files, builds one album entry per run of same-day
 * files, sorts the entries and hands them to the adapter that initViews creates. The click handler
 * from initListeners matches the stored files against the tapped entry's first ten characters.
 * removeRecorderFiles and selectByDate later trim the stored files and the shown entries.
 */
package com.vallaren.cloud.modules.recorder.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.DrivingRecorderAlbumNormalFragmentBinding
import com.vallaren.cloud.modules.recorder.adapter.DrivingRecorderAlbumAdapter
import com.vallaren.cloud.modules.recorder.bean.DrivingRecorderAlbumBean
import com.vallaren.cloud.modules.recorder.model.DrivingRecorderViewModel
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean.RecorderFile
import com.vallaren.cloud.modules.recorder.view.GridSpacingItemDecoration
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import log.Logger2

/**
 * 行车记录仪相册总汇页
 */
class DrivingRecorderAlbumNormalFragment : BaseMVVMFragment<DrivingRecorderAlbumNormalFragmentBinding, DrivingRecorderViewModel>() {

    companion object {
        const val TAG = "DrivingRecorderAlbumNormalFragment"
    }

    /**
     * Private copy of the last list given to refreshData; the click handler searches it and
     * removeRecorderFiles shrinks it.
     */
    private var recorderFiles = mutableListOf<RecorderFile>()    // 视频数据列表
    /**
     * Holds one entry per day run; refreshData clears and refills it, and selectByDate scans it.
     */
    private val albumBeans: MutableList<DrivingRecorderAlbumBean> = ArrayList()
    /**
     * Stays null until initViews creates it, so every ?. call on it does nothing before then.
     */
    private var adapter: DrivingRecorderAlbumAdapter? = null

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        getBinding().drivingRecorderAlbumNormalRv.run {
            // Two columns, matching the span count given to the spacing decoration, with 10 dp
            // converted to pixels for the screen.
            layoutManager = GridLayoutManager(this@DrivingRecorderAlbumNormalFragment.context, 2)
            addItemDecoration(
                GridSpacingItemDecoration(2, DensityUtil.dp2px(requireContext(), 10f), false)
            )
            this@DrivingRecorderAlbumNormalFragment.adapter = DrivingRecorderAlbumAdapter()
            adapter = this@DrivingRecorderAlbumNormalFragment.adapter
        }
        viewModel.errorMessage.observe(this) { ToastUtils.showToast(it) }
        // In dark mode the root gets the dark background colour; otherwise the layout's own
        // background stays.
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            getBinding().root.setBackgroundColor(DisplayViewUtils.getColorCompat(requireContext(), R.color.color_222222))
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Attached only if initViews has already built the adapter; with a null adapter this call
        // does nothing.
        adapter?.setOnItemClickListener { adapter, view, position ->
            Logger2.info(TAG, "setOnItemClickListener")
            val item = adapter.data[position] as DrivingRecorderAlbumBean
            // 同一天的视频
            val videos = ArrayList<RecorderFile>()
            for (file in recorderFiles) {
                Logger2.info(TAG, "file time ${file.time} item time ${item.date}")
                // A file belongs to the tapped day when its time and the entry's date are both
                // longer than 10 characters and their first 10 characters match; null or short
                // times are never included.
                if (file.time != null && file.time!!.length > 10 && item.date.length > 10
                    && file.time!!.substring(0, 10) == item.date.substring(0, 10)
                ) {
                    videos.add(file)
                }
            }
            // Matched files are passed in recorderFiles order, and the list may be empty.
            ActivityNavigator.openDrivingRecorderFiles(requireActivity(), videos)
        }
    }

    override fun getViewModelClass(): Class<DrivingRecorderViewModel> {
        return DrivingRecorderViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DrivingRecorderAlbumNormalFragmentBinding {
        return DrivingRecorderAlbumNormalFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * 通过抬头日期选择条目
     */
    fun selectByDate(date: String) {
        for (item in albumBeans) {
            // Matches by substring, so the first entry whose date contains the text is removed
            // from the adapter and the loop stops; later matches stay.
            if (item.date.contains(date)) {
                adapter?.remove(item)
                break
            }
        }
    }


    class DateComparator : Comparator<DrivingRecorderAlbumBean> {
        override fun compare(o1: DrivingRecorderAlbumBean?, o2: DrivingRecorderAlbumBean?): Int {
            // Plain string comparison of date; compareValues puts a null date before any non-null
            // one.
            return compareValues(o1?.date, o2?.date)
        }
    }

    fun refreshData(videoFiles: List<RecorderFile>) {
        Logger2.info(TAG, "refreshData ${videoFiles.size}")
        albumBeans.clear()
        recorderFiles.clear()
        // toMutableList makes a new list, so later removals change only this copy and not the
        // caller's list.
        recorderFiles = videoFiles.toMutableList()

        // Day prefix of the last added entry; it stays empty until a time longer than 10
        // characters has been added.
        var video = ""
        videoFiles.forEach {
            val time = it.time
            // The first non-null time is always added, whatever its length; after that a file
            // starts a new entry only if its time is exactly 19 characters and does not contain
            // the current prefix. Only the last day is compared, so 19-character times A1, A2, B1,
            // A3 (A and B being different prefixes) give three entries: A1, B1, A3.
            if (time != null && (video.isEmpty() || !time.contains(video) && time.length == 19)) {
                // 添加视频日期条目
                albumBeans.add(DrivingRecorderAlbumBean(time, "", ""))
                if (time.length > 10) {  // 取出日期
                    video = time.substring(0, 10)
                    Logger2.info(TAG, "it $time video $video")
                }
            }
        }
        // Skipped for zero or one entry, where sorting cannot change the order.
        if (albumBeans.size > 1) {
            albumBeans.sortWith(DateComparator())   // 排序
        }
        // If this runs before initViews, the adapter is null, so the entries are built but nothing
        // is shown.
        adapter?.setList(albumBeans)
    }

    fun removeRecorderFiles(videos: ArrayList<RecorderFile>) {
        // Removes files equal to any in videos, so later taps no longer open them; the day entries
        // are left as they are.
        recorderFiles.removeAll(videos)
    }

}
