/*
 * Lets the user choose who may bind to one vehicle, identified by the "sn" extra: everyone, only
 * after verification, or no one. refresh() fetches the stored choice through
 * CarBindingRelateManager and ticks the matching row. A tap on a row sends the code "1", "2" or
 * "3", and only a successful reply ticks that row and sets the changed flag. finish() reads that
 * flag and posts a BindManagerRefreshEvent on EventBus, and the rule link opens BindRuleActivity
 * with the product type.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.event.BindManagerRefreshEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.CarBindSettingItemLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:绑定设置界面
 */

public class BindSettingActivity extends BaseActivityNew {
	/**
	 * Tag under which every log line of this screen is written.
	 */
	private static final String logTag = "BindSettingActivity";

	@BindView(R.id.allowAll)
	CarBindSettingItemLayout allowAll;

	@BindView(R.id.needVerification)
	CarBindSettingItemLayout needVerification;

	@BindView(R.id.refuseAll)
	CarBindSettingItemLayout refuseAll;

	//当前车辆的SN
	private String serialNumber = "";
	/**
	 * Product type from the launching intent; it is only forwarded to BindRuleActivity.
	 */
	private String carProductType;
	//是否进行过操作
    private boolean changed = false;

	@Override
	protected int getContentView() {
		return R.layout.car_bind_setting_old_activity;
	}

	@Override
	protected void initViews() {
		// Each row gets a title and a description string here; which row is ticked is left to
		// refreshChoice.
		allowAll.setTexts(R.string.E2_3_Title_05_20, R.string.E2_10_Text_01_256);
		needVerification.setTexts(R.string.E2_3_Title_06_20, R.string.E2_10_Text_02_256);
		refuseAll.setTexts(R.string.E2_3_Title_07_20, R.string.E2_10_Text_03_256);
	}

	@Override
	protected void initValue(Bundle bundle) {
		super.initValue(bundle);
		// Starts false so that finish() posts its event only after a save has succeeded in this
		// screen.
		changed = false;
		// If the extra is absent this is null, and it is passed as is to both server calls.
		serialNumber = getIntent().getStringExtra("sn");
		carProductType = getIntent().getStringExtra("CarProductType");
	}

	@NonNull
	@Override
	protected String getTitleBarText() {
		return getString(R.string.E2_5_Title_01_20);
	}

	@Override
	protected void refresh() {
		// Re-reads the setting from the server rather than trusting what the rows currently show.
		loadBindVerification();
	}

	@OnClick({R.id.allowAll, R.id.needVerification, R.id.refuseAll, R.id.bind_rule})
	public void onViewClicked(View view) {
		// The three rows map to the codes "1", "2" and "3". The row is ticked only in the save's
		// success callback, so a failed save leaves the old choice shown.
		switch (view.getId()) {
			case R.id.allowAll://允许所有人绑定
				saveBindVerification("1");
				break;
			case R.id.needVerification: {//需要验证
				saveBindVerification("2");
				break;
			}
			case R.id.refuseAll://拒绝所有人绑定
				saveBindVerification("3");
				break;
			case R.id.bind_rule:
				Intent intent = new Intent(getApplicationContext(), BindRuleActivity.class);
				intent.putExtra("CarProductType", carProductType);
				startActivity(intent);

				// Records the visit to the rule page with the statistics tracker.
				EventStatistic eventStatistic = EventStatistic.getInstance();
				eventStatistic.bindingManagerToBindRule();
				break;
		}
	}

	/**
	 * Clears all three rows first so that at most one stays ticked. Any value other than "1", "2"
	 * or "3", including null, leaves none ticked; for example "2" unticks all and then ticks
	 * needVerification.
	 */
	private void refreshChoice(String bindValue) {
        allowAll.setChoosed(false);
		needVerification.setChoosed(false);
		refuseAll.setChoosed(false);

		if ("1".equals(bindValue)) {
            allowAll.setChoosed(true);
		} else if ("2".equals(bindValue)) {
			needVerification.setChoosed(true);
		} else if ("3".equals(bindValue)) {
			refuseAll.setChoosed(true);
		}
	}

	@Override
	protected boolean isUseLoadingDialog() {
		return true;
	}

	/**
	 * 获取 绑定验证
	 */
	private void loadBindVerification() {
		Log.i(logTag, "getBindVerification");
		showLoadingDialog();
		CarBindingRelateManager.getBindVerification(serialNumber,new RequestDataCallback<String>() {
			@Override
			public void onSuccess(ResultSupport<String> support) {
				// The reply can arrive after the user has left, so a closing screen skips the
				// dialog and row updates.
				if (!isFinishing()) {
					dismissLoading();
					String success = support.getData();
					Log.i(logTag, "getBindVerification, success:" + success);
					// The server returns the same code the rows use, so "3" ticks refuseAll.
					refreshChoice(success);
				}
			}

			@Override
			public void onError(String errorMsg, int errorCode) {
				Log.e(logTag, "getBindVerification, fail:" + errorMsg);
				if (!isFinishing()) {
					dismissLoading();
					// On failure the rows keep their current state and the server's message is
					// shown.
					ToastView.showToast(getApplicationContext(), errorMsg);
				}
			}
		});
	}

	/**
	 * @param bindValue "1" 允许所有人绑定、"2" 需要验证、"3" 拒绝所有人绑定
	 */
	private void saveBindVerification(final String bindValue) {
		Log.i(logTag, "setBindVerification, bindValue = " + bindValue);
		showLoadingDialog();
		CarBindingRelateManager.setBindVerification(serialNumber,bindValue,new RequestDataCallback() {
			@Override
			public void onSuccess(ResultSupport support) {
                if (!isFinishing()) {
					dismissLoading();
					Log.i(logTag, "updateBindRequest, success");
					// Set on every successful save, even if the same value was saved again.
					changed = true;
					// Ticks the value that was sent, not a value read back from the reply.
					refreshChoice(bindValue);
                }
			}

			@Override
			public void onError(String errorMsg, int errorCode) {
				Log.e(logTag, "getBindVerification, fail:" + errorMsg);
				if (!isFinishing()) {
					dismissLoading();
					ToastView.showToast(getApplicationContext(), errorMsg);
				}
			}
		});
	}

	@Override
    public void finish() {
        Log.i(logTag, "finish, changed=" + changed);
        // Posts only if at least one save succeeded, with bindVerification set to true on the
        // event.
        if (changed) {
            BindManagerRefreshEvent event = new BindManagerRefreshEvent();
            event.bindVerification = true;
            EventBus.getDefault().post(event);
        }
		super.finish();
    }
}
