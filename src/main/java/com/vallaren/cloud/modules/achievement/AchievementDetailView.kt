package com.vallaren.cloud.modules.achievement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AchievementDetailViewBinding
import com.vallaren.cloud.databinding.LeaveMessageViewBinding
import com.vallaren.cloud.modules.achievement.bean.LeaveMessageBean
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.lib.danmaku.Danmaku
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque

/**
 * The medal detail page as one view: the medal with its name and description, the exchange entry,
 * sharing the page as an image, the owner's message picker and the strip of messages that run
 * across the top.
 */
class AchievementDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface PermissionCallBack {
        fun onPermissionDenied()
    }

    private val binding = AchievementDetailViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Messages still to run across the strip, taken one at a time by SendDanmakuCoroutine. */
    var pendingMessages: ArrayDeque<LeaveMessageBean>? = null

    /** Messages that have run. */
    var sentMessages: MutableList<LeaveMessageBean>? = null

    /** Background of the messages the user picked. */
    val backgroundColor: Int = DisplayViewUtils.getColorCompat(context, R.color.i_blue)

    private var medal: MedalBean? = null
    private var shareListener: ((String) -> Unit)? = null
    private var permissionCallBack: PermissionCallBack? = null
    private var ownMessages: List<LeaveMessageBean> = emptyList()
    private var onMessagesChosen: ((List<LeaveMessageBean>) -> Unit)? = null
    private var danmakuScope: CoroutineScope? = null
    private var danmakuJob: Job? = null

    init {
        binding.close.setOnClickListener { (context as? Activity)?.finish() }
        binding.share.setOnClickListener { shareAsImage() }
        binding.chat.setOnClickListener { showMessagePicker() }
        binding.exchange.setOnClickListener {
            val url = medal?.exchangeUrl
            if (!url.isNullOrEmpty()) NavigationUtils.openWebPageWithTitle(context, url, binding.exchange.text.toString())
        }
        binding.chat.visibility = View.GONE
        setExchangeState(0)
    }

    fun setShareListener(listener: (String) -> Unit) {
        shareListener = listener
    }

    fun setPermissionCallBack(callBack: PermissionCallBack) {
        permissionCallBack = callBack
    }

    /**
     * Shows the medal, lit once earned (status other than -1) and grey before; only the owner can
     * share it.
     */
    fun setMedal(medalBean: MedalBean, master: Boolean) {
        medal = medalBean
        val earned = medalBean.status != -1
        binding.badge.loadImage(if (earned) medalBean.bigsize else medalBean.bigsizegrey)
        binding.text.text = medalBean.name
        binding.bottomText.text = medalBean.desc
        binding.tip.text = medalBean.no
        binding.share.visibility = if (earned && master) View.VISIBLE else View.GONE
        setExchangeState(medalBean.exchangeStatus)
    }

    /**
     * The owner's own messages for this medal; the picker hands the chosen ones to [onChosen].
     */
    fun initLeaveMessages(messages: List<LeaveMessageBean>, onChosen: (List<LeaveMessageBean>) -> Unit) {
        ownMessages = messages
        onMessagesChosen = onChosen
    }

    /** Whether the owner may pick messages. */
    fun setLeaveMessageMode(enabled: Boolean) {
        binding.chat.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** 1: can be exchanged, 2: exchanged, other values: no exchange. */
    fun setExchangeState(status: Int) {
        medal?.exchangeStatus = status
        binding.exchange.visibility = if (status == 1 || status == 2) View.VISIBLE else View.GONE
        binding.exchange.isEnabled = status == 1
        binding.exchangeArrow.visibility = if (status == 1) View.VISIBLE else View.GONE
        binding.exchangeIcon.visibility = if (status == 2) View.VISIBLE else View.GONE
    }

    /** Everyone's messages for this medal: they run across the strip one after another. */
    fun addLeaveMessages(messages: List<LeaveMessageBean>) {
        pendingMessages = ArrayDeque(messages)
        sentMessages = ArrayList()
        startDanmaku()
    }

    fun pauseVideo() {
        binding.video.pausePlayback()
    }

    fun resumeVideo() {
        binding.video.resumePlayback()
    }

    private fun startDanmaku() {
        danmakuJob?.cancel()
        val scope = danmakuScope ?: CoroutineScope(Dispatchers.Main).also { danmakuScope = it }
        danmakuJob = scope.launch {
            while (!pendingMessages.isNullOrEmpty()) {
                showDanmaku(SendDanmakuCoroutine(this@AchievementDetailView).invoke(this))
            }
        }
    }

    private fun showDanmaku(danmaku: Danmaku) {
        val strip = binding.titleDanmaku
        val item = TextView(context).apply {
            text = danmaku.text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, danmaku.textSize / 2f)
            danmaku.textColor?.let { setTextColor(it) }
            setBackgroundColor(danmaku.backgroundColor)
            val pad = danmaku.textSize / 4
            setPadding(pad, pad / 2, pad, pad / 2)
            isSelected = danmaku.selected
        }
        strip.addView(item, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        item.translationX = strip.width.toFloat()
        item.animate().translationX(-strip.width.toFloat()).setDuration(6000L)
            .withEndAction { strip.removeView(item) }.start()
    }

    private fun showMessagePicker() {
        val dialog = Dialog(context)
        val picker = LeaveMessageViewBinding.inflate(LayoutInflater.from(context))
        val ids = IntArray(ownMessages.size)
        ownMessages.forEachIndexed { index, bean ->
            val item = TextView(context).apply {
                id = View.generateViewId()
                text = bean.leaveMsg
                tag = bean.select
                setOnClickListener { v ->
                    bean.select = !bean.select
                    v.tag = bean.select
                    picker.flow.updatePostLayout(picker.root)
                }
            }
            ids[index] = item.id
            picker.root.addView(item)
        }
        picker.flow.referencedIds = ids
        picker.close.setOnClickListener { dialog.dismiss() }
        picker.confirm.setOnClickListener {
            dialog.dismiss()
            onMessagesChosen?.invoke(ownMessages.filter { it.select })
        }
        dialog.setContentView(picker.root)
        dialog.show()
    }

    /**
     * Draws the page into a picture in the app's cache and hands its path to the share listener;
     * without storage permission the permission callback is asked instead.
     */
    private fun shareAsImage() {
        if (!PermissionUtils.hasStoragePermissions(context)) {
            permissionCallBack?.onPermissionDenied()
            return
        }
        if (width == 0 || height == 0) {
            shareListener?.invoke("")
            return
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        val file = File(context.cacheDir, "medal_share_" + (medal?.typeid ?: "") + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        shareListener?.invoke(file.absolutePath)
    }

    override fun onDetachedFromWindow() {
        danmakuScope?.cancel()
        danmakuScope = null
        super.onDetachedFromWindow()
    }
}
