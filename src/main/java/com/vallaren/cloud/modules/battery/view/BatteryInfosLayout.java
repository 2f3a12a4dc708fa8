/*
 * Card of battery figures: estimated mileage, charge count, temperature with its status, and a
 * score. The constructor inflates the child layout into this view, and onFinishInflate then looks
 * up the child views, so setters work only on instances inflated from XML. setData fills every
 * field from a battery bean, falling back to "-" for empty text. It also records whether the
 * temperature is abnormal, which the caller reads right after to decide on blinking. The cycle
 * tips text opens a description page and is clickable only while the view is attached.
 */
package com.vallaren.cloud.modules.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.battery.bean.BatteryInfoBean;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.MathUtil;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public class BatteryInfosLayout extends LinearLayout implements View.OnClickListener {
	private SubTextView estimatedMileageTv, chargedTimesTv, temperatureTv;
	private SingleLineAutoFitTextView cyclesTipsTv;
	private TextView temperatureStatusTv;
	private SubTextView scoreTv;
	private View scoreLayout;

	private boolean temperatureAbnormal = false;

	public BatteryInfosLayout(Context context) {
		super(context);
		initView();
	}

	public BatteryInfosLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BatteryInfosLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		// Turns drawing on for this ViewGroup; otherwise onDraw would be skipped.
		setWillNotDraw(false);
		final LayoutInflater mInflater = LayoutInflater.from(getContext());
		mInflater.inflate(R.layout.battery_details_infos_layout, this);
	}

	/**
	 根据横向间距动态设置各子项的宽度
	 * @param margin 间分两边子控件之前的间距
	 */
	public void adjustItemWidths(int margin){
		// Needs MarginLayoutParams from the parent. With a 1080px display, margin 30, side margins
		// 40 each and no padding: (1080 - 30 - 40 - 40) / 2 = 485px per item.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
		final int width = (DensityUtil.getDisplayWidth(getContext()) - margin - params.leftMargin - params.rightMargin
				- getPaddingLeft() - getPaddingRight())/2;
		findViewById(R.id.estimatedMileageLayout1).getLayoutParams().width = width;
		findViewById(R.id.chargedTimesLayout1).getLayoutParams().width = width;
		findViewById(R.id.temperatureLayout1).getLayoutParams().width = width;
		scoreLayout.getLayoutParams().width = width;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener is set on attach and removed on detach, so the text view holds no reference
		// to this layout while detached.
		cyclesTipsTv.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == R.id.cyclesTipsTv) {
			// Builds the page URL for the "BatteryCycleNumberDesc" key and opens it with a string
			// resource as the title.
			final String url = UrlApiConstant.getContractPageUrl("BatteryCycleNumberDesc");
			NavigationUtils.openLicenceUrl(getContext(), url, getResources().getString(R.string.Text_1104_L));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cyclesTipsTv.setOnClickListener(null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cyclesTipsTv = findViewById(R.id.cyclesTipsTv);
		estimatedMileageTv = findViewById(R.id.estimatedMileage);
		chargedTimesTv = findViewById(R.id.chargedTimesTv);
		temperatureTv = findViewById(R.id.temperature);
		temperatureStatusTv = findViewById(R.id.temperatureStatus);
		scoreLayout = findViewById(R.id.scoreLayout1);
		scoreTv = scoreLayout.findViewById(R.id.scoreTv);
	}

	public void setData(BatteryInfoBean.Battery batteryInfo) {
		// Empty or null text shows "-" in place of a blank label.
		estimatedMileageTv.setText(TextUtils.isEmpty(batteryInfo.energyConsumedTody) ? "-" : batteryInfo.energyConsumedTody);
		chargedTimesTv.setText(TextUtils.isEmpty(batteryInfo.chargedTimes) ? "-" : batteryInfo.chargedTimes);
		String gradeBattery = "-";
		if (!TextUtils.isEmpty(batteryInfo.gradeBattery)) {
			gradeBattery = batteryInfo.gradeBattery;
		}
		scoreTv.setText(gradeBattery);

		int dataColor = 0;

		//电力温度 有两行，一行是 温度，另外一行是 状态 异常
		temperatureAbnormal = false;
		// The cast truncates, so 36.8 shows as "36" when the unit is metric.
		String temperatureDesc = String.valueOf((int) batteryInfo.temperature);
		// A battery that is not connected shows "-" as its status and is never flagged abnormal.
		if (batteryInfo.isConnected) {
			if ("overcooled".equals(batteryInfo.temperatureDesc)) {
				dataColor = getContext().getResources().getColor(R.color.red_text_color);
				temperatureAbnormal = true;
				temperatureStatusTv.setText(R.string.PN_15);
			} else if ("overheated".equals(batteryInfo.temperatureDesc)) {
				dataColor = getContext().getResources().getColor(R.color.red_text_color);
				temperatureAbnormal = true;
				temperatureStatusTv.setText(R.string.PN_14);
			} else {
				temperatureStatusTv.setText(R.string.PN_13);
			}
		} else {
			temperatureStatusTv.setText("-");
		}

		// Zero marks "no abnormal colour chosen", so the normal colour applies.
		if (dataColor == 0) {
			dataColor = getContext().getResources().getColor(R.color.color_cfd7e2);
		}
		// The temperature unit follows the kilometre setting. When it is not metric, the text is
		// replaced by the rounded Fahrenheit value, for example 36.8 giving 98.24 before rounding.
		final boolean metric = AppSettingsStore.isMileageUnitKilometers();
		final String unit = UnitUtils.getUnitSymbol("temperature", metric);
		if (!metric) {
			temperatureDesc = MathUtil.roundToString(MathUtil.celsiusToFahrenheit(batteryInfo.temperature));
		}
		temperatureTv.setTextsAndColor(temperatureDesc, unit, dataColor);
	}

	/**
	 * The battery's health score, shown until setData gives its grade.
	 */
	public void setScore(int score) {
		scoreTv.setText(String.valueOf(score));
	}

	public void setTypeface(Typeface tf) {
		// Each SubTextView gets the same typeface for both of its parts.
		estimatedMileageTv.setTypefaces(tf, tf);
		chargedTimesTv.setTypefaces(tf, tf);
		temperatureTv.setTypefaces(tf, tf);
		scoreTv.setTypefaces(tf, tf);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Reflects the most recent setData call; false before any data is bound.
	 */
	public boolean isTemperatureAbnormal() {
		return temperatureAbnormal;
	}

	public View getScoreLayout() {
		return scoreLayout;
	}

	/**
	 * Exposed so the parent layout can blink this view when the temperature is abnormal.
	 */
	public SubTextView getTemperatureTv() {
		return temperatureTv;
	}
}
