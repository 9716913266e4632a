package app.reader.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds no state, so one shared instance serves every mask.
 */
public final class MaskTouchListener implements View.OnTouchListener {
    public static final MaskTouchListener INSTANCE;

    // 遮罩可见时消费触摸
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // One click a gesture: on the finger's release, not on every event of it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        // Consumes only while the mask is at least partly visible.
        return v.getAlpha() > 0.f;
    }

    static {
        INSTANCE = new MaskTouchListener();
    }
}
