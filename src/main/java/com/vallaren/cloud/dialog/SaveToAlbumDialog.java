/*
 * Shows a full-width dialog anchored to the bottom of the screen with a cancel icon and a save
 * label. Either control closes the dialog, and save then notifies the SaveToAlbumListener. The
 * context is held through a WeakReference, so show does nothing once that context has been
 * garbage-collected.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import java.lang.ref.WeakReference;

public class SaveToAlbumDialog {

    private WeakReference<Context> contextRef;
    private SaveToAlbumListener listener;

    public SaveToAlbumDialog(Context context, SaveToAlbumListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public void show() {
        // Returns quietly when the context is gone, rather than inflating views against a
        // collected context.
        if (contextRef.get() == null) {
            return;
        }
        final Context context = contextRef.get();
        final View contentView = View.inflate(contextRef.get(), R.layout.dialog_save_to_album, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // With BOTTOM gravity, y is an offset from the bottom edge, in pixels.
        wl.y = -20;
        // Sets the window to the full display width so the panel spans the screen.
        wl.width = DensityUtil.getDisplayWidth(context);
        window.setAttributes(wl);
        ImageView ivCancel = contentView.findViewById(R.id.img_album_dialog_cancel);
        TextView tvSave = contentView.findViewById(R.id.txt_album_dialog_save);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the dialog is already closed when
                // saving starts.
                dialog.dismiss();
                if (listener != null) {
                    listener.saveToAlbum();
                }
            }
        });
        dialog.show();
    }

    public interface SaveToAlbumListener {
        void saveToAlbum();
    }
}
