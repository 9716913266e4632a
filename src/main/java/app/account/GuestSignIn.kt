/*
 * Signs in a guest by parsing a raw JSON resource into a UserInfo and storing it in UserSession.
 */
package app.account

import android.content.Context
import app.novel.R
import com.google.gson.Gson
import com.mhqf.comic.mvvm.model.bean.UserInfo

/**
 * Stand-in for the sign-in service, which is not rebuilt: it signs in a guest whose UserInfo
 * comes from the data file the app ships (res/raw/guest_user.json).
 */
object GuestSignIn {
    @JvmStatic
    fun signIn(context: Context) {
        val json = context.resources.openRawResource(R.raw.guest_user).bufferedReader().use { it.readText() }
        // Malformed JSON makes Gson throw before this assignment, so the earlier reader stays in
        // place.
        UserSession.userInfo = Gson().fromJson(json, UserInfo::class.java)
    }
}
