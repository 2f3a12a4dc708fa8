/*
 * Binds circle_activited_title_view, whose content is inflated directly into a caller-given parent
 * rather than under a root of its own. inflate rejects a null parent, adds the layout's content to
 * that parent, and then calls bind on the parent, so getRoot returns the caller's view group. bind
 * then requires two children, a CircleActivitedBottomLayout and a TextView, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.circleactivity.view.CircleActivitedBottomLayout;

import java.util.Objects;

public final class CircleActivitedTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The result of the generic lookup is cast to CircleActivitedBottomLayout on assignment, so
   * another view class under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final CircleActivitedBottomLayout circleTypeButton;

  @NonNull
  public final TextView tvArticleTitle;

  private CircleActivitedTitleViewBinding(@NonNull View rootView,
      @NonNull CircleActivitedBottomLayout circleTypeButton, @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.circleTypeButton = circleTypeButton;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleActivitedTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before the layout is inflated.
    Objects.requireNonNull(parent, "parent");
    // This two-argument call attaches the inflated content to parent.
    inflater.inflate(R.layout.circle_activited_title_view, parent);
    // Binding parent makes the caller's group the root held by this binding.
    return bind(parent);
  }

  @NonNull
  public static CircleActivitedTitleViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id always holds the id of the lookup in progress, so any break leaves the name of the
    // missing view ready for the message below.
    missingId: {
      id = R.id.circle_type_button;
      CircleActivitedBottomLayout circleTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (circleTypeButton == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      return new CircleActivitedTitleViewBinding(rootView, circleTypeButton, tvArticleTitle);
    }
    // For example, if tv_article_title is missing, id is R.id.tv_article_title here and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
