/*
 * Shows the dashboard skins for one car, identified by the "sn" extra, and lets the user pick one
 * and save it to that car. onInitView reads the sn and asks the view model to load skins. The
 * observer registered in registerBleCallbacks fills the adapter and records the initially selected
 * skin in both selectedSkin and pendingSkin. Tapping a row moves the choice into pendingSkin, and
 * the bottom save bar appears only while that choice's id differs from selectedSkin. Saving, from
 * the bar or from the back-press dialog, hides the bar and sends pendingSkin's id; when the view
 * model's result arrives, selectedSkin catches up with pendingSkin.
 */
package com.vallaren.cloud.modules.carmanager.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingHelper
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarLinkSettingAppearanceActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.adapter.CarLinkSettingAppearanceAdapter
import com.vallaren.cloud.modules.carmanager.bean.DashBoardSkinBean
import com.vallaren.cloud.modules.carmanager.model.CarLinkSettingAppearanceViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import log.Logger2

/**
 * desc   : Car Link Settings - Appearance
 */
class CarLinkSettingAppearanceActivity :
    BaseMVVMBlePermissionActivity<CarLinkSettingAppearanceActivityBinding, CarLinkSettingAppearanceViewModel>() {

    /**
     * Created in setupRecyclerView, so it is null until initViews runs; every use goes through
     * safe calls.
     */
    private var skinAdapter: CarLinkSettingAppearanceAdapter? = null

    /**
     * Baseline that hasSkinChanged compares against: taken from the loaded list's flagged item,
     * and replaced by pendingSkin once a save result arrives.
     */
    private var selectedSkin: DashBoardSkinBean? = null

    /**
     * Skin most recently tapped by the user; its id is what applySkin sends.
     */
    var pendingSkin: DashBoardSkinBean? = null

    /**
     * Built on the first back press made while the save bar is visible. The left button leaves
     * without saving; the right button hides the bar and applies pendingSkin.
     */
    private val saveDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this@CarLinkSettingAppearanceActivity).apply {
            setTitle(getString(R.string.Text_1915_L))
            setMessage(getString(R.string.Text_1204_L))
            setConfirmText(getString(R.string.BT_25))
            setDarkMode(darkModel)
            setButtonClickListener(object : TwoButtonDialog.TwoButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    super.onLeftBtnClick(leftBtn)
                    finish()
                }

                override fun onRightBtnClick(rightBtn: View?) {
                    super.onRightBtnClick(rightBtn)
                    changeLayout(false)
                    viewModel.applySkin(mSn, pendingSkin?.id)
                }
            })
        }
    }

    override fun getViewModelClass(): Class<CarLinkSettingAppearanceViewModel> {
        return CarLinkSettingAppearanceViewModel::class.java
    }

    override fun createViewBinding(): CarLinkSettingAppearanceActivityBinding {
        return CarLinkSettingAppearanceActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1505_C)
    }

    override fun onTitleBack(v: View?) {
        onBackPressed()
    }


    /**
     * 查找并设置最初的默认选中皮肤（用于与新选中值对比）
     */
    private fun findSelectedSkin(data: List<DashBoardSkinBean>?) {
        // Walks the whole list without stopping, so if several beans are flagged, the last one
        // wins; if none is flagged or the list is null, both fields keep their previous values.
        data?.forEach { bean ->
            if (bean.isSelected) {
                selectedSkin = bean
                pendingSkin = bean
            }
        }
    }

    private fun onSkinsLoaded(data: MutableList<DashBoardSkinBean>?) {
        Logger2.log(logTag, "handleDbSkinInfo  ")
        // The list is replaced first, and the baseline is then taken from the same data.
        skinAdapter?.setNewInstance(data)
        findSelectedSkin(data)
    }

    private fun onSkinSaved(it: Any?) {
        Logger2.log(logTag, "handleDbSkinSet $it ")
        // The result is taken as confirmation: pendingSkin becomes the baseline, so hasSkinChanged
        // reports false until the next tap.
        selectedSkin = pendingSkin
        changeLayout(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        binding.appearanceRv.layoutManager = LinearLayoutManager(this)
        skinAdapter = CarLinkSettingAppearanceAdapter(darkModel)
        binding.appearanceRv.adapter = skinAdapter
        skinAdapter?.setOnItemClickListener { _, _, position ->
            val data = skinAdapter?.data
            if (data?.isNotEmpty() == true) {
                val selectedBean = data[position]
                // Clears every flag so that only the tapped row shows as selected, then redraws
                // the whole list.
                data.forEach { bean ->
                    bean.isSelected = false
                }
                selectedBean.isSelected = true
                skinAdapter?.notifyDataSetChanged()
                pendingSkin = selectedBean
                // Passing true still runs hasSkinChanged, so tapping the skin that is already
                // saved hides the bar instead of showing it.
                changeLayout(true)
            }
        }
    }


    private fun onSaveClick(v: View?) {
        // The bar is hidden at once, before the result observer fires.
        changeLayout(false)
        viewModel.applySkin(mSn, pendingSkin?.id)
        CarLinkSettingHelper.setPendingFlag(true)
    }

    private fun onSkinSetObserved(o: Any?) {
        onSkinSaved(o)
        CarLinkSettingHelper.setPendingFlag(true)
    }
    private fun trans() {
        setDarkMode(darkModel)
        // Only the dark branch restyles the save button and the bar card; the light branch leaves
        // them as laid out.
        if (darkModel) {
            val bgColor = DisplayViewUtils.getColor(this, R.color.app_bg_dark)
            val titleTextColor = DisplayViewUtils.getColor(this, R.color.i_white)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(titleTextColor)

            binding.carLinkSaveTv.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.carLinkSaveRl.setCardBackgroundColor(bgColor)
        } else {
            val bgColor = DisplayViewUtils.getColor(this, R.color.app_bg_light)
            val titleTextColor = DisplayViewUtils.getColor(this, R.color.l_black)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(titleTextColor)
        }
    }

    override fun onRelease() {
        super.onRelease()
        binding.carLinkSaveTv.setOnClickListener(null);
    }

    /**
     * With false, the bar is always hidden. With true, it shows only if the ids differ. Example:
     * with selected id 3 and tapped id 5, the bar is visible and the list gets 94dp of bottom
     * padding converted to px; tapping id 3 again sets it to GONE with padding 0.
     */
    fun changeLayout(isChange: Boolean = false) {
        var change = isChange
        if (change) {
            change = hasSkinChanged()
        }
        binding.carLinkSaveRl.visibility = if (change) View.VISIBLE else View.GONE
        // 向上偏移，给底部弹窗预留出位置
        val paddingBottom = if (change) DensityUtil.dp2px(this@CarLinkSettingAppearanceActivity, 94f) else 0
        binding.appearanceRv.setPadding(0, 0, 0, paddingBottom)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // A missing extra becomes an empty string, so the check below finishes the activity for an
        // absent or empty sn.
        mSn = intent.getStringExtra("sn") ?: ""
        if (TextUtils.isEmpty(mSn)) {
            finish()
            return
        }
        mCarManageBean = CarManager.getInstance().getCarBySn(mSn)
        // The result arrives through skins, whose observer is registered in
        // registerBleCallbacks.
        viewModel.loadSkins(mSn)
    }

    override fun initViews() {
        applyStatusBarStyle()
        applyStatusBarStyle()
        super.initViews()
        initTitleBar()
        trans()
        setupRecyclerView()
    }

    /**
     * 底部保存栏显示时，点击返回键弹出保存确认弹窗
     */
    override fun onBackPressed() {
        // A visible save bar is used as the sign of an unsaved choice, so leaving first asks for
        // confirmation.
        if (binding.carLinkSaveRl.visibility == View.GONE) {
            finish()
        } else {
            saveDialog.show()
        }
    }

    override fun registerBleCallbacks() {
        super.registerBleCallbacks()
        binding.carLinkSaveTv.setOnClickListener { v ->
            onSaveClick(v)
        }
        viewModel.skins.observe(this) { data ->
            onSkinsLoaded(data as MutableList<DashBoardSkinBean>)
            CarLinkSettingHelper.setPendingFlag(true)
        }
        viewModel.result.observe(this) { o ->
            onSkinSetObserved(o)
        }
    }

    companion object {
        var logTag = "CarLinkSettingAppearanceActivity"

        /**
         * Puts the sn under the "sn" key that onInitView reads back.
         */
        fun start(context: Context, sn: String) {
            val intent = Intent(context, CarLinkSettingAppearanceActivity::class.java).apply {
                putExtra("sn", sn)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 判断皮肤是否有变更
     */
    private fun hasSkinChanged(): Boolean {
        // Compares ids only; if both skins or both ids are null, they count as equal and no change
        // is reported.
        return pendingSkin?.id != selectedSkin?.id
    }
}
