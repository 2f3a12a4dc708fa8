/*
 * Binds the DVR card layout: a status text view plus the icon and name views. inflate attaches the
 * layout to a required parent and binds that parent, so getRoot is the caller's container. bind
 * finds the status view first, then the icon, then the name, and throws, naming the first that is
 * missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardDvrCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView cardDvrStatusTv;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  private NiuStateCardDvrCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView cardDvrStatusTv, @NonNull AppCompatImageView niuStateCardIcon,
      @NonNull AppCompatTextView niuStateCardNameTv) {
    this.rootView = rootView;
    this.cardDvrStatusTv = cardDvrStatusTv;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardNameTv = niuStateCardNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardDvrCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // inflate(resource, root) with a non-null root attaches the new views to parent, so parent is
    // what bind searches.
    inflater.inflate(R.layout.niu_state_card_dvr_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardDvrCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break always leaves the failing ID in id. With
    // cardDvrStatusTv missing, the message gives the resource name of R.id.cardDvrStatusTv.
    missingId: {
      id = R.id.cardDvrStatusTv;
      AppCompatTextView cardDvrStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (cardDvrStatusTv == null) {
        break missingId;
      }

      id = R.id.niuStateCardIcon;
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      return new NiuStateCardDvrCardViewBinding(rootView, cardDvrStatusTv, niuStateCardIcon,
          niuStateCardNameTv);
    }
    // Reached only through a break, so id always holds an ID that was just searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
