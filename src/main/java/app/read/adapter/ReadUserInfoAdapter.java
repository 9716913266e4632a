package app.read.adapter;

import androidx.fragment.app.FragmentActivity;

import lib.adapter.BindingMultiAdapter;

import com.mhqf.comic.mvvm.model.bean.UserInfo;

public final class ReadUserInfoAdapter extends BindingMultiAdapter {
    public UserInfo userInfo;
    /**
     * The ad unlocks the reader has left, null until the server has told.
     */
    public Integer unlockRemainTimes;
    public final FragmentActivity activity;

    public ReadUserInfoAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null, 2);
        // The activity is kept here as well as being passed to the base adapter.
        this.activity = fragmentActivity;
    }
}
