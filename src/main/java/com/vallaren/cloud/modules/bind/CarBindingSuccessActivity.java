/*
 * Screen shown after a device was bound, driven by the BindDeviceResult passed in the "data"
 * extra. An owner sees a rename box whose confirm button saves the name through
 * CarManager.setCarName, and on success proceedAfterBinding continues. A guest sees a confirm
 * button that registers the car and goes on directly. Both paths call notifyOwnerChanged, then
 * open either the predicted-mileage screen or the main tab. The back key is swallowed, so the flow
 * only moves forward through these buttons.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BindDeviceResult;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.event.DeviceOwnerChangedEvent;
import app.config.AppConfig;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.modules.battery.PredictMileActivity;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.utils.StringUtils;
import app.toast2.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CarBindingSuccessActivity extends BaseActivityNew implements View.OnClickListener {
	private TextView mOwnerCarNameText;
	private TextView mOwnerTipText;
	private EditText mRenameEdit;

    private TextView mGuestCarNameText;
    private TextView mGuestTitleText;
    private TextView mGuestTipText;

	private LinearLayout mOwnnerLayout;
    private RelativeLayout mGuestLayout;
    private Button mConfirmButton;   // 车主确定按钮
    private BindDeviceResult bindResult; //  sn车辆信息
    protected String fromSource;
    private String newCarName = "";

	@Override
	@NonNull
	protected String getTitleBarText() {
		return getString(R.string.A4_6_Header_01_32);
	}

	@Override
	protected void initValue(Bundle savedInstanceState) {
	    // initValue sets view fields, so the base class must call initViews before it or these
	    // lines throw NullPointerException.
	    bindResult = (BindDeviceResult) getIntent().getSerializableExtra("data");
	    // Without a result nothing below can run, so the screen shows a toast and closes; every
	    // later method relies on bindResult being non-null.
	    if (bindResult == null) {
			ToastUtils.showToast(getApplicationContext(), getString(R.string.B44_Text_01));
			finish();
			return;
        }
        fromSource = getIntent().getStringExtra("from");
        // isMaster chooses between the owner layout (rename and confirm) and the guest layout
        // (read-only tips).
        if (bindResult.isMaster()) {
        	mOwnnerLayout.setVisibility(View.VISIBLE);
        	mGuestLayout.setVisibility(View.GONE);
        	mOwnerCarNameText.setText(bindResult.getType());
            // Product types matching CarType.isNctV1OrV3 get their own owner tip, and the same
            // check skips the predicted-mileage screen in proceedAfterBinding.
            if (CarType.isNctV1OrV3(bindResult.getProductType())) {
                mOwnerTipText.setText(getString(R.string.B_112_L));
            } else {
                mOwnerTipText.setText(getString(R.string.A4_6_Text_02));
            }
        } else {
        	mOwnnerLayout.setVisibility(View.GONE);
            mGuestLayout.setVisibility(View.VISIBLE);
            mGuestCarNameText.setText(bindResult.getType());
            mGuestTitleText.setText(getString(R.string.A4_7_Title_01_36));
            // The two guest tip strings are shown as separate paragraphs, joined by a blank line.
            String tipText = getString(R.string.A4_7_Text_02) + "\n\n" + getString(R.string.A4_7_Text_03);
            mGuestTipText.setText(tipText);
        }
	}

	@Override
	protected void initViews() {
		mOwnerCarNameText = (TextView) findViewById(R.id.text_binding_success_owner_carname);
		mOwnerTipText = (TextView) findViewById(R.id.text_binding_success_owner_tip);
		mRenameEdit = (EditText) findViewById(R.id.edit_binding_success_rename);
		
		mGuestCarNameText = (TextView) findViewById(R.id.text_binding_success_guest_carname);
		mGuestTitleText = (TextView) findViewById(R.id.text_binding_success_guest_title);
		mGuestTipText = (TextView) findViewById(R.id.text_binding_success_guest_tip);

		mOwnnerLayout = (LinearLayout) findViewById(R.id.layout_binding_success_owner);
		mGuestLayout = (RelativeLayout) findViewById(R.id.layout_binding_success_guest);
		mConfirmButton = (Button) findViewById(R.id.btn_binding_success_confirm);
		// The button's state before any typing comes from the layout; the watcher below only
		// changes it after an edit.
		mConfirmButton.setOnClickListener(this);
		findViewById(R.id.text_binding_success_call).setOnClickListener(this);
		findViewById(R.id.btn_binding_success_guest_confirm).setOnClickListener(this);
		
		mRenameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enabled only for text that is not blank after trimming: "  " has length 2 but
				// trims to 0, so the button is disabled, while "a " enables it.
				mConfirmButton.setEnabled(s.length() > 0 && s.toString().trim().length() > 0);
			}
		});
	}

    @Override
    protected boolean isShowGoback() {
        return false;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_binding_success_confirm:
				// The keyboard is hidden before the loading dialog appears.
				ClickUtils.hideKeyboard(mRenameEdit);
				submitRename();
				break;
			case R.id.text_binding_success_call:
				// Opens PhoneDialog with a fixed number and two string resources as its texts.
				PhoneDialog.getInstance().showCallDialog(this, "400-000-0000", getString(R.string.PN_94), getString(R.string.C1_2_Text_01_64));
				break;
			case R.id.btn_binding_success_guest_confirm:
				// The guest path registers the car first, before any navigation choice.
				notifyOwnerChanged();
				// On the guest path the predicted-mileage screen is not gated on
				// the BLE scooter and e-bike check, unlike the owner path in proceedAfterBinding.
				if (AppConfig.predictMileEnabled && bindResult.isFirstBindThisSn()) {
					// openPredictMile finishes this activity, while the other branch only starts
					// the main tab.
					openPredictMile();
					EventStatistic.vehicleBoundFist();
				} else {
					refreshDeviceState();
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming back on both key-down and key-up keeps the user on this screen until a
			// confirm button is used.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected int getContentView() {
		return R.layout.binding_device_success_activity;
	}

    // 直接进入主页面
    private void refreshDeviceState() {
        // Opens the main tab from the application context without finishing this activity itself.
        NavigationUtils.openMainTabDefault(this.getApplicationContext());
    }

    private void proceedAfterBinding() {
        // For these product types the owner path always goes straight to the main tab, even on a
        // first bind.
        if (CarType.isNctV1OrV3(bindResult.getProductType())) {
            notifyOwnerChanged();
            refreshDeviceState();
        } else if (AppConfig.predictMileEnabled && bindResult.isFirstBindThisSn()
                && !CarType.isBleOrEBikeV2(bindResult.getProductType())) {
            // Example: predictMileEnabled is on, this is the first bind of the sn, and the product
            // is not BLE or e-bike v2. This branch then opens predicted mileage, records the
            // statistic and registers the car. The car is registered after this activity was told
            // to finish, and that code still runs in the same call.
            openPredictMile();
            EventStatistic.vehicleBoundFist();
            notifyOwnerChanged();
        } else {
            notifyOwnerChanged();
            refreshDeviceState();
        }
    }

    /**
     * The event is posted only when addCar returns true. Car list reload runs 500 ms
     * later whatever that result was.
     */
    private void notifyOwnerChanged() {
        // On the owner path, submitRename has already called setName, so the bean carries the
        // renamed car name.
        CarManageBean newCar = bindResult.createCarManageBean();
        if (CarManager.getInstance().addCar(newCar)) {
            // The event is built with code 10 and the new bean.
            EventBus.getDefault().post(new DeviceOwnerChangedEvent(10, newCar));
        }
        // Posted through the edit view's handler, so the reload happens on the main thread after
        // the delay.
        mRenameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                CarManager.getInstance().refreshCarList();
            }
        }, 500);
    }

    private void openPredictMile() {
        // Only the sn is passed to PredictMileActivity, and this screen is closed right after
        // starting it.
        Intent intent = new Intent(this.getApplicationContext(), PredictMileActivity.class);
        intent.putExtra("sn", bindResult.getSn());
        this.startActivity(intent);
        this.finish();
    }

    private void submitRename() {
        // The trimmed text goes through StringUtils.removeSupplementaryChars and is kept in
        // newCarName, so onSuccess stores exactly the value that was sent.
        newCarName = StringUtils.removeSupplementaryChars(mRenameEdit.getText().toString().trim());
        showLoadingDialog();
        CarManager.setCarName(newCarName, bindResult.getSn(), new HttpCallback<String>() {
			@Override
			public void onError(@NonNull String message, int errorCode) {
				// A reply that arrives after the activity started finishing does no UI work at
				// all, including dismissing the loading dialog.
				if (isFinishing()) {
					return;
				}
				dismissLoading();
				ToastUtils.showToast(getApplicationContext(), message);
			}
			@Override
			public void onSuccess(@NonNull ApiResponse<String> response) {
				if (isFinishing()) {
					return;
				}
				dismissLoading();
                // The name is stored before proceedAfterBinding so that notifyOwnerChanged builds
                // the car bean with it.
                bindResult.setName(newCarName);
				proceedAfterBinding();
			}
		});
    }
}
