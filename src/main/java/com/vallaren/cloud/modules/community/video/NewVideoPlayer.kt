/*
 * Extends the standard GSY player with its own layout, a separate play button and a download
 * button with progress bar in a bottom bar. init looks up these views once, after the base init,
 * and every later call depends on them. On rotation, onConfigurationChanged rebuilds the bottom
 * bar. Portrait puts the seek bar on its own row with the buttons below it. Landscape puts
 * everything on one row and raises the bar. updateStartImage keeps the custom play button's icon
 * in step with the player state.
 */
package com.vallaren.cloud.modules.community.video

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.vallaren.cloud.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.vallaren.utils.DensityUtil as DensityUtils

class NewVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Public so callers can use the download button; like every lateinit view here it is set only
     * in initViews, and reading it before init throws.
     */
    lateinit var btnDownload: ImageView

    lateinit var downProgress: ProgressBar

    private lateinit var layoutBottom: ConstraintLayout

    private lateinit var layoutSeekBar: ConstraintLayout

    private lateinit var btnPlay: ImageView

    /**
     * These hold the layout params most recently applied to each view; each helper reassigns its
     * field before use, so nothing reads an older value.
     */
    private lateinit var fullscreenMargin: MarginLayoutParams
    private lateinit var btnDownloadMargin: MarginLayoutParams
    private lateinit var downloadProMargin: MarginLayoutParams
    private lateinit var layoutBottomMargin: MarginLayoutParams

    private fun initViews() {
        btnDownload = findViewById(R.id.btn_download)
        downProgress = findViewById(R.id.down_progress)
        layoutBottom = findViewById(R.id.layout_bottom)
        layoutSeekBar = findViewById(R.id.layout_seek)
        btnPlay = findViewById(R.id.btn_play)

        btnPlay.setOnClickListener {
            onPlayClicked(this, it)
        }
    }

    /**
     * Landscape margins for the download button: only a 22 dp end gap, no vertical margins,
     * because the button is centred in the single row.
     */
    private fun resetBtnDownloadMargin() {
        val origin = btnDownload.layoutParams
        // Reuses the view's params when they already carry margins; otherwise wraps them, so other
        // layout values in the params are kept.
        btnDownloadMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        btnDownloadMargin.setMargins(0, 0, DensityUtils.dp2px(22f), 0)
        // Assigning the params back is what makes the view lay out again; changing the margins in
        // place alone would not.
        btnDownload.layoutParams = btnDownloadMargin
    }

    /**
     * Portrait margins: the same 22 dp end gap plus 20 dp above and below, which sets the spacing
     * of the second row under the seek bar.
     */
    private fun setBtnDownloadMargin() {
        val origin = btnDownload.layoutParams
        btnDownloadMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        btnDownloadMargin.setMargins(0
            , DensityUtils.dp2px(20f)
            , DensityUtils.dp2px(22f)
            , DensityUtils.dp2px(20f))
        btnDownload.layoutParams = btnDownloadMargin
    }

    /**
     * The download progress bar gets the same margins as the download button in each orientation,
     * so the two stay in the same place.
     */
    private fun resetDownProgressMargin() {
        val origin = downProgress.layoutParams
        downloadProMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        downloadProMargin.setMargins(0, 0, DensityUtils.dp2px(22f), 0)
        downProgress.layoutParams = downloadProMargin
    }

    private fun setDownProgressMargin() {
        val origin = downProgress.layoutParams
        downloadProMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        downloadProMargin.setMargins(0
            , DensityUtils.dp2px(20f)
            , DensityUtils.dp2px(22f)
            , DensityUtils.dp2px(20f))
        downProgress.layoutParams = downloadProMargin
    }

    /**
     * The landscape end gap for the fullscreen button is 20 dp. In portrait it is 30 dp with 20 dp
     * above and below, leaving room before the download button on its right.
     */
    private fun resetFullscreenMargin() {
        val origin = getFullscreenButton().layoutParams
        fullscreenMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        fullscreenMargin.setMargins(0, 0, DensityUtils.dp2px(20f), 0)
        getFullscreenButton().layoutParams = fullscreenMargin
    }

    private fun setFullscreenMargin() {
        val origin = getFullscreenButton().layoutParams
        fullscreenMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        fullscreenMargin.setMargins(0
            , DensityUtils.dp2px(20f)
            , DensityUtils.dp2px(30f)
            , DensityUtils.dp2px(20f))
        getFullscreenButton().layoutParams = fullscreenMargin
    }

    /**
     * The 54 dp bottom margin raises the whole bar in landscape only. resetBottomMargin sets it
     * back to zero for portrait.
     */
    private fun setBottomMargin() {
        val origin = layoutBottom.layoutParams
        layoutBottomMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        layoutBottomMargin.setMargins(0, 0, 0, DensityUtils.dp2px(54f))
        layoutBottom.layoutParams = layoutBottomMargin
    }

    private fun resetBottomMargin() {
        val origin = layoutBottom.layoutParams
        layoutBottomMargin = if (origin is MarginLayoutParams) {
            origin
        } else {
            MarginLayoutParams(origin)
        }
        layoutBottomMargin.setMargins(0, 0, 0, 0)
        layoutBottom.layoutParams = layoutBottomMargin
    }

    /**
     * Margins are set before clone, so clone records the new margins and applyTo does not write
     * older ones back.
     */
    private fun applyLandscapeLayout() {
        resetFullscreenMargin()
        resetBtnDownloadMargin()
        resetDownProgressMargin()
        setBottomMargin()

        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutBottom)

        // The seek bar spans from the bar's left edge to the fullscreen button, so the button
        // shares its row.
        constraintSet.connect(layoutSeekBar.id, ConstraintSet.TOP, layoutBottom.id, ConstraintSet.TOP)
        constraintSet.connect(layoutSeekBar.id, ConstraintSet.RIGHT, getFullscreenButton().id, ConstraintSet.LEFT)
        constraintSet.connect(layoutSeekBar.id, ConstraintSet.LEFT, layoutBottom.id, ConstraintSet.LEFT)

        // Top and bottom are tied to the bar for the fullscreen button, the progress bar and the
        // download button, so each is centred vertically on the one row. Their horizontal links
        // keep whatever the clone held.
        constraintSet.connect(getFullscreenButton().id, ConstraintSet.TOP, layoutBottom.id, ConstraintSet.TOP)
        constraintSet.connect(getFullscreenButton().id, ConstraintSet.BOTTOM, layoutBottom.id, ConstraintSet.BOTTOM)

        constraintSet.connect(downProgress.id, ConstraintSet.TOP, layoutBottom.id, ConstraintSet.TOP)
        constraintSet.connect(downProgress.id, ConstraintSet.BOTTOM, layoutBottom.id, ConstraintSet.BOTTOM)

        constraintSet.connect(btnDownload.id, ConstraintSet.TOP, layoutBottom.id, ConstraintSet.TOP)
        constraintSet.connect(btnDownload.id, ConstraintSet.BOTTOM, layoutBottom.id, ConstraintSet.BOTTOM)

        constraintSet.applyTo(layoutBottom)
    }

    private fun applyPortraitLayout() {
        setFullscreenMargin()
        setBtnDownloadMargin()
        setDownProgressMargin()
        resetBottomMargin()

        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutBottom)

        // The seek bar takes the full width at the top. The other three controls anchor under it
        // and to the bar's bottom, forming a second row.
        constraintSet.connect(layoutSeekBar.id, ConstraintSet.TOP, layoutBottom.id, ConstraintSet.TOP)
        constraintSet.connect(layoutSeekBar.id, ConstraintSet.RIGHT, layoutBottom.id, ConstraintSet.RIGHT)
        constraintSet.connect(layoutSeekBar.id, ConstraintSet.LEFT, layoutBottom.id, ConstraintSet.LEFT)

        constraintSet.connect(getFullscreenButton().id, ConstraintSet.TOP, layoutSeekBar.id, ConstraintSet.BOTTOM)
        // The fullscreen button sits left of the download button, and the download button is
        // pinned to the right edge.
        constraintSet.connect(getFullscreenButton().id, ConstraintSet.RIGHT, btnDownload.id, ConstraintSet.LEFT)
        constraintSet.connect(getFullscreenButton().id, ConstraintSet.BOTTOM, layoutBottom.id, ConstraintSet.BOTTOM)

        constraintSet.connect(downProgress.id, ConstraintSet.TOP, layoutSeekBar.id, ConstraintSet.BOTTOM)
        constraintSet.connect(downProgress.id, ConstraintSet.RIGHT, layoutBottom.id, ConstraintSet.RIGHT)
        constraintSet.connect(downProgress.id, ConstraintSet.BOTTOM, layoutBottom.id, ConstraintSet.BOTTOM)

        constraintSet.connect(btnDownload.id, ConstraintSet.TOP, layoutSeekBar.id, ConstraintSet.BOTTOM)
        constraintSet.connect(btnDownload.id, ConstraintSet.RIGHT, layoutBottom.id, ConstraintSet.RIGHT)
        constraintSet.connect(btnDownload.id, ConstraintSet.BOTTOM, layoutBottom.id, ConstraintSet.BOTTOM)

        constraintSet.applyTo(layoutBottom)
    }

    /**
     * The base init runs first so the views looked up by id in initViews already exist.
     */
    override fun init(context: Context?) {
        super.init(context)
        initViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration, or any orientation other than these two, leaves the layout
        // unchanged.
        when(newConfig?.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> applyPortraitLayout()
            Configuration.ORIENTATION_LANDSCAPE -> applyLandscapeLayout()
        }
    }

    /**
     * The base class's start icon is updated first. The custom button shows the pause icon only
     * while playing; in the error state and every other state it shows the play icon.
     */
    override fun updateStartImage() {
        super.updateStartImage()
        when (mCurrentState) {
            CURRENT_STATE_PLAYING -> {
                btnPlay.setImageResource(R.mipmap.icon_video_pause)
            }
            CURRENT_STATE_ERROR -> {
                btnPlay.setImageResource(R.mipmap.icon_video_play)
            }
            else -> {
                btnPlay.setImageResource(R.mipmap.icon_video_play)
            }
        }
    }

    /**
     * Tells the base player which layout to use. That layout must contain every id looked up in
     * initViews.
     */
    override fun getLayoutId(): Int {
        return R.layout.video_layout_player_new
    }

    /**
     * Clicking the custom button goes through the base player's start-icon handling, so play and
     * pause behave as with the built-in button.
     */
    private fun onPlayClicked(player: NewVideoPlayer, view: View) {
        player.clickStartIcon()
    }
}
