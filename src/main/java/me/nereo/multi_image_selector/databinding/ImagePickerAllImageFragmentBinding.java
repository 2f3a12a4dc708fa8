/*
 * Binds the image_picker_all_image_fragment layout to a FrameLayout root, a ProgressBar and a
 * RecyclerView. inflate creates the view tree and then calls bind; bind looks up the two children
 * and throws a NullPointerException naming the first one it cannot find.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.nereo.multi_image_selector.R;

/**
 * Every field is final and non-null once constructed, because bind is the only code that calls the
 * private constructor.
 */
public final class ImagePickerAllImageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  private ImagePickerAllImageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerAllImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerAllImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the FrameLayout root itself; when attaching is
    // requested, the parent must not be null.
    View root = inflater.inflate(R.layout.image_picker_all_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerAllImageFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // loading is checked first, so when both children are absent the error names loading.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout, or a ClassCastException is thrown
      // here.
      return new ImagePickerAllImageFragmentBinding((FrameLayout) rootView, loading, recyclerView);
    }
    // Turns the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
