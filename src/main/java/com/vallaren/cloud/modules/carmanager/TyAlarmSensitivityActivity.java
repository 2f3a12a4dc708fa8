package com.vallaren.cloud.modules.carmanager;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;
import drawable.DrawableBuilder;
import com.view.FiveNodesToggleButton;
import com.view.OnNodeSelectedListener;

import java.text.MessageFormat;
import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\r\u001a\u00020\u000eH\u0002J\b\u0010\u000f\u001a\u00020\u000eH\u0014J\b\u0010\u0010\u001a\u00020\u000eH\u0002J\b\u0010\u0011\u001a\u00020\u0006H\u0014J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\nH\u0014J\b\u0010\u0015\u001a\u00020\u000eH\u0014J\u0012\u0010\u0016\u001a\u00020\u000e2\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0014J\u0010\u0010\u0019\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u001bH\u0014J\b\u0010\u001c\u001a\u00020\u000eH\u0014J\u0010\u0010\u001d\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u00020\u0006H\u0002J\b\u0010\u001f\u001a\u00020\u000eH\u0014J\b\u0010 \u001a\u00020\u000eH\u0002J\u0010\u0010!\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u001bH\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\"", d2 = {"Lcom/vallaren/cloud/modules/carmanager/TyAlarmSensitivityActivity;", "Lcom/vallaren/cloud/base/BaseActivityNew;", "()V", "isAlarmSensitivityOK", "", "originalLevel", "", "saveDialog", "Lcom/vallaren/cloud/dialog/TwoButtonMsgDialog;", "sn", "", "startCheckTime", "", "checkResult", "", "clearEventListener", "doSave", "getContentView", "getMsgString", "Landroid/text/SpannableString;", "getTitleBarText", "initViews", "onTitleBarRightTitleClick", "rightTitle", "Landroid/widget/TextView;", "readArgument", "bundle", "Landroid/os/Bundle;", "refresh", "setAlarmSensitivityLevelUI", "level", "setEventListener", "showSaveDialog", "writeArgument", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class TyAlarmSensitivityActivity extends BaseActivityNew {
    private HashMap viewCache;
    private boolean isAlarmSensitivityOK;
    private int originalLevel = 3;
    private TwoButtonMsgDialog saveDialog;
    private String sn = "";
    private long startCheckTime;

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.ty_alarm_sensitivity;
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.J4_2_Title_02_20);
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        this.sn = bundle.getString("sn", "");
    }

    @Override
    protected void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putString("sn", this.sn);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (TextUtils.isEmpty(this.sn)) {
            finish();
            return;
        }
        ((FiveNodesToggleButton) findCachedViewById(R.id.toggleBtn)).setButtonVisible(View.INVISIBLE);
        findCachedViewById(R.id.titleLayout).setBackgroundColor(ClickUtils.getColor(getApplicationContext(), R.color.color_141D26));
        setTitleBarRightEnabled(false);
        setTitleBarRightText(getString(R.string.BT_25));
        ((LinearLayout) findCachedViewById(R.id.alarmSetCurrentLayout)).setBackground(DrawableBuilder.createRoundDrawable(DensityUtil.dp2px(getApplicationContext(), 4.0f), ClickUtils.getColor(getApplicationContext(), R.color.app_background)));
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((FiveNodesToggleButton) findCachedViewById(R.id.toggleBtn)).setNodesToggleChangeListener(new OnNodeSelectedListener() {
            @Override
            public void onNodeSelected(int level) {
                setAlarmSensitivityLevelUI(level);
            }
        });
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((FiveNodesToggleButton) findCachedViewById(R.id.toggleBtn)).setNodesToggleChangeListener(null);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView textView) {
        super.onTitleBarRightTitleClick(textView);
        showSaveDialog();
    }

    @Override
    protected void refresh() {
        super.refresh();
        showLoadingDialog();
        CarManager.getCarStatus(this.sn, new HttpCallback<CarStatusDataBean>() {
            @Override
            public void onError(String msg, int status) {
                if (TyAlarmSensitivityActivity.this.isFinishing()) {
                    return;
                }
                TyAlarmSensitivityActivity.this.isAlarmSensitivityOK = true;
                TyAlarmSensitivityActivity.this.dismissLoading();
                ToastUtils.showToast(TyAlarmSensitivityActivity.this.getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ApiResponse<CarStatusDataBean> result) {
                if (TyAlarmSensitivityActivity.this.isFinishing()) {
                    return;
                }
                TyAlarmSensitivityActivity.this.isAlarmSensitivityOK = true;
                TyAlarmSensitivityActivity.this.dismissLoading();
                if (result.getData() != null) {
                    CarStatusDataBean data = result.getData();
                    int shakingValue = data.getShakingValue();
                    if (1 <= shakingValue && 5 >= shakingValue) {
                        TyAlarmSensitivityActivity.this.originalLevel = shakingValue;
                    }
                    ((FiveNodesToggleButton) TyAlarmSensitivityActivity.this.findCachedViewById(R.id.toggleBtn)).setNodePosition(TyAlarmSensitivityActivity.this.originalLevel);
                    ((FiveNodesToggleButton) TyAlarmSensitivityActivity.this.findCachedViewById(R.id.toggleBtn)).setButtonVisible(View.VISIBLE);
                    TyAlarmSensitivityActivity.this.setAlarmSensitivityLevelUI(TyAlarmSensitivityActivity.this.originalLevel);
                }
            }
        });
    }

    private final void setAlarmSensitivityLevelUI(int level) {
        String levelTitle;
        if (level == this.originalLevel) {
            setTitleBarRightEnabled(false);
        } else {
            setTitleBarRightEnabled(true);
        }
        if (level == 1) {
            levelTitle = getString(R.string.J4_6_Title_03_12);
            ((TextView) findCachedViewById(R.id.alarmSetCurrentLevelDescTv)).setText(R.string.Text_1166_L);
        } else if (level < 5) {
            levelTitle = getString(R.string.J4_6_Title_04_12);
            ((TextView) findCachedViewById(R.id.alarmSetCurrentLevelDescTv)).setText(R.string.J4_6_Text_01_256);
        } else {
            levelTitle = getString(R.string.J4_6_Title_05_12);
            ((TextView) findCachedViewById(R.id.alarmSetCurrentLevelDescTv)).setText(R.string.Text_1167_L);
        }
        ((TextView) findCachedViewById(R.id.alarmSetCurrentLevelTv)).setText(MessageFormat.format(getString(R.string.J4_6_Title_02_20), levelTitle));
    }

    private final void showSaveDialog() {
        if (this.saveDialog == null) {
            this.saveDialog = new TwoButtonMsgDialog(this);
            TwoButtonMsgDialog twoButtonMsgDialog = this.saveDialog;
            if (twoButtonMsgDialog != null) {
                twoButtonMsgDialog.setTitle(R.string.E_269_C);
            }
            TwoButtonMsgDialog twoButtonMsgDialog2 = this.saveDialog;
            if (twoButtonMsgDialog2 != null) {
                twoButtonMsgDialog2.setMessage(getMsgString());
            }
            TwoButtonMsgDialog twoButtonMsgDialog3 = this.saveDialog;
            if (twoButtonMsgDialog3 != null) {
                twoButtonMsgDialog3.setMessageTextColor(Color.parseColor("#878787"));
            }
            TwoButtonMsgDialog twoButtonMsgDialog4 = this.saveDialog;
            if (twoButtonMsgDialog4 != null) {
                twoButtonMsgDialog4.setTitleVisible(true);
            }
            TwoButtonMsgDialog twoButtonMsgDialog5 = this.saveDialog;
            if (twoButtonMsgDialog5 != null) {
                twoButtonMsgDialog5.setMessageGravity(Gravity.LEFT);
            }
            TwoButtonMsgDialog twoButtonMsgDialog6 = this.saveDialog;
            if (twoButtonMsgDialog6 != null) {
                twoButtonMsgDialog6.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftBtnClick(View view) {
                        Dialog dialog = TyAlarmSensitivityActivity.this.saveDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        TyAlarmSensitivityActivity.this.doSave();
                    }

                    @Override
                    public void onRightBtnClick(View view) {
                        Dialog dialog = TyAlarmSensitivityActivity.this.saveDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
        TwoButtonMsgDialog twoButtonMsgDialog7 = this.saveDialog;
        if (twoButtonMsgDialog7 != null) {
            twoButtonMsgDialog7.show();
        }
    }

    // The middle lines are shown in a darker color than the first and last line.
    private final SpannableString getMsgString() {
        String firstLine = getString(R.string.E_270_L) + "\n";
        String middleLines = getString(R.string.E_271_L) + "\n" + getString(R.string.E_273_L) + "\n";
        String lastLine = getString(R.string.E_272_L);
        SpannableString spannableString = new SpannableString(firstLine + middleLines + lastLine);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), firstLine.length(), spannableString.length() - lastLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private final void doSave() {
        showLoadingDialog(getString(R.string.PN_108), false);
        CarManager.setAlarmSensitivity(((FiveNodesToggleButton) findCachedViewById(R.id.toggleBtn)).getCurrentNode(), this.sn, new HttpCallback<String>() {
            @Override
            public void onError(String msg, int status) {
                if (TyAlarmSensitivityActivity.this.isFinishing()) {
                    return;
                }
                TyAlarmSensitivityActivity.this.dismissLoading();
                ToastUtils.showToast(TyAlarmSensitivityActivity.this.getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ApiResponse<String> result) {
                if (TyAlarmSensitivityActivity.this.isFinishing()) {
                    return;
                }
                TyAlarmSensitivityActivity.this.startCheckTime = System.currentTimeMillis();
                TyAlarmSensitivityActivity.this.checkResult();
            }
        });
    }

    // Polls the car status until it reports the chosen level, giving up after 10 seconds.
    private final void checkResult() {
        if (System.currentTimeMillis() - this.startCheckTime > ((long) 10000)) {
            dismissLoading();
            ToastUtils.show(getApplicationContext(), getString(R.string.PN_110));
            return;
        }
        CarManager.getCarStatus(this.sn, new HttpCallback<CarStatusDataBean>() {
            @Override
            public void onError(String msg, int status) {
                if (TyAlarmSensitivityActivity.this.isFinishing()) {
                    return;
                }
                TyAlarmSensitivityActivity.this.dismissLoading();
                ToastUtils.show(TyAlarmSensitivityActivity.this.getApplicationContext(),
                        TyAlarmSensitivityActivity.this.getString(R.string.PN_110));
            }

            @Override
            public void onSuccess(ApiResponse<CarStatusDataBean> result) {
                if (TyAlarmSensitivityActivity.this.isFinishing()) {
                    return;
                }
                CarStatusDataBean bean = result.getData();
                if (bean != null) {
                    FiveNodesToggleButton toggleBtn = (FiveNodesToggleButton) TyAlarmSensitivityActivity.this.findCachedViewById(R.id.toggleBtn);
                    int reportedLevel = bean.getShakingValue() <= 5 && bean.getShakingValue() >= 1 ? bean.getShakingValue() : 3;
                    if (reportedLevel == toggleBtn.getCurrentNode()) {
                        TyAlarmSensitivityActivity.this.dismissLoading();
                        ToastUtils.show(TyAlarmSensitivityActivity.this.getApplicationContext(),
                                TyAlarmSensitivityActivity.this.getString(R.string.PN_109));
                        ((FiveNodesToggleButton) TyAlarmSensitivityActivity.this.findCachedViewById(R.id.toggleBtn)).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                TyAlarmSensitivityActivity.this.finish();
                            }
                        }, 200L);
                    } else {
                        ((FiveNodesToggleButton) TyAlarmSensitivityActivity.this.findCachedViewById(R.id.toggleBtn)).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                TyAlarmSensitivityActivity.this.checkResult();
                            }
                        }, 2000L);
                    }
                } else {
                    ((FiveNodesToggleButton) TyAlarmSensitivityActivity.this.findCachedViewById(R.id.toggleBtn)).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            TyAlarmSensitivityActivity.this.checkResult();
                        }
                    }, 2000L);
                }
            }
        });
    }
}
