package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sm.weather.util.UiUtils;
import com.sm.weather.util.WeatherAdvice;

/**
 * One column of ZzWeatherView: texts and icons above and below a blank chart band, over which
 * ZzWeatherView draws its lines. What the column shows depends on the chart's mode (see
 * ZzWeatherView): the WeatherInfo fields are read as each mode fills them.
 */
public class WeatherItemView extends LinearLayout {
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private View mChartView;

    public WeatherItemView(Context context) {
        super(context);
        init();
    }

    public WeatherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UiUtils.dpToPx(4.0F);
        setPadding(0, pad, 0, pad);
    }

    /**
     * Top of the chart band, in this view's coordinates.
     */
    public int getChartTop() {
        return mChartView == null ? 0 : mChartView.getTop();
    }

    /**
     * Bottom of the chart band, in this view's coordinates.
     */
    public int getChartBottom() {
        return mChartView == null ? 0 : mChartView.getBottom();
    }

    public void setData(int mode, WeatherInfo info, int chartHeight) {
        removeAllViews();
        if (info == null) {
            return;
        }
        switch (mode) {
            case ZzWeatherView.MODE_HOURLY:
                addText(info.getDate(), 13);
                addIcon(info.getIconRes());
                addChart(chartHeight);
                addText(info.getNightWeather(), 13);
                break;
            case ZzWeatherView.MODE_AQI:
                addText(info.getIcon(), 13);
                addText(info.getDescription(), 11);
                addChart(chartHeight);
                TextView level = addText(info.getDate(), 12);
                if (info.getCondition() != null) {
                    level.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(info.getCondition()));
                }
                addText(WeatherAdvice.getLevelShortName(info.getCondition()), 11);
                break;
            case ZzWeatherView.MODE_DAY_HOURLY:
                addText(info.getDescription(), 13);
                addIcon(info.getHumidity());
                addText(info.getCity(), 12);
                addChart(chartHeight);
                addText(info.getWindDirection(), 11);
                addText(info.getSunrise(), 11);
                break;
            default:
                addText(info.getWeek(), 13);
                addText(info.getDate(), 11);
                addText(info.getDayWeather(), 12);
                addIcon(TextUtils.isEmpty(info.getDayWeather()) ? 0 : WeatherAdvice.getWeatherIconLarge(info.getDayWeather()));
                addChart(chartHeight);
                addIcon(TextUtils.isEmpty(info.getNightWeather()) ? 0 : WeatherAdvice.getWeatherIconLargeDay(info.getNightWeather()));
                addText(info.getNightWeather(), 12);
                addText(info.getWindDir(), 11);
                addText(info.getWindLevel(), 11);
                addText(info.getAqi(), 11);
                break;
        }
        boolean highlighted = mode == ZzWeatherView.MODE_AQI ? info.isLoaded() : info.isToday();
        setBackgroundColor(highlighted ? 0x33FFFFFF : Color.TRANSPARENT);
        setAlpha(info instanceof WeatherModel && ((WeatherModel) info).isGray() ? 0.5f : 1.0f);
    }

    private TextView addText(String text, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(text == null ? "" : text);
        tv.setTextColor(TEXT_COLOR);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = UiUtils.dpToPx(2.0F);
        lp.bottomMargin = UiUtils.dpToPx(2.0F);
        addView(tv, lp);
        return tv;
    }

    private void addIcon(int resId) {
        ImageView iv = new ImageView(getContext());
        int size = UiUtils.dpToPx(24.0F);
        LayoutParams lp = new LayoutParams(size, size);
        lp.topMargin = UiUtils.dpToPx(2.0F);
        lp.bottomMargin = UiUtils.dpToPx(2.0F);
        if (resId != 0) {
            try {
                iv.setImageResource(resId);
            } catch (Exception e) {
                // A missing picture leaves the icon empty.
            }
        }
        addView(iv, lp);
    }

    private void addChart(int chartHeight) {
        mChartView = new View(getContext());
        addView(mChartView, new LayoutParams(LayoutParams.MATCH_PARENT, chartHeight));
    }
}
