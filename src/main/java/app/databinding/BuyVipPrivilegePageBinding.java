/*
 * Binds a row of four privilege cells. bind finds each cell's icon and title by id, in matching
 * order, and fails at once, naming the first view the layout lacks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.novel.R;

/**
 * Binding of buy_vip_privilege_page: one page of four VIP privileges, each an icon and a title.
 */
public final class BuyVipPrivilegePageBinding implements ViewBinding {
    /**
     * ICON_IDS and TITLE_IDS pair up by index and must have equal length, because bind sizes and
     * loops over both arrays by ICON_IDS.length.
     */
    private static final int[] ICON_IDS = {R.id.buy_privilege_icon_1, R.id.buy_privilege_icon_2,
            R.id.buy_privilege_icon_3, R.id.buy_privilege_icon_4};
    private static final int[] TITLE_IDS = {R.id.buy_privilege_title_1, R.id.buy_privilege_title_2,
            R.id.buy_privilege_title_3, R.id.buy_privilege_title_4};

    @NonNull
    private final LinearLayout rootView;
    /** The four cells' icons and titles, left to right. */
    @NonNull
    public final ImageView[] icons;
    @NonNull
    public final TextView[] titles;

    private BuyVipPrivilegePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView[] icons,
            @NonNull TextView[] titles) {
        this.rootView = rootView;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyVipPrivilegePageBinding bind(@NonNull View rootView) {
        ImageView[] icons = new ImageView[ICON_IDS.length];
        TextView[] titles = new TextView[TITLE_IDS.length];
        for (int i = 0; i < ICON_IDS.length; i++) {
            icons[i] = rootView.findViewById(ICON_IDS[i]);
            titles[i] = rootView.findViewById(TITLE_IDS[i]);
            // Zero means nothing is missing, since no resource id is zero. The icon is checked
            // before the title: with icon 2 found and title 2 absent, the error names
            // buy_privilege_title_2 and cells 3 and 4 are never looked up.
            int missing = icons[i] == null ? ICON_IDS[i] : titles[i] == null ? TITLE_IDS[i] : 0;
            if (missing != 0) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(missing)));
            }
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new BuyVipPrivilegePageBinding((LinearLayout) rootView, icons, titles);
    }
}
