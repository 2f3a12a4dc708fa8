/*
 * Gives typed access to the views of the family_member_add_activity layout, so callers use fields
 * rather than repeated id lookups. Both inflate overloads end in bind, and bind can also be called
 * on a view tree that already exists. bind resolves each required view, stops at the first one
 * that is absent, and passes the results to the private constructor. Five fields are ViewStub
 * placeholders, and the title bar is exposed as a nested binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyMemberAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These stub fields keep referring to the ViewStub itself. Once a stub is inflated it is removed
   * from the hierarchy, so its content must be taken from the view that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub authorityLayout;

  @NonNull
  public final ViewStub failLayout;

  @NonNull
  public final ViewStub indexLayout;

  @NonNull
  public final ViewStub infoLayout;

  @NonNull
  public final ViewStub successLayout;

  /**
   * Same object as rootView, cast to LinearLayout and exposed under a public name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewStub qrcodeScreenShootStub;

  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  private FamilyMemberAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub familyMemberAuthorityLayout, @NonNull ViewStub familyMemberFailLayout,
      @NonNull ViewStub familyMemberIndexLayout, @NonNull ViewStub familyMemberInfoLayout,
      @NonNull ViewStub familyMemberSuccessLayout, @NonNull LinearLayout rootLayout,
      @NonNull ViewStub snQrcodeScreenShootViewStub, @NonNull BaseTitlebarV2Binding titleLayout) {
    this.rootView = rootView;
    this.authorityLayout = familyMemberAuthorityLayout;
    this.failLayout = familyMemberFailLayout;
    this.indexLayout = familyMemberIndexLayout;
    this.infoLayout = familyMemberInfoLayout;
    this.successLayout = familyMemberSuccessLayout;
    this.rootLayout = rootLayout;
    this.qrcodeScreenShootStub = snQrcodeScreenShootViewStub;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for it,
    // while attaching is done separately below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.family_member_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberAddActivityBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so a null result that breaks out of this block leaves
    // id naming the missing view. Checks run in order, and only the first absent view is reported.
    missingId: {
      id = R.id.familyMemberAuthorityLayout;
      ViewStub familyMemberAuthorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberAuthorityLayout == null) {
        break missingId;
      }

      id = R.id.familyMemberFailLayout;
      ViewStub familyMemberFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberFailLayout == null) {
        break missingId;
      }

      id = R.id.familyMemberIndexLayout;
      ViewStub familyMemberIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIndexLayout == null) {
        break missingId;
      }

      id = R.id.familyMemberInfoLayout;
      ViewStub familyMemberInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberInfoLayout == null) {
        break missingId;
      }

      id = R.id.familyMemberSuccessLayout;
      ViewStub familyMemberSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberSuccessLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a LinearLayout, and it runs
      // only after the five stubs were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.snQrcodeScreenShootViewStub;
      ViewStub snQrcodeScreenShootViewStub = ViewBindings.findChildViewById(rootView, id);
      if (snQrcodeScreenShootViewStub == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Resolving the title bar's own children is left to BaseTitlebarV2Binding.bind.
      BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

      return new FamilyMemberAddActivityBinding((LinearLayout) rootView,
          familyMemberAuthorityLayout, familyMemberFailLayout, familyMemberIndexLayout,
          familyMemberInfoLayout, familyMemberSuccessLayout, rootLayout,
          snQrcodeScreenShootViewStub, binding_titleLayout);
    }
    // Reached only through a break; getResourceName turns the stored int id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
