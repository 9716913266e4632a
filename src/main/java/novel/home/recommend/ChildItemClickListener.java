/*
 * Handles a tap on one cell of the three-column recommendation grid. It reports the click to
 * ViewTracker, then reads the owning adapter's item listener at that moment and passes it the
 * cell's binding, item and position. A listener set or cleared after the cell was bound is
 * therefore the one that counts, and with no listener the tap does nothing more.
 */
package novel.home.recommend;

import android.view.View;

import base.adapter.BaseBindingAdapter;
import analytics.ViewTracker;
import databinding.RecommendChild3Binding;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;

public final class ChildItemClickListener implements View.OnClickListener {

  public final RecommendGrid3Item.ChildAdapter adapter;

  public final RecommendChild3Binding binding;

  public final BannerInfo bannerInfo;

  public final int position;

  public ChildItemClickListener(RecommendGrid3Item.ChildAdapter childAdapter,
      RecommendChild3Binding binding, BannerInfo bannerInfo, int position) {
    this.adapter = childAdapter;
    this.binding = binding;
    this.bannerInfo = bannerInfo;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    ViewTracker.trackClick(view);
    BaseBindingAdapter.OnItemClickListener<RecommendChild3Binding, BannerInfo> listener = adapter.onItemClickListener;
    if (listener != null) {
      listener.onItemClick(view, this.binding, this.bannerInfo, this.position);
    }
  }
}
