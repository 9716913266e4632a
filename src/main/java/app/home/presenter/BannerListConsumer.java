/*
 * Forwards each value this observer receives to the home presenter's current view as a banner
 * result. The view is read on every change, so nothing is delivered while it is null.
 */
package app.home.presenter;

import app.read.contract.BannerListView;

import com.shulin.tools.bean.Bean;

import androidx.lifecycle.Observer;

public final class BannerListConsumer<T> implements Observer {
    public final HomePresenter source;

    public BannerListConsumer(HomePresenter homePresenter) {
        this.source = homePresenter;
    }

    @Override
    public void onChanged(Object o) {
        // The unchecked cast fails fast if anything other than a Bean is posted.
        Bean bean = (Bean) o;
        BannerListView bannerListView = this.source.view;
        if (bannerListView != null) {
            bannerListView.onBanners(bean);
        }
    }
}
