/*
 * Runs a two-page tutorial for the device identified by the "sn" extra. Page 1 offers a choice
 * between two options, each with a looping video. Page 2, a pairing panel, is reached only when
 * the bottom option is chosen. Page changes are driven by the view model's readyVideos emissions:
 * the back button sets isClickBack before re-triggering them, and the next button submits the
 * chosen route. Every exit goes through finish, which posts a login event and plays the exit
 * transition.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.M2sNoviceCourseActivityBinding
import com.vallaren.cloud.modules.lordazo.LordaZoPairingActivity
import com.vallaren.cloud.modules.carmanager.model.M2sNoviceViewModel
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import app.event.UserActionEvent
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import app.toast2.ToastUtils

/**
 * M2S新手教程
 */
class M2sNoviceCourseActivity : BaseMVVMActivity<M2sNoviceCourseActivityBinding, M2sNoviceViewModel>() {

    /**
     * Starts at 0, so the first readyVideos emission raises it to 1 and shows the choice page;
     * each later emission moves it by one.
     */
    private var pageIndex: Int = 0
    /**
     * Read by the readyVideos observer to choose the direction; back sets it true and next sets it
     * false.
     */
    private var isClickBack: Boolean = false
    /**
     * Taken from the intent in onInitView and may be null if the extra is absent; passed unchanged
     * to the view model.
     */
    private var sn: String? = ""
    // 1：上方选项，2：下方选项
    private var currentRoute: Short = 2
    /**
     * Keys 0 and 1 hold the video paths for the top and bottom options; both readyVideos and
     * videoPaths replace the whole map.
     */
    private val videos = mutableMapOf<Int, String>()

    companion object {

        /**
         * 打开新手教程
         */
        fun start(context: Context, sn: String) {
            // The "sn" key must match the one read in onInitView.
            val intent = Intent(context, M2sNoviceCourseActivity::class.java)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }
    }

    override fun createViewBinding(): M2sNoviceCourseActivityBinding {
        setImmersiveMode(true)
        return M2sNoviceCourseActivityBinding.inflate(layoutInflater)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Looping keeps the chosen option's video playing while the user decides.
        binding.noviceVideo.setLooping(true)

        sn = intent.getStringExtra("sn")
        viewModel.loadNoviceCourse(sn)

        // Example: 0 becomes 1 and shows the choice page. Next with route 2 gives 2 and shows the
        // pairing panel. Next with route 1 also gives 2 but fails the route check and finishes.
        // Back from 2 returns to 1.
        viewModel.readyVideos.observe(this) {
            pageIndex = if (isClickBack) {
                --pageIndex
            } else {
                ++pageIndex
            }
            // A null or empty emission leaves the map empty, so the radio listener then returns
            // without loading a video.
            videos.clear()
            if (!it.isNullOrEmpty()){
                videos.putAll(it)
            }
            if (pageIndex == 1) {
                binding.noviceBack.visibility = View.INVISIBLE
                binding.noviceViewGroup.visibility = View.VISIBLE
                binding.noviceBle.root.visibility = View.GONE
                binding.noviceSkip.visibility = View.VISIBLE
                binding.noviceVideo.resume()
            } else if (pageIndex == 2 && currentRoute == 2.toShort()) {
                binding.noviceBle.root.visibility = View.VISIBLE
                binding.noviceViewGroup.visibility = View.GONE
                binding.noviceBack.visibility = View.VISIBLE
                binding.noviceSkip.visibility = View.GONE
                binding.noviceVideo.pause()
            } else {
                // Reached for page 2 with the top route and for any index other than 1 or 2.
                finish()
            }
        }
        viewModel.navigationTarget.observe(this) {
            // Checking the button fires the radio listener, which loads that option's video and
            // updates currentRoute.
            binding.noviceRadioGroup.check(it)
        }
        viewModel.finish.observe(this) {
            // The one-second delay runs after the emission; the isFinishing check skips a second
            // finish if the screen is already closing.
            binding.noviceBack.postDelayed({
                if (!isFinishing) {
                    finish()
                }
            }, 1000L)
        }
        viewModel.videoPaths.observe(this) {
            videos.clear()
            videos.putAll(it)
        }
    }

    /**
     * Skip, pairing, the readyVideos fallback and the view model's finish signal all pass through
     * here, so each posts UserLoginSuccess.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(UserActionEvent("UserLoginSuccess"))
        IntentUtils.finishWithTransition(this)
    }

    override fun initViews() {
        binding.noviceTitle.setText(R.string.Text_1371_L)
        binding.noviceRadioTop.setText(R.string.Text_1429_C)
        binding.noviceRadioTopDesc.setText(R.string.Text_1378_L)
        binding.noviceRadioBottom.text = resources.getString(R.string.car_launch_smart_mode_label)
        binding.noviceRadioBottomDesc.setText(R.string.Text_1377_L)
    }

    override fun onBackPressed() {
        // Away from page 1, system back acts like the on-screen back button and steps the page
        // down.
        if (pageIndex != 1) {
            binding.noviceBack.performClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun setEventListener() {
        binding.noviceRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.novice_radio_top -> {
                    binding.noviceRadioTopDesc.visibility = View.VISIBLE
                    binding.noviceRadioBottomDesc.visibility = View.GONE
                    // currentRoute stays unchanged when no videos are loaded yet, although the
                    // description text still switches.
                    if (videos.isNullOrEmpty()) {
                        return@setOnCheckedChangeListener
                    }
                    val videoUrl = videos[0]
                    Logger.debug("zdu__", "当前路径1：$videoUrl")
                    binding.noviceVideo.setVideoPath(videoUrl!!)
                    currentRoute = 1
                }
                R.id.novice_radio_bottom -> {
                    binding.noviceRadioTopDesc.visibility = View.GONE
                    binding.noviceRadioBottomDesc.visibility = View.VISIBLE
                    if (videos.isNullOrEmpty()) {
                        return@setOnCheckedChangeListener
                    }
                    val videoUrl = videos[1]
                    Logger.debug("zdu__", "当前路径2：$videoUrl")
                    binding.noviceVideo.setVideoPath(videoUrl!!)
                    currentRoute = 2
                }
            }
        }
        binding.noviceBack.setOnClickListener {
            // This must be set before readyVideos.call() so that the readyVideos observer counts the page
            // down rather than up.
            isClickBack = true
            viewModel.readyVideos.call()
        }

        binding.noviceNext.setOnClickListener {
            isClickBack = false
            // The page advances only if the view model later emits readyVideos; isClickBack false
            // makes that emission count upward.
            viewModel.submitStep(sn, currentRoute)
        }
        binding.noviceSkip.setOnClickListener {
            finish()
        }
        binding.noviceBle.noviceBleSkip.setOnClickListener {
            finish()
        }
        binding.noviceBle.noviceBlePair.setOnClickListener {
            ToastUtils.show(R.string.Text_1384_L)
            // After the toast has a second to show, the activity closes if it is not already
            // closing and the pairing screen opens either way.
            binding.noviceBle.noviceBleSkip.postDelayed({
                if (isFinishing) {
                    LordaZoPairingActivity.start(applicationContext)
                } else {
                    finish()
                    LordaZoPairingActivity.start(applicationContext)
                }
            }, 1000L)
        }
    }

    override fun getViewModelClass(): Class<M2sNoviceViewModel> {
        return M2sNoviceViewModel::class.java
    }

}
