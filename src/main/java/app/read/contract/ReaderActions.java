/*
 * Requests a reader view can issue. Chapter actions pass the whole Chapter, book actions only its
 * id.
 */
package app.read.contract;

import com.mhqf.comic.read.model.bean.Chapter;

public interface ReaderActions {
    void requestAdUnlock(Chapter chapter);

    void requestAutoBuy(int autoBuy);

    void requestBookCover(int bookId);

    void requestBuyChapter(Chapter chapter);

    void requestChapterList(int bookId);

    void requestReadChapter(Chapter chapter);

    void requestUnlockRemainTimes();
}
