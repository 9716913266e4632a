/*
 * Binds one VIP offer cell of the buy page. bind finds six views in a fixed order and builds the
 * binding only when all six exist; otherwise it throws with the resource name of the first absent
 * id. The constructor is private, so bind is the only way to get a binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.novel.R;

/**
 * Binding of item_read_vip_v3: one VIP offer of the buy page.
 */
public final class ItemReadVipV3Binding implements ViewBinding {
    /**
     * The offer's root view, a FrameLayout, which bind casts from the view it is given.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView originalPrice;
    @NonNull
    public final LinearLayout svipItemBg;
    @NonNull
    public final TextView svipItemSubtitle;
    @NonNull
    public final TextView svipItemTitle;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSvipSuggestions;

    private ItemReadVipV3Binding(@NonNull FrameLayout rootView, @NonNull TextView originalPrice,
            @NonNull LinearLayout svipItemBg, @NonNull TextView svipItemSubtitle,
            @NonNull TextView svipItemTitle, @NonNull TextView tvPrice, @NonNull TextView tvSvipSuggestions) {
        this.rootView = rootView;
        this.originalPrice = originalPrice;
        this.svipItemBg = svipItemBg;
        this.svipItemSubtitle = svipItemSubtitle;
        this.svipItemTitle = svipItemTitle;
        this.tvPrice = tvPrice;
        this.tvSvipSuggestions = tvSvipSuggestions;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReadVipV3Binding bind(@NonNull View rootView) {
        // Each step first stores in id the id it is about to look up, so on failure id names the
        // lookup that returned null. The order is original price, item background, subtitle,
        // title, offer price, then suggestions.
        int id = R.id.buy_original_price;
        TextView originalPrice = rootView.findViewById(id);
        if (originalPrice != null) {
            id = R.id.buy_svip_item_bg;
            LinearLayout svipItemBg = rootView.findViewById(id);
            if (svipItemBg != null) {
                id = R.id.buy_svip_item_subtitle;
                TextView svipItemSubtitle = rootView.findViewById(id);
                if (svipItemSubtitle != null) {
                    id = R.id.buy_svip_item_title;
                    TextView svipItemTitle = rootView.findViewById(id);
                    if (svipItemTitle != null) {
                        // tvPrice is found by the id buy_tv_offer_price, so the field name and the
                        // layout id differ.
                        id = R.id.buy_tv_offer_price;
                        TextView tvPrice = rootView.findViewById(id);
                        if (tvPrice != null) {
                            id = R.id.buy_tv_svip_suggestions;
                            TextView tvSvipSuggestions = rootView.findViewById(id);
                            if (tvSvipSuggestions != null) {
                                return new ItemReadVipV3Binding((FrameLayout) rootView, originalPrice, svipItemBg,
                                        svipItemSubtitle, svipItemTitle, tvPrice, tvSvipSuggestions);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with the first four found and
        // buy_tv_offer_price absent, the message ends with that id's resource name, and the
        // suggestions view is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
