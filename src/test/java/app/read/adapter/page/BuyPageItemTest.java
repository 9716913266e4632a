/*
 * Checks the buy page the reader shows for a locked chapter, bound outside the reader in a bare
 * activity whose only view is a RecyclerView driven by ReadUserInfoAdapter. The test hands the
 * adapter one BuyPageItem and drains the main looper so the item is laid out. It then reads the
 * item's ItemReadBuyV2Binding for the price, the balance, the coupon and its countdown, the
 * privilege pager and the offer list, and the auto-buy toggle. The countdown and pager checks
 * advance Robolectric's virtual clock. The offer() helper reaches the nested offer rows.
 */
package app.read.adapter.page;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.mhqf.comic.read.model.bean.Page;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import app.account.UserSession;
import app.databinding.ItemReadBuyV2Binding;
import app.databinding.ItemReadVipV3Binding;
import app.novel.R;
import app.read.adapter.ReadUserInfoAdapter;
import base.adapter.BaseBindingAdapter;
import testutil.TestServer;

/**
 * The buy page bound in the reader's adapter, with the offers and coupon the application loaded
 * from the billing stand-in and the guest's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPageItemTest {
    /**
     * The rule's server provides the 100-coin balance, the coupon and the three offers asserted
     * below, so the expected values come from its data.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void showsPriceBalanceRunningCouponOffersAndPrivilegePager() {
        // setup() takes the activity through create, start and resume, so the content view set
        // next is attached and laid out.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The fixed 720 by 2400 size gives the list room to lay out its item. The 2400 px height
        // is also what lets all three offer rows get view holders, which offer() relies on.
        activity.setContentView(list, new ViewGroup.LayoutParams(720, 2400));
        ReadUserInfoAdapter adapter = new ReadUserInfoAdapter(activity);
        // The adapter takes the session's user info before any item is set, so the first bind
        // already sees the guest whose balance is expected to read 100.
        adapter.userInfo = UserSession.userInfo;
        Chapter chapter = new Chapter();
        // This price of 30 is the value the price text is expected to show.
        chapter.setPrice(30);
        BuyPageItem item = new BuyPageItem(new Page(Collections.singletonList("第一章"), chapter), new Book(), chapter);
        // The adapter is attached before the items are set, and the idle that follows runs the
        // layout pass. Without that pass, getBinding() below would have nothing bound.
        list.setAdapter(adapter);
        adapter.setItems(Collections.singletonList(item));
        shadowOf(getMainLooper()).idle();

        ItemReadBuyV2Binding page = (ItemReadBuyV2Binding) item.getBinding();
        assertEquals("需支付30金币", page.tvPrice.getText().toString());
        assertEquals("金币余额：100", page.tvBalance.getText().toString());
        assertEquals(View.VISIBLE, page.couponGroup.getVisibility());
        assertEquals("5", page.tvCouponPrice.getText().toString());
        assertEquals("01:00:00", page.tvCountdown.getText().toString());
        // Ticks come a second apart from the first bind; idling shifts the clock a few ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The 2500 ms covers the ticks at 1000 and 2000 ms after the bind, so one hour minus two
        // seconds is shown. Idling exactly 2000 ms could stop a few ms short of the second tick.
        assertEquals("00:59:58", page.tvCountdown.getText().toString());

        // Privilege pager: the indicator follows a swipe to the second page and back.
        assertEquals(2, page.rcVipPrivilege.getAdapter().getItemCount());
        // This is a smooth scroll, so the one-second idle lets the animation finish. The float
        // selection is checked within 0.05 of the page index.
        page.rcVipPrivilege.setCurrentItem(1, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, page.indicator.getSelection(), 0.05f);
        page.rcVipPrivilege.setCurrentItem(0, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, page.indicator.getSelection(), 0.05f);

        // The first offer starts selected; a tap on the third moves the selection there.
        assertEquals(3, page.rv.getAdapter().getItemCount());
        // The rows are looked up by adapter position and are only found because they are laid out.
        ItemReadVipV3Binding first = offer(page, 0);
        ItemReadVipV3Binding third = offer(page, 2);
        int selected = ContextCompat.getColor(activity, R.color.buy_subtitle_text_selected);
        assertEquals(selected, first.svipItemSubtitle.getCurrentTextColor());
        // After the click, the idle lets the list rebind. The rows are then fetched again, because
        // the holder at a position may differ after the rebind.
        third.svipItemBg.performClick();
        shadowOf(getMainLooper()).idle();
        // Boxing 2 makes this compare Integers, which matches the boxed selectedPosition field.
        assertEquals(Integer.valueOf(2), item.vipAdapter.selectedPosition);
        assertEquals(selected, offer(page, 2).svipItemSubtitle.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.buy_subtitle_text),
                offer(page, 0).svipItemSubtitle.getCurrentTextColor());

        // No idle is needed here: the flag is read straight after the click handler runs.
        page.ivAutoBuy.performClick();
        assertTrue(item.autoBuy);
    }

    /**
     * This returns the binding of the offer row at a position. It throws if that row has no view
     * holder, that is, if it is not laid out.
     */
    private static ItemReadVipV3Binding offer(ItemReadBuyV2Binding page, int position) {
        return (ItemReadVipV3Binding) ((BaseBindingAdapter.Holder) page.rv.findViewHolderForAdapterPosition(position)).binding;
    }
}
