/*
 * Holds direct references to the views of a LinearLayout-rooted permission panel: three rows, each
 * a LinearLayout with a SwitchButton and a TextView, plus two plain View children named as lines.
 * Callers get an instance either from inflate, which inflates the layout unattached, optionally
 * adds it to a parent and passes the root to bind, or from bind alone on a view tree that already
 * exists. bind finds the eleven children by id and constructs the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id. All fields are
 * final and set once, so the binding reflects the tree as it was at bind time.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class FamilyMemberAuthorityLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it, and the cast runs
   * only after every child lookup has succeeded, so a root of another type passes all lookups and
   * then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View cyclingRecordLine;

  @NonNull
  public final LinearLayout familyMemberDailyStatsPermissionLayout;

  @NonNull
  public final SwitchButton familyMemberDailyStatsPermissionSwitch;

  @NonNull
  public final TextView familyMemberDailyStatsPermissionTv;

  @NonNull
  public final LinearLayout familyMemberRemoteStartLayout;

  @NonNull
  public final View familyMemberRemoteStartLine;

  @NonNull
  public final SwitchButton familyMemberRemoteStartSwitch;

  @NonNull
  public final TextView familyMemberRemoteStartTv;

  @NonNull
  public final LinearLayout familyMemberTrackPermissionLayout;

  @NonNull
  public final SwitchButton familyMemberTrackPermissionSwitch;

  @NonNull
  public final TextView familyMemberTrackPermissionTv;

  private FamilyMemberAuthorityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View cyclingRecordLine, @NonNull LinearLayout familyMemberDailyStatsPermissionLayout,
      @NonNull SwitchButton familyMemberDailyStatsPermissionSwitch,
      @NonNull TextView familyMemberDailyStatsPermissionTv,
      @NonNull LinearLayout familyMemberRemoteStartLayout, @NonNull View familyMemberRemoteStartLine,
      @NonNull SwitchButton familyMemberRemoteStartSwitch,
      @NonNull TextView familyMemberRemoteStartTv,
      @NonNull LinearLayout familyMemberTrackPermissionLayout,
      @NonNull SwitchButton familyMemberTrackPermissionSwitch,
      @NonNull TextView familyMemberTrackPermissionTv) {
    this.root = rootView;
    this.cyclingRecordLine = cyclingRecordLine;
    this.familyMemberDailyStatsPermissionLayout = familyMemberDailyStatsPermissionLayout;
    this.familyMemberDailyStatsPermissionSwitch = familyMemberDailyStatsPermissionSwitch;
    this.familyMemberDailyStatsPermissionTv = familyMemberDailyStatsPermissionTv;
    this.familyMemberRemoteStartLayout = familyMemberRemoteStartLayout;
    this.familyMemberRemoteStartLine = familyMemberRemoteStartLine;
    this.familyMemberRemoteStartSwitch = familyMemberRemoteStartSwitch;
    this.familyMemberRemoteStartTv = familyMemberRemoteStartTv;
    this.familyMemberTrackPermissionLayout = familyMemberTrackPermissionLayout;
    this.familyMemberTrackPermissionSwitch = familyMemberTrackPermissionSwitch;
    this.familyMemberTrackPermissionTv = familyMemberTrackPermissionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyMemberAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that LayoutInflater returns the layout's own root rather than
    // the parent; when attachToParent is true the root is added by hand, which needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.family_member_authority_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberAuthorityLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Any break leaves this block past the return and falls through to the throw below; lookups
    // run in a fixed order and the first missing id wins.
    missingId: {
      id = R.id.cyclingRecordLine;
      // findChildViewById searches each direct child of rootView and its descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup.
      View cyclingRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (cyclingRecordLine == null) {
        break missingId;
      }

      id = R.id.familyMemberDailyStatsPermissionLayout;
      LinearLayout familyMemberDailyStatsPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberDailyStatsPermissionLayout == null) {
        break missingId;
      }

      id = R.id.familyMemberDailyStatsPermissionSwitch;
      SwitchButton familyMemberDailyStatsPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberDailyStatsPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.familyMemberDailyStatsPermissionTv;
      TextView familyMemberDailyStatsPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberDailyStatsPermissionTv == null) {
        break missingId;
      }

      id = R.id.familyMemberRemoteStartLayout;
      LinearLayout familyMemberRemoteStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberRemoteStartLayout == null) {
        break missingId;
      }

      id = R.id.familyMemberRemoteStartLine;
      View familyMemberRemoteStartLine = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberRemoteStartLine == null) {
        break missingId;
      }

      id = R.id.familyMemberRemoteStartSwitch;
      SwitchButton familyMemberRemoteStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberRemoteStartSwitch == null) {
        break missingId;
      }

      id = R.id.familyMemberRemoteStartTv;
      TextView familyMemberRemoteStartTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberRemoteStartTv == null) {
        break missingId;
      }

      id = R.id.familyMemberTrackPermissionLayout;
      LinearLayout familyMemberTrackPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberTrackPermissionLayout == null) {
        break missingId;
      }

      id = R.id.familyMemberTrackPermissionSwitch;
      SwitchButton familyMemberTrackPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberTrackPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.familyMemberTrackPermissionTv;
      TextView familyMemberTrackPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberTrackPermissionTv == null) {
        break missingId;
      }

      return new FamilyMemberAuthorityLayoutBinding((LinearLayout) rootView, cyclingRecordLine,
          familyMemberDailyStatsPermissionLayout, familyMemberDailyStatsPermissionSwitch,
          familyMemberDailyStatsPermissionTv, familyMemberRemoteStartLayout,
          familyMemberRemoteStartLine, familyMemberRemoteStartSwitch, familyMemberRemoteStartTv,
          familyMemberTrackPermissionLayout, familyMemberTrackPermissionSwitch,
          familyMemberTrackPermissionTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, with only familyMemberRemoteStartTv absent, the first seven lookups succeed, id
    // stays on that view's id, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
