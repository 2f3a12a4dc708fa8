/*
 * Binds the popup_bbs_plus layout, a LinearLayout root holding four TextViews, to typed fields so
 * each entry can be reached directly. Both inflate overloads produce a detached tree, attach it to
 * parent on request and call bind. bind looks up the four ids in a fixed order and builds the
 * binding, or throws with the resource name of the first id that is absent.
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

public final class PopupBbsPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvBbsPopupArticle;

  @NonNull
  public final TextView tvBbsPopupDraft;

  @NonNull
  public final TextView tvBbsPopupMoment;

  @NonNull
  public final TextView tvBbsPopupQr;

  private PopupBbsPlusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBbsPopupArticle,
      @NonNull TextView tvBbsPopupDraft, @NonNull TextView tvBbsPopupMoment,
      @NonNull TextView tvBbsPopupQr) {
    this.root = rootView;
    this.tvBbsPopupArticle = tvBbsPopupArticle;
    this.tvBbsPopupDraft = tvBbsPopupDraft;
    this.tvBbsPopupMoment = tvBbsPopupMoment;
    this.tvBbsPopupQr = tvBbsPopupQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBbsPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBbsPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; parent, when given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.popup_bbs_plus, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBbsPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with tv_bbs_popup_moment and tv_bbs_popup_qr both absent, the break leaves id
    // at tv_bbs_popup_moment, which becomes the reported name.
    missingId: {
      id = R.id.tv_bbs_popup_article;
      TextView tvBbsPopupArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsPopupArticle == null) {
        break missingId;
      }

      id = R.id.tv_bbs_popup_draft;
      TextView tvBbsPopupDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsPopupDraft == null) {
        break missingId;
      }

      id = R.id.tv_bbs_popup_moment;
      TextView tvBbsPopupMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsPopupMoment == null) {
        break missingId;
      }

      id = R.id.tv_bbs_popup_qr;
      TextView tvBbsPopupQr = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsPopupQr == null) {
        break missingId;
      }

      // All four lookups succeeded here; casting the root throws ClassCastException if it is not a
      // LinearLayout.
      return new PopupBbsPlusBinding((LinearLayout) rootView, tvBbsPopupArticle, tvBbsPopupDraft,
          tvBbsPopupMoment, tvBbsPopupQr);
    }
    // The resource name replaces the bare int id, so the exception shows which view entry could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
