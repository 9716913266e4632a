/*
 * Hands each value this observer receives to the home presenter's current view as recommendations.
 * It re-reads the view each time and skips delivery when the view is null.
 */
package app.home.presenter;

import app.read.contract.BannerListView;

import com.shulin.tools.bean.Bean;

import androidx.lifecycle.Observer;

public final class RecommendListConsumer<T> implements Observer {
    public final HomePresenter source;

    public RecommendListConsumer(HomePresenter homePresenter) {
        this.source = homePresenter;
    }

    @Override
    public void onChanged(Object o) {
        Bean bean = (Bean) o;
        BannerListView bannerListView = this.source.view;
        if (bannerListView != null) {
            bannerListView.onRecommends(bean);
        }
    }
}
