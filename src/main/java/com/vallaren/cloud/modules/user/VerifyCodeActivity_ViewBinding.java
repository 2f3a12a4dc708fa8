/*
 * Binds VerifyCodeActivity's code input, error text and send button from a view tree, and sends
 * debounced clicks on the button to the activity's onViewClicked(). The one-argument constructor
 * uses the activity window's decor view as the lookup root. unbind() clears the three fields and
 * detaches the click listener, and it can succeed only once, because a second call finds the
 * target already null and throws.
 */
package com.vallaren.cloud.modules.user;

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
    private VerifyCodeActivity target;

    /**
     * Holds the button as a plain View so unbind() can still detach its listener after the
     * target's typed button field has been cleared.
     */
    private View sendCodeView;

    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
        this.target = target;

        View view;
        target.editVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.edit_verify_code_input, "field 'editVerifyCodeInput'", PasswordInputEditText.class);
        target.textVerifycodeError = Utils.findRequiredViewAsType(source, R.id.text_verifycode_error, "field 'textVerifycodeError'", TextView.class);
        // Looked up once as an untyped View so the same instance can be cast into the field and
        // also receive the click listener.
        view = Utils.findRequiredView(source, R.id.btn_verifiy_code_send, "field 'btnVerifiyCodeSend' and method 'onViewClicked'");
        target.btnVerifiyCodeSend = Utils.castView(view, R.id.btn_verifiy_code_send, "field 'btnVerifiyCodeSend'", Button.class);
        sendCodeView = view;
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
        VerifyCodeActivity target = this.target;
        // A null target means unbind() already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editVerifyCodeInput = null;
        target.textVerifycodeError = null;
        target.btnVerifiyCodeSend = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
    }
}
