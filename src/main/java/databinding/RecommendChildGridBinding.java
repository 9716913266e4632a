/*
 * Binds a grid entry by looking up the cover and then the title under the root. bind returns the
 * binding only when both are found; otherwise it throws and names the missing id, checking the
 * cover first.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.novel.R;

/**
 * Binding of recommend_child_grid: a cover and a title.
 */
public final class RecommendChildGridBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCover;
    public final TextView tvTitle;

    public RecommendChildGridBinding(LinearLayout rootView, ImageView ivCover, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecommendChildGridBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.home_iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) break missingId;
            id = R.id.home_tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) break missingId;
            // The root is cast, not looked up, so bind needs a LinearLayout root that carries both
            // ids.
            return new RecommendChildGridBinding((LinearLayout) rootView, ivCover, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
