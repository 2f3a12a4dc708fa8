/*
 * Shows the SOS contacts of one vehicle, named by the "sn" extra: a master contact row and up to
 * five further contact rows. onInitView starts the fetch under a loading dialog, and the observer
 * registered in initViews dismisses that dialog, fills the master row and rebuilds the contact
 * rows. Tapping a row opens SosContactsAddOrEditActivity in add or edit mode. An UpdateEvent of
 * type 1 fetches the list again, so changes made on that page show up here.
 */
package com.vallaren.cloud.modules.carmanager.sos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.car.security.CarSecurityHelper
import app.config.ThemeManager
import app.event.UpdateEvent
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.SosContactsActivityBinding
import com.vallaren.cloud.modules.carmanager.bean.SosContactListBean
import com.vallaren.cloud.modules.carmanager.model.SosContactsViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.ButtonLayout
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import image.ImageSize

class SosContactsActivity : BaseMVVMActivity<SosContactsActivityBinding, SosContactsViewModel>() {

    /**
     * 是否暗黑主题
     */
    private val darkMode = ThemeManager.getInstance().isDarkMode()

    /**
     * Vehicle serial number from the "sn" extra; it is passed to every fetch and to the add/edit
     * page, and an empty value closes the page.
     */
    private var sn = ""
    /**
     * Master contact as last loaded, or empty strings when the server returned neither a name nor
     * a phone.
     */
    private var userName: String? = null
    private var userPhone: String? = null

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        sn = intent.getStringExtra("sn").orEmpty()

        // Without a serial number nothing can be fetched, so the page closes before any loading
        // dialog is shown.
        if (TextUtils.isEmpty(sn)) {
            finish()
            return
        }

        showLoadingDialog()
        viewModel.fetchSosContacts(sn)
    }

    override fun initViews() {
        applyStatusBarStyle()
        initTitleBar()
        super.initViews()
        initTitleBar()
        trans()
        initObserve()

        // The add button stays disabled until a result shows that a master contact exists.
        updateSaveButton(false)
    }

    /**
     * Half alpha gives the disabled look; alpha and isEnabled are always set together here.
     */
    private fun updateSaveButton(enabled: Boolean) {
        binding.tvAdd.alpha = if (enabled) 1f else 0.5f
        binding.tvAdd.isEnabled = enabled
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.blMaster.setOnClickListener { openAddMasterContact(this, it) }
        binding.tvAdd.setOnClickListener { openAddContact(this, it) }
    }

    /**
     * Delivered on the main thread through EventBus, which this page joins because eventBusEnable
     * returns true; only updateType 1 fetches again, for the same sn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContactChangedEvent(event: UpdateEvent) {
        if (event.updateType == 1) {
            viewModel.fetchSosContacts(sn)
        }
    }

    private fun openAddMasterContact(context: SosContactsActivity, view: View) {
        // The third argument is true only when a master name is known, e.g. false after an empty
        // result set userName to "".
        SosContactsAddOrEditActivity.start(context, true, !TextUtils.isEmpty(userName), userName, userPhone, sn = sn)
    }

    private fun openAddContact(context: SosContactsActivity, view: View) {
        SosContactsAddOrEditActivity.start(context, false, false, sn = sn)
    }

    private fun initObserve() {
        // A null result only dismisses the loading dialog and leaves the rows as they were.
        viewModel.sosContactList.observe(this) {
            dismissLoading()
            it?.let { bean ->
                bean.userUrl?.let { url ->
                    ImageLoader.getInstance().loadImage(this, url, binding.ivMaster, ImageSize(binding.ivMaster.layoutParams.width, binding.ivMaster.layoutParams.height))
                }
                // Either field is enough, so a phone without a name still fills the master row and
                // enables adding.
                val masterInfoExist = (!TextUtils.isEmpty(bean.userName) || !TextUtils.isEmpty(bean.userPhone))
                if (masterInfoExist) {
                    userName = bean.userName
                    userPhone = bean.userPhone
                    binding.blMaster.setLeftText(userName)
                    binding.blMaster.setRightText(userPhone)
                } else {
                    // Empty strings rather than null, so a later tap on the master row passes
                    // empty values and a false flag.
                    userName = ""
                    userPhone = ""
                    binding.blMaster.setLeftText(getString(R.string.E_253_C_40))
                    binding.blMaster.setRightText(getString(R.string.Text_2462_L))
                }
                refreshContactList(bean.contactList)
                // Further contacts can be added only once a master contact exists.
                updateSaveButton(masterInfoExist)
            }
        }
    }

    /**
     * Rebuilds llAdd: all children except the last are removed, then one ButtonLayout per contact
     * is inserted. The count text reads size/5, e.g. three contacts give "3/5".
     */
    private fun refreshContactList(dateList: List<SosContactListBean.ContactBean>? = null) {
        if (dateList.isNullOrEmpty()) {
            // The last child of llAdd is kept, so removeViews only clears the contact rows
            // above it.
            binding.llAdd.removeViews(0, binding.llAdd.childCount - 1)
            // After the removal, the kept child is the only one left, at index 0.
            binding.llAdd.getChildAt(0).visibility = View.VISIBLE
            binding.tvCountValue.text = CarSecurityHelper.buildColoredText(this, darkMode, 0, "0/5")
            return
        }
        binding.tvCountValue.text = CarSecurityHelper.buildColoredText(this, darkMode, dateList.size, "${dateList.size}/5")
        binding.llAdd.removeViews(0, binding.llAdd.childCount - 1)
        // The kept child is hidden once there are five or more contacts, e.g. a size of 5 hides it
        // and a size of 4 shows it.
        binding.llAdd.getChildAt(0).visibility = if (dateList.size >= 5) View.GONE else View.VISIBLE
        // Inserting each row at its own index keeps the contacts in list order and pushes the kept
        // child to the end.
        dateList.forEachIndexed { index, it ->
            binding.llAdd.addView(ButtonLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 58.0F))
                setPadding(DensityUtil.dp2px(context, 12.0F), 0, DensityUtil.dp2px(context, 16.0F), 0)
                setDarkMode(darkMode)
                setLightMode(!darkMode)   // the row's own colours (setDarkMode above is the page's)
                bottomLine.visibility = View.VISIBLE
                setLeftText(it.contactName)
                setRightText(it.contactPhone)
                // The listener captures this row's bean, so each row opens the edit page with its
                // own name, phone and index.
                setOnClickListener { view -> openEditContact(this@SosContactsActivity, it, view) }
            }, index)
        }
    }

    private fun openEditContact(activity: SosContactsActivity, item: SosContactListBean.ContactBean, view: View) {
        // Unlike openAddContact, this passes true as the third argument, along with the contact's
        // name, phone and index.
        SosContactsAddOrEditActivity.start(activity, false, true, item.contactName, item.contactPhone, item.index, sn)
    }

    /**
     * Applies the theme read once when the page is built. Dark mode recolours the background,
     * title, back icon, text and both cards, while light mode sets only the background, title
     * colours and gray back icon.
     */
    private fun trans() {
        setDarkMode(darkMode)
        val avatar  = if (darkMode) R.mipmap.user_head_portrait_default_image_dark else R.mipmap.user_head_portrait_default_image_light
        binding.ivMaster.setImageResource(avatar)
        if (darkMode) {
            val darkBgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val darkTextColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootLayout.setBackgroundColor(darkBgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(darkBgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(darkTextColor)
            binding.llMaster.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.blMaster.setLightMode(false)
            binding.tvCountValue.setTextColor(darkTextColor)
            binding.llAdd.setBackgroundResource(R.drawable.rect_303133_r10)
        } else {
            val lightBgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val lightTextColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootLayout.setBackgroundColor(lightBgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(lightBgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(lightTextColor)
        }
    }

    override fun createViewBinding(): SosContactsActivityBinding {
        return SosContactsActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText() = getString(R.string.Text_2457_L)

    override fun eventBusEnable(): Boolean = true

    companion object {
        /**
         * A null or omitted sn puts no usable extra on the intent, so the page closes at once in
         * onInitView.
         */
        fun start(context: Context, sn: String? = null) {
            context.startActivity(Intent(context, SosContactsActivity::class.java).apply {
                putExtra("sn", sn)
            })
        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    override fun getViewModelClass() = SosContactsViewModel::class.java
}
