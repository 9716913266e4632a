/*
 * Observes LiveData for as long as a presenter's lifecycle owner lives.
 */
package app.common.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import tools.base.BasePresenter

object ObserveHelper {
    /**
     * Observes data on the presenter's lifecycle owner.
     */
    @JvmStatic
    fun <T> observe(presenter: BasePresenter<*, *>, data: LiveData<T>, observer: Observer<T>) {
        // Throws NullPointerException if the presenter has no lifecycle owner yet. LiveData drops
        // the observer when that owner is destroyed.
        data.observe(presenter.lifecycleOwner!!, observer)
    }
}
