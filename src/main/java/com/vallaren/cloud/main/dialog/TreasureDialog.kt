/*
 * Shows a fixed-size treasure dialog whose layout is chosen at construction: the surprise layout
 * at 300x360 dp or the luck layout at 300x324 dp. Both layouts must share the same view ids,
 * because the init block looks them up once and fills in the title, content, button text and gift
 * image from the bean. Click handling follows visibility: show attaches this dialog as the
 * listener of the close and luck views, and dismiss detaches it, so the buttons do nothing before
 * the first show.
 */
package com.vallaren.cloud.main.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.MainDialogItemBean
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.DensityUtil

/**
 * 宝箱弹窗，有惊喜和幸运两种布局
 *
 */
class TreasureDialog  //@param isSurprise true 惊喜布局,false 幸运布局
(activity: Activity, data: MainDialogItemBean, isSurprise: Boolean) : BaseDialog(activity, R.style.my_dialog), View.OnClickListener {

    private val titleView: TextView
    private val contentView: TextView
    private val closeView: ImageView
    private val luckView: TextView
    private val giftView: ImageView

    // Kept so onClick can read the target url after construction.
    private val treasureData: MainDialogItemBean = data

    init {
        val layoutRes: Int
        val inflate: View
        if (isSurprise) {
            layoutRes = R.layout.main_treasure_surprise_dialog
            inflate = LayoutInflater.from(activity).inflate(layoutRes, null)
            setContentView(inflate, ViewGroup.LayoutParams(DensityUtil.dp2px(context,300f), DensityUtil.dp2px(context,360f)))
        } else {
            layoutRes = R.layout.main_treasure_luck_dialog
            inflate = LayoutInflater.from(activity).inflate(layoutRes, null)
            setContentView(inflate, ViewGroup.LayoutParams(DensityUtil.dp2px(context,300f), DensityUtil.dp2px(context,324f)))
        }
        setCancelable(false)
        setCanceledOnTouchOutside(true)

        titleView = inflate.findViewById(R.id.pointTitleTreasureTV)
        contentView = inflate.findViewById(R.id.pointContentTreasureTv)
        closeView = inflate.findViewById(R.id.closeTreasureIv)
        luckView = inflate.findViewById(R.id.luckTreasureTv)
        giftView = inflate.findViewById(R.id.giftTreasureIv)

        titleView.text = data.title
        contentView.text = data.content
        luckView.text = data.buttonTitle

        val img = data.thumb
        ImageLoader.loadImage(context, img, giftView)
    }

    override fun onBackPressed() {
        // Back press is ignored; the dialog stays open.
    }

    override fun dismiss() {
        super.dismiss()
        closeView.setOnClickListener(null)
        luckView.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, the click is dropped and the dialog stays open.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val viewId = v?.id
        if (viewId != null) {
            when (viewId) {
                R.id.closeTreasureIv -> {
                    dismiss()
                }
                R.id.luckTreasureTv -> {
                    // Dismiss runs first, so the dialog closes even when the url is empty and
                    // nothing is opened.
                    dismiss()
                    if (treasureData.url.length > 0) {
                        ActivityNavigator.openWebPageUrl(context, treasureData.url)
                    }
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Listeners are attached after super.show, so they come back each time the dialog is shown
        // again after dismiss has cleared them.
        closeView.setOnClickListener(this)
        luckView.setOnClickListener(this)
    }
}
