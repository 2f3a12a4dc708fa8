/*
 * Binds layout_item_store_info, whose LinearLayout root is exposed both by getRoot and as
 * shopInfoLayout. bind looks up fifteen required children by id: ten text views, a RatingBar, two
 * TagCloudView instances, a SimpleMarqueeTextView and a plain divider View. It then passes them to
 * the private constructor. inflate only creates the tree and delegates to bind. Any missing child
 * aborts binding with a NullPointerException naming its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.view.SimpleMarqueeTextView;

public final class LayoutItemStoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView businessTimeText;

  @NonNull
  public final TextView businessTimeTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderCountText;

  @NonNull
  public final TextView placeViewsText;

  @NonNull
  public final RatingBar scoreRatingBar;

  @NonNull
  public final TextView scoreText;

  /**
   * serviceTagCloud and tagCloud share a type but come from different ids, serviceTagLayout and
   * tagLayout.
   */
  @NonNull
  public final TagCloudView serviceTagCloud;

  @NonNull
  public final LinearLayout shopInfoLayout;

  @NonNull
  public final TextView shopOwnerTitleText;

  @NonNull
  public final TextView shopOwnerText;

  @NonNull
  public final TagCloudView tagCloud;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TextView telTitleText;

  @NonNull
  public final SimpleMarqueeTextView websiteNameView;

  /**
   * Parameters carry the layout's id names while fields use other names. The assignments below are
   * the only mapping between them, so any change to the argument order at the call in bind must
   * match this list.
   */
  private LayoutItemStoreInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull TextView businessTimeTv, @NonNull TextView businessTimeTvTitle,
      @NonNull View line1, @NonNull TextView orderCountTv, @NonNull TextView placeViewsTv,
      @NonNull RatingBar scoreRatingBar, @NonNull TextView scoreTv,
      @NonNull TagCloudView serviceTagLayout, @NonNull LinearLayout shopInfoLl,
      @NonNull TextView shopOwnerTitle, @NonNull TextView shopOwnerTv,
      @NonNull TagCloudView tagLayout, @NonNull TextView telTv, @NonNull TextView telTvTitle,
      @NonNull SimpleMarqueeTextView webSiteName) {
    this.rootView = rootView;
    this.addressText = addressTv;
    this.businessTimeText = businessTimeTv;
    this.businessTimeTitle = businessTimeTvTitle;
    this.divider = line1;
    this.orderCountText = orderCountTv;
    this.placeViewsText = placeViewsTv;
    this.scoreRatingBar = scoreRatingBar;
    this.scoreText = scoreTv;
    this.serviceTagCloud = serviceTagLayout;
    this.shopInfoLayout = shopInfoLl;
    this.shopOwnerTitleText = shopOwnerTitle;
    this.shopOwnerText = shopOwnerTv;
    this.tagCloud = tagLayout;
    this.telText = telTv;
    this.telTitleText = telTvTitle;
    this.websiteNameView = webSiteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attachToParent true requires it
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.layout_item_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break reports the view that was missing.
    int id;
    // Fifteen lookups run in sequence; the first null one breaks to the error path, and the rest
    // are never tried.
    missingId: {
      id = R.id.addressTv;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.businessTimeTv;
      TextView businessTimeText = ViewBindings.findChildViewById(rootView, id);
      if (businessTimeText == null) {
        break missingId;
      }

      id = R.id.businessTimeTvTitle;
      TextView businessTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (businessTimeTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.orderCountTv;
      TextView orderCountText = ViewBindings.findChildViewById(rootView, id);
      if (orderCountText == null) {
        break missingId;
      }

      id = R.id.placeViewsTv;
      TextView placeViewsText = ViewBindings.findChildViewById(rootView, id);
      if (placeViewsText == null) {
        break missingId;
      }

      id = R.id.scoreRatingBar;
      // findChildViewById is generic, so the declared type here is what the found view is cast to.
      // A view of another class under this id fails with ClassCastException rather than the
      // missing-view error.
      RatingBar scoreRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRatingBar == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.serviceTagLayout;
      TagCloudView serviceTagCloud = ViewBindings.findChildViewById(rootView, id);
      if (serviceTagCloud == null) {
        break missingId;
      }

      // shopInfoLayout is the root cast, not a child. id still holds R.id.serviceTagLayout here,
      // but the next lookup overwrites it before any break can use it.
      LinearLayout shopInfoLayout = (LinearLayout) rootView;

      id = R.id.shopOwnerTitle;
      TextView shopOwnerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (shopOwnerTitleText == null) {
        break missingId;
      }

      id = R.id.shopOwnerTv;
      TextView shopOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (shopOwnerText == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagCloudView tagCloud = ViewBindings.findChildViewById(rootView, id);
      if (tagCloud == null) {
        break missingId;
      }

      id = R.id.telTv;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      id = R.id.telTvTitle;
      TextView telTitleText = ViewBindings.findChildViewById(rootView, id);
      if (telTitleText == null) {
        break missingId;
      }

      id = R.id.webSiteName;
      SimpleMarqueeTextView websiteNameView = ViewBindings.findChildViewById(rootView, id);
      if (websiteNameView == null) {
        break missingId;
      }

      // Argument order follows the constructor parameters; the root is cast again here, yielding
      // the same object as shopInfoLayout.
      return new LayoutItemStoreInfoBinding((LinearLayout) rootView, addressText, businessTimeText,
          businessTimeTitle, divider, orderCountText, placeViewsText, scoreRatingBar, scoreText,
          serviceTagCloud, shopInfoLayout, shopOwnerTitleText, shopOwnerText, tagCloud, telText,
          telTitleText, websiteNameView);
    }
    // Example: if only telTvTitle is absent, the first thirteen lookups succeed and the fourteenth
    // breaks with id equal to R.id.telTvTitle, so webSiteName is never looked up. getResourceName
    // then gives the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
