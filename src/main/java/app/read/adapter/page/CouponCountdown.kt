/*
 * Runs one buy-page coupon's countdown as a coroutine block. Each invocation builds a new
 * CountdownTicker for the item and runs it.
 */
package app.read.adapter.page

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block BuyPageItem.refreshCoupon launches on the adapter's lifecycle scope: it runs
 * the coupon countdown of that item. The Continuation argument is the one launch passes to a block
 * it builds itself; it is not used.
 */
class CouponCountdown(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val item: BuyPageItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh ticker per launch, so no ticker object is shared between launches.
        CountdownTicker(item).run()
    }
}
