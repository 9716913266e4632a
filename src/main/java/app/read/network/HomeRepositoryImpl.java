/*
 * Implements the home repository by delegating each call directly to a HomeApi service created in
 * the constructor. Results are returned as cold RxJava Observables, so a request runs only when
 * subscribed and runs again for each new subscription. No caching, validation or threading is
 * applied here; callers choose the schedulers.
 */
package app.read.network;

import app.base.BaseApplication;
import tools.base.ViewModelBase;
import app.read.contract.HomeRepository;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class HomeRepositoryImpl extends ViewModelBase implements HomeRepository {
    public final HomeApi api;

    public HomeRepositoryImpl() {
        // Each repository instance builds its own service through createRetrofit against the
        // reader API base URL.
        this.api = BaseApplication.createRetrofit("https://api.reader.example/").create(HomeApi.class);
    }

    @Override // app.read.contract.HomeRepository
    public Observable<Bean<List<BannerInfo>>> getBanners(int plat) {
        return this.api.getBanners(plat);
    }

    @Override // app.read.contract.HomeRepository
    public Observable<Bean<List<Recommend>>> getRecommends(int plat) {
        return this.api.getRecommends(plat);
    }

    @Override // app.read.contract.HomeRepository
    public Observable<Bean<List<BannerInfo>>> getRecommendList(String id, int page, int limit) {
        // The id, page and limit values are sent as given; paging meaning is left to the server.
        return this.api.getRecommendList(id, page, limit);
    }
}
