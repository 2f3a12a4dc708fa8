/*
 * Binds BindRequestHandleActivity: four fields are filled by id, phoneNumber forwards long presses
 * to onViewLongClicked, and agreeBtn, refuseBtn and blackLiBtn forward clicks to the shared
 * onViewClicked. Each view that gets a listener is also kept in a field here, so unbind can take
 * the listener off after the activity fields are cleared.
 */
package com.vallaren.cloud.modules.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;

public class BindRequestHandleActivity_ViewBinding implements Unbinder {
    private BindRequestHandleActivity target;

    /**
     * Kept for unbind, like the three button fields that follow.
     */
    private View phoneNumberView;

    private View agreeBtnView;

    private View refuseBtnView;

    private View blackListBtnView;

    @UiThread
    public BindRequestHandleActivity_ViewBinding(BindRequestHandleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindRequestHandleActivity_ViewBinding(final BindRequestHandleActivity target, View source) {
        this.target = target;

        View view;
        target.accountType = Utils.findRequiredViewAsType(source, R.id.accountType, "field 'accountType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber' and method 'onViewLongClicked'");
        target.phoneNumber = Utils.castView(view, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        phoneNumberView = view;
        // The long-press handler is a plain listener, not debounced; returning true from
        // onViewLongClicked consumes the press, so no click follows.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onViewLongClicked(p0);
            }
        });
        // listview is bound to the view with id my_garage, not to an id named listview.
        target.listview = Utils.findRequiredViewAsType(source, R.id.my_garage, "field 'listview'", ListViewForScrollView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_bind_request_info, "field 'mScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.agreeBtn, "method 'onViewClicked'");
        agreeBtnView = view;
        // Debounced: after one click is handled, others are dropped until the main thread
        // re-enables them, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refuseBtn, "method 'onViewClicked'");
        refuseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.blackLiBtn, "method 'onViewClicked'");
        blackListBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindRequestHandleActivity target = this.target;
        // Throws if unbind already ran; clearing target first keeps a repeat call from reaching
        // the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountType = null;
        target.phoneNumber = null;
        target.listview = null;
        target.mScrollView = null;

        // Removed with setOnLongClickListener, matching how the listener was set.
        phoneNumberView.setOnLongClickListener(null);
        phoneNumberView = null;
        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;
        refuseBtnView.setOnClickListener(null);
        refuseBtnView = null;
        blackListBtnView.setOnClickListener(null);
        blackListBtnView = null;
    }
}
