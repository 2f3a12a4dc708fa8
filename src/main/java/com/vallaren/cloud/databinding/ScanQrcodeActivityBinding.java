/*
 * Wraps the scan_qrcode_activity layout, a RelativeLayout root, binding a SurfaceView, two
 * SingleLineAutoFitTextViews and a ViewfinderView from the zxing view package. Both inflate
 * overloads pass the inflated root to bind. bind finds the four children by id in order and builds
 * the binding only when all exist; otherwise it throws with the first missing id's name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;
import com.zxing.view.ViewfinderView;

public final class ScanQrcodeActivityBinding implements ViewBinding {

    @NonNull private final RelativeLayout root;

    /**
     * Bound from the id surfaceview_capture; each field name here is the camel-case form of its
     * snake-case id.
     */
    @NonNull public final SurfaceView surfaceviewCapture;

    @NonNull public final SingleLineAutoFitTextView txtCaptureManualOperate;

    @NonNull public final SingleLineAutoFitTextView txtCaptureSelectPic;

    @NonNull public final ViewfinderView viewfinderCapture;

    /**
     * Arguments are positional, so bind must keep the order surfaceviewCapture,
     * txtCaptureManualOperate, txtCaptureSelectPic, viewfinderCapture.
     */
    private ScanQrcodeActivityBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView surfaceviewCapture,
                                      @NonNull SingleLineAutoFitTextView txtCaptureManualOperate, @NonNull SingleLineAutoFitTextView txtCaptureSelectPic, @NonNull ViewfinderView viewfinderCapture) {
        this.root = rootView;
        this.surfaceviewCapture = surfaceviewCapture;
        this.txtCaptureManualOperate = txtCaptureManualOperate;
        this.txtCaptureSelectPic = txtCaptureSelectPic;
        this.viewfinderCapture = viewfinderCapture;
    }

    @Override @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScanQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets that parent supply layout params. If
        // attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.scan_qrcode_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanQrcodeActivityBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // These R.id references are generated from the layout's ids, so renaming an id in the
            // XML means changing the matching reference here.
            id = R.id.surfaceview_capture;
            SurfaceView surfaceviewCapture = ViewBindings.findChildViewById(rootView, id);
            if (surfaceviewCapture == null) {
                break missingId;
            }

            id = R.id.txt_capture_manual_operate;
            SingleLineAutoFitTextView txtCaptureManualOperate = ViewBindings.findChildViewById(rootView, id);
            if (txtCaptureManualOperate == null) {
                break missingId;
            }

            id = R.id.txt_capture_select_pic;
            SingleLineAutoFitTextView txtCaptureSelectPic = ViewBindings.findChildViewById(rootView, id);
            if (txtCaptureSelectPic == null) {
                break missingId;
            }

            id = R.id.viewfinder_capture;
            ViewfinderView viewfinderCapture = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderCapture == null) {
                break missingId;
            }

            // Reached only if all four lookups succeed. The RelativeLayout cast then throws
            // ClassCastException if the root is another type.
            return new ScanQrcodeActivityBinding((RelativeLayout) rootView, surfaceviewCapture,
                    txtCaptureManualOperate, txtCaptureSelectPic, viewfinderCapture);
        }
        // Example: if surfaceview_capture is found but txt_capture_manual_operate is not, the
        // message names txt_capture_manual_operate, and the remaining two ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
