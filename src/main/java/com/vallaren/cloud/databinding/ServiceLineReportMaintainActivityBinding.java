/*
 * Binds the service_line_report_maintain_activity layout, a RelativeLayout holding a ScrollView,
 * EditText and ClearBtnEditText inputs, TextViews, a grid, ImageViews, a Button, a
 * ServiceStoreBottomBtn and a title bar. bind resolves twenty-three child IDs in a fixed order and
 * wraps the title bar in its own nested binding. It stops at the first absent ID and throws with
 * that ID's resource name. The root is held twice, as the private rootView_ returned by getRoot
 * and as the public rootView field, both set from the same cast.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreBottomBtn;
import com.vallaren.cloud.view.ClearBtnEditText;
import com.vallaren.cloud.view.GridViewForScrollView;

public final class ServiceLineReportMaintainActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same RelativeLayout as the public rootView field, because
   * bind passes one root to both constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ServiceStoreBottomBtn bottomBtn;

  @NonNull
  public final EditText lineReportMaintainEditText;

  @NonNull
  public final TextView lineReportMaintainEditTextCount;

  @NonNull
  public final GridViewForScrollView lineReportMaintainPictureList;

  @NonNull
  public final LinearLayout lineReportMaintainPriority;

  @NonNull
  public final ImageView lineReportMaintainPrioritySkip;

  @NonNull
  public final TextView lineReportMaintainPrioritySkipSubtitle;

  @NonNull
  public final TextView lineReportMaintainPrioritySkipValue;

  @NonNull
  public final TextView lineReportMaintainType;

  @NonNull
  public final RelativeLayout lineReportMaintainTypeRela;

  @NonNull
  public final TextView lineReportMaintainTypeValue;

  @NonNull
  public final LinearLayout lineReportPerson;

  @NonNull
  public final ClearBtnEditText lineReportPersonName;

  @NonNull
  public final TextView lineReportPersonNameSubtitle;

  @NonNull
  public final Button lineServiceReportMaintainUploading;

  @NonNull
  public final LinearLayout llReporeMaintain;

  /**
   * Nested binding over the title bar view, so callers reach its inner views through this object
   * rather than through a View field.
   */
  @NonNull
  public final BaseTitlebarV2Binding maintainTitle;

  @NonNull
  public final LinearLayout repairDescLayout;

  @NonNull
  public final TextView repairDescTv;

  @NonNull
  public final ImageView repairInfoArrow;

  @NonNull
  public final LinearLayout repairServiceInfoLayout;

  @NonNull
  public final View repairServiceInfoLine;

  /**
   * Same object as rootView_ and getRoot(), exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private and called only from bind. Parameter order must match the argument order in bind's
   * return, because many neighbouring parameters share a type and a swap would still compile.
   */
  private ServiceLineReportMaintainActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull ServiceStoreBottomBtn bottomBtn,
      @NonNull EditText lineReportMaintainEditText,
      @NonNull TextView lineReportMaintainEditTextCount,
      @NonNull GridViewForScrollView lineReportMaintainPictureList,
      @NonNull LinearLayout lineReportMaintainPriority,
      @NonNull ImageView lineReportMaintainPrioritySkip,
      @NonNull TextView lineReportMaintainPrioritySkipSubtitle,
      @NonNull TextView lineReportMaintainPrioritySkipValue,
      @NonNull TextView lineReportMaintainType,
      @NonNull RelativeLayout lineReportMaintainTypeRela,
      @NonNull TextView lineReportMaintainTypeValue, @NonNull LinearLayout lineReportPerson,
      @NonNull ClearBtnEditText lineReportPersonName,
      @NonNull TextView lineReportPersonNameSubtitle,
      @NonNull Button lineServiceReportMaintainUploading, @NonNull LinearLayout llReporeMaintain,
      @NonNull BaseTitlebarV2Binding maintainTitle, @NonNull LinearLayout repairDescLayout,
      @NonNull TextView repairDescTv, @NonNull ImageView repairInfoArrow,
      @NonNull LinearLayout repairServiceInfoLayout, @NonNull View repairServiceInfoLine,
      @NonNull RelativeLayout rootView, @NonNull ScrollView scrollView) {
    this.rootView_ = rootView_;
    this.bottomBtn = bottomBtn;
    this.lineReportMaintainEditText = lineReportMaintainEditText;
    this.lineReportMaintainEditTextCount = lineReportMaintainEditTextCount;
    this.lineReportMaintainPictureList = lineReportMaintainPictureList;
    this.lineReportMaintainPriority = lineReportMaintainPriority;
    this.lineReportMaintainPrioritySkip = lineReportMaintainPrioritySkip;
    this.lineReportMaintainPrioritySkipSubtitle = lineReportMaintainPrioritySkipSubtitle;
    this.lineReportMaintainPrioritySkipValue = lineReportMaintainPrioritySkipValue;
    this.lineReportMaintainType = lineReportMaintainType;
    this.lineReportMaintainTypeRela = lineReportMaintainTypeRela;
    this.lineReportMaintainTypeValue = lineReportMaintainTypeValue;
    this.lineReportPerson = lineReportPerson;
    this.lineReportPersonName = lineReportPersonName;
    this.lineReportPersonNameSubtitle = lineReportPersonNameSubtitle;
    this.lineServiceReportMaintainUploading = lineServiceReportMaintainUploading;
    this.llReporeMaintain = llReporeMaintain;
    this.maintainTitle = maintainTitle;
    this.repairDescLayout = repairDescLayout;
    this.repairDescTv = repairDescTv;
    this.repairInfoArrow = repairInfoArrow;
    this.repairServiceInfoLayout = repairServiceInfoLayout;
    this.repairServiceInfoLine = repairServiceInfoLine;
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the private field; the public rootView field yields the same view.
    return rootView_;
  }

  @NonNull
  public static ServiceLineReportMaintainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLineReportMaintainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, and any parent only supplies layout params. Attaching is a
    // separate addView below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.service_line_report_maintain_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLineReportMaintainActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Each break jumps past this block to code that builds the exception from the last value
    // assigned to id.
    missingId: {
      id = R.id.bottomBtn;
      // The result is cast to the declared type on assignment. A view with this ID but another
      // class therefore fails with ClassCastException instead of the missing-ID exception.
      ServiceStoreBottomBtn bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_edit_text;
      EditText lineReportMaintainEditText = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainEditText == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_edit_text_count;
      TextView lineReportMaintainEditTextCount = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainEditTextCount == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_picture_list;
      GridViewForScrollView lineReportMaintainPictureList = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainPictureList == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_priority;
      LinearLayout lineReportMaintainPriority = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainPriority == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_priority_skip;
      ImageView lineReportMaintainPrioritySkip = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainPrioritySkip == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_priority_skip_subtitle;
      TextView lineReportMaintainPrioritySkipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainPrioritySkipSubtitle == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_priority_skip_value;
      TextView lineReportMaintainPrioritySkipValue = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainPrioritySkipValue == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_type;
      TextView lineReportMaintainType = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainType == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_type_rela;
      RelativeLayout lineReportMaintainTypeRela = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainTypeRela == null) {
        break missingId;
      }

      id = R.id.line_report_maintain_type_value;
      TextView lineReportMaintainTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (lineReportMaintainTypeValue == null) {
        break missingId;
      }

      id = R.id.line_report_person;
      LinearLayout lineReportPerson = ViewBindings.findChildViewById(rootView, id);
      if (lineReportPerson == null) {
        break missingId;
      }

      id = R.id.line_report_person_name;
      // ClearBtnEditText is an app view type, and the assignment casts to it, so a plain EditText
      // carrying this ID would throw ClassCastException.
      ClearBtnEditText lineReportPersonName = ViewBindings.findChildViewById(rootView, id);
      if (lineReportPersonName == null) {
        break missingId;
      }

      id = R.id.line_report_person_name_subtitle;
      TextView lineReportPersonNameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lineReportPersonNameSubtitle == null) {
        break missingId;
      }

      id = R.id.line_service_report_maintain_uploading;
      Button lineServiceReportMaintainUploading = ViewBindings.findChildViewById(rootView, id);
      if (lineServiceReportMaintainUploading == null) {
        break missingId;
      }

      id = R.id.ll_repore_maintain;
      LinearLayout llReporeMaintain = ViewBindings.findChildViewById(rootView, id);
      if (llReporeMaintain == null) {
        break missingId;
      }

      id = R.id.maintain_title;
      // Found as a plain View because it is handed to BaseTitlebarV2Binding.bind rather than
      // stored directly.
      View maintainTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintainTitle == null) {
        break missingId;
      }
      // The title bar's inner views are bound by that binding itself, only after its root was
      // found. Anything it throws leaves bind directly rather than through the break.
      BaseTitlebarV2Binding binding_maintainTitle = BaseTitlebarV2Binding.bind(maintainTitle);

      id = R.id.repairDescLayout;
      LinearLayout repairDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (repairDescLayout == null) {
        break missingId;
      }

      id = R.id.repairDescTv;
      TextView repairDescTv = ViewBindings.findChildViewById(rootView, id);
      if (repairDescTv == null) {
        break missingId;
      }

      id = R.id.repairInfoArrow;
      ImageView repairInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (repairInfoArrow == null) {
        break missingId;
      }

      id = R.id.repairServiceInfoLayout;
      LinearLayout repairServiceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (repairServiceInfoLayout == null) {
        break missingId;
      }

      id = R.id.repairServiceInfoLine;
      View repairServiceInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (repairServiceInfoLine == null) {
        break missingId;
      }

      // The root cast comes before the scrollView lookup. A root that is not a RelativeLayout
      // therefore throws ClassCastException even when scrollView is also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same view, so getRoot() and the public rootView
      // field return one object.
      return new ServiceLineReportMaintainActivityBinding((RelativeLayout) rootView, bottomBtn,
          lineReportMaintainEditText, lineReportMaintainEditTextCount,
          lineReportMaintainPictureList, lineReportMaintainPriority,
          lineReportMaintainPrioritySkip, lineReportMaintainPrioritySkipSubtitle,
          lineReportMaintainPrioritySkipValue, lineReportMaintainType,
          lineReportMaintainTypeRela, lineReportMaintainTypeValue, lineReportPerson,
          lineReportPersonName, lineReportPersonNameSubtitle,
          lineServiceReportMaintainUploading, llReporeMaintain, binding_maintainTitle,
          repairDescLayout, repairDescTv, repairInfoArrow, repairServiceInfoLayout,
          repairServiceInfoLine, rootView_, scrollView);
    }
    // getResourceName turns the numeric ID into its package-qualified name. For example, a missing
    // R.id.repairDescTv is reported as com.vallaren.cloud:id/repairDescTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
