/*
 * Binds the topic picker screen: a LinearLayout root carrying a back button, a title, a search
 * field with its frame and clear icon, and a RecyclerView. bind resolves six children by id and
 * builds the holder once all exist; the first missing one throws a NullPointerException with its
 * resource name. Fields take new names: backButton is R.id.base_backIcon, titleText is
 * R.id.base_titleTxtView, clearImage is R.id.clearIv and searchEdit is R.id.searchEt. contentRoot
 * is the root itself, not a looked-up child.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class PickTopicActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView clearImage;

  /**
   * Holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FrameLayout searchLayout;

  /**
   * Private and called only from bind, whose lookup order the parameters follow.
   */
  private PickTopicActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton baseBackIcon, @NonNull AppCompatTextView baseTitleTxtView,
      @NonNull ImageView clearIv, @NonNull LinearLayout contentRoot,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEt,
      @NonNull FrameLayout searchLayout) {
    this.rootView = rootView;
    this.backButton = baseBackIcon;
    this.titleText = baseTitleTxtView;
    this.clearImage = clearIv;
    this.contentRoot = contentRoot;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEt;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickTopicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickTopicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView attaches the view when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pick_topic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickTopicActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.base_backIcon;
      ImageButton baseBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseBackIcon == null) {
        break missingId;
      }

      id = R.id.base_titleTxtView;
      AppCompatTextView baseTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTxtView == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      // This cast sits between the lookups and runs only after the first three children are found.
      // A root that is not a LinearLayout therefore throws ClassCastException at this point,
      // before the remaining lookups run.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new PickTopicActivityBinding((LinearLayout) rootView, baseBackIcon, baseTitleTxtView,
          clearIv, contentRoot, recyclerView, searchEt, searchLayout);
    }
    // For a layout that lacks the search field, id is R.id.searchEt here, after the back icon,
    // title, clear icon and list were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
