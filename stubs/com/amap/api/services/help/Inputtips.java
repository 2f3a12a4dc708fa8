/*
 * Stand-in for AMap search's Inputtips (AMap stand-in). Suggesting places is AMap's web service, which is not
 * here: this stand-in suggests, on the main thread, the places of the setting amap.places (a system property
 * "name|address|latitude|longitude;..." that tests set) whose name holds what was typed. With no setting it
 * answers with no tips and AMapException.CODE_AMAP_SERVICE_UNAVAILABLE.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        InputtipsListener l = listener;
        String places = System.getProperty(PoiSearch.PLACES_SETTING);
        List<Tip> tips = new ArrayList<>();
        for (String place : places == null ? new String[0] : places.split(";")) {
            String[] parts = place.split("\\|", 4);
            if (parts[0].toLowerCase().contains(query.getKeyword().toLowerCase())) {
                tips.add(new Tip("place" + tips.size(), parts[0], parts[1],
                        new LatLonPoint(Double.parseDouble(parts[2]), Double.parseDouble(parts[3]))));
            }
        }
        int code = places == null ? AMapException.CODE_AMAP_SERVICE_UNAVAILABLE : AMapException.CODE_AMAP_SUCCESS;
        handler.post(() -> {
            if (l != null) {
                l.onGetInputtips(tips, code);
            }
        });
    }
}
