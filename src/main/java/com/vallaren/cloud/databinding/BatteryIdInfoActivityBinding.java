/*
 * Gives typed access to the views of the battery_id_info_activity layout, so callers can reach
 * them without repeated findViewById calls. Either inflate overload builds the view tree and
 * passes its root to bind; a caller that already has an inflated tree can call bind directly. bind
 * looks up each required child by id and builds the binding through the private constructor only
 * when every lookup succeeds. Otherwise it throws a NullPointerException naming the first missing
 * id, so a returned binding never holds a null field. The included title bar is exposed as a
 * nested BaseTitlebarNewBinding rather than as a raw View.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

/**
 * Instances cannot change after construction: every view reference is final and set once by the
 * constructor, and only bind calls the constructor.
 */
public final class BatteryIdInfoActivityBinding implements ViewBinding {
  /**
   * The inflated layout root, typed as RelativeLayout because bind casts the root to that class;
   * it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout afterSalesInfo;

  @NonNull
  public final LinearLayout batteryNumberLayout;

  @NonNull
  public final TextView batteryNumberTitleTv;

  @NonNull
  public final LinearLayout batteryTypeLayout;

  @NonNull
  public final TextView batteryTypeTitleTv;

  @NonNull
  public final LinearLayout belongCarLayout;

  @NonNull
  public final LinearLayout buyAddressLayout;

  @NonNull
  public final TextView buyAddressTitleTv;

  @NonNull
  public final LinearLayout buyTimeLayout;

  @NonNull
  public final TextView buyTimeTitleTv;

  @NonNull
  public final LinearLayout carSnLayout;

  @NonNull
  public final TextView carSnTitleTv;

  @NonNull
  public final TextView carSnTv;

  @NonNull
  public final LinearLayout carTypeLayout;

  @NonNull
  public final TextView carTypeTitleTv;

  @NonNull
  public final TextView carTypeTv;

  @NonNull
  public final LinearLayout currentThreeGuaranteeLayout;

  @NonNull
  public final TextView currentThreeGuaranteeTitleTv;

  @NonNull
  public final TextView currentThreeGuaranteeTv;

  @NonNull
  public final ImageView ivBatteryNumber;

  @NonNull
  public final LinearLayout llBatteryBindLayout;

  @NonNull
  public final LinearLayout llBatteryConfig;

  @NonNull
  public final LinearLayout llBatteryNumber;

  @NonNull
  public final LinearLayout llBuyRecordInfo;

  @NonNull
  public final LinearLayout llScreenShootSign;

  @NonNull
  public final LinearLayout llScreenShootTitle;

  @NonNull
  public final LinearLayout originalThreeGuaranteeLayout;

  @NonNull
  public final TextView originalThreeGuaranteeTitleTv;

  @NonNull
  public final TextView originalThreeGuaranteeTv;

  @NonNull
  public final ScrollView scrollIdInfoMsg;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Holds a nested binding for the included title bar, not the include's root view; that root is
   * reached through the nested binding's own getRoot.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView tvBatteryModel;

  @NonNull
  public final TextView tvBatteryNumber;

  @NonNull
  public final TextView tvBuyAddress;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView txtIdInfoSignDate;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check. The argument order in bind must match this list exactly: many neighbouring
   * parameters share a type, so a swap would still compile and quietly bind the wrong view to a
   * field.
   */
  private BatteryIdInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout afterSalesInfo, @NonNull LinearLayout batteryNumberLayout,
      @NonNull TextView batteryNumberTitleTv, @NonNull LinearLayout batteryTypeLayout,
      @NonNull TextView batteryTypeTitleTv, @NonNull LinearLayout belongCarLayout,
      @NonNull LinearLayout buyAddressLayout, @NonNull TextView buyAddressTitleTv,
      @NonNull LinearLayout buyTimeLayout, @NonNull TextView buyTimeTitleTv,
      @NonNull LinearLayout carSnLayout, @NonNull TextView carSnTitleTv, @NonNull TextView carSnTv,
      @NonNull LinearLayout carTypeLayout, @NonNull TextView carTypeTitleTv,
      @NonNull TextView carTypeTv, @NonNull LinearLayout currentThreeGuaranteeLayout,
      @NonNull TextView currentThreeGuaranteeTitleTv, @NonNull TextView currentThreeGuaranteeTv,
      @NonNull ImageView ivBatteryNumber, @NonNull LinearLayout llBatteryBindLayout,
      @NonNull LinearLayout llBatteryConfig, @NonNull LinearLayout llBatteryNumber,
      @NonNull LinearLayout llBuyRecordInfo, @NonNull LinearLayout llScreenShootSign,
      @NonNull LinearLayout llScreenShootTitle,
      @NonNull LinearLayout originalThreeGuaranteeLayout,
      @NonNull TextView originalThreeGuaranteeTitleTv,
      @NonNull TextView originalThreeGuaranteeTv, @NonNull ScrollView scrollIdInfoMsg,
      @NonNull StatusBarView statusBar, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TextView tvBatteryModel, @NonNull TextView tvBatteryNumber,
      @NonNull TextView tvBuyAddress, @NonNull TextView tvBuyTime,
      @NonNull TextView txtIdInfoSignDate) {
    this.rootView = rootView;
    this.afterSalesInfo = afterSalesInfo;
    this.batteryNumberLayout = batteryNumberLayout;
    this.batteryNumberTitleTv = batteryNumberTitleTv;
    this.batteryTypeLayout = batteryTypeLayout;
    this.batteryTypeTitleTv = batteryTypeTitleTv;
    this.belongCarLayout = belongCarLayout;
    this.buyAddressLayout = buyAddressLayout;
    this.buyAddressTitleTv = buyAddressTitleTv;
    this.buyTimeLayout = buyTimeLayout;
    this.buyTimeTitleTv = buyTimeTitleTv;
    this.carSnLayout = carSnLayout;
    this.carSnTitleTv = carSnTitleTv;
    this.carSnTv = carSnTv;
    this.carTypeLayout = carTypeLayout;
    this.carTypeTitleTv = carTypeTitleTv;
    this.carTypeTv = carTypeTv;
    this.currentThreeGuaranteeLayout = currentThreeGuaranteeLayout;
    this.currentThreeGuaranteeTitleTv = currentThreeGuaranteeTitleTv;
    this.currentThreeGuaranteeTv = currentThreeGuaranteeTv;
    this.ivBatteryNumber = ivBatteryNumber;
    this.llBatteryBindLayout = llBatteryBindLayout;
    this.llBatteryConfig = llBatteryConfig;
    this.llBatteryNumber = llBatteryNumber;
    this.llBuyRecordInfo = llBuyRecordInfo;
    this.llScreenShootSign = llScreenShootSign;
    this.llScreenShootTitle = llScreenShootTitle;
    this.originalThreeGuaranteeLayout = originalThreeGuaranteeLayout;
    this.originalThreeGuaranteeTitleTv = originalThreeGuaranteeTitleTv;
    this.originalThreeGuaranteeTv = originalThreeGuaranteeTv;
    this.scrollIdInfoMsg = scrollIdInfoMsg;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvBatteryModel = tvBatteryModel;
    this.tvBatteryNumber = tvBatteryNumber;
    this.tvBuyAddress = tvBuyAddress;
    this.tvBuyTime = tvBuyTime;
    this.txtIdInfoSignDate = txtIdInfoSignDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryIdInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryIdInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot is false, so inflate returns the inflated root itself rather than the parent,
    // and that root is the view bind must search and cast.
    View root = inflater.inflate(R.layout.battery_id_info_activity, parent, false);
    // Attaching is done by hand afterwards; passing true for attachToParent needs a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a required view is missing the exception is thrown
    // after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static BatteryIdInfoActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block with id still
    // holding the view that was not found. The success path returns from inside the block, so the
    // throw below is reached only on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent. For example, if both carSnTv and tvBuyTime are
      // missing, the message names carSnTv and tvBuyTime is never looked up.
      id = R.id.afterSalesInfo;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The declared type comes from an unchecked generic cast at the assignment, so a view
      // with this id but a different class fails with ClassCastException rather than null.
      LinearLayout afterSalesInfo = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesInfo == null) {
        break missingId;
      }

      id = R.id.batteryNumberLayout;
      LinearLayout batteryNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumberLayout == null) {
        break missingId;
      }

      id = R.id.batteryNumberTitleTv;
      TextView batteryNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.batteryTypeLayout;
      LinearLayout batteryTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeLayout == null) {
        break missingId;
      }

      id = R.id.batteryTypeTitleTv;
      TextView batteryTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.belongCarLayout;
      LinearLayout belongCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (belongCarLayout == null) {
        break missingId;
      }

      id = R.id.buyAddressLayout;
      LinearLayout buyAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressLayout == null) {
        break missingId;
      }

      id = R.id.buyAddressTitleTv;
      TextView buyAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.buyTimeLayout;
      LinearLayout buyTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeLayout == null) {
        break missingId;
      }

      id = R.id.buyTimeTitleTv;
      TextView buyTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.carSnLayout;
      LinearLayout carSnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carSnLayout == null) {
        break missingId;
      }

      id = R.id.carSnTitleTv;
      TextView carSnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carSnTitleTv == null) {
        break missingId;
      }

      id = R.id.carSnTv;
      TextView carSnTv = ViewBindings.findChildViewById(rootView, id);
      if (carSnTv == null) {
        break missingId;
      }

      id = R.id.carTypeLayout;
      LinearLayout carTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (carTypeLayout == null) {
        break missingId;
      }

      id = R.id.carTypeTitleTv;
      TextView carTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.carTypeTv;
      TextView carTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTv == null) {
        break missingId;
      }

      id = R.id.currentThreeGuaranteeLayout;
      LinearLayout currentThreeGuaranteeLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentThreeGuaranteeLayout == null) {
        break missingId;
      }

      id = R.id.currentThreeGuaranteeTitleTv;
      TextView currentThreeGuaranteeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (currentThreeGuaranteeTitleTv == null) {
        break missingId;
      }

      id = R.id.currentThreeGuaranteeTv;
      TextView currentThreeGuaranteeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentThreeGuaranteeTv == null) {
        break missingId;
      }

      id = R.id.ivBatteryNumber;
      ImageView ivBatteryNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryNumber == null) {
        break missingId;
      }

      id = R.id.llBatteryBindLayout;
      LinearLayout llBatteryBindLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryBindLayout == null) {
        break missingId;
      }

      id = R.id.llBatteryConfig;
      LinearLayout llBatteryConfig = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryConfig == null) {
        break missingId;
      }

      id = R.id.llBatteryNumber;
      LinearLayout llBatteryNumber = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryNumber == null) {
        break missingId;
      }

      id = R.id.llBuyRecordInfo;
      LinearLayout llBuyRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBuyRecordInfo == null) {
        break missingId;
      }

      id = R.id.llScreenShootSign;
      LinearLayout llScreenShootSign = ViewBindings.findChildViewById(rootView, id);
      if (llScreenShootSign == null) {
        break missingId;
      }

      id = R.id.llScreenShootTitle;
      LinearLayout llScreenShootTitle = ViewBindings.findChildViewById(rootView, id);
      if (llScreenShootTitle == null) {
        break missingId;
      }

      id = R.id.originalThreeGuaranteeLayout;
      LinearLayout originalThreeGuaranteeLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalThreeGuaranteeLayout == null) {
        break missingId;
      }

      id = R.id.originalThreeGuaranteeTitleTv;
      TextView originalThreeGuaranteeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (originalThreeGuaranteeTitleTv == null) {
        break missingId;
      }

      id = R.id.originalThreeGuaranteeTv;
      TextView originalThreeGuaranteeTv = ViewBindings.findChildViewById(rootView, id);
      if (originalThreeGuaranteeTv == null) {
        break missingId;
      }

      id = R.id.scrollIdInfoMsg;
      ScrollView scrollIdInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (scrollIdInfoMsg == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Found as a plain View, because the field stores a binding built from it below rather than
      // the view itself.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is bound here, in the middle of the lookups, so any exception this bind
      // throws surfaces before the remaining views of this layout are checked.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvBatteryModel;
      TextView tvBatteryModel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryModel == null) {
        break missingId;
      }

      id = R.id.tvBatteryNumber;
      TextView tvBatteryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryNumber == null) {
        break missingId;
      }

      id = R.id.tvBuyAddress;
      TextView tvBuyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAddress == null) {
        break missingId;
      }

      id = R.id.tvBuyTime;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.txtIdInfoSignDate;
      TextView txtIdInfoSignDate = ViewBindings.findChildViewById(rootView, id);
      if (txtIdInfoSignDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; a root of another class
      // throws ClassCastException here, after every lookup has succeeded. The argument order
      // mirrors the constructor's parameter list.
      return new BatteryIdInfoActivityBinding((RelativeLayout) rootView, afterSalesInfo,
          batteryNumberLayout, batteryNumberTitleTv, batteryTypeLayout, batteryTypeTitleTv,
          belongCarLayout, buyAddressLayout, buyAddressTitleTv, buyTimeLayout, buyTimeTitleTv,
          carSnLayout, carSnTitleTv, carSnTv, carTypeLayout, carTypeTitleTv, carTypeTv,
          currentThreeGuaranteeLayout, currentThreeGuaranteeTitleTv, currentThreeGuaranteeTv,
          ivBatteryNumber, llBatteryBindLayout, llBatteryConfig, llBatteryNumber, llBuyRecordInfo,
          llScreenShootSign, llScreenShootTitle, originalThreeGuaranteeLayout,
          originalThreeGuaranteeTitleTv, originalThreeGuaranteeTv, scrollIdInfoMsg, statusBar,
          binding_titleLayout, tvBatteryModel, tvBatteryNumber, tvBuyAddress, tvBuyTime,
          txtIdInfoSignDate);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whenever the layout lacks a required view, with a message
    // such as "Missing required view with ID: <package>:id/tvBuyTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
