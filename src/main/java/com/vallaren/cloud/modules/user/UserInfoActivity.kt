/*
 * Shows the signed-in user's profile and lets them edit it. onInitView copies every field from
 * UserSessionStore into a UserInfoBean, which is handed to the view model; the userInfoEvent
 * observer draws it through bindUserInfo. Edits come back three ways. AccountUpdateEvent messages
 * change the bean in place and then call notifyChanged. Image requests return through
 * onActivityResult. Survey dialogs update the four survey fields and their rows directly. On
 * leaving, those four fields are compared with the layout tags, and changed answers are saved
 * before the screen closes.
 */
package com.vallaren.cloud.modules.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.UserInfoActivityNewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.StarTextUtils
import com.vallaren.cloud.modules.user.viewmodel.UserInfoBean
import com.vallaren.cloud.modules.user.viewmodel.UserInfoViewModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.image.ImageLoader
import com.vallaren.cloud.utils.PhoneNoUtils as PhoneUtils
import app.event.AccountUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config.ThemeManager
import app.toast2.ToastUtils

class UserInfoActivity : BaseMVVMActivity<UserInfoActivityNewBinding, UserInfoViewModel>(), PageStatistic {
    
    override fun createViewBinding(): UserInfoActivityNewBinding {
        return UserInfoActivityNewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<UserInfoViewModel> {
        return UserInfoViewModel::class.java
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E1_2_Header_01_24)
    }

    /**
     * Current survey codes, loaded in onInitView from the store's profession, income, hasCar and
     * carPurpose fields and replaced when a new choice is made. onBackPressed compares them with
     * the tags set on their layouts.
     */
    var areaName: String = ""
    var industryName: String = ""
    var birthDate: String = ""
    private var avatarUrl = ""
    /**
     * Shows the survey choice dialogs, converts between display text and stored codes, and saves
     * the answers on exit.
     */
    private val dialogHelper = UserSurveyHelper()

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Every null field from the store becomes an empty string, so the bean and the four survey
        // fields never start out null.
        val userInfoHelper = UserSessionStore.getInstance()
        val nickName = userInfoHelper.nickname ?: ""
        val realName = userInfoHelper.realname ?: ""
        val email = userInfoHelper.email ?: ""
        val phone = userInfoHelper.mobile ?: ""
        val countryCode = userInfoHelper.countrycode ?: ""
        val birthday = userInfoHelper.birthday ?: ""
        val selfSignature = userInfoHelper.getPersonalSignature() ?: ""
        areaName = userInfoHelper.profession ?: ""
        industryName = userInfoHelper.income ?: ""
        birthDate = userInfoHelper.hasCar ?: ""
        avatarUrl = userInfoHelper.carPurpose ?: ""
        val headUrl = userInfoHelper.headImg ?: ""
        val gender = userInfoHelper.gender ?: ""

        val userInfo2 = UserInfoBean(
            headUrl,
            nickName,
            gender,
            selfSignature,
            realName,
            birthday,
            countryCode,
            phone,
            email,
            areaName,
            industryName,
            birthDate,
            avatarUrl
        )

        // The tags keep the initial survey values so that onBackPressed can tell whether they changed
        binding.hasCarLayout.tag = birthDate
        binding.goPurposeLayout.tag = avatarUrl
        binding.incomeLayout.tag = industryName
        binding.professionLayout.tag = areaName
        // The observer is registered before setUserInfo, so the first bean is drawn through
        // bindUserInfo.
        viewModel.userInfoEvent.observe(this) { userInfo: UserInfoBean? ->
            bindUserInfo(this, userInfo!!)
        }
        viewModel.setUserInfo(userInfo2)
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, which the view and toast work
     * below needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateSuccess(event: AccountUpdateEvent) {
        val userInfoHelper = UserSessionStore.getInstance()
        // The bean is changed in place. If the view model holds none, each let block is skipped,
        // but notifyChanged still runs.
        val userInfo = viewModel.userInfoEvent.getValue()
        // 1: nickname, 2: real name, 4: phone, 8: email, 512: personal signature
        when (event.type) {
            1 -> userInfo?.let {
                it.nickName = userInfoHelper.nickname
            }

            2 -> userInfo?.let {
                it.realName = userInfoHelper.realname
            }

            4 -> {
                // Both values are read before the bean is touched, so number and country code come
                // from the same store snapshot.
                val phone = userInfoHelper.mobile
                val countryCode = userInfoHelper.countrycode
                userInfo?.let {
                    it.phone = phone
                }

                userInfo?.let {
                    it.countryCode = countryCode
                }
                // Only phone and email updates show a toast: one string on failure and another on
                // success.
                ToastUtils.showToast(
                    if (!event.success) R.string.E1_35_Title_01_14 else R.string.A4_6_Header_01_32
                )
            }

            8 -> {
                userInfo?.let {
                    it.email = userInfoHelper.email
                }
                ToastUtils.showToast(
                    if (!event.success) R.string.E1_35_Title_01_14 else R.string.A4_6_Header_01_32
                )
            }

            512 -> userInfo?.let {
                // An empty or null signature is replaced by the same placeholder string that
                // bindUserInfo uses, so the row never shows blank text.
                it.signature = userInfoHelper.getPersonalSignature().takeUnless { s -> s.isNullOrEmpty() }
                    ?: getString(R.string.E_301_C)
            }

            else -> {}
        }
        // Called for every event type, including ones the when ignores.
        viewModel.userInfoEvent.notifyChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // REQUEST_PICK_IMAGE results come from the goPurposeLayout screen. The returned string
            // replaces avatarUrl and the bean's carPurpose, so onBackPressed will see a difference
            // from the tag.
            if (requestCode == REQUEST_PICK_IMAGE) {
                val url = data.getStringExtra("data")
                if (url != null) {
                    avatarUrl = url
                    viewModel.userInfoEvent.getValue()?.carPurpose = avatarUrl
                    viewModel.userInfoEvent.notifyChanged()
                }
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                // REQUEST_CROP_IMAGE results, from either branch of onAvatarClick, carry a file
                // path. Only a non-empty path is uploaded.
                val filePath = data.getStringExtra("data")
                if (!TextUtils.isEmpty(filePath)) {
                    viewModel.uploadHeadPortrait(filePath)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Each comparison is between a String and a tag of type Any?, and != uses equals, so
        // contents are compared. For example, if the profession tag is "2" and the user picks an
        // item that converts to "5", all four values are saved. Picking the same item again
        // converts back to "2", so nothing is saved.
        if ((areaName != binding.professionLayout.tag) ||
            (industryName != binding.incomeLayout.tag) ||
            (birthDate != binding.hasCarLayout.tag) ||
            (avatarUrl != binding.goPurposeLayout.tag)
        ) {
            // The application context is passed rather than the activity, since the save is
            // started just before the activity finishes.
            dialogHelper.saveSurveyAnswers(
                this.application, areaName, industryName, birthDate, avatarUrl
            )
        }
        super.onBackPressed()
    }

    override fun setEventListener() {
        super.setEventListener()

        binding.userPhoto.setOnClickListener { this.onAvatarClick(it) }
        binding.headImgTv.setOnClickListener { this.onAvatarClick(it) }
        // Nickname and real name edits happen in their own activities. Their results reach this
        // screen through onAccountUpdateSuccess, not onActivityResult.
        binding.updateNickNameLayout.setOnClickListener { _: View? ->
            startActivity(Intent(this, UpdateNicknameActivity::class.java))
            StatisticReporter.reportNicknameClick()
        }
        binding.updateRealNameLayout.setOnClickListener { _: View? ->
            startActivity(Intent(this, UpdateRealNameActivity::class.java))
            StatisticReporter.reportRealNameClick()
        }
        // Phone and email both open UpdateAccountActivity, told apart by the "from" extra. The
        // report flag records whether a value already existed.
        binding.updatePhoneLayout.setOnClickListener { _: View? ->
            val phone = UserSessionStore.getInstance().mobile
            val intent = Intent(this, UpdateAccountActivity::class.java)
            intent.putExtra("from", "person_phone_register")
            intent.putExtra("extra_phone", phone)
            startActivity(intent)
            StatisticReporter.reportPhoneClick(
                !TextUtils.isEmpty(phone)
            )
        }

        binding.updateEmailLayout.setOnClickListener { v: View ->
            val email = UserSessionStore.getInstance().email
            val intent = Intent(this, UpdateAccountActivity::class.java)
            intent.putExtra("from", "person_email_register")
            intent.putExtra("extra_email", email)
            startActivity(intent)
            StatisticReporter.reportEmailClick(
                !TextUtils.isEmpty(email)
            )
        }




        binding.updateBirthdayLayout.setOnClickListener { v: View ->
            viewModel.showBirthdayPicker(
                this
            )
        }
        binding.updateGenderLayout.setOnClickListener { v: View ->
            viewModel.showGenderPicker(
                this
            )
        }
        binding.signatureLayout.setOnClickListener { v: View ->
            ActivityNavigator.openUserInputSignature(this)
        }
        // The row's current text is passed to the dialog. The chosen text is turned into a code
        // for areaName and the bean, while the row shows the text itself. notifyChanged is not
        // called; the row is updated directly.
        binding.professionLayout.setOnClickListener { v: View ->
            dialogHelper.showProfessionDialog(
                this,
                binding.professionLayout.rightTextView.text.toString(),
                object : UserSurveyHelper.ItemSelectedListener {
                    override fun onItemSelected(selectedTxt: String) {
                        areaName = dialogHelper.professionToCode(this@UserInfoActivity, selectedTxt)
                        val userInfo = viewModel.userInfoEvent.value
                        userInfo?.let {
                            it.profession = areaName
                        }

                        binding.professionLayout.setRightText(selectedTxt)
                    }
                })
        }
        // Follows the same pattern as the profession row, storing the converted code in
        // industryName and the bean's income.
        binding.incomeLayout.setOnClickListener { v: View ->
            dialogHelper.showIncomeDialog(
                this,binding.incomeLayout.rightTextView.text.toString(),
                object : UserSurveyHelper.ItemSelectedListener {
                    override fun onItemSelected(selectedTxt: String) {
                        industryName = dialogHelper.incomeToCode(this@UserInfoActivity, selectedTxt)
                        viewModel.userInfoEvent.value?.apply {
                            income =industryName
                        }
                        binding.incomeLayout.setRightText(selectedTxt)
                    }
                })
        }
        // Follows the same pattern, storing the converted code in birthDate and the bean's hasCar.
        binding.hasCarLayout.setOnClickListener { v: View ->

            dialogHelper.showHasCarDialog(
                this,binding.hasCarLayout.rightTextView.text.toString(),
                object : UserSurveyHelper.ItemSelectedListener {
                    override fun onItemSelected(selectedTxt: String) {
                        birthDate = dialogHelper.hasCarToCode(this@UserInfoActivity,selectedTxt)
                        viewModel.userInfoEvent.value?.apply {
                            hasCar = birthDate
                        }
                        binding.hasCarLayout.setRightText(selectedTxt)
                    }
                })
        }
        // Opens a separate screen with the current avatarUrl. The choice comes back in
        // onActivityResult under REQUEST_PICK_IMAGE.
        binding.goPurposeLayout.setOnClickListener { v: View ->
            ActivityNavigator.openUserCarPurpose(
                this,
                avatarUrl,
                REQUEST_PICK_IMAGE
            )
        }
    }

    /**
     * Picks the dark or light placeholder to match ThemeManager's mode. It is used for an empty
     * URL, as the loader's fallback, and as the source image for a first avatar.
     */
    private fun getDefaultHeadImage(): Int {
        return if (ThemeManager.getInstance().isDarkMode()
        ) R.mipmap.user_head_portrait_default_image_dark else R.mipmap.user_head_portrait_default_image_light
    }

    private fun loadHeadImage(url: String?) {
        if (TextUtils.isEmpty(url)) {
            binding.userPhoto.setImageResource(getDefaultHeadImage())
            return
        }
        // Requests an image at twice the view's layout width, square. For example, a width of 60
        // asks for 120 by 120.
        val width = binding.userPhoto.layoutParams.width * 2
        val height = width
        ImageLoader.getInstance().displayImage(
            this, ImageUtils.buildImageUrlWithSize(url, width, height),
            binding.userPhoto, getDefaultHeadImage()
        )

    }

    private fun onAvatarClick(v: View?) {
        // With no stored head image, the crop screen starts from the default placeholder at 500 by
        // 500. Otherwise the existing image is previewed. Both paths use REQUEST_CROP_IMAGE, so
        // either result ends in uploadHeadPortrait.
        if (TextUtils.isEmpty(UserSessionStore.getInstance().headImg)) {
            ActivityNavigator.cropImageFromResource(
                this,
                getDefaultHeadImage(),
                true,
                true,
                500,
                500,
                REQUEST_CROP_IMAGE
            )
        } else {
            ActivityNavigator.openPreviewPictureForResult(
                this,
                UserSessionStore.getInstance().headImg,
                true,
                true,
                true,
                500,
                500,
                false,
                REQUEST_CROP_IMAGE
            )
        }
        StatisticReporter.reportAvatarClick()
    }

    /**
     * Opts this screen into event bus delivery, which onAccountUpdateSuccess relies on.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    /**
     * Sends the title bar's back icon through onBackPressed, so it also saves changed survey
     * answers.
     */
    override fun onTitleBarBackIconClick(v: View?) {
        onBackPressed()
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 1001
        private const val REQUEST_CROP_IMAGE = 1002

        /**
         * Kept in the companion but given the activity explicitly. As a member of the same class,
         * it can still reach the private loadHeadImage and dialogHelper.
         */
        private fun bindUserInfo(activity: UserInfoActivity, userInfo: UserInfoBean) {
            //加载头像
            activity.loadHeadImage(userInfo.headUrl)
            activity.binding.updateNickNameLayout.setRightText(userInfo.nickName)
            activity.binding.updateRealNameLayout.setRightText(userInfo.realName)
            // The country code and number are combined by PhoneUtils.formatPhone rather than shown
            // raw.
            activity.binding.updatePhoneLayout.setRightText(
                PhoneUtils.formatPhone(
                    userInfo.countryCode, userInfo.phone
                )
            )
            activity.binding.updateEmailLayout.setRightText(userInfo.email)

            //性别
            activity.binding.updateGenderLayout.setRightText(
                StarTextUtils.getFirstStatusText(
                    activity, userInfo.gen
                )
            )
            activity.binding.updateBirthdayLayout.setRightText(userInfo.birthday)
            activity.binding.signatureLayout.setRightText(
                if (TextUtils.isEmpty(userInfo.signature)) {
                    activity.getString(R.string.E_301_C)
                } else userInfo.signature
            )

            // The four survey rows display text derived from the stored codes, the reverse of the
            // conversions done when a dialog item is selected.
            activity.binding.professionLayout.setRightText(
                StarTextUtils.getRangeText(
                    activity, userInfo.profession
                )
            )
            activity.binding.incomeLayout.setRightText(
                StarTextUtils.getPowerRangeText(
                    activity,
                    userInfo.income
                )
            )
            activity.binding.hasCarLayout.setRightText(
                StarTextUtils.getSecondStatusText(
                    activity,
                    userInfo.hasCar
                )
            )
            activity.binding.goPurposeLayout.setRightText(
                activity.dialogHelper.getCarPurposeText(
                    activity,
                    userInfo.carPurpose
                )
            )
        }
    }
}
