package com.meizu.flyme.quickcardsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.SearchDataInfo;
import com.meizu.flyme.quickcardsdk.models.SearchModel;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.channel.ChannelResolver;
import com.meizu.flyme.quickcardsdk.utils.imageloader.ImageLoaderProxy;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StringIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表：type 3 为一个游戏（图标、名称、简介、人数，点击打开），type 0 为无结果提示。
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<SearchDataInfo> data = new ArrayList<>();
    private LabelListener labelListener;

    public SearchAdapter(Context context, List<SearchDataInfo> list) {
        this.context = context;
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setData(List<SearchDataInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setLabelListener(LabelListener labelListener) {
        this.labelListener = labelListener;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SearchDataInfo.TYPE_GAME) {
            return new GameHolder(LayoutInflater.from(context).inflate(LayoutIds.item_app_card, parent, false));
        }
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(context, 24);
        tip.setPadding(padding, padding, padding, padding);
        tip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TipHolder(tip);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchDataInfo info = data.get(position);
        if (holder instanceof GameHolder && info.getModel() != null) {
            ((GameHolder) holder).bind(info.getModel());
        } else if (holder instanceof TipHolder) {
            ((TextView) holder.itemView).setText(StringIds.cardNoDataTip);
        }
    }

    /**
     * 选中一个搜索标签（热词）
     */
    public interface LabelListener {
        void onSelectLabel(String labelName);
    }

    static class TipHolder extends RecyclerView.ViewHolder {
        TipHolder(View itemView) {
            super(itemView);
        }
    }

    class GameHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView desc;
        private final TextView playCount;
        private final TextView action;

        GameHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(DrawableIds.app_icon);
            name = (TextView) itemView.findViewById(DrawableIds.app_name);
            desc = (TextView) itemView.findViewById(DrawableIds.app_desc);
            playCount = (TextView) itemView.findViewById(DrawableIds.app_play_count);
            action = (TextView) itemView.findViewById(DrawableIds.app_action_button);
        }

        void bind(final SearchModel model) {
            name.setText(model.getName());
            desc.setText(model.getSimpleDesc());
            playCount.setText(model.getPlayCount() + context.getString(StringIds.playCountSuffix));
            if (QuickCardManager.getInstance().getCardConfig() != null
                    && !TextUtils.isEmpty(QuickCardManager.getInstance().getCardConfig().getBtnActionName())) {
                action.setText(QuickCardManager.getInstance().getCardConfig().getBtnActionName());
            }
            ImageLoaderProxy.getInstance().loadImage(context, model.getIconUrl(), new WeakReference<>(icon));
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuickAppRequest request = new QuickAppRequest.Builder()
                            .deepLink("uphap://upgame/" + model.getPackageName())
                            .sourceChannel(ChannelResolver.resolve(context, new String[]{QuickCardManager.getInstance().getGameCenterName(), "search"}))
                            .build();
                    AppLauncher.launch(context, request);
                }
            };
            itemView.setOnClickListener(open);
            action.setOnClickListener(open);
        }
    }
}
