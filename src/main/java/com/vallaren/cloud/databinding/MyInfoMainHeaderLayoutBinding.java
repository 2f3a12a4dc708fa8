/*
 * Holds the my_info_main_header_layout layout. Its root is a MyInfoHeaderLayout containing
 * headPortrait, userName and userGenderIv, article, fans and watch counter texts each with a
 * label, three MyInfoAchievementLayout blocks (integral, medal, pocket store) with their texts, a
 * social LinearLayout and a saveResLayout section. The inflate overloads build the tree and pass
 * it to bind. bind looks up every required view in a fixed order, stops at the first one missing
 * and throws a NullPointerException naming it. The saveResLayout section is handed to
 * MyInfoMainHeaderSaveResLayoutBinding.bind and stored as a nested binding, and the root is also
 * exposed as myInfoHeaderLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.MyInfoHeaderLayout;
import com.vallaren.cloud.main.myinfo.view.MyInfoAchievementLayout;
import com.vallaren.cloud.main.myinfo.view.MyInfoAchievementTextView;
import com.vallaren.cloud.view.CircleImageView;

public final class MyInfoMainHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final MyInfoHeaderLayout rootView;

  @NonNull
  public final TextView articleCounterLabelTv;

  @NonNull
  public final TextView articleCounterTv;

  @NonNull
  public final TextView fansCounterLabelTv;

  @NonNull
  public final TextView fansCounterTv;

  @NonNull
  public final CircleImageView headPortrait;

  @NonNull
  public final MyInfoAchievementLayout integralLayout;

  @NonNull
  public final MyInfoAchievementTextView integralTv;

  @NonNull
  public final MyInfoAchievementLayout medalLayout;

  /**
   * This is the root itself, reached under a second name; it is not looked up.
   */
  @NonNull
  public final MyInfoHeaderLayout myInfoHeaderLayout;

  @NonNull
  public final MyInfoAchievementTextView myMedalTv;

  @NonNull
  public final MyInfoAchievementLayout pocketStoreLayout;

  @NonNull
  public final TextView pocketStoreLayoutTv;

  /**
   * A nested binding built from the view with id saveResLayout, not the view itself; callers reach
   * that section through this object.
   */
  @NonNull
  public final MyInfoMainHeaderSaveResLayoutBinding saveResLayout;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final ImageView userGenderIv;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView watchCounterLabelTv;

  @NonNull
  public final TextView watchCounterTv;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field is set to a found view.
   */
  private MyInfoMainHeaderLayoutBinding(@NonNull MyInfoHeaderLayout rootView,
      @NonNull TextView articleCounterLabelTv, @NonNull TextView articleCounterTv,
      @NonNull TextView fansCounterLabelTv, @NonNull TextView fansCounterTv,
      @NonNull CircleImageView headPortrait, @NonNull MyInfoAchievementLayout integralLayout,
      @NonNull MyInfoAchievementTextView integralTv, @NonNull MyInfoAchievementLayout medalLayout,
      @NonNull MyInfoHeaderLayout myInfoHeaderLayout, @NonNull MyInfoAchievementTextView myMedalTv,
      @NonNull MyInfoAchievementLayout pocketStoreLayout, @NonNull TextView pocketStoreLayoutTv,
      @NonNull MyInfoMainHeaderSaveResLayoutBinding saveResLayout,
      @NonNull LinearLayout socialLayout, @NonNull ImageView userGenderIv,
      @NonNull TextView userName, @NonNull TextView watchCounterLabelTv,
      @NonNull TextView watchCounterTv) {
    this.rootView = rootView;
    this.articleCounterLabelTv = articleCounterLabelTv;
    this.articleCounterTv = articleCounterTv;
    this.fansCounterLabelTv = fansCounterLabelTv;
    this.fansCounterTv = fansCounterTv;
    this.headPortrait = headPortrait;
    this.integralLayout = integralLayout;
    this.integralTv = integralTv;
    this.medalLayout = medalLayout;
    this.myInfoHeaderLayout = myInfoHeaderLayout;
    this.myMedalTv = myMedalTv;
    this.pocketStoreLayout = pocketStoreLayout;
    this.pocketStoreLayoutTv = pocketStoreLayoutTv;
    this.saveResLayout = saveResLayout;
    this.socialLayout = socialLayout;
    this.userGenderIv = userGenderIv;
    this.userName = userName;
    this.watchCounterLabelTv = watchCounterLabelTv;
    this.watchCounterTv = watchCounterTv;
  }

  @Override
  @NonNull
  public MyInfoHeaderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoMainHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoMainHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and parent only supplies layout params here. Attaching
    // happens through addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_info_main_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoMainHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order listed. For example, if every view through medalLayout exists but
    // myMedalTv does not, id is R.id.myMedalTv at the break, so the message names it and
    // pocketStoreLayout onward are never searched.
    missingId: {
      id = R.id.articleCounterLabelTv;
      TextView articleCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (articleCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.articleCounterTv;
      TextView articleCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (articleCounterTv == null) {
        break missingId;
      }

      id = R.id.fansCounterLabelTv;
      TextView fansCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.fansCounterTv;
      TextView fansCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCounterTv == null) {
        break missingId;
      }

      // The resource ids head_portrait and user_name use snake_case while their fields use
      // camelCase, and the error message shows the resource name, not the field name.
      id = R.id.head_portrait;
      CircleImageView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.integralLayout;
      MyInfoAchievementLayout integralLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.integralTv;
      MyInfoAchievementTextView integralTv = ViewBindings.findChildViewById(rootView, id);
      if (integralTv == null) {
        break missingId;
      }

      id = R.id.medalLayout;
      MyInfoAchievementLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      // The root is reused as this field rather than searched for, since findChildViewById scans
      // only the root's children. This step leaves id unchanged.
      MyInfoHeaderLayout myInfoHeaderLayout = (MyInfoHeaderLayout) rootView;

      id = R.id.myMedalTv;
      MyInfoAchievementTextView myMedalTv = ViewBindings.findChildViewById(rootView, id);
      if (myMedalTv == null) {
        break missingId;
      }

      id = R.id.pocketStoreLayout;
      MyInfoAchievementLayout pocketStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (pocketStoreLayout == null) {
        break missingId;
      }

      id = R.id.pocketStoreLayoutTv;
      TextView pocketStoreLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (pocketStoreLayoutTv == null) {
        break missingId;
      }

      id = R.id.saveResLayout;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding made next.
      View saveResLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveResLayout == null) {
        break missingId;
      }
      // This call runs before socialLayout and the later views are searched, so whatever it does
      // with the section's own views happens first. Its result, not the raw view, goes into the
      // holder.
      MyInfoMainHeaderSaveResLayoutBinding binding_saveResLayout = MyInfoMainHeaderSaveResLayoutBinding.bind(saveResLayout);

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.userGenderIv;
      ImageView userGenderIv = ViewBindings.findChildViewById(rootView, id);
      if (userGenderIv == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.watchCounterLabelTv;
      TextView watchCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (watchCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.watchCounterTv;
      TextView watchCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (watchCounterTv == null) {
        break missingId;
      }

      // The root is cast twice, here and for myInfoHeaderLayout above. If the root is some other
      // class, the earlier cast fails first.
      return new MyInfoMainHeaderLayoutBinding((MyInfoHeaderLayout) rootView,
          articleCounterLabelTv, articleCounterTv, fansCounterLabelTv, fansCounterTv, headPortrait,
          integralLayout, integralTv, medalLayout, myInfoHeaderLayout, myMedalTv, pocketStoreLayout,
          pocketStoreLayoutTv, binding_saveResLayout, socialLayout, userGenderIv, userName,
          watchCounterLabelTv, watchCounterTv);
    }
    // getResourceName returns the package:type/entry form, so when watchCounterTv, the last view
    // checked, is missing, the message ends in id/watchCounterTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
