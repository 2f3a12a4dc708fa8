/*
 * Hosts a RichEditor web view for composing a post or, when activityType is 3, an event that also
 * carries start and end times, an address and a headcount. Editor callbacks report lengths, focus,
 * bold state and content; each is posted to the main-thread handler, where it updates the has*
 * flags that decide whether the publish buttons are enabled. Picked images get numeric ids and are
 * inserted into the editor, then uploaded through the view model. uploadMap, unUploadFiles and
 * errorUploadFiles track picked, in-flight and failed uploads, and network events move in-flight
 * images to the failed list. Publishing and the 15-second autosave both call richEditor.getHtml(),
 * and its onInputParams reply reads the autoPublish, autoSave and finishIfContentPressed flags to
 * decide whether to publish, save a draft or close.
 */
package com.vallaren.cloud.modules.community.article

import app.toast2.ToastUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import eventbus.LiveBus as MessageBus
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.common.clipImg.ClipImageController
import com.vallaren.cloud.common.clipImg.ClipImageHolder
import com.vallaren.cloud.common.clipImg.ImageClipHelper
import com.vallaren.cloud.databinding.ActivityArticleEditBinding
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.article.bean.UploadFileBean
import com.vallaren.cloud.modules.community.article.editor.RichEditor
import com.vallaren.cloud.modules.community.article.viewmodel.ArticleEditModel
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.ImageBean
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.modules.community.bbs.bean.SendActivited
import com.vallaren.cloud.modules.community.bbs.bean.SendMomentBean
import com.vallaren.cloud.modules.community.bbs.send.AddTopicAdapter
import com.vallaren.cloud.modules.community.bbs.send.SendSuccessActivity
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.circle.activity.ChooseCircleActivity
import com.vallaren.cloud.modules.community.search.SearchTopicActivity
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.setMultiClick as singleClick
import app.config.ThemeManager
import app.event.AvailabilityFlag
import log.Logger2 as Logger
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.ImagePickHelper
import com.vallaren.utils.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.vallaren.cloud.utils.TextFormatter
import java.util.ArrayList

/**
 * Implements Runnable so the activity itself can be posted to the handler as the autosave task;
 * removeCallbacks(this) stops that task during publishing, cancelling, onStop and onDestroy.
 */
@SuppressLint("CheckResult")
class ArticleEditActivity : BaseMVVMActivity<ActivityArticleEditBinding,ArticleEditModel>(), View.OnClickListener, Runnable, PageStatistic {

    /**
     * Set by the editor's length callbacks, and seeded at startup from the draft or activity
     * detail so the buttons are right before the first callback arrives.
     */
    private var hasTitle = false
    private var hasContent = false
    /**
     * The activity flags are set by onOtherLengthChange2 according to its type argument, or from
     * the activityDetail extra; updatePublishEnabled also accepts the stored string or number
     * values in their place.
     */
    private var hasActivityStart=false
    private var hasActivityEnd=false
    private var hasActivityAddress=false
    private var hasActivityPerson=false
    /**
     * Toggled by the bold button and corrected by onBoldChanged; updateBoldIcon reads it to choose
     * the bold icon when the editor regains focus.
     */
    private var isBoldActive = false
    /**
     * When non-null, buildArticleBeaner updates this bean and calls updateToDraftBox instead of
     * inserting a new draft, and its id is removed from the draft box after a successful publish.
     */
    var publishBean: PublishBean? = null
    /**
     * Content restored into the editor at startup; with source 0 it comes from publishBean,
     * otherwise from the "detail" extra.
     */
    private var articleDetail: ArticleDetailBean? = null

    /**
     * When true, the next onInputParams reply saves a draft and closes the screen.
     */
    var finishIfContentPressed = false
    /**
     * 0 takes the article detail from publishBean; any other value reads the "detail" extra
     * instead.
     */
    private var source=0
    private var circleId=0
    private var activityType=0

    /**
     * Set by onRemoveContentImage so that the next onInputParams reply recomputes hasContent and
     * both button states.
     */
    private var coverChanged = false
    /**
     * Local file of the cropped cover, kept so a failed upload can be retried through uploadCover.
     */
    private var coverPath = ""
    /**
     * Remote URL returned once the cover upload succeeds; both publish checks require it, and
     * drafts fall back to coverPath while it is empty.
     */
    private var coverUrl = ""
    private var titleText = ""
    private var contentText = ""
    private var activityStartTime=""
    private var activityEndTime=""
    private var activityAddress=""
    /**
     * Start and end times in whole seconds, taken from the editor's "yyyy-MM-dd HH:mm" strings and
     * sent with the activity publish request.
     */
    private var activityStartTimeInit=0L
    private var activityEndTimeInit=0L

    private var activityPerson=0
    /**
     * Content images in editor order; positions here must match the editor's indexes, because
     * insertNetImage and onRemoveContentImage use the editor's index directly.
     */
    private val imageFiles = mutableListOf<UploadFileBean>()
    /**
     * Keyed by image id and filled by insertLocalImage before the editor reports a position, so
     * onContentImageIndex can look up the bean by the id it receives.
     */
    private val uploadMap = mutableMapOf<Long, UploadFileBean>()//保存选择的文件
    /**
     * An entry is added when an upload starts and removed when its result arrives; publishing is
     * refused while the list is non-empty.
     */
    private val unUploadFiles = mutableListOf<UploadFileBean>()//保存正在上传的文件
    /**
     * Holds at most one entry per id; publishing is refused while the list is non-empty, and a
     * later successful upload removes the entry.
     */
    private val errorUploadFiles = mutableListOf<UploadFileBean>()//保存上传失败的文件
    /**
     * Set by the publish click and consumed by the next onInputParams reply.
     */
    private var autoPublish = false
    /**
     * Set by run() and cleared by the next onInputParams reply, whether or not a draft was saved.
     */
    private var autoSave = false
    private var topicAdapter: AddTopicAdapter? = null
    private val topicBeans = mutableListOf<TopicBean>()
    lateinit var richEditor: RichEditor
    /**
     * Editor callbacks post their UI work through this main-looper handler, which also carries the
     * autosave Runnable and the delayed reset of the saving hint.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Last id handed out by insertLocalImage, so that ids keep increasing even within a single
     * second.
     */
    private var lastImageId = 0L

    /**
     * Reads the launch extras, restores any draft or activity detail into the editor, then starts
     * observing topics; initPageView must run before the activityDetail block because it creates
     * richEditor.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        EventBus.getDefault().register(this)
        // Draft passed by startWithArticle; it is replaced later if an activityDetail extra is
        // present.
        publishBean = intent.getSerializableExtra("article") as PublishBean?
        source = intent.getIntExtra("source", 0)
        circleId= intent.getIntExtra("circle_id", 0)
        activityType= intent.getIntExtra("circle_activity_type_intent", 0)
        // Falls back to an empty string when no circle title was passed.
        circleTitle = if (intent.getStringExtra("circle_title") != null) intent.getStringExtra("circle_title").toString() else ""
        articleDetail = if (source == 0) {
            if (publishBean != null) publishBean!!.articleDetailBean else null
        } else {
            intent.getSerializableExtra("detail") as ArticleDetailBean?
        }
        val activityDetail = intent.getSerializableExtra("activityDetail")

        // The draft's group_info is used only when the intent gave neither a circle title nor a
        // circle id.
        if (circleTitle == "" && circleId == 0) {
            if (articleDetail!=null) {
                if (articleDetail!!.group_info != null) {
                    circleTitle = articleDetail!!.group_info!!.name
                    circleId = articleDetail!!.group_info!!.id
                }
            }
        }
        // A topic passed by startWithTopic is added to the selected topics before the editor
        // loads.
        val topicBean = intent.getSerializableExtra("topic") as TopicBean?
        if(topicBean!=null){
            viewModel.updateSelectedTopic(topicBean,true)
        }


        initPageView()
        // The activity detail replaces publishBean; hasTitle is forced true and the other flags
        // follow which fields are non-empty, so the buttons reflect the restored event.
        if(activityDetail!= null){
            publishBean = activityDetail as PublishBean
            hasTitle = true
            hasContent = publishBean!!.content.isNotEmpty()
            hasActivityStart = !TextUtils.isEmpty(publishBean!!.activityTimeStart)
            hasActivityEnd = !TextUtils.isEmpty(publishBean!!.activityTimeEnd)
            hasActivityPerson = !TextUtils.isEmpty(publishBean!!.activityPerson)
            hasActivityAddress = !TextUtils.isEmpty(publishBean!!.activityAddress)
            // coverImage is treated as an already uploaded URL here; no upload is started for it.
            coverUrl = publishBean!!.coverImage?: ""
            richEditor.showActivityData(publishBean!!.articleDetailBean?.title,publishBean!!.content,publishBean!!.coverImage,publishBean!!.activityTimeStart,publishBean!!.activityTimeEnd,publishBean!!.activityAddress,publishBean!!.activityPerson)
        }
        observeViewModel()
    }


    /**
     * Builds the toolbar and the editor view and wires every editor callback; the picture and bold
     * buttons stay disabled until the editor reports focus.
     */
    private fun initPageView() {
        binding.articlePic.isEnabled = false
        binding.articleBold.isEnabled = false
        updateBoldIcon(false)
        binding.articleBold.setOnClickListener(this)
        binding.articlePic.setOnClickListener(this)
        binding.addTopic.setOnClickListener(this)
        binding.publishArticle.setOnClickListener(this)
        binding.cancelArticle.setOnClickListener(this)
        binding.articleChooseCircle.setOnClickListener(this)
        binding.circleActivityPush.setOnClickListener(this)//活动发布
        // The editor is built from applicationContext and added to the container at full size.
        richEditor = RichEditor(applicationContext)
        var layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        //活动和动态分开使用
        if (activityType == 3) {
            binding.title.text = getString(R.string.Text_2208_L)
            binding.publishArticle.visibility = View.GONE
            binding.circleActivityPush.visibility = View.VISIBLE
            binding.articleChooseCircle.visibility = View.GONE
            binding.llCircle.visibility = View.GONE
            richEditor.loadEditorWithType()
        } else {
            binding.publishArticle.visibility = View.VISIBLE
            binding.circleActivityPush.visibility = View.GONE
            richEditor.loadEditor()
        }
        richEditor.layoutParams = layoutParams
        binding.containerWebview.addView(richEditor)


        // These callbacks go through handler.post before touching views or lists, so the UI work
        // runs on the main looper.
        richEditor.setOnOutHandleListener(object : RichEditor.OutHandleListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                Logger.d(logTag,"Focus State Is:$hasFocus")
                // Focus enables or greys out the picture and bold buttons together.
                handler.post {
                    binding.articlePic.isEnabled = hasFocus
                    binding.articleBold.isEnabled = hasFocus
                    updateBoldIcon(hasFocus)
                }
            }

            override fun onDescriptionOverflow() {
                Logger.d(logTag,"---outOfDescriptionLength >100")
                // The toast string is formatted with 100 as its argument.
                handler.post { showToast(String.format(getString(R.string.Text_1947_L), 100)) }
            }

            // The editor reports where it placed an image inserted by insertLocalImage; the string
            // id is parsed back to the Long key of uploadMap, and ids not found there are ignored.
            override fun onContentImageIndex(id: String,index:Int) {
                Logger.d(logTag,"Insert Content Image Id Is:$id,Index Is:$index")
                if (uploadMap.containsKey(id.toLong())) {
                    val imageFileBean = uploadMap[id.toLong()]
                    if (imageFileBean != null) {
                        // insertNetImage records the image at that index and starts its upload.
                        handler.post { insertNetImage(index, imageFileBean) }
                    }
                }
            }


            // Retry request for a failed content image; only ids held in errorUploadFiles are
            // re-uploaded.
            override fun onUploadContentImage(tryId: Long) {
                Logger.d(logTag,"Content Image Upload Failed,Try Id Is:$tryId")
                handler.post { uploadImageFailed(tryId) }
            }

            // Clearing both values makes both publish checks fail until a new cover is uploaded.
            override fun onDeleteCover() {
                coverPath = ""
                coverUrl = ""
                handler.post {
                    updateSubmitState()
                    updatePublishEnabled()
                }
            }

            // Re-uploads the stored local cover; nothing happens when coverPath is empty.
            override fun onUploadCover() {
                Logger.d(logTag,"Upload Article Cover Is Failed")
                handler.post {  //重新上传封面
                    uploadCover()
                }
            }

            //点击图片回调
            override fun onClickImage(index: Int) {
                Logger.d(logTag,"Click Image Is $index")
                handler.post {
                   previewImage(index)
                }
            }

            // Reply to richEditor.getHtml(); stores the title, content and activity fields, then
            // queues the cover refresh, the autosave and the publish steps on the handler in that
            // order, while the finishIfContentPressed step runs immediately.
            override fun onInputParams(title: String?, content: String?, cover: String?, text: String?, address: String, startTime: String, endTime: String, number: Int) {
                if (Logger.isDebugEnabled()) {
                    Logger.d(logTag,"---Get Article Title is:：$title")
                    Logger.d(logTag,"---Get Article Content is:：$content")
                    Logger.d(logTag,"---Get Article cover is:：$cover")
                    Logger.d(logTag,"---Get Article startTime is:：$startTime")
                    Logger.d(logTag,"---Get Article endTime is:：$endTime")
                    Logger.d(logTag,"---Get Article address is:：$address")
                    Logger.d(logTag,"---Get Article number is:：$number")
                }
                titleText = title?: ""
                contentText = content?: ""
                activityPerson=number
                activityAddress=address
                activityStartTime=startTime
                activityEndTime=endTime
                // parseToMillis returns milliseconds and the integer division keeps whole seconds,
                // so 90,500 ms becomes 90.
                activityStartTimeInit=DateUtils.parseToMillis(startTime,"yyyy-MM-dd HH:mm")/1000
                activityEndTimeInit=DateUtils.parseToMillis(endTime,"yyyy-MM-dd HH:mm")/1000

                handler.post {
                    // This only clears hasContent when the content came back empty; it never sets
                    // it true, so an image deletion that leaves no text disables publishing once
                    // imageFiles is empty too.
                    if (coverChanged) {
                        coverChanged = false
                        if (contentText.isEmpty()) {
                            hasContent = false
                        }
                        updateSubmitState()
                        updatePublishEnabled()
                    }
                }
                handler.post {
                    //自动保存草稿
                    if (autoSave) {
                        // A draft is written only when something was entered; autoSave is reset
                        // either way so the next reply does not save again.
                        if (hasTitle || coverUrl.isNotEmpty() || hasContent || imageFiles.isNotEmpty()) {
                            buildArticleBeaner()
                            showSavingHint()
                        }
                        autoSave = false
                    }
                }
                if (finishIfContentPressed) {
                    buildArticleBeaner()
                    finish()
                }

                //点击发布后开始发布
                if(autoPublish){
                    // Posted so that it runs after the queued refresh and autosave; autoPublish is
                    // reset first so a later getHtml reply does not publish twice.
                    handler.post {
                        autoPublish = false
                        showLoadingDialog(getString(R.string.E_336_L), true)
                        // activityType 3 publishes an event; any other type publishes a post.
                        if (activityType == 3) {
                            startPublishing()
                        } else {
                            publishArticle()
                        }
                    }
                }
            }


            // Opens the cover picker only when no cover is set; with neither a draft nor a detail
            // only coverPath is checked, otherwise both coverPath and coverUrl must be empty.
            override fun onClickCover() {
                //获取封面
                if (publishBean==null){
                    if (articleDetail==null){
                        if (coverPath.isEmpty()) {
                            checkPermissionOrPickCover()
                        }
                    }else{
                        if(coverPath.isEmpty()&&coverUrl.isEmpty()){
                            checkPermissionOrPickCover()
                        }
                    }
                }else{
                    if (coverPath.isEmpty()&&coverUrl.isEmpty()) {
                        checkPermissionOrPickCover()
                    }
                }

                // An uploaded cover is previewed instead of replaced.
                if(coverUrl.isNotEmpty()){
                    val previewImages = ArrayList<String>()
                    previewImages.add(coverUrl)
                    ActivityNavigator.showImageListDefault(this@ArticleEditActivity, previewImages, 0)
                }

            }

            // Removes the image from imageFiles at the editor's index and drops its id from
            // uploadMap, errorUploadFiles and unUploadFiles, so it no longer blocks publishing.
            override fun onRemoveContentImage(id: Long, index: Int) {
                Logger.d(logTag,"Delete Image Id Is:$id,Index Is:$index")
                imageFiles.removeAt(index)
                if(uploadMap.containsKey(id)){
                    uploadMap.remove(id)
                }
                for(item in errorUploadFiles){
                    if(item.id==id){
                        errorUploadFiles.remove(item)
                        break
                    }
                }
                for(item in unUploadFiles){
                    if(item.id==id){
                        unUploadFiles.remove(item)
                        break
                    }
                }
                // Reuses coverChanged so that the next onInputParams refreshes hasContent and
                // the enable state after the deletion.
                coverChanged = true
                handler.post {
                    // getHtml triggers onInputParams, which sees coverChanged and refreshes the
                    // content flag and both buttons.
                    richEditor.getHtml()
                }
            }

            // The icon is swapped only when the reported state differs from isBoldActive, so
            // repeated reports of the same state do nothing.
            override fun onBoldChanged(boldStatus: Boolean) {
                handler.post {
                    if (boldStatus) {
                        if (!isBoldActive) {
                            binding.articleBold.setImageResource(R.mipmap.article_bold_selected)
                            isBoldActive = true
                        }
                    } else if (isBoldActive) {
                        binding.articleBold.setImageResource(R.mipmap.article_bold)
                        isBoldActive = false
                    }
                }
            }
        })

        richEditor.setOnTextLengthChangeListener(object : RichEditor.TextLengthListener{
            override fun onStaticWords(length: Long) {
                Logger.d(logTag,"Content Length Is:$length")
                handler.post {
                    // Zero length clears hasContent; any positive length sets it.
                    hasContent = length > 0
                    updateSubmitState()
                    updatePublishEnabled()
                }
            }

            override fun onTitleLength(length: Long) {
                Logger.d(logTag," Title Length Is:$length")
                handler.post {
                    hasTitle = length>0
                    updateSubmitState()
                    updatePublishEnabled()
                    // A title of 30 or more characters shows the limit toast, formatted with 30.
                    if (length >= 30) {
                        showToast(String.format(getString(R.string.Text_1947_L), 30))
                    }
                }
            }

            override fun onOtherLengthChange2(length: Long, type: Int) {
                Logger.d(logTag,"Other Length Is:$length type=$type")
               handler.post {
                   // Type 0 is the start time, 3 the end time, 1 the address and 2 the headcount.
                   when(type){
                       0-> hasActivityStart = length > 0
                       3-> hasActivityEnd = length > 0
                       1-> hasActivityAddress = length > 0
                       2-> hasActivityPerson = length > 0
                   }
                   updateSubmitState()
                   updatePublishEnabled()
               }

            }
        })

        //监听封面完成
        viewModel.uploadProgress.observe(this){it->
            if(it.msg.isEmpty())return@observe
            // "success" stores the URL and tells the editor the cover is done, "fail" clears the
            // URL, and any other message is treated as a progress report.
            if(it.msg=="success"){
                Logger.d(logTag,"Upload Cover Success,Url Is :"+it.url)
                richEditor.markUploadFinish("true")
                coverUrl = it.url
                // Recomputed because coverUrl is part of both enable checks.
                updateSubmitState()
                updatePublishEnabled()
            }else if(it.msg=="fail"){
                Logger.d(logTag,"Upload Cover Is Failed")
                // With coverUrl empty publishing stays disabled; the editor's retry comes back
                // through onUploadCover.
                coverUrl = ""
                richEditor.markUploadFinish("false")
            }else{
                Logger.d(logTag,"Upload Cover Progress Is :"+it.progress.toInt())
            }
        }

        // The adapter is built on topicBeans; later updates pass it a reversed copy through
        // setList.
        topicAdapter = AddTopicAdapter(topicBeans)

        binding.addTopicList.adapter = topicAdapter
        // Restores a draft or article detail into the editor and seeds the flags from its title
        // and content.
        if (articleDetail != null) {
            if (!TextUtils.isEmpty(articleDetail!!.title)) {
                hasTitle = true
            }
            if (!TextUtils.isEmpty(articleDetail!!.content)) {
                hasContent = true
            }
            //封面
            if(articleDetail!!.coverImage.isNotEmpty()){
                // A cover starting with "https" counts as uploaded; any other value is taken as a
                // local path and uploaded again.
                if(articleDetail!!.coverImage.startsWith("https")){
                    coverUrl = articleDetail!!.coverImage
                    richEditor.showDraft(articleDetail!!.title,articleDetail!!.content,coverUrl)
                }else{
                    coverPath = articleDetail!!.coverImage
                    richEditor.showDraft(articleDetail!!.title,articleDetail!!.content,"")
                    richEditor.uploadCoverImage(coverPath)
                    viewModel.uploadFile(coverPath)
                }
            }else{
                richEditor.showDraft(articleDetail!!.title,articleDetail!!.content,"")
            }
            Logger.d(logTag,"内容:"+articleDetail!!.content)

            if (articleDetail!!.images != null) {
                for (image in articleDetail!!.images) {
                    // An image counts as uploaded only when its url starts with "https"; the rest
                    // are re-uploaded by resumeUploadTasks.
                    val isUpload: Boolean = if (image.url != null && image.url.isNotEmpty()) {
                        image.url.startsWith("https")
                    } else {
                        false
                    }
                    // imageId is widened to Long and a null path becomes an empty string.
                    imageFiles.add(UploadFileBean(image.imageId.toLong(), image.path?: "", image.url, image.width, image.height, isUpload = isUpload))
                }
            }

            updateSubmitState()
            updatePublishEnabled()

            // Each topic of the article is added to the selection through the view model.
            if(articleDetail!!.topic!=null){
                articleDetail!!.topic?.forEach {
                    viewModel.updateSelectedTopic(it,true)
                }
            }

        }
        //若要发布的话话题是抽离发布对象中的话题
        if (publishBean!=null && publishBean!!.topicBeans!=null && publishBean!!.topicBeans.isNotEmpty()){
            // The draft's topics are checked through the view model, and the result is handed to
            // SelectQueriedTopicsCallback.
            val list = publishBean!!.topicBeans
            val onTopicsQueried = SelectQueriedTopicsCallback(list, this)
            viewModel.checkTopicValid(list).observe(this) {
                onTopicsQueried(it)
            }
        }

        // After one second, images restored without an upload are queued again; resumeUploadTasks
        // returns early if the screen is closing.
        handler.postDelayed({
              resumeUploadTasks()
        },1000)

        // Stores the draft id reported by the view model in publishBean, where deleteFromDraftBox
        // and reportDraftOperate read it after publishing.
        viewModel.draftId.observe(this) {
             publishBean!!.id = it
        }

        binding.addTopic.text = TextFormatter.formatText(getString(R.string.Text_1958_L))


        // The circle label prefers the draft's group_name, then circleTitle, and is hidden when
        // both are empty.
        if(publishBean!=null&&publishBean?.group_name!!.isNotEmpty()){
            binding.llCircle.visibility = View.VISIBLE
            binding.aricleCircleTitle.text = publishBean?.group_name
        }else{
            if(circleTitle.isNotEmpty()){
                binding.llCircle.visibility = View.VISIBLE
                binding.aricleCircleTitle.text = circleTitle
            }else{
                binding.llCircle.visibility = View.GONE
            }
        }

        // The delete icon only hides the circle label; circleId is left unchanged.
        binding.circleDeletionImg.singleClick { binding.llCircle.visibility = View.GONE }
    }

    /**
     * Topic picks and deletions arrive on the message bus and go through the view model; its
     * selectedTopics list is the single source for the chips.
     */
    private fun observeViewModel() {
        MessageBus.get<TopicBean>("key_topic_text").observe(this) { bean: TopicBean ->
            viewModel.updateSelectedTopic(bean, true)
        }
        //监听话题
        viewModel.selectedTopics.observe(this) { data: List<TopicBean> ->
            if (topicBeans.isEmpty() || topicBeans.size < 5 || data.size < topicBeans.size) {
                topicBeans.clear()
                topicBeans.addAll(data)
            } else {
                showToast(String.format(getString(R.string.Text_1954_L), 5))
            }
            topicAdapter?.setList(topicBeans.reversed())
        }
        MessageBus.get<TopicBean>("delete_topic").observe(this) { bean: TopicBean ->
            viewModel.updateSelectedTopic(bean, false)
        }
    }

    /**
     * 预览图片
     */
    private fun previewImage(position: Int) {
        // Builds one entry per image, preferring the remote URL over the local path, so the
        // position from the editor lines up with imageFiles.
        val previewImages = ArrayList<String>()
        imageFiles.forEach {
            if (!TextUtils.isEmpty(it.url)) {
                previewImages.add(it.url)
            }else{
                previewImages.add(it.path)
            }
        }
        ActivityNavigator.showImageListDefault(this@ArticleEditActivity, previewImages, position)
    }

    /**
     * 插入本地图片
     */
    private fun insertLocalImage(selectImages: List<Image>) {
        // Sends the picked images to the editor as a JSON array of src and id pairs and stores
        // each in uploadMap; uploads start later, when the editor reports each image's position
        // through onContentImageIndex.
        if (selectImages.isNotEmpty()) {
            val imagesJson = JSONArray()
            // 遍历选择的图片，获取插入的文本
            for ((index, image) in selectImages.withIndex()) {
                // The id is based on seconds plus the index, and is kept above the last id given
                // out so that batches picked within the same second get distinct ids.
                val id: Long = maxOf(System.currentTimeMillis() / 1000 + index, lastImageId + 1)
                // For example, three images picked at second 1000 with lastImageId 0 get ids 1000,
                // 1001 and 1002, and a second batch in the same second starts at 1003.
                lastImageId = id
                val imageJson = JSONObject()
                imageJson["src"] = image.path//图片本地路径
                imageJson["id"] = id//图片id
                imagesJson.add(imageJson)

                Logger.d(logTag,"User Selected Image Local Path Is :${image.path},Image Is :$id")
                //保存所有选择的图片
                val imageFileBean = UploadFileBean(id, image.path, "", image.width, image.height)
                uploadMap[id] = imageFileBean
            }
            richEditor.initImageList(imagesJson)
        }
    }

    //记录插入的图片并开始上传
    private fun insertNetImage(position: Int,imageFileBean: UploadFileBean) {
        // A position at or past the end appends; with 2 images and position 5 the image becomes
        // the third entry.
        if (imageFiles.size <= position) {
            imageFiles.add(imageFileBean)
        } else {
            imageFiles.add(position, imageFileBean)
        }
        // Recorded as in flight before the upload starts, so publishing is blocked until its
        // result arrives.
        unUploadFiles.add(imageFileBean)
        uploadContentImage(imageFileBean)
        updateSubmitState()
        updatePublishEnabled()
    }

    /**
     * 继续上传未上传的图片
     */
    private fun resumeUploadTasks() {
        // Re-registers every image not yet uploaded in uploadMap and unUploadFiles and starts its
        // upload.
        if (isFinishing) return
        for (item in imageFiles) {
            if(!item.isUpload){
                uploadMap[item.id] = item
                unUploadFiles.add(item)
                uploadContentImage(item)
            }
        }
    }

    private fun uploadCover() {
        if (coverPath.isEmpty()) return
        richEditor.uploadCoverImage(coverPath)
        viewModel.uploadFile(coverPath)
    }

    //上传图片
    @SuppressLint("MissingPermission")
    private fun uploadContentImage(imageFileBean: UploadFileBean) {
        // Online, shows 0% in the editor and observes the upload result; offline, marks the image
        // failed in the editor and records it in errorUploadFiles once.
        if (NetworkUtils.isNetworkAvailable(applicationContext)) {
            richEditor.updateUploadProgress(imageFileBean.id, 0, "")
            viewModel.uploadImage(imageFileBean).observe(this) {
                // On success the editor gets 100% and the URL, and the id leaves errorUploadFiles;
                // on failure the id is added to errorUploadFiles unless it is already there.
                if (it.state) {
                    richEditor.updateUploadProgress(it.id, 100, it.url)
                    var uploaded:UploadFileBean ?= null
                    //上传成功，从失败列表中删除
                    for (item in errorUploadFiles) {
                        if(it.id==item.id){
                            uploaded = item
                            break
                        }
                    }
                    if(uploaded!=null){
                        errorUploadFiles.remove(uploaded)
                    }
                } else {
                    //保存上传失败的图片
                    richEditor.markUploadFailure(it.id)
                    var isExists = false
                    for (item in errorUploadFiles) {
                        if(it.id==item.id){
                            isExists = true
                            break
                        }
                    }
                    if(!isExists){
                        errorUploadFiles.add(it)
                    }
                }
                // Either way the matching imageFiles entry records the outcome in isUpload, which
                // decides whether the image is sent when publishing.
                for (item in imageFiles) {
                    //同步保存是否上传成功或者失败的结果
                    if (it.id == item.id) {
                        item.isUpload = it.state
                        break
                    }
                }
                // The id leaves unUploadFiles once a result arrives, which clears the in-flight
                // block on publishing.
                for (item in unUploadFiles) {
                    if (it.id == item.id) {
                        unUploadFiles.remove(item)
                        break
                    }
                }
            }
        } else {
            richEditor.markUploadFailure(imageFileBean.id)
            //保存上传失败的图片
            var isExists = false
            for (item in errorUploadFiles) {
                if(imageFileBean.id==item.id){
                    isExists = true
                    break
                }
            }
            if(!isExists){
                errorUploadFiles.add(imageFileBean)
            }
        }
    }

    //重试上传失败的图片
    @SuppressLint("MissingPermission")
    private fun uploadImageFailed(tryId: Long) {
        // Retries only the first failed entry with that id.
        for (item in errorUploadFiles) {
            if(tryId==item.id){
                uploadContentImage(item)
                break
            }
        }
    }

    /**
     * Enables the activity publish button: title, uploaded cover, and text or images are required,
     * plus each activity field, which counts as filled when its flag is set or its stored value is
     * non-empty or non-zero; for example, hasActivityPerson false with activityPerson 0 keeps it
     * disabled.
     */
    private fun updatePublishEnabled() {
        var publish = (hasTitle)&&(coverUrl.isNotEmpty())&&(hasContent || imageFiles.isNotEmpty())

        publish = publish&&(hasActivityStart||!TextUtils.isEmpty(activityStartTime))
        publish = publish&&(hasActivityEnd||!TextUtils.isEmpty(activityEndTime))
        publish = publish&&(hasActivityAddress||!TextUtils.isEmpty(activityAddress))
        publish = publish&&(hasActivityPerson||activityPerson!=0)
        binding.circleActivityPush.isEnabled = publish
    }


    /**
     * 校验完整性
     */
    private fun updateSubmitState() {
        // Enables the post button when there is a title, an uploaded cover, and either text or at
        // least one image.
        val submit = (hasTitle)&&(coverUrl.isNotEmpty())&&(hasContent || imageFiles.isNotEmpty())
        binding.publishArticle.isEnabled = submit
    }


    /**
     * Without focus the picture and bold icons turn grey; with focus the bold icon follows
     * isBoldActive, and the topic button looks the same in both cases.
     */
    private fun updateBoldIcon(boldStatus: Boolean) {
        if (!boldStatus) {
            binding.articlePic.setImageResource(R.mipmap.article_pic_gray)
            binding.articleBold.setImageResource(R.mipmap.article_bold_gray)
            binding.addTopic.text = TextFormatter.formatText(getString(R.string.Text_1958_L))//字号
            binding.addTopic.background = ContextCompat.getDrawable(this, R.drawable.rect_f8_r2)
        } else {
            binding.articlePic.setImageResource(R.mipmap.article_pic)
            if (isBoldActive) {
                binding.articleBold.setImageResource(R.mipmap.article_bold_selected)
            } else {
                binding.articleBold.setImageResource(R.mipmap.article_bold)
            }
            binding.addTopic.text = TextFormatter.formatText(getString(R.string.Text_1958_L))//字号
            binding.addTopic.background = ContextCompat.getDrawable(this, R.drawable.rect_f8_r2)
        }
    }

    /**
     * 检查权限再打开相册（获取封面前检查）
     */
    private fun checkPermissionOrPickCover() {
        // Without the media permission a dialog is shown with request code 1, and
        // onPermissionGranted opens the picker once it is granted.
        if (PermissionUtils.hasMediaImagesPermission(this)) {
            getCoverImage()
            return
        }
        createImageParams()
        showPermissionDialog(createImageParamsForCode(1))
    }

    private fun getCoverImage() {
        // Crop aspect ratio is 200dp in pixels over the screen width, for example 600 px over 1080
        // px, about 0.56.
        val scale = DensityUtil.dp2px(this,200f).toFloat() / DensityUtil.getScreenWidth(this)
        val mContext =this
        ImagePickHelper.getInstance()
            .setSingleMode()
            .setMode(1)
            .setImageClickListener { instance, image ->
                mContext.handleImageSelected(instance,image,scale)
            }
            .setSelectionListener { activity, images ->
                mContext.handleCroppedImages(activity,images,scale)
            }
            .startImageSelector(mContext)
    }

    /**
     * A click on a single image starts a crop of it; image must be non-null here.
     */
    private fun handleImageSelected(instance: Activity?, image: Image?,scale:Float) {
        val originalUri = image!!.getmUri()
        ClipImageHolder.sourcePath = ImageClipHelper.getPath(this, originalUri)
        //选择结果先进行图片裁剪再返回
        ClipImageController.with(this)
            .setClipMode(2)
            .setAspectRatio(scale)
            .start(image.getmUri())
    }

    /**
     * Crops only the first selected image and hands the result to setCoverPath, keeping the
     * cropping screen open.
     */
    private fun handleCroppedImages(
        instance: Activity?,
        images: List<Image>,
        scale: Float
    ) {
        val originalUri = images[0].getmUri()
        ClipImageHolder.sourcePath = ImageClipHelper.getPath(this, originalUri)
        //选择结果先进行图片裁剪再返回
        ClipImageController.with(this)
            .setCallbackMode(true)
            .setClipMode(2)
            .setAspectRatio(scale)
            .setAutoFinish(false)
            .setOnClipListener(this::setCoverPath)
            .start(originalUri)
    }

    /**
     * An empty crop result is ignored; otherwise the editor shows the cover uploading and the view
     * model starts the upload, which reports back through uploadProgress.
     */
    private fun setCoverPath(path: String) {
        if (path.isEmpty()) return
        coverPath = path
        richEditor.uploadCoverImage(coverPath)
        viewModel.uploadFile(coverPath)
    }

    /**
     * Opens the picker for up to 9 images with an empty preselection; the chosen images go to
     * insertLocalImage.
     */
    private fun insertImage() {
        //先本地添加
        //先插入图片，后续通过ID来替换图片地址
        val uris = ArrayList<Image>()
        ImagePickHelper.getInstance()
            .setMaxCount(9)
            .setSelectedImages(uris)
            .setMode(1)
            .setResultCallback(this::insertLocalImage)
            .startImageSelector(this)
    }

    /**
     * Asks for confirmation before leaving, with a message that depends on activityType; the
     * buttons are handled by ExitConfirmListener with the dialog and this activity.
     */
    private fun checkContentAndExit() {
        val publishTip: Int = if(activityType==3){
            R.string.Text_2239_L
        }else{
            R.string.Text_1953_L
        }

        val msgDialog = TwoButtonMsgDialog(this)
        msgDialog.setTitleVisibility(View.GONE)
        msgDialog.setMessage(publishTip)

        msgDialog.setMessageGravity(Gravity.CENTER)
        msgDialog.setLeftButtonText(R.string.BT_02)
        msgDialog.setRightButtonText(R.string.BT_08)

        //不允许外部点击隐藏
        msgDialog.setCancelableOutside(false)
        msgDialog.applyDarkMode(ThemeManager.getInstance().isDarkMode())

        //设置监听事件
        msgDialog.setOnButtonClickListener(ExitConfirmListener(msgDialog, this))

        //展示弹窗
        msgDialog.show()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var result = false
        // Back key events other than ACTION_UP are consumed: an empty editor closes at once,
        // otherwise the confirmation dialog is shown. Other events go to the superclass.
        if (KeyEvent.KEYCODE_BACK == event.keyCode && event.action != KeyEvent.ACTION_UP) {
            if(activityType!=3){
                if (!hasTitle && !hasContent && imageFiles.isEmpty() && coverUrl.isEmpty()) {
                    finish()
                } else {
                    checkContentAndExit()
                }
            }else{
                if (!hasTitle && !hasActivityStart && !hasActivityEnd && !hasActivityAddress && !hasActivityPerson && !hasContent && imageFiles.isEmpty() && coverUrl.isEmpty()) {
                    finish()
                } else {
                    checkContentAndExit()
                }
            }

            result = true
        } else {
            result = super.dispatchKeyEvent(event)
        }
        return result
    }

    /**
     * 发布活动
     */
    private fun startPublishing() {
        handler.removeCallbacks(this)
        //获取所有文件
        val images: MutableList<ImageBean> = ArrayList()
        //筛选出上传结果是成功的图片
        val availableFiles: MutableList<UploadFileBean> = ArrayList()
        // Images whose upload failed or is unfinished are left out of the request.
        for (item in imageFiles) {
            if(item.isUpload){
                availableFiles.add(item)
            }
        }
        for (i in availableFiles.indices) {
            val imageFileBean = availableFiles[i]
            val image = ImageBean(imageFileBean.url, imageFileBean.width, imageFileBean.height, imageFileBean.id)
            images.add(image)
        }
        val topics: MutableList<Int> = ArrayList()
        for (topicBean in topicBeans) {
            topics.add(topicBean.id)
        }
        //做拼接，匹配后台格式
        val articleId = if(publishBean==null) (if(articleDetail==null) 0 else articleDetail!!.id) else publishBean!!.artDetId
        val bean = SendActivited(
            articleId,
            circleId,
            contentText,
            3,
            images,
            null,
            topics,
            coverUrl,
            titleText,
            activityStartTimeInit,
            activityEndTimeInit,
            activityAddress,
            activityPerson
        )
        viewModel.publishActivited(bean).observe(this) {
            dismissLoading()
            if (it?.first == true) {
                if (publishBean != null) {
                    viewModel.deleteFromDraftBox(publishBean!!.id)//从草稿箱删除
                }
                StatisticReporter.reportArticleCreate(3)
                StatisticReporter.reportActivityCreate()
                CommonRequestResultActivity.start(this, getString(R.string.E_81_C_24), getString(R.string.Text_2211_L), 1, getString(R.string.BT_03))
                finish()
            } else {
                //不成功，重置发布状态
                richEditor.showLineBreakDesc()
                //显示失败原因，15s后继续自动保存
                it?.second?.let { message -> showToast(message) } ?: ToastUtils.showToast(R.string.E_338_L)
                // After a failure the reason is shown, or a default message when none is given,
                // and autosave resumes 15 seconds later.
                handler.postDelayed(this, (15000).toLong())
            }
        }
    }



    /**
     * Same flow as startPublishing but sends a SendMomentBean of type 1, reports a draft operation
     * when publishing from a draft, and opens SendSuccessActivity.
     */
    private fun publishArticle() {
        handler.removeCallbacks(this)
        //获取所有文件
        val images: MutableList<ImageBean> = ArrayList()
        //筛选出上传结果是成功的图片
        val availableFiles: MutableList<UploadFileBean> = ArrayList()
        for (item in imageFiles) {
            if(item.isUpload){
                availableFiles.add(item)
            }
        }
        for (i in availableFiles.indices) {
            val imageFileBean = availableFiles[i]
            val image = ImageBean(imageFileBean.url, imageFileBean.width, imageFileBean.height, imageFileBean.id)
            images.add(image)
        }
        val topics: MutableList<Int> = ArrayList()
        for (topicBean in topicBeans) {
            topics.add(topicBean.id)
        }
        //做拼接，匹配后台格式
        val articleId = if(publishBean==null) (if(articleDetail==null) 0 else articleDetail!!.id) else publishBean!!.artDetId

        val bean = SendMomentBean(
            articleId,
            circleId,
            contentText,
            1,
            images,
            null,
            topics,
            coverUrl,
            titleText
        )
        viewModel.publishMoment(bean).observe(this) { result ->
            dismissLoading()
            if (result?.first == true) {
                if (publishBean != null) {
                    viewModel.deleteFromDraftBox(publishBean!!.id)//从草稿箱删除
                    StatisticReporter.reportDraftOperate(publishBean!!.id, 1, 1)
                }
                StatisticReporter.reportArticleCreate(1)
                SendSuccessActivity.start(this)
                finish()
            } else {
                //不成功，重置发布状态
                richEditor.showLineBreakDesc()
                //显示失败原因，15s后继续自动保存
                result?.second?.let { message -> showToast(message) } ?: ToastUtils.showToast(R.string.E_338_L)
                handler.postDelayed(this, (15000).toLong())
            }
        }
    }

    /**
     * 保存文章到本地
     */
    private fun buildArticleBeaner() {
        // This id comes only from articleDetail, unlike the publish methods, which prefer
        // publishBean.artDetId.
        val articleId = if(articleDetail==null) 0 else articleDetail!!.id
        val images: MutableList<Image> = ArrayList()
        val imageFns: MutableList<BaseArticleBean.Images> = ArrayList()
        for (imageFileBean in imageFiles) {
             val image = Image()
                image.height=imageFileBean.height
                image.width=imageFileBean.width
                image.path=imageFileBean.path
                image.url=imageFileBean.url
                image.id=imageFileBean.id
                image.isUpload=imageFileBean.isUpload

             val image1 = BaseArticleBean.Images()
             image1.height=imageFileBean.height
             image1.width=imageFileBean.width
             image1.url=imageFileBean.url
             // imageId holds an Int, so the Long id is narrowed with toInt().
             image1.imageId=imageFileBean.id.toInt()
             image1.isUpload=imageFileBean.isUpload
             image1.path=imageFileBean.path

            images.add(image)
            imageFns.add(image1)
        }

        // Read before publishBean is assigned below, so a draft created by this call is inserted,
        // and later calls update it.
        val isUpdate = publishBean != null
        if(publishBean==null){
            var detail = articleDetail
            if (detail != null) {
                detail.title =titleText
                // The uploaded URL is preferred; a local path is kept so a restored draft can
                // upload it again.
                detail.coverImage = if (coverUrl.isEmpty()) coverPath else coverUrl
                detail.content = contentText
                detail.images = imageFns
            } else {
                detail = ArticleDetailBean()
                detail.title = titleText
                detail.coverImage = if (coverUrl.isEmpty()) coverPath else coverUrl
                detail.content = contentText
                detail.images = imageFns
            }
            publishBean = PublishBean(
                    articleId,
                    contentText,
                    images,
                    detail,
                    circleId,
                    circleTitle,
            )
        }else{
            // An id of 0 leaves the stored artDetId unchanged.
            if (articleId!=0) {
                //更新，不再新增
                publishBean!!.artDetId = articleId
            }
            publishBean!!.content = contentText
            publishBean!!.medias = images
            var detail = articleDetail
            if (detail != null) {
                detail.title = titleText
                detail.coverImage = if (coverUrl.isEmpty()) coverPath else coverUrl
                detail.content = contentText
                detail.images = imageFns
            } else {
                //把标题，头图，内容填充到articleDetailBean里面
                detail = ArticleDetailBean()
                detail.title = titleText
                detail.coverImage = if (coverUrl.isEmpty()) coverPath else coverUrl
                detail.content = contentText
                detail.images = imageFns
            }
                publishBean!!.articleDetailBean = detail
                publishBean!!.time = System.currentTimeMillis()
        }

        //重新更新数据，包含已有的和添加的新的
        val topics = viewModel.selectedTopics.value
        if (topics != null) {
            publishBean!!.addTopics(topics)
        }
        // Type 1 is the default; activity mode switches it to 3 and stores the event fields, with
        // the headcount as a string.
        publishBean!!.type = 1
        if (activityType == 3) {
            publishBean?.type = 3
            publishBean?.activityTimeStart =activityStartTime
            publishBean?.activityTimeEnd =activityEndTime
            publishBean?.activityAddress =activityAddress
            publishBean?.activityPerson =activityPerson.toString()
        }

        //头图
        publishBean!!.coverImage = if (coverUrl.isEmpty()) coverPath else coverUrl

        if(isUpdate){
            viewModel.updateToDraftBox(publishBean!!)
        }else{
            //新增本地草稿
            viewModel.insertToDraftBox(publishBean!!)
        }
    }

    /**
     * Every finish plays the slide-out-to-bottom transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_out_to_bottom)
    }

    override fun getViewModelClass(): Class<ArticleEditModel> {
        return ArticleEditModel::class.java
    }

    /**
     * Request code 1 comes from checkPermissionOrPickCover.
     */
    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (reqCode == 1) {
            getCoverImage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQ_CODE_CHOOSE_CIRCLE is the result code from ChooseCircleActivity. All other results are passed to the
        // crop controller for the cover.
        if (requestCode == ChooseCircleActivity.REQ_CODE_CHOOSE_CIRCLE) {
            if (data != null) {
                circleId =data.getIntExtra("circle_id", 0)
                circleTitle = data.getStringExtra("circle_title").toString()
                if (circleTitle.isNotEmpty()) {
                    Logger.d("SendMomentsCircle：", circleTitle)
                    binding.llCircle.visibility = View.VISIBLE
                    binding.aricleCircleTitle.text = circleTitle
                }
            }
        } else {
            //获取封面返回
            ClipImageController.with(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onClick(v: View?) {
        // In activity mode the editor counts as empty only when every flag is clear and the stored
        // event values are empty or zero; otherwise autosave stops and the exit dialog appears.
        if (v?.id == R.id.cancel_article) {
            if(activityType==3){
                if (!hasTitle && coverUrl.isEmpty() && !hasContent && imageFiles.isEmpty() && !hasActivityStart && TextUtils.isEmpty(activityStartTime) && !hasActivityEnd && TextUtils.isEmpty(activityEndTime) && !hasActivityAddress && TextUtils.isEmpty(activityAddress) && !hasActivityPerson && activityPerson==0) {
                    finish()
                } else {
                    handler.removeCallbacks(this)
                    checkContentAndExit()
                }
            }else{
                if (!hasTitle && !hasContent && imageFiles.isEmpty() && coverUrl.isEmpty()) {
                    finish()
                } else {
                    handler.removeCallbacks(this)
                    checkContentAndExit()
                }
            }

        } else if (v?.id == R.id.article_bold) {  //加粗
            // The icon is toggled here for immediate feedback, then the editor applies bold and
            // reports back through onBoldChanged.
            if (isBoldActive) {
                binding.articleBold.setImageResource(R.mipmap.article_bold)
            } else {
                binding.articleBold.setImageResource(R.mipmap.article_bold_selected)
            }

            isBoldActive = !isBoldActive
            richEditor.applyBold()
        } else if (v?.id == R.id.article_pic) {  //插入图片
            insertImage()
        }
        else if (v?.id == R.id.add_topic) { //添加话题
            // At most 5 topics can be held; the limit toast is shown instead of opening the search
            // screen.
            if (topicBeans.size >= 5) {
                showToast(String.format(getString(R.string.Text_1954_L), 5))
            } else {
                SearchTopicActivity.start(this)
            }
        } else if (v?.id == R.id.publish_article || v?.id== R.id.circle_activity_push) {  //提交发布
            // Publishing needs a network, no images still uploading and no failed images;
            // otherwise autoPublish is set and getHtml asks the editor for its content, and
            // onInputParams then starts the publish.
            if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                ToastUtils.showToast(R.string.B80_Text_02)
                return
            } else if (unUploadFiles.isNotEmpty()) {
                ToastUtils.showToast(R.string.A4_10_Text_01)
            } else if (errorUploadFiles.isNotEmpty()) {
                ToastUtils.showToast(R.string.Text_1946_L)
            } else {
                  autoPublish = true
                // errorUploadFiles is always empty on this branch.
                richEditor.checkContentImages(errorUploadFiles)
                richEditor.getHtml()//回调onInputParams

            }
        } else if (v?.id == R.id.article_choose_circle) {
            ChooseCircleActivity.start(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition is set before super.onCreate.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_bottom_silent)
        super.onCreate(savedInstanceState)
    }


    /**
     * The web view is detached from its parent before being destroyed; afterwards pending
     * callbacks, the crop controller, the upload lists, view model uploads and the event bus
     * registration are released.
     */
    override fun onDestroy() {
        (richEditor.parent as ViewGroup).removeView(richEditor)
        richEditor.stopLoading()
        richEditor.settings.javaScriptEnabled = false
        richEditor.clearHistory()
        richEditor.clearView()
        richEditor.removeAllViews()
        richEditor.destroy()
        super.onDestroy()
        handler.removeCallbacks(this)

        ClipImageController.with(this).release()
        imageFiles.clear()
        uploadMap.clear()
        errorUploadFiles.clear()
        unUploadFiles.clear()
        viewModel.cancelUploads()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Autosave first runs 15 seconds after each resume; onStop removes it.
        handler.postDelayed(this, (15000).toLong())
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(this)
    }

    private fun resetSavingHint() {
        // Restores the title for the current mode unless the screen is closing.
        if(isFinishing)return
        if(activityType==3){
            binding.title.setText(R.string.Text_2208_L)
        }else{
            binding.title.setText(R.string.Text_1014_L)
        }
    }


    private fun showSavingHint() {
        // Shows the saving hint for 1.5 seconds.
        binding.title.setText(R.string.Text_1948_L)
        handler.postDelayed({
            resetSavingHint()
        }, 1500L)
    }

    //自动保存（草稿）
    override fun run() {
        // Marks the next getHtml reply as an autosave and reschedules itself every 15 seconds,
        // stopping once the screen is finishing.
        if(isFinishing)return
        autoSave = true
        richEditor.getHtml()
        handler.postDelayed(this, (15000).toLong())
    }

    /**
     * Set from the intent, the draft's group_info or the circle chooser, and stored in new drafts.
     */
    private var circleTitle : String = ""

    //网络变化监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        // While offline, each image still in unUploadFiles is marked failed in the editor and
        // added to errorUploadFiles once; when the network returns, failed uploads are retried
        // through retryFailedUploadTasks.
        val state = networkConnectStateEvent.available
        for (item in errorUploadFiles) {
            if(state)handler.post { retryFailedUploadTasks() }
        }
        for (item in unUploadFiles) {
            if(!state){
                richEditor.markUploadFailure(item.id)
                //保存上传失败的图片
                var isExists = false
                for (error in errorUploadFiles) {
                    if(item.id==error.id){
                        isExists = true
                        break
                    }
                }
                if(!isExists){
                    errorUploadFiles.add(item)
                }
            }
        }
    }

    /**
     * Starts a new upload for every image in errorUploadFiles.
     */
    private fun retryFailedUploadTasks() {
        for (item in errorUploadFiles) {
            uploadContentImage(item)
        }
    }

    companion object {
        private val logTag: String = ArticleEditActivity::class.java.simpleName

        /**
         * 从话题跳转至动态发布
         */
        fun startWithTopic(context: Activity, topic: TopicBean? = null) {
            val intent = ActivityNavigator.createIntent(context,ArticleEditActivity::class.java)
            intent.putExtra("topic", topic)
            context.startActivity(intent)
        }

        /**
         * Opens an empty editor in post mode with no extras.
         */
        fun startNew(context: Context, id: Int) {

            if(id==0){
                context.startActivity(ActivityNavigator.createIntent(context , ArticleEditActivity::class.java))
            }else{
                context.startActivity(ActivityNavigator.createIntent(context , ArticleEditActivity::class.java))
            }

        }

        /**
         * With the default source 0 the article detail is taken from the draft.
         */
        fun startWithArticle(
            context: Activity,
            publishBean: PublishBean?,
            source: Int = 0
        ) {
            val intent = Intent(context, ArticleEditActivity::class.java)
            intent.putExtra("article", publishBean)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }

        /**
         * With the default source 1 the detail extra is restored directly.
         */
        fun startWithDetail(
            context: Activity,
            detail: ArticleDetailBean?,
            source: Int = 1
        ) {
            val intent = Intent(context, ArticleEditActivity::class.java)
            intent.putExtra("detail", detail)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }

        /**
         * Preselects a circle, which fills circleId and the circle label.
         */
        fun startWithCircle(context: Activity, group_id: Int, group_title: String) {
            val intent = Intent(context, ArticleEditActivity::class.java)

            intent.putExtra("circle_id", group_id)
            intent.putExtra("circle_title",group_title)
            context.startActivity(intent)
        }

        /**
         * A type of 3 opens activity mode; a detail restores the saved event fields and replaces
         * any draft.
         */
        fun startWithActivityType(context: Context, groupId:Int,type:Int, detail: PublishBean? = null) {
            val intent =  Intent(context, ArticleEditActivity::class.java)

            intent.putExtra("circle_activity_type_intent", type)
            if (detail != null) {
                intent.putExtra("activityDetail", detail)
            }
            intent.putExtra("circle_id", groupId)

            context.startActivity(intent)
        }
    }

    /**
     * Inflates the layout binding used by the base class.
     */
    override fun createViewBinding(): ActivityArticleEditBinding {
        return ActivityArticleEditBinding.inflate(layoutInflater)
    }

}
