package com.meizu.minigame.sdk.common.widgets;

import android.view.animation.Interpolator;

/**
 * 贝塞尔Interpolator
 * 支持三阶贝塞尔
 */
public class BezierInterpolator implements Interpolator {

    private int steps = 100;
    private float stepSize = 0.01f;
    private float[] xValues = new float[steps];
    private float[] yValues = new float[steps];

    /**
     * create a cubic Bézier interpolator with the control points c1 (x1,y1)
     * and c2 (x2,y2), as these values are the middle control points.
     *
     * @param x1 control point 1 x
     * @param y1 control point 1 y
     * @param x2 control point 2 x
     * @param y2 control point 2 y
     */
    public BezierInterpolator(final float x1, final float y1,
                              final float x2, final float y2) {
        initialize(x1, y1, x2, y2);
    }

    // Samples x(u) and y(u) of the cubic curve at 'steps' points of u
    private void initialize(float x1, float y1, float x2, float y2) {
        // Cubic Bezier with end points (0,0) and (1,1), expanded into powers of u. For example
        // x1=0.42, x2=0.58 gives U0=1.26, U1=-0.78 and U3=0.52, so x(0.5)=0.5.
        float uMax = 3 * x1 + 1 - 3 * x2;

        float U0 = 3 * x1;
        float U1 = 3 * x2 - 6 * x1;
        float U3 = uMax;

        float vMax = 1 + 3 * y1 - 3 * y2;

        float v0 = 3 * y1;
        float v1 = 3 * y2 - 6 * y1;
        float v3 = vMax;
        float u = 0;
        // Samples u = 0, 0.01, …, 0.99 into parallel x and y tables.
        for (int i = 0; i < steps; i++) {
            xValues[i] = U0 * u + (U1 * (u * u) + U3 * (u * u * u));
            yValues[i] = v0 * u + (v1 * (u * u) + v3 * (u * u * u));
            u += stepSize;
        }
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0) return 0;
        if (input >= 1) return 1;

        // The binary search assumes xValues is non-decreasing. That holds when x1 and x2 lie in
        // [0,1].
        int leftBoundary = 0;
        // 二分法搜索当前input所在的x区间
        int rightBoundary = xValues.length - 1;
        // 搜索过程中 rightBoundary 比 leftBoundary 大
        while (rightBoundary - leftBoundary > 1) {
            int curPos = (leftBoundary + rightBoundary) / 2;
            if (input < xValues[curPos]) {
                rightBoundary = curPos;
            } else {
                leftBoundary = curPos;
            }
        }
        float xRangeSize = xValues[rightBoundary] - xValues[leftBoundary];
        // Two equal x samples would divide by zero, so return the left y directly.
        if (xRangeSize == 0) {
            return yValues[leftBoundary];
        }
        // 当前位置占x区间的百分比
        float percentageOfXValue = (input - xValues[leftBoundary]) / xRangeSize;

        // 求y区间需要增加的百分比
        float percentage = percentageOfXValue * (yValues[rightBoundary] - yValues[leftBoundary]);
        // 求y
        return yValues[leftBoundary] + percentage;
    }

}
