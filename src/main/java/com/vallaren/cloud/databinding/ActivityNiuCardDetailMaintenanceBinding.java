/*
 * Binds the views of the activity_niu_card_detail_maintenance layout to typed, non-null fields, so
 * callers reach them without repeated lookups. An instance comes from inflate, which inflates the
 * layout and passes the root to bind, or from calling bind on a root that is already inflated.
 * bind looks up each view by id in a fixed order and wraps the included card in its own binding.
 * It throws on the first id it cannot find, so a returned instance never holds a null view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class ActivityNiuCardDetailMaintenanceBinding implements ViewBinding {
  /**
   * The layout root given to bind and cast to LinearLayoutCompat there. If the layout's root is
   * another type, the cast fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView addressTitle;

  /**
   * Not looked up by id: bind assigns the root itself here, so bgContain and getRoot() are the
   * same object.
   */
  @NonNull
  public final LinearLayoutCompat bgContain;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Holds the LayoutItemMaintenanceCardInfoBinding that bind builds from the view with id clCard,
   * not the View itself.
   */
  @NonNull
  public final LayoutItemMaintenanceCardInfoBinding clCard;

  @NonNull
  public final LinearLayout clInfo;

  @NonNull
  public final LinearLayoutCompat clInfoContain;

  @NonNull
  public final ConstraintLayout clMaintenanceAddress;

  @NonNull
  public final ConstraintLayout clShopHas;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView onLineServer;

  @NonNull
  public final RelativeLayout shopCall;

  @NonNull
  public final RelativeLayout shopGo;

  @NonNull
  public final TextView shopNo;

  @NonNull
  public final TextView shopTitle;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvActionInfo;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvKnowMore;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private ActivityNiuCardDetailMaintenanceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView addressDetail, @NonNull TextView addressTitle,
      @NonNull LinearLayoutCompat bgContain, @NonNull ImageButton btnBack,
      @NonNull LayoutItemMaintenanceCardInfoBinding clCard, @NonNull LinearLayout clInfo,
      @NonNull LinearLayoutCompat clInfoContain, @NonNull ConstraintLayout clMaintenanceAddress,
      @NonNull ConstraintLayout clShopHas, @NonNull ImageView ivQrCode,
      @NonNull TextView onLineServer, @NonNull RelativeLayout shopCall,
      @NonNull RelativeLayout shopGo, @NonNull TextView shopNo, @NonNull TextView shopTitle,
      @NonNull StatusBarView statusBar, @NonNull TextView tvActionInfo, @NonNull TextView tvCall,
      @NonNull TextView tvGo, @NonNull TextView tvKnowMore, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.addressDetail = addressDetail;
    this.addressTitle = addressTitle;
    this.bgContain = bgContain;
    this.btnBack = btnBack;
    this.clCard = clCard;
    this.clInfo = clInfo;
    this.clInfoContain = clInfoContain;
    this.clMaintenanceAddress = clMaintenanceAddress;
    this.clShopHas = clShopHas;
    this.ivQrCode = ivQrCode;
    this.onLineServer = onLineServer;
    this.shopCall = shopCall;
    this.shopGo = shopGo;
    this.shopNo = shopNo;
    this.shopTitle = shopTitle;
    this.statusBar = statusBar;
    this.tvActionInfo = tvActionInfo;
    this.tvCall = tvCall;
    this.tvGo = tvGo;
    this.tvKnowMore = tvKnowMore;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static ActivityNiuCardDetailMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiuCardDetailMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // params are built for that container. Attaching is done by the addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_niu_card_detail_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiuCardDetailMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id in id before the lookup, so on a break id names the view that
      // failed. A step that skipped this assignment would report the previous view instead.
      id = R.id.addressDetail;
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      // The cast comes after the first two checks. If addressDetail is missing and the root has
      // the wrong type, the missing-view exception is thrown. If both views are present, the cast
      // throws ClassCastException first.
      LinearLayoutCompat bgContain = (LinearLayoutCompat) rootView;

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clCard;
      // Looked up as a plain View because only the wrapper is stored; the null check runs before
      // bind is called on it.
      View clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }
      LayoutItemMaintenanceCardInfoBinding binding_clCard = LayoutItemMaintenanceCardInfoBinding.bind(clCard);

      id = R.id.clInfo;
      LinearLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clInfoContain;
      LinearLayoutCompat clInfoContain = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContain == null) {
        break missingId;
      }

      id = R.id.clMaintenanceAddress;
      ConstraintLayout clMaintenanceAddress = ViewBindings.findChildViewById(rootView, id);
      if (clMaintenanceAddress == null) {
        break missingId;
      }

      id = R.id.clShopHas;
      ConstraintLayout clShopHas = ViewBindings.findChildViewById(rootView, id);
      if (clShopHas == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.onLineServer;
      TextView onLineServer = ViewBindings.findChildViewById(rootView, id);
      if (onLineServer == null) {
        break missingId;
      }

      id = R.id.shopCall;
      RelativeLayout shopCall = ViewBindings.findChildViewById(rootView, id);
      if (shopCall == null) {
        break missingId;
      }

      id = R.id.shopGo;
      RelativeLayout shopGo = ViewBindings.findChildViewById(rootView, id);
      if (shopGo == null) {
        break missingId;
      }

      id = R.id.shopNo;
      TextView shopNo = ViewBindings.findChildViewById(rootView, id);
      if (shopNo == null) {
        break missingId;
      }

      id = R.id.shopTitle;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvActionInfo;
      TextView tvActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActionInfo == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvKnowMore;
      TextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new ActivityNiuCardDetailMaintenanceBinding((LinearLayoutCompat) rootView,
          addressDetail, addressTitle, bgContain, btnBack, binding_clCard, clInfo, clInfoContain,
          clMaintenanceAddress, clShopHas, ivQrCode, onLineServer, shopCall, shopGo, shopNo,
          shopTitle, statusBar, tvActionInfo, tvCall, tvGo, tvKnowMore, tvRight);
    }
    // Turns the numeric id into its resource name in the form package:type/entry, so if tvCall was
    // the first missing view the message ends in id/tvCall. If tvCall and tvGo are both absent,
    // the message names only tvCall, because tvCall is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
