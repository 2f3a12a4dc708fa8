/*
 * Binds the BaseTYServiceMainFragment's eighteen annotated view fields from a source view and
 * nulls them all again on unbind. Each lookup is required, so a layout missing any of these ids
 * makes the constructor throw, and the fragment never runs with a null field. Every field listed
 * in the constructor is also cleared in unbind, so both lists must change together when a field is
 * added or removed. Unbinding works once; a second call throws.
 */
package com.vallaren.cloud.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ServiceItemTextView;
import com.vallaren.cloud.view.TagCloudView;

public class BaseTYServiceMainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which also marks the binding as used.
     */
    private BaseTYServiceMainFragment target;

    @UiThread
    public BaseTYServiceMainFragment_ViewBinding(BaseTYServiceMainFragment target, View source) {
        this.target = target;

        // titleheight and choose_service are plain Views, so only their presence is checked; every
        // other lookup also checks the view's class and fails if the layout uses a different one.
        target.titleheight = Utils.findRequiredView(source, R.id.titleheight, "field 'titleheight'");
        target.serviceMainRecord = Utils.findRequiredViewAsType(source, R.id.service_main_record, "field 'serviceMainRecord'", TextView.class);
        target.tyRepairsLineLl = Utils.findRequiredViewAsType(source, R.id.ty_repairs_line_ll, "field 'tyRepairsLineLl'", LinearLayout.class);
        target.tyCellCustomerServiceLl = Utils.findRequiredViewAsType(source, R.id.ty_cell_customer_service_ll, "field 'tyCellCustomerServiceLl'", LinearLayout.class);
        target.tySelfCheckingLl = Utils.findRequiredViewAsType(source, R.id.ty_self_checking_ll, "field 'tySelfCheckingLl'", LinearLayout.class);
        target.tyBranchesNewLl = Utils.findRequiredViewAsType(source, R.id.ty_branches_new_ll, "field 'tyBranchesNewLl'", LinearLayout.class);
        target.llServiceSiteBottom = Utils.findRequiredViewAsType(source, R.id.ll_service_site_bottom, "field 'llServiceSiteBottom'", LinearLayout.class);
        target.choose_service = Utils.findRequiredView(source, R.id.choose_service, "field 'choose_service'");
        target.imgPlaceadapterIcon = Utils.findRequiredViewAsType(source, R.id.img_placeadapter_icon, "field 'imgPlaceadapterIcon'", ImageView.class);
        target.textPlaceadapterTitle = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_title, "field 'textPlaceadapterTitle'", TextView.class);
        // Bound as ServiceItemTextView, because loadCarExpirationDate calls setNotifyVisible on
        // it.
        target.ty_smart_service_tv = Utils.findRequiredViewAsType(source, R.id.ty_smart_service_tv, "field 'ty_smart_service_tv'", ServiceItemTextView.class);
        target.ratingbarPlaceadapterScore = Utils.findRequiredViewAsType(source, R.id.ratingbar_placeadapter_score, "field 'ratingbarPlaceadapterScore'", RatingBar.class);
        target.textPlaceadapterScore = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_score, "field 'textPlaceadapterScore'", TextView.class);
        target.textPlaceadapterNums = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_nums, "field 'textPlaceadapterNums'", TextView.class);
        target.tag_cloud_view = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tag_cloud_view'", TagCloudView.class);
        target.service_rl = Utils.findRequiredViewAsType(source, R.id.service_rl, "field 'service_rl'", RelativeLayout.class);
        target.textPlaceadapterPosition = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_position, "field 'textPlaceadapterPosition'", TextView.class);
        target.textPlaceadapterDistance = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_distance, "field 'textPlaceadapterDistance'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseTYServiceMainFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing anything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment's click handlers and request callbacks must not
        // touch the views, as every field here is null.
        target.titleheight = null;
        target.serviceMainRecord = null;
        target.tyRepairsLineLl = null;
        target.tyCellCustomerServiceLl = null;
        target.tySelfCheckingLl = null;
        target.tyBranchesNewLl = null;
        target.llServiceSiteBottom = null;
        target.choose_service = null;
        target.imgPlaceadapterIcon = null;
        target.textPlaceadapterTitle = null;
        target.ty_smart_service_tv = null;
        target.ratingbarPlaceadapterScore = null;
        target.textPlaceadapterScore = null;
        target.textPlaceadapterNums = null;
        target.tag_cloud_view = null;
        target.service_rl = null;
        target.textPlaceadapterPosition = null;
        target.textPlaceadapterDistance = null;
    }
}
