/*
 * A card-style list row that shows one car-wash service record: a status line, an optional action
 * button, a device image and a two-line device text. The constructor inflates the layout and wires
 * the click handlers. Then bind() stores the bean and position and repaints each part from them,
 * so clicks do nothing until bind() has run. Both click handlers read the stored bean. A tap on
 * the row opens the order detail, while the button's action depends on the same process value that
 * bind() used to decide whether to show the button.
 */
package com.vallaren.cloud.modules.washcar.view

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.niucare.ServiceOrderCommentActivity
import com.vallaren.cloud.modules.washcar.bean.WashCarServiceBean
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import app.config.ThemeManager

class WashCarServiceItem : LinearLayout {
    private lateinit var statusText: TextView
    private lateinit var arrowIcon: ImageView
    private lateinit var operationButton: TextView
    private lateinit var bottomLine: View
    private lateinit var canNotCommentText: TextView
    private lateinit var deviceImage: ImageView
    private lateinit var deviceText: TextView
    private lateinit var divider: View
    /**
     * Set by bind(). While it is null, both click handlers return without acting.
     */
    private var serviceItem: WashCarServiceBean? = null
    /**
     * Keyed by view id and filled by findCachedView(). clearViewCache() empties it.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /** Current position in the adapter (set each time bind() is called); -1 if not yet bound.  */
    var position = -1

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        initViews()
    }

    private fun initViews() {
        minimumHeight = DensityUtil.dp2px(context, 120f)
        setBackgroundResource(R.drawable.rect_fff_r4)
        orientation = LinearLayout.VERTICAL

        // Initialize view
        LayoutInflater.from(context).inflate(R.layout.wash_car_service_item, this, true)
        // These lookups work because the layout was attached to this view (attachToRoot = true).
        // bindClickListeners() must come after them because it uses operationButton.
        operationButton = findViewById(R.id.operationBtn)
        statusText = findViewById(R.id.recordStatus)
        arrowIcon = findViewById(R.id.recordRightIv)
        bottomLine = findViewById(R.id.bottomLine)
        canNotCommentText = findViewById(R.id.canNotCommentTv)
        deviceImage = findViewById(R.id.ivDevice)
        deviceText = findViewById(R.id.tvDevice)
        divider = findViewById(R.id.line)
        bindClickListeners()
    }

    /** Clears the cached child views.  */
    fun clearViewCache() {
        viewCache.clear()
    }

    /** Returns cached view by id or caches and returns the resolved view. */
    fun findCachedView(viewId: Int): View? {
        var found = viewCache[viewId]
        if (found != null) {
            return found
        }
        // Misses are not cached, so an id absent from the layout triggers a fresh findViewById on
        // every call and returns null.
        found = findViewById(viewId)
        if (found != null) {
            viewCache[viewId] = found
        }
        return found
    }

    // Update theme according to the current mode
    private fun applyDarkTheme() {
        // This only switches to the dark resources. In light mode nothing is set here, so the
        // light look comes from initViews() and the inflated layout.
        if (ThemeManager.getInstance().isDarkMode()) {
            val lineBgColor = DisplayViewUtils.getColorCompat(
                context, R.color.line_dark
            )
            setBackgroundResource(R.drawable.rect_292929_r4)
            divider.setBackgroundColor(lineBgColor)
            bottomLine.setBackgroundColor(lineBgColor)
            deviceText.setTextColor(
                DisplayViewUtils.getColorCompat(context, R.color.i_white)
            )
            arrowIcon.setImageResource(R.drawable.ic_arrow_right_dark)
        }
    }

    private fun bindClickListeners() {
        // Set the button click event
        operationButton.setOnClickListener { onOperationClick(it) }

        setOnClickListener { onItemClick(it) }
    }

    private fun onOperationClick(v: View) {
        // Clicks are ignored whenever checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val serviceItem = serviceItem ?: return
        // This mirrors bind(). For 1 and 5 the button is shown only when isCanUpdateAppointment
        // holds, and for 2 it is shown for the comment action. Other process values do nothing
        // here.
        when (serviceItem.process) {
            1, 5 -> {
                if (serviceItem.isCanUpdateAppointment) {
                    val serviceItem = this.serviceItem ?: return
                    ActivityNavigator.openWashCarBookingByCoupon(
                        context,
                        serviceItem.id,
                        serviceItem.sn,
                        serviceItem.couponSkuId,
                        serviceItem.serviceNo
                    )
                }
            }

            2 -> {
                // The cast requires the view's context to be an Activity, otherwise it throws
                // ClassCastException. Null text fields are passed as empty strings.
                ServiceOrderCommentActivity.start(
                    context as Activity,
                    if (serviceItem.sn != null) serviceItem.sn!! else "",
                    if (serviceItem.serviceStationId != null) serviceItem.serviceStationId!! else "",
                    if (serviceItem.serviceStation != null) serviceItem.serviceStation!! else "",
                    if (serviceItem.serviceOrderId != null) serviceItem.serviceOrderId!! else "",
                    false,
                    null,
                    5
                )
            }
        }
    }

    private fun onItemClick(v: View) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        val serviceItem = serviceItem ?: return
        // A tap on the whole row opens the detail by bean id, whatever the process value.
        ActivityNavigator.openWashCarOrderDetail(
            context, serviceItem.id
        )
    }

    /** Binds list item data and records its position. */
    fun bind(bean: WashCarServiceBean, position: Int) {
        serviceItem = bean
        this.position = position
        val processFlag = bean.process
        // Called on every bind, so the dark resources are applied to a new or recycled row alike.
        applyDarkTheme()
        canNotCommentText.visibility = GONE
        // Each branch sets statusText, and each branch other than 2 decides the button and
        // bottomLine together. For example, process 5 with isCanUpdateAppointment false shows the
        // 5-specific status with both the button and the line gone.
        when (processFlag) {
            0 -> {
                operationButton.visibility = GONE
                bottomLine.visibility = GONE
                statusText.text = context.resources.getString(R.string.C_72_C_20)
            }

            1, 5 -> {
                if (processFlag == 5) {
                    statusText.text = context.resources.getString(R.string.C_154_C_20)
                } else {
                    statusText.text = context.resources.getString(R.string.C_95_C_24)
                }
                if (bean.isCanUpdateAppointment) {
                    operationButton.text = context.resources.getString(R.string.C_107_C_12)
                    bottomLine.visibility = VISIBLE
                    operationButton.visibility = VISIBLE
                } else {
                    // The text is cleared as well as hidden, so a recycled row keeps no stale
                    // label.
                    operationButton.text = ""
                    bottomLine.visibility = GONE
                    operationButton.visibility = GONE
                }
            }

            2 -> {
                operationButton.visibility = VISIBLE
                bottomLine.visibility = VISIBLE
                statusText.text = context.resources.getString(R.string.C_67_C_20)
                operationButton.text = context.resources.getString(R.string.BT_24)
                // canNotCommentText is made visible only here; bind() hides it before the status
                // branch so a recycled row does not keep it.
                canNotCommentText.visibility = VISIBLE
            }

            3 -> {
                operationButton.visibility = GONE
                bottomLine.visibility = GONE
                statusText.text = context.resources.getString(R.string.C_68_C_20)
            }

            else -> {
                operationButton.visibility = GONE
                bottomLine.visibility = GONE
                // Unknown process values blank the status rather than leaving a previous row's
                // text.
                statusText.text = ""
            }
        }

        val img = bean.img
        // TextUtils.isEmpty is true for both null and empty strings. Clearing the drawable stops a
        // recycled row from showing the previous image.
        if (TextUtils.isEmpty(img)) {
            deviceImage.setImageDrawable(null)
        } else {
            // The image is requested at 50dp by 50dp, converted to pixels.
            ImageLoader.getInstance().loadImage(
                deviceImage,
                img,
                DensityUtil.dp2px(
                    context, 50f
                ),
                DensityUtil.dp2px(context, 50f)
            )
        }
        val impl = DisplayViewUtils.getOrDash(bean.sku)
        val completeStr = impl + "\n" + DisplayViewUtils.getOrDash(bean.sn)
        val builder = SpannableString(completeStr)
        // Both spans start at impl.length, so they cover only the newline and the sn line. For sku
        // "A1" and sn "X9" the text is "A1\nX9" (length 5), and indices 2 to 5 are shrunk to 92%
        // and tinted gray.
        builder.setSpan(
            RelativeSizeSpan(0.92f),
            impl.length,
            completeStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(
                DisplayViewUtils.getColorCompat(
                    context, R.color.d_gray_100
                )
            ),
            impl.length,
            completeStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        deviceText.text = builder
    }
}
