package com.vallaren.cloud.launch;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallaren.cloud.utils.NavigationUtils;

/**
 * A link to one of the two documents a user agrees to, in the consent texts: true for the app's
 * privacy/licence agreement, false for the user agreement. Drawn in the text view's link colour,
 * without underline.
 */
public class PrivacyClickSpan extends ClickableSpan {

    private final boolean privacy;

    public PrivacyClickSpan(boolean privacy) {
        this.privacy = privacy;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (privacy) {
            NavigationUtils.openUserAgreement(widget.getContext());
        } else {
            NavigationUtils.openUserAgreementPage(widget.getContext());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
