/*
 * Binds a list of day or week pressure statistics to fixed-size column items, each drawing its bar
 * and joining lines to its neighbours, plus a date label. Callers load data with replaceData,
 * appendData or prependData, set the axis with setScale and the label style with setDataType.
 * Selection lives in each bean's selected flag, with selectedBean tracking the current one so a
 * tap can clear it before marking the new bean.
 */
package com.vallaren.cloud.modules.tirepressure.view.dayweekmonitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureStatisticsBean;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 天、周 Bar Chart的adapter
 *
 */
public class TireMonitorDayAndWeekAdapter extends RecyclerView.Adapter {

    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";


    private Context context;
    private int itemHeight;
    private int itemWidth;
    private ArrayList<TirePressureStatisticsBean> dataList = new ArrayList<>();
    private String dataType = TYPE_DAY;
    /**
     * Axis defaults used until setScale is called; new values reach a column only when its row is
     * next bound.
     */
    private float maxPressure = 4.0f;
    private float minPressure = 0.0f;
    private String unit;

    /**
     * Taken from the first bound bean that reports selected, or set by a tap; replaceData clears
     * it.
     */
    private TirePressureStatisticsBean selectedBean;


    public TireMonitorDayAndWeekAdapter(Context context) {
        this.context = context;
        int sidePadding = DensityUtil.dp2px(context, 78);
        itemHeight = DensityUtil.dp2px(context, 120);
        int displayWidth = DensityUtil.getDisplayWidth(context);
        // Seven items span the screen width minus 78dp, with integer division; for example a
        // 1080px display where 78dp is 234px gives (1080 - 234) / 7 = 120px per item.
        itemWidth = (displayWidth- sidePadding)/7;
    }

    /**
     * append data
     * @param dataList
     */
    public void appendData(ArrayList dataList){
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * prepend data
     * @param dataList
     */
    public void prependData(ArrayList<TirePressureStatisticsBean> dataList){
        // Inserted at index 0, so each existing item's position moves up by the added count.
        this.dataList.addAll(0,dataList);
        notifyDataSetChanged();
    }

    public void replaceData(ArrayList dataList){
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // Cleared so the next bind adopts the first selected bean of the new list.
        selectedBean = null;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position,TirePressureStatisticsBean bean);
    }

    /**
     * item click listener
     */
    private OnItemClickListener clickListener;

    /**
     * @param max float, 最大值
     * @param min float, 最小值
     * @param unit String, 显示柱状图的单位
     */
    public void setScale(float max,float min,String unit){
        this.maxPressure = max;
        this.minPressure = min;
        this.unit = unit;
    }

    static class DayWeekViewHolder extends RecyclerView.ViewHolder{
        TireMonitorDayWeekItemView columnView;
        TextView dateView;
        public DayWeekViewHolder(@NonNull View itemView) {
            super(itemView);
            columnView = (TireMonitorDayWeekItemView) itemView.findViewById(R.id.column);
            dateView = (TextView)itemView.findViewById(R.id.tvDate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayWeekViewHolder viewHolder = (DayWeekViewHolder)holder;
        TirePressureStatisticsBean bean = dataList.get(position);
        // The axis is set before setData because the column converts and places values with it.
        viewHolder.columnView.setAxis(this.maxPressure,this.minPressure,unit);
        TirePressureStatisticsBean leftData = null;
        if(position == 0){
            viewHolder.columnView.setShowLeftLine(false);
        }else {
            // Neighbours are passed so the column can join its centre line to theirs; the first
            // item gets no left line and the last no right.
            leftData = dataList.get(position - 1);
            viewHolder.columnView.setShowLeftLine(true);
        }
        TirePressureStatisticsBean rightData = null;
        if(position == dataList.size()-1){
            viewHolder.columnView.setShowRightLine(false);
        }else {
            rightData = dataList.get(position + 1);
            viewHolder.columnView.setShowRightLine(true);
        }
        if(dataType.equals(TYPE_DAY)){
            long ts = bean.getTimestamp();
            // A day label is the d-formatted day, with the M-formatted month prefixed on the first
            // of a month, for example 3-1 followed by 2, 3 and so on.
            String date = DateUtils.formatDate(String.valueOf(ts),"d");
            String month = DateUtils.formatDate(String.valueOf(ts),"M");
            if(date.equals("1")){
                viewHolder.dateView.setText(month + "-"+date);
            }else{
                viewHolder.dateView.setText(date);
            }
        }else if(dataType.equals(TYPE_WEEK)){
            long startTs = bean.getTimestamp();
            long endTs = bean.getEndTime();
            String startDate = DateUtils.formatDate(String.valueOf(startTs),"dd");
            String endDate = DateUtils.formatDate(String.valueOf(endTs),"dd");
            // A week label joins the two-digit start and end days, such as 03-09.
            viewHolder.dateView.setText(startDate + "-"  + endDate);
        }
        viewHolder.columnView.setData(bean,leftData,rightData);
        // Only a selected bean seen while selectedBean is null is adopted; later selected beans
        // leave it unchanged.
        if(bean.isSelected() && selectedBean == null){
            selectedBean = bean;
        }
        if(bean.isSelected()){
            viewHolder.dateView.setTextSize(14);
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.dark_text_color));
        }else {
            viewHolder.dateView.setTextSize(11);
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.d_gray_100));
        }
        // Columns without a positive maximum get no tap handler, so tapping cannot select them.
        if(bean.getMaxTirePressure() > 0){
            viewHolder.columnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing, not even change the selection.
                    if(clickListener != null){
                        if(selectedBean != null){
                            selectedBean.setSelected(false);
                        }
                        bean.setSelected(true);
                        selectedBean = bean;
                        // The full refresh rebinds every row so the old selection loses its larger
                        // dark label and the new one gains it.
                        notifyDataSetChanged();
                        clickListener.onItemClick(viewHolder.getBindingAdapterPosition(), bean);
                    }
                }
            });
        }else {
            viewHolder.columnView.setOnClickListener(null);
        }
        viewHolder.columnView.setViewSelected(bean.isSelected());



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tire_monitor_day_and_week_item_view,parent,false);
        // Replaces the inflated params so every created item is exactly itemWidth by itemHeight.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth,itemHeight));
        return new DayWeekViewHolder(itemView);
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
