/*
 * Callback contract for a home view. It receives banner and recommendation results, or an error,
 * from presenter-side observers.
 */
package app.read.contract;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.shulin.tools.bean.Bean;

import java.util.List;

public interface BannerListView {
    void onBanners(Bean<List<BannerInfo>> result);

    void onRecommends(Bean<List<Recommend>> result);

    void onError(Throwable e);
}
