/*
 * Callback contract for a reader view. It has one result method per chapter repository call, each
 * taking that call's wrapped result, plus onError for failures.
 */
package app.read.contract;

import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.shulin.tools.bean.Bean;

import java.util.List;

public interface ChapterView {
    void onAdUnlocked(Bean<Chapter> result);

    void onAutoBuySet(Bean<Integer> result);

    void onBookCover(Bean<Book> result);

    void onChapterBought(Bean<Chapter> result);

    void onChapterDetail(Bean<Chapter> result);

    void onChapterList(Bean<List<Chapter>> result);

    void onError(Throwable e);

    void onUnlockRemainTimes(Bean<Integer> result);
}
