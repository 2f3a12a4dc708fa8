/*
 * Binds the PDF reader layout: a LinearLayout root holding previous and next image buttons and a
 * zoomable PhotoView page. inflate delegates to bind, which finds the three children by id in the
 * order ibtnNext, ibtnPrevious, imgPdf and throws a NullPointerException naming the first one
 * absent. Fields are renamed from their ids: nextButton is R.id.ibtnNext, previousButton is
 * R.id.ibtnPrevious and pdfImage is R.id.imgPdf.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.photoview.PhotoView;

public final class PdfActivityReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final PhotoView pdfImage;

  /**
   * Called only from bind. Its argument order must match the lookup order of next, previous and
   * image.
   */
  private PdfActivityReaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibtnNext, @NonNull ImageButton ibtnPrevious,
      @NonNull PhotoView imgPdf) {
    this.rootView = rootView;
    this.nextButton = ibtnNext;
    this.previousButton = ibtnPrevious;
    this.pdfImage = imgPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pdf_activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfActivityReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ibtnNext;
      ImageButton ibtnNext = ViewBindings.findChildViewById(rootView, id);
      if (ibtnNext == null) {
        break missingId;
      }

      id = R.id.ibtnPrevious;
      ImageButton ibtnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ibtnPrevious == null) {
        break missingId;
      }

      id = R.id.imgPdf;
      PhotoView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new PdfActivityReaderBinding((LinearLayout) rootView, ibtnNext, ibtnPrevious, imgPdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
