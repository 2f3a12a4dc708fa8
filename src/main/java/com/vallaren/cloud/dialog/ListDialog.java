/*
 * Bottom-anchored single-choice dialog around a WheelView. Builder collects context, items, title
 * and starting index, and build() runs the constructor, which inflates the layout, sizes the
 * window to the full screen width and fills the wheel. The confirm text reports the wheel's
 * current item and index to the listener, then dismisses; the cancel image only dismisses. The
 * listener is read at click time, so setOnItemSelectedListener may be called after build().
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义底部单选对话框
 */
public class ListDialog {

    /**
     * Holds a copy of the builder's items, so later changes to that list do not reach the wheel.
     */
    private List<String> items = new ArrayList<>();//集合
    private OnItemSelectedListener listener;
    Dialog dialog;
    View contentView;

    public ListDialog(final Builder builder) {
        contentView = View.inflate(builder.context, R.layout.dialog_car_or_params_select, null);

        dialog = new Dialog(builder.context, R.style.my_dialog);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);//添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // With bottom gravity, y is an offset from the bottom edge; -20 shifts the window 20
        // pixels further down.
        lp.y = -20;
        // Full screen width in pixels, so the dialog spans edge to edge.
        lp.width = builder.context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);

        TextView text_car_params_dialog_title = contentView.findViewById(R.id.text_car_params_dialog_title);
        text_car_params_dialog_title.setText(builder.title);
        ImageView img_car_params_dialog_cancel = contentView.findViewById(R.id.img_car_params_dialog_cancel);
        img_car_params_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        final WheelView wheelView = contentView.findViewById(R.id.wheelview_battery_select);//每次添加新的item时先清空原来的item
        items.clear();
        // A null or empty builder list leaves the wheel with no items.
        if (builder.items != null && builder.items.size() > 0) {
            items.addAll(builder.items);
        }
        //设置原始数据
        wheelView.setOffset(1);
        wheelView.setItems(items);
        // Starts at builder.selectedIndex, which is 0 unless the builder set it.
        wheelView.setSeletion(builder.selectedIndex);
        // Only logs; the chosen value is read from the wheel again when confirm is tapped.
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Logger2.debug("CarAndParamsWindow", "selectedIndex: " + selectedIndex + ",itemStr: " + item);
            }
        });

        if (contentView != null) {
            TextView text_car_params_dialog_confirm = contentView.findViewById(R.id.text_car_params_dialog_confirm);
            text_car_params_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //设置监听点击后的item对应的string
                    if (listener != null) {
                        // Reports the item and index shown on the wheel at tap time, before the
                        // dialog closes; with no listener the tap only dismisses.
                        listener.onItemSelected(wheelView.getSeletedItem(), wheelView.getSeletedIndex());
                    }
                    dismiss();
                    Logger2.debug("CarAndParamsWindow", "postion: " + wheelView.getSeletedIndex() + ",str: " + wheelView.getSeletedItem());
                }
            });
            // On dismiss the background is cleared and contentView dropped; the null check makes a
            // second dismiss callback do nothing.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (contentView == null) {
                        return;
                    }
                    contentView.setBackground(null);
                    contentView = null;
                }
            });
        }
    }


    /**
     * Only dismisses a showing dialog, so repeated calls from the cancel image or the confirm text
     * do nothing extra.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Skips a dialog that is already showing; any exception from show() is printed and swallowed,
     * so the caller never sees it.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnItemSelectedListener {//接口回调
        void onItemSelected(String item, int position);
    }

    /**
     * Fluent setters that each return the builder. Context must be set before build(), since the
     * constructor inflates the layout and creates the dialog with it.
     */
    public static class Builder {
        protected Context context;
        protected List<String> items;
        protected String title;
        protected int selectedIndex = 0;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public ListDialog build() {
            return new ListDialog(this);
        }
    }

}
