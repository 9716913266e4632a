/*
 * A FrameLayout whose setMBackgroundColor only forwards to setBackgroundColor, so it takes a
 * colour value, not a colour resource id.
 */
package com.mhqf.comic.read.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of a reader page, painted in the reader's background colour.
 */
public class PageLayout extends FrameLayout {

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
