/*
 * Hosts a one-to-one chat: it forces theme 0, colours the status bar, then builds a
 * TUIC2CChatFragment with its own C2CChatPresenter and places it in the empty_view container. The
 * fragment's two name-card callbacks lead out of this screen: tapping a card opens another page
 * for that user, and the bottom name-card action starts IMChoseNameCardActivity for a result under
 * request code 10. When the picker returns RESULT_OK with a UserRelationBean.Items,
 * onActivityResult turns it into a NameCardMessageBean, serialises it with Gson into a custom
 * message and sends it through the fragment's chat view.
 */
package com.vallaren.cloud.im.activity.session

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.config.AppConfig
import com.google.gson.Gson
import com.vallaren.cloud.R
import com.vallaren.cloud.im.activity.session.namecard.IMChoseNameCardActivity
import com.vallaren.cloud.im.activity.session.namecard.IdentityTypeIconMapper
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.tencent.qcloud.tuicore.TUIThemeManager
import com.tencent.qcloud.tuicore.util.TUIBuild
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.NameCardMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatActivity
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils

class P2PChatActivity2 : TUIBaseChatActivity(), PageStatistic {
    private var presenter: C2CChatPresenter? = null
    private var chatFragment: TUIC2CChatFragment? = null
    private val tag: String = P2PChatActivity2::class.java.simpleName
    /**
     * Request code for the name-card picker; onActivityResult only acts on results that carry this
     * value.
     */
    private val nameCardRequestCode = 10

    private fun applyStatusBarTheme(currentThemeId: Int) {
        // Theme id 3 selects the dark header colour and the full-screen layout; any other id,
        // including the 0 passed from initChat, keeps the light colour.
        val isStatusBarPlaceView = currentThemeId == 3
        var statusBarColor: Int =
            resources.getColor(R.color.core_header_start_color_light)
        if (isStatusBarPlaceView) {
            statusBarColor =
                resources.getColor(R.color.core_header_start_color_dark)
        }
        if (TUIBuild.getVersionInt() >= Build.VERSION_CODES.LOLLIPOP) {  // 5.0及以上
            window.statusBarColor = statusBarColor
        }
        if (isStatusBarPlaceView) {
            configDarkStatusBar()
        }
    }

    private fun configDarkStatusBar() {
        // 布局延伸到状态栏下方，顶部留出对应的内边距
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = option
        val parentLayout = findViewById<View>(R.id.parent_layout)
        parentLayout.setPadding(0, AppConfig.screenWidthDp, 0, 0)
    }

    override fun initChat(chatInfo: ChatInfo) {
        // Theme 0 is applied here, so the applyStatusBarTheme(0) call below always takes the light
        // branch and never calls configDarkStatusBar.
        TUIThemeManager.getInstance().changeTheme(this, 0)
        TUIThemeManager.getInstance().setStatusBarHeight(AppConfig.screenWidthDp)
        applyStatusBarTheme(0)
        TUIChatLog.i(tag, "inti chat $chatInfo")
        if (!TUIChatUtils.isC2CChat(chatInfo.type)) {
            TUIChatLog.e(tag, "init C2C chat failed , chatInfo = $chatInfo")
            ToastUtil.toastShortMessage("init c2c chat failed.")
        }
        chatFragment = TUIC2CChatFragment()
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", chatInfo)
        chatFragment!!.arguments = bundle
        presenter = C2CChatPresenter()
        // The presenter gets its listeners before it is handed to the fragment.
        presenter!!.initListener()
        chatFragment!!.presenter = presenter
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost that this saved state may not include the fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.empty_view, chatFragment!!)
            .commitAllowingStateLoss()
        // The value the fragment passes for the tapped name card is forwarded unchanged to the
        // navigator.
        chatFragment!!.setOnNameCardClickListener {
            ActivityNavigator.openNiutronZoneMain(this, it)
        }
        chatFragment!!.setBottomNameCardClickListener {
            // The picker's choice comes back through onActivityResult under this request code.
            IMChoseNameCardActivity.startForResult(this, nameCardRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks stop here, before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            nameCardRequestCode -> {
                // A missing Intent ends handling silently; the chosen user is read from the data
                // extra, where IMChoseNameCardActivity.onNameCardSelected puts it.
                val intent = data ?: return
                val result = intent.getSerializableExtra("data")
                if (result is UserRelationBean.Items) {
                    val messBean = NameCardMessageBean()
                    messBean.uid = result.user_id
                    messBean.userName = result.user_nick_name
                    messBean.headImg = result.user_profile_photo
                    val list = result.identity
                    // Only the first identity is used; with a null or empty list the identity icon
                    // and name stay unset.
                    if (list != null && list.isNotEmpty()) {
                        val identity = list[0]
                        // type_id is turned into a string for the mapper, which returns an empty
                        // string for ids outside its known set.
                        val id = identity.type_id.toString()
                        val iconMapper = IdentityTypeIconMapper()
                        messBean.identityType = iconMapper.iconForType(id)
                        messBean.identityName = identity.type_name
                    }
                    // The card is sent as a custom message whose body is the Gson JSON of the
                    // bean.
                    val bean: TUIMessageBean =
                        ChatMessageBuilder.buildCustomMessage(Gson().toJson(messBean), "", null)
                    // If the fragment or its chat view is gone, the built message is dropped
                    // without being sent.
                    if (chatFragment != null && chatFragment!!.chatView != null) {
                        chatFragment!!.chatView.sendMessage(bean, false)
                    }
                }
            }
        }
    }

}
