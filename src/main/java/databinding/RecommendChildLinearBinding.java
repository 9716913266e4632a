/*
 * Binds one vertical-section entry. bind looks up the cover, update label, VIP tag, tag layout,
 * description and title in that order, and stops at the first one missing by throwing with its
 * resource name. When several views are absent, only the first in that order is reported. The root
 * also serves as layoutItem.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.novel.R;
import base.widget.tag.TagLayout;

/**
 * Binding of recommend_child_linear: one entry of a vertical home section; the root is layoutItem.
 */
public final class RecommendChildLinearBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCover;
    public final TextView ivUpdate;
    public final ImageView ivVipTag;
    public final LinearLayout layoutItem;
    public final TagLayout tagLayout;
    public final TextView tvDesc;
    public final TextView tvTitle;

    public RecommendChildLinearBinding(LinearLayout rootView, ImageView ivCover, TextView ivUpdate, ImageView ivVipTag,
            LinearLayout layoutItem, TagLayout tagLayout, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivUpdate = ivUpdate;
        this.ivVipTag = ivVipTag;
        this.layoutItem = layoutItem;
        this.tagLayout = tagLayout;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecommendChildLinearBinding bind(View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit; id is reassigned before
        // each lookup, so the exit knows which one failed.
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
            // layoutItem is rootView itself, so both fields name the same LinearLayout, and a root
            // of another type throws ClassCastException here.
            LinearLayout layoutItem = (LinearLayout) rootView;
            id = R.id.home_tag_layout;
            // The generic findViewById is cast on assignment, so a view of another class under
            // this id fails here with ClassCastException.
            TagLayout tagLayout = rootView.findViewById(id);
            if (tagLayout == null) break missingId;
            id = R.id.home_tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) break missingId;
            id = R.id.home_tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) break missingId;
            return new RecommendChildLinearBinding((LinearLayout) rootView, ivCover, ivUpdate, ivVipTag, layoutItem,
                    tagLayout, tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
