/*
 * Binds maintenance record beans to list rows, choosing which info lines and buttons a row shows
 * from the bean's process value and routing taps back through OnRecordActionListener. createView
 * reuses a tagged row's ViewHolder or inflates a new one, then fills the car type, the status text
 * and its colour, the title, two label-value lines and an optional button row. Rows are recycled,
 * so every branch sets the visibility of both buttons, the second info line and the button row,
 * and handlers are reattached or cleared on each bind. statusText supplies the status label for
 * the same process values.
 */
package com.vallaren.cloud.modules.niucare.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainRecordBean;
import com.vallaren.cloud.utils.DateUtils;

public class MaintainRecordAdapter extends ListDataAdapter<NiuCareMaintainRecordBean> {

    /**
     * Set once in the constructor and read on every bind; when it is null, createView attaches no
     * click handlers at all.
     */
    private OnRecordActionListener listener; // 点击，报告，预约更新回调监听

    public MaintainRecordAdapter(OnRecordActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;

        // A row is reused only if it already carries a tag; otherwise a fresh layout is inflated
        // and its ViewHolder is stored as the tag, so later binds skip the findViewById lookups.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niucare_maintain_adapter_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else if (convertView.getTag() != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // items comes from ListDataAdapter; a null entry skips all binding, so the recycled row
        // keeps whatever it last showed and is still returned.
        NiuCareMaintainRecordBean recordBean = items.get(position);
        if (recordBean != null) {
            mViewHolder.carType.setText(recordBean.sku);
            // 状态文本
            mViewHolder.status.setText(statusText(convertView.getContext(), recordBean.process));

            // Only process 1 gets the highlight colour; every other value, unknown ones included,
            // gets the grey colour.
            if (recordBean.process == 1) {
                mViewHolder.status.setTextColor(convertView.getContext().getResources().getColor(R.color.color_4890fa));
            } else {
                mViewHolder.status.setTextColor(convertView.getContext().getResources().getColor(R.color.color_929292));
            }
            mViewHolder.title.setText(recordBean.name);

            // Chooses the second info line: true shows the appointment time and false shows the
            // completion time; only processes 2 and 3 set it to false.
            boolean bAppointment = true;
            // Processes 2 and 3 show mileage on the first line and show the report button only
            // when reportId is non-empty; process 2 removes the evaluate button with GONE, while
            // process 3 uses INVISIBLE, which keeps its space in the layout.
            if (recordBean.process == 2) {
                mViewHolder.info1Label.setText(convertView.getContext().getString(R.string.C_104_C_12));
                mViewHolder.info1Value.setText(recordBean.mileage);
                // 查看报告
                if (TextUtils.isEmpty(recordBean.reportId)) {
                    mViewHolder.seeReportButton.setVisibility(View.INVISIBLE);
                } else {
                    mViewHolder.seeReportButton.setVisibility(View.VISIBLE);
                    mViewHolder.seeReportButton.setText(convertView.getContext().getString(R.string.C_106_C_12));
                }
                // 评价按钮
                mViewHolder.evaluateButton.setText(convertView.getContext().getString(R.string.BT_24));
                mViewHolder.evaluateButton.setVisibility(View.GONE);
                bAppointment = false;

            } else if (recordBean.process == 3) {
                mViewHolder.info1Label.setText(convertView.getContext().getString(R.string.C_104_C_12));
                mViewHolder.info1Value.setText(recordBean.mileage);
                mViewHolder.evaluateButton.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(recordBean.reportId)) {
                    mViewHolder.seeReportButton.setVisibility(View.INVISIBLE);
                } else {
                    mViewHolder.seeReportButton.setVisibility(View.VISIBLE);
                    mViewHolder.seeReportButton.setText(convertView.getContext().getString(R.string.C_106_C_12));
                }
                bAppointment = false;
            } else if (recordBean.process == 1
                    || recordBean.process == 4
                    || recordBean.process == 5) { // 待预约，可以更新预约时间
                // 4,5:接单，开始服务
                mViewHolder.info1Label.setText(convertView.getContext().getString(R.string.PN_98));
                // Processes 1, 4 and 5 show the service station, hide the report button and turn
                // the evaluate button on with its own label; the click handler below sends these
                // values to onUpdateNiuCareOrder.
                mViewHolder.info1Value.setText(recordBean.serviceStation);
                mViewHolder.seeReportButton.setVisibility(View.INVISIBLE);
                mViewHolder.evaluateButton.setVisibility(View.VISIBLE);
                mViewHolder.evaluateButton.setText(convertView.getContext().getString(R.string.C_107_C_12));
            } else {
                // Any other process value, including 0 for a bean whose field was never set, shows
                // the station line with both buttons hidden.
                mViewHolder.info1Label.setText(convertView.getContext().getString(R.string.PN_98));
                mViewHolder.info1Value.setText(recordBean.serviceStation);
                mViewHolder.seeReportButton.setVisibility(View.INVISIBLE);
                mViewHolder.evaluateButton.setVisibility(View.INVISIBLE);
            }
            if (bAppointment) {
                // 预约时间
                if (TextUtils.isEmpty(recordBean.appointmentTime)) {
                    mViewHolder.info2Layout.setVisibility(View.GONE);
                } else {
                    mViewHolder.info2Layout.setVisibility(View.VISIBLE);
                    mViewHolder.info2Label.setText(convertView.getContext().getString(R.string.C_103_C_12));
                    mViewHolder.info2Value.setText(recordBean.appointmentTime);
                }
            } else {
                // 完成时间
                mViewHolder.info2Layout.setVisibility(View.VISIBLE);
                // completionTime is a long handed to DateUtils.formatDate with the pattern
                // yyyy-MM-dd, HH:mm; this line is shown for processes 2 and 3 whatever the value
                // is.
                mViewHolder.info2Label.setText(convertView.getContext().getString(R.string.C_105_C_12));
                mViewHolder.info2Value.setText(DateUtils.formatDate(recordBean.completionTime, "yyyy-MM-dd, HH:mm"));
            }

            // Only VISIBLE counts here, so INVISIBLE buttons also hide the divider and the button
            // row; for example, process 3 with an empty reportId leaves both buttons invisible and
            // collapses the row with GONE.
            if (mViewHolder.seeReportButton.getVisibility() == View.VISIBLE || mViewHolder.evaluateButton.getVisibility() == View.VISIBLE) {
                mViewHolder.bottomLine.setVisibility(View.VISIBLE);
                mViewHolder.buttonLayout.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.bottomLine.setVisibility(View.GONE);
                mViewHolder.buttonLayout.setVisibility(View.GONE);
            }

            if (listener != null) {
                // Handlers follow the visibility set above; a hidden button gets a null listener,
                // which drops any handler left over from the bean this row showed before.
                if (mViewHolder.seeReportButton.getVisibility() == View.VISIBLE) {
                    // 查看报告
                    mViewHolder.seeReportButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each handler captures the bean bound in this call, so a reused row
                            // always reports its current item.
                            listener.onCheckReport(recordBean);
                        }
                    });
                } else {
                    mViewHolder.seeReportButton.setOnClickListener(null);
                }

                if (mViewHolder.evaluateButton.getVisibility() == View.VISIBLE) {
                    // 去评价
                    mViewHolder.evaluateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 4,5:接单，开始服务
                            if (recordBean.process == 1
                                    || recordBean.process == 4
                                    || recordBean.process == 5) {
                                // Branches on the same process values that made the button
                                // visible: 1, 4 and 5 request an order update, and any other value
                                // asks for an evaluation.
                                listener.onUpdateNiuCareOrder(recordBean);
                            } else {
                                listener.onEvaluate(recordBean);
                            }
                        }
                    });
                } else {
                    mViewHolder.evaluateButton.setOnClickListener(null);
                }

                // item点击
                mViewHolder.itemFrame.setOnClickListener(new View.OnClickListener() {
                    // Both the outer frame and the title layout call onItemClick with the same
                    // bean, so taps on either area open the item.
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(recordBean);
                    }
                });
                // 标题点击
                mViewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(recordBean);
                    }
                });
            }

        }

        return convertView;
    }

    /**
     * Maps process values 1 to 5 to their status strings; any other value returns an empty string,
     * so the status view shows nothing.
     */
    private static String statusText(Context context, int process) {
        if (process == 1) { // 待预约
            return context.getString(R.string.C3_21_Title_01_10);
        } else if (process == 2) { // 待服务
            return context.getString(R.string.C_67_C_20);
        } else if (process == 3) { // 已服务
            return context.getString(R.string.C_68_C_20);
        } else if (process == 4) { // 接单
            return context.getString(R.string.C_143_C_20);
        } else if (process == 5) { // 开始服务
            return context.getString(R.string.C_154_C_20);
        }
        return "";
    }

    /**
     * Implemented by the hosting screen; every callback receives the bean of the row that was
     * tapped.
     */
    public interface OnRecordActionListener {

        void onCheckReport(NiuCareMaintainRecordBean recordBean);

        void onEvaluate(NiuCareMaintainRecordBean recordBean);

        // 预约更新
        void onUpdateNiuCareOrder(NiuCareMaintainRecordBean recordBean);

        // item点击
        void onItemClick(NiuCareMaintainRecordBean recordBean);
    }

    /**
     * Holds a row's views, looked up once per inflated layout. The lookups are scoped: the title
     * and both info lines are searched inside titleLayout, car type and status inside itemFrame,
     * and both buttons inside buttonLayout, so the layout must nest them that way.
     */
    static class ViewHolder {
        FrameLayout itemFrame;
        LinearLayout titleLayout;
        TextView title;
        LinearLayout info1Layout;
        LinearLayout info2Layout;
        TextView carType;
        TextView status;
        TextView info1Label;
        TextView info1Value;
        TextView info2Label;
        TextView info2Value;
        View bottomLine;
        View buttonLayout;
        TextView seeReportButton;
        TextView evaluateButton;

        ViewHolder(View view) {
            itemFrame = (FrameLayout) view.findViewById(R.id.fr_niucarem_main_item);
            titleLayout = (LinearLayout) view.findViewById(R.id.ll_niucarem_main_item);
            title = titleLayout.findViewById(R.id.txt_niucare_title);

            info1Layout = titleLayout.findViewById(R.id.ll_item_info1);
            info2Layout = titleLayout.findViewById(R.id.ll_item_info2);

            carType = itemFrame.findViewById(R.id.text_niucare_cartype);
            status = itemFrame.findViewById(R.id.txt_niucare_status);

            info1Label = info1Layout.findViewById(R.id.txt_niucare_info1);
            info1Value = info1Layout.findViewById(R.id.txt_niucare_info1_msg);

            info2Label = info2Layout.findViewById(R.id.txt_niucare_info2);
            info2Value = info2Layout.findViewById(R.id.txt_niucare_info2_msg);

            bottomLine = view.findViewById(R.id.view_niucare_bottom_line);

            buttonLayout = view.findViewById(R.id.ll_niucare_item_btn_layout);
            seeReportButton = buttonLayout.findViewById(R.id.txt_niucare_seereport);
            evaluateButton = buttonLayout.findViewById(R.id.txt_niucare_evaluate);
        }
    }
}
