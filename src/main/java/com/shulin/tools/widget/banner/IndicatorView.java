/*
 * Draws count dots in equal slots across the view and one selection dot on top of them. Callers
 * set the colors and count, then pass the pager's scroll progress to onScroll. Every setter and
 * onScroll calls invalidate, so onDraw repaints from the new state. The selection is a float
 * measured in dots, so the top dot slides smoothly between pages.
 */
package com.shulin.tools.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of count dots for a pager: every dot in color, and over them one dot in selectColor that
 * sits on the selected page, or between two pages while the pager scrolls.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFF888888;
    private int selectColor = 0xFFFFFFFF;
    private int count;
    /** Where the selection dot is, in dots: 0 on the first, 0.5 halfway to the second. */
    private float selection;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    /**
     * Places the selection between dot from and dot to; offset is the share of from still
     * showing, so 1 puts it on from and 0 on to.
     */
    public void onScroll(int from, int to, float offset) {
        // Example: from 2, to 3 and offset 0.25 give 2 + 1 × 0.75 = 2.75, which is three quarters
        // of the way to dot 3.
        selection = from + (to - from) * (1f - offset);
        invalidate();
    }

    public float getSelection() {
        return selection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here keeps a zero count out of the slot division and draws no selection dot.
        if (count == 0) {
            return;
        }
        // Each dot gets an equal slot across the width; dots are as tall as the view.
        float slot = (float) getWidth() / count;
        // Example: width 300, height 20 and count 3 give slots of 100, radius 10 and centres at
        // 50, 150 and 250; selection 0.5 then puts the top dot at 100.
        float radius = Math.min(slot, getHeight()) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(color);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(slot * (i + 0.5f), cy, radius, paint);
        }
        paint.setColor(selectColor);
        // Drawn after the loop so it covers the plain dot beneath it.
        canvas.drawCircle(slot * (selection + 0.5f), cy, radius, paint);
    }
}
