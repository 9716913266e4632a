/*
 * The load runs as a chain of presenter answers. onCreate asks for the cover, onBookCover shows it
 * and asks for the chapter list, onChapterList fills the catalogue and asks for the first chapter,
 * and each onChapterDetail builds pages and places them by the chapter's action. onPageSelected
 * keeps the chain going by asking for the neighbouring chapter whenever the first or last page is
 * shown. pendingChapterIds stops duplicate requests while an answer is out and is emptied on any
 * failure. Buying, ad unlocking and auto-buy answers update UserSession.userInfo and the
 * catalogue, then read the chapter again in place of the shown pages.
 */
package com.mhqf.comic.read.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mhqf.comic.mvvm.model.bean.FloatBean;
import com.mhqf.comic.mvvm.model.bean.UserInfo;
import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.mhqf.comic.read.model.bean.Page;
import com.mhqf.comic.read.view.widget.ReadChapterView;
import com.mhqf.comic.read.view.widget.ReadTextView;
import com.mhqf.comic.read.view.widget.ReadView;
import com.shulin.tools.bean.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.account.UserSession;
import app.ad.RewardedAdStandIn;
import app.base.BaseActivity;
import app.billing.BillingStandIn;
import app.databinding.ItemReadBuyV2Binding;
import app.home.presenter.ChapterPresenter;
import app.home.presenter.FloatPresenter;
import app.member.VipChecker;
import app.novel.R;
import app.read.adapter.ReadBackgroundAdapter;
import app.read.adapter.ReadChapterAdapter;
import app.read.adapter.page.BuyPageItem;
import app.read.adapter.page.CoverItem;
import app.read.adapter.page.PageTextItem;
import app.read.adapter.page.ReadPageViewHolder;
import app.read.contract.ChapterView;
import app.read.contract.FloatView;
import app.read.listener.ActionClickListener;
import app.read.listener.ReadActivityClickListener;
import app.read.listener.ReadActivityDismissListener;
import app.read.state.ReaderState;
import app.reader.view.BottomSheetLayout;
import kotlin.Unit;
import lib.adapter.BindingItem;

/**
 * The reader. It opens the book of EXTRA_BOOK_ID: its cover page, then its catalogue, then its
 * first chapter, and reads on into the next or previous chapter at either end of the pages. A tap
 * on a page shows or hides the menu (back, catalogue, settings). A book that can't be loaded shows
 * an error dialog whose dismissal closes the reader.
 */
public class ReadActivity extends BaseActivity implements ChapterView, FloatView {
    /**
     * Read with a default of 0 when the extra is missing, and sent to the presenters as it is.
     */
    public static final String EXTRA_BOOK_ID = "book_id";
    /**
     * Chapter.action: the chapter's pages replace the shown ones (showing page Chapter.position),
     * go after the last page, or go in front of the first.
     */
    public static final int ACTION_REPLACE = 0;
    public static final int ACTION_APPEND = 1;
    public static final int ACTION_PREPEND = 2;
    /**
     * The page backgrounds to choose from, the default first.
     */
    private static final List<Integer> BACKGROUNDS = Arrays.asList(R.color.reader_background, R.color.reader_bg_green, R.color.reader_bg_blue, R.color.reader_bg_night);

    private final ChapterPresenter chapterPresenter = new ChapterPresenter();
    private final FloatPresenter floatPresenter = new FloatPresenter();
    /**
     * The chapters asked for and not answered yet, so that none is asked for twice at once.
     */
    private final Set<Integer> pendingChapterIds = new HashSet<>();
    private int bookId;
    private Book book;
    private List<Chapter> chapters;
    private ReadView readView;
    private View menu;
    private ReadChapterView chapterView;
    private BottomSheetLayout settingsView;
    private ReadBackgroundAdapter backgroundAdapter;
    private AlertDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_activity);
        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, 0);
        readView = findViewById(R.id.reader_read_view);
        menu = findViewById(R.id.reader_menu);
        chapterView = findViewById(R.id.reader_chapter_sheet);
        settingsView = findViewById(R.id.reader_settings_sheet);
        // The callbacks are Kotlin function types, so each lambda must return Unit.INSTANCE.
        readView.setOnPageSelected(position -> {
            onPageSelected(position);
            return Unit.INSTANCE;
        });
        readView.setOnItemClick((view, item) -> {
            onPageClick(view, item);
            return Unit.INSTANCE;
        });
        // A catalogue tap replaces all shown pages with the tapped chapter, starting at its first
        // page.
        chapterView.setOnClick((view, binding, chapter, position) -> {
            readChapter(chapter, ACTION_REPLACE, 0);
            return Unit.INSTANCE;
        });
        findViewById(R.id.reader_back).setOnClickListener(new ActionClickListener(this::finish));
        findViewById(R.id.reader_catalogue).setOnClickListener(new ReadActivityClickListener(this, this::openCatalogue));
        findViewById(R.id.reader_settings).setOnClickListener(new ReadActivityClickListener(this, this::openSettings));
        setUpBackgrounds();
        // Both presenters are attached to this activity before the first requests at the end of
        // onCreate.
        chapterPresenter.attach(this, this, this);
        floatPresenter.attach(this, this, this);
        // Starts the load chain, which goes on in onBookCover.
        chapterPresenter.requestBookCover(bookId);
        // The answer arrives in onFloatPopup.
        floatPresenter.loadFloat(1, bookId);
    }

    /**
     * True once the book and its chapter list are in.
     */
    public boolean isReady() {
        // onError uses this to tell a failed book load, which ends in the error dialog, from a
        // failed chapter request, which only shows a toast.
        return book != null && chapters != null;
    }

    private void setUpBackgrounds() {
        // inflate with attachToRoot true returns the root, so content is the settings sheet's body
        // and the list is found inside it.
        View content = LayoutInflater.from(this).inflate(R.layout.reader_settings_sheet, settingsView.getBody(), true);
        RecyclerView list = content.findViewById(R.id.reader_background_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundAdapter = new ReadBackgroundAdapter(this);
        backgroundAdapter.setData(BACKGROUNDS);
        // indexOf gives -1 when ReaderState.backgroundResId is none of BACKGROUNDS.
        backgroundAdapter.setSelectedPosition(BACKGROUNDS.indexOf(ReaderState.backgroundResId));
        backgroundAdapter.onItemClickListener = (view, binding, data, position) -> {
            backgroundAdapter.setSelectedPosition(position);
            // The choice is kept in the shared ReaderState, which ReadTextView reads on every
            // draw.
            ReaderState.backgroundResId = (Integer) data;
            // The pages read the background when bound.
            readView.adapter.notifyDataSetChanged();
        };
        list.setAdapter(backgroundAdapter);
    }

    private void openCatalogue() {
        menu.setVisibility(View.GONE);
        // This is set by onPageSelected and stays null until a chapter page has been shown. The
        // scroll puts that chapter at the top of the list.
        Integer selected = chapterView.adapter.selectedPosition;
        if (selected != null) {
            chapterView.layoutManager.scrollToPositionWithOffset(selected, 0);
        }
        chapterView.show();
    }

    private void openSettings() {
        menu.setVisibility(View.GONE);
        settingsView.show();
    }

    /**
     * A tap on a buy page's controls buys the chapter (sending a changed auto-buy choice first),
     * opens the VIP purchase, plays the rewarded ad that unlocks it, or goes back a page; a tap on
     * any other part of a page shows or hides the menu.
     */
    private void onPageClick(View view, BindingItem<?, ?> item) {
        if (item instanceof BuyPageItem) {
            BuyPageItem buyPage = (BuyPageItem) item;
            ItemReadBuyV2Binding binding = (ItemReadBuyV2Binding) buyPage.getBinding();
            if (view == binding.tvBuy) {
                UserInfo user = UserSession.userInfo;
                // The auto-buy change is sent only for a signed-in reader whose page choice
                // differs from the stored flag, where 1 means on. It is sent before the purchase,
                // and onAutoBuySet stores the answer.
                if (user != null && buyPage.autoBuy != (user.getAuto_buy() == 1)) {
                    chapterPresenter.requestAutoBuy(buyPage.autoBuy ? 1 : 0);
                }
                // The answer arrives in onChapterBought.
                chapterPresenter.requestBuyChapter(buyPage.chapter);
                return;
            }
            if (view == binding.tvVip) {
                // Buys the pay item that is selected on this buy page. A false result shows the
                // unpaid message.
                if (!BillingStandIn.purchaseVip(ReaderState.payItems.get(buyPage.vipAdapter.selectedPosition))) {
                    showMessage(getString(R.string.buy_vip_unpaid));
                }
                return;
            }
            if (view == binding.tvAdUnlock) {
                // The unlock is requested only from the ad's completion callback, and its answer
                // arrives in onAdUnlocked.
                RewardedAdStandIn.show(this, () -> chapterPresenter.requestAdUnlock(buyPage.chapter));
                return;
            }
            if (view == binding.ivClose) {
                // Goes back to the page before the buy page.
                readView.viewPager.setCurrentItem(readView.viewPager.getCurrentItem() - 1);
                return;
            }
        }
        // This also handles taps on a buy page outside its four controls.
        menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the shown chapter in the catalogue; on the last page the next chapter is read, on the
     * first the previous one.
     */
    private void onPageSelected(int position) {
        // The cover has no chapter, so selecting it neither marks the catalogue nor loads
        // anything.
        Chapter chapter = chapterOf(readView.adapter.getItem(position));
        if (chapter == null) {
            return;
        }
        // The loop stops only on a match, so the page's chapter id must be in chapters. Example:
        // with chapter ids [11, 12, 13], a page of chapter 12 gives index 1.
        int index = 0;
        while (!Objects.equals(chapters.get(index).getChapter_id(), chapter.getChapter_id())) {
            index++;
        }
        ReadChapterAdapter catalogue = chapterView.adapter;
        // The catalogue is rebound only when the shown chapter changes, not on every page turn.
        if (!Objects.equals(catalogue.selectedPosition, index)) {
            catalogue.selectedPosition = index;
            catalogue.notifyDataSetChanged();
        }
        // Example: with 10 pages and chapter index 1 of 3, showing page 9 appends chapters[2]. A
        // single-page list can meet both this test and the next one, and then asks for both
        // neighbours.
        if (position == readView.adapter.getItemCount() - 1 && index + 1 < chapters.size()) {
            readChapter(chapters.get(index + 1), ACTION_APPEND, 0);
        }
        if (position == 0 && index > 0) {
            readChapter(chapters.get(index - 1), ACTION_PREPEND, 0);
        }
    }

    /**
     * The chapter a page belongs to; null for the cover.
     */
    private static Chapter chapterOf(BindingItem<?, ?> item) {
        return item.data instanceof Page ? ((Page) item.data).getChapter() : null;
    }

    private void readChapter(Chapter chapter, int action, int position) {
        // add returns false while the chapter is already pending. The call is then dropped, and
        // the chapter's action and position stay as they were.
        if (pendingChapterIds.add(chapter.getChapter_id())) {
            // action and position travel on the Chapter object, and onChapterDetail reads them
            // back from the answer to place the pages.
            chapter.setAction(action);
            chapter.setPosition(position);
            chapterPresenter.requestReadChapter(chapter);
        }
    }

    /**
     * A chapter's pages: a locked one (neither free, bought nor read as VIP, so without content)
     * is its first page, its title, on a BuyPageItem; any other is its text, and for readers
     * without VIP one ad page after it.
     */
    private List<BindingItem> buildPages(Chapter chapter) {
        List<BindingItem> pages = new ArrayList<>();
        // Integer.valueOf(1).equals is false for null, so a null status counts as not locked, and
        // a null is_buy counts as not bought.
        if (Integer.valueOf(1).equals(chapter.getStatus()) && !Integer.valueOf(1).equals(chapter.is_buy()) && !VipChecker.isVip()) {
            // Only the first page of the title is used. The remaining unlock count is requested
            // alongside and arrives in onUnlockRemainTimes.
            pages.add(new BuyPageItem(split(chapter.getTitle(), chapter).get(0), book, chapter));
            chapterPresenter.requestUnlockRemainTimes();
            return pages;
        }
        // The title is joined to the text by a newline, so the title ends its own line or lines
        // before the text begins.
        for (Page page : split(chapter.getTitle() + "\n" + chapter.getContent(), chapter)) {
            pages.add(new PageTextItem(page, 0, 2));
        }
        if (!VipChecker.isVip()) {
            // The ad page holds an empty Page of the same chapter, so chapterOf still finds the
            // chapter and onPageSelected treats the ad page as that chapter's last page.
            ReadPageViewHolder adPage = new ReadPageViewHolder();
            adPage.data = new Page(Collections.emptyList(), chapter);
            pages.add(adPage);
        }
        return pages;
    }

    /**
     * Splits text into pages the size of the reader, or of the screen before it is laid out.
     */
    private List<Page> split(String text, Chapter chapter) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The screen size is used as a fallback while readView has no size yet, for example when
        // the first answers come before layout.
        int width = readView.getWidth() > 0 ? readView.getWidth() : metrics.widthPixels;
        int height = readView.getHeight() > 0 ? readView.getHeight() : metrics.heightPixels;
        return ReadTextView.split(this, text, chapter, width, height);
    }

    private void putPages(List<BindingItem> pages, int action, int position) {
        if (action == ACTION_APPEND) {
            readView.adapter.addItems(pages);
        } else if (action == ACTION_PREPEND) {
            readView.adapter.insertItems(0, pages);
        } else {
            // updateCurrentItem moves the pager only when it is on another page, so a page-change
            // callback may not fire. Calling onPageSelected directly makes sure the catalogue mark
            // and edge loading run. Example: the cover replacing at 0 reaches chapterOf, gets null
            // and stops there.
            readView.adapter.setItems(pages);
            ReadView.updateCurrentItem(readView, position);
            onPageSelected(position);
        }
    }

    private void showLoadError(String message) {
        // At most one dialog is ever shown, so later load errors don't stack and the first message
        // stays.
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(this)
                    .setMessage(message != null ? message : getString(R.string.reader_load_failed))
                    .setPositiveButton(R.string.reader_ok, null)
                    .setOnDismissListener(new ReadActivityDismissListener(this))
                    .show();
        }
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBookCover(Bean<Book> result) {
        if (result.getCode() != 200 || result.getData() == null) {
            showLoadError(result.getMsg());
            return;
        }
        book = result.getData();
        // The cover replaces any shown pages. The chapter list is requested only after book is
        // set, so buildPages always has a book for its buy pages.
        putPages(Collections.singletonList(new CoverItem(book, 0, 2)), ACTION_REPLACE, 0);
        chapterPresenter.requestChapterList(bookId);
    }

    @Override
    public void onChapterList(Bean<List<Chapter>> result) {
        if (result.getCode() != 200 || result.getData() == null) {
            showLoadError(result.getMsg());
            return;
        }
        chapters = result.getData();
        chapterView.adapter.setData(chapters);
        // get(0) needs at least one chapter. The first chapter is appended after the cover.
        readChapter(chapters.get(0), ACTION_APPEND, 0);
    }

    @Override
    public void onChapterDetail(Bean<Chapter> result) {
        Chapter chapter = result.getData();
        if (result.getCode() != 200 || chapter == null) {
            // The failed answer may have no chapter to name, so all pending ids are cleared and
            // any chapter can be asked for again.
            pendingChapterIds.clear();
            showMessage(result.getMsg());
            return;
        }
        // The id leaves the pending set before putPages, whose replace path calls onPageSelected
        // and may ask for neighbouring chapters.
        pendingChapterIds.remove(chapter.getChapter_id());
        putPages(buildPages(chapter), chapter.getAction(), chapter.getPosition());
    }

    /**
     * The coins the server took are taken from the balance shown.
     */
    @Override
    public void onChapterBought(Bean<Chapter> result) {
        Chapter chapter = result.getData();
        // Example: a balance of 100 and a price of 30 leave 70. A null price leaves the balance as
        // it was. A failed answer still goes to readAgain, which shows its message.
        if (result.getCode() == 200 && chapter.getPrice() != null) {
            UserSession.userInfo.setScore(UserSession.userInfo.getScore() - chapter.getPrice());
        }
        readAgain(result);
    }

    @Override
    public void onAdUnlocked(Bean<Chapter> result) {
        readAgain(result);
    }

    /**
     * A bought or unlocked chapter loses its lock in the catalogue and is read again, in place of
     * the shown pages.
     */
    private void readAgain(Bean<Chapter> result) {
        if (result.getCode() == 200) {
            for (Chapter listed : chapters) {
                if (Objects.equals(listed.getChapter_id(), result.getData().getChapter_id())) {
                    listed.set_buy(1);
                }
            }
            chapterView.adapter.notifyDataSetChanged();
            // The answered chapter is read again with ACTION_REPLACE from its first page. If that
            // chapter is still pending, readChapter drops the request.
            readChapter(result.getData(), ACTION_REPLACE, 0);
        } else {
            showMessage(result.getMsg());
        }
    }

    @Override
    public void onAutoBuySet(Bean<Integer> result) {
        // The stored flag is taken from the answer, not from the choice that was sent.
        if (result.getCode() == 200) {
            UserSession.userInfo.setAuto_buy(result.getData());
        }
    }

    /**
     * The buy pages show the count when they are bound again.
     */
    @Override
    public void onUnlockRemainTimes(Bean<Integer> result) {
        readView.adapter.unlockRemainTimes = result.getData();
        readView.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        // Before both book and chapters are in, any error ends in the load dialog. After that,
        // pending ids are cleared so that scrolling to an edge can ask for the chapter again.
        if (!isReady()) {
            showLoadError(null);
        } else {
            pendingChapterIds.clear();
            showMessage(getString(R.string.reader_chapter_failed));
        }
    }

    @Override
    public void onFloatPopup(Bean<FloatBean> result) {
        FloatBean popup = result.getData();
        // The popup shows only the title and an OK button.
        if (popup != null) {
            new AlertDialog.Builder(this).setTitle(popup.getTitle()).setPositiveButton(R.string.reader_ok, null).show();
        }
    }
}
