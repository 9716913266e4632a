/*
 * Loads the buy page's VIP offers and coupon from a raw JSON resource into ReaderState. VIP
 * purchases are answered from a process-wide flag that setPaidForTest changes.
 */
package app.billing

import android.content.Context
import app.novel.R
import app.read.state.ReaderState
import com.google.gson.Gson
import com.mhqf.comic.mvvm.model.bean.CouponInfo
import com.mhqf.comic.mvvm.model.bean.PayItem

/**
 * Stand-in for the billing service (VIP offers, coupon, VIP purchase), which is not rebuilt: the
 * offers and the coupon come from the data file the app ships (res/raw/buy_offers.json), and
 * every purchase answers unpaid.
 */
object BillingStandIn {
    /** The data file's shape. */
    private class Offers {
        /**
         * Gson fills these by field name. A key missing from the file leaves its field null, and
         * loadOffers copies that null into ReaderState as it is.
         */
        var payItems: List<PayItem>? = null
        var coupon: CouponInfo.Coupon? = null
    }

    /**
     * False from process start until setPaidForTest changes it. The value then holds for every
     * later purchaseVip call.
     */
    private var paidForTest = false

    @JvmStatic
    fun loadOffers(context: Context) {
        val json = context.resources.openRawResource(R.raw.buy_offers).bufferedReader().use { it.readText() }
        val offers = Gson().fromJson(json, Offers::class.java)
        ReaderState.payItems = offers.payItems
        ReaderState.selectedCoupon = offers.coupon
    }

    /**
     * Buys the VIP offer item; true when it was paid. No payment can be made here, so the answer
     * is false unless a test set it with setPaidForTest.
     */
    @JvmStatic
    fun purchaseVip(item: PayItem): Boolean = paidForTest

    /** For tests only: makes purchaseVip answer paid. */
    @JvmStatic
    fun setPaidForTest(paid: Boolean) {
        paidForTest = paid
    }
}
