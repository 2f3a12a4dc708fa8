/*
 * Full-screen dialog that lets the user open a reward box and share a picture of it. Opening first
 * asks the root view whether the reward was already received. If it was not, the dialog requests
 * the reward from the server and hands the returned "point" value to the root view to show the
 * opened state. Sharing captures a view, saves it as a PNG off the main thread, then posts a
 * "share" ActionMessage on EventBus. Both action buttons ignore taps that ClickUtil reports as
 * fast clicks.
 */
package com.vallaren.cloud.main.dialog

import android.content.Context
import android.graphics.Bitmap
import android.util.ArrayMap
import android.view.ViewGroup
import app.event.ActionMessage
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.RideblogTreasureBoxLayoutBinding
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.ClickUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class RewardDialog(context: Context) : BaseDialog(context, R.style.MyFullScreenDialog) {

    private val binding: RideblogTreasureBoxLayoutBinding

    init {
        // The view is inflated with no parent, so its root layout params are lost; the explicit
        // MATCH_PARENT params below make it fill the full-screen dialog.
        val view = layoutInflater.inflate(R.layout.rideblog_treasure_box_layout, null)
        binding = RideblogTreasureBoxLayoutBinding.bind(view)
        setContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // Back presses and outside taps cannot close the dialog, so only the close button and the
        // paths in claimReward call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.treasureBoxCloseBtn.setOnClickListener {
            dismiss()
        }
        binding.openTreasureBoxBtn.setOnClickListener {
            // The debounce keeps a double tap from sending two reward requests.
            if (!ClickUtil.isFastClick()) {
                claimReward()
            }
        }
        binding.treasureBoxShareBtn.setOnClickListener {
            if (!ClickUtil.isFastClick()) {
                share()
            }
        }
    }

    private fun claimReward() {
        // Once the reward is received, the open button acts as a close button instead of sending
        // another request.
        if (binding.root.isRewardReceived()) { // 已领取
            dismiss()
            return
        }
        ServiceApi.getShareStoryReward(object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // The toast is shown only while the dialog is still on screen, but dismiss runs
                // either way, so a failure always ends the dialog.
                if (isShowing) {
                    ToastUtils.show(msg)
                }
                dismiss()
            }

            override fun onResult(result: ResultSupport<String>) {
                // On success the dialog stays open and only the view changes; if it was dismissed
                // meanwhile, the result is dropped.
                if (isShowing) {
                    val point = JsonUtils2.getInt(result.getData(), "point")
                    binding.root.showOpenedState(point);
                }
            }
        })
    }

    private fun share() {
        // The capture runs on Main because it reads the view, and only the file write moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = ScreenShotUtils.captureView(binding.root.screenShootView)
            val outUrl = withContext(Dispatchers.IO) {
                val out = ImageManager.createMediaImagePath()
                BitmapUtils.saveBitmap(
                    bitmap,
                    Bitmap.CompressFormat.PNG,
                    out
                )
                out
            }
            val map = ArrayMap<String, String>()
            map["title"] = binding.treasureBoxDesc1.text.toString()
            // The value is the path string from createMediaImagePath, which the share receiver
            // gets as its link.
            map["linkUrl"] = outUrl
            EventBus.getDefault().post(ActionMessage("share", JsonUtils2.toJson(map)))
        }
    }
}
