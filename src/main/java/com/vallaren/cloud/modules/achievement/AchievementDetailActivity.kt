/*
 * Shows one medal's detail page, with the root AchievementDetailView doing the display work. The
 * medal and the owner flag come from the intent. Only when the medal status is not -1 and the
 * owner flag is set does the page load leave messages and observe messages, message mode and
 * exchange state into the view. For sharing, the view supplies an image URL, which opens the share
 * dialog, and the chosen platform either saves that image or shares it. onResume always reloads
 * the detail on the first resume; later resumes reload it only for an owner's unexchanged medal.
 */
package com.vallaren.cloud.modules.achievement

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.databinding.AchievementDetailActivityBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.modules.achievement.model.AchievementDetailModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import app.toast2.ToastUtils

class AchievementDetailActivity :
    BaseMVVMActivity<AchievementDetailActivityBinding, AchievementDetailModel>(),
    PageStatistic {
    private var medalBean: MedalBean = MedalBean()
    private var master = false

    private var shareUrl: String = ""
    private var firstResume = true

    override fun handleShareItem(platform: SharePlatform, user: Any?) {
        // A medal with an empty name is reported as an empty string.
        val medalName = if (TextUtils.isEmpty(medalBean.getName())) ""
        else medalBean.getName()
        StatisticReporter.reportAchievementShare(medalName)
        when (sharePlatform) {
            SharePlatform.SAVE_ALBUM -> {
                // The saved file name gets a current-time suffix, so each save produces a separate
                // picture.
                val imgPath =
                    ImageUtils.getPicturePath("medal_share_img_" + ImageUtils.getCurrentTimeString())
                ImageUtils.saveImageFile(this, shareUrl, imgPath)
                ToastUtils.showToast(R.string.E2_1_Text_02)
            }
            else -> {
                // Every other platform shares the same URL as an image path, after any loading
                // indicator is dismissed.
                val shareActionExtra = ShareActionExtra(sharePlatform)
                shareActionExtra.imagePath = shareUrl
                dismissLoading()
                doShare(shareActionExtra)
            }
        }
    }

    protected override fun createViewBinding(): AchievementDetailActivityBinding {
        return AchievementDetailActivityBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.root.setShareListener { url ->
            shareUrl = url
            // An empty URL is stored but opens no share dialog.
            if (shareUrl.isEmpty()) return@setShareListener
            showShareDialog()
        }
        binding.root.setPermissionCallBack(object : AchievementDetailView.PermissionCallBack {
            override fun onPermissionDenied() {
                // When storage permission is denied, the helper is set up again before the default
                // storage permission dialog is shown.
                initPermissionHelper()
                showPermissionDialog(createDefaultStorageParams())
            }
        })
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // Without a "data" extra, the default empty MedalBean stays in place.
        val serializableExtra = intent.getSerializableExtra("data") as MedalBean?
        if (serializableExtra != null) medalBean = serializableExtra
        // A missing "isMaster" extra means not the owner.
        master = intent.getBooleanExtra("isMaster", false) //是否是车主
        binding.root.setMedal(medalBean, master)

        // Non-owners and medals with status -1 skip all message loading and observing, so the view
        // never gets messages or exchange state for them.
        if (medalBean.getStatus() != -1 && master) {
            viewModel.loadBadgeMessages(medalBean.getTypeid())
            viewModel.badgeMessages.observe(
                this,
                Observer { leaveMessageBeans ->
                    binding.root.initLeaveMessages(
                        leaveMessageBeans
                    ) { list -> viewModel.submitLeaveMessage(list) }
                })
            viewModel.allMessages.observe(this, { leaveMessageBeans ->
                binding.root.addLeaveMessages(leaveMessageBeans)
            })
            viewModel.leaveMsgStatus.observe(
                this,
                Observer { leaveMsgStatus -> binding.root.setLeaveMessageMode(leaveMsgStatus) })
            viewModel.exchangeStatus.observe(
                this,
                Observer { integer -> binding.root.setExchangeState(integer) })
        }
    }

    override fun getViewModelClass(): Class<AchievementDetailModel> {
        return AchievementDetailModel::class.java
    }

    override fun getShareItems(): List<ShareItem> {
        return ShareItem.FACTORY.create(this)
    }

    override fun onPause() {
        super.onPause()
        // Video playback pauses and resumes together with the activity.
        binding.root.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        binding.root.resumeVideo()
        // The first resume always loads the detail and returns early, so it cannot also trigger
        // the conditional reload below in the same pass.
        if (firstResume) { //首次打开时进行一次刷新
            viewModel.loadAchievementDetail(medalBean.getTypeid())
            firstResume = false
            return
        }
        // 当前仅是车主才更新
        if (medalBean.getStatus() != -1 && master && medalBean.getExchangeStatus() != 1) { //未兑换的才被刷新
            viewModel.loadAchievementDetail(medalBean.getTypeid())
        }
    }
}
