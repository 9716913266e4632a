/*
 * Binds a page of chapter text, whose only required child is the ReadTextView that bind finds.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.novel.R;

import com.mhqf.comic.read.view.widget.PageLayout;
import com.mhqf.comic.read.view.widget.ReadTextView;

/**
 * Binding of item_read_text: a page of chapter text.
 */
public final class ItemReadTextBinding implements ViewBinding {
    public final PageLayout root;
    public final PageLayout pageLayout;
    public final ReadTextView rtv;

    public ItemReadTextBinding(PageLayout root, PageLayout pageLayout, ReadTextView rtv) {
        this.root = root;
        this.pageLayout = pageLayout;
        this.rtv = rtv;
    }

    @Override
    public PageLayout getRoot() {
        return root;
    }

    public static ItemReadTextBinding bind(View view) {
        // If rtv is absent, the exception names it and no binding is made.
        ReadTextView rtv = view.findViewById(R.id.rtv);
        if (rtv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rtv));
        }
        // root and pageLayout are the same view, which must be a PageLayout or the cast throws
        // ClassCastException.
        return new ItemReadTextBinding((PageLayout) view, (PageLayout) view, rtv);
    }
}
