/*
 * A SheetEventListener that only supplies a fixed list of views on which a press must not start a
 * sheet drag; all other callbacks do nothing.
 */
package app.reader.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ExcludedViewsListener implements BottomSheetLayout.SheetEventListener {
    /**
     * Returned as a list of views without a check, so any element that is not a View makes the
     * loop in onDown throw.
     */
    public final ArrayList views;

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public List<View> getExcludedViews() {
        return this.views;
    }

    @Override
    public void onPress() {
    }

    @Override
    public void onDrag(float offset) {
    }

    @Override
    public void onRelease() {
    }

    public ExcludedViewsListener(ArrayList views) {
        this.views = views;
    }
}
