/*
 * Fills MyInfoMainFragment's view fields by looking up each id in the given view tree. It uses
 * required lookups, which throw when an id is missing or the view has the wrong type. Ids bound as
 * a plain View (the feedback divider, the title spacer and the add-car button) are not cast. No
 * listeners are attached here, because the fragment sets and clears its own in initListeners() and
 * onClearViews(). unbind() clears every field and can succeed only once.
 */
package com.vallaren.cloud.myinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.myinfo.view.MyCarListView;
import com.vallaren.cloud.view.CustomScrollView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;

public class MyInfoMainFragment_ViewBinding implements Unbinder {
    private MyInfoMainFragment target;

    @UiThread
    public MyInfoMainFragment_ViewBinding(MyInfoMainFragment target, View source) {
        // The target is kept so that unbind() can clear these same fields later.
        this.target = target;

        // Each lookup either returns a view of the stated type or throws, so after the constructor
        // runs none of these fields is null.
        target.mHead = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'mHead'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mPhone'", TextView.class);
        target.aboveValue = Utils.findRequiredViewAsType(source, R.id.set_about_value, "field 'aboveValue'", TextView.class);
        target.mOpinion = Utils.findRequiredViewAsType(source, R.id.set_opinion_rela, "field 'mOpinion'", FrameLayout.class);
        // Bound without a type because the fragment uses this divider only to change its
        // visibility.
        target.set_opinion_rela_line = Utils.findRequiredView(source, R.id.set_opinion_rela_line, "field 'set_opinion_rela_line'");
        target.mSetting = Utils.findRequiredViewAsType(source, R.id.set_setting_rela, "field 'mSetting'", FrameLayout.class);
        target.mAbout = Utils.findRequiredViewAsType(source, R.id.set_about, "field 'mAbout'", FrameLayout.class);
        // Untyped because the fragment only replaces this spacer's layout params to set its
        // height.
        target.titleheight = Utils.findRequiredView(source, R.id.titleheight, "field 'titleheight'");
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.myCarListView = Utils.findRequiredViewAsType(source, R.id.my_garage, "field 'myCarListView'", MyCarListView.class);
        // Untyped because the add-car button needs only a click listener, which any View accepts.
        target.car_add = Utils.findRequiredView(source, R.id.car_add, "field 'car_add'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_myinfo_fragment, "field 'mScrollView'", CustomScrollView.class);
        target.mTvSumbitValue = Utils.findRequiredViewAsType(source, R.id.my_info_item_text_value, "field 'mTvSumbitValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before the field is cleared, so the views can still be
        // nulled through it.
        MyInfoMainFragment target = this.target;
        // A second unbind() finds the target already null and throws, instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released while the fragment instance stays alive.
        target.mHead = null;
        target.mName = null;
        target.mPhone = null;
        target.aboveValue = null;
        target.mOpinion = null;
        target.set_opinion_rela_line = null;
        target.mSetting = null;
        target.mAbout = null;
        target.titleheight = null;
        target.pullToRefreshLayout = null;
        target.myCarListView = null;
        target.car_add = null;
        target.mScrollView = null;
        target.mTvSumbitValue = null;
    }
}
