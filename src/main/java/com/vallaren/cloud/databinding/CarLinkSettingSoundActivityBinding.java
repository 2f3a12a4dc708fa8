/*
 * Gives typed access to the views of the car_link_setting_sound_activity layout. The inflate
 * overloads inflate the layout and funnel into bind. bind looks up every child by ID, fills the
 * fields through the private constructor, and wraps the title bar in a nested
 * BaseTitlebarNewBinding. Lookups run in a fixed order and stop at the first missing view, which
 * bind reports by resource name in a NullPointerException. No partially filled binding is ever
 * returned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.RectSeekBar;
import com.vallaren.cloud.view.CardSwitchLayout;

public final class CarLinkSettingSoundActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, since bind hands the
   * cast root to both parameters.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView carLinkSaveRl;

  @NonNull
  public final TextView carLinkSaveTv;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardSwitchLayout soundAudioCl;

  @NonNull
  public final ConstraintLayout soundCl;

  @NonNull
  public final TextView soundHintTitle;

  @NonNull
  public final TextView soundHintTv;

  @NonNull
  public final ImageView soundIconIv;

  @NonNull
  public final ImageView soundMaxIv;

  @NonNull
  public final ImageView soundMinIv;

  @NonNull
  public final CardSwitchLayout soundPersonalizedCl;

  @NonNull
  public final RelativeLayout soundRl;

  @NonNull
  public final RecyclerView soundRv;

  @NonNull
  public final RectSeekBar soundSeekBar;

  /**
   * Nested binding over the title bar, reached through this object instead of separate fields
   * here.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView tvSound;

  /**
   * Private, so only bind can build an instance, and only after every view argument has been
   * checked for null.
   */
  private CarLinkSettingSoundActivityBinding(@NonNull RelativeLayout root,
      @NonNull CardView carLinkSaveRl, @NonNull TextView carLinkSaveTv,
      @NonNull RelativeLayout rootView, @NonNull CardSwitchLayout soundAudioCl,
      @NonNull ConstraintLayout soundCl, @NonNull TextView soundHintTitle,
      @NonNull TextView soundHintTv, @NonNull ImageView soundIconIv, @NonNull ImageView soundMaxIv,
      @NonNull ImageView soundMinIv, @NonNull CardSwitchLayout soundPersonalizedCl,
      @NonNull RelativeLayout soundRl, @NonNull RecyclerView soundRv,
      @NonNull RectSeekBar soundSeekBar, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TextView tvSound) {
    this.root = root;
    this.carLinkSaveRl = carLinkSaveRl;
    this.carLinkSaveTv = carLinkSaveTv;
    this.rootView = rootView;
    this.soundAudioCl = soundAudioCl;
    this.soundCl = soundCl;
    this.soundHintTitle = soundHintTitle;
    this.soundHintTv = soundHintTv;
    this.soundIconIv = soundIconIv;
    this.soundMaxIv = soundMaxIv;
    this.soundMinIv = soundMinIv;
    this.soundPersonalizedCl = soundPersonalizedCl;
    this.soundRl = soundRl;
    this.soundRv = soundRv;
    this.soundSeekBar = soundSeekBar;
    this.titleLayout = titleLayout;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Uses a null parent and no attachment, so the caller must place getRoot() in a view tree and
   * the root has no parent layout parameters.
   */
  @NonNull
  public static CarLinkSettingSoundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingSoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is used only for layout parameters. When attachToParent
    // is true, addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.car_link_setting_sound_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkSettingSoundActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name exactly the view that
    // failed.
    int id;
    // Each break jumps out of this labeled block to the exception code that follows it; success
    // returns from inside.
    missingId: {
      id = R.id.carLinkSaveRl;
      // Searches the root's descendants for the ID; a null result means the layout lacks that
      // view.
      CardView carLinkSaveRl = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveRl == null) {
        break missingId;
      }

      id = R.id.carLinkSaveTv;
      TextView carLinkSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveTv == null) {
        break missingId;
      }

      // Cast once, before the remaining lookups. A root of another type throws ClassCastException
      // at this point, not a missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.soundAudioCl;
      CardSwitchLayout soundAudioCl = ViewBindings.findChildViewById(rootView, id);
      if (soundAudioCl == null) {
        break missingId;
      }

      id = R.id.soundCl;
      ConstraintLayout soundCl = ViewBindings.findChildViewById(rootView, id);
      if (soundCl == null) {
        break missingId;
      }

      id = R.id.soundHintTitle;
      TextView soundHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (soundHintTitle == null) {
        break missingId;
      }

      id = R.id.soundHintTv;
      TextView soundHintTv = ViewBindings.findChildViewById(rootView, id);
      if (soundHintTv == null) {
        break missingId;
      }

      id = R.id.soundIconIv;
      ImageView soundIconIv = ViewBindings.findChildViewById(rootView, id);
      if (soundIconIv == null) {
        break missingId;
      }

      id = R.id.soundMaxIv;
      ImageView soundMaxIv = ViewBindings.findChildViewById(rootView, id);
      if (soundMaxIv == null) {
        break missingId;
      }

      id = R.id.soundMinIv;
      ImageView soundMinIv = ViewBindings.findChildViewById(rootView, id);
      if (soundMinIv == null) {
        break missingId;
      }

      id = R.id.soundPersonalizedCl;
      CardSwitchLayout soundPersonalizedCl = ViewBindings.findChildViewById(rootView, id);
      if (soundPersonalizedCl == null) {
        break missingId;
      }

      id = R.id.soundRl;
      RelativeLayout soundRl = ViewBindings.findChildViewById(rootView, id);
      if (soundRl == null) {
        break missingId;
      }

      id = R.id.soundRv;
      RecyclerView soundRv = ViewBindings.findChildViewById(rootView, id);
      if (soundRv == null) {
        break missingId;
      }

      id = R.id.soundSeekBar;
      RectSeekBar soundSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (soundSeekBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Looked up as a plain View because the next line wraps it in a binding type of its own.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before tvSound is checked, so a failure inside the nested bind surfaces before a
      // missing tvSound would be reported.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvSound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      // rootView_ fills both the private root and the public rootView parameters.
      return new CarLinkSettingSoundActivityBinding(rootView_, carLinkSaveRl, carLinkSaveTv,
          rootView_, soundAudioCl, soundCl, soundHintTitle, soundHintTv, soundIconIv, soundMaxIv,
          soundMinIv, soundPersonalizedCl, soundRl, soundRv, soundSeekBar, binding_titleLayout,
          tvSound);
    }
    // Converts the ID to its resource name. For example, a missing soundRv yields a message ending
    // in ":id/soundRv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
