/*
 * Inflates or wraps the NFC FAQ screen layout and gathers its FAQ container, title bar, index and
 * content text views and title text into one object of final fields. Both inflate overloads end in
 * bind, which looks each view up by id in a fixed order. It either builds the binding through the
 * private constructor or throws on the first id it cannot find. The root must be a
 * ConstraintLayout, and the included title bar is handed to BaseTitlebarNewBinding, which binds
 * its inner views.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyNfcFaqActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llFaq;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  @NonNull
  public final TextView faqContent1View;

  @NonNull
  public final TextView faqContent2View;

  @NonNull
  public final TextView faqContent3View;

  @NonNull
  public final TextView faqContent4View;

  @NonNull
  public final TextView faqIndex1View;

  @NonNull
  public final TextView faqIndex2View;

  @NonNull
  public final TextView faqIndex3View;

  @NonNull
  public final TextView titleView;

  private FamilyNfcFaqActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llFaq, @NonNull ConstraintLayout rootLayout,
      @NonNull BaseTitlebarNewBinding titleBar, @NonNull TextView faqContent1View,
      @NonNull TextView faqContent2View, @NonNull TextView faqContent3View,
      @NonNull TextView faqContent4View, @NonNull TextView faqIndex1View,
      @NonNull TextView faqIndex2View, @NonNull TextView faqIndex3View,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.llFaq = llFaq;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.faqContent1View = faqContent1View;
    this.faqContent2View = faqContent2View;
    this.faqContent3View = faqContent3View;
    this.faqContent4View = faqContent4View;
    this.faqIndex1View = faqIndex1View;
    this.faqIndex2View = faqIndex2View;
    this.faqIndex3View = faqIndex3View;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyNfcFaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyNfcFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and done by hand below, so the returned view is the layout root itself
    // and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.family_nfc_faq_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyNfcFaqActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup below breaks out of this labeled block on a null result. A complete set of views
    // returns from inside, so reaching the code after the block always means a view is missing.
    missingId: {
      id = R.id.llFaq;
      ConstraintLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as rootLayout. A root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the include container is checked here; the views inside it are resolved by
      // BaseTitlebarNewBinding.bind.
      BaseTitlebarNewBinding titleBar = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvFaqContent1;
      TextView faqContent1View = ViewBindings.findChildViewById(rootView, id);
      if (faqContent1View == null) {
        break missingId;
      }

      id = R.id.tvFaqContent2;
      TextView faqContent2View = ViewBindings.findChildViewById(rootView, id);
      if (faqContent2View == null) {
        break missingId;
      }

      id = R.id.tvFaqContent3;
      TextView faqContent3View = ViewBindings.findChildViewById(rootView, id);
      if (faqContent3View == null) {
        break missingId;
      }

      id = R.id.tvFaqContent4;
      TextView faqContent4View = ViewBindings.findChildViewById(rootView, id);
      if (faqContent4View == null) {
        break missingId;
      }

      id = R.id.tvFaqIndex1;
      TextView faqIndex1View = ViewBindings.findChildViewById(rootView, id);
      if (faqIndex1View == null) {
        break missingId;
      }

      id = R.id.tvFaqIndex2;
      TextView faqIndex2View = ViewBindings.findChildViewById(rootView, id);
      if (faqIndex2View == null) {
        break missingId;
      }

      id = R.id.tvFaqIndex3;
      TextView faqIndex3View = ViewBindings.findChildViewById(rootView, id);
      if (faqIndex3View == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FamilyNfcFaqActivityBinding((ConstraintLayout) rootView, llFaq, rootLayout,
          titleBar, faqContent1View, faqContent2View, faqContent3View, faqContent4View,
          faqIndex1View, faqIndex2View, faqIndex3View, titleView);
    }
    // id is set before every lookup, so it still holds the one that failed. For example, if
    // tvFaqContent2 is absent, the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
