/*
 * Screen where the user picks one of two NFC setup paths before a setup fragment is revealed. The
 * start helper writes sn, id and the old code as intent extras, and initData reads them back,
 * closing the screen if sn or id is missing. The fragment is added at startup but its container
 * stays hidden. Either option tile hides the choice layout, shows the container and tells the
 * fragment which type was picked. The manualInputShown flag links those clicks to back handling,
 * so the first back press returns to the choice layout.
 */
package com.vallaren.cloud.modules.family.nfc

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.FamilyNfcAddActivityBinding
import com.vallaren.cloud.modules.family.model.FamilyNfcViewModel
import com.vallaren.cloud.utils.DisplayViewUtils

class FamilyNfcAddActivity : BaseMVVMActivity<FamilyNfcAddActivityBinding, FamilyNfcViewModel>() {
    private lateinit var addStep1Fragment: FamilyNfcAddStep1Fragment
    /**
     * Set by both option clicks and cleared by back, so it tracks whether the fragment container
     * is currently the visible view.
     */
    private var manualInputShown = false
    private var sn = ""
    private var oldCode: String? = null
    private var cardId: String? = null

    companion object {
        private const val KEY_CODE_OLD_EXTRA = "key_code_old"

        /**
         * Null or empty arguments are not written as extras, so initData sees them as missing.
         * Omitting sn or cardId makes the new screen finish right away.
         */
        fun start(context: Context, sn: String? = null, cardId: String? = null, oldCods: String?  = null) {
            val intent = Intent(context, FamilyNfcAddActivity::class.java)
            if (!TextUtils.isEmpty(sn)) {
                intent.putExtra("sn", sn)
            }
            if (!TextUtils.isEmpty(cardId)) {
                intent.putExtra("id", cardId)
            }
            if (!TextUtils.isEmpty(oldCods)) {
                intent.putExtra(KEY_CODE_OLD_EXTRA, oldCods)
            }
            context.startActivity(intent)
        }
    }
    override fun getTitleBarText() = ""

    override fun onTitleBarBackIconClick(v: View?) {
        onBackPressed()
    }

    override fun createViewBinding(): FamilyNfcAddActivityBinding {
        return  FamilyNfcAddActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<FamilyNfcViewModel> {
        return FamilyNfcViewModel::class.java
    }

    override fun initData() {
        applyStatusBarStyle()
        initTitleBar()
        super.initData()
        applyStatusBarStyle()
        trans()

        // Falls back to "" when the extra is absent, so the emptiness check below covers both
        // cases.
        sn = intent.getStringExtra("sn") ?: ""
        cardId = intent.getStringExtra("id")
        oldCode = intent.getStringExtra(KEY_CODE_OLD_EXTRA)
        // Both values are required. Returning here is what keeps the cardId!! in showStep1Fragment
        // from throwing.
        if(TextUtils.isEmpty(sn) || TextUtils.isEmpty(cardId)){
            finish()
            return
        }

        // The fragment is created now but left hidden (container GONE) until an option is chosen.
        showStep1Fragment()
        binding.layoutStep.visibility = View.VISIBLE
        binding.containerNfcAdd.visibility = View.GONE


    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press only undoes an option pick, for example phone → choice layout; a
        // second press leaves the screen.
        if (manualInputShown) {
            manualInputShown = false
            binding.layoutStep.visibility = View.VISIBLE
            binding.containerNfcAdd.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.clAddPhone.setOnClickListener{
            onPrimaryActionClick(it)
        }
        binding.clAddCar.setOnClickListener {
            onSecondaryActionClick(it)
        }
    }

    private fun showStep1Fragment(){
        // Stored in the lateinit field, which both click handlers dereference.
        addStep1Fragment = FamilyNfcAddStep1Fragment(sn, cardId!!, oldCode)
        supportFragmentManager.beginTransaction()
            .add(R.id.containerNfcAdd, addStep1Fragment)
            .show(addStep1Fragment)
            .commit()
    }

    /**
     * 手机Nfc 设置
     */
    private fun onPrimaryActionClick(v: View) {
        manualInputShown = true
        binding.layoutStep.visibility = View.GONE
        binding.containerNfcAdd.visibility = View.VISIBLE
        // true selects the phone path.
        addStep1Fragment.setTypePhone(true)
    }

    /**
     * 钥匙/卡片Nfc设置
     */
    private fun onSecondaryActionClick(v: View) {
        manualInputShown = true
        binding.layoutStep.visibility = View.GONE
        binding.containerNfcAdd.visibility = View.VISIBLE

        // false selects the key/card path.
        addStep1Fragment.setTypePhone(false)

    }

    /**
     * 界面主题换肤
     */
    private fun trans(){
        // Dark mode is read once here. The light branch resets only the root, the title bar
        // background and the back icon, so the other views keep their layout defaults.
        val h= ThemeManager.getInstance().isDarkMode()
        setDarkMode(h)
        if (h) {
            val dark = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val white = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootView.setBackgroundColor(dark)
            binding.titleLayout.titleBarLayout.setBackgroundColor(dark)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.tvTitle.setTextColor(white)
            binding.clAddCar.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvCarTitle.setTextColor(white)
            binding.clAddPhone.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvPhoneTitle.setTextColor(white)
        } else {
            val light = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            binding.rootView.setBackgroundColor(light)
            binding.titleLayout.titleBarLayout.setBackgroundColor(light)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
        }
    }
}
