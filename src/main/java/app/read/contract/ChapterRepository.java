/*
 * Data-source contract for reader chapters: purchase, detail, list, book cover, ad unlock,
 * remaining unlocks and the auto-buy setting. Each call returns an RxJava Observable emitting the
 * wrapped server result.
 */
package app.read.contract;

import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public interface ChapterRepository {
    /**
     * Buying and detail take workId, while ad unlock takes bookId; both pair it with a chapterId.
     */
    Observable<Bean<Chapter>> buyChapter(int workId, int chapterId);

    Observable<Bean<Book>> getBookCover(int bookId);

    Observable<Bean<Chapter>> getChapterDetail(int workId, int chapterId);

    Observable<Bean<List<Chapter>>> getChapterList(int bookId);

    Observable<Bean<Integer>> getUnlockRemainTimes();

    Observable<Bean<Chapter>> unlockChapterByAd(int bookId, int chapterId);

    Observable<Bean<Integer>> setAutoBuy(int autoBuy);
}
