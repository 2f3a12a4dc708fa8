/*
 * Shows the maintenance and warranty details for one vehicle, identified by the serial number
 * passed in the intent. onInitView asks MaintenanceDetailModel for the detail. Each time
 * detailLiveData emits, the observer fills the name card, rebuilds the warranty rows through
 * genView, stores the preferred store and then lays out the store section from it. The click
 * handler reads that stored preferredStore, so the route, call and store-detail actions do nothing
 * until a detail carrying a store has arrived. Dark mode is applied in two places: to the fixed
 * views in initViews, and to each text view as rows are built.
 */
package com.vallaren.cloud.modules.pocket

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityNiuCardDetailMaintenanceBinding
import com.vallaren.cloud.dialog.MessageDialogs
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.modules.pocket.bean.PreferredStore
import com.vallaren.cloud.modules.pocket.bean.WarrantyCard
import com.vallaren.cloud.modules.pocket.model.MaintenanceDetailModel
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.QRCodeUtils as QrCodeUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil as DensityUtils
import app.config.ThemeManager

class NiuCardDetailMaintenanceActivity :
    BaseMVVMActivity<ActivityNiuCardDetailMaintenanceBinding, MaintenanceDetailModel>(),
    View.OnClickListener {

    //首选店铺
    private var preferredStore: PreferredStore? = null

    /**
     * Both values come from intent extras in onInitView; serialNumber is then reused for the
     * detail request, the QR code and the show statistic.
     */
    private var productType = ""
    private var serialNumber = ""

    @SuppressLint("SetTextI18n")
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        serialNumber = intent.getStringExtra("sn").toString()
        productType = intent.getStringExtra("productType").toString()
        // The request is sent before the observer is attached; LiveData hands its latest value to
        // an observer that registers while the activity is active, so an early reply still reaches
        // the views.
        viewModel.loadMaintenanceDetail(serialNumber)
        viewModel.detailLiveData.observe(this) {
            // Order matters: showWarrantyCards runs after this and hides cardDate when there are
            // no cards, overriding the visibility chosen here from activeDate.
            bindNameAndActiveDate(it.name, it.activeDate)
            showWarrantyCards(it.warrantyCard)
            // Must be assigned before bindStoreInfo, which reads this field rather than taking the
            // store as an argument.
            preferredStore = it.preferredStore
            bindStoreInfo(it.storeType)
        }
        StatisticReporter.reportWarrantyCardShow(serialNumber)
    }

    override fun initViews() {
        super.initViews()
        applyDarkTheme()
    }

    private fun applyDarkTheme() {
        // The status bar is themed in every mode; the early return below limits only the
        // background, icon, drawable and text colour changes to dark mode.
        StatusBarUtils.applyThemeStatusBar(this, this.mBinding.statusBar)
        if (!ThemeManager.Companion.getInstance().isDarkMode()) return
        mBinding.bgContain.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.color_222222
            )
        )
        mBinding.btnBack.setImageResource(R.mipmap.icon_back_white)
        mBinding.clInfo.setBackgroundResource(R.drawable.rect_171717_r5)
        mBinding.clMaintenanceAddress.setBackgroundResource(R.drawable.rect_303133_r5)
        mBinding.shopGo.setBackgroundResource(R.drawable.rect_stroke_gray_303133_r5)
        mBinding.shopCall.setBackgroundResource(R.drawable.rect_stroke_gray_303133_r5)
        applyDarkTextColor(mBinding.tvRight)
        applyDarkTextColor(mBinding.shopTitle)
        applyDarkTextColor(mBinding.shopNo)
        applyDarkTextColor(mBinding.addressTitle)
        applyDarkTextColor(mBinding.tvCall)
        applyDarkTextColor(mBinding.tvGo)
    }

    //绘制保养和售后信息
    @SuppressLint("InflateParams")
    fun genView(
        isAction: Boolean,
        title: String,
        number: String,
        des: String,
        isExpire: Boolean
    ): View {
        // Inflating with a null parent means the XML root's layout params are not applied here;
        // the container supplies params when the view is added.
        val inflater =
            LayoutInflater.from(this).inflate(R.layout.layout_item_maintenance_info, null, false)
        val tvInfoNumber: TextView = inflater.findViewById(R.id.infoNumber)
        val tvInfoQuestion: ImageView = inflater.findViewById(R.id.infoQuestion)
        val tvInfoTitle: TextView = inflater.findViewById(R.id.infoTitle)
        val tvInfoDes: TextView = inflater.findViewById(R.id.infoDes)
        val infoLine: View = inflater.findViewById(R.id.line)
        // isAction true makes a warranty row: number shown, separator visible, question icon gone.
        // False makes the placeholder row: number gone, question icon shown, separator INVISIBLE
        // so it still keeps its space.
        infoLine.visibility = if (isAction) View.VISIBLE else View.INVISIBLE
        tvInfoNumber.visibility = if (isAction) View.VISIBLE else View.GONE
        tvInfoQuestion.visibility = if (isAction) View.GONE else View.VISIBLE
        applyDarkTextColor(tvInfoTitle)
        applyDarkTextColor(tvInfoDes)
        // Runs after applyDarkTextColor, so an expired date stays red in dark mode too.
        if (isExpire) {
            tvInfoDes.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.color_fc2a30))
        }
        // Only the title is translated; number and description are shown exactly as passed in.
        val titleZh = translateItemTitle(title)
        tvInfoTitle.text = titleZh
        tvInfoNumber.text = number
        tvInfoDes.text = des
        return inflater
    }

    /**
     * Detaches the same nine views that setEventListener attaches, so the two lists must be edited
     * together.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        mBinding.btnBack.setOnClickListener(null)
        mBinding.tvRight.setOnClickListener(null)
        mBinding.shopGo.setOnClickListener(null)
        mBinding.shopCall.setOnClickListener(null)
        mBinding.tvKnowMore.setOnClickListener(null)
        mBinding.shopTitle.setOnClickListener(null)
        mBinding.addressTitle.setOnClickListener(null)
        mBinding.addressDetail.setOnClickListener(null)
        mBinding.onLineServer.setOnClickListener(null)
    }

    override fun setEventListener() {
        super.setEventListener()
        mBinding.btnBack.setOnClickListener(this)
        mBinding.tvRight.setOnClickListener(this)
        mBinding.shopGo.setOnClickListener(this)
        mBinding.shopCall.setOnClickListener(this)
        mBinding.tvKnowMore.setOnClickListener(this)
        mBinding.shopTitle.setOnClickListener(this)
        mBinding.addressTitle.setOnClickListener(this)
        mBinding.addressDetail.setOnClickListener(this)
        mBinding.onLineServer.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v may be null; v?.id is then null and no branch matches.
        when (v?.id) {
            R.id.btnBack -> finish()
            R.id.tvRight -> AppRouter.getInstance().openCustomerService(this)
            R.id.shopGo -> {
                val preferredStore1 = preferredStore
                // Both coordinates must be non-empty before they are parsed to Double for the
                // route dialog.
                if (preferredStore1 == null || TextUtils.isEmpty(preferredStore1.lat)) return
                if (preferredStore1.lng.isNullOrEmpty()) return
                RoutePlanningDialog(
                    this,
                    preferredStore1.lat.toDouble(),
                    preferredStore1.lng.toDouble()
                )
                    .show()
            }

            R.id.shopCall -> {
                val preferredStoreA = preferredStore
                // The stored contact number becomes the dialog text; without a store or a number
                // the tap is ignored.
                if (preferredStoreA == null || preferredStoreA.contactNumber.isNullOrEmpty()) return
                MessageDialogs.showConfirmDialog(
                    this,
                    preferredStoreA.contactNumber,
                    getString(R.string.PN_94),
                    getString(R.string.C1_2_Text_01_64)
                )
            }

            R.id.tvKnowMore -> ActivityNavigator.openUrlInBrowser(
                this,
                UrlApiConstant.getSupportUrl()
            )

            // Both address views open the store detail for the preferred store's id, passing a
            // fixed source tag and false; with no store the tap is ignored.
            R.id.addressDetail, R.id.addressTitle -> {
                val preferredStore = this.preferredStore
                if (preferredStore == null) return
                ActivityNavigator.openServiceStoreDetailForPick(
                    this,
                    preferredStore.id,
                    "niu_maintenance",
                    false
                )
            }

            R.id.onLineServer -> //在线客服
                AppRouter.getInstance().openCustomerService(this)
        }
    }

    private fun showWarrantyCards(warrantyCard: List<WarrantyCard>?) {
        // Null or empty list: hides the activation date, action text and QR code, and shows one
        // placeholder row built from fixed strings.
        if (warrantyCard.isNullOrEmpty()) {
            mBinding.clCard.cardDate.isGone = true
            mBinding.clInfoContain.removeAllViews()
            mBinding.tvActionInfo.isGone = true
            mBinding.ivQrCode.isGone = true
            val title = getString(R.string.Text_1719_L)
            val info = getString(R.string.Text_1726_L)
            val cardDetailView = genView(false, title, "", info, false)
            mBinding.clInfoContain.addView(cardDetailView)
        } else {
            // The container is cleared on every emission so that repeated LiveData values do not
            // stack rows.
            mBinding.clInfoContain.removeAllViews()
            mBinding.tvActionInfo.isVisible = true
            mBinding.ivQrCode.isVisible = true
            // The QR code encodes serialNumber at 200dp with 15dp padding, both converted to
            // pixels for the current screen density.
            val bitmap = QrCodeUtils.createQrCodeWithPadding(
                serialNumber,
                DensityUtils.dp2px(this, 200f),
                DensityUtils.dp2px(this, 15f)
            )
            mBinding.ivQrCode.setImageBitmap(bitmap)
            // Each card becomes one row: field name as title, field value as number, warrantyTo as
            // description, red when isExpire. Index i keeps the rows in list order after the clear
            // above.
            for ((i, card) in warrantyCard.withIndex()) {
                val title = card.filedName
                val info = card.filedVal
                val textDate = card.warrantyTo
                val isExpire = card.isExpire
                val cardInfoView = genView(true, title, info, textDate, isExpire)
                mBinding.clInfoContain.addView(cardInfoView, i)
            }
        }
    }

    /**
     * 绑定车辆名称和质保开始时间
     * @param nickName
     * @param activeDate
     */
    @SuppressLint("SetTextI18n")
    private fun bindNameAndActiveDate(nickName: String, activeDate: String) {
        mBinding.clCard.cardName.text = nickName
        // cardDate is hidden when activeDate is empty, though the text below is still formatted;
        // showWarrantyCards may hide it again afterwards.
        mBinding.clCard.cardDate.isGone = TextUtils.isEmpty(activeDate)
        mBinding.clCard.cardDate.text = String.format(getString(R.string.Text_1718_L), activeDate)
    }

    /**
     * 绑定门店信息
     * @param storeTYpe
     */
    private fun bindStoreInfo(storeTYpe: Int) {
        val preferredStore = this.preferredStore
        // storeType 1 shows fixed address strings and hides route and call, whatever
        // preferredStore holds. Any other value shows the store if present, otherwise the shopNo
        // placeholder in place of clShopHas. For example, storeType 0 with a null store shows only
        // shopNo.
        when (storeTYpe) {
            1 -> {
                mBinding.shopNo.isVisible = false
                mBinding.clShopHas.isVisible = true
                mBinding.addressTitle.text = getString(R.string.Text_1737_L)
                mBinding.addressDetail.text = getString(R.string.Text_1738_L)
                mBinding.shopGo.isGone = true
                mBinding.shopCall.isGone = true
            }

            else -> {
                if (preferredStore != null) {
                    mBinding.shopNo.isVisible = false
                    mBinding.clShopHas.isVisible = true
                    mBinding.addressTitle.text = preferredStore.name
                    // Bold is set here and no other branch resets it, so it remains if a later
                    // emission switches branch.
                    mBinding.addressTitle.typeface = Typeface.DEFAULT_BOLD
                    mBinding.addressDetail.text = preferredStore.address
                    mBinding.shopGo.isVisible = true
                    mBinding.shopCall.isVisible = true
                } else {
                    mBinding.shopNo.isVisible = true
                    mBinding.clShopHas.isVisible = false
                }
            }

        }

    }

    override fun getViewModelClass(): Class<MaintenanceDetailModel> {
        return MaintenanceDetailModel::class.java
    }

    override fun createViewBinding(): ActivityNiuCardDetailMaintenanceBinding {
        return ActivityNiuCardDetailMaintenanceBinding.inflate(layoutInflater)
    }

    private fun applyDarkTextColor(target: TextView) {
        // Does nothing in light mode, leaving the colour from the layout.
        if (!ThemeManager.Companion.getInstance().isDarkMode()) return
        target.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.white))
    }

    private fun translateItemTitle(title: String): String {
        // Matching is exact string equality against five fixed titles; any other input, including
        // an empty string, is returned unchanged.
        return when (title) {
            "整车" -> getString(R.string.Text_1720_L)
            "电机" -> getString(R.string.Text_1722_L)
            "电池" -> getString(R.string.Text_1749_L)
            "车架" -> getString(R.string.Text_1721_L)
            "充电器" -> getString(R.string.Text_1750_L)
            else -> title
        }
    }
}
