/*
 * Binds the m2s_novice_course_activity layout: title, back and skip controls, two radio tabs with
 * their descriptions, a video view, a constraint Group, and an embedded pairing panel exposed as
 * its own M2NoviceBleViewBinding. Both inflate overloads end in bind. It resolves every id beneath
 * the root in a fixed order and hands the embedded panel to M2NoviceBleViewBinding.bind. It throws
 * NullPointerException naming the first missing id, and the root must be a ConstraintLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SimpleVideoView;

/**
 * M2系列新手指引引导页
 */
public final class M2sNoviceCourseActivityBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; all other fields except noviceBle hold views found beneath
   * it, and noviceBle wraps one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 返回键
   */
  @NonNull
  public final ImageView noviceBack;

  /**
   * 蓝牙配对界面
   */
  @NonNull
  public final M2NoviceBleViewBinding noviceBle;

  @NonNull
  public final TextView noviceNext;

  /**
   * 底部tab菜单
   */
  @NonNull
  public final RadioButton noviceRadioBottom;

  /**
   * 底部描述
   */
  @NonNull
  public final TextView noviceRadioBottomDesc;

  /**
   * Found by its own id. bind does not check that noviceRadioTop and noviceRadioBottom are its
   * children, only that all three exist beneath the root.
   */
  @NonNull
  public final RadioGroup noviceRadioGroup;

  /**
   * 上方tab菜单
   */
  @NonNull
  public final RadioButton noviceRadioTop;

  /**
   * 顶部描述
   */
  @NonNull
  public final TextView noviceRadioTopDesc;

  /**
   * 跳过按钮
   */
  @NonNull
  public final TextView noviceSkip;

  /**
   * 标题
   */
  @NonNull
  public final TextView noviceTitle;

  /**
   * 视频控件
   */
  @NonNull
  public final SimpleVideoView noviceVideo;

  /**
   * ConstraintLayout Group helper: visibility or elevation set on it is applied to the views it
   * references in the layout. bind does not inspect those references.
   */
  @NonNull
  public final Group noviceViewGroup;

  /**
   * Called only from bind, after every lookup has succeeded, so each field is non-null for the
   * life of the binding.
   */
  private M2sNoviceCourseActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noviceBack, @NonNull M2NoviceBleViewBinding noviceBle,
      @NonNull TextView noviceNext, @NonNull RadioButton noviceRadioBottom,
      @NonNull TextView noviceRadioBottomDesc, @NonNull RadioGroup noviceRadioGroup,
      @NonNull RadioButton noviceRadioTop, @NonNull TextView noviceRadioTopDesc,
      @NonNull TextView noviceSkip, @NonNull TextView noviceTitle,
      @NonNull SimpleVideoView noviceVideo, @NonNull Group noviceViewGroup) {
    this.rootView = rootView;
    this.noviceBack = noviceBack;
    this.noviceBle = noviceBle;
    this.noviceNext = noviceNext;
    this.noviceRadioBottom = noviceRadioBottom;
    this.noviceRadioBottomDesc = noviceRadioBottomDesc;
    this.noviceRadioGroup = noviceRadioGroup;
    this.noviceRadioTop = noviceRadioTop;
    this.noviceRadioTopDesc = noviceRadioTopDesc;
    this.noviceSkip = noviceSkip;
    this.noviceTitle = noviceTitle;
    this.noviceVideo = noviceVideo;
    this.noviceViewGroup = noviceViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static M2sNoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout_ attributes are dropped and the view
    // starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M2sNoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here, so parent only supplies layout params. The explicit addView
    // below attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m2s_novice_course_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M2sNoviceCourseActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search. A break leaves it on the first id that failed, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.novice_back;
      ImageView noviceBack = ViewBindings.findChildViewById(rootView, id);
      if (noviceBack == null) {
        break missingId;
      }

      id = R.id.novice_ble;
      // Looked up as a plain View because only its id is needed here; the typed children come from
      // the nested binding.
      View noviceBle = ViewBindings.findChildViewById(rootView, id);
      if (noviceBle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any failure inside it surfaces before
      // novice_next or later ids are checked, and it does not pass through this block's reporting
      // code.
      M2NoviceBleViewBinding noviceBleBinding = M2NoviceBleViewBinding.bind(noviceBle);

      id = R.id.novice_next;
      TextView noviceNext = ViewBindings.findChildViewById(rootView, id);
      if (noviceNext == null) {
        break missingId;
      }

      id = R.id.novice_radio_bottom;
      RadioButton noviceRadioBottom = ViewBindings.findChildViewById(rootView, id);
      if (noviceRadioBottom == null) {
        break missingId;
      }

      id = R.id.novice_radio_bottom_desc;
      TextView noviceRadioBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (noviceRadioBottomDesc == null) {
        break missingId;
      }

      id = R.id.novice_radio_group;
      RadioGroup noviceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (noviceRadioGroup == null) {
        break missingId;
      }

      id = R.id.novice_radio_top;
      RadioButton noviceRadioTop = ViewBindings.findChildViewById(rootView, id);
      if (noviceRadioTop == null) {
        break missingId;
      }

      id = R.id.novice_radio_top_desc;
      TextView noviceRadioTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (noviceRadioTopDesc == null) {
        break missingId;
      }

      id = R.id.novice_skip;
      TextView noviceSkip = ViewBindings.findChildViewById(rootView, id);
      if (noviceSkip == null) {
        break missingId;
      }

      id = R.id.novice_title;
      TextView noviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (noviceTitle == null) {
        break missingId;
      }

      id = R.id.novice_video;
      SimpleVideoView noviceVideo = ViewBindings.findChildViewById(rootView, id);
      if (noviceVideo == null) {
        break missingId;
      }

      id = R.id.novice_view_group;
      Group noviceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (noviceViewGroup == null) {
        break missingId;
      }

      // Stores the nested binding rather than the raw view; the panel's root view is reached
      // through noviceBle.getRoot(). The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new M2sNoviceCourseActivityBinding((ConstraintLayout) rootView, noviceBack,
          noviceBleBinding, noviceNext, noviceRadioBottom, noviceRadioBottomDesc, noviceRadioGroup,
          noviceRadioTop, noviceRadioTopDesc, noviceSkip, noviceTitle, noviceVideo,
          noviceViewGroup);
    }
    // Reached only by break. getResourceName turns the int in id into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
