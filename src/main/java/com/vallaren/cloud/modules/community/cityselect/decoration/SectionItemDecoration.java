package com.vallaren.cloud.modules.community.cityselect.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.modules.community.cityselect.bean.Hot_List;

import java.util.List;

/**
 * Draws the index letter above the first city of each section of the city list; the header rows
 * (located city, hot cities) get none.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final List<Hot_List> data;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sectionHeight;
    private final int textPadding;

    public SectionItemDecoration(Context context, List<Hot_List> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        sectionHeight = (int) (28 * density);
        textPadding = (int) (16 * density);
        backgroundPaint.setColor(Color.rgb(0xF4, 0xF5, 0xF7));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    private boolean startsSection(int position) {
        if (position < 0 || position >= data.size()) {
            return false;
        }
        Hot_List item = data.get(position);
        if (item == Hot_List.locationCity || item == Hot_List.hotCity) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        Hot_List previous = data.get(position - 1);
        return previous == Hot_List.locationCity || previous == Hot_List.hotCity
                || !TextUtils.equals(previous.getSection(), item.getSection());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (startsSection(parent.getChildAdapterPosition(view))) {
            outRect.top = sectionHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsSection(position)) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - sectionHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = top + (sectionHeight - metrics.bottom - metrics.top) / 2;
            c.drawText(data.get(position).getSection(), parent.getPaddingLeft() + textPadding, baseline, textPaint);
        }
    }
}
