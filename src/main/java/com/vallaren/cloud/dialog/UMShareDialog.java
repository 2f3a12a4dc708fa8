/*
 * Bottom share chooser that wraps a plain Dialog instead of extending one. Each call to show
 * creates a new dialog and stores the listener. It places the window at the bottom at full screen
 * width and routes clicks on the six views to onClick. onClick closes the dialog and maps the
 * tapped view to a SHARE_MEDIA constant for the listener.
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
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享页面
 */

public class UMShareDialog implements View.OnClickListener {

    /**
     * Replaced on every show, so onClick closes the most recently shown dialog.
     */
    private Dialog dialog;


    private OnDialogClickListener listener;


    public void show(Context context, OnDialogClickListener onShareDialogClickLinstener) {

        this.listener = onShareDialogClickLinstener;

        View inflate = View.inflate(context, R.layout.dialog_youmeng_share_domestic, null);
        dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // With Gravity.BOTTOM, y is measured up from the bottom edge, so -20 moves the window 20
        // pixels further down.
        lp.y = -20; // 新位置Y坐标
        // Uses the full display width in pixels, for example 1080 on a 1080-pixel-wide screen, so
        // the sheet spans edge to edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        dialogWindow.setAttributes(lp);
        bindClickListeners(inflate);
        dialog.show();
    }


    /**
     * Every view is bound to this same object, so onClick tells them apart by view id.
     */
    private void bindClickListeners(View inflate) {
        ImageView img_youmeng_cancel = (ImageView) inflate.findViewById(R.id.img_youmeng_cancel);
        TextView text_youmeng_weixin = (TextView) inflate.findViewById(R.id.text_youmeng_weixin);
        TextView text_youmeng_friends = (TextView) inflate.findViewById(R.id.text_youmeng_friends);
        TextView text_youmeng_qq = (TextView) inflate.findViewById(R.id.text_youmeng_qq);
        TextView text_youmeng_qzone = (TextView) inflate.findViewById(R.id.text_youmeng_qzone);
        TextView text_youmeng_sina = (TextView) inflate.findViewById(R.id.text_youmeng_sina);


        img_youmeng_cancel.setOnClickListener(this);
        text_youmeng_weixin.setOnClickListener(this);
        text_youmeng_friends.setOnClickListener(this);
        text_youmeng_qq.setOnClickListener(this);
        text_youmeng_qzone.setOnClickListener(this);
        text_youmeng_sina.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Every click, the cancel image included, acts only when a listener is set; with a null
        // listener no view closes the dialog. The cancel image dismisses and then falls to the
        // default branch.
        if (listener != null) {
            dialog.dismiss();
            switch (v.getId()) {
                case R.id.text_youmeng_weixin:
                    listener.onShareItemClick(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.text_youmeng_friends:
                    listener.onShareItemClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.text_youmeng_qq:
                    listener.onShareItemClick(SHARE_MEDIA.QQ);
                    break;
                case R.id.text_youmeng_qzone:
                    listener.onShareItemClick(SHARE_MEDIA.QZONE);
                    break;
                case R.id.text_youmeng_sina:
                    listener.onShareItemClick(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Receives the chosen SHARE_MEDIA target after the dialog has already been dismissed.
     */
    public interface OnDialogClickListener {
        void onShareItemClick(SHARE_MEDIA shareMedia);
    }


}
