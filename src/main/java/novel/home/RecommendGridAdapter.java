/*
 * Binds each BannerInfo into a recommend_child_grid row. The cover image loads through Glide with
 * a placeholder, the title is set, and bindItemView receives the root, binding, entry and
 * position. Both binding factories end in RecommendChildGridBinding.bind, so a layout missing the
 * cover or title throws and names that id.
 */
package novel.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.novel.R;
import base.adapter.BaseBindingAdapter;
import com.bumptech.glide.Glide;
import databinding.RecommendChildGridBinding;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;

/**
 * Entries shown as cover and title: the two-column section, the banner strip and a section's full
 * list. A tap on an entry goes to the listener set at the time of the tap.
 */
public final class RecommendGridAdapter extends BaseBindingAdapter<RecommendChildGridBinding, BannerInfo> {

    /**
     * The view type the section was created with; the rows don't vary by it.
     */
    public final int viewType;

    public RecommendGridAdapter(Context context, int viewType) {
        super(context, null, 2);
        this.viewType = viewType;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand only when asked, so one path serves both cases and
        // bind always sees the inflated root.
        View view = inflater.inflate(R.layout.recommend_child_grid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RecommendChildGridBinding.bind(view);
    }

    @Override
    public ViewBinding createBinding(View view) {
        return RecommendChildGridBinding.bind(view);
    }

    @Override
    public void onBindItem(ViewBinding viewBinding, Object obj, int position) {
        RecommendChildGridBinding binding = (RecommendChildGridBinding) viewBinding;
        // The unchecked casts expect this adapter's own binding type and BannerInfo entries.
        BannerInfo info = (BannerInfo) obj;
        Glide.with(context).load(info.getThumb()).placeholder(R.mipmap.home_cover_placeholder).into(binding.ivCover);
        binding.tvTitle.setText(info.getTitle());
        bindItemView(binding.getRoot(), binding, info, position);
    }
}
