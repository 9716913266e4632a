/*
 * Records every click with ViewTracker, then runs the supplied callback; tracking always comes
 * first and no click is filtered.
 */
package app.read.listener;

import android.view.View;

import lib.base.callback.Callback;

import analytics.ViewTracker;

public final class ActionClickListener implements View.OnClickListener {
    public final Callback callback;

    public ActionClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        ViewTracker.trackClick(v);
        callback.run();
    }
}
