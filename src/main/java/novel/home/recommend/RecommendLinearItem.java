/*
 * Renders one recommendation section as a header above a vertical list of rows. Each row shows a
 * cover, title, description, VIP and update markers, and a row of category tags. bindData clears
 * the click handlers left by the previous bind. For a non-null Recommend, it then fills the
 * header, sends header and 'more' taps to the full list screen, and installs a new BannerAdapter
 * whose item listener opens the tapped BannerInfo. displayStyle is fixed at construction and only
 * affects how BannerAdapter colours the tags.
 */
package novel.home.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import base.adapter.BaseBindingAdapter;
import lib.adapter.BindingItem;
import base.router.Router;
import base.widget.tag.Tag;
import com.bumptech.glide.Glide;
import databinding.RecommendChildLinearBinding;
import databinding.RecommendListBinding;
import novel.helper.BannerRouter;

import com.bytedance.sdk.openadsdk.R;
import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.mhqf.comic.mvvm.view.activity.novel.NovelRecommendListActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

public final class RecommendLinearItem extends BindingItem {

  public int layoutRes = 2131427582;

  /**
   * Style 0 gives every tag one background and text colour. Style 1 cycles through three
   * backgrounds with white text. Any other value leaves each Tag's own defaults.
   */
  public final int displayStyle;

  public BannerAdapter bannerAdapter;

  /**
   * Example: displayStyle 1 with i 2 stores 0, while with i 0 it stores 1.
   */
  public RecommendLinearItem(Recommend data, int displayStyle, int i) {
    super(data);
    // bit 2 of the mask selects the default style (0)
    displayStyle = (i & 2) != 0 ? 0 : displayStyle;
    this.displayStyle = displayStyle;
  }

  @Override
  public int getLayoutId() {
    return layoutRes;
  }

  @Override
  public ViewBinding createHolder(View view) {
    RecommendListBinding binding = RecommendListBinding.bind(view);
    return binding;
  }

  /**
   * Handlers are cleared before the data check, so a null Recommend leaves the reused views and
   * the old adapter without any listener.
   */
  @Override
  public void bindData() {
    ((RecommendListBinding) this.getBinding()).titleLayout.setOnClickListener(null);
    ((RecommendListBinding) this.getBinding()).more.setOnClickListener(null);
    BannerAdapter bannerAdapter = this.bannerAdapter;
    if (bannerAdapter != null) {
      bannerAdapter.onItemClickListener = null;
    }

    Recommend recommend = ((Recommend) this.data);
    if (recommend != null) {
      // The same title rules as the grid items: 0 gives the text title, 1 the image title with
      // subtitle, and other values leave visibility alone.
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
      // A null icon is not equal to "" here, so it still goes to Glide; only an empty string hides
      // the icon view.
      if (!StringsKt.equals(recommend.getIcon(), "", false)) {
        Glide.with(getContext()).load(recommend.getIcon()).into(((RecommendListBinding) this.getBinding()).iv);
        ImageView iv = ((RecommendListBinding) this.getBinding()).iv;
        iv.setVisibility(0);
      } else {
        ImageView iv2 = ((RecommendListBinding) this.getBinding()).iv;
        iv2.setVisibility(8);
      }

      TextView tv3 = ((RecommendListBinding) this.getBinding()).tv;
      tv3.setText(recommend.getTitle());
      MoreClickListener onClickListener = new MoreClickListener(recommend);
      ((RecommendListBinding) this.getBinding()).more.setOnClickListener(onClickListener);
      ((RecommendListBinding) this.getBinding()).titleLayout.setOnClickListener(onClickListener);
      // A new adapter on each bind. LinearLayoutManager defaults to a vertical list, and the outer
      // list does the scrolling.
      this.bannerAdapter = new BannerAdapter(getContext());
      RecyclerView rv = ((RecommendListBinding) this.getBinding()).rv;
      rv.setLayoutManager(new LinearLayoutManager(getContext()));
      RecyclerView rv2 = ((RecommendListBinding) this.getBinding()).rv;
      rv2.setNestedScrollingEnabled(false);
      RecyclerView rv3 = ((RecommendListBinding) this.getBinding()).rv;
      rv3.setAdapter(this.bannerAdapter);
      List<BannerInfo> list = recommend.getList();
      if (list != null) {
        BannerAdapter adapter = this.bannerAdapter;
        if (adapter != null) {
          adapter.setData(list);
        }
      }
      BannerAdapter bannerAdapter2 = this.bannerAdapter;
      if (bannerAdapter2 != null) {
        // The item listener is attached last; BannerClickListener opens whichever item was tapped.
        bannerAdapter2.onItemClickListener = new BannerClickListener();
      }
    }
  }

  /**
   * Opens the full list for this section, passing its title and id under the keys 'title' and
   * 'id'.
   */
  public static final class MoreClickListener implements View.OnClickListener {

    public final Recommend recommend;

    public MoreClickListener(Recommend recommend) {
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

  /**
   * Inner class so that onBindItem can read displayStyle and the enclosing item's context.
   */
  public final class BannerAdapter extends BaseBindingAdapter {

    public BannerAdapter(Context context) {
      super(context, null, 2);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean s) {
      // Inflated unattached so that bind receives the row view itself; it is added to the parent
      // by hand only when attaching is requested.
      View inflate = layoutInflater.inflate(2131427579, viewGroup, false);
      if (s) {
        viewGroup.addView(inflate);
      }
      RecommendChildLinearBinding binding = RecommendChildLinearBinding.bind(inflate);
      return binding;
    }

    @Override
    public ViewBinding createBinding(View view) {
      RecommendChildLinearBinding binding = RecommendChildLinearBinding.bind(view.getRootView());
      return binding;
    }

    @Override
    public void onBindItem(ViewBinding viewBinding, Object obj, int position) {
      RecommendChildLinearBinding binding = (RecommendChildLinearBinding) viewBinding;
      BannerInfo info = (BannerInfo) obj;
      ImageView ivVip = binding.ivVipTag;
      boolean isShowVipIc = info.isShowVipIc();
      ivVip.setVisibility(isShowVipIc ? 0 : 8);
      Glide.with(RecommendLinearItem.this.getContext()).load(info.getThumb()).placeholder(2131493318).into(binding.ivCover);
      TextView tvTitle = binding.tvTitle;
      tvTitle.setText(info.getTitle());
      TextView tvDesc = binding.tvDesc;
      tvDesc.setText(info.getDesc());
      TextView tvUpdate = binding.ivUpdate;
      // Any non-zero is_new shows the update marker.
      tvUpdate.setVisibility(info.is_new() != 0 ? 0 : 8);
      List<String> categories = info.getCategories();
      // Tags are rebuilt from scratch on each bind. A null category list yields an empty list,
      // which still replaces the previous row's tags at setTags.
      ArrayList<Tag> tags = new ArrayList<>();
      if (categories != null) {
        int size = categories.size();
        for (int i = 0; i < size; i++) {
          Tag tag = new Tag(categories.get(i));
          int i2 = displayStyle;
          if (i2 != 0) {
            if (i2 == 1) {
              // style 1 cycles through three tag backgrounds
              int i3 = i % 3;
              if (i3 == 0) {
                tag.textColor = ContextCompat.getColor(context, R.color.white);
                tag.backgroundRes = 2131165392;
              } else if (i3 == 1) {
                tag.textColor = ContextCompat.getColor(context, R.color.white);
                tag.backgroundRes = 2131165395;
              } else if (i3 == 2) {
                tag.textColor = ContextCompat.getColor(context, R.color.white);
                tag.backgroundRes = 2131165398;
              }
            }
          } else {
            // In style 0 every tag shares one background and one text colour, whatever its index.
            tag.backgroundRes = 2131165393;
            tag.textColor = ContextCompat.getColor(context, 2131034731);
          }
          tags.add(tag);
        }
      }
      binding.tagLayout.setTags(tags);
      // A fresh listener on each bind carries this row's item and position.
      binding.layoutItem.setOnClickListener(new LinearItemClickListener(this, binding, info, position));
    }
  }

  /**
   * Item listener for the rows: opens the tapped BannerInfo through BannerRouter, and the binding
   * and position play no part.
   */
  public static final class BannerClickListener implements BaseBindingAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, Object b, Object obj, int position) {
      RecommendChildLinearBinding binding = (RecommendChildLinearBinding) b;
      BannerInfo info = (BannerInfo) obj;
      BannerRouter.open(info);
    }
  }
}
