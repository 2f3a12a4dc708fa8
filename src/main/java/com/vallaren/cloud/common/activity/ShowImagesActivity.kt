/*
 * Shows either a list of image paths and URLs or a single drawable resource in a full-screen
 * pager, with a page counter, drag-down-to-close and saving of network images. initViews reads the
 * intent extras into imgUrls and then calls setupPager, which builds ImagePagerAdapter and a page
 * listener that keeps currentPos, the counter and the save icon up to date. The adapter inflates
 * or reuses page views, loads each image and attaches a drag handler that fades photoBg, hides
 * photoGroup and can finish the activity. The save button checks storage permission and then calls
 * doSave, which downloads the image at currentPos and reports the result with a toast, so
 * currentPos must be set by setupPager before any save.
 */
package com.vallaren.cloud.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.databinding.CommonlImgshowActivityBinding
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.image.listener.DrawableListener
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MediaFileUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.view.photoview.PhotoView
import log.Logger2
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

class ShowImagesActivity : BaseRequestPermissionActivity(), View.OnClickListener, PageStatistic {

    private lateinit var bindView: CommonlImgshowActivityBinding
    /**
     * Read in doSave to choose the watermarked download URL instead of the plain one.
     */
    private var waterMark = false //大图存在水印
    /**
     * Cleared in initViews whenever a URL list is present, so a nonzero value only survives in
     * single-resource mode.
     */
    private var resourceId: Int = 0 //int类型，是否显示本地图片
    private var imageAdapter: ImagePagerAdapter? = null //图片适配器
    private val resImgKey = "RES_IMG" //本地图片的实际路径用此作为占位
    private val imgUrls = ArrayList<String>()
    /**
     * Stays -1 until setupPager runs, and doSave indexes imgUrls with it.
     */
    private var currentPos = -1

    override fun createContentView(): View {
        applyStatusBarStyle()
        bindView = CommonlImgshowActivityBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun finish() {
        imageAdapter?.setFinish(true)
        super.finish()
    }

    override fun initViews() {
        // With a translucent status bar, the close button's top margin grows by the status bar
        // height so the button sits below the bar.
        if (isStatusTranslucent()) {
            //设置沉浸式状态栏
            (bindView.closeImg.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin += getStatusBarHeight()
            }
        }

        waterMark = intent.getBooleanExtra("waterMark", false)

        val list = intent.getStringArrayListExtra("extra_list")
        resourceId = intent.getIntExtra("extra_resource", 0)

        if (Logger2.isDebug()) {
            Logger2.info("ShowImagesActivityTag", "initViews: $list")
            Logger2.info("ShowImagesActivityTag", "initViews: $resourceId")
        }

        // The URL list wins over the resource. An out-of-range start index falls back to 0, so
        // "index" 5 with three URLs opens the first page. With neither extra the activity closes
        // without showing a pager.
        if (list != null && list.size > 0) {
            //网络图片优先级大于本地图片
            resourceId = 0
            imgUrls.addAll(list!!)
            var index = intent.getIntExtra("index", 0)
            if (index < 0 || index >= list.size) {
                index = 0
            }
            setupPager(index)
            updateIndicator()
        } else if (resourceId != 0) {
            //显示本地图片
            imgUrls.add(resImgKey)
            setupPager(0)
        } else {
            finish()
        }

    }

    override fun setEventListener() {
        super.setEventListener()
        bindView.closeImg.setOnClickListener(this)
        bindView.saveIv.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        bindView.closeImg.setOnClickListener(null)
        bindView.saveIv.setOnClickListener(null)
        bindView.pictureBrowsedViewpager.setOnPageChangeListener(null)
    }

    @SuppressLint("SetTextI18n")
    private fun updateIndicator() {
        bindView.tvPage.setText("${currentPos + 1}/${imgUrls.size}")
    }

    /**
     * Must run after imgUrls is filled, because the adapter, the page count and the save-icon
     * check all read it.
     */
    private fun setupPager(index: Int) {
        currentPos = index

        val photoBg = bindView.photoBg
        val photoGroup = bindView.photoGroup

        imageAdapter = ImagePagerAdapter(this, imgUrls, resourceId, photoBg, photoGroup)
        bindView.pictureBrowsedViewpager.setAdapter(imageAdapter)
        // The pager is set to not scrollable only when there is more than one image; with one
        // image this call is skipped.
        if (imgUrls.size > 1) {
            bindView.pictureBrowsedViewpager.setScrollable(false)
        }
        bindView.pictureBrowsedViewpager.setpagerCount(imgUrls.size)
        bindView.pictureBrowsedViewpager.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The selected position becomes currentPos, which doSave later reads. The save icon is
            // shown only for pages whose entry passes isNetworkUrl.
            override fun onPageSelected(position: Int) {
                Logger2.info("ShowImagesActivityTag", "onPageSelected: $position")
                currentPos = position
                updateIndicator()
                bindView.pictureBrowsedViewpager.setCurrentIndex(position)
                //只有解析正常的网络图片才展示保存ICON
                DisplayViewUtils.setVisibilityIfChanged(
                    bindView.saveIv, if (ImageUtils.isNetworkUrl(imgUrls[position])) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                )
            }
        })

        // The pager starts on page 0, so it only needs to be moved when the start index is larger.
        if (index > 0) {
            bindView.pictureBrowsedViewpager.setCurrentItem(index)
        }

        //只有解析正常的网络图片才展示保存ICON
        DisplayViewUtils.setVisibilityIfChanged(
            bindView.saveIv, if (!ImageUtils.isNetworkUrl(imgUrls[index])) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        )

    }

    /**
     * Builds one page per entry in imageUrls. When imgResId is nonzero, every page shows that
     * resource; otherwise each entry is loaded as a network URL or as a local file path.
     */
    private class ImagePagerAdapter(
        private val activity: Activity,
        private val imageUrls: List<String>,
        private val imgResId: Int = 0,
        private val photoBg: View,
        private val photoGroup: Group
    ) : PagerAdapter() {

        private var finishFlag = false

        /// 释放Pager的容器View
        private val layoutCache = ConcurrentLinkedQueue<FrameLayout>()

        override fun getCount(): Int {
            return imageUrls.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            if (obj is FrameLayout) {
                layoutCache.add(obj)
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * A reused container is read by child position (0 photo, 1 error icon, 2 progress bar), so
         * the item layout's child order must match the ids looked up for a new inflation.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val itemView = layoutCache.poll()
            Logger2.debug("ShowImagesActivityTag", "instantiateItem  ${itemView != null}")
            var view: FrameLayout
            var imageView: PhotoView
            var errorImg: AppCompatImageView
            var loadingBar: ProgressBar
            if (itemView != null) {
                view = itemView
                imageView = view.getChildAt(0) as PhotoView
                errorImg = view.getChildAt(1) as AppCompatImageView
                loadingBar = view.getChildAt(2) as ProgressBar
            } else {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.commonl_imgshow_item, null) as FrameLayout
                imageView = view.findViewById(R.id.photoView)
                imageView.scaleEnable = true
                imageView.setAdjustViewBounds(true)

                errorImg = view.findViewById<AppCompatImageView>(R.id.errorImg)
                loadingBar = view.findViewById<ProgressBar>(R.id.loadingView)
            }

            // Called for reused views too, so each page gets a drag handler with its own fresh
            // lastEventY and hasMultiEvent.
            initPhotoDrag(imageView)

            container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            // Resource mode returns before the loading and error views are touched, so no listener
            // is attached.
            if (imgResId != 0) {
                imageView.setImageResource(imgResId)
                return view
            }

            //剔除本地图片展示
            DisplayViewUtils.setVisibilityIfChanged(imageView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(errorImg, View.GONE)
            //默认展示加载中
            DisplayViewUtils.setVisibilityIfChanged(loadingBar, View.VISIBLE)
            val drawableListener = object : DrawableListener {
                override fun onResourceReady(resource: Drawable?) {
                    DisplayViewUtils.setVisibilityIfChanged(imageView, View.VISIBLE)
                    //加载错误图标
                    DisplayViewUtils.setVisibilityIfChanged(errorImg, View.GONE)
                    //加载进度圈
                    DisplayViewUtils.setVisibilityIfChanged(loadingBar, View.GONE)
                }

                override fun onLoadFailed(e: Exception?) {
                    DisplayViewUtils.setVisibilityIfChanged(imageView, View.INVISIBLE)
                    //加载错误图标
                    DisplayViewUtils.setVisibilityIfChanged(errorImg, View.VISIBLE)
                    //加载进度圈
                    DisplayViewUtils.setVisibilityIfChanged(loadingBar, View.GONE)
                }
            }
            // Network images are requested at the display's width and height. Any other entry is
            // turned into a file URI, and a null URI goes straight to the failure state.
            if (ImageUtils.isNetworkUrl(imageUrls[position])) {
                ImageLoader.getInstance().loadImageUrl(
                    context,
                    ImageUtils.buildImageUrlWithSize(
                        imageUrls[position],
                        DensityUtil.getDisplayWidth(context),
                        DensityUtil.getDisplayHeight(context)
                    ),
                    imageView,
                    drawableListener
                )
            } else {
                val uri = MediaFileUtils.getFileUri(context, File(imageUrls[position]))
                if (uri != null) {
                    ImageLoader.getInstance()
                        .loadImageUri(context, uri, imageView, drawableListener)
                } else {
                    drawableListener.onLoadFailed(null)
                }
            }

            return view
        }

        /**
         * 初始化拖动事件
         */
        private fun initPhotoDrag(imageView: PhotoView) {
            var lastEventY = 0f;
            var hasMultiEvent = false;
            // Only acts while isCardDragging. ACTION_DOWN clears hasMultiEvent, and any event with
            // more than one pointer sets it for the rest of the gesture, which blocks both the
            // drag effect and the close.
            imageView.setDragListener(true) { event1, event2, eventType, isCardDragging, baseScale ->

                if (!isCardDragging) {
                    //不是拖拽的流程
                    return@setDragListener
                }
                if(MotionEvent.ACTION_DOWN == eventType.action) {
                    hasMultiEvent = false;
                }

                if (eventType.pointerCount > 1) {
                    hasMultiEvent = true;
                }
                val y = event2?.y ?: 0f    //当前触摸位置的y坐标
                val eventStartY = event1?.y ?: 0f    //从哪里开始移动的
                val eventOffsetY = y - eventStartY
                val minValue = 500
                // The close threshold is half the view width, but at least 500 px: a width of 1080
                // gives 540, and a width of 800 gives 500.
                val endOffsetY = (imageView.width / 2).coerceAtLeast(minValue).toFloat()

                //下滑距离有变化的情况
                if (eventOffsetY > 0.0f && baseScale <= 1f && !hasMultiEvent) {
                    val scale: Float
                    if (lastEventY == 0f) {
                        scale = 1.0f
                        lastEventY = y
                    } else if (y == 0f) {
                        scale = 1.0f
                    } else {
                        scale = lastEventY / y
                        lastEventY = y
                    }

                    imageView.scaleAndTranslate(scale, scale, 0f, eventOffsetY)

                    // The offset is capped at the threshold and mapped to an alpha clamped to
                    // [0.3, 1]. With a threshold of 540, an offset of 270 gives 0.5, which hides
                    // photoGroup because it is below 0.7. An offset of 108 gives 0.8, which keeps
                    // photoGroup visible.
                    val offsetY = eventOffsetY.coerceAtMost(endOffsetY)
                    val bgAlpha: Float = ((endOffsetY - offsetY) / endOffsetY).coerceAtLeast(0.3f)
                        .coerceAtMost(1.0f)
                    photoBg.alpha = bgAlpha
                    photoGroup.visibility = if (bgAlpha < 0.7f) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                // On release, lastEventY is reset for the next gesture. Passing the threshold with
                // baseScale ≤ 2 and a single pointer closes the activity with fade animations;
                // anything else restores the background and photoGroup.
                if (MotionEvent.ACTION_UP == eventType.action) {
                    lastEventY = 0f
                    //结束时的处理，判断是否需要回弹
                    if (eventOffsetY > endOffsetY && baseScale <= 2f && !hasMultiEvent) {
                        imageView.visibility = View.GONE
                        activity.finish()
                        activity.overridePendingTransition(
                            R.anim.alpha_out_1000,
                            R.anim.alpha_out
                        )
                    } else {
                        //回弹效果
                        photoGroup.visibility = View.VISIBLE
                        photoBg.alpha = 1f
                    }
                }
            }
        }

        fun setFinish(isFinish: Boolean) {
            finishFlag = isFinish
        }

    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // Request code 1 resumes the save that onClick deferred while storage permission was
        // missing; other codes are handled only by the base class.
        when (reqCode) {
            1 -> {
                doSave()
            }
        }
    }

    private fun doSave() {
        Logger2.debug("ShowImagesActivityTag", "doSave waterMark=$waterMark")
        // Entries that fail isNetworkUrl, such as local files or the resource placeholder, are not
        // saved. The file name comes from the current time string.
        val imageUrl = imgUrls[currentPos]
        if (!ImageUtils.isNetworkUrl(imageUrl)) {
            return
        }
        val fileName = ImageUtils.getCurrentTimeString()
        val savePath: String = ImageUtils.getPicturePath(fileName)
        val downloadUrl: String = if (waterMark) {
            ImageUtils.buildWatermarkedImageUrlDefault(imageUrl)
        } else {
            imageUrl
        }
        // The loading dialog shown here is dismissed in showSaveResult. The isFinishing early
        // returns below skip that call.
        showLoadingDialog()
        val downloadBuilder = ImageManager.DownloadBuilder()
            .setUrl(downloadUrl)
            .setSavePath(savePath)
        ImageManager.downloadWithoutHeaders(
            this,
            downloadBuilder
                .bindTarget(null, bindView.closeImg)
                .setSuccessInBackground(true)
                .setCallback(object : ImageManager.DownloadCallback {
                    override fun onSuccess(filePath: String, url: String) {
                        Logger2.debug("ShowImagesActivityTag", "doSave onSuccess " + Thread.currentThread())
                        if (isFinishing) {
                            return
                        }
                        var ok = false
                        // Writing the file into the media library can throw. The exception is
                        // logged and reported as a failed save rather than thrown to the download
                        // callback.
                        try {
                            ImageUtils.saveImageFile(applicationContext, savePath, fileName)
                            ok = true
                        } catch (e: Exception) {
                            Logger2.error(e)
                        }
                        Logger2.debug("ShowImagesActivityTag", "doSave onSuccess $ok")
                        // A val copy of the outcome is captured by the lambda that View.post hands
                        // to the main thread, where the dialog and toast are updated.
                        val ok1 = ok
                        bindView.closeImg.post {
                            showSaveResult(ok1)
                        }
                    }

                    override fun onError() {
                        if (isFinishing) {
                            return
                        }
                        showSaveResult(false)
                    }
                })
        )
    }

    /**
     * Dismisses the loading dialog, then toasts the success string or the failure string.
     */
    private fun showSaveResult(save: Boolean) {
        dismissLoading()
        if (save) {
            ToastUtils.show(R.string.E_362_L)
        } else {
            ToastUtils.show(R.string.E_163_L)
        }
    }

    override fun onClick(v: View?) {
        if (v == null)
            return

        // When checkNetworkState returns true, neither close nor save runs.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }

        val id = v.id

        if (id == R.id.closeImg) {
            onBackPressed()
        } else if (id == R.id.saveIv) {
            // 权限检测 保存图片至多媒体库需要存储权限
            if (PermissionUtils.hasStoragePermissions(this)) {
                doSave()
            } else {
                initPermissionHelper()
                showPermissionDialog(createDefaultStorageParams())
            }
        }
    }
}
