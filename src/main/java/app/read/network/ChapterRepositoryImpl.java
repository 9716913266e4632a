/*
 * Implements the chapter repository by handing each call unchanged to a Retrofit-generated
 * ChapterApi. Callers receive the network Observable directly, with no caching, retry or mapping
 * in between. Retrofit Observables are cold, so no request is sent until something subscribes.
 * Errors such as network failures arrive through the Observable's error channel rather than being
 * thrown here.
 */
package app.read.network;

import app.base.BaseApplication;
import tools.base.ViewModelBase;
import app.read.contract.ChapterRepository;

import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class ChapterRepositoryImpl extends ViewModelBase implements ChapterRepository {
    /**
     * The field is initialized once per instance, so every repository object builds its own
     * service through createRetrofit.
     */
    public final ChapterApi api = BaseApplication.createRetrofit("https://api.reader.example/").create(ChapterApi.class);

    @Override // app.read.contract.ChapterRepository
    public Observable<Bean<Chapter>> buyChapter(int workId, int chapterId) {
        // Ids are passed through as given; no validation happens on this side.
        return this.api.buyChapter(workId, chapterId);
    }

    @Override // app.read.contract.ChapterRepository
    public Observable<Bean<Chapter>> getChapterDetail(int workId, int chapterId) {
        return this.api.getChapterDetail(workId, chapterId);
    }

    @Override // app.read.contract.ChapterRepository
    public Observable<Bean<Chapter>> unlockChapterByAd(int bookId, int chapterId) {
        return this.api.unlockChapterByAd(bookId, chapterId);
    }

    @Override // app.read.contract.ChapterRepository
    public Observable<Bean<Integer>> getUnlockRemainTimes() {
        // This is the only call with no arguments, and it posts an empty request.
        return this.api.getUnlockRemainTimes();
    }

    @Override // app.read.contract.ChapterRepository
    public Observable<Bean<Integer>> setAutoBuy(int autoBuy) {
        return this.api.setAutoBuy(autoBuy);
    }

    @Override // app.read.contract.ChapterRepository
    public Observable<Bean<List<Chapter>>> getChapterList(int bookId) {
        return this.api.getChapterList(bookId);
    }

    @Override // app.read.contract.ChapterRepository
    public Observable<Bean<Book>> getBookCover(int bookId) {
        return this.api.getBookCover(bookId);
    }
}
