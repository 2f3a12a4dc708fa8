/*
 * Wires the detail activity's layout to its fields. The constructor looks up each view by id under
 * a source view and stores it into a field of the target activity. For eight ids it also installs
 * a debouncing click listener that forwards the clicked view to target.onViewClicked(v). Those
 * eight views are kept in this binder's own fields so that unbind() can later detach their
 * listeners. unbind() may run only once; after it, the target's view fields are null.
 */
package com.vallaren.cloud.modules.servicestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SimpleMarqueeTextView;

public class WebDotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, and that null also marks the
   * bindings as cleared.
   */
  private WebDotDetailActivity target;

  /**
   * The view fields below are held only so unbind() can remove the listeners attached to them.
   * Each is the same object as the matching target field, except chooseServiceView, which has no
   * target field.
   */
  private View backView;

  private View collectionView;

  private View reportErrorView;

  private View titleView;

  private View positionView;

  private View smallPicView;

  private View repairView;

  private View chooseServiceView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity
   * hierarchy. The activity's content must already be set, or the required lookups fail.
   */
  @UiThread
  public WebDotDetailActivity_ViewBinding(WebDotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups use findRequiredView, which throws when an id is missing from source, so binding fails
   * at once instead of leaving a null field. The description string names the field and method for
   * that error message.
   */
  @UiThread
  public WebDotDetailActivity_ViewBinding(final WebDotDetailActivity target, View source) {
    this.target = target;

    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    // Reused for each view that needs both a field and a click listener: it is found once, cast
    // for the field, remembered for unbind(), then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_webdot_detail_back, "field 'imgWebdotDetailBack' and method 'onViewClicked'");
    target.imgWebdotDetailBack = Utils.castView(view, R.id.img_webdot_detail_back, "field 'imgWebdotDetailBack'", ImageButton.class);
    backView = view;
    // All clickable views share one handler on the activity. The clicked view is passed through,
    // so the handler can tell which id fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_webdot_detail_collection, "field 'imgWebdotDetailCollection' and method 'onViewClicked'");
    target.imgWebdotDetailCollection = Utils.castView(view, R.id.img_webdot_detail_collection, "field 'imgWebdotDetailCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_webdot_detail_reporterror, "field 'imgWebdotDetailReportError' and method 'onViewClicked'");
    target.imgWebdotDetailReportError = Utils.castView(view, R.id.img_webdot_detail_reporterror, "field 'imgWebdotDetailReportError'", ImageView.class);
    reportErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept in this binder.
    target.imgWebdotDetailBigPic = Utils.findRequiredViewAsType(source, R.id.img_webdot_detail_big_pic, "field 'imgWebdotDetailBigPic'", ImageView.class);
    target.imgPlaceadapterIcon = Utils.findRequiredViewAsType(source, R.id.img_placeadapter_icon, "field 'imgPlaceadapterIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_placeadapter_title, "field 'textPlaceadapterTitle' and method 'onViewClicked'");
    // The title is cast to SimpleMarqueeTextView, so the layout must declare that class or a
    // subclass, or the cast fails.
    target.textPlaceadapterTitle = Utils.castView(view, R.id.text_placeadapter_title, "field 'textPlaceadapterTitle'", SimpleMarqueeTextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ratingbarPlaceadapterScore = Utils.findRequiredViewAsType(source, R.id.ratingbar_placeadapter_score, "field 'ratingbarPlaceadapterScore'", RatingBar.class);
    target.textPlaceadapterScore = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_score, "field 'textPlaceadapterScore'", TextView.class);
    target.textPlaceadapterNums = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_nums, "field 'textPlaceadapterNums'", TextView.class);
    target.textPlaceadapterVertify1 = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_vertify_1, "field 'textPlaceadapterVertify1'", TextView.class);
    target.textPlaceadapterVertify2 = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_vertify_2, "field 'textPlaceadapterVertify2'", TextView.class);
    target.textPlaceadapterVertify3 = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_vertify_3, "field 'textPlaceadapterVertify3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_placeadapter_position, "field 'textPlaceadapterPosition' and method 'onViewClicked'");
    target.textPlaceadapterPosition = Utils.castView(view, R.id.text_placeadapter_position, "field 'textPlaceadapterPosition'", TextView.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textPlaceadapterDistance = Utils.findRequiredViewAsType(source, R.id.text_placeadapter_distance, "field 'textPlaceadapterDistance'", TextView.class);
    target.textWebdotDetailBusinesstime = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_businesstime, "field 'textWebdotDetailBusinesstime'", TextView.class);
    target.textWebdotDetailBusinesstimeTime = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_businesstime_time, "field 'textWebdotDetailBusinesstimeTime'", TextView.class);
    target.textWebdotDetailPhone = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_phone, "field 'textWebdotDetailPhone'", TextView.class);
    target.textWebdotDetailPhoneNum = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_phone_num, "field 'textWebdotDetailPhoneNum'", TextView.class);
    target.textWebdotDetailRescuePhone = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_rescue_phone, "field 'textWebdotDetailRescuePhone'", TextView.class);
    target.textWebdotDetailRescuePhoneNum = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_rescue_phone_num, "field 'textWebdotDetailRescuePhoneNum'", TextView.class);
    target.textWebdotDetailEmail = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_email, "field 'textWebdotDetailEmail'", TextView.class);
    target.textWebdotDetailEmailAddress = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_email_address, "field 'textWebdotDetailEmailAddress'", TextView.class);
    target.textWebdotDetailShopowner = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_shopowner, "field 'textWebdotDetailShopowner'", TextView.class);
    target.textWebdotDetailShopownerName = Utils.findRequiredViewAsType(source, R.id.text_webdot_detail_shopowner_name, "field 'textWebdotDetailShopownerName'", TextView.class);
    // This view is cast to LinearLayout, so the layout element with this id must be a LinearLayout
    // or a subclass.
    view = Utils.findRequiredView(source, R.id.rl_webdot_detail_small_pic, "field 'rlWebdotDetailSmallPic' and method 'onViewClicked'");
    target.rlWebdotDetailSmallPic = Utils.castView(view, R.id.rl_webdot_detail_small_pic, "field 'rlWebdotDetailSmallPic'", LinearLayout.class);
    smallPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_webdot_detail_repair, "field 'btnWebdotDetailRepair' and method 'onViewClicked'");
    target.btnWebdotDetailRepair = Utils.castView(view, R.id.btn_webdot_detail_repair, "field 'btnWebdotDetailRepair'", Button.class);
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // choose_service has only a click handler and no target field, so chooseServiceView is the
    // only reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.choose_service, "method 'onViewClicked'");
    chooseServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was already nulled. The local copy
   * lets the method keep clearing the activity's fields after this.target is reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebDotDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once bindings are
    // cleared.
    target.rootContentView = null;
    target.imgWebdotDetailBack = null;
    target.imgWebdotDetailCollection = null;
    target.imgWebdotDetailReportError = null;
    target.imgWebdotDetailBigPic = null;
    target.imgPlaceadapterIcon = null;
    target.textPlaceadapterTitle = null;
    target.ratingbarPlaceadapterScore = null;
    target.textPlaceadapterScore = null;
    target.textPlaceadapterNums = null;
    target.textPlaceadapterVertify1 = null;
    target.textPlaceadapterVertify2 = null;
    target.textPlaceadapterVertify3 = null;
    target.textPlaceadapterPosition = null;
    target.textPlaceadapterDistance = null;
    target.textWebdotDetailBusinesstime = null;
    target.textWebdotDetailBusinesstimeTime = null;
    target.textWebdotDetailPhone = null;
    target.textWebdotDetailPhoneNum = null;
    target.textWebdotDetailRescuePhone = null;
    target.textWebdotDetailRescuePhoneNum = null;
    target.textWebdotDetailEmail = null;
    target.textWebdotDetailEmailAddress = null;
    target.textWebdotDetailShopowner = null;
    target.textWebdotDetailShopownerName = null;
    target.rlWebdotDetailSmallPic = null;
    target.btnWebdotDetailRepair = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity. The binder's own reference is then nulled too.
    backView.setOnClickListener(null);
    backView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    reportErrorView.setOnClickListener(null);
    reportErrorView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    smallPicView.setOnClickListener(null);
    smallPicView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    chooseServiceView.setOnClickListener(null);
    chooseServiceView = null;
  }
}
