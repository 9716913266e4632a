/*
 * Puts the entry's id into a Bundle under ReadActivity.EXTRA_BOOK_ID and passes it, with the
 * ReadActivity class, to Router.start. The private constructor leaves open as the only way in.
 */
package novel.helper;

import android.os.Bundle;

import base.router.Router;

import com.mhqf.comic.mvvm.model.bean.BannerInfo;
import com.mhqf.comic.read.view.activity.ReadActivity;

/**
 * Opens a banner or section entry: its id is the book the reader opens.
 */
public final class BannerRouter {
    private BannerRouter() {
    }

    public static void open(BannerInfo info) {
        Bundle bundle = new Bundle();
        bundle.putInt(ReadActivity.EXTRA_BOOK_ID, info.getId());
        Router.start(ReadActivity.class, bundle);
    }
}
