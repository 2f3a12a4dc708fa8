/*
 * Shows event-log video files as a two-column grid of day entries and opens the files of a tapped
 * day. refreshData copies the given files, adds one entry for each run of files sharing a day
 * prefix and passes the entries unsorted to the adapter built in initViews. initListeners attaches
 * the tap handler, which collects the stored files that share the tapped entry's first ten
 * characters. removeRecorderFiles and selectByDate later trim the stored files and the shown
 * entries.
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
import com.vallaren.cloud.databinding.DrivingRecorderAlbumWarnFragmentBinding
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
 * 事件日志相册
 */
class DrivingRecorderAlbumWarnFragment : BaseMVVMFragment<DrivingRecorderAlbumWarnFragmentBinding, DrivingRecorderViewModel>() {

    companion object {
        const val TAG = "DrivingRecorderAlbumWarnFragment"
    }

    /**
     * Private copy of the last list given to refreshData; the tap handler reads it and
     * removeRecorderFiles shrinks it.
     */
    private var recorderFiles = mutableListOf<RecorderFile>()    // 视频数据列表
    /**
     * Holds one entry per day run; refreshData clears and refills it, and selectByDate scans it.
     */
    private val albumBeans: MutableList<DrivingRecorderAlbumBean> = ArrayList()
    /**
     * Public, and null until initViews creates it, so every ?. call on it does nothing before
     * then.
     */
    var adapter: DrivingRecorderAlbumAdapter? = null

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        getBinding().drivingRecorderAlbumWarnRv.run {
            // Two columns, matching the span count given to the spacing decoration, with 10 dp
            // converted to pixels.
            layoutManager = GridLayoutManager(this@DrivingRecorderAlbumWarnFragment.context, 2)
            addItemDecoration(
                GridSpacingItemDecoration(2, DensityUtil.dp2px(requireContext(), 10f), false)
            )
            this@DrivingRecorderAlbumWarnFragment.adapter = DrivingRecorderAlbumAdapter()
            adapter = this@DrivingRecorderAlbumWarnFragment.adapter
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
        // Attached only if initViews has already created the adapter; otherwise nothing is
        // attached.
        adapter?.setOnItemClickListener { adapter, view, position ->
            Logger2.info(DrivingRecorderAlbumNormalFragment.TAG, "setOnItemClickListener")
            val item = adapter.data[position] as DrivingRecorderAlbumBean
            // 同一天的视频
            val videos = ArrayList<RecorderFile>()
            for (file in recorderFiles) {
                Logger2.info(
                    DrivingRecorderAlbumNormalFragment.TAG,
                    "file time ${file.time} item time ${item.date}"
                )
                // A file matches when its time and the entry's date are both longer than 10
                // characters and share their first 10 characters; null or short times never match.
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

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DrivingRecorderAlbumWarnFragmentBinding {
        return DrivingRecorderAlbumWarnFragmentBinding.inflate(inflater)
    }

    fun removeRecorderFiles(videos: ArrayList<RecorderFile>) {
        // Removes files equal to any in videos from the stored copy, so later taps skip them; the
        // shown entries are not rebuilt.
        recorderFiles.removeAll(videos)
    }

    fun selectByDate(date: String) {
        for (item in albumBeans) {
            // Matches by substring on time; the first matching entry is removed from the adapter
            // and the loop stops.
            if (item.time.contains(date)) {
                adapter?.remove(item)
                break
            }
        }
    }

    fun refreshData(videos: List<RecorderFile>) {
        Logger2.info(TAG, "refreshData ${videos.size}")
        albumBeans.clear()
        recorderFiles.clear()
        // toMutableList makes a new list, so removals never reach the caller's list.
        recorderFiles = videos.toMutableList()

        // Day prefix of the last added entry; empty until a time longer than 10 characters is
        // added.
        var video = ""
        videos.forEach {
            val time = it.time
            // A non-null time is added when no prefix is known yet or the time does not contain
            // the prefix, with no length check. A time of 10 or fewer characters is added but
            // leaves the prefix as it was. For times A1, A2, B1, A3, the entries are A1, B1, A3.
            if (time != null && (video.isEmpty() || !time.contains(video))) {
                // 添加视频日期条目
                albumBeans.add(DrivingRecorderAlbumBean(time, "", ""))
                if (time.length > 10) {  // 取出日期
                    video = time.substring(0, 10)
                    Logger2.info(TAG, "it $time video $video")
                }
            }
        }
        // Entries keep input order because no sort is applied; with a null adapter nothing is
        // shown.
        adapter?.setList(albumBeans)
    }
}
