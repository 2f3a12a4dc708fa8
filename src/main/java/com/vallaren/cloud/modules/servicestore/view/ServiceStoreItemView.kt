/*
 * Displays one service store as a list or detail item, with store and service tags, type icon,
 * name with an optional gold mark, rating, order and view counts, address and optional distance.
 * The dark-mode colors and the phone and address click listeners are set up once in the
 * constructor. bindBranch fills the views and keeps the bean that onClick later uses to open a
 * call confirmation or route dialog. bindBranchCompact and setDetailMode adjust the layout after
 * binding.
 */
package com.vallaren.cloud.modules.servicestore.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.databinding.ServiceStoreItemBinding
import com.vallaren.cloud.dialog.MessageDialogs
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.StringUtils
import com.vallaren.cloud.view.SimpleMarqueeTextView
import app.config.ThemeManager
import java.text.MessageFormat

class ServiceStoreItemView : ConstraintLayout, View.OnClickListener {

    private val siteNameView: SimpleMarqueeTextView

    private val binding: ServiceStoreItemBinding

    constructor(context: Context) : this(context, null)

    /**
     * Because the theme is checked only here, a later theme change does not recolor an existing
     * instance; the listeners stay registered for the whole life of the view.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = ServiceStoreItemBinding.bind(
            inflate(
                context,
                R.layout.service_store_item,
                this
            )
        )
        siteNameView = binding.webSiteName
        if (ThemeManager.getInstance().isDarkMode()) {
            LayoutThemeTrans.applyDarkMode(null, siteNameView)
            binding.serviceStoreItemLine.setBackgroundColor(
                DisplayViewUtils.getColorCompat(context, R.color.color_3a3a3a)
            )
            val backgroundColor = DisplayViewUtils.getColorCompat(context, R.color.color_3e3e3e)
            binding.line1.setBackgroundColor(backgroundColor)
            binding.line2.setBackgroundColor(backgroundColor)
        }
        binding.phoneLayout.setOnClickListener(this)
        binding.addressTv.setOnClickListener(this)
    }

    /**
     * 加载服务商信息
     */
    fun bindBranch(shopDetail: BranchesListBean?, showDistance: Boolean) {
        // The bean is stored before the null check, so binding null makes the phone and address
        // taps do nothing while the visible fields keep their earlier values.
        branchInfo = shopDetail
        if (shopDetail == null) {
            return
        }
        val type = shopDetail.store_type
        val openLabels = shopDetail.tags
        val serviceLabels = shopDetail.serveTag
        // Store tags need a non-null array that passes isTagsValidate, and null or empty entries
        // are removed before display.
        if (openLabels != null && shopDetail.isTagsValidate(openLabels)) {
            if (ThemeManager.getInstance().isDarkMode()) {
                binding.tagLayout.setmSpecifyBackground(R.drawable.breathe_tag_dark_bg)
                binding.tagLayout.setmTagColor(
                    DisplayViewUtils.getColorCompat(
                        context,
                        R.color.main_grey_txt_color
                    )
                )
            } else {
                binding.tagLayout.setmSpecifyBackground(R.drawable.breathe_tag_bg)
            }
            val showList = openLabels.toCollection(ArrayList())
            val openItr = showList.iterator()
            while (openItr.hasNext()) {
                val item = openItr.next()
                if (item.isNullOrEmpty()) {
                    openItr.remove()
                }
            }
            binding.tagLayout.visibility = VISIBLE
            binding.tagLayout.setTags(showList)
        } else {
            // Hidden here; the branch above sets it visible again when a reused view gets valid
            // tags.
            binding.tagLayout.visibility = GONE
        }

        // Service tags are shown for any non-empty array without the isTagsValidate check, and
        // blank entries are removed below.
        if (serviceLabels == null || serviceLabels.isEmpty()) {
            binding.serviceTagLayout.visibility = GONE
        } else {
            // In dark mode only the tag color is set, and in light mode only the background, so
            // each mode keeps the other property from earlier settings.
            if (ThemeManager.getInstance().isDarkMode()) {
                binding.serviceTagLayout.setmTagColor(
                    DisplayViewUtils.getColorCompat(
                        context,
                        R.color.color_ed8989
                    )
                )
            } else {
                binding.serviceTagLayout.setmSpecifyBackground(R.drawable.breathe_tag_red_bg)
            }
            val showList = serviceLabels.toCollection(ArrayList())
            val serviceItr = showList.iterator()
            while (serviceItr.hasNext()) {
                val item = serviceItr.next()
                if (item.isNullOrEmpty()) {
                    serviceItr.remove()
                }
            }
            binding.serviceTagLayout.visibility = VISIBLE
            binding.serviceTagLayout.setTags(showList)
        }


        if (!TextUtils.isEmpty(type)) {
            binding.webSiteTypeIv.setImageResource(ServiceStoreUtils.getPlaceIconRes(type))
        }

        siteNameView.text = shopDetail.name ?: ""

        // The drawable is cleared for non-gold stores so that a reused item does not keep the gold
        // icon.
        if (shopDetail.isGold) {
            siteNameView.setCompoundDrawablesWithIntrinsicBounds(
                DisplayViewUtils.getDrawableCompat(
                    context,
                    R.mipmap.icon_gold_shop
                ), null, null, null
            )
        } else {
            siteNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        binding.scoreRatingBar.rating = shopDetail.validStarScore
        binding.scoreTv.text = shopDetail.starShow
        binding.orderCountTv.text = MessageFormat.format(
            context.getString(R.string.PN_79), shopDetail.servicequantity
        )
        // This uses the same rule as the info widget: 25000 views gives "2.5" followed by the
        // E_385_C string, and 9999 gives "9999".
        val viewCount: Int = StringUtils.parseInt(shopDetail.views)
        val viewCountStr: String = if (viewCount < 10000) {
            viewCount.toString() + ""
        } else {
            val count = viewCount / 10000f
            StringUtils.formatFloatOneDecimal(count) + context.getString(R.string.E_385_C)
        }
        binding.placeViewsTv.text =
            String.format(context.getString(R.string.Text_1587_L), viewCountStr)
        binding.addressTv.text = shopDetail.address ?: ""
        // The raw distance is used unless the miles setting is on, in which case it passes through
        // UnitUtils.roundValue before one-decimal formatting.
        if (showDistance) {
            binding.distanceTv.visibility = VISIBLE
            val unUseMetric = !AppSettingsStore.isMileageUnitMiles()
            val distance =
                if (unUseMetric) shopDetail.distance else UnitUtils.roundValue(shopDetail.distance)
            val distanceValue = StringUtils.formatFloatOneDecimal(distance)
            binding.distanceTv.text = distanceValue + UnitUtils.getUnitSymbol("mileage", unUseMetric)
        } else {
            binding.distanceTv.visibility = GONE
        }
    }

    /**
     * The phone action and type icon are hidden after the full bind, and bindBranch never makes
     * them visible again.
     */
    fun bindBranchCompact(shopDetail: BranchesListBean?, showDistance: Boolean) {
        bindBranch(shopDetail, showDistance)
        binding.phoneLayout.visibility = GONE
        binding.webSiteTypeIv.visibility = GONE
    }

    /**
     * Detail mode lets the address wrap and makes the name tappable to toggle its selected state;
     * list mode reverts both.
     */
    fun setDetailMode(isDetailMode: Boolean) {
        if (isDetailMode) {
            binding.addressTv.isSingleLine = false
            siteNameView.setOnClickListener(this)
        } else {
            binding.addressTv.isSingleLine = true
            siteNameView.setOnClickListener(null)
        }
    }

    private var branchInfo: BranchesListBean? = null

    /**
     * Unlike the info widget, this handler has no network-state check and calls no listener; it
     * opens dialogs directly.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.webSiteName -> {
                siteNameView.setSelectedState(!siteNameView.isSelected)
            }

            R.id.phoneLayout -> {
                val info = branchInfo ?: return
                // A null contact_number is passed to the dialog as an empty string.
                MessageDialogs.showConfirmDialog(
                    context,
                    info.contact_number ?: "",
                    resources.getString(R.string.PN_94),
                    resources.getString(R.string.C11_9_Text_01_64)
                )
            }

            R.id.addressTv -> {
                branchInfo?.apply {
                    // The dialog receives the bound bean and is only created when a bean is
                    // present.
                    val routePlanningDialog = RoutePlanningDialog(
                        context, this
                    )
                    routePlanningDialog.show()
                }
            }

            else -> {}
        }
    }
}
