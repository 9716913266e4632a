/*
 * Exercises the reader activity end to end against the TestServer rule. It covers the cover and
 * catalogue, chapter caching, appending the next chapter, the catalogue sheet gestures and order
 * flip, pagination, the background setting, load errors, the float popup and ad pages. open() only
 * builds the activity and sets activity and readView. openAndRead() also waits for the first
 * pages. menu() and drag() feed taps and touch events to the live views, then advance the virtual
 * clock so animations settle. Tests that set ReaderState or UserSession do so before opening, so
 * the first layout uses those values.
 */
package com.mhqf.comic.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mhqf.comic.read.model.bean.Chapter;
import com.mhqf.comic.read.model.bean.Page;
import com.mhqf.comic.read.view.activity.ReadActivity;
import com.mhqf.comic.read.view.widget.ReadChapterView;
import com.mhqf.comic.read.view.widget.ReadView;
import com.shulin.tools.widget.RoundImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import app.account.UserSession;
import app.databinding.ItemReadAdBinding;
import app.databinding.ItemReadCoverBinding;
import app.novel.R;
import app.read.adapter.page.CoverItem;
import app.read.adapter.page.PageTextItem;
import app.read.adapter.page.ReadPageViewHolder;
import app.read.state.ReaderState;
import app.reader.view.BottomSheetLayout;
import lib.adapter.BindingItem;
import testutil.TestServer;

/**
 * The reader as a user reaches it, against the replacement server (book 1: chapters 101 and 102
 * free, 103 and 104 locked).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private ReadActivity activity;
    private ReadView readView;

    /**
     * open() does not wait for any content. Tests that expect an error or a popup use it on its
     * own.
     */
    private void open(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra(ReadActivity.EXTRA_BOOK_ID, bookId);
        activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        readView = activity.findViewById(R.id.reader_read_view);
    }

    /** Opens the book and waits for its first chapter's pages. */
    private void openAndRead(int bookId) {
        open(bookId);
        // More than one item means the cover plus at least one page of text.
        TestServer.waitFor(() -> readView.adapter.getItemCount() > 1);
    }

    /**
     * Returns null for an item whose data is not a Page. Otherwise it returns that page's chapter
     * id.
     */
    private Integer chapterAt(int position) {
        Object data = readView.adapter.getItem(position).data;
        return data instanceof Page ? ((Page) data).getChapter().getChapter_id() : null;
    }

    private Integer shownChapter() {
        return chapterAt(readView.viewPager.getCurrentItem());
    }

    /**
     * Advances Robolectric's clock by the given time and runs whatever the main looper has due by
     * then.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap on the shown page, then on a menu button. */
    private void menu(int buttonId) {
        // A tap on the page's fl view opens the menu. The assertion fails early if the tap missed,
        // and the closing idle lets the button's sheet finish animating.
        readView.adapter.getItem(readView.viewPager.getCurrentItem()).getBinding().getRoot().findViewById(R.id.fl).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reader_menu).getVisibility());
        activity.findViewById(buttonId).performClick();
        idle(1000);
    }

    /** A drag of the sheet from its header, down by dy over the given time. */
    private void drag(ReadChapterView sheet, float dy, int millis) {
        // The gesture starts 20 px inside the sheet header, so the down event lands on the header
        // rather than on the list.
        int[] at = new int[2];
        sheet.findViewById(R.id.reader_chapter_header).getLocationOnScreen(at);
        float x = at[0] + 20, y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        int steps = 4;
        // All events share down time t, so they form one gesture. For dy = 600 over 2000 ms, the
        // moves go to y + 150, 300, 450 and 600 at 500 ms steps. The up comes 1 ms after the last
        // move.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / steps, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + millis + 1, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The idle lets the sheet finish settling open or closed before its state is read.
        idle(1000);
    }

    @Test
    public void opensBookWithCoverCatalogueAndFirstChapter() {
        openAndRead(1);
        assertTrue(activity.isReady());
        BindingItem<?, ?> cover = readView.adapter.getItem(0);
        assertTrue(cover instanceof CoverItem);
        ItemReadCoverBinding binding = (ItemReadCoverBinding) cover.getBinding();
        assertEquals("雾港灯塔", binding.tvTitle.getText().toString());
        assertEquals("林川", binding.tvAuthor.getText().toString());
        ReadChapterView catalogue = activity.findViewById(R.id.reader_chapter_sheet);
        // Book 1 has four chapters, and the catalogue lists all of them.
        assertEquals(4, catalogue.adapter.getItemCount());
        assertTrue(readView.adapter.getItem(1) instanceof PageTextItem);
        assertEquals(Integer.valueOf(101), chapterAt(1));
        // The first line of the first page is the chapter title.
        assertEquals("第一章 雾季", ((Page) readView.adapter.getItem(1).data).getLines().get(0));
    }

    @Test
    public void readChapterIsCachedAndReadAgainWithoutServer() {
        openAndRead(1);
        // The chapter text is cached as chapter/<book id>/<chapter id>.txt under the external
        // cache directory.
        assertTrue(new File(activity.getExternalCacheDir(), "chapter/1/101.txt").isFile());
        // With the server stopped, the tap can only be served from the cache. The result is
        // checked without waiting, since the pages are replaced right away and item 0 becomes
        // text.
        server.server.stop();
        ReadChapterView catalogue = activity.findViewById(R.id.reader_chapter_sheet);
        RecyclerView list = catalogue.findViewById(R.id.reader_chapter_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(readView.adapter.getItem(0) instanceof PageTextItem);
        assertEquals(Integer.valueOf(101), shownChapter());
    }

    @Test
    public void pagingOntoTheLastPageAppendsTheNextChapter() {
        openAndRead(1);
        int last = readView.adapter.getItemCount() - 1;
        // A jump without animation onto the last page triggers the append. The current index is
        // unchanged afterwards, so the reader still shows 101.
        readView.viewPager.setCurrentItem(last, false);
        TestServer.waitFor(() -> readView.adapter.getItemCount() > last + 1);
        assertEquals(Integer.valueOf(101), chapterAt(last));
        assertEquals(Integer.valueOf(102), chapterAt(last + 1));
        assertEquals(last, readView.viewPager.getCurrentItem());
    }

    @Test
    public void catalogueSheetDragsFlipsOrderAndReadsTheTappedChapter() {
        openAndRead(1);
        ReadChapterView sheet = activity.findViewById(R.id.reader_chapter_sheet);
        menu(R.id.reader_catalogue);
        assertTrue(sheet.opened);
        assertEquals(0f, sheet.getBody().getTranslationY(), 0f);
        float height = sheet.getHeight();
        // A quarter-height drag over 2 s is slow and short, so the sheet springs back open.
        drag(sheet, height / 4, 2000);
        assertTrue(sheet.opened);
        assertEquals(0f, sheet.getBody().getTranslationY(), 0f);
        // A three-quarter drag closes the sheet, leaving its body translated by the full height.
        drag(sheet, height * 3 / 4, 2000);
        assertFalse(sheet.opened);
        assertEquals(height, sheet.getBody().getTranslationY(), 0f);
        menu(R.id.reader_catalogue);
        // The same quarter height covered in 20 ms is a fast fling, so it closes the sheet even
        // though the distance alone does not.
        drag(sheet, height / 4, 20);
        assertFalse(sheet.opened);
        assertEquals(height, sheet.getBody().getTranslationY(), 0f);

        menu(R.id.reader_catalogue);
        // After the flip, the row with the smallest top is the first on screen, whatever its child
        // index, so the loop finds it by position. The last chapter's title is expected there.
        sheet.findViewById(R.id.reader_order).performClick();
        idle(100);
        RecyclerView list = sheet.findViewById(R.id.reader_chapter_list);
        View top = list.getChildAt(0);
        for (int i = 1; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTop() < top.getTop()) top = list.getChildAt(i);
        }
        assertEquals("第四章 雾中的船", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());

        // Adapter position 1 is read as chapter 102 below. Tapping it closes the sheet before the
        // chapter loads.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(sheet.opened);
        // 102 replaces the pages, then 101 is put in front and the shown page stays on 102.
        TestServer.waitFor(() -> Integer.valueOf(101).equals(chapterAt(0)));
        assertEquals(Integer.valueOf(102), shownChapter());
        assertEquals(Integer.valueOf(101), chapterAt(readView.viewPager.getCurrentItem() - 1));
    }

    @Test
    public void chapterTextIsSplitIntoPagesThatFitTheView() {
        // At 150 sp, the first chapter needs more than one page, which the pages > 1 check relies
        // on.
        ReaderState.fontSize = 150;
        openAndRead(1);
        // n lines take n times the font height plus n - 1 spacings. Adding one spacing to the room
        // turns that into n times lineHeight fitting within room.
        float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 150, activity.getResources().getDisplayMetrics()) + ReaderState.lineSpacing;
        float room = readView.getHeight() - ReaderState.paddingTop - ReaderState.paddingBottom + ReaderState.lineSpacing;
        StringBuilder text = new StringBuilder();
        Chapter chapter = null;
        int pages = 0;
        // The loop starts at 1 to skip the cover and stops at the first item that is not a text
        // page.
        for (int i = 1; readView.adapter.getItem(i) instanceof PageTextItem; i++, pages++) {
            Page page = (Page) readView.adapter.getItem(i).data;
            assertTrue(page.getLines().size() * lineHeight <= room);
            page.getLines().forEach(text::append);
            chapter = page.getChapter();
        }
        assertTrue(pages > 1);
        // The joined lines equal the title and content with newlines removed, so no text is lost
        // or repeated across page breaks.
        assertEquals((chapter.getTitle() + chapter.getContent()).replace("\n", ""), text.toString());
    }

    @Test
    public void backgroundChosenInSettingsIsBorderedAndTakenByThePages() {
        openAndRead(1);
        // Opening settings hides the menu.
        menu(R.id.reader_settings);
        assertEquals(View.GONE, activity.findViewById(R.id.reader_menu).getVisibility());
        BottomSheetLayout settings = activity.findViewById(R.id.reader_settings_sheet);
        assertTrue(settings.opened);
        RecyclerView list = settings.findViewById(R.id.reader_background_list);
        // Row 2 is the blue background. It gets the highlight border, while the other rows keep
        // the plain border.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        assertEquals(R.color.reader_bg_blue, ReaderState.backgroundResId);
        assertEquals(color(R.color.reader_highlight), border(list, 2));
        assertEquals(color(R.color.reader_border), border(list, 0));
        assertEquals(color(R.color.reader_bg_blue), background(0));
        // Page 1 is bound only once it is shown. This checks that a page bound after the change
        // takes the chosen colour as well.
        readView.viewPager.setCurrentItem(1, false);
        idle(100);
        assertEquals(color(R.color.reader_bg_blue), background(1));
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    private static int border(RecyclerView list, int position) {
        return ((RoundImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.reader_iv_background)).getBorderColor();
    }

    private int background(int position) {
        // This assumes the page's root background is a ColorDrawable.
        return ((ColorDrawable) readView.adapter.getItem(position).getBinding().getRoot().getBackground()).getColor();
    }

    @Test
    public void unloadableBookShowsAnErrorDialogWhoseDismissalClosesTheReader() {
        // The server has no book 999, so loading fails.
        open(999);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(activity.isReady());
        // While the reader is not ready, the catalogue button does not open the sheet.
        activity.findViewById(R.id.reader_catalogue).performClick();
        idle(1000);
        assertFalse(((ReadChapterView) activity.findViewById(R.id.reader_chapter_sheet)).opened);
        assertFalse(activity.isFinishing());
        // Dismissing the error dialog finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatPopupShowsWhatTheServerOffers() {
        // The popup appears from the server's data without waiting for the pages. Its title comes
        // from that data.
        open(1);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("《雾港灯塔》限时免费读前两章", shadowOf(popup).getTitle().toString());
    }

    @Test
    public void adPageFollowsEachChapterForReadersWithoutVip() {
        // The chapter's last item is the ad page, preceded by text. It carries chapter 101's Page,
        // so chapterAt reports 101.
        openAndRead(1);
        int last = readView.adapter.getItemCount() - 1;
        assertTrue(readView.adapter.getItem(last - 1) instanceof PageTextItem);
        BindingItem<?, ?> ad = readView.adapter.getItem(last);
        assertTrue(ad instanceof ReadPageViewHolder);
        assertEquals(Integer.valueOf(101), chapterAt(last));
        readView.viewPager.setCurrentItem(last, false);
        idle(100);
        ItemReadAdBinding binding = (ItemReadAdBinding) ad.getBinding();
        // Nothing is placed in the ad container, and the frozen notice is shown.
        assertEquals(0, binding.adContainer.getChildCount());
        assertEquals(View.VISIBLE, binding.tvFrozen.getVisibility());

        // After reopening as a VIP reader, the chapter ends on text and no ad page follows.
        UserSession.userInfo.setIsvip(2);
        openAndRead(1);
        assertTrue(readView.adapter.getItem(readView.adapter.getItemCount() - 1) instanceof PageTextItem);
    }
}
