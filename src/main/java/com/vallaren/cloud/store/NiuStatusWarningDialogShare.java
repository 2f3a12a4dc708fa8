/*
 * Stores two on/off flags, one for a security dialog and one for an illegal-operation dialog, in a
 * private shared-preferences file and reads them back. One lazily created instance is served
 * through a holder class. Each call fetches the preferences from the application-wide context, so
 * that context must be set before first use.
 */
package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.cloud.application.MyApplication;

public class NiuStatusWarningDialogShare {
    private static final String SHARE_NAME="warning_share";


    private static final String SECURITY_DIALOG_KEY="security_dialog";

    private static final String ILLEGAL_OPERATION_DIALOG_KEY="illegal_operation_dialog";

    private NiuStatusWarningDialogShare(){}

    /**
     * The JVM initialises this holder only on the first getInstance call, which gives lazy,
     * thread-safe creation without locking.
     */
    private static class MapShareHolder {
        private static NiuStatusWarningDialogShare INSTANCE = new NiuStatusWarningDialogShare();
    }

    public static NiuStatusWarningDialogShare getInstance() {
        return MapShareHolder.INSTANCE;
    }

    private SharedPreferences getPrefs() {
        return MyApplication.mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public void setSecurityDialog(boolean isSecurityDialog){
        // apply() writes to disk asynchronously, but the getters see the new value at once.
        getPrefs().edit().putBoolean(SECURITY_DIALOG_KEY,isSecurityDialog).apply();
    }

    public void setIllegalOperationDialog(boolean isIllegalOperationDialog){
        getPrefs().edit().putBoolean(ILLEGAL_OPERATION_DIALOG_KEY,isIllegalOperationDialog).apply();
    }

    public boolean isSecurityDialog(){
        // A flag that was never written reads as false.
        return getPrefs().getBoolean(SECURITY_DIALOG_KEY,false);
    }
    public boolean isIllegalOperationDialog(){
        return getPrefs().getBoolean(ILLEGAL_OPERATION_DIALOG_KEY,false);
    }
}
