package com.meizu.flyme.quickcardsdk.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表右侧的字母索引条（# A-Z）。按住或滑动时按位置比例 p（0..1）向列表的 LetterIndexer 要对应的位置并滚动过去；
 * 字母的颜色可由 setLetterColors 指定（"#rrggbb"）。
 */
public class RecyclerFastScrollLetter extends View {
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Integer> letterColors = new HashMap<>();
    private RecyclerView recyclerView;
    private String currentLetter;

    public RecyclerFastScrollLetter(Context context) {
        this(context, null);
    }

    public RecyclerFastScrollLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setLetterColors(Map<String, String> colors) {
        letterColors.clear();
        if (colors != null) {
            for (Map.Entry<String, String> entry : colors.entrySet()) {
                try {
                    letterColors.put(entry.getKey(), Color.parseColor(entry.getValue()));
                } catch (Exception e) {
                    // not a colour: the letter keeps the default colour
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = LETTERS.length();
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        for (int i = 0; i < count; i++) {
            String letter = String.valueOf(LETTERS.charAt(i));
            Integer color = letterColors.get(letter);
            paint.setColor(letter.equals(currentLetter) ? Color.BLACK : color != null ? color : Color.GRAY);
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letter, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float height = getHeight() - getPaddingTop() - getPaddingBottom();
                float p = height <= 0 ? 0 : (event.getY() - getPaddingTop()) / height;
                p = Math.max(0f, Math.min(1f, p));
                scrollTo(p);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentLetter = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float p) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof LetterIndexer)) {
            return;
        }
        LetterIndexer indexer = (LetterIndexer) recyclerView.getAdapter();
        currentLetter = indexer.getLetter(p);
        int position = indexer.getPosition(p);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        invalidate();
    }

    /**
     * 由列表的 Adapter 实现：按比例 p 给出字母和该字母第一项的位置
     */
    public interface LetterIndexer {
        int getPosition(float p);

        String getLetter(float p);
    }
}
