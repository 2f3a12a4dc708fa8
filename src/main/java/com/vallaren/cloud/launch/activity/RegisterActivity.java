/*
 * Signup screen where the user enters a phone number, can pick a country code in CountryActivity,
 * and requests a verification code. On success it opens VerifyCodeActivity with the number and
 * code. A text watcher keeps the send button's look and the verifyEnabled flag in step with
 * whether the field is empty. Errors appear in textRegisterError and are hidden two seconds later,
 * when handler message 100 reaches handleMessage. initViews creates customizeHandler, and it must
 * run before any click or callback posts to it.
 */
package com.vallaren.cloud.launch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.RegisterLoginManager;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.PatternUtils;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

public class RegisterActivity extends BaseActivityNew {
  private static final String TAG = RegisterActivity.class.getSimpleName();

  @BindView(R.id.text_register_area_code)
  TextView textRegisterAreaCode;
  @BindView(R.id.text_register_error)
  TextView textRegisterError;
  @BindView(R.id.text_register_phone_number)
  EditText textRegisterPhoneNumber;
  @BindView(R.id.img_register_delete_number)
  ImageView imgRegisterDeleteNumber;
  @BindView(R.id.btn_register_send_verify_code)
  Button btnRegisterSendVerifyCode;

  /**
   * Request code that onActivityResult matches to recognise the country picker's reply.
   */
  private static final int REQUEST_COUNTRY_CODE = 200;
  /**
   * The click handler checks this flag, not the view's enabled state, so a pale button still
   * receives clicks but ignores them.
   */
  private boolean verifyEnabled;

  // Message 100 is sent delayed to hide the error text again
  @Override
  public void handleMessage(Message msg) {
    // Only message 100 is handled; any other what value is ignored.
    if (msg.what == 100) {
      textRegisterError.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.register_activity;
  }

  @Override
  protected void initViews() {
    // Created first because the error paths post delayed messages to it.
    customizeHandler = new CustomizeHandler(this);
    // Starts in the disabled style because the phone field begins empty.
    setSendButtonEnabled(false);

    String countryCode = PhoneNoUtils.getCountryCode(this);
    // An empty code leaves the layout's default text in place; otherwise, for example "86", it
    // shows "+86".
    if(countryCode.length() > 0) {
      textRegisterAreaCode.setText("+"+countryCode);
    }
  }

  @Override
  protected void refresh() {
  }

  @Override
  protected void initValue(Bundle savedInstanceState) {
  }

  @Override
  protected void setEventListener() {
    textRegisterPhoneNumber.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String fieldTxt = s.toString();
        // Any non-empty text, even spaces only, enables sending; the text is trimmed later.
        // Clearing the field hides the delete icon and disables sending again.
        if (fieldTxt != null && fieldTxt.length() > 0) {
          imgRegisterDeleteNumber.setVisibility(View.VISIBLE);
          setSendButtonEnabled(true);
        } else {
          imgRegisterDeleteNumber.setVisibility(View.INVISIBLE);
          setSendButtonEnabled(false);
        }
      }
    });
  }

  @NonNull
  @Override
  protected String getTitleBarText() {
    return getString(R.string.BT_12);
  }

  @OnClick({R.id.text_register_area_code, R.id.img_register_delete_number, R.id.btn_register_send_verify_code})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.text_register_area_code:
        // Hides the keyboard before opening the country picker.
        PhoneUtil.hideSoftInput(view);
        Intent intent = new Intent(this, CountryActivity.class);
        startActivityForResult(intent, REQUEST_COUNTRY_CODE);
        break;
      case R.id.img_register_delete_number:
        // Clearing the field triggers afterTextChanged, which disables the send button.
        textRegisterPhoneNumber.setText("");
        break;
      case R.id.btn_register_send_verify_code:

        // Presses made while the field is empty do nothing.
        if (verifyEnabled) {
          // Returns early when UIUtils.isFastClickWithin(2000) reports a fast repeat press, so a
          // double tap does not send two requests.
          if (UIUtils.isFastClickWithin(2000)) {
            break;
          }
          // Strips the "+" added for display: "+86" becomes "86" before it is sent.
          String countryCode = textRegisterAreaCode.getText().toString().replace("+", "").trim();
          String phone = textRegisterPhoneNumber.getText().toString().trim();
          if (phone != null) {
            // An invalid number shows the error and does not send. Message 100 is posted to hide
            // the error after 2000 ms.
            if (!PatternUtils.isValidPhone(phone)) {
              textRegisterError.setVisibility(View.VISIBLE);
              textRegisterError.setText(getString(com.vallaren.cloud.R.string.A3_3_Title_01_44));
              customizeHandler.sendEmptyMessageDelayed(100, 2000);
              break;
            } else {
              textRegisterError.setVisibility(View.INVISIBLE);
            }
            sendVerifyCode(countryCode, phone);
          } else {
            textRegisterError.setVisibility(View.VISIBLE);
            textRegisterError.setText(getString(com.vallaren.cloud.R.string.A3_3_Title_01_44));
            customizeHandler.sendEmptyMessageDelayed(100, 2000);
          }
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful reply from the picker is applied; the "phoneCode" extra is shown with a
    // "+" prefix.
    if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
      String countryCode = data.getStringExtra("phoneCode");
      textRegisterAreaCode.setText("+" + countryCode);
    }
  }

  private void sendVerifyCode(String areaCode, String phoneNo) {
    // Asks the manager for a code with purpose "signup". Both callbacks skip their UI work once
    // the activity is finishing.
    RegisterLoginManager.getInstance().sendVerifyCode(areaCode, phoneNo, "signup", new RequestDataCallback<String>() {
      @Override
      public void onError(String error, int code) {
        if (!isFinishing()) {
          textRegisterError.setVisibility(View.VISIBLE);
          // Concatenating with "" turns a null error into the text "null".
          textRegisterError.setText(error + "");
          customizeHandler.sendEmptyMessageDelayed(100, 2000);
        }
      }

      @Override
      public void onSuccess(ResultSupport<String> result) {
        if (!isFinishing()) {
          goToVerifyCode();
        }
      }
    });
  }

  private void goToVerifyCode() {
    Intent intent = new Intent(this, VerifyCodeActivity.class);
    intent.putExtra("phone_number", textRegisterPhoneNumber.getText().toString().trim());
    // The country code keeps its "+" here, unlike the stripped code passed to sendVerifyCode.
    intent.putExtra("country_code", textRegisterAreaCode.getText().toString().trim());
    // Tells VerifyCodeActivity that the flow started from registration.
    intent.putExtra("from_activity", "from_activity_register");
    startActivity(intent);
  }

  /**
   * Updates the flag and the button's colours together; the button itself stays clickable either
   * way.
   */
  private void setSendButtonEnabled(boolean enabled) {
    verifyEnabled = enabled;
    if (enabled) {
      btnRegisterSendVerifyCode.setBackgroundResource(R.drawable.selector_btn_red);
      btnRegisterSendVerifyCode.setTextColor(getResources().getColor(R.color.white));
    } else {
      btnRegisterSendVerifyCode.setBackgroundResource(R.drawable.selector_btn_light_red);
      btnRegisterSendVerifyCode.setTextColor(getResources().getColor(R.color.color_f3c7cc));
    }
  }
}
