/*
 * Wraps the view tree inflated from R.layout.transfer_car_details_activity and exposes its
 * children as final fields. These are the value and label TextView pairs, three plain driver
 * views, an icon, a service info container and an included title bar. inflate builds the tree and
 * hands its root to bind. bind finds 27 children by id in a fixed order, wraps the title bar in
 * its own binding and builds the instance. The first missing id ends the lookups with a
 * NullPointerException that names that id, so a caller never gets a partly filled object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

/**
 * There is no public constructor. Callers obtain an instance only through inflate or bind.
 */
public final class TransferCarDetailsActivityBinding implements ViewBinding {
  /**
   * The same object as contentRoot. Both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * driver1 to driver3 are typed as plain View, so any view kind with these ids passes the lookup.
   */
  @NonNull
  public final View driver1;

  @NonNull
  public final View driver2;

  @NonNull
  public final View driver3;

  /**
   * Found by R.id.iv_icon. Its declared type is ImageView, so a view of another kind at that id
   * fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Found by R.id.ll_service_info and typed as RelativeLayout, so the view at that id must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout serviceInfo;

  /**
   * Not a child lookup. It is the root itself, stored under a second name.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  /**
   * A nested binding for the view found at R.id.transfer_sure_title. Its children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final BaseTitlebarNewBinding sureTitle;

  @NonNull
  public final TextView carType;

  @NonNull
  public final TextView carTypeLabel;

  /**
   * 车主姓名
   */
  @NonNull
  public final TextView ownerName;

  /**
   * Typed as SingleLineAutoFitTextView, not TextView, so the view at R.id.tv_owner_name_label must
   * be that class or a subclass. The same rule holds for receiverNameLabel.
   */
  @NonNull
  public final SingleLineAutoFitTextView ownerNameLabel;

  /**
   * 联系电话
   */
  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView phoneNumLabel;

  /**
   * 收货人姓名
   */
  @NonNull
  public final TextView receiverName;

  @NonNull
  public final SingleLineAutoFitTextView receiverNameLabel;

  /**
   * 收货人电话
   */
  @NonNull
  public final TextView receiverPhoneNum;

  @NonNull
  public final TextView receiverPhoneNumLabel;

  /**
   * 服务单号
   */
  @NonNull
  public final TextView serviceNum;

  @NonNull
  public final TextView serviceNumLabel;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final TextView serviceTypeLabel;

  /**
   * Found by R.id.tv_sn, and paired with snLabel at R.id.tv_sn_label.
   */
  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView snLabel;

  /**
   * 进度
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLabel;

  /**
   * 流程进度
   */
  @NonNull
  public final TextView statusMain;

  @NonNull
  public final TextView submitTime;

  @NonNull
  public final TextView submitTimeLabel;

  /**
   * Takes 29 arguments in field order: the root, 27 looked-up views and the content root. Most are
   * TextViews and are matched by position only, so a reordered call still compiles but binds the
   * wrong views.
   */
  private TransferCarDetailsActivityBinding(@NonNull RelativeLayout rootView, @NonNull View driver1,
      @NonNull View driver2, @NonNull View driver3, @NonNull ImageView icon,
      @NonNull RelativeLayout serviceInfo, @NonNull RelativeLayout contentRoot,
      @NonNull BaseTitlebarNewBinding sureTitle, @NonNull TextView carType,
      @NonNull TextView carTypeLabel, @NonNull TextView ownerName,
      @NonNull SingleLineAutoFitTextView ownerNameLabel, @NonNull TextView phoneNum,
      @NonNull TextView phoneNumLabel, @NonNull TextView receiverName,
      @NonNull SingleLineAutoFitTextView receiverNameLabel, @NonNull TextView receiverPhoneNum,
      @NonNull TextView receiverPhoneNumLabel, @NonNull TextView serviceNum,
      @NonNull TextView serviceNumLabel, @NonNull TextView serviceType,
      @NonNull TextView serviceTypeLabel, @NonNull TextView sn, @NonNull TextView snLabel,
      @NonNull TextView status, @NonNull TextView statusLabel, @NonNull TextView statusMain,
      @NonNull TextView submitTime, @NonNull TextView submitTimeLabel) {
    this.rootView = rootView;
    this.driver1 = driver1;
    this.driver2 = driver2;
    this.driver3 = driver3;
    this.icon = icon;
    this.serviceInfo = serviceInfo;
    this.contentRoot = contentRoot;
    this.sureTitle = sureTitle;
    this.carType = carType;
    this.carTypeLabel = carTypeLabel;
    this.ownerName = ownerName;
    this.ownerNameLabel = ownerNameLabel;
    this.phoneNum = phoneNum;
    this.phoneNumLabel = phoneNumLabel;
    this.receiverName = receiverName;
    this.receiverNameLabel = receiverNameLabel;
    this.receiverPhoneNum = receiverPhoneNum;
    this.receiverPhoneNumLabel = receiverPhoneNumLabel;
    this.serviceNum = serviceNum;
    this.serviceNumLabel = serviceNumLabel;
    this.serviceType = serviceType;
    this.serviceTypeLabel = serviceTypeLabel;
    this.sn = sn;
    this.snLabel = snLabel;
    this.status = status;
    this.statusLabel = statusLabel;
    this.statusMain = statusMain;
    this.submitTime = submitTime;
    this.submitTimeLabel = submitTimeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferCarDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferCarDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that parent only supplies layout params. Attaching
    // is then done by hand, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_car_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferCarDetailsActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the first view that was not
    // found.
    int id;
    // Every null check breaks to the code after this block. Only the final return leaves from
    // inside, once all 27 lookups have succeeded.
    missingId: {
      id = R.id.driver1;
      View driver1 = ViewBindings.findChildViewById(rootView, id);
      if (driver1 == null) {
        break missingId;
      }

      id = R.id.driver2;
      View driver2 = ViewBindings.findChildViewById(rootView, id);
      if (driver2 == null) {
        break missingId;
      }

      id = R.id.driver3;
      View driver3 = ViewBindings.findChildViewById(rootView, id);
      if (driver3 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_service_info;
      RelativeLayout serviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfo == null) {
        break missingId;
      }

      // The content root needs no lookup or null check because it is the root view itself. The
      // cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.transfer_sure_title;
      View sureTitle = ViewBindings.findChildViewById(rootView, id);
      if (sureTitle == null) {
        break missingId;
      }
      // Runs only after the null check above. The nested bind gets the included view, not this
      // layout's root.
      BaseTitlebarNewBinding binding_sureTitle = BaseTitlebarNewBinding.bind(sureTitle);

      id = R.id.tv_car_type;
      TextView carType = ViewBindings.findChildViewById(rootView, id);
      if (carType == null) {
        break missingId;
      }

      id = R.id.tv_car_type_label;
      TextView carTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (carTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.tv_owner_name_label;
      // findChildViewById is generic. The declared type of the variable decides the cast, here
      // SingleLineAutoFitTextView.
      SingleLineAutoFitTextView ownerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_num_label;
      TextView phoneNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name_label;
      SingleLineAutoFitTextView receiverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone_num;
      TextView receiverPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone_num_label;
      TextView receiverPhoneNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_num;
      TextView serviceNum = ViewBindings.findChildViewById(rootView, id);
      if (serviceNum == null) {
        break missingId;
      }

      id = R.id.tv_service_num_label;
      TextView serviceNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.tv_service_type_label;
      TextView serviceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.tv_sn_label;
      TextView snLabel = ViewBindings.findChildViewById(rootView, id);
      if (snLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.tv_status_main;
      TextView statusMain = ViewBindings.findChildViewById(rootView, id);
      if (statusMain == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView submitTime = ViewBindings.findChildViewById(rootView, id);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.tv_submit_time_label;
      TextView submitTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (submitTimeLabel == null) {
        break missingId;
      }

      // The root is cast again here and also passed as contentRoot, so both fields refer to the
      // same object.
      return new TransferCarDetailsActivityBinding((RelativeLayout) rootView, driver1, driver2,
          driver3, icon, serviceInfo, contentRoot, binding_sureTitle, carType, carTypeLabel,
          ownerName, ownerNameLabel, phoneNum, phoneNumLabel, receiverName, receiverNameLabel,
          receiverPhoneNum, receiverPhoneNumLabel, serviceNum, serviceNumLabel, serviceType,
          serviceTypeLabel, sn, snLabel, status, statusLabel, statusMain, submitTime,
          submitTimeLabel);
    }
    // The loop-free lookup ends here on the first missing view. For example, if tv_status_main is
    // absent, the message ends in id/tv_status_main and no later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
