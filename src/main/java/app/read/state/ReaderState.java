/*
 * Holds reader layout settings, night mode, a page-change callback and purchase selections in
 * static fields shared across the process, with no synchronization or persistence. init seeds the
 * paddings, line spacing, font size and background resource from resources. Until it runs, the
 * float fields read 0, and the pay item and checkout counter lists are null.
 */
package app.read.state;

import android.graphics.Bitmap;
import android.content.Context;
import android.content.res.Resources;

import com.mhqf.comic.mvvm.model.bean.CheckoutCounter;
import com.mhqf.comic.mvvm.model.bean.CouponInfo;
import com.mhqf.comic.mvvm.model.bean.PayItem;

import java.util.ArrayList;
import java.util.List;

import app.novel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReaderState {
    public static float paddingLeft;
    public static float paddingRight;
    public static float paddingTop;
    public static float paddingBottom;
    public static float lineSpacing;
    public static float fontSize;
    public static float brightness;
    public static boolean nightMode;
    public static Function1<? super Integer, Unit> pageChangeListener;
    public static Bitmap background;
    public static List<PayItem> payItems;
    public static List<CheckoutCounter> checkoutCounters;
    public static CouponInfo.Coupon selectedCoupon;
    /**
     * Final and created eagerly, so callers change this one list in place rather than replacing
     * it.
     */
    public static final ArrayList<Integer> selectedChapterIds = new ArrayList<>();
    /**
     * init overwrites this with the reader background color resource.
     */
    public static int backgroundResId = 2131034192;

    /**
     * The starting values, from the reader's dimens: paddings, line spacing and font size (in sp),
     * and the default background.
     */
    public static void init(Context context) {
        Resources resources = context.getResources();
        // Left and right share one horizontal dimension, so the text block keeps equal side
        // margins.
        paddingLeft = paddingRight = resources.getDimension(R.dimen.reader_padding_horizontal);
        paddingTop = resources.getDimension(R.dimen.reader_padding_top);
        paddingBottom = resources.getDimension(R.dimen.reader_padding_bottom);
        lineSpacing = resources.getDimension(R.dimen.reader_line_spacing);
        // getDimension returns pixels, so dividing by scaledDensity converts back to the user's
        // font scale. For example, 32 px at a scaledDensity of 2 gives 16.
        fontSize = resources.getDimension(R.dimen.reader_font_size) / resources.getDisplayMetrics().scaledDensity;
        backgroundResId = R.color.reader_background;
    }
}
