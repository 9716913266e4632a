/*
 * Counts a view holder's couponRemainTime down by one each second, showing it as HH:MM:SS in
 * tvCountdown until it reaches zero or the calling coroutine is cancelled at delay.
 */
package app.read.adapter.page

import android.annotation.SuppressLint
import app.databinding.ItemReadBuyV2Binding
import kotlinx.coroutines.delay

class CountdownTicker(private val viewHolder: BuyPageItem) {
    @SuppressLint("SetTextI18n")
    suspend fun run(){
        while (viewHolder.couponRemainTime > 0) {
            val remain: Long = viewHolder.couponRemainTime
            // For 3725 seconds this gives hour 1, minute 125/60 = 2 and second 5, shown as
            // 01:02:05; hours above 99 print in full.
            val hour = remain / 3600L
            val minute: Long = remain % 3600L / 60L
            val second: Long = remain % 60L
            val sbHour = if (hour > 9L) "$hour" else {
                "0$hour"
            }
            val sbMinute = if (minute > 9L) "$minute" else {
                "0$minute"
            }

            val sbSecond = if (second > 9L) "$second" else {
                "0$second"
            }

            val itemBuyBinding = viewHolder.binding as ItemReadBuyV2Binding
            itemBuyBinding.tvCountdown.text = "$sbHour:$sbMinute:$sbSecond"
            viewHolder.couponRemainTime -= 1
            delay(1000L)
        }
    }
}
