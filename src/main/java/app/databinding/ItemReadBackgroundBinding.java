/*
 * Binds a choosable page background, whose one required view is the rounded image that bind finds.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.novel.R;

import com.shulin.tools.widget.RoundImageView;

/**
 * Binding of item_read_background: a page background to choose.
 */
public final class ItemReadBackgroundBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundImageView ivBackground;

    public ItemReadBackgroundBinding(ConstraintLayout root, RoundImageView ivBackground) {
        this.root = root;
        this.ivBackground = ivBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemReadBackgroundBinding bind(View view) {
        // findViewById searches the whole tree under view, so the image need not be a direct
        // child.
        RoundImageView ivBackground = view.findViewById(R.id.reader_iv_background);
        if (ivBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.reader_iv_background));
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new ItemReadBackgroundBinding((ConstraintLayout) view, ivBackground);
    }
}
