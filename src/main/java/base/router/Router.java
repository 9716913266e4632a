/*
 * Starts activities by class from code that has no activity at hand, using the application context
 * that init stores.
 */
package base.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities by class from anywhere, through the application context given by init.
 */
public final class Router {
    private static Context context;

    private Router() {
    }

    /**
     * Must run before start, and BaseApplication.onCreate calls it first. Only the application
     * context is kept, so no activity is held past its life.
     */
    public static void init(Context context) {
        Router.context = context.getApplicationContext();
    }

    /**
     * Starts activityClass with bundle as its extras, in a new task as a start from the application
     * context needs.
     */
    public static void start(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
