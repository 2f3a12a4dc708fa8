package com.vallaren.cloud.modules.family

import android.content.Context
import android.content.Intent
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityFamilyAddHisDetailBinding
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.cloud.modules.family.model.FamilyAddHisDetailViewModel
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import app.config.ThemeManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 请求信息 历史记录 详情
 */
class FamilyAddHisDetailActivity :
    BaseMVVMActivity<ActivityFamilyAddHisDetailBinding, FamilyAddHisDetailViewModel>() {

    companion object {
        private const val EXTRA_INFO_KEY = "key_info"

        /**
         * The record is passed as a JSON string rather than a Parcelable, so AddHisInfo must
         * survive a JsonUtils round trip.
         */
        fun start(context: Context, info: AddHisInfo) {
            val intent = Intent(context, FamilyAddHisDetailActivity::class.java)
            intent.putExtra(EXTRA_INFO_KEY, JsonUtils.toJson(info))
            context.startActivity(intent)
        }
    }

    private lateinit var addHisInfo: AddHisInfo
    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2377_L)
    }

    override fun initViews() {
        binding.root.setBackgroundColor(resources.getColor(R.color.app_bg_dark, null))
        binding.cslHeader.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.llInfo.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.llDesc.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.tvName.setTextColor(resources.getColor(R.color.white, null))
        binding.btnlPhone.setLightMode(false)
        binding.btnlEmail.setLightMode(false)
        binding.btnlTime.setLightMode(false)
        binding.tvDescTitle.setTextColor(resources.getColor(R.color.white, null))
        binding.btnRefuse.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.btnAddBlack.setBackgroundResource(R.drawable.rect_303133_r10)
    }

    override fun initData() {
        super.initData()
        applyStatusBarStyle()
        setDarkMode(ThemeManager.Companion.getInstance().isDarkMode())
        // The extra must hold JSON written by start(); a missing or unparsable extra makes the !!
        // throw here, so this activity cannot be opened without it.
        addHisInfo = JsonUtils.fromJson<AddHisInfo>(
            intent.getStringExtra(EXTRA_INFO_KEY),
            AddHisInfo::class.java
        )!!
        bindInfo(binding)
    }

    private fun bindInfo(binding: ActivityFamilyAddHisDetailBinding) {
        binding.ivHeader.loadImage(addHisInfo.avatar)
        binding.tvName.text = addHisInfo.nickname
        // The "+code " prefix is added only when both parts exist, e.g. "86" and "1380000" give
        // "+86 1380000"; otherwise the bare phone, possibly empty, is shown.
        if (addHisInfo.countryCode.isNotEmpty() && addHisInfo.phone.isNotEmpty()) {
            binding.btnlPhone.setRightText("+" + addHisInfo.countryCode + " " + addHisInfo.phone)
        } else {
            binding.btnlPhone.setRightText(addHisInfo.phone)
        }
        binding.btnlEmail.setRightText(addHisInfo.email)
        if (addHisInfo.type != "2") {
            binding.llDesc.visible()
            // Only the last entry of desc is shown; an empty list shows an empty string instead of
            // throwing.
            binding.tvDesc.text = if (addHisInfo.desc.isEmpty()) "" else addHisInfo.desc.last().desc
        } else {
            binding.llDesc.gone()
        }
        // This repeats the visibility set just above; type "2" never shows the description block.
        binding.llDesc.visibility = if (addHisInfo.type != "2") View.VISIBLE else View.GONE
        //处理时间
        if (addHisInfo.status == "1") {
            binding.btnlTime.setLeftText(R.string.Text_2379_L)
            binding.btnlTime.setRightText(
                DateUtils.formatTime(
                    addHisInfo.update, "yyyy-MM-dd HH:mm"
                )
            )
        } else {
            binding.btnlTime.setLeftText(R.string.Text_2408_L)
            binding.btnlTime.setRightText(
                DateUtils.formatTime(
                    addHisInfo.create, "yyyy-MM-dd HH:mm"
                )
            )
        }
        // Status "0" and "1" leave the warning text as the layout or an earlier bind set it, and
        // only "3" shows the warning icon.
        when (addHisInfo.status) {
            "2" -> {
                binding.tvWarning.setText(R.string.Text_2477_L)
            }
            "3" -> {
                binding.ivWarning.visibility = View.VISIBLE
                binding.tvWarning.setText(R.string.Text_2416_L)
            }
            "4" -> {
                binding.tvWarning.setText(R.string.Text_2476_L)
            }
        }

        // Only a pending request (status "0") gets the action buttons; after a reject or
        // blacklist, rebinding hides them.
        if (addHisInfo.status == "0") {
            binding.groupBtn.visibility = View.VISIBLE

            binding.btnPass.setMultiClick(block = {
                submitApply("1")
            })
            binding.btnRefuse.setMultiClick(block = {
                val dialog = TwoButtonMsgDialog(this)
                dialog.setTitle(R.string.Text_2474_L)
                dialog.setMessage(R.string.Text_2475_L)
                dialog.setButtonClickListener(RejectDialogListener(this))
                dialog.swapButtonTexts() // the refusal is the right button: its word too
                dialog.highlightRightButton()
                dialog.show()
            })
            binding.btnAddBlack.setMultiClick(block = {
                val dialog = TwoButtonMsgDialog(this)
                dialog.setTitle(R.string.Text_2411_L)
                dialog.setMessage(R.string.Text_2412_L)
                dialog.setButtonClickListener(CancelDialogListener(this))
                dialog.swapButtonTexts() // the black-listing is the right button: its word too
                dialog.highlightRightButton()
                dialog.show()
            })
        } else {
            binding.groupBtn.visibility = View.GONE
        }
    }

    /**
     * 提交申请状态
     */
    internal fun submitApply(status: String) {
        // The callback runs only after the view model reports the request done, so the refresh
        // signal and the screen change follow the server call.
        viewModel.bindApply(addHisInfo.id, addHisInfo.sn_id, status) {
            LiveEventBus.get<String>("key_add_his_refresh").post("")
            // Accepting leaves this screen for the next step; any other status is written into the
            // local copy and the same screen is redrawn with it.
            if (status == "1") {
                FamilyAddPassActivity.start(this, addHisInfo)
                finish()
            } else {
                addHisInfo.status = status
                bindInfo(binding)
            }
        }
    }

    override fun createViewBinding() = ActivityFamilyAddHisDetailBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<FamilyAddHisDetailViewModel> =
        FamilyAddHisDetailViewModel::class.java
}
