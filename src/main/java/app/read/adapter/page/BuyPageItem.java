/*
 * Builds the reader page that asks the user to buy a chapter. createHolder binds the page layout's
 * views, and bindData fills them from the page, the chapter price and the shared ReaderState. A
 * horizontal list of pay items is driven by the nested VipPrivilegeAdapter, which highlights one
 * selected position. A ViewPager2 shows the two fixed privilege pages from buildVipPrivileges, and
 * PageChangeListener moves its indicator through the shared currentPage field. bindData needs
 * rootAdapter set (cast to ReadUserInfoAdapter) for the balance, auto-buy flag and ad unlock
 * count, and it calls refreshCoupon before deciding whether the coupon group is shown.
 */
package app.read.adapter.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.read.state.ReaderState;
import app.read.adapter.ReadUserInfoAdapter;

import app.vip.adapter.VipPrivilegePagerAdapter;
import app.databinding.ItemReadBuyV2Binding;
import app.databinding.ItemReadVipV3Binding;
import lib.adapter.BindingItem;
import base.adapter.BaseBindingAdapter;
import lib.adapter.BindingMultiAdapter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.kwad.sdk.R;
import com.mhqf.comic.mvvm.model.bean.CouponInfo;
import com.mhqf.comic.mvvm.model.bean.PayItem;
import com.mhqf.comic.mvvm.model.bean.UserInfo;
import com.mhqf.comic.mvvm.model.bean.VipPrivilege;
import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.mhqf.comic.read.model.bean.Page;
import com.mhqf.comic.read.view.widget.PageLayout;
import com.mhqf.comic.read.view.widget.ReadTextView;
import com.shulin.tools.widget.banner.IndicatorView;
import com.shulin.tools.widget.nestedscrolling.HorizontalSpringLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import analytics.ViewTracker;

/**
 * Holds a Page as its item data; the layout comes from layoutRes, which the constructor fixes to a
 * single resource.
 */
public final class BuyPageItem extends BindingItem {
    /**
     * Whether auto-buy is on. bindData resets it from the user's auto_buy flag (true only when
     * that is 1), and the icon click flips it, so the constructor's true lasts only until bindData
     * runs with a rootAdapter.
     */
    public boolean autoBuy;
    public final Chapter chapter;
    /**
     * Index of the privilege page last settled on. PageChangeListener writes it when a scroll
     * stops and compares it with the scrolling position to tell the direction.
     */
    public int currentPage;
    /**
     * Remaining coupon time copied by refreshCoupon; 0 hides the coupon group in bindData. It
     * keeps its last value when no coupon is selected.
     */
    public long couponRemainTime;
    /**
     * Returned by getLayoutId; set only by the constructor.
     */
    public int layoutRes;
    /**
     * Created anew on each bindData; the item click listener reaches the adapter through this
     * field to move the selection.
     */
    public VipPrivilegeAdapter vipAdapter;

    /**
     * Adapter for the horizontal list of pay items; it keeps one selected position and draws that
     * row with a different background and subtitle text color.
     */
    public static final class VipPrivilegeAdapter extends BaseBindingAdapter {
        /**
         * Starts at 0, so the first pay item is highlighted before any tap; null would leave every
         * row unhighlighted, since onBindItem treats null as no match.
         */
        public Integer selectedPosition = 0;

        public VipPrivilegeAdapter(Context context) {
            super(context, null, 2);
        }

        @Override // base.adapter.BaseBindingAdapter
        public ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
            // Inflates without attaching, then adds the view by hand only when attachToRoot is
            // true, so the binding always wraps the inflated root.
            View inflate = layoutInflater.inflate(2131427597, viewGroup, false);
            if (attachToRoot) {
                viewGroup.addView(inflate);
            }
            ItemReadVipV3Binding binding = ItemReadVipV3Binding.bind(inflate);
            return binding;
        }

        @Override // base.adapter.BaseBindingAdapter
        public ViewBinding createBinding(View view) {
            ItemReadVipV3Binding binding = ItemReadVipV3Binding.bind(view);
            return binding;
        }

        @Override // base.adapter.BaseBindingAdapter
        public void onBindItem(ViewBinding holder, Object obj, int position) {
            ItemReadVipV3Binding binding = (ItemReadVipV3Binding) holder;
            PayItem payItem = (PayItem) obj;
            TextView textView = binding.tvSvipSuggestions;
            textView.setText(payItem.getCenter_info());
            TextView textView2 = binding.tvSvipSuggestions;
            String center_info = payItem.getCenter_info();
            // The suggestion line is hidden when center_info is null or empty, and shown
            // otherwise.
            textView2.setVisibility(center_info == null || center_info.length() == 0 ? View.GONE : View.VISIBLE);
            TextView textView3 = binding.svipItemTitle;
            textView3.setText(payItem.getTitle());
            TextView textView4 = binding.tvPrice;
            textView4.setText(payItem.getPrice());
            TextView textView5 = binding.svipItemSubtitle;
            textView5.setText(payItem.getSub_title_c());
            // The strikethrough span covers the whole of sub_title_b, which is shown as the
            // original price.
            SpannableString spannableString = new SpannableString(payItem.getSub_title_b());
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 18);
            TextView textView6 = binding.originalPrice;
            textView6.setText(spannableString);
            Integer num = this.selectedPosition;
            // Both branches give the subtitle the same background; only the row background and the
            // subtitle text color mark the selected row. Example: with selectedPosition 2, row 2
            // gets the selected look and rows 0 and 1 the plain one.
            if (num == null || position != num.intValue()) {
                binding.svipItemBg.setBackgroundResource(2131165323);
                binding.svipItemSubtitle.setBackgroundResource(2131165321);
                binding.svipItemSubtitle.setTextColor(ContextCompat.getColor(this.context, 2131034116));
            } else {
                binding.svipItemBg.setBackgroundResource(2131165407);
                binding.svipItemSubtitle.setBackgroundResource(2131165321);
                binding.svipItemSubtitle.setTextColor(ContextCompat.getColor(this.context, 2131034170));
            }
            View view = binding.svipItemBg;
            // Passes the row background view to the base adapter together with the item and its
            // position.
            bindItemView(view, binding, payItem, position);
        }
    }

    /**
     * The book argument is not kept; only the page (as item data) and the chapter are stored.
     */
    public BuyPageItem(Page page, Book book, Chapter chapter) {
        super(page);
        this.chapter = chapter;
        this.layoutRes = 2131427591;
        this.autoBuy = true;
    }

    @Override // lib.adapter.BindingItem
    public int getLayoutId() {
        return this.layoutRes;
    }

    /**
     * Looks up each required child in a fixed order and builds the binding only when every one is
     * present. Otherwise the id of the lookup that failed names the missing view in a
     * NullPointerException. The root must itself be a PageLayout, and it fills both the root slot
     * and the pageLayout slot of the binding.
     */
    @Override // lib.adapter.BindingItem
    public ViewBinding createHolder(View view) {
        // The id being looked up, named in the exception when its view is missing
        int id = 2131230915;
        ImageView bgImage = (ImageView) view.findViewById(2131230915);
        if (bgImage != null) {
            id = 2131230962;
            ConstraintLayout couponGroup = (ConstraintLayout) view.findViewById(2131230962);
            if (couponGroup != null) {
                id = 2131231017;
                ConstraintLayout contentGroup = (ConstraintLayout) view.findViewById(2131231017);
                if (contentGroup != null) {
                    id = 2131231140;
                    HorizontalSpringLayout springLayout = (HorizontalSpringLayout) view.findViewById(2131231140);
                    if (springLayout != null) {
                        id = 2131231146;
                        HorizontalSpringLayout innerSpringLayout = (HorizontalSpringLayout) view.findViewById(2131231146);
                        if (innerSpringLayout != null) {
                            id = 2131231162;
                            IndicatorView indicator = (IndicatorView) view.findViewById(2131231162);
                            if (indicator != null) {
                                id = 2131231197;
                                ImageView ivClose = (ImageView) view.findViewById(2131231197);
                                if (ivClose != null) {
                                    id = 2131231199;
                                    ImageView autoBuyIcon = (ImageView) view.findViewById(2131231199);
                                    if (autoBuyIcon != null) {
                                        id = 2131231204;
                                        ImageView markIcon = (ImageView) view.findViewById(2131231204);
                                        if (markIcon != null) {
                                            id = 2131231277;
                                            ImageView endIcon = (ImageView) view.findViewById(2131231277);
                                            if (endIcon != null) {
                                                id = 2131231895;
                                                LinearLayout linearLayout = (LinearLayout) view.findViewById(2131231895);
                                                if (linearLayout != null) {
                                                    // The root is cast here, so a root that is not a
                                                    // PageLayout fails with a ClassCastException before
                                                    // the remaining lookups run.
                                                    PageLayout pageLayout = (PageLayout) view;
                                                    id = 2131232033;
                                                    ViewPager2 rcVipPrivilege = (ViewPager2) view.findViewById(2131232033);
                                                    if (rcVipPrivilege != null) {
                                                        id = 2131232054;
                                                        ReadTextView rtv = (ReadTextView) view.findViewById(2131232054);
                                                        if (rtv != null) {
                                                            id = 2131232055;
                                                            RecyclerView rv = (RecyclerView) view.findViewById(2131232055);
                                                            if (rv != null) {
                                                                id = R.id.title;
                                                                TextView title = (TextView) view.findViewById(R.id.title);
                                                                if (title != null) {
                                                                    id = 2131232276;
                                                                    TextView tvBalance = (TextView) view.findViewById(2131232276);
                                                                    if (tvBalance != null) {
                                                                        id = 2131232278;
                                                                        TextView tvBuy = (TextView) view.findViewById(2131232278);
                                                                        if (tvBuy != null) {
                                                                            id = 2131232284;
                                                                            TextView couponLabel = (TextView) view.findViewById(2131232284);
                                                                            if (couponLabel != null) {
                                                                                id = 2131232306;
                                                                                TextView tvCouponPrice = (TextView) view.findViewById(2131232306);
                                                                                if (tvCouponPrice != null) {
                                                                                    id = 2131232307;
                                                                                    TextView detailText = (TextView) view.findViewById(2131232307);
                                                                                    if (detailText != null) {
                                                                                        id = 2131232308;
                                                                                        TextView noteText = (TextView) view.findViewById(2131232308);
                                                                                        if (noteText != null) {
                                                                                            id = 2131232309;
                                                                                            TextView hintText = (TextView) view.findViewById(2131232309);
                                                                                            if (hintText != null) {
                                                                                                id = 2131232360;
                                                                                                TextView tipText = (TextView) view.findViewById(2131232360);
                                                                                                if (tipText != null) {
                                                                                                    id = 2131232393;
                                                                                                    TextView extraText = (TextView) view.findViewById(2131232393);
                                                                                                    if (extraText != null) {
                                                                                                        id = 2131232460;
                                                                                                        TextView footerText = (TextView) view.findViewById(2131232460);
                                                                                                        if (footerText != null) {
                                                                                                            // The argument order must match the binding
                                                                                                            // constructor's field order; pageLayout is passed
                                                                                                            // twice.
                                                                                                            ItemReadBuyV2Binding binding = new ItemReadBuyV2Binding(pageLayout, bgImage, couponGroup, contentGroup,
                                                                                                                    springLayout, innerSpringLayout, indicator, ivClose, autoBuyIcon,
                                                                                                                    markIcon, endIcon, linearLayout, pageLayout, rcVipPrivilege,
                                                                                                                    rtv, rv, title, tvBalance, tvBuy,
                                                                                                                    couponLabel, tvCouponPrice, detailText, noteText, hintText,
                                                                                                                    tipText, extraText, footerText);
                                                                                                            return binding;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then holds that lookup's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills the buy page on each bind: the text page, background, privilege pager and indicator,
     * pay item list and its selection, price, balance, auto-buy icon, coupon and click targets.
     * Everything before the rootAdapter check runs even when rootAdapter is null; after that, an
     * uninitialized-property exception is thrown.
     */
    @Override // lib.adapter.BindingItem
    @SuppressLint({"SetTextI18n"})
    public void bindData() {
        int visibility;
        Page page = (Page) this.data;
        if (page != null) {
            ((ItemReadBuyV2Binding) getBinding()).rtv.setPage(page);
        }
        PageLayout pageLayout = ((ItemReadBuyV2Binding) getBinding()).pageLayout;
        Context context = getContext();
        // The background color comes from the shared ReaderState resource id, so a theme change
        // shows on the next bind.
        pageLayout.setMBackgroundColor(ContextCompat.getColor(context, ReaderState.backgroundResId));
        // A new pager adapter and a new page callback are set on every bind; the pager's pages
        // come from buildVipPrivileges.
        BaseBindingAdapter privilegeAdapter = new VipPrivilegePagerAdapter(getContext());
        ViewPager2 viewPager2 = ((ItemReadBuyV2Binding) getBinding()).rcVipPrivilege;
        viewPager2.setAdapter(privilegeAdapter);
        ViewPager2 viewPager22 = ((ItemReadBuyV2Binding) getBinding()).rcVipPrivilege;
        viewPager22.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((ItemReadBuyV2Binding) getBinding()).indicator.setColor(Color.parseColor("#3F4359"));
        ((ItemReadBuyV2Binding) getBinding()).indicator.setSelectColor(Color.parseColor("#636987"));
        // buildVipPrivileges builds a fresh list on each call and always returns two pages, so the
        // indicator count set next is 2 and matches the pager data.
        privilegeAdapter.setData(buildVipPrivileges());
        ((ItemReadBuyV2Binding) getBinding()).indicator.setCount(buildVipPrivileges().size());
        ((ItemReadBuyV2Binding) getBinding()).rcVipPrivilege.registerOnPageChangeCallback(new PageChangeListener(this));
        // Replaces any previous adapter, so the selection goes back to its initial 0 on each bind.
        this.vipAdapter = new VipPrivilegeAdapter(getContext());
        RecyclerView recyclerView = ((ItemReadBuyV2Binding) getBinding()).rv;
        recyclerView.setAdapter(this.vipAdapter);
        RecyclerView recyclerView2 = ((ItemReadBuyV2Binding) getBinding()).rv;
        // Removing the item animator makes the notifyItemChanged calls on selection redraw rows
        // without the default change animation.
        recyclerView2.setItemAnimator(null);
        RecyclerView recyclerView3 = ((ItemReadBuyV2Binding) getBinding()).rv;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView3.setLayoutManager(linearLayoutManager);
        // Pay items come from ReaderState; when that list is null, no data is set on the adapter
        // here.
        List<PayItem> list = ReaderState.payItems;
        if (list != null) {
            BaseBindingAdapter adapter = this.vipAdapter;
            if (adapter != null) {
                adapter.setData(list);
            }
        }
        BaseBindingAdapter payAdapter = this.vipAdapter;
        if (payAdapter != null) {
            // Tapping a row that is not selected moves the selection and rebinds only the old and
            // new rows; tapping the selected row does nothing. Example: with row 0 selected, a tap
            // on row 2 sets selectedPosition to 2 and calls notifyItemChanged for 0 and 2.
            payAdapter.onItemClickListener = new BaseBindingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object holder, Object obj, int position) {
                    ItemReadVipV3Binding binding = (ItemReadVipV3Binding) holder;
                    PayItem payItem = (PayItem) obj;
                    VipPrivilegeAdapter vipPrivilegeAdapter = BuyPageItem.this.vipAdapter;
                    if (vipPrivilegeAdapter != null) {
                        Integer valueOf = Integer.valueOf(position);
                        if (!Objects.equals(vipPrivilegeAdapter.selectedPosition, valueOf)) {
                            Number selectedPosition = vipPrivilegeAdapter.selectedPosition;
                            vipPrivilegeAdapter.selectedPosition = valueOf;
                            if (selectedPosition != null) {
                                vipPrivilegeAdapter.notifyItemChanged(selectedPosition.intValue());
                            }
                            Integer num = vipPrivilegeAdapter.selectedPosition;
                            if (num != null) {
                                vipPrivilegeAdapter.notifyItemChanged(num.intValue());
                            }
                        }
                    }
                }
            };
        }
        Chapter chapter = this.chapter;
        Integer price;
        int priceValue;
        // A missing chapter or a null price falls back to 0; a price of 30 puts 30 between the two
        // literal parts of the label.
        if (chapter != null && (price = chapter.getPrice()) != null) {
            priceValue = price;
        } else {
            priceValue = 0;
        }
        String priceText = "需支付" + String.valueOf(priceValue) + "金币";
        TextView textView = ((ItemReadBuyV2Binding) getBinding()).tvPrice;
        textView.setText(priceText);
        // Everything from here needs rootAdapter, cast to ReadUserInfoAdapter for the user info,
        // lifecycle owner and unlock count.
        BindingMultiAdapter rootAdapter = this.rootAdapter;
        if (rootAdapter != null) {
            UserInfo userInfo = ((ReadUserInfoAdapter) rootAdapter).userInfo;
            // A null userInfo shows a balance of 0 and leaves autoBuy false.
            String valueOf = String.valueOf(userInfo != null ? userInfo.getScore() : 0);
            TextView textView2 = ((ItemReadBuyV2Binding) getBinding()).tvBalance;
            textView2.setText("金币余额：" + valueOf);
            boolean enabled = false;
            if (userInfo != null) {
                enabled = userInfo.getAuto_buy() == 1;
            }
            this.autoBuy = enabled;
            ((ItemReadBuyV2Binding) getBinding()).ivAutoBuy.setImageResource(this.autoBuy ? 2131493014 : 2131493252);
            ((ItemReadBuyV2Binding) getBinding()).ivAutoBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ViewTracker.trackClick(view);
                    BuyPageItem buyPageItem = BuyPageItem.this;
                    buyPageItem.autoBuy = !buyPageItem.autoBuy;
                    ((ItemReadBuyV2Binding) buyPageItem.getBinding()).ivAutoBuy.setImageResource(BuyPageItem.this.autoBuy ? 2131493014 : 2131493252);
                }
            });
            // refreshCoupon must run first: it sets couponRemainTime, which decides the coupon
            // group's visibility just below.
            refreshCoupon();
            ViewGroup viewGroup = ((ItemReadBuyV2Binding) getBinding()).couponGroup;
            if (this.couponRemainTime == 0) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            viewGroup.setVisibility(visibility);
            TextView textView3 = ((ItemReadBuyV2Binding) getBinding()).tvVip;
            // The VIP text, the buy text and the close icon are registered as click views for the
            // base item to dispatch.
            addClickView(textView3);
            TextView textView4 = ((ItemReadBuyV2Binding) getBinding()).tvBuy;
            addClickView(textView4);
            ImageView imageView = ((ItemReadBuyV2Binding) getBinding()).ivClose;
            addClickView(imageView);
            // The ad-unlock control shows the unlocks left, as the reader last heard them.
            Integer unlocks = ((ReadUserInfoAdapter) rootAdapter).unlockRemainTimes;
            TextView adUnlock = ((ItemReadBuyV2Binding) getBinding()).tvAdUnlock;
            // A null unlock count is formatted as 0, and the control is then registered as a click
            // view.
            adUnlock.setText(getContext().getString(app.novel.R.string.buy_ad_unlock_remain, unlocks != null ? unlocks : 0));
            addClickView(adUnlock);
            return;
        }
        // Reached only when rootAdapter is null; the call throws, so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("rootAdapter");
        throw null;
    }

    /**
     * Copies the selected coupon from ReaderState: its remaining time (null taken as 0) goes into
     * couponRemainTime and its amount into the coupon price text. It then launches a
     * CouponCountdown coroutine in the lifecycle scope of rootAdapter's lifecycle owner. With no
     * selected coupon nothing changes. Each call with a coupon launches another coroutine, and a
     * null rootAdapter makes it throw.
     */
    public final void refreshCoupon() {
        CouponInfo.Coupon coupon = ReaderState.selectedCoupon;
        if (coupon != null) {
            Long remainTime = coupon.getRemainTime();
            this.couponRemainTime = remainTime != null ? remainTime.longValue() : 0;
            TextView textView = ((ItemReadBuyV2Binding) getBinding()).tvCouponPrice;
            textView.setText(String.valueOf(coupon.getAmount()));
            BindingMultiAdapter rootAdapter = this.rootAdapter;
            if (rootAdapter != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(((ReadUserInfoAdapter) rootAdapter).lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CouponCountdown(null, this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rootAdapter");
                throw null;
            }
        }
    }

    /**
     * Builds a fresh two-page list on every call, pairing each title with the icon at the same
     * index; each page holds four privileges.
     */
    public final List<List<VipPrivilege>> buildVipPrivileges() {
        List<List<VipPrivilege>> pages = new ArrayList<>();
        List<VipPrivilege> firstPage = new ArrayList<>();
        List firstTitles = ArraysKt.asList(new String[]{"全场任看", "闪亮头衔", "福利视频", "去除广告"});
        List firstIcons = ArraysKt.asList(new Integer[]{2131492958, 2131493279, 2131493259, 2131493287});
        int size = firstTitles.size();
        for (int i = 0; i < size; i++) {
            firstPage.add(new VipPrivilege((String) firstTitles.get(i), ((Number) firstIcons.get(i)).intValue()));
        }
        List<VipPrivilege> secondPage = new ArrayList<>();
        List secondTitles = ArraysKt.asList(new String[]{"解锁免费", "隐私模式", "免费下载", "更多权益"});
        List secondIcons = ArraysKt.asList(new Integer[]{2131493279, 2131493285, 2131493280, 2131493282});
        int size2 = firstTitles.size();
        for (int i2 = 0; i2 < size2; i2++) {
            secondPage.add(new VipPrivilege((String) secondTitles.get(i2), ((Number) secondIcons.get(i2)).intValue()));
        }
        pages.add(firstPage);
        pages.add(secondPage);
        return pages;
    }
}
