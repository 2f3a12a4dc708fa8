/*
 * Binds the driving_recorder_album_detail_activity layout: a ConstraintLayout root with a date
 * text, a RecyclerView, a StatusBarView and two nested sections. For the title bar and the video
 * option panel, bind finds the container view by ID and builds a nested binding from it. The outer
 * binding therefore holds binding objects for those two sections. inflate only creates the tree;
 * all checking happens in bind, which throws on the first child it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class DrivingRecorderAlbumDetailActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView drivingRecorderAlbumDetailDate;

    @NonNull
    public final RecyclerView drivingRecorderAlbumDetailRv;

    @NonNull
    public final StatusBarView drivingRecorderStatusBar;

    @NonNull
    public final BaseTitlebarNewBinding drivingRecorderTitle;

    /**
     * A nested binding over the view with ID driving_recorder_video_option_layout; its children
     * are reached through it, not through this class.
     */
    @NonNull
    public final DrivingRecorderVideoOptionLayoutBinding drivingRecorderVideoOptionLayout;

    private DrivingRecorderAlbumDetailActivityBinding(@NonNull ConstraintLayout root,
            @NonNull TextView drivingRecorderAlbumDetailDate,
            @NonNull RecyclerView drivingRecorderAlbumDetailRv,
            @NonNull StatusBarView drivingRecorderStatusBar,
            @NonNull BaseTitlebarNewBinding drivingRecorderTitle,
            @NonNull DrivingRecorderVideoOptionLayoutBinding drivingRecorderVideoOptionLayout) {
        this.root = root;
        this.drivingRecorderAlbumDetailDate = drivingRecorderAlbumDetailDate;
        this.drivingRecorderAlbumDetailRv = drivingRecorderAlbumDetailRv;
        this.drivingRecorderStatusBar = drivingRecorderStatusBar;
        this.drivingRecorderTitle = drivingRecorderTitle;
        this.drivingRecorderVideoOptionLayout = drivingRecorderVideoOptionLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DrivingRecorderAlbumDetailActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrivingRecorderAlbumDetailActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only. attach stays false so the inflater hands back the
        // root that bind requires.
        View root = inflater.inflate(R.layout.driving_recorder_album_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrivingRecorderAlbumDetailActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Five IDs are checked in field order. The two section containers are each bound right
        // after their own check, before the next lookup.
        missingId: {
            id = R.id.driving_recorder_album_detail_date;
            TextView drivingRecorderAlbumDetailDate = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderAlbumDetailDate == null) {
                break missingId;
            }

            id = R.id.driving_recorder_album_detail_rv;
            RecyclerView drivingRecorderAlbumDetailRv = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderAlbumDetailRv == null) {
                break missingId;
            }

            id = R.id.driving_recorder_status_bar;
            StatusBarView drivingRecorderStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderStatusBar == null) {
                break missingId;
            }

            id = R.id.driving_recorder_title;
            View drivingRecorderTitle = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderTitle == null) {
                break missingId;
            }
            // Bound before the option layout is looked up. If the option layout is missing, this
            // nested bind has already run, and its result is discarded when the error is thrown.
            BaseTitlebarNewBinding binding_drivingRecorderTitle = BaseTitlebarNewBinding.bind(drivingRecorderTitle);

            id = R.id.driving_recorder_video_option_layout;
            View drivingRecorderVideoOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderVideoOptionLayout == null) {
                break missingId;
            }
            // Like the title bar, this nested bind receives a non-null view; if it throws, the
            // exception passes straight out of bind.
            DrivingRecorderVideoOptionLayoutBinding binding_drivingRecorderVideoOptionLayout = DrivingRecorderVideoOptionLayoutBinding.bind(drivingRecorderVideoOptionLayout);

            return new DrivingRecorderAlbumDetailActivityBinding((ConstraintLayout) rootView,
                    drivingRecorderAlbumDetailDate, drivingRecorderAlbumDetailRv,
                    drivingRecorderStatusBar, binding_drivingRecorderTitle,
                    binding_drivingRecorderVideoOptionLayout);
        }
        // Example: with both sections missing, the title check fails first and id holds
        // R.id.driving_recorder_title, so only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
