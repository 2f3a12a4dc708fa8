/*
 * Stand-in for the Tencent chat UI kit's TUIC2CChatFragment (tuichat; the kit's classes the tree does not hold): the
 * page of a one-to-one chat: a ChatView for the chat in its "chatInfo" argument, joined to the presenter it is given.
 * Tapping a name card in the list hands the card's user id to the name-card listener; the input row's name-card
 * button calls the bottom name-card listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NameCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public class TUIC2CChatFragment extends Fragment {
    public interface OnNameCardClickListener {
        void onNameCardClick(String userId);
    }

    public interface OnBottomNameCardClickListener {
        void onClick();
    }

    private ChatView chatView;
    private C2CChatPresenter presenter;
    private OnNameCardClickListener nameCardClickListener;
    private OnBottomNameCardClickListener bottomNameCardClickListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chatView = new ChatView(inflater.getContext());
        if (presenter == null) {
            presenter = new C2CChatPresenter();
            presenter.initListener();
        }
        chatView.setPresenter(presenter);
        Bundle args = getArguments();
        ChatInfo chatInfo = args == null ? null : (ChatInfo) args.getSerializable("chatInfo");
        if (chatInfo != null) {
            presenter.setChatInfo(chatInfo);
        }
        chatView.getMessageLayout().setOnMessageClickListener(message -> {
            if (message instanceof NameCardMessageBean && nameCardClickListener != null) {
                nameCardClickListener.onNameCardClick(((NameCardMessageBean) message).getUid());
            }
        });
        chatView.getInputLayout().setNameCardListener(() -> {
            if (bottomNameCardClickListener != null) {
                bottomNameCardClickListener.onClick();
            }
        });
        return chatView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.removeListener();
        }
    }

    public ChatView getChatView() {
        return chatView;
    }

    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setOnNameCardClickListener(OnNameCardClickListener listener) {
        nameCardClickListener = listener;
    }

    public void setBottomNameCardClickListener(OnBottomNameCardClickListener listener) {
        bottomNameCardClickListener = listener;
    }
}
