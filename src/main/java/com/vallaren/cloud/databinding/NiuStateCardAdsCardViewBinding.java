/*
 * Binds the ads card's description text and image view. inflate puts the card layout straight into
 * a parent the caller supplies, then bind looks up both children under that parent. If a child is
 * missing, bind throws with the resource name of the first id not found, checking adsDescTv before
 * adsImgView.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardAdsCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adsDescTv;

  @NonNull
  public final SimpleDraweeViewExt adsImgView;

  private NiuStateCardAdsCardViewBinding(@NonNull View rootView, @NonNull TextView adsDescTv,
      @NonNull SimpleDraweeViewExt adsImgView) {
    this.rootView = rootView;
    this.adsDescTv = adsDescTv;
    this.adsImgView = adsImgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardAdsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because it both receives the inflated views and becomes the root
    // returned by getRoot.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.niu_state_card_ads_card_view, parent);
    // Since parent is what gets bound, a second inflate into the same parent adds duplicate
    // children, and the lookups then return the first matching child.
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardAdsCardViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adsDescTv;
      TextView adsDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adsDescTv == null) {
        break missingId;
      }

      id = R.id.adsImgView;
      SimpleDraweeViewExt adsImgView = ViewBindings.findChildViewById(rootView, id);
      if (adsImgView == null) {
        break missingId;
      }

      return new NiuStateCardAdsCardViewBinding(rootView, adsDescTv, adsImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
