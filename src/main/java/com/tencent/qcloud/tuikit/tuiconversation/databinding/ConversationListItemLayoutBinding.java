/*
 * Gives typed access to every required view of one conversation list row, so callers read fields
 * instead of repeating id lookups. inflate builds the row's view tree from its layout and hands it
 * to bind, and bind can also wrap a row tree that was inflated elsewhere. bind looks up each view
 * by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Once constructed, the object only holds these references and changes nothing in
 * the views.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field of an
 * instance refers to a view that was found.
 */
public final class ConversationListItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView conversationAtMsg;

    @NonNull
    public final ConversationIconView conversationIcon;

    @NonNull
    public final TextView conversationLastMsg;

    @NonNull
    public final TextView conversationTime;

    @NonNull
    public final TextView conversationTitle;

    @NonNull
    public final UnreadCountTextView conversationUnread;

    /**
     * Holds the root LinearLayout itself, the same object getRoot returns, not a child looked up
     * by id.
     */
    @NonNull
    public final LinearLayout itemLeft;

    @NonNull
    public final ImageView messageStatusFailed;

    @NonNull
    public final RelativeLayout messageStatusLayout;

    @NonNull
    public final ImageView messageStatusSending;

    @NonNull
    public final ImageView notDisturb;

    @NonNull
    public final CheckBox selectCheckbox;

    @NonNull
    public final View userStatus;

    @NonNull
    public final View viewLine;

    /**
     * Takes views that bind has already found and checked for null; it stores them and does
     * nothing else.
     */
    private ConversationListItemLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView conversationAtMsg,
            @NonNull ConversationIconView conversationIcon,
            @NonNull TextView conversationLastMsg,
            @NonNull TextView conversationTime,
            @NonNull TextView conversationTitle,
            @NonNull UnreadCountTextView conversationUnread,
            @NonNull LinearLayout itemLeft,
            @NonNull ImageView messageStatusFailed,
            @NonNull RelativeLayout messageStatusLayout,
            @NonNull ImageView messageStatusSending,
            @NonNull ImageView notDisturb,
            @NonNull CheckBox selectCheckbox,
            @NonNull View userStatus,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.conversationAtMsg = conversationAtMsg;
        this.conversationIcon = conversationIcon;
        this.conversationLastMsg = conversationLastMsg;
        this.conversationTime = conversationTime;
        this.conversationTitle = conversationTitle;
        this.conversationUnread = conversationUnread;
        this.itemLeft = itemLeft;
        this.messageStatusFailed = messageStatusFailed;
        this.messageStatusLayout = messageStatusLayout;
        this.messageStatusSending = messageStatusSending;
        this.notDisturb = notDisturb;
        this.selectCheckbox = selectCheckbox;
        this.userStatus = userStatus;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the row's outermost LinearLayout, which is also the object held in itemLeft.
        return rootView;
    }

    @NonNull
    public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout attributes of the inflated root that depend on a parent
        // are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationListItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the parent only supplies
        // layout params. The addView below does the attaching, which means parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.conversation_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ConversationListItemLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            // Lookups run in this fixed order. For example, if conversation_at_msg is found but
            // conversation_icon is not, id still holds conversation_icon when the block is left,
            // and the exception names that view.
            id = R.id.conversation_at_msg;
            TextView conversationAtMsg = ViewBindings.findChildViewById(rootView, id);
            if (conversationAtMsg == null) {
                break missingId;
            }

            id = R.id.conversation_icon;
            ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
            if (conversationIcon == null) {
                break missingId;
            }

            id = R.id.conversation_last_msg;
            TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
            if (conversationLastMsg == null) {
                break missingId;
            }

            id = R.id.conversation_time;
            TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
            if (conversationTime == null) {
                break missingId;
            }

            id = R.id.conversation_title;
            TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
            if (conversationTitle == null) {
                break missingId;
            }

            id = R.id.conversation_unread;
            UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
            if (conversationUnread == null) {
                break missingId;
            }

            // Needs no lookup and no null check because it is the root. A root that is not a
            // LinearLayout fails here with a ClassCastException, not through the missing-id path.
            LinearLayout itemLeft = (LinearLayout) rootView;

            id = R.id.message_status_failed;
            ImageView messageStatusFailed = ViewBindings.findChildViewById(rootView, id);
            if (messageStatusFailed == null) {
                break missingId;
            }

            id = R.id.message_status_layout;
            RelativeLayout messageStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageStatusLayout == null) {
                break missingId;
            }

            id = R.id.message_status_sending;
            ImageView messageStatusSending = ViewBindings.findChildViewById(rootView, id);
            if (messageStatusSending == null) {
                break missingId;
            }

            id = R.id.not_disturb;
            ImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
            if (notDisturb == null) {
                break missingId;
            }

            id = R.id.select_checkbox;
            CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectCheckbox == null) {
                break missingId;
            }

            id = R.id.user_status;
            View userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new ConversationListItemLayoutBinding((LinearLayout) rootView, conversationAtMsg,
                    conversationIcon, conversationLastMsg, conversationTime, conversationTitle,
                    conversationUnread, itemLeft, messageStatusFailed, messageStatusLayout,
                    messageStatusSending, notDisturb, selectCheckbox, userStatus, viewLine);
        }
        // getResourceName turns the numeric id into its package, type and entry name, so the
        // message names the view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so any caller that wants to handle
        // a layout that does not match has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
