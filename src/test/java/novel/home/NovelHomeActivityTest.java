/*
 * Runs the novel home feed and a section's full list as a user reaches them, against the
 * TestServer rule. home() builds the activity and waits for 3 banners and 4 sections. section()
 * scrolls a section into view and idles so its view holder exists, then returns its binding.
 * started() pops the next activity start recorded by Robolectric and checks its target, so each
 * call consumes one start, in the order the taps happened. The tests check the section layouts and
 * tag colours, the book ids sent to ReadActivity, paging of the full list, and the offline error.
 */
package novel.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mhqf.comic.mvvm.view.activity.novel.NovelRecommendListActivity;
import com.mhqf.comic.read.view.activity.ReadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.novel.R;
import databinding.RecommendListBinding;
import lib.adapter.BindingMultiAdapter;
import novel.home.recommend.RecommendGrid3Item;
import novel.home.recommend.RecommendGridItem;
import novel.home.recommend.RecommendLinearItem;
import testutil.TestServer;

/**
 * The home feed and a section's full list, run as a user reaches them, against the replacement
 * server (stubs/server/data.json: sections hot, new, classic, editor of styles 0 to 3).
 */
@RunWith(RobolectricTestRunner.class)
public class NovelHomeActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private static NovelHomeActivity home() {
        NovelHomeActivity activity = Robolectric.buildActivity(NovelHomeActivity.class).setup().get();
        RecyclerView banners = activity.findViewById(R.id.home_banners);
        RecyclerView sections = activity.findViewById(R.id.home_sections);
        // Both counts must be reached, because the section lookups below need every adapter
        // filled.
        TestServer.waitFor(() -> banners.getAdapter().getItemCount() == 3 && sections.getAdapter().getItemCount() == 4);
        return activity;
    }

    /** The section at position, scrolled to so that it is laid out. */
    private static RecommendListBinding section(Activity activity, int position) {
        RecyclerView sections = activity.findViewById(R.id.home_sections);
        sections.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // If the scroll did not lay the section out, the holder lookup returns null and the cast
        // throws.
        return (RecommendListBinding) ((BindingMultiAdapter.Holder) sections.findViewHolderForAdapterPosition(position)).binding;
    }

    private static TextView child(View row, int id) {
        return row.findViewById(id);
    }

    private static Intent started(Activity activity, Class<?> target) {
        // This takes the earliest start not yet read, so it fails if a tap started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void feedShowsTheBannersAndOneSectionPerStyle() {
        NovelHomeActivity activity = home();
        RecyclerView banners = activity.findViewById(R.id.home_banners);
        assertEquals("雾港灯塔", child(banners.getChildAt(0), R.id.home_tv_title).getText().toString());

        BindingMultiAdapter adapter = (BindingMultiAdapter) ((RecyclerView) activity.findViewById(R.id.home_sections)).getAdapter();
        Class<?>[] kinds = {RecommendLinearItem.class, RecommendLinearItem.class, RecommendGridItem.class, RecommendGrid3Item.class};
        String[] titles = {"热门推荐", "新书上架", "经典完结", "编辑精选"};
        // The number of entries each section lays out, by display style.
        int[] shown = {3, 4, 4, 6};
        String[] firsts = {"雾港灯塔", "星图修补匠", "青石巷的猫", "山外有山"};
        for (int i = 0; i < 4; i++) {
            assertEquals(kinds[i], adapter.getItem(i).getClass());
            RecommendListBinding section = section(activity, i);
            assertEquals(titles[i], section.tv.getText().toString());
            assertEquals(shown[i], section.rv.getChildCount());
            assertEquals(firsts[i], child(section.rv.getChildAt(0), R.id.home_tv_title).getText().toString());
        }
        // Display style 0 gives every tag the plain look, style 1 white text on coloured backgrounds.
        int[] colours = {ContextCompat.getColor(activity, R.color.home_tag_text), ContextCompat.getColor(activity, R.color.white)};
        for (int i = 0; i < 2; i++) {
            // The first entry of sections 0 and 1 has two tags. The second tag's text colour tells
            // the two styles apart.
            ViewGroup tags = section(activity, i).rv.getChildAt(0).findViewById(R.id.home_tag_layout);
            assertEquals(2, tags.getChildCount());
            assertEquals(colours[i], ((TextView) tags.getChildAt(1)).getCurrentTextColor());
        }
    }

    @Test
    public void entryAndBannerTapsOpenTheirBook() {
        NovelHomeActivity activity = home();
        // Entry 1 of section 0 opens book 3, and entry 1 of section 3 opens book 2.
        section(activity, 0).rv.getChildAt(1).performClick();
        assertEquals(3, started(activity, ReadActivity.class).getIntExtra(ReadActivity.EXTRA_BOOK_ID, 0));
        section(activity, 3).rv.getChildAt(1).performClick();
        assertEquals(2, started(activity, ReadActivity.class).getIntExtra(ReadActivity.EXTRA_BOOK_ID, 0));
        ((RecyclerView) activity.findViewById(R.id.home_banners)).getChildAt(0).performClick();
        assertEquals(1, started(activity, ReadActivity.class).getIntExtra(ReadActivity.EXTRA_BOOK_ID, 0));
    }

    @Test
    public void moreOpensTheSectionListWhichPagesOnAtItsEnd() {
        NovelHomeActivity home = home();
        section(home, 0).more.performClick();
        Intent intent = started(home, NovelRecommendListActivity.class);
        // The list is built from the intent captured from the More tap, so it gets that section's
        // extras.
        Activity list = Robolectric.buildActivity(NovelRecommendListActivity.class, intent).setup().get();
        assertEquals("热门推荐", ((TextView) list.findViewById(R.id.home_list_title)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.home_list);
        // The first page of the list holds 5 entries.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("雾港灯塔", child(rv.getChildAt(0), R.id.home_tv_title).getText().toString());

        // Scrolling to the fifth entry, the last one loaded, fetches the next page, which adds 2
        // entries for 7.
        rv.scrollToPosition(4);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 7);
        rv.scrollToPosition(6);
        // The idle lays out position 6, so its holder can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("山外有山", child(rv.findViewHolderForAdapterPosition(6).itemView, R.id.home_tv_title).getText().toString());
        rv.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The seventh entry opens book 4.
        assertEquals(4, started(list, ReadActivity.class).getIntExtra(ReadActivity.EXTRA_BOOK_ID, 0));
    }

    @Test
    public void offlineShowsTheErrorAndTheNoNetworkNotice() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network info, the app sees itself as offline as soon as the activity sets
        // up, so the checks run without any wait.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        NovelHomeActivity activity = Robolectric.buildActivity(NovelHomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_error).getVisibility());
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }
}
