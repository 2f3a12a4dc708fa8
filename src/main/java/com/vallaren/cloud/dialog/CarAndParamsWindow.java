package com.vallaren.cloud.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallaren.cloud.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker of a vehicle or a vehicle parameter: a snapshot of the screen behind (dimmed),
 * and over it a titled list with the current entry checked. Picking one closes the window and
 * reports it. Built with Builder.
 */
public class CarAndParamsWindow extends BaseDialog {

    public interface OnItemSelectListener extends ChoiceDialog.OnItemSelectListener {
    }

    private final List<String> items;
    private ChoiceDialog.OnItemSelectListener listener;

    private CarAndParamsWindow(Builder builder) {
        super(builder.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Context context = builder.context;
        items = builder.items;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        FrameLayout root = new FrameLayout(context);
        if (builder.background != null) {
            root.setBackground(new BitmapDrawable(context.getResources(), builder.background));
        }
        root.setForeground(new ColorDrawable(0x99000000));
        root.setOnClickListener(v -> dismiss());

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setClickable(true);

        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
        titleView.setPadding(padding, padding, padding, padding);
        card.addView(titleView);

        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        if (builder.selection >= 0 && builder.selection < items.size()) {
            listView.setItemChecked(builder.selection, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelect(items.get(position), position);
            }
        });
        card.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(card, cardParams);
        setContentView(root);
    }

    public void setOnItemSelectListener(ChoiceDialog.OnItemSelectListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private Context context;
        private String title = "";
        private List<String> items = new ArrayList<>();
        private int selection = -1;
        private Bitmap background;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items == null ? new ArrayList<>() : items;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            return setSelection(selectedIndex);
        }

        /**
         * The snapshot of the screen shown behind the list.
         */
        public Builder setBackground(Bitmap background) {
            this.background = background;
            return this;
        }

        public CarAndParamsWindow build() {
            return new CarAndParamsWindow(this);
        }
    }
}
