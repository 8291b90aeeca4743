/*
 * A draggable floating menu bar whose position inside its parent is stored per rpkKey in
 * preferences as JSON. init restores the saved margins and may show a one-time drag tip.
 * onInterceptTouchEvent takes over a gesture once the finger moves past 30 px, and onTouchEvent
 * then moves the bar by changing its right and top margins. On release it picks the nearest parent
 * edge, hands the target margins to a 200 ms MenuMarginAnimator, and saves the edge with its
 * relative position, which is re-applied to the new parent size after a configuration change.
 * Dragging keeps the right margin at least 10 px and the top margin at least 75 px, with 10 px and
 * 30 px kept free at the far sides.
 */
package com.meizu.minigame.sdk.app.features.menu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.meizu.flyme.quickcardsdk.widget.TipsPopupWindow;
import com.meizu.minigame.sdk.DimenRes;
import com.meizu.minigame.sdk.StringIds;
import com.meizu.minigame.sdk.utils.PreferenceUtils;

public class MzMenuView extends LinearLayout {
    /**
     * Created in init's posted runnable; stays null when the tip is not due.
     */
    private TipsPopupWindow tipPopup;
    /**
     * Preference key under which both the position JSON and the tip flag are stored.
     */
    private String rpkKey;

    /**
     * Raw screen point of the last ACTION_DOWN, used to tell when a move exceeds the 30 px drag
     * threshold.
     */
    int interceptDownX = 0;
    int interceptDownY = 0;

    /**
     * Same raw down point, subtracted from later raw positions to get the finger's travel while
     * dragging.
     */
    int dragOffsetX = 0;
    int dragOffsetY = 0;

    /**
     * The view's right and top within the parent at ACTION_DOWN; the drag adds the finger's travel
     * to these.
     */
    int dragStartRight = 0;
    int dragStartTop = 0;

    public MzMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public MzMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MzMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        return super.dispatchDragEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Needs a background and LinearLayout.LayoutParams already in place. It sets the background
     * alpha to 150 of 255, restores the saved position without adjusting for parent size, and
     * shows the drag tip when the preference allows it.
     */
    public void init(String rpkKey) {
        this.rpkKey = rpkKey;
        getBackground().setAlpha(150);
        applyLayoutPosition(false);
        if (PreferenceUtils.shouldShowMenuDraggleTips(this.rpkKey)) {
            // Posted so the popup is anchored after the view is attached; the runnable returns
            // early if the host activity is already finishing.
            post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                        return;
                    }
                    // 引导只展示一次
                    tipPopup = new TipsPopupWindow(getContext(), null, 0, 0);
                    tipPopup.setTipsText(getContext().getString(StringIds.menuDragTips));
                    tipPopup.setOutsideTouchable(true);
                    tipPopup.setGravity(5);
                    tipPopup.showAtAnchor(MzMenuView.this, 0, 0);
                    // The flag is cleared only on dismissal, so the tip appears again on the next
                    // init until the user has dismissed it once.
                    tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            PreferenceUtils.setShowMenuDraggleTips(MzMenuView.this.rpkKey, false);
                        }
                    });
                }
            });
        }
    }

    /**
     * Largest right margin that keeps the bar 10 px inside the parent's left edge; a parent 1080
     * wide and a bar 200 wide give 870. It needs the parent measured, otherwise the result can be
     * negative.
     */
    private int maxRightMargin() {
        return ((ViewGroup) getParent()).getWidth() - 10 - getWidth();
    }

    /**
     * Largest top margin that leaves 30 px below the bar; a parent 1920 high and a bar 200 high
     * give 1690.
     */
    private int maxTopMargin() {
        return ((ViewGroup) getParent()).getHeight() - 30 - getHeight();
    }

    /**
     * The saved JSON reuses MenuPadding's fields: paddingLeft is the edge code (1 left, 2 top, 3
     * right, 4 bottom, 0 for untouched defaults), paddingTop holds the right margin and
     * paddingRight the top margin, and widthRatio or heightRatio gives the position along the
     * edge. With adjust false the stored margins are used as they are; with adjust true they are
     * recomputed from the ratios against the current parent size and then clamped.
     */
    private void applyLayoutPosition(boolean adjust) {
        LayoutParams lp = (LayoutParams) getLayoutParams();
        int maxRightMargin = maxRightMargin();
        int maxTopMargin = maxTopMargin();
        MenuPadding padding = null;
        String persistentPosition = PreferenceUtils.getRPKMenuPosition(rpkKey);
        if (!TextUtils.isEmpty(persistentPosition)) {
            try {
                padding = JSON.parseObject(persistentPosition, MenuPadding.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int marginRightScaleY;
        int marginTopScaleX;
        // With no usable saved value, the dimension resources become the margins and are stored
        // with edge code 0, which the final else branch reads back unchanged; nothing is stored
        // for an empty rpkKey.
        if (padding == null) {
            marginRightScaleY = getContext().getResources().getDimensionPixelOffset(DimenRes.menuMarginRight);
            marginTopScaleX = getContext().getResources().getDimensionPixelOffset(DimenRes.menuMarginTop);
            if (!TextUtils.isEmpty(rpkKey)) {
                MenuPadding p = new MenuPadding();
                p.paddingLeft = 0;
                p.paddingTop = marginRightScaleY;
                p.paddingRight = marginTopScaleX;
                String persiste = JSON.toJSONString(p);
                PreferenceUtils.addRPKMenuPosition(rpkKey, persiste);
            }
        } else {
            if (padding.paddingLeft == 1) {
                // 左
                marginRightScaleY = adjust ? maxRightMargin() : padding.paddingTop;
                marginTopScaleX = adjust ? (int) (maxTopMargin() * padding.heightRatio) : padding.paddingRight;
            } else if (padding.paddingLeft == 2) {
                // 上
                marginRightScaleY = adjust ? (int) (maxRightMargin() * padding.widthRatio) : padding.paddingTop;
                // The top edge uses the fixed 75 px top margin, the smallest value a drag allows.
                marginTopScaleX = 75;
            } else if (padding.paddingLeft == 3) {
                // 右
                marginRightScaleY = 10;
                marginTopScaleX = adjust ? (int) (maxTopMargin() * padding.heightRatio) : padding.paddingRight;
            } else if (padding.paddingLeft == 4) {
                // 下
                marginRightScaleY = adjust ? (int) (maxRightMargin() * padding.widthRatio) : padding.paddingTop;
                marginTopScaleX = adjust ? maxTopMargin() : padding.paddingRight;
            } else {
                marginRightScaleY = padding.paddingTop;
                marginTopScaleX = padding.paddingRight;
            }
        }
        // Clamping happens only when adjusting, so the bar cannot end up past the far edges of the
        // resized parent; the limits are the ones computed at the start of this call.
        if (adjust) {
            marginRightScaleY = marginRightScaleY < maxRightMargin ? marginRightScaleY : maxRightMargin;
            marginTopScaleX = marginTopScaleX < maxTopMargin ? marginTopScaleX : maxTopMargin;
        }
        lp.rightMargin = marginRightScaleY;
        lp.topMargin = marginTopScaleX;
        setLayoutParams(lp);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new parent size is known only after the next layout, so the saved position is
        // re-applied then, once, and the listener removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyLayoutPosition(true);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is recorded here because children may consume the rest of the gesture until
        // this view intercepts it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = (int) ev.getRawX();
                interceptDownY = (int) ev.getRawY();

                dragOffsetX = (int) ev.getRawX();
                dragOffsetY = (int) ev.getRawY();

                dragStartRight = getRight();
                dragStartTop = getTop();

                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 30 px on either axis takes the gesture from the children, so
                // later events reach onTouchEvent as a drag.
                if (Math.abs(interceptDownX - ev.getRawX()) > 30) {
                    return true;
                }
                if (Math.abs(interceptDownY - ev.getRawY()) > 30) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int padiLeft = getLeft();
                int paddingRight = ((ViewGroup) getParent()).getWidth() - getRight();
                int paddingTop = getTop();
                int paddingBottom = ((ViewGroup) getParent()).getHeight() - getBottom();
                boolean left, right, top, bottom;
                // The distances to the four parent edges decide the edge: first the nearer
                // horizontal side and the nearer vertical side, then the nearer of those two.
                // Example: in a 1080x1920 parent, a 200 px bar at left 100 and top 500 has left
                // 100, right 780, top 500 and bottom 1220, so left wins.
                if (padiLeft < paddingRight) {
                    if (paddingTop < paddingBottom) {
                        // 起点在左上角
                        if (padiLeft < paddingTop) {
                            left = true;
                            top = right = bottom = false;
                        } else {
                            left = top = right = bottom = false;
                            top = true;
                        }
                    } else {
                        // 起点在左下角
                        if (padiLeft < paddingBottom) {
                            left = true;
                            top = right = bottom = false;
                        } else {
                            left = top = right = bottom = false;
                            bottom = true;
                        }
                    }
                } else {
                    if (paddingTop < paddingBottom) {
                        // 右上角
                        if (paddingRight < paddingTop) {
                            right = true;
                            left = top = bottom = false;
                        } else {
                            left = top = right = bottom = false;
                            top = true;
                        }
                    } else {
                        // 右下角
                        if (paddingRight < paddingBottom) {
                            right = true;
                            left = top = bottom = false;
                        } else {
                            left = top = right = bottom = false;
                            bottom = true;
                        }
                    }
                }
                // Animates linearly over 200 ms from the current margins toward the chosen edge,
                // passing maxRightMargin and maxTopMargin as the edge targets.
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
                Interpolator interpolator = new LinearInterpolator();
                animator.setInterpolator(interpolator);
                animator.setDuration(200);
                int _currentTopMargin = ((LayoutParams) getLayoutParams()).topMargin;
                int _adapterTopMargin = maxTopMargin();
                int _currentRightMargin = ((LayoutParams) getLayoutParams()).rightMargin;
                int _adapterRightMargin = maxRightMargin();
                animator.addUpdateListener(new MenuMarginAnimator(this, left, _currentRightMargin, _adapterRightMargin, right, top, _currentTopMargin, bottom, _adapterTopMargin));
                animator.setInterpolator(interpolator);
                animator.start();

                // The margins read here are saved as the position along the edge; the value across
                // the edge is the computed limit, or 10 and 75 for the right and top edges,
                // matching applyLayoutPosition's branches.
                LayoutParams newLp = (LayoutParams) getLayoutParams();
                int persisteRightMargin = newLp.rightMargin;
                int persisteTopMargin = newLp.topMargin;
                MenuPadding padding = new MenuPadding();
                // Continuing the example, the left edge stores code 1, a right margin of 870, and
                // a top margin of 500 with heightRatio 500/1690, about 0.296, so a later parent
                // size places the bar at the same relative height.
                if (left) {
                    padding.paddingLeft = 1;
                    padding.paddingTop = _adapterRightMargin;
                    padding.paddingRight = persisteTopMargin;
                    padding.heightRatio = 1.0f * persisteTopMargin / _adapterTopMargin;
                } else if (right) {
                    padding.paddingLeft = 3;
                    padding.paddingTop = 10;
                    padding.paddingRight = persisteTopMargin;
                    padding.heightRatio = 1.0f * persisteTopMargin / _adapterTopMargin;
                } else if (top) {
                    padding.paddingLeft = 2;
                    padding.paddingTop = persisteRightMargin;
                    padding.paddingRight = 75;
                    padding.widthRatio = 1.0f * persisteRightMargin / _adapterRightMargin;
                } else if (bottom) {
                    padding.paddingLeft = 4;
                    padding.paddingTop = persisteRightMargin;
                    padding.paddingRight = _adapterTopMargin;
                    padding.widthRatio = 1.0f * persisteRightMargin / _adapterRightMargin;
                }
                String s = JSON.toJSONString(padding);
                PreferenceUtils.addRPKMenuPosition(rpkKey, s);
                break;
            case MotionEvent.ACTION_MOVE:
                // The new right margin comes from the right edge at touch down, moved by the
                // finger's horizontal travel. Example: parent width 1080, right 1070 at down,
                // finger moved from x 1000 to 900, so the new right is 970 and the right margin
                // 110.
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                LayoutParams lp = (LayoutParams) getLayoutParams();
                int rightMargin = (int) (((ViewGroup) getParent()).getWidth() - (rawX - dragOffsetX + dragStartRight));
                int topMargin = (int) (rawY - dragOffsetY + dragStartTop);

                // Out-of-range positions keep the previous value instead of clamping: a right
                // margin below 10, or one leaving less than 10 px on the left, keeps
                // lp.rightMargin, while a top past the 30 px bottom gap or under 75 falls back to
                // getTop().
                rightMargin = rightMargin < 10 ? lp.rightMargin : rightMargin;
                rightMargin = rightMargin + getWidth() + 10 > ((ViewGroup) getParent()).getWidth() ? lp.rightMargin : rightMargin;

                topMargin = topMargin + getHeight() + 30 > ((ViewGroup) getParent()).getHeight() ? getTop() : topMargin;
                topMargin = topMargin < 75 ? getTop() : topMargin;
                lp.rightMargin = rightMargin;
                lp.topMargin = topMargin;
                setLayoutParams(lp);
                // Moves are consumed so the drag keeps receiving the rest of the gesture.
                return true;
            default:
        }
        return super.onTouchEvent(event);
    }
}
