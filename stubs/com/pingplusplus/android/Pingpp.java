/*
 * Stand-in for Ping++'s Pingpp (payment SDK, not served). Payment is an outside service and is never made here:
 * createPayment answers, on the main thread, through the caller's onActivityResult with REQUEST_CODE_PAYMENT,
 * RESULT_OK and pay_result "cancel" (not paid), as the SDK reports a payment the user did not complete. Only a
 * test's own call to answerForTest may set another answer.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;
    public static boolean DEBUG = false;

    private static String payResult = "cancel";
    private static String errorMsg = "user_cancelled";

    /** For tests only: the pay_result and error_msg that the next payments answer with. */
    public static void answerForTest(String result, String error) {
        payResult = result;
        errorMsg = error;
    }

    public static void createPayment(Activity activity, String charge) {
        PingppLog.d("createPayment " + charge);
        final Intent data = answer();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = findOnActivityResult(activity.getClass());
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                PingppLog.error(e);
            }
        });
    }

    public static void createPayment(Fragment fragment, String charge) {
        PingppLog.d("createPayment " + charge);
        final Intent data = answer();
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data));
    }

    private static Intent answer() {
        return new Intent().putExtra("pay_result", payResult).putExtra("error_msg", errorMsg).putExtra("extra_msg", "");
    }

    private static Method findOnActivityResult(Class<?> cls) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException("onActivityResult");
    }
}
