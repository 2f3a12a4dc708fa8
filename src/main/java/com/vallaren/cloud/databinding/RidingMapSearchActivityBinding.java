/*
 * Holds typed references to the views of the riding_map_search_activity layout so callers reach
 * them without their own findViewById calls. Both inflate overloads create the view tree and hand
 * its root to bind, which can also be called on a tree inflated elsewhere. bind looks up every
 * required child by id in a fixed order and builds the binding only when all are found; otherwise
 * it throws, naming the first id that was missing. Every view field is final and set once in the
 * private constructor, so a binding stays tied to the one tree it was built from.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.riding.view.MapSearchEditText;
import com.vallaren.cloud.view.compat.StatusBarView;

/**
 * Each view is a public final field; one binding belongs to one inflated tree, and another tree
 * needs a fresh inflate or bind.
 */
public final class RidingMapSearchActivityBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind fills it by casting the passed view, so the layout's root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all views it references, and on
   * layout it overrides their own visibility.
   */
  @NonNull
  public final Group ridingMapCollectGroup;

  @NonNull
  public final TextView ridingMapSearchCollectBtn;

  @NonNull
  public final LinearLayout ridingMapSearchCollectLayout;

  @NonNull
  public final TextView ridingMapSearchCollectSubtitle;

  @NonNull
  public final ConstraintLayout ridingMapSearchContentLayout;

  @NonNull
  public final MapSearchEditText ridingMapSearchEditText;

  /**
   * Keeps pointing at the stub after ViewStub.inflate removes it from the hierarchy; views of the
   * stub's layout are not fields here and need their own lookup or binding.
   */
  @NonNull
  public final ViewStub ridingMapSearchHistoryViewStub;

  @NonNull
  public final RecyclerView ridingMapSearchInputRv;

  @NonNull
  public final View ridingMapSearchPosBtn;

  @NonNull
  public final TextView ridingMapSearchPosTv;

  @NonNull
  public final NestedScrollView ridingMapSearchScrollView;

  @NonNull
  public final LinearLayout ridingMapSearchShopCollectLayout;

  @NonNull
  public final TextView ridingMapSearchSuspendTv;

  @NonNull
  public final View ridingMapSearchSuspendView;

  @NonNull
  public final View ridingMapSearchTopBg;

  @NonNull
  public final View ridingMarSearchBackBtn;

  @NonNull
  public final AppCompatImageButton ridingMarSearchBackIcon;

  @NonNull
  public final AppCompatImageButton ridingMarSearchVoiceBtn;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Private, so instances come only from bind, which passes views it has already found; the
   * constructor stores them without checks.
   */
  private RidingMapSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group ridingMapCollectGroup, @NonNull TextView ridingMapSearchCollectBtn,
      @NonNull LinearLayout ridingMapSearchCollectLayout,
      @NonNull TextView ridingMapSearchCollectSubtitle,
      @NonNull ConstraintLayout ridingMapSearchContentLayout,
      @NonNull MapSearchEditText ridingMapSearchEditText,
      @NonNull ViewStub ridingMapSearchHistoryViewStub, @NonNull RecyclerView ridingMapSearchInputRv,
      @NonNull View ridingMapSearchPosBtn, @NonNull TextView ridingMapSearchPosTv,
      @NonNull NestedScrollView ridingMapSearchScrollView,
      @NonNull LinearLayout ridingMapSearchShopCollectLayout,
      @NonNull TextView ridingMapSearchSuspendTv, @NonNull View ridingMapSearchSuspendView,
      @NonNull View ridingMapSearchTopBg, @NonNull View ridingMarSearchBackBtn,
      @NonNull AppCompatImageButton ridingMarSearchBackIcon,
      @NonNull AppCompatImageButton ridingMarSearchVoiceBtn, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.ridingMapCollectGroup = ridingMapCollectGroup;
    this.ridingMapSearchCollectBtn = ridingMapSearchCollectBtn;
    this.ridingMapSearchCollectLayout = ridingMapSearchCollectLayout;
    this.ridingMapSearchCollectSubtitle = ridingMapSearchCollectSubtitle;
    this.ridingMapSearchContentLayout = ridingMapSearchContentLayout;
    this.ridingMapSearchEditText = ridingMapSearchEditText;
    this.ridingMapSearchHistoryViewStub = ridingMapSearchHistoryViewStub;
    this.ridingMapSearchInputRv = ridingMapSearchInputRv;
    this.ridingMapSearchPosBtn = ridingMapSearchPosBtn;
    this.ridingMapSearchPosTv = ridingMapSearchPosTv;
    this.ridingMapSearchScrollView = ridingMapSearchScrollView;
    this.ridingMapSearchShopCollectLayout = ridingMapSearchShopCollectLayout;
    this.ridingMapSearchSuspendTv = ridingMapSearchSuspendTv;
    this.ridingMapSearchSuspendView = ridingMapSearchSuspendView;
    this.ridingMapSearchTopBg = ridingMapSearchTopBg;
    this.ridingMarSearchBackBtn = ridingMarSearchBackBtn;
    this.ridingMarSearchBackIcon = ridingMarSearchBackIcon;
    this.ridingMarSearchVoiceBtn = ridingMarSearchVoiceBtn;
    this.statusBar = statusBar;
  }

  /**
   * Returns the same root instance on each call, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater cannot build LayoutParams for the root, and any
   * layout_ attributes on the layout's root element are dropped.
   */
  @NonNull
  public static RidingMapSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still passed to the inflater so the root gets LayoutParams suited to that
   * parent, even when attachToParent is false.
   */
  @NonNull
  public static RidingMapSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: with true, LayoutInflater would return parent rather than the
    // inflated root, and bind needs the root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.riding_map_search_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the root's descendants, not the root itself, and each listed view must be
   * present.
   */
  @NonNull
  public static RidingMapSearchActivityBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the throw
    // below; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.ridingMapCollectGroup;
      // findChildViewById returns null when no descendant has the id; a view with the id but of
      // another type instead fails the implicit cast with ClassCastException.
      Group ridingMapCollectGroup = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapCollectGroup == null) {
        break missingId;
      }

      // The first miss wins: if both this view and statusBar are absent, the exception names only
      // ridingMapSearchCollectBtn, since checks run top to bottom.
      id = R.id.ridingMapSearchCollectBtn;
      TextView ridingMapSearchCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchCollectBtn == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchCollectLayout;
      LinearLayout ridingMapSearchCollectLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchCollectLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchCollectSubtitle;
      TextView ridingMapSearchCollectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchCollectSubtitle == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchContentLayout;
      ConstraintLayout ridingMapSearchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchContentLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchEditText;
      MapSearchEditText ridingMapSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchEditText == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchHistoryViewStub;
      // Finds the stub only while it is uninflated; ViewStub.inflate removes the stub from its
      // parent, so binding a tree whose stub was already inflated fails here unless the inflated
      // view carries the same id.
      ViewStub ridingMapSearchHistoryViewStub = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchHistoryViewStub == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchInputRv;
      RecyclerView ridingMapSearchInputRv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchInputRv == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchPosBtn;
      View ridingMapSearchPosBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchPosBtn == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchPosTv;
      TextView ridingMapSearchPosTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchPosTv == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchScrollView;
      NestedScrollView ridingMapSearchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchScrollView == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchShopCollectLayout;
      LinearLayout ridingMapSearchShopCollectLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchShopCollectLayout == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchSuspendTv;
      TextView ridingMapSearchSuspendTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchSuspendTv == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchSuspendView;
      View ridingMapSearchSuspendView = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchSuspendView == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchTopBg;
      View ridingMapSearchTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchTopBg == null) {
        break missingId;
      }

      id = R.id.ridingMarSearchBackBtn;
      View ridingMarSearchBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMarSearchBackBtn == null) {
        break missingId;
      }

      id = R.id.ridingMarSearchBackIcon;
      AppCompatImageButton ridingMarSearchBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ridingMarSearchBackIcon == null) {
        break missingId;
      }

      id = R.id.ridingMarSearchVoiceBtn;
      AppCompatImageButton ridingMarSearchVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMarSearchVoiceBtn == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root of the wrong type would fail with ClassCastException.
      return new RidingMapSearchActivityBinding((ConstraintLayout) rootView, ridingMapCollectGroup,
          ridingMapSearchCollectBtn, ridingMapSearchCollectLayout, ridingMapSearchCollectSubtitle,
          ridingMapSearchContentLayout, ridingMapSearchEditText, ridingMapSearchHistoryViewStub,
          ridingMapSearchInputRv, ridingMapSearchPosBtn, ridingMapSearchPosTv,
          ridingMapSearchScrollView, ridingMapSearchShopCollectLayout, ridingMapSearchSuspendTv,
          ridingMapSearchSuspendView, ridingMapSearchTopBg, ridingMarSearchBackBtn,
          ridingMarSearchBackIcon, ridingMarSearchVoiceBtn, statusBar);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message
    // identifies the view; the exception is thrown instead of returning a binding with null
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
