/*
 * Retrofit service for the reader's chapter endpoints, each a POST returning an RxJava Observable
 * of the wrapped response. Relative paths resolve against the base URL of the Retrofit instance
 * that creates this service.
 */
package app.read.network;

import com.mhqf.comic.read.model.bean.Book;
import com.mhqf.comic.read.model.bean.Chapter;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChapterApi {
    /**
     * Ad unlock sends bookId, while purchase and detail send workId; each pairs it with chapterId
     * as form fields.
     */
    @FormUrlEncoded
    @POST("novel/ad_unlock")
    Observable<Bean<Chapter>> unlockChapterByAd(@Field("bookId") int bookId, @Field("chapterId") int chapterId);

    @FormUrlEncoded
    @POST("novel/chapter_buy")
    Observable<Bean<Chapter>> buyChapter(@Field("workId") int workId, @Field("chapterId") int chapterId);

    @POST("novel/unlock_remain_times")
    Observable<Bean<Integer>> getUnlockRemainTimes();

    @FormUrlEncoded
    @POST("my/auto_buy")
    Observable<Bean<Integer>> setAutoBuy(@Field("autoBuy") int autoBuy);

    @FormUrlEncoded
    @POST("novel/detail")
    Observable<Bean<Chapter>> getChapterDetail(@Field("workId") int workId, @Field("chapterId") int chapterId);

    @FormUrlEncoded
    @POST("novel/list")
    Observable<Bean<List<Chapter>>> getChapterList(@Field("bookId") int bookId);

    @FormUrlEncoded
    @POST("novel/cover")
    Observable<Bean<Book>> getBookCover(@Field("bookId") int bookId);
}
