package com.meizu.flyme.quickcardsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.card.cardholder.BaseHolder;
import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardButtonActionModel;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.presenter.card.SaasCardPresenter;
import com.meizu.flyme.quickcardsdk.presenter.card.WeakPresenter;
import com.meizu.flyme.quickcardsdk.template.CellBuilder;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.template.TemplateSaasBuilder;
import com.meizu.flyme.quickcardsdk.template.TemplateSaasBuilderImpl;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;
import com.meizu.flyme.quickcardsdk.view.factory.EntitySaasFactory;
import com.meizu.flyme.quickcardsdk.view.listener.ICardSaasListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片模板视图：纵向依次放头部（"header"）、实体（"entity"）和底部（"footer"）。实体中的每个单元格由
 * EntitySaasFactory 按卡片样式选出的 SaasCreator 生成。
 * 这些字段不用初始化器：基类构造函数在子类字段初始化之前就会调用 setupView。
 */
public class TemplateSaasView extends BaseSaasView {
    private static final String TAG = "TemplateSaasView";
    private BaseHolder holder;
    private Map<String, View> templateMap;
    private List<SaasCreator> creators;
    private boolean loading;

    public TemplateSaasView(Context context, AttributeSet attrs, QuickSaasBean bean, CardConfig config) {
        super(context, attrs, bean, config);
    }

    public TemplateSaasView(Context context, AttributeSet attrs, QuickSaasBean bean, CardCustomType cardCustomType) {
        super(context, attrs, bean, cardCustomType);
    }

    @Override
    protected WeakPresenter createPresenter() {
        return new SaasCardPresenter(bean);
    }

    @Override
    public void setupView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onHideCore() {
    }

    @Override
    protected void onShowCore() {
    }

    /**
     * 创建卡片内容，子类实现
     */
    public void create() {
    }

    /**
     * 让卡片可以展示：创建内容；“最近使用”卡片再去取最近玩过的游戏
     */
    public void prepare() {
        create();
        if (bean != null && CardTypeSaas.MULTI_RECENT.equals(bean.getCardStyleUniqueId())) {
            refresh();
        }
    }

    public void load() {
        prepare();
    }

    /**
     * 重新加载卡片数据：“最近使用”卡片重新取最近记录，其余卡片走 onUpdate
     */
    public void refresh() {
        if (bean != null && CardTypeSaas.MULTI_RECENT.equals(bean.getCardStyleUniqueId())) {
            if (presenter instanceof SaasCardPresenter) {
                ((SaasCardPresenter) presenter).dispatchCardStyle(null);
            }
        } else {
            onUpdate();
        }
    }

    public BaseHolder getHolder() {
        if (holder == null) {
            holder = new BaseHolder();
        }
        return holder;
    }

    public void setHolder(BaseHolder holder) {
        this.holder = holder;
    }

    public Map<String, View> getViews() {
        if (templateMap == null) {
            templateMap = new HashMap<>();
        }
        return templateMap;
    }

    public Map<String, View> getTemplateParts() {
        return getViews();
    }

    public Map<String, View> getTemplateMap() {
        return getViews();
    }

    public View getHeaderView() {
        return getViews().get("header");
    }

    public LinearLayout getEntityLayout() {
        View view = getViews().get("entity");
        return view instanceof LinearLayout ? (LinearLayout) view : null;
    }

    public LinearLayout getFooterLayout() {
        View view = getViews().get("footer");
        return view instanceof LinearLayout ? (LinearLayout) view : null;
    }

    public LinearLayout getContentContainer() {
        return getEntityLayout();
    }

    public LinearLayout getContentLayout() {
        return getEntityLayout();
    }

    /**
     * 确保实体布局挂在模板上并可见，供单元格刷新内容
     */
    public void prepareContainer() {
        LinearLayout entity = getEntityLayout();
        if (entity == null) {
            return;
        }
        if (entity.getParent() == null) {
            addView(entity);
        }
        entity.setVisibility(View.VISIBLE);
    }

    public List<SaasCreator> getCreators() {
        if (creators == null) {
            creators = new ArrayList<>();
        }
        return creators;
    }

    public ICardSaasListener getCardListener() {
        return listener;
    }

    public ICardSaasListener getLoadListener() {
        return listener;
    }

    public QuickSaasBean getCardBean() {
        return bean;
    }

    public QuickSaasBean getSaasBean() {
        return bean;
    }

    public QuickSaasBean getCardItem() {
        return bean;
    }

    public CardConfig getCardConfig() {
        return getConfig();
    }

    public CardConfig getCardStyle() {
        return getConfig();
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCardBuilt(boolean built) {
        this.created = built;
    }

    public void setCardLoaded(boolean loaded) {
        if (loaded) {
            markReady();
        } else {
            this.ready = false;
        }
    }

    public boolean canUpdate() {
        return created;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 打开卡片中的跳转地址（游戏深链接）
     */
    public void launchAction(Context context, String channel, String actionUrl, int minPlatformVersion) {
        openActionUrl(context, actionUrl, channel, minPlatformVersion);
    }

    public void openActionUrl(Context context, String actionUrl, String channel, int minPlatformVersion) {
        LogUtility.d(TAG, "open " + actionUrl + " channel=" + channel + " minPlatformVersion=" + minPlatformVersion);
        QuickAppRequest request = new QuickAppRequest.Builder().deepLink(actionUrl).sourceChannel(channel).build();
        AppLauncher.launch(context, request);
    }

    /**
     * 标题栏右侧文字的默认动作：打开游戏中心
     */
    public void handleTitleRightAction() {
        AppLauncher.openMoreGames(getContext());
    }

    public String getCardName() {
        return bean == null ? "" : bean.getTitle();
    }

    public String getPageName() {
        return getSourceTag();
    }

    public String getCardPosition() {
        return bean == null ? "" : String.valueOf(bean.getOrder());
    }

    /**
     * 模板各部分的视图构建器。子构建器（由另一个构建器创建）与其共享同一个模板视图。
     */
    public static class ViewBuilder {
        private TemplateSaasView view;

        public ViewBuilder() {
        }

        public ViewBuilder(TemplateSaasView view) {
            this.view = view;
        }

        public ViewBuilder(ViewBuilder parent) {
            this.view = parent == null ? null : parent.view;
        }

        public TemplateSaasView build(Context context) {
            return view;
        }

        /**
         * 按构建器的种类生成头部、底部或实体视图
         */
        public View buildView(Context context, TemplateSaasBuilderImpl builder) {
            if (view == null) {
                return null;
            }
            if (builder instanceof TemplateSaasBuilder.HeaderBuilder) {
                return buildHeader(context, (TemplateSaasBuilder.HeaderBuilder) builder);
            } else if (builder instanceof TemplateSaasBuilder.FooterBuilder) {
                return buildFooter(context, (TemplateSaasBuilder.FooterBuilder) builder);
            } else if (builder instanceof EntitySaasBuilder) {
                return buildEntity(context, (EntitySaasBuilder) builder);
            }
            return null;
        }

        private View buildHeader(Context context, TemplateSaasBuilder.HeaderBuilder builder) {
            CardConfig config = view.getConfig();
            QuickSaasBean bean = view.getSaasBean();
            int layout = bean != null && bean.isRegionShowName() ? config.getRegion_normal_header_view() : config.getNormal_header_view();
            View header = null;
            try {
                header = LayoutInflater.from(context).inflate(layout, view, false);
            } catch (Exception e) {
                LogUtility.e(TAG, "inflate header error=" + e.getMessage());
            }
            BaseHolder holder = view.getHolder();
            TextView title = header == null ? null : findFirst(header, TextView.class);
            if (title == null) {
                title = new TextView(context);
                header = title;
            }
            holder.header_tv_header = title;
            List<ImageView> images = new ArrayList<>();
            collect(header, ImageView.class, images);
            holder.header_img_header = images.size() > 0 ? images.get(0) : null;
            holder.header_img_header_arrow = images.size() > 1 ? images.get(1) : new View(context);
            title.setText(builder.getCardName());
            if (holder.header_img_header != null && builder.getCardIcon() != null) {
                com.meizu.flyme.quickcardsdk.utils.imageloader.ImageLoaderProxy.getInstance().loadImage(context, builder.getCardIcon(),
                        new java.lang.ref.WeakReference<>(holder.header_img_header));
            }
            return header;
        }

        private View buildFooter(final Context context, TemplateSaasBuilder.FooterBuilder builder) {
            CardConfig config = view.getConfig();
            LinearLayout footer = new LinearLayout(context);
            footer.setOrientation(LinearLayout.VERTICAL);
            footer.setLayoutParams(new LinearLayout.LayoutParams(config.getCard_footer_width(), ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseHolder holder = view.getHolder();
            holder.footer_items.clear();
            holder.footer_tv_options.clear();
            List<CardButtonActionModel> items = builder.getFooterItems();
            if (items == null || items.size() == 0) {
                return footer;
            }
            try {
                footer.addView(LayoutInflater.from(context).inflate(config.getEntity_footer_split_line(), footer, false));
            } catch (Exception e) {
                LogUtility.e(TAG, "inflate split line error=" + e.getMessage());
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            footer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getCard_footer_height()));
            for (final CardButtonActionModel item : items) {
                View itemView;
                try {
                    itemView = LayoutInflater.from(context).inflate(config.getFooter_item_view(), row, false);
                } catch (Exception e) {
                    itemView = new TextView(context);
                }
                TextView text = findFirst(itemView, TextView.class);
                if (text != null) {
                    text.setText(item.getActionName());
                    holder.footer_tv_options.add(text);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.launchAction(context, null, item.getActionUrl(), -1);
                    }
                });
                holder.footer_items.add(itemView);
                row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            return footer;
        }

        private View buildEntity(Context context, EntitySaasBuilder builder) {
            CardConfig config = view.getConfig();
            LinearLayout entity = new LinearLayout(context);
            entity.setOrientation(LinearLayout.VERTICAL);
            entity.setLayoutParams(new LinearLayout.LayoutParams(config.getCard_entity_width(), config.getCard_entity_height()));
            List<SaasCreator> creators = view.getCreators();
            for (SaasCreator old : creators) {
                old.destroyView();
            }
            creators.clear();
            for (CellBuilder cell : builder.getCells()) {
                SaasCreator creator = EntitySaasFactory.getInstance().createCreator(view.getSaasBean());
                if (creator == null) {
                    continue;
                }
                View cellView = creator.createEntityView(context, cell, entity, view);
                if (cellView != null) {
                    entity.addView(cellView);
                }
                creators.add(creator);
            }
            return entity;
        }

        public void addChild(View child) {
            if (view == null || child == null) {
                return;
            }
            View old = view.getViews().get("entity");
            if (old != null && old != child) {
                view.removeView(old);
            }
            if (child.getParent() == null) {
                View footer = view.getViews().get("footer");
                int index = footer != null && footer.getParent() == view ? view.indexOfChild(footer) : -1;
                view.addView(child, index);
            }
            view.getViews().put("entity", child);
        }

        public void setHeader(View header) {
            if (view == null || header == null) {
                return;
            }
            View old = view.getViews().get("header");
            if (old != null && old != header) {
                view.removeView(old);
            }
            if (header.getParent() == null) {
                view.addView(header, 0);
            }
            view.getViews().put("header", header);
        }

        public void setFooter(View footer) {
            if (view == null || footer == null) {
                return;
            }
            View old = view.getViews().get("footer");
            if (old != null && old != footer) {
                view.removeView(old);
            }
            if (footer.getParent() == null) {
                view.addView(footer);
            }
            view.getViews().put("footer", footer);
        }

        private static <T extends View> T findFirst(View root, Class<T> type) {
            List<T> list = new ArrayList<>();
            collect(root, type, list);
            return list.size() > 0 ? list.get(0) : null;
        }

        private static <T extends View> void collect(View root, Class<T> type, List<T> out) {
            if (root == null) {
                return;
            }
            if (type.isInstance(root)) {
                out.add(type.cast(root));
            }
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), type, out);
                }
            }
        }
    }
}
