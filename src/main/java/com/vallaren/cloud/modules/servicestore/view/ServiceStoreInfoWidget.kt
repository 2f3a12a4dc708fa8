/*
 * Renders one service store's details, including search highlighting, the view count, distance,
 * verification tags, level badge and action button, into an inflated layout, and turns taps into
 * SiteSelectionListener callbacks. The setters only store flags and text (selection mode, selected
 * state, search text, level visibility) that bindBranch reads, so they must be called before
 * bindBranch to affect what is shown. bindBranch also remembers the bean so onClick can pass it to
 * the listener. Click listeners are attached in onAttachedToWindow and removed in
 * onDetachedFromWindow, so taps are only handled while the view is attached.
 */
package com.vallaren.cloud.modules.servicestore.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.databinding.ServiceStoreDetailLayoutBinding
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.StringUtils
import java.text.MessageFormat

class ServiceStoreInfoWidget : RelativeLayout, View.OnClickListener {

    private val binding: ServiceStoreDetailLayoutBinding

    /**
     * Both constructors require a non-null context because of the !! operator, and a null one
     * throws NullPointerException; inflate attaches the layout directly under this RelativeLayout.
     */
    constructor(context: Context?) : super(context!!) {
        binding =
            ServiceStoreDetailLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        binding =
            ServiceStoreDetailLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Called from onDetachedFromWindow; it clears the same three views that addClickListeners
     * registers.
     */
    fun removeClickListeners() {
        binding.chooseService.setOnClickListener(null)
        binding.textPlaceadapterPosition.setOnClickListener(null)
        binding.topRl.setOnClickListener(null)
    }

    /**
     * Every flag read here (searchContent, showLevel, selectedMode, selectStore) is read only at
     * bind time, so changing one later has no visible effect until bindBranch runs again.
     */
    fun bindBranch(branchesListBean: BranchesListBean) {
        branchInfo = branchesListBean
        val stype: String? = branchesListBean.store_type
        // The icon is only replaced for a non-empty store_type; otherwise the view keeps whatever
        // icon it already had.
        if (stype != null && stype.isNotEmpty()) {
            binding.imgPlaceadapterIcon.setBackgroundResource(ServiceStoreUtils.getPlaceIconRes(stype))
        }
        // Name and address are passed through TextFormatter.colorPart with searchContent, which is
        // empty unless setSearchContent was called.
        val textHighlightColor: Int = Color.parseColor("#d40019")
        val name: String = branchesListBean.name
        binding.textPlaceadapterTitle.text =
            TextFormatter.colorPart(name, searchContent, true, textHighlightColor)
        val address: String = branchesListBean.address
        binding.textPlaceadapterPosition.text =
            TextFormatter.colorPart(address, searchContent, true, textHighlightColor)
        binding.textPlaceadapterScore.text = branchesListBean.starShow
        binding.ratingbarPlaceadapterScore.rating = branchesListBean.validStarScore
        binding.textPlaceadapterNums.text = MessageFormat.format(
            context.getString(R.string.PN_79),
            branchesListBean.servicequantity
        )
        // A count below 10000 is shown as is, so 9999 gives "9999"; from 10000 up it is divided by
        // 10000, so 25000 gives 2.5, formatted as "2.5" with the E_385_C string appended.
        val viewCount: Int = StringUtils.parseInt(branchesListBean.views)
        val viewCountStr: String = if (viewCount < 10000) {
            viewCount.toString() + ""
        } else {
            val count = viewCount / 10000f
            StringUtils.formatFloatOneDecimal(count) + binding.textPlaceadapterViews.context.getString(R.string.E_385_C)
        }
        binding.textPlaceadapterViews.text =
            String.format(context.getString(R.string.Text_1587_L), viewCountStr)

        // 距离
        val unUseMetric: Boolean = !AppSettingsStore.isMileageUnitMiles()
        // The raw distance is formatted to one decimal; when the miles setting is on,
        // UnitUtils.roundValue is applied first, and the unit symbol is chosen from the same flag.
        var distanceValue: String = StringUtils.formatFloatOneDecimal(branchesListBean.distance)
        if (!unUseMetric) {
            distanceValue = StringUtils.formatFloatOneDecimal(UnitUtils.roundValue(branchesListBean.distance))
        }
        distanceValue += UnitUtils.getUnitSymbol("mileage", unUseMetric)
        binding.textPlaceadapterDistance.text = distanceValue

        // 检验
        val isValidateTag: Boolean = branchesListBean.isTagsValidate(branchesListBean.tags)
        val isValidateServiceTag: Boolean =
            branchesListBean.isTagsValidate(branchesListBean.serveTag)
        // The verify container is shown if either tag array validates, and each tag cloud is then
        // shown or hidden on its own.
        if (isValidateTag || isValidateServiceTag) {
            DisplayViewUtils.setVisibilityIfChanged(binding.llPlaceadapterVerify, View.VISIBLE)
            if (isValidateTag) {
                binding.tagCloudView.visibility = View.VISIBLE
                binding.tagCloudView.setTags(listOf(*branchesListBean.tags))
            } else {
                binding.tagCloudView.visibility = View.GONE
            }
            if (isValidateServiceTag) {
                // The service tags are copied into a mutable list so empty strings can be removed
                // through the iterator; the store tags above are passed on without this filtering.
                val tagList = ArrayList(listOf(*branchesListBean.serveTag))
                val tagIterator = tagList.iterator()
                while (tagIterator.hasNext()) {
                    val tag = tagIterator.next()
                    if (tag.isEmpty()) {
                        tagIterator.remove()
                    }
                }
                binding.tagServiceCloudView.visibility = View.VISIBLE
                binding.tagServiceCloudView.setTags(tagList)
            } else {
                binding.tagServiceCloudView.visibility = View.GONE
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.llPlaceadapterVerify, View.GONE)
        }

        //服务商级别
        if (showLevel) {
            val serviceStoreLevel: String = if (branchesListBean.isGold) {
                "GOLD"
            } else {
                branchesListBean.starLevelTag
            }
            val icon: Int = ServiceStoreUtils.getLevelIconRes(serviceStoreLevel)
            val desc = ServiceStoreUtils.getLevelLabel(context, serviceStoreLevel)
            // The badge is shown only when the icon lookup returns something other than -1 and the
            // label is non-empty.
            if (icon != -1) {
                if (desc.isNotEmpty()) {
                    DisplayViewUtils.setVisibilityIfChanged(binding.serviceStoreMark, View.VISIBLE)
                    binding.serviceStoreMark.background = DisplayViewUtils.getDrawableCompat(context, icon)
                    binding.serviceStoreMark.text = desc
                    if (branchesListBean.isGold) {
                        binding.serviceStoreMark.setTextColor(
                            ResourceUtils2.getColorById(
                                R.color.color_402313
                            )
                        )
                        binding.serviceStoreMark.setCompoundDrawablesWithIntrinsicBounds(
                            DisplayViewUtils.getDrawableCompat(context, R.drawable.ic_service_store_level_gold_logo),
                            null,
                            null,
                            null
                        )
                    } else {
                        // Non-gold badges clear the compound drawables so that a reused view does
                        // not keep the gold logo.
                        binding.serviceStoreMark.setTextColor(
                            ResourceUtils2.getColorById(
                                R.color.i_white
                            )
                        )
                        binding.serviceStoreMark.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(binding.serviceStoreMark, View.GONE)
                }
            } else {
                DisplayViewUtils.setVisibilityIfChanged(binding.serviceStoreMark, View.GONE)
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.serviceStoreMark, View.GONE)
        }

        // In selection mode the icon reflects selectStore; otherwise the phone icon and text are
        // shown, and onClick takes its branch from the same flag.
        if (selectedMode) {
            binding.phoneImag.setImageResource(
                if (selectStore) R.drawable.ic_service_store_select else R.drawable.ic_service_store_unselect
            )
            binding.chooseText.setText(R.string.PN_78)
        } else {
            binding.phoneImag.setImageResource(R.drawable.ic_service_store_phone)
            binding.chooseText.setText(R.string.BT_33)
        }
    }

    fun addClickListeners() {
        binding.chooseService.setOnClickListener(this)
        binding.textPlaceadapterPosition.setOnClickListener(this)
        binding.topRl.setOnClickListener(this)
    }

    /**
     * Listeners are registered on every attach so that a view re-attached after a detach responds
     * to taps again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addClickListeners()
    }

    override fun onClick(v: View?) {
        // Every tap is ignored while checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.choose_service -> {
                // Nothing is dispatched before bindBranch has stored a bean.
                val info: BranchesListBean = branchInfo ?: return
                if (selectedMode) {
                    repairButtonClickListener?.onShopChooseClickListener(info)
                } else {
                    repairButtonClickListener?.onPhoneCallClickListener(info)
                }
            }

            R.id.text_placeadapter_position -> branchInfo?.apply {
                repairButtonClickListener?.onSiteAddressClickListener(this)
            }

            R.id.top_rl -> branchInfo?.apply {
                repairButtonClickListener?.onSiteItemClickListener(this)
            }

            else -> {}
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeClickListeners()
    }

    /**
     * The light branch sets only the background, so it does not undo applyDarkMode on a title that
     * an earlier dark call already changed.
     */
    fun setColorTheme(isLight: Boolean) {
        if (isLight) {
            binding.root.setBackgroundResource(R.drawable.rect_fff_r10)
        } else {
            LayoutThemeTrans.applyDarkMode(null, binding.textPlaceadapterTitle)
            binding.root.setBackgroundResource(R.drawable.rect_303133_r10)
        }
    }

    private var selectedMode = false

    private var selectStore = false

    private var branchInfo: BranchesListBean? = null

    private var repairButtonClickListener: SiteSelectionListener? = null

    fun setRepairButtonClickListener(clickListener: SiteSelectionListener?) {
        repairButtonClickListener = clickListener
    }

    /**
     * An empty value here is passed to colorPart in place of a search term.
     */
    private var searchContent: String = ""

    fun setSearchContent(content: String) {
        searchContent = content
    }

    /**
     * The level badge is shown by default unless setShowLevel(false) is called before binding.
     */
    private var showLevel: Boolean = true

    fun setShowLevel(showLevel: Boolean) {
        this.showLevel = showLevel
    }

    fun setSelectStore(selectStore: Boolean) {
        this.selectStore = selectStore
    }

    fun setSelectedMode(isShow: Boolean) {
        selectedMode = isShow
    }
}
