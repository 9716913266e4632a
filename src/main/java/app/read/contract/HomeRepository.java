/*
 * Data-source contract for home content. Banners and recommendations are fetched by plat, and a
 * paged recommendation list by id, page and limit, each as an RxJava Observable.
 */
package app.read.contract;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public interface HomeRepository {
    Observable<Bean<List<BannerInfo>>> getBanners(int plat);

    Observable<Bean<List<Recommend>>> getRecommends(int plat);

    Observable<Bean<List<BannerInfo>>> getRecommendList(String id, int page, int limit);
}
