/*
 * Runs the screen where a ride blog is composed: a title, content, up to nine pictures, start and
 * end places and the chosen ride tracks, all held in the single mutable rideBlog that the adapter
 * displays and edits. A new blog is built from a car serial and a track list, whose times and end
 * points fill the summary; a non-empty draftId instead loads a saved draft from
 * RideBlogRepository. Adapter callbacks, picker, crop and location results all write into rideBlog
 * and then refresh adapter positions, which run one ahead of pics indices. Preview needs three
 * requests (track list, track statistics, content check); each sets its flag and calls
 * gotoPreviewIfReady, so whichever finishes last opens the preview. Leaving goes through a dialog
 * that either discards or uploads local pictures and then publishes.
 */
package com.vallaren.cloud.modules.rideblog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import app.config.ThemeManager
import app.event2.ArticleStatus
import app.toast2.ToastUtils
import log.Logger2
import com.alibaba.fastjson.JSON
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.CarPoint
import com.vallaren.cloud.common.RecommendImageSource
import com.vallaren.cloud.databinding.BlogCreateActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.main.card.DragOrderItemTouchHelperCallBack
import com.vallaren.cloud.main.card.ItemDragListener
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogCreateAdapter
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCreateBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogTrackBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogTrackInfo
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.MediaFileUtils
import com.vallaren.utils.NetworkUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.keyboard.KeyboardHelper
import com.view.decoration.CommonDecoration
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.ImagePickHelper
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 编辑骑行笔记界面
 */
class RideBlogCreateActivity : BaseRequestPermissionActivity(), View.OnClickListener {

    internal val TAG = "RideBlogCreateActivity"

    /**
     * Request codes that tell the results apart in onActivityResult.
     */
    private val startLocationRequestCode = 1001
    private val endLocationRequestCode = 1002
    private val trackRequestCode = 1004 //选择轨迹界面
    private val cropRequestCode = 1006

    /**
     * Empty means a new blog built from carSn and the track list; non-empty makes initViews load
     * that draft instead.
     */
    private var draftId: String = ""
    private var carSn: String = ""
    /**
     * Shared with the adapter through updateBlog. Its pics list holds local paths or http URLs,
     * plus the "add_picture_constans" entry that stands for the add-picture tile.
     */
    internal var rideBlog: RideBlogCreateBean = RideBlogCreateBean()
    /**
     * Filled by requestTrackList and requestTrackInfo, then handed to the preview screen together
     * with rideBlog.
     */
    private var rideBlogTrackInfo: RideBlogTrackInfo = RideBlogTrackInfo()
    /**
     * Output path created by startImageCrop and read back when the cropRequestCode result arrives.
     */
    private var cropImagePath = ""

    private val darkMode = ThemeManager.getInstance().isDarkMode()

    private lateinit var binding: BlogCreateActivityBinding
    private lateinit var adapter: RideBlogCreateAdapter
    private lateinit var itemTouchHelperCallBack: DragOrderItemTouchHelperCallBack
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Tracks chosen for a new blog. They are kept in saved state as JSON and are the only input of
     * fillTrackSummary.
     */
    private var trackDetailsList: List<CarTrackDetailsBean>? = null

    //标记数据是否加载完成
    private var tracksLoaded = false
    private var trackInfoLoaded = false
    /**
     * Reset on every title or content edit, so the content check runs again before the next
     * preview.
     */
    private var contentChecked = false

    /**
     * Preview may open only when all three requests have succeeded; a new track choice clears the
     * first two flags.
     */
    @Synchronized
    private fun isAllLoaded(): Boolean {
        return tracksLoaded && trackInfoLoaded && contentChecked
    }

    /**
     * Assigned before super.onCreate, so the lateinit adapter already exists for any hook the base
     * class calls during its own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        adapter = RideBlogCreateAdapter(this)
        super.onCreate(savedInstanceState)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()//设置状态栏字体颜色
        binding = BlogCreateActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Always stores draftId. The track list is stored only when present, and the serial only when
     * non-empty; restoreState reads the same keys.
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("draftId", draftId)
        trackDetailsList?.let {
            bundle.putString("data", JsonUtils.toJson(it))
        }
        if (!TextUtils.isEmpty(carSn)) {
            bundle.putString("sn", carSn)
        }
    }

    /**
     * Only a new blog (empty draftId) needs the track list and serial back. Without a serial no
     * blog can be built, so the screen shows a toast and closes.
     */
    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        draftId = bundle.getString("draftId", draftId)
        if (TextUtils.isEmpty(draftId)) {
            val trackData = bundle.getString("data")
            if (!TextUtils.isEmpty(trackData)) {
                trackDetailsList = JsonUtils.parseList(trackData, CarTrackDetailsBean::class.java)
            }
            carSn = bundle.getString("sn", "")
            if (TextUtils.isEmpty(carSn)) {
                ToastUtils.showToast(R.string.N_247_L)
                finish()
            }
        }
    }

    /**
     * Sets up a four-column picture grid with drag reordering. A new blog then needs carSn, takes
     * its summary from the tracks and appends the add tile; otherwise the draft is fetched
     * asynchronously.
     */
    override fun initViews() {
        super.initViews()
        KeyboardHelper.attach(this);
        gridLayoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(
            CommonDecoration(
                DensityUtils.dp2px(this, 10f),
                DensityUtils.dp2px(this, 6f),
                DensityUtils.dp2px(this, 6f), 0
            )
        )
        itemTouchHelperCallBack = DragOrderItemTouchHelperCallBack(false)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallBack)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        adapter.setItemTouchHelper(itemTouchHelper)
        binding.recyclerView.adapter = adapter
        if (TextUtils.isEmpty(draftId)) {
            if (TextUtils.isEmpty(carSn)) {
                ToastUtils.showToast(R.string.N_247_L)
                finish()
                return
            }
            rideBlog.carSn = carSn
            fillTrackSummary()
            // The add tile always goes last, so real pictures keep indices 0..n-1 and appear at
            // adapter positions 1..n.
            rideBlog.pics.add("add_picture_constans")
            val activity = this
            // The whole list is refreshed again 500 ms later through notifyAdapterDataReady.
            binding.recyclerView.postDelayed({ notifyAdapterDataReady(activity) }, 500)
            // fillTrackSummary may already have set the list; this only covers an empty track
            // list, so the adapter never gets null.
            if (rideBlog.selectedTracks == null) {
                rideBlog.selectedTracks = ArrayList()
            }
            adapter.updateBlog(rideBlog)
        } else {
            loadDraft()
        }
        applyTheme()
    }


    override fun setEventListener() {
        super.setEventListener()
        // If initViews already finished the screen because the serial was missing, no listeners
        // are wired.
        if (isFinishing) return
        binding.cancelTv.setOnClickListener(this)
        binding.previewTv.setOnClickListener(this)
        adapter.setListener(adapterListener)
        itemTouchHelperCallBack.setItemDragListener(itemTouchListener);
        KeyboardHelper.observe(this, object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow(height: Int) {

            }

            // The recommend option is shown again whenever the keyboard hides, the same call made
            // after each content edit.
            override fun onKeyboardHide(height: Int) {
                adapter.showRecommendOption()
            }
        })
    }

    /**
     * Undoes setEventListener and releases the adapter.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.cancelTv.setOnClickListener(null)
        binding.previewTv.setOnClickListener(null)
        itemTouchHelperCallBack.setItemDragListener(null)
        adapter.release()
    }

    override fun onClick(v: View?) {
        // Repeated taps inside the fast-click window are ignored.
        if (DisplayViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.cancelTv -> {
                onBackPressed()
            }
            R.id.previewTv -> {
                // With toast on, only the first rule that fails is reported.
                if (!validateInput(true)) {
                    return
                }
                // If all three results are cached, the preview opens at once; otherwise the
                // missing ones are fetched first.
                if (isAllLoaded()) {
                    RideBlogPreviewActivity.start(applicationContext, rideBlog, rideBlogTrackInfo)
                } else {
                    requestPreviewData()
                }
            }
        }
    }

    /**
     * Request 1 opens the image picker, capped so real pictures never pass nine. Example: pics [a,
     * b, add tile] has size 3, so 9 - 3 + 1 = 7 more may be chosen; nine pictures with no add tile
     * give 0.
     */
    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        if (reqCode == 1) {
            val pics = rideBlog.pics
            var maxImgCount = 9
            if (pics.contains("add_picture_constans")) {
                maxImgCount = maxImgCount - pics.size + 1
            } else {
                maxImgCount -= pics.size
            }
            val activity = this
            ImagePickHelper.getInstance()
                .setMaxCount(maxImgCount)
                .setMode(1)
                .setShowCamera(true)
                .setShowVideo(true)
                .setBatchSelectionListener(RecommendImageSource())
                .setResultCallback { list ->
                    addSelectedImages(activity, list)
                }
                .startImageSelector(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens change nothing.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == endLocationRequestCode) {
            rideBlog.endlocation = data?.getStringExtra("name") ?: ""
            // Place names are shown by the last adapter item, so only that one is redrawn.
            adapter.notifyItemChanged(adapter.itemCount - 1)
        } else if (requestCode == startLocationRequestCode) {
            rideBlog.startlocation = data?.getStringExtra("name") ?: ""
            adapter.notifyItemChanged(adapter.itemCount - 1)
        } else if (requestCode == trackRequestCode) {
            // A new track choice makes the cached track list and statistics stale, so the next
            // preview fetches them again.
            tracksLoaded = false
            trackInfoLoaded = false
            val result = data?.getStringExtra("data")
            val sid = data?.getStringExtra("sn") ?: ""
            if (!TextUtils.isEmpty(result)) {
                trackDetailsList = JsonUtils.parseList(result, CarTrackDetailsBean::class.java)
                fillTrackSummary()
                rideBlog.carSn = sid
                // Names chosen for the old tracks are cleared; validateInput then blocks preview
                // until both are picked again.
                rideBlog.startlocation = ""
                rideBlog.endlocation = ""
                adapter.notifyItemChanged(adapter.itemCount - 1)
            }
        } else if (requestCode == cropRequestCode) {
            // The cropped file replaces the first picture, at adapter position 1.
            rideBlog.pics.removeAt(0)
            rideBlog.pics.add(0, cropImagePath)
            adapter.notifyItemChanged(1)
        }
    }

    // 绑定adapter里边的监听
    private val adapterListener = object : RideBlogCreateAdapter.AdapterListener {

        // Maps adapter position p to pics[p - 1]. The add tile opens the picker when the network
        // is connected, or else shows the network error and the image permission dialog. An http
        // URL opens a preview, and a local path opens the crop screen.
        override fun onPicItemClick(position: Int) {
            if (DisplayViewUtils.isFastClick()) {
                return
            }
            val pics = rideBlog.pics
            if (pics != null && position in 0 until pics.size + 1){
                val pic = pics[position-1]
                if (pic == "add_picture_constans") {
                    if (NetworkUtils.isNetworkConnected(applicationContext)) {
                        onPermissionGranted(1)
                    } else {
                        showNetWorkError()
                        showPermissionDialog(createImageParams())
                    }
                } else {
                    //如果是网络链接，详情里边显示
                    if (pic.startsWith("http")) {
                        NavigationUtils.openPreviewPictureForResult(this@RideBlogCreateActivity, pic, false, false, false, 0, 0, false, 0)
                    } else {
                        NavigationUtils.openCropPicture(this@RideBlogCreateActivity, pic, false, false, 0, 0, 0)
                    }
                }
            }
        }

        override fun onTrackClick(v: View) {
            if (DisplayViewUtils.isFastClick()) {
                return
            }
            // The chosen tracks come back under trackRequestCode and are applied in
            // onActivityResult.
            CyclingChoseTrackStep1Activity.launch(this@RideBlogCreateActivity, true, trackRequestCode)
        }

        override fun onEndPositionClick(v: View) {
            if (DisplayViewUtils.isFastClick()) {
                return
            }
            // Both coordinate pairs and the current end name are passed; the false flag separates
            // this request from the start-place request below.
            NavigationUtils.openRideBlogChosePoi(
                this@RideBlogCreateActivity,
                rideBlog.startLat,
                rideBlog.startLng,
                rideBlog.endLat,
                rideBlog.endLng,
                false,
                rideBlog.endlocation,
                endLocationRequestCode
            )
        }

        override fun onStartPositionClick(v: View) {
            if (DisplayViewUtils.isFastClick()) {
                return
            }
            // Same screen as the end place, with true and the start name; the result returns under
            // startLocationRequestCode.
            NavigationUtils.openRideBlogChosePoi(
                this@RideBlogCreateActivity,
                rideBlog.startLat,
                rideBlog.startLng,
                rideBlog.endLat,
                rideBlog.endLng,
                true,
                rideBlog.startlocation,
                startLocationRequestCode
            )
        }

        // Any edit clears contentChecked. A title edit recomputes whether the preview button looks
        // enabled, and every other field writes content.
        override fun onEditTextChanged(editText: EditText) {
            contentChecked = false
            if (editText.id == R.id.titleEt) {
                rideBlog.title = editText.text.toString()
                setPublishEnabled(validateInput(false))
            } else {
                rideBlog.content = editText.text.toString()
                adapter.showRecommendOption()
            }
        }

        override fun onPicEdit(position: Int) {
            val path = rideBlog.pics[position -1]
            if (path.startsWith("http")) {
                // A remote picture is first loaded as a file through ImageLoader, with a
                // PicturePickListener bound to this activity; a local one is cropped directly.
                ImageLoader.getInstance().loadImageFile(applicationContext,path,PicturePickListener(this@RideBlogCreateActivity))
            } else {
                startImageCrop(File(path))
            }
        }

        override fun onPicRemove(position: Int) {
            if (DisplayViewUtils.isFastClick()) {
                return
            }
            // Removes pics[position - 1]. If the list was full with no add tile, the tile comes
            // back. Example: nine pictures, remove one, so eight plus the tile make size 9, and
            // notifyItemChanged(9) redraws the position where the tile now sits.
            rideBlog.pics.removeAt(position -1)
            if (rideBlog.pics.size <= 9 && !rideBlog.pics.contains("add_picture_constans")) {
                rideBlog.pics.add("add_picture_constans")
            }
            adapter.notifyItemRemoved(position)
            if (rideBlog.pics.size == 9) {
                adapter.notifyItemChanged(rideBlog.pics.size)
            }
            // Removing the first picture also calls refreshPicItems on the adapter.
            if (position == 1) {
                adapter.refreshPicItems()
            }
        }

    }

    //启动裁剪
    fun startImageCrop(srcFile: File){
        // An empty path means no output file could be made; the user is pointed to storage
        // permission and no crop starts.
        cropImagePath = ImageManager.createImageFilePath(this) ?: ""
        if (TextUtils.isEmpty(cropImagePath)) {
            ToastUtils.showToast(R.string.check_storage_permission)
            return
        }
        NavigationUtils.cropImageDefault(this, MediaFileUtils.getFileUri(applicationContext, srcFile), cropImagePath, cropRequestCode)
    }

    // 绑定拖动监听
    private val itemTouchListener = object : ItemDragListener {
        // Called when a drag ends, so the picture items are refreshed once after a reorder.
        override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?) {
            adapter.refreshPicItems()
        }

        override fun onSelected(viewHolder: RecyclerView.ViewHolder?) {

        }

        // Only real pictures move: both positions must lie in 1..size, where size leaves out the
        // add tile, and at least two pictures are needed. Example: [a, b, c, tile] moved 1→3 gives
        // [b, c, a, tile].
        override fun onMove(fromPosition: Int, toPosition: Int) {
            val pics = rideBlog.pics ?: return
            var size = pics.size
            if (pics.contains("add_picture_constans")) {
                size -= 1
            }
            if (size <= 1) {
                return
            }
            if (fromPosition in 1..size && toPosition in 1..size) {
                val cur = pics[fromPosition - 1]
                pics.removeAt(fromPosition - 1)
                pics.add(toPosition - 1, cur)
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

    }

    /**
     * Checks run in order (title, picture, start place, end place) and return false at the first
     * failure. A pics size of 1 or less means at most the add tile.
     */
    private fun validateInput(toast: Boolean): Boolean {
        if (TextUtils.isEmpty(rideBlog.title)) {
            if (toast) {
                ToastUtils.showToast(R.string.E_333_L)
            }
            return false
        }
        if (rideBlog.pics.size <= 1) {
            if (toast) {
                ToastUtils.showToast(R.string.E_334_L)
            }
            return false
        }
        if (TextUtils.isEmpty(rideBlog.startlocation)) {
            if (toast) {
                ToastUtils.showToast(R.string.E_339_C_20)
            }
            return false
        }
        if (TextUtils.isEmpty(rideBlog.endlocation)) {
            if (toast) {
                ToastUtils.showToast(R.string.E_340_C_20)
            }
            return false
        }
        return true
    }

    //去发布
    fun publishRideBlog() {
        // On success it posts an ArticleStatus event, closes the track chooser and then this
        // screen. On failure it shows the message and the screen stays open.
        RideBlogRepository.saveRideBlog(rideBlog, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                EventBus.getDefault().post(ArticleStatus(8, rideBlog.id ?: "", 4, UserSessionStore.getInstance().getUid()))

                AppManager.finishActivity(CyclingChoseTrackStep1Activity::class.java)
                finish()
            }

        })
    }

    /**
     * Only dark mode changes anything; otherwise the layout colours stay.
     */
    private fun applyTheme() {
        if (darkMode) {
            binding.contentRootView.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.color_222222))
            adapter.setDark(true)
        }
    }

    /**
     * Changes only the look of the preview button; onClick still runs validateInput.
     */
    private fun setPublishEnabled(publish: Boolean) {
        if (publish) {
            binding.previewTv.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white))
            binding.previewTv.alpha = 1f
        } else {
            binding.previewTv.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white_alpha40))
            binding.previewTv.alpha = 0.4f
        }
    }

    /**
     * New paths go in before the add tile. Example: [a, tile] plus 3 images gives 5, which is not
     * over 9, so they are inserted at index 1: [a, x, y, z, tile]. If the total would pass 9, the
     * tile is dropped and the images are appended; for eight pictures, the tile and one new image,
     * that ends with nine pictures and no tile.
     */
    private fun addSelectedImages(activity: RideBlogCreateActivity, list: List<Image>) {
        val addImgs: MutableList<String> = ArrayList()
        for (image in list) {
            addImgs.add(image.path)
        }
        val pics = activity.rideBlog.pics
        if (addImgs.size + pics.size > 9) {
            pics.remove("add_picture_constans")
            pics.addAll(addImgs)
        } else {
            pics.addAll(pics.size - 1, addImgs)
        }
        adapter.notifyDataSetChanged()
        setPublishEnabled(validateInput(false))
    }

    /**
     * The dialog cannot be dismissed from outside. The left button discards and closes the track
     * chooser too; the right one uploads and publishes.
     */
    private fun showExitDialog() {
        //显示退出编辑框
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitleVisibility(View.GONE)
        dialog.setMessage(R.string.E_376_L)
        dialog.setLeftText(R.string.Text_1204_L)
        dialog.setRightText(R.string.BT_25)
        dialog.setOutsideCancelable(false)
        dialog.setOnButtonClickListener(object: TwoButtonDialog.ButtonClickListener{
            override fun onLeftBtnClick(leftBtn: View?) {
                AppManager.finishActivity(CyclingChoseTrackStep1Activity::class.java)
                finish()
            }

            override fun onRightBtnClick(rightBtn: View?) {
                uploadPicsThenPublish()
            }

        })
        dialog.show()
    }

    /**
     * Back always goes through the exit dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun notifyAdapterDataReady(activity: RideBlogCreateActivity) {
        activity.adapter.notifyDataSetChanged()
    }

    /**
     * Picture entries that parse as a map with a "url" key are replaced by that URL. The add tile
     * is appended while there are fewer than nine pictures. Track entries with an "id" key become
     * that id. "lat,lng" strings are split, so "30.5,114.3" gives 30.5 and 114.3. The result
     * replaces rideBlog as a whole.
     */
    private fun loadDraft() {
        showLoadingDialog()
        RideBlogRepository.fetchDraft(draftId, object : RequestCallback<RideBlogCreateBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<RideBlogCreateBean>) {
                if (isFinishing) return
                dismissLoading()
                val data = result.getData()
                // With no data the empty rideBlog from construction stays.
                if (data == null) return
                var pics = data.pics
                if (pics != null) {
                    for (i in pics.indices) {
                        val pic = JsonUtils2.parseMap(pics[i])
                        if (pic != null && pic.containsKey("url")) {
                            pics[i] = (pic["url"] ?: "").toString()
                        }
                    }
                }
                if (pics == null) {
                    pics = ArrayList()
                    data.pics = pics
                }
                if (pics.size < 9) {
                    pics.add("add_picture_constans")
                }
                var selectedTracks = data.selectedTracks;
                if (selectedTracks != null) {
                    for (i in selectedTracks.indices) {
                        val item = JsonUtils2.parseMap(selectedTracks[i])
                        if(item != null && item.containsKey("id")){
                            selectedTracks[i] = (item["id"] ?: "").toString()
                        }
                    }
                }

                if (selectedTracks == null) {
                    selectedTracks = ArrayList()
                    data.selectedTracks = selectedTracks
                }
                val coordinate = data.startcoordinate
                // Only a value with exactly two comma-separated parts is used; any other keeps the
                // default coordinates.
                if (!TextUtils.isEmpty(coordinate) && coordinate.contains(",")) {
                    val array = coordinate.split(",")
                    if (array.size == 2) {
                        data.startLat = StringUtils.parseDouble(array[0])
                        data.startLng = StringUtils.parseDouble(array[1])
                    }
                }
                val endcoordinate = data.endcoordinate
                if (!TextUtils.isEmpty(endcoordinate) && endcoordinate.contains(",")) {
                    val array = endcoordinate.split(",")
                    if (array.size == 2) {
                        data.endLat = StringUtils.parseDouble(array[0])
                        data.endLng = StringUtils.parseDouble(array[1])
                    }
                }
                rideBlog = data
                adapter.updateBlog(rideBlog)
            }

        })
    }


    /**
     * Start time and start point come from the track with the earliest start, and end time and end
     * point from the one with the latest end; on ties the earlier item wins. Example: (start 100,
     * end 200) and (start 50, end 150) give start 50 from the second and end 200 from the first.
     * selectedTracks becomes every trackId in list order.
     */
    private fun fillTrackSummary() {
        if (trackDetailsList == null || trackDetailsList?.size == 0) {
            return
        }
        val trackList: List<CarTrackDetailsBean>? = trackDetailsList
        trackList?.let {
            var startLocation: CarPoint? = null
            var endLocation: CarPoint? = null
            var startTime:Long = 0
            var endTime:Long = 0
            val tracks = ArrayList<String>()
            for (i in trackList.indices) {
                val item = trackList[i]
                // 找到最早的轨迹点
                if (i == 0) {
                    startTime = item.startTime
                    endTime = item.endTime
                    startLocation = item.startPoint
                    endLocation = item.lastPoint
                } else {
                    if(item.startTime < startTime){
                        startTime = item.startTime;
                        startLocation = item.startPoint
                    }
                    if(item.endTime > endTime){
                        endTime = item.endTime;
                        endLocation = item.lastPoint
                    }
                }
                tracks.add(item.trackId)
            }
            if(startLocation != null){
                rideBlog.startLat = startLocation.lat
                rideBlog.startLng = startLocation.lng
            }
            if(endLocation != null){
                rideBlog.endLat = endLocation.lat
                rideBlog.endLng = endLocation.lng
            }
            rideBlog.startdate = startTime
            rideBlog.enddate = endTime
            rideBlog.selectedTracks = tracks
        }
    }

    //加载轨迹列表
    private fun requestTrackList() {
        // A cached list only re-checks readiness.
        if (tracksLoaded) {
            gotoPreviewIfReady()
            return
        }
        val carSn = rideBlog.carSn
        val tracks = rideBlog.selectedTracks

        // The reply is a JSON array of arrays; each non-empty inner array becomes one list of
        // RideBlogTrackBean, and empty ones are skipped. Empty data closes the loading dialog
        // without a toast. A parse error is logged and shown, and the flag stays false.
        RideBlogRepository.fetchTrackDetails(carSn, tracks, object: RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
                tracksLoaded = false
            }

            override fun onResult(result: ResultSupport<String>) {
                val data = result.getData()
                if (isFinishing) return
                if (TextUtils.isEmpty(data)) {
                    dismissLoading()
                    tracksLoaded = false
                    return
                }
                try {
                    val jsonArray = JSON.parseArray(data)
                    val items = ArrayList<MutableList<RideBlogTrackBean>>()
                    if (data != null && jsonArray.size > 0) {
                        for (i in 0 until jsonArray.size) {
                            var array = jsonArray.getJSONArray(i)
                            if(array == null || array.size <=0){
                                continue;
                            }
                            val item = ArrayList<RideBlogTrackBean>()
                            for(j in 0 until array.size){
                                item.add(array.getObject(j, RideBlogTrackBean::class.java))
                            }
                            items.add(item)
                        }
                    }
                    rideBlogTrackInfo.trackItems = items
                    tracksLoaded = true
                    gotoPreviewIfReady()
                } catch (e: Exception) {
                    Logger2.logException(e)
                    dismissLoading()
                    ToastUtils.show(R.string.E_337_L)
                    tracksLoaded = false
                }
            }
        })
    }

    //发布骑行贴
    private fun uploadPicsThenPublish() {
        showLoadingDialog()
        // Adapter inputs are saved before the picture list is read.
        adapter.saveInputs()
        val pics = rideBlog.pics
        if (pics != null && !pics.isEmpty()) {
            uploadLocalPics(rideBlog.pics)
        } else {
            publishRideBlog()
        }
    }

    /**
     * Only entries that are neither the add tile nor http URLs are uploaded. Their indices in pics
     * go to PicUploadCallback along with the paths and this activity. With nothing local,
     * publishing starts at once.
     */
    private fun uploadLocalPics(pics: ArrayList<String>) {
        val localFiles = ArrayList<String>()
        val indexs = ArrayList<Int>()
        for (i in pics.indices) {
            val item = pics[i]
            if (item != "add_picture_constans" && !item.startsWith("http")) {
                localFiles.add(item)
                indexs.add(i)
            }
        }
        if (localFiles.size == 0) {
            publishRideBlog()
            return
        }
        ImageUtils.uploadPictures(localFiles, PicUploadCallback(localFiles, this, indexs)
        )
    }

    /**
     * Title and content go as one string joined by a comma, and any successful reply marks them
     * checked.
     */
    private fun checkTitleAndContent(){

        if (contentChecked) {
            gotoPreviewIfReady()
            return
        }
        RideBlogRepository.checkContent(rideBlog.title + "," + rideBlog.content, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
                contentChecked = false
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                contentChecked = true
                gotoPreviewIfReady()
            }

        })
    }

    /**
     * All three requests start together and each returns early when cached. A failure closes the
     * loading dialog and shows its message, while the other requests still finish.
     */
    private fun requestPreviewData() {
        adapter.saveInputs()
        showLoadingDialog(getString(R.string.E_335_L), "", false)
        requestTrackList()//获取轨迹信息
        requestTrackInfo()//获取骑行统计信息
        checkTitleAndContent()//检查标题，内容是否违规
    }

    //加载轨迹信息，去预览界面
    private fun requestTrackInfo() {
        if (trackInfoLoaded) {
            gotoPreviewIfReady()
            return
        }
        // Fields are copied into the existing rideBlogTrackInfo rather than replacing it, so
        // trackItems set by requestTrackList is kept. A null result still counts as loaded.
        RideBlogRepository.fetchTrackAggregation(rideBlog.carSn, rideBlog.selectedTracks, object : RequestCallback<RideBlogTrackInfo>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return;
                dismissLoading()
                ToastUtils.show(msg)
                trackInfoLoaded = false
            }

            override fun onResult(result: ResultSupport<RideBlogTrackInfo>) {
                if (isFinishing) return;
                val data = result.getData()
                if(data != null){
                    rideBlogTrackInfo.battery = data.battery
                    rideBlogTrackInfo.cityList = data.cityList
                    rideBlogTrackInfo.duration = data.duration
                    rideBlogTrackInfo.mileage = data.mileage
                    rideBlogTrackInfo.trackCount = data.trackCount
                    rideBlogTrackInfo.trackTime = data.trackTime
                    rideBlogTrackInfo.saveEmission = data.saveEmission
                    rideBlogTrackInfo.totalMileage = data.totalMileage
                    rideBlogTrackInfo.totalMileageSaveEmission = data.totalMileageSaveEmission
                    rideBlogTrackInfo.totalMileageTreesCount = data.totalMileageTreesCount
                }
                trackInfoLoaded = true
                gotoPreviewIfReady()
            }
        })
    }

    /**
     * Called after every request finishes. Each early return leaves the loading dialog open until
     * the last flag is set.
     */
    private fun gotoPreviewIfReady(){
        if(isFinishing) return;
        if(!isAllLoaded()) return
        dismissLoading()
        RideBlogPreviewActivity.start(applicationContext, rideBlog, rideBlogTrackInfo)
    }

}
