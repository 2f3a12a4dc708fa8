/*
 * Wraps a layout whose root view is a NiuStateCardServiceCardGroup and also exposes five children:
 * two line layouts, a child-card container, a name text and a record text. The inflate overloads
 * create the root without a parent or with one, and attach it only when asked. bind finds the five
 * children in order and throws naming the first missing id. It casts the root to the group type
 * only after every child has been found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardServiceCardGroup;

public final class NiuStateCardServiceCardGroupBinding implements ViewBinding {
  /**
   * The root view has the group's own type, so getRoot returns it without a cast.
   */
  @NonNull
  private final NiuStateCardServiceCardGroup rootView;

  @NonNull
  public final LinearLayout cardServiceChild1Line;

  @NonNull
  public final LinearLayout cardServiceChild2Line;

  @NonNull
  public final LinearLayout cardServiceChildCardLayout;

  @NonNull
  public final AppCompatTextView cardServiceNameTv;

  @NonNull
  public final AppCompatTextView cardServiceRecordTv;

  private NiuStateCardServiceCardGroupBinding(@NonNull NiuStateCardServiceCardGroup rootView,
      @NonNull LinearLayout cardServiceChild1Line, @NonNull LinearLayout cardServiceChild2Line,
      @NonNull LinearLayout cardServiceChildCardLayout,
      @NonNull AppCompatTextView cardServiceNameTv,
      @NonNull AppCompatTextView cardServiceRecordTv) {
    this.rootView = rootView;
    this.cardServiceChild1Line = cardServiceChild1Line;
    this.cardServiceChild2Line = cardServiceChild2Line;
    this.cardServiceChildCardLayout = cardServiceChildCardLayout;
    this.cardServiceNameTv = cardServiceNameTv;
    this.cardServiceRecordTv = cardServiceRecordTv;
  }

  @Override
  @NonNull
  public NiuStateCardServiceCardGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardServiceCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardServiceCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent only for layout params. Attaching happens below, and a null parent
    // with attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.niu_state_card_service_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardServiceCardGroupBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the lookup in progress, so after a break it names the child that was not found.
    missingId: {
      id = R.id.cardServiceChild1Line;
      // The lookup searches below rootView. A view of another class with this id throws
      // ClassCastException at this assignment.
      LinearLayout cardServiceChild1Line = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceChild1Line == null) {
        break missingId;
      }

      id = R.id.cardServiceChild2Line;
      LinearLayout cardServiceChild2Line = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceChild2Line == null) {
        break missingId;
      }

      id = R.id.cardServiceChildCardLayout;
      LinearLayout cardServiceChildCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceChildCardLayout == null) {
        break missingId;
      }

      id = R.id.cardServiceNameTv;
      AppCompatTextView cardServiceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceNameTv == null) {
        break missingId;
      }

      id = R.id.cardServiceRecordTv;
      AppCompatTextView cardServiceRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceRecordTv == null) {
        break missingId;
      }

      // The cast comes after the lookups. If all five children are found but the root is not a
      // NiuStateCardServiceCardGroup, this throws ClassCastException instead of the missing-id
      // error.
      return new NiuStateCardServiceCardGroupBinding((NiuStateCardServiceCardGroup) rootView,
          cardServiceChild1Line, cardServiceChild2Line, cardServiceChildCardLayout, cardServiceNameTv,
          cardServiceRecordTv);
    }
    // Converts the failing id into its package:type/entry name for the exception message. Only the
    // first missing child is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
