/*
 * Renders trip records as a day-grouped timeline: each row compares its trip's start time with the
 * trips before and after it to decide whether the row opens a day (showing the day title),
 * continues one, or closes one, and picks the matching background and connector lines. Start and
 * end addresses are read from VehicleDesShare under trackId plus "start" or "end"; on a miss the
 * coordinates are looked up through SearchAddress and the callback fills the row later. Data must
 * be loaded through setData, because it keeps itemCount, which getNextItem relies on, in step with
 * the list.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.DriveHistoryBean;
import com.vallaren.cloud.niustatus.SearchAddress;
import com.vallaren.cloud.store.VehicleDesShare;
import com.vallaren.cloud.utils.DateUtils;

import java.util.List;

/**
 * 行驶记录历史adapter
 */

public class DriveHistoryListAdapter extends BaseNiuAdapter<DriveHistoryBean>{


    Context context;
    /**
     * Mirrors the list size for getNextItem; it is 0 for a null list, so then no row has a next
     * item.
     */
    private int itemCount=0;//条数

    public DriveHistoryListAdapter(Context context) {
        this.context = context.getApplicationContext();
    }
    @Override
    public void setData(List<DriveHistoryBean> mCommonList) {
        this.mCommonList = mCommonList;
        if (mCommonList == null) {
            itemCount = 0;
        } else {
            itemCount = mCommonList.size();
        }
        notifyDataSetChanged();
    }

    @Override
    public View holderView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder =null;
        if(view==null){
            view=View.inflate(context, R.layout.item_drive_history_list, null);

            holder=new ViewHolder();
            holder.driveDataLayout=(RelativeLayout) view.findViewById(R.id.oneDriveData);
            holder.dayTitleLayout=(LinearLayout) view.findViewById(R.id.dayTitle);
            holder.itemBgLayout=(LinearLayout) view.findViewById(R.id.item_drive_history_list_bg);
            holder.timeBlockText=(TextView) view.findViewById(R.id.time_block);
            holder.startAddressText=(TextView) view.findViewById(R.id.startAddress);
            holder.endAddressText=(TextView) view.findViewById(R.id.endAddress);
            holder.dayTimeText=(TextView) view.findViewById(R.id.dayTime);
            holder.bottomDivider=view.findViewById(R.id.bottom_divider);
            holder.topLine=view.findViewById(R.id.top_line);
            holder.bottomLine=view.findViewById(R.id.bottom_line);
            holder.informationLayout=view.findViewById(R.id.rl_drive_history_information);
            holder.distanceText=(TextView) view.findViewById(R.id.text_drive_history_distance);
            holder.speedText=(TextView) view.findViewById(R.id.text_drive_history_speed);
            holder.timeText=(TextView) view.findViewById(R.id.text_drive_history_time);

            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }

        // A recycled row would otherwise show the previous trip's times and addresses while
        // lookups are pending, so the addresses fall back to the B33_Title_02_44 string.
        holder.timeBlockText.setText("");
        holder.dayTimeText.setText("");
        holder.startAddressText.setText(R.string.B33_Title_02_44);
        holder.endAddressText.setText(R.string.B33_Title_02_44);

        // Final copies for the lookup callbacks; boundItem is overwritten on every bind, so a
        // callback from an earlier bind can tell that the row now shows another trip.
        final ViewHolder viewHolder = holder;
        final DriveHistoryBean item = getItem(i);
        holder.boundItem = item;
        final DriveHistoryBean preItem=getPreviousItem(i);
        DriveHistoryBean nextItem=getNextItem(i);

        // First pass: a trip on the same day as the previous one continues the day (centre
        // background, no title), otherwise it opens a day (up background, title shown). The tag
        // records the chosen drawable id so that the second pass can read it.
        if (preItem!=null){//有上一条数据
            boolean isSameDate =DateUtils.isSameDay(preItem.startTime, item.startTime);
            if (isSameDate){//同一天
                holder.dayTitleLayout.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.itemBgLayout.setBackgroundResource(R.drawable.item_drive_history_list_bg_centre);
                holder.itemBgLayout.setTag(R.drawable.item_drive_history_list_bg_centre);
            }else {//不是同一天
                holder.itemBgLayout.setBackgroundResource(R.drawable.item_drive_history_list_bg_up);
                holder.itemBgLayout.setTag(R.drawable.item_drive_history_list_bg_up);
                holder.dayTitleLayout.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }else{//没有上一条数据
            holder.dayTitleLayout.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.itemBgLayout.setBackgroundResource(R.drawable.item_drive_history_list_bg_up);
            holder.itemBgLayout.setTag(R.drawable.item_drive_history_list_bg_up);
        }

        // Second pass: if the next trip is on the same day, the row keeps its background and shows
        // the lower timeline line. Otherwise the row closes its day: a row that also opened the
        // day becomes the single-trip background, and any other becomes down. Three trips on one
        // day followed by one on the next day give up, centre, down, then the single-trip
        // background.
        if (nextItem!=null){//有下一条数据
            boolean isSameDate =DateUtils.isSameDay(nextItem.startTime, item.startTime);
            if(isSameDate){//同一天
                holder.bottomDivider.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }else {//不是同一天
                holder.bottomLine.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.VISIBLE);

                // The tag holds a boxed resource id, and equals compares its value; every branch
                // of the first pass sets it, so it is never null here.
                if(holder.itemBgLayout.getTag().equals(R.drawable.item_drive_history_list_bg_up)){
                    holder.itemBgLayout.setBackgroundResource(R.drawable.item_drive_history_list_bg);
                    holder.itemBgLayout.setTag(R.drawable.item_drive_history_list_bg);
                }else{
                    holder.itemBgLayout.setBackgroundResource(R.drawable.item_drive_history_list_bg_down);
                    holder.itemBgLayout.setTag(R.drawable.item_drive_history_list_bg_down);
                }
            }
        }else{//没有下一条数据
            // The last row always closes its day, with the same up-to-single or otherwise down
            // choice.
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);

            if(holder.itemBgLayout.getTag().equals(R.drawable.item_drive_history_list_bg_up)){
                holder.itemBgLayout.setBackgroundResource(R.drawable.item_drive_history_list_bg);
                holder.itemBgLayout.setTag(R.drawable.item_drive_history_list_bg);
            }else{
                holder.itemBgLayout.setBackgroundResource(R.drawable.item_drive_history_list_bg_down);
                holder.itemBgLayout.setTag(R.drawable.item_drive_history_list_bg_down);
            }
        }


        // Only rows that open a day get the date and weekday text, which is why this step must
        // come after the first pass.
        if(holder.dayTitleLayout.getVisibility()==View.VISIBLE){
            String thisDay= DateUtils.formatDay(item.startTime);
            String dayTime=thisDay+" "+DateUtils.getWeekDay(context,item.startTime,context.getString(R.string.week_name_2));
            holder.dayTimeText.setText(dayTime);
        }

        holder.timeBlockText.setText(DateUtils.formatTimeRange(item.startTime,item.endTime));//start end赋值
        //解析时间段start地址
        String dataStart = VehicleDesShare.getInstance().getString(item.trackId + "start", null);
        if(TextUtils.isEmpty(dataStart)) {
            // The lookup runs only when both coordinates are non-empty, otherwise the placeholder
            // stays; a non-numeric value makes Double.valueOf throw.
            if(item.startPoint!=null&&!TextUtils.isEmpty(item.startPoint.getLat())&&!TextUtils.isEmpty(item.startPoint.getLng())){
                // The callback writes to this holder only while it is still bound to this trip.
                // Only non-empty results are cached.
                new SearchAddress().search(Double.valueOf(item.startPoint.getLat()), Double.valueOf(item.startPoint.getLng()), new SearchAddress.AddressCallBack() {
                    @Override
                    public void onAddressFound(String address) {
                        if (TextUtils.isEmpty(address)) {
                            if (viewHolder.boundItem == item) viewHolder.startAddressText.setText(R.string.B33_Title_02_44);
                        } else {
                            if (viewHolder.boundItem == item) viewHolder.startAddressText.setText(address);
                            VehicleDesShare.getInstance().putString(item.trackId + "start", address);
                        }
                    }
                });
            }
        }else {
            viewHolder.startAddressText.setText(dataStart);
        }
        //解析时间段end地址
        String dataEnd = VehicleDesShare.getInstance().getString(item.trackId + "end", null);
        if(TextUtils.isEmpty(dataEnd)) {
            // Mirrors the start lookup using lastPoint and the "end" key, with the same bound-item
            // check and non-empty-only caching.
            if(item.lastPoint!=null&&!TextUtils.isEmpty(item.lastPoint.getLat())&&!TextUtils.isEmpty(item.lastPoint.getLng())){
                new SearchAddress().search(Double.valueOf(item.lastPoint.getLat()), Double.valueOf(item.lastPoint.getLng()), new SearchAddress.AddressCallBack() {
                    @Override
                    public void onAddressFound(String address) {
                        if (TextUtils.isEmpty(address)) {
                            if (viewHolder.boundItem == item) viewHolder.endAddressText.setText(R.string.B33_Title_02_44);
                        } else {
                            if (viewHolder.boundItem == item) viewHolder.endAddressText.setText(address);
                            VehicleDesShare.getInstance().putString(item.trackId + "end", address);
                        }
                    }
                });
            }
        }else{
            viewHolder.endAddressText.setText(dataEnd);
        }

        holder.informationLayout.setVisibility(View.VISIBLE);
        // The distance is divided by 1000 and shown with one decimal, e.g. 12345 becomes "12.3
        // km"; zero or negative hides the field.
        if(item.distance>0){
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText(String.format("%.1f",(float)item.distance/1000)+" km");
        }else{
            holder.distanceText.setVisibility(View.GONE);
        }
        // Zero or negative speed hides the field; any other value is shown as is with a km/h
        // suffix.
        if(item.avespeed>0){
            holder.speedText.setVisibility(View.VISIBLE);
            holder.speedText.setText(item.avespeed+" km/h");
        }else{
            holder.speedText.setVisibility(View.GONE);
        }
        int time=item.ridingtime;
        // Zero or negative riding time hides the field; otherwise DateUtils.formatDuration formats
        // it.
        if(time>0){
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DateUtils.formatDuration(time));
        }else{
            holder.timeText.setVisibility(View.GONE);
        }
        return view;
    }
    //获取上一个item
    private DriveHistoryBean getPreviousItem(int position){
        // The first row has no previous trip, which makes it open a day.
        if (position > 0){
            return this.getItem(position - 1);
        }else{
            return null;
        }
    }
    //获取下一个item
    private DriveHistoryBean getNextItem(int position){
        // The last row, judged by itemCount, has no next trip, which makes it close its day.
        if (position < itemCount - 1){
            return this.getItem(position + 1);
        }else{
            return null;
        }
    }


    static class ViewHolder{

        RelativeLayout driveDataLayout;//单次行驶数据
        LinearLayout dayTitleLayout;//每日起始数据
        LinearLayout itemBgLayout;//item背景
        TextView dayTimeText;//日的时间显示
        TextView timeBlockText;
        TextView startAddressText;//起始地址
        TextView endAddressText;//终点地址
        Object boundItem;//当前绑定的数据
        View bottomDivider;//item间分割线
        View topLine;//时间轴上面的灰线
        View bottomLine;//时间轴下面的灰线

        View informationLayout;//数据信息汇总
        TextView distanceText;//行驶历史记录：行驶距离
        TextView timeText;//行驶历史记录：行驶时间
        TextView speedText;//行驶历史记录：行驶速度
    }
}
