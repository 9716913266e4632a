/*
 * Lists chapters for the reader, showing each title and a lock icon on chapters the reader cannot
 * open yet. The title on selectedPosition gets its own colour. Items must be Chapter objects, and
 * lock visibility depends on VipChecker and on the chapter's status and purchase fields.
 */
package app.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.databinding.ItemReadChapterBinding;
import app.member.VipChecker;
import base.adapter.BaseBindingAdapter;

import com.mhqf.comic.read.model.bean.Chapter;

public final class ReadChapterAdapter extends BaseBindingAdapter {

    /**
     * Null means no chapter is marked; onBindItem reads this field each time a row is bound.
     */
    public Integer selectedPosition = null;

    public ReadChapterAdapter(Context context) {
        super(context, null, 2);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131427592, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemReadChapterBinding.bind(view);
    }

    @Override
    public ViewBinding createBinding(View view) {
        return ItemReadChapterBinding.bind(view);
    }

    @Override
    public void onBindItem(ViewBinding viewBinding, Object data, int position) {
        ItemReadChapterBinding binding = (ItemReadChapterBinding) viewBinding;
        Chapter chapter = (Chapter) data;

        TextView textView = binding.tvTitle;
        textView.setText(chapter.getTitle());
        // Calling equals on the constant side means a null status or is_buy counts as neither free
        // nor bought, so the lock shows unless the reader is VIP.
        ImageView imageView = binding.ivLock;
        // The lock is hidden for VIP users, free chapters (status 0) and bought chapters
        imageView.setVisibility(
                VipChecker.isVip() || Integer.valueOf(0).equals(chapter.getStatus()) || Integer.valueOf(1).equals(chapter.is_buy()) ? View.GONE : View.VISIBLE);
        ConstraintLayout root = binding.root;
        bindItemView(root, binding, chapter, position);
        // This uses the same null-first check as the selection test: the selected row takes the
        // first colour and all others take the second.
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, selectedPosition != null && position == selectedPosition ? 2131034260 : 2131034192));
    }
}
