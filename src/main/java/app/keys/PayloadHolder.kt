/*
 * Wraps a single value whose meaning depends on the constructor used: a checked array of public
 * keys, a map of installed plugins, an accessibility collection-item record, or any other object.
 * The key constructor checks, in order, that the params are present, that no key is null, that the
 * key count matches, and that each key has the expected length, and only then stores a copy.
 * completeExceptionally treats the stored value as a PendingFuture and completes it with a failure
 * only if no result has been set yet.
 */
package app.keys

import android.view.accessibility.AccessibilityNodeInfo
import crypto.KeyParams
import futures.FutureUpdater
import payload.Payload
import plugins.Plugin
import util.ArrayUtils

class PayloadHolder : Payload {

    constructor(
        params: KeyParams?,
        publicKeys: Array<ByteArray?>
    ) {
        if (params == null) {
            throw NullPointerException("params == null")
        }

        for (i in publicKeys.indices) {
            if (publicKeys[i] == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }

        if (publicKeys.size != params.publicKeySize) {
            throw IllegalArgumentException("wrong publicKey size")
        }

        for (i in publicKeys.indices) {
            // The earlier loop has already thrown on null entries, so the !! here does not fail.
            if (publicKeys[i]!!.size != params.elementLength) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }

        this.value = ArrayUtils.copy(publicKeys)
    }

    constructor(value: Any) {
        this.value = value
    }

    constructor(installedPlugins: LinkedHashMap<String, Plugin>) {
        this.value = installedPlugins
    }

    val value: Any

    fun completeExceptionally(error: Exception) {
        // The cast throws ClassCastException when the holder was built around anything other than
        // a PendingFuture.
        val future = this.value as PendingFuture
        val failure = androidx.concurrent.futures.a_2(error)
        // The compare-and-set from null succeeds only while the future has no result yet. If a
        // value is already stored, the call leaves it unchanged and skips completion.
        if (FutureUpdater.atomicHelper.casValue(future, null, failure)) {
            FutureUpdater.complete(future)
        }
    }

    companion object {
        fun createCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): PayloadHolder {
            // The heading flag is always passed as false; only the position, spans and selection
            // come from the caller.
            return PayloadHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    false,
                    selected
                )
            )
        }
    }
}
