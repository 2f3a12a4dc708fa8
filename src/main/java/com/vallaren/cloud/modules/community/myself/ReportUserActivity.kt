/*
 * Collects a report against another user. Reasons from UserRepository fill a list, and a pick
 * arrives as the "report_id" bus event, which enables the submit button. The text field feeds
 * content, and a grid of up to nine picked images ends with an add placeholder. Submitting passes
 * through a confirm dialog; ConfirmListener then strips the placeholder, disables the button and
 * calls submit, and uploadImages sends images one at a time to OssUploadManager through
 * UploadCallback until every image has a URL. sendReport then posts the JSON report and finishes
 * the activity; any upload or report failure restores the placeholder and re-enables the button so
 * the user can retry.
 */
package com.vallaren.cloud.modules.community.myself

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.api.UserRepository
import eventbus.LiveBus as MessageBus
import com.alibaba.fastjson.JSON
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.databinding.BbsReportUserActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.bbs.bean.ImageBean
import com.vallaren.cloud.modules.community.bbs.send.ImageGridAdapter
import com.vallaren.cloud.modules.community.bean.ReportReasonBean
import com.vallaren.cloud.modules.community.myself.adapter.ReportAdapter
import com.vallaren.cloud.modules.community.myself.bean.SendReportParams
import com.vallaren.cloud.modules.community.view.drag_adapter.setupGridDragAdapter
import com.vallaren.cloud.net.OssUploadManager
import com.vallaren.cloud.net.VideoProcessListener
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.visible
import com.vallaren.cloud.common.Action
import log.Logger2
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.ImagePickHelper
import app.toast2.ToastUtils

/**
 * Also acts as PageStatistic; the content view comes from the lazily inflated binding and the
 * title text from getTitleBarText.
 */
class ReportUserActivity : BaseRequestPermissionActivity(), PageStatistic {

    companion object {
        /**
         * Starts the activity with the reported user's id under the "bereporter_id" extra, the
         * same key initViews reads back.
         */
        fun start(context: Context, bereporter_id: String) {
            val intent = Intent(context, ReportUserActivity::class.java)
            intent.putExtra("bereporter_id", bereporter_id)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { BbsReportUserActivityBinding.inflate(layoutInflater) }
    private var reportAdapter: ReportAdapter? = null
    private lateinit var gridAdapter: ImageGridAdapter
    private val TAG = "ReportActivityTag"
    /**
     * Number of real images held. It is set in addImages and lowered by one per delete, and
     * compared against nine to decide whether the placeholder shows.
     */
    private var imageCount = 0
    /**
     * Backing list of the image grid, shared by reference with gridAdapter, so each change here is
     * followed by notifyDataSetChanged. While fewer than nine images are held, addPlaceholder sits
     * at its end.
     */
    internal val images = mutableListOf<Image>()
    /**
     * Empty Image that stands for the add tile; it is found through contains and remove, so only
     * this instance plays that role.
     */
    internal val addPlaceholder = Image()

    /**
     * Shared with ReportAdapter; loadReasons appends to it.
     */
    private val reasons = mutableListOf<ReportReasonBean>()
    private val imageBeans = mutableListOf<ImageBean>()
    /**
     * Set from the "report_id" event; stays 0 until a reason is picked.
     */
    internal var reasonId: Int = 0
    internal var content = ""
    internal var reasonName = ""
    internal var beReporterId: String = ""

    override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        showTitleBarDivider(false)
        initTitleBar()

        getTextTitleView()?.setBackgroundColor(Color.TRANSPARENT)
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        setTitleBarTextColor(DisplayViewUtils.getColorCompat(this.applicationContext, R.color.light_text_color))

        // If the extra is missing, toString on the null String gives the text "null", which is
        // then sent as the id.
        beReporterId = intent.getStringExtra("bereporter_id").toString()

        // The grid starts with only the add tile.
        images.add(addPlaceholder)

        gridAdapter = ImageGridAdapter(images)
        binding.gvSendMoments.setupGridDragAdapter(this, gridAdapter)

        binding.problemTypeRecyclerView.layoutManager = LinearLayoutManager(this)
        reportAdapter = ReportAdapter(this, reasons)
        binding.problemTypeRecyclerView.adapter = reportAdapter
        // The button only opens the confirm dialog; submission happens when the dialog's left
        // button is pressed.
        binding.btnSuccessMine.setOnClickListener {
            showConfirmDialog(ConfirmListener(this))

        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 200 and keeps content in step; content is what
                // the report sends, not the text passed to submit.
                binding.tvContentSize.text = "${s!!.length}/200"
                content = s.toString()
            }

        })

        // Observers are registered before the reasons request goes out.
        registerEvents()
        loadReasons()
    }


    /**
     * Merges a picker result into the grid. Every image without a url is dropped before the result
     * is appended, so only images given a url by an earlier upload survive. Example: 3 picked and
     * none uploaded, picker returns 5, so images empties, imageCount = 5 + 0 = 5 and the
     * placeholder goes back. An empty result leaves the grid unchanged.
     */
    private fun addImages(imgList: List<Image>) {
        if (imgList.isEmpty()) return
        images.remove(addPlaceholder)
        val iterator = images.iterator()
        while (iterator.hasNext()) {
            val current = iterator.next()
            if (null == current.url) {
                iterator.remove()
            }
        }
        // Counted after the removal, so the count is the new result plus the surviving uploaded
        // images.
        imageCount = imgList.size + images.size
        images.addAll(imgList)// 添加
        binding.gvSendMoments.visible()
        // at most 9 images, the add placeholder only shows below that
        if (imageCount < 9) {
            images.add(addPlaceholder)
        }

        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Called after a failed upload or report, since ConfirmListener took the placeholder out. It
     * returns only while fewer than nine images are held, and the contains check stops a second
     * copy.
     */
    private fun restoreAddPlaceholder() {
        if (imageCount < 9 && !images.contains(addPlaceholder)) {
            images.add(addPlaceholder)
            gridAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Serializes the params, using an empty string if serialization gives null, and sends them.
     * onResult dismisses loading, toasts, posts an empty string on "report_success" and finishes
     * the activity 1000 ms later through the button's message queue. onFailure shows the message
     * and re-enables the button for another try.
     */
    internal fun sendReport(moment: SendReportParams) {
        val json = JsonUtils.toJson(moment) ?: ""
        UserRepository.getInstance().reportUser(json, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                dismissLoading()
                Logger2.d(TAG, "realSend-onSuccess--" + JSON.toJSON(result))
                ToastUtils.showToast(R.string.E_374_L)
                MessageBus.get<String>("report_success").post("")
                binding.btnSuccessMine.postDelayed({
                    this@ReportUserActivity.finish()
                }, 1000L)
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                Logger2.d(TAG, "realSend-onError--$msg")
                ToastUtils.show(msg)
                restoreAddPlaceholder()
                binding.btnSuccessMine.setSelected(true)
                binding.btnSuccessMine.setEnabled(true)
            }

        })
    }

    /**
     * Opens the picker. Images with a URI are passed as preselected, and the limit leaves room for
     * them: max = 9 - (imageCount - preselected). Example: imageCount 4, all four with a URI,
     * gives max 9. Mode is 3 with no images yet and 1 otherwise.
     */
    private fun selectImages() {
        var mode: Int = 3
        if (imageCount != 0) {
            mode = 1
        }
        val list = ArrayList<Image>()
        for (image in images) {
            if (image.getmUri() != null) {
                list.add(image)
            }
        }
        ImagePickHelper.getInstance()
            .setMaxCount(9 - (imageCount - list.size))
            .setSelectedImages(list)
            .setMode(mode)
            .setResultCallback { list -> addImages(list) }
            .startImageSelector(this)
    }

    /**
     * imgs is the grid list with the placeholder already removed. A copy serves as the upload
     * queue, so the grid list itself only receives URLs. With no images, the report goes straight
     * out with imageBeans.
     */
    internal fun submit(txt: String, imgs: MutableList<Image>) {

        showLoadingDialog("", false)

        if (imgs.isNotEmpty()) {
            val list: MutableList<Image> = ArrayList()
            list.addAll(imgs)
            uploadImages(txt, imgs, list, ArrayList())
        } else {
            sendReport(SendReportParams(beReporterId, reasonId, content, imageBeans))
        }
    }

    private fun showConfirmDialog(onConfirm: Action) {
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitleVisibility(View.GONE)
        dialog.setMessage(getString(R.string.Text_1981_L))
        dialog.setLeftButtonText(R.string.BT_01)
        dialog.setRightButtonText(R.string.BT_02)
        dialog.setButtonClickListener(ConfirmDialogListener(onConfirm))
        dialog.show()
    }

    /**
     * onConfirm runs only on the left button; the right button keeps the interface's default
     * handling.
     */
    private class ConfirmDialogListener(private val onConfirm: Action) : TwoButtonDialog.ButtonClickListener {
        override fun onLeftBtnClick(leftBtn: View?) {
            onConfirm.run()

        }

        override fun onRightBtnClick(v: View?) {
            super.onRightBtnClick(v)
        }

    }

    /**
     * Handles the head of imgs, which must not be empty. It calls itself, or is called back from
     * UploadCallback, until the queue drains, so images upload one after another in grid order. An
     * image that already has a url from a failed earlier attempt is reused without a second
     * upload. successList collects one ImageBean per image in the same order and becomes the
     * report's image list.
     */
    internal fun uploadImages(
        txt: String,
        source: MutableList<Image>,
        imgs: MutableList<Image>,
        successList: MutableList<ImageBean>
    ) {
        val image: Image = imgs.get(0);

        if (!image.url.isNullOrEmpty()) {
            Logger2.d(
                TAG,
                "edit ----> image !!!! --> " + image.url + " image: " + image.width + " * " + image.height
            )
            val bean = ImageBean(
                if (image.url.isNullOrEmpty()) "" else image.url,
                image.width,
                image.height
            );
            successList.add(bean)
            // Removing the head before recursing is what moves the queue forward.
            imgs.removeAt(0)
            if (imgs.isEmpty()) {
                sendReport(SendReportParams(beReporterId, reasonId, content, successList))
            } else {
                uploadImages(txt, source, imgs, successList)
            }
            return
        }
        // The image's local file path is what gets uploaded.
        val path: String = image.path
        OssUploadManager.uploadFile(path, UploadCallback(
            image, successList, imgs, source,this@ReportUserActivity, txt
        ))
    }

    /**
     * Carries the upload state for one image. Only onSuccess and onError act; the progress and
     * video callbacks are empty.
     */
    private class UploadCallback(
        private val image: Image,
        private val successList: MutableList<ImageBean>,
        private val imgs: MutableList<Image>,
        private val source: MutableList<Image>,
        private val activity: ReportUserActivity,
        private val txt: String
    ) : VideoProcessListener {
        override fun onSuccess(url: String) {
            // Storing the URL on the image and on the matching entry of source lets a retry after
            // a later failure skip this image in uploadImages.
            image.url = url
            successList.add(ImageBean(url, image.width, image.height))
            // The removed queue head is the image just uploaded, since uploadImages always uploads
            // imgs[0].
            val image = imgs.removeAt(0);
            val indexOf = source.indexOf(image)
            if (indexOf != -1) {
                source[indexOf].url = url
            }
            if (imgs.isEmpty()) {
                activity.sendReport(
                    SendReportParams(activity.beReporterId,
                        activity.reasonId,
                        activity.content,
                        successList)
                )
            } else {
                activity.uploadImages(txt, source, imgs, successList)
            }
        }

        override fun onProgress(currentSize: Long, totalSize: Long) {

        }

        /**
         * Any error stops the chain: images still queued are not uploaded, and the UI returns to a
         * state where the user can submit again. The log text depends on the error code, and a
         * null code is not logged.
         */
        override fun onError(errorCode: String?, errorMsg: String?) {
            if (null != errorCode) {
                if ("99999" == errorCode) {
                    Logger2.d(activity.TAG, "client exception msg is $errorMsg");
                } else {
                    Logger2.d(
                        activity.TAG,
                        "server exception msg is:" + errorMsg + ", error is " + errorCode
                    )
                }
            }
            // No toast is shown if the upload reports no message.
            errorMsg?.let { ToastUtils.show(it) }
            activity.dismissLoading()
            activity.restoreAddPlaceholder()
            activity.binding.btnSuccessMine.setSelected(true)
            activity.binding.btnSuccessMine.setEnabled(true)
        }

        override fun onVideoProcessed(resultPath: String, width: Int, height: Int) {
        }

        override fun onProgressRatio(ratio: Float, duration: Long) {
        }
    }

    private class ConfirmListener(private val activity: ReportUserActivity) :
        Action {
        override fun run() {
            // Removes the add placeholder so that only real images go through the upload. It is put
            // back if the upload or the report fails.
            activity.images.remove(activity.addPlaceholder)
            // Disabling the button stops a second submission while the uploads and the request
            // run.
            activity.binding.btnSuccessMine.setSelected(false)
            activity.binding.btnSuccessMine.setEnabled(false)
            // The statistic is sent before submitting, whatever the outcome.
            StatisticReporter.reportUserReport(activity.beReporterId, activity.reasonName)
            activity.submit(activity.binding.etContent.text.toString(), activity.images)
        }

    }

    /**
     * The result is dropped if the activity is finishing. Received reasons are appended to the
     * list the adapter shares, and null data leaves that list unchanged.
     */
    private fun loadReasons() {
        UserRepository.getInstance().getReportReasons(object :
            RequestCallback<List<ReportReasonBean>>() {
            override fun onResult(result: ResultSupport<List<ReportReasonBean>>) {
                if (isFinishing()) {
                    return
                }
                dismissLoading()
                val list = result.data
                if (null != list) {
                    reasons.addAll(list)
                    reportAdapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing()) {
                    return
                }

                dismissLoading()
                ToastUtils.show(msg)
            }

        })
    }


    private fun registerEvents() {
        // Observers are bound to this activity's lifecycle. A pick request opens the picker at
        // once if storage permission is held; otherwise it asks for permission, and
        // onPermissionGranted then opens the picker.
        MessageBus.get<String>("key_select_pic").observe(this, Observer<String> {
            if (PermissionUtils.hasStoragePermissions(this)) {
                selectImages()
            } else {
                initPermissionHelper()
                showPermissionDialog(createDefaultStorageParams())
            }
        })

        // The event carries the position to remove from images. The placeholder is put back if
        // absent, since at most eight images remain after a removal.
        MessageBus.get<Int>("key_delete_select_pic").observe(this, Observer<Int> {
            // 删除图片
            imageCount--
            images.removeAt(it)
            if (!images.contains(addPlaceholder)){
                images.add(addPlaceholder)
            }
            gridAdapter.notifyDataSetChanged()
        })

        // Choosing a reason is what enables the submit button.
        MessageBus.get<ReportReasonBean>("report_id").observe(this,Observer { reportReasonBean :ReportReasonBean->
            reasonId = reportReasonBean.id
            reasonName = reportReasonBean.name
            binding.btnSuccessMine.setSelected(true)
            binding.btnSuccessMine.setEnabled(true)
        })
    }

    /**
     * Opens the picker for any granted request code.
     */
    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        selectImages()
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_367_C_24)
    }
}
