/*
 * Runs the compose screen for a circle post. It reads an optional PublishBean from the "data"
 * extra, or loads an article by the "articleId" extra and relaunches itself with it. It then fills
 * the text box, media grid or video cover, topics and circle from that data, and finally publishes
 * through the view model or saves a draft. selectList is the shared media state: picked or
 * existing Image items plus the addImage placeholder tile. selectedCount, hasImage and the send
 * button's enabled flag are kept in step with it by the picker callback, the delete event, the
 * video delete and the text watcher. Topics arrive through the event bus and the view model's
 * topicEvent into the local topics list that backs AddTopicAdapter, and groupId/groupName are
 * copied into the PublishBean at send or draft time.
 */
package com.vallaren.cloud.modules.community.bbs.send

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.community.api.ArticleCommentApi
import community.AdapterBinder
import eventbus.LiveBus as MessageBus
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivitySendMomentsBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.circle.activity.ChooseCircleActivity
import com.vallaren.cloud.modules.community.search.SearchTopicActivity
import com.vallaren.cloud.modules.community.video.NewVideoActivity
import com.vallaren.cloud.modules.community.view.drag_adapter.setupGridDragAdapter
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.loadUriWithPlaceholder
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import log.Logger2
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.ImagePickHelper
import app.toast2.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 圈子发帖界面
 * 功能：
 * 1. 发布帖子
 * 2. 添加话题
 * 3. 选择圈子
 */
class SendMomentsActivity : BaseMVVMActivity<ActivitySendMomentsBinding, SendMomentsViewModel>(), PageStatistic {

    companion object {
        /**
         * A companion property, so it is shared by every instance; startWithGroup and
         * startWithTopic set it to true before launching.
         */
        var needRefresh = false

        /**
         * 启动发帖界面（编辑已有文章）
         * @param context 上下文
         * @param articleDetail 要编辑的文章详情
         */
        fun startWithArticle(context: Context, articleDetail: ArticleDetailBean) {
            val intent = Intent(context, SendMomentsActivity::class.java)
            // When the article belongs to a circle, its name and id are carried over so the screen
            // opens with that circle shown by updateCircleView.
            val publishBean = if (articleDetail.group_info != null) {
                PublishBean(
                    articleDetailBean = articleDetail,
                    group_name = articleDetail.group_info!!.name,
                    group_id = articleDetail.group_info!!.id
                )
            } else {
                PublishBean(articleDetailBean = articleDetail)
            }

            // An empty topic list is skipped; otherwise the topics ride in the bean, and initViews
            // later hands topicBeans to the view model.
            articleDetail.topic?.let {
                if (it.isNotEmpty()) {
                    publishBean.addTopics(it)
                }
            }
            // Every launcher uses the key "data", which initViews reads back with
            // getSerializableExtra and casts to PublishBean.
            intent.putExtra("data", publishBean)
            context.startActivity(intent)
        }

        /**
         * 启动发帖界面（编辑草稿）
         * @param context 上下文
         * @param publishBean 草稿数据
         */
        fun startWithDraft(context: Context, publishBean: PublishBean?) {
            val intent = Intent(context, SendMomentsActivity::class.java)
            publishBean?.let {
                // Assigning flags replaces any flags already on the intent rather than adding to
                // them; the grant covers URIs carried by this intent.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.putExtra("data", it)
            }
            context.startActivity(intent)
        }

        /**
         * 启动发帖界面（指定圈子）
         * @param context 上下文
         * @param group_id 圈子ID
         * @param group_title 圈子标题
         */
        fun startWithGroup(context: Context, group_id: Int, group_title: String) {
            needRefresh = true
            val intent = Intent(context, SendMomentsActivity::class.java)
            intent.putExtra("data", PublishBean(group_id = group_id, group_name = group_title))
            context.startActivity(intent)
        }

        /**
         * 启动发帖界面（指定话题）
         * @param context 上下文
         * @param topicBean 话题数据
         */
        fun startWithTopic(context: Context, topicBean: TopicBean) {
            this.needRefresh = true
            val intent = Intent(context, SendMomentsActivity::class.java)
            intent.putExtra("data", PublishBean(topicBeans = mutableListOf(topicBean)))
            context.startActivity(intent)
        }

        /**
         * 启动发帖界面（通过文章ID编辑）
         * @param context 上下文
         * @param id 文章ID
         */
        fun startWithArticleId(context: Context, id: Int = 0) {
            // An id of 0 opens an empty compose screen with no extras at all.
            if (id == 0) {
                context.startActivity(NavigationUtils.createIntentForClass(context, SendMomentsActivity::class.java))
                return
            }
            val intent = NavigationUtils.createIntentForClass(context, SendMomentsActivity::class.java)
                .apply {
                    // initViews sees this id, loads the article and relaunches through
                    // startWithArticle.
                    putExtra("articleId", id)
                }
            context.startActivity(intent)
        }
    }

    //当前选中的数量
    private var selectedCount = 0

    /**
     * Created in initViews over selectList itself, so in-place edits to selectList followed by
     * notifyDataSetChanged are what the grid shows.
     */
    private lateinit var gridAdapter: ImageGridAdapter

    //发帖信息的入参
    private var publishBean: PublishBean? = null

    //引用文章的数据
    private var articleDetail: ArticleDetailBean? = null

    //关联圈子id
    private var groupId: Int = 0

    // 话题数据
    private var topicAdapter: AddTopicAdapter? = null

    // 输入框是否有非空白内容
    private var hasImage = false

    //已选择的图片列表
    private val selectList = mutableListOf<Image>()

    //添加图片的占位符
    private val addImage = Image()

    /**
     * An empty name makes updateCircleView show the "no circle" state even when groupId is set.
     */
    private var groupName: String = ""

    /**
     * Backs AddTopicAdapter; newest topics sit first and the add button refuses more than 3.
     */
    private val topics = mutableListOf<TopicBean>()

    /**
     * 观察ViewModel的数据变化
     */
    private fun observeViewModel() {
        // Each event under this key opens the picker, which first checks storage permission.
        MessageBus.get<String>("key_select_pic")
            .observe(this) {
                openImageSelector()
            }
        // The position indexes selectList directly; after removal the placeholder is restored if
        // missing. For example, with 9 images and no tile, deleting one leaves 8 and brings the
        // tile back. When the last item goes and the text is empty, sending is disabled.
        MessageBus.get<Int>("key_delete_select_pic")
            .observe(this) { position ->
                selectedCount--
                selectList.removeAt(position)
                if (!selectList.contains(addImage)) {
                    selectList.add(addImage)
                }
                gridAdapter.notifyDataSetChanged()
                if (selectedCount == 0) {
                    if (binding.etSendMoments.text.isNullOrEmpty()) {
                        binding.btnSendMoments.isEnabled = false
                    }
                }
            }
        // The pair's first value marks success; on failure the second carries an optional message
        // that falls back to a default string.
        viewModel.submitResult.observe(this) {
            if (it.first) {
                showSendSuccess()
            } else {
                showSendError(it.second)
            }
        }
        // A topic picked elsewhere goes through the view model rather than straight into topics,
        // so the topicEvent observer below is the single path into the list.
        MessageBus.get<TopicBean>("key_topic_text")
            .observe(this) {
                viewModel.addTopics(mutableListOf(it))
            }
        // topicEvent carries a whole list. Each item goes through addTopic, which skips duplicates
        // and prepends, so [A, B] on an empty list ends as [B, A]. An empty list clears topics.
        viewModel.topicEvent.observe(this) {
            if (it.isNotEmpty()) {
                if (it.size == 1) addTopic(it[0])
                else {
                    it.forEach { item ->
                        addTopic(item)
                    }
                }
            } else {
                addTopic(null)
            }
        }
        MessageBus.get<Any>("delete_topic")
            .observe(this) {
                // The payload is cast unchecked, so a non-TopicBean value on this key throws
                // ClassCastException.
                viewModel.removeTopic(it as TopicBean)
            }
    }

    override fun createViewBinding(): ActivitySendMomentsBinding {
        return ActivitySendMomentsBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SendMomentsViewModel> {
        return SendMomentsViewModel::class.java
    }

    override fun initViews() {
        applyStatusBarStyle(true)
        // Null when started without "data", as with startWithArticleId.
        publishBean = intent.getSerializableExtra("data") as PublishBean?
        groupId = publishBean?.group_id ?: 0
        groupName = publishBean?.group_name ?: ""
        // The article is used only while artDetId is 0; a bean whose artDetId was set at send or
        // draft time, or a null bean, leaves articleDetail null.
        articleDetail = if (publishBean?.artDetId == 0) publishBean?.articleDetailBean else null
        Logger2.info("SendMomentsActivity", "article id ${articleDetail?.id}")
        // An article opened by its id is loaded, then edited as an article passed whole.
        val articleId = intent.getIntExtra("articleId", 0)
        // On a non-null result this instance relaunches itself with the full article and finishes;
        // a failure shows its message, if any, and a null result leaves the empty screen open.
        if (articleId != 0) {
            ArticleCommentApi.articleDetail(articleId).onEach {
                if (it != null) {
                    startWithArticle(this, it)
                    finish()
                }
            }.catch { e -> e.message?.let { ToastUtils.show(it) } }.launchIn(lifecycleScope)
        }
        observeViewModel()
        // A publish that failed silently ends the loading state and shows the message it carried.
        MessageBus.get<String>("key_silent_publish_failed")
            .observe(this) {
                dismissLoading()
                ToastUtils.show(it)
            }
        // This event is treated as a successful publish and leads to the success screen.
        MessageBus.get<Any>("REFRESH_USER_ZONE")
            .observe(this) {
                dismissLoading()
                showSendSuccess()
            }
        // 取消按钮点击事件
        binding.btnSendMomentsCancel.setMultiClick {
            // Unsaved work means non-blank text or any selected media; without it the draft is
            // cleared and the screen closes at once.
            if (hasImage || selectedCount > 0) {
                showExitDialog()
            } else {
                viewModel.clearDraft()
                finish()
            }
        }

        binding.btnSendMoments.setMultiClick {
            val content = binding.etSendMoments.text.toString()
            when {
                // At least 3 characters are required even when media is attached. For example,
                // "ab" with two images only shows the toast.
                content.length >= 3 -> {
                    // Copy the media without the placeholder so the bean never carries the add
                    // tile.
                    val mutableSelectList = mutableListOf<Image>()
                    mutableSelectList.addAll(selectList)
                    mutableSelectList.remove(addImage)
                    val artId = articleDetail?.id ?: 0
                    var publish = publishBean
                    // Reusing the launch bean keeps whatever else it holds, such as its id and
                    // topics, and updates it in place with the current screen state.
                    if (publish != null) {
                        if (artId != 0) publish.artDetId = artId
                        publish.content = content
                        publish.medias = mutableSelectList
                        publish.group_id = groupId
                        publish.group_name = groupName
                        publish.articleDetailBean = articleDetail
                        publish.time = System.currentTimeMillis()
                    } else {
                        // Positional arguments: article id, text, media, article, circle id,
                        // circle name.
                        publish = PublishBean(
                            artId,
                            content,
                            mutableSelectList,
                            articleDetail,
                            groupId,
                            groupName
                        )
                    }
                    // The view model's current topics are added to the bean just before it is
                    // handed over for publishing.
                    viewModel.topicEvent.value?.let { publish.addTopics(it) }
                    viewModel.publish(publish)
                    StatisticReporter.reportArticleCreate(2)
                }

                else -> {
                    showToast(getString(R.string.Text_2238_L))
                }
            }
        }

        // 监听输入框内容变化
        binding.etSendMoments.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Despite its name, hasImage tracks whether the text is non-blank; the cancel
                // button and onBackPressed use it.
                hasImage = s?.isNotBlank() == true

                // && binds tighter than ||, so this reads as non-blank text, or media together
                // with non-blank text.
                binding.btnSendMoments.isEnabled = s.isNullOrBlank().not() || selectedCount > 0 && hasImage

                // Text is capped at 800 characters. Pasting until the box holds 812 shows a toast,
                // truncates to 800 and puts the cursor at the end; setText runs this watcher
                // again, but 800 no longer exceeds the cap.
                if (s != null && s.length > 800) {
                    val content = String.format(getString(R.string.Text_1947_L), 800)
                    showToast(content)
                    binding.etSendMoments.setText(s.subSequence(0, 800))
                    binding.etSendMoments.setSelection(800) // 光标定位到删除后最后一位
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // While the text box can scroll, the parent is told not to intercept touches so the text
        // scrolls instead of the page, and it is released on ACTION_UP.
        binding.etSendMoments.setOnTouchListener { v, event ->
            if (v.id == R.id.et_send_moments
                && (binding.etSendMoments.canScrollVertically(1) || binding.etSendMoments.canScrollVertically(-1))
            ) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the touch to the EditText's own handling.
            false
        }

        // Removing the video resets media to the placeholder alone and swaps the video card back
        // to the grid.
        binding.ivDelVideo.setOnClickListener {
            selectedCount = 0
            selectList.clear()
            selectList.add(addImage)
            gridAdapter.notifyDataSetChanged()
            binding.gvSendMoments.visible()
            binding.cslVideo.gone()
            if (binding.etSendMoments.text.isNullOrEmpty()) {
                binding.btnSendMoments.isEnabled = false
            }
        }
        binding.llChooseCircle.setMultiClick {
            ChooseCircleActivity.start(this)
        }
        binding.ivSelectCircle.setMultiClick {
            // The icon toggles: with no circle it opens the chooser; with one it clears the
            // choice.
            if (groupId == 0) {
                ChooseCircleActivity.start(this)
            } else {
                //选了就清除
                groupId = 0
                groupName = ""
                updateCircleView()
            }
        }
        binding.cslVideo.setMultiClick {
            // The card is shown only when the first item is a video; its local path is preferred
            // and its remote url used otherwise.
            val video = selectList[0].path.takeUnless { it.isNullOrEmpty() } ?: selectList[0].url
            NewVideoActivity.start(this, video, "")
        }
        gridAdapter = ImageGridAdapter(selectList)
        binding.gvSendMoments.setupGridDragAdapter(this, gridAdapter)
        val sendData = publishBean
        // Draft or launch text and media are restored first; article data below can overwrite the
        // text.
        if (sendData != null) {
            binding.etSendMoments.setText(sendData.content)
            if (sendData.medias.isNotEmpty()) {
                selectList.addAll(sendData.medias)
            }
        }
        val editText = binding.etSendMoments.text
        if (null != editText && editText.isNotEmpty()) {
            // Existing text gets scrolling and the cursor placed at its end.
            binding.etSendMoments.movementMethod = ScrollingMovementMethod.getInstance()
            binding.etSendMoments.setSelection(binding.etSendMoments.text.length)
        }
        // Only the first video of an article is used, and images are used only when there is no
        // video. These items carry a url, so onResultCallback keeps them when it drops url-less
        // items.
        articleDetail?.apply {
            binding.etSendMoments.setText(content)
            if (!videos.isNullOrEmpty()) {
                val image = Image()
                image.isVideo = true
                image.url = (videos[0] as BaseArticleBean.Videos).url
                image.tempPath = (videos[0] as BaseArticleBean.Videos).coverImage
                image.width = (videos[0] as BaseArticleBean.Videos).width
                image.height = (videos[0] as BaseArticleBean.Videos).height
                selectList.add(image)
            } else if (!images.isNullOrEmpty()) {
                images.forEach {
                    val image = Image()
                    image.url = it.url
                    image.width = it.width
                    image.height = it.height
                    selectList.add(image)
                }
            }
        }
        // With no media, only the placeholder is shown. Otherwise selectedCount matches the list
        // size and the first item decides between the grid and the video card.
        if (selectList.isEmpty()) {
            selectList.add(addImage)
            gridAdapter.notifyDataSetChanged()
        } else {
            binding.btnSendMoments.isEnabled = hasImage
            selectedCount = selectList.size
            showPreview(selectList)
        }

        topicAdapter = AddTopicAdapter(topics)
        binding.addTopicRecyclerView.adapter = topicAdapter
        topicAdapter?.setOnItemClickListener { _, _, _ ->
            SearchTopicActivity.start(this)
        }
        // Topics from the bean go through the view model so topicEvent fills topics; without any,
        // the list is cleared through addTopic(null).
        val isEdit = publishBean?.topicBeans?.isNullOrEmpty() == false
        if (isEdit) {
            viewModel.addTopics(publishBean!!.topicBeans)
        } else {
            addTopic(null)
        }
        binding.addTopic.setOnClickListener {
            // At most 3 topics; the toast text is formatted with that limit.
            if (topics.size >= 3) {
                val content = String.format(getString(R.string.Text_1954_L), 3)
                showToast(content)
            } else {
                SearchTopicActivity.start(this)
            }
        }
        binding.addTopic.text = AdapterBinder.formatTopicTag(resources.getString(R.string.Text_1958_L))
        // Reflects the circle taken from the launch bean.
        updateCircleView()
    }

    /**
     * 更新圈子视图显示
     */
    private fun updateCircleView() {
        // Both a non-zero id and a non-empty name are needed to show a circle; the icon then
        // becomes a close mark, matching the clear action in ivSelectCircle.
        if (groupId == 0 || groupName.isNullOrEmpty()) {
            binding.tvSelectCircleTitle.text = getString(R.string.PN_100)
            binding.ivSelectCircle.setImageResource(R.mipmap.ic_arrow_right_bbs)
        } else {
            binding.tvSelectCircleTitle.text = groupName
            binding.ivSelectCircle.setImageResource(R.mipmap.icon_close_grey2)
        }
        // The tint is set once and stays across icon swaps, since only the image resource changes
        // afterwards.
        if (binding.ivSelectCircle.colorFilter == null) {
            binding.ivSelectCircle.colorFilter = PorterDuffColorFilter(
                DisplayViewUtils.getColorCompat(applicationContext, R.color.main_color_v2_label),
                PorterDuff.Mode.SRC_IN
            )
        }
    }


    /**
     * 显示退出确认对话框
     */
    private fun showExitDialog() {
        val twoButtonDialog = TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessage(getString(R.string.Text_1966_L))
            setMessageColor(Color.parseColor("#292929"))
            setMessageGravity(Gravity.CENTER)
            setLeftButtonText(R.string.Text_1204_L)
            setRightButtonText(R.string.BT_25)
            setLeftButtonTextColor(resources.getColor(R.color.color_7C828C))
            setRightButtonTextColor(resources.getColor(R.color.i_blue))
            setOutsideCancelable(false)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                // Discard: the draft is cleared before closing.
                override fun onLeftBtnClick(leftBtn: View?) {
                    viewModel.clearDraft()
                    finish()
                }

                override fun onRightBtnClick(rightBtn: View?) {
                    // Builds the bean the same way as sending but without the length check, and
                    // stores it in the draft box instead of publishing.
                    val mutableSelectList = mutableListOf<Image>()
                    mutableSelectList.addAll(selectList)
                    mutableSelectList.remove(addImage)
                    val content = binding.etSendMoments.text.toString()
                    val artId = articleDetail?.id ?: 0
                    var publish = publishBean
                    if (publish != null) {
                        if (artId != 0) publish.artDetId = artId
                        publish.content = content
                        publish.medias = mutableSelectList
                        publish.articleDetailBean = articleDetail
                        publish.time = System.currentTimeMillis()
                        publish.group_id = groupId
                        publish.group_name = groupName
                    } else {
                        publish = PublishBean(
                            artId,
                            content,
                            mutableSelectList,
                            articleDetail,
                            groupId,
                            groupName
                        )
                    }
                    viewModel.topicEvent.value?.let { publish.addTopics(it) }
                    viewModel.insertToDraftBox(publish)
                    // The draft report uses the launch bean's id, or 0L when there was none.
                    if (publishBean != null) {
                        StatisticReporter.reportDraft(publishBean!!.id, 2)
                    } else {
                        StatisticReporter.reportDraft(0L, 2)
                    }
                    finish()
                }
            })
        }
        twoButtonDialog.show()
    }

    /**
     * 打开图片选择器
     */
    private fun openImageSelector() {
        // Code 100 ties this request to onPermissionGranted, which calls this method again once
        // access is granted.
        if (!PermissionUtils.hasStoragePermissions(this)) {
            initPermissionHelper()
            showPermissionDialog(createStorageParamsForCode(100))
            return
        }
        val mode =
            if ((selectedCount) == 0) 3 else 1

        // Items with a local URI are handed back to the picker as already selected, so it can
        // return the full local selection.
        val revertList = mutableListOf<Image>()
        selectList.forEach { image ->
            if (image.getmUri() != null) {
                revertList.add(image)
            }
        }
        // This local shadows the field and counts only items without a URI. For example, with 2
        // remote and 3 local items, the field is 5, revertList holds 3, and the limit is 9 - 2 =
        // 7, which covers the 3 shown as selected.
        val selectedCount = selectedCount - revertList.size
        ImagePickHelper.getInstance()
            .setMaxCount(9 - selectedCount)
            .setSelectedImages(ArrayList(revertList))
            .setMode(mode)
            .setShowCamera(true)
            .setMaxDuration(300000L)
            .setResultCallback { onResultCallback(it) }
            .startImageSelector(this)
    }

    /**
     * 处理图片选择结果
     * @param imgList 选择的图片列表
     */
    private fun onResultCallback(imgList: List<Image>) {
        // An empty result leaves the screen unchanged.
        if (imgList.isEmpty()) {
            return
        }
        binding.btnSendMoments.isEnabled = hasImage
        // The placeholder and url-less items, which are earlier local picks, are dropped; imgList
        // replaces them, since those picks were passed to the picker as preselected.
        selectList.remove(addImage)
        //去掉url为空的项
        val removeList = mutableListOf<Image>()
        selectList.forEach {
            if (it.url == null) removeList.add(it)
        }
        selectList.removeAll(removeList)
        // Counted before addAll: for example, 2 remote items and 4 returned images give 6, and
        // showAddButton then re-adds the tile because 6 < 9.
        selectedCount = imgList.size + selectList.size
        selectList.addAll(imgList)
        showPreview(imgList)
    }

    /**
     * 显示图片/视频预览
     * @param imgList 选择的图片列表
     */
    private fun showPreview(imgList: List<Image>) {
        // The first item decides the view, so callers pass a non-empty list; initViews checks for
        // emptiness and onResultCallback returns early on it.
        if (imgList[0].isVideo) {
            showVideoCover(imgList[0])
        } else {
            showAddButton()
        }
    }

    /**
     * 显示添加图片按钮
     */
    private fun showAddButton() {
        binding.gvSendMoments.visible()
        binding.cslVideo.gone()
        //再次判断是否显示添加按钮
        if (selectedCount < 9) {
            selectList.add(addImage)
        }
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * 显示视频封面
     * @param video 视频对象
     */
    private fun showVideoCover(video: Image) {
        binding.gvSendMoments.gone()
        binding.cslVideo.visible()
        // The cover source falls back in order: coverPath, tempPath, remote url, then the local
        // URI with a placeholder.
        if (!video.coverPath.isNullOrEmpty()) {
            binding.ivSelectVideo.loadImage(video.coverPath)
        } else if (!video.tempPath.isNullOrEmpty()) {
            binding.ivSelectVideo.loadImage(video.tempPath)
        } else if (!video.url.isNullOrEmpty()) {
            binding.ivSelectVideo.loadImage(video.url)
        } else {
            binding.ivSelectVideo.loadUriWithPlaceholder(video.getmUri())
        }
    }

    private fun showSendError(msg: String?) {
        // A null message falls back to the default error string.
        showToast(msg ?: getString(R.string.E_338_L))
    }

    private fun showErrorDialog(err: String?) {
        // No dialog is built once the activity is finishing.
        if (isFinishing) {
            return
        }
        // The message is the default error text, a line break, the given error and a trailing
        // string.
        val message = StringBuilder()
            .append(getString(R.string.E_338_L))
            .append("\n")
            .append(err)
            .append(getString(R.string.Text_1927_L))

        val twoButtonDialog = TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessage(message)
            setMessageColor(Color.parseColor("#292929"))
            setMessageGravity(Gravity.CENTER)
            setLeftButtonText(R.string.Text_1928_L)
            setRightButtonText(R.string.Text_1929_L)
            setRightButtonTextColor(resources.getColor(R.color.i_blue))
            setOutsideCancelable(false)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                }

                override fun onRightBtnClick(rightBtn: View?) {
                    // The retry resends publishBean as it stands; the send button updates that
                    // bean in place, but when it was null nothing is sent.
                    publishBean?.let { viewModel.publish(it) }
                }
            })
        }
        twoButtonDialog.show()
    }

    private fun showSendSuccess() {
        SendSuccessActivity.start(this)
        finish()
    }

    private fun addTopic(topicBean: TopicBean?) {
        if (topicBean != null) {
            // Membership depends on TopicBean's equals.
            if (!topics.contains(topicBean)) {
                // New topics go to the front, and a topic already present is not added twice.
                // Clearing through null also refreshes the adapter.
                topics.add(0, topicBean)
                topicAdapter?.setList(topics)
            }
        } else {
            topics.clear()
            topicAdapter?.setList(topics)
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // Only the storage request made in openImageSelector reopens the picker.
        if (reqCode == 100) {
            openImageSelector()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only circle chooser results with data are handled; a result without data leaves the
        // current circle untouched.
        if (requestCode == ChooseCircleActivity.REQ_CODE_CHOOSE_CIRCLE && data != null) {
            val circleId = data.getIntExtra("circle_id", 0)
            val circleTitle = data.getStringExtra("circle_title") ?: ""
            Logger2.debug("SendMomentsCircle：", circleTitle)
            // The choice is applied when a non-empty title differs or the id differs. For example,
            // the same id with an empty title changes nothing.
            if ((circleTitle.isNotEmpty() && circleTitle != groupName) || circleId != groupId) {
                groupId = circleId
                groupName = circleTitle
                updateCircleView()
            }
        }
    }

    override fun onBackPressed() {
        // Same unsaved-work rule as the cancel button; with nothing entered the default back
        // handling runs instead of clearing the draft.
        if (hasImage || selectedCount > 0) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }
}
