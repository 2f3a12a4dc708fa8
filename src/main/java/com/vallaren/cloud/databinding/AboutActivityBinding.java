/*
 * Holds typed references to the views of the about_activity layout so screen code can use them
 * without repeated lookups. Callers either use an inflate overload, which inflates the layout and
 * ends in bind, or call bind on a root inflated elsewhere. bind looks up every required child by
 * resource id and builds the nested title bar binding from the included view. It then passes
 * everything to the private constructor, so an instance exists only when every view was found. If
 * a view is absent, bind throws a NullPointerException naming that view's resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class AboutActivityBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind succeeds only when the root is a LinearLayout
   * because it casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ButtonLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout commonLayout;

  /**
   * The same object as rootView, because bind assigns the root itself here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView copyrightTv;

  @NonNull
  public final ButtonLayout giveGoodCommentLayout;

  @NonNull
  public final View goodCommentLine;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ButtonLayout permissionSummaryLayout;

  @NonNull
  public final ButtonLayout privacyPolicyLayout;

  @NonNull
  public final View privacyPolicySummaryLine;

  @NonNull
  public final TextView servicePhoneTv;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * A nested binding for the included title bar rather than a plain view, so the title bar's own
   * children are reached through it.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  @NonNull
  public final ButtonLayout userAgreementLayout;

  @NonNull
  public final View userAgreementLine;

  @NonNull
  public final TextView versionTv;

  /**
   * Only bind calls this, after every lookup has returned non-null, so none of these fields is
   * null once an instance exists.
   */
  private AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameTv,
      @NonNull ButtonLayout checkUpdateLayout, @NonNull LinearLayout commonLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView copyrightTv,
      @NonNull ButtonLayout giveGoodCommentLayout, @NonNull View goodCommentLine,
      @NonNull LinearLayout item2, @NonNull ImageView logoIv,
      @NonNull ButtonLayout permissionSummaryLayout, @NonNull ButtonLayout privacyPolicyLayout,
      @NonNull View privacyPolicySummaryLine, @NonNull TextView servicePhoneTv,
      @NonNull StatusBarView statusBar, @NonNull BaseTitlebarV2Binding titleLayout,
      @NonNull ButtonLayout userAgreementLayout, @NonNull View userAgreementLine,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.checkUpdateLayout = checkUpdateLayout;
    this.commonLayout = commonLayout;
    this.contentLayout = contentLayout;
    this.copyrightTv = copyrightTv;
    this.giveGoodCommentLayout = giveGoodCommentLayout;
    this.goodCommentLine = goodCommentLine;
    this.item2 = item2;
    this.logoIv = logoIv;
    this.permissionSummaryLayout = permissionSummaryLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPolicySummaryLine = privacyPolicySummaryLine;
    this.servicePhoneTv = servicePhoneTv;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.userAgreementLayout = userAgreementLayout;
    this.userAgreementLine = userAgreementLine;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only supplies layout parameters; attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the children of the freshly inflated root; any missing one makes this call throw.
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.checkUpdateLayout;
      ButtonLayout checkUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.commonLayout;
      LinearLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      // There is no lookup for this field because the root view is reused, so it can never be
      // missing. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.copyrightTv;
      TextView copyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTv == null) {
        break missingId;
      }

      id = R.id.giveGoodCommentLayout;
      ButtonLayout giveGoodCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (giveGoodCommentLayout == null) {
        break missingId;
      }

      id = R.id.goodCommentLine;
      View goodCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (goodCommentLine == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.permissionSummaryLayout;
      ButtonLayout permissionSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionSummaryLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLayout;
      ButtonLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicySummaryLine;
      View privacyPolicySummaryLine = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySummaryLine == null) {
        break missingId;
      }

      id = R.id.servicePhoneTv;
      TextView servicePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (servicePhoneTv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and handed to its binding's own bind,
      // which checks that layout's children and can throw for them in turn.
      BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

      id = R.id.userAgreementLayout;
      ButtonLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.userAgreementLine;
      View userAgreementLine = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLine == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new AboutActivityBinding((LinearLayout) rootView, appNameTv, checkUpdateLayout,
          commonLayout, contentLayout, copyrightTv, giveGoodCommentLayout, goodCommentLine, item2,
          logoIv, permissionSummaryLayout, privacyPolicyLayout, privacyPolicySummaryLine,
          servicePhoneTv, statusBar, binding_titleLayout, userAgreementLayout, userAgreementLine,
          versionTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into the
    // package:type/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
