/*
 * Renders one recommendation section as a header above a two-column grid whose cells come from
 * RecommendGridAdapter, which is created with this item's viewType. bindData clears the header and
 * adapter click handlers from the previous bind. For a non-null Recommend, it then fills the
 * header, points the header row and the 'more' view at the full list screen, and installs a fresh
 * adapter. That adapter's item listener is GridBannerClickListener, which opens the tapped
 * BannerInfo.
 */
package novel.home.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import base.adapter.BaseBindingAdapter;
import lib.adapter.BindingItem;
import base.router.Router;
import com.bumptech.glide.Glide;
import databinding.RecommendChildGridBinding;
import databinding.RecommendListBinding;
import novel.helper.BannerRouter;
import novel.home.RecommendGridAdapter;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.mhqf.comic.mvvm.view.activity.novel.NovelRecommendListActivity;

import java.util.List;
import kotlin.text.StringsKt;

public final class RecommendGridItem extends BindingItem {

  /**
   * Replaced on each bind; the previous instance is kept only so its item listener can be cleared.
   */
  public RecommendGridAdapter gridAdapter;

  public final int viewType;

  public int layoutRes = 2131427582;

  /**
   * Example: viewType 1 with flags 2 or 3 stores 0, while with flags 0 or 1 it stores 1.
   */
  public RecommendGridItem(Recommend data, int viewType, int flags) {
    super(data);
    // bit 2 of the mask selects the default type (0)
    this.viewType = (flags & 2) != 0 ? 0 : viewType;
  }

  @Override
  public int getLayoutId() {
    return layoutRes;
  }

  @Override
  public ViewBinding createHolder(View view) {
    RecommendListBinding binding = RecommendListBinding.bind(view.getRootView());
    return binding;
  }

  /**
   * Listeners are cleared before the null check, so a bind without data leaves no handler pointing
   * at an earlier Recommend.
   */
  @Override
  public void bindData() {
    ((RecommendListBinding) this.getBinding()).titleLayout.setOnClickListener(null);
    ((RecommendListBinding) this.getBinding()).more.setOnClickListener(null);
    if (gridAdapter != null) {
      gridAdapter.onItemClickListener = null;
    }

    Recommend recommend = (Recommend) data;
    if (recommend != null) {
      // Type 0 gives the text title and type 1 gives the image title with the title text as
      // subtitle; other values change no visibility.
      int titleType = recommend.getTitleType();
      if (titleType != 0) {
        if (titleType == 1) {
          TextView tv = ((RecommendListBinding) getBinding()).tv;
          tv.setVisibility(8);
          ImageView ivTitImg = ((RecommendListBinding) getBinding()).ivTitImg;
          ivTitImg.setVisibility(0);
          Glide.with(getContext()).load(recommend.getTitleImg()).into(((RecommendListBinding) getBinding()).ivTitImg);
          TextView tvSubTitle = ((RecommendListBinding) getBinding()).tvSubTitle;
          tvSubTitle.setVisibility(0);
          TextView tvSubTitle2 = ((RecommendListBinding) getBinding()).tvSubTitle;
          tvSubTitle2.setText(recommend.getTitle());
        }
      } else {
        TextView tvSubTitle3 = ((RecommendListBinding) getBinding()).tvSubTitle;
        tvSubTitle3.setVisibility(8);
        ImageView ivTitImg2 = ((RecommendListBinding) getBinding()).ivTitImg;
        ivTitImg2.setVisibility(8);
        TextView tv2 = ((RecommendListBinding) getBinding()).tv;
        tv2.setVisibility(0);
      }
      // Kotlin's equals treats null as unequal to "". Only an exactly empty icon hides the view,
      // and a null icon still goes to Glide.
      if (!StringsKt.equals(recommend.getIcon(), "", false)) {
        Glide.with(getContext()).load(recommend.getIcon()).into(((RecommendListBinding) getBinding()).iv);
        ImageView iv = ((RecommendListBinding) getBinding()).iv;
        iv.setVisibility(0);
      } else {
        ImageView iv2 = ((RecommendListBinding) getBinding()).iv;
        iv2.setVisibility(8);
      }
      // Unlike the three-column item, the subtitle text is set only in the image-title case above.
      TextView tv3 = ((RecommendListBinding) getBinding()).tv;
      tv3.setText(recommend.getTitle());
      GridMoreClickListener gridMoreClickListener = new GridMoreClickListener(recommend);
      ((RecommendListBinding) getBinding()).more.setOnClickListener(gridMoreClickListener);
      ((RecommendListBinding) getBinding()).titleLayout.setOnClickListener(gridMoreClickListener);
      // A fresh adapter on each bind, configured with viewType, drives a two-column grid whose
      // scrolling is left to the enclosing list.
      this.gridAdapter = new RecommendGridAdapter(getContext(), this.viewType);
      RecyclerView rv = ((RecommendListBinding) getBinding()).rv;
      rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
      RecyclerView rv2 = ((RecommendListBinding) getBinding()).rv;
      rv2.setNestedScrollingEnabled(false);
      RecyclerView rv3 = ((RecommendListBinding) getBinding()).rv;
      rv3.setAdapter(this.gridAdapter);
      List<BannerInfo> list = recommend.getList();
      if (list != null) {
        RecommendGridAdapter gridAdapter = this.gridAdapter;
        if (gridAdapter != null) {
          gridAdapter.setData(list);
        }
      }

      // The item listener is attached last, after any data has been set.
      RecommendGridAdapter gridAdapter2 = this.gridAdapter;
      if (gridAdapter2 != null) {
        gridAdapter2.onItemClickListener = new GridBannerClickListener();
      }
    }
  }

  /**
   * Opens the tapped BannerInfo through BannerRouter; the cell binding and the position play no
   * part.
   */
  public static final class GridBannerClickListener implements BaseBindingAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, Object b, Object obj, int position) {
      RecommendChildGridBinding binding = (RecommendChildGridBinding) b;
      BannerInfo info = (BannerInfo) obj;
      BannerRouter.open(info);
    }
  }

  /**
   * Starts NovelRecommendListActivity through Router with the section's title and id under the
   * keys 'title' and 'id'.
   */
  public static final class GridMoreClickListener implements View.OnClickListener {

    public final Recommend recommend;

    public GridMoreClickListener(Recommend recommend) {
      this.recommend = recommend;
    }

    @Override
    public final void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("title", recommend.getTitle());
      bundle.putString("id", recommend.getId());
      Router.start(NovelRecommendListActivity.class, bundle);
    }
  }
}
