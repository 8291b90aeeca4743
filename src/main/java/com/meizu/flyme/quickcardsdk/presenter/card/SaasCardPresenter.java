/*
 * Presenter for one card. It loads the card's data through SaasCardModel and passes the prepare,
 * success and failure callbacks on to the weakly held view. On construction it registers a
 * GameCacheHandler under the card id with the global cache observer. clearView is the counterpart
 * that ends that registration.
 */
package com.meizu.flyme.quickcardsdk.presenter.card;

import com.meizu.flyme.quickcardsdk.cache.GameCacheHandler;
import com.meizu.flyme.quickcardsdk.cache.GameCacheObserver;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.request.SaasCallback;
import com.meizu.flyme.quickcardsdk.request.SaasCardModel;
import com.meizu.flyme.quickcardsdk.saas.callback.ResultCallback;

import java.util.Map;

public class SaasCardPresenter extends WeakPresenter implements SaasCallback {
    private QuickSaasBean cardBean;
    private SaasCardModel requestHandler;
    private GameCacheHandler listener;

    public SaasCardPresenter(QuickSaasBean cardBean) {
        this.cardBean = cardBean;
        requestHandler = new SaasCardModel(this.cardBean, this);
        listener = new GameCacheHandler(this.cardBean, this);
        GameCacheObserver.getInstance().registerObserver(String.valueOf(this.cardBean.getId()), listener);
    }

    public void dispatchCardStyle(Map<String, String> params) {
        // 按卡片样式序号选择数据来源
        int ordinal = cardBean.getCardStyleUniqueId().ordinal();
        switch (ordinal) {
            case 10:
                requestHandler.loadRecentData();
                break;
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
                requestHandler.postTask(listener);
                break;
            default:
                requestHandler.fetchData(params);
                break;
        }
    }

    @Override
    public void clearView() {
        super.clearView();
        if (listener != null) {
            GameCacheObserver.getInstance().unregisterObserver(String.valueOf(cardBean.getId()), listener);
        }
        // Nulling the handler makes a second clearView skip the unregister step.
        listener = null;
    }

    @Override
    public void onPrepare() {
        // The view must also implement ResultCallback, or this cast fails.
        if (getView() != null)
            ((ResultCallback) getView()).onPrepare();
    }

    @Override
    public void onSuccess(Object obj) {
        QuickSaasBean saasBean = (QuickSaasBean) obj;
        if (getView() != null)
            ((ResultCallback) getView()).onSuccess(saasBean);
    }

    @Override
    public void onFailure(String err) {
        if (getView() != null)
            getView().onError2(err);
    }

    @Override
    public void onFailure(String err, int res) {
        // The result code is not passed on; both overloads report only the message.
        if (getView() != null)
            getView().onError2(err);
    }
}
