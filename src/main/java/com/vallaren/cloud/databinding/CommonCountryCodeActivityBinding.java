/*
 * Binds the country code screen's layout to typed view fields, so callers can reach each child
 * without their own lookups. Callers either inflate the layout, which hands the new root to bind,
 * or pass an already inflated root straight to bind. bind looks up fifteen children by id, in a
 * fixed order. It reuses the root itself as parentLayout and wraps the title view in its own
 * BaseTitlebarV2Binding. The first child that is not found stops the work with an exception that
 * names that child's id. An instance therefore exists only when every view was found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.countrycode.SideBar;
import com.vallaren.cloud.view.compat.StatusBarView;

/**
 * Every field is final and is set once in the private constructor, so a caller never sees a partly
 * filled binding.
 */
public final class CommonCountryCodeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View countryAssistView;

  @NonNull
  public final ScrollView countryAssistViewScrollview;

  @NonNull
  public final TextView countryDialog;

  @NonNull
  public final View countryEdittextOver;

  @NonNull
  public final EditText countryEtSearch;

  @NonNull
  public final TextView countryIvCleartext;

  @NonNull
  public final RecyclerView countryRvList;

  @NonNull
  public final SideBar countrySidebar;

  @NonNull
  public final LinearLayout countrySidebarFather;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * This is not a looked-up child: it is the root view cast to RelativeLayout, so it equals what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView searchSearchDrawing;

  @NonNull
  public final RelativeLayout searchSearchLl;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * This is a nested binding, so the title bar's inner views are reached through this object's own
   * fields rather than directly here.
   */
  @NonNull
  public final BaseTitlebarV2Binding title;

  @NonNull
  public final View viewAreaCodeLine;

  /**
   * Only bind calls this constructor. The parameter parnetLayout is stored in the field
   * parentLayout.
   */
  private CommonCountryCodeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View countryAssistView, @NonNull ScrollView countryAssistViewScrollview,
      @NonNull TextView countryDialog, @NonNull View countryEdittextOver,
      @NonNull EditText countryEtSearch, @NonNull TextView countryIvCleartext,
      @NonNull RecyclerView countryRvList, @NonNull SideBar countrySidebar,
      @NonNull LinearLayout countrySidebarFather, @NonNull LinearLayout layoutContainer,
      @NonNull RelativeLayout parnetLayout, @NonNull ImageView searchSearchDrawing,
      @NonNull RelativeLayout searchSearchLl, @NonNull StatusBarView statusBar,
      @NonNull BaseTitlebarV2Binding title, @NonNull View viewAreaCodeLine) {
    this.rootView = rootView;
    this.countryAssistView = countryAssistView;
    this.countryAssistViewScrollview = countryAssistViewScrollview;
    this.countryDialog = countryDialog;
    this.countryEdittextOver = countryEdittextOver;
    this.countryEtSearch = countryEtSearch;
    this.countryIvCleartext = countryIvCleartext;
    this.countryRvList = countryRvList;
    this.countrySidebar = countrySidebar;
    this.countrySidebarFather = countrySidebarFather;
    this.layoutContainer = layoutContainer;
    this.parentLayout = parnetLayout;
    this.searchSearchDrawing = searchSearchDrawing;
    this.searchSearchLl = searchSearchLl;
    this.statusBar = statusBar;
    this.title = title;
    this.viewAreaCodeLine = viewAreaCodeLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCountryCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCountryCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params. Attaching is done
    // below with addView, so bind works on the same root either way.
    View root = inflater.inflate(R.layout.common_country_code_activity, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static CommonCountryCodeActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run top to bottom, and the first miss leaves the block with id still holding that
    // child's id. For example, if both country_dialog and country_rv_list are absent, the message
    // names only country_dialog, because the later ids are never checked.
    missingId: {
      id = R.id.country_assist_view;
      View countryAssistView = ViewBindings.findChildViewById(rootView, id);
      if (countryAssistView == null) {
        break missingId;
      }

      id = R.id.country_assist_view_scrollview;
      ScrollView countryAssistViewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (countryAssistViewScrollview == null) {
        break missingId;
      }

      id = R.id.country_dialog;
      TextView countryDialog = ViewBindings.findChildViewById(rootView, id);
      if (countryDialog == null) {
        break missingId;
      }

      id = R.id.country_edittext_over;
      View countryEdittextOver = ViewBindings.findChildViewById(rootView, id);
      if (countryEdittextOver == null) {
        break missingId;
      }

      id = R.id.country_et_search;
      EditText countryEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (countryEtSearch == null) {
        break missingId;
      }

      id = R.id.country_iv_cleartext;
      TextView countryIvCleartext = ViewBindings.findChildViewById(rootView, id);
      if (countryIvCleartext == null) {
        break missingId;
      }

      id = R.id.country_rv_list;
      RecyclerView countryRvList = ViewBindings.findChildViewById(rootView, id);
      if (countryRvList == null) {
        break missingId;
      }

      id = R.id.country_sidebar;
      SideBar countrySidebar = ViewBindings.findChildViewById(rootView, id);
      if (countrySidebar == null) {
        break missingId;
      }

      id = R.id.country_sidebar_father;
      LinearLayout countrySidebarFather = ViewBindings.findChildViewById(rootView, id);
      if (countrySidebarFather == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException when the root is not a
      // RelativeLayout, before any of the later lookups run.
      RelativeLayout parnetLayout = (RelativeLayout) rootView;

      id = R.id.search_search_drawing;
      ImageView searchSearchDrawing = ViewBindings.findChildViewById(rootView, id);
      if (searchSearchDrawing == null) {
        break missingId;
      }

      id = R.id.search_search_ll;
      RelativeLayout searchSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchSearchLl == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      // The included title bar is found as a plain View and only then wrapped by
      // BaseTitlebarV2Binding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      BaseTitlebarV2Binding binding_title = BaseTitlebarV2Binding.bind(title);

      id = R.id.view_area_code_line;
      View viewAreaCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAreaCodeLine == null) {
        break missingId;
      }

      // The root is cast again and also passed as parnetLayout, so rootView and parentLayout end
      // up holding the same view.
      return new CommonCountryCodeActivityBinding((RelativeLayout) rootView, countryAssistView,
          countryAssistViewScrollview, countryDialog, countryEdittextOver, countryEtSearch,
          countryIvCleartext, countryRvList, countrySidebar, countrySidebarFather, layoutContainer,
          parnetLayout, searchSearchDrawing, searchSearchLl, statusBar, binding_title,
          viewAreaCodeLine);
    }
    // This is reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry name, so the message reads as a name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
