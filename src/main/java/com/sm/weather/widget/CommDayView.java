/*
 * Shows a compact one-day forecast cell: the title comes from the first attribute of the
 * CommDayView styleable set in XML, and setData fills the temperature range, an air-quality badge,
 * and the daytime condition text and icon from a forecast bean.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.WeatherAdvice;

public class CommDayView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private TextView mTitleView;
    private TextView mTempView;
    private TextView mAqiView;
    private TextView mConditionView;
    private ImageView mIconView;

    public CommDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mInflater.inflate(R.layout.view_comm_day, this,
                true);
        mTitleView = (TextView) mRootView.findViewById(R.id.title);
        mTempView = (TextView) mRootView.findViewById(R.id.temp);
        mAqiView = (TextView) mRootView.findViewById(R.id.tv_aqi);
        mConditionView = (TextView) mRootView.findViewById(R.id.condition);
        mIconView = (ImageView) mRootView.findViewById(R.id.icon);

        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.CommDayView);
        // Index 0 of the styleable holds the title; if the attribute is absent this is null and
        // the title stays empty.
        String text = t.getString(0);
        mTitleView.setText(text);

    }

    /**
     * Precondition: bean must be non-null, since every line reads from it.
     */
    public void setData(WeatherBean.ForecastBean bean) {
        // Night temperature first; for example, night 12 and day 20 give "12～20℃".
        mTempView.setText(bean.gettempnight() + "～" + bean.gettempday() + "℃");
        // The badge text and background are both taken from the same AQI level, so they always
        // match.
        mAqiView.setText(WeatherAdvice.getLevelShortName(WeatherAdvice.getAqiLevel(bean.getaqivalue())));
        mAqiView.setBackgroundResource(WeatherAdvice.getLevelBackgroundRes(WeatherAdvice.getAqiLevel(bean.getaqivalue())));
        mConditionView.setText(bean.getconditionday());
        // The icon is chosen from the daytime condition only, the same value shown as text.
        mIconView.setImageResource(WeatherAdvice.getWeatherIconSmall(bean.getconditionday()));
    }
}
