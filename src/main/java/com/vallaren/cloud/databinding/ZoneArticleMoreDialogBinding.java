/*
 * Holds references to the fourteen child views of the zone_article_more_dialog layout under a
 * LinearLayout root. Six TextViews each have a plain View whose name ends in Line: copy link,
 * delete, follow, msg, report and share. The remaining two are shieldTv, which has no matching
 * line, and editLayout. inflate produces the tree and passes its root to bind. bind finds the
 * children in field declaration order and builds the binding only when all fourteen exist.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

/**
 * The Line fields are typed only as View, so any view class under those ids satisfies the lookup.
 * The Tv ids must be TextViews or subclasses, otherwise the assignment in bind throws
 * ClassCastException.
 */
public final class ZoneArticleMoreDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View copyLinkLine;
    @NonNull
    public final TextView copyLinkTv;
    @NonNull
    public final View deleteLine;
    @NonNull
    public final TextView deleteTv;
    /**
     * The only child typed as LinearLayout, so the view under R.id.editLayout must be a
     * LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final View followLine;
    @NonNull
    public final TextView followTv;
    @NonNull
    public final View msgLine;
    @NonNull
    public final TextView msgTv;
    @NonNull
    public final View reportLine;
    @NonNull
    public final TextView reportTv;
    @NonNull
    public final View shareLine;
    @NonNull
    public final TextView shareTv;
    /**
     * Unlike the other six TextViews, it has no separator field. It is also the last lookup, so a
     * missing shieldTv is reported only after all thirteen others were found.
     */
    @NonNull
    public final TextView shieldTv;

    /**
     * Most child parameters alternate between View and TextView. A swapped pair in bind's call
     * would still compile, so this order must stay in step with the argument list in bind.
     */
    private ZoneArticleMoreDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull View copyLinkLine,
            @NonNull TextView copyLinkTv,
            @NonNull View deleteLine,
            @NonNull TextView deleteTv,
            @NonNull LinearLayout editLayout,
            @NonNull View followLine,
            @NonNull TextView followTv,
            @NonNull View msgLine,
            @NonNull TextView msgTv,
            @NonNull View reportLine,
            @NonNull TextView reportTv,
            @NonNull View shareLine,
            @NonNull TextView shareTv,
            @NonNull TextView shieldTv
    ) {
        this.rootView = rootView;
        this.copyLinkLine = copyLinkLine;
        this.copyLinkTv = copyLinkTv;
        this.deleteLine = deleteLine;
        this.deleteTv = deleteTv;
        this.editLayout = editLayout;
        this.followLine = followLine;
        this.followTv = followTv;
        this.msgLine = msgLine;
        this.msgTv = msgTv;
        this.reportLine = reportLine;
        this.reportTv = reportTv;
        this.shareLine = shareLine;
        this.shareTv = shareTv;
        this.shieldTv = shieldTv;
    }

    @NonNull
    public static ZoneArticleMoreDialogBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup, and the exception at the end reads it. Example:
        // if reportLine is absent, the message names reportLine even when later ids are missing
        // too.
        int viewId = R.id.copyLinkLine;
        View copyLinkLine = ViewBindings.findChildViewById(rootView, viewId);
        if (copyLinkLine != null) {
            viewId = R.id.copyLinkTv;
            TextView copyLinkTv = ViewBindings.findChildViewById(rootView, viewId);
            if (copyLinkTv != null) {
                viewId = R.id.deleteLine;
                View deleteLine = ViewBindings.findChildViewById(rootView, viewId);
                if (deleteLine != null) {
                    viewId = R.id.deleteTv;
                    TextView deleteTv = ViewBindings.findChildViewById(rootView, viewId);
                    if (deleteTv != null) {
                        viewId = R.id.editLayout;
                        LinearLayout editLayout = ViewBindings.findChildViewById(rootView, viewId);
                        if (editLayout != null) {
                            viewId = R.id.followLine;
                            View followLine = ViewBindings.findChildViewById(rootView, viewId);
                            if (followLine != null) {
                                viewId = R.id.followTv;
                                TextView followTv = ViewBindings.findChildViewById(rootView, viewId);
                                if (followTv != null) {
                                    viewId = R.id.msgLine;
                                    View msgLine = ViewBindings.findChildViewById(rootView, viewId);
                                    if (msgLine != null) {
                                        viewId = R.id.msgTv;
                                        TextView msgTv = ViewBindings.findChildViewById(rootView, viewId);
                                        if (msgTv != null) {
                                            viewId = R.id.reportLine;
                                            View reportLine = ViewBindings.findChildViewById(rootView, viewId);
                                            if (reportLine != null) {
                                                viewId = R.id.reportTv;
                                                TextView reportTv = ViewBindings.findChildViewById(rootView, viewId);
                                                if (reportTv != null) {
                                                    viewId = R.id.shareLine;
                                                    View shareLine = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (shareLine != null) {
                                                        viewId = R.id.shareTv;
                                                        TextView shareTv = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (shareTv != null) {
                                                            viewId = R.id.shieldTv;
                                                            TextView shieldTv = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (shieldTv != null) {
                                                                // Reached only after all fourteen null checks pass.
                                                                // The root is cast to LinearLayout here, so a root
                                                                // of another class throws ClassCastException at this
                                                                // point.
                                                                return new ZoneArticleMoreDialogBinding(
                                                                        (LinearLayout) rootView,
                                                                        copyLinkLine,
                                                                        copyLinkTv,
                                                                        deleteLine,
                                                                        deleteTv,
                                                                        editLayout,
                                                                        followLine,
                                                                        followTv,
                                                                        msgLine,
                                                                        msgTv,
                                                                        reportLine,
                                                                        reportTv,
                                                                        shareLine,
                                                                        shareTv,
                                                                        shieldTv
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZoneArticleMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_ attributes on the dialog's root LinearLayout are not
        // turned into LayoutParams, and the view is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoneArticleMoreDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so inflate returns the layout root itself. Any attaching is done
        // separately by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zone_article_more_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root that was already added to the parent stays attached.
        return bind(root);
    }

    /**
     * Returns the root already typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
