/*
 * Ad pages fit the BindingItem contract through two hooks: createHolder defers to bindView, and
 * bindData defers to renderPage. A subclass can therefore bind and render without knowing the
 * adapter.
 */
package lib.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.novel.R;
import app.read.state.ReaderState;
import lib.adapter.BindingItem;

/**
 * A reader page with an ad slot (layout item_read_ad): bindView binds its view, renderPage fills
 * it, and applyStyle gives its text the reader's style.
 */
public abstract class BaseBindingHolder extends BindingItem {

    protected BaseBindingHolder(Object data) {
        super(data);
    }

    public abstract ViewBinding bindView(View view);

    public abstract void renderPage();

    /**
     * Every subclass returns this one layout, so all of them share one view type, and
     * BindingMultiAdapter creates all their holders through the first such item in its list.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_read_ad;
    }

    @Override
    public ViewBinding createHolder(View view) {
        return bindView(view);
    }

    @Override
    public void bindData() {
        renderPage();
    }

    /**
     * Text views take the reader's font size and the colour the cover title takes on the current
     * background; every view is redrawn.
     */
    public void applyStyle(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(ReaderState.fontSize);
            textView.setTextColor(ContextCompat.getColor(view.getContext(), ReaderState.backgroundResId == 2131034192 ? 2131034243 : 2131034192));
        }
        view.invalidate();
    }
}
