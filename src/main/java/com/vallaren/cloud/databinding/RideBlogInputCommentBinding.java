/*
 * Holds typed references to an EditText, a plain View and a TextView that sit under one root view,
 * so callers use fields instead of repeated id lookups. inflate adds the layout's views straight
 * into a required parent and passes that parent to bind. bind looks up the three ids in order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

@SuppressWarnings("all")
public final class RideBlogInputCommentBinding implements ViewBinding {
  /**
   * This is the view handed to bind; after inflate it is the caller's parent ViewGroup, so getRoot
   * returns that parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText inputCommentEt;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView sendCommentTv;

  private RideBlogInputCommentBinding(@NonNull View rootView, @NonNull EditText inputCommentEt,
      @NonNull View maskView, @NonNull TextView sendCommentTv) {
    this.rootView = rootView;
    this.inputCommentEt = inputCommentEt;
    this.maskView = maskView;
    this.sendCommentTv = sendCommentTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogInputCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view, and the code after the block turns it into the message; the return inside the block is
    // the only way out on success.
    missingId: {
      id = R.id.inputCommentEt;
      EditText inputCommentEt = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentEt == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.sendCommentTv;
      TextView sendCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentTv == null) {
        break missingId;
      }

      return new RideBlogInputCommentBinding(rootView, inputCommentEt, maskView, sendCommentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RideBlogInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with a
    // NullPointerException whose message is "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views into parent, which is why bind is then
    // given parent and not a new view.
    inflater.inflate(R.layout.ride_blog_input_comment, parent);
    return bind(parent);
  }
}
