/*
 * Chooses and drives the renderer for one card container. initCard maps the model's card-style id
 * to an ICreateSaasCard, and the public methods pass create, update, image display, image
 * recycling and destroy calls on to that renderer. The renderer is kept in a field, so createCard
 * (or updateCard, which falls back to it) must run first. Until then the image and destroy calls
 * do nothing. A missing style id hides the container and reports an error to its listener instead
 * of building anything.
 */
package com.meizu.flyme.quickcardsdk.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meizu.flyme.quickcardsdk.card.style.basic.ImageSaasCard;
import com.meizu.flyme.quickcardsdk.card.style.extension.CustomSaasCard;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.TemplateSaasView;
import com.meizu.minigame.sdk.StringIds;

public class CreateSaasContext {

    private static final String TAG = "CreateCardContext";
    private Context mContext;
    private TemplateSaasView mContainer;
    /**
     * Renderer chosen by initCard. It stays null until a style id resolves, and a later failed
     * lookup leaves the previous renderer in place.
     */
    private ICreateSaasCard mICreateCard;

    public CreateSaasContext(Context context, TemplateSaasView mContainer) {
        mContext = context;
        this.mContainer = mContainer;
    }


    private void initCard(QuickSaasBean quickCardModel) {
        // A null style id cannot be rendered, so the container is emptied and hidden, and the
        // listener is told. The listener cast assumes the container is a CombineTemplateSaasView.
        if (quickCardModel.getCardStyleUniqueId() == null) {
            if (mContainer.getCardListener() != null) {
                mContainer.getCardListener().onError((CombineTemplateSaasView) mContainer);
            }
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
            LogUtility.ee(TAG, "quickCardModel.getCardStyleUniqueId() can not be none");
            return;
        }


        if (quickCardModel.getCardStyleUniqueId() != null && quickCardModel.getCardStyleUniqueId() != CardTypeSaas.NULL) {
            String buildType = quickCardModel.getCardStyleUniqueId().getBuildType();
            String clsName = quickCardModel.getCardStyleUniqueId().getCardClassName();
            LogUtility.dd(TAG, "cardClassName=" + clsName + " buildType=" + buildType + " uniqueId=" + quickCardModel.getCardStyleUniqueId());
            int layoutID = quickCardModel.getCardStyleUniqueId().getLayoutID();
            try {
                if (!TextUtils.isEmpty(clsName)) {
                    Class<?> mClassRef;
                    // The class is loaded even for the custom and image build types, so a class
                    // name that cannot be loaded stops the build for those types too.
                    mClassRef = Class.forName(clsName);
                    if ("custom".equals(buildType)) {
                        mICreateCard = new CustomSaasCard(layoutID);
                    } else if ("image".equals(buildType)) {
                        mICreateCard = new ImageSaasCard();
                    } else {
                        // Any other build type creates the named class through a public
                        // constructor that takes one String, passing the build type. That class
                        // must implement ICreateSaasCard.
                        mICreateCard = (ICreateSaasCard) mClassRef.getConstructor(String.class).newInstance(buildType);
                    }
                }
            } catch (Exception e) {
                // Reflection and cast failures are only logged. createCard then sees whatever
                // renderer was set before (null on a first call) and shows nothing new.
                LogUtility.e(TAG, quickCardModel.getTitle() + ":" + e.toString());
            }
        }

    }

    public void createCard(QuickSaasBean quickCardModel) {
        initCard(quickCardModel);

        if (mICreateCard != null) {
            // A container hidden earlier, for example after an empty-data error, is shown again
            // with the loading tip before the renderer fills it.
            if (mContainer.getVisibility() == View.GONE) {
                mContainer.getHolder().entity_tv_placeholder_tip.setText(mContext.getString(StringIds.cardLoadingTip));
                mContainer.setVisibility(View.VISIBLE);
            }
            mICreateCard.createCard(mContext, mContainer, quickCardModel);
        }
    }

    public void destroyCard() {
        if (mICreateCard != null) {
            mICreateCard.destroyCard(mContext, mContainer);
        }
    }

    public void displayCardImage(QuickSaasBean quickCardModel) {
        if (mICreateCard != null) {
            mICreateCard.displayCardImage(mContainer, quickCardModel);
        }
    }

    public void recycleCardImage() {
        if (mICreateCard != null) {
            mICreateCard.recycleCardImage(mContainer);
        }
    }


    public void updateCard(QuickSaasBean quickCardModel) {
        // A container that reports it cannot update ignores the new data entirely, including the
        // first build.
        if (!mContainer.canUpdate()) return;
        // a card whose first data came while it was shown (the recent-games card) has nothing to update yet: build it
        if (mICreateCard == null) {
            createCard(quickCardModel);
        } else {
            if (mContainer.getVisibility() == View.GONE) {
                mContainer.getHolder().entity_tv_placeholder_tip.setText(mContext.getString(StringIds.cardLoadingTip));
                mContainer.setVisibility(View.VISIBLE);
            }
            mICreateCard.updateCard(mContext, mContainer);
        }
    }

    public interface CardSize {
        int SLIDE_SLIP_WITH_BG = 8;
        int SLIDE_SLIP_WITHOUT_BG = 8;
        int GAME_OVER_SIZE = 8;
        int BROWSER_ROW_RECOMMEND_SIZE = 4;
        int GAME_LARGE_IMAGE_SIZE = 1;
        int MULTI_SLIDE_RECOMMEND_SIZE = 3;
        int MULTI_TWO_IMAGE_SIZE = 2;
        int MULTI_WELL_SIZE = 6;
        int MULTI_GAME_COLOR_SIZE = 1;
        int MULTI_BANNER_SIZE = 6;
        int MULTI_LENGTH_COLUMN_NEWS_SIZE = 4;
        int MULTI_LIMIT_LESS_SIZE = 10;
    }
}
