/*
 * A service store card that fills its child views from a BranchesListBean and routes taps. A tap
 * on the whole card opens the store detail, the phone row asks to confirm a call to the contact
 * number, and the address opens route planning to the store's coordinates. Child views are bound
 * in onFinishInflate, which must run before bindBranch. Rating, tags and store icon are shown only
 * when AppConfig.isDomestic is true. onClick works from the last bound branch and does nothing
 * before a bind.
 */
package com.vallaren.cloud.main.carlocation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.dialog.MessageDialogs
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.view.TagCloudView
import com.vallaren.utils.StringUtils
import java.text.MessageFormat

class CarLocationServiceStoreLayout : RelativeLayout, View.OnClickListener {

    lateinit var niuBranchesImg: ImageView
    lateinit var textCarLocationShopTitle: TextView
    lateinit var callPhone: LinearLayout

    lateinit var ratingbar_rl: LinearLayout
    lateinit var ratingbarScore: TextView
    lateinit var ratingbar: RatingBar
    lateinit var serviceMaintenanceNumber: TextView

    lateinit var tag_cloud_view: TagCloudView

    lateinit var branchesKm: TextView
    lateinit var branchesAddress: TextView

    /**
     * Last branch passed to bindBranch; onClick ignores taps while it is null.
     */
    private var branchInfo: BranchesListBean? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bindBranch(branchesListBean: BranchesListBean) {
        this.branchInfo = branchesListBean

        // Outside domestic builds, the tags, store icon and rating row are hidden entirely rather
        // than shown empty.
        if (AppConfig.isDomestic) {
            tag_cloud_view.visibility = VISIBLE
            // The spread copies the tags array into a list for setTags.
            tag_cloud_view.setTags(listOf(*branchesListBean.tags))
            niuBranchesImg.visibility = VISIBLE
            ratingbar_rl.visibility = VISIBLE
            niuBranchesImg.setBackgroundResource(ServiceStoreUtils.getPlaceIconRes(branchesListBean.store_type))
            ratingbar.rating = branchesListBean.validStarScore
            ratingbarScore.text = branchesListBean.starShow
            // The PN_79 string is used as a MessageFormat pattern, with the service quantity
            // filling its first placeholder.
            serviceMaintenanceNumber.text =
                MessageFormat.format(resources.getString(R.string.PN_79), branchesListBean.servicequantity)
        } else {
            tag_cloud_view.visibility = GONE
            niuBranchesImg.visibility = GONE
            ratingbar_rl.visibility = GONE
        }

        textCarLocationShopTitle.text = branchesListBean.name
        // The bean's distance goes through UnitUtils.roundValue only when the mileage setting is
        // not kilometres; kilometre values are formatted unchanged.
        val isKM = AppSettingsStore.isMileageUnitKilometers()
        var dis = branchesListBean.distance
        if (!isKM) {
            dis = UnitUtils.roundValue(dis)
        }
        // The distance is formatted to one decimal and followed by the symbol for the current
        // mileage unit.
        val disStr = StringUtils.formatFloatOneDecimal(dis) + UnitUtils.getUnitSymbol("mileage", isKM)
        branchesKm.text = disStr

        branchesAddress.text = branchesListBean.address
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The phone row, the address and the card itself all share this onClick, which tells them
        // apart by identity and id.
        callPhone.setOnClickListener(this)
        branchesAddress.setOnClickListener(this)
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Returns early when DisplayViewUtils.checkNetworkState() returns true, before the branch
        // is checked.
        if (DisplayViewUtils.checkNetworkState()) return
        val branchInfo = branchInfo ?: return
        // A tap on the card itself is matched first by identity; taps on children fall through to
        // the id match.
        if (v == this) {
            NavigationUtils.openServiceStoreDetailForPick(context, branchInfo.id, null, false)
        } else {
            when (v?.id) {
                // Shows a confirmation dialog with the branch's contact number and the PN_94 and
                // C11_9_Text_01_64 strings.
                R.id.callPhone -> MessageDialogs.showConfirmDialog(
                    context,
                    branchInfo.contact_number,
                    resources.getString(R.string.PN_94),
                    resources.getString(R.string.C11_9_Text_01_64)
                )
                // Opens the route planning dialog at the branch's lat and lng.
                R.id.branches_address -> RoutePlanningDialog(
                    context,
                    branchInfo.lat,
                    branchInfo.lng
                ).show()
            }

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Child listeners are cleared when the view leaves the window.
        callPhone.setOnClickListener(null)
        branchesAddress.setOnClickListener(null)
        setOnClickListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        niuBranchesImg = findViewById(R.id.niu_branches_img)
        textCarLocationShopTitle = findViewById(R.id.text_car_location_shop_title)
        callPhone = findViewById(R.id.callPhone)

        ratingbar_rl = findViewById(R.id.ratingbar_rl)
        // The score, bar and service count are searched only inside ratingbar_rl, so the layout
        // must place them as its descendants.
        ratingbarScore = ratingbar_rl.findViewById(R.id.ratingbar_score)
        ratingbar = ratingbar_rl.findViewById(R.id.ratingbar)
        serviceMaintenanceNumber = ratingbar_rl.findViewById(R.id.service_maintenance_number)

        tag_cloud_view = findViewById(R.id.tag_cloud_view)

        branchesKm = findViewById(R.id.branches_km)
        branchesAddress = findViewById(R.id.branches_address)

    }

    // Cache of views looked up by id
    val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Caches views found by id; ids that are not found are not cached and are searched again on
     * each call.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.apply { viewCache[id] = this }
}
