/*
 * Finishes the given ReadActivity whenever the dialog it listens to is dismissed, so closing that
 * dialog by any means also ends the activity.
 */
package app.read.listener;

import android.content.DialogInterface;

import com.mhqf.comic.read.view.activity.ReadActivity;

public final class ReadActivityDismissListener implements DialogInterface.OnDismissListener {
    public final ReadActivity activity;

    public ReadActivityDismissListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
