/*
 * Draws a fixed 3460×500 px chart of up to 24 hourly forecasts. Each hour is a 140 px column
 * starting at x 100 and holds a bar whose height grows with wind level. A dot sits between two
 * dashed lines according to temperature, a curve joins it to the previous dot, and a time label
 * and a weather icon are added. setData computes the temperature and wind ranges and builds the
 * hour list. setScrollOffset turns an outer scroll position into the x of a 140 px marker and
 * picks the selected column, whose bubble shows temperature, icon and a wind caption.
 */
package com.sm.weather.widget;

import com.sm.weather.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sm.weather.bean.WeatherBean;
import com.sm.weather.util.UiUtils;
import com.sm.weather.util.WeatherAdvice;

import java.util.ArrayList;
import java.util.List;

public class Today24HourView extends View {
    /**
     * Fixed in initDimensions. The column geometry in setData, getScrollBarX and getTempBarY
     * hard-codes 100 and 140 to fit this width.
     */
    private int width, height;
    private Paint basePaint;
    private TextPaint textPaint;
    private Paint dotPaint, curvePaint;
    private Paint dashPaint, alphaPaint;

    /**
     * Built by setData. In each entry, width holds the wind level, height the temperature, and
     * index an icon resource id or -1.
     */
    private List<ItemInfo> hours;

    /**
     * getScrollBarX divides by scrollRange, and setScrollOffset recomputes the selection only when
     * it is above zero.
     */
    private int scrollRange = 0;
    private int scrollOffset = 0;
    /**
     * Index of the highlighted column. It starts at 0 and is capped to the last hour.
     */
    private int selectedIndex = 0;

    /**
     * Defaults that setData replaces with the ranges of its input.
     */
    private int maxTemp = 26, minTemp = 21;
    private int maxWind = 5, minWind = 2;


    public Today24HourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Today24HourView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDimensions();
    }


    //根据温度计算点的坐标
    private Point pointFor(int leftOfHour, int rightOfHour, int temp) {
        double a = tempHighY * 1.0;
        double b = tempLowY * 1.0;

        // Linear map from minTemp at tempLowY to maxTemp at tempHighY. With 21..26, a temperature
        // of 23 gives 293 - 2/5 × 183 ≈ 219. x is the column centre, for example (100 + 239) / 2 =
        // 169.
        double result = b - (temp - minTemp) * 1.0 / (maxTemp - minTemp) * (b - a);
        return new Point((leftOfHour + rightOfHour) / 2, (int) result);
    }

    /**
     * Returns this hour's icon, or else the nearest earlier hour's icon, or -1 if no hour up to
     * here has one.
     */
    private int findCondition(int index){
        if(hours.get(index).index != -1)
            return hours.get(index).index;
        while(index >=0){
            if(hours.get(index).index != -1){
                return hours.get(index).index;
            }
            index--;
        }
        return -1;

    }

    private void initDimensions() {
        width =3460;
        height = 500;

        // y of the maximum and minimum temperature lines. All dots fall between them.
        tempHighY = 110;
        tempLowY = 293;

        initHours();
        initPaints();
    }

    private int tempHighY, tempLowY;
    private void initHours() {
        hours = new ArrayList<>();
    }

    private void initPaints() {
        dotPaint = new Paint();
        dotPaint.setColor(0xFFFFFFFF);
        dotPaint.setAntiAlias(true);
        dotPaint.setTextSize(8);

        curvePaint = new Paint();
        curvePaint.setColor(0xFFFFFFFF);
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(5);

        dashPaint = new Paint();
        dashPaint.setColor(0xFFFFFFFF);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);// 虚线长度是5,两虚线间间距5,偏差是1
        dashPaint.setPathEffect(dashPathEffect);
        dashPaint.setStrokeWidth(3f);
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);

        alphaPaint = new Paint();
        alphaPaint.setTextSize(1);
        alphaPaint.setColor(0xFFFFFFFF);
        alphaPaint.setAlpha(80);
        alphaPaint.setAntiAlias(true);


        textPaint = new TextPaint();
        // Text size is converted from 12 sp, so it follows the user's font scale.
        textPaint.setTextSize(UiUtils.spToPx(getContext(), WEATHER_ITEM_FONT_SIZE_SP));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
    }

    /**
     * Draws the column's wind bar as a rounded rectangle, opaque for the selected column and at
     * alpha 80 otherwise.
     */
    private void drawHighlight(Canvas canvas, Rect bounds, int dayOff) {
        RectF dayRect = new RectF(bounds);
        ItemInfo day = hours.get(dayOff);
            if (dayOff == selectedIndex) {
                alphaPaint.setAlpha(255);
            } else {
                alphaPaint.setAlpha(80);
            }
        canvas.drawRoundRect(dayRect, 4, 4, alphaPaint);
        // Only the selected column gets a wind caption. It sits in a 140 px box at the marker's x,
        // ending at the top of the bar.
        if(dayOff == selectedIndex){

            Rect rect = new Rect(getScrollBarX(), bounds.top - UiUtils.dpToPx(20), getScrollBarX() + 140, bounds.top - UiUtils.dpToPx(0));

            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Centres the text vertically in rect by offsetting the box's midpoint by half the
            // font's top and bottom metrics.
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;

            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(
                    "风力" + day.width + "级",
                    rect.centerX(),
                    baseline,
                    textPaint);

        }
    }

    /**
     * Maps scrollOffset 0..scrollRange linearly onto x 100..3320. Multiplying before dividing
     * keeps integer precision: offset 500 of 1000 gives 3220 × 500 / 1000 + 100 = 1710.
     */
    private int getScrollBarX() {
        int barWidth = 140;//滚动条的宽度
        int startX = 100;
        int endX = 3460 - barWidth;
        return (endX - startX) * scrollOffset / scrollRange + startX;
    }

    /**
     * Finds the column under the scroll-bar x and interpolates y linearly between that hour's dot
     * and the next one's. Past the columns it falls back to the last hour.
     */
    private int getTempBarY() {
        int scrollX = getScrollBarX();
        Point a = null, b = null;
        int result = 0;
        int start = 100;
        int span = 140;
        int i;
        // For marker x 1710, the loop passes 100, 240, … and stops at column 11, whose left edge
        // is 1640.
        for (i = 0; i < hours.size(); i++) {
            double per = scrollX - start;
            if (per < span) {
                a = hours.get(i).origin;
                break;
            } else
                start += span;
        }
        // Continuing that example, per = 70 / 140 = 0.5, so y is halfway between dots 11 and 12.
        // The last column, or a marker beyond every column, uses the last dot's y.
        if (i + 1 < hours.size() && a != null) {
            b = hours.get(i + 1).origin;
            double per =
                    (scrollX - hours.get(i).bounds.left) * 1.0 / span;
            result = (int) (a.y + per * (b.y - a.y));
        } else
            result = hours.get(hours.size() - 1).origin.y;
        return result;
    }

    /**
     * Both control points sit at the midpoint x, 7 px above and below the midpoint y. Their order
     * alternates with the index parity, so successive segments bend in opposite directions.
     */
    private void drawCurve(Canvas canvas, int off){
        curvePaint.setColor(0xFFFFFF00);
        curvePaint.setStrokeWidth(3);

        ItemInfo next = null;
        ItemInfo item = hours.get(off);
        Point one = item.origin;
        // The first hour has no previous dot, so nothing is drawn for it.
        if (off != 0)
            next = hours.get(off - 1);

        if (next != null) {
            Point two = next.origin;
            Path path = new Path();
            path.moveTo(two.x, two.y);
            if (off % 2 == 0) {
                path.cubicTo(
                        (two.x + one.x) / 2,
                        (two.y + one.y) / 2 - 7,
                        (two.x + one.x) / 2,
                        (two.y + one.y) / 2 + 7,
                        one.x,
                        one.y);
            } else {
                path.cubicTo(
                        (two.x + one.x) / 2,
                        (two.y + one.y) / 2 + 7,
                        (two.x + one.x) / 2,
                        (two.y + one.y) / 2 - 7,
                        one.x,
                        one.y);
            }
            canvas.drawPath(path, curvePaint);
        }
    }

    private void drawHourItem(Canvas canvas, int off) {
             ItemInfo i = hours.get(off);
             Point p = i.origin;
             // Every hour gets a dot with a 10 px radius at its temperature point.
             canvas.drawCircle(p.x, p.y, 10, dotPaint);


             if (selectedIndex == off) {
                 int value = getTempBarY();
                 Drawable bgButtomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.hour_bubble_bg);

                 // The bubble follows the marker and the interpolated curve, from 24 dp to 4 dp
                 // above the curve's y.
                 bgButtomDrawable.setBounds(getScrollBarX(), value - UiUtils.dpToPx(24), getScrollBarX() + 140, value - UiUtils.dpToPx(4));
                 bgButtomDrawable.draw(canvas);

                 int cond = findCondition(off);
                 if(cond != -1){
                     Drawable icon = ContextCompat.getDrawable(getContext(), cond);
                     // Centres an 18 dp icon in the bubble's right 70 px. At density 2, 18 dp is
                     // 36 px, so the inset is 17 and the icon spans marker x + 87 to + 123.
                     icon.setBounds(getScrollBarX() + 70 + (70 - UiUtils.dpToPx(18))/2,
                             value - UiUtils.dpToPx(23),
                             getScrollBarX() + 140 - (70 - UiUtils.dpToPx(18))/2,
                             value - UiUtils.dpToPx(5));
                     icon.draw(canvas);
                 }
                 // The temperature text uses the whole bubble, or only its left half when an icon
                 // takes the right half.
                 int width = 140;
                 if(cond != -1){
                     width = 70;
                 }


                 Rect rect = new Rect(getScrollBarX(), value - UiUtils.dpToPx(24), getScrollBarX() + width, value - UiUtils.dpToPx(4));
                 Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();

                 int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;

                 textPaint.setTextAlign(Paint.Align.CENTER);
                 canvas.drawText(i.height + "°", rect.centerX(), baseline, textPaint);
             }

         }

    private static final int WEATHER_ITEM_FONT_SIZE_SP = 12;

    private void drawHourLabel(Canvas canvas, int off){
        Rect itemBounds = hours.get(off).bounds;
        // The label box is 60 px tall below the bar bottom, which places it in the chart's last 60
        // px.
        Rect labelBounds = new Rect(itemBounds.left, itemBounds.bottom, itemBounds.right, itemBounds.bottom + 60);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = (labelBounds.bottom + labelBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(hours.get(off).title, labelBounds.centerX(), baseline, textPaint);
    }

    /**
     * paddingTop is used as the x coordinate. Each text's baseline lies on its dashed temperature
     * line.
     */
    public void drawTempLabels(Canvas canvas, int paddingTop){
        // 绘制"温差"的大小提示
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 函数绘制字串和画点同样道理
        // 第二个参数是其实点的X坐标，第三个是Y坐标
        String strMax = String.valueOf(maxTemp) + "°";
        canvas.drawText(strMax, paddingTop, tempHighY, textPaint);
        String strMin = String.valueOf(minTemp) + "°";
        canvas.drawText(strMin, paddingTop, tempLowY, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int off = 0;

        // Draw order sets the overlap: bar, then dot and bubble, icon, curve and label.
        for (int i = 0; i < hours.size(); i++) {
            off = i ;
            Rect bounds = hours.get(off).bounds;
            Point origin = hours.get(off).origin;
            drawHighlight(canvas, bounds, off);
            drawHourItem(canvas, off);
            // The selected column shows its icon in the bubble, so the icon above the dot is
            // skipped.
            if(hours.get(off).index != -1 && off != selectedIndex){
                Drawable icon = ContextCompat.getDrawable(getContext(), hours.get(off).index);
                icon.setBounds(origin.x - UiUtils.dpToPx(10), origin.y - UiUtils.dpToPx(25), origin.x + UiUtils.dpToPx(10),  origin.y - UiUtils.dpToPx(5));
                icon.draw(canvas);
            }
            drawCurve(canvas, off);
            drawHourLabel(canvas, off);

        }
        // drawCurve left the paint yellow. The stroke width stays at 3, or at 5 from initPaints
        // when there are no hours.
        curvePaint.setColor(0xFFFFFFFF);

        drawTempLabels(canvas, UiUtils.dpToPx(12));

        // The baseline runs along the bottoms of all bars.
        canvas.drawLine(100, height - 60, width, height - 60, curvePaint );
        Path path = new Path();
        path.moveTo(100, tempHighY);
        // The control point and end point lie on the same y, so this draws a straight dashed line
        // from x 100 to the full width.
        path.quadTo(width + 0, tempHighY, width - 0, tempHighY);
        canvas.drawPath(path, dashPaint);


        path = new Path();
        path.moveTo(100, tempLowY);
        path.quadTo(width + 0, tempLowY, width - 0, tempLowY);
        canvas.drawPath(path, dashPaint);

    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec);
        // The specs are ignored and the fixed size is always reported, so an enclosing scroll view
        // moves across the whole chart.
        setMeasuredDimension(width, height);
    }

    /**
     * The scroll position of the enclosing IndexHorizontalScrollView (offset within 0..range),
     * which moves the bubble marker across the hours.
     */
    public void setScrollOffset(int offset, int range) {
        scrollOffset = offset;
        scrollRange = range;
        if (range > 0 && !hours.isEmpty()) {
            // The column under the marker is (x - 100) / 140, capped at the last hour. Marker x
            // 1710 selects column 11.
            selectedIndex = Math.min((getScrollBarX() - 100) / 140, hours.size() - 1);
        }
        invalidate();
    }

    public void setData(List<WeatherBean.HourlyBean> hourlyBeans) {
        hours.clear();
        // The ranges cover every entry, even those past the 24 drawn. A wind level that does not
        // parse counts as 0.
        for(int i = 0; i < hourlyBeans.size(); i++){
            int wind = 0;
            try{
                wind = Integer.valueOf(hourlyBeans.get(i).getwindlevel());
            }catch(Exception ex){

            }

            if(i == 0){
                maxTemp = hourlyBeans.get(i).gettemp();
                minTemp = hourlyBeans.get(i).gettemp();
                maxWind = wind;
                minWind = wind;
            }
            if(maxTemp < hourlyBeans.get(i).gettemp())
                maxTemp = hourlyBeans.get(i).gettemp();
            if(minTemp > hourlyBeans.get(i).gettemp())
                minTemp = hourlyBeans.get(i).gettemp();

            if(maxWind < wind )
                maxWind = wind;
            if(minWind > wind)
                minWind = wind;
        }
        // Keeps the bar-height divisor non-zero when all wind levels are equal.
        if(maxWind == minWind){
            maxWind+=2;
        }

        // At most 24 columns are built.
        for(int i = 0; i < 24 && i < hourlyBeans.size(); i++){
            int hour = hourlyBeans.get(i).gethour();
            String time;
            // Pads single-digit hours, so 7 becomes "07:00".
            if(hour < 10){
                time = "0" + hour + ":00";
            }
            else
                time = hour + ":00";
            int wind = 0;
            try{
                wind = Integer.valueOf(hourlyBeans.get(i).getwindlevel());
            }catch(Exception ex){

            }

            // Column i spans 100 + 140i to 139 px further. For example, i = 2 spans 380..519.
            int left = i * 140 + 100;
            int right = left + 140 - 1;

            // At maximum wind the top is 360, giving an 80 px bar above the 440 baseline. At
            // minimum wind the top is 420, giving a 20 px bar.
            int top = (int)(height - 60 +
                    (maxWind - wind )* 1.0 / (maxWind - minWind) * 60 - 80);
            int bottom = height - 60;
            Rect bounds = new Rect(
                    left,
                    top,
                    right,
                    bottom);
            Point origin = pointFor(left, right, hourlyBeans.get(i).gettemp());
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.bounds = bounds;
            itemInfo.title = time;
            itemInfo.width = wind;
            itemInfo.height = hourlyBeans.get(i).gettemp();
            itemInfo.origin = origin;
            // The stored icon id is later passed to ContextCompat.getDrawable, and -1 is treated
            // as no icon.
            itemInfo.index = WeatherAdvice.getWeatherIconLarge(hourlyBeans.get(i).getcondition());
            hours.add(itemInfo);
        }

    }



}
