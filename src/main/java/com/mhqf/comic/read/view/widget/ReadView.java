/*
 * Stacks a ViewPager2 and a ShadowGradientView in the same frame, and drives the pager with a
 * ReadUserInfoAdapter. The adapter listeners, the page-change callback and the transformer each
 * get this view, whose public fields and getters expose the pager, adapter, shadow and both
 * callbacks. ReadActivity fills adapter with pages and moves the shown page with
 * updateCurrentItem, which keeps currentItem and the pager's position in step.
 */
package com.mhqf.comic.read.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.account.UserSession;
import app.read.adapter.ReadUserInfoAdapter;
import app.reader.view.ReadPageChangeCallback;
import app.reader.view.ReadPageTransformer;
import app.reader.view.ReadViewDataListener;
import app.reader.view.ReadViewItemClickListener;
import app.reader.view.ShadowGradientView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lib.adapter.BindingItem;

/**
 * The reader's pages in a ViewPager2 that turns them over (ReadPageTransformer) under a shadow
 * (ShadowGradientView). currentItem is the page shown; onPageSelected and onItemClick tell of a
 * page selected and of a tap on a page.
 */
public class ReadView extends FrameLayout {
    public final ViewPager2 viewPager;
    public final ReadUserInfoAdapter adapter;
    public final ShadowGradientView shadowView;
    public int scrollState;
    /**
     * currentItem is null until updateCurrentItem first runs.
     */
    private Integer currentItem;
    private Function1<Integer, Unit> onPageSelected;
    private Function2<View, BindingItem<?, ?>, Unit> onItemClick;

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadowView = new ShadowGradientView(context);
        // Added after the pager, so the shadow is drawn on top of the pages.
        addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The view must be created from a FragmentActivity, or this cast throws
        // ClassCastException.
        adapter = new ReadUserInfoAdapter((FragmentActivity) context);
        // The adapter holds the user object of the moment the view is built; a later replacement
        // of UserSession.userInfo isn't seen here.
        adapter.userInfo = UserSession.userInfo;
        adapter.dataListener = new ReadViewDataListener(this);
        adapter.onItemClickListener = new ReadViewItemClickListener(this);
        viewPager.registerOnPageChangeCallback(new ReadPageChangeCallback(this));
        viewPager.setPageTransformer(new ReadPageTransformer(this));
        viewPager.setAdapter(adapter);
    }

    public Integer getCurrentItem() {
        return currentItem;
    }

    /**
     * Records item as the page shown and moves the pager there at once when it shows another.
     */
    public static void updateCurrentItem(ReadView readView, Integer item) {
        // null is recorded too, but it never moves the pager. Example: with the pager on 3, item 0
        // jumps straight to page 0 without animation. With the pager already on 0, setCurrentItem
        // isn't called at all.
        readView.currentItem = item;
        if (item != null && readView.viewPager.getCurrentItem() != item) {
            readView.viewPager.setCurrentItem(item, false);
        }
    }

    public Function1<Integer, Unit> getOnPageSelected() {
        return onPageSelected;
    }

    public void setOnPageSelected(Function1<Integer, Unit> onPageSelected) {
        this.onPageSelected = onPageSelected;
    }

    public Function2<View, BindingItem<?, ?>, Unit> getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(Function2<View, BindingItem<?, ?>, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
