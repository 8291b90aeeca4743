/*
 * Shows an air-quality indicator: setData maps the bean's AQI value to a level through
 * WeatherAdvice and shows that level's pollution name and face icon.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.WeatherAdvice;

public class CommRightView extends RelativeLayout {
    private Context mContext;
    private View mRootView;
    private TextView mValueView;
    private ImageView mIconView;

    public CommRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // are found below.
        mRootView = mInflater.inflate(R.layout.view_comm_right, this,
                true);
        mValueView = (TextView) mRootView.findViewById(R.id.tv_value);
        mIconView = (ImageView) mRootView.findViewById(R.id.aqi_icon);
    }

    /**
     * Precondition: bean must be non-null. The text and icon come from the same level, so they
     * always agree.
     */
    public void setData(WeatherBean.AqiBean bean) {
        mValueView.setText(WeatherAdvice.getLevelPollutionName(WeatherAdvice.getAqiLevel(bean.getvalue())));
        mIconView.setImageResource(WeatherAdvice.getLevelFaceRes(WeatherAdvice.getAqiLevel(bean.getvalue())));
    }
}
