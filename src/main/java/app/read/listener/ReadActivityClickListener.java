/*
 * Click handler for ReadActivity that records every click with ViewTracker but runs the callback
 * only while activity.isReady() is true. Clicks that come earlier are tracked and otherwise
 * dropped.
 */
package app.read.listener;

import android.view.View;

import lib.base.callback.Callback;

import analytics.ViewTracker;

import com.mhqf.comic.read.view.activity.ReadActivity;

public final class ReadActivityClickListener implements View.OnClickListener {
    public final ReadActivity activity;
    public final Callback callback;

    public ReadActivityClickListener(ReadActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        ViewTracker.trackClick(v);
        if (activity.isReady()) {
            callback.run();
        }
    }
}
