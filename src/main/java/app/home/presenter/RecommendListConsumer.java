package app.home.presenter;

import app.read.contract.BannerListView;

import com.shulin.tools.bean.Bean;

import r.n.t_2;

public final class RecommendListConsumer<T> implements t_2 {
    public final HomePresenter source;

    public RecommendListConsumer(HomePresenter homePresenter) {
        this.source = homePresenter;
    }

    /**
     * Receives each emitted result; anything other than a Bean fails the cast with
     * ClassCastException.
     */
    @Override
    public void a(Object o) {
        Bean bean = (Bean) o;
        BannerListView bannerListView = this.source.view;
        // With no view attached, the recommend result is dropped without error or retry.
        if (bannerListView != null) {
            bannerListView.onRecommends(bean);
        }
    }
}
