/*
 * Binds repair record items to reusable list rows. For each row it picks the status colour, the
 * action button and the refusal reason from the item's status code and flags. Rows are recycled
 * through a ViewHolder kept in the view tag, so every bind first restores the action button's
 * enabled state, background and text colours before the status branches change them. A click on
 * the action goes to the registered listener. Only the append action on finished orders also
 * records the row position, which refreshAddComment later uses to hide that action.
 */
package com.vallaren.cloud.modules.maintenance.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairItemBean;
import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.ResourceColorUtils;
import com.vallaren.utils.ResourceUtils2;

import app.config.ThemeManager;
import log.Logger2;
import ui.ShapeDrawableFactory;

public class RepairRecordAdapter extends ListDataAdapter<RePortRepairItemBean> {

    public interface OnClickServiceOperationListener {
        void onClick(RePortRepairItemBean bean);
    }
    /**
     * Optional; while it is null, clicks on the action button do nothing.
     */
    private OnClickServiceOperationListener operationListener;
    public void setOperationListener(OnClickServiceOperationListener listener) {
        operationListener = listener;
    }
    // 记录当前点击操作的item
    private int selectedPosition = -1;

    /**
     * Cached child views of one row, plus the action button's original background and text colours
     * taken from the inflated layout.
     */
    private static class ViewHolder {
        RelativeLayout rootView;
        TextView serviceNoLabel;
        TextView serviceNoValue;
        TextView serviceState;
        TextView serviceDesLabel;
        TextView serviceDesValue;
        TextView serviceOperation;
        TextView canNotCommentTv;
        View canNotCommentLine;
        View line;
        ImageView forwardArrow;
        Drawable operationBackground;
        ColorStateList operationTextColors;
    }
    /**
     * In light mode nothing is set, so the views keep the colours they already have. It runs after
     * the button reset, so in dark mode its background replaces the saved one.
     */
    private void applyDarkTheme(ViewHolder holder) {
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            holder.rootView.setBackgroundResource(R.drawable.rect_303133_r10);
            holder.line.setBackgroundColor(DisplayViewUtils.getColorCompat(holder.serviceNoLabel.getContext(), R.color.line_dark));
            holder.canNotCommentLine.setBackgroundColor(DisplayViewUtils.getColorCompat(holder.canNotCommentLine.getContext(), R.color.line_dark));
            holder.serviceDesValue.setTextColor(DisplayViewUtils.getColorCompat(holder.serviceDesValue.getContext(), R.color.dark_text_color));
            holder.serviceOperation.setBackgroundResource(R.drawable.rect_66ffffff_r3);
            holder.forwardArrow.setImageResource(R.drawable.ic_arrow_right_dark);
        }
    }
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.report_repair_record_item, null);
            holder = new ViewHolder();
            holder.rootView = convertView.findViewById(R.id.contentRootView);
            holder.serviceNoValue = convertView.findViewById(R.id.service_no_value);
            holder.serviceState = convertView.findViewById(R.id.service_state);
            holder.serviceDesValue = convertView.findViewById(R.id.service_des_value);
            holder.serviceOperation = convertView.findViewById(R.id.service_operation);
            holder.canNotCommentTv = convertView.findViewById(R.id.canNotCommentTv);
            holder.serviceNoLabel = convertView.findViewById(R.id.service_no);
            holder.serviceDesLabel = convertView.findViewById(R.id.service_des);
            holder.canNotCommentLine = convertView.findViewById(R.id.canNotCommentLine);
            holder.line = convertView.findViewById(R.id.line);
            holder.forwardArrow = convertView.findViewById(R.id.forward_small_id);
            // Saved before any theme or status styling touches the button, so later binds can
            // restore the layout's original look.
            holder.operationBackground = holder.serviceOperation.getBackground();
            holder.operationTextColors = holder.serviceOperation.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RePortRepairItemBean item = getItem(position);
        // Undo what an earlier bind may have done to this recycled row, such as disabling the
        // button for an item that cannot be commented on.
        holder.serviceOperation.setEnabled(true);
        holder.serviceOperation.setBackground(holder.operationBackground);
        holder.serviceOperation.setTextColor(holder.operationTextColors);
        applyDarkTheme(holder);
        int status = item.getStatus();
        holder.serviceNoValue.setText(item.getBill_no());
        holder.serviceDesValue.setText(item.getDesc());
        holder.canNotCommentTv.setText(item.getReason());
        holder.serviceState.setText(item.getStatusText());
        // Statuses above WAIT_COMMENT (4 to 7 among the defined codes) are closed rows: grey state
        // text, no reason and no button. For example, status 5 hides all of these and returns,
        // while status 4 with canAppend true shows the divider and the append button.
        if (status > RepairServiceOrderDetailBean.STATUS_WAIT_COMMENT) {
            holder.canNotCommentTv.setVisibility(View.GONE);
            holder.canNotCommentLine.setVisibility(View.GONE);
            holder.serviceOperation.setVisibility(View.GONE);
            holder.serviceState.setTextColor(ResourceColorUtils.getColor(R.color.main_grey_txt_color));
            if (status == RepairServiceOrderDetailBean.STATUS_FINISH) {
                if (item.getCanAppend()) {
                    holder.canNotCommentLine.setVisibility(View.VISIBLE);
                    holder.serviceOperation.setVisibility(View.VISIBLE);
                    holder.serviceOperation.setText(R.string.Text_1595_L);
                    // Goes through onOperationClick so the row position is remembered for
                    // refreshAddComment.
                    holder.serviceOperation.setOnClickListener(v -> {
                        onOperationClick(position, item, v);
                    });
                }
            }
            // Returns early so the open-order styling below is not applied.
            return convertView;
        }
        // The remaining statuses (0 to 3) are open rows with a blue state and a visible button.
        // Its click goes straight to the listener without recording the position.
        holder.serviceOperation.setVisibility(View.VISIBLE);
        holder.serviceState.setTextColor(ResourceColorUtils.getColor(R.color.i_blue));

        holder.serviceOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null) {
                    operationListener.onClick(item);
                }
            }
        });
        if (status == RepairServiceOrderDetailBean.STATUS_NOT_ALLOCATION) {
            holder.canNotCommentTv.setVisibility(View.GONE);
            holder.canNotCommentLine.setVisibility(View.GONE);
            holder.serviceOperation.setText(R.string.C_70_C_16);
        } else if (status == RepairServiceOrderDetailBean.STATUS_ALLOCATION) {
            holder.canNotCommentTv.setVisibility(View.GONE);
            holder.canNotCommentLine.setVisibility(View.GONE);
            holder.serviceOperation.setText(R.string.C3_21_Title_03_12);
        } else if (status == RepairServiceOrderDetailBean.STATUS_WAIT_COMMENT) {
            // The text is set in both outcomes; canComment decides whether the button works.
            holder.serviceOperation.setText(R.string.BT_24);
            if (item.isCanComment()) {
                holder.canNotCommentTv.setVisibility(View.GONE);
                holder.canNotCommentLine.setVisibility(View.GONE);
                holder.serviceOperation.setVisibility(View.VISIBLE);
            } else {
                // show why commenting is not allowed
                holder.canNotCommentTv.setVisibility(View.VISIBLE);
                holder.canNotCommentLine.setVisibility(View.VISIBLE);
                // A reused row has its button enabled and restyled again at the start of each bind.
                holder.serviceOperation.setEnabled(false);
                // A grey stroked outline replaces the normal background, with a dark fill in dark
                // mode and a white one otherwise.
                if (ThemeManager.Companion.getInstance().isDarkMode()) {
                    holder.serviceOperation.setBackground(ShapeDrawableFactory.INSTANCE.createStrokedDrawable(2.5f , DisplayViewUtils.getColorCompat(context, R.color.color_292929), DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color_50), 1f));
                }else {
                    holder.serviceOperation.setBackground(ShapeDrawableFactory.INSTANCE.createStrokedDrawable(2.5f, DisplayViewUtils.getColorCompat(context,R.color.white),DisplayViewUtils.getColorCompat(context,R.color.main_grey_txt_color_50),1f));
                }
                holder.serviceOperation.setTextColor(DisplayViewUtils.getColorCompat(context,R.color.main_grey_txt_color_50));
            }
        }
        return convertView;
    }

    /**
     * Clears canAppend on the item at the remembered position and redraws the list, so that row's
     * append button is hidden on the next bind. Does nothing until an append click has set the
     * position, and expects the list to still hold the same item at that index.
     */
    public void refreshAddComment() {
        Logger2.debug("ReportRepairRecordAdapter", "refreshAddComment " + selectedPosition);
        if (selectedPosition == -1) return;
        RePortRepairItemBean bean = getItem(selectedPosition);
        bean.setCanAppend(false);
        notifyDataSetChanged();
    }

    /**
     * Returns before recording the position when no listener is set, so refreshAddComment stays a
     * no-op for that click.
     */
    private void onOperationClick(int position, RePortRepairItemBean bean, View v) {
        if (operationListener == null) return;
        selectedPosition = position;
        operationListener.onClick(bean);
    }
}
