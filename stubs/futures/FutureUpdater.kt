// Stands for androidx.concurrent's AbstractResolvableFuture statics, which are not public:
// atomicHelper.casValue(future, expect, update) and complete(future). Only the form its callers use
// is reachable, a failure set on a future that holds no value yet, and it goes through the
// future's public setException, which also completes the future.
package futures

import androidx.concurrent.futures.ResolvableFuture
import androidx.concurrent.futures.a_2

object FutureUpdater {
    @JvmField
    val atomicHelper = AtomicHelper()

    class AtomicHelper {
        fun casValue(future: ResolvableFuture<*>, expect: Any?, update: Any?): Boolean {
            require(expect == null && update is a_2) { "only a failure set on an unset future is supported" }
            return future.setException(update.a)
        }
    }

    /** Nothing left to do: setException already released the waiters and ran the listeners. */
    @JvmStatic
    fun complete(future: ResolvableFuture<*>) {
    }
}
