/*
 * Binds one reader page item. bindView maps the page layout's child views into an
 * ItemReadAdBinding. On each render, renderPage fills the text view with the held Page, paints the
 * content background from the shared ReaderState, empties the ad container and applies styling to
 * the text and frozen views.
 */
package app.read.adapter.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.read.state.ReaderState;

import app.databinding.ItemReadAdBinding;
import lib.base.adapter.BaseBindingHolder;

import com.mhqf.comic.read.model.bean.Page;
import com.mhqf.comic.read.view.widget.PageLayout;
import com.mhqf.comic.read.view.widget.ReadTextView;

public final class ReadPageViewHolder extends BaseBindingHolder {

    @Override
    public ViewBinding bindView(View view) {
        // Looks up each required child; the id of the first missing one is reported
        int id = 2131231092;
        // The id is updated before each lookup, so the exception names the first child that was
        // not found.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131231092);
        if (frameLayout != null) {
            // The root view itself must be a PageLayout; it is passed to the binding twice.
            PageLayout pageLayout = (PageLayout) view;
            id = 2131232054;
            ReadTextView readTextView = (ReadTextView) view.findViewById(2131232054);
            if (readTextView != null) {
                id = 2131232337;
                TextView frozenView = (TextView) view.findViewById(2131232337);
                if (frozenView != null) {
                    ItemReadAdBinding binding = new ItemReadAdBinding(pageLayout, frameLayout, pageLayout, readTextView, frozenView);
                    return binding;
                }
            }
        }
        // id still holds the child that was not found, and it is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getViewType() {
        // Every holder of this class reports view type 0.
        return 0;
    }

    @Override
    public void renderPage() {
        Page page = (Page) data;
        // With no data, the text view keeps whatever page it last showed.
        if (page != null) {
            ((ItemReadAdBinding) getBinding()).rtv.setPage(page);
        }
        FrameLayout frameLayout = ((ItemReadAdBinding) getBinding()).contentLayout;
        Context context = getContext();
        // The colour is read from the shared static ReaderState on every render, so a background
        // change shows once rows are rendered again.
        frameLayout.setBackgroundColor(ContextCompat.getColor(context, ReaderState.backgroundResId));
        ((ItemReadAdBinding) getBinding()).adContainer.removeAllViews();
        ReadTextView readTextView = ((ItemReadAdBinding) getBinding()).rtv;
        applyStyle(readTextView);
        TextView textView = ((ItemReadAdBinding) getBinding()).tvFrozen;
        applyStyle(textView);
    }

    public ReadPageViewHolder() {
        super(null);
    }
}
