/*
 * Binds battery tip beans to list rows that each show a title and a description. A row layout is
 * inflated only when no recycled view is passed in, and its two TextViews are cached in a
 * ViewHolder stored as the view's tag.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.battery.bean.BatteryTipBean;

public class BattertTipAdapter extends BaseNiuAdapter<BatteryTipBean>{
    public final static String TAG = "CarMessageAdapter";

    private Context context;

    public BattertTipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View holderView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder  = null;
        if(null == view){
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_battert_tip, null);
            viewHolder.title = (TextView)view.findViewById(R.id.tip_title);
            viewHolder.desc = (TextView)view.findViewById(R.id.tip_desc);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }

        BatteryTipBean bean = getItem(i);
        // TextUtils.isEmpty is true for both null and "", so a missing title or description shows
        // as an empty string and a reused row never keeps the previous tip's text.
        viewHolder.title.setText(TextUtils.isEmpty(bean.getTitle())?"":bean.getTitle());
        viewHolder.desc.setText(TextUtils.isEmpty(bean.getDesc())?"":bean.getDesc());
        return view;
    }

    static class ViewHolder{
        TextView title;
        TextView desc;
    }
}
