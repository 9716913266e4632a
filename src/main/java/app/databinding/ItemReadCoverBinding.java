package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.novel.R;

import com.mhqf.comic.read.view.widget.PageLayout;
import com.shulin.tools.widget.RoundImageView;

/**
 * Binding of item_read_cover: the book's cover page.
 */
public final class ItemReadCoverBinding implements ViewBinding {
    public final PageLayout root;
    public final FrameLayout fl;
    public final RoundImageView ivCover;
    public final PageLayout pageLayout;
    public final TextView tvAuthor;
    public final TextView tvCopyright;
    public final TextView tvTitle;

    public ItemReadCoverBinding(PageLayout root, FrameLayout fl, RoundImageView ivCover, PageLayout pageLayout,
                                TextView tvAuthor, TextView tvCopyright, TextView tvTitle) {
        this.root = root;
        this.fl = fl;
        this.ivCover = ivCover;
        this.pageLayout = pageLayout;
        this.tvAuthor = tvAuthor;
        this.tvCopyright = tvCopyright;
        this.tvTitle = tvTitle;
    }

    @Override
    public PageLayout getRoot() {
        return root;
    }

    public static ItemReadCoverBinding bind(View view) {
        // id always holds the id of the lookup in progress, so the message names the view that
        // failed. For example, with fl, iv_cover and tv_author found but tv_copyright absent, it
        // names tv_copyright, and tv_title is never looked up.
        int id = R.id.fl;
        FrameLayout fl = view.findViewById(id);
        if (fl != null) {
            id = R.id.iv_cover;
            RoundImageView ivCover = view.findViewById(id);
            if (ivCover != null) {
                id = R.id.tv_author;
                TextView tvAuthor = view.findViewById(id);
                if (tvAuthor != null) {
                    id = R.id.tv_copyright;
                    TextView tvCopyright = view.findViewById(id);
                    if (tvCopyright != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = view.findViewById(id);
                        if (tvTitle != null) {
                            // view is cast to PageLayout twice, once for root and once for
                            // pageLayout. A view of any other class throws ClassCastException
                            // here.
                            return new ItemReadCoverBinding((PageLayout) view, fl, ivCover, (PageLayout) view, tvAuthor, tvCopyright, tvTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
