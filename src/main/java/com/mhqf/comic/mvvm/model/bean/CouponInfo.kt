/*
 * A list of coupons. Coupon is also the type BillingStandIn reads from its offers file.
 */
package com.mhqf.comic.mvvm.model.bean

/**
 * The reader's coupons; remainTime is in seconds.
 */
class CouponInfo {
    var list: List<Coupon>? = null

    class Coupon {
        var id: Int = 0
        var amount: Int = 0
        var remainTime: Long? = null
    }
}
