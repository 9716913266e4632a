package app.member;

import app.account.UserSession;

import com.mhqf.comic.mvvm.model.bean.UserInfo;

/**
 * Reads UserSession.userInfo on every call, and nothing is cached here.
 */
public final class VipChecker {
    // Membership levels 2 through 10 count as VIP.
    public static final boolean isVip() {
        UserInfo userInfo = UserSession.userInfo;
        boolean vip = false;
        Integer isvip2;
        if (userInfo != null) {
            isvip2 = userInfo.getIsvip();
        } else {
            isvip2 = null;
        }
        // A null user or null isvip yields false, as do 0, 1, negatives and anything above 10.
        if ((isvip2 != null && isvip2.intValue() == 2) || (isvip2 != null && isvip2.intValue() == 3) || ((isvip2 != null && isvip2.intValue() == 4) || ((isvip2 != null && isvip2.intValue() == 5) || ((isvip2 != null && isvip2.intValue() == 6) || ((isvip2 != null && isvip2.intValue() == 7) || ((isvip2 != null && isvip2.intValue() == 8) || ((isvip2 != null && isvip2.intValue() == 9) || (isvip2 != null && isvip2.intValue() == 10)))))))) {
            vip = true;
        }
        return vip;
    }
}
