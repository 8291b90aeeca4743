/*
 * Placeholder screen widget that inflates a layout with an icon, a title, a description, a divider
 * and a bulleted item list. The constructor fills these from EmptyView styled attributes, and
 * callers can change them later through setTitle, setDescription, setItems and setSingleItem.
 * Whichever setter finds both a non-empty item list and a title or description turns the divider
 * on, so content can be set in any order. When no icon drawable is set, onMeasure pushes the
 * content block down to 48 percent of its parent's measured height.
 */
package com.meizu.minigame.sdk.common.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.minigame.sdk.StyleIds;
import com.meizu.minigame.sdk.Constants;
import com.meizu.minigame.sdk.DimenRes;
import com.meizu.minigame.sdk.DrawableIds;
import com.meizu.minigame.sdk.LayoutIds;
import com.meizu.minigame.sdk.StyleableIds;
import com.meizu.minigame.sdk.utils.ResourceUtils;

import java.util.ArrayList;

public class EmptyView extends FrameLayout {

    /**
     * Pixel top margin of the content container, recomputed on every measure pass while there is
     * no icon.
     */
    private int topOffset;
    private RelativeLayout contentContainer;
    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout listContainer;
    private ImageView iconView;
    private CharSequence title;
    private CharSequence description;
    /**
     * Never null after the constructor, because the constructor always goes through setItems,
     * which swaps a null list for an empty one.
     */
    private ArrayList<String> items;
    private LimitedWHLinearLayout contentLayout;
    private View dividerView;
    private int linkColor;
    private boolean showIcons;
    private Context context;

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated without a parent, so the layout root's own layout attributes are dropped and
        // addView gives it the FrameLayout default of match_parent in both directions.
        View view = LayoutInflater.from(context).inflate(LayoutIds.empty_view_layout, null);
        this.iconView = ((ImageView) view.findViewById(DrawableIds.empty_image));
        this.titleView = ((TextView) view.findViewById(DrawableIds.empty_title));
        this.descriptionView = ((TextView) view.findViewById(DrawableIds.empty_description));
        this.listContainer = ((LinearLayout) view.findViewById(DrawableIds.empty_item_list));
        this.dividerView = view.findViewById(DrawableIds.empty_divider);
        this.contentLayout = ((LimitedWHLinearLayout) view.findViewById(DrawableIds.empty_content));
        this.contentContainer = ((RelativeLayout) view.findViewById(DrawableIds.empty_container));
        addView(view);
        // These params are edited in place before the first layout pass, so the new margins take
        // effect without a setLayoutParams call.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) this.iconView.getLayoutParams();
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
        // Reads attributes from the XML tag with LayoutIds.LAYOUT_MAIN as the default style
        // resource; missing margins fall back to 0.
        TypedArray appearance = context.obtainStyledAttributes(attrs, StyleableIds.EmptyView, LayoutIds.LAYOUT_MAIN, 0);
        iconParams.topMargin = appearance.getDimensionPixelSize(StyleableIds.EmptyView_imageTopMargin, 0);
        contentParams.topMargin = appearance.getDimensionPixelSize(StyleableIds.EmptyView_contentTopMargin, 0);
        this.contentLayout.setMaxWidth(this.context.getResources().getDimensionPixelSize(DimenRes.empty_content_max_width));
        Drawable icon = appearance.getDrawable(StyleableIds.EmptyView_image);
        if (icon != null) {
            this.iconView.setImageDrawable(icon);
        }
        this.title = appearance.getString(StyleableIds.EmptyView_title);
        this.description = appearance.getString(StyleableIds.EmptyView_description);
        // When present, a single item attribute wins over the items array read below it, as the
        // branch after setDescription shows.
        String singleItem = appearance.getString(StyleableIds.EmptyView_item);
        this.items = ResourceUtils.getStringArray(getContext(), appearance, StyleableIds.EmptyView_items);
        this.showIcons = appearance.getBoolean(StyleableIds.EmptyView_showItemIcon, true);
        appearance.recycle();
        appearance = context.obtainStyledAttributes(StyleableIds.EmptyViewLink);
        // Link color is fixed to opaque black (0xFF000000) and applied to description links in
        // setDescription.
        this.linkColor = -16777216;
        appearance.recycle();
        // Obtained from the theme alone, with no XML attributes, so the text appearances come from
        // the theme or else from the StyleIds defaults.
        appearance = context.obtainStyledAttributes(StyleableIds.EmptyView);
        this.descriptionView.setTextAppearance(getContext(), appearance.getResourceId(StyleableIds.EmptyView_descriptionAppearance, StyleIds.description_text_style));
        this.titleView.setTextAppearance(getContext(), appearance.getResourceId(StyleableIds.EmptyView_titleAppearance, StyleIds.title_text_style));
        // setTitle and setDescription run before the item list is set; setItems runs afterwards
        // and shows the divider itself if a title or description is already present.
        setTitle(this.title);
        setDescription(this.description);
        if (singleItem == null) {
            setItems(this.items);
        } else {
            setSingleItem(singleItem);
        }
        appearance.recycle();
        // Runs last because it depends on the final title, description and items.
        adjustTitleSpacing();
    }

    /**
     * There are two cases. A title with no description and no items gets extra top padding of
     * empty_text_spacing. A title with a non-empty list gets the top margin empty_title_margin_top
     * instead. The cast requires the title's parent to be a LinearLayout.
     */
    private void adjustTitleSpacing() {
        if (TextUtils.isEmpty(this.title) || !TextUtils.isEmpty(this.description) || (this.items != null && this.items.size() != 0)) {
            if ((!TextUtils.isEmpty(this.title)) && (this.items != null) && (this.items.size() > 0)) {
                ((LinearLayout.LayoutParams) this.titleView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(DimenRes.empty_title_margin_top);
            }
        } else {
            this.titleView.setPadding(this.titleView.getPaddingLeft(), getResources().getDimensionPixelSize(DimenRes.empty_text_spacing), this.titleView.getPaddingRight(), this.titleView.getPaddingBottom());
        }
    }

    public void setDescription(CharSequence description) {
        // Empty or null only hides the view; the previously stored description stays in the field.
        if (TextUtils.isEmpty(description)) {
            this.descriptionView.setVisibility(View.GONE);
        } else {
            this.description = description;
            this.descriptionView.setText(description);
            // Mask 15 is Linkify.ALL: web addresses, email, phone numbers and map addresses.
            this.descriptionView.setAutoLinkMask(15);
            ViewTreeObserver observer = this.descriptionView.getViewTreeObserver();
            if (observer != null) {
                // The movement method that makes links clickable is installed on a post after the
                // first pre-draw. The listener removes itself so this happens once, and returning
                // true lets that draw go ahead.
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        EmptyView.this.descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
                        EmptyView.this.descriptionView.post(new Runnable() {
                            @Override
                            public void run() {
                                EmptyView.this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        });
                        return true;
                    }
                });
            } else {
                // Without an observer, the movement method is set straight away.
                this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            this.descriptionView.setLinkTextColor(this.linkColor);
            this.descriptionView.setVisibility(View.VISIBLE);
            // The divider separates the description from a non-empty item list.
            if ((this.items != null) && (this.items.size() > 0)) {
                this.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an icon, the layout's own positions are kept.
        if (this.iconView.getDrawable() != null) {
            return;
        }
        // The parent was measured by super.onMeasure just above; for a measured height of 1000 px,
        // the container's top margin becomes 480 px. The cast requires that parent to be a
        // RelativeLayout.
        this.topOffset = ((int) (0.48D * ((RelativeLayout) this.contentContainer.getParent()).getMeasuredHeight()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.contentContainer.getLayoutParams();
        // Rule 10 is RelativeLayout.ALIGN_PARENT_TOP, so the margin counts from the parent's top
        // edge.
        params.addRule(10);
        params.topMargin = this.topOffset;
        this.contentContainer.setLayoutParams(params);
    }

    public void setItems(ArrayList<String> items) {

        // null becomes an empty list. An empty list clears the old rows, hides the divider and
        // stops here.
        this.items = (items == null ? new ArrayList() : items);
        this.listContainer.removeAllViews();
        if ((this.items == null) || (this.items.size() == 0)) {
            this.dividerView.setVisibility(View.GONE);
            return;
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; these three params objects are shared by
        // every row, icon and text view.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
        itemParams.bottomMargin = context.getResources().getDimensionPixelSize(DimenRes.empty_item_margin_bottom);
        iconParams.topMargin = context.getResources().getDimensionPixelSize(DimenRes.empty_item_icon_margin_top);
        iconParams.rightMargin = context.getResources().getDimensionPixelSize(DimenRes.empty_item_icon_margin_right);
        // Extra pixels added between text lines, used with multiplier 1.0.
        float spacing = context.getResources().getDimensionPixelSize(DimenRes.empty_text_spacing);
        // One bullet drawable instance is shared by every row's icon.
        Drawable drawable =getContext().getResources().getDrawable(Constants.empty_item_bullet);
        for (String id : items) {
            LinearLayout itemView = new LinearLayout(context);
            itemView.setLayoutParams(itemParams);
            itemView.setOrientation(LinearLayout.HORIZONTAL);
            itemView.setGravity(Gravity.TOP);

            // showIcons comes from the showItemIcon attribute, which defaults to true.
            if (showIcons) {
                ImageView icon = new ImageView(context);
                icon.setLayoutParams(iconParams);
                icon.setImageDrawable(drawable);
                itemView.addView(icon);
            }

            TextView textView = new TextView(context);
            textView.setLayoutParams(textParams);
            textView.setTextAppearance(getContext(),StyleIds.item_text_style);
            textView.setText(id);
            textView.setLineSpacing(spacing,1.0f);
            itemView.addView(textView);
            this.listContainer.addView(itemView);
        }
        // The rows need a title or description above them before the divider shows.
        if ((!TextUtils.isEmpty(this.title)) || (!TextUtils.isEmpty(this.description))) {
            this.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * null or empty text yields an empty list, which clears all rows.
     */
    public void setSingleItem(String string) {
        ArrayList<String> items = new ArrayList();
        if (!TextUtils.isEmpty(string)) {
            items.add(string);
        }
        setItems(items);
    }

    public void setTitle(CharSequence title) {
        // Empty or null only hides the view and keeps the previously stored title.
        if (TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.title = title;
            this.titleView.setText(this.title);
            this.titleView.setVisibility(View.VISIBLE);
            if ((this.items != null) && (this.items.size() > 0)) {
                this.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Accessibility services see this widget's own class name rather than FrameLayout.
        info.setClassName(EmptyView.class.getName());
    }
}
