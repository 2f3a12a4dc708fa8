package com.vallaren.cloud.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallaren.cloud.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of choices with the current one checked; picking one closes the dialog and reports
 * the item and its position. Built with ChoiceDialogBuilder.
 */
public class ChoiceDialog extends BaseDialog {

    /**
     * Screens implement it under one of two names; the default hands on, so either one is called.
     */
    public interface OnItemSelectListener {
        default void onItemSelect(String item, int position) {
            onItemSelected(item, position);
        }

        default void onItemSelected(String item, int position) {
        }
    }

    private final TextView titleView;
    private final ListView listView;
    private final List<String> items;
    private OnItemSelectListener listener;

    private ChoiceDialog(Context context, String title, List<String> items, int selectedIndex) {
        super(context, R.style.my_dialog);
        this.items = items;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.common_dialog_bg_light);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView);

        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The rows take the title's colour, which applyDarkMode sets for the dialog's background.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(titleView.getCurrentTextColor());
                return row;
            }
        });
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            listView.setItemChecked(selectedIndex, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelect(this.items.get(position), position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root, new ViewGroup.LayoutParams(getLayoutWidth(context), getLayoutHeight()));
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void applyDarkMode(boolean isDarkMode) {
        super.applyDarkMode(isDarkMode);
        ((ViewGroup) titleView.getParent()).setBackgroundResource(isDarkMode ? R.drawable.common_dialog_bg_dark : R.drawable.common_dialog_bg_light);
        titleView.setTextColor(ContextCompat.getColor(getContext(), isDarkMode ? R.color.white_80 : R.color.light_text_color));
        listView.invalidateViews();
    }

    public static class ChoiceDialogBuilder {
        private Context context;
        private String title = "";
        private List<String> items = new ArrayList<>();
        private int selectedIndex = -1;

        public ChoiceDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ChoiceDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ChoiceDialogBuilder setItems(List<String> items) {
            this.items = items == null ? new ArrayList<>() : items;
            return this;
        }

        public ChoiceDialogBuilder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public ChoiceDialog build() {
            return new ChoiceDialog(context, title, items, selectedIndex);
        }
    }
}
