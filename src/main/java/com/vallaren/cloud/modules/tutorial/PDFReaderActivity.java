/*
 * Shows a PDF stored on the device one page at a time, rendering each page with the platform
 * PdfRenderer into a bitmap inside a zoomable PhotoView. initValue takes the directory, name and
 * source url from the saved state or the launching intent, opens a read-only descriptor and
 * renderer over the file, and shows the saved or first page. The previous and next buttons call
 * showPage with the neighbouring index, and showPage keeps one page open in currentPage, sizes the
 * bitmap with computeScale and refreshes the controls. onDestroy reports how long the reader
 * stayed open and closes the page, renderer and descriptor.
 */
package com.vallaren.cloud.modules.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.FileUtils;
import com.vallaren.view.photoview.PhotoView;
import com.vallaren.view.photoview.PhotoViewInfo;

import app.toast2.ToastUtils;

import java.io.File;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PDFReaderActivity extends BaseActivityNew {
    private static final String TAG = "PDFReaderActivity";
    /**
     * Keys shared by the launch intent and the saved-state bundle, so a restored activity reads
     * its file location the same way a fresh one does.
     */
    private static final String KEY_FILE_DIR = "file_dir";
    private static final String KEY_FILE_NAME = "file_name";
    private static final String KEY_FILE_URL = "url";
    /**
     * Used only in the saved-state bundle, never in the launch intent.
     */
    private static final String KEY_INDEX = "index";

    private File pdfFile;
    private String fileName;
    private String fileDir;
    private String url;
    /**
     * Set when the instance is constructed; onDestroy subtracts it to get the reading time in
     * whole seconds.
     */
    private final long openTime = System.currentTimeMillis();
    /**
     * Page to show first: 0 for a fresh launch, or the index saved by onSaveInstanceState.
     */
    private int pageIndex = 0;
    /**
     * The page currently open in pdfRenderer; showPage closes it before opening the next one, and
     * releasePdfResources closes it before the renderer.
     */
    private PdfRenderer.Page currentPage;
    private float scale = 1f;
    private PhotoView imageView;
    private ImageButton previousButton;
    private ImageButton nextButton;

    /**
     * Read-only descriptor over pdfFile that backs pdfRenderer; both stay open for the activity's
     * life and are closed in releasePdfResources.
     */
    ParcelFileDescriptor fileDescriptor;
    PdfRenderer pdfRenderer;

    @Override
    protected void clearEventListener() {
        // Detaches the click listeners installed in setEventListener.
        super.clearEventListener();
        previousButton.setOnClickListener(null);
        nextButton.setOnClickListener(null);
    }

    /**
     * 释放资源
     */
    private void releasePdfResources() {
        // Closes in dependency order: the open page, then the renderer that produced it, then the
        // descriptor the renderer reads from. A failure is only printed, so an exception in one
        // step skips the remaining steps but never leaves onDestroy.
        try {
            if (null != currentPage) {
                currentPage.close();
            }

            if (null != pdfRenderer) {
                pdfRenderer.close();
            }

            if (null != fileDescriptor) {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        super.initValue(savedInstanceState);

        // Read the file location from the saved state or the intent
        if (savedInstanceState != null) {
            fileDir = savedInstanceState.getString(KEY_FILE_DIR);
            fileName = savedInstanceState.getString(KEY_FILE_NAME);
            url = savedInstanceState.getString(KEY_FILE_URL);
        } else {
            fileDir = getIntent().getStringExtra(KEY_FILE_DIR);
            fileName = getIntent().getStringExtra(KEY_FILE_NAME);
            url = getIntent().getStringExtra(KEY_FILE_URL);
        }

        // If there is a savedInstanceState. Retrieve the last page shown to the user and store
        // it in the 'index' variable, if not, assign 0 as default value
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(KEY_INDEX, 0);
        }

        // Without both parts of the path there is nothing to open, so the activity finishes;
        // returning keeps openRenderer and showPage from running without a file.
        if (TextUtils.isEmpty(fileDir) || TextUtils.isEmpty(fileName)) {
            finish();
            return;
        }

        pdfFile = new File(fileDir, fileName);

        // A file removed since launch also closes the reader instead of showing a page.
        if (!pdfFile.exists()) {
            finish();
            return;
        }

        // The renderer must exist before showPage, which reads the page count from it; showPage
        // also uses imageView and the buttons that initViews assigns.
        openRenderer();
        showPage(pageIndex);
    }

    @Override
    protected void initViews() {
        initTitleBar();

        imageView = (PhotoView) findViewById(R.id.imgPdf);
        previousButton = (ImageButton) findViewById(R.id.ibtnPrevious);
        nextButton = (ImageButton) findViewById(R.id.ibtnNext);
        setTitleBarRightIcon(R.mipmap.icon_share_white);
        // Pinch zoom goes up to 5x over a bitmap that computeScale already renders larger than the
        // page; rotation is off so pages stay upright.
        imageView.setScaleEnable(true);
        imageView.setMaxScale(5);
        imageView.setRotaEnable(false);
        imageView.setAnimaDuring(50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Elapsed time is truncated to whole seconds by integer division, e.g. 95,400 ms gives 95;
        // a null url is reported as an empty string.
        StatisticReporter.instance.reportManualRead((System.currentTimeMillis() - openTime) / 1000, TextUtils.isEmpty(url) ? "" : url);

        releasePdfResources();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FILE_DIR, fileDir);
        outState.putString(KEY_FILE_NAME, fileName);
        outState.putString(KEY_FILE_URL, url);
        // The index is saved only when a page is open; otherwise initValue falls back to 0 through
        // the default of getInt.
        if (currentPage != null) {
            outState.putInt(KEY_INDEX, currentPage.getIndex());
        }
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.pdf_activity_reader;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return super.getTitleBarText();
    }

    @Override
    protected void onTitleBarRightIconClick(View v) {
        super.onTitleBarRightIconClick(v);

        // Passes the full path of the open PDF to FileUtils.saveFile with a .pdf extension and
        // shows the open-failed toast when it returns false.
        if (!FileUtils.saveFile(this, fileDir + "/" + fileName, ".pdf"))
            ToastUtils.showToast(R.string.open_app_file_failed);
    }

    /**
     * Sets up a {@link PdfRenderer} and related resources.
     */
    private void openRenderer() {
        try {
            // Failures are printed and swallowed, leaving pdfRenderer null; showPage then skips
            // its page-count check and its catch block shows the failure toast.
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            // This is the PdfRenderer we use to render the PDF.
            if (fileDescriptor != null) {
                pdfRenderer = new PdfRenderer(fileDescriptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the specified page of PDF to the screen.
     *
     * @param index The page index.
     */
    private void showPage(int index) {
        try {
            PhotoViewInfo info = imageView.getInfo();
            imageView.animateTo(info, null);

            // An index past the last page returns without touching the open page; with 3 pages,
            // index 3 is ignored.
            if (null != pdfRenderer && pdfRenderer.getPageCount() <= index) {
                return;
            }

            // Make sure to close the current page before opening another one.
            if (currentPage != null) {
                currentPage.close();
            }

            showLoadingDialog();

            currentPage = pdfRenderer.openPage(index);
            // The bitmap is the page size multiplied by this factor, so the PhotoView has more
            // pixels than the page's own size to zoom into.
            float scale = computeScale(currentPage.getWidth(), currentPage.getHeight());
            if (Logger2.isDebugEnabled())
                Logger2.debug(TAG, scale + " WxH=" + currentPage.getWidth() + "x" + currentPage.getHeight());

            // ARGB_8888 takes 4 bytes per pixel, the same factor computeScale budgets with; the
            // cast truncates, e.g. a 612-wide page at scale 6 gives 3672 pixels.
            Bitmap bitmap = Bitmap.createBitmap((int) (currentPage.getWidth() * scale), (int) (currentPage.getHeight() * scale), Bitmap.Config.ARGB_8888);
            // Null clip and transform render the whole page into the bitmap.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // Set the rendered bitmap to the ImageView
            imageView.setImageBitmap(bitmap);

            // Hide the progress bar
            dismissLoading();

            // Update the state of the buttons
            updatePageControls();
        } catch (Throwable e) {
            // Catching Throwable also covers an OutOfMemoryError from the large bitmap; every
            // failure shows the toast and hides the loading dialog, but the file is deleted only
            // when the failure is an Exception.
            e.printStackTrace();
            ToastUtils.showToast(R.string.open_app_file_failed);
            if (null != pdfFile && e instanceof Exception) {
                pdfFile.delete();
            }
            dismissLoading();
        }
    }

    /**
     * 按照bitmap配置要求计算最优倍数
     *
     * @param width     page宽度
     * @param height    page高度
     * @return 缩放倍数
     */
    private float computeScale(int width, int height) {
        // imageSize is the ARGB_8888 byte count at scale 1. Starting from 6, the scale drops by
        // 0.25 until scale squared times imageSize fits in 100 MiB (104,857,600 bytes). A 612 x
        // 792 page needs 1,938,816 bytes and 36 times that is 69,797,376, so 6 is kept; a 1000 x
        // 1500 page needs 6,000,000 bytes, fails at 4.25 (108,375,000) and fits at 4 (96,000,000).
        int imageSize = width * 4 * height;
        float scale = 6f;
        while (scale > 1) {
            int newSize = (int) (scale * scale * imageSize);
            if (newSize <= 100 * 1024 * 1024) {
                break;
            }

            scale -= 0.25d;
        }

        // When the loop runs down to 1 it stops without checking the budget, so the result is at
        // least 1 even for a page whose unscaled bitmap exceeds 100 MiB.
        scale = Math.max(scale, 1f);

        return scale;
    }

    /**
     * Updates the state of 'Go to Previous Page' / 'Go to Next Page' button in the
     * layout.
     */
    private void updatePageControls() {
        try {
            // Example: on the first of 3 pages, index 0 disables previous, 1 < 3 enables next and
            // the title shows (1/3); on the last page 3 < 3 fails and next is disabled.
            int index = currentPage.getIndex();
            int count = pdfRenderer.getPageCount();
            previousButton.setEnabled(index != 0);
            previousButton.setImageResource(index != 0 ? R.mipmap.icon_arrow_backward_enable : R.mipmap.icon_arrow_backward_disable);
            nextButton.setEnabled((index + 1) < count);
            nextButton.setImageResource((index + 1) < count ? R.mipmap.icon_arrow_forward_enable : R.mipmap.icon_arrow_forward_disable);

            setTitleBarRightText(String.format("(%1$d/%2$d)", index + 1, count));
        } catch (Exception e) {
            // Reached when currentPage or pdfRenderer is null; like showPage's failure path it
            // shows a toast, deletes the file and hides the loading dialog.
            e.printStackTrace();
            ToastUtils.showToast(R.string.B_77_C_12);
            if (null != pdfFile) {
                pdfFile.delete();
            }
            dismissLoading();
        }
    }

    /**
     * Gets the number of pages in the PDF.
     *
     * @return The number of pages.
     */
    public int getPageCount() {
        // Needs an open renderer, which is null when openRenderer failed or initValue finished
        // early.
        return pdfRenderer.getPageCount();
    }

    /**
     * Builds the launch intent with the same keys initValue reads and lets
     * NavigationUtils.addTaskFlagIfNeeded adjust its flags for the given context; the result is
     * always true.
     */
    public static boolean startPDFReaderActivity(Context context, String fileDir, String fileName, String url) {
        Intent intent = new Intent(context, PDFReaderActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        intent.putExtra(KEY_FILE_DIR, fileDir);
        intent.putExtra(KEY_FILE_NAME, fileName);
        intent.putExtra(KEY_FILE_URL, url);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();

        // Each click steps one page from the open one through showPage.
        previousButton.setOnClickListener(this::showPreviousPage);
        nextButton.setOnClickListener(this::showNextPage);
    }

    private void showPreviousPage(View v) {
        // Without an open page there is no index to step from, so the click is ignored.
        if (currentPage != null) {
            showPage(currentPage.getIndex() - 1);
        }
    }

    private void showNextPage(View v) {
        if (currentPage != null) {
            showPage(currentPage.getIndex() + 1);
        }
    }
}
