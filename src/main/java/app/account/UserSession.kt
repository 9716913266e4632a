/*
 * Holds the signed-in reader for the whole process; GuestSignIn.signIn sets it.
 */
package app.account

import com.mhqf.comic.mvvm.model.bean.UserInfo

/**
 * The signed-in reader, or null before sign-in.
 */
object UserSession {
    /**
     * Java sees this as the static field UserSession.userInfo, with no getter.
     */
    @JvmField
    var userInfo: UserInfo? = null
}
