/*
 * Callback contract for a view receiving a banner list or an error.
 */
package app.read.contract;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.shulin.tools.bean.Bean;

import java.util.List;

public interface BannerView {
    void onError(Throwable e);

    void onBannerList(Bean<List<BannerInfo>> result);
}
