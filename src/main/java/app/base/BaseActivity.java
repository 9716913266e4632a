/*
 * Base screen that is subscribed to the EventBus only between onStart and onStop, and shows a
 * no-network toast for event code 99.
 */
package app.base;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.novel.R;
import tools.event.EventMessage;

/**
 * A screen that, while started, listens on the EventBus and shows a notice when a request finds
 * no network (code 99).
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // Pairing this with unregister in onStop keeps one registration per start, since EventBus
        // throws when a subscriber registers twice. The @Subscribe method below gives every
        // subclass the subscriber method that EventBus requires.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivery runs the toast on the main thread even when the event is posted from a
     * background thread. Every other code is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage<?> message) {
        if (message.code == 99) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
