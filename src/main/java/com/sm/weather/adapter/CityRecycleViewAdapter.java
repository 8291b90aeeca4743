/*
 * Binds the list of followed cities, one row per CityWeatherBean. Each row shows the city name
 * looked up from the database, a day or night weather icon, and a temperature range taken from the
 * forecast. The located city gets a location marker instead of a delete button. One shared click
 * listener receives both delete taps and row taps, and it tells them apart by the tag type: a
 * CityWeatherBean for delete, an Integer position for the row.
 */
package com.sm.weather.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.AppUtils;
import com.sm.weather.utils.WeatherUtil;

import java.util.Date;
import java.util.List;

public class CityRecycleViewAdapter extends RecyclerView.Adapter<CityRecycleViewAdapter.ViewHolder> {

    private static final String TAG = "CityRecycleViewAdapter";

    private Context mContext = null;
    private List<CityWeatherBean> mCityWeathers = null;
    private View.OnClickListener mOnClickListener = null;

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Only swaps the list reference, so the caller must notify the adapter afterwards for the
     * RecyclerView to redraw.
     */
    public void setData(List<CityWeatherBean> cityWeathers) {
        mCityWeathers = cityWeathers;
    }

    public CityRecycleViewAdapter(Context context, List<CityWeatherBean> cityWeathers) {
        mContext = context;
        mCityWeathers =cityWeathers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_weather_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CityWeatherBean cityWeather = mCityWeathers.get(position);
        // A located city (islocated == 1) hides the delete icon with INVISIBLE rather than GONE,
        // so the row keeps its layout space while that city cannot be removed from here.
        if (cityWeather.getislocated() == 1) {
            holder.locateIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.locateIcon.setVisibility(View.INVISIBLE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }
        int cityId = cityWeather.getcityid();
        // A cityid of -1 skips the database lookup and leaves the name text unchanged.
        if (cityId != -1) {
            String cityName = DbManager.getInstance(mContext).getCityName(cityId);
            holder.cityName.setText(cityName);
        }
        if(cityWeather.getweather() != null) {
            WeatherBean.DataBean weatherBean = cityWeather.getweather();
            Date sunrise = DateUtils.parseDate(weatherBean.getcondition().getsunrise(), null);
            Date sunset = DateUtils.parseDate(weatherBean.getcondition().getsunset(), null);
            // Sunrise and sunset from the current condition decide between the day and night small
            // icon for the same condition value.
            if (AppUtils.isBetweenDates(sunrise, sunset)) {
                holder.weatherIcon.setImageResource(WeatherUtil.getDayWeatherSmallPic(weatherBean.getcondition().getcondition()));
            } else{
                holder.weatherIcon.setImageResource(WeatherUtil.getNightWeatherSmallPic(weatherBean.getcondition().getcondition()));
            }

            WeatherBean.ForecastBean forecast = null;
            // Entry 1 of the forecast is used if it is dated today; otherwise entry 2 is used,
            // which needs at least three entries. For example, if entry 1 is dated yesterday,
            // entry 2 holds today's range.
            Date firstDate = DateUtils.parseDate(weatherBean.getforecast().get(1).getpredictdate(), "yyyy-MM-dd");
            if (AppUtils.isToday(firstDate)) {
                forecast = weatherBean.getforecast().get(1);
            }
            else {
                forecast = weatherBean.getforecast().get(2);
            }
            // The night temperature comes first. For a night value of 12 and a day value of 20,
            // the text is "12～20℃".
            holder.cityTemp.setText(forecast.gettempnight() + "～"+ forecast.gettempday() + "℃");

        } else {
            // Clears the icon and temperature so a recycled row does not show the weather of the
            // city it held before.
            holder.weatherIcon.setImageDrawable(null);
            holder.cityTemp.setText("");
        }

        if (mOnClickListener != null) {
            holder.deleteIcon.setTag(cityWeather);
            holder.deleteIcon.setOnClickListener(mOnClickListener);

            // The row's tag is the Integer adapter position, while the delete icon's tag is the
            // bean itself, which lets the shared listener tell the two apart.
            holder.cityRl.setTag(position);
            holder.cityRl.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mCityWeathers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cityRl;
        ImageView locateIcon;
        ImageView weatherIcon;
        ImageView deleteIcon;
        TextView cityName;
        TextView cityTemp;

        public ViewHolder(View view){
            super(view);
            cityRl = (RelativeLayout)view.findViewById( R.id.rl_city_item_cl);
            locateIcon = (ImageView)view.findViewById(R.id.iv_location_weather_icon);
            weatherIcon = (ImageView)view.findViewById(R.id.iv_attention_weather_icon);
            deleteIcon = (ImageView)view.findViewById(R.id.iv_attention_city_delete_icon);
            cityName = (TextView)view.findViewById(R.id.tv_attention_city_name);
            cityTemp = (TextView)view.findViewById(R.id.tv_attention_city_temperature);
        }
    }
}
