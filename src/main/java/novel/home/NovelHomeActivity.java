/*
 * onCreate wires two lists: a horizontal banner strip on RecommendGridAdapter and vertical
 * sections on a BindingMultiAdapter. It then attaches the presenter with this activity as its
 * view. onStart asks for both lists, and the answers come back through onBanners and onRecommends,
 * which replace the adapters' data. A failure or an empty answer only shows the error view, which
 * the next start hides again.
 */
package novel.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.home.presenter.HomePresenter;
import app.novel.R;
import app.read.contract.BannerListView;
import lib.adapter.BindingItem;
import lib.adapter.BindingMultiAdapter;
import novel.home.recommend.RecommendGrid3Item;
import novel.home.recommend.RecommendGridItem;
import novel.home.recommend.RecommendLinearItem;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.mvvm.model.bean.Recommend;
import com.shulin.tools.bean.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a banner strip above the recommendation sections, both loaded (platform 1) each
 * time the screen starts; a failed load shows the error line.
 */
public class NovelHomeActivity extends BaseActivity implements BannerListView {
    private static final int PLAT = 1;

    private final HomePresenter presenter = new HomePresenter();
    private RecommendGridAdapter bannerAdapter;
    private BindingMultiAdapter sectionAdapter;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        errorView = findViewById(R.id.home_error);

        bannerAdapter = new RecommendGridAdapter(this, 0);
        bannerAdapter.onItemClickListener = new RecommendGridItem.GridBannerClickListener();
        RecyclerView banners = findViewById(R.id.home_banners);
        banners.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        banners.setAdapter(bannerAdapter);

        // Mask 2 makes the adapter start with its own empty list in place of the null passed.
        sectionAdapter = new BindingMultiAdapter(this, null, 2);
        RecyclerView sections = findViewById(R.id.home_sections);
        sections.setLayoutManager(new LinearLayoutManager(this));
        sections.setAdapter(sectionAdapter);

        // Attached in onCreate so the presenter has its view, context and lifecycle owner before
        // onStart first requests data.
        presenter.attach(this, this, this);
    }

    /**
     * After BaseActivity has joined the EventBus, so that an offline notice is heard.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Hidden before each load so an error from an earlier start does not linger once new data
        // arrives; a new failure shows it again.
        errorView.setVisibility(View.GONE);
        presenter.requestBanners(PLAT);
        presenter.requestRecommends(PLAT);
    }

    @Override
    public void onBanners(Bean<List<BannerInfo>> result) {
        List<BannerInfo> list = result.getData();
        // Null data leaves the banner strip holding its previous entries.
        if (list == null) {
            onError(null);
            return;
        }
        bannerAdapter.setData(list);
    }

    /**
     * One section per Recommend, its kind picked by style: 0 and 1 a vertical list in that display
     * style, 2 a two-column grid, 3 a three-column grid.
     */
    @Override
    public void onRecommends(Bean<List<Recommend>> result) {
        List<Recommend> list = result.getData();
        if (list == null) {
            onError(null);
            return;
        }
        List<BindingItem> items = new ArrayList<>();
        for (Recommend recommend : list) {
            // Styles outside 0 to 3 add no section: styles 1, 2, 5 and 3 give three sections, and
            // the 5 is dropped.
            switch (recommend.getStyle()) {
                case 0:
                case 1:
                    items.add(new RecommendLinearItem(recommend, recommend.getStyle(), 0));
                    break;
                case 2:
                    items.add(new RecommendGridItem(recommend, 0, 0));
                    break;
                case 3:
                    items.add(new RecommendGrid3Item(recommend, 0, 0));
                    break;
            }
        }
        // Replaces all sections at once, so a reload never stacks duplicates.
        sectionAdapter.setItems(items);
    }

    /**
     * Also for an answer without data (the server refused).
     */
    @Override
    public void onError(Throwable e) {
        errorView.setVisibility(View.VISIBLE);
    }
}
