package app.read.adapter.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.databinding.ItemReadCoverBinding;
import lib.adapter.BindingItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.view.widget.PageLayout;
import com.shulin.tools.widget.RoundImageView;

import app.read.state.ReaderState;

import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;

public final class CoverItem extends BindingItem {
    public int layoutRes;

    /**
     * Bit 2 of i2 selects the default layout and ignores i. Example: i2 = 2 uses the default,
     * while i2 = 0 uses i as given.
     */
    public CoverItem(Book book, int i, int i2) {
        super(book);
        i = (i2 & 2) != 0 ? 2131427593 : i;
        this.layoutRes = i;
    }

    @Override // lib.adapter.BindingItem
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override // lib.adapter.BindingItem
    public ViewBinding createHolder(View view) {
        // Each child must exist and the first missing id is reported below. The root must itself
        // be a PageLayout; it fills both the root and the pageLayout slots.
        // The id being looked up, named in the exception when its view is missing
        int id = 2131231092;
        FrameLayout fl = (FrameLayout) view.findViewById(2131231092);
        if (fl != null) {
            id = 2131231205;
            RoundImageView ivCover = (RoundImageView) view.findViewById(2131231205);
            if (ivCover != null) {
                PageLayout pageLayout = (PageLayout) view;
                id = 2131232275;
                TextView tvAuthor = (TextView) view.findViewById(2131232275);
                if (tvAuthor != null) {
                    id = 2131232304;
                    TextView tvCopyright = (TextView) view.findViewById(2131232304);
                    if (tvCopyright != null) {
                        id = 2131232445;
                        TextView tvTitle = (TextView) view.findViewById(2131232445);
                        if (tvTitle != null) {
                            ItemReadCoverBinding binding = new ItemReadCoverBinding(pageLayout, fl, ivCover, pageLayout, tvAuthor, tvCopyright, tvTitle);
                            return binding;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // lib.adapter.BindingItem
    public void bindData() {
        Context context = getContext();
        View fl = ((ItemReadCoverBinding) getBinding()).fl;
        // Top padding of the status bar height, or -1 when the dimension is not found
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int topPadding = -1;
        if (identifier > 0) {
            topPadding = context.getResources().getDimensionPixelSize(identifier);
        }
        fl.setPadding(0, topPadding, 0, 0);
        FrameLayout frameLayout = ((ItemReadCoverBinding) getBinding()).pageLayout;
        Context context2 = getContext();
        // The background is applied twice to the same root: as its view color here, and through
        // setMBackgroundColor further down.
        frameLayout.setBackgroundColor(ContextCompat.getColor(context2, ReaderState.backgroundResId));
        RequestManager manager = Glide.with(getContext());
        Book book = (Book) this.data;
        // A null book passes null to Glide's load for the cover image.
        manager.load(book != null ? book.getVThumb() : null).into(((ItemReadCoverBinding) getBinding()).ivCover);
        TextView textView = ((ItemReadCoverBinding) getBinding()).tvTitle;
        Book bookTitle = (Book) this.data;
        textView.setText(bookTitle != null ? bookTitle.getTitle() : null);
        ((ItemReadCoverBinding) getBinding()).tvTitle.setTextColor(ContextCompat.getColor(getContext(), ReaderState.backgroundResId == 2131034192 ? 2131034243 : 2131034192));
        TextView textView2 = ((ItemReadCoverBinding) getBinding()).tvAuthor;
        Book bookTitle2 = (Book) this.data;
        textView2.setText(bookTitle2 != null ? bookTitle2.getAuthor() : null);
        TextView textView3 = ((ItemReadCoverBinding) getBinding()).tvCopyright;
        Book bookTitle3 = (Book) this.data;
        textView3.setText(bookTitle3 != null ? bookTitle3.getCopyright() : null);
        ((ItemReadCoverBinding) getBinding()).pageLayout.setMBackgroundColor(ContextCompat.getColor(getContext(), ReaderState.backgroundResId));
        FrameLayout fl2 = ((ItemReadCoverBinding) getBinding()).fl;
        // The frame, padded below the status bar, is the click target.
        addClickView(fl2);
    }
}
