/*
 * Holds typed references to a fragment container, a BottomBarLayout and four BottomBarTextView
 * tabs from the activity_main_new layout. inflate adds the layout's views straight into a caller's
 * parent and then binds that parent, so the parent becomes the root and every lookup searches it.
 * bind resolves each id in a fixed order and either builds the holder or throws, naming the first
 * id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.BottomBarLayout;
import com.vallaren.cloud.main.BottomBarTextView;

import java.util.Objects;

public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * Whatever view bind received. Through inflate this is the caller's parent container, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomBarTextView bottomBbsView;

  @NonNull
  public final BottomBarTextView bottomMallView;

  @NonNull
  public final BottomBarTextView bottomMyInfoView;

  @NonNull
  public final BottomBarTextView bottomStateView;

  @NonNull
  public final BottomBarLayout bottomFunctionLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityMainNewBinding(@NonNull View rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull BottomBarTextView mainButtomBbs,
      @NonNull BottomBarTextView mainButtomMall, @NonNull BottomBarTextView mainButtomMyInfo,
      @NonNull BottomBarTextView mainButtomState, @NonNull BottomBarLayout mainFunction) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.bottomBbsView = mainButtomBbs;
    this.bottomMallView = mainButtomMall;
    this.bottomMyInfoView = mainButtomMyInfo;
    this.bottomStateView = mainButtomState;
    this.bottomFunctionLayout = mainFunction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation. There is no overload without a parent, because the views are always added into
    // one.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so they
    // are already children when bind searches it.
    inflater.inflate(R.layout.activity_main_new, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first id that failed.
    // For example, if fragment_container is found but main_buttom_bbs is not, the error names
    // main_buttom_bbs and the later ids are never searched.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_buttom_bbs;
      BottomBarTextView mainButtomBbs = ViewBindings.findChildViewById(rootView, id);
      if (mainButtomBbs == null) {
        break missingId;
      }

      id = R.id.main_buttom_mall;
      BottomBarTextView mainButtomMall = ViewBindings.findChildViewById(rootView, id);
      if (mainButtomMall == null) {
        break missingId;
      }

      id = R.id.main_buttom_my_info;
      BottomBarTextView mainButtomMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainButtomMyInfo == null) {
        break missingId;
      }

      id = R.id.main_buttom_state;
      BottomBarTextView mainButtomState = ViewBindings.findChildViewById(rootView, id);
      if (mainButtomState == null) {
        break missingId;
      }

      id = R.id.main_function;
      BottomBarLayout mainFunction = ViewBindings.findChildViewById(rootView, id);
      if (mainFunction == null) {
        break missingId;
      }

      return new ActivityMainNewBinding(rootView, fragmentContainer, mainButtomBbs, mainButtomMall,
          mainButtomMyInfo, mainButtomState, mainFunction);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
