/*
 * Shows one page of reader text: createHolder binds the text view inside a PageLayout root, and
 * bindData gives it the Page, applies the ReaderState background and registers the text view as a
 * click view.
 */
package app.read.adapter.page;

import android.content.Context;
import android.view.View;

import app.databinding.ItemReadTextBinding;
import lib.adapter.BindingItem;

import com.mhqf.comic.read.model.bean.Page;
import com.mhqf.comic.read.view.widget.PageLayout;
import com.mhqf.comic.read.view.widget.ReadTextView;

import app.read.state.ReaderState;

import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;

public final class PageTextItem extends BindingItem {
    public int layoutRes;

    /**
     * Bit 2 of i2 picks the default layout and ignores i; otherwise i is used as the layout.
     */
    public PageTextItem(Page page, int i, int i2) {
        super(page);
        i = (i2 & 2) != 0 ? 2131427594 : i;
        this.layoutRes = i;
    }

    @Override // lib.adapter.BindingItem
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override // lib.adapter.BindingItem
    public ViewBinding createHolder(View view) {
        // The root fills both the root slot and the pageLayout slot; a root that is not a
        // PageLayout fails this cast.
        PageLayout pageLayout = (PageLayout) view;
        ReadTextView rtv = (ReadTextView) view.findViewById(2131232054);
        // The text view is the only required child; if it is absent, it is reported by its
        // resource name.
        if (rtv == null) {
            String resourceName = view.getResources().getResourceName(2131232054);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ItemReadTextBinding binding = new ItemReadTextBinding(pageLayout, pageLayout, rtv);
        return binding;
    }

    @Override // lib.adapter.BindingItem
    public void bindData() {
        Page page = (Page) this.data;
        // A null page skips setPage, so the view is not cleared here.
        if (page != null) {
            ((ItemReadTextBinding) getBinding()).rtv.setPage(page);
        }
        PageLayout pageLayout = ((ItemReadTextBinding) getBinding()).pageLayout;
        Context context = getContext();
        // The background follows the shared ReaderState resource id on each bind.
        pageLayout.setMBackgroundColor(ContextCompat.getColor(context, ReaderState.backgroundResId));
        // The text view itself is the click target for this page.
        ReadTextView readTextView = ((ItemReadTextBinding) getBinding()).rtv;
        addClickView(readTextView);
    }
}
