/*
 * Shows the sign-up form for one activity post, lets the user attach up to nine images when the
 * form asks for them, uploads those images one at a time and then sends the filled form.
 * onInitView reads the post id and type from the intent and requests the form; the response
 * decides whether images are required and whether the image grid is added as the list footer. The
 * form adapter's callback and every image change feed updateSubmitState, which enables or disables
 * the submit button. On submit, the images in selectedImages are uploaded in a chain, each
 * upload's success starting the next, and the last one calls submitEnrollment with the collected
 * URLs. State shared across these steps is selectedImages with its "+" placeholder, imageCount,
 * canSubmit and hasAttachments.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.databinding.ActivityEnrollmentBinding
import com.vallaren.cloud.modules.community.bbs.send.ImageGridAdapter
import com.vallaren.cloud.modules.community.circleactivity.adapter.CircleSignupAdapter
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleSignBean
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.SignupFrom
import com.vallaren.cloud.modules.community.view.drag_adapter.setupGridDragAdapter
import com.vallaren.cloud.net.FileType
import com.vallaren.cloud.net.OssUploadManager
import com.vallaren.cloud.net.VideoProcessListener
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.PermissionUtils
import com.vallaren.view.GridViewForScrollView
import app.toast2.ToastUtils
import log.Logger2
import com.jeremyliao.liveeventbus.LiveEventBus
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.ImagePickHelper
import app.community.ActivityApi

class EnrollmentActivity :
    BaseMVVMActivity<ActivityEnrollmentBinding,EnrollmentModel>(),
    View.OnClickListener, PageStatistic {

    /**
     * 报名表单适配器
     */
    private lateinit var signupAdapter: CircleSignupAdapter

    /**
     * Rebuilt on every submitEnrollment call from the form entries' keys and values, plus post_id
     * and, when images are required, image_list.
     */
    private lateinit var signupValues: HashMap<String, Any>

    //图片列表适配器
    private lateinit var gridAdapter: ImageGridAdapter

    //图片和附件相关
    private var momentsGrid: GridViewForScrollView? = null
    /**
     * Inflated in initViews; it becomes the form list's footer only when the loaded form requires
     * attachments.
     */
    private lateinit var attachmentsView: View
    private var attachmentsTitle: AppCompatTextView? = null
    /**
     * Set in setSelectedImages to new picks plus kept entries, and decremented on delete; it gates
     * the submit button and caps the picker at 9.
     */
    private var imageCount: Int = 0//记录已选图片个数

    //是否需要上传附件
    private var hasAttachments: Boolean = false

    /**
     * 添加图片
     */
    private val selectedImages = mutableListOf<Image>()//承载被选中的图片的容器
    /**
     * This single instance is the "+" tile in the grid; code adds and removes it by reference, and
     * it must be out of selectedImages before upload because every remaining entry gets uploaded.
     */
    private val addPlaceholder = Image() //+好，对应的标志

    companion object {
        /**
         * @param postId 当前的帖子潭id
         */
        fun start(context: Context, postId: Int, id: Int) {
            val intent = NavigationUtils.createIntentForClass(
                context, EnrollmentActivity::class.java
            )
            intent.putExtra("circle_activity_is_or_no", postId)
            intent.putExtra("circle_activity_type_intent", id)
            context.startActivity(intent)
        }
    }

    private var circleType: Int = 0

    override fun createViewBinding(): ActivityEnrollmentBinding = ActivityEnrollmentBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<EnrollmentModel> = EnrollmentModel::class.java

    override fun setEventListener() {
        super.setEventListener()
        binding.signupSubmitTv.setOnClickListener(this)
        binding.actiBack.setOnClickListener(this)
        binding.actiCancle.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.signupSubmitTv.setOnClickListener(null)
        binding.actiBack.setOnClickListener(null)
        binding.actiCancle.setOnClickListener(null)
    }

    /**
     * A press outside the focused EditText's visible rectangle clears focus and hides the
     * keyboard; the event is still passed on, so the tap also reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    DisplayViewUtils.clearFocusAndHideKeyboard(v)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        setTitleBarVisible(false)

        // Both extras default to 0 when absent; postId is sent as post_id in the form and submit
        // requests.
        postId = intent.getIntExtra("circle_activity_is_or_no", 0)
        circleType = intent.getIntExtra("circle_activity_type_intent", 0)
        cityCode = LoginManager.getInstance().cityCode

        //加载数据
        loadSignupInfo()

        //加载事件监听
        registerEventListeners()

    }

    override fun initViews() {
        super.initViews()
        // The button starts inactive; afterwards updateSubmitState switches isEnabled and
        // isFocusable as the form and images change.
        binding.signupSubmitTv.isClickable = false
        binding.signupSubmitTv.isFocusable = false
        //初始化布局View
        signupAdapter = CircleSignupAdapter()
        binding.signupRl.adapter = signupAdapter
        signupAdapter.setEmptyView(R.layout.empty_search_result)
        // The adapter reports whether the form is complete; the value is cached in canSubmit
        // because updateSubmitState is also called from image events that don't know it.
        signupAdapter.setCallback(object : CircleSignupAdapter.SignUpStateListener {
            override fun onSubmitStateChanged(canSubmit: Boolean) {
                this@EnrollmentActivity.canSubmit = canSubmit
                updateSubmitState()
            }
        })

        //加载图片
        attachmentsView = layoutInflater.inflate(R.layout.community_enrollment_select_img, null)
        momentsGrid = attachmentsView.findViewById(R.id.gv_send_moments)
        attachmentsTitle = attachmentsView.findViewById(R.id.tv_attachments_title)

        // 初始化图片适配器
        gridAdapter = ImageGridAdapter(selectedImages)

        momentsGrid?.setupGridDragAdapter(this, gridAdapter)//支持拖动
        // Ensures the grid starts with exactly one "+" tile when nothing is picked yet.
        if (selectedImages.isEmpty()) {
            // 添加"+"图标的实现（当列表为空时）
            selectedImages.add(addPlaceholder)
            gridAdapter.notifyDataSetChanged()
        }

    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // Granting request code 1 retries openImageSelector, which earlier stopped to ask for
        // storage permission.
        when(reqCode){
            1 -> {
                openImageSelector()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.signup_submit_tv -> {
                //统计上报
                StatisticReporter.reportSignUp(circleType)
                //上传图片和点击提交
                selectedImages.remove(addPlaceholder)//移除+的标志
                showLoadingDialog()
                //先上传图片
                if (hasAttachments){
                    // Images are required but none are picked: the dialog is closed and the "+"
                    // tile restored, so the user can pick and press submit again.
                    if (selectedImages.isEmpty()){
                        ToastUtils.show(getString(R.string.E_354_L))
                        // Dismisses the loading dialog and restores the "+" tile before returning.
                        dismissLoading()
                        addPlaceholderIfRoom()
                        return
                    } else {
                        // selectedImages itself is the upload queue and is emptied from the front;
                        // temporary is the source list whose entries get their URLs written back.
                        // With three images A, B, C, A is uploaded first, its success removes it
                        // and uploads B, and after C the queue is empty and submitEnrollment
                        // receives all three URLs.
                        val temporary = mutableListOf<Image>()
                        temporary.addAll(selectedImages)
                        uploadImages(selectedImages,temporary,mutableListOf())
                    }
                }else {
                    // 直接提交
                    submitEnrollment(mutableListOf<String>())
                }
                Logger2.log("图片链接：",selectedImages.toString())
            }
            R.id.acti_back -> { finish() }
            R.id.acti_cancle -> {finish()}
        }
    }

    /**
     * 响应广播发来的事件
     */
    private fun registerEventListeners(){
        //收到选择图片事件后打开图片选择器
        LiveEventBus.get<Any?>("key_select_pic").observe(this){ _ ->
            openImageSelector()
        }
        //订阅删除按钮广播
        LiveEventBus.get<Int>("key_delete_select_pic").observe(this,Observer<Int> { id ->
            imageCount--//图片总数-1
            // 处理删除操作
            selectedImages.removeAt(id)
            // 确保最后有一个添加按钮
            if (!selectedImages.contains(addPlaceholder)) {
                // A deletion frees a slot, so the "+" tile comes back even if it was left out at
                // the 9-image limit or after a video pick.
                selectedImages.add(addPlaceholder) // 添加占位符
            }
            // imageCount has just dropped, so the button may need disabling, for example when the
            // last required image is removed.
            updateSubmitState()
            gridAdapter.notifyDataSetChanged()
        })
    }

    private var postId = 0
    private var cityCode = 0
    private val logTag = "EnrollmentActivity"
    /**
     * Last completeness value reported by the form adapter; false until it first reports.
     */
    private var canSubmit: Boolean = false

    /**
     * 加载活动的报名详细信息（需要的表单）
     */
    private fun loadSignupInfo(){
        val callback = object : RequestCallback<CircleSignBean>() {
            override fun onFailure(msg: String, result: Int) {
                // Callbacks may arrive after the screen is closing, so view updates are skipped
                // then.
                if (this@EnrollmentActivity.isFinishing) {
                    return
                }
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<CircleSignBean>) {
                if (this@EnrollmentActivity.isFinishing) {
                    return
                }
                // Only the value 2 requires attachments; any other value, or missing data, leaves
                // hasAttachments false and the grid hidden.
                hasAttachments = result.data?.is_attachments == 2
                signupAdapter.setList(result.data?.signup_form)

                attachmentsTitle?.text = result.data?.attachments_title
                // 添加attachments布局
                if (hasAttachments) {
                    // The image grid is shown only as this footer, so a form without attachments
                    // never shows it.
                    signupAdapter.addFooterView(attachmentsView)
                }
                signupAdapter.notifyDataSetChanged()
            }
        }
        val param = hashMapOf<String,Any>()
        param["post_id"] = postId
        param["city_code"] = cityCode
        ActivityApi.checkOfficialSignup(param,callback)
    }

    /**
     * 提交报名表单和附件
     */
    fun submitEnrollment(attachments: List<String>){
        val callback = object : RequestCallback<Int>() {
            override fun onFailure(msg: String, result: Int) {
                if (this@EnrollmentActivity.isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            // On success it opens the result page, posts "refreshactivities" so other screens can
            // reload, and closes this screen.
            override fun onResult(result: ResultSupport<Int>) {
                if (this@EnrollmentActivity.isFinishing) {
                    return
                }
                //报名成功
                CommonRequestResultActivity.start(this@EnrollmentActivity,
                    getString(R.string.E_81_C_24),
                    getString(R.string.Text_2212_L),
                    1,
                    getString(R.string.BT_03))
                //刷新活动信息列表
                LiveEventBus.get<Boolean>("refreshactivities").post(true)
                finish()
            }
        }
        val temporary = mutableListOf<Image>()
        temporary.addAll(selectedImages)
        temporary.remove(addPlaceholder)


        //透传
        signupValues = hashMapOf()

        val signupList = signupAdapter.data as List<SignupFrom>
        // Each form entry's value is copied under its key; the first entry with an empty value
        // ends the method without sending the request.
        for (signupFrom in signupList){
            val value = signupFrom.getValue()//获取value，如果value无值，不提交
            if (!TextUtils.isEmpty(value)) {
                signupValues[signupFrom.getKey()] = value
            } else {
                return
            }
        }
        signupValues["post_id"] = postId

        //需要附件时才上传图片列表
        if (hasAttachments && attachments.isNotEmpty()){
            signupValues["image_list"] = attachments
        }
        ActivityApi.submitSignup(signupValues,callback)
    }

    /**
     * 根据表单和图片状态更新提交按钮
     */
    private fun updateSubmitState() {
        // With attachments, both a complete form and at least one image are needed: canSubmit true
        // with imageCount 0 leaves the button disabled.
        if (hasAttachments){
            // 同时验证图片和表单
            binding.signupSubmitTv.isEnabled = canSubmit && hasAttachments && imageCount > 0
            binding.signupSubmitTv.isFocusable = canSubmit && hasAttachments && imageCount > 0
        } else{
            // 只验证表单
            binding.signupSubmitTv.isEnabled = canSubmit
            binding.signupSubmitTv.isFocusable = canSubmit
        }
    }

    /**********************帖子添加图片功能***************************/
    /**
     * 设置已选择的图片
     */
    private fun setSelectedImages(imgList: List<Image>) {
        // An empty picker result changes nothing, so existing picks and the placeholder stay as
        // they are.
        if (imgList.isEmpty()) {
            return
        }
        // 处理图片结果（覆盖或添加）
        selectedImages.remove(addPlaceholder)
        // Entries whose url is null are removed before the new picks are appended.
        selectedImages.removeAll { it.url == null }
        // Counted before appending: two kept entries with a url plus three new picks gives
        // imageCount 5.
        imageCount = imgList.size + selectedImages.size
        selectedImages.addAll(imgList)

        //添加按钮的逻辑
        addPlaceholderUnlessVideo(imgList)

        updateSubmitState()
    }

    /**
     * 打开图片选择器
     */
    private fun openImageSelector() {
        val hasPermission = PermissionUtils.hasStoragePermissions(this)
        if (!hasPermission) {
            initPermissionHelper()
            showPermissionDialog(createDefaultStorageParams())
            return
        }

        //计算本地已有
        val localImages = mutableListOf<Image>()
        for (pic in selectedImages){
            if (pic.getmUri() != null){
                localImages.add(pic)
            }
        }

        // The limit is 9 minus the images that have no local uri; the local ones are passed back
        // as preselected, so they count inside the limit. For example, imageCount 5 with 3 local
        // gives a limit of 7.
        ImagePickHelper.getInstance()
            .setMaxCount(9 - (imageCount - localImages.size))//最多9张
            .setSelectedImages(ArrayList(localImages)) // 传递本地已选的图片列表
            .setMode(1)
            .setShowCamera(true)
            .setMaxDuration(300000L)
            .setResultCallback { imgList/*选中的文件列表*/ ->
                // 处理结果
                setSelectedImages(imgList)
            }
            .startImageSelector(this)
    }

    /**
     * 检查是否需要添加"+"占位符
     */
    private fun addPlaceholderIfRoom() {
        // The "+" tile is added only below 9 images; the grid is refreshed in both cases.
        if (imageCount < 9) {
            selectedImages.add(addPlaceholder)
        }
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * 检查是否需要添加"+"占位符
     */
    private fun addPlaceholderUnlessVideo(imgList: List<Image>) {
        // Safe to index 0 because setSelectedImages returns early on an empty list; if the first
        // pick is a video, no "+" tile is added.
        if (!imgList[0].isVideo) {
            addPlaceholderIfRoom()
        }
    }

    /**
     * 上传图片
     */
    fun uploadImages(imgs: MutableList<Image>,source: MutableList<Image>, successList: MutableList<String>) {
        val image = imgs[0]
        // Entries that already have a url still upload from image.path; only the listener class
        // and the log lines differ between the two branches.
        if (!image.url.isNullOrEmpty()) {
            Logger2.log(logTag, "edit ----> image !!!! --> " + image.url + " image: " + image.width + " * " + image.height)
            // The head image is removed in ImageUploadWithUrlListener.onSuccess, so each such
            // upload takes one image off the queue.
            Logger2.log(logTag, "updateImgLoad -----Path：" + image.path)
            OssUploadManager.uploadFile(image.path,
                ImageUploadWithUrlListener(image,this,successList,imgs,source),
                fileType = FileType.IMAGE
                )
        } else {
            Logger2.log(logTag, "imgLoad -----Path：" + image.path)
            OssUploadManager.uploadFile(image.path,
                ImageUploadListener(image,this,successList,imgs,source),
                fileType = FileType.IMAGE
            )
        }
    }

    /**
     * 回调：上传图片
     */
    private class ImageUploadListener(private val image: Image,
                                      private val activity: EnrollmentActivity,
                                      private val successList: MutableList<String>,
                                      private val imgs: MutableList<Image>,
                                      private val source: MutableList<Image>)
        :VideoProcessListener{

        /**
         * The video and progress callbacks have no work for image uploads.
         */
        override fun onVideoProcessed(
            resultPath: String,
            width: Int,
            height: Int
        ) {
        }

        override fun onProgressRatio(ratio: Float, index: Long) {

        }

        override fun onProgress(current: Long, length: Long) {
        }

        /**
         * A failure only logs and closes the loading dialog; the chain stops, and submitEnrollment
         * is not called.
         */
        override fun onError(errorCode: String?, errorInfo: String?) {
            if (errorCode != null) {
                if ("99999" == errorCode) {
                    Logger2.log(activity.logTag, "client exception msg is $errorInfo")
                } else {
                    Logger2.log(activity.logTag, "server exception msg is:$errorInfo, error is $errorCode")
                }
            }
            activity.dismissLoading()
        }

        override fun onSuccess(url: String) {
            image.url = url
            Logger2.log(activity.logTag, "upload ----> success !!!! --> $url image: ${image.width} * ${image.height}")
            successList.add(url)

            // 取出已上传的图片，并同步更新源列表中的url
            val currentImage = imgs.removeAt(0)
            val sourceIndex = source.indexOf(currentImage)

            if (sourceIndex != -1) {
                source[sourceIndex].url = url
            }


            // The recursion ends here: an empty queue means every image succeeded, so the
            // collected URLs go to submitEnrollment.
            if (imgs.isEmpty()) {
                activity.submitEnrollment(successList)
            } else {
                activity.uploadImages(imgs, source, successList)
            }
        }
    }

    /**
     * 回调：上传图片
     */
    private class ImageUploadWithUrlListener(private val image: Image,
                                             private val activity: EnrollmentActivity,
                                             private val successList: MutableList<String>,
                                             private val imgs: MutableList<Image>,
                                             private val source: MutableList<Image>)
        : VideoProcessListener
    {

        override fun onVideoProcessed(
            resultPath: String,
            width: Int,
            height: Int
        ) {
        }

        override fun onProgressRatio(ratio: Float, index: Long) {

        }

        override fun onProgress(current: Long, length: Long) {
        }

        override fun onError(errorCode: String?, errorInfo: String?) {
            if (errorCode != null) {
                if ("99999" == errorCode) {
                    Logger2.log(activity.logTag,"client exception msg is $errorInfo")
                } else {
                    Logger2.log(activity.logTag,"server exception msg is:$errorInfo, error is $errorCode")
                }
            }
            activity.dismissLoading()
        }

        override fun onSuccess(url: String) {
            image.url = url
            Logger2.log(activity.logTag,"upload ----> success !!!! --> $url image: ${image.width} * ${image.height}")
            // image.url was just set to url, so this adds the new upload's URL, the same as the
            // other listener.
            successList.add(image.url)

            // 取出已上传的图片，并同步更新源列表中的url
            val currentImage = imgs.removeAt(0)
            val sourceIndex = source.indexOf(currentImage)
            if (sourceIndex != -1) {
                source[sourceIndex].url = url
            }

            if (imgs.isEmpty()) {
                activity.submitEnrollment(successList)
            } else {
                activity.uploadImages(imgs, source, successList)
            }
        }
    }

}
