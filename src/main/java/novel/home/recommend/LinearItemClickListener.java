/*
 * Built once per bound row, with the row's binding, entry and position captured, so a click
 * reports the values from that bind.
 */
package novel.home.recommend;

import android.view.View;

import base.adapter.BaseBindingAdapter;
import analytics.ViewTracker;
import databinding.RecommendChildLinearBinding;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;

/**
 * Row click handler for the vertical sections: it records the click, then hands it to the
 * adapter's listener of the moment (none: the click does nothing more).
 */
public final class LinearItemClickListener implements View.OnClickListener {

  public final RecommendLinearItem.BannerAdapter adapter;

  public final RecommendChildLinearBinding binding;

  public final BannerInfo bannerInfo;

  public final int position;

  public LinearItemClickListener(RecommendLinearItem.BannerAdapter adapter, RecommendChildLinearBinding binding,
      BannerInfo bannerInfo, int position) {
    this.adapter = adapter;
    this.binding = binding;
    this.bannerInfo = bannerInfo;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // Tracking runs first and unconditionally, so clicks are counted even when no listener is set.
    ViewTracker.trackClick(view);
    // Read from the adapter at click time rather than captured, so a listener set or replaced
    // after binding still applies.
    BaseBindingAdapter.OnItemClickListener<RecommendChildLinearBinding, BannerInfo> listener = adapter.onItemClickListener;
    if (listener != null) {
      listener.onItemClick(view, this.binding, this.bannerInfo, this.position);
    }
  }
}
