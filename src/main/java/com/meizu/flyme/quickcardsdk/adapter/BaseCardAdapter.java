/*
 * Base RecyclerView adapter for cards. Subclasses create holders in createItemHolder and fill them
 * in bindItemHolder, while this class keeps every holder it creates so that release can recycle
 * them all. ItemViewHolder sends clicks from one chosen view to a single OnItemClickListener,
 * passing the data and position that a subclass stored on the holder during binding.
 */
package com.meizu.flyme.quickcardsdk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseCardAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected QuickSaasBean bean;
    private BaseCardAdapter.OnItemClickListener<D> itemClickListener;
    /**
     * Each holder from onCreateViewHolder is added here and removed only by release, so the list
     * grows with every holder RecyclerView requests.
     */
    private List<ItemViewHolder> holders;

    public BaseCardAdapter(Context context) {
        this.context = context;
        this.bean = null;
        holders = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseCardAdapter<D>.ItemViewHolder itemHolder = createItemHolder(parent, viewType);
        holders.add(itemHolder);
        return itemHolder;
    }

    public BaseCardAdapter(Context context, QuickSaasBean bean) {
        this.context = context;
        this.bean = bean;
        holders = new ArrayList<>();
    }

    /**
     * Meant to be the last call on the adapter. It recycles each holder, drops the context, bean
     * and listener, and sets the holder list to null, so onCreateViewHolder must not run
     * afterwards. Any Throwable is caught and only logged, which leaves the remaining steps undone
     * if a recycle throws.
     */
    public void release() {
        try {
            for (BaseCardAdapter<D>.ItemViewHolder holder : holders) {
                holder.recycle();
            }
            bean = null;
            context = null;
            itemClickListener=null;
            holders.clear();
            holders = null;
        } catch (Throwable t) {
            Log.e("TEST##", "这里报错了！！！！！！！");
        }

    }

    protected abstract BaseCardAdapter<D>.ItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindItemHolder(RecyclerView.ViewHolder holder, int position);

    public void setItemClickListener(BaseCardAdapter.OnItemClickListener<D> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Binds using the position RecyclerView passes in, which is valid even while an update
        // is pending.
        bindItemHolder(holder, position);
    }

    public interface OnItemClickListener<D> {
        void onItemClick(RecyclerView.ViewHolder holder, View view, D data, int position);

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        protected View rootView;
        protected View clickableView;//这个不一定是这个root View 可能是一个button，需要单独设置

        protected Object data;//数据对象
        /**
         * Stays -1 until a subclass stores the bound position.
         */
        protected int position = -1;//位置

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        /**
         * Detaches both listeners so the clickable view no longer calls into the adapter, then
         * hides the row with GONE.
         */
        public void recycle() {
            if (clickableView != null) {
                clickableView.setOnClickListener(null);
                clickableView.setOnLongClickListener(null);
            }
            rootView.setVisibility(View.GONE);
        }

        //设置监听器的view
        public void bindClickView(View view) {
            // A null view is ignored, so any earlier clickable view keeps its listeners.
            if (view != null) {
                this.clickableView = view;
                this.clickableView.setOnClickListener(this);
                this.clickableView.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // data is cast to D without a check, so the listener gets whatever the subclass
                // stored, along with the position from the last bind.
                itemClickListener.onItemClick(this, v, (D) data, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
