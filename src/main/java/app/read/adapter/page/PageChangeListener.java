/*
 * Moves the buy page's privilege indicator as its ViewPager2 scrolls, sharing currentPage with
 * BuyPageItem: a settled scroll stores the page, and a scroll in progress becomes a from/to pair
 * and an offset passed to the indicator.
 */
package app.read.adapter.page;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ItemReadBuyV2Binding;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BuyPageItem page;

    public PageChangeListener(BuyPageItem buyPageItem) {
        this.page = buyPageItem;
    }

    /**
     * Direction comes from comparing the stored currentPage with position. Going back, from is
     * position + 1 and the offset is passed as is; going forward, from is position, to is position
     * + 1 and the offset is inverted. Examples: forward from page 0 at offset 0.3 gives from 0, to
     * 1, offset 0.7; back from page 1 at position 0 and offset 0.6 gives from 1, to 0, offset 0.6.
     */
    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        int from;
        int to = position;
        // A settled page becomes the current one; while scrolling the indicator follows the offset
        if (offset == 0.0f && offsetPixels == 0) {
            this.page.currentPage = position;
            return;
        }
        BuyPageItem buyPageItem = this.page;
        if (buyPageItem.currentPage > position) {
            from = position + 1;
            // At position 1 the target becomes size - 2, which is 0 with the two privilege pages.
            if (position == 1) {
                to = buyPageItem.buildVipPrivileges().size() - 2;
            }
        } else {
            from = position;
            to = position + 1;
            // With two pages, size - 2 is 0, so at position 0 the target becomes 1, the same as
            // position + 1.
            if (position == buyPageItem.buildVipPrivileges().size() - 2) {
                to = 1;
            }
            offset = 1.0f - offset;
        }
        // Skips the indicator update when both ends are the same page.
        if (from != to) {
            ((ItemReadBuyV2Binding) this.page.getBinding()).indicator.onScroll(from, to, offset);
        }
    }
}
