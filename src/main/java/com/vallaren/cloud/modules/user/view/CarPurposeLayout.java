/*
 * Shows a vertical list of checkable car-use purposes. setupViews fills a fixed, ordered
 * key-to-label map and sizes a checkbox array to match it. loadPurposes inflates one row per entry
 * and ticks each row whose key appears in a comma-separated string, and getChecked joins the
 * ticked keys back into such a string. Each row's view id equals its index, and onClick uses that
 * id to find the row's checkbox in the array. onMeasure fixes the height at the row count times
 * the row height, and onDraw draws separators at those boundaries, so loadPurposes must fill the
 * array before getChecked or a click.
 */
package com.vallaren.cloud.modules.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CarPurposeLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Insertion order sets row order: keys 1 to 6, then 0, so the row at index 6 has key "0".
     * getChecked emits keys in this same order.
     */
    private final LinkedHashMap<String, String> purposeMap = new LinkedHashMap<>();
    private Paint linePaint;
    private CheckBox[] checkBoxes;

    private int itemHeight;
    private int itemMargin;

    public CarPurposeLayout(Context context) {
        super(context);
        setupViews();
    }

    public CarPurposeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CarPurposeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        setOrientation(LinearLayout.VERTICAL);

        // A ViewGroup skips onDraw by default. Clearing this flag lets the separator lines be
        // drawn.
        setWillNotDraw(false);

        Resources res = getResources();
        purposeMap.put("1", res.getString(R.string.A3_19_Text_02));
        purposeMap.put("2", res.getString(R.string.A3_19_Text_03));
        purposeMap.put("3", res.getString(R.string.A3_19_Text_04));
        purposeMap.put("4", res.getString(R.string.A3_19_Text_05));
        purposeMap.put("5", res.getString(R.string.A3_19_Text_06));
        purposeMap.put("6", res.getString(R.string.A3_19_Text_07));
        purposeMap.put("0", res.getString(R.string.C10_1_Title_02_20));

        // Sized once here from the map's seven entries. loadPurposes writes one slot per map
        // entry, by index.
        checkBoxes = new CheckBox[purposeMap.size()];

        // The 53dp row height and 15dp left indent are converted to pixels once. Both values also
        // drive onMeasure and onDraw.
        itemHeight = DensityUtil.dp2px(getContext(), 53.0f);
        itemMargin = DensityUtil.dp2px(getContext(), 15.0f);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setDither(true);
        linePaint.setColor(res.getColor(R.color.line_color));
        linePaint.setStrokeWidth(1);
    }

    /**
     * Returns true only on an exact, case-sensitive match. Split pieces keep any spaces, so "1, 2"
     * matches key "1" but not key "2".
     */
    private boolean containsValue(String[] purposes, String key) {
        if (purposes == null || purposes.length == 0 || TextUtils.isEmpty(key))
            return false;

        for (String purpose : purposes) {
            if (key.equals(purpose)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载用车目的
     * @param drawableResId 单选框样式
     * @param carPurpose 要选中的用车目的,多个英文逗号分隔
     */
    public void loadPurposes(@DrawableRes int drawableResId, String carPurpose) {
        // Drops the old rows without triggering a layout pass. The single requestLayout at the end
        // covers the whole rebuild.
        removeAllViewsInLayout();

        String[] purposes = null;
        // Null or empty input leaves purposes null, so every box ends up unchecked. For example,
        // "2,0" ticks the rows with keys 2 and 0.
        if (!TextUtils.isEmpty(carPurpose))
            purposes = carPurpose.split(",");

        LayoutInflater inflater = LayoutInflater.from(getContext());
        Iterator<Map.Entry<String, String>> iterator = purposeMap.entrySet().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            View itemView = inflater.inflate(R.layout.input_user_moreinfo_car_purpose_item, null);
            // The row id equals its index so that onClick can look up checkBoxes[id]. The checkbox
            // gets the same id, and its tag holds the map key that getChecked reads.
            itemView.setId(index);
            itemView.setOnClickListener(this);

            CheckBox checkBox = itemView.findViewById(R.id.id_checkbox);
            checkBox.setId(index);
            checkBox.setTag(entry.getKey());
            checkBoxes[index] = checkBox;

            checkBox.setButtonDrawable(drawableResId);
            if (containsValue(purposes, entry.getKey())) {
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
            TextView textView = itemView.findViewById(R.id.id_content);
            textView.setText(entry.getValue());

            // Every row has the fixed itemHeight, which onMeasure and onDraw assume when they
            // place rows and lines.
            LayoutParams itemParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            itemParams.leftMargin = itemMargin;
            itemView.setLayoutParams(itemParams);

            addViewInLayout(itemView, index, itemParams);
            index ++;
        }

        requestLayout();
        invalidate();
    }

    /**
     * 清空已加载的用车目的
     */
    public void clearPurposes() {
        // Only the map is emptied. Afterwards onMeasure and onDraw see size 0, so the view
        // measures 2 px high, while the checkbox array keeps its length.
        purposeMap.clear();
    }

    /**
     * Returns the live map, so a caller's changes alter the measured height and the drawn lines.
     */
    public LinkedHashMap<String, String> getPurposeMap() {
        return purposeMap;
    }

    /**
     * 获取选中的用车目的
     * @return 选中的用车目的,多个以英文逗号分隔
     */
    public String getChecked() {
        // Example: if the rows with keys 3 and 0 are ticked, this builds "3,0," and the trailing
        // comma is then removed, giving "3,0". If nothing is ticked, it returns "".
        StringBuilder sb = new StringBuilder(16);

        for (int i = 0; i < checkBoxes.length; i ++) {
            if (checkBoxes[i].isChecked()) {
                sb.append(checkBoxes[i].getTag().toString());
                sb.append(",");
            }
        }

        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() -1);
        }

        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The clicked row's id is its index, set in loadPurposes.
        CheckBox checkBox = checkBoxes[viewId];
        checkBox.setChecked(!checkBox.isChecked());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float width = getWidth();
        int vLines = purposeMap.size();
        // The top border spans the full width. The inner separators start at itemMargin to line up
        // with the indented rows. The last line closes the bottom at size*itemHeight, for example
        // 7*53dp.
        canvas.drawLine(0, 0, width, 1, linePaint);
        for (int i = 1; i < vLines; i ++)
            canvas.drawLine(itemMargin, i * itemHeight, width, i * itemHeight + 1, linePaint);
        canvas.drawLine(0, vLines * itemHeight, width, vLines * itemHeight + 1, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height whatever the parent's spec is. Seven rows give 7*itemHeight plus 2 px,
        // which keeps the 1-px bottom line inside the bounds.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * purposeMap.size() + 2, MeasureSpec.EXACTLY));
    }
}
