/*
 * Shows an activity cover image with one status label over it, and opens the activity details page
 * when the image is tapped. bindData loads the image and sends the status to setStatus, which
 * picks the label. It then chooses the tap handler from the status and from whether the image
 * ended up visible. setStatus can also be called alone to change only the label.
 */
package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.ActiveCoverImageLayoutBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.circle.bean.ActivityInfos
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.setMultiClick

class CoverView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Built on first access rather than at construction, so the first bindData or setStatus call
     * inflates the layout into this view; later calls reuse the same binding.
     */
    private val activeCoverImageLayoutBinding: ActiveCoverImageLayoutBinding by lazy {
        ActiveCoverImageLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    init {
        init()
    }

    private fun init() {

    }

    fun bindData(
        iamgeUrl: String,
        data: ActivityInfos?,
        goneGroupInfo: Boolean = false
    ) {
        // A blank URL hides the image, which later also rules out the tap handler. A non-blank one
        // is rewritten to request a 200dp height, converted to pixels for the current screen
        // density, before loading.
        if (iamgeUrl.isNotEmpty() && iamgeUrl != "") {
            activeCoverImageLayoutBinding.coverIamge.visibility = (VISIBLE)
            val url =
                ImageUtils.buildImageUrlByHeight(iamgeUrl, DensityUtils.dp2px(context, 200f))
            ImageLoader.getInstance().display(context, url, activeCoverImageLayoutBinding.coverIamge)
        } else {
            activeCoverImageLayoutBinding.coverIamge.visibility = GONE
        }
        // A null data object counts as status 0, so the review label shows and no handler is
        // attached.
        setStatus(data?.status ?: 0)
        // This test must come after the visibility was set above. With status 2 and an empty URL
        // the image is GONE, so the else branch runs and no details handler is set.
        if (data != null && data.status != 0 && activeCoverImageLayoutBinding.coverIamge.visibility == VISIBLE) {
            activeCoverImageLayoutBinding.coverIamge.setMultiClick {
                ActivititesDetailsActivity.launch(context, data.post_id, goneGroupInfo = goneGroupInfo)
            }
        } else {
            activeCoverImageLayoutBinding.coverIamge.setOnClickListener(null)
        }
    }

    /**
     * Shows exactly one of the four labels for status 0 to 3. Any other value matches no branch
     * and leaves the labels as they were.
     */
    fun setStatus(status: Int) {
        when (status) {
            0 -> {
                activeCoverImageLayoutBinding.reviewText.visibility = VISIBLE
                activeCoverImageLayoutBinding.startText.visibility = GONE
                activeCoverImageLayoutBinding.loadingText.visibility = GONE
                activeCoverImageLayoutBinding.endText.visibility = GONE
            }
            1 -> {
                activeCoverImageLayoutBinding.startText.visibility = VISIBLE
                activeCoverImageLayoutBinding.loadingText.visibility = GONE
                activeCoverImageLayoutBinding.endText.visibility = GONE
                activeCoverImageLayoutBinding.reviewText.visibility = GONE
            }
            2 -> {
                activeCoverImageLayoutBinding.startText.visibility = GONE
                activeCoverImageLayoutBinding.loadingText.visibility = VISIBLE
                activeCoverImageLayoutBinding.endText.visibility = GONE
                activeCoverImageLayoutBinding.reviewText.visibility = GONE
            }
            3 -> {
                activeCoverImageLayoutBinding.startText.visibility = GONE
                activeCoverImageLayoutBinding.loadingText.visibility = GONE
                activeCoverImageLayoutBinding.endText.visibility = VISIBLE
                activeCoverImageLayoutBinding.reviewText.visibility = GONE
            }
        }
    }

}
