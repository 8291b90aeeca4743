/*
 * Shows a RecyclerView list of place entries, each row one text line that joins the province, city
 * and district of a CityIdBean with hyphens. The list given to the constructor or to setData is
 * held by reference and read on every bind. setData does not notify the view, so a refresh call on
 * the adapter is needed afterwards. Row taps go to the OnLoadMoreListener as onItemClick with the
 * row position, but only on rows bound after setOnItemClickListener was called.
 */
package com.sm.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.weather.R;
import com.sm.weather.bean.CityIdBean;
import com.sm.weather.list.OnLoadMoreListener;

import java.util.List;

public class CityIdAdapter extends RecyclerView.Adapter<CityIdAdapter.ViewHolder> {

    private List<CityIdBean> cities;
    private Context context;
    private OnLoadMoreListener listener = null;

    public CityIdAdapter (Context context, List<CityIdBean> items){
        this.context = context;
        this.cities = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        try {
            final int position = i;
            // For example, province "A", city "B" and district "C" show as "A-B-C". Any exception
            // here or below is caught and ignored, so the row keeps its earlier text.
            holder.textView.setText(cities.get(position).getprovince() + "-" + cities.get(position).getcity() + "-" + cities.get(position).getdistrict());
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(position);
                    }
                });
            }

        }catch (Exception e){

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.line_text,viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnLoadMoreListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.city_path_text);
        }
    }

    public void setData(List<CityIdBean> data) {
        this.cities = data;
    }

}
