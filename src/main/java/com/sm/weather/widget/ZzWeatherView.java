package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sm.weather.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling weather chart: one WeatherItemView column per entry, with the values
 * joined by a line across the columns' chart bands.
 * Modes (setMode): 0 (default) 15-day forecast, a day line (dayTemp) and a night line (nightTemp);
 * 1 hourly for today, the line of the temperatures in nightWeather ("NN°");
 * 2 AQI forecast, the line of the AQI numbers in date;
 * 3 hourly for one day, the line of highTemp.
 * It scrolls like MyHorizontalScrollView, so setOnScrollChangedListener reaches the page.
 */
public class ZzWeatherView extends MyHorizontalScrollView {
    public static final int MODE_FORECAST = 0;
    public static final int MODE_HOURLY = 1;
    public static final int MODE_AQI = 2;
    public static final int MODE_DAY_HOURLY = 3;

    /** Line type 1 joins the points with curves; any other value with straight segments. */
    public static final int LINE_TYPE_CURVE = 1;

    public interface ItemClickListener {
        void onItemClick(WeatherItemView itemView, int position, WeatherInfo info);
    }

    private LinearLayout mContainer;
    private final List<WeatherInfo> mList = new ArrayList<>();
    private int mMode = MODE_FORECAST;
    private int mLineType = LINE_TYPE_CURVE;
    private float mLineWidth = 6f;
    private int mColumnNumber = 6;
    private int mDayLineColor = 0xFFFDD337;
    private int mNightLineColor = 0xFF519CE7;
    private ItemClickListener mItemClickListener = null;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZzWeatherView(Context context) {
        this(context, null);
    }

    public ZzWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZzWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(UiUtils.dpToPx(12.0F));
    }

    public void setMode(int mode) {
        mMode = mode;
        rebuild();
    }

    public void setLineType(int lineType) {
        mLineType = lineType;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setColumnNumber(int columnNumber) throws Exception {
        if (columnNumber <= 0) {
            throw new Exception("ColumnNumber should be greater than 0");
        }
        mColumnNumber = columnNumber;
        rebuild();
    }

    public void setDayAndNightLineColor(int dayColor, int nightColor) {
        mDayLineColor = dayColor;
        mNightLineColor = nightColor;
        invalidate();
    }

    public void setOnWeatherItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setList(List<? extends WeatherInfo> list) {
        mList.clear();
        if (list != null) {
            for (WeatherInfo info : list) {
                if (info != null) {
                    mList.add(info);
                }
            }
        }
        rebuild();
    }

    public List<WeatherInfo> getList() {
        return mList;
    }

    private int getChartHeight() {
        return UiUtils.dpToPx(mMode == MODE_FORECAST ? 90.0F : 60.0F);
    }

    private void rebuild() {
        mContainer.removeAllViews();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int columnWidth = Math.max(1, screenWidth / mColumnNumber);
        for (int i = 0; i < mList.size(); i++) {
            final int position = i;
            final WeatherInfo info = mList.get(i);
            final WeatherItemView itemView = new WeatherItemView(getContext());
            itemView.setData(mMode, info, getChartHeight());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(itemView, position, info);
                    }
                }
            });
            mContainer.addView(itemView, new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    /**
     * The chart value of one entry for a line of the current mode, or null when it has none.
     */
    private Integer valueOf(WeatherInfo info, boolean night) {
        switch (mMode) {
            case MODE_HOURLY:
                return parseLeadingInt(info.getNightWeather());
            case MODE_AQI:
                return parseLeadingInt(info.getDate());
            case MODE_DAY_HOURLY:
                return info.getHighTemp();
            default:
                return night ? info.getNightTemp() : info.getDayTemp();
        }
    }

    private static Integer parseLeadingInt(String text) {
        if (text == null) {
            return null;
        }
        int end = 0;
        if (end < text.length() && text.charAt(end) == '-') {
            end++;
        }
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        try {
            return Integer.parseInt(text.substring(0, end));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        int lines = mMode == MODE_FORECAST ? 2 : 1;
        for (int i = 0; i < count && i < mList.size(); i++) {
            for (int l = 0; l < lines; l++) {
                Integer v = valueOf(mList.get(i), l == 1);
                if (v != null) {
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        if (min == Integer.MAX_VALUE) {
            return;
        }
        for (int l = 0; l < lines; l++) {
            drawLine(canvas, count, min, max, l == 1);
        }
    }

    private void drawLine(Canvas canvas, int count, int min, int max, boolean night) {
        int color = night ? mNightLineColor : mDayLineColor;
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(mLineWidth);
        mPointPaint.setColor(color);
        float textGap = UiUtils.dpToPx(4.0F);
        List<float[]> points = new ArrayList<>();
        for (int i = 0; i < count && i < mList.size(); i++) {
            WeatherItemView item = (WeatherItemView) mContainer.getChildAt(i);
            Integer v = valueOf(mList.get(i), night);
            if (v == null) {
                continue;
            }
            float pad = mTextPaint.getTextSize() + textGap * 2;
            float top = mContainer.getTop() + item.getTop() + item.getChartTop() + pad;
            float bottom = mContainer.getTop() + item.getTop() + item.getChartBottom() - pad;
            if (bottom < top) {
                bottom = top;
            }
            float ratio = max == min ? 0.5f : (float) (max - v) / (float) (max - min);
            float x = mContainer.getLeft() + item.getLeft() + item.getWidth() / 2f;
            float y = top + (bottom - top) * ratio;
            points.add(new float[]{x, y, v});
        }
        if (points.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(points.get(0)[0], points.get(0)[1]);
        for (int i = 1; i < points.size(); i++) {
            float[] p0 = points.get(i - 1);
            float[] p1 = points.get(i);
            if (mLineType == LINE_TYPE_CURVE) {
                float midX = (p0[0] + p1[0]) / 2f;
                path.cubicTo(midX, p0[1], midX, p1[1], p1[0], p1[1]);
            } else {
                path.lineTo(p1[0], p1[1]);
            }
        }
        canvas.drawPath(path, mLinePaint);
        float radius = Math.max(mLineWidth, UiUtils.dpToPx(2.0F));
        for (float[] p : points) {
            canvas.drawCircle(p[0], p[1], radius, mPointPaint);
            if (mMode == MODE_FORECAST || mMode == MODE_DAY_HOURLY) {
                String label = (int) p[2] + "°";
                if (night) {
                    canvas.drawText(label, p[0], p[1] + radius + textGap + mTextPaint.getTextSize(), mTextPaint);
                } else {
                    canvas.drawText(label, p[0], p[1] - radius - textGap, mTextPaint);
                }
            }
        }
    }
}
