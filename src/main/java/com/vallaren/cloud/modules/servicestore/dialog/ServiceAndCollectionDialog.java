/*
 * Shows a dialog whose switch turns one shared flag (ShareSwitchStore bit 2) on or off.
 * showAtBottom places it at a given offset from the top. The switch is loaded from the store in
 * onCreate, and its change listener is attached only after show() and removed in dismiss(), so
 * loading the saved value neither writes it back nor reports it. Each toggle saves the flag,
 * reports it and tells the optional caller listener. Tapping the cancel area closes the dialog.
 */
package com.vallaren.cloud.modules.servicestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallaren.cloud.R;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.utils.DensityUtil;
import com.vallaren.view.SwitchButton;

// 全局开关显示框
public class ServiceAndCollectionDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    SwitchButton serviceSwitch;
    SwitchButton collectionSwitch;
    ImageView cancelButton;
    RelativeLayout cancelLayout;
    private ServiceAndCollectionListener listener;

    public ServiceAndCollectionDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        serviceSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShareSwitchStore.getInstance().setFlagBit2(isChecked);
        StatisticReporter.instance.reportStoreSwitch(isChecked);
        if (null != listener) {
            listener.onServiceAndCollectionChanged(isChecked, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_and_collection);

        serviceSwitch = (SwitchButton) findViewById(R.id.swichbtn_service_and_collection_service);
        collectionSwitch = (SwitchButton) findViewById(R.id.swichbtn_service_and_collection_collection);

        cancelButton = (ImageView) findViewById(R.id.img_service_and_collection_cancel);
        cancelLayout = (RelativeLayout) findViewById(R.id.rl_service_and_collection_cancel);


        // Sets the width to the display width minus dp2px(20).
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = DensityUtil.getDisplayWidth(getContext()) - DensityUtil.dp2px(getContext(), 20.0F);

        syncServiceSwitch();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLayout.setOnClickListener(null);
    }

    @Override
    public void show() {
        // On first display super.show() runs onCreate, so the switch already holds the stored
        // value before this listener is attached.
        super.show();

        serviceSwitch.setOnCheckedChangeListener(this);
    }


    private void syncServiceSwitch() {
        serviceSwitch.setCheckedImmediately(ShareSwitchStore.getInstance().isFlagBit2Set());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Uses Gravity.TOP with a y offset of dialogMarginBottomHeight pixels. These are set on the
     * window before show(), so the first layout uses them. It then records the show and returns
     * true in every case.
     */
    public static boolean showAtBottom(Context context, int dialogMarginBottomHeight, final ServiceAndCollectionListener listener) {
        ServiceAndCollectionDialog dialog = new ServiceAndCollectionDialog(context);
        dialog.listener = listener;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = dialogMarginBottomHeight;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        dialog.show();

        StatisticReporter.instance.reportStoreDialogShow();
        return true;
    }

    //监听
    public interface ServiceAndCollectionListener {
        void onServiceAndCollectionChanged(boolean onOff, int type);
    }

}
