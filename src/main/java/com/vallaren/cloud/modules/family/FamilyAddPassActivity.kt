/*
 * Gathers a nickname, an expiry and up to three permission switches for the car whose sn is in
 * CarShareStore, and submits them through FamilyAddPassViewModel. start() puts an AddHisInfo into
 * the launch Intent as a JSON string. initData() parses it back into viewModel.requestInfo before
 * any view is set up. Edits to the nickname and picker choices are written into the view model as
 * they happen. The finish button then hands the switch states to submitPass, whose callback posts
 * a FamilyEvent, shows a toast and closes the page.
 */
package com.vallaren.cloud.modules.family

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.car.security.CarSecurityHelper
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityFamilyPassBinding
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.cloud.modules.family.model.FamilyAddPassViewModel
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.setMultiClick
import app.config.ThemeManager
import app.events.FamilyEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.toast2.ToastUtils

class FamilyAddPassActivity : BaseMVVMActivity<ActivityFamilyPassBinding, FamilyAddPassViewModel>() {
    /**
     * Read once when the activity is constructed, so a theme change while the page is open is not
     * picked up here.
     */
    private val isDark = ThemeManager.getInstance().isDarkMode()

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2415_L)
    }

    override fun getViewModelClass(): Class<FamilyAddPassViewModel> {
        return FamilyAddPassViewModel::class.java
    }

    override fun createViewBinding(): ActivityFamilyPassBinding {
        return ActivityFamilyPassBinding.inflate(layoutInflater)
    }

    /**
     * Overload of the base initViews(). initData() calls it only after requestInfo has been set,
     * and it decides which permission switches are shown for the current car.
     */
    private fun initViews(binding: ActivityFamilyPassBinding) {
        // 昵称输入背景
        if (!isDark) {
            // The light background is set only outside dark mode, because initViews() supplies
            // the dark one.
            binding.etNickname.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10)
        }
        
        // 14 dp is converted to pixels for this screen's density and used as the left and right
        // padding only.
        val padding = DensityUtil.dp2px(this, 14f)
        binding.etNickname.setPadding(padding, 0, padding, 0)

        // 车辆设置 切换按钮
        binding.sblCarControl.setLabel(R.string.Text_2023_L)
        binding.sblDriveStatistics.setLabel(R.string.E2_6_Title_06_26)
        binding.sblHisMap.setLabel(R.string.E2_6_Title_02_26)
        // All three switches start checked, and hiding a switch below does not uncheck it. A
        // hidden switch therefore still reports true when btnFinish calls submitPass.
        binding.sblCarControl.setChecked(true)
        binding.sblDriveStatistics.setChecked(true)
        binding.sblHisMap.setChecked(true)

        // 车辆权限管理
        val sn = CarShareStore.getInstance().getSn()
        // The three flags come back in a fixed order, and each one controls exactly one switch
        // below.
        val (isBindOldCar, isOpenVibrationDetect, isBindWeb) = CarSecurityHelper.getPermissionFlags(sn)
        
        // With no flag set, the title and the whole switch panel disappear. Otherwise each switch
        // is shown only for its own flag. For example, flags (true, false, true) leave car control
        // and history map visible and hide drive statistics.
        if (!isBindOldCar && !isOpenVibrationDetect && !isBindWeb) {
            binding.tvSwitchTitle.gone()
            binding.llSwitch.gone()
        } else {
            binding.sblCarControl.visibility = if (isBindOldCar) View.VISIBLE else View.GONE
            binding.sblDriveStatistics.visibility = if (isOpenVibrationDetect) View.VISIBLE else View.GONE
            binding.sblHisMap.visibility = if (isBindWeb) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val KEY_INFO = "key_info"

        /**
         * The info travels as a JSON string under KEY_INFO, and initData() reads it back with the
         * same key and JsonUtils2.
         */
        fun start(context: Context, info: AddHisInfo) {
            val str = JsonUtils.toJson(info)
            val intent = Intent(context, FamilyAddPassActivity::class.java)
            intent.putExtra(KEY_INFO, str)
            context.startActivity(intent)
        }
    }

    // 添加成功
    private fun onAddSuccess() {
        // Subscribers on the default EventBus receive the id of the request just submitted; the 2
        // and the empty string are passed through as they stand.
        EventBus.getDefault().post(FamilyEvent(viewModel.requestInfo.id, 2, ""))
        ToastUtils.show(R.string.E2_9_Title_02_20)
        // 延迟关闭页面
        launch {
            // The coroutine suspends for 200 ms without blocking the main thread, so the toast
            // appears before finish() closes the page.
            delay(200)
            finish()
        }
    }

    /**
     * Order matters: the title bar and theme come first, then requestInfo is parsed, then the
     * switches are configured. The extra must hold JSON that parses to AddHisInfo, because the !!
     * assertion throws on a null result.
     */
    override fun initData() {
        super.initData()
        initTitleBar()
        setDarkMode(isDark)

        val str = intent.getStringExtra(KEY_INFO)
        viewModel.requestInfo = JsonUtils.fromJson(str, AddHisInfo::class.java)!!

        initViews(binding)
    }

    override fun setEventListener() {
        // Only afterTextChanged does any work: it replaces viewModel.nickname with the whole field
        // text after every edit, so clearing the field leaves an empty string.
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.nickname = s.toString()
            }
        })

        binding.tvTime.setMultiClick {
            showSelectorDialog()
        }

        // The switch states are read at click time, in the order car control, drive statistics,
        // history map. onAddSuccess runs only through submitPass's callback.
        binding.btnFinish.setMultiClick {
            viewModel.submitPass(
                binding.sblCarControl.isChecked(),
                binding.sblDriveStatistics.isChecked(),
                binding.sblHisMap.isChecked()
            ) {
                onAddSuccess()
            }
        }
    }

    /**
     * The picker opens on the text currently shown in tvTime. Before any choice has been made that
     * text is empty, so the default Text_2365_L is preselected instead.
     */
    private fun showSelectorDialog() {
        val picker = FamilyExpirePicker()
        var curSelected = binding.tvTime.text.toString()
        if (curSelected.isEmpty()) {
            curSelected = getString(R.string.Text_2365_L)
        }
        picker.showExpirePicker(this, curSelected, object : FamilyExpirePicker.OnExpireSelectedListener {
            override fun onSelected(selectedTxt: String, selectedIndex: Int) {
                binding.tvTime.text = selectedTxt
                // The displayed text is mapped back to its expiry value, trimmed and parsed as an
                // Int. tvTime and expireDays change together, so the next time the picker opens it
                // preselects the same entry.
                viewModel.expireDays =
                    FamilyExpirePicker.toExpireValue(
                        this@FamilyAddPassActivity,
                        selectedTxt
                    ).trim().toInt()
            }
        })
    }

    /**
     * Sets the root to app_bg_dark, gives the nickname, time, switch panel and finish button the
     * rect_303133_r10 drawable with white text, and turns light mode off on all three switches.
     */
    override fun initViews() {
        binding.root.setBackgroundColor(
            resources.getColor(
                R.color.app_bg_dark,
                null
            )
        )

        // 昵称输入背景
        binding.etNickname.background = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
        binding.etNickname.setTextColor(resources.getColor(R.color.white, null))

        binding.tvTime.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.tvTime.setTextColor(resources.getColor(R.color.white, null))

        binding.llSwitch.setBackgroundResource(R.drawable.rect_303133_r10)

        binding.sblCarControl.setLightMode(false)
        binding.sblDriveStatistics.setLightMode(false)
        binding.sblHisMap.setLightMode(false)

        binding.btnFinish.setTextColor(resources.getColor(R.color.white, null))
        binding.btnFinish.setBackgroundResource(R.drawable.rect_303133_r10)
    }
}
