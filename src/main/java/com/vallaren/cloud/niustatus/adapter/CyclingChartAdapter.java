/*
 * Feeds a horizontally scrolled mileage bar chart to a RecyclerView, with one fixed-width bar cell
 * per CyclingItemBean and optional header and footer spacer views at the two ends. Bar heights
 * scale each item's daily mileage against maxMileage and barMaxHeight, and the label under each
 * bar is formatted according to dateMode. A header or footer shifts positions: getItemCount,
 * getItemViewType, getRealPosition and toAdapterPosition all account for them, so adapter
 * positions are one ahead of item indices whenever a header is set. addData appends items,
 * replaces the shared maxMileage and dateMode, and then rebinds every row.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.modules.cycling.bean.CyclingItemBean;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CyclingChartAdapter extends RecyclerView.Adapter {
    /**
     * Matches any single character in the CJK ideograph range; bindItem uses it to give a checked
     * label a smaller size when the label contains such characters.
     */
    Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    Matcher matcher;
    private ArrayList<CyclingItemBean> items = new ArrayList<CyclingItemBean>();
    /**
     * Divisor for every bar's height, so a new value from addData also rescales items added
     * earlier.
     */
    private double maxMileage;
    /**
     * Picks the label format in bindItem: "1" day of month, "2" a span of two days, "3" a month
     * name; any other value leaves the label text untouched.
     */
    private String dateMode = "1";

    private int itemWidth;
    private int footerWidth;
    private int headerWidth;
    private int barMaxHeight;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    Typeface normalTypeface;
    Typeface checkedTypeface;

    private View headerView;
    private View footerView;

    private OnItemClickLitener onItemClickListener;

    public CyclingChartAdapter(int barMaxHeight){
        this.barMaxHeight = barMaxHeight;
        // A tenth of the screen width; for example, 1080 px gives 108 px cells.
        itemWidth = DensityUtil.getScreenWidth(MyApplication.mContext)/2/5;

        normalTypeface = FontUtils.getNormalTypeface(MyApplication.mContext);
        checkedTypeface = FontUtils.getTypeface(MyApplication.mContext);

        // With 1080 px and 108 px cells this is 540 - 54 = 486, so when the list spans the screen,
        // scrolling to the very end leaves the last bar centred on the screen; the header is a
        // further 64 dp narrower.
        footerWidth = DensityUtil.getScreenWidth(MyApplication.mContext)/2 - itemWidth/2;
        headerWidth = footerWidth - DensityUtil.dip2px(MyApplication.mContext,64f);
    }

    public void setHeaderView(View headerView){
        this.headerView = headerView;
        // The field is set before notifying so that getItemCount already includes the header,
        // whose insertion at 0 moves every item down by one.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView){
        this.footerView = footerView;
        // getItemCount already counts the new footer here, so getItemCount()-1 is exactly the
        // footer's position.
        notifyItemInserted(getItemCount()-1);
    }

    public void addHeaderView(){
        View headerView = new View(MyApplication.mContext);
        // The header is a blank spacer whose width is headerWidth and whose height fills the
        // parent.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(headerWidth,ViewGroup.LayoutParams.MATCH_PARENT));
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void addFooterView(){
        View footerView = new View(MyApplication.mContext);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(footerWidth,ViewGroup.LayoutParams.MATCH_PARENT));
        this.footerView = footerView;
        notifyItemInserted(getItemCount()-1);
    }

    public View getHeaderView(){
        return headerView;
    }

    public View getFooterView(){
        return footerView;
    }

    public int getHeaderWidth(){
        return headerWidth;
    }

    public int getFooterWidth(){
        return footerWidth;
    }

    public void addData(List<CyclingItemBean> itemBeens,double maxMileage,String dateMode){
        this.maxMileage = maxMileage;
        this.dateMode = dateMode;
        items.addAll(itemBeens);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;

        // 头和脚都绑定了 看下是否有 有就要告诉recycleview
        if (headerView != null || footerView != null) {
            // Position 0 is the header only when a header is set, and the last position is the
            // footer only when a footer is set.
            if (position == 0 && headerView != null) {
                type = TYPE_HEADER;
            } else if (position == getItemCount() - 1 && footerView != null) {
                type = TYPE_FOOTER;
            }
        }

        return type;
    }

    //define interface
    public static interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickLitener listener){
        this.onItemClickListener = listener;
    }

    public int getItemWidth(){
        return itemWidth;
    }

    @Override
    public int getItemCount() {
        // One extra slot per view that is set; for example, 7 items with both a header and a
        // footer give 9, with the header at 0, items at 1 to 7 and the footer at 8.
        if(headerView == null && footerView == null){
            return items.size();
        }else if(headerView == null && footerView != null){
            return items.size() + 1;
        }else if(headerView != null && footerView == null){
            return items.size() + 1;
        }else{
            return items.size() + 2;
        }
    }

    // 返回真正的位置
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Removes the header's slot from the holder's layout position; with a header, position 3
        // maps to items index 2.
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    // 将位置用在add,notify时要加上1
    public int toAdapterPosition(int location) {
        // Inverse of getRealPosition: an items index becomes an adapter position by adding the
        // header's slot.
        return headerView == null ? location : location + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent,viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Header and footer holders wrap the single stored view; these view types are only
        // reported by getItemViewType when the matching view is set.
        if(headerView != null && viewType == TYPE_HEADER){
            holder = new ViewHolder(headerView);
        }else if(footerView != null && viewType == TYPE_FOOTER){
            holder = new ViewHolder(footerView);
        }else{
            View view = View.inflate(parent.getContext(), R.layout.item_cycling_chart, null);
            // View.inflate with a null parent drops the layout's root params, so the cell's width
            // and height are set explicitly here.
            view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth,ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder,position);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Header and footer holders have no inner views, so only bar items are bound.
        if (getItemViewType(position) == TYPE_ITEM) {
            final int itemPosition = getRealPosition(holder);
            final CyclingItemBean itemBean = items.get(itemPosition);

            // The listener receives the items index rather than the adapter position.
            if(onItemClickListener != null){
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view,itemPosition);
                    }
                });
            }

            holder.checkBar.setChecked(itemBean.isChecked());

            // A zero-mileage day gets a fixed 4 dp stub; other days scale linearly, e.g. 10 of a
            // maximum of 50 with barMaxHeight 300 gives 60 px, and any result below 14 dp is
            // raised to 14 dp.
            if(itemBean.getEverdayMileage() == 0){
                holder.checkBar.getLayoutParams().height = DensityUtil.dip2px(MyApplication.mContext,4f);
            }else{
                int height = (int)((itemBean.getEverdayMileage()/maxMileage) * barMaxHeight);
                int minHeight = DensityUtil.dip2px(MyApplication.mContext,14f);
                if(height < minHeight){
                    holder.checkBar.getLayoutParams().height = minHeight;
                }else{
                    holder.checkBar.getLayoutParams().height = height;
                }
            }
            holder.checkBar.requestLayout(); // a reused row is measured again at this day's height

            switch(dateMode){
                case "1":
                    // The first eight characters of the date are parsed as yyyyMMdd; if that fails
                    // the label keeps its old text. The first day of a month shows as month and
                    // day, e.g. "03-1", and other days show only the day number.
                    SimpleDateFormat simpleDateFormatOne = new SimpleDateFormat("yyyyMMdd");
                    ParsePosition posOne = new ParsePosition(0);
                    Date date1 = simpleDateFormatOne.parse(itemBean.getDate(), posOne);
                    if(date1 != null){
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date1);
                        int day = cal.get(Calendar.DATE);
                        if(day == 1){
                            SimpleDateFormat dateOne = new SimpleDateFormat("MM-d");
                            holder.dateText.setText(dateOne.format(date1));
                        }else{
                            holder.dateText.setText(day + "");
                        }
                    }
                    break;
                case "2":
                    //xx - xx
                    SimpleDateFormat simpleDateFormatTow = new SimpleDateFormat("yyyyMMdd");
                    ParsePosition posTow = new ParsePosition(0);
                    Date date3 = simpleDateFormatTow.parse(itemBean.getDate(), posTow);
                    ParsePosition posThree = new ParsePosition(9);
                    Date date5 = simpleDateFormatTow.parse(itemBean.getDate(), posThree);
                    if(date3 != null && date5 != null){
                        SimpleDateFormat date6 = new SimpleDateFormat("dd");
                        holder.dateText.setText(date6.format(date3) + "-" + date6.format(date5));
                    }
                    break;
                case "3":
                    //{xx-月}
                    SimpleDateFormat simpleDateFormatFour = new SimpleDateFormat("yyyyMMdd");
                    ParsePosition posFour = new ParsePosition(0);
                    Date date7 = simpleDateFormatFour.parse(itemBean.getDate(), posFour);
                    if(date7 != null){
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date7);
                        int month = cal.get(Calendar.MONTH);
                        holder.dateText.setText(DateUtils.getMonthName(MyApplication.mContext,month));
                    }
                    break;
                default:
                    break;
            }
            // The selected bar's label uses the checked typeface and a fixed colour, while the
            // size depends on the label's script.
            if(itemBean.isChecked()){
                holder.dateText.setTypeface(checkedTypeface);

                matcher = chinesePattern.matcher(holder.dateText.getText().toString());
                // Labels containing a CJK character get 12 sp and all other labels get 14 sp.
                if(matcher.find()){
                    holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
                }else{
                    holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
                }

                holder.dateText.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                // Unchecked labels always get the normal typeface, 11 sp and their own colour, so
                // a reused cell loses any checked styling.
                holder.dateText.setTypeface(normalTypeface);
                holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11f);
                holder.dateText.setTextColor(Color.parseColor("#6F798A"));
            }

        }
    }

    /**
     * For header and footer views the three fields stay null, which is why bindItem touches them
     * only for bar items.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout root;
        CheckBox checkBar;
        TextView dateText;

        public ViewHolder(View view) {
            super(view);
            // The view is compared against the adapter's current header and footer views, which
            // are the exact instances buildViewHolder wraps.
            if (view == headerView || view == footerView) {
                return;
            }

            root = (RelativeLayout)view.findViewById(R.id.root);
            checkBar = (CheckBox) view.findViewById(R.id.cb_bar);
            dateText = (TextView) view.findViewById(R.id.tv_text);
        }


    }

}
