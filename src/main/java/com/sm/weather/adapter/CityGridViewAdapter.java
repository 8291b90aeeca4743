/*
 * Fills a grid of city-picker cells with one text label per CityIdBean, showing the province, city
 * or district name as chosen by the type given to the constructor. When a click listener has been
 * set, each label carries its own CityIdBean as its tag, so one shared listener can tell which
 * entry was tapped.
 */
package com.sm.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.bean.CityIdBean;

import java.util.List;

public class CityGridViewAdapter extends BaseAdapter {

    private static final String TAG = "CityGridViewAdapter";

    private LayoutInflater mLayoutInflater = null;
    private Context mContext = null;
    private List<CityIdBean> mCityIds = null;
    /**
     * 0 shows the province, 1 the city and 2 the district. Any other value sets no text, so a
     * recycled cell keeps its old label.
     */
    private int mType = 0;
    private View.OnClickListener mOnClickListener = null;

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * cityIds must not be null, because getCount and getView call it directly.
     */
    public CityGridViewAdapter(Context context, List<CityIdBean> cityIds, int type) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mCityIds = cityIds;
        mType = type;
    }

    @Override
    public int getCount() {
        return mCityIds.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and caches the TextView only for a new cell; a recycled convertView gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.grid_province_city_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView)convertView.findViewById(R.id.tv_province_city_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        if (mType == 0) {
            viewHolder.tv.setText(mCityIds.get(position).getprovince());
        }
        else if (mType == 1) {
            viewHolder.tv.setText(mCityIds.get(position).getcity());
        } else if (mType == 2) {
            viewHolder.tv.setText(mCityIds.get(position).getdistrict());
        }

        // The listener is only wired during getView, so it has to be set before the grid binds its
        // cells.
        if (mOnClickListener != null) {
            viewHolder.tv.setTag(mCityIds.get(position));
            viewHolder.tv.setOnClickListener(mOnClickListener);
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView tv;
    }
}
