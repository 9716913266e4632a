/*
 * Retrofit service for home content, with every method a form-encoded POST returning a wrapped
 * list as an RxJava Observable. Banners and the paged recommendation list share the BannerInfo
 * element type, while recommendations use Recommend.
 */
package app.read.network;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {
    @FormUrlEncoded
    @POST("novel/banner")
    Observable<Bean<List<BannerInfo>>> getBanners(@Field("plat") int plat);

    @FormUrlEncoded
    @POST("novel/recommend")
    Observable<Bean<List<Recommend>>> getRecommends(@Field("plat") int plat);

    @FormUrlEncoded
    @POST("novel/recommend_list")
    Observable<Bean<List<BannerInfo>>> getRecommendList(@Field("id") String id, @Field("page") int page, @Field("limit") int limit);
}
