/*
 * Holds typed references to the arrow image, album list, read-more text and two title texts of the
 * hot topic album layout, whose views go straight into a caller's container rather than under a
 * root of their own. inflate adds the layout's views into parent and then hands parent to bind, so
 * the binding's root is that container. bind can also be called on a container that already holds
 * those views. Each field is set once in the private constructor and never reassigned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class HotTopicAlbumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgInformationArrow;

  @NonNull
  public final RecyclerView rvTopicAlbum;

  @NonNull
  public final TextView tvInforAlbumReadMore;

  @NonNull
  public final TextView tvTopicAlbumTitle;

  @NonNull
  public final TextView tvTopicOne;

  private HotTopicAlbumBinding(@NonNull View rootView, @NonNull ImageView imgInformationArrow,
      @NonNull RecyclerView rvTopicAlbum, @NonNull TextView tvInforAlbumReadMore,
      @NonNull TextView tvTopicAlbumTitle, @NonNull TextView tvTopicOne) {
    this.rootView = rootView;
    this.imgInformationArrow = imgInformationArrow;
    this.rvTopicAlbum = rvTopicAlbum;
    this.tvInforAlbumReadMore = tvInforAlbumReadMore;
    this.tvTopicAlbumTitle = tvTopicAlbumTitle;
    this.tvTopicOne = tvTopicOne;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the five child views in a fixed order, keeping the ID last tried in id. The first
   * lookup that returns null breaks out of the labelled block, so the exception names that view. A
   * root holding all five views yields a new binding.
   */
  @NonNull
  public static HotTopicAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_information_arrow;
      ImageView imgInformationArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgInformationArrow == null) {
        break missingId;
      }

      id = R.id.rv_topic_album;
      RecyclerView rvTopicAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicAlbum == null) {
        break missingId;
      }

      id = R.id.tv_infor_album_read_more;
      TextView tvInforAlbumReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvInforAlbumReadMore == null) {
        break missingId;
      }

      id = R.id.tv_topic_album_title;
      TextView tvTopicAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_one;
      TextView tvTopicOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicOne == null) {
        break missingId;
      }

      return new HotTopicAlbumBinding(rootView, imgInformationArrow, rvTopicAlbum,
          tvInforAlbumReadMore, tvTopicAlbumTitle, tvTopicOne);
    }
    // Reached only through a break, so id is the first ID that was not found, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HotTopicAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, because parent is both where the
    // views are inflated and the view that is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the inflated views to parent,
    // which is why bind receives parent and not the returned view.
    inflater.inflate(R.layout.hot_topic_album, parent);
    return bind(parent);
  }
}
