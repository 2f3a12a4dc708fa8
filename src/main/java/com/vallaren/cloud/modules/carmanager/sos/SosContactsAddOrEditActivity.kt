/*
 * An Android screen for adding, editing or deleting one SOS contact of a device, or for saving or
 * clearing the owner's own entry when opened in master-info mode. start() packs the mode flags,
 * the initial name and phone, the contact index and the device serial into Intent extras, and
 * initData() reads them back to set up titles, hints, prefilled text and the confirm dialog. Text
 * watchers keep the submit button and the phone field's border in step with the input. submit()
 * and the dialog's left button each call exactly one view-model method. The two LiveData observers
 * then close the loading dialog, and on success they post UpdateEvent(1) and finish.
 */
package com.vallaren.cloud.modules.carmanager.sos

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.SosContactsAddOrEditActivityBinding
import com.vallaren.cloud.dialog.TwoButtonClickHandlers
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.carmanager.model.SosContactsViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import app.config.ThemeManager
import app.event.UpdateEvent
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * SOS联系人新增/编辑页面
 *
 * 功能描述：
 * - 姓名和手机号输入，手机号需为11位数字
 * - 输入完整且与初始值不同时才可提交
 * - 删除前弹出二次确认弹窗
 * - 根据模式调整标题、提示文本和删除按钮
 * - 支持深色/浅色主题
 * - 保存/删除成功后发送 UpdateEvent 并关闭页面
 */
class SosContactsAddOrEditActivity : BaseMVVMActivity<SosContactsAddOrEditActivityBinding, SosContactsViewModel>() {

    /**
     * Only matters outside master-info mode, where it shows the delete button and routes submit to
     * editSosContact instead of addSosContact.
     */
    private var isEdit: Boolean = false
    /**
     * The baseline that updateSubmitButton compares against; both are null when the caller passed
     * no name or phone.
     */
    private var initialName: String? = null
    private var initialPhone: String? = null
    /**
     * Built once by showConfirmDialog() during initData; the delete button only shows it, and
     * deletion runs from the dialog's left button.
     */
    private var confirmDialog: TwoButtonMsgDialog? = null
    /**
     * When true, the title and hint switch, the delete button stays hidden even in edit mode,
     * submit calls saveSosUser, and delete calls clearSosContacts.
     */
    private var isMasterInfo = false
    /**
     * Read once when the activity instance is created and reused for every background choice
     * below.
     */
    private val isDarkTheme = ThemeManager.getInstance().isDarkMode()

    /**
     * Both fall back to an empty string when the extra is missing and are passed unchanged to
     * every view-model call.
     */
    private var contactIndex: String = ""  // 联系人索引
    private var deviceSn: String = ""       // 设备序列号

    companion object {
        /**
         * start() and initData() must use the same keys; start() writes them as string literals,
         * and the serial key "sn" exists only as a literal, so renaming a key means editing both
         * places.
         */
        private const val EXTRA_IS_MASTER_INFO = "is_master_info"
        private const val EXTRA_IS_EDIT = "is_edit"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_PHONE = "phone"
        private const val EXTRA_INDEX = "index"

        /**
         * 启动SOS联系人新增/编辑页面
         *
         * @param context 上下文
         * @param isMasterInfo 是否为主人信息模式，默认false
         * @param isEdit 是否为编辑模式，默认false（新增模式）
         * @param name 联系人姓名
         * @param phone 联系人手机号
         * @param index 联系人索引
         * @param sn 设备序列号
         */
        fun start(
            context: Context,
            isMasterInfo: Boolean = false,
            isEdit: Boolean = false,
            name: String? = null,
            phone: String? = null,
            index: String? = null,
            sn: String? = null
        ) {
            val intent = Intent(context, SosContactsAddOrEditActivity::class.java)
            intent.putExtra("is_master_info", isMasterInfo)
            // A null name, phone, index or sn is stored as a null extra, and initData() reads it
            // back as null.
            intent.putExtra("is_edit", isEdit)
            intent.putExtra("name", name)
            intent.putExtra("phone", phone)
            intent.putExtra("index", index)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }
    }

    override fun getTitleBarText(): String {
        return ""
    }

    override fun createViewBinding(): SosContactsAddOrEditActivityBinding {
        return SosContactsAddOrEditActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SosContactsViewModel> {
        return SosContactsViewModel::class.java
    }

    override fun onTitleBarBackIconClick(v: View?) {
        finish()
    }

    override fun initData() {
        applyStatusBarStyle()
        initTitleBar()
        super.initData()
        applyStatusBarStyle()
        trans()

        // Extras are read before any view is bound, because bindContactViews() and
        // showConfirmDialog() branch on these values.
        isMasterInfo = intent.getBooleanExtra(EXTRA_IS_MASTER_INFO, false)
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false)
        initialName = intent.getStringExtra(EXTRA_NAME)
        initialPhone = intent.getStringExtra(EXTRA_PHONE)
        contactIndex = intent.getStringExtra(EXTRA_INDEX) ?: ""
        deviceSn = intent.getStringExtra("sn") ?: ""

        // bindContactViews() runs after the extras are read because title, hint, delete visibility and
        // the prefilled text all depend on them; setText there fires no watcher yet because
        // listeners are attached later in initListeners().
        bindContactViews()
        // The dialog is built here, after isMasterInfo is known, because its message text depends
        // on that flag.
        showConfirmDialog()
        initObserve()
    }

    private fun bindContactViews() {
        // Adds 14dp of horizontal padding to both fields and sets vertical padding to zero.
        val padding = DensityUtils.dp2px(this, 14f)
        binding.etName.setPadding(padding, 0, padding, 0)
        binding.etPhone.setPadding(padding, 0, padding, 0)
        val phoneHint = getString(R.string.E_147_C_24)
        // The phone hint is two strings joined as "first(second)".
        binding.etPhone.setHint(phoneHint + "(" + getString(R.string.Text_2459_L) + ")")
        
        if (isMasterInfo) {
            binding.tvTitle.text = getString(R.string.E_253_C_40)
            binding.tvHint.text = getString(R.string.Text_2458_L)
            binding.tvDel.visibility = View.GONE
        } else {
            binding.tvTitle.text = getString(R.string.Text_2457_L)
            binding.tvHint.text = getString(R.string.Text_2505_L)
            binding.tvDel.visibility = if (isEdit) View.VISIBLE else View.GONE
        }

        // An empty or null initial value leaves the field blank instead of setting an empty text.
        if (!TextUtils.isEmpty(initialName)) {
            binding.etName.setText(initialName)
        }
        if (!TextUtils.isEmpty(initialPhone)) {
            binding.etPhone.setText(initialPhone)
        }
        // Sets the button's starting state; in edit mode with unchanged prefilled values it starts
        // disabled.
        updateSubmitButton()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.tvDel.setOnClickListener {
            // Tapping delete only opens the confirmation; nothing is sent until the user confirms.
            confirmDialog?.show()
        }
        binding.tvSubmit.setOnClickListener {
            submit()
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                updateSubmitButton()
                // Only the phone watcher updates the border, so a non-digit character shows the
                // error background as soon as it is typed.
                updatePhoneBackground(charSequence?.toString())
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun updateSubmitButton() {
        val nameStr = binding.etName.text.toString()
        val phoneStr = binding.etPhone.text.toString()
        // The button is enabled only when both fields are non-empty and at least one differs from
        // its initial value. For example, with initial "Li"/"13800000000", unchanged text gives
        // disabled at alpha 0.5, and changing the name to "Lin" enables it. In add mode the
        // initials are null, so the empty checks alone decide.
        val isEnabled = !(((TextUtils.equals(
            initialName,
            nameStr
        ) && TextUtils.equals(initialPhone, phoneStr)) || TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(phoneStr)))
        binding.tvSubmit.isEnabled = isEnabled
        binding.tvSubmit.alpha = if (isEnabled) 1f else 0.5f
    }

    /**
     * Checks characters only, not length, so a partial number like "138" keeps the normal
     * background; the 11-digit rule is enforced only in submit().
     */
    private fun updatePhoneBackground(phone: String?) {
        if (!isDigitsOnly(phone)) {
            if (isDarkTheme) {
                binding.etPhone.setBackgroundResource(R.drawable.rect_303133_r10_str_e0192c)
            } else {
                binding.etPhone.setBackgroundResource(R.drawable.rect_fff_r10_str_e0192c)
            }
        } else {
            if (isDarkTheme) {
                binding.etPhone.setBackgroundResource(R.drawable.rect_303133_r10)
            } else {
                binding.etPhone.setBackgroundResource(R.drawable.rect_fff_r10)
            }
        }
    }

    private fun isDigitsOnly(str: String? = null): Boolean {
        if (str == null) return false
        // "[0-9]*" also matches an empty string, so clearing the field restores the normal
        // background. Only a null input returns false.
        return Pattern.compile("[0-9]*").matcher(str).matches()
    }

    private fun submit() {
        val phone = binding.etPhone.text.toString()
        // The phone must be exactly 11 ASCII digits. A 10-digit or 12-digit number, or one
        // containing a space, sends nothing and only switches the field to the error background,
        // with no message shown.
        if (phone.length == 11 && isDigitsOnly(phone)) {
            // The loading dialog opened here is closed only in the observers in initObserve().
            showLoadingDialog()
            val name = binding.etName.text.toString()
            if (isMasterInfo) {
                viewModel.saveSosUser(deviceSn, name, phone)
            } else {
                if (isEdit) {
                    viewModel.editSosContact(deviceSn, contactIndex, name, phone)
                } else {
                    viewModel.addSosContact(deviceSn, name, phone)
                }
            }
        } else {
            if (isDarkTheme) {
                binding.etPhone.setBackgroundResource(R.drawable.rect_303133_r10_str_e0192c)
            } else {
                binding.etPhone.setBackgroundResource(R.drawable.rect_fff_r10_str_e0192c)
            }
        }
    }

    private fun initObserve() {
        // On failure the loading dialog is closed and the page stays open with its input intact;
        // on success listeners receive UpdateEvent(1) and the screen closes.
        viewModel.contactResult.observe(this) { isSuccess: Boolean ->
            dismissLoading()
            if (isSuccess) {
                val event = UpdateEvent(1)
                EventBus.getDefault().post(event)
                finish()
            }
        }
        // Deletion results follow the same path as save results, so callers cannot tell from the
        // event which action happened.
        viewModel.deleteResult.observe(this) { isSuccess: Boolean ->
            dismissLoading()
            if (isSuccess) {
                val event = UpdateEvent(1)
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    private fun deleteContact() {
        showLoadingDialog()
        if (isMasterInfo) {
            // In master-info mode no index is sent; the whole entry for the device serial is
            // cleared.
            viewModel.clearSosContacts(deviceSn)
        } else {
            viewModel.deleteSosContact(deviceSn, contactIndex)
        }
    }

    private fun showConfirmDialog() {
        // The default message is for deleting a contact, and master-info mode replaces it.
        var tip = getString(R.string.Text_2504_L)
        if (isMasterInfo) {
            tip = getString(R.string.Text_2460_L)
        }
        confirmDialog = TwoButtonMsgDialog(this)
        confirmDialog!!.setTitle(getString(R.string.BT_20))
        confirmDialog?.setMessage(tip)
        confirmDialog?.setLeftButtonText(getString(R.string.BT_19))
        confirmDialog?.setRightButtonText(getString(R.string.BT_02))
        confirmDialog?.setDarkMode(ThemeManager.getInstance().isDarkMode())
        confirmDialog?.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(v: View?) {
                // Both buttons hand off to TwoButtonClickHandlers, but only the left button also
                // starts the deletion.
                TwoButtonClickHandlers.onLeftButtonClick(this, v)
                deleteContact()
            }

            override fun onRightBtnClick(v: View?) {
                TwoButtonClickHandlers.onRightButtonClick(this, v)
            }
        })
    }

    /**
     * Applies theme colors once at setup. The dark branch also styles the title text, the delete
     * and submit backgrounds and the submit text color, which the light branch leaves to the
     * layout's defaults.
     */
    private fun trans() {
        applyStatusBarStyle(isDarkTheme)
        
        if (isDarkTheme) {
            val backgroundColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)

            binding.rootLayout.setBackgroundColor(backgroundColor)
            binding.titleLayout.titleBarLayout
                .setBackgroundColor(backgroundColor)
            binding.titleLayout.backIcon
                .setImageResource(R.mipmap.icon_back_white)
            binding.tvTitle.setTextColor(textColor)
            
            // 编辑框
            binding.etName.setBackgroundResource(R.drawable.rect_303133_r10)
            // This resets the phone border to normal. After that, only updatePhoneBackground() or
            // a failed submit() changes it.
            binding.etPhone.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.etName.setTextColor(textColor)
            binding.etPhone.setTextColor(textColor)
            
            // 按钮
            binding.tvDel.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvSubmit.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.tvSubmit.setTextColor(textColor)
        } else {
            val backgroundColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            
            binding.rootLayout.setBackgroundColor(backgroundColor)
            binding.titleLayout.titleBarLayout
                .setBackgroundColor(backgroundColor)
            binding.titleLayout.backIcon
                .setImageResource(R.mipmap.icon_back_gray)
            
            // 编辑框
            binding.etName.setBackgroundResource(R.drawable.rect_fff_r10)
            binding.etPhone.setBackgroundResource(R.drawable.rect_fff_r10)
            binding.etName.setTextColor(textColor)
            binding.etPhone.setTextColor(textColor)
        }
    }
}
