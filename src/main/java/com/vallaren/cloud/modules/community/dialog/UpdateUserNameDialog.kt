/*
 * Non-cancelable dialog that sends the user to the nickname editor and closes itself when an
 * AccountUpdateEvent of type 1 arrives. show() and dismiss() pair up the EventBus registration,
 * the button listener and a showing flag, so the dialog listens for events and clicks only while
 * it is up. The flag lives in the companion object, so isDialogShowing() answers for any instance
 * of this class rather than for one dialog.
 */
package com.vallaren.cloud.modules.community.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.event.AccountUpdateEvent
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.modules.user.UpdateNicknameActivity
import com.vallaren.utils.DensityUtil as DensityUtils
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdateUserNameDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    private var updateButton: TextView? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_update_user_name, null)
        // The width is the screen width minus 80dp. For example, a 1080px display at density 3
        // gives 1080 - 240 = 840px.
        addContentView(view, ViewGroup.LayoutParams(DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 80f), ViewGroup.LayoutParams.WRAP_CONTENT))
        // Back and outside taps will not close it, so it goes away only through dismiss(), for
        // example from the type-1 event.
        setCancelable(false)
        initView(view)
    }


    private fun initView(view: View) {
        updateButton = view.findViewById(R.id.btn_update)
    }

    override fun show() {
        super.show()
        showingFlag.set(true)
        EventBus.getDefault().register(this)
        // The listener is attached only while the dialog is shown and is cleared again in
        // dismiss().
        updateButton?.setOnClickListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        showingFlag.set(false)
        updateButton?.setOnClickListener(null)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateSuccess(event: AccountUpdateEvent) {
        // Any other event type is ignored and leaves the dialog open.
        if (event.type == 1) {
            dismiss();
        }
    }

    override fun onClick(v: View?) {
        // The dialog is not dismissed here; it stays up until the nickname update posts its event.
        val intent = Intent(context, UpdateNicknameActivity::class.java);
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        private val showingFlag: AtomicBoolean = AtomicBoolean()
        // 是否有弹窗正在显示
        fun isDialogShowing(): Boolean {
            return showingFlag.get()
        }
    }
}
