/*
 * Binds one catalogue row. bind finds the lock icon, then the title, and fails naming the first
 * one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.novel.R;

/**
 * Binding of item_read_chapter: a catalogue row.
 */
public final class ItemReadChapterBinding implements ViewBinding {
    /**
     * The view passed to bind itself.
     */
    public final ConstraintLayout root;
    public final ImageView ivLock;
    public final TextView tvTitle;

    public ItemReadChapterBinding(ConstraintLayout root, ImageView ivLock, TextView tvTitle) {
        this.root = root;
        this.ivLock = ivLock;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemReadChapterBinding bind(View view) {
        // id tracks the last lookup. If the lock icon is found but tv_title is absent, the
        // exception names tv_title.
        int id = R.id.reader_iv_lock;
        ImageView ivLock = view.findViewById(id);
        if (ivLock != null) {
            id = R.id.tv_title;
            TextView tvTitle = view.findViewById(id);
            if (tvTitle != null) {
                // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new ItemReadChapterBinding((ConstraintLayout) view, ivLock, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
