/*
 * Connects VerifyCodeActivity to its layout by looking up the code input, the error text and the
 * send button by id and storing them in the activity's fields. It also makes button clicks call
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and it may run only
 * once.
 */
package com.vallaren.cloud.launch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.PasswordInputEditText;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    private VerifyCodeActivity activity;
    private View sendButtonView;

    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
        // With no explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
        this.activity = target;

        View view;
        // The required lookups throw if an id is missing or has another type; the description
        // names the field in that error.
        target.editVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.edit_verify_code_input, "field 'editVerifyCodeInput'", PasswordInputEditText.class);
        target.textVerifycodeError = Utils.findRequiredViewAsType(source, R.id.text_verifycode_error, "field 'textVerifycodeError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_verifiy_code_send, "field 'btnVerifiyCodeSend' and method 'onViewClicked'");
        target.btnVerifiyCodeSend = Utils.castView(view, R.id.btn_verifiy_code_send, "field 'btnVerifiyCodeSend'", Button.class);
        sendButtonView = view;
        // Butter Knife's debouncing listener drops clicks that follow another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeActivity target = this.activity;
        // A second unbind fails here because activity was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.editVerifyCodeInput = null;
        target.textVerifycodeError = null;
        target.btnVerifiyCodeSend = null;

        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
