/*
 * Gives the timezone-selection screen typed access to the views of its layout, so callers do not
 * repeat id lookups. The inflate overloads inflate the layout and pass the result to bind, and
 * callers with an already inflated root can call bind directly. bind looks up fourteen child views
 * by id in a fixed order and wraps the included title view in its own binding. Only after all of
 * that does it call the private constructor, so every field of an instance is non-null. If a
 * lookup fails, bind throws a NullPointerException naming the first id that was not found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.countrycode.SideBar;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class TimezoneSelectActivityBinding implements ViewBinding {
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
  public final ListView countryLvList;

  @NonNull
  public final SideBar countrySidebar;

  @NonNull
  public final LinearLayout countrySidebarFather;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ImageView searchSearchDrawing;

  @NonNull
  public final RelativeLayout searchSearchLl;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Binding built from the view with id R.id.title, so the views inside the included title bar are
   * reached through this object rather than through a plain View field.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBinding;

  /**
   * Only bind calls this constructor, and only once every lookup has succeeded; it stores the
   * views it is given, so each field refers to the view found in the hierarchy.
   */
  private TimezoneSelectActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View countryAssistView, @NonNull ScrollView countryAssistViewScrollview,
      @NonNull TextView countryDialog, @NonNull View countryEdittextOver,
      @NonNull EditText countryEtSearch, @NonNull TextView countryIvCleartext,
      @NonNull ListView countryLvList, @NonNull SideBar countrySidebar,
      @NonNull LinearLayout countrySidebarFather, @NonNull LinearLayout layoutContainer,
      @NonNull ImageView searchSearchDrawing, @NonNull RelativeLayout searchSearchLl,
      @NonNull StatusBarView statusBar, @NonNull BaseTitlebarNewBinding title) {
    this.rootView = rootView;
    this.countryAssistView = countryAssistView;
    this.countryAssistViewScrollview = countryAssistViewScrollview;
    this.countryDialog = countryDialog;
    this.countryEdittextOver = countryEdittextOver;
    this.countryEtSearch = countryEtSearch;
    this.countryIvCleartext = countryIvCleartext;
    this.countryLvList = countryLvList;
    this.countrySidebar = countrySidebar;
    this.countrySidebarFather = countrySidebarFather;
    this.layoutContainer = layoutContainer;
    this.searchSearchDrawing = searchSearchDrawing;
    this.searchSearchLl = searchSearchLl;
    this.statusBar = statusBar;
    this.titleBinding = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimezoneSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller has to place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimezoneSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root; attaching
    // is always left false here and done below with addView. When attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.timezone_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same checks as a caller-supplied root, so a
    // layout missing a required id fails here.
    return bind(root);
  }

  @NonNull
  public static TimezoneSelectActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is set before each lookup, after a break
    // it still names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below; reaching its
    // end means all lookups passed and the return inside is taken.
    missingId: {
      id = R.id.country_assist_view;
      // findChildViewById searches within rootView's hierarchy; null means the layout has no view
      // with this id.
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

      id = R.id.country_lv_list;
      ListView countryLvList = ViewBindings.findChildViewById(rootView, id);
      if (countryLvList == null) {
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
      // The included title layout is found as a plain View and then handed to its own binding
      // class.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      BaseTitlebarNewBinding titleBinding = BaseTitlebarNewBinding.bind(title);

      // The cast requires the root to be a RelativeLayout; a root of any other type fails here
      // with a ClassCastException, even though all lookups have passed.
      return new TimezoneSelectActivityBinding((RelativeLayout) rootView, countryAssistView,
          countryAssistViewScrollview, countryDialog, countryEdittextOver, countryEtSearch,
          countryIvCleartext, countryLvList, countrySidebar, countrySidebarFather, layoutContainer,
          searchSearchDrawing, searchSearchLl, statusBar, titleBinding);
    }
    // Turns the numeric id into its full resource name for the message. For example, if the
    // statusBar lookup failed, id still holds R.id.statusBar and the message ends with a name of
    // the form package:id/statusBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
