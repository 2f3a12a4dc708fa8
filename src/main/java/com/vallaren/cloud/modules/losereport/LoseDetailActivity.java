/*
 * Concrete loss-report detail screen. It fetches the detail for the intent item's number through
 * TheftServiceManager, passes the result to showDetail, and supplies a ShowMapPresenter as its map
 * presenter.
 */
package com.vallaren.cloud.modules.losereport;

import android.text.TextUtils;

import com.vallaren.cloud.bean.LoseDetailBean;
import com.vallaren.cloud.manager.TheftServiceManager;
import com.vallaren.cloud.map.ShowMapPresenter;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

/**
 * <pre>
 *     desc   : 丢车详情
 * </pre>
 */
public class LoseDetailActivity extends BaseLoseDetailActivity {

    @Override
    protected void refresh() {
        // Nothing is requested when the item or its number is missing, so the screen stays
        // unfilled.
        if (otherItem != null && !TextUtils.isEmpty(otherItem.getNo())) {
            showLoadingDialog();
            TheftServiceManager.loadTheftDetail(otherItem.getNo(), new RequestDataCallback<LoseDetailBean>() {

                @Override
                public void onSuccess(ResultSupport<LoseDetailBean> result) {
                    // Callbacks can arrive after the user leaves; a finishing activity skips all
                    // UI work, including dismissing the loading dialog.
                    if (!isFinishing()) {
                        dismissLoading();
                        LoseDetailBean detailBean = result.getData();
                        showDetail(detailBean);
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    if (!isFinishing()) {
                        ToastView.showToast(LoseDetailActivity.this, errorMessage);
                        dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    protected void initPresenter() {
        // The new presenter is not stored here; the presenter field is set only through
        // setPresenter.
        new ShowMapPresenter(LoseDetailActivity.this, new ShowMapViewManager());
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }
}
