/*
 * Binds the four TextViews of the zone_add_article_dialog layout, whose root is a LinearLayout, to
 * final fields. inflate builds the view tree and passes it to bind, which finds each child by ID
 * and throws an exception naming the first one missing.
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

public final class ZoneAddArticleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView draftTv;

  @NonNull
  public final TextView shareMomentTv;

  @NonNull
  public final TextView writeArticleTv;

  @NonNull
  public final TextView writeRideBlogTv;

  private ZoneAddArticleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView draftTv,
      @NonNull TextView shareMomentTv, @NonNull TextView writeArticleTv,
      @NonNull TextView writeRideBlogTv) {
    this.rootView = rootView;
    this.draftTv = draftTv;
    this.shareMomentTv = shareMomentTv;
    this.writeArticleTv = writeArticleTv;
    this.writeRideBlogTv = writeRideBlogTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneAddArticleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneAddArticleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zone_add_article_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneAddArticleDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path after the block reports the ID that
    // failed. The lookups run in the order draftTv, shareMomentTv, writeArticleTv,
    // writeRideBlogTv.
    missingId: {
      id = R.id.draftTv;
      TextView draftTv = ViewBindings.findChildViewById(rootView, id);
      if (draftTv == null) {
        break missingId;
      }

      id = R.id.shareMomentTv;
      TextView shareMomentTv = ViewBindings.findChildViewById(rootView, id);
      if (shareMomentTv == null) {
        break missingId;
      }

      id = R.id.writeArticleTv;
      TextView writeArticleTv = ViewBindings.findChildViewById(rootView, id);
      if (writeArticleTv == null) {
        break missingId;
      }

      id = R.id.writeRideBlogTv;
      TextView writeRideBlogTv = ViewBindings.findChildViewById(rootView, id);
      if (writeRideBlogTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws ClassCastException
      // even when all four children are found.
      return new ZoneAddArticleDialogBinding((LinearLayout) rootView, draftTv, shareMomentTv,
          writeArticleTv, writeRideBlogTv);
    }
    // A missing view ends in a NullPointerException whose message holds the resource name of the
    // absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
