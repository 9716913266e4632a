/*
 * Adds nothing to FrameLayout: each constructor passes its arguments to the matching FrameLayout
 * constructor, so the layout can be built in code or inflated from XML, which uses the
 * two-argument form.
 */
package com.shulin.tools.widget.nestedscrolling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds one horizontally scrolling child (the buy page's offer list or privilege pager) and lays
 * it out like a FrameLayout.
 */
public class HorizontalSpringLayout extends FrameLayout {
    public HorizontalSpringLayout(Context context) {
        super(context);
    }

    public HorizontalSpringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSpringLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
