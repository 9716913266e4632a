/*
 * Lays out tags as a horizontal row of small text labels, rebuilt on every setTags call.
 */
package base.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of labels, one per Tag, each in its tag's colours.
 */
public final class TagLayout extends LinearLayout {

    /**
     * Only this constructor exists, so code can create the layout only with an AttributeSet, as
     * layout inflation does.
     */
    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the labels shown with one per tag.
     */
    public void setTags(List<Tag> tags) {
        removeAllViews();
        // Four dp in pixels, for example 8 px on a screen of density 2. It is used as each label's
        // side padding and as the gap after it, the last label included.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (Tag tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.text);
            label.setTextColor(tag.textColor);
            label.setBackgroundResource(tag.backgroundRes);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setPadding(padding, 0, padding, 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(padding);
            addView(label, params);
        }
    }
}
