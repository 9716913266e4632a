/*
 * Stacks a dimming mask view under a body container and slides the body vertically to open or
 * close the sheet. Every touch first goes to the gesture detector in dispatchTouchEvent: onDown
 * decides whether a drag may start, onScroll moves the body and fades the mask, and on finger
 * release the fling speed or the drag distance picks hide or show. The flags opened, dragging and
 * intercepting are shared between these steps. The constructor makes the layout invisible and
 * posts SheetInitRunnable, which parks the body below the screen once the height is known.
 */
package app.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    /**
     * Generated once per instance and set as the body's id, so callers can address the body
     * through getBodyId.
     */
    public final int bodyViewId = View.generateViewId();
    public FrameLayout body;

    /**
     * The same object the body uses as its layout params, so the margin setters below write
     * straight into the body's layout.
     */
    public FrameLayout.LayoutParams bodyLayoutParams;

    public final float getTopMargin() {
        return topMargin;
    }

    public final float getBottomMargin() {
        return bottomMargin;
    }

    /**
     * The float is kept as given, while the body gets the truncated int, e.g. 12.7 becomes 12.
     */
    public final void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
        bodyLayoutParams.topMargin = (int)topMargin;
    }

    public final void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
        bodyLayoutParams.bottomMargin = (int)bottomMargin;
    }

    public float topMargin;
    public float bottomMargin;

    // 滑动Body手势代理
    public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // A drag can only begin while the sheet is open, and only if the raw touch point lies
        // strictly inside none of the excluded views; the loop stops at the first hit. When
        // closed, dragging keeps its old value, which dispatchTouchEvent clears at every up or
        // cancel.
        @Override
        public boolean onDown(MotionEvent e) {
            if (opened) {
                dragging = true;
                if (onEventListener != null) {
                    List<View> views = onEventListener.getExcludedViews();
                    if (views != null) {
                        for(View view: views) {
                            // Screen coordinates, to match getRawX and getRawY of the event.
                            int[] pos = new int[2];
                            view.getLocationOnScreen(pos);
                            // 按在排除的View上时不拖动
                            dragging = !(e.getRawX() > pos[0]
                                    && e.getRawX() < pos[0] + view.getWidth()
                                    && e.getRawY() > pos[1]
                                    && e.getRawY() < pos[1] + view.getHeight());
                            if (!dragging) {
                                break;
                            }
                        }
                    }
                }
                // 拖动开始
                if (dragging) {
                    // Later scrolls add their offset to this value, so a drag that starts
                    // mid-animation continues from where the body is.
                    dragStartTranslationY = getBody().getTranslationY();
                    if (onEventListener != null) {
                        onEventListener.onPress();
                    }
                }
            }
            // Cleared on every press so a fling from an earlier gesture cannot close the sheet.
            flingVelocity = 0;
            return dragging;
        }

        // Keeps the vertical speed in pixels per second, positive downward, for the release check
        // in dispatchTouchEvent.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("BDL" + "onFling", String.valueOf(velocityY));
            flingVelocity = velocityY;
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // The first scroll of a drag sets intercepting, so this layout takes the rest of the
        // gesture away from its children. The target is the start translation plus the total raw
        // movement since the press, clamped at 0 so the body never rises above its open position.
        // Example: start 0, finger down 300, height 1200 gives translation 300 and mask alpha
        // 0.75.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (dragging) {
                intercepting = true;
                float targetY = dragStartTranslationY + (e2.getRawY() - e1.getRawY());
                if (targetY < 0.f) {
                    targetY = 0.f;
                }
                getBody().setTranslationY(targetY);
                mask.setAlpha(1 - targetY/getHeight());
                if (onEventListener != null) {
                    // The offset passed on is the unclamped total movement and can be negative.
                    onEventListener.onDrag(e2.getRawY() - e1.getRawY());
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    });

    /**
     * True from the first drag scroll until the finger is released.
     */
    public boolean intercepting;

    /**
     * Guards show and hide, and is set as soon as they start, not when the animation ends.
     */
    public boolean opened;

    public boolean dragging;
    public float dragStartTranslationY;
    public float flingVelocity;

    public final void setOnEventListener(SheetEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }


    public final FrameLayout getBody() {
        return this.body;
    }

    public final int getBodyId() {
        return this.bodyViewId;
    }

    public View mask;

    public final SheetEventListener getOnEventListener() {
        return this.onEventListener;
    }


    public SheetEventListener onEventListener;

    /**
     * Does nothing when already closed; otherwise fades the mask out and slides the body down by
     * the full layout height.
     */
    public final void hide() {
        if (this.opened) {
            this.mask.animate().alpha(0.f).start();
            this.body.animate().translationY((float)this.getHeight()).setInterpolator(new DecelerateInterpolator()).start();
            this.opened = false;
            if (this.onEventListener != null) {
                this.onEventListener.onHide();
            }

        }
    }

    /**
     * Does nothing when already open; otherwise fades the mask in and slides the body back to
     * translation 0.
     */
    public final void show() {
        if (!this.opened) {
            this.mask.animate().alpha(1.f).start();
            this.body.animate().translationY(0.f).setInterpolator(new DecelerateInterpolator()).start();
            this.opened = true;
            if (this.onEventListener != null) {
                this.onEventListener.onShow();
            }

        }
    }

    /**
     * Children get events until a drag scroll has started.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.intercepting;
    }

    /**
     * The detector sees every event before the children do, even ones they consume. On release
     * after a drag, a downward fling over 3000 closes the sheet; otherwise the body closes when it
     * has moved past half the height, e.g. 700 of 1200, and springs back when it has not. opened
     * is forced just before each call because hide and show do nothing when it already matches,
     * and during a drag it is always true.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean touchConsumed = this.gestureDetector.onTouchEvent(ev);
        Integer action = ev != null ? ev.getAction() : null;
        if (action != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // 抬起手指
            if (this.dragging) {
                if (this.flingVelocity > 3000) {// 向下快速Fiing
                    this.opened = true;
                    this.hide();
                } else
                {
                    if (this.body.getTranslationY() > (float) this.getHeight()/2) {// 超过一般关闭
                        this.opened = true;
                        this.hide();
                    } else {// 没超过一半还原
                        this.opened = false;
                        this.show();
                    }
                }
                if (this.onEventListener != null) {
                    this.onEventListener.onRelease();
                }
            }

            // Reset on every up or cancel, dragged or not, so the next gesture starts clean.
            this.dragging = false;
            this.intercepting = false;
        }
        // The event counts as handled if either the children or the detector took it.
        return super.dispatchTouchEvent(ev) || touchConsumed;
    }

    /**
     * The mask is added first so the body is drawn over it.
     */
    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Mask
        FrameLayout.LayoutParams maskLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.mask = new View(this.getContext());
        View mask = this.mask;
        mask.setLayoutParams(maskLayoutParams);
        mask.setBackgroundResource(2131034752);
        mask.setAlpha(0.f);
        // One shared listener instance serves every mask.
        mask.setOnTouchListener(MaskTouchListener.INSTANCE);

        this.addView(mask);

        // Body
        this.body = new FrameLayout(this.getContext());
        this.body.setId(bodyViewId);
        this.bodyLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.body.setLayoutParams(this.bodyLayoutParams);
        this.addView(this.body);

        this.setAlpha(0.f);
        // Posted so it runs after layout, when getHeight is no longer 0.
        this.post(new SheetInitRunnable(this));
    }

    /**
     * Callbacks from the sheet; getExcludedViews may return null, which onDown treats as no
     * excluded views.
     */
    public interface SheetEventListener {
        void onShow();

        void onHide();

        List<View> getExcludedViews();

        void onPress();

        void onDrag(float offset);

        void onRelease();
    }
}
