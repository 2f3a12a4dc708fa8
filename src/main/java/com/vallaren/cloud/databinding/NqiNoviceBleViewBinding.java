/*
 * Binds the nqi_novice_ble_view resource, whose ConstraintLayout root holds a background image and
 * two text views. bind finds the three children by ID, throws NullPointerException naming the
 * first one missing, and otherwise builds the binding. The inflate overloads only produce the root
 * and call bind. The course screen binding reuses bind on its included copy of this layout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * All three view fields are non-null, as the private constructor is reached only after every
 * lookup in bind succeeds.
 */
public final class NqiNoviceBleViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bleBgImage;


    @NonNull
    public final TextView blePairText;


    @NonNull
    public final TextView bleSkipText;


    private NqiNoviceBleViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView noviceBleBg, @NonNull TextView noviceBlePair, @NonNull TextView nqiNoviceBleSkip) {
        this.rootView = rootView;
        this.bleBgImage = noviceBleBg;
        this.blePairText = noviceBlePair;
        this.bleSkipText = nqiNoviceBleSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NqiNoviceBleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NqiNoviceBleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params while
        // returning the root itself; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.nqi_novice_ble_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NqiNoviceBleViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        missingId: {
            id = R.id.novice_ble_bg;
            AppCompatImageView noviceBleBg = ViewBindings.findChildViewById(rootView, id);
            if (noviceBleBg == null) {
                break missingId;
            }

            id = R.id.novice_ble_pair;
            TextView noviceBlePair = ViewBindings.findChildViewById(rootView, id);
            if (noviceBlePair == null) {
                break missingId;
            }

            id = R.id.nqi_novice_ble_skip;
            TextView nqiNoviceBleSkip = ViewBindings.findChildViewById(rootView, id);
            if (nqiNoviceBleSkip == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise,
            // after all three lookups have passed.
            return new NqiNoviceBleViewBinding((ConstraintLayout) rootView, noviceBleBg, noviceBlePair, nqiNoviceBleSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
