/*
 * Bottom sheet offering a single save-to-album action. show() builds a fresh Dialog from the
 * weakly held context on every call; the save text dismisses it and then calls the listener, and
 * the close icon only dismisses.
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
import com.vallaren.cloud.constant.Configure;

import java.lang.ref.WeakReference;

/**
 * 保存到相册对话框
 */

public class SaveAlbumDialog {

    /**
     * Weak so a listener-holding screen can be collected while this object lives on.
     */
    private WeakReference<Context> contextRef;
    private OnSaveAlbumClickListener listener;

    public SaveAlbumDialog(Context context, OnSaveAlbumClickListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public void show() {
        // If the context has been collected, show() does nothing and no dialog appears.
        if (contextRef.get() == null) return;
        final Context context = contextRef.get();
        final View contentView = View.inflate(contextRef.get(), R.layout.dialog_save_to_album, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);//控制底部弹框
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // Width comes from the stored Configure.Dimens.screenWidth value, not from the context's
        // display metrics.
        lp.width = Configure.Dimens.screenWidth; // 宽度
        dialogWindow.setAttributes(lp);

        ImageView cancelImg = (ImageView) contentView.findViewById(R.id.img_album_dialog_cancel);
        TextView saveToAlbumTxt = (TextView) contentView.findViewById(R.id.txt_album_dialog_save);

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveToAlbumTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the sheet already closing.
                dialog.dismiss();
                if (listener != null) {
                    listener.saveToAlbum();
                }
            }
        });

        dialog.show();
    }

    public interface OnSaveAlbumClickListener {
        /**
         * 点击了保存到相册
         */
        public void saveToAlbum();
    }

}
