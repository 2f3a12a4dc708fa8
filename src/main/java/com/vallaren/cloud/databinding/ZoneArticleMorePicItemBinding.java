/*
 * Binds the zone_article_more_pic_item layout: three ImageViews and a count TextView under a
 * ConstraintLayout root. inflate creates the tree and hands the root to bind. bind requires all
 * four children and throws a NullPointerException naming the first id it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneArticleMorePicItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView firstPicIv;
    @NonNull
    public final ImageView secondPicIv;
    @NonNull
    public final ImageView thirdPicIv;
    @NonNull
    public final TextView morePicCountTv;

    /**
     * The parameters keep the layout's id names, img1Iv to img3Iv, while the fields are
     * firstPicIv, secondPicIv and thirdPicIv. The three ImageView arguments share a type, so their
     * order here decides which view lands in which field.
     */
    private ZoneArticleMorePicItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView img1Iv,
            @NonNull ImageView img2Iv,
            @NonNull ImageView img3Iv,
            @NonNull TextView morePicCountTv
    ) {
        this.rootView = rootView;
        this.firstPicIv = img1Iv;
        this.secondPicIv = img2Iv;
        this.thirdPicIv = img3Iv;
        this.morePicCountTv = morePicCountTv;
    }


    @NonNull
    public static ZoneArticleMorePicItemBinding bind(@NonNull View rootView) {
        // Ids img1Iv, img2Iv and img3Iv are looked up in that order and end up in firstPicIv,
        // secondPicIv and thirdPicIv respectively.
        int viewId = R.id.img1Iv;
        ImageView img1Iv = ViewBindings.findChildViewById(rootView, viewId);
        if (img1Iv != null) {
            viewId = R.id.img2Iv;
            ImageView img2Iv = ViewBindings.findChildViewById(rootView, viewId);
            if (img2Iv != null) {
                viewId = R.id.img3Iv;
                ImageView img3Iv = ViewBindings.findChildViewById(rootView, viewId);
                if (img3Iv != null) {
                    // The id is morePicCount, without the Tv suffix the field carries, so
                    // searching the layout for morePicCountTv finds nothing.
                    viewId = R.id.morePicCount;
                    TextView morePicCountTv = ViewBindings.findChildViewById(rootView, viewId);
                    if (morePicCountTv != null) {
                        return new ZoneArticleMorePicItemBinding(
                                (ConstraintLayout) rootView,
                                img1Iv,
                                img2Iv,
                                img3Iv,
                                morePicCountTv
                        );
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZoneArticleMorePicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoneArticleMorePicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added separately, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.zone_article_more_pic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
