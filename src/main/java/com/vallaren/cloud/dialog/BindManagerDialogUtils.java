package com.vallaren.cloud.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.ArrayRes;

import com.vallaren.cloud.bean.CorrectionServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation menu of the bind manager: the items of a string array in a DialogWindow over the
 * screen's picture; each item's error_type is its index in the array, which the listener switches on.
 */
public class BindManagerDialogUtils {

    private static final BindManagerDialogUtils instance = new BindManagerDialogUtils();

    public static BindManagerDialogUtils getInstance() {
        return instance;
    }

    public void showDialog(Context context, @ArrayRes int itemsId, Bitmap bitmap, DialogWindow.OnItemClickListener listener) {
        List<CorrectionServiceBean> items = new ArrayList<>();
        String[] texts = context.getResources().getStringArray(itemsId);
        for (int i = 0; i < texts.length; i++) {
            CorrectionServiceBean item = new CorrectionServiceBean();
            item.setError(texts[i]);
            item.setError_type(i);
            items.add(item);
        }
        DialogWindow dialogWindow = new DialogWindow.Builder().setContext(context).setBitmap(bitmap).setServices(items).build();
        dialogWindow.setOnItemClickListener(listener);
        dialogWindow.show();
    }
}
