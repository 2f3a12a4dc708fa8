/*
 * Gives typed access to the eight views of the lose_report_car_report_step3_view layout: three
 * EditText fields, three ImageViews and two TextViews. inflate places the layout's contents inside
 * an existing parent and binds that parent, so getRoot returns the caller's own ViewGroup rather
 * than a newly created view. bind is the only path to the private constructor. It either returns a
 * binding whose eight view fields are all non-null or throws, so a partly filled binding is never
 * produced.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LoseReportCarReportStep3ViewBinding implements ViewBinding {
  /**
   * Typed only as View because bind accepts any view; when created through inflate, it is the
   * ViewGroup passed in as parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView carOwnerEmailDelImg;

  @NonNull
  public final EditText carOwnerEmailTv;

  @NonNull
  public final ImageView carOwnerNameDelImg;

  @NonNull
  public final EditText carOwnerNameTv;

  @NonNull
  public final ImageView carOwnerPhoneDelImg;

  @NonNull
  public final EditText carOwnerPhoneTv;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final TextView submitBen;

  private LoseReportCarReportStep3ViewBinding(@NonNull View rootView,
      @NonNull ImageView carOwnerEmailDelImg, @NonNull EditText carOwnerEmailTv,
      @NonNull ImageView carOwnerNameDelImg, @NonNull EditText carOwnerNameTv,
      @NonNull ImageView carOwnerPhoneDelImg, @NonNull EditText carOwnerPhoneTv,
      @NonNull TextView countryCodeTv, @NonNull TextView submitBen) {
    this.rootView = rootView;
    this.carOwnerEmailDelImg = carOwnerEmailDelImg;
    this.carOwnerEmailTv = carOwnerEmailTv;
    this.carOwnerNameDelImg = carOwnerNameDelImg;
    this.carOwnerNameTv = carOwnerNameTv;
    this.carOwnerPhoneDelImg = carOwnerPhoneDelImg;
    this.carOwnerPhoneTv = carOwnerPhoneTv;
    this.countryCodeTv = countryCodeTv;
    this.submitBen = submitBen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportCarReportStep3ViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and falls through to the exception below, with
    // id holding the last ID tried. For example, if carOwnerPhoneDelImg is missing, id equals
    // R.id.carOwnerPhoneDelImg and the message names it, and carOwnerPhoneTv and the views after
    // it are never searched.
    missingId: {
      id = R.id.carOwnerEmailDelImg;
      ImageView carOwnerEmailDelImg = ViewBindings.findChildViewById(rootView, id);
      if (carOwnerEmailDelImg == null) {
        break missingId;
      }

      id = R.id.carOwnerEmailTv;
      // findChildViewById is generic, so assigning its result to an EditText inserts a cast. A
      // view with this ID that is not an EditText makes bind fail with ClassCastException rather
      // than with the missing-ID message.
      EditText carOwnerEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (carOwnerEmailTv == null) {
        break missingId;
      }

      id = R.id.carOwnerNameDelImg;
      ImageView carOwnerNameDelImg = ViewBindings.findChildViewById(rootView, id);
      if (carOwnerNameDelImg == null) {
        break missingId;
      }

      id = R.id.carOwnerNameTv;
      EditText carOwnerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carOwnerNameTv == null) {
        break missingId;
      }

      id = R.id.carOwnerPhoneDelImg;
      ImageView carOwnerPhoneDelImg = ViewBindings.findChildViewById(rootView, id);
      if (carOwnerPhoneDelImg == null) {
        break missingId;
      }

      id = R.id.carOwnerPhoneTv;
      EditText carOwnerPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (carOwnerPhoneTv == null) {
        break missingId;
      }

      id = R.id.countryCodeTv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.submitBen;
      TextView submitBen = ViewBindings.findChildViewById(rootView, id);
      if (submitBen == null) {
        break missingId;
      }

      return new LoseReportCarReportStep3ViewBinding(rootView, carOwnerEmailDelImg,
          carOwnerEmailTv, carOwnerNameDelImg, carOwnerNameTv, carOwnerPhoneDelImg, carOwnerPhoneTv,
          countryCodeTv, submitBen);
    }
    // getResourceName gives the package:type/entry form of the ID that failed, and the message
    // appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoseReportCarReportStep3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.lose_report_car_report_step3_view, parent);
    return bind(parent);
  }
}
