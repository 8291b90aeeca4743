/*
 * Builds one mixed list of life-index entries and task entries and draws each with the same
 * item_index_task layout. loadItems filters both inputs into a single BaseBean list, indexes first
 * and then tasks. getView picks how to bind each entry by its runtime type. A recycled row may
 * have shown either type, so each branch restores or overrides the icon size and subtitle
 * visibility left by the other. loadItems replaces the list without notifying the view.
 */
package com.sm.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.DspTaskBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.ImageLoader;
import com.sm.weather.util.WeatherAdvice;

import java.util.ArrayList;
import java.util.List;

public class IndexTaskAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    private List<BaseBean> items;

    public IndexTaskAdapter(Context context, List<WeatherBean.LiveIndexBean> indexes, List<DspTaskBean> tasks) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        loadItems(indexes,tasks);
    }

    public void loadItems(List<WeatherBean.LiveIndexBean> indexes, List<DspTaskBean> tasks){

        items = new ArrayList<>();

        if (indexes != null) {
            for (WeatherBean.LiveIndexBean index : indexes) {
                // An index is kept only when its name maps to an icon, meaning getLifeIndexIconRes
                // does not return -1, and its name is neither "穿衣指数" nor "交通指数". Entries with a
                // null name are dropped before the lookup.
                if (index.getname() != null && WeatherAdvice.getLifeIndexIconRes(index.getname()) != -1) {
                    if (!index.getname().equals("穿衣指数") && !index.getname().equals("交通指数")){
                        items.add(index);
                    }
                }
            }
        }

        if (tasks != null) {
            for (DspTaskBean task : tasks) {
                // A task needs both an icon and a url, so one with an empty icon or url never
                // reaches the list; null entries are skipped.
                if (task != null && !TextUtils.isEmpty(task.geticon()) && !TextUtils.isEmpty(task.geturl())){
                    items.add(task);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        if (position < items.size()){
            return items.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_index_task, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            // The icon's layout size from the XML is recorded once per inflated row. Index rows
            // use it to undo the fixed size a task row set on the same recycled view.
            if (holder.icon != null) {
                ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
                holder.iconWidth = iconParams.width;
                holder.iconHeight = iconParams.height;
            }
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder != null) {
            // Any exception while binding is caught and ignored, so the row keeps what it showed
            // before.
            try {
                if (items.get(position) instanceof WeatherBean.LiveIndexBean) {
                    WeatherBean.LiveIndexBean index = (WeatherBean.LiveIndexBean)items.get(position);
                    int res = WeatherAdvice.getLifeIndexIconRes(index.getname());
                    if (holder.icon != null) {
                        ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
                        iconParams.width = holder.iconWidth;
                        iconParams.height = holder.iconHeight;
                        holder.icon.setLayoutParams(iconParams);
                    }
                    if (res != -1) {
                        if (holder.icon != null) {
                            holder.icon.setImageResource(res);
                        }
                    }
                    if (holder.title != null) {
                        holder.title.setText(index.getstatus());
                    }
                    if (holder.subtitle != null) {
                        // Set back to visible because a task row on the same recycled view hides
                        // it.
                        holder.subtitle.setVisibility(View.VISIBLE);
                        holder.subtitle.setText(WeatherAdvice.getLifeIndexName(index.getname()));
                    }
                } else if (items.get(position) instanceof DspTaskBean){
                    DspTaskBean task = (DspTaskBean)items.get(position);
                    if (holder.icon != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
                        // Task icons get a fixed 45 dp square converted to pixels, for example 135
                        // px on a density-3.0 screen. The cast requires the icon to sit inside a
                        // LinearLayout.
                        params.height = (int) (45*context.getResources().getDisplayMetrics().density);
                        params.width = (int) (45*context.getResources().getDisplayMetrics().density);
                        holder.icon.setLayoutParams(params);
                        if (context != null) {
                            // The image is loaded from the task's icon address through
                            // ImageLoader, using the application context.
                            ImageLoader.load(BaseApplication.getAppContext(),task.geticon(),holder.icon);
                        }
                    }

                    if (holder.title != null) {
                        holder.title.setText(task.gettitle());
                    }

                    if (holder.subtitle != null) {
                        holder.subtitle.setVisibility(View.GONE);
                    }
                }

            }catch (Exception ex){

            }
        }

        return convertView;

    }

    static class ViewHolder {

        public ImageView icon;

        public TextView title;

        public TextView subtitle;

        public int iconWidth;

        public int iconHeight;

    }

}
