/*
 * Binds a layout whose contents are inflated straight into a caller-supplied parent. It exposes a
 * label view of type NiuStateCardBleSensingView.LordaZoSensingLabelTv, a
 * NiuStateCardBleSensingStatusView and an icon. inflate adds the children to parent and then binds
 * parent itself, so the binding's root is the caller's container rather than a view of its own.
 * bind searches beneath rootView for each id and throws NullPointerException naming the first
 * missing one.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardBleSensingStatusView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardBleSensingView;

public final class NiuStateCardChildBleSensingLayoutBinding implements ViewBinding {
  /**
   * A plain View because it is whatever parent was passed to inflate, or the view given to bind;
   * no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NiuStateCardBleSensingView.LordaZoSensingLabelTv bleSensingOperateTv;

  @NonNull
  public final NiuStateCardBleSensingStatusView bleSensingStatusView;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  private NiuStateCardChildBleSensingLayoutBinding(@NonNull View rootView,
      @NonNull NiuStateCardBleSensingView.LordaZoSensingLabelTv bleSensingOperateTv,
      @NonNull NiuStateCardBleSensingStatusView bleSensingStatusView,
      @NonNull AppCompatImageView niuStateCardIcon) {
    this.rootView = rootView;
    this.bleSensingOperateTv = bleSensingOperateTv;
    this.bleSensingStatusView = bleSensingStatusView;
    this.niuStateCardIcon = niuStateCardIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists: the inflated children need a container, and that container
   * doubles as the binding's root.
   */
  @NonNull
  public static NiuStateCardChildBleSensingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with an exception naming the argument, before the inflater
    // is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent. Calling it twice on the same parent adds a
    // second set of children carrying the same ids.
    inflater.inflate(R.layout.niu_state_card_child_ble_sensing_layout, parent);
    // Binds parent, not a new root. If parent already held views with these ids, earlier children
    // are searched first, so those views may be the ones bound.
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardChildBleSensingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bleSensingOperateTv;
      NiuStateCardBleSensingView.LordaZoSensingLabelTv bleSensingOperateTv =
          ViewBindings.findChildViewById(rootView, id);
      if (bleSensingOperateTv == null) {
        break missingId;
      }

      id = R.id.bleSensingStatusView;
      NiuStateCardBleSensingStatusView bleSensingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bleSensingStatusView == null) {
        break missingId;
      }

      id = R.id.niuStateCardIcon;
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View serves as root as long as all three ids
      // resolve beneath it.
      return new NiuStateCardChildBleSensingLayoutBinding(rootView, bleSensingOperateTv,
          bleSensingStatusView, niuStateCardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
