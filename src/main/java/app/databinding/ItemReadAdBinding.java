/*
 * Binds the page shown after a chapter. bind looks up the ad slot, the text view and the frozen
 * label in turn, and fails on the first one the layout lacks.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.novel.R;

import com.mhqf.comic.read.view.widget.PageLayout;
import com.mhqf.comic.read.view.widget.ReadTextView;

/**
 * Binding of item_read_ad: the page after a chapter, with its label and ad slot (adContainer).
 */
public final class ItemReadAdBinding implements ViewBinding {
    /**
     * root and contentLayout are the same PageLayout: the view given to bind.
     */
    public final PageLayout root;
    public final FrameLayout adContainer;
    public final PageLayout contentLayout;
    public final ReadTextView rtv;
    public final TextView tvFrozen;

    public ItemReadAdBinding(PageLayout root, FrameLayout adContainer, PageLayout contentLayout, ReadTextView rtv, TextView tvFrozen) {
        this.root = root;
        this.adContainer = adContainer;
        this.contentLayout = contentLayout;
        this.rtv = rtv;
        this.tvFrozen = tvFrozen;
    }

    @Override
    public PageLayout getRoot() {
        return root;
    }

    public static ItemReadAdBinding bind(View view) {
        // id always holds the last id looked up, so the exception names the first view not found.
        // With the slot found and rtv absent, it names rtv, and tv_frozen is never searched.
        int id = R.id.fl;
        FrameLayout adContainer = view.findViewById(id);
        if (adContainer != null) {
            id = R.id.rtv;
            ReadTextView rtv = view.findViewById(id);
            if (rtv != null) {
                id = R.id.tv_frozen;
                TextView tvFrozen = view.findViewById(id);
                if (tvFrozen != null) {
                    // The view itself must be a PageLayout, or the cast throws ClassCastException.
                    return new ItemReadAdBinding((PageLayout) view, adContainer, (PageLayout) view, rtv, tvFrozen);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
