/*
 * Inflates the service_store_detail_activity screen, or wraps a view tree already built from it,
 * and keeps one final field per required view plus the ConstraintLayout root. Both inflate
 * overloads end in bind, which fills the fields in a fixed order and throws on the first id it
 * cannot find, so callers get either a complete binding or an exception. Two fields are ViewStubs,
 * so the comment sections they stand for are not inflated here; the caller inflates them later
 * through these fields.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreInfoWidget;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class ServiceStoreDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBarView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView blackBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView businessTimeTv;

  @NonNull
  public final ImageView collectionIv;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout contentViewLayout;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView helpTelTv;

  /**
   * These ViewStub placeholders stay in the tree only until they are inflated, so bind has to run
   * while both stubs are still in place.
   */
  @NonNull
  public final ViewStub layoutCommentBlank;

  @NonNull
  public final ViewStub layoutComments;

  @NonNull
  public final LinearLayout llShopHead;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final ServiceStoreInfoWidget serviceStoreInfoWidget;

  @NonNull
  public final SimpleDraweeViewExt serviceStoreIv;

  @NonNull
  public final View serviceStoreLine;

  @NonNull
  public final TextView shopOwnerTv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView telTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvStoreDetailFieldEmail;

  @NonNull
  public final TextView tvStoreDetailFieldPhone;

  @NonNull
  public final TextView tvStoreDetailFieldRescuePhone;

  @NonNull
  public final TextView tvStoreDetailFieldShopOwner;

  @NonNull
  public final TextView tvStoreDetailFieldTime;

  @NonNull
  public final TextView whiteBtn;

  private ServiceStoreDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBarView, @NonNull ImageView backIv,
      @NonNull TextView blackBtn, @NonNull LinearLayout bottomLayout,
      @NonNull TextView businessTimeTv, @NonNull ImageView collectionIv,
      @NonNull ConstraintLayout contentViewLayout, @NonNull TextView emailTv,
      @NonNull TextView helpTelTv, @NonNull ViewStub layoutCommentBlank,
      @NonNull ViewStub layoutComments, @NonNull LinearLayout llShopHead,
      @NonNull ImageView reportIv, @NonNull ServiceStoreInfoWidget serviceStoreInfoWidget,
      @NonNull SimpleDraweeViewExt serviceStoreIv, @NonNull View serviceStoreLine,
      @NonNull TextView shopOwnerTv, @NonNull StatusBarView statusBarView, @NonNull TextView telTv,
      @NonNull TextView titleTv, @NonNull TextView tvStoreDetailFieldEmail,
      @NonNull TextView tvStoreDetailFieldPhone, @NonNull TextView tvStoreDetailFieldRescuePhone,
      @NonNull TextView tvStoreDetailFieldShopOwner, @NonNull TextView tvStoreDetailFieldTime,
      @NonNull TextView whiteBtn) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.backIv = backIv;
    this.blackBtn = blackBtn;
    this.bottomLayout = bottomLayout;
    this.businessTimeTv = businessTimeTv;
    this.collectionIv = collectionIv;
    this.contentViewLayout = contentViewLayout;
    this.emailTv = emailTv;
    this.helpTelTv = helpTelTv;
    this.layoutCommentBlank = layoutCommentBlank;
    this.layoutComments = layoutComments;
    this.llShopHead = llShopHead;
    this.reportIv = reportIv;
    this.serviceStoreInfoWidget = serviceStoreInfoWidget;
    this.serviceStoreIv = serviceStoreIv;
    this.serviceStoreLine = serviceStoreLine;
    this.shopOwnerTv = shopOwnerTv;
    this.statusBarView = statusBarView;
    this.telTv = telTv;
    this.titleTv = titleTv;
    this.tvStoreDetailFieldEmail = tvStoreDetailFieldEmail;
    this.tvStoreDetailFieldPhone = tvStoreDetailFieldPhone;
    this.tvStoreDetailFieldRescuePhone = tvStoreDetailFieldRescuePhone;
    this.tvStoreDetailFieldShopOwner = tvStoreDetailFieldShopOwner;
    this.tvStoreDetailFieldTime = tvStoreDetailFieldTime;
    this.whiteBtn = whiteBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; the addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.service_store_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStoreDetailActivityBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null decides which id the
      // exception reports, even if later views are missing too.
      id = R.id.actionBarView;
      RelativeLayout actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      TextView blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.businessTimeTv;
      TextView businessTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (businessTimeTv == null) {
        break missingId;
      }

      id = R.id.collectionIv;
      ImageView collectionIv = ViewBindings.findChildViewById(rootView, id);
      if (collectionIv == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and never matches the root itself, so this
      // field is taken from the root directly and gets no id check.
      ConstraintLayout contentViewLayout = (ConstraintLayout) rootView;

      id = R.id.emailTv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.helpTelTv;
      TextView helpTelTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTelTv == null) {
        break missingId;
      }

      id = R.id.layout_comment_blank;
      // Matches only while the stub is still in the hierarchy; once ViewStub.inflate replaces it,
      // a new bind on the same tree would fail at this id.
      ViewStub layoutCommentBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentBlank == null) {
        break missingId;
      }

      id = R.id.layout_comments;
      ViewStub layoutComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutComments == null) {
        break missingId;
      }

      id = R.id.ll_shop_head;
      LinearLayout llShopHead = ViewBindings.findChildViewById(rootView, id);
      if (llShopHead == null) {
        break missingId;
      }

      id = R.id.reportIv;
      ImageView reportIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.serviceStoreInfoWidget;
      // A view of another class under this id fails here with ClassCastException, not with the
      // missing-view exception below.
      ServiceStoreInfoWidget serviceStoreInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreInfoWidget == null) {
        break missingId;
      }

      id = R.id.serviceStoreIv;
      SimpleDraweeViewExt serviceStoreIv = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreIv == null) {
        break missingId;
      }

      id = R.id.serviceStoreLine;
      // Typed as plain View, so any kind of view under this id is accepted.
      View serviceStoreLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreLine == null) {
        break missingId;
      }

      id = R.id.shopOwnerTv;
      TextView shopOwnerTv = ViewBindings.findChildViewById(rootView, id);
      if (shopOwnerTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.telTv;
      TextView telTv = ViewBindings.findChildViewById(rootView, id);
      if (telTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_field_email;
      TextView tvStoreDetailFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailFieldEmail == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_field_phone;
      TextView tvStoreDetailFieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailFieldPhone == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_field_rescue_phone;
      TextView tvStoreDetailFieldRescuePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailFieldRescuePhone == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_field_shop_owner;
      TextView tvStoreDetailFieldShopOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailFieldShopOwner == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_field_time;
      TextView tvStoreDetailFieldTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailFieldTime == null) {
        break missingId;
      }

      id = R.id.whiteBtn;
      TextView whiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (whiteBtn == null) {
        break missingId;
      }

      // rootView is cast again here, so contentViewLayout and the root argument end up as one
      // object.
      return new ServiceStoreDetailActivityBinding((ConstraintLayout) rootView, actionBarView,
          backIv, blackBtn, bottomLayout, businessTimeTv, collectionIv, contentViewLayout,
          emailTv, helpTelTv, layoutCommentBlank, layoutComments, llShopHead, reportIv,
          serviceStoreInfoWidget, serviceStoreIv, serviceStoreLine, shopOwnerTv, statusBarView,
          telTv, titleTv, tvStoreDetailFieldEmail, tvStoreDetailFieldPhone, tvStoreDetailFieldRescuePhone,
          tvStoreDetailFieldShopOwner, tvStoreDetailFieldTime, whiteBtn);
    }
    // Example: if only whiteBtn is absent, id still holds R.id.whiteBtn, and the message ends with
    // its full resource name in the form package:id/whiteBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
