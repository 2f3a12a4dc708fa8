/*
 * Binds activity_title_refresh_recycler to typed fields. inflate creates the view tree, and bind
 * resolves seven child views by id and then builds the binding with the root cast to LinearLayout.
 * The empty_view child is not stored as a plain view; it is wrapped in its own
 * EmptyDefaultBinding, so callers reach its inner views through that nested binding. A missing
 * child stops bind with a NullPointerException that names the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

public final class ActivityTitleRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chooseAll;

  @NonNull
  public final Button chooseDelete;

  @NonNull
  public final LinearLayout editBoard;

  /**
   * Holds a nested binding for the empty layout instead of a plain view. bind builds it from the
   * view found under empty_view.
   */
  @NonNull
  public final EmptyDefaultBinding emptyView;

  @NonNull
  public final PullRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiuTitleBar titleBar;

  private ActivityTitleRefreshRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull Button chooseAll, @NonNull Button chooseDelete, @NonNull LinearLayout editBoard,
      @NonNull EmptyDefaultBinding emptyView, @NonNull PullRefreshLayout pullToRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull NiuTitleBar titleBar) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.chooseDelete = chooseDelete;
    this.editBoard = editBoard;
    this.emptyView = emptyView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root. attachToParent then decides
    // whether the root is added to parent, and passing true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_title_refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleRefreshRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.choose_all;
      Button chooseAll = ViewBindings.findChildViewById(rootView, id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.choose_delete;
      Button chooseDelete = ViewBindings.findChildViewById(rootView, id);
      if (chooseDelete == null) {
        break missingId;
      }

      id = R.id.edit_board;
      LinearLayout editBoard = ViewBindings.findChildViewById(rootView, id);
      if (editBoard == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Looked up as a plain View because only its presence is checked here;
      // EmptyDefaultBinding.bind resolves its inner views.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything thrown while binding the nested layout
      // therefore surfaces before pullToRefreshLayout, recyclerView and titleBar are checked.
      EmptyDefaultBinding binding_emptyView = EmptyDefaultBinding.bind(emptyView);

      id = R.id.pullToRefreshLayout;
      PullRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NiuTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityTitleRefreshRecyclerBinding((LinearLayout) rootView, chooseAll,
          chooseDelete, editBoard, binding_emptyView, pullToRefreshLayout, recyclerView, titleBar);
    }
    // id still holds the lookup that failed, for example R.id.recyclerView when the first five
    // lookups succeed and that one returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
