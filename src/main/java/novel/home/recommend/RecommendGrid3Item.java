/*
 * Renders one recommendation section as a header above a three-column grid of titles. bindData
 * first detaches the click handlers left by the previous bind. When the item holds a Recommend, it
 * then fills the header, points the header row and the 'more' view at the full list screen, and
 * builds a fresh ChildAdapter for the grid. Each grid cell gets a ChildItemClickListener, which on
 * tap hands off to the adapter's item listener. That listener is ChildBannerClickListener, and it
 * opens the tapped item.
 */
package novel.home.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import base.adapter.BaseBindingAdapter;
import lib.adapter.BindingItem;
import base.router.Router;
import com.bumptech.glide.Glide;
import databinding.RecommendChild3Binding;
import databinding.RecommendListBinding;
import novel.helper.BannerRouter;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.mhqf.comic.mvvm.view.activity.novel.NovelRecommendListActivity;

import java.util.List;

public final class RecommendGrid3Item extends BindingItem {

  public int layoutRes = 2131427582;

  /**
   * Replaced on every bind; the previous instance is kept only so the next bind can clear its item
   * listener.
   */
  public ChildAdapter childAdapter;

  public RecommendGrid3Item(Recommend data, int i, int flags) {
    super(data);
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
   * Listeners are cleared before the null check. A bind with null data therefore leaves no handler
   * from an earlier Recommend on the reused views, and any cell listener still holding the old
   * adapter finds no item listener.
   */
  @Override
  public void bindData() {
    ((RecommendListBinding) this.getBinding()).titleLayout.setOnClickListener(null);
    ((RecommendListBinding) this.getBinding()).more.setOnClickListener(null);
    ChildAdapter childAdapter = this.childAdapter;
    if (childAdapter != null) {
      childAdapter.onItemClickListener = null;
    }

    Recommend recommend = (Recommend) this.data;
    if (recommend != null) {
      // Title type 0 shows the text title and hides the title image and subtitle. Type 1 shows the
      // image title with the title text as its subtitle. Any other value leaves these views'
      // visibility untouched. Visibility 8 is View.GONE and 0 is View.VISIBLE.
      int titleType = recommend.getTitleType();
      if (titleType != 0) {
        if (titleType == 1) {
          TextView tv = ((RecommendListBinding) this.getBinding()).tv;
          tv.setVisibility(8);
          ImageView ivTitImg = ((RecommendListBinding) this.getBinding()).ivTitImg;
          ivTitImg.setVisibility(0);
          Glide.with(getContext()).load(recommend.getTitleImg()).into(((RecommendListBinding) this.getBinding()).ivTitImg);
          TextView tvSubTitle = ((RecommendListBinding) this.getBinding()).tvSubTitle;
          tvSubTitle.setVisibility(0);
          TextView tvSubTitle2 = ((RecommendListBinding) this.getBinding()).tvSubTitle;
          tvSubTitle2.setText(recommend.getTitle());
        }
      } else {
        TextView tvSubTitle3 = ((RecommendListBinding) this.getBinding()).tvSubTitle;
        tvSubTitle3.setVisibility(8);
        ImageView ivTitImg2 = ((RecommendListBinding) this.getBinding()).ivTitImg;
        ivTitImg2.setVisibility(8);
        TextView tv2 = ((RecommendListBinding) this.getBinding()).tv;
        tv2.setVisibility(0);
      }
      // A null or zero-length icon hides the icon view instead of asking Glide to load it.
      CharSequence icon = recommend.getIcon();
      if (!(icon == null || icon.length() == 0)) {
        Glide.with(getContext()).load(recommend.getIcon()).into(((RecommendListBinding) this.getBinding()).iv);
        ImageView iv = ((RecommendListBinding) this.getBinding()).iv;
        iv.setVisibility(0);
      } else {
        ImageView iv2 = ((RecommendListBinding) this.getBinding()).iv;
        iv2.setVisibility(8);
      }

      // Both text views receive the title whatever the title type, because only their visibility
      // decides which one the user sees.
      TextView tv3 = ((RecommendListBinding) this.getBinding()).tv;
      tv3.setText(recommend.getTitle());
      TextView tvSubTitle4 = ((RecommendListBinding) this.getBinding()).tvSubTitle;
      tvSubTitle4.setText(recommend.getTitle());
      // One listener instance serves both the 'more' view and the whole title row.
      ChildMoreClickListener onClickListener = new ChildMoreClickListener(recommend);
      ((RecommendListBinding) this.getBinding()).more.setOnClickListener(onClickListener);
      ((RecommendListBinding) this.getBinding()).titleLayout.setOnClickListener(onClickListener);
      // A new adapter on each bind, so the grid never keeps cells from the previous Recommend.
      this.childAdapter = new ChildAdapter(getContext());
      RecyclerView rv = ((RecommendListBinding) this.getBinding()).rv;
      rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
      RecyclerView rv2 = ((RecommendListBinding) this.getBinding()).rv;
      // Scrolling is left to the enclosing list rather than the inner grid.
      rv2.setNestedScrollingEnabled(false);
      RecyclerView rv3 = ((RecommendListBinding) this.getBinding()).rv;
      rv3.setAdapter(this.childAdapter);
      List<BannerInfo> list = recommend.getList();
      // A null list skips setData entirely.
      if (list != null) {
        ChildAdapter adapter = this.childAdapter;
        if (adapter != null) {
          adapter.setData(list);
        }
      }

      ChildAdapter childAdapter2 = this.childAdapter;
      if (childAdapter2 != null) {
        // This is set after setData, but cell listeners read the field only when tapped, so it is
        // in place for every click.
        childAdapter2.onItemClickListener = (new ChildBannerClickListener());
      }
    }
  }

  /**
   * Adapter for the grid cells. It is an inner class so that onBindItem can use the enclosing
   * item's context for Glide.
   */
  public final class ChildAdapter extends BaseBindingAdapter {

    public ChildAdapter(Context context) {
      super(context, null, 2);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
      // Inflating with attachToRoot false returns the new cell view itself, which is what bind
      // needs; attaching is done by hand only when requested.
      View view = inflater.inflate(2131427581, parent, false);
      if (attachToRoot) {
        parent.addView(view);
      }

      RecommendChild3Binding binding = RecommendChild3Binding.bind(view);
      return binding;
    }

    @Override
    public ViewBinding createBinding(View view) {
      RecommendChild3Binding binding = RecommendChild3Binding.bind(view);
      return binding;
    }

    @Override
    public void onBindItem(ViewBinding viewBinding, Object obj, int position) {
      RecommendChild3Binding binding = (RecommendChild3Binding) viewBinding;
      BannerInfo bannerInfo2 = (BannerInfo) obj;
      ImageView ivVipTag = binding.ivVipTag;
      // The VIP badge shows only when isShowVipIc is true.
      int vipVisibility = bannerInfo2.isShowVipIc() ? 0 : 8;
      ivVipTag.setVisibility(vipVisibility);
      // Glide shows the placeholder drawable until the cover thumbnail has loaded.
      Glide.with(RecommendGrid3Item.this.getContext()).load(bannerInfo2.getThumb()).placeholder(2131493319).into(binding.ivCover);
      TextView tvTitle = binding.tvTitle;
      tvTitle.setText(bannerInfo2.getTitle());
      List<String> categories = bannerInfo2.getCategories();
      if (categories != null && bannerInfo2.getCategories() != null) {
        // For the categories ["A", "B", "C"] the tag text becomes "A B C". A null or empty list
        // leaves tvTag with whatever text it had before.
        if (!categories.isEmpty()) {
          // categories joined with single spaces
          StringBuilder builder = new StringBuilder(categories.get(0));
          int index = 1;
          int size = categories.size();

          while (index < size) {
            builder.append(" ");
            builder.append(categories.get(index));
            ++index;
          }

          TextView tvTag = binding.tvTag;
          tvTag.setText(builder.toString());
        }
      }

      TextView ivUpdate = binding.ivUpdate;
      // Any non-zero is_new shows the update marker.
      int updateVisibility = bannerInfo2.is_new() != 0 ? 0 : 8;
      ivUpdate.setVisibility(updateVisibility);
      // A new listener on each bind captures this cell's item and position.
      binding.layoutItem.setOnClickListener(new ChildItemClickListener(this, binding, bannerInfo2, position));
    }
  }

  /**
   * Item listener for the grid: every cell tap opens the tapped BannerInfo through BannerRouter.
   */
  public static final class ChildBannerClickListener implements BaseBindingAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, Object b, Object bannerInfo, int position) {
      RecommendChild3Binding binding = (RecommendChild3Binding) b;
      BannerInfo info = (BannerInfo) bannerInfo;
      BannerRouter.open(info);
    }
  }

  /**
   * Opens the full recommendation list for this section through Router, passing the section's
   * title and id in the Bundle under the keys 'title' and 'id'.
   */
  public static final class ChildMoreClickListener implements View.OnClickListener {

    public final Recommend recommend;

    public ChildMoreClickListener(Recommend recommend) {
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
