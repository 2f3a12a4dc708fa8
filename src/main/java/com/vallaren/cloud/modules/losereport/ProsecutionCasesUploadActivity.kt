/*
 * Drives a three-step screen for one theft report, scrolling a horizontal row of screen-wide
 * panels to the current step. Step 1 shows the report's tracking details, loaded by refresh, and
 * enables its next button only for the process values the code accepts. Step 2 collects up to
 * three pictures in pictureList, whose last entry is an add-picture marker while there is room.
 * Submit stays enabled only when at least one real picture is present and the checkbox is ticked.
 * A successful upload posts an event on the default EventBus and advances to step 3, where the
 * close icon finishes the screen; currentStep survives recreation through the saved-state bundle.
 */
package com.vallaren.cloud.modules.losereport

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.common.adapter.SelectedImageAdapter
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.bean.TheftReportDetailBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.GridViewForScrollView
import com.vallaren.cloud.view.HorizontalScrollLinearLayout
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import com.vallaren.utils.PermissionUtils

import app.util.pair.IdIndexPair
import log.Logger2
import app.toast2.ToastUtils

import me.nereo.multi_image_selector.niu.ImagePickHelper

import org.greenrobot.eventbus.EventBus

/**
 * 失窃报案-立案材料上传
 */
class ProsecutionCasesUploadActivity : BaseRequestPermissionActivity(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener, SelectedImageAdapter.DeleteCallback {

    private val logTag = "ProsecutionCasesUploadActivityTAG"

    /**失窃报案id*/
    private lateinit var loseReportId: String

    /**当前步数，取值:1,2,3*/
    private var currentStep = 1

    //步骤1
    private lateinit var usingCarView: TextView // 使用的车
    private lateinit var firstUseTimeView: TextView // 首次使用时间
    private lateinit var newestPositionTimeView: TextView //最新定位时间
    private lateinit var positionAreaView: TextView// 最新定位区域
    private lateinit var usingPersonNameView : TextView// 使用人名称
    private lateinit var usingPersonPhoneView : TextView// 使用人手机号
    private lateinit var getProsecutionView:View //如何获取立案证明
    private lateinit var goSubmitView:View // 去提交
    //步骤2
    private lateinit var pictureListView:GridViewForScrollView // 图片列表
    private lateinit var pictureCountView:TextView // 图片上传文字提示
    private lateinit var acceptCheckBox:CheckBox // 简介以上均是我接受的勾选
    private lateinit var submitUploadView:View // 提交上传
    private lateinit var scrollContentLayout: HorizontalScrollLinearLayout // 水平滚动容器

    /**上传材料最大数量*/
    private val maxPictureCount = 3

    /**上传材料图片适配*/
    private val pictureAdapter = SelectedImageAdapter()

    /**图片路径集合*/
    private val pictureList = ArrayList<String>(maxPictureCount)

    /**
     * Each step panel is sized to the full display width, so the scroll offset for step n is a
     * whole multiple of this width plus the gap between panels.
     */
    private val itemWidth = DensityUtil.getDisplayWidth(ActivityStack.getAppContext())

    /**
     * Routes the system back key through the title-bar back logic, so step 2 goes back to step 1
     * instead of closing the screen.
     */
    override fun onBackPressed() {
        onTitleBarBackIconClick(scrollContentLayout);
    }

    override fun refresh() {
        if (isFinishing) return
        super.refresh()

        // An empty id finishes the screen without sending a request.
        if (TextUtils.isEmpty(loseReportId)) {
            finish()
            return
        }
        showLoadingDialog()
        // Both callbacks check isFinishing before touching dialogs or views, because the response
        // can arrive after the screen has started closing.
        ServiceApiManager.getTheftReportDetail(loseReportId, object : RequestCallback<TheftReportDetailBean>(){
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(logTag, "getTheftReportDetail, onError: " + msg)
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            // A null data object is passed on, and showTheftReportDetail then ignores it, leaving
            // step 1 unfilled.
            override fun onResult(result: ResultSupport<TheftReportDetailBean>) {
                Logger2.debug(logTag, "getTheftReportDetail, onSuccess")
                if (isFinishing) return
                dismissLoading()
                showTheftReportDetail(result.getData())
            }
        })
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // The container's top margin is raised by the title bar height, so the panels start below
        // the bar.
        scrollContentLayout = findViewById(R.id.scrollContentLayout)
        var lp = scrollContentLayout.layoutParams
        (lp as ViewGroup.MarginLayoutParams).topMargin += getTitleBarHeight()

        val view1 = scrollContentLayout.findViewById<View>(R.id.step1View)
        var lp2 = view1.layoutParams
        lp2.width = itemWidth

        // Only step 2 gets the 10dp left margin here, and updateStepUi adds the same 10dp per step
        // when it computes the scroll offset.
        val view2 = scrollContentLayout.findViewById<View>(R.id.step2View)
        lp2 = view2.layoutParams
        lp2.width = itemWidth
        lp2 = view2.layoutParams
        (lp2 as ViewGroup.MarginLayoutParams).leftMargin = DensityUtil.dp2px(applicationContext,10f)

        val view3 = scrollContentLayout.findViewById<View>(R.id.step3View)
        lp2 = view3.layoutParams
        lp2.width = itemWidth

        usingCarView = view1.findViewById(R.id.usingCarTv)
        firstUseTimeView = view1.findViewById<TextView>(R.id.firstUseTimeTv)
        newestPositionTimeView = view1.findViewById<TextView>(R.id.newestPositionTimeTv)
        positionAreaView = view1.findViewById<TextView>(R.id.positionAreaTv)
        usingPersonNameView = view1.findViewById<TextView>(R.id.usingPersonNameTv)
        usingPersonPhoneView = view1.findViewById<TextView>(R.id.usingPersonPhoneTv)
        getProsecutionView = view1.findViewById(R.id.getProsecutionTv)
        goSubmitView = view1.findViewById(R.id.goSubmitBtn)

        pictureListView = view2.findViewById(R.id.pictureListView)
        pictureCountView = view2.findViewById(R.id.uploadPictureCountTv)
        // The acceptance text is three string resources joined with newlines.
        view2.findViewById<TextView>(R.id.acceptContentTv).text = getString(R.string.C8_23_Text_02) + "\n" + getString(R.string.C8_23_Text_03) + "\n" + getString(R.string.C8_23_Text_04)
        acceptCheckBox = view2.findViewById(R.id.acceptBtn)
        submitUploadView = view2.findViewById(R.id.submitUploadBtn)

        // The list starts with only the marker entry, so the grid first shows a single add tile.
        pictureList.add("add_picture_constans")
        pictureAdapter.setItems(pictureList)
        // Only a tap on the last tile opens the picker, and only while that tile is the marker;
        // once three pictures fill the list, the marker is gone and taps do nothing.
        pictureListView.setOnItemClickListener{_, _, position, _ ->
            if (position == pictureList.size - 1 && pictureList.size <= maxPictureCount) {
                if ("add_picture_constans" == pictureList[pictureList.size-1]) {
                    checkPermissionAndPickPictures()
                }
            }
        }

        pictureListView.setAdapter(pictureAdapter)
    }

    /**
     * Reads the report id and restores the step before any view state is used, then shows the
     * matching panel at once.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        loseReportId = intent.getStringExtra("id") ?: ""
        var currentStep = 1
        // A bundle without the key gives getInt's default of 0, which the range check below turns
        // into 1, as it does any value outside 1 to 3.
        if (savedInstanceState != null) {
            currentStep = savedInstanceState.getInt("currentStep")
        }

        this.currentStep = currentStep
        if (this.currentStep < 1 || this.currentStep > 3) {
            this.currentStep = 1
        }

        updateStepUi()

        // The same check is repeated in loadData, so an empty id also finishes the screen before
        // any request is made.
        if (TextUtils.isEmpty(loseReportId)) {
            ToastUtils.showToast(R.string.E1_2_Text_03)
            finish()
        }
    }

    /**
     * Every listener set here is removed again in clearEventListener; the adapter callback is what
     * delivers deleteRefresh.
     */
    override fun setEventListener() {
        super.setEventListener()
        getProsecutionView.setOnClickListener(this)
        goSubmitView.setOnClickListener(this)
        acceptCheckBox.setOnCheckedChangeListener(this)
        submitUploadView.setOnClickListener(this)
        pictureAdapter.setCallback(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        getProsecutionView.setOnClickListener(null)
        goSubmitView.setOnClickListener(null)
        acceptCheckBox.setOnCheckedChangeListener(null)
        submitUploadView.setOnClickListener(null)
        pictureAdapter.setCallback(null)
    }

    override fun onClick(v: View?) {
        // Any click is ignored when checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) return

        when(v?.id ?: 0) {
            R.id.getProsecutionTv-> {
                val intent = Intent(applicationContext, ProsecutionCasesAboutActivity::class.java)
                startActivity(intent)
            }
            R.id.goSubmitBtn-> {
                goToNextStep()
            }
            R.id.submitUploadBtn-> {
                Logger2.debug(logTag, "------submit-----adapter.size = ${pictureList.size}")
                // With no pictures chosen, the list holds only the marker, so its size is 1.
                if (pictureList.size <= 1){ //必须上传1份立案证明材料
                    return
                }
                showLoadingDialog("", false)
                uploadProsecutionCases()
            }
        }

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateSubmitButtonState()
    }

    /**
     * The adapter hands back the list left after a delete; pictureList is replaced by it so the
     * counter, the submit state and the upload all read the same entries.
     */
    override fun deleteRefresh(list: List<String>, path: String) {
        pictureList.clear()
        pictureList.addAll(list)
        refreshPictureCount(list)
    }

    /**
     * The picker opens whatever the requestCode is; checkPermissionAndPickPictures is the only
     * request shown here.
     */
    override fun onPermissionGranted(requestCode: Int) {
        openImageSelector()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentStep", currentStep)
    }

    override fun getContentView(): Int {
        // The status bar style is applied before the layout id is returned.
        applyStatusBarStyle()
        return R.layout.lose_report_prosecution_cases_upload_activity
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C8_16_Title_04_12)
    }

    /**
     * At step 2 this steps back to step 1. At step 1 or 3 the base handler decides, so back from
     * step 3 does not return to the upload panel.
     */
    override fun onTitleBarBackIconClick(v: View) {
        if (currentStep == 2) {
            // 在上传图片页面时，返回到第一步
            currentStep--
            updateStepUi()
        } else {
            super.onTitleBarBackIconClick(v)
        }
    }

    /**
     * The right icon is visible only at step 3, where updateStepUi sets it to the close icon.
     */
    override fun onTitleBarRightIconClick(v: View?) {
        super.onTitleBarRightIconClick(v)
        if (currentStep == 3) {
            // 在第三步时点了关闭按钮
            finish()
        }
    }

    private fun showTheftReportDetail(detailsBean: TheftReportDetailBean?) {
        if (detailsBean == null) return
        // For any process value other than 2 or 4, the step 1 next button is disabled. A launch
        // whose "from" extra is "notification" is redirected to LoseBatteryDetailsActivity with
        // the same id, and this screen finishes. Otherwise only process values 0, 3 and 5 show a
        // toast.
        if (detailsBean.process != 2 && detailsBean.process != 4) {
            goSubmitView.isEnabled = false
            val from = intent.getStringExtra("from")
            if("notification" == from){ //从消息通知中进来
                Logger2.warn(logTag, "form notification")
                val intent = Intent(applicationContext, LoseBatteryDetailsActivity::class.java)
                intent.putExtra("id", loseReportId)
                startActivity(intent)
                finish()
                return
            } else if (detailsBean.process == 0) {
                ToastUtils.showToast(R.string.C8_16_Title_06_20)
            } else if (detailsBean.process == 3) {
                ToastUtils.showToast(R.string.C8_16_Text_06)
            } else if (detailsBean.process == 5) {
                ToastUtils.showToast(R.string.C8_16_Text_07)
            }
        } else {
            goSubmitView.isEnabled = true
        }

        // Without trackInfo, the step 1 fields keep their layout defaults; the enable state set
        // above still applies.
        if (detailsBean.trackInfo == null) return
        val trackInfo = detailsBean.trackInfo

        // 使用的车
        usingCarView.text = DisplayViewUtils.getOrDash(trackInfo.sku)
        // 首次使用时间
        val firstUseDate = trackInfo.firstUseDate.toLong()
        // A value of zero or below shows "-" instead of a formatted date.
        var time = if (firstUseDate > 0) DateUtils.formatTime(firstUseDate,"yyyy-MM-dd, HH:mm") else "-"
        firstUseTimeView.text = time
        // 最新定位时间
        val lastLocationTime = trackInfo.lastLocationTime.toLong()
        time = "-"
        if (lastLocationTime > 0) {
            time = DateUtils.formatTime(lastLocationTime,"yyyy-MM-dd, HH:mm")
        }
        newestPositionTimeView.text = time
        // 最新定位区域
        positionAreaView.text = trackInfo.location

        // Masks the name: "A" stays "A", "Al" becomes "A*", and any longer name such as "Alice"
        // becomes "A**". A null or empty name shows nothing.
        val name = trackInfo.name
        // The country code and number are joined with a space, and the branches below rely on that
        // space to split them again.
        val phone = trackInfo.countryCode + " " + trackInfo.phone
        var showUserName = ""
        when(name?.length ?: 0) {
            0->showUserName = ""
            1->showUserName = name[0].toString()
            2->showUserName = name[0].toString() + "*"
            else->showUserName = name[0].toString() + "**"
        }
        usingPersonNameView.text = showUserName

        var showPhonePre = ""
        var showPhoneSuf = ""
        if (phone.contains("@")) {
            val atIndex = phone.indexOf("@")
            if (atIndex == 0 || atIndex == phone.length - 1) {
                usingPersonPhoneView.text = phone
                return
            }
            if (atIndex <2){
                showPhoneSuf = phone.substring(atIndex)
                usingPersonPhoneView.text = "*" + showPhoneSuf
            }
            else {
                showPhonePre = phone[0].toString() + "*"
                showPhoneSuf = phone.substring(atIndex)
                usingPersonPhoneView.text = showPhonePre + showPhoneSuf
            }
        } else {
           // Only the first two space-separated parts are used: the country code is passed as-is,
           // and the number goes through maskPhone before formatPhone joins them.
           val parts = phone.split(" ")
            if (parts.size > 1) {
                usingPersonPhoneView.text = PhoneUtils.formatPhone(parts[0], PhoneUtils.maskPhone(parts[1]))
            } else if (parts.size > 0){
                usingPersonPhoneView.text = PhoneUtils.maskPhone(parts[0])
            } else {
                usingPersonPhoneView.text = phone
            }
        }
    }

    /**
     * Without storage permission, a dialog asks for it, and onPermissionGranted later opens the
     * picker.
     */
    private fun checkPermissionAndPickPictures(){
        if (PermissionUtils.hasStoragePermissions(applicationContext)) {
            openImageSelector()
        } else {
            initPermissionHelper()
            this.showPermissionDialog(createDefaultStorageParams()) // 获取读取存储卡图片授权
        }
    }

    private fun openImageSelector() {
        // The limit 4 minus the list size counts the marker. With no pictures the size is 1, so 3
        // may be picked; with two pictures the size is 3, so 1 may be picked.
        ImagePickHelper.getInstance().setMaxCount(4-pictureList.size).setMode(1).setResultCallback {
            for(image in it) {
                // Each path is inserted just before the last entry, so the marker stays at the
                // end.
                pictureList.add(pictureList.size -1 , image.path)
            }
            // A size of 4 means three pictures plus the marker, so the marker is dropped, and with
            // it the add tile and any further picking.
            if (pictureList.size >= 4) {
                pictureList.removeAt(pictureList.size -1 )
            }
            refreshPictureCount(pictureList)
        }.startImageSelector(this)
    }

    // 提交立案证明
    private fun uploadProsecutionCases(){
        Logger2.debug(logTag, "------uploadProsecutionCases-----")
        // The marker is filtered out, so only real file paths are sent.
        val pictures = ArrayList<String>(3)
        for(path in pictureList) {
            if ("add_picture_constans" != path) {
                pictures.add(path)
            }
        }
        ServiceApiManager.uploadTheftPictures(loseReportId, pictures, object: RequestCallback<List<String>>(){
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(logTag, "uploadProsecutionCases fail: " + msg)
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<List<String>>) {
                Logger2.debug(logTag, "uploadProsecutionCases success")
                if (isFinishing) return
                dismissLoading()
                val data = result.getData() as List<*>?
                if (data == null || pictures.isEmpty()) {
                    ToastUtils.showToast(R.string.B44_Text_01)
                    return
                }
                val bus = EventBus.getDefault()
                // The pair carries the report id and the value 5; nothing here says which
                // subscribers receive it.
                bus.post(IdIndexPair(loseReportId, 5))
                goToNextStep()
                ToastUtils.showToast(R.string.E4_4_Title_01_20)
            }
        })
    }

    /**
     * Advances at most one step and never past 3. Both the step 1 button and a successful upload
     * come through here.
     */
    private fun goToNextStep() {
        if (currentStep >= 3) return // 当前已经是第三步

        currentStep ++
        if (currentStep > 3) {
            currentStep = 3
        }
        updateStepUi()
    }

    /**
     * Steps 1 and 2 show the back icon and the upload title. Step 3 hides back and shows the close
     * icon under a different title.
     */
    private fun updateStepUi() {
        when(currentStep) {
            1, 2->{
                setTitleBarLeftIconVisibility(View.VISIBLE)
                setTitleBarRightIconVisibility(View.INVISIBLE)
                setTitleBarText(getString(R.string.C8_16_Title_04_12))
            }
            3->{
                setTitleBarLeftIconVisibility(View.INVISIBLE)
                setTitleBarRightIconVisibility(View.VISIBLE)
                setTitleBarRightIcon(R.mipmap.icon_close_white) // 关闭按钮
                setTitleBarText(getString(R.string.C8_24_Header_01_24))
            }
        }

        // The offset is one panel width plus 10dp per step before the current one. For example,
        // with a 1080px screen at 3x density, step 3 scrolls to 2 × (1080 + 30) = 2220px.
        val dx = (currentStep-1) * (itemWidth + DensityUtil.dp2px(applicationContext,10f))
        scrollContentLayout.smoothScrollToX(dx)
    }

    /** 更新已传图片个数
     * 更新提交按钮的状态*/
    private fun refreshPictureCount(pictures: List<String>?) {
        // The counter is read from pictureList, which both callers have already updated, and the
        // marker is left out: [a, marker] shows "1/3", while [a, b, c] shows "3/3".
        if (pictures == null || pictures.isEmpty()) return
        pictureAdapter.setItems(pictures)
        val hasAddItem = "add_picture_constans" == pictureList[pictureList.size-1]
        if (hasAddItem) {
            pictureCountView.text = "" + (pictureList.size - 1) + "/" + maxPictureCount
        } else {
            pictureCountView.text = "" + pictureList.size + "/" + maxPictureCount
        }
        updateSubmitButtonState()
    }

    /**
     * Called both after picture changes and on every checkbox toggle, so either change alone can
     * enable or disable submit.
     */
    private fun updateSubmitButtonState() {
        if (pictureList.size == 0 ||
            (pictureList.size == 1 && "add_picture_constans" == pictureList[0])) {
            submitUploadView.isEnabled = false
            return
        }
        submitUploadView.isEnabled = acceptCheckBox.isChecked
    }
}
