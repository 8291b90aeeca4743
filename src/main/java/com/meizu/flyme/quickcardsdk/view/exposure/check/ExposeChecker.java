/*
 * Singleton that decides whether a card view counts as shown and drives its show, hide, cancel and
 * detach callbacks. Each check reads the view's visible rect, tests it with a 0 threshold for the
 * show decision and 0.5 for the not-ready case, and returns true only when the show condition held
 * on that call. checkExposeBounds and checkExposeArea differ only in using
 * DensityUtils.isBoundsVisible or isAreaVisible.
 */
package com.meizu.flyme.quickcardsdk.view.exposure.check;

import android.graphics.Rect;
import android.view.View;

import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.view.CombineTemplateSaasView;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;
import com.meizu.flyme.quickcardsdk.widget.expose.Exposable;

import java.util.List;

public class ExposeChecker {
    private static final ExposeChecker INSTANCE = new ExposeChecker();

    public static ExposeChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the Exposable checks, this one calls onShow or onHide on every call with no
     * already-reported guard, so it returns true each time the area is visible at all.
     */
    public boolean checkCombineExposure(CombineTemplateSaasView templateSaasView) {
        if (templateSaasView == null) {
            return false;
        }
        boolean isExposed = false;

        List<SaasCreator> creators = templateSaasView.getCreators();
        // Each creator runs its own exposure check before the combined view is judged.
        for (SaasCreator creator : creators) {
            creator.exposedView();
        }

        Rect mExposeRect = templateSaasView.getVisibleRect();

        if (DensityUtils.isAreaVisible(templateSaasView, mExposeRect, 0)) {
            isExposed = true;
            templateSaasView.onShow();
        } else {
            templateSaasView.onHide();
        }


        // For a visible view that is not ready, at least half visible cancels the exposure and
        // less than half detaches it.
        if (!templateSaasView.isReady() && templateSaasView.isVisible()) {
            if (DensityUtils.isAreaVisible(templateSaasView, mExposeRect, 0.5f)) {
                templateSaasView.onExposeCancel();
            } else {
                templateSaasView.onDetach();
            }
        }

        return isExposed;
    }

    /**
     * The exposable must also be a View, since it is cast for the bounds test.
     */
    public boolean checkExposeBounds(Exposable exposable) {
        if (exposable == null) {
            return false;
        }
        boolean isExposed = false;
        Rect mExposeRect = exposable.getVisibleRect();
        // Returns false whenever hasReportedShow is already true, even if the view is visible.
        if (!exposable.hasReportedShow() && DensityUtils.isBoundsVisible((View) exposable, mExposeRect, 0)) {
            exposable.reportShow();
            isExposed = true;
        }
        // Not-ready handling runs whether or not a show was reported on this call, and without the
        // isVisible check the combined check uses.
        if (!exposable.isReady()) {
            if (DensityUtils.isBoundsVisible((View) exposable, mExposeRect, 0.5f)) {
                exposable.onExposeCancel();
            } else {
                exposable.onDetach();
            }
        }
        return isExposed;
    }

    /**
     * Same flow as checkExposeBounds, but visibility is judged by area rather than bounds.
     */
    public boolean checkExposeArea(Exposable exposable) {
        if (exposable == null) {
            return false;
        }
        boolean isExposed = false;
        Rect mExposeRect = exposable.getVisibleRect();
        if (!exposable.hasReportedShow() && DensityUtils.isAreaVisible((View) exposable, mExposeRect, 0)) {
            exposable.reportShow();
            isExposed = true;
        }
        if (!exposable.isReady()) {
            if (DensityUtils.isAreaVisible((View) exposable, mExposeRect, 0.5f)) {
                exposable.onExposeCancel();
            } else {
                exposable.onDetach();
            }
        }
        return isExposed;
    }
}
