/*
 * Manages the lifecycle and exposure state of a card view built from a QuickSaasBean, leaving card
 * building, show and hide work to subclasses. The constructors store the bean and config, then run
 * init (which fixes a null card style and creates the presenter) before the subclass's setupView,
 * so the presenter already exists when setupView runs. Callers drive the flags created, visible,
 * resumed and shown through onResume/onPause and onShow/onHide. onShow reports exposure at most
 * once until onUpdate clears the exposed flag. Window visibility changes record windowVisible and
 * may ask ExposeChecker to re-check exposure.
 */
package com.meizu.flyme.quickcardsdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.flyme.quickcardsdk.config.CardConfig;
import com.meizu.flyme.quickcardsdk.models.CardCustomType;
import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.presenter.card.WeakPresenter;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;
import com.meizu.flyme.quickcardsdk.view.exposure.check.ExposeChecker;
import com.meizu.flyme.quickcardsdk.view.listener.ICardSaasListener;
import com.meizu.flyme.quickcardsdk.widget.expose.IExposeView;
import com.meizu.flyme.quickcardsdk.widget.rclayout.RCLinearLayout;

public abstract class BaseSaasView extends RCLinearLayout implements ISaasView, IExposeView {
    protected ICardSaasListener listener;
    public WeakPresenter presenter;
    /**
     * Only a subclass sets created to true; onShow and onHide do nothing until it is true and
     * setVisible(true) has been called.
     */
    protected boolean created = false;
    protected boolean resumed = false;
    protected boolean shown = false;
    public boolean active = false;
    protected boolean visible = false;
    /**
     * Set by onResume when a created, visible view resumes, and cleared by the next onShow.
     */
    protected boolean pendingShow = false;
    protected boolean pendingUpdate = false;
    private String sourceId;
    private String sourceName;
    private String sourceTag;
    private boolean windowVisible = false;
    private Rect visibleRect;
    /**
     * Cleared by onUpdate, so the first onShow after a refresh reports exposure again.
     */
    protected boolean exposed = false;
    protected boolean ready = false;
    protected QuickSaasBean bean;
    private CardConfig config;

    /**
     * init must run before setupView, because subclasses use the presenter that init creates.
     */
    public BaseSaasView(Context context, AttributeSet attrs, QuickSaasBean bean, CardConfig config) {
        super(context, attrs);
        this.bean = bean;
        this.config = config;
        init();
        setupView();
    }

    public BaseSaasView(Context context, AttributeSet attrs, QuickSaasBean bean,CardCustomType cardCustomType) {
        super(context, attrs);
        this.bean = bean;
        this.config = new CardConfig(cardCustomType);
        init();
        setupView();
    }

    private void init() {
        // Only the constructor bean gets this default; a bean passed later through setBean keeps
        // whatever style it has.
        if (bean.getCardStyleUniqueId() == null) {
            bean.setCardStyleUniqueId(CardTypeSaas.NULL);
        }
        presenter = createPresenter();
        LogUtility.d("BaseCardView", "BaseCardView onInit");
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Once set, ready stays true until onUpdate clears it; onGameIconShow is one path that sets
     * it.
     */
    public void markReady() {
        if (!ready) {
            ready = true;
        }
    }

    protected abstract WeakPresenter createPresenter();

    public void onHide() {
        // Hiding needs the same created and visible conditions as showing, plus a prior onShow, so
        // repeated onHide calls run onHideCore only once.
        if (!created || !visible || !shown) {
            return;
        }
        shown = false;
        onHideCore();
        LogUtility.d("BaseCardView", "BaseCardView onHide---" + bean.getTitle());
    }

    public void onPause() {
        // active is cleared even when the view was never resumed; only the resumed flag guards the
        // rest.
        active = false;
        if (!resumed) {
            return;
        }
        if (created && visible) {
            LogUtility.d("BaseCardView", "BaseCardView onPause");
        }
        resumed = false;
    }

    public void onResume() {
        active = true;
        if (resumed) {
            return;
        }
        if (created && visible) {
            // A resume marks a pending show, but only for a view that has been created and made
            // visible.
            pendingShow = true;
        }
        LogUtility.d("BaseCardView", "BaseCardView onResume");
        resumed = true;
    }

    public void onShow() {
        if (!created || !visible) {
            return;
        }
        if (!shown) {
            shown = true;
            onShowCore();
            // exposed must be set after reportExposure, because reportExposure itself skips the
            // report when exposed is already true.
            if (!exposed) {
                reportExposure();
                exposed = true;
            }
            LogUtility.d("BaseCardView", "BaseCardView onShow---" + bean.getTitle());
        }
        if (pendingShow) {
            pendingShow = false;
        }
    }

    public void onUpdate() {
        // Base refresh only resets readiness and exposure, so the next onShow reports again.
        ready = false;
        exposed = false;
        LogUtility.d("BaseCardView", "BaseCardView onUpdate");
    }

    public void setSourceInfo(String appId, String appName, String source) {
        sourceId = appId;
        sourceName = appName;
        sourceTag = source;
    }


    @Override
    public void onDetach() {
    }

    @Override
    public boolean isWindowVisible() {
        return windowVisible;
    }

    @Override
    public Rect getVisibleRect() {
        // The rect is created lazily and dropped on detach, so the first call after a re-attach
        // returns a fresh empty Rect.
        if (visibleRect == null) {
            visibleRect = new Rect();
        }
        return visibleRect;
    }


    protected abstract void onHideCore();

    protected abstract void onShowCore();

    @Override
    public void reportExposure() {
        if (!exposed) {
            ExposeReporter.getInstance().report(bean, sourceId, sourceName, sourceTag);
        }
    }

    @Override
    public boolean isExposed() {
        return exposed;
    }


    @Override
    public void onExposeCancel() {

    }

    @Override
    public void onGameIconShow() {
        markReady();
        LogUtility.d("BaseCardView", "onGameIconShowCore:" + bean.getTitle());
    }

    public void setListener(ICardSaasListener listener) {
        this.listener = listener;
    }

    public void setBean(QuickSaasBean bean) {
        this.bean = bean;
    }

    @Override
    protected void onDetachedFromWindow() {
        onDetach();
        visibleRect = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE and INVISIBLE both count as window-visible; a resumed view then re-checks
        // exposure. GONE marks the window hidden and re-checks only when the view is not resumed.
        switch (visibility) {
            case View.VISIBLE:
            case View.INVISIBLE:
                LogUtility.d("BaseCardView", "onWindowVisibilityChanged:" + bean.getTitle());
                windowVisible = true;
                if (!resumed) {
                    break;
                }
                ExposeChecker.getInstance().checkCombineExposure((CombineTemplateSaasView) this);
                break;
            case View.GONE:
                windowVisible = false;
                if (resumed) {
                    break;
                }
                ExposeChecker.getInstance().checkCombineExposure((CombineTemplateSaasView) this);
                break;
            default:
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public CardConfig getConfig() {
        return config;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public ICardSaasListener getListener() {
        return listener;
    }

    public String getSourceId() {
        return sourceId;
    }

    public QuickSaasBean getBean() {
        return bean;
    }

    public String getSourceName() {
        return sourceName;
    }
}
