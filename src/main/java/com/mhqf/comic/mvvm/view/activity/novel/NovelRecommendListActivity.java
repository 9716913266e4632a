/*
 * Pages through one home section's entries with BannerPresenter and appends each page to a
 * RecyclerView. A request starts only in loadNextPage, which is gated by loading and ended and
 * asks for page + 1; onBannerList or onError clears loading when the answer comes. page counts
 * only the pages that arrived with entries. A failed request is therefore asked again with the
 * same number, either on the next scroll to the end or, for the first page, on the next onStart.
 * An empty page sets ended and stops all later requests.
 */
package com.mhqf.comic.mvvm.view.activity.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.home.presenter.BannerPresenter;
import app.novel.R;
import app.read.contract.BannerView;
import novel.home.RecommendGridAdapter;
import novel.home.recommend.RecommendGridItem;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.shulin.tools.bean.Bean;

import java.util.List;

/**
 * A home section's full list (extras: title, id): page 1 when the screen first starts, the next
 * page each time the list is shown to its last entry, until a page comes back empty. A tap on an
 * entry opens its book.
 */
public class NovelRecommendListActivity extends BaseActivity implements BannerView {
    /**
     * Sent as the size of every request. With 2 pages shown, the next request is page 3 with size
     * 5.
     */
    private static final int PAGE_SIZE = 5;

    private final BannerPresenter presenter = new BannerPresenter();
    private RecommendGridAdapter adapter;
    private View errorView;
    private String id;
    /** The last page shown. */
    private int page;
    /**
     * Set while a request is out, so repeated scroll callbacks at the end start only one request.
     */
    private boolean loading;
    /**
     * Set once a page comes back empty and never cleared, so no request follows it.
     */
    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_list_activity);
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.home_list_title)).setText(getIntent().getStringExtra("title"));
        errorView = findViewById(R.id.home_list_error);

        adapter = new RecommendGridAdapter(this, 0);
        adapter.onItemClickListener = new RecommendGridItem.GridBannerClickListener();
        RecyclerView list = findViewById(R.id.home_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        // Also called after a layout that changed the rows shown, so a first page too short to
        // scroll still leads to the next.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The count check matters for an empty adapter. There getItemCount() - 1 is -1,
                // and findLastVisibleItemPosition also returns -1 when no row is shown, so without
                // the check the two would match.
                if (adapter.getItemCount() > 0 && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });

        // The first request waits for onStart.
        presenter.attach(this, this, this);
    }

    /**
     * After BaseActivity has joined the EventBus, so that an offline notice is heard; a first page
     * that failed is asked for again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // page is still 0 while no page has arrived: on the first start, or after the first
        // request failed. If the first page came back empty, ended makes this call return at once.
        if (page == 0) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        if (loading || ended) {
            return;
        }
        loading = true;
        // A previous error is hidden while the request is retried.
        errorView.setVisibility(View.GONE);
        presenter.loadBanners(id, page + 1, PAGE_SIZE);
    }

    /**
     * Appends a page; an empty one means the list is complete.
     */
    @Override
    public void onBannerList(Bean<List<BannerInfo>> result) {
        List<BannerInfo> list = result.getData();
        // Null data counts as a failure. onError clears loading and page stays, so the same page
        // number is asked for again.
        if (list == null) {
            onError(null);
            return;
        }
        loading = false;
        if (list.isEmpty()) {
            ended = true;
            return;
        }
        // page advances only here, after a page with entries. Example: with 3 rows shown and 5
        // entries arriving, start is 3 and rows 3 to 7 are announced as inserted.
        page++;
        int start = adapter.getItemCount();
        adapter.data.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }

    /**
     * Also for an answer without data (the server refused).
     */
    @Override
    public void onError(Throwable e) {
        loading = false;
        errorView.setVisibility(View.VISIBLE);
    }
}
