/*
 * Binds the event-detail header, whose layout is inflated straight into a caller-supplied parent
 * rather than into a root of its own. The parent then serves as the binding's root, and bind looks
 * up twelve child views beneath it, throwing on the first one that is absent. The only inflate
 * overload demands a parent, since the inflated children are added to it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.circle.view.UserInfoTopView;
import com.vallaren.cloud.modules.community.view.ArticleBottomView;
import com.vallaren.cloud.modules.community.view.LightTextView;

public final class EventDetailTopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArticleBottomView atvBottom;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout cslHotComment;

  @NonNull
  public final FrameLayout flArticleMiddle;

  @NonNull
  public final RecyclerView floatLayout;

  @NonNull
  public final ImageFilterView ivHotCommentAvatar;

  @NonNull
  public final UserInfoTopView numberOf;

  @NonNull
  public final LightTextView tvArticleContent;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvBbsHotSubtitle;

  @NonNull
  public final LightTextView tvHotCommentContent;

  @NonNull
  public final AppCompatTextView tvHotCommentUserName;

  private EventDetailTopViewBinding(@NonNull View rootView, @NonNull ArticleBottomView atvBottom,
      @NonNull View bottomLine, @NonNull ConstraintLayout cslHotComment,
      @NonNull FrameLayout flArticleMiddle, @NonNull RecyclerView floatLayout,
      @NonNull ImageFilterView ivHotCommentAvatar, @NonNull UserInfoTopView numberOf,
      @NonNull LightTextView tvArticleContent, @NonNull TextView tvArticleTitle,
      @NonNull TextView tvBbsHotSubtitle, @NonNull LightTextView tvHotCommentContent,
      @NonNull AppCompatTextView tvHotCommentUserName) {
    this.rootView = rootView;
    this.atvBottom = atvBottom;
    this.bottomLine = bottomLine;
    this.cslHotComment = cslHotComment;
    this.flArticleMiddle = flArticleMiddle;
    this.floatLayout = floatLayout;
    this.ivHotCommentAvatar = ivHotCommentAvatar;
    this.numberOf = numberOf;
    this.tvArticleContent = tvArticleContent;
    this.tvArticleTitle = tvArticleTitle;
    this.tvBbsHotSubtitle = tvBbsHotSubtitle;
    this.tvHotCommentContent = tvHotCommentContent;
    this.tvHotCommentUserName = tvHotCommentUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check turns a null parent into an immediate
    // NullPointerException with the message "parent" instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so after this call the
    // header's children sit inside parent after any children it already had.
    inflater.inflate(R.layout.event_detail_top_view, parent);
    // Binding parent means every lookup below searches all of parent's children in order. If
    // parent already holds an earlier view with one of these IDs, that view is the one found.
    return bind(parent);
  }

  @NonNull
  public static EventDetailTopViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if floatLayout is
    // absent, the four views before it are found, id becomes R.id.floatLayout, and the seven after
    // it are never searched.
    missingId: {
      id = R.id.atv_bottom;
      // findChildViewById returns the type the variable asks for, so a view with this ID but of
      // another class fails with ClassCastException at the assignment.
      ArticleBottomView atvBottom = ViewBindings.findChildViewById(rootView, id);
      if (atvBottom == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.csl_hot_comment;
      ConstraintLayout cslHotComment = ViewBindings.findChildViewById(rootView, id);
      if (cslHotComment == null) {
        break missingId;
      }

      id = R.id.fl_article_middle;
      FrameLayout flArticleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flArticleMiddle == null) {
        break missingId;
      }

      id = R.id.floatLayout;
      RecyclerView floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.iv_hot_comment_avatar;
      ImageFilterView ivHotCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHotCommentAvatar == null) {
        break missingId;
      }

      id = R.id.number_of;
      UserInfoTopView numberOf = ViewBindings.findChildViewById(rootView, id);
      if (numberOf == null) {
        break missingId;
      }

      id = R.id.tv_article_content;
      LightTextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleContent == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_bbs_hot_subtitle;
      TextView tvBbsHotSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsHotSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment_content;
      LightTextView tvHotCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment_user_name;
      AppCompatTextView tvHotCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCommentUserName == null) {
        break missingId;
      }

      // The root is stored as a plain View, so, unlike the other bindings, bind places no type
      // requirement on it.
      return new EventDetailTopViewBinding(rootView, atvBottom, bottomLine, cslHotComment,
          flArticleMiddle, floatLayout, ivHotCommentAvatar, numberOf, tvArticleContent,
          tvArticleTitle, tvBbsHotSubtitle, tvHotCommentContent, tvHotCommentUserName);
    }
    // id names the first missing view, and getResourceName maps it to readable package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
