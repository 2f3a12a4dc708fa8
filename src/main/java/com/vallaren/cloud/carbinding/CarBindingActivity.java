/*
 * Lets the user type a vehicle serial number and bind it to the logged-in account. Text changes in
 * the input toggle confirmEnabled and the confirm button's style. A confirm tap with text stores
 * the SN in snInput and calls bindSn, which shows a loading dialog and sends the token and SN
 * through CarManager. The reply picks the next page: an empty SN in the returned bean leads to the
 * activation or application page, a filled one records statistics and opens
 * CarBindingSuccessActivity, and an error shows its message under the input. fromPage, read from
 * the starting intent, decides whether car and user data are saved locally and is forwarded to
 * later pages.
 */
package com.vallaren.cloud.carbinding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.dialog.CarBindingDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * 绑定车辆：输入SN
 */
public class CarBindingActivity extends BaseActivityNew {

  @BindView(R.id.img_car_binding_delete)
  ImageView imgCarBindingDelete;
  @BindView(R.id.ext_car_binding_sn_input)
  EditText extCarBindingSnInput;
  @BindView(R.id.text_car_binding_error)
  TextView textCarBindingError;
  @BindView(R.id.btn_car_binding_confirm)
  Button btnCarBindingConfirm;
  @BindView(R.id.text_car_binding_sn)
  TextView textBindingSN;

  private String tag = CarBindingActivity.class.getSimpleName();
  /**
   * Mirrors whether the input holds text; the confirm click checks this flag because the button
   * stays clickable in both styles.
   */
  private boolean confirmEnabled;

  /**
   * Null when the starting intent has no FROMTOPAGE extra; only then does a successful bind save
   * the car and write the user id back.
   */
  protected String fromPage;
  private String userId;
  /**
   * Last SN sent to the server; the failure dialog's retry resends this value rather than the
   * field's current text.
   */
  private String snInput = "";

  @Override
  protected int getContentView() {
    return R.layout.activity_car_binding;
  }

  @Override
  protected void initViews() {
    // Starts in the disabled style because the input is empty when the page opens.
    setConfirmEnabled(false);
  }

  @Override
  protected void setEventListener() {

    extCarBindingSnInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Any non-empty text, even spaces only, enables confirm; clearing the field disables it
        // again.
        if (!TextUtils.isEmpty(editable.toString())) {
          setConfirmEnabled(true);
        } else {
          setConfirmEnabled(false);
        }

      }
    });

  }

  @Override
  protected void refresh() {
  }

  @Override
  protected void initValue(Bundle savedInstanceState) {

    fromPage = getIntent().getStringExtra("FROMTOPAGE");

  }

  @Override
  @NonNull
  protected String getTitleBarText() {
    return getString(R.string.A4_3_Header_01_24);
  }

  @Override
  protected boolean isUseLoadingDialog() {
    return true;
  }


  @OnClick({R.id.img_car_binding_delete, R.id.ext_car_binding_sn_input, R.id.btn_car_binding_confirm, R.id.text_car_binding_sn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_car_binding_delete:
        // Clearing the text also disables confirm, through the text watcher set up in
        // setEventListener.
        extCarBindingSnInput.setText("");
        break;
      case R.id.ext_car_binding_sn_input:
        // Tapping the field shows the cursor again and hides the error from the previous attempt.
        extCarBindingSnInput.setCursorVisible(true);
        textCarBindingError.setVisibility(View.GONE);
        break;
      case R.id.btn_car_binding_confirm:
        if (confirmEnabled) {
          snInput = extCarBindingSnInput.getText().toString();
          bindSn(snInput);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 跳转到成功页面
   */
  private void openSuccessPage(CarManageBean bean) {
    Intent intent = new Intent(this, CarBindingSuccessActivity.class);
    intent.putExtra(CarBindingSuccessActivity.CAR_MANAGE_BEAN, bean);
    // Any non-empty origin is forwarded as the fixed value from_car_list, not as the original
    // string.
    if (!TextUtils.isEmpty(fromPage)) {
      intent.putExtra("FROMTOPAGE", "from_car_list");
    }
    startActivity(intent);
    finish();
  }

  /**
   * 绑定失败弹框
   */
  public void showBindingSNFailedDialog(String content) {
    new CarBindingDialog.Builder()
        .setContext(this)
        .setContent(content)
        .setClickListener(new CarBindingDialog.BindingFailedClickInterface() {
          @Override
          public void onCancel() {
            // The retry uses snInput, the last submitted SN, not the current field text. It runs
            // three seconds later on the page's handler, so the page stays free meanwhile.
            handler.postDelayed(() -> bindSn(snInput), 3000);
          }

          @Override
          public void onConfirm() {
            finish();
          }
        }).build().show();
  }


  private void bindSn(final String sn) {
    // An empty SN sends nothing, so no loading dialog is opened.
    if (TextUtils.isEmpty(sn)) return;

    // The uid is read before the request so that the same id can be written back after a
    // successful bind.
    userId = LoginShare.getInstance().getUid();

    showLoadingDialog();

    CarManager.getInstance().bindCar(LoginShare.getInstance().getToken(), sn, 0, new RequestDataCallback<CarManageBean>() {
      @Override
      public void onSuccess(ResultSupport<CarManageBean> resultBean) {

        // A reply that arrives while the page is finishing is dropped before any view is touched.
        if (isFinishing()) return;

        dismissLoading();
        CarManageBean carManageBean = resultBean.getData();

        // With no data in the result, the loading dialog closes but no page is opened.
        if (carManageBean != null) {
          String carSn = carManageBean.getSn();
          String carType = carManageBean.getType();

          // An empty SN in the result takes the already-bound route, where the car type chooses
          // between the application and activation pages; neither of those calls finishes this
          // page.
          if (carSn == null || carSn.length() <= 0) {

            // 绑定过
            if (fromPage == null) {
              LoginShare.getInstance().setUid(userId);
            }

            // 绑定过未激活
            if (TextUtils.isEmpty(carType)) {
              openApplicationSendActivity(carManageBean.getProductType(), sn);
            } else {
              // 绑定过激活
              openActiveActivity(carManageBean.getType(), sn);
            }

          } else {

            // Statistics example: isMaster and isFirstBind both true send the first-bind events.
            // isMaster true with isFirstBind false sends vehicleBoundMore. isMaster false sends
            // vehicleBoundNoMaster whatever isFirstBind is.
            boolean isInputMaster = carManageBean.isMaster();
            boolean isMaster = carManageBean.isFirstBind();

            EventStatistic.getInstance().vehicleBound(carManageBean);

            if (isInputMaster && isMaster) {
              EventStatistic.getInstance().vehicleBoundFist();
              EventStatistic.getInstance().vehicleBoundToFist(carManageBean);
            } else if (isInputMaster) {
              EventStatistic.getInstance().vehicleBoundMore();
            } else {
              EventStatistic.getInstance().vehicleBoundNoMaster();
            }

            // Only a page opened without an origin saves the car locally and restores the uid.
            if (fromPage == null) {
              CarShare.getInstance().saveCar(carManageBean, "CaptureSNActivity");
              LoginShare.getInstance().setUid(userId);
            }
            openSuccessPage(carManageBean);
          }
        }

      }

      @Override
      public void onError(String error, int code) {

        // Failure statistics are sent before the finishing check, so they are recorded even while
        // the page is closing.
        EventStatistic.getInstance().vehicleBoundFail();
        EventStatistic.getInstance().vehicleBoundFailType(code + "", error);
        Log.d(tag, "bingsn---status: " + code + ",desc: " + error);
        if (isFinishing()) return;
        dismissLoading();


        // For code 1327 the error text is parsed as a bean and the error label stays hidden; every
        // other code shows the server's text below the input.
        if (code == 1327) {
          try {
            CarManageBean bean = JSON.parseObject(error, CarManageBean.class);
            String productType = bean.getProductType();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          textCarBindingError.setVisibility(View.VISIBLE);
          textCarBindingError.setText(error);
        }
      }
    });
  }

  /**
   * 跳转到激活页面
   */
  private void openActiveActivity(String carType, String carSn) {
    Intent intent = new Intent(this, BindingActiveActivity.class);
    intent.putExtra("car_type", carType);
    intent.putExtra("car_sn", carSn);
    if (!TextUtils.isEmpty(fromPage)) {
      intent.putExtra("FROMTOPAGE", "from_car_list");
    }
    // Unlike openSuccessPage, this leaves the input page on the back stack.
    startActivity(intent);
  }

  /**
   * 跳转到申请发送页面
   */
  private void openApplicationSendActivity(String productType, String carSn) {
    // Passes the product type from the result, not the car type, and adds no origin marker.
    Intent intent = new Intent(this, BindingApplicationSendActivity.class);
    intent.putExtra("sn", carSn);
    intent.putExtra("CarProductType", productType);
    startActivity(intent);
  }

  private void setConfirmEnabled(boolean isEnabled) {

    // Only the look changes below; the flag set here is what onViewClicked checks.
    confirmEnabled = isEnabled;
    if (isEnabled) {
      btnCarBindingConfirm.setBackgroundResource(R.drawable.selector_btn_red);
      btnCarBindingConfirm.setTextColor(getResources().getColor(R.color.white));
    } else {
      btnCarBindingConfirm.setBackgroundResource(R.drawable.selector_btn_light_red);
      btnCarBindingConfirm.setTextColor(getResources().getColor(R.color.color_f3c7cc));
    }

  }

}
