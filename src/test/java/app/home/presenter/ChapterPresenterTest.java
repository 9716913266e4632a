/*
 * The test class is itself the lifecycle owner and the view of both presenters, so every callback
 * lands in record, which appends its name to calls and its result to results at the same index. A
 * test starts a request, then await blocks until the named callback has been recorded and returns
 * the result stored beside it. EventBus messages posted while the test is registered add their
 * codes to events.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.mhqf.comic.mvvm.model.bean.FloatBean;
import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.shulin.tools.bean.Bean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.read.contract.ChapterView;
import app.read.contract.FloatView;
import testutil.TestServer;
import tools.event.EventMessage;

/**
 * Rules the reader's jobs rest on, through ChapterPresenter and FloatPresenter against the
 * replacement server: a cached chapter takes the request's placement, an unparsable cache file is
 * a miss, a popup follows its book, and offline nothing is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPresenterTest implements LifecycleOwner, ChapterView, FloatView {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Moved to RESUMED before attach, so anything observing with this owner is active from the
     * first request.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * calls and results stay index-aligned, which is why onError records a null result.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Bean<?>> results = new ArrayList<>();
    private final List<Integer> events = new ArrayList<>();
    private Application app;
    private ChapterPresenter presenter;

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Before
    public void attach() {
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        app = RuntimeEnvironment.getApplication();
        presenter = new ChapterPresenter();
        presenter.attach(this, app, this);
    }

    private static Chapter chapter(int book, int id) {
        Chapter chapter = new Chapter();
        chapter.setWork_id(book);
        chapter.setChapter_id(id);
        return chapter;
    }

    private File cacheFile(int book, int id) {
        // The path the chapter cache is expected to use: book 1, chapter 101 lives at
        // chapter/1/101.txt under the external cache dir.
        return new File(app.getExternalCacheDir(), "chapter/" + book + "/" + id + ".txt");
    }

    private Bean<?> await(String callback) {
        TestServer.waitFor(() -> calls.contains(callback));
        // indexOf finds the first call with that name, which is why tests clear both lists before
        // a second request of the same kind.
        return results.get(calls.indexOf(callback));
    }

    @Test
    public void cachedChapterTakesTheRequestsPlacement() {
        presenter.requestReadChapter(chapter(1, 101));
        Bean<Chapter> fetched = (Bean<Chapter>) await("onChapterDetail");
        assertTrue(cacheFile(1, 101).exists());

        // With the server stopped, the second answer can only come from the cache file the first
        // request wrote.
        server.server.stop();
        calls.clear();
        results.clear();
        Chapter again = chapter(1, 101);
        // Action 2 and position 3 exist only on the request; the asserts below check that the
        // cached chapter keeps the file's content but takes these two values.
        again.setAction(2);
        again.setPosition(3);
        presenter.requestReadChapter(again);
        Bean<Chapter> cached = (Bean<Chapter>) await("onChapterDetail");
        assertEquals(fetched.getData().getContent(), cached.getData().getContent());
        assertEquals(2, cached.getData().getAction());
        assertEquals(3, cached.getData().getPosition());
    }

    @Test
    public void unparsableCacheFileIsAMiss() throws IOException {
        File file = cacheFile(2, 201);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            // Malformed JSON in the cache must count as a miss: the request falls through to the
            // server, and the file is rewritten with a body that holds a content key.
            writer.write("{not json");
        }
        presenter.requestReadChapter(chapter(2, 201));
        Bean<Chapter> fetched = (Bean<Chapter>) await("onChapterDetail");
        assertNotNull(fetched.getData().getContent());
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("\"content\""));
    }

    @Test
    public void floatPopupFollowsTheBook() {
        FloatPresenter floatPresenter = new FloatPresenter();
        floatPresenter.attach(this, app, this);
        floatPresenter.loadFloat(1, 1);
        Bean<FloatBean> popup = (Bean<FloatBean>) await("onFloatPopup");
        assertEquals(Integer.valueOf(1), popup.getData().getBook_id());
        calls.clear();
        results.clear();
        // Asking with 2 as the second argument in place of 1 must still call back, but with no
        // popup data.
        floatPresenter.loadFloat(1, 2);
        assertNull(await("onFloatPopup").getData());
    }

    @Test
    public void offlineCallsOnErrorAtOnceAndPostsNoNetwork() {
        // Having no active network makes the presenter take its offline path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        EventBus.getDefault().register(this);
        try {
            // Called inside try so that unregister runs even if the request throws, leaving the
            // default bus free for later tests.
            presenter.requestBookCover(1);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Checked right after the call, without await: offline, onError must be called before
        // requestBookCover returns, and it must be the only callback recorded.
        assertEquals(List.of("onError"), calls);
        // Exactly one EventMessage, with code 99, must reach onEvent.
        assertEquals(List.of(99), events);
    }

    /**
     * EventBus delivers to public methods marked Subscribe on a registered object.
     */
    @Subscribe
    public void onEvent(EventMessage<?> message) {
        events.add(message.code);
    }

    private void record(String name, Bean<?> result) {
        calls.add(name);
        results.add(result);
    }

    @Override
    public void onAdUnlocked(Bean<Chapter> result) {
        record("onAdUnlocked", result);
    }

    @Override
    public void onAutoBuySet(Bean<Integer> result) {
        record("onAutoBuySet", result);
    }

    @Override
    public void onBookCover(Bean<Book> result) {
        record("onBookCover", result);
    }

    @Override
    public void onChapterBought(Bean<Chapter> result) {
        record("onChapterBought", result);
    }

    @Override
    public void onChapterDetail(Bean<Chapter> result) {
        record("onChapterDetail", result);
    }

    @Override
    public void onChapterList(Bean<List<Chapter>> result) {
        record("onChapterList", result);
    }

    @Override
    public void onError(Throwable e) {
        record("onError", null);
    }

    @Override
    public void onUnlockRemainTimes(Bean<Integer> result) {
        record("onUnlockRemainTimes", result);
    }

    @Override
    public void onFloatPopup(Bean<FloatBean> result) {
        record("onFloatPopup", result);
    }
}
