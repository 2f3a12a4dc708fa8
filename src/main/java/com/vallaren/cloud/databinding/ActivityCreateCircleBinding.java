/*
 * Gives an activity typed references to the views of the activity_create_circle layout so it needs
 * no lookups of its own. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required child by ID in a fixed order and hands all of them to the private
 * constructor, which stores them in final fields. If any child is missing, no instance is created
 * and a NullPointerException naming the missing ID is thrown. After construction the object holds
 * nothing but these references, and none of them changes.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;

public final class ActivityCreateCircleBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to FrameLayout, so the top element of
   * activity_create_circle must be a FrameLayout or a subclass; any other type throws
   * ClassCastException and no binding is made.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once by the constructor from a lookup that bind has already
   * checked for null, so on any instance none of them is null. Each declared type must be the
   * view's class in the layout or one of its superclasses.
   */
  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final TextView btnEditPhone;

  @NonNull
  public final TextView circleAvatarTips;

  @NonNull
  public final TextView circleBgTips;

  @NonNull
  public final TextView circleCityTips;

  @NonNull
  public final TextView circleDesTips;

  @NonNull
  public final TextView circleNameTips;

  @NonNull
  public final TextView circlePhoneTips;

  @NonNull
  public final TextView circleUserTips;

  @NonNull
  public final LinearLayout createGroupContentLayout;

  @NonNull
  public final EditText edCircleNameContent;

  @NonNull
  public final EditText etApplyDesc;

  @NonNull
  public final EditText etDesc;

  /**
   * Declared as TextView, so the view under ID et_input may be any TextView; code that needs
   * EditText methods has to cast, and that cast fails if the view is not an EditText.
   */
  @NonNull
  public final TextView etInput;

  @NonNull
  public final ImageView imgInformationArrow;

  @NonNull
  public final ImageView imgInformationArrowbg;

  /**
   * RadiuImageView is this project's own view class; the layout must declare iv_circleAvatar as
   * that class or a subclass, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final RadiuImageView ivCircleAvatar;

  @NonNull
  public final RadiuImageView ivCircleBg;

  /**
   * Declared as TextView even though it is looked up under ID iv_owner.
   */
  @NonNull
  public final TextView ivOwner;

  @NonNull
  public final LinearLayout llUpdatePhone;

  @NonNull
  public final RelativeLayout rlCreateCircleAvatar;

  @NonNull
  public final RelativeLayout rlCreateCircleBg;

  /**
   * A LinearLayout, unlike the RelativeLayout rows around it. bind looks it up under
   * rl_create_circleDes with that type, and the layout must agree.
   */
  @NonNull
  public final LinearLayout rlCreateCircleDes;

  @NonNull
  public final RelativeLayout rlCreateCircleName;

  @NonNull
  public final RelativeLayout rlCreateCity;

  @NonNull
  public final RelativeLayout rlCreatePhone;

  @NonNull
  public final RelativeLayout rlCreateUser;

  @NonNull
  public final RelativeLayout rlOwner;

  @NonNull
  public final TextView tvCircleNameContent;

  @NonNull
  public final TextView tvCityContent;

  @NonNull
  public final TextView tvCreateCircleAvatar;

  @NonNull
  public final TextView tvCreateCircleBg;

  @NonNull
  public final TextView tvCreateCircleDes;

  @NonNull
  public final TextView tvCreateCircleName;

  @NonNull
  public final TextView tvCreateCity;

  @NonNull
  public final TextView tvCreatePhone;

  @NonNull
  public final TextView tvCreateTips;

  @NonNull
  public final TextView tvCreateUser;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvOwnerContent;

  /**
   * Set from the constructor parameter tvPhoneConetent, which bind finds under ID
   * tv_phone_conetent. The field name and the resource ID are spelled differently, so a search for
   * one spelling will not find the other.
   */
  @NonNull
  public final TextView tvPhoneContent;

  @NonNull
  public final TextView tvUserContent;

  /**
   * Private, so instances come only from bind, which has already rejected null views. Arguments
   * are positional and many share a type, so swapping two TextView arguments here or in bind's
   * call still compiles but ties fields to the wrong views; keep this list and that call in the
   * same order.
   */
  private ActivityCreateCircleBinding(@NonNull FrameLayout rootView, @NonNull Button bottomBtn,
      @NonNull TextView btnEditPhone, @NonNull TextView circleAvatarTips,
      @NonNull TextView circleBgTips, @NonNull TextView circleCityTips,
      @NonNull TextView circleDesTips, @NonNull TextView circleNameTips,
      @NonNull TextView circlePhoneTips, @NonNull TextView circleUserTips,
      @NonNull LinearLayout createGroupContentLayout, @NonNull EditText edCircleNameContent,
      @NonNull EditText etApplyDesc, @NonNull EditText etDesc, @NonNull TextView etInput,
      @NonNull ImageView imgInformationArrow, @NonNull ImageView imgInformationArrowbg,
      @NonNull RadiuImageView ivCircleAvatar, @NonNull RadiuImageView ivCircleBg,
      @NonNull TextView ivOwner, @NonNull LinearLayout llUpdatePhone,
      @NonNull RelativeLayout rlCreateCircleAvatar, @NonNull RelativeLayout rlCreateCircleBg,
      @NonNull LinearLayout rlCreateCircleDes, @NonNull RelativeLayout rlCreateCircleName,
      @NonNull RelativeLayout rlCreateCity, @NonNull RelativeLayout rlCreatePhone,
      @NonNull RelativeLayout rlCreateUser, @NonNull RelativeLayout rlOwner,
      @NonNull TextView tvCircleNameContent, @NonNull TextView tvCityContent,
      @NonNull TextView tvCreateCircleAvatar, @NonNull TextView tvCreateCircleBg,
      @NonNull TextView tvCreateCircleDes, @NonNull TextView tvCreateCircleName,
      @NonNull TextView tvCreateCity, @NonNull TextView tvCreatePhone,
      @NonNull TextView tvCreateTips, @NonNull TextView tvCreateUser, @NonNull TextView tvOwner,
      @NonNull TextView tvOwnerContent, @NonNull TextView tvPhoneConetent,
      @NonNull TextView tvUserContent) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.btnEditPhone = btnEditPhone;
    this.circleAvatarTips = circleAvatarTips;
    this.circleBgTips = circleBgTips;
    this.circleCityTips = circleCityTips;
    this.circleDesTips = circleDesTips;
    this.circleNameTips = circleNameTips;
    this.circlePhoneTips = circlePhoneTips;
    this.circleUserTips = circleUserTips;
    this.createGroupContentLayout = createGroupContentLayout;
    this.edCircleNameContent = edCircleNameContent;
    this.etApplyDesc = etApplyDesc;
    this.etDesc = etDesc;
    this.etInput = etInput;
    this.imgInformationArrow = imgInformationArrow;
    this.imgInformationArrowbg = imgInformationArrowbg;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivCircleBg = ivCircleBg;
    this.ivOwner = ivOwner;
    this.llUpdatePhone = llUpdatePhone;
    this.rlCreateCircleAvatar = rlCreateCircleAvatar;
    this.rlCreateCircleBg = rlCreateCircleBg;
    this.rlCreateCircleDes = rlCreateCircleDes;
    this.rlCreateCircleName = rlCreateCircleName;
    this.rlCreateCity = rlCreateCity;
    this.rlCreatePhone = rlCreatePhone;
    this.rlCreateUser = rlCreateUser;
    this.rlOwner = rlOwner;
    this.tvCircleNameContent = tvCircleNameContent;
    this.tvCityContent = tvCityContent;
    this.tvCreateCircleAvatar = tvCreateCircleAvatar;
    this.tvCreateCircleBg = tvCreateCircleBg;
    this.tvCreateCircleDes = tvCreateCircleDes;
    this.tvCreateCircleName = tvCreateCircleName;
    this.tvCreateCity = tvCreateCity;
    this.tvCreatePhone = tvCreatePhone;
    this.tvCreateTips = tvCreateTips;
    this.tvCreateUser = tvCreateUser;
    this.tvOwner = tvOwner;
    this.tvOwnerContent = tvOwnerContent;
    this.tvPhoneContent = tvPhoneConetent;
    this.tvUserContent = tvUserContent;
  }

  /**
   * Narrows ViewBinding's View to FrameLayout and returns exactly the view given to bind, which is
   * what an activity passes to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater creates no LayoutParams for the root from its
   * layout_ attributes and the root is attached nowhere. The caller must add it, for example with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityCreateCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's LayoutParams from it. Attaching is done by
   * addView afterwards because inflate with attach true would return parent, and bind needs the
   * layout's own root.
   */
  @NonNull
  public static ActivityCreateCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_circle, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. ViewBindings.findChildViewById searches below
   * rootView, and its generic result is cast to each local's type on assignment. A view with the
   * right ID but an unrelated class therefore throws ClassCastException here, rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public static ActivityCreateCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code after it;
    // falling through to the return means every lookup found a view.
    missingId: {
      // Lookups run in the constructor's parameter order. When several views are missing, only the
      // first in this order is reported, because the first break leaves the block.
      id = R.id.bottom_btn;
      Button bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.btn_edit_phone;
      TextView btnEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhone == null) {
        // Example: bottom_btn is found but btn_edit_phone is not. id was last set to
        // R.id.btn_edit_phone, so the break skips every later lookup and the exception message
        // ends with the resource name of btn_edit_phone.
        break missingId;
      }

      id = R.id.circleAvatar_tips;
      TextView circleAvatarTips = ViewBindings.findChildViewById(rootView, id);
      if (circleAvatarTips == null) {
        break missingId;
      }

      id = R.id.circleBg_tips;
      TextView circleBgTips = ViewBindings.findChildViewById(rootView, id);
      if (circleBgTips == null) {
        break missingId;
      }

      id = R.id.circleCity_tips;
      TextView circleCityTips = ViewBindings.findChildViewById(rootView, id);
      if (circleCityTips == null) {
        break missingId;
      }

      id = R.id.circleDes_tips;
      TextView circleDesTips = ViewBindings.findChildViewById(rootView, id);
      if (circleDesTips == null) {
        break missingId;
      }

      id = R.id.circleName_tips;
      TextView circleNameTips = ViewBindings.findChildViewById(rootView, id);
      if (circleNameTips == null) {
        break missingId;
      }

      id = R.id.circlePhone_tips;
      TextView circlePhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (circlePhoneTips == null) {
        break missingId;
      }

      id = R.id.circleUser_tips;
      TextView circleUserTips = ViewBindings.findChildViewById(rootView, id);
      if (circleUserTips == null) {
        break missingId;
      }

      // Each lookup searches from rootView on its own, so how deeply a view is nested does not
      // matter, only that its ID occurs below the root.
      id = R.id.createGroupContentLayout;
      LinearLayout createGroupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (createGroupContentLayout == null) {
        break missingId;
      }

      id = R.id.ed_circleName_content;
      EditText edCircleNameContent = ViewBindings.findChildViewById(rootView, id);
      if (edCircleNameContent == null) {
        break missingId;
      }

      id = R.id.et_apply_desc;
      EditText etApplyDesc = ViewBindings.findChildViewById(rootView, id);
      if (etApplyDesc == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_input;
      TextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.img_information_arrow;
      ImageView imgInformationArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgInformationArrow == null) {
        break missingId;
      }

      id = R.id.img_information_arrowbg;
      ImageView imgInformationArrowbg = ViewBindings.findChildViewById(rootView, id);
      if (imgInformationArrowbg == null) {
        break missingId;
      }

      id = R.id.iv_circleAvatar;
      RadiuImageView ivCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_circleBg;
      RadiuImageView ivCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleBg == null) {
        break missingId;
      }

      id = R.id.iv_owner;
      TextView ivOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivOwner == null) {
        break missingId;
      }

      id = R.id.ll_update_phone;
      LinearLayout llUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePhone == null) {
        break missingId;
      }

      id = R.id.rl_create_circleAvatar;
      RelativeLayout rlCreateCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateCircleAvatar == null) {
        break missingId;
      }

      id = R.id.rl_create_circleBg;
      RelativeLayout rlCreateCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateCircleBg == null) {
        break missingId;
      }

      id = R.id.rl_create_circleDes;
      LinearLayout rlCreateCircleDes = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateCircleDes == null) {
        break missingId;
      }

      id = R.id.rl_create_circleName;
      RelativeLayout rlCreateCircleName = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateCircleName == null) {
        break missingId;
      }

      id = R.id.rl_create_city;
      RelativeLayout rlCreateCity = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateCity == null) {
        break missingId;
      }

      id = R.id.rl_create_phone;
      RelativeLayout rlCreatePhone = ViewBindings.findChildViewById(rootView, id);
      if (rlCreatePhone == null) {
        break missingId;
      }

      id = R.id.rl_create_user;
      RelativeLayout rlCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateUser == null) {
        break missingId;
      }

      id = R.id.rl_owner;
      RelativeLayout rlOwner = ViewBindings.findChildViewById(rootView, id);
      if (rlOwner == null) {
        break missingId;
      }

      id = R.id.tv_circleName_content;
      TextView tvCircleNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleNameContent == null) {
        break missingId;
      }

      id = R.id.tv_city_content;
      TextView tvCityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCityContent == null) {
        break missingId;
      }

      id = R.id.tv_create_circleAvatar;
      TextView tvCreateCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCircleAvatar == null) {
        break missingId;
      }

      id = R.id.tv_create_circleBg;
      TextView tvCreateCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCircleBg == null) {
        break missingId;
      }

      id = R.id.tv_create_circleDes;
      TextView tvCreateCircleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCircleDes == null) {
        break missingId;
      }

      id = R.id.tv_create_circleName;
      TextView tvCreateCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCircleName == null) {
        break missingId;
      }

      id = R.id.tv_create_city;
      TextView tvCreateCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCity == null) {
        break missingId;
      }

      id = R.id.tv_create_phone;
      TextView tvCreatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePhone == null) {
        break missingId;
      }

      id = R.id.tv_create_tips;
      TextView tvCreateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTips == null) {
        break missingId;
      }

      id = R.id.tv_create_user;
      TextView tvCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateUser == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_owner_content;
      TextView tvOwnerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerContent == null) {
        break missingId;
      }

      id = R.id.tv_phone_conetent;
      TextView tvPhoneConetent = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneConetent == null) {
        break missingId;
      }

      id = R.id.tv_user_content;
      TextView tvUserContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserContent == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast only now, so a wrong root type shows up as a
      // ClassCastException only after all children were found.
      return new ActivityCreateCircleBinding((FrameLayout) rootView, bottomBtn, btnEditPhone,
          circleAvatarTips, circleBgTips, circleCityTips, circleDesTips, circleNameTips,
          circlePhoneTips, circleUserTips, createGroupContentLayout, edCircleNameContent,
          etApplyDesc, etDesc, etInput, imgInformationArrow, imgInformationArrowbg,
          ivCircleAvatar, ivCircleBg, ivOwner, llUpdatePhone, rlCreateCircleAvatar,
          rlCreateCircleBg, rlCreateCircleDes, rlCreateCircleName, rlCreateCity, rlCreatePhone,
          rlCreateUser, rlOwner, tvCircleNameContent, tvCityContent, tvCreateCircleAvatar,
          tvCreateCircleBg, tvCreateCircleDes, tvCreateCircleName, tvCreateCity, tvCreatePhone,
          tvCreateTips, tvCreateUser, tvOwner, tvOwnerContent, tvPhoneConetent, tvUserContent);
    }
    // Reached only through a break. getResourceName gives the full name of the last tried ID in
    // the form package:type/entry; if the ID is unknown to these resources, it throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
