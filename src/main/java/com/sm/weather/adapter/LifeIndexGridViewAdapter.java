/*
 * Builds one grid from two sources: weather life indexes and promotional tasks, stored together as
 * BaseBean items. setList filters and merges them, with indexes first and tasks after. getView
 * then checks each item's runtime type to draw either a local icon with a status line or a
 * remotely loaded icon with the task name.
 */
package com.sm.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.weather.R;
import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.BaseBean;
import com.sm.weather.bean.TaskBean;
import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.ImageLoader;
import com.sm.weather.utils.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexGridViewAdapter extends BaseAdapter {

    private static final String TAG = "LifeIndexGridViewAdapter";

    private LayoutInflater mLayoutInflater = null;
    private Context mContext = null;
    /**
     * Holds WeatherBean.LiveIndexBean and TaskBean objects in display order; it is rebuilt from
     * scratch on every setList call.
     */
    private List<BaseBean> mLiveIndexs = null;

    public LifeIndexGridViewAdapter(Context context, List<WeatherBean.LiveIndexBean> liveIndexs, List<TaskBean> taskBeans) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        setList(liveIndexs, taskBeans);
    }

    /**
     * Either argument may be null and is then skipped. The list is replaced without notifying the
     * adapter, so a caller other than the constructor must call notifyDataSetChanged itself.
     */
    public void setList(List<WeatherBean.LiveIndexBean> liveIndexs, List<TaskBean> taskBeans) {

        mLiveIndexs = new ArrayList<>();

        if (liveIndexs != null) {
            for (WeatherBean.LiveIndexBean liveIndex : liveIndexs) {
                // An index is kept only when WeatherUtil has a picture for its name (anything
                // other than -1), so unknown indexes never take up a cell.
                if (WeatherUtil.getLifeIndexPic(liveIndex.getname()) != -1) {
                    mLiveIndexs.add(liveIndex);
                }
            }
        }

        if (taskBeans != null) {
            for (TaskBean bean : taskBeans) {
                // A task needs both an icon and a url to be shown; null entries are skipped as
                // well.
                if (bean == null || TextUtils.isEmpty(bean.geticon()) || TextUtils.isEmpty(bean.geturl())) {
                    continue;
                }
                mLiveIndexs.add(bean);
            }
        }
    }

    @Override
    public int getCount() {
        return mLiveIndexs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing.
        if(position < mLiveIndexs.size()) {
            return mLiveIndexs.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.lifeindex_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView)convertView.findViewById(R.id.iv_item1);
            viewHolder.tv1 = (TextView)convertView.findViewById(R.id.tv_title1);
            viewHolder.tv2 = (TextView)convertView.findViewById(R.id.tv_item1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The runtime type decides the layout, because both kinds share the same cell views.
        if(mLiveIndexs.get(position) instanceof WeatherBean.LiveIndexBean) {
            WeatherBean.LiveIndexBean index = (WeatherBean.LiveIndexBean) mLiveIndexs.get(position);
            int resId = WeatherUtil.getLifeIndexPic(index.getname());
            if (resId != -1) {
                viewHolder.iv.setImageResource(resId);
            }
            // VISIBLE is set again because a recycled cell may have been a task cell, which hides
            // this line.
            viewHolder.tv1.setVisibility(View.VISIBLE);
            viewHolder.tv1.setText(index.getstatus());
            viewHolder.tv2.setText(WeatherUtil.getLifeIndexName(index.getname()));
        } else if(mLiveIndexs.get(position) instanceof TaskBean) {
            TaskBean bean = (TaskBean)mLiveIndexs.get(position);
            if (mContext != null) {
                // The image is loaded with the application context, not the adapter's context; the
                // mContext check only decides whether loading happens at all.
                ImageLoader.load(BaseApplication.getAppContext(), bean.geticon(), viewHolder.iv);
            }
            // Tasks have no status text, so that line is removed from the layout.
            viewHolder.tv1.setVisibility(View.GONE);
            viewHolder.tv2.setText(bean.gettaskname());
        }
        return convertView;
    }

    static class ViewHolder{
        public ImageView iv;
        public TextView tv1;
        public TextView tv2;
    }
}
