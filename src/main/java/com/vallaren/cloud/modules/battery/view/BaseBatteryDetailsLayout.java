/*
 * Base view for the battery page header. After inflation it wires up the views, a horizontal
 * refresh layout and a horizontal RecyclerView of capacity lines. loadChartData fetches one page
 * of chart data, converts mileage values when needed and passes the result to the subclass through
 * onChartDataLoaded; the subclass then calls drawBatteryLines to show it. The bind helpers colour
 * battery readings and blink low or abnormal ones. Blinking is shared state across calls: one
 * lazily loaded animation and a map of the views it runs on, so stopBlinkAnimations can reset them
 * all later.
 */
package com.vallaren.cloud.modules.battery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.battery.BatteryHealthActivity;
import com.vallaren.cloud.modules.battery.BatteryLinesAdapter;
import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;
import com.vallaren.cloud.modules.battery.bean.BatteryInfoBean;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshCallback;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;
import com.vallaren.utils.DensityUtil;

import app.config.AppConfig;

import java.util.List;

import refresh.RefreshHeaderView;

/**
 * @Desc 电池页面顶部子布局
 */
public abstract class BaseBatteryDetailsLayout extends LinearLayout implements View.OnClickListener {

	private static final String TAG = "BaseBatteryDetailsLayout";

	/**
	 * Kept from the constructor and used later to build the layout manager and refresh header.
	 */
	protected Context context;

	protected RecyclerView batteryLineChart;

	protected BatteryLinesAdapter linesAdapter;
	private LinearLayoutManager layoutManager;
	protected TextView centralBatteryTv;
	protected TextView batteryNumberTv;
	protected TextView centralBatteryTitleTv;
	protected BatteryInfosLayout batteryInfosLayout;
	protected TextView mileageUnitTv;
	protected View centralBatteryLayout;
	protected View chargingSettingsLayout;
	protected String sn;
	protected HorizontalRefreshLayout refreshLayout;
	/**
	 * Values 1, 2 or 3 come from resolveCarType. 3 narrows chart items, and 2 and 3 choose the "B"
	 * product code when loading the chart.
	 */
	protected int carType = 0;//车型
	protected String batteryPosition = "3";
	/**
	 * Width in pixels of one chart column, set in setupBatteryChart.
	 */
	protected int chartItemWidth = 0;

	/**
	 * Views now blinking, keyed by their hashCode, so stopBlinkAnimations can clear and reset each
	 * one.
	 */
	private final SparseArray<View> animatingViews = new SparseArray<>(5);
	private Animation alphaOutAnimation;//闪烁动画
	/**
	 * Set in onFinishInflate to true when the settings store does not report miles. When false,
	 * loadChartData rounds the chart values.
	 */
	protected boolean isImperial = true;
	protected String distanceUnit = "km";
	protected String productType;


	public BaseBatteryDetailsLayout(Context context) {
		super(context);
		this.context = context;
	}

	public BaseBatteryDetailsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public BaseBatteryDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * Runs from onFinishInflate, so it uses whatever carType holds at that moment. It creates the
	 * layoutManager and linesAdapter that drawBatteryLines and the scroll listener need.
	 */
	private void setupBatteryChart(final RecyclerView batteryChartsView) {
		final int screenWidth = DensityUtil.getDisplayWidth(batteryChartsView.getContext());
		if (carType == 3) {
			//间隔左右边距距离10dp
			chartItemWidth = (screenWidth - DensityUtil.dp2px(batteryChartsView.getContext(), 20.0f)) / 11;
		} else {
			chartItemWidth = screenWidth / 11;
		}
		// The cast needs the chart's parent to be a FrameLayout, or it throws ClassCastException.
		// The right margin leaves one column of space at the end.
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) batteryChartsView.getLayoutParams();
		layoutParams.rightMargin = chartItemWidth;
		batteryChartsView.setLayoutParams(layoutParams);

		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		batteryChartsView.setLayoutManager(layoutManager);

		linesAdapter = new BatteryLinesAdapter(carType, getContext());
		batteryChartsView.setAdapter(linesAdapter);
		batteryChartsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE: //停止滑动
						Logger2.debug(TAG, "recyclerview已经停止滚动");
						// When scrolling settles, the subclass hook runs first, then every visible
						// row is rebound so it reflects whatever the hook changed.
						onScrollStopped(layoutManager);
						linesAdapter.notifyDataSetChanged();
						break;
					case RecyclerView.SCROLL_STATE_DRAGGING:  //手指在拖拽
						Logger2.debug(TAG, "recyclerview正在被拖拽: " + recyclerView.getScrollX());
						break;
					case RecyclerView.SCROLL_STATE_SETTLING: //惯性滚动
						Logger2.debug(TAG, "recyclerview正在依靠惯性滚动: " + recyclerView.getScrollX());
						Logger2.debug(TAG, "first: " + layoutManager.findFirstVisibleItemPosition() + ",last: " + layoutManager.findLastVisibleItemPosition());
						break;
					default:
						break;
				}
			}


			@Override
			public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
				super.onScrolled(recyclerView, dx, dy);
				Logger2.debug(TAG, "dx: " + dx);
			}
		});
	}

	/**
	 * Reads the M value of the first item on the first page. At 1 or below, the refresh layout
	 * stops offering more data; an empty list keeps loading enabled.
	 */
	public void updateRefreshState(List<List<BatteryChartBean.Item>> datas) {
		final int size = datas.size();
		if (size > 0) {
			if (datas.get(0).get(0).getM() <= 1) {
				refreshLayout.setNoMoreData(true);
			} else {
				refreshLayout.setNoMoreData(false);
			}
		} else {
			refreshLayout.setNoMoreData(false);
		}
	}

	/**
	 * Bridges the refresh layout to this view. Only onRefresh triggers a load through
	 * onLeftRefreshing; onRefreshStart just logs.
	 */
	private class ChartRefreshCallback implements HorizontalRefreshCallback {

		@Override
		public void onRefresh() {
			Logger2.debug(TAG, "-------onLeftRefreshing-------");
			BaseBatteryDetailsLayout.this.onLeftRefreshing();
		}

		@Override
		public void onRefreshStart() {
			Logger2.debug(TAG, "--------onRightRefreshing-----------");
		}
	}

	/**
	 * Does nothing unless canAnimate returns true. One Animation instance is loaded once and
	 * shared by every blinking view.
	 */
	protected final void startBlinkAnimation(View animView) {
		if (!canAnimate()) return;
		synchronized (animatingViews) {
			if (alphaOutAnimation == null) {
				alphaOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out_reverse_1000);
			}

			animView.startAnimation(alphaOutAnimation);
			animatingViews.put(animView.hashCode(), animView);
		}
	}

	public void notifyChartChanged() {
		if (null != linesAdapter) {
			linesAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Cancels the shared animation, clears each tracked view's animation, restores full alpha and
	 * empties the map, so views stop blinking after they recover.
	 */
	protected final void stopBlinkAnimations() {
		if (!canAnimate()) return;
		synchronized (animatingViews) {
			if (alphaOutAnimation != null) alphaOutAnimation.cancel();
			if (animatingViews.size() > 0) {
				for (int i = 0; i < animatingViews.size(); i++) {
					View view = animatingViews.valueAt(i);
					view.clearAnimation();
					view.setAlpha(1);
				}
				animatingViews.clear();
			}
		}
	}

	/**
	 * Returns false here, so startBlinkAnimation and stopBlinkAnimations do nothing unless a
	 * subclass overrides this.
	 */
	protected boolean canAnimate() {
		return false;
	}

	/**
	 * 绑定数据
	 */
	public abstract void setBatteryData(BatteryInfoBean batteryInfo);

	protected void onDataInvalid() {

	}

	abstract void onLeftRefreshing();

	abstract void refreshData();

	/**
	 * 绘制电池容量线
	 */
	protected void drawBatteryLines(List<List<BatteryChartBean.Item>> datas, int position, int x) {
		// Needs setupBatteryChart to have run, because it uses linesAdapter and layoutManager.
		Logger2.debug(TAG, "drawBatteryLines: " + datas.size() + ",type" + this.carType);
		linesAdapter.setPagesAndPosition(datas, position);
		// Puts the given item at the given pixel offset x from the start of the horizontal list.
		layoutManager.scrollToPositionWithOffset(position, x);
	}

	/**
	 * 根据skucode获取车型
	 */
	public int resolveCarType(String skucode) {
		Logger2.debug(TAG, "carType: " + carType);
		// The checks run in order, so a code matching both startsWithNgt and containsMPlus
		// resolves to 3.
		return CarType.startsWithNgt(skucode) ? 3 : CarType.containsMPlus(skucode) ? 2 : 1;
	}

	/**
	 * 容量线停止滚动时回调
	 */
	void onScrollStopped(LinearLayoutManager layoutManager) {

	}

	/**
	 * 底部电池容量线图的回调
	 */
	abstract void onChartDataLoaded(BatteryChartBean datas, int position);

	//设置电量以及字体颜色；<=10时闪烁
	protected void bindChargingText(SubTextView tv, int value) {
		// getBatteryColor returns a colour resource id, with white passed as the fallback. At 10
		// or below the text also blinks when animation is enabled.
		final int color = DisplayViewUtils.getBatteryColor(value, R.color.white);
		tv.setTextAndColor(String.valueOf(value), getContext().getResources().getColor(color));
		if (value <= 10) {
			startBlinkAnimation(tv);
		}
	}

	//设置电量数值以及字体颜色，白色时带边框颜色；<=10时闪烁
	protected void bindChargingTextWithBorder(SubTextView tv, int value) {
		final int color = DisplayViewUtils.getBatteryColor(value, R.color.white);
		// This compares resource ids, not colours. When the white fallback was chosen,
		// color_cfd7e2 is passed as a second colour for the border.
		if (color == R.color.white) {
			tv.setTextAndColors(String.valueOf(value), getResources().getColor(color), getResources().getColor(R.color.color_cfd7e2));
		} else {
			tv.setTextAndColor(String.valueOf(value), getContext().getResources().getColor(color));
		}
		//电池电量<=10%，无延迟开启闪烁动画
		if (value <= 10) {
			startBlinkAnimation(tv);
		}
	}

	/**
	 * 绑定电池信息，温度异常时闪烁
	 */
	protected void bindBatteryInfo(BatteryInfoBean.Battery batteryInfo) {
		batteryInfosLayout.setData(batteryInfo);
		if (batteryInfosLayout.isTemperatureAbnormal()) {
			startBlinkAnimation(batteryInfosLayout.getTemperatureTv());
		}
	}

	//设置电量以及字体颜色；<=10时闪烁
	protected void bindCentralBattery(TextView centralBatteryTv, int value) {
		// The fallback colour here is color_cfd7e2 instead of white. For example, a value of 8
		// shows "8%" and starts blinking.
		final int color = DisplayViewUtils.getBatteryColor(value, R.color.color_cfd7e2);
		centralBatteryTv.setTextColor(getResources().getColor(color));
		centralBatteryTv.setText(String.valueOf(value) + "%");

		//电池电量<=10%，无延迟开启闪烁动画
		if (value <= 10) {
			startBlinkAnimation(centralBatteryTv);
		}
	}

	public void loadChartData(final int page, int pageLength) {
		// The unit label is updated on every load, using the unit flag derived in onFinishInflate.
		mileageUnitTv.setText(UnitUtils.getUnitSymbol("mileage", isImperial));
		Logger2.debug(TAG, "sn: " + sn + "page: " + page + ",pageLength" + pageLength
				+ ",position: " + batteryPosition
				+ ",carType: " + carType);
		final int type = carType;
		// Any type other than 2 or 3, including the default 0, gives "A"; types 2 and 3 give "B".
		String productCode = type == 1 || !(type == 2 || type == 3) ? "A" : "B";
		if (!AppSettingsStore.isMileageUnitKilometers()) {
			// When the store does not report kilometres, "A" is replaced by "160" and "B" by
			// "321".
			productCode = productCode.equals("A") ? String.valueOf(160) :
				productCode.equals("B") ? String.valueOf(321) : productCode;
		}
		CarManager.getBatteryChart(sn, productCode, page, batteryPosition, pageLength, new RequestCallback<BatteryChartBean>() {
			@Override
			public void onResult(@NonNull ResultSupport<BatteryChartBean> result) {
				final BatteryChartBean batteryChartBean = result.getData();
				// A missing or empty items1 list ends paging and does not call onChartDataLoaded.
				if (batteryChartBean == null || batteryChartBean.getItems1() == null || batteryChartBean.getItems1().size() <= 0) {
					refreshLayout.setNoMoreData(true);
				} else {
					if (!isImperial) {
						//换算里程单位后取整
						List<BatteryChartBean.Item> items1 = batteryChartBean.getItems1();
						for (BatteryChartBean.Item chartItem : items1) {
							// Each M value goes through UnitUtils.roundValue and is truncated to
							// int. items1 and items2 are both updated in place before the subclass
							// sees them.
							chartItem.setM((int) UnitUtils.roundValue(chartItem.getM()));
						}
						List<BatteryChartBean.Item> items2 = batteryChartBean.getItems2();
						if (items2 != null && items2.size() > 0) {
							for (BatteryChartBean.Item item : items2) {
								item.setM((int) UnitUtils.roundValue(item.getM()));
							}
						}
					}
					onChartDataLoaded(batteryChartBean, page);
				}
				// Runs after both the success and the empty case, so the refresh indicator always
				// closes once a result arrives.
				refreshLayout.finishRefresh();
			}


			@Override
			public void onFailure(@NonNull String msg, int code) {
				refreshLayout.finishRefresh();
			}
		});
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		isImperial = !AppSettingsStore.isMileageUnitMiles();
		distanceUnit = UnitUtils.getUnitSymbol("mileage", isImperial);
		// Order matters: refreshLayout and batteryLineChart must be found before the callback is
		// attached and setupBatteryChart runs.
		batteryNumberTv = findViewById(R.id.batteryNumber);
		batteryLineChart = findViewById(R.id.battery_line_chart);
		refreshLayout = findViewById(R.id.refreshlayout);
		refreshLayout.setRefreshCallback(new ChartRefreshCallback());
		refreshLayout.setRefreshHeader(new RefreshHeaderView(context), 0);
		setupBatteryChart(batteryLineChart);
		batteryInfosLayout = findViewById(R.id.batteryInfosLayout);
		mileageUnitTv = findViewById(R.id.txt_battery_km);
		centralBatteryLayout = findViewById(R.id.centralBatteryLayout);
		centralBatteryTitleTv = findViewById(R.id.centralBatteryTitleTv);
		// This id is looked up inside centralBatteryLayout, not across the whole view.
		centralBatteryTv = centralBatteryLayout.findViewById(R.id.centralBattery);
		chargingSettingsLayout = findViewById(R.id.chargingSettingsLayout);
		if(AppConfig.isOverseas) {
			chargingSettingsLayout.setVisibility(View.GONE);
		}

		final boolean isH642dpXxhdpi = DisplayViewUtils.isXxhdpiLayout(getContext());
		final float density = getResources().getDisplayMetrics().density;
		Logger2.info(TAG, "isH642dpXxhdpi = " + isH642dpXxhdpi + " , density = " + density);
		if (isH642dpXxhdpi && density >= 2.5 && density < 3.0f) {
			// 特定屏幕密度下增加容量线图父布局的高度
			final View batteryLineChartParent = findViewById(R.id.batteryLineChartParent);
			Logger2.info(TAG, "batteryLineChartParent.height = " + batteryLineChartParent.getLayoutParams().height);
			// At density 2.75: (3 - 2.75) * 160 = 40, 40 / 1.2 = 33.33, times 2.75 = 91.67, plus
			// 0.5 truncates to 92px added to the height.
			final int extendHeight = (int) ((3.0f - density) * 160 / 1.2f * density + 0.5f);

			batteryLineChartParent.getLayoutParams().height += extendHeight;

			Logger2.info(TAG, "batteryLineChartParent.height = " + batteryLineChartParent.getLayoutParams().height);
		}
	}

	/**
	 * 打开电池体检页面
	 *
	 * @param isDoubleBattery
	 */
	protected void openDefaultBatteryHealth(boolean isDoubleBattery) {
		// Opens the health page for the battery at index 0.
		openBatteryHealth(isDoubleBattery, 0);
	}

	/**
	 * 打开电池体检页面
	 *
	 * @param isDoubleBattery     是否是双电诊断
	 * @param currentBatteryIndex 当前电池序列
	 */
	protected void openBatteryHealth(boolean isDoubleBattery, int currentBatteryIndex) {
		BatteryHealthActivity.Companion.start(getContext(), isDoubleBattery, sn, currentBatteryIndex);
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
