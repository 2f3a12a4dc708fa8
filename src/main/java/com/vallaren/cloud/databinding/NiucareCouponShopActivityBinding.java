/*
 * Holds the views of a shop purchase screen under a FrameLayout root: back, add and reduce icons,
 * a count, original and final price texts, a discount area, an agreement checkbox with its texts,
 * a pay button and several containers. inflate creates the tree and passes it to bind. bind
 * searches for eighteen children in turn and throws on the first missing one. The root itself is
 * exposed twice, through getRoot() and as rootContentView.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareCouponShopActivityBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a different root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final CheckBox agreeNiuCareCheckbox;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final FrameLayout carTypeLayout;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final TextView discountMsgTv;

  @NonNull
  public final TextView niuCareServiceAgreementTv;

  @NonNull
  public final TextView niuCareServiceStoreTv;

  @NonNull
  public final TextView oriMoneyTv;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final TextView resultMoneyTv;

  /**
   * Same object as root: bind does not search for it but reuses rootView cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContentView;

  @NonNull
  public final View scrollSpaceView;

  @NonNull
  public final FrameLayout serviceTypeLayout;

  @NonNull
  public final TextView shopDiscountTipTv;

  /**
   * Typed as TextView, so any TextView subclass under R.id.toPayBtn satisfies bind.
   */
  @NonNull
  public final TextView toPayBtn;

  @NonNull
  public final LinearLayout topLayout;

  private NiucareCouponShopActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addIcon, @NonNull CheckBox agreeNiuCareCheckbox,
      @NonNull ImageButton backIcon, @NonNull LinearLayout bottomBtnLayout,
      @NonNull FrameLayout carTypeLayout, @NonNull TextView countTv,
      @NonNull RelativeLayout discountLayout, @NonNull TextView discountMsgTv,
      @NonNull TextView niuCareServiceAgreementTv, @NonNull TextView niuCareServiceStoreTv,
      @NonNull TextView oriMoneyTv, @NonNull ImageView reduceIcon, @NonNull TextView resultMoneyTv,
      @NonNull FrameLayout rootContentView, @NonNull View scrollSpaceView,
      @NonNull FrameLayout serviceTypeLayout, @NonNull TextView shopDiscountTipTv,
      @NonNull TextView toPayBtn, @NonNull LinearLayout topLayout) {
    this.root = rootView;
    this.addIcon = addIcon;
    this.agreeNiuCareCheckbox = agreeNiuCareCheckbox;
    this.backIcon = backIcon;
    this.bottomBtnLayout = bottomBtnLayout;
    this.carTypeLayout = carTypeLayout;
    this.countTv = countTv;
    this.discountLayout = discountLayout;
    this.discountMsgTv = discountMsgTv;
    this.niuCareServiceAgreementTv = niuCareServiceAgreementTv;
    this.niuCareServiceStoreTv = niuCareServiceStoreTv;
    this.oriMoneyTv = oriMoneyTv;
    this.reduceIcon = reduceIcon;
    this.resultMoneyTv = resultMoneyTv;
    this.rootContentView = rootContentView;
    this.scrollSpaceView = scrollSpaceView;
    this.serviceTypeLayout = serviceTypeLayout;
    this.shopDiscountTipTv = shopDiscountTipTv;
    this.toPayBtn = toPayBtn;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Without a parent, the inflated tree stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static NiucareCouponShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareCouponShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives this layout's own root. Attaching is done
    // explicitly just below.
    View root = inflater.inflate(R.layout.niucare_coupon_shop_activity, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareCouponShopActivityBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID being looked up. A break therefore exits with id
    // naming the first absent child, and no later child is searched.
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.agreeNiuCareCheckbox;
      CheckBox agreeNiuCareCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeNiuCareCheckbox == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.carTypeLayout;
      FrameLayout carTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (carTypeLayout == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      RelativeLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discountMsgTv;
      TextView discountMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (discountMsgTv == null) {
        break missingId;
      }

      id = R.id.niuCareServiceAgreementTv;
      TextView niuCareServiceAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCareServiceAgreementTv == null) {
        break missingId;
      }

      id = R.id.niuCareServiceStoreTv;
      TextView niuCareServiceStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (niuCareServiceStoreTv == null) {
        break missingId;
      }

      id = R.id.oriMoneyTv;
      TextView oriMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (oriMoneyTv == null) {
        break missingId;
      }

      id = R.id.reduceIcon;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      id = R.id.resultMoneyTv;
      TextView resultMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (resultMoneyTv == null) {
        break missingId;
      }

      // The cast happens here, before the remaining lookups, so a root that is not a FrameLayout
      // throws ClassCastException even if later children are missing. id is not changed; it keeps
      // R.id.resultMoneyTv, which does no harm because nothing breaks at this step.
      FrameLayout rootContentView = (FrameLayout) rootView;

      id = R.id.scrollSpaceView;
      View scrollSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (scrollSpaceView == null) {
        break missingId;
      }

      id = R.id.serviceTypeLayout;
      FrameLayout serviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeLayout == null) {
        break missingId;
      }

      // This lookup uses the snake_case ID shop_discount_tip_tv, unlike the camelCase IDs around
      // it. The layout must keep that exact ID.
      id = R.id.shop_discount_tip_tv;
      TextView shopDiscountTipTv = ViewBindings.findChildViewById(rootView, id);
      if (shopDiscountTipTv == null) {
        break missingId;
      }

      id = R.id.toPayBtn;
      TextView toPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (toPayBtn == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView is passed as both root and rootContentView, so the two fields refer to one view.
      return new NiucareCouponShopActivityBinding((FrameLayout) rootView, addIcon,
          agreeNiuCareCheckbox, backIcon, bottomBtnLayout, carTypeLayout, countTv, discountLayout,
          discountMsgTv, niuCareServiceAgreementTv, niuCareServiceStoreTv, oriMoneyTv, reduceIcon,
          resultMoneyTv, rootContentView, scrollSpaceView, serviceTypeLayout, shopDiscountTipTv,
          toPayBtn, topLayout);
    }
    // Example: if every child is present except topLayout, the seventeen earlier checks pass and
    // id holds R.id.topLayout. The exception message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
