/*
 * Binds the twenty-six view fields of the ServiceComment rating page from a root view, and clears
 * them in unbind. The page has a title, an overall rating bar, an address text, a phone row, a
 * main edit text and a photo grid. It also has five rated sections: convenience, timely, quality,
 * attitude and pay. Each section brings a container layout, an edit text, a rating bar and a label
 * text view, all looked up in the same pass. unbind nulls all twenty-six fields and the target,
 * and may run only once.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.GridViewForScrollView;

/**
 * Description:评价页
 */
public class ServiceCommentActivity_ViewBinding implements Unbinder {
    /**
     * The page being bound; cleared by unbind, and used to detect a repeated unbind.
     */
    private ServiceCommentActivity target;

    @UiThread
    public ServiceCommentActivity_ViewBinding(ServiceCommentActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCommentActivity_ViewBinding(ServiceCommentActivity target, View source) {
        this.target = target;

        // Any id missing from the layout, or a view of another class, throws IllegalStateException
        // naming the field. The layout must therefore carry all twenty-six ids.
        target.mTitleValue = Utils.findRequiredViewAsType(source, R.id.tv_service_comment_title_value, "field 'mTitleValue'", TextView.class);
        // mRatingBar is the page's overall rating; the five section rating bars are bound
        // separately, further down.
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar_service_comment, "field 'mRatingBar'", RatingBar.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_comment_address, "field 'mTvAddress'", TextView.class);
        target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_service_comment_phone, "field 'mRlPhone'", RelativeLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_service_comment, "field 'mEditText'", EditText.class);
        target.mGridViewForScrollView = Utils.findRequiredViewAsType(source, R.id.grid_service_comment, "field 'mGridViewForScrollView'", GridViewForScrollView.class);
        // The convenience section's label, container and edit text come first. Its rating bar is
        // bound later, with the other four section rating bars.
        target.mTvConvenicene = Utils.findRequiredViewAsType(source, R.id.tv_comment_convenience, "field 'mTvConvenicene'", TextView.class);
        target.mLlConvenience = Utils.findRequiredViewAsType(source, R.id.ll_comment_convenience, "field 'mLlConvenience'", LinearLayout.class);
        target.mEtConvenience = Utils.findRequiredViewAsType(source, R.id.et_service_comment_convenience, "field 'mEtConvenience'", EditText.class);
        target.mLlTimely = Utils.findRequiredViewAsType(source, R.id.ll_comment_timely, "field 'mLlTimely'", LinearLayout.class);
        target.mEtTimely = Utils.findRequiredViewAsType(source, R.id.et_service_comment_timely, "field 'mEtTimely'", EditText.class);
        target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_comment_quality, "field 'mTvQuality'", TextView.class);
        target.mEtQuality = Utils.findRequiredViewAsType(source, R.id.et_service_comment_quality, "field 'mEtQuality'", EditText.class);
        target.mLlQuality = Utils.findRequiredViewAsType(source, R.id.ll_comment_quality, "field 'mLlQuality'", LinearLayout.class);
        target.mTvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_comment_attitude, "field 'mTvAttitude'", TextView.class);
        target.mLlAttitude = Utils.findRequiredViewAsType(source, R.id.ll_comment_attitude, "field 'mLlAttitude'", LinearLayout.class);
        target.mEtAttitude = Utils.findRequiredViewAsType(source, R.id.et_service_comment_attitude, "field 'mEtAttitude'", EditText.class);
        target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_comment_pay, "field 'mLlPay'", LinearLayout.class);
        // The pay edit text uses the id edittext_service_comment_pay, unlike the et_ prefix of the
        // other four sections. Keep this in mind when renaming ids.
        target.mEtPay = Utils.findRequiredViewAsType(source, R.id.edittext_service_comment_pay, "field 'mEtPay'", EditText.class);
        // mTvTimelyLine and mPayLine are found by the same tv_comment_ id pattern as the quality
        // and attitude labels, so they are the label text views of the timely and pay sections.
        target.mTvTimelyLine = Utils.findRequiredViewAsType(source, R.id.tv_comment_timely, "field 'mTvTimelyLine'", TextView.class);
        target.mPayLine = Utils.findRequiredViewAsType(source, R.id.tv_comment_pay, "field 'mPayLine'", TextView.class);
        // The five section rating bars are grouped together here, apart from the rest of each
        // section's views.
        target.mRbConvenience = Utils.findRequiredViewAsType(source, R.id.rb_convenience, "field 'mRbConvenience'", RatingBar.class);
        target.mRbTimely = Utils.findRequiredViewAsType(source, R.id.rb_timely, "field 'mRbTimely'", RatingBar.class);
        target.mRbQuality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'mRbQuality'", RatingBar.class);
        target.mRbAttitude = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'mRbAttitude'", RatingBar.class);
        target.mRbPay = Utils.findRequiredViewAsType(source, R.id.rb_pay, "field 'mRbPay'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCommentActivity target = this.target;
        // A second unbind call throws IllegalStateException instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views; reads after this
        // return null.
        target.mTitleValue = null;
        target.mRatingBar = null;
        target.mTvAddress = null;
        target.mRlPhone = null;
        target.mEditText = null;
        target.mGridViewForScrollView = null;
        target.mTvConvenicene = null;
        target.mLlConvenience = null;
        target.mEtConvenience = null;
        target.mLlTimely = null;
        target.mEtTimely = null;
        target.mTvQuality = null;
        target.mEtQuality = null;
        target.mLlQuality = null;
        target.mTvAttitude = null;
        target.mLlAttitude = null;
        target.mEtAttitude = null;
        target.mLlPay = null;
        target.mEtPay = null;
        target.mTvTimelyLine = null;
        target.mPayLine = null;
        target.mRbConvenience = null;
        target.mRbTimely = null;
        target.mRbQuality = null;
        target.mRbAttitude = null;
        target.mRbPay = null;
    }
}
