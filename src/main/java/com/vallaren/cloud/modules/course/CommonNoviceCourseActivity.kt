/*
 * Shows a full-screen, swipeable novice course for the sn passed as an extra. The view model loads
 * the items, and an observer feeds them to the pager adapter and the page indicator. Each page
 * shows either an image or a looping video, and leaving a page restores its video cover. Skip and
 * back share one path, which either opens the main tab directly or asks for confirmation first.
 */
package com.vallaren.cloud.modules.course

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.CommonNoviceCourseActivityBinding
import com.vallaren.cloud.modules.carmanager.bean.NoviceCourseBean
import com.vallaren.cloud.modules.course.model.CommonNoviceCourseModel
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.view.SimpleVideoView
import com.vallaren.lib.image.ImageLoader

class CommonNoviceCourseActivity :
    BaseMVVMActivity<CommonNoviceCourseActivityBinding, CommonNoviceCourseModel>() {

    companion object {
        /**
         * The extra key "sn" must match the one initValue reads.
         */
        fun start(context: Context, sn: String) {
            context.startActivity(Intent(context, CommonNoviceCourseActivity::class.java).apply {
                putExtra("sn", sn)
            })
        }
    }

    /**
     * Index of the page last shown. It starts at 0, like ViewPager2's first page, and is used to
     * find the page being left.
     */
    private var currentPage = 0
    private var courseCompleted = false

    /**
     * Built on the first skip tap and then reused; showConfirm sets its button listener again on
     * each show.
     */
    private val skipDialog by lazy { SkipNoviceCourseDialog(this) }

    private val adapter by lazy { NoviceCourseAdapter() }

    override fun createViewBinding(): CommonNoviceCourseActivityBinding {
        setFullScreen(true)
        return CommonNoviceCourseActivityBinding.inflate(layoutInflater)
    }


    override fun initValue(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which is still passed to loadNoviceCourses.
        val sn = intent.getStringExtra("sn") ?: ""
        viewModel.loadNoviceCourses(sn)
        // Runs on every emission, so the indicator is resized and reattached each time the list
        // changes.
        viewModel.getItems().observe(this) { items ->
            binding.indicator.setItemCount(items.size)
            binding.indicator.setIndicatorColor(false)
            binding.indicator.attachToViewPager(binding.viewPager)
            adapter.setList(items)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting the page that is already current does nothing.
                if (currentPage == position) {
                    return
                }

                // 离开的页面重新显示视频封面
                val blurView = adapter.getViewByPosition(currentPage, R.id.common_novice_course_video) as SimpleVideoView
                // Shows the cover of the page being left again. currentPage is updated only
                // afterwards, so the lookup still targets the old page.
                blurView.getVideoBg().visibility = View.VISIBLE
                currentPage = position


            }
        })

    }


    override fun initViews() {
        binding.skip.setOnClickListener { view ->

            if (courseCompleted) {
                ActivityNavigator.openMainTabDefault(this)
            } else {
                skipDialog.showConfirm {
                    ActivityNavigator.openMainTabDefault(this)
                }
            }

        }
        binding.viewPager.setAdapter(adapter)

    }

    override fun onBackPressed() {
        // Back follows the same path as the skip button, including its confirmation.
        binding.skip.performClick()
    }


    // MARK: - Adapter

    private inner class NoviceCourseAdapter :
        BaseQuickAdapter<NoviceCourseBean.Item, BaseViewHolder>(
            R.layout.common_novice_course_item,
            null
        ) {
        override fun convert(holder: BaseViewHolder, item: NoviceCourseBean.Item) {
            holder.setText(R.id.common_novice_course_desc, item.tutorialDesc)
            // The failure group is hidden on every bind because holders are recycled and may still
            // show an earlier error.
            holder.setGone(R.id.common_novice_course_fail_group, true)
            if (item.isImage) {
                ImageLoader.loadImage(
                    context,
                    item.tutorialImg,
                    holder.getView<ImageView>(R.id.common_novice_course_image)
                )
            } else {
                holder.getView<SimpleVideoView>(R.id.common_novice_course_video).also { video ->
                    video.setAutoPauseEnabled(true)
                    video.setLooping(true)
                    // Video items loop and load tutorialVideo again each time they are bound.
                    video.setVideoPath(item.tutorialVideo)
                    // On a playback error the failure group appears and its retry button reloads
                    // the same path. Returning false marks the error as not handled by this
                    // listener.
                    video.getVideoView().setOnErrorListener { player: MediaPlayer?, what: Int, extra: Int ->
                        holder.setGone(R.id.common_novice_course_fail_group, false)
                        holder.getView<View>(R.id.common_novice_course_fail_repeat)
                            .setOnClickListener { v -> retryVideo(holder, video, item, v) }
                        return@setOnErrorListener false
                    }
                }
            }
        }

        private fun retryVideo(
            holder: BaseViewHolder,
            video: SimpleVideoView,
            item: NoviceCourseBean.Item,
            v: View?
        ) {
            // Hides the failure group before reloading, so it shows again only if the new attempt
            // also fails.
            holder.setGone(R.id.common_novice_course_fail_group, true)
            video.setVideoPath(item.tutorialVideo)

        }
    }

    override fun getViewModelClass(): Class<CommonNoviceCourseModel> {
        return CommonNoviceCourseModel::class.java
    }
}
