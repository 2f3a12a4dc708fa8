package com.vallaren.cloud.modules.riding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.databinding.LinkRidingNaviWidgetBinding

/**
 * The guidance panel of the linked riding screen while navigating: the next turn's icon, text
 * and distance, the distance and time left and the arrival time; the voice switch, and quitting
 * with a confirmation.
 */
class NavigationInfosWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface NaviActionListener {
        fun onVoiceSwitch(enabled: Boolean)

        fun onQuitNavigation()
    }

    private lateinit var binding: LinkRidingNaviWidgetBinding
    private var listener: NaviActionListener? = null
    private var voiceEnabled = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LinkRidingNaviWidgetBinding.bind(this)
        showQuitConfirm(false)
        binding.naviVoiceIv.setOnClickListener {
            setVoiceEnabled(!voiceEnabled)
            listener?.onVoiceSwitch(voiceEnabled)
        }
        binding.naviQuitButtonTv.setOnClickListener { showQuitConfirm(true) }
        binding.naviConfirmQuitCancelBtn.setOnClickListener { showQuitConfirm(false) }
        binding.naviConfirmQuitYesBtn.setOnClickListener {
            showQuitConfirm(false)
            listener?.onQuitNavigation()
        }
    }

    fun setNaviActionListener(listener: NaviActionListener?) {
        this.listener = listener
    }

    fun setVoiceEnabled(enabled: Boolean) {
        voiceEnabled = enabled
        binding.naviVoiceIv.isSelected = enabled
        binding.naviVoiceIv.alpha = if (enabled) 1f else 0.5f
    }

    fun isQuitConfirmShowing(): Boolean = binding.naviConfirmQuitYesBtn.visibility == View.VISIBLE

    fun showQuitConfirm(show: Boolean) {
        val confirm = if (show) View.VISIBLE else View.GONE
        binding.naviConfirmQuitYesBtn.visibility = confirm
        binding.naviConfirmQuitCancelBtn.visibility = confirm
        binding.naviQuitButtonTv.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * One guidance update: the turn icon (0 keeps the last one), the turn text, the distance to
     * the turn, and the distance, time and arrival left on the route.
     */
    fun updateNaviInfo(
        iconRes: Int,
        turnText: CharSequence,
        curDistance: String,
        retainDistance: String,
        retainTime: String,
        arriveTime: String
    ) {
        if (iconRes != 0) {
            binding.naviIconIv.setImageResource(iconRes)
        }
        binding.naviTextView.text = turnText
        binding.naviCurDistanceView.text = curDistance
        binding.naviRetainDistanceTv.text = retainDistance
        binding.naviRetainTimeTv.text = retainTime
        binding.naviArriveTimeTv.text = arriveTime
        binding.naviBottomInfoGroup.visibility = View.VISIBLE
    }
}
