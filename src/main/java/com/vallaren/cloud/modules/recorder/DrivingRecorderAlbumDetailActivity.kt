/*
 * Shows one group of driving-recorder files, passed in the launching intent, as a two-column grid
 * headed by the group's date, and lets the user select files for deletion or download. The
 * title-bar edit icon switches the adapter into edit mode, and the first selection reveals a
 * bottom option bar. Download builds device URLs and local files for the selection, queues them in
 * DownManagerUtil and counts completions into an "n/m" loading dialog, which closes itself once
 * every file has finished. EventBus network events close the screen when the network or the
 * recorder link is lost.
 */
package com.vallaren.cloud.modules.recorder

import com.vallaren.cloud.modules.recorder.util.DeviceConfig
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.event.AvailabilityFlag
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.databinding.DrivingRecorderAlbumDetailActivityBinding
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.recorder.adapter.DrivingRecorderAlbumDetailAdapter
import com.vallaren.cloud.modules.recorder.model.DrivingRecorderViewModel
import com.vallaren.cloud.modules.recorder.util.DownManagerUtil
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import com.vallaren.cloud.modules.recorder.view.GridSpacingItemDecoration
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ThreadUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DrivingRecorderAlbumDetailActivity : BaseMVVMActivity<DrivingRecorderAlbumDetailActivityBinding, DrivingRecorderViewModel>() {

    /**
     * Replaced on each download run, and kept so onDestroy can unregister its completion receiver
     * and the finish step can clear its download ids.
     */
    private var downManager: DownManagerUtil? = null
    /**
     * Together with totalCount this forms the "completed/total" text in the progress dialog; both
     * are reset whenever a download run starts.
     */
    private var completedCount = 0
    private var totalCount = 0

    /**
     * Filled once in initValue from the intent; refresh hands the adapter a copy, so removals in
     * the adapter do not change this list.
     */
    internal val recorderFiles = ArrayList<DrivingRecorderCommandResultBean.RecorderFile>()
    internal var albumAdapter: DrivingRecorderAlbumDetailAdapter? = null

    /**
     * Built on first use and then reused; it differs from downloadDialog only in its message, and
     * a new button listener is set each time before it is shown.
     */
    internal val delDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftButtonText(getString(R.string.BT_02))
            setRightButtonText(getString(R.string.BT_01))
            setLeftButtonTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderAlbumDetailActivity, R.color.l_black))
            setRightButtonTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderAlbumDetailActivity, R.color.color_orange_red))
            setMessage(getString(R.string.Text_1625_L))
        }
    }

    internal val downloadDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(getString(R.string.B_151_C_12))
            setLeftButtonText(getString(R.string.BT_02))
            setRightButtonText(getString(R.string.BT_01))
            setLeftButtonTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderAlbumDetailActivity, R.color.l_black))
            setRightButtonTextColor(DisplayViewUtils.getColorCompat(this@DrivingRecorderAlbumDetailActivity, R.color.color_orange_red))
            setMessage(getString(R.string.Text_1626_L))
        }
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

        // A missing extra or one that is not an ArrayList gives null, so nothing is added;
        // elements of any other type are skipped.
        val serializables = intent.getSerializableExtra("date") as? ArrayList<*>?

        serializables?.forEach {
            if (it is DrivingRecorderCommandResultBean.RecorderFile) {
                recorderFiles.add(it)
            }
        }

        if (recorderFiles.isNotEmpty()) {
            // Only the first file's time is used for the header, on the assumption that the whole
            // group shares one day.
            val dateStr = recorderFiles[0].time
            val date = if (dateStr != null) {
                // A time longer than 10 characters keeps only its first 11; for example a
                // 19-character time keeps the date part plus the one character after it.
                val dateStr = if (dateStr.length > 10) {
                    dateStr.substring(0, 11)
                } else dateStr
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                Logger2.log(TAG, "origin time $dateStr， currentYear $currentYear, is current year ${dateStr.contains(currentYear.toString())}")
                // The header shows "MM-dd" when the time contains the current year as text,
                // and "yyyy-MM-dd" otherwise. Either way the time is parsed with the "yyyy/MM/dd"
                // pattern.
                if (dateStr.contains(currentYear.toString())) {
                    formatDate(DateUtils.parseToMillis(dateStr, "yyyy/MM/dd"), pattern = "MM-dd")
                } else {
                    formatDate(DateUtils.parseToMillis(dateStr, "yyyy/MM/dd"), pattern = "yyyy-MM-dd")
                }
            } else {
                ""
            }
            // An empty formatted date happens only when the first file has no time, and then the
            // raw time value is assigned instead.
            binding.drivingRecorderAlbumDetailDate.text = if (date.isEmpty()) recorderFiles[0].time else date
        }

        // Whichever value arrives, the screen leaves edit mode first and then shows one of two
        // toasts chosen by that value.
        viewModel.cyclicEnabled.observe(this) {
            setEditMode(false)
            ToastUtils.showToast(
                if (it) {
                    getString(R.string.Text_1630_L)
                } else {
                    getString(R.string.E1_2_Text_03)
                }
            )
        }

        // Errors are observed but deliberately produce no visible reaction here.
        viewModel.errorMessage.observe(this) { }

    }

    override fun initViews() {
        super.initViews()

        binding.drivingRecorderAlbumDetailRv.run {
            // Two columns with 10 dp spacing between items; the final false argument goes to
            // GridSpacingItemDecoration unchanged.
            layoutManager = GridLayoutManager(this@DrivingRecorderAlbumDetailActivity, 2)
            addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dp2px(this@DrivingRecorderAlbumDetailActivity, 10F), false))
            albumAdapter = DrivingRecorderAlbumDetailAdapter()
            adapter = albumAdapter
        }

        albumAdapter?.setSelectListener(object : DrivingRecorderAlbumDetailAdapter.SelectListener {
            override fun onSelectChanged(isSelect: Boolean) {
                // The visibility check makes only the first selection show the bar and add the 100
                // dp bottom margin, so the last grid row stays clear of the bar.
                if (isSelect) {
                    if (binding.drivingRecorderVideoOptionLayout.root.visibility == View.GONE) {
                        binding.drivingRecorderVideoOptionLayout.root.visibility = View.VISIBLE
                        val rvLp = binding.drivingRecorderAlbumDetailRv.layoutParams as ConstraintLayout.LayoutParams
                        rvLp.setMargins(0, 0, 0, DensityUtil.dp2px(this@DrivingRecorderAlbumDetailActivity, 100F))
                    }
                } else {
                    // When no file remains selected, the bar is hidden and the margin drops back
                    // to zero, matching setEditMode(false).
                    binding.drivingRecorderVideoOptionLayout.root.visibility = View.GONE
                    val rvLp = binding.drivingRecorderAlbumDetailRv.layoutParams as ConstraintLayout.LayoutParams
                    rvLp.setMargins(0, 0, 0, DensityUtil.dp2px(this@DrivingRecorderAlbumDetailActivity, 0F))
                }
            }
        })

        setTitleBarText(getString(R.string.BT_02))
        setTitleBarRightIcon(R.mipmap.edit_white)
        // The screen always opens outside edit mode, with the edit icon showing and the option bar
        // hidden.
        setEditMode(false)

        // Only dark mode overrides colours; in light mode the layout's own colours stay.
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
            val white80 = DisplayViewUtils.getColorCompat(this, R.color.white_80)
            binding.drivingRecorderAlbumDetailDate.setTextColor(white80)
            binding.drivingRecorderVideoOptionLayout.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_292929))
            binding.drivingRecorderVideoOptionLayout.albumDownloadBtn.setTextColor(white80)
            binding.drivingRecorderVideoOptionLayout.albumDeleteBtn.setTextColor(white80)
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // Only request code 1 starts the download; any other granted request is passed to the base
        // class only.
        if (reqCode == 1) {
            downloadFile()
        }
    }

    /**
     * In edit mode the right-hand title text is shown and the edit icon hidden, and the reverse
     * outside it; leaving edit mode also hides the option bar and clears its margin.
     */
    internal fun setEditMode(isEdit: Boolean) {
        setTitleBarRightVisibility(if (isEdit) View.VISIBLE else View.GONE)
        setTitleBarRightIconVisibility(if (isEdit) View.GONE else View.VISIBLE)
        albumAdapter?.updateEditMode(isEdit)

        if (!isEdit) {
            binding.drivingRecorderVideoOptionLayout.root.visibility = View.GONE
            val rvLp = binding.drivingRecorderAlbumDetailRv.layoutParams as ConstraintLayout.LayoutParams
            rvLp.setMargins(0, 0, 0, DensityUtil.dp2px(this, 0F))
        }
    }

    private fun formatDate(dateDate: Long, pattern: String): String {
        // Locale.ENGLISH keeps the digits and separators the same whatever the device language;
        // the Long is formatted as epoch milliseconds.
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(dateDate)
    }

    override fun setEventListener() {
        // Registering here is what lets onNetworkConnectStateEvent receive AvailabilityFlag events
        // on the main thread.
        EventBus.getDefault().register(this)
        binding.drivingRecorderVideoOptionLayout.albumDeleteBtn.setOnClickListener(this::onDeleteClick)
        binding.drivingRecorderVideoOptionLayout.albumDownloadBtn.setOnClickListener(this::onDownloadClick)
        albumAdapter?.setOnItemClickListener(this::onItemClick)
    }

    override fun refresh() {
        super.refresh()
        if (recorderFiles.isNotEmpty()) {
            // Only a non-empty list replaces the adapter data, so an empty intent leaves the grid
            // as it was.
            albumAdapter?.replaceData(recorderFiles.toMutableList())
            Logger2.log(TAG, "refresh adapter data")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned RecorderFile is removed from the adapter only; recorderFiles still holds
        // it.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val serializableExtra =
                data.getSerializableExtra("date") as? DrivingRecorderCommandResultBean.RecorderFile
            if (serializableExtra != null) {
                removeRecorderFile(serializableExtra)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        downManager?.unregisterCompletionReceiver()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        // The screen closes when the network becomes unavailable or the device is no longer
        // connected to the recorder, even if the other condition still holds.
        if (!networkConnectStateEvent.available || !DrivingRecorderManager.isConnectedToRecorder(this)) {
            ActivityNavigator.registerDrivingRecorderActivities()
            finish()
        }
    }

    override fun onTitleBarRightIconClick(view: View?) {
        super.onTitleBarRightIconClick(view)
        setEditMode(true)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        setEditMode(false)
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Outside edit mode a tap opens playback for the tapped file; in edit mode this handler
        // does nothing.
        if (!albumAdapter!!.mEditMode) {
            ActivityNavigator.openDrivingRecorderPlay(this, adapter.data[position] as DrivingRecorderCommandResultBean.RecorderFile)
        }
    }

    private fun onDeleteClick(view: View) {
        // With no selection the click is ignored and no dialog appears; a null adapter does not
        // count as empty, so it passes on to the dialog.
        if (albumAdapter?.getSelectedFiles()?.isEmpty() == true) {
            return
        }
        delDialog.apply {
            setButtonClickListener(DeleteConfirmListener(this@DrivingRecorderAlbumDetailActivity))
        }.show()
    }

    private fun onDownloadClick(view: View) {
        if (albumAdapter?.getSelectedFiles()?.isEmpty() == true) {
            return
        }
        // Elvis binds tighter than the comparison, so this reads (size or 0) > 5: six selected
        // files show the limit toast, while five go on to the confirmation dialog.
        if (albumAdapter?.getSelectedFiles()?.size ?: 0 > 5) {
            ToastUtils.showToast(getString(R.string.Text_1705_L))
            return
        }
        downloadDialog.apply {
            setButtonClickListener(DownloadPermissionListener(this@DrivingRecorderAlbumDetailActivity))
        }.show()
    }

    fun downloadFile() {
        val selectedFiles = albumAdapter?.getSelectedFiles()
        if (selectedFiles != null) {
            // The three arrays share index i, so slot i of the URLs, target files and names all
            // describe the same selected file.
            val downloadUrls = Array(selectedFiles.size) {
                ""
            }

            val files = arrayOfNulls<File>(selectedFiles.size)

            val fileNames = Array(selectedFiles.size) {
                ""
            }
            val manager = DownManagerUtil(this).apply {
                for (i in selectedFiles.indices) {
                    // drop the drive prefix of the device path
                    val subStr = selectedFiles[i].filePath.substring(3, selectedFiles[i].filePath.length)
                    // The rest of the device path is appended to the device base URL, and every
                    // backslash becomes a forward slash so it forms a URL path.
                    downloadUrls[i] = "${DeviceConfig.DEVICE_BASE_URL}$subStr".replace("\\", "/")
                    files[i] = File(ImageUtils.getVideoPath(selectedFiles[i].fileName))
                    fileNames[i] = selectedFiles[i].fileName
                }

                setFinishCallback(object : BiConsumer2<Int, Int> {
                    override fun accept(first: Int, second: Int) {
                        // Failed downloads count as finished as well as successful ones, so
                        // completedCount still reaches totalCount and the progress dialog can
                        // close. The copy to the public directory runs off the main thread only
                        // for a successful download, using `second` as the index into files.
                        if (first == DownloadManager.STATUS_SUCCESSFUL || first == DownloadManager.STATUS_FAILED) {
                            if (first == DownloadManager.STATUS_SUCCESSFUL) {
                                ThreadUtils.execute {
                                    ImageUtils.saveVideoToPublicDirectory(
                                        this@DrivingRecorderAlbumDetailActivity,
                                        files[second]?.path,
                                        files[second]?.name, ""
                                    )
                                }
                            }

                            completedCount++
                            showDownloadProgress()
                        }
                    }
                })

                // The loop has filled every slot of files, so requireNoNulls does not throw here.
                enqueueAll(downloadUrls, files.requireNoNulls(), fileNames)
            }
            downManager = manager

            // The counters are reset after the queue starts, and the first dialog then shows
            // "0/total" before leaving edit mode clears the selection UI.
            totalCount = selectedFiles.size
            completedCount = 0
            showDownloadProgress()
            setEditMode(false)
        }
    }

    private fun showDownloadProgress() {
        val progress = "$completedCount/$totalCount"
        showLoadingDialog(getString(R.string.Text_1627_L), progress, false)

        // With three files the dialog reads 0/3, 1/3, 2/3 and 3/3; at 3/3 a 500 ms delay lets the
        // final count show before the dialog is closed.
        if (completedCount == totalCount) {
            Handler(Looper.getMainLooper()).postDelayed({
                onDownloadCancelled()
            }, 500)
        }
    }

    /**
     * Despite its name this runs on normal completion: it clears the manager's download ids,
     * dismisses the dialog and shows a toast.
     */
    private fun onDownloadCancelled() {
        downManager?.clearDownloadIds()
        dismissLoading()
        ToastUtils.showToast(getString(R.string.Text_1629_L))
    }

    private fun removeRecorderFile(delData: DrivingRecorderCommandResultBean.RecorderFile) {
        albumAdapter?.remove(delData)
    }

    override fun createViewBinding(): DrivingRecorderAlbumDetailActivityBinding {
        return DrivingRecorderAlbumDetailActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1620_L)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
    }

    override fun getViewModelClass(): Class<DrivingRecorderViewModel> {
        return DrivingRecorderViewModel::class.java
    }

    companion object {
        const val TAG = "DrivingRecorderAlbumDet"
        /**
         * The list is sent under the "date" key that initValue reads, and the screen is started
         * for a result with request code 10.
         */
        fun start(activity: Activity, file: ArrayList<DrivingRecorderCommandResultBean.RecorderFile>) {
            val intent = Intent(activity, DrivingRecorderAlbumDetailActivity::class.java)
            intent.putExtra("date", file)
            activity.startActivityForResult(intent, 10)
        }
    }
}
