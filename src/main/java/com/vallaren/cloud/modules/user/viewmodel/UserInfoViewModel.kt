/*
 * Edits the user's birthday, gender and avatar from picker dialogs and an upload request. Each
 * picker edit takes the same path: save the value in UserSessionStore, post an AccountUpdateEvent
 * on EventBus, patch the UserInfoBean held in userInfoEvent and call notifyChanged, then send the
 * change through AccountManager. setUserInfo should supply the bean first, because until then the
 * safe calls skip the patch while the store, bus and network steps still run. The avatar edit
 * waits for the upload response and saves the URL that the server returns.
 */
package com.vallaren.cloud.modules.user.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.dialog.ItemPickerDialog
import com.vallaren.cloud.dialog.TimePickerDialog
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.StarTextUtils
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.event.AccountUpdateEvent
import org.greenrobot.eventbus.EventBus
import app.picker2.PickerOptions
import app.picker2.Builder
import app.picker.callback.OnTimeSelectListener
import app.picker.callback.PickerSelectCallback
import app.toast2.ToastUtils
import java.util.Calendar
import java.util.Date

class UserInfoViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    val userInfoEvent = SingleLiveEvent<UserInfoBean>()

    /**
     * Holds the gender dialog only while showGenderPicker configures it. That method clears it
     * after show, so each call builds a new dialog.
     */
    private var pickerDialog: ItemPickerDialog<String>? = null
    private fun onBirthdayPicked(date: Date, view: View) {
        val pickDate = DateUtils.formatDate(date, "yyyy-MM-dd")
        // If formatting yields an empty string, nothing is saved, posted or sent.
        if (TextUtils.isEmpty(pickDate)) {
            return
        }
        // 保存生日
        UserSessionStore.getInstance().setBirthday(pickDate)
        // Code 32 is posted for a birthday change; the gender path posts 16 and the avatar path
        // 128.
        EventBus.getDefault().post(AccountUpdateEvent(32))
        // This does nothing when no bean has been set yet; the store and server updates still run.
        userInfoEvent.value?.birthday = pickDate
        userInfoEvent.notifyChanged()
        AccountManager.updateBirthday(pickDate)
    }

    private fun onGenderPicked(selIndexes: IntArray) {
        val gender: String
        // Index 0 maps to "1", index 1 to "2", and any other index falls back to "1". For example,
        // selIndexes [1] stores gender "2".
        gender = if (selIndexes[0] == 0) {
            "1"
        } else if (selIndexes[0] == 1) {
            "2"
        } else {
            "1"
        }
        // 保存本地
        UserSessionStore.getInstance().setGender(gender)
        // 同步数据到其他控制器
        EventBus.getDefault().post(AccountUpdateEvent(16))
        userInfoEvent.value?.gen = gender
        userInfoEvent.notifyChanged()
        // 更新到网络
        AccountManager.updateGender(gender.toInt())
    }

    fun showBirthdayPicker(context: Context) {
        val pickerOptions = Builder()
        var currFrom = Calendar.getInstance()
        val lFrom = Calendar.getInstance()
        // Sets lFrom to the current month and day in the year 120 before the current one, and that
        // value becomes endDate while today becomes currentDate.
        lFrom[currFrom[Calendar.YEAR] - 120, currFrom[Calendar.MONTH]] = currFrom[Calendar.DATE]
        pickerOptions.endDate = lFrom
        pickerOptions.currentDate = currFrom
        //记忆原有的选中的日期
        var selectedDate = currFrom
        val birthday = UserSessionStore.getInstance().getBirthday()
        if (birthday != null && birthday.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            val date = DateUtils.parseDate(birthday, "yyyy-MM-dd")
            if (date != null) {
                calendar.time = date
                selectedDate = calendar
            }
        }
        pickerOptions.startDate = selectedDate
        // A picked date goes to onBirthdayPicked, which saves, broadcasts and uploads it.
        pickerOptions.timeFormatter = OnTimeSelectListener { date, view ->
            this@UserInfoViewModel.onBirthdayPicked(date, view)
        }
        val dialog = TimePickerDialog(context, pickerOptions)
        dialog.setTitle(R.string.A3_17_Title_04_40) // 生日
        dialog.show()
    }

    fun showGenderPicker(context: Context) {
        val pickerOptions = PickerOptions()
        pickerOptions.adapter = PickerSelectCallback { selIndexes ->
            this.onGenderPicked(selIndexes)
        }
        //显示自定义模盘
        if (pickerDialog == null) {
            pickerDialog = ItemPickerDialog<String>(context)
            pickerDialog?.setTitle(R.string.A3_17_Title_03_40) // 性别
            // Row order must match onGenderPicked: row 0 stands for "1" and row 1 for "2".
            val dataList = ArrayList<String>(2)
            dataList.add(StarTextUtils.getFirstStatusText(context, "1"))
            dataList.add(StarTextUtils.getFirstStatusText(context, "2"))
            pickerDialog!!.setItems(ArrayList(dataList))
        }
        //设置默认选中项
        val gender = UserSessionStore.getInstance().getGender()
        // A stored "2" selects row 1; an empty value, "1" or anything else selects row 0.
        var defSelectIndex = 0
        if (!TextUtils.isEmpty(gender)) {
            if ("1" == gender) {
                defSelectIndex = 0
            } else if ("2" == gender) {
                defSelectIndex = 1
            }
        }
        pickerOptions.selectedIndexes = intArrayOf(defSelectIndex)
        pickerDialog!!.setPickerParam(pickerOptions)
        // Listener and selection are set on every show; the view model keeps no reference to the
        // dialog once it is shown.
        pickerDialog!!.show()
        pickerDialog = null
    }

    fun uploadHeadPortrait(headPath: String?) {
        val loadingMsg = mApplication.resources.getString(R.string.C_9_L)
        // The loading dialog is dismissed first in both callbacks, so it closes on failure and on
        // an empty result alike.
        showDialogSimple(loadingMsg, true)
        AccountManager.uploadAvatar(headPath, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                dismissLoading()
                val headUrl = result.data
                // A success response without a URL is treated as failure: a toast is shown and
                // nothing is stored or posted.
                if (TextUtils.isEmpty(headUrl)) {
                    ToastUtils.show(R.string.E1_2_Text_03)
                    return
                }
                UserSessionStore.getInstance().setHeadImg(headUrl)
                EventBus.getDefault().post(AccountUpdateEvent(128))
                // The !! holds here because the isEmpty check above has already ruled out null.
                userInfoEvent.value?.headUrl = headUrl!!
                userInfoEvent.notifyChanged()
                // AppRouter is told of the change with code 2 only after the session, the bus and
                // the bean have been updated.
                AppRouter.getInstance().onAccountChanged(2)
            }
        })
    }

    fun setUserInfo(userInfo: UserInfoBean?) {
        // Supplies the bean that the pick and upload handlers patch; passing null turns those
        // patches into no-ops.
        userInfoEvent.value = userInfo
    }
}
