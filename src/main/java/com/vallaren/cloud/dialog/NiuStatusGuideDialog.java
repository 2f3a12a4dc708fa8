/*
 * Shows a full-screen, two-page guide at most once per stored preference. showIfNeeded checks a
 * boolean flag that defaults to true, shows the dialog and stores false. The pages live in two
 * ViewStubs: onCreate inflates the first, and its next button hides it and inflates the second.
 * The second page's button or the first page's close icon ends the dialog, while outside touches
 * and the back key do not.
 */
package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.UIUtils;

public class NiuStatusGuideDialog extends Dialog {

    private static final String TAG = NiuStatusGuideDialog.class.getSimpleName();
    /**
     * Changing this key makes the guide appear once more, because a missing value reads as true.
     */
    private static final String KEY_SHOW_GUIDE = "is_show_guide_2.6";
    private ViewStub guide1Stub;
    private ViewStub guide2Stub;

    public NiuStatusGuideDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_niu_status_guide);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Configure.Dimens.screenWidth;
        // The height leaves out the status bar, using sizes from Configure.Dimens.
        lp.height = Configure.Dimens.screenHeight - Configure.Dimens.statusBarHeight;
        guide1Stub = (ViewStub) findViewById(R.id.vs_guide1);
        guide2Stub = (ViewStub) findViewById(R.id.vs_guide2);
        showGuide1();
    }

    private void showGuide1() {
        // ViewStub.inflate throws IllegalStateException when the stub was already inflated. It is
        // caught here, so a repeat call only logs.
        try {
            guide1Stub.inflate();
            ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
            Button btnNext = (Button) findViewById(R.id.bt_next);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isFastClick()) {
                        // After inflation, setVisibility on the stub applies to the view it
                        // inflated, so this hides page one. isFastClick filters rapid double taps
                        // that would try to inflate page two twice.
                        guide1Stub.setVisibility(View.GONE);
                        showGuide2();
                    }
                }
            });
        } catch (IllegalStateException e) {
            Log.w(TAG, "vsGuide1 is already inflate");
        }
    }

    private void showGuide2() {
        try {
            guide2Stub.inflate();
            Button btnKnow = (Button) findViewById(R.id.bt_know);
            btnKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isFastClick()) {
                        dismiss();
                    }
                }
            });
        } catch (IllegalStateException e) {
            Log.w(TAG, "vsGuide2 is already inflate");
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the guide is shown
    }

    public static void showIfNeeded(Context context) {
        if (PreferenceHelper.getInstance().getBoolean(KEY_SHOW_GUIDE, true)) {
            // The flag is stored right after show is called, so the guide counts as seen even if
            // it is closed at once.
            NiuStatusGuideDialog dialog = new NiuStatusGuideDialog(context);
            dialog.show();
            PreferenceHelper.getInstance().putBoolean(KEY_SHOW_GUIDE, false);
            PreferenceHelper.getInstance().commit();
        }
    }
}
