/*
 * Holds direct references to the views of one three-column entry, so callers skip repeated
 * lookups. bind is the only factory that checks the layout: it looks each view up by id and either
 * builds the binding or fails with the name of the first id it could not find. layoutItem and
 * rootView are the same view.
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
 * Binding of recommend_child_3: one entry of a three-column home section; the root is layoutItem.
 */
public final class RecommendChild3Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCover;
    public final TextView ivUpdate;
    public final ImageView ivVipTag;
    public final LinearLayout layoutItem;
    public final TextView tvTag;
    public final TextView tvTitle;

    public RecommendChild3Binding(LinearLayout rootView, ImageView ivCover, TextView ivUpdate, ImageView ivVipTag,
            LinearLayout layoutItem, TextView tvTag, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivUpdate = ivUpdate;
        this.ivVipTag = ivVipTag;
        this.layoutItem = layoutItem;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecommendChild3Binding bind(View rootView) {
        int id;
        // id always holds the id being looked up, so a break out of this block leaves the missing
        // one in id for the message below.
        missingId:
        {
            id = R.id.home_iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) break missingId;
            id = R.id.home_iv_update;
            TextView ivUpdate = rootView.findViewById(id);
            if (ivUpdate == null) break missingId;
            id = R.id.home_iv_vip_tag;
            ImageView ivVipTag = rootView.findViewById(id);
            if (ivVipTag == null) break missingId;
            // Not looked up: the root itself is the item layout, so a root that is not a
            // LinearLayout fails here with a ClassCastException instead of the missing-id error.
            LinearLayout layoutItem = (LinearLayout) rootView;
            id = R.id.home_tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) break missingId;
            id = R.id.home_tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) break missingId;
            return new RecommendChild3Binding((LinearLayout) rootView, ivCover, ivUpdate, ivVipTag, layoutItem, tvTag,
                    tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
