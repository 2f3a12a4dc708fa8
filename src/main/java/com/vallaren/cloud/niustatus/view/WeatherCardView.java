/*
 * Weather card that shows today's city, time, icon and temperature, tomorrow's icon, temperature
 * and day label, and a tip line in one of two colours. Child views are found in onFinishInflate,
 * so the card must be inflated from a layout with those ids. onCardAction passes a list whose
 * first entry is today and second is tomorrow. Any shorter list or null entry switches to the
 * failure layout. getCardHeight reads the visibility that the last bind left behind. Tapping the
 * tip toggles its selected state.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.event.WeatherEvent;
import com.vallaren.cloud.niustatus.CardViewListener;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.WeatherUtils;
import com.vallaren.cloud.view.SimpleMarqueeTextView;

import java.util.List;

/**
 * @Description 天气卡片
 */
public class WeatherCardView extends LinearLayout implements View.OnClickListener, CardViewListener<List<WeatherEvent>>{
    protected static final String TAG = "WeatherCardView";
    /**
     * Exactly one of failLayout and weatherLayout is visible after each bind.
     */
    LinearLayout failLayout;
    LinearLayout weatherLayout;
    TextView addressView;
    TextView timeView;
    SimpleMarqueeTextView tipView;
    ImageView todayImageView;
    TextView todayTempView;
    TextView tomorrowView;
    TextView tomorrowTimeView;

    public WeatherCardView(Context context) {
        super(context);
    }

    public WeatherCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WeatherCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        failLayout = (LinearLayout) findViewById(R.id.weather_fail_id);
        weatherLayout = (LinearLayout) findViewById(R.id.weather_id);
        addressView = findViewById(R.id.weather_address);
        timeView = findViewById(R.id.weather_time);
        tipView = findViewById(R.id.weather_tip);
        todayImageView = findViewById(R.id.today_weather_img);
        todayTempView = findViewById(R.id.today_weather_temp);
        tomorrowView = findViewById(R.id.tomorrow_weather);
        tomorrowTimeView = findViewById(R.id.tomorrow_weather_time);
    }

    private void bindWeather(List<WeatherEvent> weatherEventList){

        // A list of one entry, or one whose second entry is null, shows the failure layout and
        // hides the tip. Entries after index 1 are ignored.
        if(weatherEventList == null || weatherEventList.size() < 2 || weatherEventList.get(0) == null || weatherEventList.get(1) == null ) {
            tipView.setVisibility(GONE);
            weatherLayout.setVisibility(GONE);
            failLayout.setVisibility(VISIBLE);
        } else {
            weatherLayout.setVisibility(VISIBLE);
            failLayout.setVisibility(GONE);
            final WeatherEvent todayWeatherEvent = weatherEventList.get(0);
            final WeatherEvent tomorrowWeatherEvent = weatherEventList.get(1);

            // A null or empty tip hides the tip view. Otherwise its background depends on whether
            // the text equals the B9_Text_04 string.
            String tip = WeatherUtils.getWeatherTip(todayWeatherEvent, tomorrowWeatherEvent);
            if (TextUtils.isEmpty(tip)) {
                tipView.setVisibility(GONE);
            } else {
                if (tip.equals(getContext().getString(R.string.B9_Text_04))) {
                    tipView.setBackgroundColor(getResources().getColor(R.color.color_db1020));
                } else {
                    tipView.setBackgroundColor(getResources().getColor(R.color.color_0b4f87));
                }
                tipView.setVisibility(VISIBLE);
                tipView.setText(tip);
                // Each bind with a tip resets it to unselected, which undoes any earlier tap.
                tipView.setSelectedState(false);
            }

            timeView.setText(DateUtils.formatDate(todayWeatherEvent.getDateString(), "MM-dd, HH:mm"));
            addressView.setText(todayWeatherEvent.getCity());

            // An image id of -1 leaves the current image unchanged. A bad id is only logged, so
            // the rest of the bind still runs.
            if (todayWeatherEvent.getmImgWeatherId() != -1) {
                try {
                    todayImageView.setImageResource(todayWeatherEvent.getmImgWeatherId());
                }catch (Exception e){
                    Log.e(TAG,"set today weather img fail:" + e.getMessage());
                }
            }
            todayTempView.setText(todayWeatherEvent.getTemperature());

            if (tomorrowWeatherEvent.getmImgWeatherId() != -1) {
                try {
                    tomorrowView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), tomorrowWeatherEvent.getmImgWeatherId()), null, null, null);
                } catch (Exception e) {
                    Log.e(TAG,"set tomorrow weather img fail:" + e.getMessage());
                }
            }
            tomorrowView.setText(tomorrowWeatherEvent.getTemperature());
            // The label is the day text, six spaces, then the date as MM-dd.
            tomorrowTimeView.setText(DateUtils.getDayText(getContext(), tomorrowWeatherEvent.getDateString()) + "      " + DateUtils.formatDate(tomorrowWeatherEvent.getDateString(), "MM-dd"));
        }
    }

    @Override
    public boolean onCardAction(List<WeatherEvent> weatherEventList, boolean refreshUi) {
        bindWeather(weatherEventList);
        // Always returns false, whatever the list held.
        return false;
    }

    /**
     * With the weather shown and the tip visible, the result is the tip's layout height plus
     * smallPadding; a tip height of 40 with a padding of 8 gives 48. In every other case it is
     * smallPadding alone.
     */
    public int getCardHeight(){

        int height = Configure.Dimens.smallPadding;

        if(weatherLayout.getVisibility() == VISIBLE){
            height = tipView.getVisibility() == VISIBLE ?
                    tipView.getLayoutParams().height + Configure.Dimens.smallPadding
                    : Configure.Dimens.smallPadding;
        }

        return height;
    }

    @Override
    public Object getViewTag() {
        return getTag();
    }

    @Override
    public void onDismiss() {
        com.vallaren.cloud.utils.Log.v(TAG,"onRemoved");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the tip line is clickable, and only while the card is attached.
        tipView.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tipView.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Each tap flips the tip's selected state. Taps on any other id fall through with no
        // effect.
        switch (v.getId()){
            case R.id.weather_tip:
                if(tipView.isSelected()){
                    tipView.setSelectedState(false);
                } else {
                    tipView.setSelectedState(true);
                }
                break;
        }
    }
}
