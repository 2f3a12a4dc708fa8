/*
 * Binds the order-comment screen layout to typed fields. inflate builds the tree from
 * service_order_comment_activity and passes its root to bind. bind fetches twenty-two child views
 * by id, one at a time in a fixed order, and stores them with the root in final fields. It stops
 * at the first child not found, so only that one id is reported in the NullPointerException thrown
 * after the labelled block. Besides platform widgets, the object holds ServiceStoreBottomBtn,
 * ServiceOrderCommentPictureLayout and BGAFlowLayout instances; a view whose class differs from
 * its local's declared type fails with ClassCastException when assigned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.niucare.view.ServiceOrderCommentPictureLayout;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreBottomBtn;
import com.view.BGAFlowLayout;

public final class ServiceOrderCommentActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ServiceStoreBottomBtn bottomBtn;
    @NonNull
    public final TextView carQualityComment;
    @NonNull
    public final ConstraintLayout carQualityLayout;
    @NonNull
    public final RatingBar carQualityRatingBar;
    @NonNull
    public final TextView carQualitySubtitle;
    @NonNull
    public final TextView commentContentTv;
    @NonNull
    public final TextView commentDescTv;
    @NonNull
    public final ConstraintLayout commentLayout;
    @NonNull
    public final ServiceOrderCommentPictureLayout commentPicLayout;
    @NonNull
    public final BGAFlowLayout commentTagLayout;
    @NonNull
    public final TextView commentTitleTv;
    @NonNull
    public final ConstraintLayout commonPicLayout;
    @NonNull
    public final EditText inputEt;
    /**
     * Not found by id: bind casts the root to LinearLayout for this field, so it and the private
     * rootView are one object.
     */
    @NonNull
    public final LinearLayout layoutParent;
    /**
     * Declared as plain View, so a view of any class with this id satisfies the lookup; only its
     * presence is required. subTitleLine works the same way.
     */
    @NonNull
    public final View picTopLine;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView serviceOrderSubtitle;
    @NonNull
    public final ImageView serviceStoreIv;
    @NonNull
    public final FrameLayout serviceStoreLayout;
    @NonNull
    public final TextView serviceStoreMark;
    @NonNull
    public final TextView serviceStoreNameTv;
    @NonNull
    public final View subTitleLine;
    @NonNull
    public final TextView textCountTv;

    /**
     * Private, so instances come only from bind, which guarantees that every argument is non-null.
     * The argument order in bind's single new-expression must line up with these parameters,
     * because many neighbours share a type and a swap would still compile.
     */
    private ServiceOrderCommentActivityBinding(@NonNull LinearLayout rootView, @NonNull ServiceStoreBottomBtn bottomBtn,
            @NonNull TextView carQualityComment, @NonNull ConstraintLayout carQualityLayout,
            @NonNull RatingBar carQualityRatingBar, @NonNull TextView carQualitySubtitle,
            @NonNull TextView commentContentTv, @NonNull TextView commentDescTv,
            @NonNull ConstraintLayout commentLayout, @NonNull ServiceOrderCommentPictureLayout commentPicLayout,
            @NonNull BGAFlowLayout commentTagLayout, @NonNull TextView commentTitleTv,
            @NonNull ConstraintLayout commonPicLayout, @NonNull EditText inputEt, @NonNull LinearLayout layoutParent,
            @NonNull View picTopLine, @NonNull RatingBar ratingBar, @NonNull TextView serviceOrderSubtitle,
            @NonNull ImageView serviceStoreIv, @NonNull FrameLayout serviceStoreLayout,
            @NonNull TextView serviceStoreMark, @NonNull TextView serviceStoreNameTv, @NonNull View subTitleLine,
            @NonNull TextView textCountTv) {
        this.rootView = rootView;
        this.bottomBtn = bottomBtn;
        this.carQualityComment = carQualityComment;
        this.carQualityLayout = carQualityLayout;
        this.carQualityRatingBar = carQualityRatingBar;
        this.carQualitySubtitle = carQualitySubtitle;
        this.commentContentTv = commentContentTv;
        this.commentDescTv = commentDescTv;
        this.commentLayout = commentLayout;
        this.commentPicLayout = commentPicLayout;
        this.commentTagLayout = commentTagLayout;
        this.commentTitleTv = commentTitleTv;
        this.commonPicLayout = commonPicLayout;
        this.inputEt = inputEt;
        this.layoutParent = layoutParent;
        this.picTopLine = picTopLine;
        this.ratingBar = ratingBar;
        this.serviceOrderSubtitle = serviceOrderSubtitle;
        this.serviceStoreIv = serviceStoreIv;
        this.serviceStoreLayout = serviceStoreLayout;
        this.serviceStoreMark = serviceStoreMark;
        this.serviceStoreNameTv = serviceStoreNameTv;
        this.subTitleLine = subTitleLine;
        this.textCountTv = textCountTv;
    }

    /**
     * Returns the concrete LinearLayout type rather than View, so callers get the root's class
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceOrderCommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceOrderCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for the root's
        // layout parameters without adding the root to it. With attach true the inflater would
        // return parent itself, and bind would then search and cast the wrong view, so attaching
        // is left to the branch below.
        View root = inflater.inflate(R.layout.service_order_comment_activity, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this call throws NullPointerException, so
            // the flag requires a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceOrderCommentActivityBinding bind(@NonNull View rootView) {
        // Leaving the block early means a required child view is missing; id holds its resource id.
        int id;
        missingId: {
            id = R.id.bottomBtn;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing matches; the result is cast to the local's type on assignment.
            ServiceStoreBottomBtn bottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtn == null) {
                break missingId;
            }

            id = R.id.carQualityComment;
            TextView carQualityComment = ViewBindings.findChildViewById(rootView, id);
            if (carQualityComment == null) {
                break missingId;
            }

            id = R.id.carQualityLayout;
            ConstraintLayout carQualityLayout = ViewBindings.findChildViewById(rootView, id);
            if (carQualityLayout == null) {
                break missingId;
            }

            id = R.id.carQualityRatingBar;
            RatingBar carQualityRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (carQualityRatingBar == null) {
                break missingId;
            }

            id = R.id.carQualitySubtitle;
            TextView carQualitySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (carQualitySubtitle == null) {
                break missingId;
            }

            id = R.id.commentContentTv;
            TextView commentContentTv = ViewBindings.findChildViewById(rootView, id);
            if (commentContentTv == null) {
                break missingId;
            }

            id = R.id.commentDescTv;
            TextView commentDescTv = ViewBindings.findChildViewById(rootView, id);
            if (commentDescTv == null) {
                break missingId;
            }

            id = R.id.commentLayout;
            ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.commentPicLayout;
            ServiceOrderCommentPictureLayout commentPicLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentPicLayout == null) {
                break missingId;
            }

            id = R.id.commentTagLayout;
            BGAFlowLayout commentTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentTagLayout == null) {
                break missingId;
            }

            id = R.id.commentTitleTv;
            TextView commentTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (commentTitleTv == null) {
                break missingId;
            }

            id = R.id.commonPicLayout;
            ConstraintLayout commonPicLayout = ViewBindings.findChildViewById(rootView, id);
            if (commonPicLayout == null) {
                break missingId;
            }

            id = R.id.inputEt;
            EditText inputEt = ViewBindings.findChildViewById(rootView, id);
            if (inputEt == null) {
                break missingId;
            }

            // This cast sits between two lookups. With all ids present, a root that is not a
            // LinearLayout throws ClassCastException here, before picTopLine is checked. If
            // inputEt or an earlier id is missing, the NullPointerException comes first instead.
            LinearLayout layoutParent = (LinearLayout) rootView;

            id = R.id.picTopLine;
            View picTopLine = ViewBindings.findChildViewById(rootView, id);
            if (picTopLine == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.serviceOrderSubtitle;
            TextView serviceOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceOrderSubtitle == null) {
                break missingId;
            }

            id = R.id.serviceStoreIv;
            ImageView serviceStoreIv = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreIv == null) {
                break missingId;
            }

            id = R.id.serviceStoreLayout;
            FrameLayout serviceStoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreLayout == null) {
                break missingId;
            }

            id = R.id.serviceStoreMark;
            TextView serviceStoreMark = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreMark == null) {
                break missingId;
            }

            id = R.id.serviceStoreNameTv;
            TextView serviceStoreNameTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreNameTv == null) {
                break missingId;
            }

            id = R.id.subTitleLine;
            View subTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (subTitleLine == null) {
                break missingId;
            }

            id = R.id.textCountTv;
            TextView textCountTv = ViewBindings.findChildViewById(rootView, id);
            if (textCountTv == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned non-null, which is what lets every
            // field be annotated @NonNull.
            return new ServiceOrderCommentActivityBinding((LinearLayout) rootView, bottomBtn, carQualityComment,
                    carQualityLayout, carQualityRatingBar, carQualitySubtitle, commentContentTv, commentDescTv,
                    commentLayout, commentPicLayout, commentTagLayout, commentTitleTv, commonPicLayout, inputEt,
                    layoutParent, picTopLine, ratingBar, serviceOrderSubtitle, serviceStoreIv, serviceStoreLayout,
                    serviceStoreMark, serviceStoreNameTv, subTitleLine, textCountTv);
        }
        // For example, a layout without textCountTv passes the first twenty-one checks and leaves
        // id at R.id.textCountTv, so the message ends with that resource's package:id/name string
        // from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
