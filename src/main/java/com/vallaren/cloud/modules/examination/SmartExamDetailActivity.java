/*
 * Shows one finished smart examination report, which arrives as JSON in the intent extra "data",
 * and lets the user save it to the photo album as an image. initViews parses the report and calls
 * fillReport, which fills the header and detail views and flattens the items into itemList for the
 * adapter. The title-bar icon opens SaveToAlbumDialog, whose saveToAlbum callback either captures
 * right away or asks for storage permission first, and onPermissionGranted resumes the capture.
 * The views are captured on the calling thread and then merged and written on a ThreadUtils
 * worker. The worker posts message 100 or 101 to the handler, and handleMessage ends the save.
 */
package com.vallaren.cloud.modules.examination;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.dialog.SaveToAlbumDialog;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.modules.examination.bean.SmartExamineBean;
import com.vallaren.cloud.modules.examination.bean.SmartExamineItem;
import com.vallaren.cloud.modules.examination.adapter.SmartExamineReportAdapter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.ScreenShootUtils;
import com.vallaren.cloud.view.ListViewForScrollView;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ThreadUtils;

import app.toast2.ToastUtils;

import font.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartExamDetailActivity extends BaseRequestPermissionActivity implements SaveToAlbumDialog.SaveToAlbumListener {

    private static final String TAG = "SmartExamDetailActivity";

    private SaveToAlbumDialog saveDialog;
    /**
     * Set when a capture starts and cleared only in handleMessage, so saveToAlbum ignores further
     * taps until the current save has reported back.
     */
    private boolean isSaving;

    private TextView titleTypeView, titleSnView, detailTypeView, detailSnView,
            detailScoreView, titleScoreView, detailDateView, titleDateView;

    private ScrollView reportScrollView;
    private ListViewForScrollView detailListView;

    private String serialNumber;

    private SmartExamineBean examineBean;

    /**
     * Rows for the detail list in display order, built once by fillReport: visible type 0 is a
     * system header, 1 an examined item and 2 the closing footer.
     */
    private final List<SmartExamineItem> itemList = new ArrayList<>();

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.smart_exam_detail_activity;
    }

    @Override
    protected void onRationaleCancelled(int requestCode) {
        Logger2.info(TAG, "---onRequestPermissionCancel----" + requestCode);
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        // Reached after the user grants storage permission through the dialog that saveToAlbum
        // shows.
        saveScreenshot();
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.C4_7_Header_01_24);
    }

    private void saveScreenshot() {
        isSaving = true;
        showLoadingDialog(getString(R.string.C4_8_Text_01), true);
        // Both views are drawn into bitmaps here, before the background task starts, and only the
        // finished bitmaps are handed to the worker.
        Bitmap topBmp = ScreenShootUtils.captureScrollView(reportScrollView);
        Bitmap bottomBmp = ScreenShootUtils.captureListView(detailListView);
        ThreadUtils.execute(() -> saveBitmapToAlbum(topBmp, bottomBmp));
    }

    /**
     * The flags are checked in a fixed order: power, battery, smart, then elect, and the first
     * match wins. An item matching none of them gets an empty label.
     */
    private String getSystemName(SmartExamineItem item) {
        Logger2.debug(TAG, "itemSys: " + item.getSystem());
        if (item.isPowerSystem()) {
            return getString(R.string.PN_118);
        } else if (item.isBatterySystem()) {
            return getString(R.string.Text_2600_L);
        } else if (item.isSmartSystem()) {
            return getString(R.string.PN_120);
        } else if (item.isElectSystem()) {
            return getString(R.string.PN_121);
        }
        return "";
    }
    /**
     * Expects examineBean and its item list to be non-null, which initViews checks before calling
     * this. A header row is inserted whenever an item's system differs from the previous item's.
     * For example, items with systems A, A, B give header A, A, A, header B, B, and then the
     * footer: six rows. A system that reappears after another one gets a second header.
     */
    private void fillReport() {
        String carType = CarShareStore.getInstance().getProductType();
        Typeface datTypeFace = FontUtils.getTypeface(getApplicationContext());
        Typeface scoreTypeFace = FontUtils.getTypeface(getApplicationContext());
        String dateStr = DateUtils.formatTime(examineBean.getTime(), "yyyy-MM-dd, HH:mm");
        titleTypeView.setText(carType);
        titleDateView.setText(dateStr);

        titleDateView.setTypeface(datTypeFace);
        titleSnView.setText(serialNumber);
        detailTypeView.setText(carType);
        detailDateView.setText(dateStr);
        detailDateView.setTypeface(datTypeFace);
        detailSnView.setText(serialNumber);
        // The int score is turned into text by concatenating it with an empty string.
        detailScoreView.setText(examineBean.getScore() + "");
        titleScoreView.setText(examineBean.getScore() + "");
        detailScoreView.setTypeface(scoreTypeFace);
        titleScoreView.setTypeface(scoreTypeFace);
        String currentSys = "";
        for (SmartExamineItem itemBean : examineBean.getItems()) {

            if (!currentSys.equals(itemBean.getSystem())) {
                SmartExamineItem item = new SmartExamineItem();
                item.setSystemStr(getSystemName(itemBean));
                item.setVisibleType(0);
                itemList.add(item);
                currentSys = itemBean.getSystem();
            }

            // The bean's own item objects are marked as content rows and added to the list, not
            // copies of them.
            itemBean.setVisibleType(1);
            itemBean.setSystemStr(getSystemName(itemBean));
            itemList.add(itemBean);
        }

        // The footer row carries only a title and always comes last, after every item row.
        SmartExamineItem item = new SmartExamineItem();
        item.setTitle(getResources().getString(R.string.C4_7_Text_01));
        item.setVisibleType(2);
        itemList.add(item);
    }

    /**
     * Runs on the worker thread. If the merge returns a bitmap, it is written both to a file under
     * the picture path and to the album through ImageUtils, using the same time-based name. The
     * handler message brings the result back to handleMessage: 100 for a save, 101 when the merge
     * gave null.
     */
    private void saveBitmapToAlbum(Bitmap topBmp, Bitmap bottomBmp) {
        Bitmap resultBmp = ScreenShootUtils.mergeVertical(topBmp, bottomBmp);
        if (resultBmp != null) {
            Logger2.debug(TAG, "bmpW: " + resultBmp.getWidth() + ",bmpH: " + resultBmp.getHeight());
            String shotName = "niu" + System.currentTimeMillis();
            BitmapUtils.saveBitmap(resultBmp, ImageUtils.getPicturePath(shotName));
            ImageUtils.saveImage(getApplicationContext(), resultBmp, shotName);
            handler.sendEmptyMessageDelayed(100, 100);
        } else {
            Logger2.info(TAG, "resultBmp is null");
            handler.sendEmptyMessageDelayed(101, 100);
        }
    }

    public void showShareDialog() {
        if (saveDialog == null) saveDialog = new SaveToAlbumDialog(this, this);
        saveDialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message ends the save state. Codes other than 100 and 101 only dismiss the loading
        // dialog and show no toast.
        dismissLoading();
        isSaving = false;
        switch (msg.what) {
            case 100:
                ToastUtils.show(R.string.E2_1_Text_02);
                break;
            case 101:
                ToastUtils.show(R.string.E2_1_Text_03);
                break;
        }
    }

    @Override
    protected void initViews() {
        setDarkMode(true);
        titleTypeView = (TextView) findViewById(R.id.text_smartexd_title_type);
        titleSnView = (TextView) findViewById(R.id.txt_smartexd_title_sn);
        titleDateView = (TextView) findViewById(R.id.txt_smartexd_title_date);
        titleScoreView = (TextView) findViewById(R.id.subtext_smartexd_title_score);
        reportScrollView = (ScrollView) findViewById(R.id.scroll_smartexd_report_title);

        detailTypeView = (TextView) findViewById(R.id.text_smartexd_type);
        detailSnView = (TextView) findViewById(R.id.txt_smartexd_sn);
        detailDateView = (TextView) findViewById(R.id.txt_smartexd_date);

        detailScoreView = (TextView) findViewById(R.id.subtext_smartexd_score);
        detailListView = (ListViewForScrollView) findViewById(R.id.list_smartexd_detail);
        ScrollView mainScrollView = (ScrollView) findViewById(R.id.scroll_view_smartexd);

        // The status bar is made translucent in getContentView, so both scroll views are pushed
        // down by the status bar height plus the title bar height to start below them.
        int topM = getStatusBarHeight() + DisplayViewUtils.getDimensionPixelSize(this, R.dimen.title_height);

        ((ViewGroup.MarginLayoutParams) reportScrollView.getLayoutParams()).topMargin = topM;

        ((ViewGroup.MarginLayoutParams) mainScrollView.getLayoutParams()).topMargin = topM;

        initTitleBar();

        setTitleBarRightIcon(R.mipmap.icon_save_screenshot);
        setTitleBarRightIconVisibility(View.VISIBLE);

        // A missing or unparsable extra, or a report without an item list, closes the screen with
        // a toast before any view is filled.
        examineBean = JsonUtils2.fromJson(getIntent().getStringExtra("data"), SmartExamineBean.class);
        if (examineBean == null || examineBean.getItems() == null) {
            finish();
            ToastUtils.show(R.string.B44_Text_01);
            return;
        }
        // The serial number shown in the report comes from the shared car store, not from the
        // report bean.
        serialNumber = CarShareStore.getInstance().getSn();

        fillReport();

        ListDataAdapter<SmartExamineItem> examAdapter = new SmartExamineReportAdapter();
        examAdapter.setItems(itemList);
        detailListView.setAdapter(examAdapter);
        //详情列表同步滚动到定点
        mainScrollView.smoothScrollBy(0, 0);
    }

    @Override
    public void saveToAlbum() {
        // Ignores the request while a previous capture or save is still running.
        if (isSaving) return;
        if (PermissionUtils.INSTANCE.hasStoragePermissions(getApplicationContext())) {
            saveScreenshot();
        } else {
            // Without storage permission, the permission dialog is shown. A grant continues in
            // onPermissionGranted, and a cancel only logs.
            initPermissionHelper();
            showPermissionDialog(createDefaultStorageParams());
        }
    }

    @Override
    protected void onTitleBarRightIconClick(View view) {
        showShareDialog();
    }
}
