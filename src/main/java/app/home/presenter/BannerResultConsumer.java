/*
 * Forwards each value this observer receives to the banner presenter's current view as a banner
 * list. It skips delivery while that view is null.
 */
package app.home.presenter;

import app.read.contract.BannerView;

import com.shulin.tools.bean.Bean;

import androidx.lifecycle.Observer;

public final class BannerResultConsumer<T> implements Observer {
    public final BannerPresenter source;

    public BannerResultConsumer(BannerPresenter bannerPresenter) {
        this.source = bannerPresenter;
    }

    @Override
    public void onChanged(Object o) {
        // The unchecked cast assumes only Bean values are posted to this observer.
        Bean bean = (Bean) o;
        BannerView bannerView = this.source.view;
        if (bannerView != null) {
            bannerView.onBannerList(bean);
        }
    }
}
