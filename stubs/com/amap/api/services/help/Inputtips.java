/*
 * Stand-in for AMap search's Inputtips (AMap stand-in). Suggesting places is AMap's web service, which is not
 * here: this plain stand-in answers each request, on the main thread, with no tips and
 * AMapException.CODE_AMAP_SERVICE_UNAVAILABLE.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        InputtipsListener l = listener;
        handler.post(() -> {
            if (l != null) {
                l.onGetInputtips(new ArrayList<>(), AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
            }
        });
    }
}
