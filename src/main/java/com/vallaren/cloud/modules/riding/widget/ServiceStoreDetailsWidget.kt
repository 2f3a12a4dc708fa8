/*
 * Shows one service store in a card: the distance from the user, the name, a star rating with a
 * numeric score, the order count, the address and a row of tags, plus a link to more stores and a
 * route icon. bindStore fills all of these from a BranchesListBean and keeps the bean for
 * getStoreBean and getStoreId, which return null until the first bind. setLightColor switches the
 * card, the info panel, the route icon and the main text colours between light and dark.
 * setOnClickListener hands one listener to the four clickable parts.
 */
package com.vallaren.cloud.modules.riding.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.view.NiuRatingBar
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import app.config.AppConfig
import ui.ShapeDrawableFactory
import java.text.MessageFormat

class ServiceStoreDetailsWidget : CardView {

    private val moreStoresText: TextView
    private val infoLayout: View
    private val routeIcon: AppCompatImageView
    private val distanceText: TextView
    private val titleText: TextView
    private val ratingBar: NiuRatingBar
    private val scoreText: TextView
    private val orderCountsText: TextView
    /**
     * Holds the built-in goldTag as a child, plus one TextView per store tag. bindStore strips
     * every child except goldTag before adding new tags.
     */
    private val tagsLayout: LinearLayout
    private val goldTag: View
    private val addressText: TextView

    private var storeBean: BranchesListBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.link_riding_service_store_details_widget, this)

        moreStoresText = view.findViewById(R.id.moreServiceStoreListTv)

        infoLayout = view.findViewById(R.id.serviceStoreInfoLayout)
        routeIcon = infoLayout.findViewById(R.id.storeRouteIv)
        distanceText = infoLayout.findViewById(R.id.storeDistanceTv)
        titleText = infoLayout.findViewById(R.id.storeTitleTv)
        ratingBar = infoLayout.findViewById(R.id.storeRatingBar)
        scoreText = infoLayout.findViewById(R.id.storeScoreTv)
        orderCountsText = infoLayout.findViewById(R.id.storeOrderCountsTv)
        tagsLayout = infoLayout.findViewById(R.id.storeTagsLayout)
        goldTag = tagsLayout.findViewById(R.id.storeGoldTag)
        addressText = infoLayout.findViewById(R.id.storeAddressTv)
    }

    /**
     * Builds one outlined tag chip. The 6 dp horizontal padding doubles as the gap to the next
     * chip, which the last chip leaves out so the row ends flush. The chip takes the row's full
     * height with its text centred vertically, and its outline width is AppConfig.displayDensity *
     * 0.5f.
     */
    private fun createTagView(label: String, isLast: Boolean): TextView {
        // 创建门店标签 TextView
        val paddingH = DensityUtil.dp2px(context, 6f)
        val tagColor = DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color)
        val textView = TextView(context)
        textView.setPadding(paddingH, 0, paddingH, 0)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.textSize = 9f
        textView.setTextColor(tagColor)
        textView.text = label
        val drawable =
            ShapeDrawableFactory.createStrokedDrawable(
                DensityUtil.dp2pxFloat(context, 8f),
                0,
                tagColor,
                AppConfig.displayDensity * 0.5f
            )
        textView.background = drawable
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!isLast) {
            layoutParams.rightMargin = paddingH
        }
        textView.layoutParams = layoutParams
        return textView
    }

    fun getStoreBean(): BranchesListBean? {
        return storeBean
    }

    fun getStoreId(): Int? {
        return storeBean?.id
    }

    fun bindStore(curLat: Double, curLng: Double, serviceStoreBean: BranchesListBean) {
        storeBean = serviceStoreBean

        val isKmUnit = !AppSettingsStore.isMileageUnitMiles()
        // 距离
        val distance: Float
        // With a valid current position, the distance is measured from it to the store's lat/lng
        // and divided by 1000; for example, 2350 m gives 2.35. Otherwise the distance already on
        // the bean is used as is.
        if(GeoUtil.isValidCoordinate(curLat, curLng)){
            val meterDistance = GeoUtil.distanceMeters(curLat, curLng, serviceStoreBean.lat, serviceStoreBean.lng)
            distance = meterDistance/1000f
        } else {
            distance = serviceStoreBean.distance
        }
        // When the miles setting is on, the value goes through UnitUtils.roundValue before
        // one-decimal formatting. The unit symbol that follows comes from the same km/miles
        // choice.
        distanceText.setText("${StringUtils.formatFloatOneDecimal(if(!isKmUnit) UnitUtils.roundValue(distance) else distance)}${UnitUtils.getUnitSymbol("mileage",isKmUnit)}")

        // 标题
        titleText.text = serviceStoreBean.name

        // 评分
        ratingBar.rating = serviceStoreBean.star
        scoreText.text = MathUtil.roundFloat(serviceStoreBean.star,1).toString()

        // 订单量
        orderCountsText.text =
            MessageFormat.format(context.getString(R.string.PN_79), serviceStoreBean.servicequantity)

        // 地址
        addressText.text = serviceStoreBean.address

        // 门店标签
        val tags = serviceStoreBean.allTags
        // The tag row is shown if the store is gold or has at least one tag. With neither, the row
        // is hidden, and any chips from an earlier bind stay in it until the next bind clears
        // them.
        if (serviceStoreBean.isGold || (tags != null && tags.isNotEmpty())) {
            tagsLayout.visibility = View.VISIBLE
            goldTag.visibility = if (serviceStoreBean.isGold) View.VISIBLE else View.GONE
            // The loop walks backwards so that removing a child does not shift the index of
            // children still to be checked.
            for (i in tagsLayout.childCount - 1 downTo 0) {
                if (tagsLayout.getChildAt(i) !== goldTag) {
                    tagsLayout.removeViewAt(i)
                }
            }
            if (tags != null && tags.isNotEmpty()) {
                val count = tagsLayout.childCount
                // Tags are added only while the layout holds just its single built-in gold tag; tags
                // of a previously bound store are removed above, so they are replaced.
                if (count == 1) {
                    val size = tags.size
                    for (i in 0 until size) {
                        val tag = tags[i]
                        // Only the final tag is passed isLast = true, so only that chip has no
                        // right margin.
                        tagsLayout.addView(createTagView(tag, i == tags.size - 1))
                    }
                }
            }
        } else {
            tagsLayout.visibility = View.GONE
        }
    }

    fun setLightColor(light: Boolean) {
        val textColor: Int
        if (light) {
            textColor = DisplayViewUtils.getColorCompat(context, R.color.light_text_color)
            routeIcon.setImageResource(R.drawable.ic_navigation_to_light)
        } else {
            routeIcon.setImageResource(R.drawable.ic_navigation_to_dark)
            textColor = Color.WHITE
        }

        setCardBackgroundColor(
            DisplayViewUtils.getColorCompat(
                context,
                if (light) R.color.app_bg_light else R.color.app_bg_dark
            )
        )

        val bgColor = if (light){
            Color.WHITE
        }else{
            DisplayViewUtils.getColorCompat(context, R.color.color_303133)
        }

        infoLayout.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtil.dp2pxFloat(context, 16f),
            bgColor
        )

        // addressText and moreStoresText are not recoloured here, so they keep the colours set by
        // the layout.
        distanceText.setTextColor(textColor)
        titleText.setTextColor(textColor)
        scoreText.setTextColor(textColor)
        orderCountsText.setTextColor(textColor)

    }

    /**
     * One listener serves all four views and receives the clicked view, so the caller tells the
     * more-stores link, route icon, distance and info panel apart by id. The card itself gets no
     * listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        moreStoresText.setOnClickListener(l)
        routeIcon.setOnClickListener(l)
        distanceText.setOnClickListener(l)
        infoLayout.setOnClickListener(l)
    }
}
