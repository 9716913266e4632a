package outline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers the adapters and click listeners call: inflating a row with its arguments checked, and
 * the bundle an activity start from a view carries.
 */
public final class Outlined {
    private Outlined() {
    }

    /**
     * Checks that inflater and parent aren't null (naming them as given), then inflates layoutId
     * into root.
     */
    public static View inflate(LayoutInflater inflater, String inflaterName, ViewGroup parent, String parentName,
            int layoutId, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(inflater, inflaterName);
        Intrinsics.checkNotNullParameter(parent, parentName);
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    /**
     * A new, empty bundle for the extras of a start from view.
     */
    public static Bundle bundleFor(View view) {
        return new Bundle();
    }
}
