/*
 * Static helpers that build and show DialogWindow option lists for three flows: reporting a site
 * error, choosing a map app to navigate to a point, and choosing a picture source. Each method
 * fills a list of CorrectionServiceBean rows, and each row's error_type serves as its option code.
 * The list, a bitmap and a title go to DialogWindow.Builder, and an OnItemClickListener switches
 * on the chosen code. The site-error flow sends the code to ServiceManager.reportSiteError and
 * toasts the result. The navigation flow first checks with isAppInstalled that a map app's package
 * exists, then launches it. The picture flow hands the code to the caller as a string.
 */
package com.vallaren.cloud.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.CorrectionServiceBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 需要服务弹窗的工具类
 */

public class ServiceWindowUtils {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "ServiceWindowUtils";


    /**
     * Offers four fixed error choices for one site, typed 1 to 4 in list order, and every row
     * carries the same siteId. The site id is also passed as the dialog content. Picking a row
     * reports its type as a decimal string, so type 3 is sent as "3", and a toast shows success or
     * failure when the request returns.
     */
    public static void showServiceCorrectionDialog(Context context, String siteId, Bitmap
            bitmap) {

        List<CorrectionServiceBean> serviceBeans = new ArrayList<>();
        CorrectionServiceBean serviceBean1 = new CorrectionServiceBean();
        serviceBean1.setError(context.getString(R.string.C3_10_Title_02_38));
        serviceBean1.setError_type(1);
        serviceBean1.setSiteid(siteId);
        CorrectionServiceBean serviceBean2 = new CorrectionServiceBean();
        serviceBean2.setError(context.getString(R.string.C3_10_Title_03_38));
        serviceBean2.setError_type(2);
        serviceBean2.setSiteid(siteId);
        CorrectionServiceBean serviceBean3 = new CorrectionServiceBean();
        serviceBean3.setError(context.getString(R.string.C3_10_Title_04_38));
        serviceBean3.setError_type(3);
        serviceBean3.setSiteid(siteId);
        CorrectionServiceBean serviceBean4 = new CorrectionServiceBean();
        serviceBean4.setError(context.getString(R.string.C3_10_Title_05_38));
        serviceBean4.setError_type(4);
        serviceBean4.setSiteid(siteId);

        serviceBeans.add(serviceBean1);
        serviceBeans.add(serviceBean2);
        serviceBeans.add(serviceBean3);
        serviceBeans.add(serviceBean4);
        DialogWindow.Builder builder = new DialogWindow.Builder();
        DialogWindow dialogWindow = builder.setContext(context).setBitmap(bitmap).setServices
                (serviceBeans).setContent(siteId).setTitle(context.getString(R.string
                .C3_10_Title_01_40)).build();
        dialogWindow.setOnItemClickListener(new DialogWindow.OnItemClickListener() {

            @Override
            public void onServiceSelected(CorrectionServiceBean service) {
                ServiceManager.reportSiteError(service.getSiteid(), service.getError_type()+"",
                        new RequestDataCallback() {
                            @Override
                            public void onSuccess(ResultSupport data) {
                                // Both callbacks toast through the application-wide context in
                                // MyApplication.mContext, not the context the dialog was built
                                // with.
                                ToastView.showToast(MyApplication.mContext, R.string
                                        .C8_4_Header_01_24);
                            }

                            @Override
                            public void onError(String msg, int code) {
                                // Only the message reaches the log; the numeric code is neither
                                // logged nor shown.
                                Log.e(TAG,"onFailure="+msg);
                                ToastView.showToast(MyApplication.mContext, R.string.C3_10_Text_03);
                            }
                        });
            }
        });
        dialogWindow.show();
    }

    /**
     * Lists the navigation apps named in the R.array.mapDialogNew resource and starts the chosen
     * one toward destLat/destLng. Rows follow the array's order. Each entry is matched against
     * three string resources and gets code 1, 2 or 4; entries matching none are dropped, so the
     * array decides which apps appear and in what order.
     */
    public static void showNavigationDialog(final Context context, final double destLat, final
    double destLng, final Bitmap bitmap) {
        // The current position is read once, when the dialog is built, and captured in final
        // locals. A location update while the dialog is open does not reach the origin used by the
        // code-1 route.
        final double currentLat = ServiceShare.getInstance().getLatitude();
        final double currentLng = ServiceShare.getInstance().getLongitude();

        List<CorrectionServiceBean> serviceBeans = new ArrayList<>();
        String[] stringArray = context.getResources().getStringArray(R.array.mapDialogNew);
        for (String s : stringArray) {
            if (context.getString(R.string.C3_12_Title_03_38).equals(s)) {
                CorrectionServiceBean serviceBean3 = new CorrectionServiceBean();
                serviceBean3.setError(context.getString(R.string.C3_12_Title_03_38));
                serviceBean3.setError_type(1);
                serviceBeans.add(serviceBean3);
            } else if (context.getString(R.string.C3_12_Title_04_38).equals(s)) {
                CorrectionServiceBean serviceBean1 = new CorrectionServiceBean();
                serviceBean1.setError(context.getString(R.string.C3_12_Title_04_38));
                serviceBean1.setError_type(2);
                serviceBeans.add(serviceBean1);
            } else if (context.getString(R.string.C11_6_Title_01_38).equals(s)) {
                CorrectionServiceBean serviceBean = new CorrectionServiceBean();
                serviceBean.setError(context.getString(R.string.C11_6_Title_01_38));
                serviceBean.setError_type(4);
                serviceBeans.add(serviceBean);
            }
        }

        DialogWindow.Builder builder = new DialogWindow.Builder();
        DialogWindow dialogWindow = builder.setContext(context).setBitmap(bitmap).setServices
                (serviceBeans).setTitle(context.getString(R.string
                .C3_12_Title_01_40)).build();
        dialogWindow.setOnItemClickListener(new DialogWindow.OnItemClickListener() {
            @Override
            public void onServiceSelected(CorrectionServiceBean service) {
                // The statistic is recorded on every selection, before the code is checked and
                // whether or not an app ends up launched.
                EventStatistic.carLocationNavigation();
                switch (service.getError_type()) {
                    case 1:
                        // The launch runs only when UIUtils.isFastClick() returns false, so a
                        // rapid repeat tap does nothing.
                        if (!UIUtils.isFastClick()) {
                            boolean baiduInstalled = isAppInstalled(context, "com.baidu.BaiduMap");
                            if (!baiduInstalled) {
                                ToastView.showToast(context, R.string.C3_12_Text_02, "");
                            } else {
                                // Builds an intent: URI whose fragment names the bdapp scheme and
                                // the target package. With the origin at 31.2,121.5 and the
                                // destination at 31.3,121.6, the query becomes
                                // origin=latlng:31.2,121.5&destination=latlng:31.3,121.6&mode=walking.
                                // Coordinates use Java's double-to-string form, so 31 appears as
                                // 31.0.
                                String uri = "intent://map/direction?origin" +
                                        "=latlng:" + currentLat + "," + currentLng +
                                        "&destination=latlng:" + destLat + "," + destLng +
                                        "&mode=walking&src=manager#Intent;scheme=bdapp;" +
                                        "package=com.baidu.BaiduMap;end";
                                try {
                                    // Intent.getIntent parses the intent: URI into an Intent with
                                    // that scheme and package. A malformed URI throws
                                    // URISyntaxException, and a missing handler makes
                                    // startActivity throw ActivityNotFoundException; both end in
                                    // the same toast.
                                    Intent myIntent = Intent.getIntent(uri);
                                    context.startActivity(myIntent);
                                } catch (URISyntaxException e) {
                                    ToastView.showToast(context, R.string.C3_12_Text_01, "");
                                    e.printStackTrace();
                                } catch (ActivityNotFoundException e) {
                                    ToastView.showToast(context, R.string.C3_12_Text_01, "");
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    case 2:
                        if (!UIUtils.isFastClick()) {
                            try {
                                boolean gaodeInstalled = isAppInstalled(context, "com.autonavi" +
                                        ".minimap");
                                if (!gaodeInstalled) {
                                    ToastView.showToast(context, R.string.C3_12_Text_04, "");
                                } else {
                                    //风格应为自己设置的  sourceApplication应用名称
                                    Uri uri = Uri.parse("androidamap://navi?sourceApplication" +
                                            "=manager&lat=" + destLat + "&lon=" + destLng +
                                            "&style = 2 ");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // Naming the package limits resolution to that one app, so no
                                    // chooser appears and an absent handler raises
                                    // ActivityNotFoundException.
                                    intent.setPackage("com.autonavi.minimap");
                                    context.startActivity(intent);
                                }
                            } catch (ActivityNotFoundException e) {
                                ToastView.showToast(context, R.string.C3_12_Text_03, "");
                            }
                        }
                        break;
                    case 3:
                        // no map app is bound to this type
                        UIUtils.isFastClick();
                        break;
                    case 4:

                        // Code 4 starts navigation through a google.navigation:q=lat,lng URI, for
                        // example google.navigation:q=31.3,121.6, resolved only within the Google
                        // Maps package.
                        boolean googleMapsInstalled = isAppInstalled(context, "com.google.android.apps.maps");
                        if (!googleMapsInstalled) {
                            ToastView.showToast(context, R.string.C3_12_Text_06, "");
                        } else {
                            try {
                                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destLat + "," + destLng);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                context.startActivity(mapIntent);
                            } catch (ActivityNotFoundException e) {
                                ToastView.showToast(context, R.string.C3_12_Text_05, "");
                            }
                        }

                        break;

                    default:
                        break;

                }
            }
        });
        dialogWindow.show();
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its PackageInfo. A found
     * package gives true and NameNotFoundException gives false. A null or empty name returns false
     * without any lookup.
     */
    private static boolean isAppInstalled(Context context, String packagename) {
        Log.d(TAG, ""+packagename);
        boolean installed = false;
        if(TextUtils.isEmpty(packagename)) {
            return installed;
        }
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * 选择图片服务弹窗
     */
    public static void showPictureSelectDialog(Context context, Bitmap bitmap, final
    OnDialogItemSelected<String>
            listener) {
        // Rows come from R.array.select_picture in array order. An entry equal to the first string
        // resource gets code 1, one equal to the second gets code 2, and all others are skipped.
        // Each row shows the array entry itself as its text.
        List<CorrectionServiceBean> serviceBeans = new ArrayList<>();
        String[] stringArray = context.getResources().getStringArray(R.array.select_picture);
        for (String s : stringArray) {
            if (context.getString(R.string.E1_4_Title_02_38).equals(s)) {
                CorrectionServiceBean serviceBean1 = new CorrectionServiceBean();
                serviceBean1.setError(s);
                serviceBean1.setError_type(1);
                serviceBeans.add(serviceBean1);
            } else if (context.getString(R.string.A4_1_Title_02_22).equals(s)) {
                CorrectionServiceBean serviceBean2 = new CorrectionServiceBean();
                serviceBean2.setError(s);
                serviceBean2.setError_type(2);
                serviceBeans.add(serviceBean2);
            }
        }


        DialogWindow.Builder builder = new DialogWindow.Builder();
        DialogWindow dialogWindow = builder.setContext(context).setBitmap(bitmap).setServices
                (serviceBeans).setTitle(context.getString(R.string
                .E1_4_Title_01_40)).build();
        dialogWindow.setOnItemClickListener(new DialogWindow.OnItemClickListener() {
            @Override
            public void onServiceSelected(CorrectionServiceBean service) {
                // The code reaches the caller as the string "1" or "2". With a null listener the
                // tap is ignored, and any other code does nothing.
                switch (service.getError_type()) {
                    case 1:
                        if (listener != null) {
                            listener.onItemSelected("1");
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onItemSelected("2");
                        }
                        break;
                    default:
                        break;

                }
            }
        });
        dialogWindow.show();
    }

    /**
     * Callback for a dialog choice; showPictureSelectDialog uses it with String data.
     */
    public interface OnDialogItemSelected<T> {
        void onItemSelected(T data);
    }



}
