/*
 * Shows two kinds of record in one list: items of type 4 use a transfer layout, and all other
 * types use a service layout that handles types 2 and 3. getItemViewType picks the layout from the
 * item's type, and holderView inflates or reuses the matching holder. Service rows build a
 * multi-line description and show an operation link that calls OnClickServiceOperationListener
 * while status is 1. Transfer rows show a status icon and text, plus the model and sn.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.utils.DateUtils;

/**
 * 其它记录 adapter
 */
public class OtherRecordAdapter extends BaseNiuAdapter<OtherItemBean> {
    /**
     * View-type ids returned by getItemViewType. ListView requires them to stay below the value of
     * getViewTypeCount().
     */
    public static final int TYPE_SERVICE = 0;
    public static final int TYPE_TRANSFER = 1;//电车过户记录
    public static final int VIEW_TYPE_COUNT = 3;

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_SERVICE;
        // Only type 4 maps to the transfer layout; any other type, including unknown ones, falls
        // back to TYPE_SERVICE.
        int type = getItem(position).getType();
        switch (type) {
            case 4://电车过户
                viewType = TYPE_TRANSFER; break;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // The list keeps a separate pool of reused rows for each view type, so a convertView
        // handed to holderView matches the layout of its position.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        // The type is worked out again here so each case can cast the tag to the holder class its
        // layout was created with.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_SERVICE: {
                ViewHolder holder;
                if(convertView == null){
                    convertView = View.inflate(parent.getContext(),R.layout.stolen_repair_record_item, null);
                    holder = new ViewHolder();
                    holder.typeImage = (ImageView)convertView.findViewById(R.id.type_img);
                    holder.theftTypeText = (TextView)convertView.findViewById(R.id.theft_type);
                    holder.descText = (TextView)convertView.findViewById(R.id.des_id);
                    holder.operationText = (TextView)convertView.findViewById(R.id.service_operation);
                    convertView.setTag(holder);
                }else{
                    holder = (ViewHolder)convertView.getTag();
                }
                final OtherItemBean bean = getItem(position);
                int type = bean.getType();
                String sn = bean.getSn();

                // The description is built as three lines: a label with the formatted time, then
                // the type label with the model, then sn and the serial. For example, type 3 gives
                // the record label and time, then the battery label and model, then sn followed by
                // three spaces and the serial.
                StringBuffer sb = new StringBuffer(MyApplication.mContext.getString(R.string.C8_8_Title_01_8));
                sb.append("  ").append(DateUtils.formatTime(bean.getTime())).append("\n");

                if(bean.getType() == 2) {
                    sb.append(MyApplication.mContext.getString(R.string.A4_5_Title_02_10));

                    // The sn is lower-cased before the prefix test, so both N1 and n1 select the
                    // n1 image; any other sn, or an empty one, shows the m1 picture.
                    if (!TextUtils.isEmpty(sn) && sn.toLowerCase().startsWith("n1")) {
                        if (!TextUtils.isEmpty(sn) && sn.toLowerCase().startsWith("n1")) {
                            holder.typeImage.setImageResource(R.mipmap.n1_big);
                        }
                    } else {
                        holder.typeImage.setImageResource(R.mipmap.pic_stolen_m1);
                    }

                    holder.theftTypeText.setText(R.string.C8_1_Title_01_20);
                }else if(type == 3){
                    sb.append(MyApplication.mContext.getString(R.string.C8_11_Title_01_10));
                    holder.typeImage.setImageResource(R.mipmap.battery_big);
                    holder.theftTypeText.setText(R.string.C8_1_Title_02_20);
                }

                // For types other than 2 or 3, the second line starts with just two spaces and the
                // model.
                sb.append("  ").append(bean.getModel()).append("\n");
                sb.append("sn").append("   ").append(bean.getSn());
                holder.descText.setText(sb.toString());

                // Only status 1 gets a clickable operation; for other statuses the listener is
                // removed, so a reused row cannot trigger the action for a different item. The
                // listener field is read at click time, so it can be set after rows are bound.
                if(bean.getStatus() == 1){
                    holder.operationText.setText(R.string.C8_8_Title_03_12);
                    holder.operationText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(serviceListener != null){
                                serviceListener.onServiceOperationClick(bean);
                            }
                        }
                    });
                }else{
                    holder.operationText.setText(R.string.C8_8_Title_04_20);
                    holder.operationText.setOnClickListener(null);
                }
                break;
            }
            case TYPE_TRANSFER: {
                TransferViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.item_transfer_history, null);
                    holder = new TransferViewHolder();
                    holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
                    holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
                    holder.typeText = (TextView) convertView.findViewById(R.id.tv_car_type);
                    holder.snText = (TextView) convertView.findViewById(R.id.tv_car_sn);
                    convertView.setTag(holder);
                } else {
                    holder = (TransferViewHolder) convertView.getTag();
                }
                final OtherItemBean bean = getItem(position);
                // Statuses other than 1 to 3 clear the icon and text left from the recycled row.
                switch (bean.getStatus()) {
                    case 1:  //待确认
                        holder.statusIcon.setImageResource(R.mipmap.transfer_wait);
                        holder.statusText.setText(R.string.C3_16_Title_13_10);
                        break;
                    case 2:  //成功
                        holder.statusIcon.setImageResource(R.mipmap.transfer_success);
                        if (bean.isReceiver()) {
                            holder.statusText.setText(R.string.C9_9_Title_01_10);
                        } else {
                            holder.statusText.setText(R.string.C9_7_Title_01_10);
                        }
                        break;
                    case 3:  //取消
                        holder.statusIcon.setImageResource(R.mipmap.transfer_cancel);
                        holder.statusText.setText(R.string.C9_9_Title_02_10);
                        break;
                    default:
                        holder.statusIcon.setImageDrawable(null);
                        holder.statusText.setText("");
                        break;
                }
                // Model and sn are set for every status, overwriting the values left in a reused
                // row.
                holder.typeText.setText(bean.getModel());
                holder.snText.setText(bean.getSn());
                break;
            }
        }
        return convertView;
    }

    /**
     * Called with the bound item when the operation text of a status-1 service row is tapped.
     */
    public interface OnClickServiceOperationListener {
        void onServiceOperationClick(OtherItemBean bean);
    }

    OnClickServiceOperationListener serviceListener;

    public void setOnClickServiceOperationListener(OnClickServiceOperationListener listener) {
        serviceListener = listener;
    }

    private static class ViewHolder{
        ImageView typeImage;//类型图片(N1,M1,电池)
        TextView theftTypeText;//类型描述
        TextView descText;//具体描述
        TextView operationText;//服务
    }

    static class TransferViewHolder {
        ImageView statusIcon;
        TextView statusText;
        TextView typeText;
        TextView snText;
    }
}
