/*
 * Turns a flat list of examination result rows into three row layouts: a heading, a result line
 * and a bottom row, chosen per row from the item's visible type. createView first obtains a holder
 * for the row's type, inflating the layout when no reusable holder is found on the recycled view.
 * A second switch then fills that holder from the item. Result rows show a title, optional fault
 * text and a status, and faults are marked with a colour. Faults whose feature is OTA also get an
 * arrow and a click handler. A separator line is drawn only between consecutive results of the
 * same system.
 */
package com.vallaren.cloud.modules.examination.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.examination.bean.SmartExamineItem;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;

/**
 * 智能体检结果页面
 */
public class SmartExamineReportAdapter extends ListDataAdapter<SmartExamineItem> {
    /**
     * Stored as the status view's tag when the arrow drawable is attached, so a recycled view can
     * tell whether it must strip the arrow before showing a row without one.
     */
    private static final String TAG_RIGHT = "hasDrawable";

    private String lastSystem="";

    public SmartExamineReportAdapter() {
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // Comes from getItemViewType; for a visible type other than 0, 1 or 2 it is -1, no case
        // matches, and convertView is returned unfilled.
        int type= getItemViewType(position);
        View itemView=convertView;
        ReportTextHolder textHolder = null;
        ReportInfoHolder infoHolder = null;
        switch (type){
            case TYPE_TITLE:
                if(itemView==null || !(itemView.getTag() instanceof ReportTextHolder)){
                    textHolder=new ReportTextHolder();
                    // Inflated with a null parent, so the root layout params from the XML are not
                    // applied by the list.
                    itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_report_title,null);
                    textHolder.textView=itemView.findViewById(R.id.txt_smardexd_item_head);
                    itemView.setTag(R.id.tag_first,textHolder);
                }else {
                    textHolder= (ReportTextHolder) itemView.getTag(R.id.tag_first);
                }
                break;
            case TYPE_INFO:
                if(itemView==null || !(itemView.getTag() instanceof ReportInfoHolder)){
                    infoHolder=new ReportInfoHolder();
                    itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_report_info,null);
                    infoHolder.rootView = itemView;
                    infoHolder.titleView=(TextView) itemView.findViewById(R.id.txt_smardexd_item_title);
                    infoHolder.faultView=(TextView)itemView.findViewById(R.id.txt_smardexd_item_info);
                    infoHolder.scoreView=(TextView)itemView.findViewById(R.id.txt_smardexd_item_score);
                    infoHolder.lineView=itemView.findViewById(R.id.view_smardexd_item_line);
                    itemView.setTag(R.id.tag_second,infoHolder);
                }else {
                    infoHolder= (ReportInfoHolder) itemView.getTag(R.id.tag_second);
                }
                break;
            case TYPE_BOTTOM:
                if(itemView==null || !(itemView.getTag() instanceof ReportTextHolder)){
                    textHolder=new ReportTextHolder();
                    itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_report_bottom,null);
                    textHolder.textView=itemView.findViewById(R.id.txt_smardexd_item_bottom);
                    itemView.setTag(R.id.tag_three,textHolder);
                }else {
                    textHolder= (ReportTextHolder) itemView.getTag(R.id.tag_three);
                }
        }
        SmartExamineItem item = items.get(position);
        switch (type){
            case TYPE_TITLE:
                textHolder.textView.setText(item.getSystemStr());
                break;
            case TYPE_INFO:
                // Clears any handler left on this recycled view by an earlier OTA row; only an OTA
                // fault sets a new one below.
                infoHolder.rootView.setOnClickListener(null);
                infoHolder.titleView.setText(item.getTitle());
                if(TextUtils.isEmpty(item.getFaultDesc())){
                    infoHolder.faultView.setVisibility(View.GONE);
                }else {
                    infoHolder.faultView.setVisibility(View.VISIBLE);
                    infoHolder.faultView.setText(item.getFaultDesc());
                }
                infoHolder.scoreView.setText(item.getStatusDesc());
                // Fault rows get the fault colour. OTA faults also get a right arrow and a click
                // that calls NavigationUtils.openCarManagerMain with the SN from CarShareStore
                // when DisplayViewUtils.checkNetworkState() returns false.
                if (item.isFaults()) {
                    if (item.otaUpgrade()) {
                        infoHolder.scoreView.setCompoundDrawablesWithIntrinsicBounds(null, null, DisplayViewUtils.getDrawableCompat(infoHolder.scoreView.getContext(), R.mipmap.icon_smallest_right_arrow), null);
                        infoHolder.scoreView.setTag(TAG_RIGHT);
                        infoHolder.rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!DisplayViewUtils.checkNetworkState()) {
                                    NavigationUtils.openCarManagerMain(v.getContext(), CarShareStore.getInstance().getSn());
                                }
                            }
                        });
                    } else {
                        // Drawables are removed only when the tag shows that this view carries the
                        // arrow, and the tag is cleared with them so the check stays accurate.
                        if (TAG_RIGHT.equals(infoHolder.scoreView.getTag())) {
                            infoHolder.scoreView.setTag("");
                            infoHolder.scoreView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }

                    infoHolder.scoreView.setTextColor(itemView.getResources().getColor(R.color.color_ff2f23));
                } else {
                    if (TAG_RIGHT.equals(infoHolder.scoreView.getTag())) {
                        infoHolder.scoreView.setTag("");
                        infoHolder.scoreView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    infoHolder.scoreView.setTextColor(itemView.getResources().getColor(R.color.color_292929));
                }

                // Compares against the nearest earlier info row in the list, so binding order
                // does not matter.
                if(!TextUtils.equals(previousInfoSystem(position), item.getSystem())){
                    lastSystem=item.getSystem();
                    // Example: info rows for power, power, then a title row, then battery. Row 0
                    // has nothing earlier to match, so its line is hidden. Row 1 matches power and
                    // shows its line. Row 3 looks past the title to row 1, finds power against
                    // battery, and hides its line.
                    infoHolder.lineView.setVisibility(View.INVISIBLE);
                }else {
                    infoHolder.lineView.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_BOTTOM:
                textHolder.textView.setText(item.getTitle());
                break;
        }

        return itemView;
    }

    /**
     * Row types returned by getItemViewType; they equal the item's visible type values 0, 1 and 2.
     */
    public final static int TYPE_TITLE = 0;
    public final static int TYPE_INFO = 1;
    public final static int TYPE_BOTTOM = 2;

    @Override
    public int getItemViewType(int position) {
        SmartExamineItem item = items.get(position);
        int type = item.getVisibleType();
        if (0 == type) {
            return TYPE_TITLE;
        }

        if (1 == type) {
            return TYPE_INFO;
        }

        if (2 == type) {
            return TYPE_BOTTOM;
        }

        return -1;

    }

    /**
     * Walks backwards from the row above position, skipping title and bottom rows, and returns the
     * system of the first result row found, or an empty string when none comes before it.
     */
    private String previousInfoSystem(int position) {
        for (int i = position - 1; i >= 0; i--) {
            if (getItemViewType(i) == TYPE_INFO) {
                return items.get(i).getSystem();
            }
        }
        return "";
    }

    /**
     * Holder for the single-text title and bottom rows.
     */
    static class ReportTextHolder {
        TextView textView;
    }
    /**
     * Holder for result rows; rootView is kept so its click handler can be replaced on each bind.
     */
    static class ReportInfoHolder {
        View rootView;
        TextView titleView;
        TextView faultView;
        TextView scoreView;
        View lineView;
    }
}
