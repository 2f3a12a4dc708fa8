/*
 * Builds one service bean per entry of the serviceDialog string array, with error_type set to the
 * entry's index, and opens DialogWindow with the given bitmap as its blurred background. When a
 * row is picked, types 0 to 3 each map to one message string handed to the listener's showMessage.
 * UIUtils.isFastClick gates each message.
 */
package com.vallaren.cloud.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CorrectionServiceBean;
import com.vallaren.cloud.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出服务选择对话框操作
 */

public class ServiceDialogUtils {
    private static final String TAG = "ServiceDialogUtils";
    public interface CancleAppointmentListener {

        public void showMessage(String message);

    }

    public static void showServiceDialog(final Context context, Bitmap bitmap, final CancleAppointmentListener listener) {
        List<CorrectionServiceBean> correctionServiceBeanArrayList =  new ArrayList<>();
        String[]serviceDialog=context.getResources().getStringArray(R.array.serviceDialog);
        // Example: a five-entry array yields types 0 to 4 in array order, so reordering the array
        // changes which message each row sends.
        for (int i = 0, len = serviceDialog.length; i < len; i++) {
            CorrectionServiceBean correctionServiceBean=new CorrectionServiceBean();
            correctionServiceBean.setError(serviceDialog[i]);
            correctionServiceBean.setError_type(i);
            correctionServiceBeanArrayList.add(correctionServiceBean);
        }

        // The bitmap must be non-null and at least as tall as the dialog view, because
        // DialogWindow crops its bottom rows for the blur.
        DialogWindow dialogWindow = new DialogWindow.Builder()
                .setContext(context)
                .setBitmap(bitmap)
                .setServices(correctionServiceBeanArrayList)
                .setTitle(context.getString(R.string.C3_19_Title_01_40))
                .build();
        dialogWindow.setOnItemClickListener(new DialogWindow.OnItemClickListener() {
            @Override
            public void onServiceSelected(CorrectionServiceBean serviceBean) {
                // Each of cases 0 to 3 sends one message only when isFastClick returns false and a
                // listener exists. Case 4 calls isFastClick but sends nothing, and types above 4
                // fall through with no action.
                switch (serviceBean.getError_type()) {
                    case 0:
                        if (!UIUtils.isFastClick()) {
                            if (listener != null) {
                                listener.showMessage(context.getResources().getString(R.string.C3_19_Title_02_30));
                            }
                        }
                        break;
                    case 1:
                        if (!UIUtils.isFastClick()) {
                            if (listener != null) {
                                listener.showMessage(context.getResources().getString(R.string.C3_19_Title_03_30));
                            }
                        }
                        break;
                    case 2:
                        if (!UIUtils.isFastClick()) {
                            if (listener != null) {
                                listener.showMessage(context.getResources().getString(R.string.C3_19_Title_04_30));
                            }
                        }
                        break;
                    case 3:
                        if (!UIUtils.isFastClick()) {
                            if (listener != null) {
                                listener.showMessage(context.getResources().getString(R.string.C3_19_Title_05_30));
                            }
                        }
                        break;
                    case 4:
                        if (UIUtils.isFastClick()) {
                        }
                        break;
                }
            }
        });
        dialogWindow.show();
    }
}
