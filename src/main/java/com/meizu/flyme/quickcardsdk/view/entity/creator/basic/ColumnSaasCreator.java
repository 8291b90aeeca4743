/*
 * Builds and refreshes one horizontal row of game tiles inside a SaaS card, one child view per
 * content item. createEntityView inflates each tile, creates its ColumnHolder, then binds data
 * with refreshView and click and visibility handlers with initListener. updateView later re-runs
 * those two helpers for each index against a new content list. The holder list, the item list and
 * the group position are shared state, and both per-index helpers return early for indexes without
 * a holder. Exposure and click positions turn the builder's group position into one-based overall
 * numbers, three tiles per group.
 */
package com.meizu.flyme.quickcardsdk.view.entity.creator.basic;

import app.common.util.log.LogHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.template.CellBuilder;
import com.meizu.flyme.quickcardsdk.template.EntitySaasBuilder;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.channel.ChannelResolver;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.widget.expose.Exposable;
import com.meizu.flyme.quickcardsdk.widget.expose.ExposeView;
import com.meizu.flyme.quickcardsdk.widget.expose.VisibilityListener;
import com.meizu.flyme.quickcardsdk.widget.theme.ThemeGlideImageView;
import com.meizu.minigame.sdk.Constants;
import com.meizu.minigame.sdk.DimenRes;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class ColumnSaasCreator extends BasicSaasCreator {
    private LinearLayout mLayoutContainer;
    private List<QuickSaasBean.ContentBean> mItemList;
    private TemplateSaasView mContainer;
    private String mType;
    /**
     * Group position from the builder; 0 and 1 both map tiles to positions 1 to 3, since (1 - 1) *
     * 3 + i + 1 equals i + 1.
     */
    private int columnPosition;
    /**
     * One holder per inflated tile, in the same order as mItemList at creation, so index i
     * addresses the same tile in both.
     */
    private List<ColumnHolder> mColumnHolders;
    private Context mContext;

    public ColumnSaasCreator(String type) {
        mType = type;
    }

    /**
     * Caches the views of one tile so binding and listener code read them without repeated
     * findViewById lookups.
     */
    private static class ColumnHolder {
        private View entity_container;
        private ImageView entity_img_icon;
        private TextView entity_tv_tittle;
        private TextView entity_tv_message;
        private View entity_v_cover;

        private ColumnHolder(View entity_container, ImageView image, TextView tittle, TextView message, View cover) {
            this.entity_container = entity_container;
            this.entity_img_icon = image;
            this.entity_tv_tittle = tittle;
            this.entity_tv_message = message;
            this.entity_v_cover = cover;
        }
    }

    /**
     * The anonymous click listener captures the item at i when this runs, so updateView calls this
     * again after swapping the list; otherwise clicks would still open the old game.
     */
    private void initListener(final int i) {
        if (mColumnHolders == null || mColumnHolders.size() <= i) {
            return;
        }

        final ColumnHolder columnHolder = mColumnHolders.get(i);
        final QuickSaasBean.ContentBean item = mItemList.get(i);
        if (columnHolder.entity_container == null) {
            return;
        }
        columnHolder.entity_container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the game link from the captured item's package name, and passes -1 as the
                // version argument to openActionUrl.
                String actionUrl = "uphap://upgame/" + item.getPackageName();
                String[] action = {QuickCardManager.getInstance()
                        .getGameCenterName(), mContainer.getCardName()};
                mContainer.openActionUrl(mContext, actionUrl, ChannelResolver
                        .resolve(mContext, action), -1);
                // The reported item is the one bound at index i of this row.
                // Example: columnPosition 2 and i 1 give (2 - 1) * 3 + 1 + 1 = 5.
                ExposeReporter.getInstance().reportClick(mContainer.getSaasBean(), item,
                        mContainer.getPageName(), mContainer.getCardName(), mContainer.getCardPosition(), columnPosition == 0 ? i + 1 : (columnPosition - 1) * 3 + i + 1);
            }
        });
        // Only tiles whose root is an ExposeView get exposure reporting, and a visibility change
        // reports only when ExposeChecker accepts the visible area.
        if (columnHolder.entity_container instanceof ExposeView) {
            final ExposeView exposedView = (ExposeView) columnHolder.entity_container;
            exposedView.setVisibilityListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(int isVisibility) {
                    if (ExposeChecker.getInstance().checkExposeArea(exposedView)) {
                        exposedView.reportExpose();
                    }
                }
            });
        }
    }

    /**
     * Must run before refreshView and initListener for the same index, because it appends the
     * holder those methods read at index i.
     */
    private void initView(View container) {
        ImageView icon = (ImageView) container.findViewById(DrawableIds.entity_img_icon);
        TextView tittle = (TextView) container.findViewById(DrawableIds.entity_tv_tittle);
        TextView message = (TextView) container.findViewById(DrawableIds.entity_tv_message);
        View entity_v_cover = container.findViewById(DrawableIds.entity_v_cover);
        // Zero width with weight 1 splits the row evenly: three tiles in a 360 px row without
        // padding get 120 px each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        container.setLayoutParams(layoutParams);
        ColumnHolder columnHolder = new ColumnHolder(container, icon, tittle, message, entity_v_cover);
        mColumnHolders.add(columnHolder);
    }

    private void loadData(int position) {
    }

    @Override
    public View createEntityView(Context context, CellBuilder cellBuilder, ViewGroup parent, TemplateSaasView container) {
        mContext = context;
        mContainer = container;
        mLayoutContainer = new LinearLayout(context);
        // Row height comes from a per-type dimension; a type matching none of the three keeps the
        // new layout's default params.
        if (mType.equals("column_square")) {
            mLayoutContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context
                    .getResources().getDimensionPixelSize(DimenRes.column_square_height)));
        } else if (mType.equals("column_rectangle")) {
            mLayoutContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context
                    .getResources().getDimensionPixelSize(DimenRes.column_rectangle_height)));
        } else if (mType.equals("column_well")) {
            mLayoutContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context
                    .getResources().getDimensionPixelSize(DimenRes.column_well_height)));
            // Only column_well gets 16 dp of horizontal padding, which is taken off before the
            // weighted tiles share the width.
            int padding = DensityUtils.dip2px(context, 16.0f);
            mLayoutContainer.setPadding(padding, 0, padding, 0);
        }
        mLayoutContainer.setGravity(Gravity.CENTER);
        mLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);

        // The cast requires a ColumnItemBuilder; any other CellBuilder throws ClassCastException.
        EntitySaasBuilder.ColumnItemBuilder columnItemBuilder = (EntitySaasBuilder.ColumnItemBuilder) cellBuilder;
        mItemList = columnItemBuilder.getColumnItems();
        columnPosition = columnItemBuilder.getColumnPosition();
        // A fresh holder list on each call keeps holder indexes equal to item indexes.
        mColumnHolders = new ArrayList<>();
        // With an empty item list the loop never runs, and the empty row is returned whatever the
        // type.
        for (int i = 0; i < mItemList.size(); i++) {
            View rowItemView;
            // Only column_well has a tile layout here; any other type returns null as soon as
            // there is at least one item.
            if (mType.equals("column_well")) {
                rowItemView = LayoutInflater.from(context).inflate(LayoutIds.item_column_well,
                        mLayoutContainer, false);
            } else {
                return null;
            }
            initView(rowItemView);
            refreshView(i);
            initListener(i);
            mLayoutContainer.addView(rowItemView);
        }
        return mLayoutContainer;
    }

    /**
     * Detaches the click and visibility listeners so the tiles no longer hold the anonymous
     * classes that reference this creator; the holders stay in the list.
     */
    @Override
    public void destroyView() {
        if (mColumnHolders != null) {
            for (ColumnHolder columnHolder : mColumnHolders) {
                if (columnHolder.entity_container != null) {
                    columnHolder.entity_container.setOnClickListener(null);
                }
                if (columnHolder.entity_container instanceof ExposeView) {
                    ((ExposeView) columnHolder.entity_container).setVisibilityListener(null);
                }
            }
        }
    }

    @Override
    public void displayCardImage(QuickSaasBean quickGameBean, TemplateSaasView container, int position) {
        // Walks the bean's whole content list, which must be no longer than the holder list, or
        // mColumnHolders.get throws IndexOutOfBoundsException. column_well tiles load the gg URL,
        // others the icon URL.
        List<QuickSaasBean.ContentBean> contentBeans = quickGameBean.getContent();
        for (int i = 0; i < contentBeans.size(); i++) {
            ColumnHolder columnHolder = mColumnHolders.get(i);
            QuickSaasBean.ContentBean contentBean = contentBeans.get(i);
            ((ThemeGlideImageView) columnHolder.entity_img_icon).setImageUrl(mType.equals("column_well")
                    ? contentBean.getGgUrl() : contentBean.getIconUrl());
        }
    }

    @Override
    public void exposedView() {
        // Asks ExposeChecker to evaluate each exposable tile; its boolean result is not used here.
        for (ColumnHolder columnHolder : mColumnHolders) {
            if (columnHolder.entity_container instanceof Exposable) {
                ExposeChecker.getInstance().checkExposeArea((Exposable) columnHolder.entity_container);
            }
        }
    }

    @Override
    public void loadFailure(TemplateSaasView container) {
        // Removes this row from its parent and raises onError only when that leaves the parent
        // empty, so one failed row among others does not fail the card. With no parent, nothing
        // happens.
        final ViewGroup parent = (ViewGroup) mLayoutContainer.getParent();
        if (parent != null) {
            parent.removeView(mLayoutContainer);
            if (parent.getChildCount() == 0) {
                if (container.getLoadListener() != null) {
                    container.getLoadListener().onError((CombineTemplateSaasView) container);
                }
            }
        }
    }

    @Override
    public void recycleCardImage(TemplateSaasView container) {
        // Clearing each icon drawable drops the loaded images until displayCardImage sets them
        // again.
        for (ColumnHolder columnHolder : mColumnHolders) {
            columnHolder.entity_img_icon.setImageDrawable(null);
        }
    }

    @Override
    public void updateView(QuickSaasBean quickGameBean, TemplateSaasView container, int position) {
        // The new list replaces mItemList. Items beyond the holder count are skipped by the
        // guards: five items and three holders bind indexes 0 to 2 only.
        mItemList = quickGameBean.getContent();
        for (int i = 0; i < mItemList.size(); i++) {
            refreshView(i);
            initListener(i);
        }
    }

    private void refreshView(int i) {
        // Guards against indexes without a holder, which occur when the new content list is longer
        // than the tiles created.
        if (mColumnHolders == null || mColumnHolders.size() <= i) {
            return;
        }

        ColumnHolder columnHolder = mColumnHolders.get(i);
        QuickSaasBean.ContentBean item = mItemList.get(i);
        if (mType.equals("column_well")) {
            ((ThemeGlideImageView) columnHolder.entity_img_icon).setImageUrl( item.getGgUrl());
            columnHolder.entity_tv_message.setText(item.getSimpleDescShort());
            // The cover background is rebuilt only when a colour string is present; otherwise the
            // earlier background stays.
            if(!TextUtils.isEmpty(item.getImageColour())){
                String argbColor = item.getImageColour();
                int color = 0;
                try{
                    // A leading '#' goes to Color.parseColor, which throws
                    // IllegalArgumentException on a malformed value.
                    if (argbColor.trim().startsWith("#")){
                        color = Color.parseColor(argbColor);
                    }else if (argbColor.trim().startsWith("rgb")||argbColor.trim().startsWith("RGB")){
                        // For "rgb(10,20,30)" the substring from index 4 up to the last character
                        // gives "10,20,30", split into three integers. A space after a comma makes
                        // parseInt throw.
                        String[] strRGB = argbColor.substring(4, argbColor.length() - 1).split(",");
                        color = Color.rgb(Integer.parseInt(strRGB[0]),
                                Integer.parseInt(strRGB[1]),
                                Integer.parseInt(strRGB[2]));
                    }
                }catch (Exception e){
                    // A parse failure is only logged and color stays 0, as it also does for a
                    // string with neither prefix.
                    LogUtility.e("ColorUtil", e.toString());
                }
                // Two layers: the background drawable below and the mask above it, which receives
                // the tint.
                Drawable[] array = new Drawable[2];
                array[0] = LogHelper.getContext().getDrawable(Constants.column_well_cover_bg);
                array[1] = LogHelper.getContext().getDrawable(Constants.column_well_cover_mask);
                // Worked example: red 100 gives (255 - 100) * 0.8 + 0.5 + 100 = 224.5, truncated
                // to 224. With color 0, each channel becomes 204.
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // 将颜色向白色混合 80%
                int coverColor = Color.argb(255,
                        (int) ((Color.red(Color.WHITE) - red) * 0.8f + 0.5 + red),
                        (int) ((Color.green(Color.WHITE) - green) * 0.8f + 0.5 + green),
                        (int) ((Color.blue(Color.WHITE) - blue) * 0.8f + 0.5 + blue));
                // SRC mode paints the mask with coverColor in place of its own colours.
                array[1].setColorFilter(coverColor, PorterDuff.Mode.SRC);
                LayerDrawable la = new LayerDrawable(array);
                columnHolder.entity_v_cover.setBackground(la);
            }
        } else {
            ((ThemeGlideImageView) columnHolder.entity_img_icon).setImageUrl( item.getIconUrl());
            columnHolder.entity_tv_message.setText(item.getSimpleDesc());
        }
        columnHolder.entity_tv_tittle.setText(item.getName());
        // Exposure data is set only for tiles whose container exists and is an ExposeView.
        if (columnHolder.entity_container == null) {
            return;
        }
        if (columnHolder.entity_container instanceof ExposeView) {
            ExposeView exposeView = (ExposeView) columnHolder.entity_container;
            exposeView.setSaasBean(mContainer.getSaasBean());
            exposeView.setCardInfo(mContainer.getPageName(),
                    mContainer.getCardName(),
                    mContainer.getCardPosition());
            exposeView.setContentBean(mItemList.get(i));
            // 每组 3 个条目, 换算为整体中的序号
            exposeView.setPosition(columnPosition == 0 ? i + 1 : (columnPosition - 1) * 3 + i + 1);
            exposeView.prepareExpose();
        }
    }
}
