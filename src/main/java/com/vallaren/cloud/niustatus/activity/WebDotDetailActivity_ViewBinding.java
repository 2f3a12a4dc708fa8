/*
 * Connects the detail activity's layout to its fields with ButterKnife. It also sends taps on
 * eight views to the activity's single onViewClicked(View) handler, which has to tell them apart
 * by the view it receives. The constructor looks up each id under a source view and assigns 27
 * fields on the activity; an id that is missing, or a widget of the wrong type, makes it throw.
 * The views that got listeners are kept here so that unbind can clear the activity's fields and
 * then detach every listener. unbind may run only once.
 */
package com.vallaren.cloud.niustatus.activity;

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

/**
 * 功能描述：站点详情<br/>
 */
public class WebDotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WebDotDetailActivity target;

  /**
   * This field and the seven View fields after it each hold a view whose click listener was set,
   * so unbind can remove that listener later.
   */
  private View backView;

  private View collectionView;

  private View reportErrorView;

  private View smallPicView;

  private View positionView;

  private View titleView;

  /**
   * The only listener view with no matching field on the activity; it is looked up just for its
   * click.
   */
  private View chooseServiceView;

  private View repairView;

  /**
   * Searches the whole window's decor view, so it only works after the activity has set its
   * content view; otherwise every required lookup fails.
   */
  @UiThread
  public WebDotDetailActivity_ViewBinding(WebDotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDotDetailActivity_ViewBinding(final WebDotDetailActivity target, View source) {
    // Stored before any lookup because the click listeners below call onViewClicked on the
    // captured final target.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent, and the quoted
    // description is used in that message to name the field.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    view = Utils.findRequiredView(source, R.id.img_webdot_detail_back, "field 'imgWebdotDetailBack' and method 'onViewClicked'");
    // castView adds a type check: if the layout declares something other than an ImageButton here,
    // binding fails instead of handing the activity a wrong type.
    target.imgWebdotDetailBack = Utils.castView(view, R.id.img_webdot_detail_back, "field 'imgWebdotDetailBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here forwards to the
    // same onViewClicked(View), so the handler must branch on the clicked view, for example by its
    // id.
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
    // findRequiredViewAsType does the lookup and the cast in one step, used for views that need a
    // field but no click handler.
    target.imgWebdotDetailBigPic = Utils.findRequiredViewAsType(source, R.id.img_webdot_detail_big_pic, "field 'imgWebdotDetailBigPic'", ImageView.class);
    target.imgPlaceadapterIcon = Utils.findRequiredViewAsType(source, R.id.img_placeadapter_icon, "field 'imgPlaceadapterIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_placeadapter_title, "field 'textPlaceadapterTitle' and method 'onViewClicked'");
    // The title must be a SimpleMarqueeTextView in the layout; a plain TextView there would fail
    // the cast even though it is also clickable.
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
    view = Utils.findRequiredView(source, R.id.rl_webdot_detail_small_pic, "field 'rlWebdotDetailSmallPic' and method 'onViewClicked'");
    // The small-picture container is bound as a LinearLayout and its whole area takes the click.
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
    // Only the method is bound for choose_service, so nothing is written to the activity. The view
    // is kept solely so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.choose_service, "method 'onViewClicked'");
    chooseServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDotDetailActivity target = this.target;
    // A second call finds target already null and throws rather than touching the listener fields,
    // which the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the 27 view fields on the activity so it no longer refers to views from this
    // layout.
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

    // Each anonymous listener holds the final target, so a view outliving this binding would keep
    // the activity reachable until its listener is removed.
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
    // Last of the eight listener views. After this line every view reference held by the binding
    // is null.
    chooseServiceView.setOnClickListener(null);
    chooseServiceView = null;
  }
}
