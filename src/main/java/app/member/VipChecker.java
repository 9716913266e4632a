/*
 * Decides VIP status from the membership level on the shared session user. A missing user or a
 * missing level yields false.
 */
package app.member;

import app.account.UserSession;

import com.mhqf.comic.mvvm.model.bean.UserInfo;

public final class VipChecker {
    // Membership levels 2 through 10 count as VIP.
    public static final boolean isVip() {
        UserInfo userInfo = UserSession.userInfo;
        boolean vip = false;
        Integer isvip;
        if (userInfo != null) {
            isvip = userInfo.getIsvip();
        } else {
            isvip = null;
        }
        // The null test comes first so a missing level is never unboxed. For example, level 1 or
        // 11 returns false and level 5 returns true.
        if (isvip != null && isvip >= 2 && isvip <= 10) {
            vip = true;
        }
        return vip;
    }
}
