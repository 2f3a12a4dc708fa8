/*
 * Shows a one-button tip with no title before handing a chosen branch to a callback, but only for
 * the "online_repair" and "niu_maintenance" store types. Any other type gets the callback at once
 * with no dialog. Neither the back key nor a touch outside closes the tip, so the confirm click is
 * the way the branch reaches the callback.
 */
package com.vallaren.cloud.modules.servicestore.dialog

import android.content.Context
import android.view.View

import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.dialog.OneButtonMsgDialog

/**
 * 显示选择服务点tip
 */
class ChooseServiceStoreTipDialog(context: Context, private val branches: BranchesListBean, private val callback: ChooseServiceStoreCallback) :
    OneButtonMsgDialog(context) {

    init {
        setTitleVisibility(View.GONE)
        setCanceledOnTouchOutside(false)
        setMessageText(R.string.C3_4_Text_01_256)
    }

    override fun onConfirmClick(buttonTxtview: View?) {
        callback.chooseServiceStoreCallback(branches)
    }

    /**
     * Left empty so the back key does nothing, which matches setCanceledOnTouchOutside(false) in
     * init.
     */
    override fun onBackPressed() {
        //禁止返回
    }

    interface ChooseServiceStoreCallback {
        fun chooseServiceStoreCallback(branchesListBean: BranchesListBean)
    }

    companion object {
        fun showIfNeeded(
            context: Context,
            serviceStoreType: String,
            branchesListBean: BranchesListBean,
            callback: ChooseServiceStoreCallback
        ) {
            // For example, "online_repair" shows the tip, while any other string, including an
            // empty one, calls the callback at once.
            if ("online_repair" == serviceStoreType || "niu_maintenance" == serviceStoreType) {
                ChooseServiceStoreTipDialog(context, branchesListBean, callback).show()
            } else {
                callback.chooseServiceStoreCallback(branchesListBean)
            }
        }
    }
}
