/*
 * Holds the 28 views of a locked chapter's buy page. The caller finds 27 of them and passes them
 * in through the constructor. The ad-unlock text is the only view the constructor finds itself,
 * under the root. A binding exists only when that text is present, because the constructor throws
 * otherwise. All fields are final and set once.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.novel.R;

import com.mhqf.comic.read.view.widget.PageLayout;
import com.mhqf.comic.read.view.widget.ReadTextView;
import com.shulin.tools.widget.banner.IndicatorView;
import com.shulin.tools.widget.nestedscrolling.HorizontalSpringLayout;

/**
 * Binding of item_read_buy_v2 (a locked chapter's buy page). BuyPageItem.createHolder looks the
 * views up and calls the constructor; the ad-unlock text is looked up here from the root.
 */
public final class ItemReadBuyV2Binding implements ViewBinding {
    /**
     * This is also the view the constructor searches for tvAdUnlock, so it must contain that view.
     */
    @NonNull
    private final PageLayout rootView;
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final ConstraintLayout couponGroup;
    @NonNull
    public final ConstraintLayout contentGroup;
    /**
     * springLayout and innerSpringLayout share a type, so the constructor cannot tell them apart
     * if they are passed in the wrong order.
     */
    @NonNull
    public final HorizontalSpringLayout springLayout;
    @NonNull
    public final HorizontalSpringLayout innerSpringLayout;
    @NonNull
    public final IndicatorView indicator;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivAutoBuy;
    @NonNull
    public final ImageView markIcon;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final PageLayout pageLayout;
    /**
     * This is a ViewPager2, so its pages come from a RecyclerView.Adapter, the type that
     * BaseBindingAdapter extends.
     */
    @NonNull
    public final ViewPager2 rcVipPrivilege;
    @NonNull
    public final ReadTextView rtv;
    @NonNull
    public final RecyclerView rv;
    /**
     * The eleven TextView fields from title to tvVip are passed by position. Swapping two of them,
     * such as tvPrice and tvVip, still compiles, so the arguments must follow the parameter list
     * exactly.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView couponLabel;
    @NonNull
    public final TextView tvCouponPrice;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final TextView tvCouponTitle;
    @NonNull
    public final TextView tvAutoBuyLabel;
    @NonNull
    public final TextView tvVipTip;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvVip;
    /** Shows the remaining ad unlocks; a tap plays the rewarded ad. */
    @NonNull
    public final TextView tvAdUnlock;

    public ItemReadBuyV2Binding(@NonNull PageLayout rootView, @NonNull ImageView bgImage,
            @NonNull ConstraintLayout couponGroup, @NonNull ConstraintLayout contentGroup,
            @NonNull HorizontalSpringLayout springLayout, @NonNull HorizontalSpringLayout innerSpringLayout,
            @NonNull IndicatorView indicator, @NonNull ImageView ivClose, @NonNull ImageView ivAutoBuy,
            @NonNull ImageView markIcon, @NonNull ImageView endIcon, @NonNull LinearLayout linearLayout,
            @NonNull PageLayout pageLayout, @NonNull ViewPager2 rcVipPrivilege, @NonNull ReadTextView rtv,
            @NonNull RecyclerView rv, @NonNull TextView title, @NonNull TextView tvBalance,
            @NonNull TextView tvBuy, @NonNull TextView couponLabel, @NonNull TextView tvCouponPrice,
            @NonNull TextView tvCountdown, @NonNull TextView tvCouponTitle, @NonNull TextView tvAutoBuyLabel,
            @NonNull TextView tvVipTip, @NonNull TextView tvPrice, @NonNull TextView tvVip) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.couponGroup = couponGroup;
        this.contentGroup = contentGroup;
        this.springLayout = springLayout;
        this.innerSpringLayout = innerSpringLayout;
        this.indicator = indicator;
        this.ivClose = ivClose;
        this.ivAutoBuy = ivAutoBuy;
        this.markIcon = markIcon;
        this.endIcon = endIcon;
        this.linearLayout = linearLayout;
        this.pageLayout = pageLayout;
        this.rcVipPrivilege = rcVipPrivilege;
        this.rtv = rtv;
        this.rv = rv;
        this.title = title;
        this.tvBalance = tvBalance;
        this.tvBuy = tvBuy;
        this.couponLabel = couponLabel;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCountdown = tvCountdown;
        this.tvCouponTitle = tvCouponTitle;
        this.tvAutoBuyLabel = tvAutoBuyLabel;
        this.tvVipTip = tvVipTip;
        this.tvPrice = tvPrice;
        this.tvVip = tvVip;
        // This runs after every field is set. If the view is missing, the constructor throws
        // before returning, so no partly built binding escapes. The search covers the whole tree
        // under rootView.
        TextView tvAdUnlock = rootView.findViewById(R.id.buy_tv_ad_unlock);
        if (tvAdUnlock == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.buy_tv_ad_unlock)));
        }
        this.tvAdUnlock = tvAdUnlock;
    }

    @Override
    @NonNull
    public PageLayout getRoot() {
        return rootView;
    }
}
