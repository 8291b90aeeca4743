/*
 * Draws a circular countdown dial: a shadowed filled disc, a ring with a gradient arc that sweeps
 * clockwise from the top as progress goes from 0 to 1, a shadowed center dot and a sun icon.
 * Colors, ring width and padding come from styled attributes read once in the constructor, which
 * then builds the paints from them. onSizeChanged derives the dial's sizes from the shorter side
 * of the view. Progress is set by setProgress or driven by startAnimation, which runs a linear
 * 0-to-1 animator over the time given to setCountdownTime and reports pause, resume and end to a
 * ProgressCallback.
 */
package com.sm.weather.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sm.weather.R;

public class MYProgressView extends View {

    private Paint fillPaint ; //背景填充画笔
    private Paint ringPaint ; //圆环画笔
    private Paint arcPaint ; //渐变弧画笔
    private Paint dotPaint ; //小圆点画笔

    private Point center; //中点坐标
    private float outerDiameter ; //最外环填充圆直径
    private float fillDiameter ; //内填充圆直径
    private float ringDiameter ; //圆环直径
    private float dotDiameter; //小圆点直径

    private float progress = 0; //当前进度
    private int[] arcColors; //渐变弧颜色值，让弧从起始点至结束点颜色渐变

    private int diameter;//画布直径
    /**
     * Replaced on each startAnimation call. It is public so callers can pause, resume or cancel
     * the running countdown, which is what fires the callback methods.
     */
    public ValueAnimator animator=null;
    private int defaultWidth;
    private int defaultHeight;

    /**
     * Whole seconds from setCountdownTime. startAnimation multiplies it by 1000 for the animator
     * duration, so 5 gives 5000 ms. Until it is set it stays 0, which gives a zero-length
     * animation.
     */
    private int countdownSeconds;
    //自定义属性
    private int fillColor;
    private int shadowColor;
    private int ringColor;
    private int arcColor;
    private int dotColor;
    private int padding;
    private int ringWidth;

    /**
     * Gets animator events from startAnimation: pause and resume mirror the animator's pause
     * listener, and onFinished its end.
     */
    public interface ProgressCallback {
        void pause();
        void onFinished();
        void resume();
    }


    public MYProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MYProgressView, defStyleAttr, R.style.MYProgressViewStyle);
        // getIndexCount counts only attributes that have a value in the XML or the default style,
        // so a field whose attribute is not set keeps its default of 0.
        int n = typedArray.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // The cases compare against fixed positions in the generated
            // R.styleable.MYProgressView array, so they must match the index each attribute gets
            // there.
            switch (attr) {

                case 2: //圆环色值
                    ringColor = typedArray.getColor(attr, Color.BLACK);
                    break;

                case 3: //渐变弧画笔颜色
                    arcColor = typedArray.getColor(attr, Color.BLACK);
                    break;

                case 4: //圆环宽度
                    ringWidth = typedArray.getDimensionPixelOffset(attr, 0);
                    break;

                case 9: //填充圆背景色值
                    fillColor = typedArray.getColor(attr, Color.BLACK);
                    break;

                case 10: //进度颜色，读取后未使用
                    int progressColor = typedArray.getColor(attr, Color.BLACK);

                    break;

                case 11: //内外填充圆距离
                    padding = typedArray.getDimensionPixelOffset(attr, 0);
                    break;

                case 12: //圆投影色值
                    shadowColor = typedArray.getColor(attr, Color.BLACK);
                    break;

                case 13: //小圆点色值
                    dotColor = typedArray.getColor(attr, Color.BLACK);
                    break;
            }
        }

        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        typedArray.recycle();
        // Must run after the attribute loop, because each paint copies the color and ring width
        // read above.
        initPaints(); //初始化画笔
    }

    /**
     * 创建画笔
     *
     * @param color       画笔颜色
     * @param textSize    字体大小
     * @param style       画笔风格
     * @param strokeWidth 画笔线宽
     * @return 画笔
     */
    private Paint createPaint(int color, int textSize, Paint.Style style, int strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeWidth(strokeWidth);//画笔宽度
        paint.setDither(true);//设置画笔的递色，让表现更加细腻顺滑
        paint.setTextSize(textSize);    //设置字体大小
        paint.setStyle(style);          //设置画笔类型
        paint.setStrokeCap(Paint.Cap.ROUND);//设置画笔结束处为圆头
        paint.setStrokeJoin(Paint.Join.ROUND);//绘图样式，对于设置STROKE属性有效
        return paint;
    }


    private void drawIcon(Canvas canvas) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.sun);
        // The icon's top-left corner lands at a third of the diameter, e.g. (41,41) for a diameter
        // of 124. The translate is not undone, which is why onDraw calls this last.
        Point point = new  Point(this.diameter/3,this.diameter/3);
        canvas.translate(point.x, point.y);//移动画布
        canvas.drawBitmap(bitmap,0,0,null);
    }
    /**
     * 绘制渐变弧
     */
    private void drawProgressArc(Canvas canvas) {
        //渐变弧轨迹比圆环内缩一个环宽
        float offset = (diameter - ringDiameter) / 2;
        // With diameter 124 and ringWidth 4: ringDiameter is about 102 and offset 11, so the rect
        // spans 15..109, a radius of 47. That equals the radius of the ring circle drawn next, so
        // the arc lies exactly over the ring.
        RectF rect = new RectF(ringWidth + offset, ringWidth + offset, diameter - offset - ringWidth, diameter - offset - ringWidth);

        canvas.drawCircle(center.x, center.y, ringDiameter / 2 - ringWidth, ringPaint); //绘制圆环
        // Progress 0.25 gives 90°, so the arc runs clockwise from the top (-90°) to the 3 o'clock
        // position.
        float progressAngle = progress * 360;//渐变弧进度
        // Rebuilt on each draw from arcColors, which onSizeChanged fills. With null positions, the
        // two colors spread evenly around the full circle about the center.
        SweepGradient sweepGradient = new SweepGradient(center.x, center.y, arcColors,null);
        arcPaint.setShader(sweepGradient);
        canvas.drawArc(rect, -90, progressAngle, false, arcPaint); //绘制渐变弧
    }

    /**
     * 绘制中间填充圆
     */
    private void drawFill(Canvas canvas) {
        // Blur radius 10, offset 2 px right and down. Older Android versions do not draw shadow
        // layers on shapes with hardware acceleration, so the view switches to a software layer.
        fillPaint.setShadowLayer(10, 2, 2, shadowColor);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        canvas.drawCircle(center.x, center.y, fillDiameter / 2, fillPaint);
    }

    private void drawDot(Canvas canvas) {
        dotPaint.setShadowLayer(10, 2, 2, shadowColor);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The color is set again on each draw, so the dot always uses the current dotColor field.
        dotPaint.setColor(dotColor);
        canvas.drawCircle(center.x, center.y, dotDiameter / 2, dotPaint);
    }

    private ValueAnimator createAnimator(long countdownSeconds) {
        // The 0..1 animated value is used directly as progress. setDuration takes milliseconds,
        // and startAnimation passes seconds times 1000.
        ValueAnimator animator = ValueAnimator.ofFloat(0,1);
        animator.setDuration(countdownSeconds);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }


    private void initPaints() {
        fillPaint = createPaint(fillColor, 0, Paint.Style.FILL, 0);
        ringPaint = createPaint(ringColor, 0, Paint.Style.STROKE, ringWidth);
        arcPaint = createPaint(arcColor, 0, Paint.Style.STROKE, ringWidth);
        dotPaint = createPaint(dotColor, 0, Paint.Style.FILL, 0);

    }

    public void startAnimation(ProgressCallback callback,Context context) {

        animator = createAnimator(this.countdownSeconds*1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Halfway through a 10 s countdown, progress is 0.5 and the arc covers 180°.
                // invalidate is enough here, because update callbacks arrive on the thread that
                // started the animator.
                progress = Float.valueOf(animator.getAnimatedValue().toString()).floatValue();
                invalidate();
            }
        });
        animator.start();
        // These callbacks fire only when pause() or resume() is called on the public animator
        // field.
        animator.addPauseListener(new Animator.AnimatorPauseListener() {
            @Override
            public void onAnimationPause(Animator animation) {
                if(callback!=null) {
                    callback.pause();
                }
            }

            @Override
            public void onAnimationResume(Animator animation) {
                if(callback!=null) {
                    callback.resume();
                }
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(callback!=null){
                    callback.onFinished();
                }
                super.onAnimationEnd(animation);
            }

        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each call paints over the earlier ones, so the dot covers the middle of the arc and the
        // icon sits on top.
        drawFill(canvas);
        drawProgressArc(canvas);
        drawDot(canvas);
        drawIcon(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            // wrap_content, or a parent with no limit, gets a 50 dp cap. View's default measuring
            // reports exactly that size under AT_MOST, while an EXACTLY size passes through
            // unchanged.
            defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.AT_MOST);
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Only the top-left square of this size is drawn on. For example, 300x200 gives diameter
        // 200 and center (100,100), leaving the extra width empty.
        diameter = width - height >= 0 ? height : width; //取小值(最短边)
        center = new Point(diameter / 2, diameter / 2);
        // With diameter 124 these ratios give outer 116, ring 102 and dot 70. fillDiameter shrinks
        // the outer disc by padding on each side, so padding 8 gives 100.
        outerDiameter = diameter * 0.9354839f;
        fillDiameter = outerDiameter - padding * 2;
        ringDiameter = diameter * 0.82258064f;
        dotDiameter = diameter * 0.5645161f;

        //渐变弧颜色，从起始颜色至结束颜色正向渐变
        arcColors = new int[] {
                getResources().getColor(R.color.arcstart),
                getResources().getColor(R.color.arcend),
        };
    }
    public void setCountdownTime(int countdownTime){
        this.countdownSeconds = countdownTime;
    }
    /**
     * 设置当前进度(弧形进度)
     *
     * @param progress 当前进度
     */
    public void setProgress(float progress) {
        // postInvalidate lets this be called from any thread. A running animator overwrites the
        // value on its next frame.
        this.progress = progress;
        postInvalidate();
    }
}
