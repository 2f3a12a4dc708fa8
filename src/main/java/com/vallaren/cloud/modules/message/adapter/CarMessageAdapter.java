/*
 * Shows pushed car messages in a BaseQuickAdapter list and acts as the decoration helper for
 * day-grouped section headers. List data mixes real messages with entries flagged invalidate,
 * which stand for a day's date item. updateDayFlags marks each real message as the first and/or
 * last of its day; convert then uses those flags for rounded corners and dividers, and
 * isSectionHead uses them to place headers. A swipe-menu tap records selectedMessage and reports
 * to optionCallback whether it was a delete. The caller then uses updateMessageStatus to reach the
 * server and removeSelected to drop the entry locally.
 */
package com.vallaren.cloud.modules.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import log.Logger2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.common.BiConsumer2;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.modules.message.adapter.decoration.StickItemDecorations;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.view.SwipeMenuLayout;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import ui.ShapeDrawableFactory;

import app.config.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 机车推送信息列表适配器
 */
public class CarMessageAdapter extends BaseQuickAdapter<CarMessageBean, CarMessageAdapter.MessageViewHolder>
        implements LoadMoreModule, StickItemDecorations.DecorationHelper {

    private final static String LOG_TAG = "CarMessageAdapter";

    private final LayoutInflater inflater;
    /**
     * Formats the time of day in 24-hour form, such as 14:05, and the fixed locale keeps the
     * digits the same on every device language.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Read once when the adapter is created; convert uses it to pick background colors.
     */
    private final boolean darkMode = ThemeManager.Companion.getInstance().isDarkMode();
    /**
     * Stays null until setCarManage; while it is null, tapping does not route, and view types are
     * computed with an empty product type.
     */
    private CarManageBean carManage;
    /**
     * Set by a swipe-menu tap, read by updateMessageStatus and removeSelected, and cleared only by
     * removeSelected.
     */
    private CarMessageBean selectedMessage;
    /**
     * Receives true for delete and false for "don't remind"; while it is null, swipe-menu taps
     * record nothing.
     */
    private Consumer<Boolean> optionCallback = null;

    public CarMessageAdapter(Context context) {
        super(R.layout.car_message_list_item);
        inflater = LayoutInflater.from(context);
    }

    /**
     * -1 marks date-item entries, and 2 marks rows that show an arrow and open a related screen
     * when tapped.
     */
    private static final int VIEW_TYPE_INVALID = -1;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_ACTION = 2;


    /**
     * Routing needs the car's management data, so a tap does nothing until setCarManage has
     * supplied it.
     */
    private void updateContent(MessageViewHolder holder, CarMessageBean messageBean) {
        if (carManage == null) {
            return;
        }
        MessageManager.routeCarMessage(holder.getContext(), messageBean, carManage);
    }

    /**
     * 根据消息类型编码展示标题和内容
     */
    private void bindMessageInfo(MessageViewHolder holder, CarMessageBean messageBean) {
        // Every case shows msgContent as the info line; the switch only decides whether the title
        // is set inside the case (NC065, NC085) or once after the switch.
        boolean isSetTitle = true;
        String msgNo = messageBean.getMsgNo();
        // Switching on a null String throws NullPointerException, so messages without a code are
        // bound here and the method returns early.
        if (msgNo == null) {
            holder.setTitle(messageBean.getTitle(), messageBean.getWeight(), messageBean.getType());
            holder.setInfo(messageBean.getMsgContent());
            return;
        } else {
            switch (msgNo) {
                case "NC001":
                case "NC002":
                case "NC003":
                case "NC004":
                case "NC006":
                case "NC007":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC009":
                case "NC010":
                case "NC011":
                case "NC012":
                case "NC013":
                case "NC008":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC014":
                case "NC015":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC017":
                case "NC020":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC023":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC031":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC046":
                case "NC048":
                case "NC052":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC055":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC065":
                case "NC085":
                    // 标题先设置，之后不再重复设置
                    holder.setTitle(messageBean.getTitle(), messageBean.getWeight(), messageBean.getType());
                    holder.setInfo(messageBean.getMsgContent());
                    // Stops the title from being set a second time after the switch.
                    isSetTitle = false;
                    break;
                case "NC084":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC070":
                case "NC071":
                case "NC072":
                case "NC073":
                case "NC074":
                case "NC075":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC082":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC086":
                case "NC133":
                case "NC143":
                case "NC083":
                case "NC095":
                case "NC138":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC132":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC093":
                case "NC134":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC125":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                case "NC127":
                    holder.setInfo(messageBean.getMsgContent());
                    break;
                default:
                    holder.setInfo(messageBean.getMsgContent());
                    break;
            }
            if (isSetTitle) {
                holder.setTitle(messageBean.getTitle(), messageBean.getWeight(), messageBean.getType());
            }
        }
    }

    @Override
    protected void convert(@NonNull MessageViewHolder holder, CarMessageBean messageBean) {
        // Null items are reported as header or footer views and left unbound.
        if (messageBean == null) {
            // header view or foot view 不需要处理
            Logger2.log(LOG_TAG, "header view or foot view");
            return;
        }
        // getItemPosition gives -1 for a bean not found in the data list; that position is also
        // needed below for the view type.
        int pos = getItemPosition(messageBean);
        if (pos == -1) {
            // header view or foot view 不需要处理
            Logger2.log(LOG_TAG, "header view or foot view, pos " + pos);
            return;
        }
        // Messages in the middle of a day get a flat background and a visible divider to the next
        // row.
        if (!messageBean.isDayFirst && !messageBean.isDayLast) {
            int colorBg = darkMode ? DisplayViewUtils.getColorCompat(holder.getContext(), R.color.i_white) :
                    DisplayViewUtils.getColorCompat(holder.getContext(), R.color.color_303133);
            holder.contentLayout.setBackgroundColor(colorBg);
            DisplayViewUtils.setVisibilityIfChanged(holder.divider, View.VISIBLE);
        } else {
            int colorBg = darkMode ? DisplayViewUtils.getColorCompat(holder.getContext(), R.color.i_white) :
                    DisplayViewUtils.getColorCompat(holder.getContext(), R.color.app_bg_dark_on_darkbg);
            // Corners are rounded by 10 dp, converted to pixels for the current screen density.
            int radius = DensityUtil.dp2px(holder.getContext(), 10);
            // A day with one message gets all four corners rounded and no divider; the first of
            // several gets rounded top corners and keeps its divider, and the last gets rounded
            // bottom corners and no divider.
            if (messageBean.isDayFirst && messageBean.isDayLast) {
                MaterialShapeDrawable shape = ShapeDrawableFactory.INSTANCE.createCornerDrawable(radius, colorBg);
                holder.contentLayout.setBackground(shape);
                DisplayViewUtils.setVisibilityIfChanged(holder.divider, View.GONE);
            } else if (messageBean.isDayFirst) {
                MaterialShapeDrawable shape = ShapeDrawableFactory.INSTANCE.createRoundedDrawable(radius, radius, 0, 0, colorBg);
                holder.contentLayout.setBackground(shape);
                DisplayViewUtils.setVisibilityIfChanged(holder.divider, View.VISIBLE);
            } else if (messageBean.isDayLast) {
                MaterialShapeDrawable shape = ShapeDrawableFactory.INSTANCE.createRoundedDrawable(0, 0, radius, radius, colorBg);
                holder.contentLayout.setBackground(shape);
                DisplayViewUtils.setVisibilityIfChanged(holder.divider, View.GONE);
            }
        }
        Drawable drawable = MessageManager.getMessageTypeIcon(holder.getContext(), messageBean.getType());
        if (drawable != null) {
            holder.iconImage.setImageDrawable(drawable);
        }
        // getDate is epoch milliseconds; only the clock time is shown here, while the day appears
        // in the section header.
        holder.timeText.setText(timeFormat.format(new Date(messageBean.getDate())));

        bindMessageInfo(holder, messageBean);

        // Only action rows show the arrow and get a click listener that routes through
        // updateContent.
        if (getDefItemViewType(pos) == VIEW_TYPE_ACTION) {
            DisplayViewUtils.setVisibilityIfChanged(holder.actionArrow, View.VISIBLE);
            holder.contentInnerLayout.setOnClickListener(v -> onActionClick(holder, messageBean, v));
        } else {
            DisplayViewUtils.setVisibilityIfChanged(holder.actionArrow, View.INVISIBLE);
        }

        // Holders are reused for other messages, so the swipe menu is reset before this message is
        // bound to it.
        holder.swipeMenu.resetMenu();
        // The "don't remind" option appears only for messages from today that allow it; delete is
        // offered on every row.
        if (DateUtils.isToday(messageBean.getDate()) && messageBean.isCanSetNoPush()) {
            DisplayViewUtils.setVisibilityIfChanged(holder.setLayout, View.VISIBLE);
            holder.setLayout.setOnClickListener(v -> onSetLayoutClick(messageBean, v));
        } else {
            DisplayViewUtils.setVisibilityIfChanged(holder.setLayout, View.GONE);
        }
        holder.delLayout.setOnClickListener(v -> onDelLayoutClick(messageBean, v));
    }

    private void onSetLayoutClick(CarMessageBean messageBean, View v) {
        // The selection is recorded only when a callback exists; false tells the caller that the
        // "don't remind" option was chosen.
        if (optionCallback != null) {
            this.selectedMessage = messageBean;
            optionCallback.accept(false);
        }
    }

    private void onDelLayoutClick(CarMessageBean messageBean, View v) {
        // true tells the caller that delete was chosen; the message stays in the list until
        // removeSelected runs.
        if (optionCallback != null) {
            this.selectedMessage = messageBean;
            optionCallback.accept(true);
        }
    }


    /**
     * 删除选中的消息或设置不再提醒
     */
    public void updateMessageStatus(boolean isDel, BiConsumer2<Boolean, String> callback) {
        // With no selection, nothing is sent and the callback is never called.
        if (selectedMessage == null) {
            return;
        }
        if (isDel) {
            // A delete sends the message's sn and msgId; the callback gets (true, null) on success
            // or (false, message) on failure.
            MessageManager.removeMessage(selectedMessage.getSn(), selectedMessage.getMsgId(), new RequestCallback<String>() {
                @Override
                public void onFailure(@NonNull String msg, int code) {
                    callback.accept(false, msg);
                }

                @Override
                public void onResult(@NonNull ResultSupport<String> result) {
                    callback.accept(true, null);
                }
            });
        } else {
            // "Don't remind" sends the sn and change_status as a string, and reports back the same
            // way as delete. Neither branch changes the list.
            MessageManager.setDontRemind(selectedMessage.getSn(), String.valueOf(selectedMessage.getChange_status()), new RequestCallback<String>() {
                @Override
                public void onFailure(@NonNull String msg, int code) {
                    callback.accept(false, msg);
                }

                @Override
                public void onResult(@NonNull ResultSupport<String> result) {
                    callback.accept(true, null);
                }
            });
        }
    }

    /**
     * Removes the selected message and, if it was the last real message of its day, also removes
     * that day's date entry. For example, with a day holding two messages and its date entry,
     * removing one keeps the entry, and removing the second then removes it.
     */
    public void removeSelected() {
        if (selectedMessage == null) {
            return;
        }
        List<CarMessageBean> list = getData();
        list.remove(selectedMessage);
        // 同一天是否还有其他消息，没有则移除该天的日期项
        long timeMills = selectedMessage.getDate();
        boolean isRemoveHeader = true;
        for (CarMessageBean messageBean : list) {
            // Date entries are skipped here, so only real messages count as keeping the day.
            if (messageBean.invalidate) {
                continue;
            }
            if (DateUtils.isSameDay(timeMills, messageBean.getDate())) {
                isRemoveHeader = false;
                break;
            }
        }
        if (isRemoveHeader) {
            for (CarMessageBean messageBean : list) {
                if (!messageBean.invalidate) {
                    continue;
                }
                if (DateUtils.isSameDay(timeMills, messageBean.getDate())) {
                    // The loop breaks right after removing, so iteration does not continue over
                    // the changed list.
                    list.remove(messageBean);
                    break;
                }
            }
        }
        // 更新是否头尾
        updateDayFlags(list);
        this.selectedMessage = null;
        // 更新列表显示
        notifyDataSetChanged();
    }

    /**
     * Expects real messages in display order with each day grouped together, and sets flags only
     * on real messages. A message is last of its day when the next real message falls on another
     * day or it sits at the final index. It is first when its day differs from the previous
     * first-of-day seen. For example, with 09:00 and 15:00 on day A, then 10:00 on day B at the
     * end, the two messages on A get first and last, and B gets both.
     */
    public void updateDayFlags(List<CarMessageBean> list) {
        if (list != null && !list.isEmpty()) {
            // One day before the epoch, so the first real message is compared against a different
            // day and is marked first.
            long lastTimeMills = -86400000L;
            for (int i = 0; i < list.size(); i++) {
                CarMessageBean messageBean = list.get(i);
                if (messageBean == null || messageBean.invalidate) {
                    continue;
                }
                long curDayMills = messageBean.getDate();
                for (int j = i + 1; j < list.size(); j++) {
                    CarMessageBean nextBean = list.get(j);
                    if (nextBean == null || nextBean.invalidate) {
                        continue;
                    }
                    // Only the nearest later real message is compared; null and date entries are
                    // skipped.
                    messageBean.isDayLast = !DateUtils.isSameDay(curDayMills, nextBean.getDate());
                    break;
                }
                if (!DateUtils.isSameDay(curDayMills, lastTimeMills)) {
                    messageBean.isDayFirst = true;
                    lastTimeMills = curDayMills;
                }
                if (i == list.size() - 1) {
                    messageBean.isDayLast = true;
                }
            }
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // Null gives the normal type, date entries give -1, and messages whose code
        // shouldShowInCarMessage accepts for the car's product type give the action type.
        CarMessageBean messageBean = getItem(position);
        if (messageBean == null) {
            return VIEW_TYPE_NORMAL;
        }
        if (messageBean.invalidate) {
            return VIEW_TYPE_INVALID;
        }
        if (MessageManager.shouldShowInCarMessage(messageBean.getMsgNo(), carManage != null ? carManage.getProductType() : "")) {
            return VIEW_TYPE_ACTION;
        }
        return VIEW_TYPE_NORMAL;
    }


    /**
     * 点击跳转消息对应界面
     */
    private void onActionClick(MessageViewHolder holder, CarMessageBean messageBean, View v) {
        updateContent(holder, messageBean);
    }

    /**
     * Looks up all row views once when the holder is created, so binding only sets their content.
     */
    public static class MessageViewHolder extends BaseViewHolder {
        TextView timeText;
        TextView titleText;
        TextView infoText;
        ImageView iconImage;
        FrameLayout contentLayout;
        SwipeMenuLayout swipeMenu;
        FrameLayout delLayout;
        FrameLayout setLayout;
        View contentInnerLayout;
        ImageView actionArrow;
        View divider;
        private View itemView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            bindViews();
        }

        private void bindViews() {
            timeText = itemView.findViewById(R.id.messageTime);
            contentLayout = itemView.findViewById(R.id.messageContentLayout);
            titleText = itemView.findViewById(R.id.messageTitle);
            infoText = itemView.findViewById(R.id.messageInfo);
            iconImage = itemView.findViewById(R.id.messageIcon);
            swipeMenu = itemView.findViewById(R.id.carMessageSwipeMenuLayout);
            delLayout = itemView.findViewById(R.id.delLayout);
            setLayout = itemView.findViewById(R.id.setLayout);
            contentInnerLayout = itemView.findViewById(R.id.carMessageContentInnerLayout);
            actionArrow = itemView.findViewById(R.id.messageActionArrow);
            divider = itemView.findViewById(R.id.carMessageDivider);
        }

        void setInfo(CharSequence messageInfoTxt) {
            if (TextUtils.isEmpty(messageInfoTxt)) {
                infoText.setVisibility(View.GONE);
            } else {
                infoText.setText(messageInfoTxt);
                infoText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The title color comes from the message type; the weight argument is not read here.
         */
        void setTitle(CharSequence titleTxt, int weight, int type) {
            titleText.setText(titleTxt);
            int color = MessageManager.getMessageTypeColor(getContext(), type);
            titleText.setTextColor(color);
        }

        Context getContext() {
            return timeText.getContext();
        }

        /**
         * Resolves a string resource through the row's context.
         */
        String getString2(@StringRes int resId) {
            return timeText.getContext().getResources().getString(resId);
        }
    }

    @Override
    @NonNull
    public String getSectionTitle(int position) {
        // With a header layout, adapter position 0 is the header and has no title; later positions
        // move back by one to index the data list.
        if (hasHeaderLayout()) {
            if (position == 0) {
                return "";
            }
            position--;
        }
        List<CarMessageBean> list = getData();
        // Positions outside the data, such as a footer or load-more row, get an empty title, and
        // so do messages dated 0.
        if (list.size() == 0 || position < 0 || position >= list.size()) {
            return "";
        }
        CarMessageBean messageBean = list.get(position);
        if (messageBean != null && messageBean.getDate() != 0) {
            return com.vallaren.cloud.utils.DateUtils.formatDate(getContext(), messageBean.getDate());
        }
        return "";
    }

    @Override
    public boolean isSectionHead(int itemPosition) {
        if (hasHeaderLayout()) {
            if (itemPosition == 0) {
                return false;
            }
            itemPosition--;
        }
        List<CarMessageBean> list = getData();
        if (list.size() == 0 || itemPosition < 0 || itemPosition >= list.size()) {
            return false;
        }
        CarMessageBean messageBean = list.get(itemPosition);
        if (messageBean != null) {
            return messageBean.isDayFirst;
        }
        return false;
    }

    @Override
    public boolean isGroupHidden(int position) {
        if (!hasHeaderLayout()) {
            return false;
        }
        return position == 0;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    /**
     * View types and tap routing read this value while binding, so rows bound earlier change only
     * after a refresh.
     */
    public void setCarManage(CarManageBean carManage) {
        this.carManage = carManage;
    }

    /**
     * true means delete and false means "don't remind"; pass null to make swipe-menu taps do
     * nothing.
     */
    public void setOptionCallback(Consumer<Boolean> optionCallBack) {
        this.optionCallback = optionCallBack;
    }

}
