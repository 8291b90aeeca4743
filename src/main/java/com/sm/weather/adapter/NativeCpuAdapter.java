/*
 * Shows Baidu native content items (IBasicCPUData) in a RecyclerView, with each row's content
 * built at bind time rather than taken from the inflated layout. On every bind, the row's
 * container is emptied, a new NativeCPUView is bound to the item through the adapter's single
 * NativeCpuManager and added, and the item's impression is reported against the container. Taps go
 * to the OnLoadMoreListener as onItemClick with the position.
 */
package com.sm.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.sm.weather.R;
import com.sm.weather.list.OnLoadMoreListener;
import com.sm.weather.widget.NativeCPUView;

import java.util.List;

import ad.cpu.NativeCpuManager;

public class NativeCpuAdapter extends RecyclerView.Adapter<NativeCpuAdapter.ViewHolder> {

    private NativeCpuManager cpuManager;

    private List<IBasicCPUData> items = null;

    private OnLoadMoreListener listener = null;

    private Context context;

    public NativeCpuAdapter(Context context, List<IBasicCPUData> list){
        this.cpuManager = new NativeCpuManager(context);
        this.items = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        try {
            // A null list binds nothing, and errors during binding are caught and ignored.
            if (items != null) {
                final int position = i;
                ViewGroup container = (ViewGroup) holder.itemView;
                if (container != null) {
                    final IBasicCPUData curItem = items.get(position);

                    // Clearing first keeps a recycled row from stacking the previous item's view
                    // under the new one.
                    container.removeAllViews();

                    NativeCPUView nativeExpressView = new NativeCPUView(context);
                    if (nativeExpressView.getParent() != null) {
                        ((ViewGroup)nativeExpressView.getParent()).removeView(nativeExpressView);
                    }
                    nativeExpressView.bindData(curItem, cpuManager);
                    container.addView(nativeExpressView);

                    // This runs on every bind, so an item scrolled away and back reports another
                    // impression.
                    curItem.onImpression(container);

                    if (listener != null) {
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onItemClick(position);
                            }
                        });
                    }
                }
            }

        }catch (Exception e){

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflated item_cpu view must be a ViewGroup, because binding casts itemView to one so
        // it can hold the content view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cpu,viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnLoadMoreListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
