/*
 * Butter Knife binder that finds the seven views of TransferApplyStep2Activity in a root view,
 * stores them in the activity's fields, and clears those fields again on unbind. Every lookup is
 * required, so the binder must be built after the layout has been set, and unbind may be called
 * only once.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class TransferApplyStep2Activity_ViewBinding implements Unbinder {
    private TransferApplyStep2Activity target;

    @UiThread
    public TransferApplyStep2Activity_ViewBinding(TransferApplyStep2Activity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferApplyStep2Activity_ViewBinding(TransferApplyStep2Activity target, View source) {
        this.target = target;

        // Each lookup is required. If the id is absent or the view is not of the given class,
        // Butter Knife throws, and the quoted field description appears in the error message.
        target.receiverNameEt = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'receiverNameEt'", EditText.class);
        target.receiverTelEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'receiverTelEt'", EditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_bind_user, "field 'mListView'", ListView.class);
        target.mBindedUser = Utils.findRequiredViewAsType(source, R.id.tv_bind_user, "field 'mBindedUser'", TextView.class);
        target.mImgNameCancel = Utils.findRequiredViewAsType(source, R.id.img_cancle_name, "field 'mImgNameCancel'", ImageView.class);
        target.mImgMobileCancel = Utils.findRequiredViewAsType(source, R.id.img_cancle_mobile, "field 'mImgMobileCancel'", ImageView.class);
        target.mBindUser = Utils.findRequiredViewAsType(source, R.id.ll_tranfer_apply_step2_binder, "field 'mBindUser'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferApplyStep2Activity target = this.target;
        // Target is cleared before the fields are nulled, so a second unbind fails at once with
        // this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receiverNameEt = null;
        target.receiverTelEt = null;
        target.mListView = null;
        target.mBindedUser = null;
        target.mImgNameCancel = null;
        target.mImgMobileCancel = null;
        target.mBindUser = null;
    }
}
