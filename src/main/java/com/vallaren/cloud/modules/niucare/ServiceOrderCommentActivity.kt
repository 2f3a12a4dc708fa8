package com.vallaren.cloud.modules.niucare

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.event.NiuCareOrderStatusEvent
import app.event.ServiceOrderChangedEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ServiceOrderCommentActivityBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean
import com.vallaren.cloud.modules.maintenance.bean.ServiceOrderComment
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import org.greenrobot.eventbus.EventBus

/**
 * Rates and comments a finished service order (maintenance 0, car wash 1 or 5, repair 2 or 3): the
 * store it was served at, stars, a text of at most [MAX_TEXT] characters and the order's photos. An
 * existing comment is shown for editing; an append adds to it.
 */
class ServiceOrderCommentActivity : BaseActivityNew() {

    private val binding: ServiceOrderCommentActivityBinding by lazy {
        ServiceOrderCommentActivityBinding.inflate(layoutInflater)
    }

    private var sn = ""
    private var orderNo = ""
    private var type = 0
    private var isModify = false
    private var isAppend = false
    private var comment: ServiceOrderComment? = null

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        sn = intent.getStringExtra(EXTRA_SN) ?: ""
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO) ?: ""
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        isModify = intent.getBooleanExtra(EXTRA_MODIFY, false)
        isAppend = intent.getBooleanExtra(EXTRA_APPEND, false)
        comment = intent.getSerializableExtra(EXTRA_COMMENT) as ServiceOrderComment?
        setTitleBarText(getString(R.string.BT_24))
        binding.serviceStoreNameTv.text = intent.getStringExtra(EXTRA_STORE_NAME) ?: ""
        binding.serviceStoreMark.text = intent.getStringExtra(EXTRA_STAR_LEVEL_TAG) ?: ""
        binding.serviceStoreMark.visibility =
            if (intent.getBooleanExtra(EXTRA_GOLD, false)) View.VISIBLE else View.GONE
        comment?.let {
            binding.ratingBar.rating = if (isAppend) it.addStar else it.star
            binding.inputEt.setText(if (isAppend) it.addComment else it.text)
            binding.commentPicLayout.setImages(if (isAppend) it.addPhoto else it.photos)
        }
        binding.commentPicLayout.setShowClear(false)
        showTextCount()
        binding.bottomBtn.setBottomBtnText(getString(R.string.BT_24))
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                showTextCount()
            }
        })
        binding.bottomBtn.setBottomBtnClickListener { submitComment() }
    }

    private fun showTextCount() {
        binding.textCountTv.text = "${binding.inputEt.text.length}/$MAX_TEXT"
    }

    private fun submitComment() {
        val star = binding.ratingBar.rating
        val text = binding.inputEt.text.toString().trim()
        if (star <= 0f) {
            ToastUtils.show(R.string.BT_24)
            return
        }
        if (text.length > MAX_TEXT) {
            ToastUtils.show("${text.length}/$MAX_TEXT")
            return
        }
        val params = HashMap<String, String>()
        params["no"] = orderNo
        params["sn"] = sn
        params["type"] = type.toString()
        params["star"] = star.toString()
        params["text"] = text
        params["photos"] = TextUtils.join(",", binding.commentPicLayout.getImages())
        params["modify"] = if (isModify) "1" else "0"
        params["append"] = if (isAppend) "1" else "0"
        showLoadingDialog()
        ServiceApi.addRepairNewComment(params, object : RequestCallback<RepairServiceOrderDetailBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<RepairServiceOrderDetailBean>) {
                if (isFinishing) return
                dismissLoading()
                val detail = result.data?.detail
                val event = ServiceOrderChangedEvent()
                event.no = orderNo
                event.orderState = detail?.orderState ?: 0
                EventBus.getDefault().post(event)
                EventBus.getDefault().post(NiuCareOrderStatusEvent())
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    companion object {
        private const val MAX_TEXT = 200
        private const val EXTRA_SN = "sn"
        private const val EXTRA_STORE_TYPE = "storeType"
        private const val EXTRA_STORE_NAME = "storeName"
        private const val EXTRA_ORDER_NO = "orderNo"
        private const val EXTRA_MODIFY = "isModify"
        private const val EXTRA_APPEND = "isAppend"
        private const val EXTRA_COMMENT = "comment"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_GOLD = "isGold"
        private const val EXTRA_STAR_LEVEL_TAG = "starLevelTag"

        @JvmStatic
        fun start(
            activity: Activity, sn: String, storeType: String, storeName: String, orderNo: String,
            isModify: Boolean, comment: ServiceOrderComment?, type: Int
        ) {
            startActivity(activity, sn, storeType, storeName, orderNo, isModify, comment, type, false, null)
        }

        @JvmStatic
        fun startActivity(
            activity: Activity, sn: String, storeType: String, storeName: String, orderNo: String,
            isModify: Boolean, comment: ServiceOrderComment?, type: Int, isGold: Boolean?, starLevelTag: String?
        ) {
            activity.startActivity(
                buildIntent(activity, sn, storeType, storeName, orderNo, isModify, comment, type, isGold, starLevelTag)
            )
        }

        fun startCommentActivity(
            activity: Activity, sn: String, storeType: String, storeName: String, orderNo: String,
            isModify: Boolean, comment: ServiceOrderComment?, type: Int, isGold: Boolean, starLevelTag: String?
        ) {
            startActivity(activity, sn, storeType, storeName, orderNo, isModify, comment, type, isGold, starLevelTag)
        }

        fun startAppendCommentActivity(
            activity: Activity, sn: String, storeType: String, storeName: String, orderNo: String,
            isModify: Boolean, comment: ServiceOrderComment?, type: Int, isGold: Boolean, starLevelTag: String?
        ) {
            val intent = buildIntent(activity, sn, storeType, storeName, orderNo, isModify, comment, type, isGold, starLevelTag)
            intent.putExtra(EXTRA_APPEND, true)
            activity.startActivity(intent)
        }

        private fun buildIntent(
            activity: Activity, sn: String, storeType: String, storeName: String, orderNo: String,
            isModify: Boolean, comment: ServiceOrderComment?, type: Int, isGold: Boolean?, starLevelTag: String?
        ): Intent {
            val intent = Intent(activity, ServiceOrderCommentActivity::class.java)
            intent.putExtra(EXTRA_SN, sn)
            intent.putExtra(EXTRA_STORE_TYPE, storeType)
            intent.putExtra(EXTRA_STORE_NAME, storeName)
            intent.putExtra(EXTRA_ORDER_NO, orderNo)
            intent.putExtra(EXTRA_MODIFY, isModify)
            intent.putExtra(EXTRA_COMMENT, comment)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_GOLD, isGold == true)
            intent.putExtra(EXTRA_STAR_LEVEL_TAG, starLevelTag)
            return intent
        }
    }
}
