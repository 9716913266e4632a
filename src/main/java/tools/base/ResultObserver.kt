/*
 * ObserverAdapter feeds it: each stream item goes to onSuccess, and a failure goes to onError.
 */
package tools.base

/**
 * Receives the result of one request, or its failure.
 */
interface ResultObserver<T> {
    fun onSuccess(t: T)

    fun onError(e: Throwable)
}
