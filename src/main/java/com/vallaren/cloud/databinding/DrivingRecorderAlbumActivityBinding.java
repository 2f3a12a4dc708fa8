/*
 * Binds the driving_recorder_album_activity layout: a ConstraintLayout root holding a TabLayout, a
 * ViewPager2, a StatusBarView and a title bar. bind looks up the first three by ID as plain
 * children. The title view is found and then handed to BaseTitlebarNewBinding.bind, so callers
 * reach its children through a nested binding. Any absent view stops bind with a
 * NullPointerException naming its ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class DrivingRecorderAlbumActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TabLayout drivingRecorderAlbumTabs;

    @NonNull
    public final ViewPager2 drivingRecorderAlbumVp;

    @NonNull
    public final StatusBarView drivingRecorderStatusBar;

    /**
     * Holds the nested binding built from the view under driving_recorder_title, not that view
     * itself.
     */
    @NonNull
    public final BaseTitlebarNewBinding drivingRecorderTitle;

    private DrivingRecorderAlbumActivityBinding(@NonNull ConstraintLayout root,
            @NonNull TabLayout drivingRecorderAlbumTabs, @NonNull ViewPager2 drivingRecorderAlbumVp,
            @NonNull StatusBarView drivingRecorderStatusBar,
            @NonNull BaseTitlebarNewBinding drivingRecorderTitle) {
        this.root = root;
        this.drivingRecorderAlbumTabs = drivingRecorderAlbumTabs;
        this.drivingRecorderAlbumVp = drivingRecorderAlbumVp;
        this.drivingRecorderStatusBar = drivingRecorderStatusBar;
        this.drivingRecorderTitle = drivingRecorderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DrivingRecorderAlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached and its layout_ attributes are
        // not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrivingRecorderAlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept false so the inflater returns the new root. Attaching here with true would return
        // the parent instead, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.driving_recorder_album_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrivingRecorderAlbumActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.driving_recorder_album_tabs;
            TabLayout drivingRecorderAlbumTabs = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderAlbumTabs == null) {
                break missingId;
            }

            id = R.id.driving_recorder_album_vp;
            ViewPager2 drivingRecorderAlbumVp = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderAlbumVp == null) {
                break missingId;
            }

            id = R.id.driving_recorder_status_bar;
            StatusBarView drivingRecorderStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderStatusBar == null) {
                break missingId;
            }

            id = R.id.driving_recorder_title;
            // Looked up as a plain View; the typed children of the title bar come from the nested
            // bind call below.
            View drivingRecorderTitle = ViewBindings.findChildViewById(rootView, id);
            if (drivingRecorderTitle == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null. An exception
            // from it is not caught here and bypasses the missing-ID message below.
            BaseTitlebarNewBinding binding_drivingRecorderTitle = BaseTitlebarNewBinding.bind(drivingRecorderTitle);

            return new DrivingRecorderAlbumActivityBinding((ConstraintLayout) rootView,
                    drivingRecorderAlbumTabs, drivingRecorderAlbumVp, drivingRecorderStatusBar,
                    binding_drivingRecorderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
