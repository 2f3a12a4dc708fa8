/*
 * Dialog holding a switch that persists the flag read by isCusServiceDialogShown in
 * ServiceAndCollectionDialogShare. showAtPosition creates the dialog, pins its window to the top
 * of the screen at a given y offset and shows it. Showing runs onCreate, which inflates the
 * layout, sizes the window and sets up the switch. Toggling the switch stores the new state, posts
 * a ServiceAndCollectionDialogEvent with type 1 on the default EventBus and records a statistic.
 * The cancel area's click listener exists only while the window is attached.
 */
package com.vallaren.cloud.dialog;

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
import com.vallaren.cloud.event.ServiceAndCollectionDialogEvent;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.ServiceAndCollectionDialogShare;
import com.vallaren.utils.DensityUtil;
import com.vallaren.view.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class ShowServiceAndCollectionDialog extends Dialog implements View.OnClickListener {

    SwitchButton serviceSwitch;
    SwitchButton collectionSwitch;
    ImageView cancelImage;
    RelativeLayout cancelLayout;

    /**
     * dismiss() proceeds only while this is true; it starts true, and the cancel click sets it
     * true again before dismissing.
     */
    private boolean dismissable = true;

    public ShowServiceAndCollectionDialog(Context context) {
        super(context, R.style.my_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_and_collection);

        serviceSwitch = (SwitchButton) findViewById(R.id.swichbtn_service_and_collection_service);
        collectionSwitch = (SwitchButton) findViewById(R.id.swichbtn_service_and_collection_collection);
        cancelImage = (ImageView) findViewById(R.id.img_service_and_collection_cancel);
        cancelLayout = (RelativeLayout) findViewById(R.id.rl_service_and_collection_cancel);

        // Width is the screen width less 20dp (converted to pixels by DensityUtil), written
        // straight into the window's attribute object.
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 20.0F);

        // The saved state is applied before the listener is bound, so restoring it cannot store,
        // post or record anything.
        initSwitchState();

        bindSwitchListener();
    }

    private void initSwitchState() {

        serviceSwitch.setThumbDrawableRes(R.drawable.ios_thumb);
        boolean isShown = ServiceAndCollectionDialogShare.getInstance().isCusServiceDialogShown();
        serviceSwitch.setCheckedImmediately(isShown);

    }

    private void bindSwitchListener() {
        serviceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ServiceAndCollectionDialogShare.getInstance().setCusServiceDialogShown(isChecked);
                EventBus.getDefault().post(new ServiceAndCollectionDialogEvent(isChecked,1));

                EventStatistic.carLocationFloatPage(isChecked);
            }
        });
    }

    /**
     * Positions the window before showing it; with Gravity.TOP, lp.y is the offset from the top
     * edge. The statistic is recorded on every call, and the method returns true in all cases.
     */
    public static boolean showAtPosition(Context context, int y) {
        ShowServiceAndCollectionDialog mDialog = new ShowServiceAndCollectionDialog(context);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = y;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        mDialog.show();
        EventStatistic.carLocationFloatPage();
        return true;
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLayout.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        dismissable = true;
        dismiss();

    }

    @Override
    public void dismiss() {
        if (!dismissable) {
            return;
        }
        super.dismiss();
    }
}
