package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.niu.ImagePickHelper;

/**
 * The picture picker the older screens (feedback, service comment, repair report) start for a result: extras
 * "show_camera", "max_select_count", "select_count_mode" (0 single, 1 multiple) and "default_list" (paths shown
 * as chosen); the chosen paths come back under "select_result". The pick itself is ImagePickHelper's picture
 * picker; this screen shows nothing and ends with the pick, or cancelled when the picker is left without one.
 */
public class MultiImageSelectorActivity extends Activity {
    private static final int MODE_SINGLE = 0;
    private static final int REQUEST_PERMISSION = 100;

    private boolean pickerOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ImagePickHelper helper = ImagePickHelper.getInstance();
        helper.reset();
        helper.setMode(ImagePickHelper.MODE_IMAGE)
                .setShowCamera(intent.getBooleanExtra("show_camera", false))
                .setMaxCount(intent.getIntExtra("max_select_count", 9));
        if (intent.getIntExtra("select_count_mode", 1) == MODE_SINGLE) {
            helper.setSingleMode();
        }
        ArrayList<Image> chosen = new ArrayList<>();
        ArrayList<String> paths = intent.getStringArrayListExtra("default_list");
        if (paths != null) {
            for (String path : paths) {
                chosen.add(new Image(path, new File(path).getName(), 0, false, 0));
            }
        }
        helper.setSelectedImages(chosen);
        helper.setResultCallback(images -> {
            ArrayList<String> result = new ArrayList<>();
            for (Image image : images) {
                result.add(image.getPath());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
            finish();
        });
        helper.startImageSelector(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pickerOpened = true;
    }

    /**
     * Back from the picker without a pick (a pick finishes this screen first): cancelled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pickerOpened && !isFinishing()) {
            ImagePickHelper.getInstance().setResultCallback(null);
            finish();
        }
    }

    /**
     * ImagePickHelper asks for the media permission instead of opening the picker: open it once granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        pickerOpened = false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        ImagePickHelper.getInstance().startImageSelector(this);
    }
}
