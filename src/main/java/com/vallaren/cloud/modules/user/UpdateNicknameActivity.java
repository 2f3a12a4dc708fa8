/*
 * Edits the signed-in user's nickname: the field is prefilled from the session store and focused
 * after a delay, the title-bar right text dims while the input is blank, and tapping it calls
 * submitNickname. A successful update stores the formatted name in the session, posts
 * AccountUpdateEvent(1), notifies AppRouter and closes the screen; a failure shows the server
 * message as a toast and stays open.
 */
package com.vallaren.cloud.modules.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.ClearBtnEditText;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.NameFormatUtils;

import app.event.AccountUpdateEvent;
import app.toast2.ToastUtils;
import app.config.ThemeManager;

import org.greenrobot.eventbus.EventBus;

public class UpdateNicknameActivity extends BaseActivityNew {

    private ClearBtnEditText nicknameEdit;
    /**
     * Formatted name last sent; onResult writes this value to the session.
     */
    private String nickname;
    /**
     * Read once in initViews; the watcher picks its colors from it.
     */
    private boolean isDarkTheme;
    /**
     * Kept so clearEventListener can remove the same watcher instance that was added.
     */
    private TextWatcher nicknameWatcher;

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.user_update_nickname;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E1_5_Header_01_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // nicknameEdit is assigned in initViews, so this relies on initViews running first; focus
        // and keyboard setup are posted 500 ms later on the field.
        String currentNickname = UserSessionStore.getInstance().getNickname();
        nicknameEdit.setText(currentNickname);
        nicknameEdit.postDelayed(this::focusInputWithKeyboard, 500);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        isDarkTheme = ThemeManager.Companion.getInstance().isDarkMode();
        setDarkMode(isDarkTheme);

        nicknameEdit = findViewById(R.id.et_my_info_update_nickname);
        nicknameEdit.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10));
        int padding = DensityUtil.dp2px(this, 14.0F);
        nicknameEdit.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void setEventListener() {
        // Assigning inside the call keeps the reference that clearEventListener needs.
        nicknameEdit.addTextChangedListener(nicknameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A whitespace-only name dims the submit colour.
                // submitNickname rejects an empty or whitespace-only string.
                if (s != null && s.toString().trim().length() > 0) {
                    setTitleBarRightTextColor(isDarkTheme ? R.color.white : R.color.l_black);
                } else {
                    setTitleBarRightTextColor(isDarkTheme  ? R.color.white_50 : R.color.l_black_alpha50);
                }
            }
        });
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        submitNickname();
    }

    @Override
    protected void clearEventListener() {
        nicknameEdit.removeTextChangedListener(nicknameWatcher);
    }

    private void submitNickname() {
        nickname = nicknameEdit.getText().toString();
        // The check runs on the trimmed raw text, before formatting. A name that NameFormatUtils reduces
        // to empty is still sent.
        if (TextUtils.isEmpty(nickname.trim())) {
            ToastUtils.show(R.string.E1_5_Title_01_40);
            return;
        }
        //昵称格式化
        nickname = NameFormatUtils.format(nickname);
        showLoadingDialog();
        RequestCallback<String> listener = new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String message, int errorCode) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (isFinishing()) return;
                // The session is updated before the event and the router call, so anything reading
                // UserSessionStore in response sees the new name.
                UserSessionStore.getInstance().setNickname(nickname);
                dismissLoading();
                EventBus.getDefault().post(new AccountUpdateEvent(1));
                AppRouter.getInstance().onAccountChanged(1);
                finish();
            }
        };
        AccountManager.updateNickname(nickname, listener);
    }

    /**
     * 显示键盘
     */
    private void focusInputWithKeyboard() {
        // The delayed post can run after finish(), so it returns without touching the field.
        if (isFinishing()) return;
        nicknameEdit.requestFocus();
        // Places the cursor after the prefilled text; any exception from setSelection is ignored
        // so the keyboard setup still runs.
        try {
            nicknameEdit.setSelection(nicknameEdit.length());
        } catch (Exception ignored) {
        }
        DisplayViewUtils.setViewFlagsDefault(nicknameEdit);
    }
}
