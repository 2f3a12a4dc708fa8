/*
 * Binds a layout whose LinearLayout root holds one required contact list view. The inflate methods
 * build the view tree and hand it to bind, which checks for the list before constructing the
 * binding.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView;

public final class ContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListView contactListview;

  private ContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView contactListview) {
    this.rootView = rootView;
    this.contactListview = contactListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contact_listview;
      // With a single lookup, contact_listview is the only id the exception can ever report.
      ContactListView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ContactLayoutBinding((LinearLayout) rootView, contactListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved from id, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
