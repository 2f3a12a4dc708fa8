/*
 * Shows a card for one track: a banner with the track's details, a loading placeholder that stands
 * in for the banner, a link to more tracks, and three action buttons (share track, share car
 * location, settings). setTrackDetails stores the current CarTrackDetailsBean, which later drives
 * the placeholder height, isTrackLayoutVisible, the banner binding and the pass-by callback
 * arguments. setLoadingState swaps the placeholder and the banner. setLightColor recolors the
 * card, buttons, banner and placeholder for the light or dark theme. One click listener, set
 * through setOnClickListener, is shared by every clickable part.
 */
package com.vallaren.cloud.modules.riding.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.TriConsumer
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.view.TrackBottomBannerLayout
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

class TrackDetailsWidget : CardView {

    private val moreTrackListView: TextView
    private val trackInfoLayout: TrackBottomBannerLayout
    /**
     * Null until setTrackDetails supplies a bean; while it is null, each reader either falls back
     * to a default or skips its work.
     */
    private var trackDetails: CarTrackDetailsBean? = null

    private val loadingTrackLayout: ViewGroup
    private val shareTrackButton: View
    private val shareTrackLabel: TextView
    private val shareTrackIcon: AppCompatImageView

    private val shareCarLocationButton: View
    private val shareCarLocationLabel: TextView
    private val shareCarLocationIcon: AppCompatImageView

    private val settingsButton: View
    private val settingsLabel: TextView
    private val settingsIcon: AppCompatImageView

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Both constructors repeat the same lookups. Each label and icon is looked up inside its own
     * button, so in the layout those ids must be children of that button.
     */
    constructor(context: Context) : super(context) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.link_riding_track_details_widget, this)
        moreTrackListView = rootView.findViewById(R.id.moreTrackListTv)
        trackInfoLayout = rootView.findViewById(R.id.trackInfoLayout)
        loadingTrackLayout = rootView.findViewById(R.id.ridingLoadingTrackLayout)

        shareTrackButton = rootView.findViewById(R.id.shareTrackBtn)
        shareTrackLabel = shareTrackButton.findViewById(R.id.shareTrackBtnLabel)
        shareTrackIcon = shareTrackButton.findViewById(R.id.shareTrackBtnIcon)

        shareCarLocationButton = rootView.findViewById(R.id.ridingShareCarLocationBtn)
        shareCarLocationLabel = shareCarLocationButton.findViewById(R.id.ridingShareCarLocationLabel)
        shareCarLocationIcon = shareCarLocationButton.findViewById(R.id.ridingShareCarLocationIcon)

        settingsButton = rootView.findViewById(R.id.ridingSettingsBtn)
        settingsLabel = settingsButton.findViewById(R.id.ridingSettingsBtnLabel)
        settingsIcon = settingsButton.findViewById(R.id.ridingSettingsBtnIcon)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.link_riding_track_details_widget, this)
        moreTrackListView = rootView.findViewById(R.id.moreTrackListTv)
        trackInfoLayout = rootView.findViewById(R.id.trackInfoLayout)
        loadingTrackLayout = rootView.findViewById(R.id.ridingLoadingTrackLayout)

        shareTrackButton = rootView.findViewById(R.id.shareTrackBtn)
        shareTrackLabel = shareTrackButton.findViewById(R.id.shareTrackBtnLabel)
        shareTrackIcon = shareTrackButton.findViewById(R.id.shareTrackBtnIcon)

        shareCarLocationButton = rootView.findViewById(R.id.ridingShareCarLocationBtn)
        shareCarLocationLabel = shareCarLocationButton.findViewById(R.id.ridingShareCarLocationLabel)
        shareCarLocationIcon = shareCarLocationButton.findViewById(R.id.ridingShareCarLocationIcon)

        settingsButton = rootView.findViewById(R.id.ridingSettingsBtn)
        settingsLabel = settingsButton.findViewById(R.id.ridingSettingsBtnLabel)
        settingsIcon = settingsButton.findViewById(R.id.ridingSettingsBtnIcon)
    }

    fun getCarTrackDetailsBean(): CarTrackDetailsBean? {
        return trackDetails
    }

    /**
     * A record track always gives false. Otherwise the result is true for a car or go track, or
     * while the placeholder is shown taller than 120dp. Example: with no details yet and after
     * setLoadingState(true), the placeholder is 167dp, which is above 120dp, so the result is
     * true.
     */
    fun isTrackLayoutVisible(): Boolean {
        val isShareVisible = this.trackDetails?.isRecord != true &&
                (this.trackDetails?.isCarTrack == true ||
                        this.trackDetails?.isGoTrack == true ||
                        (loadingTrackLayout.isVisible &&
                                loadingTrackLayout.layoutParams.height > DensityUtil.dp2px(context, 120f)))
        return isShareVisible
    }

    /**
     * Needs layoutParams to be set already, as it is once the card sits in a parent. An unchanged
     * height returns early, so no layout pass is requested.
     */
    fun setWidgetHeight(height: Int) {
        if (layoutParams.height == height) return

        layoutParams.height = height
        requestLayout()
    }

    /**
     * Does nothing while no details are set; otherwise sn is passed to the banner together with
     * the stored bean.
     */
    fun updateTrackBanner(sn: String) {
        trackDetails?.let {
            trackInfoLayout.bindTrackDetails(sn, it)
        }
    }

    /**
     * Gives the three buttons the light-theme background, the same one setLightColor uses in light
     * mode, until setLightColor is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val lightDrawable = ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(context, 10f), DisplayViewUtils.getColorCompat(context, R.color.app_bg_light2))
        shareTrackButton.background = lightDrawable
        shareCarLocationButton.background = lightDrawable
        settingsButton.background = lightDrawable
    }

    /**
     * Light mode uses the resource text color and clears the icon tints; dark mode tints icons and
     * text white on black button backgrounds. The card and placeholder colors come from matching
     * light or dark resources, and the banner is themed through applyTheme.
     */
    fun setLightColor(lightMode: Boolean) {
        var textColor = Color.WHITE
        val itemBackground = if (lightMode) {
            textColor = DisplayViewUtils.getColorCompat(context, R.color.light_text_color)
            shareTrackIcon.colorFilter = null
            shareCarLocationIcon.colorFilter = null
            settingsIcon.colorFilter = null

            ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(context, 10f), DisplayViewUtils.getColorCompat(context, R.color.app_bg_light2))
        } else {
            shareTrackIcon.setColorFilter(Color.WHITE)
            shareCarLocationIcon.setColorFilter(Color.WHITE)
            settingsIcon.setColorFilter(Color.WHITE)
            ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(context, 10f), Color.BLACK)
        }

        val color = DisplayViewUtils.getColorCompat(context, if (lightMode) R.color.app_bg_light else R.color.app_bg_dark)
        setCardBackgroundColor(color)
        shareTrackButton.background = itemBackground
        shareCarLocationButton.background = itemBackground
        settingsButton.background = itemBackground
        shareTrackLabel.setTextColor(textColor)
        shareCarLocationLabel.setTextColor(textColor)
        settingsLabel.setTextColor(textColor)
        trackInfoLayout.applyTheme(lightMode, false)
        loadingTrackLayout.setBackgroundResource(if (lightMode) {
            R.drawable.bg_track_banner_light
        } else {
            R.drawable.bg_track_banner_dark
        })
    }

    /**
     * Showing sizes the placeholder to 113dp for a record track and 167dp otherwise, which decides
     * the 120dp test in isTrackLayoutVisible. The banner is made invisible rather than gone, so it
     * keeps its space. The placeholder's first child is toggled along with it, and a placeholder
     * with no children is handled.
     */
    fun setLoadingState(show: Boolean) {
        if (show) {
            if (trackDetails?.isRecord == true) {
                loadingTrackLayout.layoutParams.height = DensityUtil.dp2px(context, 113f)
            }
            else {
                loadingTrackLayout.layoutParams.height = DensityUtil.dp2px(context, 167f)
            }
            trackInfoLayout.isInvisible = true
            loadingTrackLayout.isVisible = true
            loadingTrackLayout.getChildAt(0)?.isVisible = true
        } else {
            trackInfoLayout.isVisible = true
            loadingTrackLayout.isVisible = false
            loadingTrackLayout.getChildAt(0)?.isVisible = false
        }
    }

    /**
     * Routes one listener to the more-tracks link, the three buttons, the banner's scroll child
     * and the card itself, so the listener tells them apart by the clicked view. Clicks on the
     * scroll child are reported with this card as the view, not the child. A null listener clears
     * the direct listeners, but the scroll child still gets a handler, which then does nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        moreTrackListView.setOnClickListener(listener)
        shareTrackButton.setOnClickListener(listener)
        shareCarLocationButton.setOnClickListener(listener)
        settingsButton.setOnClickListener(listener)
        trackInfoLayout.getHorizontalScrollViewChild()?.setOnClickListener {
            listener?.onClick(this)
        }
        super.setOnClickListener(listener)
    }

    /**
     * Passing null leaves the current loading state as it is; a non-null bean always ends loading
     * and shows the banner.
     */
    fun setTrackDetails(trackDetails: CarTrackDetailsBean?) {
        this.trackDetails = trackDetails
        if (trackDetails != null) {
            setLoadingState(false)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Uses the same memo scheme as SignalWidget: a miss is cached only when the view is found.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun setMeetShowCallback(meetSwitchChange: Consumer<Boolean>) {
        trackInfoLayout.setMeetSwitchChange(meetSwitchChange)
    }

    /**
     * The bean is read when the pass-by action fires, not when the callback is set, so later
     * setTrackDetails calls are seen. Without details, the callback gets an empty id, type 1 and
     * an empty date.
     */
    fun setOpenPassByCallback(callback: TriConsumer<String, Int?, String>) {
        trackInfoLayout.setOpenPassListener {
            callback.accept(
                trackDetails?.trackId?:"",
                trackDetails?.trackType?:1,
                trackDetails?.date?:""
            )
        }
    }

    /**
     * Only toggles the visibility of the share-car-location button; the click handler set by
     * setOnClickListener stays attached.
     */
    fun setSupportShareCarLocation(shareCarLocation: Boolean) {
        shareCarLocationButton.isVisible = shareCarLocation
    }

}
