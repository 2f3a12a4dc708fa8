/*
 * Binds an album section of four views: an arrow image, a RecyclerView list, a read-more text and
 * a title. bind resolves the four ids under a root view in order and throws a NullPointerException
 * naming the first one absent. inflate merges the layout into a required parent and binds that
 * parent.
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

import java.util.Objects;

public final class ViewInformationAlbumBinding implements ViewBinding {
    /**
     * The searched view. After inflate it is the parent given by the caller.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RecyclerView albumList;

    @NonNull
    public final TextView readMore;

    @NonNull
    public final TextView title;

    /**
     * arrow holds img_information_arrow, albumList holds rv_infor_album, readMore holds
     * tv_infor_album_read_more and title holds tv_infor_album_title.
     */
    private ViewInformationAlbumBinding(@NonNull View rootView,
            @NonNull ImageView imgInformationArrow, @NonNull RecyclerView rvInforAlbum,
            @NonNull TextView tvInforAlbumReadMore, @NonNull TextView tvInforAlbumTitle) {
        this.rootView = rootView;
        this.arrow = imgInformationArrow;
        this.albumList = rvInforAlbum;
        this.readMore = tvInforAlbumReadMore;
        this.title = tvInforAlbumTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInformationAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with message "parent" before inflating, since the views are
        // added into it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_information_album, parent);
        // The parent is bound and kept as the root, so the four ids must lie beneath it.
        return bind(parent);
    }

    @NonNull
    public static ViewInformationAlbumBinding bind(@NonNull View rootView) {
        // Set before every lookup, so on failure it holds the id that was not found. For example,
        // a missing rv_infor_album stops the block before the two text views are checked.
        int id;
        missingId: {
            id = R.id.img_information_arrow;
            ImageView imgInformationArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgInformationArrow == null) {
                break missingId;
            }

            id = R.id.rv_infor_album;
            RecyclerView rvInforAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rvInforAlbum == null) {
                break missingId;
            }

            id = R.id.tv_infor_album_read_more;
            TextView tvInforAlbumReadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvInforAlbumReadMore == null) {
                break missingId;
            }

            id = R.id.tv_infor_album_title;
            TextView tvInforAlbumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInforAlbumTitle == null) {
                break missingId;
            }

            return new ViewInformationAlbumBinding((View) rootView, imgInformationArrow, rvInforAlbum,
                    tvInforAlbumReadMore, tvInforAlbumTitle);
        }
        // Converts the id to a name such as package:id/rv_infor_album for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
