/*
 * Lists transfer records, each row showing a fixed type label, a status text picked from the
 * record's status code, and the model with serial number on two lines. Status 1 rows also show a
 * divider and an operation button that opens TransferConfirmActivity with the record attached.
 * Every other status hides both and clears the listener, so a recycled row keeps no stale click
 * target.
 */
package com.vallaren.cloud.modules.transfer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.modules.transfer.TransferConfirmActivity;

//过户
public class TransferHistoryAdapter extends BaseNiuAdapter<TransferBean> {
    /**
     * Set to the application context in the constructor and used only to inflate rows.
     */
    private Context context;

    public TransferHistoryAdapter(Context context) {
       this.context = context.getApplicationContext();
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.transfer_history_item,null);
            holder = new ViewHolder();
            holder.typeView = convertView.findViewById(R.id.recordType);
            holder.statusView = convertView.findViewById(R.id.recordStatus);
            holder.infoView = convertView.findViewById(R.id.recordInfo);
            holder.bottomLineView = convertView.findViewById(R.id.bottomLine);
            holder.operationView = convertView.findViewById(R.id.operationBtn);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final TransferBean bean = getItem(position);
        holder.typeView.setText(R.string.PN_76);
        // Status 1, 2 and 3 each pick a text, and status 2 has two variants chosen by
        // isReceiver().
        switch (bean.getStatus()) {
            case 1:
                holder.statusView.setText(R.string.C3_16_Title_13_10);
                break;
            case 2:
                if(bean.isReceiver()){
                    holder.statusView.setText(R.string.C9_9_Title_01_10);
                }else{
                    holder.statusView.setText(R.string.C9_7_Title_01_10);
                }
                break;
            case 3:
                holder.statusView.setText(R.string.C9_9_Title_02_10);
                break;
        }

        //待确认过户：显示操作按钮，点击进入确认页面
        if(bean.getStatus() == 1 ){
            holder.bottomLineView.setVisibility(View.VISIBLE);
            holder.operationView.setVisibility(View.VISIBLE);
            holder.operationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context comes from the button, whose row was inflated from the
                    // application context. Android requires FLAG_ACTIVITY_NEW_TASK, added below,
                    // when starting an activity from a non-activity context.
                    Intent intent = new Intent(v.getContext(),TransferConfirmActivity.class);
                    // The whole record goes as a Serializable extra under "extra_serializable",
                    // and the confirm screen must read that key.
                    intent.putExtra("extra_serializable",bean);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            });
        }else{
            //不是待确认状态下，界面全部不显示和不会有点击事件
            holder.bottomLineView.setVisibility(View.GONE);
            holder.operationView.setVisibility(View.GONE);
            holder.operationView.setOnClickListener(null);
        }

        // A null model becomes "" so the span offsets below stay valid.
        String model = bean.getModel()!= null ? bean.getModel() : "";
        String infoString = model+ "\n" + bean.getSn();
        SpannableString spanString = new SpannableString(infoString);
        // 第二行字体稍微小点，颜色灰色
        spanString.setSpan(new RelativeSizeSpan(0.9f), model.length(), infoString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(holder.infoView.getContext().getResources().getColor(R.color.color_929292)), model.length(), infoString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.infoView.setText(spanString);
        return convertView;
    }
    static class ViewHolder {
        TextView typeView;
        TextView statusView;
        TextView infoView;
        View bottomLineView;
        TextView operationView;
    }

}
