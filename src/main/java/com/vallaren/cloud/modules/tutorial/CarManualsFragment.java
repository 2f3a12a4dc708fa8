/*
 * A tab page that shows a loading dialog, loads an instructions page into a WebView and routes the
 * links the user taps. PDF links are turned into a file name under AppConfig.pdfDir. An existing
 * file is opened in PDFReaderActivity, unless PDFDownLoadService still lists that name as
 * downloading. A missing file is sent to PDFDownLoadService. Most other links leave the WebView
 * through NavigationUtils. The fileName field is shared: handlePdfUrl sets it, then openLocalPdf
 * and downloadPdf read it.
 */
package com.vallaren.cloud.modules.tutorial;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.common.browser.BrowserChromeClient;
import com.vallaren.cloud.common.browser.BrowserWebViewClient;
import com.vallaren.cloud.databinding.TutorialCarManualsFragmentBinding;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.webapi.UrlApiConstant;

import app.config.AppConfig;

import app.toast2.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class CarManualsFragment extends BaseViewPagerFragment {

    private static final String TAG = "CarManualsFragment";

    private TutorialCarManualsFragmentBinding binding;
    /**
     * Last path segment of the most recent PDF link; handlePdfUrl must set it before downloadPdf
     * or openLocalPdf runs.
     */
    private String fileName;

    /**
     * webview handle
     */
    private BrowserWebViewClient webViewClient = new BrowserWebViewClient() {
        // String-based callback: png links load inside the WebView (false), PDFs go to
        // handlePdfUrl, and anything else opens outside; returning true stops the WebView
        // navigating.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.d(TAG, "shouldOverrideUrlLoading: " + url);
            if (url.toLowerCase().endsWith(".png")) {
                return false;
            } else if (url.toLowerCase().endsWith(".pdf")) {
                handlePdfUrl(url);
            } else {
                NavigationUtils.openWebPageUrl(getActivity(), url);
            }

            return true;
        }

        // Checks run in order: png links are swallowed (true, nothing opens), the doc prefix opens
        // externally before the PDF test, so a PDF under that prefix opens as a web page; then
        // PDFs, then three host prefixes that may load in place.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();
            Logger2.d(TAG, "shouldOverrideUrlLoading, webResourceRequest: " + url);
            if (url.toLowerCase().endsWith(".png")) {
                return true;
            } else if (url.startsWith("https://www.vendor.example/doc/")) {
                NavigationUtils.openWebPageUrl(getActivity(), url);
                return true;
            } else if (url.toLowerCase().endsWith(".pdf")) {
                handlePdfUrl(url);
                return true;
            } else if (url.startsWith("https://vendor.example/i") || url.startsWith("https://app.vendor.example/i") || url.startsWith("https://vendor.example/s")){
                return false;
            }
            NavigationUtils.openWebPageUrl(getActivity(), url);

            return true;
        }

    };

    private final BrowserChromeClient webChromeClient = new BrowserChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The dialog from lazyLoad is closed once progress passes 80, without waiting for 100;
            // every later update repeats the call.
            if (newProgress > 80) {
                dismissLoading();
            }
        }
    };

    private void downloadPdf(String url) {
        Activity activity = getActivity();
        // A detached fragment has no activity, so nothing is shown or started.
        if (activity == null) return;
        ToastUtils.show(R.string.B1_Text_02);
        // The service ignores a request whose file name is already in downloadingTasks.
        PDFDownLoadService.start(getActivity(), url, AppConfig.pdfDir, fileName);
    }

    private void initWebView() {
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.setWebViewClient(webViewClient);
    }

    private void openLocalPdf(File file, String url) {
        HashMap<String, Integer> hashMap = PDFDownLoadService.downloadingTasks;
        // A name still in the service's map means its download is running, so the reader is not
        // opened and the download toast is shown instead.
        if (hashMap != null && hashMap.get(fileName) != null) {
            ToastUtils.show(R.string.B1_Text_02);
            return;
        }
        Activity activity = getActivity();
        if (activity == null) return;
        // The reader returns false when it cannot open the file.
        if (!PDFReaderActivity.startPDFReaderActivity(activity, AppConfig.pdfDir, file.getName(), url)) {
            ToastUtils.show(R.string.open_app_file_failed);
        }
    }

    private void handlePdfUrl(String url) {
        try {
            String[] split = url.split("\\/");
            if (split.length > 0) {
                fileName = split[split.length - 1];
            }
            File file = new File(AppConfig.pdfDir, fileName);
            if (file.exists()) {
                openLocalPdf(file, url);
            } else {
                downloadPdf(url);
            }
        } catch (Exception e) {
            // Any failure in parsing or checking the file falls back to downloading.
            downloadPdf(url);
        }
    }

    @Override
    protected View createCustomView(LayoutInflater inflater, ViewGroup container) {
        binding = TutorialCarManualsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onVisible(boolean isFirstVisible, boolean isViewRestored) {
        super.onVisible(isFirstVisible, isViewRestored);
        if (isFirstVisible) {
            // Reported once, on the first time the page becomes visible.
            StatisticReporter.instance.reportSwitchToDeviceManual();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        showLoadingDialog();
        binding.webView.loadUrl(UrlApiConstant.getInstructionsUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding is rebuilt in createCustomView; clearing it here keeps the destroyed view tree
        // from being held.
        binding = null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    protected View getStateTargetView(@NonNull View view) {
        return view.findViewById(R.id.rootContentView);
    }

    @Override
    protected void initViews(@NonNull View contentView, Bundle savedInstanceState) {
        initWebView();
    }
}
