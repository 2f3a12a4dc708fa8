/*
 * A full-screen viewer shows a list of image URLs or local file paths in a pager, with optional
 * name, date and comment text beside it. A caller starts it through open, which packs the list,
 * start index and texts into intent extras. initViews reads those extras back, fills the text
 * views and the "n/total" indicator, then calls setupPager. setupPager attaches an adapter and a
 * page listener that keeps currentIndex and the indicator in step. The adapter reuses page layouts
 * that the pager removes, and an empty or missing list makes the activity finish at once.
 */
package com.vallaren.cloud.common.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.ActivityCommonImgShowBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.image.listener.DrawableListener
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MediaFileUtils
import com.vallaren.view.photoview.PhotoView

import log.Logger2

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

class ShowImagesWithTextActivity :BaseMVVMActivity<ActivityCommonImgShowBinding,BaseViewModel>(){

    companion object {

        private const val WATER_MARK_KEY = "waterMark"


        /**
         * The extra keys here must match the ones initViews reads; names, dates and contents
         * default to null, so their text views are left as they are unless a value is passed.
         */
        fun open(context: Context, imageUrls: ArrayList<String>, index: Int, waterMark: Boolean, names: String? = null, dates: String? = null, contents: String? = null) {

            val intent = Intent(context, ShowImagesWithTextActivity::class.java).apply {
                putExtra("extra_list", imageUrls)
                putExtra("index", index)
                putExtra(WATER_MARK_KEY, waterMark)
                putExtra("date", dates)
                putExtra("name",names)
                putExtra("data",contents)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent in initViews, and false when the extra is absent.
     */
    private var isWaterMark = false

    private val imageUrls = ArrayList<String>()

    private var pagerAdapter: ImagePagerAdapter? = null

    /**
     * Holds -1 until setupPager runs, then the zero-based page that is currently selected.
     */
    private var currentIndex: Int = -1
    /**
     * Assigned in initViews before setupPager is called, so the page listener can use it without a
     * null check.
     */
    lateinit var indicatorIndex: TextView;
    /**
     * The caller must pass an index that is in range for imageUrls; initViews replaces an
     * out-of-range index with 0 before calling this.
     */
    private fun setupPager(index: Int) {
        currentIndex = index
        pagerAdapter = ImagePagerAdapter(imageUrls)
        binding.pictureBrowsedViewpager.adapter = pagerAdapter

        if (imageUrls.size>1)
            binding.pictureBrowsedViewpager.setScrollable(false);
        binding.pictureBrowsedViewpager.setpagerCount(imageUrls.size)

        binding.pictureBrowsedViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The indicator is one-based, so selecting position 2 of 5 images shows "3/5".
            override fun onPageSelected(position: Int) {
                Logger2.info("ShowImagesActivityTag", "onPageSelected: $position")
                currentIndex = position
                binding.pictureBrowsedViewpager.setCurrentIndex(position)
                val pagerIndex = "${currentIndex + 1}/${imageUrls.size}"
                indicatorIndex.setText(pagerIndex)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The pager already starts on page 0, so it only needs moving when the start index is
        // greater than 0.
        if (index > 0) {
            binding.pictureBrowsedViewpager.setCurrentItem(index)
        }
    }

    override fun finish() {
        // Marks the adapter as finished before the activity closes.
        pagerAdapter?.setFinished(true)
        super.finish()
    }

    /**
     * Adds the status bar height to the top margins of the close button and the indicator, so both
     * sit below the status bar.
     */
    override fun initViews() {
        (binding.closeImg.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
            layoutParams.topMargin += DensityUtil.getStatusBarHeight(this);
        }
        (binding.tvCommentIndicator.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
            layoutParams.topMargin += DensityUtil.getStatusBarHeight(this);
        }
        indicatorIndex = findViewById(R.id.tv_comment_indicator);
        isWaterMark = intent.getBooleanExtra(WATER_MARK_KEY, false)
        val extraList = intent.getStringArrayListExtra("extra_list")
        val name = intent.getStringExtra("name")
        val date = intent.getStringExtra("date")
        val data = intent.getStringExtra("data")
        Logger2.info("ShowImagesActivityTag", "initViews: $extraList")
        // A null or empty list leaves nothing to show, so the else branch closes the activity.
        if (!extraList.isNullOrEmpty()) {
            imageUrls.addAll(extraList)
            if(name !=null){
                findViewById<TextView>(R.id.tv_comment_name).setText(name)
            }
            if(date !=null){
                findViewById<TextView>(R.id.tv_comment_date).setText(date)
            }
            if(data !=null) {
                val commentContent:TextView = findViewById<TextView>(R.id.tv_comment_content)
                // The scrolling movement method lets long comment text scroll inside its TextView.
                commentContent.movementMethod = ScrollingMovementMethod.getInstance()
                commentContent.setText(data)
            }

            // -1 is the default used when the extra is missing, and it is mapped to the first
            // image.
            var index = intent.getIntExtra("index", -1)
            if (index == -1) {
                index = 0
            }
            val pagerIndex = "${index + 1}/${imageUrls.size}"
            indicatorIndex.setText(pagerIndex)
            // An index outside the list falls back to 0; for example, index 4 with 3 images opens
            // page 0.
            setupPager(index.takeIf { it in extraList.indices } ?: 0)
        } else {
            finish()
        }
    }

    /**
     * When checkNetworkState returns true, this method returns early and no click listener is set
     * on the close button.
     */
    override fun setEventListener() {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        binding.closeImg.setOnClickListener(this::onTitleBarBackIconClick);

    }

    override fun onTitleBarBackIconClick(view: View?) {
        // Tapping the close button goes through onBackPressed, which ends the activity in the
        // usual way.
        onBackPressed();
    }

    override fun createViewBinding(): ActivityCommonImgShowBinding {
        return ActivityCommonImgShowBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Each page is a FrameLayout holding a PhotoView, an error image and a progress bar. The
     * layout itself is returned as the page key.
     */
    private class ImagePagerAdapter(private val imageUrls: List<String>) : PagerAdapter() {

        /**
         * Layouts are queued here by destroyItem and taken back by instantiateItem, so inflation
         * only happens when the queue is empty.
         */
        private val recycledViews = ConcurrentLinkedQueue<FrameLayout>();
        private var finished = false;

        fun setFinished(isFinish: Boolean) {
            this.finished = isFinish
        }

        override fun getCount(): Int {
            return imageUrls.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The match is by identity, which works because instantiateItem returns the same
            // layout it adds to the container.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            var layout: FrameLayout? = null
            var photoView: PhotoView
            var errorView: AppCompatImageView
            var loadingView: ProgressBar
            layout = recycledViews.poll()
            Logger2.debug("ShowImagesActivityTag", "instantiateItem  ${layout != null}")
            if (layout != null) {
                // Reused layouts are read by child position, so the child order in
                // item_common_img_show must stay photo view, error image, progress bar.
                photoView = layout.getChildAt(0) as PhotoView
                errorView = layout.getChildAt(1) as AppCompatImageView
                loadingView = layout.getChildAt(2) as ProgressBar
            } else {
                layout = LayoutInflater.from(context).inflate(R.layout.item_common_img_show, null) as FrameLayout
                photoView = layout!!.findViewById(R.id.photoView)
                // Scaling and bounds adjustment are set only on a freshly inflated layout, and a
                // reused layout keeps them.
                photoView.setScaleEnable(true)
                photoView.setAdjustViewBounds(true)
                errorView = layout.findViewById(R.id.errorImg)
                loadingView = layout.findViewById(R.id.loadingView)
            }
            container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Every page starts in the loading state, whether it is new or reused, so a reused
            // page never shows the previous image or error. The listener below then switches it to
            // the image or the error view.
            DisplayViewUtils.setVisibilityIfChanged(photoView, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(errorView, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE)

            val listener = object : DrawableListener {
                override fun onResourceReady(resource: Drawable?) {
                    DisplayViewUtils.setVisibilityIfChanged(photoView, View.VISIBLE)
                    DisplayViewUtils.setVisibilityIfChanged(errorView, View.GONE)
                    DisplayViewUtils.setVisibilityIfChanged(loadingView, View.GONE)
                }

                override fun onLoadFailed(e: Exception?) {
                    DisplayViewUtils.setVisibilityIfChanged(photoView, View.INVISIBLE)
                    DisplayViewUtils.setVisibilityIfChanged(errorView, View.VISIBLE)
                    DisplayViewUtils.setVisibilityIfChanged(loadingView, View.GONE)
                }
            }
            // The "http" prefix also matches "https"; anything else is treated as a file path.
            // Network URLs are sized to the display width and height.
            if (imageUrls[position].startsWith("http")) {
                //加载网络图片
                ImageLoader.getInstance().loadImage(context, ImageUtils.buildImageUrlWithSize(imageUrls[position],
                    DensityUtil.getDisplayWidth(context), DensityUtil.getDisplayHeight(context)), photoView, listener)
            } else {
                //加载本地图片
                val fileUri = MediaFileUtils.getFileUri(context, File(imageUrls[position]))
                if (fileUri != null) {
                    ImageLoader.getInstance().loadImageUri(context, fileUri, photoView, listener)
                } else {
                    // A path with no usable URI is shown in the same error state as a failed load.
                    listener.onLoadFailed(null)
                }
            }
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The removed layout is queued for reuse, so the next instantiateItem picks it up
            // instead of inflating a new one.
            container.removeView(`object` as View)
            if (`object` is FrameLayout) {
                recycledViews.add(`object`)
            }
        }
    }


}
