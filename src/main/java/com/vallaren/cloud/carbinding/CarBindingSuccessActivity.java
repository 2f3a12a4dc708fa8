/*
 * Shows the result of a successful vehicle bind and leads the user onward. initValue reads the
 * CarManageBean passed by CarBindingActivity and shows the owner layout when isMaster is true,
 * otherwise the guest layout, with texts chosen by product type. An owner can rename the car or
 * skip. Both lead to the brand selection page for product types that CarType.isNctV1OrV3 accepts,
 * and to the main page for any other. The main-page route posts a rearrangement event on EventBus,
 * starts MainActivityNew and then calls finishAll on ActivityListUtils.
 */
package com.vallaren.cloud.carbinding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.event.MainIndexEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import org.greenrobot.eventbus.EventBus;

public class CarBindingSuccessActivity extends BaseActivityNew {

  @BindView(R.id.text_binding_success_owner_carname)
  TextView textBindingSuccessOwnerCarname;
  @BindView(R.id.text_binding_success_owner_tip)
  TextView textBindingSuccessOwnerTip;
  @BindView(R.id.layout_binding_success_owner)
  LinearLayout rlOwner;
  @BindView(R.id.text_binding_success_guest_title)
  TextView textBindingSuccessGuestTitle;
  @BindView(R.id.text_binding_success_guest_tip)
  TextView textBindingSuccessGuestTip;
  @BindView(R.id.text_binding_success_guest_carname)
  TextView textBindingSuccessGuestCarname;
  @BindView(R.id.layout_binding_success_guest)
  RelativeLayout rlGuest;
  @BindView(R.id.edit_binding_success_rename)
  EditText editBindingSuccessRename;

  private CarManageBean carManageBean;


  /**
   * Intent key for the bound car; CarBindingActivity.openSuccessPage writes the bean under this
   * same constant.
   */
  public static final String CAR_MANAGE_BEAN = "car_mamage_bean";
  private static final String TAG = CarBindingSuccessActivity.class.getSimpleName();
  protected String fromPage;
  private String renameText;

  @Override
  protected int getContentView() {
    return R.layout.activity_car_binding_success;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void refresh() {
  }

  @Override
  protected void initValue(Bundle savedInstanceState) {

    // The bean is required here: the branches below and every later action dereference it.
    carManageBean = (CarManageBean) getIntent().getSerializableExtra(CAR_MANAGE_BEAN);

    fromPage = getIntent().getStringExtra("FROMTOPAGE");

    if (carManageBean.isMaster()) {
      rlOwner.setVisibility(View.VISIBLE);
      rlGuest.setVisibility(View.GONE);
      textBindingSuccessOwnerCarname.setText("" + carManageBean.getType());

      String productType = carManageBean.getProductType();

      // Types accepted by isNctV1OrV3 get the J1 tip; "native" and every other type get the same
      // A4 tip.
      if (CarType.isNctV1OrV3(productType)) {
        textBindingSuccessOwnerTip.setText(getString(R.string.J1_4_Text_02));
      } else if ("native".equals(productType)) {
        textBindingSuccessOwnerTip.setText(getString(R.string.A4_6_Text_02));
      } else {
        textBindingSuccessOwnerTip.setText(getString(R.string.A4_6_Text_02));
      }

    } else {
      rlOwner.setVisibility(View.GONE);
      rlGuest.setVisibility(View.VISIBLE);
      textBindingSuccessGuestCarname.setText("" + carManageBean.getType());

      String productType = carManageBean.getProductType();
      // Same split for guests: J1 title and tip for isNctV1OrV3 types, A4 texts for all others.
      if (CarType.isNctV1OrV3(productType)) {
        textBindingSuccessGuestTitle.setText(getString(R.string.J1_5_Title_01_36));
        textBindingSuccessGuestTip.setText(getString(R.string.J1_5_Text_01));

      } else if ("native".equals(productType)) {
        textBindingSuccessGuestTitle.setText(getString(R.string.A4_7_Title_01_36));
        textBindingSuccessGuestTip.setText(getString(R.string.A4_7_Text_02));

      } else {
        textBindingSuccessGuestTitle.setText(getString(R.string.A4_7_Title_01_36));
        textBindingSuccessGuestTip.setText(getString(R.string.A4_7_Text_02));
      }
    }

  }

  @Override
  @NonNull
  protected String getTitleBarText() {
    return getString(R.string.A4_6_Header_01_32);
  }

  @Override
  protected boolean isShowGoback() {
    return false;
  }


  /**
   * 重排socket
   */
  private void requestSocketRearrangement() {
    // Subscribers to MainIndexEvent receive the flag; goToMainPage posts it before starting the
    // main page.
    MainIndexEvent event = new MainIndexEvent();
    event.setIsRearrangementSoket(true);
    EventBus.getDefault().post(event);
  }

  private void submitRename() {
    renameText = editBindingSuccessRename.getText().toString();

    // A whitespace-only name counts as empty: a toast is shown and no request is sent.
    if ((renameText == null || renameText.trim().length() <= 0)) {
      ToastView.showToast(this, getString(R.string.A4_6_Text_01));

    } else {
      showLoadingDialog();

      // The car is identified by the SN from the bound bean.
      CarManager.setCarName(renameText, carManageBean.getSn(), new RequestDataCallback() {
        @Override
        public void onSuccess(ResultSupport resultBean) {

          if (isFinishing()) return;
          dismissLoading();

          // After a successful rename, the route is the same as for the skip button.
          if (CarType.isNctV1OrV3(carManageBean.getProductType())) {
            openSelectVehicleBrand(carManageBean.getSn());
          } else {
            goToMainPage();
          }

        }

        @Override
        public void onError(String error, int code) {

          if (isFinishing()) return;

          dismissLoading();
          // The server's error text is shown as a toast, and the user stays on this page and can
          // submit again.
          ToastView.showToast(getApplicationContext(), error);
        }
      });
    }
  }

  @OnClick({R.id.btn_binding_success_skip, R.id.btn_binding_success_confirm, R.id.btn_binding_success_guest_confirm, R.id.text_binding_success_call})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_binding_success_skip:
        // Skip discards any typed name and sends no rename request.
        PhoneUtil.hideKeyboard(editBindingSuccessRename);
        editBindingSuccessRename.setText("");
        if (CarType.isNctV1OrV3(carManageBean.getProductType())) {
          openSelectVehicleBrand(carManageBean.getSn());
        } else {
          goToMainPage();
        }
        break;
      case R.id.btn_binding_success_confirm:
        PhoneUtil.hideKeyboard(editBindingSuccessRename);
        submitRename();
        break;
      case R.id.btn_binding_success_guest_confirm:
        // Guests have no rename step and go straight to the main page.
        goToMainPage();
        break;
      case R.id.text_binding_success_call:
        PhoneDialog.getInstance().showCallDialog(this, "4000-123-456", getString(R.string.PN_94), getString(R.string.C1_2_Text_01_64));
        break;
      default:
        break;
    }
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Back always routes to the main page, and the key is still passed to the superclass
    // afterwards.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goToMainPage();
    }

    return super.onKeyDown(keyCode, event);
  }

  private void goToMainPage() {
    requestSocketRearrangement();
    Intent intent = new Intent(this, MainActivityNew.class);
    // The main activity reads the tab to show from "index": the home tab.
    intent.putExtra("index", MainActivityNew.MIAN_FUNCTION_NIUSTATUS);
    startActivity(intent);
    // Runs after startActivity, so the main page is already launched when the others are finished.
    ActivityListUtils.getInstance().finishAll();
  }

  private void openSelectVehicleBrand(String sn) {
    Intent intent = new Intent(this, SelectVehicleBrandActivity.class);
    // The brand page reads the SN under sn_value.
    intent.putExtra("sn_value", sn);
    if (!TextUtils.isEmpty(fromPage)) {
      intent.putExtra("FROMTOPAGE", "from_car_list");
    }
    startActivity(intent);
    // This page finishes, so going back from the brand page does not return here.
    finish();
  }


}
