/*
 * Keeps direct references to the five child views of the dialog_reward_most layout and to its
 * ConstraintLayout root. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each child by ID in a fixed order and either builds the binding or throws, naming the
 * first child it could not find. The fields are final, so a binding stays tied to one view tree.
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

public final class DialogRewardMostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView rewardMostBg;

    @NonNull
    public final View rewardMostBottom;

    @NonNull
    public final TextView rewardMostConfirm;

    @NonNull
    public final TextView rewardMostDesc;

    @NonNull
    public final TextView rewardMostTitle;

    /**
     * Private, so every instance comes through bind, which has already rejected any missing view
     * before calling here.
     */
    private DialogRewardMostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rewardMostBg,
            @NonNull View rewardMostBottom, @NonNull TextView rewardMostConfirm,
            @NonNull TextView rewardMostDesc, @NonNull TextView rewardMostTitle) {
        this.rootView = rootView;
        this.rewardMostBg = rewardMostBg;
        this.rewardMostBottom = rewardMostBottom;
        this.rewardMostConfirm = rewardMostConfirm;
        this.rewardMostDesc = rewardMostDesc;
        this.rewardMostTitle = rewardMostTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardMostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardMostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false because inflating with true returns the parent rather than
        // the new root, and bind needs the root. The parent is still passed so the root's layout_
        // attributes become LayoutParams suited to it.
        View root = inflater.inflate(R.layout.dialog_reward_most, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRewardMostBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id still holding that view's ID. The return inside the
        // block runs only when all five views are found.
        missingId: {
            id = R.id.reward_most_bg;
            ImageView rewardMostBg = ViewBindings.findChildViewById(rootView, id);
            if (rewardMostBg == null) {
                break missingId;
            }

            id = R.id.reward_most_bottom;
            View rewardMostBottom = ViewBindings.findChildViewById(rootView, id);
            if (rewardMostBottom == null) {
                break missingId;
            }

            id = R.id.reward_most_confirm;
            TextView rewardMostConfirm = ViewBindings.findChildViewById(rootView, id);
            if (rewardMostConfirm == null) {
                break missingId;
            }

            id = R.id.reward_most_desc;
            TextView rewardMostDesc = ViewBindings.findChildViewById(rootView, id);
            if (rewardMostDesc == null) {
                break missingId;
            }

            id = R.id.reward_most_title;
            TextView rewardMostTitle = ViewBindings.findChildViewById(rootView, id);
            if (rewardMostTitle == null) {
                break missingId;
            }

            return new DialogRewardMostBinding((ConstraintLayout) rootView, rewardMostBg,
                    rewardMostBottom, rewardMostConfirm, rewardMostDesc, rewardMostTitle);
        }
        // Example: with reward_most_confirm absent, the bg and bottom lookups succeed and id keeps
        // R.id.reward_most_confirm. The message then ends with its package:type/entry name,
        // id/reward_most_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
