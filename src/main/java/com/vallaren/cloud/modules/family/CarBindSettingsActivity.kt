/*
 * Lets the user choose how others may bind to a car, using values 1, 2 and 3 for the allowAll,
 * needVerification and refuseAll rows, and returns the choice to the caller. The sn and an
 * optional starting type come from the launching Intent. When no type is given the ViewModel loads
 * it; otherwise the given type is posted straight to selectData. Each value on selectData is
 * stored as currentType and marks the matching row. Clicks pass the chosen value to the ViewModel.
 * On back, a result carries the new type only if it differs from the type passed in.
 */
package com.vallaren.cloud.modules.family

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.CarBindSettingsActivityBinding
import com.vallaren.cloud.modules.family.model.CarBindSettingsViewModel
import com.vallaren.utils.ResourceUtils2
import com.vallaren.widget.util.setMultiClick
import log.Logger2
import app.config.ThemeManager

/**
 * 车辆绑定设置页面
 */
class CarBindSettingsActivity:
    BaseMVVMActivity<CarBindSettingsActivityBinding, CarBindSettingsViewModel>() {

    companion object {
        private const val TAG = "CarBindSettingsActivity"

        /**
         * Starts the screen for a result; the caller reads the possibly changed setting back from
         * the "type" extra under reqCode.
         */
        fun start(context: Activity, sn: String, bindSetting: String, reqCode: Int) {
            val intent = Intent(context, CarBindSettingsActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("type", bindSetting)
            context.startActivityForResult(intent, reqCode)
        }
    }

    override fun getViewModelClass(): Class<CarBindSettingsViewModel> = CarBindSettingsViewModel::class.java

    private var initialType: String = "" // 首次传入的，也是要展示的。为空时由viewModel加载
    private var currentType: String = "" // 改变之后的

    override fun createViewBinding(): CarBindSettingsActivityBinding {
        return CarBindSettingsActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2376_L)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        // 回退键
        onBackPressed()
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // The observer is registered before the extras are read, so the value posted below or
        // loaded by the ViewModel reaches selectChoice.
        observeMessage()
        // A missing extra becomes an empty sn.
        viewModel.sn = intent.getStringExtra("sn") ?: ""
        initialType = intent.getStringExtra("type") ?: ""
        binding.allowAll.setTitleAndDesc(R.string.Text_2402_L, R.string.Text_2405_L)
        binding.allowAll.setMultiClick {
            viewModel.setBindVerification("1")
        }
        binding.needVerification.setTitleAndDesc(R.string.Text_2403_L, R.string.Text_2406_L)
        binding.needVerification.setMultiClick {
            viewModel.setBindVerification("2")
        }
        binding.refuseAll.setTitleAndDesc(R.string.Text_2404_L, R.string.Text_2407_L)
        binding.refuseAll.setMultiClick {
            viewModel.setBindVerification("2")
        }

        applyDarkTheme()

        // A missing extra also counts as blank and makes the ViewModel fetch the stored setting.
        // postValue delivers later on the main thread, so the row is marked after initViews
        // returns.
        if (initialType.isBlank()) {
            viewModel.loadCarOwnerInfo()
        } else {
            // 固定传什么展示什么
            viewModel.selectData.postValue(initialType)
        }
    }

    /**
     * 更新设置
     */
    private fun observeMessage() {
        viewModel.selectData.observe(this, Observer {
            Logger2.log(TAG, "observe message ---> $it")
            currentType = it
            selectChoice(currentType)
        })
    }

    /**
     * 选中的
     */
    private fun selectChoice(state:String) {
        // All rows are cleared first so that only one stays chosen for 1, 2 or 3; any other value
        // leaves all three unchosen.
        binding.allowAll.setChoosed(false)
        binding.needVerification.setChoosed(false)
        binding.refuseAll.setChoosed(false)
        when (state) {
            "1" -> {
                binding.allowAll.setChoosed(true)
            }
            "2" -> {
                binding.needVerification.setChoosed(true)
            }
            "3" -> {
                binding.refuseAll.setChoosed(true)
            }
            else -> {
                // 不变
            }
        }

    }

    override fun setEventListener() {
        super.setEventListener()
        // These handlers map the rows to 1, 2 and 3, matching the cases in selectChoice.
        binding.allowAll.setMultiClick {
            viewModel.setBindVerification("1")
        }
        binding.needVerification.setMultiClick {
            viewModel.setBindVerification("2")
        }
        binding.refuseAll.setMultiClick {
            viewModel.setBindVerification("3")
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.allowAll.setOnClickListener(null)
        binding.needVerification.setOnClickListener(null)
        binding.refuseAll.setOnClickListener(null)
    }

    /**
     * 深色与浅色主题配置
     */
    private fun applyDarkTheme() {
        // In light mode nothing here changes the views beyond setDarkMode(false); the layout's own
        // styling stays as it is.
        val isDarkTheme = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDarkTheme)

        if (isDarkTheme) {
            // 深色设置
            binding.rootContent.setBackgroundColor(ResourceUtils2.getColorById(R.color.app_bg_dark))
            binding.contentLayout.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.contentLayout.setDividerDrawable(getDrawable(R.drawable.divider_shape_dark_l16))

            binding.allowAll.setLightStyle(false)
            binding.needVerification.setLightStyle(false)
            binding.refuseAll.setLightStyle(false)

        }
    }

    override fun onBackPressed() {
        // When nothing changed, no result is set, so the caller gets the default canceled result.
        // For example, opening with 2 and switching to 3 returns RESULT_OK with type 3, while
        // switching back to 2 returns nothing.
        if (initialType != currentType) {
            val data = Intent()
            data.putExtra("type", currentType)
            setResult(Activity.RESULT_OK, data)
        }
        super.onBackPressed()
    }
}
