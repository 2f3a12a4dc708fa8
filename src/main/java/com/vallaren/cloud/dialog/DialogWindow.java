/*
 * Shows a bottom-anchored, full-width dialog that lists correction services, built through the
 * nested Builder. Tapping a row marks that bean checked, passes it to the registered listener and
 * dismisses the dialog. Before the first draw, the bottom strip of the supplied bitmap, as tall as
 * the dialog view, is shrunk, blurred and set as the view background, and the background is
 * cleared again on dismiss. Builder must supply a context and a bitmap before build(), because the
 * constructor and the pre-draw callback use both. setOnItemClickListener may be called after
 * build(), since the listener field is read only at click time.
 */
package com.vallaren.cloud.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.CorrectionServiceBean;
import com.vallaren.cloud.utils.BitmapFillet;
import com.vallaren.cloud.utils.FastBlur;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务选择对话框
 */

public class DialogWindow {
    /**
     * The one Dialog created in the constructor; show() and dismiss() both act on it and check its
     * showing state first.
     */
    Dialog dialog;
    OnItemClickListener itemClickListener;
    /**
     * Same list reference that is handed to the adapter, so a clicked row position indexes
     * straight into it.
     */
    List<CorrectionServiceBean> services;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 服务项选项
         * @param serviceBean 选中的服务项
         */
        public void onServiceSelected(CorrectionServiceBean serviceBean);
    }

    /**
     * @param builder 对话框配置
     */
    @SuppressLint("NewApi")
    public DialogWindow(Builder builder) {
        final View dialogView = View.inflate(builder.context, R.layout.dialog_window, null);
        dialog = new Dialog(builder.context, R.style.my_dialog);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // Width is the full display width in pixels, so the bottom sheet spans edge to edge
        // regardless of the style's default width.
        lp.width = builder.context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(builder.title);
        ImageView close = (ImageView) dialogView.findViewById(R.id.dialog_window_close_id);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView listVechileType = (ListView) dialogView.findViewById(R.id.lv_vechile_type);
        ServiceBaseNiuAdapter serviceBaseNiuAdapter = new ServiceBaseNiuAdapter();
        services = builder.services;
        listVechileType.setAdapter(serviceBaseNiuAdapter);
        serviceBaseNiuAdapter.setData(builder.services);
        listVechileType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击之后进行判断哪个选项，并将我们的实体对象传出去
                CorrectionServiceBean serviceBean = services.get(position);
                // The bean is changed in place before it is handed on, so the caller's list also
                // sees this entry as checked after the dialog closes.
                serviceBean.setChecked(true);
                if (itemClickListener != null) {
                    itemClickListener.onServiceSelected(serviceBean);
                }
                dismiss();
            }
        });
        //背景高斯模糊处理
        dialogView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Log.d("DialogWindow", "blur");
                // Removing the listener first makes the blur run only once; otherwise every redraw
                // would crop and blur the bitmap again. Returning true lets this frame draw.
                dialogView.getViewTreeObserver().removeOnPreDrawListener(this);
                Log.d("DialogWindow", dialogView.getMeasuredHeight() + "==" + dialogView.getMeasuredWidth() + "==" + builder.bitmap.getHeight());
                // By pre-draw time the view has been measured, so blurBackground can rely on its
                // measured height and width.
                blurBackground(builder.bitmap, dialogView);
                return true;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the background on dismiss drops the view's reference to the blurred
                // drawable. setBackground exists from API 16; older builds use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    dialogView.setBackground(null);
                } else {
                    dialogView.setBackgroundDrawable(null);
                }

            }
        });
    }

    /**
     * Crops the bottom rows of the bitmap matching the view's height, draws them into an overlay
     * one eighth of the view's size, blurs it, shapes it with BitmapFillet and sets it as the
     * background. Example: a 1920-tall bitmap and an 800 by 1080 view give crop rows 1120 to 1919
     * and a 135 by 100 overlay. A height of 0 skips all work. Bitmap.createBitmap throws if the
     * bitmap is shorter than the view.
     */
    private void blurBackground(Bitmap bitmap, View dialogView) {
        int y = bitmap.getHeight();
        int height = dialogView.getMeasuredHeight();
        Bitmap bkg = null;
        try {

            if (height > 0) {
                bkg = Bitmap.createBitmap(bitmap, 0, y - dialogView.getMeasuredHeight(), bitmap.getWidth(), height, null, false);
                float scaleFactor = 8;
                float radius = 10;
                Bitmap overlay = Bitmap.createBitmap((int) (dialogView.getMeasuredWidth() / scaleFactor),
                        (int) (dialogView.getMeasuredHeight() / scaleFactor),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(overlay);
                // Drawing bkg at 0,0 lands at minus the view's own left and top divided by 8, and
                // every bitmap pixel shrinks eightfold to fit the overlay.
                canvas.translate(-dialogView.getLeft() / scaleFactor, -dialogView.getTop() / scaleFactor);
                canvas.scale(1 / scaleFactor, 1 / scaleFactor);
                Paint paint = new Paint();
                // Bitmap filtering smooths the eightfold downscale instead of dropping pixels.
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(bkg, 0, 0, paint);

                // Blurring the small overlay with radius 10 costs far less than blurring at full
                // size, and the drawable is stretched back to the view's size when drawn as
                // background.
                overlay = FastBlur.blur(overlay, (int) radius, true);
                overlay = BitmapFillet.fillet(overlay, 8, 3);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    dialogView.setBackground(new BitmapDrawable(overlay));
                } else {
                    dialogView.setBackgroundDrawable(new BitmapDrawable(overlay));
                }
            }
        } finally {
            // Only the temporary crop is recycled; the overlay must stay alive because the
            // background drawable still uses it.
            if (bkg != null && !bkg.isRecycled()) {
                bkg.recycle();
            }
        }
    }

    /**
     * The showing check makes repeated calls harmless; dismiss() mirrors it.
     */
    public void show() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reuses row views through a ViewHolder stored in the view tag, so findViewById runs only when
     * a row is first inflated. Each row shows the bean's error text.
     */
    private static class ServiceBaseNiuAdapter extends BaseNiuAdapter<CorrectionServiceBean> {

        @Override
        public View holderView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.dialog_window_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_vechileType);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CorrectionServiceBean item = getItem(position);
            holder.titleView.setText(item.getError());
            return convertView;
        }

        private static class ViewHolder {
            public TextView titleView;
        }
    }


    /**
     * Fluent setters return the same Builder. services defaults to an empty list, so skipping
     * setServices gives an empty list rather than a null adapter source; context, title and bitmap
     * stay null until set.
     */
    public static class Builder {
        protected Context context;
        protected String title;
        protected String content;
        protected List<CorrectionServiceBean> services;
        protected Bitmap bitmap;

        public Builder() {
            services = new ArrayList<>();
        }

        public Builder setServices(List<CorrectionServiceBean> services) {
            this.services = services;
            return this;
        }

        /**
         * @param content 内容
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * @param context 上下文
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * @param title 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * The constructor runs immediately and inflates views with the context, so setContext and
         * setBitmap must come before build().
         */
        public DialogWindow build() {
            return new DialogWindow(this);
        }
    }
}
