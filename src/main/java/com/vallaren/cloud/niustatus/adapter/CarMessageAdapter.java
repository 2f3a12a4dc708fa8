/*
 * Shows car messages as a timeline list. Each row is either a date divider, for beans flagged
 * invalidate, or a message row bound through a ViewHolder or EventViewHolder chosen by message
 * number. holderView picks the row kind, reuses or inflates the view, then binds the time,
 * selection look, title and info, and a timeline line length worked out from the neighbouring
 * rows. Select mode is kept in selectedMessages and in each bean's isSelected flag, and it turns
 * clicks into selection toggles; otherwise clicks route by message number to other screens or
 * expand the row in place. Several click and bind paths dereference carInfo, so setCarInfo has to
 * run before them.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.bean.RepairBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.modules.battery.BatteryDetailsActivity;
import com.vallaren.cloud.modules.cycling.CarUnusualTrackDetailsActivity;
import com.vallaren.cloud.modules.ota.OTANoUpdateActivity;
import com.vallaren.cloud.niustatus.activity.CarLocationActivity;
import com.vallaren.cloud.modules.message.CarMsgItemContentLayout;
import com.vallaren.cloud.service.activity.LineReportMaintain;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CarMessageAdapter extends BaseNiuAdapter<CarMessageBean> {

    public static final String TAG = "CarMessageAdapter";
    /**
     * Row kind that getItemViewType returns for beans flagged invalidate; such rows show a date
     * heading instead of a message.
     */
    final static int VIEW_TYPE_INVALIDATE = -1;

    private LayoutInflater inflater;

    /**
     * Renders each message timestamp as hour:minute; Locale.ENGLISH keeps the digits ASCII
     * whatever the device locale.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * When true, row clicks toggle selection instead of navigating, and bindState swaps the time
     * label for a selection node icon.
     */
    boolean selectMode = false;
    CarManageBean carInfo;
    /**
     * Beans currently selected, kept in step with each bean's isSelected flag by onItemClick and
     * setSelectMode.
     */
    List<CarMessageBean> selectedMessages = new LinkedList<>();

    public CarMessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Does nothing when the mode is unchanged. Leaving select mode clears isSelected on every
     * selected bean before emptying the list, so re-entering starts with nothing checked. Any real
     * change forces a full rebind so every row's node icon and time visibility follow the new
     * mode.
     */
    public void setSelectMode(boolean selectMode) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode;
            if (!selectMode && !selectedMessages.isEmpty()) {
                for (CarMessageBean messageBean : selectedMessages) {
                    messageBean.isSelected = false;
                }
                selectedMessages.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void setCarInfo(CarManageBean carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Returns the live field itself, so later toggles show through to the caller.
     */
    public List<CarMessageBean> getSelectedMessages() {
        return selectedMessages;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Beans flagged invalidate give VIEW_TYPE_INVALIDATE (-1). Other beans give 1 or 2 from their
     * message number: "NC065" gives 2 (event holder), while "NC005" gives 1 because it is not in
     * getMsgNoViewType's list.
     */
    @Override
    public int getItemViewType(int position) {
        CarMessageBean messageBean = getItem(position);
        return messageBean.invalidate ? VIEW_TYPE_INVALIDATE : getMsgNoViewType(messageBean.getMsgNo());
    }

    /**
     * Message rows keep their holder in the view tag, so a recycled view is cast back to the
     * holder class that matches its type: 2 uses EventViewHolder, with its action button and
     * arrow, and 1 uses the plain ViewHolder. Divider rows are bare TextViews with no holder and
     * no click listener.
     */
    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {

        final CarMessageBean bean = getItem(position);
        View view;
        ViewHolder holder;
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            if (itemViewType == VIEW_TYPE_INVALIDATE) {
                TextView textView = (TextView) inflater.inflate(R.layout.car_message_list_item_invalidate, null);
                // A fresh divider shows the bean date as yyyy-MM-dd followed by DateUtils' day
                // text, and it returns at once because there is nothing else to bind.
                textView.setText(DateUtils.formatTime(bean.getDate(), "yyyy-MM-dd") + " " + DateUtils.getDayText(textView.getContext(), bean.getDate()));
                return textView;
            }
            if (itemViewType == 1) {
                holder = new ViewHolder();
                view = holder.createView(inflater);
                // The holder is stored in the tag so later calls with this view as convertView
                // skip the findViewById lookups.
                view.setTag(holder);
            } else if (itemViewType == 2) {
                holder = new EventViewHolder();
                view = holder.createView(inflater);
                view.setTag(holder);
            } else {
                return convertView;
            }
        } else {
            view = convertView;
            if (itemViewType == VIEW_TYPE_INVALIDATE) {
                TextView textView = (TextView) view;
                // A recycled divider only needs its text replaced.
                textView.setText(DateUtils.formatDate(bean.getDate(), "yyyy-MM-dd") + " " + DateUtils.getDayText(textView.getContext(), bean.getDate()));
                return convertView;
            }
            if (itemViewType == 1) {
                // The cast assumes the recycled view was built for the same view type, because the
                // holder class differs between types 1 and 2.
                holder = (ViewHolder) view.getTag();
            } else if (itemViewType == 2) {
                holder = (EventViewHolder) view.getTag();
            } else {
                return convertView;
            }
        }

        // A final copy lets the anonymous listener below capture the holder.
        final ViewHolder clickHolder = holder;

        // getDate is used as epoch milliseconds, so a row shows a value such as "14:05".
        holder.timeView.setText(timeFormat.format(new Date(bean.getDate())));
        holder.bindState(selectMode, bean.isSelected, bean.getWeight());

        bindMessage(holder, bean);

        // Recomputed on every bind because the neighbouring rows, and so the line shape, can
        // change between binds.
        holder.setTimeLineHeight(getItemLayoutType(position));
        // The listener is replaced on each bind so a recycled view acts on its current bean and
        // holder, not the previous one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(clickHolder, bean);
            }
        });

        return view;
    }

    /**
     * Position of a message row relative to the divider rows around it; setTimeLineHeight uses it
     * to trim or offset the vertical line.
     */
    private static final int ITEM_VT_NORMAL = 1;
    private static final int ITEM_VT_LAST = 2;
    private static final int ITEM_VT_FIRST = 3;
    private static final int ITEM_VT_NORMAL2 = 4;

    /**
     * First row: LAST if the next row is a divider, else NORMAL2. Last row: LAST if the previous
     * row is a divider, else FIRST. Middle rows: LAST if both neighbours are dividers, NORMAL2 if
     * only the previous one is, FIRST if only the next one is, NORMAL otherwise. Example: for rows
     * [divider, msg, msg, divider], position 1 gets NORMAL2 and position 2 gets FIRST. A
     * single-row list takes the first branch and gets NORMAL2.
     */
    @IntRange(from = ITEM_VT_NORMAL, to = ITEM_VT_NORMAL2)
    private int getItemLayoutType(int position) {
        int itemCount = getCount();
        int viewType;
        if (position == 0) {
            if (position + 1 < itemCount && getItemViewType(position + 1) == VIEW_TYPE_INVALIDATE) {
                viewType = ITEM_VT_LAST;
            } else {
                viewType = ITEM_VT_NORMAL2;
            }
        } else if (position == --itemCount) {
            if (position - 1 >= 0 && getItemViewType(position - 1) == VIEW_TYPE_INVALIDATE) {
                viewType = ITEM_VT_LAST;
            } else {
                viewType = ITEM_VT_FIRST;
            }
        } else {
            // Both neighbours exist here, since position is neither 0 nor the last index.
            boolean lastIsInvalidate = getItemViewType(position - 1) == VIEW_TYPE_INVALIDATE;
            boolean nextIsInvalidate = getItemViewType(position + 1) == VIEW_TYPE_INVALIDATE;
            if (lastIsInvalidate && nextIsInvalidate) {
                viewType = ITEM_VT_LAST;
            } else if (lastIsInvalidate) {
                viewType = ITEM_VT_NORMAL2;
            } else if (nextIsInvalidate) {
                viewType = ITEM_VT_FIRST;
            } else {
                viewType = ITEM_VT_NORMAL;
            }
        }
        return viewType;
    }

    @IntRange(from = 1, to = 2)
    private static int getMsgNoViewType(String msgNo) {
        switch (msgNo) {
            case "NC001":
            case "NC002":
            case "NC003":
            case "NC004":
            case "NC006":
            case "NC007":
            case "NC014":
            case "NC015":
            case "NC008":
            case "NC009":
            case "NC010":
            case "NC011":
            case "NC012":
            case "NC013":
            case "NC017":
            case "NC031":
            case "NC046":
            case "NC082":
            case "NC070":
            case "NC071":
            case "NC072":
            case "NC073":
            case "NC074":
            case "NC075":
            case "NC086":
            case "NC020":
            case "NC055":
            case "NC023":
            case "NC048":
            case "NC052":
            case "NC083":
            case "NC084":
            case "NC065":
            case "NC085":

                return 2;
        }
        return 1;
    }


    /**
     * In select mode, list membership and the bean flag are toggled together, and only this holder
     * is rebound instead of the whole list. Otherwise the message number picks an action: the
     * repair report form, battery details, car location, unusual track details, the OTA no-update
     * screen, or an in-place expand toggle. Each launched Intent adds FLAG_ACTIVITY_NEW_TASK, and
     * numbers outside these cases do nothing.
     */
    void onItemClick(ViewHolder holder, CarMessageBean bean) {
        if (selectMode) {
            if (bean.isSelected) {
                selectedMessages.remove(bean);
                bean.isSelected = false;
            } else {
                selectedMessages.add(bean);
                bean.isSelected = true;
            }
            holder.bindState(selectMode, bean.isSelected, bean.getWeight());
        } else {
            switch (bean.getMsgNo()) {
                case "NC001":
                case "NC002":
                case "NC003":
                case "NC004":
                case "NC006":
                case "NC007":
                case "NC014":
                case "NC015": {
                    // The repair form opens only when not overseas and the product type is not
                    // NctV1OrV3. bindMessage hides the action button under the same condition, so
                    // those rows do nothing on click.
                    if (Constants.IS_OVERSEAS || CarType.isNctV1OrV3(carInfo.getProductType())) {
                        return;
                    }
                    // The repair form is prefilled from the message title and carInfo's name, sn
                    // and type, and the message desc is passed as defaultExplain.
                    RepairBean repairBean = new RepairBean();
                    repairBean.setMessage(bean.getTitle());
                    repairBean.setNickname(carInfo.getName());
                    repairBean.setSn(carInfo.getSn());
                    repairBean.setVersion(carInfo.getType());
                    Intent intent = new Intent(holder.getContext(), LineReportMaintain.class);
                    intent.putExtra("service_line_report_maintain", "type_line_maintain");
                    intent.putExtra("postType", "lineRepair");
                    intent.putExtra("repairBean", repairBean);
                    intent.putExtra("defaultExplain", bean.getDesc());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.getContext().startActivity(intent);
                }
                break;

                case "NC008":
                case "NC009":
                case "NC010":
                case "NC011":
                case "NC012":
                case "NC013":
                case "NC017":
                case "NC031":
                case "NC046":
                case "NC082":
                case "NC070":
                case "NC071":
                case "NC072":
                case "NC073":
                case "NC074":
                case "NC075": {
                    Intent intent = new Intent(holder.getContext(), BatteryDetailsActivity.class);
                    intent.putExtra("flag",true);
                    // Battery details get the car's sn from carInfo along with a true "flag"
                    // extra.
                    intent.putExtra("sn", carInfo.getSn());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.getContext().startActivity(intent);
                }
                break;

                case "NC020":
                case "NC055":
                case "NC023":
                case "NC048": {
                    Intent intent = new Intent(holder.getContext(), CarLocationActivity.class);
                    intent.putExtra("sn",carInfo.getSn());
                    intent.putExtra("type",carInfo.getType());
                    intent.putExtra("name",carInfo.getName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.getContext().startActivity(intent);
                }
                break;
                case "NC052":
                case "NC083":
                case "NC084": {
                    // The track screen opens only when the message data carries a non-empty
                    // unusualMoveTrackId; otherwise the click is ignored.
                    if (bean.getMsgData() != null && !TextUtils.isEmpty(bean.getMsgData().unusualMoveTrackId)) {
                        Intent intent = new Intent(holder.getContext(), CarUnusualTrackDetailsActivity.class);
                        intent.putExtra("id",bean.getMsgData().unusualMoveTrackId);
                        intent.putExtra("date",bean.getMsgData().unusualMoveTrackDate);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        holder.getContext().startActivity(intent);
                    }
                }
                break;
                case "NC065":
                case "NC085": {
                    // The expanded state lives on the bean, so it survives view recycling.
                    // bindMessage reads the same flag, and here the holder is updated in place
                    // without a full list refresh: expanded shows the content with the up arrow,
                    // collapsed hides the info with the down arrow.
                    bean.isExpanded = !bean.isExpanded;
                    if (bean.isExpanded) {
                        holder.setArrowState(2);
                        holder.setInfo(bean.getMsgContent());
                    } else {
                        holder.setArrowState(1);
                        holder.setInfo("");
                    }
                }
                break;

                case "NC086": {
                    //跳转无升级服务
                    Intent intent = new Intent(holder.getContext(), OTANoUpdateActivity.class);
                    // The sn comes from the bean here, while the other branches take it from
                    // carInfo.
                    intent.putExtra("sn",bean.getSn());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.getContext().startActivity(intent);
                }
                break;

            }
        }

    }

    // Maps a message number to its display group; -1 when the number is unknown.
    private static int getMsgType(CarMessageBean bean) {
        // The 34 numbers handled in onItemClick map to 0–33. NC005, NC016, NC018, NC019, NC024,
        // NC025, NC051, NC076, NC053 and NC077 map to 34–43. Example: "NC014" gives 6, which lands
        // in bindMessage's first group with NC001–NC007.
        int msgType;
        switch (bean.getMsgNo()) {
            case "NC001":
                msgType = 0;
                break;
            case "NC002":
                msgType = 1;
                break;
            case "NC003":
                msgType = 2;
                break;
            case "NC004":
                msgType = 3;
                break;
            case "NC005":
                msgType = 34;
                break;
            case "NC006":
                msgType = 4;
                break;
            case "NC007":
                msgType = 5;
                break;
            case "NC008":
                msgType = 8;
                break;
            case "NC009":
                msgType = 9;
                break;
            case "NC010":
                msgType = 10;
                break;
            case "NC011":
                msgType = 11;
                break;
            case "NC012":
                msgType = 12;
                break;
            case "NC013":
                msgType = 13;
                break;
            case "NC014":
                msgType = 6;
                break;
            case "NC015":
                msgType = 7;
                break;
            case "NC016":
                msgType = 35;
                break;
            case "NC017":
                msgType = 14;
                break;
            case "NC018":
                msgType = 36;
                break;
            case "NC019":
                msgType = 37;
                break;
            case "NC020":
                msgType = 25;
                break;
            case "NC023":
                msgType = 27;
                break;
            case "NC024":
                msgType = 38;
                break;
            case "NC025":
                msgType = 39;
                break;
            case "NC031":
                msgType = 15;
                break;
            case "NC046":
                msgType = 16;
                break;
            case "NC048":
                msgType = 28;
                break;
            case "NC051":
                msgType = 40;
                break;
            case "NC052":
                msgType = 29;
                break;
            case "NC053":
                msgType = 42;
                break;
            case "NC055":
                msgType = 26;
                break;
            case "NC065":
                msgType = 32;
                break;
            case "NC070":
                msgType = 18;
                break;
            case "NC071":
                msgType = 19;
                break;
            case "NC072":
                msgType = 20;
                break;
            case "NC073":
                msgType = 21;
                break;
            case "NC074":
                msgType = 22;
                break;
            case "NC075":
                msgType = 23;
                break;
            case "NC076":
                msgType = 41;
                break;
            case "NC077":
                msgType = 43;
                break;
            case "NC082":
                msgType = 17;
                break;
            case "NC083":
                msgType = 30;
                break;
            case "NC084":
                msgType = 31;
                break;
            case "NC085":
                msgType = 33;
                break;
            case "NC086":
                msgType = 24;
                break;
            default:
                msgType = -1;
                break;
        }
        return msgType;
    }

    /**
     * Every kind gets its info text. The title is set afterwards unless the shock-count branch
     * already built its own, and event holders get a forward arrow unless a branch managed the
     * arrow itself. The action button is first set to a single space and made visible, so a
     * recycled row does not keep the previous row's label or hidden state.
     */
    private void bindMessage(ViewHolder holder, CarMessageBean bean) {
        boolean setTitle = true;
        boolean resetArrow = true;
        if (holder instanceof EventViewHolder) {
            ((EventViewHolder) holder).actionButton.setText(" ");
            ((EventViewHolder) holder).actionButton.setVisibility(View.VISIBLE);
        }

        int msgType = getMsgType(bean);

        switch (msgType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                holder.setInfo(bean.getMsgContent());
                if (holder instanceof EventViewHolder) {
                    EventViewHolder eventHolder = (EventViewHolder) holder;
                    // Repair group: the button is made INVISIBLE, keeping its layout space, when
                    // overseas or for NctV1OrV3; otherwise it is labelled BT_13. This matches the
                    // condition onItemClick checks, and it reads carInfo, so carInfo must already
                    // be set.
                    if (Constants.IS_OVERSEAS || CarType.isNctV1OrV3(carInfo.getProductType())) {
                        eventHolder.actionButton.setVisibility(View.INVISIBLE);
                        eventHolder.resetArrow();
                    } else {
                        eventHolder.resetArrow();
                        eventHolder.actionButton.setText(R.string.BT_13);
                    }
                    resetArrow = false;
                }
                break;

            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:

                // Groups 8–31 and 34–43 and unknown numbers only show the message content; they
                // are split into separate cases by group alone.
                holder.setInfo(bean.getMsgContent());
                break;

            case 25:
            case 26:
            case 27:
            case 28:
                holder.setInfo(bean.getMsgContent());
                break;

            case 29:
            case 30:
            case 31:
                holder.setInfo(bean.getMsgContent());
                break;

            case 32:
            case 33:
                // Without a shock count the plain title is used. Otherwise the title becomes
                // title, space, count, an extra space unless the app language starts with "zh",
                // then the B15_Title_03_2 string, with everything from the count onward drawn at
                // 87.5% size in color_929292. Example: title "Vibration" with count "3" in English
                // puts the styled part at index 10 onward.
                if (TextUtils.isEmpty(bean.getShockCount())) {
                    holder.setTitle(bean.getTitle(), bean.getWeight());
                } else {
                    // The title length plus 5 is only the starting capacity; the builder grows as
                    // needed.
                    StringBuilder sb = new StringBuilder(bean.getTitle().length() + 5);
                    sb.append(bean.getTitle()).append(" ");
                    int start = sb.length();
                    sb.append(bean.getShockCount());
                    if (!LanguageConfig.getAppLang().startsWith("zh")) {
                        sb.append(" ");
                    }
                    sb.append(holder.getString2(R.string.B15_Title_03_2));
                    SpannableString spannableString = new SpannableString(sb);
                    spannableString.setSpan(new RelativeSizeSpan(0.875f), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(holder.getContext().getResources().getColor(R.color.color_929292)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setTitle(spannableString, bean.getWeight());
                }

                // Mirrors the expand toggle in onItemClick, so a rebind keeps the row as the user
                // left it.
                if (bean.isExpanded) {
                    holder.setArrowState(2);
                    holder.setInfo(bean.getMsgContent());
                } else {
                    holder.setArrowState(1);
                    holder.setInfo("");
                }
                // Both flags are cleared so the shared tail neither overwrites the styled title
                // nor resets the arrow chosen above.
                setTitle = false;
                resetArrow = false;
                break;

            case 34:
            case 35:
            case 36:
            case 37:
                holder.setInfo(bean.getMsgContent());
                break;

            case 38:
            case 39:
                holder.setInfo(bean.getMsgContent());
                break;

            case 40:
            case 41:
            case 42:
            case 43:
                holder.setInfo(bean.getMsgContent());
                break;

            case -1:
            default:
                holder.setInfo(bean.getMsgContent());
                break;

        }
        if (setTitle) {
            holder.setTitle(bean.getTitle(), bean.getWeight());
        }
        // The forward arrow is the default for event rows whose branch did not set the arrow.
        if (resetArrow && holder instanceof EventViewHolder) {
            ((EventViewHolder) holder).resetArrow();
        }
    }

    /**
     * Holds the views of a message row: the time label, the vertical timeline and its node, and
     * the content layout with title and info. The base class ignores arrow state, and
     * EventViewHolder adds the action button and arrow.
     */
    static class ViewHolder {

        TextView timeView;

        View timeLine;
        ImageView timeLineNode;

        CarMsgItemContentLayout contentLayout;
        TextView titleView;
        TextView infoView;

        /**
         * Must run before any other method, because all of them read fields assigned here, and
         * getContext goes through timeView.
         */
        View createView(LayoutInflater inflater) {
            View view = inflater.inflate(R.layout.car_message_list_event_item, null);

            timeView = view.findViewById(R.id.messageTime);

            timeLine = view.findViewById(R.id.timeLine);
            timeLineNode = view.findViewById(R.id.timeLineNode);

            contentLayout = view.findViewById(R.id.messageContentLayout);
            titleView = contentLayout.findViewById(R.id.messageTitle);
            infoView = contentLayout.findViewById(R.id.messageInfo);
            return view;
        }

        Context getContext() {
            return timeView.getContext();
        }

        /**
         * Resolves the string through the row's own context.
         */
        String getString2(@StringRes int resId) {
            return timeView.getContext().getResources().getString(resId);
        }

        /**
         * Margins are reset to zero first so a recycled row does not keep the previous type's
         * offset. LAST sets height 0 and hides the line. FIRST makes the line reach just past the
         * node's top margin, at that margin plus 3 px. NORMAL2 starts the line just above the
         * node's bottom edge, at node height plus top margin minus 3, and fills the rest. NORMAL
         * fills the row. Example: with a node top margin of 20 px and height 16 px, FIRST gives a
         * height of 23 and NORMAL2 a top margin of 33.
         */
        void setTimeLineHeight(@IntRange(from = ITEM_VT_NORMAL, to = ITEM_VT_NORMAL2) int itemViewType) {
            ViewGroup.MarginLayoutParams timeLineParams = (ViewGroup.MarginLayoutParams) timeLine.getLayoutParams();
            ViewGroup.MarginLayoutParams nodeParams = (ViewGroup.MarginLayoutParams) timeLineNode.getLayoutParams();
            timeLineParams.bottomMargin = 0;
            timeLineParams.topMargin = 0;
            if (itemViewType == ITEM_VT_LAST) {
                timeLineParams.height = 0;
            } else if (itemViewType == ITEM_VT_FIRST) {
                timeLineParams.height = nodeParams.topMargin + 3;
            } else if (itemViewType == ITEM_VT_NORMAL2) {
                int height = nodeParams.height;
                timeLineParams.topMargin = height + nodeParams.topMargin - 3;
                timeLineParams.height = ViewGroup.MarginLayoutParams.MATCH_PARENT;
            } else {
                timeLineParams.height = ViewGroup.MarginLayoutParams.MATCH_PARENT;
            }
        }

        /**
         * Weight 5 colours the title red; any other weight uses color_292929.
         */
        void setTitle(CharSequence title, int weight) {
            if (weight == 5) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.red));
            } else {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_292929));
            }
            titleView.setText(title);
        }

        /**
         * Null or empty info sets the view to GONE so it takes no space, instead of showing a
         * blank line.
         */
        void setInfo(CharSequence info) {
            if (TextUtils.isEmpty(info)) {
                infoView.setVisibility(View.GONE);
            } else {
                infoView.setText(info);
                infoView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Does nothing here because plain rows have no arrow, which lets callers set arrow state
         * on either holder type.
         */
        void setArrowState(@IntRange(from = 0, to = 2) int arrowState) {
        }

        /**
         * In select mode the time label is made INVISIBLE, keeping its width, and the node loses
         * its padding and shows a checked or empty icon. Otherwise the time shows, the node gets 2
         * dp padding and the normal icon. The content level is 3 for a selected row in select
         * mode, else 2 for weight 5 and 1 otherwise, so isSelected has no effect outside select
         * mode.
         */
        void bindState(boolean select, boolean isSelected, int weight) {
            if (select) {
                timeView.setVisibility(View.INVISIBLE);
                timeLineNode.setPadding(0, 0, 0, 0);
                if (isSelected) {
                    timeLineNode.setImageResource(R.mipmap.ic_checked_red);
                } else {
                    timeLineNode.setImageResource(R.drawable.ic_cirque_red2);
                }
            } else {
                // dp2px turns 2 dp into pixels for the screen density before it is used as
                // padding.
                int padding = DensityUtil.dp2px(getContext(), 2f);
                timeView.setVisibility(View.VISIBLE);
                timeLineNode.setPadding(padding, padding, padding, padding);
                timeLineNode.setImageResource(R.drawable.ic_carmessage_node_normal);
            }
            if (select && isSelected) {
                contentLayout.setLevel(3);
            } else {
                if (weight == 5) {
                    contentLayout.setLevel(2);
                } else {
                    contentLayout.setLevel(1);
                }
            }
        }
    }

    /**
     * Row holder for the numbers getMsgNoViewType marks as 2, adding the action button label and
     * the arrow icon that show navigation or expansion.
     */
    static class EventViewHolder extends ViewHolder {
        TextView actionButton;
        ImageView actionArrow;

        @Override
        View createView(LayoutInflater inflater) {
            View view = inflater.inflate(R.layout.car_message_list_event_item, null);
            timeView = view.findViewById(R.id.messageTime);

            timeLine = view.findViewById(R.id.timeLine);
            timeLineNode = view.findViewById(R.id.timeLineNode);

            contentLayout = view.findViewById(R.id.messageContentLayout);

            titleView = contentLayout.findViewById(R.id.messageTitle);
            infoView = contentLayout.findViewById(R.id.messageInfo);
            actionButton = contentLayout.findViewById(R.id.messageActionBtn);
            actionArrow = contentLayout.findViewById(R.id.messageActionArrow);
            return view;
        }

        /**
         * Gives the same icon as arrow state 0.
         */
        void resetArrow() {
            actionArrow.setImageResource(R.mipmap.forward_small_new);
        }

        @Override
        void setArrowState(@IntRange(from = 0, to = 2) int arrowState) {
            switch (arrowState) {
                case 0:
                    actionArrow.setImageResource(R.mipmap.forward_small_new);
                    break;
                case 1:
                    actionArrow.setImageResource(R.mipmap.ic_arrow_down);
                    break;
                case 2:
                    actionArrow.setImageResource(R.mipmap.ic_arrow_up);
                    break;
            }
        }

    }
}
