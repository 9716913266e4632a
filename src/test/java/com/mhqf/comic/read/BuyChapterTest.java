/*
 * Drives buying, ad unlocking and VIP reading of a locked chapter through the real reader
 * activity. Every test opens book 1 and taps catalogue row 2. It then waits until the pager's
 * current item is a bound BuyPageItem, presses one of its buttons, and checks the screen, the
 * toast, the session and the server's counters. openCatalogueRow sets the shared activity,
 * readView and catalogue fields, so the other helpers work only after it has run. Any server or
 * session state a test needs is set before the activity opens.
 */
package com.mhqf.comic.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mhqf.comic.read.model.bean.Page;
import com.mhqf.comic.read.view.activity.ReadActivity;
import com.mhqf.comic.read.view.widget.ReadChapterView;
import com.mhqf.comic.read.view.widget.ReadView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.UserSession;
import app.databinding.ItemReadBuyV2Binding;
import app.databinding.ItemReadChapterBinding;
import app.novel.R;
import app.read.adapter.page.BuyPageItem;
import app.read.adapter.page.PageTextItem;
import lib.adapter.BindingItem;
import testutil.TestServer;

/**
 * Buying, unlocking by ad and VIP reading of book 1's locked chapter 103 (price 30) in the
 * reader, against the replacement server (the guest has 100 coins and 2 ad unlocks).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyChapterTest {
    @Rule
    public TestServer server = new TestServer();

    private ReadActivity activity;
    private ReadView readView;
    private RecyclerView catalogue;

    /**
     * Each call builds a new activity. It waits for both the first chapter's pages (more than one
     * item) and the row's view holder, because clicking a row that is not laid out would throw.
     */
    private void openCatalogueRow(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra(ReadActivity.EXTRA_BOOK_ID, 1);
        activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        readView = activity.findViewById(R.id.reader_read_view);
        ReadChapterView sheet = activity.findViewById(R.id.reader_chapter_sheet);
        catalogue = sheet.findViewById(R.id.reader_chapter_list);
        TestServer.waitFor(() -> readView.adapter.getItemCount() > 1 && catalogue.findViewHolderForAdapterPosition(position) != null);
        catalogue.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The shown item is the adapter item at the pager's current position.
     */
    private BindingItem<?, ?> shown() {
        return readView.adapter.getItem(readView.viewPager.getCurrentItem());
    }

    /** Opens chapter 103 from the catalogue and waits for its bound buy page. */
    private ItemReadBuyV2Binding openBuyPage() {
        openCatalogueRow(2);
        // A BuyPageItem can be current before it is bound, so the wait also requires a binding.
        TestServer.waitFor(() -> shown() instanceof BuyPageItem && shown().getBinding() != null);
        return (ItemReadBuyV2Binding) shown().getBinding();
    }

    private void awaitChapterText(int chapterId) {
        // A text page is matched by the chapter id carried in its Page data, so the pages of
        // another chapter do not satisfy the wait.
        TestServer.waitFor(() -> shown() instanceof PageTextItem && ((Page) shown().data).getChapter().getChapter_id() == chapterId);
    }

    @Test
    public void buyingTakesTheCoinsSendsAutoBuyAndShowsTheText() {
        ItemReadBuyV2Binding buyPage = openBuyPage();
        assertEquals("需支付30金币", buyPage.tvPrice.getText().toString());
        assertEquals("金币余额：100", buyPage.tvBalance.getText().toString());
        // Auto-buy is switched on before buying, so the purchase request carries it and the server
        // records 1.
        buyPage.ivAutoBuy.performClick();
        buyPage.tvBuy.performClick();
        awaitChapterText(103);
        // 100 coins minus the price of 30 leaves 70, on the server and in the session alike.
        assertEquals(70, server.server.coins());
        assertEquals(1, server.server.autoBuy());
        assertEquals(70, UserSession.userInfo.getScore());
        ItemReadChapterBinding row = ItemReadChapterBinding.bind(catalogue.findViewHolderForAdapterPosition(2).itemView);
        // Once the chapter is bought, its catalogue row drops the lock icon.
        assertEquals(View.GONE, row.ivLock.getVisibility());
    }

    @Test
    public void buyingShortOfCoinsShowsTheServersMessage() {
        // 10 coins is below the price of 30, so the server refuses the purchase.
        server.server.setCoins(10);
        ItemReadBuyV2Binding buyPage = openBuyPage();
        buyPage.tvBuy.performClick();
        // The reader keeps the buy page after the refusal.
        TestServer.waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof BuyPageItem);
    }

    @Test
    public void adUnlockCountsDownAndShowsTheText() {
        ItemReadBuyV2Binding buyPage = openBuyPage();
        // The label shows the 2 remaining unlocks once they are loaded. Tapping before that point
        // would race the load.
        TestServer.waitFor(() -> buyPage.tvAdUnlock.getText().toString().contains("2"));
        buyPage.tvAdUnlock.performClick();
        awaitChapterText(103);
        // The unlock count falls from 2 to 1, and the coins stay at 100.
        assertEquals(1, server.server.adUnlockTimes());
        assertEquals(100, server.server.coins());
    }

    @Test
    public void adUnlockAtZeroIsRefused() {
        server.server.setAdUnlockTimes(0);
        ItemReadBuyV2Binding buyPage = openBuyPage();
        buyPage.tvAdUnlock.performClick();
        // Any toast ends the wait. The page stays on the buy page, and the server records no
        // purchase.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(shown() instanceof BuyPageItem);
        assertTrue(!server.server.isBought(1, 103));
    }

    @Test
    public void vipPurchaseAnswersUnpaid() {
        ItemReadBuyV2Binding buyPage = openBuyPage();
        buyPage.tvVip.performClick();
        // No wait is used: the unpaid toast is already shown when the click returns.
        assertEquals(activity.getString(R.string.buy_vip_unpaid), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof BuyPageItem);
    }

    @Test
    public void vipReaderSeesNoLockAndReadsLockedChapter() {
        // Both the session and the server mark the reader as VIP before opening. The row then
        // binds without a lock, and chapter 103 opens straight to its text.
        UserSession.userInfo.setIsvip(2);
        server.server.setVip(2);
        openCatalogueRow(2);
        ItemReadChapterBinding row = ItemReadChapterBinding.bind(catalogue.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(View.GONE, row.ivLock.getVisibility());
        awaitChapterText(103);
    }
}
