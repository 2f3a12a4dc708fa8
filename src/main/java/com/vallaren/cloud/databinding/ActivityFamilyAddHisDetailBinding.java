/*
 * Binds the activity_family_add_his_detail layout, whose ConstraintLayout root holds nineteen
 * required child views. These include TextViews, three ButtonLayout rows, two Guidelines, a Group,
 * a CircleImageView, two LinearLayouts, a nested ConstraintLayout and an included title bar. The
 * inflate overloads build the tree without attaching it during inflation, optionally add it to the
 * parent, and pass the root to bind. bind resolves the ids in a fixed order and turns the
 * title_bar view into a nested BaseTitlebarV2Binding. It either returns an instance with every
 * field set or throws a NullPointerException naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.CircleImageView;

public final class ActivityFamilyAddHisDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddBlack;

  @NonNull
  public final TextView btnPass;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final ButtonLayout btnlEmail;

  @NonNull
  public final ButtonLayout btnlPhone;

  @NonNull
  public final ButtonLayout btnlTime;

  @NonNull
  public final ConstraintLayout cslHeader;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Group groupBtn;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final BaseTitlebarV2Binding titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so instances come only from inflate or bind, which pass an argument only after
   * finding it.
   */
  private ActivityFamilyAddHisDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddBlack, @NonNull TextView btnPass, @NonNull TextView btnRefuse,
      @NonNull ButtonLayout btnlEmail, @NonNull ButtonLayout btnlPhone,
      @NonNull ButtonLayout btnlTime, @NonNull ConstraintLayout cslHeader,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull Group groupBtn,
      @NonNull CircleImageView ivHeader, @NonNull ImageView ivWarning,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llInfo,
      @NonNull BaseTitlebarV2Binding titleBar, @NonNull TextView tvDesc,
      @NonNull TextView tvDescTitle, @NonNull TextView tvName, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnAddBlack = btnAddBlack;
    this.btnPass = btnPass;
    this.btnRefuse = btnRefuse;
    this.btnlEmail = btnlEmail;
    this.btnlPhone = btnlPhone;
    this.btnlTime = btnlTime;
    this.cslHeader = cslHeader;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.groupBtn = groupBtn;
    this.ivHeader = ivHeader;
    this.ivWarning = ivWarning;
    this.llDesc = llDesc;
    this.llInfo = llInfo;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvName = tvName;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyAddHisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyAddHisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_family_add_his_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyAddHisDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The order below decides which id the exception names. For example, if btn_pass and tv_name
      // are both absent, btn_pass is reported because it is checked first.
      id = R.id.btn_add_black;
      TextView btnAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBlack == null) {
        break missingId;
      }

      id = R.id.btn_pass;
      TextView btnPass = ViewBindings.findChildViewById(rootView, id);
      if (btnPass == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      TextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btnl_email;
      // findChildViewById returns a generic type, so the declared type of the local is what the
      // result is cast to. A view with this id but another class fails with a ClassCastException
      // rather than a null.
      ButtonLayout btnlEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnlEmail == null) {
        break missingId;
      }

      id = R.id.btnl_phone;
      ButtonLayout btnlPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnlPhone == null) {
        break missingId;
      }

      id = R.id.btnl_time;
      ButtonLayout btnlTime = ViewBindings.findChildViewById(rootView, id);
      if (btnlTime == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree of each child of the root, so views nested
      // inside other layouts are found the same way as direct children.
      id = R.id.csl_header;
      ConstraintLayout cslHeader = ViewBindings.findChildViewById(rootView, id);
      if (cslHeader == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.group_btn;
      Group groupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // This local keeps the raw included view. The binding made from it needs a separate name,
      // titleBar_, which is what the constructor receives.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built before tv_desc and the later ids are checked. An absent later
      // id still throws after this call has already run.
      BaseTitlebarV2Binding titleBar_ = BaseTitlebarV2Binding.bind(titleBar);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Every local passed here is non-null, because each one was checked against null before
      // control could reach this line.
      return new ActivityFamilyAddHisDetailBinding((ConstraintLayout) rootView, btnAddBlack, btnPass,
          btnRefuse, btnlEmail, btnlPhone, btnlTime, cslHeader, glEnd, glStart, groupBtn, ivHeader,
          ivWarning, llDesc, llInfo, titleBar_, tvDesc, tvDescTitle, tvName, tvWarning);
    }
    // Resolves the failing id to its package:type/entry name and throws. It never returns a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
