/*
 * Prepares the process before any screen opens, in this order: routing, a guest sign-in, VIP
 * offers, then reader state. createRetrofit builds the API clients.
 */
package app.base

import android.app.Application
import app.account.GuestSignIn
import app.billing.BillingStandIn
import app.read.state.ReaderState
import base.router.Router
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Router.init(this)
        GuestSignIn.signIn(this)
        BillingStandIn.loadOffers(this)
        ReaderState.init(this)
    }

    companion object {
        /**
         * The setting that points every repository at another API server, such as the
         * replacement server on this machine; without it the given URL stays.
         */
        const val API_URL_SETTING = "reader.api.url"

        @JvmStatic
        fun createRetrofit(baseUrl: String): Retrofit {
            // A non-empty system property replaces baseUrl. A base URL with a path must end in "/"
            // or Retrofit throws. Responses are parsed by Gson and returned as RxJava 2 types.
            val setting = System.getProperty(API_URL_SETTING)
            return Retrofit.Builder()
                .baseUrl(if (setting.isNullOrEmpty()) baseUrl else setting)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
