/*
 * A horizontal RecyclerView for real-time tire pressure: TireKLineAdapter draws the curve segments
 * and TireKLineItemDecoration draws the labels and the end marker. It keeps a master point list
 * and forwards each change to the decoration and then the adapter, since the decoration looks up
 * its copy by adapter position. Scroll adjustments are posted so they run after the new layout.
 */
package com.vallaren.cloud.modules.tirepressure.view.ontimemonitor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.modules.tirepressure.data.TirePressureData;

import java.util.ArrayList;

public class TireKLineView extends RecyclerView {
    private static final String TAG = "KLineView";
    private ArrayList<TirePressureData> points = new ArrayList<>();
    private TireKLineItemDecoration decoration;
    /**
     * Measured after the layout that follows setPoints and used by prependPoints; it stays 0 until
     * then.
     */
    private int visibleCount = 0;
    private TireKLineAdapter adapter;
    private LinearLayoutManager layoutManager;

    public TireKLineView(Context context) {
        this(context, null);
    }

    public TireKLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        decoration = new TireKLineItemDecoration(getContext());
        addItemDecoration(decoration);
        decoration.setPoints(points);
        adapter = new TireKLineAdapter();
        setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Keeps the view near where it was after older points are added in front. Example: 30
     * prepended points with visibleCount 60 scroll to position 88.
     */
    public void prependPoints(final ArrayList<TirePressureData> results) {
        points.addAll(0, results);
        decoration.prependPoints(results);
        adapter.prependPoints(results);
        post(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(results.size() + visibleCount - 2);
            }
        });
    }

    /**
     * Scrolls to the new last item only if the one before it was the last completely visible item.
     * The chart follows live data while the user is at the end and stays put when they have
     * scrolled back.
     */
    public void appendPoint(TirePressureData point, int preDisconnectIndex) {
        points.add(point);
        decoration.appendPoint(point);
        adapter.appendPoint(point, preDisconnectIndex);

        post(new Runnable() {
            @Override
            public void run() {
                if (layoutManager.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount() - 2)) {
                    scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
    }

    public void setPoints(ArrayList<TirePressureData> points) {
        this.points.clear();
        this.points.addAll(points);
        decoration.setPoints(this.points);
        adapter.setPoints(this.points);

        post(new Runnable() {
            @Override
            public void run() {
                // Measured before scrolling to the end, so it counts items fully visible from the
                // current first position.
                visibleCount = layoutManager.findLastCompletelyVisibleItemPosition() + 1;
                scrollToPosition(TireKLineView.this.points.size() - 1);
            }
        });
    }

    /**
     * The adapter is notified so every segment rebinds with the new scale; the decoration uses its
     * values on the next draw.
     */
    public void setRange(float maxValue, float minValue, String unit) {
        adapter.setRange(maxValue, minValue, unit);
        adapter.notifyDataSetChanged();
        decoration.setRange(maxValue, minValue, unit);
    }

}
