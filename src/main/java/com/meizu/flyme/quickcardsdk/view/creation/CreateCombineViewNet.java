/*
 * Turns a region response into one combined-template card view. onSuccess validates the response,
 * copies each game detail into a QuickSaasBean content entry, maps the region type code to a card
 * style, hands the one-element block list to a background caching task, then builds one
 * CombineTemplateSaasView and delivers it as a one-item list through the callback. onFailure only
 * forwards the message, and onPrepare does nothing.
 */
package com.meizu.flyme.quickcardsdk.view.creation;

import android.content.Context;
import android.util.Log;

import com.meizu.flyme.quickcardsdk.net.callback.CreateCallback;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.models.RegionSaasBean;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;
import com.meizu.flyme.quickcardsdk.view.BaseSaasView;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多模板卡片提供的接口
 */
public class CreateCombineViewNet extends BaseCreateNet<RegionSaasBean, List<CombineTemplateSaasView>> {

    public CreateCombineViewNet(Context context, CreateCallback<List<CombineTemplateSaasView>> cb) {
        super(context, cb);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onSuccess(RegionSaasBean response) {
        // A cleared context, null response, null or empty game list, or missing callback ends the
        // request here: nothing is cached or built, and the failure is reported only when a
        // callback exists.
        if (null == contextRef.get() || null == response || null == response.getGameDetails() || response.getGameDetails().size() == 0 || callback == null) {
            if (callback != null) callback.onFailure("data error");
            return;
        } else {
            String title;
            RegionSaasBean regionBean = response;
            QuickSaasBean quickSaasBean = new QuickSaasBean();
            // The guard above already rules out a null or empty list, so this block is always
            // filled in.
            if (regionBean.getGameDetails() != null && regionBean.getGameDetails().size() != 0) {
                int type = regionBean.getType();
                title = regionBean.getName();
                quickSaasBean.setTitle(title);
                // Card-level name display is set to 0, while the region's own showName flag is
                // kept separately.
                quickSaasBean.setShowName(0);
                quickSaasBean.setRegionShowName(regionBean.isShowName());
                CardTypeSaas cardType;
                List<RegionSaasBean.GameDetailsBean> gameDetails = regionBean.getGameDetails();
                List<QuickSaasBean.ContentBean> contentBeans = new ArrayList<>();
                // Each game detail becomes one content entry in the same order, field by field;
                // the list is attached to the bean after the loop.
                for (int i = 0; i < gameDetails.size(); i++) {
                    QuickSaasBean.ContentBean itemBean = new QuickSaasBean.ContentBean();
                    itemBean.setRpkId(gameDetails.get(i).getRpkId());
                    itemBean.setOrder(gameDetails.get(i).getOrder());
                    itemBean.setPackageName(gameDetails.get(i).getPackageName());
                    itemBean.setName(gameDetails.get(i).getName());
                    itemBean.setIconUrl(gameDetails.get(i).getIconUrl());
                    itemBean.setSimpleDesc(gameDetails.get(i).getSimpleDesc());
                    itemBean.setSimpleDescShort(gameDetails.get(i).getSimpleDescShort());
                    itemBean.setPlayCount(gameDetails.get(i).getPlayCount());
                    itemBean.setBannerUrl(gameDetails.get(i).getBannerUrl());
                    itemBean.setImageColour(gameDetails.get(i).getImageColour());
                    itemBean.setGgUrl(gameDetails.get(i).getGgUrl());
                    contentBeans.add(itemBean);
                }
                quickSaasBean.setContent(contentBeans);
                // Type 10 maps to GAME_LARGE_IMAGE, 20 to BROWSER_ROW_RECOMMEND and 30 to
                // GAME_RIGHT_OVER; for example a region of type 20 gets the browser row style.
                switch (type) {
                    case 10:
                        cardType = CardTypeSaas.GAME_LARGE_IMAGE;
                        quickSaasBean.setCardStyleUniqueId(cardType);
                        break;
                    case 20:
                        cardType = CardTypeSaas.BROWSER_ROW_RECOMMEND;
                        quickSaasBean.setCardStyleUniqueId(cardType);
                        break;
                    case 30:
                        cardType = CardTypeSaas.GAME_RIGHT_OVER;
                        quickSaasBean.setCardStyleUniqueId(cardType);
                        break;
                    // An unknown type only logs; no style is set here, yet the view is still built
                    // and delivered.
                    default:
                        Log.e("CardTypeSaasutils", "sorry， can not support this style...");
                        break;
                }
            }
            List<QuickSaasBean> quickSaasBeans = new ArrayList<>(1);
            quickSaasBeans.add(quickSaasBean);
            // Caching runs through ThreadUtils while the view is built on this thread, so the
            // cache writes and the callback may finish in either order.
            ThreadUtils.execute(new CacheRegionBlocksTask(this, quickSaasBeans));
            List<CombineTemplateSaasView> listSaas = new ArrayList<>(1);
            BaseSaasView regionSaasView;
            // A CardConfig set through setConfig takes precedence; otherwise the view uses
            // customType, which defaults to the theme manager's value.
            if (config != null) {
                regionSaasView = new CombineTemplateSaasView(contextRef.get(), quickSaasBean, tag, config);
            } else {
                regionSaasView = new CombineTemplateSaasView(contextRef.get(), quickSaasBean, tag, customType);
            }
            // The bean is given both to the constructor and again through setBean.
            regionSaasView.setBean(quickSaasBean);
            listSaas.add((CombineTemplateSaasView) regionSaasView);
            // On this path the callback receives a list of exactly one view.
            callback.onCreated(listSaas);
        }
    }

    @Override
    public void onFailure(String innerMsg) {
        // With no callback the failure is dropped without logging.
        if (this.callback != null) {
            Log.e("CreateMultiViewSaasNet", "CreateMultiViewSaasNet onFailure" + innerMsg);
            this.callback.onFailure(innerMsg);
        }
    }
}
