/*
 * A payment method at checkout: an id and a name.
 */
package com.mhqf.comic.mvvm.model.bean

/**
 * A way to pay offered at checkout.
 */
class CheckoutCounter {
    var id: Int = 0
    var name: String? = null
}
