/*
 * Turns each MessageBean of a list into a notification row and decides what a tap on that row
 * does. createView inflates a row once, keeps its views in a ViewHolder stored as the row's tag,
 * then on every bind writes the time and title and switches on msgNo to set the skip icon, the car
 * block and the click listener. The listeners are lambdas that capture the bound bean and call the
 * private open methods, which hand off to AppRouter, NavigationUtils, AppLinkRouter or an Intent.
 * Several branches also read AppConfig flags, so one message code can lead somewhere or nowhere
 * depending on the build.
 */
package com.vallaren.cloud.modules.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.message.MessageDetailActivity;
import com.vallaren.cloud.modules.message.bean.MessageBean;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.NavigationUtils;

import app.config.AppConfig;

public class NotificationAdapter extends ListDataAdapter<MessageBean> {
    /**
     * Used to inflate rows and start screens; openUrl, openSnDetail, openCustomerService and
     * openShareUrl pass its application context instead.
     */
    private final Context context;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Plain row: no icon, no car block, no listener. Clearing the listener matters because rows
     * are recycled, and a reused row would otherwise keep opening the earlier message's target.
     */
    private void hideActions(ViewHolder holder) {
        DisplayViewUtils.setVisibilityIfChanged(holder.skipIcon, View.GONE);
        DisplayViewUtils.setVisibilityIfChanged(holder.carInfoLayout, View.GONE);
        holder.contentLayout.setOnClickListener(null);
    }

    /**
     * Clickable row without car info: hides the car block a recycled row may still show, then
     * installs the given listener.
     */
    private void showActions(ViewHolder holder, View.OnClickListener listener) {
        DisplayViewUtils.setVisibilityIfChanged(holder.skipIcon, View.VISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(holder.carInfoLayout, View.GONE);
        holder.contentLayout.setOnClickListener(listener);
    }

    /**
     * Sends the whole bean under the key "data"; this works as an extra because MessageBean
     * implements Serializable.
     */
    private void openDetail(MessageBean bean, View view) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    private void openUrl(MessageBean bean, View view) {
        final String uri = bean.url;
        NavigationUtils.openWebPage(context.getApplicationContext(), uri);
    }

    /**
     * Called for each visible position. Each switch branch sets the icon, the car block and the
     * listener, since a reused convertView still carries whatever the last bound message left
     * there.
     */
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Nothing to reuse: inflate the layout without attaching it to parent and look up each
        // child once; the tag lets later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_notification_tab, null);
            holder.timeText = convertView.findViewById(R.id.niu_state_message_adapter_time);
            holder.stateText = convertView.findViewById(R.id.niu_state_message_adapter_state);
            holder.skipIcon = convertView.findViewById(R.id.niu_state_message_adapter_skip);
            holder.carInfoLayout = convertView.findViewById(R.id.rl_car_info);
            holder.typeText = convertView.findViewById(R.id.tv_car_type);
            holder.snText = convertView.findViewById(R.id.tv_car_sn);
            holder.contentLayout = convertView.findViewById(R.id.ll_message_adapter_father);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageBean messageBean = getItem(position);
        holder.timeText.setText(DateUtils.formatTime(messageBean.time, "yyyy-MM-dd, HH:mm"));
        holder.stateText.setText(messageBean.title);
        // The message number decides whether car info is shown and where a click leads
        switch (messageBean.msgNo) {
            // These codes, like NC036 and any unlisted code, end as a plain row with no tap
            // action.
            case "NC034":
                hideActions(holder);
                break;
            case "NC060":
                hideActions(holder);
                break;
            case "NC061":
                hideActions(holder);
                break;
            case "NC131":
            case "NC110":
            case "NC109":
            case "NC108":
                // Help center codes open the tutorial screen, but builds with isOverseas set show
                // a plain row.
                if (AppConfig.isOverseas) {
                    hideActions(holder);
                } else {
                    showActions(holder, view -> openHelpCenter(view));
                }
                break;
            case "NC057":
            case "NC056":
            case "NC107":
            case "NC106":
            case "NC105":
            case "NC103":
            case "NC058":
                holder.skipIcon.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                //车型
                holder.typeText.setText(messageBean.motorType);
                //sn
                if (TextUtils.isEmpty(messageBean.motorName)) {
                    // motorName wins when it has text, else sn; TextUtils.isEmpty treats null and
                    // "" alike, so motorName "" with sn "A1" shows "A1".
                    holder.snText.setText(messageBean.sn);
                } else {
                    holder.snText.setText(messageBean.motorName);
                }
                // A tap opens the car manager only when isDomesticBuild is set; otherwise the
                // listener is cleared so a reused row drops its old one.
                if (!AppConfig.isDomesticBuild) {
                    holder.contentLayout.setOnClickListener(null);
                } else {
                    holder.contentLayout.setOnClickListener(view -> openSnDetail(messageBean, view));
                }
                break;
            case "NC059":
            case "NC066":
                holder.skipIcon.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                //车型
                holder.typeText.setText(messageBean.motorType);
                //sn
                if (TextUtils.isEmpty(messageBean.motorName)) {
                    holder.snText.setText(messageBean.sn);
                } else {
                    holder.snText.setText(messageBean.motorName);
                }
                // Same car block, but a tap always opens the car manager, through the adapter's
                // own context rather than the application context.
                holder.contentLayout.setOnClickListener(view -> openCarDetail(messageBean, view));
                break;
            case "NC062":
            case "NC063":
                holder.skipIcon.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                //车型
                holder.typeText.setText(messageBean.motorType);
                //sn
                if (TextUtils.isEmpty(messageBean.motorName)) {
                    holder.snText.setText(messageBean.sn);
                } else {
                    holder.snText.setText(messageBean.motorName);
                }
                holder.contentLayout.setOnClickListener(view -> openCustomerService(view));
                break;
            case "NC035":
            case "NC037":
                showActions(holder, view -> openDetail(messageBean, view));
                break;
            case "NC036":
                hideActions(holder);
                break;
            case "NC038":
            case "NC039":
            case "NC040":
            case "NC041":
                holder.skipIcon.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                //车型
                holder.typeText.setText(messageBean.motorType);
                //sn
                if (TextUtils.isEmpty(messageBean.motorName)) {
                    holder.snText.setText(messageBean.sn);
                } else {
                    holder.snText.setText(messageBean.motorName);
                }
                // Opens the repair order only when isDomestic is set, a different flag from the
                // isDomesticBuild test above and the isOverseas tests below.
                if (AppConfig.isDomestic) {
                    holder.contentLayout.setOnClickListener(view -> openRepairs(messageBean, view));
                } else {
                    holder.contentLayout.setOnClickListener(null);
                }
                break;
            case "NC054":
                holder.skipIcon.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                //车型
                holder.typeText.setText(messageBean.motorType);
                //sn
                if (TextUtils.isEmpty(messageBean.motorName)) {
                    holder.snText.setText(messageBean.sn);
                } else {
                    holder.snText.setText(messageBean.motorName);
                }
                holder.contentLayout.setOnClickListener(view -> openCustomerService(view));
                break;
            // Repair detail here and feedback detail for NC091 and NC092 read their id from the
            // bean's data object; both are off when isOverseas is set.
            case "NC090":
                if (AppConfig.isOverseas) {
                    hideActions(holder);
                } else {
                    showActions(holder, view -> openRepairDetail(messageBean, view));
                }
                break;
            case "NC091":
            case "NC092":
                if (AppConfig.isOverseas) {
                    hideActions(holder);
                } else {
                    showActions(holder, view -> openFeedbackDetail(messageBean, view));
                }
                break;
            // This code hands the url to AppLinkRouter, while NC129 and NC130 open it as a web
            // page with no region check.
            case "NC111":
                if (AppConfig.isOverseas) {
                    hideActions(holder);
                } else {
                    showActions(holder, view -> openShareUrl(messageBean, view));
                }
                break;
            case "NC129":
            case "NC130":
                showActions(holder, view -> openUrl(messageBean, view));
                break;
            default:
                hideActions(holder);
                break;
        }
        return convertView;
    }

    /**
     * MessageBean defaults repairsNo to "", so a message without one passes an empty string rather
     * than null.
     */
    private void openRepairs(MessageBean messageBean, View view) {
        AppRouter.getInstance().openRepairOrderDetail(context, messageBean.repairsNo);
    }

    private void openCarDetail(MessageBean messageBean, View view) {
        NavigationUtils.openCarManagerMain(context, messageBean.sn);
    }

    /**
     * Same screen as openCarDetail, reached through getSn() and the application context.
     */
    private void openSnDetail(MessageBean messageBean, View view) {
        NavigationUtils.openCarManagerMain(context.getApplicationContext(), messageBean.getSn());
    }

    private void openCustomerService(View view) {
        NavigationUtils.openCustomerService(context.getApplicationContext());
    }

    /**
     * A missing data object becomes an empty id, so the router gets "" instead of a null
     * dereference; the literal "notification" goes as the last argument.
     */
    private void openRepairDetail(MessageBean messageBean, View view) {
        AppRouter.getInstance().openRepairDetail(context, messageBean.getData() != null ? messageBean.getData().getId() : "", "notification");
    }

    private void openFeedbackDetail(MessageBean messageBean, View view) {
        AppRouter.getInstance().openFeedbackDetail(context, messageBean.getData() != null ? messageBean.getData().getId() : "", "notification");
    }

    private void openHelpCenter(View view) {
        AppRouter.getInstance().openTutorial(context);
    }

    private void openShareUrl(MessageBean messageBean, View view) {
        AppLinkRouter.INSTANCE.navigate(context.getApplicationContext(), messageBean.url, "", true);
    }

    /**
     * Views found once per inflated row and reused on every later bind; filled only in the
     * convertView == null branch of createView.
     */
    static class ViewHolder {
        TextView timeText;
        TextView stateText;
        ImageView skipIcon;
        RelativeLayout carInfoLayout;
        TextView typeText;
        TextView snText;
        LinearLayout contentLayout;
    }

}
