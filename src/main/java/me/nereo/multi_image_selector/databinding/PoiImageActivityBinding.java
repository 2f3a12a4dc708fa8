/*
 * Holds typed references to the views of a screen with a titled action bar, a pull-to-refresh
 * list, a loading spinner and a bottom confirm area. The views come from poi_image_activity
 * through inflate, which hands the root to bind. bind requires all nine children and throws on the
 * first one it cannot find, so a returned instance always has every field filled.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.view.refresh.SwipeRefreshLayout;

import me.nereo.multi_image_selector.R;

public final class PoiImageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under actionBarView, the same id the selector screen's binding reads as a
   * FrameLayout. Here the view must be a RelativeLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView confirmButton;

  /**
   * The class is imported from com.view.refresh rather than androidx, so the view in the layout
   * must be that class for the lookup's cast to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView titleText;

  private PoiImageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView backIcon,
      @NonNull FrameLayout bottomLayout, @NonNull TextView confirmButton,
      @NonNull SwipeRefreshLayout freshLayout, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backIcon = backIcon;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.freshLayout = freshLayout;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes go unresolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root rather than the parent,
    // which bind relies on.
    View root = inflater.inflate(R.layout.poi_image_activity, parent, false);
    // Calls addView on parent directly, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiImageActivityBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to report its resource id.
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing id. For example,
    // a missing loading view is reported even if titleTv is also absent, because loading is
    // checked first.
    missingId: {
      id = R.id.actionBarView;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.freshLayout;
      SwipeRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new PoiImageActivityBinding((ConstraintLayout) rootView, actionBar, backIcon,
          bottomLayout, confirmButton, freshLayout, loading, recyclerView, statusBar, titleText);
    }
    // Converts the numeric id into its package:type/entry name so the exception text says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
