/*
 * Shows one card: a background and name styled by card level, plus the card number, a QR code of
 * that number and a list of title/value rows. initViews sizes the card box from the screen width
 * and reads the level from the intent. refresh fetches the card from ServiceApi.getNiuCardDetail,
 * and showCardDetail rebuilds the rows from the response. showCardDetail relies on qrSize, which
 * initViews sets.
 */
package com.vallaren.cloud.modules.pocket

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.PocketCardDetailActivityBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.pocket.bean.NiuCardBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.QRCodeUtils as QrCodeUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 * desc： 卡详情
 */

class NiuCardDetailActivity : BaseActivityNew(), View.OnClickListener {

    private val binding by lazy { PocketCardDetailActivityBinding.inflate(layoutInflater) }

    /**
     * Side length of the square QR bitmap in pixels. It stays 0 until initViews converts 130dp.
     */
    private var qrSize = 0;

    override fun clearEventListener() {
        super.clearEventListener()
        binding.ibtnBack.setOnClickListener(null)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        qrSize = DensityUtils.dp2px(this, 130f)
        applyStatusBar()
        adjustCardLayout()
        // Defaults to 1 when the extra is missing. Any value other than 2 falls to the common card
        // style.
        val level = intent.getIntExtra("CardLevel", 1)
        if (level == 2){
            binding.ivCardBg.setImageResource(R.mipmap.coupon_vip_card_detail_bg)
            binding.tvCardName.setGradientColor(Color.parseColor("#ffcfb882"), Color.parseColor("#FF997c5c"), true)
            binding.tvCardName.text = "ACME VIP"
        }else{
            binding.ivCardBg.setImageResource(R.mipmap.coupon_common_card_detail_bg)
            binding.tvCardName.setGradientColor(Color.parseColor("#ffffffff"), Color.parseColor("#ffcacaca"), true)
            binding.tvCardName.text = resources.getString(R.string.E_116_C_24)
        }
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.isFastClick()) return

        val viewId = v?.id

        when(viewId){
            R.id.ibtnBack ->{
                onBackPressed()
            }
        }
    }

    /**
     * Routes the title bar's back icon through onBackPressed, just like the in-layout back button.
     */
    override fun onTitleBarBackIconClick(v: View) {
        onBackPressed()
    }

    /**
     * Each refresh issues a new detail request; showCardDetail clears the previous rows so they
     * are not duplicated.
     */
    override fun refresh() {
        super.refresh()

        loadCardDetail()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.ibtnBack.setOnClickListener(this)
    }

    private fun applyStatusBar() {
        StatusBarUtils.applyStatusBar(this, binding.statusBar, false)
    }

    private fun adjustCardLayout(){
        // For example, a 1080px display at density 3 gives 1080 - 120 = 960 width, and then 230 *
        // 960 / 340 = 649 height (integer division). This keeps a 340:230 card ratio.
        val itemWidth: Int = DensityUtils.getDisplayWidth(this) - DensityUtils.dp2px(this, 40f)
        val itemHeight: Int = 230 * itemWidth / 340

        val flParams = binding.flCardBg.layoutParams
        flParams.height = itemHeight
        flParams.width = itemWidth
        binding.flCardBg.layoutParams = flParams

        val tvParams = binding.tvNumber.layoutParams
        (tvParams as FrameLayout.LayoutParams).bottomMargin = 30 * itemHeight / 230
        binding.tvNumber.layoutParams = tvParams

    }

    private fun loadCardDetail(){
        showLoadingDialog()

        ServiceApi.getNiuCardDetail(object : ResultCallback<NiuCardBean>(){
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }

                dismissLoading()

                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<NiuCardBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()

                val rate = result.getData()
                // When the response has no card, a message is shown and any previously displayed
                // card content stays as it was.
                if(rate == null){
                    ToastUtils.show(getString(R.string.N_247_L))
                    return
                }
                showCardDetail(rate)
            }

        })
    }

    private fun showCardDetail(card: NiuCardBean){
        // Rows are removed before the empty check, so a card with no description ends up with an
        // empty list instead of stale rows.
        binding.llContent.removeAllViews()

        binding.tvNumber.text = card.niuyouCardNo
        // The QR code encodes the same card number shown as text, at qrSize by qrSize pixels.
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(card.niuyouCardNo, qrSize, qrSize))

        val cardDesc = card.desc
        if (cardDesc == null || cardDesc.isEmpty()){
            return
        }

        val count = cardDesc.size
        for (i in 0 until count) {
            // llContent is passed as the parent only so the item gets matching layout params;
            // attachToRoot is false because addView below attaches it.
            val view = LayoutInflater.from(this).inflate(R.layout.pocket_item_card_detail, binding.llContent, false)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
            tvTitle.text = DisplayViewUtils.getOrDash(cardDesc[i].key)
            tvDesc.text = DisplayViewUtils.getOrDash(cardDesc[i].value)
            binding.llContent.addView(view)
        }
    }

}
