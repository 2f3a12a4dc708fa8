/*
 * Binds the album item layout, a ConstraintLayout root with an image view and a text view. inflate
 * creates the view, attaches it to the parent only when asked, and hands it to bind. bind looks up
 * both children by id in order and builds the binding only once both are found; otherwise it
 * throws, naming the missing one.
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
import com.vallaren.cloud.view.RadiuImageView;

public final class ItemInformationAlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RadiuImageView albumImage;

  @NonNull
  public final TextView albumText;

  private ItemInformationAlbumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiuImageView ivInformationAlbum, @NonNull TextView tvInformationAlbum) {
    this.root = rootView;
    this.albumImage = ivInformationAlbum;
    this.albumText = tvInformationAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInformationAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so inflation always passes false and uses the
    // parent only for layout params.
    View root = inflater.inflate(R.layout.item_information_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationAlbumItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_information_album;
      RadiuImageView ivInformationAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivInformationAlbum == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the code after the block report which view
      // failed.
      id = R.id.tv_information_album;
      TextView tvInformationAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationAlbum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a view of another type passed to
      // bind throws ClassCastException.
      return new ItemInformationAlbumItemBinding((ConstraintLayout) rootView, ivInformationAlbum,
          tvInformationAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
