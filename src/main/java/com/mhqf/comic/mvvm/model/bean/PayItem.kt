/*
 * A VIP offer, also read by BillingStandIn from its offers file. Its text fields stay null when
 * the file omits them.
 */
package com.mhqf.comic.mvvm.model.bean

/**
 * A VIP offer on the buy page; sub_title_b is the original price shown struck through.
 */
class PayItem {
    var id: Int = 0
    var title: String? = null
    var price: String? = null
    var center_info: String? = null
    var sub_title_b: String? = null
    var sub_title_c: String? = null
}
