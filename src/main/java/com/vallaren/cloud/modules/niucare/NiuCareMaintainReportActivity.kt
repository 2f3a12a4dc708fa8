/*
 * Shows a maintenance report fetched by the "id" intent extra and lets the user save it to the
 * album as one image. refresh requests the report through NiuCareApi, and on success bindReport
 * fills the header views, copies their text into the views ending in "Screen", and builds a flat
 * row list for MaintainReportAdapter while keeping the feedback image URLs in imageUrls. Tapping
 * an enabled row opens an image viewer over imageUrls. The title bar's right icon opens the save
 * dialog, and saveToAlbum checks storage permission before saveReportImage captures the top layout
 * and the list and joins them. A background thread writes the image and reports back through
 * handler messages 11 or 10, which handleMessage turns into toasts.
 */
package com.vallaren.cloud.modules.niucare

import android.graphics.Bitmap
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.databinding.NiucareMaintainReportActivityBinding
import com.vallaren.cloud.dialog.SaveToAlbumDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.niucare.adapter.MaintainReportAdapter
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainReportBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ThreadUtils
import log.Logger2

/**
 * Save requests arrive through saveToAlbum from SaveToAlbumDialog, row taps through onItemClick,
 * and permission results through the base class's onPermissionGranted and onRationaleCancelled.
 */
class NiuCareMaintainReportActivity : BaseRequestPermissionActivity(), SaveToAlbumDialog.SaveToAlbumListener, AdapterView.OnItemClickListener {
    private val TAG = "NiuCareMaintainReportActivityTag"

    /**
     * Null until bindReport sees feedback with at least one image; onItemClick indexes into this
     * list to choose where the viewer opens.
     */
    private var imageUrls: ArrayList<String>? = null
    /**
     * Set only after both writes in writeBitmapToAlbum succeed; once it is non-empty, saveToAlbum
     * posts 11 straight away and nothing is captured or written again.
     */
    private var savedImagePath: String? = null

    /**
     * Built lazily, so the dialog exists only after the first tap on the title bar's right icon.
     */
    private val saveAlbumDialog by lazy {
        SaveToAlbumDialog(this, this)
    }

    private val adapter = MaintainReportAdapter()
    private val binding by lazy {
        NiucareMaintainReportActivityBinding.inflate(layoutInflater)
    }

    override fun onTitleBarRightIconClick(rightIcon: View) {
        saveAlbumDialog.show()
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.reportItemList.onItemClickListener = null
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C_132_C_24)
    }

    override fun handleMessage(msg: Message) {
        // Every save outcome ends with a message here, so the loading dialog that saveReportImage
        // opened is closed before the toast.
        dismissLoading()
        // 11: image saved to album, 10: saving failed
        when (msg.what) {
            11 -> {
                ToastUtils.show(R.string.E2_1_Text_02)
            }
            10 -> {
                ToastUtils.show(R.string.E2_1_Text_03)
            }
            else -> {
            }
        }
    }

    override fun initViews() {
        initTitleBar()
        setTitleBarRightIcon(R.mipmap.icon_save_screenshot)
        setTitleBarRightIconVisibility(View.VISIBLE)
        binding.reportItemList.adapter = adapter
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.reportItemList.onItemClickListener = this
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Rows the adapter reports as disabled are ignored; MaintainReportAdapter decides which
        // rows those are.
        if (!adapter.isEnabled(position))
            return

        // The title and text rows come before the image rows, so the viewer opens at the tapped
        // image's place in imageUrls, not at the row's position.
        if (imageUrls != null && !imageUrls!!.isEmpty()) {
            // With rows [title, text, imageA, imageB] and imageUrls [imageA, imageB], tapping
            // position 3 looks up imageB and opens the viewer at index 1.
            NavigationUtils.showImageListDefault(applicationContext, imageUrls!!, imageUrls!!.indexOf(adapter.getItem(position)!!.imageUrl))
        }
    }

    override fun saveToAlbum() {
        // A report already saved by this activity is not saved again; the user just sees the
        // success toast.
        if (!TextUtils.isEmpty(savedImagePath)) {
            handler.sendEmptyMessage(11)
            return
        }
        // Without storage permission the save waits for the permission dialog; a grant comes back
        // through onPermissionGranted, which starts the same save.
        if (PermissionUtils.hasStoragePermissions(applicationContext)) {
            saveReportImage()
        } else {
            initPermissionHelper()
            showPermissionDialog(createDefaultStorageParams())
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        // Any granted request code starts the save, since this class asks for no other permission.
        saveReportImage()
    }

    override fun onRationaleCancelled(reqCode: Int) {
        Logger2.e(TAG, "---onRequestPermissionCancel----$reqCode")
    }

    private fun saveReportImage() {
        showLoadingDialog(getString(R.string.C4_8_Text_01), true)

        // All three bitmaps are built on the calling thread before the hand-off; only the file
        // writes move to ThreadUtils. Any null result ends the save with message 10.
        val bitmapTop: Bitmap? = ScreenShotUtils.captureView(binding.screenshotTopLayout)
        if (null == bitmapTop) {
            Logger2.e(TAG, "bitmapTop is null")
            handler.sendEmptyMessage(10)
            return
        }

        val bitmapListView: Bitmap? = ScreenShotUtils.captureListView(binding.reportItemList)
        if (null == bitmapListView) {
            Logger2.e(TAG, "bitmapListView is null")
            handler.sendEmptyMessage(10)
            return
        }

        // The top capture goes first and the list capture is stacked below it.
        val resultBmp: Bitmap? = ScreenShotUtils.concatBitmapsVertically(bitmapTop, bitmapListView)
        if (null == resultBmp) {
            Logger2.e(TAG, "resultBmp is null")
            handler.sendEmptyMessage(10)
            return
        }

        // The write runs off the calling thread and reports its result only through handler
        // messages.
        ThreadUtils.execute(Runnable {
            writeBitmapToAlbum(this, resultBmp)
        })
    }

    /**
     * Writes the joined bitmap twice: to a file at the path from ImageUtils.getPicturePath, then
     * into the album via ImageUtils.saveImage, both under the same time-based name.
     */
    private fun writeBitmapToAlbum(activity: NiuCareMaintainReportActivity, resultBmp: Bitmap) {
        //创建文件名
        val fileName = "niucare" + System.currentTimeMillis()
        val path = ImageUtils.getPicturePath(fileName)
        // The path is recorded only after both writes complete; if saving throws, 10 is posted
        // and later saves try again.
        try {
            BitmapUtils.saveBitmapToFile(resultBmp, path)
            ImageUtils.saveImage(activity.applicationContext, resultBmp, fileName)
        } catch (e: Exception) {
            Logger2.e(TAG, "writeBitmapToAlbum failed, ${e.message}")
            activity.handler.sendEmptyMessage(10)
            return
        }
        // This is reached only when neither write threw, so a failed save leaves savedImagePath
        // empty.
        activity.savedImagePath = path
        activity.handler.sendEmptyMessage(11)
    }

    override fun refresh() {
        showLoadingDialog()
        // A missing extra is sent to the API as an empty id.
        val id: String = intent.getStringExtra("id") ?: ""
        NiuCareApi.getMaintenanceReport(id, object : RequestCallback<NiuCareMaintainReportBean>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.e(TAG, "getNiuCareReport onError, msg=$msg")
                // A failure that arrives after the activity started finishing is only logged; no
                // dialog or toast is touched.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<NiuCareMaintainReportBean>) {
                Logger2.i(TAG, "getNiuCareReport success")
                // A response for a finishing activity is dropped before any view is bound.
                if (isFinishing) return
                dismissLoading()
                val maintenanceReportResponse = result.data
                // When data is null the loading dialog closes and the report views keep their
                // previous content.
                if (null != maintenanceReportResponse) {
                    bindReport(maintenanceReportResponse)
                }
            }
        })
    }

    private fun bindReport(reportBean: NiuCareMaintainReportBean) {
        binding.carSkuTv.text = reportBean.sku
        // A mileage of 1200 is shown as "1200km".
        binding.mileageTv.text = "${reportBean.mileage}km"
        binding.carframeIdTv.text = reportBean.carframe_id
        binding.serviceTypeTv.text = reportBean.serviceType
        binding.serviceStoreNameTv.text = reportBean.serviceStationName
        binding.endTimeTv.text = DateUtils.formatDate(reportBean.endTime, "yyyy-MM-dd, HH:mm")

        // The same texts are copied into the "Screen" view set, so both sets show identical
        // values.
        binding.carSkuTvScreen.text = binding.carSkuTv.text
        binding.mileageTvScreen.text = binding.mileageTv.text
        binding.carframeIdTvScreen.text = binding.carframeIdTv.text
        binding.serviceTypeTvScreen.text = binding.serviceTypeTv.text
        binding.serviceStoreNameTvScreen.text = binding.serviceStoreNameTv.text
        binding.endTimeTvScreen.text = binding.endTimeTv.text

        // item types: 0 title, 1 content, 2 feedback text, 3 feedback image
        val reportItems = ArrayList<MaintainReportAdapter.ReportItem>()
        val maintenanceBeans: List<NiuCareMaintainReportBean.Maintenance>? = reportBean.maintenanceList
        // Each maintenance group adds one title row followed by one content row per item; for
        // example, groups with 3 items and 0 items give 5 rows.
        if (!maintenanceBeans.isNullOrEmpty()) {
            for (maintenanceBean in maintenanceBeans) {
                val titleItem = MaintainReportAdapter.ReportItem()
                titleItem.type = 0
                titleItem.name = maintenanceBean.mainName
                reportItems.add(titleItem)

                val serviceItems = maintenanceBean.itmes
                if (!serviceItems.isNullOrEmpty()) {
                    for (serviceItem in serviceItems) {
                        val contentItem = MaintainReportAdapter.ReportItem()
                        contentItem.type = 1
                        contentItem.name = serviceItem.itemName
                        contentItem.status = serviceItem.result
                        contentItem.color = serviceItem.color
                        contentItem.feedback = serviceItem.desc
                        reportItems.add(contentItem)
                    }
                }
            }
        }

        val serviceFeedbackBean = reportBean.feedback
        if (null != serviceFeedbackBean) {
            val images: List<String>? = serviceFeedbackBean.images
            // 服务完成反馈标题
            if (!TextUtils.isEmpty(serviceFeedbackBean.desc) || !(images.isNullOrEmpty())) {
                val titleItem = MaintainReportAdapter.ReportItem()
                titleItem.type = 0
                titleItem.name = resources.getString(R.string.C_148_C_44)
                reportItems.add(titleItem)
            }

            // 服务完成反馈文字
            if (!TextUtils.isEmpty(serviceFeedbackBean.desc)) {
                val descItem = MaintainReportAdapter.ReportItem()
                descItem.type = 2
                descItem.feedback = serviceFeedbackBean.desc
                reportItems.add(descItem)
            }

            // 服务完成反馈大图
            if (!images.isNullOrEmpty()) {
                // imageUrls keeps all the URLs, empty ones included, while only non-empty ones
                // become rows.
                imageUrls = ArrayList(images)
                // 服务完成反馈附加图片
                for (image in images) {
                    // Empty URLs are skipped here.
                    if (!TextUtils.isEmpty(image)) {
                        val imageItem = MaintainReportAdapter.ReportItem()
                        imageItem.type = 3
                        imageItem.imageUrl = image
                        reportItems.add(imageItem)
                    }
                }
            }
        }
        // The whole row list is handed over at once, after all title, content, feedback and image
        // rows are in order.
        adapter.setItems(reportItems)
    }
}
