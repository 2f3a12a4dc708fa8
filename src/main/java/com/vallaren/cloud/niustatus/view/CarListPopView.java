/*
 * Drop-down list that switches between the user's cars, built on a PopupWindow anchored below a
 * view. show builds the popup once, attaches the listeners, fills the list with every car except
 * the currently selected SN, displays it and reports visibility true. dismiss detaches the
 * listeners, closes the popup and reports false. Picking a car or tapping the add-car icon
 * dismisses first, and a dismiss from an outside touch comes back through onDismiss so the
 * listener still hears about it.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.bind.CaptureSNActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义车辆切换弹出列表布局
 */
public class CarListPopView implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private ListView listView;
    private View addCarIcon;

    private CarListPopViewListener listener;

    public void setListener(CarListPopViewListener listener) {
        this.listener = listener;
    }

    /**
     * Popwindow 是否正在显示中
     */
    public boolean isShowing() {
        // False before the first show.
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 显示当前的PopWindow
     *
     * @param backGround 下拉显示的锚点View
     */
    public void show(View backGround) {
        // The popup and its views are created once and reused.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(MyApplication.mContext).inflate(R.layout.niu_state_car_list_popview,
                    null);
            listView = (ListView) popView.findViewById(R.id.pop_id);
            addCarIcon = popView.findViewById(R.id.add_car_icon);

            // The popup width is taken from the anchor on the first show only, and later shows
            // keep that width.
            popupWindow = new PopupWindow(popView, backGround.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable, which on older
            // platform versions is what lets a touch outside close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }
        // The listeners are attached again on every show because dismiss detaches them.
        popupWindow.setOnDismissListener(this);
        addCarIcon.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        refreshList();

        popupWindow.showAsDropDown(backGround);

        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    /**
     * Dismiss 当前的PopWindow
     */
    public void dismiss() {
        if (popupWindow != null) {
            // The dismiss listener is removed first so that popupWindow.dismiss() does not call
            // onDismiss and run this method again. This way the listener is told false only once
            // per close.
            popupWindow.setOnDismissListener(null);
            addCarIcon.setOnClickListener(null);
            listView.setOnItemClickListener(null);

            popupWindow.dismiss();

            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    private CarShowListAAdapter mAdapter = null;
    private List<CarManageBean> carList;

    /**
     * 更新车辆列表
     */
    private void refreshList() {
        if (mAdapter == null) {
            mAdapter = new CarShowListAAdapter();
            listView.setAdapter(mAdapter);
        }

        // carList is cleared and refilled rather than replaced, and its indexes must match the
        // ListView rows because onItemClick reads from it by position.
        if (carList == null) {
            carList = new ArrayList<>();
        } else {
            carList.clear();
        }

        String currentSN = CarShare.getInstance().getSn();// 获取当前选中的车辆SN

        List<CarManageBean> list = CarManager.getInstance().getCarList();
        for (CarManageBean manageBean : list) {
            // The current car is left out, so the index passed to onCarSelected refers to this
            // filtered list, not to CarManager's list.
            if (!manageBean.getSn().equals(currentSN)) {
                carList.add(manageBean);
            }
        }
        mAdapter.setData(carList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // dismiss does not clear carList, so the selected item can still be read after the popup
        // closes.
        dismiss();
        if (listener != null) {
            CarManageBean item = carList.get(position);
            listener.onCarSelected(item, position);
        }
        EventStatistic.carPopupChange();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_car_icon:
                dismiss();
                // Started through the application context, which needs FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(v.getContext(), CaptureSNActivity.class);
                intent.putExtra("FROMTOPAGE", "from_car_list");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().getApplicationContext().startActivity(intent);
                EventStatistic.carPopupScanCode();
                break;
        }
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * 展示车辆列表的Adapter
     */
    static class CarShowListAAdapter extends BaseNiuAdapter<CarManageBean> {

        @Override
        public View holderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused. The row shows the car's name, or its type when the
                // name is empty.
                convertView = View.inflate(MyApplication.mContext, R.layout.niu_state_car_list_popview_item, null);
            }

            TextView tvCarName = (TextView) convertView.findViewById(R.id.tv_car_name);
            CarManageBean item = getItem(position);
            String type = item.getType();
            String name = item.getName();
            tvCarName.setText(TextUtils.isEmpty(name) ? type : name);
            return convertView;
        }

    }

    /**
     * Callback for the host: a car chosen from the list, and the popup opening or closing.
     */
    public interface CarListPopViewListener {
        /**
         * 车辆被选择
         */
        void onCarSelected(CarManageBean car, int index);

        /**
         * 显示状态改变
         *
         * @param isVisibility 是否显示
         */
        void onVisibilityChanged(boolean isVisibility);
    }
}
