/*
 * Shows one car's messages as a paged list grouped by day, with pull-to-refresh, load-more, a car
 * picker and a select mode for reporting messages as errors. initValue picks the car from the "sn"
 * extra or the stored default and finishes if it is unknown; bindCar sets the header text and
 * calls autoRefresh, which leads to onRefresh. onRefresh resets the paging state and loadMessages
 * requests page + 1; appendMessages then inserts a date header item before each day's messages.
 * lastMessageId equal to "0" marks the first page after a refresh, which clears the car's unread
 * count and replaces the list rather than extending it.
 */
package com.vallaren.cloud.niustatus.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.dialog.CarAndParamsWindow;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.niustatus.adapter.CarMessageAdapter;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class CarMessageActivity extends BaseActivityNew implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private static final String TAG = "CarMessageActivity";

    @BindView(R.id.carInfoTxtView)
    TextView carInfoTxtView;
    @BindView(R.id.chooseCar)
    View chooseCar;
    @BindView(R.id.rootContentView)
    View rootContentView;
    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;

    @BindView(R.id.reportErrorMsgLayout)
    View reportErrorMsgLayout;
    @BindView(R.id.reportErrorMsgBtn)
    View reportErrorMsgBtn;


    /**
     * The same adapter instance backs the list for the whole activity; bindCar only swaps its car
     * info and reloads.
     */
    CarMessageAdapter adapter;
    CarManageBean currentCar;
    List<CarMessageBean> messageList;
    /**
     * "0" means no page has loaded since the last refresh; after each non-empty page it holds that
     * page's last message ID, but it is only ever compared against "0".
     */
    String lastMessageId = "0";
    /** Pages loaded since the first page: the cloud's list is paged by number. */
    int page;
    /**
     * Position of the current car in the picker's list; it keeps its old value when the current
     * car's SN is not found.
     */
    private int selectedCarIndex;

    @Override
    protected int getContentView() {
        return R.layout.car_message_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPullToRefreshLayout.setRefreshControl(true);
        mPullToRefreshLayout.setLoadmoreControl(true);
        // Set here, before initValue's bindCar starts the first refresh.
        mPullToRefreshLayout.setOnRefreshListener(this);
        adapter = new CarMessageAdapter(this);
        messageList = new ArrayList<>();
        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        // With one header view added, ListView positions are one higher than adapter positions.
        mPullableListView.addHeaderView(new ViewStub(getApplicationContext()));
        mPullableListView.setAdapter(adapter);
        // The adapter gets the same list instance that appendMessages later clears and extends, so
        // each setData call after a change refreshes what is shown.
        adapter.setData(messageList);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        super.initValue(savedInstanceState);
        String carSn = getIntent().getStringExtra("sn");
        if (TextUtils.isEmpty(carSn)) {     // 没找到，用默认的
            carSn = CarShare.getInstance().getSn();
        }

        CarManageBean car = CarManager.getInstance().findCarBySn(carSn);
        if (car == null) { // 找不到车了，直接关闭消息页面
            finish();
            // The toast uses the application context, so it still shows after finish() closes this
            // screen.
            ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
            return;
        }
        Log.i(TAG, "initValue, carType=" + car.getType() + ", carName=" + car.getName() + ", mSn=" + car.getSn());
        bindCar(car);
    }

    /**
     * Builds two-line header text: the type, then the name, or the SN if the name is empty. For
     * example, type "N1" gives "N1\n" with _l = 3, and with name "Blue" both spans cover
     * characters 3 to 7, so only the second line is shrunk to 0.875 and tinted. Every call ends in
     * autoRefresh, so switching cars reloads the list from page 1.
     */
    void bindCar(CarManageBean car) {
        this.currentCar = car;
        String type = currentCar.getType()+"\n";
        int _l = type.length();
        if(!TextUtils.isEmpty(currentCar.getName())){
            type+=currentCar.getName();
        }else{
            type+=currentCar.getSn();
        }

        SpannableString spannableString = new SpannableString(type);
        spannableString.setSpan(new RelativeSizeSpan(0.875f), _l, type.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_929292)), _l, type.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        carInfoTxtView.setText(spannableString);
        adapter.setCarInfo(currentCar);
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.autoRefresh();
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.B2_1_Header_01_32);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getResources().getString(R.string.B2_1_Header_02_12);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightText) {
        // Ignored on an empty list, which matches updateEmptyState disabling this button when
        // there are no items.
        if (adapter.getCount() == 0) return;
        adapter.setSelectMode(!adapter.isSelectMode());
        if (adapter.isSelectMode()) {
            EventStatistic.carMessageToReportError();
            setTitleBarRightText(getResources().getString(R.string.BT_02));
            reportErrorMsgLayout.setVisibility(View.VISIBLE);
            // While messages are being picked, refresh and load-more are turned off, so a reload
            // cannot replace the list under the selection.
            mPullableListView.setRefreshControl(false);
            mPullableListView.setLoadmoreControl(false);
        } else {
            resetSelectMode();
        }
    }

    @Override
    protected void onTitleBarBackIconClick(View backIconView) {
        if (adapter.isSelectMode()) {
            resetSelectMode();
        } else {
            super.onTitleBarBackIconClick(backIconView);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first leaves select mode, and only a second press closes the screen.
        if (adapter.isSelectMode()) {
            resetSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Undoes everything that entering select mode in onTitleBarRightTitleClick changed: adapter
     * mode, button text, report bar and list gestures.
     */
    private void resetSelectMode() {
        adapter.setSelectMode(false);
        setTitleBarRightText(getResources().getString(R.string.B2_1_Header_02_12));
        reportErrorMsgLayout.setVisibility(View.GONE);
        mPullableListView.setRefreshControl(true);
        mPullableListView.setLoadmoreControl(true);
    }

    @Override
    protected void setEventListener() {
        chooseCar.setOnClickListener(this);
        reportErrorMsgBtn.setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // The refresh listener is set in initViews rather than setEventListener, so it is removed
        // here together with the click listeners.
        mPullToRefreshLayout.setOnRefreshListener(null);
        chooseCar.setOnClickListener(null);
        reportErrorMsgBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastClickWithin(300)) return;
        switch (v.getId()) {
            case R.id.chooseCar:
                EventStatistic.carMessageChooseCar();
                showVehicleListDialog();
                break;
            case R.id.reportErrorMsgBtn:
                // An empty or null selection stops here, so the join below always has at least one
                // element.
                if (adapter.getSelectedMessages() == null || adapter.getSelectedMessages().isEmpty()) {
                    ToastView.showToast(getApplicationContext(), R.string.B2_3_Text_01);
                    return;
                }
                EventStatistic.carMessageDoReportError();
                showLoadingDialog(getResources().getString(R.string.B2_3_Text_02), true);
                List<CarMessageBean> selectedMessages = adapter.getSelectedMessages();
                StringBuilder msgIds = new StringBuilder(selectedMessages.size() * 25);
                // Appends all IDs but the last with a trailing comma, then the last on its own:
                // three selections a, b, c give "a,b,c", and one selection skips the loop
                // entirely.
                for (int i = 0, len = (selectedMessages.size() - 1); i < len; i++) {
                    msgIds.append(selectedMessages.get(i).getMsgId()).append(",");
                }
                msgIds.append(selectedMessages.get(selectedMessages.size() - 1).getMsgId());
                MessageManager.reportErrorMessage(msgIds.toString(), currentCar.getSn(), new RequestCallback<String>() {
                    @Override
                    public void onResult(@NonNull ResultSupport<String> result) {
                        // The request can finish after the screen is closing, so results are
                        // ignored then.
                        if (isFinishing()) return;
                        // Only success leaves select mode; on failure the selection stays so the
                        // report can be sent again.
                        resetSelectMode();
                        dismissLoading();
                        ToastView.showToast(getApplicationContext(), R.string.B2_3_Text_03);
                    }

                    @Override
                    public void onFailure(@NonNull String error, int errorCode) {
                        if (isFinishing()) return;
                        dismissLoading();
                        ToastView.showToast(getApplicationContext(), error);
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Resetting both markers makes the next request ask for page 1 and makes its result
        // replace the list.
        lastMessageId = "0";
        page = 0;
        loadMessages(pullToRefreshLayout);
        Log.d(TAG, "------onRefresh--------");
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        Log.d(TAG, "------onLoadMore--------");
        // Load-more keeps page as it is, so the request asks for the page after the last one
        // loaded.
        loadMessages(pullToRefreshLayout);
    }

    private void loadMessages(final PullToRefreshLayout pullToRefreshLayout) {
        if (isFinishing()) return;
        // page counts the pages already loaded, so page + 1 is the number requested: 1 after a
        // refresh, 2 after one page, and so on.
        MessageManager.getMessageList(currentCar.getSn(), page + 1, new RequestCallback<List<CarMessageBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<CarMessageBean>> result) {
                if (isFinishing()) return;
                if ("0".equals(lastMessageId)) {
                    // Only the first page after a refresh clears the car's unread messages, and no
                    // callback waits for that call.
                    MessageManager.clearUnreadMessages(currentCar.getSn(), null);
                }
                toLoadFinish(pullToRefreshLayout);
                List<CarMessageBean> data = result.getData();
                if (data != null && data.size() != 0) {
                    // The bottom ID is read and the refresh flag is computed before lastMessageId
                    // changes, because appendMessages needs the old "0" test to know whether to
                    // replace the list.
                    String bottomMsgId = data.get(data.size() - 1).getMsgId();
                    appendMessages(data, "0".equals(lastMessageId));
                    lastMessageId = bottomMsgId;
                    page++;
                } else if ("0".equals(lastMessageId)) {
                    lastMessageId = "0";
                    messageList.clear();
                    adapter.setData(messageList);
                }

                updateEmptyState();
            }

            @Override
            public void onFailure(@NonNull String error, final int errorCode) {
                if (isFinishing()) return;
                ToastView.showToast(getApplicationContext(), error);
                // A failed request does not advance page, so the same page is requested on the
                // next load.
                toLoadFinish(pullToRefreshLayout);
                updateEmptyState();
            }
        });
    }


    /**
     * Groups messages by day. A date window runs from DateUtils.getStartOfDayMillis to
     * DateUtils.getDayEnd of a timestamp, and each new window starts with a header item marked
     * invalidate and dated at the window's end. When extending rather than refreshing, the window
     * starts from the last item already shown, so a page that continues that day gets no second
     * header. For example, with the list ending on day D and a new page of [D 09:00, D-1 20:00],
     * the first message joins D's window; the second falls outside, opens a D-1 header and is then
     * added.
     */
    void appendMessages(List<CarMessageBean> newList, boolean isRefresh) {
        List<CarMessageBean> adds = new ArrayList<>(newList.size() + 5);
        long lastDay = -1;
        long startDate = 0;
        long endDate = 0;
        if (!isRefresh && messageList.size() > 0) {
            lastDay = messageList.get(messageList.size() - 1).getDate();
            startDate = DateUtils.getStartOfDayMillis(lastDay);
            endDate = DateUtils.getDayEnd(lastDay);
        }
        for (int i = 0, len = newList.size(); i < len; i++) {
            CarMessageBean obj = newList.get(i);
            long startTime = obj.getDate();
            if (lastDay == -1) {
                // insert a date header item before the first message of each day
                startDate = DateUtils.getStartOfDayMillis(startTime);
                endDate = DateUtils.getDayEnd(startTime);
                CarMessageBean dateObj = new CarMessageBean();
                dateObj.invalidate = true;
                dateObj.setDate(endDate);
                adds.add(dateObj);
                lastDay = startTime;
            }
            if (startTime >= startDate && startTime <= endDate) {
                adds.add(obj);
            } else {
                lastDay = -1;
                // Clearing lastDay and stepping i back makes the next pass handle the same message
                // again, this time opening a new window with a header that contains it.
                i--;
            }
        }
        // The list is cleared only after the new items are built, so on refresh the whole result
        // replaces the old content in one step.
        if (isRefresh) {
            messageList.clear();
        }
        messageList.addAll(adds);
        adapter.setData(messageList);
    }


    void updateEmptyState() {
        // adapter.getCount() also counts date header items, and the right title button is enabled
        // only while there is something to select.
        if (adapter.getCount() > 0) {
            hideEmpty();
            setTitleBarRightEnabled(true);
        } else {
            showEmptyState(R.mipmap.icon_msg, getResources().getString(R.string.B2_1_Text_01));
            setTitleBarRightEnabled(false);
        }
    }

    public void showVehicleListDialog() {
        // The copy fixes the list the dialog's positions refer to, even if the manager's car list
        // changes while the dialog is open.
        final List<CarManageBean> carList = new ArrayList<>(CarManager.getInstance().getCarList());
        for (int i = 0, len = carList.size(); i < len; i++) {
            String sn = carList.get(i).getSn();
            if (sn != null && sn.length() > 0) {
                if (sn.equals(currentCar.getSn())) {
                    selectedCarIndex = i;
                    break;
                }
            }
        }

        // Labels follow carList's order, so a picked position indexes the same car: "type name",
        // or the type alone when the name is empty.
        List<String> carNames = new ArrayList<>();
        for (int i = 0, len = carList.size(); i < len; i++) {
            CarManageBean bean = carList.get(i);
            String carName = bean.getName();
            String carType = bean.getType();

            if (carName != null && carName.length() > 0) {
                carNames.add(carType + " " + carName);
            } else {
                carNames.add(carType);
            }
        }
        // The drawing cache is built first so getDrawingCache returns a snapshot of the current
        // screen, which the dialog uses as its background.
        getRootView().buildDrawingCache();
        CarAndParamsWindow cpw = new CarAndParamsWindow.Builder()
                .setContext(this)
                .setSelection(selectedCarIndex)
                .setBackground(getRootView().getDrawingCache())
                .setItems(carNames)
                .setTitle(getString(R.string.B2_2_Title_01_40)).build();
        cpw.setOnItemSelectListener(new CarAndParamsWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(String param, int position) {
                Log.v(TAG, "position=" + position);
                // Positions outside the copied list are ignored.
                if (carList == null || carList.size() <= 0 || position >= carList.size())
                    return;
                selectedCarIndex = position;
                CarManageBean cmb = carList.get(position);
                if (cmb != null) {
                    // bindCar repaints the header and reloads messages for the newly picked car.
                    bindCar(cmb);
                }
            }
        });
        cpw.show();
    }
}
