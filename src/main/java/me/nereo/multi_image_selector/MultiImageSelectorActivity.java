package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.vallaren.utils.PermissionUtils;

import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.niu.ImagePickHelper;

/**
 * The picture picker as the feedback, comment and repair-report screens start it for a result: extras
 * show_camera, max_select_count, select_count_mode (0 single, 1 multiple) and default_list (paths already
 * chosen); the chosen paths come back in select_result. The picking itself is ImagePickHelper's picker screen.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_MEDIA_PERMISSION = 100;

    /** True once the picker screen was opened; coming back here without a result means it was left. */
    private boolean pickerOpened;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ImagePickHelper helper = ImagePickHelper.getInstance();
        helper.reset();
        helper.setMode(ImagePickHelper.MODE_IMAGE).setShowCamera(intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false));
        if (intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE) {
            helper.setSingleMode();
        } else {
            helper.setMaxCount(intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        }
        ArrayList<Image> selected = new ArrayList<>();
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            for (String path : defaults) {
                selected.add(new Image(path, new File(path).getName(), 0, false, 0));
            }
        }
        helper.setSelectedImages(selected);
        helper.setResultCallback(this::deliverResult);
        openPicker();
    }

    private void openPicker() {
        // Without media permission the helper only asks for it (request 100); the picker opens from the answer.
        pickerOpened = PermissionUtils.INSTANCE.hasMediaImagesAndVideoPermissions(this);
        ImagePickHelper.getInstance().startImageSelector(this);
    }

    private void deliverResult(List<Image> images) {
        ArrayList<String> paths = new ArrayList<>(images.size());
        for (Image image : images) {
            paths.add(image.getPath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_MEDIA_PERMISSION) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                cancel();
                return;
            }
        }
        openPicker();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the picker screen without a choice: the caller gets RESULT_CANCELED.
        if (pickerOpened && !isFinishing()) {
            cancel();
        }
    }

    private void cancel() {
        ImagePickHelper.getInstance().reset();
        setResult(RESULT_CANCELED);
        finish();
    }
}
