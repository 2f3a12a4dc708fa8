/*
 * Runs a shop screen where the user picks a coupon product category, then one of its service
 * items, sets a quantity from 1 to 99, sees a server-quoted price and pays for it. refresh loads
 * the categories into a two-column grid, and selecting a category rebuilds the service-item grid
 * beneath it. Every item or quantity change re-requests the price, and refreshMoney redraws the
 * total. Paying chains checkCouponCanUse, the payment-choice dialog, onPaymentChoose and the
 * external payment screen; its result comes back in onActivityResult, which exchanges the order
 * for a coupon, posts a CouponUpdate event and closes the screen. The shared state is
 * selectedItem, count and currentOrderId, and refreshMoney clears currentOrderId, so any change of
 * selection or quantity drops the pending order.
 */
package com.vallaren.cloud.modules.pocket

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import app.event.CouponUpdate
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiucareCouponShopActivityBinding
import com.vallaren.cloud.dialog.ChoosePaymentDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.niucare.bean.NiuCareCouponProduct
import com.vallaren.cloud.modules.niucare.bean.NiucarePurchaseInfo
import com.vallaren.cloud.modules.pocket.bean.NiuCouponBean
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus

class NiuCareCouponShopActivity : BaseActivityNew(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, ChoosePaymentDialog.OnPaymentChooseListener {

    /**
     * Inflated only on the first getViewBinding call, so createContentView and every later access
     * share the same binding instance.
     */
    private val bindingLazy = lazy {
        NiucareCouponShopActivityBinding.inflate(layoutInflater)
    }
    private val TAG = "NiuCareCouponShopActivityTag"
    /**
     * Quantity of the selected item, kept within 1..99 by onClick; each item change resets it to
     * 1.
     */
    private var count = 1
    private var selectedCouponView: View? = null
    private var selectedItem: NiuCareCouponProduct.NiuCareCouponItem? = null
    private var selectedProductView: View? = null
    private var currentProduct: NiuCareCouponProduct? = null
    /**
     * Order id returned by the purchase call, read again by the next purchase request and by
     * handlePaySuccess; refreshMoney sets it back to null.
     */
    var currentOrderId: String? = null
    private var choosePaymentDialog: ChoosePaymentDialog? = null

    /**
     * Asks the server whether the selected sku can be bought; true opens the payment-choice
     * dialog. A null or false answer shows a confirmation dialog instead. Requires selectedItem to
     * be non-null, which onClick checks before calling.
     */
    private fun checkCouponCanUse() {
        Logger2.debug(TAG, "checkNiuCouponCanUse")
        showLoadingDialog()
        NiuCareApi.checkNiuCareSku(
            true,
            selectedItem!!.skuId,
            object : RequestCallback<Boolean>() {
                // Logs before the isFinishing check, so a late failure is still logged but touches
                // no UI.
                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(TAG, "checkNiuCouponCanUse, onError: $msg")
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }
                override fun onResult(result: ResultSupport<Boolean>) {
                    Logger2.debug(TAG, "checkNiuCouponCanUse, onSuccess")
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    dismissLoading()
                    if (result.data != null && result.data!!) {
                        showChoosePaymentDialog()
                    } else {
                        val dialog = TwoButtonMsgDialog(this@NiuCareCouponShopActivity)
                        dialog.setTitleVisibility(View.GONE)
                        dialog.setMessage(R.string.E_68_L)
                        dialog.setButtonClickListener(PaymentChoiceClickListener(this@NiuCareCouponShopActivity))
                        dialog.show()
                    }
                }
            })
    }

    /**
     * Builds one category cell with fixed padding, background, centred 14sp text and a colour from
     * resources; size and position come from the caller's layout params.
     */
    private fun createProductTypeView(): TextView {
        val tv = TextView(this)
        tv.setPadding(5, 5, 5, 5)
        tv.setBackgroundResource(R.drawable.shop_niucare_child_item_bg)
        tv.gravity = Gravity.CENTER
        tv.textSize = 14f
        tv.setTextColor(
            DisplayViewUtils.getColorCompat(
                applicationContext, R.color.color_292929
            )
        )
        return tv
    }

    /**
     * Clears the category container and places one cell per product at absolute margins inside a
     * FrameLayout, two per row. Column is i % 2; the row starts at i / 2 and gains one for
     * right-column cells from index 2 on. For i = 2 the left margin is 0 and the top margin is one
     * step of vSpacing + tvHeight.
     */
    private fun fillProductTypeLayout(niucareCouponList: List<NiuCareCouponProduct>) {
        Logger2.debug(TAG, "fillNiuCareCouponProductTypeLayout")
        getViewBinding().carTypeLayout.removeAllViewsInLayout()
        val tvWidth = DensityUtils.dp2px(applicationContext, 135f)
        val tvHeight = DensityUtils.dp2px(applicationContext, 40f)
        val hSpacing = DensityUtils.dp2px(applicationContext, 18f)
        val vSpacing = DensityUtils.dp2px(applicationContext, 8f)
        for ((i, product) in niucareCouponList.withIndex()) {
            val leftIndex = i % 2
            var topIndex: Int = i / 2
            if (i >= 2) {
                if (leftIndex != 0) {
                    topIndex += 1
                }
            }
            val tv = createProductTypeView()
            val childParams = FrameLayout.LayoutParams(tvWidth, tvHeight)
            childParams.leftMargin = leftIndex * (hSpacing + tvWidth)
            childParams.topMargin = topIndex * (vSpacing + tvHeight)
            tv.layoutParams = childParams
            getViewBinding().carTypeLayout.addView(tv, childParams)
            tv.text = product.mainName
            // The product is stored as the tag, and onProductTypeChecked reads it back to build
            // the service grid.
            tv.tag = product
            tv.setOnClickListener { v: View? ->
                onProductTypeChecked(
                    v!!, true
                )
            }
        }
        // The caller passes only non-empty lists, so a first child always exists. Passing false
        // builds the first category's items without marking the category as selected, so the user
        // still has to tap a category before paying.
        val firstChild = getViewBinding().carTypeLayout.getChildAt(0)
        onProductTypeChecked(firstChild, false)
    }

    /**
     * Fetches the price for the selected sku and count. requestKey captures both when the request
     * is sent, and each callback compares it with the current values, so a reply to an older
     * selection or quantity is only logged and never overwrites a newer price.
     */
    private fun requestCouponPrice() {
        Logger2.debug(TAG, "getNiuCareCouponPrice")
        val requestKey = selectedItem!!.skuId + count
        NiuCareApi.getNiuCarePrice(
            selectedItem!!.skuId, count, object : RequestCallback<String>() {
                override fun onFailure(msg: String, status: Int) {
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    // A null selectedItem also counts as stale, because the selection can be
                    // cleared while the request is in flight.
                    if (selectedItem == null || requestKey != selectedItem!!.skuId + count) {
                        Logger2.warn(
                            TAG, "getNiuCareCouponPrice, onError,  mNiuCareCoupon or count changed!"
                        )
                    } else {
                        Logger2.warn(TAG, "getNiuCareCouponPrice, onError: $msg")
                        ToastUtils.show(msg)
                        // Only a failure for the current request resets the display to ¥0.
                        refreshMoney(null)
                    }
                }

                override fun onResult(result: ResultSupport<String>) {
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    if (selectedItem == null || requestKey != selectedItem!!.skuId + count) {
                        Logger2.warn(
                            TAG, "getNiuCareCouponPrice, onSuccess,  mNiuCareCoupon or count changed!"
                        )
                    } else {
                        Logger2.debug(TAG, "getNiuCareCouponPrice, onSuccess")
                        refreshMoney(result.data)
                    }
                }
            })
    }

    /**
     * Loads all categories and keeps only those with at least one sub item. This guarantees that
     * onProductTypeChecked always gets a non-empty item list. If nothing is left, the grid is not
     * rebuilt and the previous content stays.
     */
    private fun loadShopCouponProducts() {
        Logger2.debug(TAG, "getNiuCareShopCouponProduct")
        showLoadingDialog()
        NiuCareApi.listNiuCareProducts(object : RequestCallback<List<NiuCareCouponProduct>>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(TAG, "getNiuCareShopCouponProduct, onError: $msg")
                if (this@NiuCareCouponShopActivity.isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<List<NiuCareCouponProduct>>) {
                Logger2.debug(TAG, "getNiuCareShopCouponProduct, onSuccess")
                if (this@NiuCareCouponShopActivity.isFinishing) return
                dismissLoading()
                val couponProductList = result.data
                val validCouponProductList = mutableListOf<NiuCareCouponProduct>()
                if (couponProductList != null && !couponProductList.isEmpty()) {
                    for (product in couponProductList) {
                        // 剔除 subItems为空的类目
                        if (product.subItems != null && !product.subItems.isEmpty()) {
                            validCouponProductList.add(product)
                        }
                    }
                }
                if (validCouponProductList.isNotEmpty()) {
                    fillProductTypeLayout(validCouponProductList)
                }
            }
        })
    }

    /**
     * Called after the payment screen reports success. It exchanges currentOrderId for a coupon,
     * then broadcasts CouponUpdate with the new coupon id, or an empty string when the reply has
     * no data, and finishes the activity. On failure the screen stays open and only a toast is
     * shown.
     */
    private fun handlePaySuccess() {
        Logger2.info(TAG, "niuCarePaySuccess currentOrderId=$currentOrderId")
        showLoadingDialog("", false)
        NiuCareApi.exchangePurchaseCoupon(currentOrderId,
            object : RequestCallback<NiuCouponBean>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(TAG, "niuCarePaySuccess, onError: $msg")
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<NiuCouponBean>) {
                    Logger2.info(TAG, "niuCarePaySuccess, onSuccess")
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    dismissLoading()
                    EventBus.getDefault().post(
                        CouponUpdate(
                            1,
                            if (result.data == null) "" else result.data!!.couponId
                        )
                    )
                    finish()
                }
            })
    }

    /**
     * Changes the item selection. Tapping the already-selected view returns early, so count and
     * price are kept. isClick true selects v and reads its tag as the item. False clears the
     * selection, which is how a category change starts with no item chosen. Either way count goes
     * back to 1, then the price is either requested or reset to ¥0.
     */
    private fun onCouponItemChecked(v: View, isClick: Boolean) {
        Logger2.debug(TAG, "onNiuCareCouponChecked")
        if (selectedCouponView != null) {
            if (selectedCouponView == v) return
            selectedCouponView!!.isSelected = false
        }
        if (isClick) {
            selectedCouponView = v
            selectedCouponView!!.isSelected = true
            selectedItem = v.tag as NiuCareCouponProduct.NiuCareCouponItem
        } else {
            selectedCouponView = null
            v.isSelected = false
            selectedItem = null
        }
        count = 1
        getViewBinding().countTv.text = count.toString()
        if (selectedItem != null) {
            requestCouponPrice()
        } else {
            refreshMoney(null)
        }
    }

    /**
     * Switches the category: it updates the highlight, stores the tag as currentProduct and clears
     * any item highlight. It then lays out the product's sub items in the service grid and finally
     * clears the item selection through onCouponItemChecked.
     */
    private fun onProductTypeChecked(v: View, isClick: Boolean) {
        Logger2.debug(TAG, "onNiuCareCouponProductType")
        if (selectedProductView != null) {
            if (selectedProductView == v) return
            selectedProductView!!.isSelected = false
        }
        if (isClick) {
            v.isSelected = true
            selectedProductView = v
        } else {
            v.isSelected = false
            selectedProductView = null
        }
        currentProduct = v.tag as NiuCareCouponProduct
        if (currentProduct == null) return
        // Nulling selectedCouponView here keeps the same-view early return in onCouponItemChecked
        // from firing on the final call below.
        if (selectedCouponView != null) {
            selectedCouponView!!.isSelected = false
            selectedCouponView = null
        }
        val childCount = getViewBinding().serviceTypeLayout.childCount
        val tvWidth = DensityUtils.dp2px(applicationContext, 135f)
        val tvHeight = DensityUtils.dp2px(applicationContext, 57f)
        var leftMargin: Int
        var topMargin: Int
        val hSpacing = DensityUtils.dp2px(applicationContext, 18f)
        val vSpacing = DensityUtils.dp2px(applicationContext, 8f)
        val serviceList = currentProduct!!.subItems
        Logger2.info(
            TAG,
            "onNiuCareCouponProductType childCount=$childCount , serviceList.size=${serviceList.size}"
        )
        // Same two-column placement as the category grid, but with taller cells. Existing children
        // are reused by index, and new ones are inflated only when the list is longer than the
        // current child count.
        for ((i, item) in serviceList.withIndex()) {
            val name = item.name
            val leftIndex = i % 2
            var topIndex: Int = i / 2
            if (i >= 2) {
                if (leftIndex != 0) {
                    topIndex += 1
                }
            }
            var tempLayout: ViewGroup?
            var tempParams: FrameLayout.LayoutParams?
            if (i < childCount) {
                tempLayout = getViewBinding().serviceTypeLayout.getChildAt(i) as ViewGroup
                tempParams = tempLayout.layoutParams as FrameLayout.LayoutParams
            } else {
                val view = LayoutInflater.from(this).inflate(
                    R.layout.niucare_coupon_shop_service_item, null
                )
                tempLayout = view as ViewGroup
                tempParams = FrameLayout.LayoutParams(tvWidth, tvHeight)
            }
            leftMargin = leftIndex * (hSpacing + tvWidth)
            topMargin = topIndex * (vSpacing + tvHeight)
            tempParams.leftMargin = leftMargin
            tempParams.topMargin = topMargin
            tempLayout.layoutParams = tempParams
            // Reused children already have a parent; only freshly inflated ones are inserted, at
            // index i, so child order matches list order.
            if (tempLayout.parent == null) {
                getViewBinding().serviceTypeLayout.addView(tempLayout, i, tempParams)
            }
            val tempTv = tempLayout.findViewById<TextView>(R.id.niuCareServiceTypeTv)
            val typeDescTv = tempLayout.findViewById<TextView>(R.id.niuCareServiceTypeDescTv)
            // The description line is shown only when subName is non-empty, so a reused cell never
            // keeps an old description.
            if (TextUtils.isEmpty(item.subName)) {
                tempTv.text = name
                typeDescTv.visibility = View.GONE
            } else {
                tempTv.text = name
                typeDescTv.visibility = View.VISIBLE
                typeDescTv.text = item.subName
            }
            tempLayout.setTag(item)
            tempLayout.setOnClickListener { view: View? ->
                onCouponItemChecked(
                    view!!, true
                )
            }
        }
        // 移除多余的子视图
        if (childCount > serviceList.size) {
            // The inclusive range runs childCount - size times, and each pass removes index size.
            // For 5 children and 2 items, needRemoveChildCount is 2, the loop runs 3 times and 2
            // children remain.
            val needRemoveChildCount = childCount - serviceList.size - 1
            val serviceListSize = serviceList.size
            if (serviceListSize <= childCount - 1) {
                for (i in 0..needRemoveChildCount) {
                    getViewBinding().serviceTypeLayout.removeViewAt(serviceListSize)
                }
            }
        }
        Logger2.info(
            TAG,
            "onNiuCareCouponProductType, new childCount=" + getViewBinding().serviceTypeLayout.childCount
        )
        // There is at least one child because categories with no sub items were filtered out on
        // load.
        val firstChild = getViewBinding().serviceTypeLayout.getChildAt(0)
        onCouponItemChecked(firstChild, false)
    }

    /**
     * Redraws the quantity buttons and the total. Plus is enabled below 99 and minus above 1. A
     * null or empty price is shown as ¥0. The span shrinks only the first character, the currency
     * sign, to 60%.
     */
    private fun refreshMoney(price: String?) {
        Logger2.debug(TAG, "refreshMoney, count=$count")
        getViewBinding().addIcon.setImageResource(
            if (count < 99) R.mipmap.shop_add_icon_enable else R.mipmap.shop_add_icon_disable
        )
        getViewBinding().reduceIcon.setImageResource(
            if (count > 1) R.mipmap.shop_reduce_icon_enable else R.mipmap.shop_reduce_icon_disable
        )
        getViewBinding().discountLayout.visibility = View.GONE
        val priceStr = if (TextUtils.isEmpty(price)) "0" else price
        val spannableString = SpannableString("¥$priceStr")
        val unitSize_LP = RelativeSizeSpan(0.6f)
        spannableString.setSpan(unitSize_LP, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        getViewBinding().resultMoneyTv.text = spannableString
        getViewBinding().oriMoneyTv.visibility = View.GONE
        // Any price refresh discards the pending order, so the next purchase call sends a null
        // order id.
        currentOrderId = null
    }

    /**
     * Removes every listener that setEventListener attaches, keeping the two methods paired.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        getViewBinding().toPayBtn.setOnClickListener(null)
        getViewBinding().backIcon.setOnClickListener(null)
        getViewBinding().addIcon.setOnClickListener(null)
        getViewBinding().reduceIcon.setOnClickListener(null)
        getViewBinding().niuCareServiceStoreTv.setOnClickListener(null)
        getViewBinding().niuCareServiceAgreementTv.setOnClickListener(null)
        getViewBinding().agreeNiuCareCheckbox.setOnCheckedChangeListener(null)
    }

    override fun createContentView(): View? {
        translucentStatusBar()
        return getViewBinding().root
    }

    override fun initViews() {
        super.initViews()
        getViewBinding().topLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        // The original-price view is struck through, although refreshMoney currently keeps it
        // hidden.
        getViewBinding().oriMoneyTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        count = 1
        getViewBinding().countTv.text = count.toString()
        // Starts the screen at quantity 1 showing ¥0, with the minus icon disabled until an item
        // is chosen and the quantity raised.
        refreshMoney(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.info(TAG, "onActivityResult, requestCode = $requestCode, resultCode = $resultCode")
        // Handles only RESULT_OK replies with AppRouter.PAY_REQUEST_CODE. "success" is matched
        // ignoring case, while "cancel" must match exactly. Any other value, including a missing
        // one, shows the failure toast.
        if (resultCode == RESULT_OK && requestCode == AppRouter.PAY_REQUEST_CODE) {
            // 支付结果返回
            if (data != null && data.extras != null) {
                val bundle = data.extras
                val result = bundle!!.getString("pay_result")
                val errorMsg = bundle.getString("error_msg")
                val extraMsg = bundle.getString("extra_msg")
                if ("success".equals(
                        result, ignoreCase = true
                    )
                ) {
                    ToastUtils.show(R.string.C_153_L)
                    // Only a successful payment leads to the coupon exchange; cancel and failure
                    // keep currentOrderId for a retry.
                    handlePaySuccess()
                } else if ("cancel".equals(result)) {
                    ToastUtils.show(R.string.BT_02)
                } else {
                    ToastUtils.show(R.string.C_152_L)
                }
                Logger2.debug(
                    TAG,
                    "onActivityResult, result = $result, errorMsg = $errorMsg , extraMsg = $extraMsg"
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, every click, including back, is
        // ignored.
        if (DisplayViewUtils.checkNetworkState()) return

        val id = v?.id
        if (id == R.id.addIcon) {
            // Quantity changes need a selected item and stay within 1..99. Each change re-requests
            // the price, and the new total appears only when the reply matches the latest key.
            if (selectedItem != null && count < 99) {
                count += 1
                getViewBinding().countTv.text = count.toString()
                requestCouponPrice()
            }
            return
        }
        if (id == R.id.reduceIcon) {
            if (selectedItem != null && count > 1) {
                count -= 1
                getViewBinding().countTv.text = count.toString()
                requestCouponPrice()
            }
            return
        }
        if (id == R.id.backIcon) {
            finish()
            return
        }
        if (id == R.id.toPayBtn) {
            // Checks run in order: category, item, agreement checkbox. Only the first failing
            // check shows its toast.
            if (currentProduct == null || selectedProductView == null) {
                ToastUtils.show(R.string.E_44_L)
                return
            }
            if (selectedItem == null) {
                ToastUtils.show(R.string.E_45_L)
                return
            }
            if (!getViewBinding().agreeNiuCareCheckbox.isChecked) {
                ToastUtils.show(R.string.C_150_L)
                return
            }
            checkCouponCanUse()
            return
        }
        if (id == R.id.niuCareServiceAgreementTv) {
            NavigationUtils.openWebPage(
                applicationContext,
                UrlApiConstant.getShopAgreementUrl(),
                getResources().getString(R.string.C_116_C)
            )
            return
        }
        if (id == R.id.niuCareServiceStoreTv) {
            NavigationUtils.openServiceStoreMainForPick(
                applicationContext, false, 0, "niu_care"
            )
            return
        }
    }

    /**
     * Sends the purchase with the current order id, sku, count as a string and the chosen payment
     * type. A reply with payInfo stores its orderId and opens the payment flow. A reply without
     * payInfo is routed through this callback's own onFailure with status -1.
     */
    override fun onPaymentChoose(payment: String) {
        Logger2.info(
            TAG, "onPaymentChoose, payment = $payment  , currentOrderId=$currentOrderId"
        )
        showLoadingDialog("", false)
        NiuCareApi.purchaseNiuCare(
            currentOrderId, selectedItem!!.skuId, count.toString(), payment,
            object : RequestCallback<NiucarePurchaseInfo>() {
                override fun onFailure(msg: String, status: Int) {
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                    Logger2.warn(TAG, "getNiuCarePurchase, onError: $msg")
                }

                override fun onResult(result: ResultSupport<NiucarePurchaseInfo>) {
                    if (this@NiuCareCouponShopActivity.isFinishing) return
                    dismissLoading()
                    Logger2.debug(TAG, "getNiuCarePurchase, onSuccess")
                    val niucarePurchaseInfo = result.data
                    if (niucarePurchaseInfo != null && niucarePurchaseInfo.payInfo != null) {
                        currentOrderId = niucarePurchaseInfo.orderId
                        // 保存当前免费保养券的支付订单, 以便支付成功后调用niuCarePaySuccess()
                        Logger2.info(
                            TAG,
                            "getNiuCarePurchase, onSuccess, currentOrderId=$currentOrderId"
                        )
                        AppRouter.getInstance().createPayment(
                            this@NiuCareCouponShopActivity, niucarePurchaseInfo.payInfo.toString()
                        )
                    } else {
                        Logger2.warn(
                            TAG, "getNiuCarePurchase, onSuccess, result payInfo is null !!!"
                        )
                        val errorMsg = getResources().getString(R.string.B44_Text_01)
                        onFailure(errorMsg, -1)
                    }
                }
            })
    }

    /**
     * The dialog is created once and reused on every later payment attempt, with this activity as
     * its listener.
     */
    fun showChoosePaymentDialog() {
        if (choosePaymentDialog == null) {
            choosePaymentDialog = ChoosePaymentDialog(this, this)
        }
        choosePaymentDialog!!.show()
    }

    /**
     * Each refresh reloads the category list from the server and rebuilds both grids.
     */
    override fun refresh() {
        super.refresh()
        loadShopCouponProducts()
    }

    override fun setEventListener() {
        super.setEventListener()
        getViewBinding().toPayBtn.setOnClickListener(this)
        getViewBinding().backIcon.setOnClickListener(this)
        getViewBinding().addIcon.setOnClickListener(this)
        getViewBinding().reduceIcon.setOnClickListener(this)
        getViewBinding().niuCareServiceStoreTv.setOnClickListener(this)
        getViewBinding().niuCareServiceAgreementTv.setOnClickListener(this)
        getViewBinding().agreeNiuCareCheckbox.setOnCheckedChangeListener(this)
    }

    private fun getViewBinding(): NiucareCouponShopActivityBinding {
        return bindingLazy.value
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        getViewBinding().agreeNiuCareCheckbox.isChecked = isChecked
    }
}
