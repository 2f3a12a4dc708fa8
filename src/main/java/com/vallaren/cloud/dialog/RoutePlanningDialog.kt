/*
 * Shows a bottom sheet of destination choices for one coordinate pair and turns a tap into an
 * external navigation intent or an in-app store route. Both constructors store the coordinates and
 * the dark-mode flag before calling initLayout, which builds the rows once from getMapTypes. The
 * setters change only what a click sends, not which rows exist. Every row carries a string tag
 * ("0", "1", "2", "10" or "-1"). getMapTypeName turns that tag into the row's label, and onClick
 * matches it to pick the action.
 */
package com.vallaren.cloud.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ResourceUtils2
import ui.ShapeDrawableFactory

class RoutePlanningDialog : BaseBottomDialog, View.OnClickListener {
    /**
     * Created in initLayout and holds every row, divider and the cancel row in order; it is null
     * only before initLayout runs.
     */
    private var container: LinearLayout? = null
    /**
     * Read once per constructor, so a theme change while the dialog exists does not recolor its
     * rows.
     */
    private val isDarkMode: Boolean
    private var lat = 0.0
    private var lng = 0.0
    /**
     * getMapTypes adds the "0" row only if this is set when initLayout runs, and the "0" click
     * proceeds only while it is non-null.
     */
    private var branches: BranchesListBean? = null

    constructor(context: Context, branchesListBean: BranchesListBean) : super(context) {
        branches = branchesListBean
        lat = branchesListBean.lat
        lng = branchesListBean.lng
        // Must be assigned before initLayout, which reads it to choose colors and backgrounds.
        isDarkMode = ThemeManager.getInstance().isDarkMode()
        initLayout()
    }

    /**
     * Replaces the record sent by the "0" row. Rows are already built, so this neither adds nor
     * removes that row.
     */
    fun setBranches(branchesListBean: BranchesListBean) {
        branches = branchesListBean
    }

    /**
     * With no branch record, the domestic list has no "0" row, so only the external map rows and
     * cancel appear.
     */
    constructor(context: Context, lat: Double, lng: Double) : super(context) {
        this.lat = lat
        this.lng = lng
        isDarkMode = ThemeManager.getInstance().isDarkMode()
        initLayout()
    }

    /**
     * Appends one centered bold row per tag and rounds the group's ends. The first row gets the
     * radius on its first two corner arguments, the last row on its last two, a lone row on all
     * four, and middle rows a flat color. A 1px divider follows every row except the last. Example
     * for ["0","1","2"]: "0" rounded, divider, "1" flat, divider, "2" rounded. An empty list adds
     * nothing.
     */
    private fun addMapTypeItems(mapTypeItem: List<String>) {
        val textHeight: Int = DensityUtil.dp2px(context, 64f)
        val textColor: Int = DisplayViewUtils.getColorCompat(
            context,
            if (isDarkMode) R.color.light_text_color else R.color.i_white
        )
        for (mapType in mapTypeItem) {
            val textView = AppCompatTextView(context)
            textView.minHeight = textHeight
            textView.gravity = Gravity.CENTER
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            textView.text = getMapTypeName(mapType)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView.layoutParams = lp
            container?.addView(textView, lp)
            // onClick matches this tag. A tag it does not handle makes the tap do nothing.
            textView.tag = mapType

            val normalBgColor: Int = ResourceUtils2.getColorById(if (isDarkMode) R.color.i_white else R.color.niu_dark)
            if (mapType == mapTypeItem.first()) {
                val radius: Float = DensityUtil.dp2pxFloat(context, 13f)
                if (mapTypeItem.size == 1) {
                    textView.background = ShapeDrawableFactory.createRoundedDrawable(
                        radius,
                        radius,
                        radius,
                        radius,
                        normalBgColor
                    )
                } else {
                    textView.background = ShapeDrawableFactory.createRoundedDrawable(
                        radius,
                        radius,
                        0f,
                        0f,
                        normalBgColor
                    )
                }
                if (mapTypeItem.size > 1) addDivider()
            } else if (mapType == mapTypeItem.last()) {
                val radius: Float = DensityUtil.dp2pxFloat(context, 13f)
                textView.background = ShapeDrawableFactory.createRoundedDrawable(
                    0f,
                    0f,
                    radius,
                    radius,
                    normalBgColor
                )
            } else {
                textView.setBackgroundColor(normalBgColor)
                addDivider()
            }
            textView.setOnClickListener(this)
        }
    }

    /**
     * Appends a full-width 1px line to the container, so it lands under whichever view was added
     * just before it.
     */
    private fun addDivider() {
        val view = View(context)
        val dividerColor =
            if (isDarkMode) ResourceUtils2.getColorById(R.color.color_C6C6C8) else ResourceUtils2.getColorById(R.color.color_A6545458)
        view.setBackgroundColor(dividerColor)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        )
        view.layoutParams = lp
        container?.addView(view, lp)
    }

    /**
     * Gives the cancel row an 8dp top margin that separates it from the rounded group. Its "-1"
     * tag makes onClick only dismiss.
     */
    private fun addCancelButton() {
        val textHeight: Int = DensityUtil.dp2px(context, 64f)
        val textColor: Int =
            DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color)
        val textView = AppCompatTextView(context)
        textView.minHeight = textHeight
        textView.gravity = Gravity.CENTER
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        textView.text = context.getString(R.string.BT_02)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, DensityUtil.dp2px(context, 8f), 0, 0)
        textView.layoutParams = lp
        container?.addView(textView, lp)
        textView.setBackground(
            DisplayViewUtils.getDrawableCompat(
                context,
                if (isDarkMode) R.drawable.rect_fff_r10 else R.drawable.rect_2c2d2e_r10
            )
        )
        textView.setTag("-1")
        textView.setOnClickListener(this)
    }

    /**
     * When AppConfig.isDomestic is true, the tags are "1" and "2", with "0" in front if a branch
     * record is set. Otherwise the only tag is "10".
     */
    private fun getMapTypes(): List<String> {
        return if (AppConfig.isDomestic) {
            if (branches != null) listOf("0", "1", "2") else listOf("1", "2")
        } else {
            listOf("10")
        }
    }

    /**
     * A tag not listed here gets an empty label, so its row still appears but shows no text.
     */
    private fun getMapTypeName(mapType: String): String {
        return when (mapType) {
            "1" -> {
                context.resources.getString(R.string.C_62_C_38)
            }

            "2" -> {
                context.resources.getString(R.string.C_63_C_38)
            }

            "0" -> {
                context.resources.getString(R.string.Text_2533_L)
            }

            "10" -> {
                context.resources.getString(R.string.C11_6_Title_01_38)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * The header, description and the line under them are hidden, and the background cleared, so only the
     * rounded rows show. Rows must be added before the cancel button to keep the cancel button at
     * the bottom.
     */
    fun initLayout() {
        getTitleLayout().visibility = View.GONE
        getSubTitleView().visibility = View.GONE
        getTitleLine().visibility = View.GONE
        getRootView().setBackground(null)
        container = LinearLayout(context)
        container!!.orientation = LinearLayout.VERTICAL
        val padding: Int = DensityUtil.dp2px(context, 15f)
        // Adds 15dp of inner side padding to the 8dp outer side margins below, so rows sit 23dp in
        // from the parent's edges.
        container!!.setPadding(padding, 0, padding, 0)
        addMapTypeItems(getMapTypes())
        addCancelButton()
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Applied to the left and right margins. The bottom margin is a separate 34dp.
        val bottomMargin = DensityUtil.dp2px(context, 8f)
        layoutParams.setMargins(
            bottomMargin, 0, bottomMargin,
            DensityUtil.dp2px(context, 34f)
        )
        addContentView(container!!, layoutParams)
    }

    /**
     * Changes the coordinates used by every later click, including the "0" route, without touching
     * the branch record.
     */
    fun setDestination(destLat: Double, destLng: Double) {
        lat = destLat
        lng = destLng
    }

    /**
     * Taps are ignored while checkNetworkState returns true. A view with no tag becomes "", which
     * matches no case, so the dialog stays open. For the external apps, a missing package shows a
     * toast and returns without dismissing. A failed startActivity shows a different toast and
     * still dismisses.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v == null) {
            return
        }
        val tag = v.tag ?: ""
        if ("1" == tag) {
            if (!PermissionUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                ToastUtils.showToast(R.string.C3_12_Text_02)
                return
            }
            //利用百度地图坐标系转换方法
            val points = GeoUtil.bdDecrypt(lat, lng)
            val uri =
                "baidumap://map/direction?destination=" + points[0] + "," + points[1] + "&mode=walking&src=andr.baidu.openAPIdemo"
            try {
                val intent = Intent()
                intent.setData(Uri.parse(uri))
                context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                ToastUtils.showToast(R.string.C3_12_Text_01)
                e.printStackTrace()
            }
            dismiss()
            return
        }
        if ("2" == tag) {
            if (!PermissionUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
                ToastUtils.showToast(R.string.C3_12_Text_04)
                return
            }
            var uri: String? = null
            //直接使用GPS坐标
            uri =
                "androidamap://navi?sourceApplication=manager&lat=" + lat + "&lon=" + lng + "&style=2"
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // Restricting the intent to the package checked above means only that app can
                // receive it.
                intent.setPackage("com.autonavi.minimap")
                intent.setData(Uri.parse(uri))
                context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                ToastUtils.showToast(R.string.C3_12_Text_03)
            }
            dismiss()
            return
        }
        if ("10" == tag) {
            if (!PermissionUtils.isPackageInstalled(context, "com.google.android.apps.maps")) {
                ToastUtils.showToast(R.string.C3_12_Text_06)
                return
            }
            try {
                val mUri = Uri.parse("google.navigation:q=" + lat + "," + lng)
                val mIntent = Intent(Intent.ACTION_VIEW, mUri)
                mIntent.setPackage("com.google.android.apps.maps")
                context.startActivity(mIntent)
            } catch (e: java.lang.Exception) {
                ToastUtils.showToast(R.string.C3_12_Text_05)
            }
            dismiss()
            return
        }
        if ("0" == tag) {
            // The store route opens only when all three checks pass. The branch is serialized to
            // JSON and passed along with the coordinates. The dialog closes either way, so a
            // failed check gives no message.
            if (activity != null && UnitUtils.isInsideRegion(lat, lng) && branches != null) {
                NavigationUtils.openLinkRidingServiceStore(activity, lat, lng, JsonUtils2.toJson(branches!!))
            }
            dismiss()
            return
        }
        if ("-1" == tag) {
            dismiss()
        }
    }
}
