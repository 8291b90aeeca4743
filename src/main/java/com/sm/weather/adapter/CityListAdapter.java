/*
 * Fills a ListView-style list with one level of place names taken from CityIdBean entries. Level 0
 * shows provinces, 1 shows cities and 2 shows districts; any other level leaves the text
 * untouched. Rows are recycled through a ViewHolder kept in the view's tag. Because getItem
 * returns null and getItemId returns 0, a tap handler gets its entry from the TextView's tag,
 * which holds that row's CityIdBean.
 */
package com.sm.weather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.bean.CityIdBean;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CityIdBean> cities;
    /** 0: 省, 1: 市, 2: 区县 */
    private int level;
    private View.OnClickListener clickListener;

    public CityListAdapter(Context context, List<CityIdBean> items,int level) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cities = items;
        this.level = level;
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return cities.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout's own root layout parameters are not applied.
            convertView = inflater.inflate(R.layout.line_city, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (level == 0) {
            holder.textView.setText(cities.get(position).getprovince());
            if (cities.get(position).getprovince().equals("定位")) {
                // Only province entries named "定位" get the location icon. setCompoundDrawables
                // draws nothing unless the drawable has bounds, so setBounds gives it its minimum
                // size.
                Drawable icon = context.getResources().getDrawable(R.mipmap.ic_menu_location);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                holder.textView.setCompoundDrawables(icon, null, null, null);
            } else {
                // 复用的视图可能还带着定位图标
                holder.textView.setCompoundDrawables(null, null, null, null);
            }
        } else if (level == 1) {
            holder.textView.setText(cities.get(position).getcity());
        } else if (level == 2) {
            holder.textView.setText(cities.get(position).getdistrict());
        }
        if (clickListener != null){
            // The tag is refreshed on every bind, so a recycled row reports its current entry and
            // not the one it first showed.
            holder.textView.setTag(cities.get(position));
            holder.textView.setOnClickListener(clickListener);
        }
        return convertView;
    }

    static class ViewHolder {

        public TextView textView;
    }

}
