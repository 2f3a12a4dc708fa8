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
import com.vallaren.cloud.modules.community.view.ArticleBottomView;
import com.vallaren.cloud.modules.community.view.ArticleTitleView;
import com.vallaren.cloud.modules.community.view.CircleDetailsBottomView;
import com.vallaren.cloud.modules.community.view.LightTextView;

import java.util.Objects;

/**
 * Every public field is final and set once in the constructor, so a binding always refers to the
 * views found at bind time.
 */
public final class ViewArticleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArticleBottomView atvBottom;

  @NonNull
  public final ArticleTitleView atvTitle;

  @NonNull
  public final CircleDetailsBottomView bottomCircle;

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
  public final LightTextView tvArticleContent;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvBbsHotSubtitle;

  @NonNull
  public final LightTextView tvHotCommentContent;

  @NonNull
  public final AppCompatTextView tvHotCommentUserName;

  /**
   * Private so that the only way to get an instance is through bind, which checks every view for
   * null first.
   */
  private ViewArticleViewBinding(@NonNull View rootView, @NonNull ArticleBottomView atvBottom,
      @NonNull ArticleTitleView atvTitle, @NonNull CircleDetailsBottomView bottomCircle,
      @NonNull View bottomLine, @NonNull ConstraintLayout cslHotComment,
      @NonNull FrameLayout flArticleMiddle, @NonNull RecyclerView floatLayout,
      @NonNull ImageFilterView ivHotCommentAvatar, @NonNull LightTextView tvArticleContent,
      @NonNull TextView tvArticleTitle, @NonNull TextView tvBbsHotSubtitle,
      @NonNull LightTextView tvHotCommentContent, @NonNull AppCompatTextView tvHotCommentUserName) {
    this.rootView = rootView;
    this.atvBottom = atvBottom;
    this.atvTitle = atvTitle;
    this.bottomCircle = bottomCircle;
    this.bottomLine = bottomLine;
    this.cslHotComment = cslHotComment;
    this.flArticleMiddle = flArticleMiddle;
    this.floatLayout = floatLayout;
    this.ivHotCommentAvatar = ivHotCommentAvatar;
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
  public static ViewArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any layout work is done.
    Objects.requireNonNull(parent, "parent");
    // The layout's views are added as children of parent, and parent then serves as the root that
    // bind searches.
    inflater.inflate(R.layout.view_article_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so the throw after the block can report
    // which view was absent.
    missingId: {
      id = R.id.atv_bottom;
      // The search looks below rootView, not at rootView itself, so the root never counts as one
      // of these children.
      ArticleBottomView atvBottom = ViewBindings.findChildViewById(rootView, id);
      if (atvBottom == null) {
        break missingId;
      }

      id = R.id.atv_title;
      ArticleTitleView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.bottom_circle;
      CircleDetailsBottomView bottomCircle = ViewBindings.findChildViewById(rootView, id);
      if (bottomCircle == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      // Typed as View, so any view with this ID is accepted and no narrower cast can fail here.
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

      id = R.id.tv_article_content;
      // LightTextView is assigned from a generic lookup, so a view with this ID of another class
      // would fail with ClassCastException at this line.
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

      // Reached only after all thirteen lookups returned non-null; the argument order follows the
      // constructor parameters one for one.
      return new ViewArticleViewBinding(rootView, atvBottom, atvTitle, bottomCircle, bottomLine,
          cslHotComment, flArticleMiddle, floatLayout, ivHotCommentAvatar, tvArticleContent,
          tvArticleTitle, tvBbsHotSubtitle, tvHotCommentContent, tvHotCommentUserName);
    }
    // Example: if both atv_bottom and bottom_line are missing, the first check breaks out, id
    // still equals R.id.atv_bottom, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a missing view, and the message joins the fixed
    // prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
