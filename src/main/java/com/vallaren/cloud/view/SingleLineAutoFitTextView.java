/*
 * Configures the AutofitTextView base for a single line with a minimum text size of 10, ending in
 * an ellipsis when text still does not fit.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.vallaren.view.autotextview.AutofitTextView;

/**
 * Func: 单行,自动调整字号
 */
public class SingleLineAutoFitTextView extends AutofitTextView {

    public SingleLineAutoFitTextView(Context context) {
        super(context);
        setupSingleLine();
    }

    public SingleLineAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSingleLine();
    }

    public SingleLineAutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupSingleLine();
    }

    /**
     * This runs after the super constructor, so these values replace any lines or ellipsize set in
     * XML.
     */
    void setupSingleLine() {
        setMinTextSize(10);
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
