/*
 * Runs one screen in three modes: creating a circle, editing an existing one, or applying to
 * become its owner. The mode arrives as the "ActivityType" intent extra. getTitleBarText stores it
 * in activityType, the only place that field is assigned, and initPageView and every later branch
 * read it. A shared text watcher and the image clip callback update the filled flags and picked
 * image paths, then refresh whether the bottom button is enabled. On submit, locally picked images
 * are uploaded in a chain, avatar first and then background. Each upload callback swaps the local
 * path for the returned URL, and the chain ends in submitInfo for create or updateCircle for
 * update; apply mode posts straight away.
 */
package com.vallaren.cloud.modules.community.circle.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.common.clipImg.ClipImageController
import com.vallaren.cloud.common.clipImg.ClipImageHolder
import com.vallaren.cloud.common.clipImg.ImageClipHelper
import com.vallaren.cloud.databinding.ActivityCreateCircleBinding
import com.vallaren.cloud.dialog.PhotoTypeListener
import com.vallaren.cloud.dialog.SelectPhotoTypeDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.PermissionUtils
import com.vallaren.cloud.store.LoginManager as AccountState
import app.community.api.CircleApi
import log.Logger2
import app.toast2.ToastUtils
import me.nereo.multi_image_selector.niu.ImagePickHelper

class CreateCircleActivity : BaseRequestPermissionActivity(), View.OnClickListener, PageStatistic {

    /**
     * True while the editable name field holds non-blank text. The text watcher keeps it current
     * and refreshOwnerSubmit reads it.
     */
    private var isNameFilled = false
    /**
     * Tracks whichever of the description or apply-reason fields changed last, since the watcher
     * treats both the same way. It is read by the create and default submit-button checks.
     */
    private var isDescFilled = false


    /**
     * Set in onClick before the picker opens. initImageSelector reads it twice: for the clip ratio
     * (0.6 for background, 1 for avatar) and inside the clip callback to pick which field and view
     * get the result. It keeps its last value between picks.
     */
    private var pickTarget = 0 // 1=头像，2=背景

    /**
     * Last clipped file path. It is only used to display and log the picked image.
     */
    private var imagePath = ""

    private lateinit var binding: ActivityCreateCircleBinding

    /**
     * Empty until an avatar is picked, then a local clipped path. After uploadAvatar succeeds it
     * holds the returned URL with any query removed. In update mode the existing avatar goes to
     * originalAvatar instead, so this stays empty unless a new image is chosen.
     */
    private var avatarUrl = ""

    /**
     * Same lifecycle as avatarUrl, but for the background image and updateBackground.
     */
    private var backgroundUrl = ""

    /**
     * Update mode only: the avatar passed in at launch. It is displayed but never sent back to the
     * server.
     */
    private var originalAvatar = ""

    private var originalBackground = ""

    /**
     * Update mode only: the description at launch. updateCircle sends desc only when the text
     * differs from it, and refreshUpdateSubmit compares against it too.
     */
    private var originalContent = ""

    /**
     * Read from "circleId" in update mode and from "circle_id" in apply mode, matching the keys
     * used by startEdit and startWithCircleId. It stays 0 if the extra is absent and is sent as
     * group_id.
     */
    private var circleId = 0

    private var activityType = ""

    /**
     * 输入监听
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // One watcher serves the name, description and apply-reason fields. The name field is
        // recognised by comparing the Editable by reference with its editableText; any other field
        // falls to the else branch.
        override fun afterTextChanged(s: Editable) {
            val content = s
            when {
                content == binding.edCircleNameContent.editableText -> {
                    isNameFilled = !content.isBlank()
                    // The toast fires once the name reaches 14 characters and again on every
                    // change while it stays at or above that length.
                    showLengthLimitToast(content.length, 14)
                }

                else -> { // 描述输入框与申请理由输入框都走此逻辑
                    // Apply mode: the limit is 400 and the counter shows e.g. "120 / 400". Other
                    // modes use a limit of 60 through updateNameCounter, so typing the 60th
                    // character shows "60 / 60" and a toast.
                    if(activityType == getApplyOwnerType()){
                        showLengthLimitToast(content.length, 400)
                        updateDescCounter(content.length)
                    }else{
                        showLengthLimitToast(content.length, 60)
                        updateNameCounter(content.length)
                    }
                    // Blank text, meaning empty or whitespace only, counts as not filled.
                    isDescFilled = !content.isBlank()
                }

            }
            // Runs after every edit so the button state follows the latest input.
            refreshSubmitButton()
        }
    }

    /**
     * Holds the mode constants and the launchers. Every launcher puts the mode under
     * "ActivityType", which getTitleBarText reads, and passes type through unchanged. Callers
     * should therefore pass one of the getXxxType values.
     */
    companion object CircleLauncher {

        /**
         * 创建圈子类型
         */
        private val ACTION_CREATE = "create"

        /**
         * 更新圈子类型
         */
        private val ACTION_UPDATE = "update"

        /**
         * 申请成为圈主
         */
        private val ACTION_APPLY_OWNER = "applyowner"


        /**
         * 获取创建圈子的Type
         */
        fun getCreateType(): String {
            return ACTION_CREATE
        }

        /**
         * 获取更新圈子的Type
         */
        fun getUpdateType(): String {
            return ACTION_UPDATE
        }

        /**
         * 申请圈主的Type
         */
        fun getApplyOwnerType(): String {
            return ACTION_APPLY_OWNER
        }


        /**
         * 启动创建圈子界面
         */
        fun startCreate(context: Context, type: String) {
            var intent = Intent(context, CreateCircleActivity::class.java)
            intent.putExtra("ActivityType", type)
            context.startActivity(intent)

        }

        /**
         * 申请成为圈主
         */
        fun startWithCircleId(context: Context, type: String, circleId: Int) {
            // The id goes under "circle_id", the key the apply branch of initPageView reads.
            var intent = Intent(context, CreateCircleActivity::class.java)
            intent.putExtra("ActivityType", type)
            intent.putExtra("circle_id", circleId)
            context.startActivity(intent)
        }

        /**
         * 启动更新圈子界面
         */

        fun startEdit(
            context: Context,
            type: String,
            ownerTitle: String,
            city: String,
            circleId: Int,
            circleName: String,
            circleAvatar: String,
            background: String,
            circleContent: String
        ) {
            // These keys must match the reads in the update branch of initPageView. Note the id
            // goes under "circleId" here, not "circle_id".
            val intent = Intent(context, CreateCircleActivity::class.java).apply {
                putExtra("ActivityType", type)
                putExtra("ownerTitle", ownerTitle)
                putExtra("city", city)
                putExtra("circleName", circleName)
                putExtra("circleId", circleId)
                putExtra("circleAvatar", circleAvatar)
                putExtra("background", background)
                putExtra("circleContent", circleContent)
            }
            context.startActivity(intent)
        }

    }

    /**
     * create：创建；
     * update：编辑；
     * applyowner：申请圈主；
     */
    override fun getTitleBarText(): String {

        // If the extra is missing, toString on the null value gives the text "null". That matches
        // no mode, so the title falls back to the else string and initPageView runs no mode
        // branch.
        activityType = intent.getStringExtra("ActivityType").toString()
        return when {
            activityType == ACTION_UPDATE -> getString(R.string.Text_2153_L)

            activityType == ACTION_APPLY_OWNER -> getString(R.string.Text_2142_L)

            else -> getString(R.string.Text_2104_L)
        }
    }


    /**
     * binding is lateinit and first assigned here. Every other method touches binding, so this
     * must run before them or access throws.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = ActivityCreateCircleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 设置标题栏样式后初始化界面
     */
    override fun initViews() {
        super.initViews()
        showTitleBarDivider(false)
        setTitleBarTransparent(true)
        getTitleBarView()?.setBackgroundColor(Color.WHITE)
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        setTitleBarTextColor(DisplayViewUtils.getColor(applicationContext, R.color.light_text_color))

        // 内容区域下移状态栏的高度

        val marginLayoutParams = binding.createGroupContentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The title bar is made transparent above, so the status bar height is added to the
        // layout's own top margin to keep content below the status bar.
        marginLayoutParams.topMargin +=getStatusBarHeight()

        // Mode-specific setup runs after the title bar styling, and it needs activityType already
        // set by getTitleBarText.
        initPageView()

    }

    /**
     * 根据不同类型设置不同的UI
     */
    private fun initPageView(){

        // With an unknown mode no branch runs, but the listeners attached below are still set.
        when (activityType) {
            ACTION_CREATE -> {

                // Create: the name is editable, and phone, nickname and city come from the current
                // session; the tip views are shown.
                binding.edCircleNameContent.visibility = View.VISIBLE
                binding.rlCreatePhone.visibility = View.VISIBLE
                binding.tvPhoneContent.text = UserSessionStore.getInstance().mobile
                binding.rlOwner.visibility = View.GONE
                binding.tvUserContent.text = UserSessionStore.getInstance().nickname
                binding.tvCityContent.text = UserSessionStore.getInstance().cityName
                setExtraViewsVisible(true)
            }

            // Update: the name becomes read-only text and the original images are only displayed.
            // avatarUrl and backgroundUrl stay empty, so only newly picked images are uploaded
            // later.
            ACTION_UPDATE -> {
                binding.rlOwner.visibility = View.VISIBLE
                binding.tvCircleNameContent.visibility = View.VISIBLE
                binding.edCircleNameContent.visibility = View.GONE

                binding.rlCreatePhone.visibility = View.GONE
                binding.rlCreateUser.visibility = View.GONE

                setExtraViewsVisible(false)

                val owner = intent.getStringExtra("ownerTitle").toString()

                val city = intent.getStringExtra("city").toString()

                val circleName = intent.getStringExtra("circleName").toString()

                originalAvatar = intent.getStringExtra("circleAvatar").toString()

                originalBackground = intent.getStringExtra("background").toString()

                originalContent = intent.getStringExtra("circleContent").toString()

                circleId = intent.getIntExtra("circleId", 0)

                ImageLoader.getInstance().displayImage(binding.ivCircleBg, originalBackground)
                ImageLoader.getInstance().displayImage(binding.ivCircleAvatar, originalAvatar)

                binding.tvOwnerContent.text = owner
                binding.tvOwnerContent.setTextColor(resources.getColor(R.color.main_grey_txt_color, null))

                binding.tvCityContent.text = city
                binding.tvCityContent.setTextColor(resources.getColor(R.color.main_grey_txt_color, null))

                binding.tvCircleNameContent.text = circleName
                binding.tvCircleNameContent.setTextColor(resources.getColor(R.color.main_grey_txt_color, null))

                binding.etDesc.setText(originalContent)
                // The watchers are attached only at the end of initPageView, so setText above does
                // not trigger them. The counter and the 60-character filter are applied here by
                // hand.
                updateNameCounter(originalContent.length)
            }

            ACTION_APPLY_OWNER -> {

                // Apply: the image, name and user rows are hidden, and etApplyDesc replaces etDesc
                // as the text input.
                circleId = intent.getIntExtra("circle_id", 0)

                binding.rlCreateCircleBg.visibility = View.GONE
                binding.rlCreateCircleAvatar.visibility = View.GONE
                binding.edCircleNameContent.visibility = View.GONE
                binding.rlCreateUser.visibility = View.GONE
                binding.rlCreateCircleName.visibility = View.GONE
                binding.etApplyDesc.visibility = View.VISIBLE
                binding.etDesc.visibility = View.GONE

                binding.rlOwner.visibility = View.VISIBLE

                binding.tvOwner.text = getString(R.string.Text_2151_L)

                binding.circleNameTips.visibility = View.VISIBLE

                binding.tvOwnerContent.text = UserSessionStore.getInstance().nickname
                binding.tvCityContent.text = UserSessionStore.getInstance().cityName
                binding.tvCreateCircleDes.text = getString(R.string.Text_2152_L)

                binding.tvPhoneContent.text = UserSessionStore.getInstance().mobile
                // The counter is preset because the watcher has not run yet for the empty reason
                // field.
                binding.etInput.setText("0 / 400")

            }

        }

        // Everything from here down runs for every mode.
        setTitleBarRightIcon(R.mipmap.icon_close_grey2)

        // The hint uses the same 14-character figure that the watcher checks for the name.
        binding.edCircleNameContent.hint = String.format(getString(R.string.Text_1947_L), 14)

        binding.ivCircleBg.setOnClickListener(this)
        binding.bottomBtn.setOnClickListener(this)
        binding.ivCircleAvatar.setOnClickListener(this)
        // Added after any text preset above, so the prefilled description in update mode leaves
        // the button untouched until the first edit or image pick.
        binding.etDesc.addTextChangedListener(textWatcher)
        binding.edCircleNameContent.addTextChangedListener(textWatcher)
        binding.etApplyDesc.addTextChangedListener(textWatcher)

    }

    /**
     * Writes the shared counter view and re-applies a 400-character LengthFilter to etApplyDesc on
     * each change.
     */
    private fun updateDescCounter(length: Int) {
        binding.etInput.setText("$length / 400")
        binding.etApplyDesc.filters = arrayOf(InputFilter.LengthFilter(400))
    }

    /**
     * Writes "n / 60" to the same counter view and limits etDesc to 60 characters. It is called
     * for the description in create and update modes.
     */
    private fun updateNameCounter(length: Int) {
        binding.etInput.setText("$length / 60")
        binding.etDesc.filters = arrayOf(InputFilter.LengthFilter(60))
    }

    /**
     * 申请圈主网络请求
     */
    private fun applyForOwner() {
        // Sends the circle id, the reason text, and the session's city code and mobile. The
        // loading dialog is dismissed only on failure; on success the activity opens the result
        // screen and finishes.
        showLoadingDialog()
        val param = HashMap<String, Any>()
        param["group_id"] = circleId
        param["reason"] = binding.etApplyDesc.text.toString()
        param["city_code"] = UserSessionStore.getInstance().cityCode
        param["mobile"] = UserSessionStore.getInstance().mobile
        CircleApi.applyMaster(param, object : RequestCallback<String>() {

            override fun onFailure(msg: String, status: Int) {
                Logger2.d("upDateBGImage：", msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<String>) {
                // No check on the reason happens here. Sending depends on the button, which
                // refreshDefaultSubmit enables only for a non-blank reason.
                StatisticReporter.reportGroupEvent("applyOwner", circleId)
                CommonRequestResultActivity.start(this@CreateCircleActivity, getString(R.string.E_81_C_24), getString(R.string.Text_2156_L), 1, getString(R.string.BT_03))
                finish()
            }
        })
    }


    /**
     * Shows or hides all seven tip views together. Apply mode later re-shows circleNameTips on its
     * own.
     */
    private fun setExtraViewsVisible(isShow: Boolean) {
        binding.circleBgTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.circleAvatarTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.circleCityTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.circleDesTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.circleNameTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.circlePhoneTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.circleUserTips.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    private fun showImageSourcePicker() {
        // Picking is blocked for logged-out users, and a toast explains why.
        if (!AccountState.getInstance().isLoggedIn()) {
            ToastUtils.showToast(R.string.A2_1_Title_09_20)
            return
        }

        // Configured before the dialog opens, so the clip ratio and callback match the current
        // pickTarget before the camera or gallery can return an image.
        initImageSelector()

        val dialog = SelectPhotoTypeDialog(this)
        dialog.setOnSelectPhotoItemClickListener(object : PhotoTypeListener {


            // Camera maps to request code 2 and gallery to 1, the reverse of the pickTarget
            // numbering. When permission is already held, onPermissionGranted is called directly
            // with that code.
            override fun onTypeSelected(type: Int) {
                // 1：拍照，其他：从相册选择
                if (type == 1) {
                    if (PermissionUtils.hasCameraPermission(applicationContext)) {
                        onPermissionGranted(2)
                    } else {
                        initPermissionHelper()
                        showPermissionDialog(createCameraParams())
                    }
                } else {
                    if (PermissionUtils.hasStoragePermissions(applicationContext)) {
                        onPermissionGranted(1)
                    } else {
                        initPermissionHelper()
                        showPermissionDialog(createDefaultStorageParams())
                    }
                }
            }
        })
        dialog.show()
    }

    private fun initImageSelector() {
        Logger2.d("imageUrl", "---initImageSelector---")

        // Background crops use a 0.6 ratio and avatar crops 1.
        val scale = if (pickTarget == 2) 0.6f else 1f
        ClipImageController.with(this)
            .setClipEnabled(true)
            .setClipType(2)
            .setClipRatio(scale)
            .setCircleClip(false)
            .setOnClipListener {
                // The path goes into avatarUrl or backgroundUrl depending on pickTarget. Any other
                // pickTarget value only updates imagePath.
                path: String ->
                imagePath = path
                Logger2.d("imageUrl", "imageUrl---$imagePath")
                 when (pickTarget) {
                    1 -> {    // 头像
                        avatarUrl = path
                        ImageLoader.getInstance().displayImage(binding.ivCircleAvatar, imagePath)
                    }

                    2 -> {   // 背景
                        backgroundUrl = path
                        ImageLoader.getInstance().displayImage(binding.ivCircleBg, imagePath)
                    }
                }
                refreshSubmitButton()
            }
    }


    /**
     * Code 2 opens the camera; any other granted code, including 1, opens the gallery.
     */
    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (reqCode == 2) {
            ClipImageController.with(this).openCamera()
        } else {
            pickImageFromGallery()
        }
    }


    /**
     * Both listeners store the source image in ClipImageHolder and start clipping with its Uri.
     * The multi-select path uses only the first entry.
     */
    private fun pickImageFromGallery() {
        // 选中一张图片后进入裁剪
        ImagePickHelper.getInstance()
            .setSingleMode()
            .setMode(1)
            .setImageClickListener { _, imageInfo ->
                ClipImageHolder.sourceImage = ImageClipHelper.fromUri(this, imageInfo.getmUri())
                ClipImageController.with(this).startClip(imageInfo.getmUri())
            }.setSelectionListener { _, list ->
                val trueUri = list[0].getmUri()
                ClipImageHolder.sourceImage = ImageClipHelper.fromUri(this, trueUri)
                ClipImageController.with(this).startClip(trueUri)
            }
            .startImageSelector(this)

    }

    /**
     * Forwarding lets the clip controller handle camera and crop results, which end in the
     * OnClipListener set in initImageSelector.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ClipImageController.with(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {

        // A null view has no id and matches no branch.
        when (v?.id) {
            R.id.iv_circleAvatar -> {   // 头像
                pickTarget = 1
                showImageSourcePicker()
            }

            R.id.iv_circleBg -> {     // 背景
                pickTarget = 2
                showImageSourcePicker()
            }

            R.id.bottom_btn -> {
                when (activityType) {
                    ACTION_CREATE -> {

                        // 必填项校验
                        if (binding.edCircleNameContent.text.isEmpty() || binding.etDesc.text.isEmpty() || avatarUrl.isEmpty() || backgroundUrl.isEmpty() || binding.tvCityContent.text.isEmpty()) {
                            ToastUtils.show(getString(R.string.Text_2154_L))

                            return
                        } else {
                            if(!avatarUrl.contains("https")){
                                uploadAvatar()
                                return
                            }
                            if(!backgroundUrl.contains("https")){
                                updateBackground()
                                return
                            }
                            submitInfo()
                        }


                    }

                    ACTION_UPDATE -> {
                        // The dialog is shown first because updateBackground and updateCircle do
                        // not show one themselves. Example: only a new background picked leaves
                        // avatarUrl empty, so updateBackground runs and then updateCircle.
                        showLoadingDialog()
                        // 有新选择的头像或背景时先上传，上传成功后再提交圈子更新
                        if (avatarUrl.isNotEmpty() && !ImageUtils.isNetworkUrl(avatarUrl)) {
                            uploadAvatar()
                        } else if (backgroundUrl.isNotEmpty() && !ImageUtils.isNetworkUrl(backgroundUrl)) {
                            updateBackground()
                        } else if (!isFinishing) {
                            updateCircle()
                        }
                    }

                    ACTION_APPLY_OWNER -> {
                        // Apply mode has no extra validation on tap.
                        applyForOwner()
                    }
                }

            }
        }
    }

    /**
     * The activity finishes after the base class handles the back icon.
     */
    override fun onTitleBarBackIconClick(v: View?) {
        super.onTitleBarBackIconClick(v)
        finish()
    }

    /**
     * 提交创建圈子
     */
    fun submitInfo() {
        // Both callbacks return early once the activity is finishing, so a late response does not
        // touch the UI.
        val param = HashMap<String, Any>()
        if (Logger2.isDebug()) {
            Logger2.d("SubmitInfo", "Avatar：$avatarUrl" + "     background：$backgroundUrl")
        }
        param["name"] = binding.edCircleNameContent.text.toString()
        param["desc"] = binding.etDesc.text.toString()
        param["avatar"] = avatarUrl
        param["backgrounds"] = backgroundUrl
        param["city_code"] = UserSessionStore.getInstance().cityCode
        CircleApi.createCircleSubmit(param, object : RequestCallback<String>() {

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.show(msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                StatisticReporter.reportGroupCreate()
                CommonRequestResultActivity.start(applicationContext, getString(R.string.A4_9_Header_01_32), getString(R.string.Text_2113_L), 1, getString(R.string.BT_03))
                finish()
            }
        })

    }

    /**
     * 上传圈子头像
     */
    private fun uploadAvatar() {
        // In update mode this shows the loading dialog again, after onClick already showed it.
        showLoadingDialog()
        ImageUtils.uploadImage(avatarUrl, object : RequestCallback<String>() {

            override fun onFailure(msg: String, status: Int) {
                Logger2.d("upDateAVAImage：", msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<String>) {
                // The URL comes from the "url" field of the response data, and anything from the
                // first "?" on is cut. For example, "a.jpg?t=1" becomes "a.jpg".
                var url = JsonUtils2.getString(result.data, "url")
                if (url.contains("?")) {
                    val split = url.split("?")
                    url = split[0]
                }
                // After this, avatarUrl is a network URL, so a repeated tap skips the avatar
                // upload.
                avatarUrl = url
                Logger2.d("upDateBGImage：", avatarUrl)
                // In create mode the background upload continues from here. In update mode the
                // background is uploaded next if it is a local path, otherwise the update is sent.
                if (activityType == getCreateType()){
                    updateBackground()
                } else if (activityType == getUpdateType()) {
                    if (backgroundUrl.isNotEmpty() && !ImageUtils.isNetworkUrl(backgroundUrl)) {
                        updateBackground()
                    } else {
                        updateCircle()
                    }
                }


            }
        })
    }

    /**
     * Shows no loading dialog of its own. On failure it dismisses the dialog and stops the chain,
     * leaving backgroundUrl local so the next tap uploads it again.
     */
    fun updateBackground() {
        ImageUtils.uploadImage(backgroundUrl, object : RequestCallback<String>() {

            override fun onFailure(msg: String, status: Int) {
                Logger2.d("upDateBGImage：", msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<String>) {
                var url = JsonUtils2.getString(result.data, "url")
                if (url.contains("?")) {
                    val split = url.split("?")
                    url = split[0]
                }
                // Replacing the local path with the URL means updateCircle and the create-mode
                // check treat the background as uploaded.
                backgroundUrl = url
                Logger2.d("upDateBGImage：", backgroundUrl)


                // submitInfo is reached from here only in create mode. Update mode submits through
                // updateCircle instead.
                if (activityType == getCreateType()){
                    submitInfo()
                } else if (activityType == getUpdateType()) {
                    updateCircle()
                }

            }
        })
    }

    /**
     * 更新圈子数据
     */
    private fun updateCircle() {
        // group_id is always sent, desc only if it changed, and images only if they are network
        // URLs. In update mode that happens only after an upload. Example: only the text edited
        // gives {group_id, desc}.
        val param = HashMap<String, Any>()
        param["group_id"] = circleId
        if (binding.etDesc.text.toString() != originalContent) {
            param["desc"] = binding.etDesc.text.toString()
        }
        if (ImageUtils.isNetworkUrl(avatarUrl)) {
            param["avatar"] = avatarUrl
        }
        if (ImageUtils.isNetworkUrl(backgroundUrl)) {
            param["backgrounds"] = backgroundUrl
        }
        CircleApi.editApply(param, object : RequestCallback<String>() {

            override fun onFailure(msg: String, status: Int) {
                Logger2.d("upDateBGImage：", msg)
                dismissLoading()
            }

            override fun onResult(result: ResultSupport<String>) {

                // On success the loading dialog is not dismissed; the activity finishes right
                // after opening the result screen.
                StatisticReporter.reportGroupEvent("edit", circleId)

                CommonRequestResultActivity.start(this@CreateCircleActivity, getString(R.string.A4_9_Header_01_32), getString(R.string.Text_2157_L), 1, getString(R.string.BT_03))
                finish()
            }
        })
    }


    /**
     *  根据类型刷新提交按钮状态
     */
    private fun refreshSubmitButton() {
        // Apply mode and any unknown mode both use refreshDefaultSubmit.
        when (activityType) {
            ACTION_CREATE -> refreshOwnerSubmit()
            ACTION_UPDATE -> refreshUpdateSubmit()
            else -> refreshDefaultSubmit()

        }
    }

    private fun refreshDefaultSubmit() {
        // In apply mode etDesc is hidden, so only the reason field changes isDescFilled.
        val enabled = isDescFilled
        binding.bottomBtn.isEnabled = enabled
    }

    /**
     * 处理创建圈子的提交按钮状态
     */
    private fun refreshOwnerSubmit() {
        // All four conditions are needed. The city, which onClick also checks, is not part of
        // this.
        val isLogoReady = backgroundUrl.isNotEmpty() &&  avatarUrl.isNotEmpty()
        val isReady = isNameFilled && isDescFilled && isLogoReady
        binding.bottomBtn.isEnabled = isReady
    }


    private fun refreshUpdateSubmit() {
        // Enabled when any new image is picked, or the description is non-empty and differs from
        // the original. Clearing it to empty does not enable the button; changing "abc" to "abd"
        // does.
        val disable = backgroundUrl.isNotEmpty() || avatarUrl.isNotEmpty() || (binding.etDesc.text.toString().isNotEmpty() && binding.etDesc.text.toString() != originalContent)
        binding.bottomBtn.isEnabled = disable
    }
    /**
     * Uses >=, so with a LengthFilter of the same size the toast fires exactly at the limit on
     * every further change attempt.
     */
    private fun showLengthLimitToast(length: Int, maxLength: Int) {
        if (length >= maxLength) {
            ToastUtils.show(String.format(getString(R.string.Text_1947_L), maxLength))
        }
    }

}
