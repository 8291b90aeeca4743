/*
 * Binds each CityWeatherBean to a city row in a RecyclerView: the city name read from DbManager by
 * id, a weather icon, and today's night-to-day temperature range. Rows are recycled, so every
 * varying field is set or cleared on each bind. One View.OnClickListener serves two targets per
 * row: the click icon, tagged with the bean, and the whole container, tagged with the position.
 * The listener tells them apart by view or by tag type. setData swaps the list without notifying
 * the view.
 */
package com.sm.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.weather.R;
import com.sm.weather.bean.CityWeatherBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.database.DbManager;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.DateUtils;
import com.sm.weather.util.SpUtil;
import com.sm.weather.util.WeatherAdvice;

import java.util.Date;
import java.util.List;

public class CityWeatherAdapter extends RecyclerView.Adapter<CityWeatherAdapter.ViewHolder> {

    private List<CityWeatherBean> weathers;
    private Context context;
    private View.OnClickListener clickListener;

    public CityWeatherAdapter(Context context,List<CityWeatherBean> items) {
        this.context = context;
        this.weathers = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CityWeatherBean bean = weathers.get(position);

        // Only the location icon depends on islocated; the click icon is shown in both cases.
        if (bean.getislocated() == 1) {
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.clickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.clickIcon.setVisibility(View.VISIBLE);
        }

        // A cityid of -1 skips the name, so the row keeps whatever name text it already had.
        // Otherwise the name is looked up in DbManager on every bind, and for the located city the
        // stored "locationstreet" value is appended after a space.
        if (bean.getcityid() != -1) {
            String city = DbManager.getInstance(context).getCityName(bean.getcityid());
            String name = city;
            if (bean.getislocated() == 1) {
                name = name + " " + SpUtil.getString(context, "locationstreet","");
            }

            holder.cityName.setText(name);
        }

        // A reused row keeps nothing of its former city: no icon without weather, no temperature
        // without today's forecast.
        holder.weatherIcon.setImageDrawable(null);
        holder.temperatureText.setText("");
        WeatherBean.DataBean weather = bean.getweather();
        if (weather != null) {
            // Sunrise and sunset become full timestamps on today's date: today's yyyy-MM-dd is put
            // in front and ":00" is added after the condition values. Which of the two large icon
            // sets is used depends on AppUtils.isBetweenDates for those two times.
            String t = DateUtils.formatDate(new Date(),"yyyy-MM-dd ") + weather.getcondition().getsunrise() + ":00";
            Date sunrise = DateUtils.parseDate(t,null);
            String t2 = DateUtils.formatDate(new Date(),"yyyy-MM-dd ") + weather.getcondition().getsunset() + ":00";
            Date sunset = DateUtils.parseDate(t2,null);

            if (AppUtils.isBetweenDates(sunrise,sunset)){
                holder.weatherIcon.setImageResource(WeatherAdvice.getWeatherIconLarge(weather.getcondition().getcondition()));
            }else{
                holder.weatherIcon.setImageResource(WeatherAdvice.getWeatherIconLargeDay(weather.getcondition().getcondition()));
            }

            WeatherBean.ForecastBean curWeather = null;
            // Keeps the last forecast entry whose predictdate is today. If none matches, the
            // temperature stays blank.
            for (int i = 0;i < weather.getforecast().size();i++){
                if (AppUtils.isToday(DateUtils.parseDate(weather.getforecast().get(i).getpredictdate(),"yyyy-MM-dd"))){
                    curWeather = weather.getforecast().get(i);
                }
            }

            if (curWeather != null) {
                // The range shows night first, so tempnight 12 and tempday 20 read "12～20℃".
                holder.temperatureText.setText(curWeather.gettempnight() + "～" + curWeather.gettempday() + "℃");
            }
        }

        // Listeners and tags are set only when a listener exists at bind time. Rows bound before
        // that keep their earlier listener and tags.
        if (clickListener != null){
            holder.clickIcon.setTag(bean);
            holder.clickIcon.setOnClickListener(clickListener);
            holder.container.setTag(position);
            holder.container.setOnClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_city_weather,parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return weathers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout container;
        ImageView locationIcon,weatherIcon,clickIcon;
        TextView cityName, temperatureText;
        public ViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.container);
            locationIcon = (ImageView) view.findViewById(R.id.location_icon);
            weatherIcon = (ImageView) view.findViewById(R.id.weather_icon);
            clickIcon = (ImageView) view.findViewById(R.id.click_icon);
            cityName = (TextView) view.findViewById(R.id.city_name_text);
            temperatureText = (TextView) view.findViewById(R.id.temperature_text);
        }
    }

    public void setData(List<CityWeatherBean> list){
        this.weathers = list;
    }

}
