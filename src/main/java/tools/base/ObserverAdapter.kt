/*
 * Each onNext item becomes one onSuccess call. Subscription and completion are ignored, so the
 * Disposable is not kept and a stream that ends without items reports nothing.
 */
package tools.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands each item of an RxJava stream to a ResultObserver, and the stream's failure to its
 * onError.
 */
class ObserverAdapter<T>(private val observer: ResultObserver<T>) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) = observer.onSuccess(t)

    override fun onError(e: Throwable) = observer.onError(e)

    override fun onComplete() {}
}
