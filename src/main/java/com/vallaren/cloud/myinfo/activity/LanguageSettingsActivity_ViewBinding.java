/*
 * Binds the two language rows and their check-mark images of LanguageSettingsActivity by id,
 * looking under the window's decor view when no root is given. A missing or mistyped view makes
 * the required lookup fail, naming the quoted field.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class LanguageSettingsActivity_ViewBinding implements Unbinder {
    private LanguageSettingsActivity target;

    @UiThread
    public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target, View source) {
        this.target = target;

        target.rlLanguageChinese = Utils.findRequiredViewAsType(source, R.id.rl_language_chinese,
                "field 'rlLanguageChinese'", RelativeLayout.class);
        target.ivChinese = Utils.findRequiredViewAsType(source, R.id.iv_chinese,
                "field 'ivChinese'", ImageView.class);
        target.rlLanguageEnglish = Utils.findRequiredViewAsType(source, R.id.rl_language_english,
                "field 'rlLanguageEnglish'", RelativeLayout.class);
        target.ivEnglish = Utils.findRequiredViewAsType(source, R.id.iv_english,
                "field 'ivEnglish'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageSettingsActivity target = this.target;
        // Clearing target before the fields makes the first unbind the only one that succeeds; any
        // later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity keeps no view references from this binding
        // after unbinding.
        target.rlLanguageChinese = null;
        target.ivChinese = null;
        target.rlLanguageEnglish = null;
        target.ivEnglish = null;

    }
}
