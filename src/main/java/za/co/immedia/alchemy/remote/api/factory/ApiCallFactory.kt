/*
 * Runs Rx API calls and reports their outcomes to callbacks. Every live subscription is kept in
 * one shared CompositeDisposable, so dispose() can cancel them all. The public subscribe overloads
 * turn an ApiCallback or NoResponseBodyApiCallback into consumers that wrap errors in
 * ApiException. They pass these to the protected overloads, which schedule the call and track its
 * subscription.
 */
package za.co.immedia.alchemy.remote.api.factory

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import za.co.immedia.alchemy.remote.exception.ApiException
import za.co.immedia.alchemy.remote.misc.ApiCallback
import za.co.immedia.alchemy.remote.misc.NoResponseBodyApiCallback
import za.co.immedia.alchemy.utils.FileLog

open class ApiCallFactory {

    companion object {

        /**
         * Lives for the whole process; clear() disposes the holders it contains but leaves the set
         * usable for later calls.
         */
        private val COMPOSITE_DISPOSABLE = CompositeDisposable()


        /**
         * Clears all API subscriptions made through this factory.
         */
        fun dispose() {
            FileLog.d("Disposing API subscriptions")
            COMPOSITE_DISPOSABLE.clear()
        }

        protected fun subscribe(
            completable: Completable,
            action: Action,
            onError: Consumer<in Throwable>
        ) {
            // Calls run on the I/O threads, so a slow call does not hold up the others; results
            // and errors are delivered on the main thread.
            val holder = CompositeDisposable()
            // The holder joins the shared set before subscribing because the subscription's
            // disposable exists only once subscribe returns, yet doFinally needs a fixed reference
            // to remove.
            COMPOSITE_DISPOSABLE.add(holder)
            // delete takes the holder out without disposing it, and this happens on completion,
            // error or disposal alike.
            val disposable = completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { COMPOSITE_DISPOSABLE.delete(holder) }
                .subscribe(action, onError)
            // If dispose() has already cleared the holder, CompositeDisposable disposes this
            // subscription as soon as it is added.
            holder.add(disposable)
        }

        protected fun <T : Any?> subscribe(
            observable: Observable<T>,
            onNext: Consumer<in T>,
            onError: Consumer<in Throwable>
        ) {
            val holder = CompositeDisposable()
            COMPOSITE_DISPOSABLE.add(holder)
            val disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { COMPOSITE_DISPOSABLE.delete(holder) }
                .subscribe(onNext, onError)
            holder.add(disposable)
        }

        fun <T : Any?> subscribe(observable: Observable<T>, callback: ApiCallback<T>) {
            this.subscribe(
                observable,
                Consumer<T> {
                    // Runs once per emitted item, so a stream that emits several items calls
                    // onSuccess several times.
                    callback.onSuccess(it)
                },
                Consumer<Throwable> {
                    callback.onFailure(ApiException(it))
                })
        }

        fun subscribe(completable: Completable, callback: NoResponseBodyApiCallback) {
            this.subscribe(
                completable,
                Action { callback.onSuccess() },
                Consumer<Throwable> {
                    callback.onFailure(ApiException(it))
                })
        }
    }

}
