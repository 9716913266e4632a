/*
 * Binds a section's header views and its RecyclerView in one pass. bind looks up seven ids under
 * the root in a fixed order, returns a binding that holds them all, and throws with the name of
 * the first one missing. Unlike the entry bindings, no field aliases the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.novel.R;

/**
 * Binding of recommend_list: a home section's header and its entry list.
 */
public final class RecommendListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iv;
    public final ImageView ivTitImg;
    public final TextView more;
    public final RecyclerView rv;
    public final LinearLayout titleLayout;
    public final TextView tv;
    public final TextView tvSubTitle;

    public RecommendListBinding(LinearLayout rootView, ImageView iv, ImageView ivTitImg, TextView more,
            RecyclerView rv, LinearLayout titleLayout, TextView tv, TextView tvSubTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivTitImg = ivTitImg;
        this.more = more;
        this.rv = rv;
        this.titleLayout = titleLayout;
        this.tv = tv;
        this.tvSubTitle = tvSubTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecommendListBinding bind(View rootView) {
        int id;
        // Leaving this block by break skips the return and lands on the error path, with id still
        // set to the failed lookup.
        missingId:
        {
            id = R.id.home_iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) break missingId;
            id = R.id.home_iv_tit_img;
            ImageView ivTitImg = rootView.findViewById(id);
            if (ivTitImg == null) break missingId;
            id = R.id.home_more;
            TextView more = rootView.findViewById(id);
            if (more == null) break missingId;
            id = R.id.home_rv;
            // The list is only found here; its adapter and layout manager are left to the caller.
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) break missingId;
            id = R.id.home_title_layout;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) break missingId;
            id = R.id.home_tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) break missingId;
            id = R.id.home_tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) break missingId;
            // Reached only when all seven lookups succeeded; the root is cast to LinearLayout at
            // this point.
            return new RecommendListBinding((LinearLayout) rootView, iv, ivTitImg, more, rv, titleLayout, tv, tvSubTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name, for example the package-qualified name of
        // home_rv when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
