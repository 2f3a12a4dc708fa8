/*
 * Two static hooks, one per dialog button, each taking the dialog's click listener and that
 * button's view; calling either has no effect.
 */
package com.vallaren.cloud.dialog;

import android.view.View;

public final class TwoButtonClickHandlers {

    public static void onLeftButtonClick(TwoButtonDialog.ButtonClickListener listener, View leftButton) {
    }

    public static void onRightButtonClick(TwoButtonDialog.ButtonClickListener listener, View rightButton) {
    }
}
