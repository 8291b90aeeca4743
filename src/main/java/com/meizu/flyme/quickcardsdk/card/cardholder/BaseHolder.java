package com.meizu.flyme.quickcardsdk.card.cardholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片模板中头部、底部和占位提示的视图
 */
public class BaseHolder {
    public TextView header_tv_header;
    public ImageView header_img_header;
    public View header_img_header_arrow;
    public List<TextView> footer_tv_options = new ArrayList<>();
    public List<View> footer_items = new ArrayList<>();
    public TextView entity_tv_placeholder_tip;
}
