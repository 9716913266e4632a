/*
 * Does the same line and page arithmetic in two places. split measures text with a throwaway Paint
 * to cut a chapter into Page objects, and onDraw lays out one Page's lines with the same text
 * size, paddings and spacing, so a page fits the view it was split for. Both read ReaderState each
 * time, so a page split under older settings is drawn with the current ones.
 */
package com.mhqf.comic.read.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mhqf.comic.read.model.bean.Chapter;
import com.mhqf.comic.read.model.bean.Page;

import java.util.ArrayList;
import java.util.List;

import app.novel.R;
import app.read.state.ReaderState;

/**
 * Draws the lines of one page with the reader's font size, line spacing and paddings; split
 * breaks a chapter's text into the pages that fit a view of a given size the same way.
 */
public class ReadTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Page page;

    public ReadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPage(Page page) {
        this.page = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page == null) {
            return;
        }
        // The size is recomputed on every draw, so a changed ReaderState.fontSize shows on the
        // next draw.
        paint.setTextSize(textSize(getContext()));
        // Dark text on the default background, light text on the others.
        paint.setColor(ContextCompat.getColor(getContext(), ReaderState.backgroundResId == R.color.reader_background ? R.color.reader_text : R.color.reader_background));
        // drawText takes a baseline. Example: with size 40px, spacing 10 and paddingTop 20, the
        // baselines fall at 60, 110 and 160.
        float y = ReaderState.paddingTop + paint.getTextSize();
        for (String line : page.getLines()) {
            canvas.drawText(line, ReaderState.paddingLeft, y, paint);
            y += paint.getTextSize() + ReaderState.lineSpacing;
        }
    }

    /**
     * The text's lines, each as wide as fits between the side paddings, in pages of as many lines
     * as fit between the top and bottom paddings of a view width × height pixels large.
     */
    public static List<Page> split(Context context, String text, Chapter chapter, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize(context));
        float maxWidth = width - ReaderState.paddingLeft - ReaderState.paddingRight;
        float lineHeight = paint.getTextSize() + ReaderState.lineSpacing;
        // n lines take n × size + (n − 1) × spacing, so one spacing is added back before dividing.
        // Example: height 1000, paddings 50 and 50, size 40, spacing 10 gives (900 + 10) / 50 =
        // 18.2, so 18 lines. The result is never less than 1.
        int linesPerPage = Math.max(1, (int) ((height - ReaderState.paddingTop - ReaderState.paddingBottom + ReaderState.lineSpacing) / lineHeight));
        List<String> lines = new ArrayList<>();
        // String.split drops trailing empty strings. An empty paragraph in the middle still yields
        // one empty line, because the do-while body runs once.
        for (String paragraph : text.split("\n")) {
            int start = 0;
            do {
                // max(1, …) ensures progress when not even one character fits, and min keeps end
                // within the paragraph. Example: for an empty paragraph, end is min(0, 1) = 0, the
                // empty line is added and the loop ends.
                int end = Math.min(paragraph.length(), start + Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, maxWidth, null)));
                lines.add(paragraph.substring(start, end));
                start = end;
            } while (start < paragraph.length());
        }
        List<Page> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += linesPerPage) {
            // Each page gets its own copy of the lines rather than a view into the whole list.
            pages.add(new Page(new ArrayList<>(lines.subList(i, Math.min(lines.size(), i + linesPerPage))), chapter));
        }
        return pages;
    }

    /**
     * ReaderState.fontSize is in sp, as TextView.setTextSize takes it.
     */
    private static float textSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ReaderState.fontSize, context.getResources().getDisplayMetrics());
    }
}
