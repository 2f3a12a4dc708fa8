/*
 * Binds the views of the activity_all_comment layout to typed fields, either by inflating the
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, which
 * looks up four child views by id in a fixed order and builds the object only when all four are
 * found. The first missing view stops the search with a NullPointerException naming that view's
 * resource id, and later views are not checked.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CommentInputView;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

public final class ActivityAllCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentInputView commentInputView;

  @NonNull
  public final PullRefreshLayout loadMoreLayout;

  @NonNull
  public final NiuTitleBar niuTitleBar;

  @NonNull
  public final RecyclerView commentRecyclerView;

  private ActivityAllCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CommentInputView commentInputView, @NonNull PullRefreshLayout loadMoreLayout,
      @NonNull NiuTitleBar niuTitleBar, @NonNull RecyclerView commentRecyclerView) {
    this.rootView = rootView;
    this.commentInputView = commentInputView;
    this.loadMoreLayout = loadMoreLayout;
    this.niuTitleBar = niuTitleBar;
    this.commentRecyclerView = commentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params, and then adds
    // the view by hand. Inflating with attach true would return the parent, and bind would then
    // search the wrong view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_all_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCommentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.civ_input;
      // findChildViewById returns its generic type unchecked, so a view with this id that is not a
      // CommentInputView fails here with ClassCastException instead of being reported as missing.
      CommentInputView commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.load_more;
      PullRefreshLayout loadMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.niu_title;
      NiuTitleBar niuTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (niuTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup succeeds, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityAllCommentBinding((LinearLayout) rootView, commentInputView,
          loadMoreLayout, niuTitleBar, commentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
