/*
 * Shows the peer of a one-to-one chat, identified by chatSessionId, with an avatar and a name. It
 * lets the user open that peer's zone page, block the peer after confirming, and toggle a switch.
 * The session id is restored and saved under the bundle key "sessionId", and every action depends
 * on it. initViews binds the views and listeners, and initData asks the IM SDK for the user's
 * profile. Both SDK outcomes are posted to the UI thread, where the loading dialog is dismissed
 * and the name and avatar are filled in.
 */
package com.vallaren.cloud.im.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.toast2.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.im.NiuImManager;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.statistic.PageStatistic;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.image.ImageLoader;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class P2PMsgInfoActivity extends BaseActivityNew implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, PageStatistic {
    private SimpleDraweeViewExt avatarView;
    private TextView userNameView;
    private RelativeLayout clearMsgLayout;
    private LinearLayout userLayout;
    private TextView shieldView;
    private Switch msgTopSwitch;

    private String chatSessionId;//聊天会话id

    /**
     * Shows the loading dialog and sends the blacklist request to the server. Both outcomes
     * dismiss the loading dialog and toast, either the server message or a success text, unless
     * the activity is finishing.
     */
    private void clearHistory() {
        showLoadingDialog();
        AccountManager.addToBlacklist(chatSessionId, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> t) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(R.string.Text_1176_L);
            }
        });
    }

    private void showClearConfirmDialog() {
        TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(P2PMsgInfoActivity.this);
        dialog.setTitle(R.string.Text_1022_L);
        dialog.setMessageText(R.string.Text_1124_L);
        dialog.setLeftButtonText(R.string.BT_01);
        dialog.setRightButtonText(R.string.BT_02);
        // Colors the left (block) button red and the right button blue.
        dialog.getLeftButton().setTextColor(Color.parseColor("#ff3b30"));
        dialog.getRightButton().setTextColor(Color.parseColor("#007aff"));
        dialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                // Blocking first updates the local IM manager, then makes the server request
                // through clearHistory.
                NiuImManager.INSTANCE.addToBlacklist(chatSessionId);
                clearHistory();//加入黑名单
            }

            @Override
            public void onRightBtnClick(View v) {
            }
        });
        dialog.show();

    }

    private void setListener() {
        clearMsgLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        shieldView.setOnClickListener(this);
        // The switch gets its own anonymous listener, so the activity's onCheckedChanged is not
        // what a toggle calls.
        msgTopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setMsgTop(b);
            }
        });

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        // Called while the layout id is being supplied, so the status bar is made translucent
        // before the content is set.
        translucentStatusBar();
        return R.layout.im_activity_p2p_msg_info;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        //注销监听器
        msgTopSwitch.setOnCheckedChangeListener(null);
        clearMsgLayout.setOnClickListener(null);
        userLayout.setOnClickListener(null);
        shieldView.setOnClickListener(null);
    }

    @Override
    protected void restoreState(@NonNull Bundle bundle) {
        super.restoreState(bundle);
        // Takes the peer id from the restored bundle; saveState writes it under the same key.
        chatSessionId = bundle.getString("sessionId");
    }

    @Override
    protected void saveState(@NonNull Bundle outState) {
        super.saveState(outState);
        outState.putString("sessionId", chatSessionId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        avatarView = findViewById(R.id.ivAvatar);
        userNameView = findViewById(R.id.tvUserName);
        clearMsgLayout = findViewById(R.id.rlClearMsg);
        userLayout = findViewById(R.id.llUserLayout);
        msgTopSwitch = findViewById(R.id.switchMsgTop);
        shieldView = findViewById(R.id.shieldTv);
        setTitleBarText(getResources().getString(R.string.Text_1173_L));
        setListener();
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        super.onTitleBarBackIconClick(v);
        onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        // Taps on the user row open the peer's zone page; the shield label opens the block
        // confirmation.
        if (v.getId() == R.id.llUserLayout) {
            //进入我的小牛圈
            NavigationUtils.openNiutronZoneMain(this, chatSessionId);
        } else if (v.getId() == R.id.shieldTv) {
            //拉黑用户
            showClearConfirmDialog();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //显示用户聊天相关信息
        showLoadingDialog();
        // Asks for a single user, the chat peer.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(chatSessionId);
        V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Skips the UI update when the activity is finishing by the time the SDK answers.
                if (isFinishing()) {
                    return;
                }
                showUserInfo(v2TIMUserFullInfos);
            }

            @Override
            public void onError(int i, String s) {
                if (isFinishing()) {
                    return;
                }
                showUserLoadError(s);
            }
        });
    }

    private void showUserLoadError(String message) {
        // Posts to the main thread whichever thread the SDK callback ran on, because it touches
        // views and the loading dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                userNameView.setText(chatSessionId);
                ImageLoader imageLoader = ImageLoader.getInstance();
                // An empty URL leaves the default head drawable as the avatar.
                imageLoader.loadImage(avatarView, "", R.drawable.default_head);
            }
        });
    }

    private void showUserInfo(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                for (V2TIMUserInfo userInfo : v2TIMUserFullInfos) {
                    // Uses the first result whose user ID matches the session. If none matches,
                    // the loading dialog is dismissed and the name and avatar keep their layout
                    // defaults.
                    if (userInfo.getUserID().equals(chatSessionId)) {
                        String nickName = userInfo.getNickName();
                        // Falls back to the session id when the nickname is empty. Example: a
                        // nickname of "" shows the raw id.
                        userNameView.setText(TextUtils.isEmpty(nickName) ? chatSessionId : nickName);
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.loadImage(avatarView, userInfo.getFaceUrl(), R.drawable.default_head);
                        break;
                    }
                }
            }
        });
    }

    private void setMsgTop(boolean checked) {
        // The checked state is not passed on; each toggle, on or off, only calls notifyUserUpdated
        // with the session id.
        NiuImManager.INSTANCE.notifyUserUpdated(chatSessionId);
    }
}
