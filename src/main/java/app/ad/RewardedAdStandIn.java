/*
 * Reports a rewarded ad as watched by running the callback at once, on the caller's thread, before
 * show returns.
 */
package app.ad;

import android.app.Activity;

/**
 * Stand-in for the rewarded-ad SDK, which is not rebuilt: no ad is shown, and the ad reports
 * itself watched at once, so that the server decides whether the chapter unlocks.
 */
public final class RewardedAdStandIn {
    private RewardedAdStandIn() {
    }

    public static void show(Activity activity, Runnable onWatched) {
        onWatched.run();
    }
}
