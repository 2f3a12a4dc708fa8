/*
 * Renders mileage as a horizontal bar chart inside a RecyclerView. Each data item becomes one
 * fixed-width column whose checkbox bar grows in proportion to its mileage over the maximum passed
 * to setData, with a date label whose format depends on the sort code. Optional header and footer
 * spacer views sit at the two ends. Every position calculation shifts by one when a header is
 * present, so toDataPosition, toAdapterPosition, getItemCount and getItemViewType must stay
 * consistent. Widths and the full bar height are fixed in the constructor from screen metrics, and
 * clicks report data indices through OnItemClickListener.
 */
package com.vallaren.cloud.modules.cycling.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.bean.CyclingItemBean;
import com.vallaren.cloud.modules.cycling.view.CyclingCagrtItemBg;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.CalendarUtils;
import com.vallaren.utils.DensityUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CyclingChartAdapter extends RecyclerView.Adapter<CyclingChartAdapter.CyclingChartViewHolder> {
    /**
     * Backing list for the chart columns. setData appends to it and nothing here removes items, so
     * each call adds to what is already shown.
     */
    private ArrayList<CyclingItemBean> datas = new ArrayList<>();
    //头部View
    private View headerView;
    //尾部View
    private View footerView;

    //头部View
    private static final int TYPE_HEADER = 0;
    //尾部View
    private static final int TYPE_FOOTER = 2;
    //普通View
    private static final int TYPE_ITEM = 1;

    private int itemWidth;
    private int headerWidth;
    private int footerWidth;

    //最大高度
    private int barMaxHeight;

    /**
     * Label format code: "1" shows the day of month, "2" a day range from a "start/end" date, and
     * "3" a month name. Any other value leaves the label text as the reused row had it.
     */
    private String sortBy = "1";

    /**
     * Mileage that maps to the full barMaxHeight; bars scale linearly below it.
     */
    private double maxValue;
    private OnItemClickListener listener;

    /**
     * Derives sizes from the display: a tenth of the screen width plus 4dp per column, a 179dp
     * bar, and a footer of half the screen minus half a column, which lets the last column's
     * centre reach the screen centre. On a 1080px, density 3 screen: item 108+12=120, bar 537,
     * footer 540-60=480, header 480-192=288.
     */
    public CyclingChartAdapter(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int item = dm.widthPixels / 2 / 5;
        itemWidth = item + (int) (dm.density * 4);

        barMaxHeight = (int) (dm.density * 179);

        footerWidth = dm.widthPixels / 2 - itemWidth / 2;
        headerWidth = footerWidth - (int) (dm.density * 64);
    }
    /**
     * Stores the scale and label code before appending, then refreshes every position, so existing
     * rows are rebound with the new maxValue and sortBy as well.
     */
    public void setData(List<CyclingItemBean> datas, double maxValue, String sort) {
        this.maxValue = maxValue;
        this.sortBy = sort;

        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * 获取Item位置
     */
    public int toDataPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, so with a header at 0 the first data item, at layout position
        // 1, maps to index 0.
        int layoutPosition = holder.getLayoutPosition();
        return headerView != null ? layoutPosition - 1 : layoutPosition;
    }

    /**
     * 转为适配器下标
     */
    public int toAdapterPosition(int position) {
        return headerView != null ? position + 1 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull final CyclingChartViewHolder viewHolder, final int position) {
        // Header and footer holders carry no widgets, so only TYPE_ITEM rows are bound.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ITEM) {
            // The data index is fixed when the row is bound, and the click handler reports that
            // captured value.
            final int dataPosition = toDataPosition(viewHolder);
            CyclingItemBean data = datas.get(dataPosition);
            // Rows bound while no listener is set get no click handler, so setOnItemClickListener
            // has to come before the first bind.
            if (listener != null) { // 设置点击事件
                viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, dataPosition);
                    }
                });
            }

            // CheckBox
            viewHolder.checkBox.setChecked(data.isChecked());
            // Sizes use the current activity's density: a 2dp minimum bar, and a background 6.2dp
            // taller than the bar.
            int minHeight = DensityUtil.dp2px(ActivityStack.INSTANCE.getCurrentActivity(), 2);
            int offsetHeight = DensityUtil.dp2px(ActivityStack.INSTANCE.getCurrentActivity(), 6.2f);
            if (data.getEverdayMileage() == 0) {
                viewHolder.checkBox.getLayoutParams().height = minHeight;
                viewHolder.bgView.getLayoutParams().height = minHeight + offsetHeight;
            } else {
                // Scales mileage linearly: 15 against a maxValue of 30 with a 537px bar gives
                // 268px. A value whose scaled height falls under the minimum, such as 0.1 of 30
                // giving 1px, is raised to the 2dp floor so it stays visible.
                int height = (int) (data.getEverdayMileage() / maxValue * barMaxHeight);
                if (height < minHeight) { // 设置最小高度
                    viewHolder.checkBox.getLayoutParams().height = minHeight;
                    viewHolder.bgView.getLayoutParams().height = minHeight + offsetHeight;
                } else {
                    viewHolder.checkBox.getLayoutParams().height = height;
                    viewHolder.bgView.getLayoutParams().height = height + offsetHeight;
                }
            }
            viewHolder.checkBox.requestLayout(); // a reused row is measured again at this day's height

            // 根据 SortBy 更新日期
            switch (sortBy) {
                case "1":
                    // Parsing with a ParsePosition returns null instead of throwing on a bad
                    // string, and the null check then leaves the label unchanged.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                    ParsePosition position1 = new ParsePosition(0);

                    Date date = dateFormat.parse(data.getDate(), position1);
                    if (date != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // 日
                        int days = calendar.get(Calendar.DAY_OF_MONTH);
                        if (days == 1) {
                            // 显示1日的时候，需要显示月份（02-1, 03-1）
                            SimpleDateFormat monthFormat = new SimpleDateFormat("MM-d", Locale.ENGLISH);
                            viewHolder.dateText.setText(monthFormat.format(date));
                        } else {
                            // Any day other than the first shows the bare, unpadded day of month,
                            // for example "15" or "7".
                            viewHolder.dateText.setText(days + "");
                        }
                    }

                    break;
                case "2":

                    String data1 = data.getDate();
                    // Expects two yyyyMMdd parts joined by a slash. Without a slash, or with only
                    // one part, the label is left as it was.
                    if (data1 != null && data1.contains("/")) {
                        String[] times = data.getDate().split("/");
                        if (times.length > 1) {
                            Date startDate = DateUtils.parseDate(times[0], "yyyyMMdd");

                            int startDays = CalendarUtils.toCalendar(startDate.getTime()).get(Calendar.DAY_OF_MONTH);
                            int endDays = CalendarUtils.toCalendar(DateUtils.parseDate(times[1], "yyyyMMdd").getTime()).get(Calendar.DAY_OF_MONTH);
                            // Both day numbers are zero-padded to two digits and joined by a
                            // tilde; for example, days 3 and 10 give "03~10".
                            viewHolder.dateText.setText((startDays < 10 ? "0" + startDays : "" + startDays) + "~" + (endDays < 10 ? "0" + endDays : "" + endDays));
                        }
                    }
                    break;
                case "3":
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                    ParsePosition position2 = new ParsePosition(0);

                    Date date1 = dateFormat1.parse(data.getDate(), position2);
                    if (date1 != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date1);

                        // Calendar.MONTH is zero-based, so January is passed to getMonthName as 0.
                        viewHolder.dateText.setText(DateUtils.getMonthName(ActivityStack.INSTANCE.getCurrentActivity(), calendar.get(Calendar.MONTH)));
                    }
                    break;
            }

            // Selection is shown through the label style and the background. Checked rows get
            // white 11sp text and a visible background; unchecked rows get grey 10sp text.
            // INVISIBLE, unlike GONE, keeps the background's layout space while hidden.
            if (data.isChecked()) {
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                viewHolder.dateText.setTextColor(0xFFFFFFFF);
                viewHolder.bgView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                viewHolder.dateText.setTextColor(0xFF6F798A);
                viewHolder.bgView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 根据当前位置判断Item类型
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }

        if (position == 0 && headerView != null) {
            // 首部View
            return TYPE_HEADER;
        }
        // Each end is reported as a spacer only when the matching view is set; otherwise it is a
        // data item.
        if (position == getItemCount() - 1 && footerView != null) {
            // 尾部View
            return TYPE_FOOTER;
        }
        // 普通View
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Each spacer adds one slot to the data count: 10 items with both spacers give 12
        // positions, and with one spacer give 11.
        if (headerView == null && footerView == null) {
            return datas.size();
        } else if (headerView == null && footerView != null) {
            // 有尾部View
            return datas.size() + 1;
        } else if (headerView != null && footerView == null) {
            // 有头部View
            return datas.size() + 1;
        }
        // 有头部View，有尾部View
        return datas.size() + 2;
    }

    /**
     * @desc 根据view的类型，进入不同的ViewHolder
     */
    @NonNull
    @Override
    public CyclingChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Spacers are returned as their single shared view. Each appears at only one position, so
        // one holder per spacer type serves it.
        if (this.headerView != null && viewType == TYPE_HEADER) {
            return new CyclingChartViewHolder(this.headerView);
        }
        if (this.footerView != null && viewType == TYPE_FOOTER) {
            return new CyclingChartViewHolder(this.footerView);
        }
        //注意在设置View的时候设置宽度
        View view = View.inflate(parent.getContext(), R.layout.item_cycling_chart, null);
        // Inflated without a parent, so layout params are set here: a fixed itemWidth and the
        // parent's full height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new CyclingChartViewHolder(view);
    }

    /**
     * 添加footer
     */
    public void addFooter() {
        //注意在设置View的宽度
        View footer = new View(ActivityStack.INSTANCE.getCurrentActivity());
        // The footer is assigned before notifying, so getItemCount already counts it and the last
        // position is the new footer. It is a plain empty View sized to footerWidth.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(footerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        footer.setLayoutParams(layoutParams);
        footerView = footer;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 添加header
     */
    public void addHeader() {
        //注意在设置View的宽度
        View header = new View(ActivityStack.INSTANCE.getCurrentActivity());
        // The header is 64dp narrower than the footer. Notifying position 0 shifts every data item
        // by one.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(headerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        header.setLayoutParams(layoutParams);
        headerView = header;
        notifyItemInserted(0);
    }

    /**
     * Takes the caller's view as the footer without resizing it; it keeps whatever layout params
     * it already has.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /**
     * 获取尾部宽度
     */
    public int getFooterWidth() {
        return footerWidth;
    }

    /**
     * 获取头部宽度
     */
    public int getHeaderWidth() {
        return headerWidth;
    }

    /**
     * 获取尾部View
     */
    public View getFooterView() {
        return footerView;
    }

    /**
     * 获取头部View
     */
    public View getHeaderView() {
        return headerView;
    }

    // CyclingChartViewHolder
    class CyclingChartViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        CheckBox checkBox;
        TextView dateText;
        CyclingCagrtItemBg bgView;

        public CyclingChartViewHolder(View itemView) {
            super(itemView);
            // Spacers are recognised by identity with the current header and footer, so those
            // fields must be set before their holders are created. Spacer holders keep null widget
            // fields.
            if (itemView == headerView || itemView == footerView) {
                return;
            }
            // 获取布局控件
            rootLayout = itemView.findViewById(R.id.root);
            checkBox = itemView.findViewById(R.id.cb_bar);
            dateText = itemView.findViewById(R.id.tv_text);
            bgView = itemView.findViewById(R.id.bgView);
        }
    }

    /**
     * Replaces the 179dp default. Nothing is refreshed here, so the change applies only from the
     * next bind.
     */
    public void setBarMaxHeight(int height) {
        this.barMaxHeight = height;
    }

    /**
     * 设置点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件回调接口
     */
    public interface OnItemClickListener {
        /**
         * position is the data index, with the header already subtracted.
         */
        void onItemClick(View view, int position);
    }
}
