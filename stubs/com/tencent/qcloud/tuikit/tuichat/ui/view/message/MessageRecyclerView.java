/*
 * Stand-in for the Tencent chat UI kit's MessageRecyclerView (tuichat; the kit's classes the tree does not hold): the
 * list of a chat's messages, oldest at the top. Each message gets the row of its kind: XxxMessageBean shows in the
 * kit's XxxMessageHolder (a text row when the kit has none). Tapping a row hands its message to the click listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageRecyclerView extends RecyclerView {
    public interface OnMessageClickListener {
        void onMessageClick(TUIMessageBean message);
    }

    private final Adapter adapter = new Adapter();
    private OnMessageClickListener messageClickListener;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        messageClickListener = listener;
    }

    public List<TUIMessageBean> getMessages() {
        return new ArrayList<>(adapter.messages);
    }

    /** Adds a message, or refreshes it when one with its id is shown already. */
    public void addMessage(TUIMessageBean message) {
        for (int i = 0; i < adapter.messages.size(); i++) {
            String id = adapter.messages.get(i).getId();
            if (id != null && id.equals(message.getId())) {
                adapter.messages.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        adapter.messages.add(message);
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        scrollToPosition(adapter.messages.size() - 1);
    }

    public void setMessages(List<TUIMessageBean> messages) {
        adapter.messages.clear();
        adapter.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    private final class Adapter extends RecyclerView.Adapter<MessageContentHolder> {
        final List<TUIMessageBean> messages = new ArrayList<>();
        private final List<Class<?>> holderTypes = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Class<?> holder = holderFor(messages.get(position));
            int type = holderTypes.indexOf(holder);
            if (type < 0) {
                holderTypes.add(holder);
                type = holderTypes.size() - 1;
            }
            return type;
        }

        @NonNull
        @Override
        public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = MessageContentHolder.createRow(parent);
            try {
                return (MessageContentHolder) holderTypes.get(viewType).getConstructor(View.class).newInstance(row);
            } catch (ReflectiveOperationException e) {
                return new TextMessageHolder(row);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
            TUIMessageBean message = messages.get(position);
            holder.layoutViews(message, position);
            holder.itemView.setOnClickListener(v -> {
                if (messageClickListener != null) {
                    messageClickListener.onMessageClick(message);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        private Class<?> holderFor(TUIMessageBean message) {
            String bean = message.getClass().getSimpleName();
            if (bean.endsWith("Bean")) {
                String holder = MessageContentHolder.class.getPackage().getName() + "."
                        + bean.substring(0, bean.length() - "Bean".length()) + "Holder";
                try {
                    return Class.forName(holder);
                } catch (ClassNotFoundException ignored) {
                }
            }
            return TextMessageHolder.class;
        }
    }
}
