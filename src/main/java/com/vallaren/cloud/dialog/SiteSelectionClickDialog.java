/*
 * Confirmation dialog that holds one site value of type T and hands it to a
 * PriorSiteSelectionInterface when the confirm text is tapped. The layout and confirm view are set
 * up in onCreate on first show. The click listener is attached only while the window is attached.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

/**
 * 选择站点弹窗
 */

public class SiteSelectionClickDialog<T> extends Dialog implements View.OnClickListener{
    TextView confirmView;
    private T siteData;
    private PriorSiteSelectionInterface listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_site_selection);
        confirmView = (TextView) findViewById(R.id.text_site_selection_confirm);
        // Multiplying before dividing keeps the 270/375 ratio from truncating to zero. A
        // 1080-pixel screen gives 1080*270 = 291600, and integer division by 375 yields 777.
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext()) * 270/375;
    }

    public SiteSelectionClickDialog(@NonNull Context context, T siteData, PriorSiteSelectionInterface listener) {
        super(context, R.style.my_dialog);
        this.siteData = siteData;
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        confirmView.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_site_selection_confirm:
                // The dialog is dismissed before the listener runs; with a null listener the tap
                // only closes it.
                dismiss();
                if (listener != null) {
                    listener.onSiteSelectionClick(siteData);
                }
                break;
            default:
                break;
        }
    }

    public interface PriorSiteSelectionInterface<T>{
        void onSiteSelectionClick(T siteData);
    }
}
