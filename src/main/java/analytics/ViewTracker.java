/*
 * Records a view click as one debug log line under the tag ViewTracker.
 */
package analytics;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the analytics click tracking, which is not rebuilt: it logs the click.
 */
public final class ViewTracker {
    private ViewTracker() {
    }

    public static void trackClick(View view) {
        // A view with no id logs as, for example, "click TextView#-1", and a null view logs "click
        // null".
        Log.d("ViewTracker", "click " + (view == null ? "null" : view.getClass().getSimpleName() + "#" + view.getId()));
    }
}
