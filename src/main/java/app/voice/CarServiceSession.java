/*
 * Carries out the car-side UiProxy calls by forwarding each one to the IUiService given at
 * construction. Every method first checks that the service is non-null, and a null service turns
 * the call into a no-op. Any exception is logged through CarLog.error and then swallowed. All four
 * display methods go through one call, showVoiceText(text, card, intent, flag, flag), and differ
 * only in the arguments they pass.
 */
package app.voice;

import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.vivo.car.networking.sdk.bean.IUiService;
import com.vivo.car.networking.sdk.bean.UiProxy;
import com.vivo.car.networking.sdk.util.CarLog;

/****************************************
 * 功能说明: 车机端接口实现
 *
 ***************************************/
public class CarServiceSession implements UiProxy {
    /**
     * The same tag is used for every log line from this class.
     */
    private static final String TAG = "UiProxyImpl";
    private IUiService uiService;
    private Context context;

    public CarServiceSession(Context context, IUiService uiService) {
        this.context = context;
        this.uiService = uiService;
    }

    @Override
    public void dismissVoiceDialog() {
        if (uiService != null) {
            try {
                uiService.dismissVoiceText();
            } catch (RemoteException ex) {
                // Failures are passed to CarLog.error and swallowed, so callers never see an exception.
                // RemoteException is handled exactly like any other exception.
                CarLog.error(TAG, "dismissVoiceDialog()  exception: " + ex);
            } catch (Exception ex) {
                CarLog.error(TAG, "dismissVoiceDialog()  exception: " + ex);
            }
        }
    }

    @Override
    public void showResultVoiceText(String text) {
        if (uiService != null) {
            try {
                // Result text: no card or intent, and both boolean flags are false.
                uiService.showVoiceText(text, null, null, false, false);
            } catch (RemoteException ex) {
                CarLog.error(TAG, "showResultVoiceText() " + text + " exception: " + ex);
            } catch (Exception ex) {
                CarLog.error(TAG, "showResultVoiceText() " + text + " exception: " + ex);
            }
        }
    }

    @Override
    public void showUserVoiceText(String text) {
        if (uiService != null) {
            try {
                // User text differs from result text only in the fourth argument, which is true
                // here.
                uiService.showVoiceText(text, null, null, true, false);
            } catch (RemoteException ex) {
                CarLog.error(TAG, "showUserVoiceText() " + text + " exception: " + ex);
            } catch (Exception ex) {
                CarLog.error(TAG, "showUserVoiceText() " + text + " exception: " + ex);
            }
        }
    }

    @Override
    public void updateLastUserVoiceText(String text) {
        if (uiService != null) {
            try {
                // Same call as showUserVoiceText except for the last argument, which is true here.
                uiService.showVoiceText(text, null, null, true, true);
            } catch (RemoteException ex) {
                CarLog.error(TAG, "updateLastUserVoiceText() " + text + " exception: " + ex);
            } catch (Exception ex) {
                CarLog.error(TAG, "updateLastUserVoiceText() " + text + " exception: " + ex);
            }
        }

    }

    @Override
    public void showResultVoiceText(RemoteViews customCard, PendingIntent pendingIntent) {
        if (uiService != null) {
            try {
                // Card variant: the text is null and the card and intent are passed instead, with
                // both flags false as in the text result. Its log line cannot include text, so it
                // says customCard.
                uiService.showVoiceText(null, customCard, pendingIntent, false, false);
            } catch (RemoteException ex) {
                CarLog.error(TAG, "showResultVoiceText() customCard exception: " + ex);
            } catch (Exception ex) {
                CarLog.error(TAG, "showResultVoiceText() customCard exception: " + ex);
            }
        }
    }
}
