/*
 * Shows a read-only preview of a ride blog post and then either publishes it or saves it to the
 * photo album. The post and track data arrive as JSON extras and fill the text, stats, cover,
 * image grid and map track. Both buttons go through one screenshot pipeline first: the map
 * snapshot is placed into an image view, and the whole content layout is captured to a PNG whose
 * path is kept in picPath. Publishing then chains the cover upload, the screenshot upload and the
 * article add or update, in that order, while inPublish blocks a second run. Background threads
 * report back through customizeHandler messages and posts, which clearEventListener cancels.
 */
package com.vallaren.cloud.modules.rideblog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import app.common.LanguageManager
import app.config.AppConfig
import app.event2.ArticleStatus
import com.vallaren.cloud.map.listener.OnMapReadyListener as MapReadyListener
import listener.MapScreenShotListener
import app.toast2.ToastUtils
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.RideBlogPreviewActivityBinding
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.map.ShowMapContract
import com.vallaren.cloud.map.bean.MarkersBean
import com.vallaren.cloud.modules.community.bbs.send.SendSuccessActivity
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCreateBean
import com.vallaren.cloud.modules.rideblog.bean.RideBlogTrackInfo
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.FileUtils
import com.vallaren.utils.StringUtils
import com.vallaren.utils.ThreadUtils
import com.vallaren.utils.TimeUtils
import com.vallaren.utils.style.CustomTypefaceSpan
import font.FontUtils
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import image.ImageSize
import ui.ShapeDrawableFactory
import kotlin.math.min

/**
 * 骑行博文预览页
 */
class RideBlogPreviewActivity : BaseActivityNew(), View.OnClickListener, MapReadyListener,
    ShowMapContract.MapViewBase, MapScreenShotListener {
    /**
     * The message codes are consumed in handleMessage: the two save codes end the screenshot
     * pipeline, the cover code starts image loading, and the attach code carries one decoded grid
     * bitmap with its slot in arg1.
     */
    companion object {
        /**
         * Tag used for every log line written by this screen.
         */
        private const val TAG = "RideBlogPreviewActivityTag"

        // 保存截图失败
        private const val MSG_SAVE_ALBUM_FAIL = 10

        // 保存截图成功
        private const val MSG_SAVE_ALBUM_SUCCESS = 11

        // 生成封面
        private const val MSG_CREATE_COVER = 12

        // 填充图片
        private const val MSG_ATTACH_BITMAP = 13

        /**
         * Passes both beans as JSON strings, which initViews parses back from the same extra keys.
         */
        fun start(context: Context, rideBlogBean: RideBlogCreateBean, rideBlogTrackInfo: RideBlogTrackInfo) {
            val intent = Intent(context, RideBlogPreviewActivity::class.java)
            intent.putExtra("rideBlog", JsonUtils.toJsonExtra("rideBlog",rideBlogBean))
            intent.putExtra("rideBlogTrack", JsonUtils.toJsonExtra("rideBlogTrackInfo",rideBlogTrackInfo))
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    // 是否正在发布中
    private var inPublish = false

    // 只是保存到相册
    private var toSaveAlbum: Boolean = false

    /**
     * Stays null until initViews, so every use goes through ?. and nothing runs before the map has
     * been set up.
     */
    private var mapHelper: RideBlogMapPresenter? = null

    private lateinit var binding: RideBlogPreviewActivityBinding
    /**
     * Keys that pick which optional stat goes into each of the three placeholder columns;
     * setRideDataItem compares against them.
     */
    private val durationKey: String = "duration"
    private val throughCityKey: String = "throughCity"
    private val powerConsumeKey: String = "powerConsume"
    /**
     * Handles the map-ready listener and the screenshot listener; takeScreenShot on it starts the
     * capture that ends in onMapScreenShot.
     */
    private val presenter: RideBlogMapView = RideBlogMapView()
    /**
     * Default empty beans remain in use when an extra is missing or does not parse to the expected
     * type.
     */
    private var rideBlogBean: RideBlogCreateBean = RideBlogCreateBean()
    private var trackInfo: RideBlogTrackInfo = RideBlogTrackInfo()

    // 封面图片地址
    private var coverImageUrl: String = ""

    // 骑行博文截图地址
    private var uploadedImageUrl: String = ""

    // 保存的图片
    private var picPath: String = ""

    /**
     * The back, publish and save-to-album buttons all route through here.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // When DisplayViewUtils.checkNetworkState() returns true, the click is dropped, including
        // the back button.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v.id) {
            R.id.rideBlogPreviewBackBtn -> {
                finish()
            }

            R.id.rideBlogPublishBtn -> {
                // 发布
                toSaveAlbum = false
                // toSaveAlbum is set before the shared pipeline starts, because publish() reads it
                // once the screenshot file exists.
                checkAndPublish()
            }

            R.id.rideBlogPreviewSaveThumbBtn -> {
                // 保存到相册
                toSaveAlbum = true
                checkAndPublish()
            }
        }
    }

    /**
     * Registers the screenshot listener along with the button clicks, so clearEventListener can
     * undo exactly this set.
     */
    override fun setEventListener() {
        super.setEventListener()
        presenter.setScreenShotListener(this)
        binding.rideBlogPreviewBackBtn.setOnClickListener(this)
        binding.rideBlogPublishBtn.setOnClickListener(this)
        binding.rideBlogPreviewSaveThumbBtn.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.rideBlogPreviewBackBtn.setOnClickListener(null)
        binding.rideBlogPublishBtn.setOnClickListener(null)
        binding.rideBlogPreviewSaveThumbBtn.setOnClickListener(null)
        presenter.setScreenShotListener(null)
        // Releases the grid bitmaps and removes every pending message and delayed post, which
        // stops cover creation, car info loading and a delayed capture that has not run yet.
        binding.blogImagesView.clearBitmaps()
        customizeHandler.removeCallbacksAndMessages(null)
    }

    override fun createContentView(): View {
        translucentStatusBar()
        binding = RideBlogPreviewActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The title bar, background image and head portrait are sized here, and the extras are parsed
     * before onInitView uses rideBlogBean and trackInfo.
     */
    override fun initViews() {
        super.initViews()
        val isTranslucent = isStatusTranslucent()
        // With a translucent status bar, the title bar grows by the status bar height and is
        // padded on top, so its content sits below the status bar.
        if (isTranslucent) {
            val statusBarHeight = getStatusBarHeight()
            val params = binding.titleBarLayout.layoutParams
            params.height = binding.titleBarLayout.layoutParams.height + statusBarHeight
            binding.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)
        }

        // The background height is 38% of the display height, capped at 400 times the density. For
        // example, a 2000 px tall display at density 3 gives min(760, 1200) = 760.
        val userImgHeight = min((DensityUtil.getDisplayHeight(applicationContext) * 0.38f).toInt(), (400 * AppConfig.displayDensity).toInt())
        Logger.d(TAG, "---initViews-----userBackgroundImgHeight = $userImgHeight")
        binding.userBackgroundIv.layoutParams.height = userImgHeight
        binding.userBackgroundIv.layoutParams.width = DensityUtil.getDisplayWidth(applicationContext) - DensityUtil.dp2px(applicationContext, 24.0f)
        val layoutParams = binding.userHeadPortraitIv.layoutParams as ViewGroup.MarginLayoutParams
        // Places the head portrait 28dp above the bottom of the background image, so it overlaps
        // that edge.
        layoutParams.topMargin = userImgHeight - DensityUtil.dp2px(applicationContext, 28.0f)

        // If the extra is missing or parses to another type, the default empty bean is kept.
        val rideBlog = JsonUtils.parseJson(intent.getStringExtra("rideBlog"))
        if (rideBlog is RideBlogCreateBean) {
            rideBlogBean = rideBlog
        }
        val readRideBlogTrack = JsonUtils.parseJson(intent.getStringExtra("rideBlogTrack"))
        if (readRideBlogTrack is RideBlogTrackInfo) {
            trackInfo = readRideBlogTrack
        }
        setTitleBarVisible(false)
        // The return value of registering this activity as the map-ready listener is handed to
        // RideBlogMapPresenter; onMapReady later draws the markers.
        mapHelper = RideBlogMapPresenter(this, presenter.setMapReadyListener(this))
        binding.saveEmissionLayout.setBackground(ShapeDrawableFactory.createCornerDrawable(4 * AppConfig.displayDensity, DisplayViewUtils.getColorCompat(applicationContext, R.color.dark_text_color)))

        // 页面PV统计
        StatisticReporter.reportBlogPreview()
    }

    /**
     * Runs after initViews. It fills every view from the parsed beans and then schedules cover
     * creation at 100 ms and car info at 300 ms.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // savedInstanceState is forwarded so the map can restore the state that
        // onSaveInstanceState stored.
        mapHelper?.initMapView(binding.mapLayout, savedInstanceState)
        mapHelper?.setLightMode(true)
        val userSessionStore = UserSessionStore.getInstance()
        var userName = userSessionStore.nickname
        var userHeadImg = userSessionStore.headImg
        if (!TextUtils.isEmpty(userHeadImg)) {
            val size = binding.userHeadPortraitIv.layoutParams.width
            // The width of the portrait view is used for both dimensions of the resized URL, so a
            // square image is requested.
            val url = ImageUtils.buildResizedImageUrl(userHeadImg, 100, size, size)
            ImageLoader.getInstance().load(this, url, binding.userHeadPortraitIv, R.mipmap.user_head_portrait_default_image_light)
        }
        // Falls back to a fixed string resource when the session has no nickname.
        binding.userNameTv.setText(if (TextUtils.isEmpty(userName)) resources.getString(R.string.B26_Title_02_36) else userName)

        binding.rideBlogTitleTv.setText(rideBlogBean.title)

        binding.blogStartLocationTv.setText(rideBlogBean.startlocation)
        binding.blogEndLocationTv.setText(rideBlogBean.endlocation)
        binding.blogContentTv.setText(rideBlogBean.content)

        //开始时间和结束时间
        val startdate = rideBlogBean.startdate
        val enddate = rideBlogBean.enddate
        var date = ""
        // If both dates are set and fall on the same day, one date is shown. Different days give
        // "start~end", each in yyyy/MM/dd. If only one date is positive, that one is shown alone;
        // if neither is, the text is empty.
        if (startdate > 0 && enddate > 0) {
            date = if (TimeUtils.isSameDay(startdate, enddate)) {
                DateUtils.formatDate(startdate, "yyyy/MM/dd")
            } else {
                StringBuilder(24).append(DateUtils.formatDate(startdate, "yyyy/MM/dd"))
                    .append("~").append(DateUtils.formatDate(enddate, "yyyy/MM/dd")).toString()
            }
        } else if (startdate > 0) {
            date = DateUtils.formatDate(startdate, "yyyy/MM/dd")
        } else if (enddate > 0) {
            date = DateUtils.formatDate(enddate, "yyyy/MM/dd")
        }
        binding.blogDateTv.text = date

        // The mileage is divided by 1000 and rounded. For example, 12600 becomes 12.6, which
        // rounds to 13, followed by the metric symbol.
        binding.blogTotalMileageTv.text = Math.round(trackInfo.mileage / 1000.0f).toString() + " " + UnitUtils.getMetricSymbol("mileage")
        binding.blogRidingTimeTv.text = DateUtils.formatDuration(trackInfo.trackTime)

        val trackSize = trackInfo.trackCount.toString()
        val countText = trackSize + " " + resources.getString(R.string.E_381_C_8)
        val spannableString = SpannableString(countText)
        val boldTypeface: CustomTypefaceSpan = CustomTypefaceSpan(Typeface.DEFAULT_BOLD)
        // The bold span starts after the number, so the label is bold and the count is not. For "5
        // " plus the label, the span begins at index 1.
        spannableString.setSpan(boldTypeface, trackSize.length, countText.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.blogTrackCountTv.setText(spannableString)

        val columnKeys = ArrayList<String>(3)
        // Each optional stat is added only when it applies: a duration over 86400000 ms (24
        // hours), more than one city, or a positive battery value. The list order (duration, city,
        // power) is the column order.
        if (trackInfo.duration > 86400000L) {
            columnKeys.add(durationKey)
        }
        if (trackInfo.cityList != null && trackInfo.cityList.size > 1) {
            columnKeys.add(throughCityKey)
        }
        if (trackInfo.battery > 0) {
            columnKeys.add(powerConsumeKey)
        }
        val columnSize = columnKeys.size
        // With no stats, the first placeholder stays INVISIBLE so it keeps its space while the
        // other two collapse, and the emission block gets a 35dp top margin.
        if (columnSize == 0) {
            binding.rideDataPlaceHolder1.visibility = View.INVISIBLE
            binding.rideDataPlaceHolderLabelTv1.visibility = View.INVISIBLE
            binding.rideDataPlaceHolder2.visibility = View.GONE
            binding.rideDataPlaceHolderLabelTv2.visibility = View.GONE
            binding.rideDataPlaceHolder3.visibility = View.GONE
            binding.rideDataPlaceHolderLabelTv3.visibility = View.GONE
            val params: ViewGroup.MarginLayoutParams = binding.saveEmissionLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtil.dp2px(applicationContext, 35.0f)
        } else if (columnSize == 1) {
            binding.rideDataPlaceHolder1.visibility = View.VISIBLE
            binding.rideDataPlaceHolderLabelTv1.visibility = View.VISIBLE
            binding.rideDataPlaceHolder2.visibility = View.GONE
            binding.rideDataPlaceHolderLabelTv2.visibility = View.GONE
            binding.rideDataPlaceHolder3.visibility = View.GONE
            binding.rideDataPlaceHolderLabelTv3.visibility = View.GONE
            val params: ViewGroup.MarginLayoutParams = binding.saveEmissionLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtil.dp2px(applicationContext, 35.0f)
            setRideDataItem(
                columnKeys[0],
                binding.rideDataPlaceHolder1, binding.rideDataPlaceHolderLabelTv1
            )
        } else if (columnSize == 2) {
            binding.rideDataPlaceHolder1.visibility = View.VISIBLE
            binding.rideDataPlaceHolderLabelTv1.visibility = View.VISIBLE
            binding.rideDataPlaceHolder2.visibility = View.VISIBLE
            binding.rideDataPlaceHolderLabelTv2.visibility = View.VISIBLE
            binding.rideDataPlaceHolder3.visibility = View.INVISIBLE
            binding.rideDataPlaceHolderLabelTv3.visibility = View.INVISIBLE
            setRideDataItem(
                columnKeys[0],
                binding.rideDataPlaceHolder1, binding.rideDataPlaceHolderLabelTv1
            )
            setRideDataItem(
                columnKeys[1],
                binding.rideDataPlaceHolder2, binding.rideDataPlaceHolderLabelTv2
            )
        } else {
            binding.rideDataPlaceHolder1.visibility = View.VISIBLE
            binding.rideDataPlaceHolderLabelTv1.visibility = View.VISIBLE
            binding.rideDataPlaceHolder2.visibility = View.VISIBLE
            binding.rideDataPlaceHolderLabelTv2.visibility = View.VISIBLE
            binding.rideDataPlaceHolder3.visibility = View.VISIBLE
            binding.rideDataPlaceHolderLabelTv3.visibility = View.VISIBLE
            setRideDataItem(
                columnKeys[0],
                binding.rideDataPlaceHolder1, binding.rideDataPlaceHolderLabelTv1
            )
            setRideDataItem(
                columnKeys[1],
                binding.rideDataPlaceHolder2, binding.rideDataPlaceHolderLabelTv2
            )
            setRideDataItem(
                columnKeys[2],
                binding.rideDataPlaceHolder3, binding.rideDataPlaceHolderLabelTv3
            )
        }
        // The second portrait gets the original URL rather than the resized one used above.
        if (!TextUtils.isEmpty(userHeadImg)) {
            ImageLoader.getInstance().load(this, userHeadImg, binding.userHeadPortraitIv2, R.mipmap.user_head_portrait_default_image_light)
        }

        //减排数据
        val currentBeltEmission = StringUtils.formatFloatOneDecimal(trackInfo.saveEmission) + " kg"
        val historyBeltMileage = StringUtils.formatFloatOneDecimal(trackInfo.totalMileage) + " km"
        val historyBeltEmission = StringUtils.formatFloatOneDecimal(trackInfo.totalMileageSaveEmission) + " kg"
        // An empty tree count is shown as "-".
        val historyBeltTreeCount = if (TextUtils.isEmpty(trackInfo.totalMileageTreesCount)) "-" else trackInfo.totalMileageTreesCount
        val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_blue)

        //本次骑行减排
        val currentEmission = String.format(resources.getString(R.string.Text_1188_L), currentBeltEmission)
        val emissionIndex = currentEmission.indexOf(currentBeltEmission)
        // Colors and restyles only the number. The last 3 characters of the value are " kg", so
        // "12.3 kg" at index 10 gets spans over 10..14, which is "12.3". If the value is not found
        // in the formatted text, the plain string is shown.
        if (emissionIndex > -1 && (emissionIndex + currentBeltEmission.length - 3 < currentEmission.length)) {
            val currentEmissionFormat = SpannableString(currentEmission)
            currentEmissionFormat.setSpan(ForegroundColorSpan(textColor), emissionIndex, emissionIndex + currentBeltEmission.length - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            currentEmissionFormat.setSpan(CustomTypefaceSpan(FontUtils.getTypeface(applicationContext)), emissionIndex, emissionIndex + currentBeltEmission.length - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.currentSaveEmissionTextView.setText(currentEmissionFormat)
        } else {
            binding.currentSaveEmissionTextView.setText(currentEmission)
        }


        // The resource string is filled with mileage, emission and tree count. Each value is then
        // located in the result to style it.
        val totalEmissionOld = String.format(resources.getString(R.string.Text_1203_L), historyBeltMileage, historyBeltEmission, historyBeltTreeCount)
        val mileageIndex = totalEmissionOld.indexOf(historyBeltMileage)
        val emissionIndex_old = totalEmissionOld.indexOf(historyBeltEmission)
        // The search starts from the end, so a short count that also occurs inside the mileage or
        // emission text matches its last occurrence.
        val treeCountIndex = totalEmissionOld.lastIndexOf(historyBeltTreeCount)
        val totalEmission = SpannableString(totalEmissionOld)
        // As above, length minus 3 drops the " km" or " kg" suffix from the span. The tree count
        // has no unit, so its span covers the whole value.
        totalEmission.setSpan(ForegroundColorSpan(textColor), mileageIndex, mileageIndex + historyBeltMileage.length - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        totalEmission.setSpan(CustomTypefaceSpan(Typeface.DEFAULT_BOLD), mileageIndex, mileageIndex + historyBeltMileage.length - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        totalEmission.setSpan(ForegroundColorSpan(textColor), emissionIndex_old, emissionIndex_old + historyBeltEmission.length - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        totalEmission.setSpan(CustomTypefaceSpan(Typeface.DEFAULT_BOLD), emissionIndex_old, emissionIndex_old + historyBeltEmission.length - 3, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        totalEmission.setSpan(ForegroundColorSpan(textColor), treeCountIndex, treeCountIndex + historyBeltTreeCount.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        totalEmission.setSpan(CustomTypefaceSpan(Typeface.DEFAULT_BOLD), treeCountIndex, treeCountIndex + historyBeltTreeCount.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.totalSaveEmissionTextView.setText(totalEmission)

        scheduleCarInfo()
        // Cover creation is posted as a message, so it runs through handleMessage once the first
        // layout pass has had time to finish.
        customizeHandler.sendEmptyMessageDelayed(MSG_CREATE_COVER, 100)
    }

    /**
     * The delayed post goes through customizeHandler, so clearEventListener can cancel it.
     */
    private fun scheduleCarInfo() {
        customizeHandler.postDelayed({
            loadCarInfo()
        }, 300)
    }

    /**
     * Fills one column according to its key. A key that matches none of the three leaves both
     * views untouched.
     */
    private fun setRideDataItem(type: String, valueTv: TextView, labelTv: TextView) {
        if (type == durationKey) {
            // The hours are computed by integer division, then divided by 24 and rounded. For
            // example, 90,000,000 ms is 25 hours, 25/24 is about 1.04, and that rounds to 1 day.
            valueTv.text = Math.round((trackInfo.duration / 3600000L).toFloat() / 24).toString() + " " + resources.getString(R.string.BT_26)
            labelTv.text = getString(R.string.E_378_C_12)
        } else if (type == throughCityKey) {
            valueTv.text = trackInfo.cityList.size.toString() + " " + resources.getString(R.string.E_382_C_8)
            labelTv.text = getString(R.string.E_379_C_12)
        } else if (type == powerConsumeKey) {
            valueTv.text = trackInfo.battery.toString() + " %"
            labelTv.text = getString(R.string.E_380_C_12)
        }
    }

    /**
     * Without a saved screenshot, a capture starts and publish() runs once the file exists. With
     * one, the existing file is reused for both publishing and saving.
     */
    private fun checkAndPublish() {
        if (TextUtils.isEmpty(picPath)) {
            showLoadingDialog(getString(R.string.E_335_L), false)
            presenter.takeScreenShot()
        } else {
            publish()
        }
    }

    /**
     * There are two outcomes: copy the screenshot to the album, or start the upload chain. A retry
     * skips any step whose URL is already stored.
     */
    private fun publish() {
        Logger.d(TAG, "---publish inPublish = " + inPublish + "   toSaveAlbum=" + toSaveAlbum)
        if (toSaveAlbum) {
            // The flag is cleared here, so a later publish click is not treated as a save.
            toSaveAlbum = false
            // The current time in milliseconds becomes the file name, so each save gets a new
            // picture path.
            val fileName = System.currentTimeMillis().toString()
            val picName = ImageUtils.getPicturePath(fileName)
            ThreadUtils.execute {
                // 保存到媒体库
                saveImageToAlbum(picName, fileName)
            }
            return
        }
        showLoadingDialog(getString(R.string.E_336_L), true)
        // inPublish blocks a second upload chain while one is running. Every failure branch and
        // the success callback set it back to false.
        if (inPublish) {
            return
        }
        inPublish = true

        val coverImagePath = rideBlogBean.coverImage
        // The order is cover first, then screenshot, then the article. uploadCoverImage and
        // uploadRideImage each call the next step on success.
        if (coverImageUrl.isEmpty() && coverImagePath.isNotEmpty()) {
            uploadCoverImage(coverImagePath)
        } else if (uploadedImageUrl.isEmpty()) {
            // 上传图片
            uploadRideImage()
        } else {
            publishRideBlog()
        }
    }

    /**
     * Captures the content layout, which at this point shows the static map snapshot, on the
     * calling thread. The PNG is written on a worker thread. A null capture ends in
     * MSG_SAVE_ALBUM_FAIL.
     */
    private fun saveContentImage() {
        Logger.i(TAG, "saveRideBlogContentImage screenShootLayoutBmp")
        binding.rideBlogContentLayout.drawingCache
        val screenShootLayoutBmp = ScreenShotUtils.captureView(binding.rideBlogContentLayout)
        Logger.i(TAG, "saveRideBlogContentImage screenShootLayoutBmp end")

        if (screenShootLayoutBmp == null) {
            Logger.w(TAG, "saveRideBlogContentImage fail")
            customizeHandler.sendEmptyMessage(MSG_SAVE_ALBUM_FAIL)
        } else {
            ThreadUtils.execute {
                saveScreenshotFile(screenShootLayoutBmp)
            }
        }
    }

    /**
     * Runs on a worker thread. UI feedback is posted back through customizeHandler in both
     * outcomes, and any exception from the copy or the MediaStore insert is treated as a failure.
     */
    private fun saveImageToAlbum(picName: String, fileName: String) {
        try {
            FileUtils.copyFile(picPath, picName)
            // The media title is a fixed prefix followed by the blog title.
            ImageUtils.insertImageToMediaStore(applicationContext, picName, fileName, "NIU_" + rideBlogBean.title)
            customizeHandler.post {
                showSaveAlbumSuccess()
            }
        } catch (e: Exception) {
            Logger.printThrowable(e)
            customizeHandler.post {
                showSaveAlbumFailure()
            }
        }
    }

    private fun showSaveAlbumSuccess() {
        dismissLoading()
        ToastUtils.show(R.string.E_362_L)
    }

    private fun showSaveAlbumFailure() {
        dismissLoading()
        ToastUtils.show(R.string.E_163_L)
    }

    /**
     * Runs on a worker thread. picPath is set even when the screen is closing, but the success
     * message is sent only while it is still open.
     */
    private fun saveScreenshotFile(bitmap: Bitmap) {
        val filePath = ImageManager.createMediaImagePath()
        BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, filePath)
        this.picPath = filePath
        Logger.d(TAG, "---saveRideBlogContentImage success $filePath")
        if (isFinishing()) {
            return
        }
        customizeHandler.sendEmptyMessage(MSG_SAVE_ALBUM_SUCCESS)
    }

    /**
     * Returns early when there is neither a model name nor an image. Because a ViewStub can be
     * inflated only once, this must run at most once per screen.
     */
    internal fun showCarInfo(bean: CarManageBean) {
        val skuName = bean.skuName
        val url = bean.garageDeviceImg
        if (TextUtils.isEmpty(skuName) && TextUtils.isEmpty(url)) {
            return
        }

        val contentView = binding.carInfoLayoutViewStub.inflate()
        val carImageView = contentView.findViewById<ImageView>(R.id.rideBlogCarImageView)
        val skuNameTextView = contentView.findViewById<TextView>(R.id.rideBlogCarSkuTv)
        ImageLoader.getInstance().display(this, ImageUtils.buildResizedImageUrl(url, 100, carImageView.layoutParams.width, carImageView.layoutParams.height), carImageView)
        val bindCarKeyStr = resources.getString(R.string.E_377_C_24)
        // The brand prefix is chosen by whether the app language is Chinese. It is followed by a
        // space and the model name.
        val internationalStr = if (LanguageManager.isChinese()) "\u5c0f\u725b" else "NIU"
        val sku = internationalStr + " "+skuName
        val bindCarValueStr = bindCarKeyStr+" \n"+sku
        val bindCarStr = SpannableString(bindCarValueStr)
        val boldTypeface = CustomTypefaceSpan(Typeface.DEFAULT)
        // Only the key line is restyled, with the default typeface, 75% size and a gray color. The
        // model name after " \n" keeps the TextView's own style.
        bindCarStr.setSpan(boldTypeface, 0, bindCarKeyStr.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        bindCarStr.setSpan(RelativeSizeSpan(0.75f), 0, bindCarKeyStr.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        bindCarStr.setSpan(ForegroundColorSpan(DisplayViewUtils.getColorCompat(applicationContext, R.color.d_gray_100)), 0, bindCarKeyStr.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        skuNameTextView.text = bindCarStr
    }

    /**
     * Does nothing if the screen is closing, no car serial is set, or the car is not in
     * CarManager. Without detail data, the details are fetched through DeviceDetailsCallback.
     */
    private fun loadCarInfo() {
        if (isFinishing()) {
            return
        }
        if (TextUtils.isEmpty(rideBlogBean.carSn)) {
            return
        }
        val carBean = CarManager.getInstance().getCarBySn(rideBlogBean.carSn)
        if (carBean == null) {
            return
        }
        if (carBean.hasDetailsData()) {
            showCarInfo(carBean)
        } else {
            CarManager.getCarDetail(carBean.sn, DeviceDetailsCallback(this))
        }
    }

    /**
     * 创建封面
     */
    private fun createCoverBitmap() {
        // Stops early if there are no pictures or the first entry is the "add_picture_constans"
        // marker. The first picture becomes the cover, and the rest go to the grid.
        if (isFinishing()) {
            return
        }
        if (rideBlogBean.pics == null || rideBlogBean.pics.isEmpty()) {
            return
        }
        val pictures = rideBlogBean.pics
        // At most 9 pictures are read: one cover plus up to 8 grid slots.
        val picSize = min(pictures.size, 9)
        if (pictures[0] == "add_picture_constans") {
            return
        }
        ThreadUtils.execute {
            Logger.v(TAG, "To create cover bitmap " + pictures[0])
            // Entries starting with "http" are loaded through ImageLoader. Others are decoded as
            // local files. The cover is sized to the background view's layout size.
            val coverBitmap: Bitmap? = if (pictures[0].startsWith("http")) {
                ImageLoader.getInstance().loadBitmapWithSize(this@RideBlogPreviewActivity, pictures[0], ImageSize(binding.userBackgroundIv.layoutParams.width, binding.userBackgroundIv.layoutParams.height))
            } else {
                BitmapUtils.decodeBitmapFromPath(pictures[0], binding.userBackgroundIv.layoutParams.width, binding.userBackgroundIv.layoutParams.height)
            }
            if (isFinishing()) {
                return@execute
            }
            if (coverBitmap != null && coverBitmap.width > 0 && coverBitmap.height > 0) {
                customizeHandler.post(Runnable {
                    this@RideBlogPreviewActivity.setCoverBitmap(coverBitmap)
                })
            }
            // Stops at the first "add_picture_constans" entry. It waits 30 ms before each picture
            // and checks isFinishing after each wait and each load, so work ends soon after the
            // screen closes.
            for (i in 1 until picSize) {
                if (pictures[i] == "add_picture_constans") {
                    break
                }

                SystemClock.sleep(30)
                if (isFinishing()) {
                    return@execute
                }
                Logger.v(TAG, "To create bitmap $i ${pictures[i]}")
                val bitmap =
                    if (pictures[i].startsWith("http")) ImageLoader.getInstance()
                        .loadBitmap(this@RideBlogPreviewActivity, pictures.get(i))
                    else BitmapUtils.decodeCompressedBitmap(
                        pictures.get(i), 20, 1080, 1920
                    )
                if (isFinishing()) {
                    return@execute
                }
                if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                    val message = customizeHandler.obtainMessage(MSG_ATTACH_BITMAP, bitmap)
                    // Grid slots start at zero after the cover. For example, picture 1 goes to
                    // slot 0 and picture 3 goes to slot 2.
                    message.arg1 = i - 1
                    customizeHandler.sendMessage(message)
                } else {
                    Logger.w(TAG, "Create bitmap fail")
                }
            }
        }
    }

    private fun setCoverBitmap(coverBitmap: Bitmap) {
        binding.userBackgroundIv.setImageBitmap(coverBitmap)
    }

    /**
     * The start marker uses the first point of the first segment, and the end marker uses the last
     * point of the last segment. All segments are then drawn.
     */
    private fun addMapMarkers() {
        val mapHelper = mapHelper ?: return
        if (trackInfo.trackItems != null && !trackInfo.trackItems.isEmpty()) {
            val startTrack = trackInfo.trackItems[0][0]
            val startLat = startTrack.trackLat
            val startLng = startTrack.trackLng
            val tracks = trackInfo.trackItems[trackInfo.trackItems.size - 1]
            val endTrack = tracks[tracks.size - 1]
            val stopLat = endTrack.trackLat
            val stopLng = endTrack.trackLng
            mapHelper.updateStartMarker(MarkersBean(0.5f, 1.0f, startLat, startLng, R.mipmap.ic_line_start_blue_new))
            mapHelper.updateEndMarker(MarkersBean(0.5f, 1.0f, stopLat, stopLng, R.mipmap.ic_line_stop_red_new))
            mapHelper.showTracks(trackInfo.trackItems)
        }
    }

    override fun onMapReady() {
        if (isFinishing()) {
            return
        }
        addMapMarkers()
    }

    /**
     * Called when the map snapshot is ready. A null bitmap ends the pipeline with the failure
     * message.
     */
    override fun onMapScreenShot(bmp: Bitmap?) {
        Logger.i(TAG, "onMapScreenShot")
        if (isFinishing()) {
            return
        }
        if (bmp == null) {
            // 截图失败
            customizeHandler.sendEmptyMessage(MSG_SAVE_ALBUM_FAIL)
            return
        }
        DisplayViewUtils.setVisibilityIfChanged(binding.mapScreenShotIv, View.VISIBLE)
        // On the first capture, the snapshot is set into the image view, and the content capture
        // waits 200 ms so the view can draw. If a drawable is already there, the capture runs at
        // once.
        val drawable = binding.mapScreenShotIv.getDrawable()
        if (drawable == null) {
            binding.mapScreenShotIv.setImageBitmap(bmp)
            customizeHandler.postDelayed({
                captureAndSave()
            }, 200)
        } else {
            saveContentImage()
        }
    }

    private fun captureAndSave() {
        binding.mapScreenShotIv.drawingCache
        saveContentImage()
    }

    /**
     * Receives the messages sent by the background steps: the result of saving the screenshot,
     * cover creation, and the grid bitmaps.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_SAVE_ALBUM_SUCCESS -> {
                // The snapshot view is hidden again once the file is saved, and the pending
                // publish or save goes on.
                DisplayViewUtils.setVisibilityIfChanged(binding.mapScreenShotIv, View.INVISIBLE)
                publish()
            }

            MSG_SAVE_ALBUM_FAIL -> {
                Logger.w(TAG, "saveToAlbum fail")
                dismissLoading()
                DisplayViewUtils.setVisibilityIfChanged(binding.mapScreenShotIv, View.INVISIBLE)
                ToastUtils.showToast(R.string.E_337_L)
            }

            MSG_CREATE_COVER -> {
                createCoverBitmap()
            }

            MSG_ATTACH_BITMAP -> {
                if (msg.obj is Bitmap) {
                    // arg1 holds the grid slot computed in createCoverBitmap.
                    binding.blogImagesView.setBitmapAt(msg.obj as Bitmap, msg.arg1)
                }
            }
        }
    }

    /**
     * 上传封面图
     */
    private fun uploadCoverImage(coverImgPath: String) {
        Logger.i(TAG, "uploadCoverImage $coverImgPath")

        // 直接使用链接地址
        if (coverImgPath.startsWith("http")) {
            coverImageUrl = coverImgPath
            uploadRideImage()
            return
        }
        ImageUtils.uploadImage(coverImgPath, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing()) {
                    return
                }
                val url =
                    if (!TextUtils.isEmpty(result.data)) JsonUtils2.getString(
                        result.data,
                        "url"
                    ) else ""
                Logger.i(TAG, "uploadCoverImage success, imgUrl=$url")
                // An empty URL counts as a failure. inPublish is reset, so the next click retries
                // the cover upload.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast(R.string.E_337_L)
                    dismissLoading()
                    inPublish = false
                    return
                }
                coverImageUrl = url
                uploadRideImage()
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing()) {
                    return
                }
                inPublish = false
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    /**
     * 上传骑行博文截图图片
     */
    private fun uploadRideImage() {
        // Uploads the PNG at picPath. Its URL becomes the only entry of "imgs" in the article.
        Logger.i(TAG, "uploadRideBlogImage")
        ImageUtils.uploadImageToServer(
            picPath,
            object : RequestCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing()) {
                        return
                    }
                    val url =
                        if (!TextUtils.isEmpty(result.data)) JsonUtils2.getString(
                            result.data,
                            "url"
                        ) else ""
                    Logger.i(TAG, "uploadRideBlogImage success, imgUrl=$url")
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast(R.string.E1_2_Text_03)
                        dismissLoading()
                        inPublish = false
                        return
                    }
                    uploadedImageUrl = url
                    publishRideBlog()
                }

                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing()) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.showToast(msg)
                    inPublish = false
                }
            },
            true
        )
    }

    /**
     * Builds the request fields from the bean, the track and the two uploaded URLs. Having an id
     * selects update; having none selects add.
     */
    private fun publishRideBlog() {
        Logger.d(TAG, "---doPublish")
        val paramsMap = HashMap<String, Any>()
        if (!TextUtils.isEmpty(rideBlogBean.id)) {
            paramsMap["id"] = rideBlogBean.id
        }
        paramsMap["type"] = "4"
        paramsMap["title"] = rideBlogBean.title
        paramsMap["content"] = rideBlogBean.content
        paramsMap["coverimg"] = coverImageUrl
        paramsMap["imgs"] = arrayOf<String>(uploadedImageUrl)
        // A missing track selection is sent as an empty list rather than null.
        paramsMap["tracklist"] = rideBlogBean.selectedTracks ?: ArrayList<String>(1)
        paramsMap["startlocation"] = rideBlogBean.startlocation
        paramsMap["endlocation"] = rideBlogBean.endlocation
        paramsMap["startdate"] = rideBlogBean.startdate.toString()
        paramsMap["enddate"] = rideBlogBean.enddate.toString()
        paramsMap["sn"] = rideBlogBean.carSn
        paramsMap["mileage"]=trackInfo.mileage.toInt()
        paramsMap["showtype"] = 1
        // The add-picture marker is not counted. For example, [a, b, marker] gives 2.
        paramsMap["imgcount"] = if (rideBlogBean.pics.contains("add_picture_constans")) rideBlogBean.pics.size - 1 else rideBlogBean.pics.size
        paramsMap.put("status", 1)
        val mResultCallback: RequestCallback<String> = object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing()) {
                    return
                }

                dismissLoading()
                // 跳转发布成功页
                SendSuccessActivity.start(this@RideBlogPreviewActivity)
                // Closes the editing and track-choosing screens, so back navigation from the
                // success screen skips them.
                AppManager.finishActivity(RideBlogCreateActivity::class.java)
                AppManager.finishActivity(CyclingChoseTrackStep1Activity::class.java)

                // 博文发布成功上报
                StatisticReporter.reportBlogPublishSuccess(result.data ?: "")
                finish()
                // The local screenshot file is deleted only after a successful publish. After a
                // failure it stays, and a retry reuses it.
                FileUtils.deleteFile(picPath)
                inPublish = false
                //发布成功后更新个人主页
                EventBus.getDefault().post(ArticleStatus(7, rideBlogBean.id ?: "", 4, UserSessionStore.getInstance().uid))
                //上报埋点事件
                if (AppConfig.isDomestic) {
                     // Only when AppConfig.isDomestic is set are both uploaded URLs passed to the
                     // event report.
                     trackPostEvent(arrayOf<Any>(uploadedImageUrl, coverImageUrl))
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing()) {
                    return
                }
                inPublish = false
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        }
        if (TextUtils.isEmpty(rideBlogBean.id)) {
            RideBlogRepository.addArticle(paramsMap, mResultCallback)
        } else {
            RideBlogRepository.updateArticle(paramsMap, mResultCallback)
        }
    }

    /**
     * 上报埋点事件
     */
    private fun trackPostEvent(ims: Array<Any>?) {
        val latLng = LocationStore.getInstance().getLatLng()
        if (UnitUtils.isInsideRegion(latLng.get(0), latLng.get(1))) {
            val map = HashMap<String, Any>()
            map["phone_location"] = latLng[0].toString() + ","+latLng[1]
            if (ims != null && ims.size > 0) map["image"] = ims
            AccountManager.collectPrivacyEvent("community_post", map)
        }
    }

    /**
     * The map state is added to the bundle, which onInitView passes back to initMapView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapHelper?.onSaveInstanceState(outState)
    }

    /**
     * The map is cleared before finishing, including when publishRideBlog finishes on success.
     */
    override fun finish() {
        mapHelper?.clearMap()
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapHelper?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapHelper?.onPause()
    }

    /**
     * Lets the map side ask whether this screen is closing before it calls back.
     */
    override fun isViewFinished(): Boolean {
        return isFinishing()
    }

    /**
     * Loads the closing text block. The title is enlarged, colored and bold, and the content
     * follows on the next line. A null map, or a result where both fields are empty, leaves the
     * view unchanged.
     */
    override fun refresh() {
        super.refresh()
        RideBlogRepository.fetchEnding(object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing()) {
                    return
                }
                val contentMap = JsonUtils2.parseMap(result.data)
                if (contentMap == null) {
                    return
                }
                val strTitle = contentMap.get("title")?:""
                val title = strTitle.toString()
                val strContent = contentMap.get("content")?:""
                val content: String? = strContent.toString()
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                    return
                }
                val span = SpannableString(title + "\n" + content)
                span.setSpan(RelativeSizeSpan(1.3636364f), 0, title.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
                span.setSpan(ForegroundColorSpan(DisplayViewUtils.getColorCompat(this@RideBlogPreviewActivity.applicationContext, R.color.l_black)), 0, title.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
                span.setSpan(CustomTypefaceSpan(Typeface.DEFAULT_BOLD), 0, title.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.recommendationText.setText(span)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger.w(TAG, "getRideBlogImgEndContent onError, " + msg)
            }
        })
    }
}
