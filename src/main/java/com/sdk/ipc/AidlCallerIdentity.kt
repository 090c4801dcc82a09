package com.sdk.ipc

import android.os.Process

/**
 * Immutable identity record for an AIDL caller.
 * @property packageName Package of the caller, may be null
 * @property pid Process id of the caller
 * @property uid User id of the caller
 */
data class AidlCallerIdentity(
    private val packageName: String?,
    private val pid: Int,
    private val uid: Int
) {
    companion object {
        @JvmField
        var callCounter: Int = 0

        @JvmField
        var cachedCpuTime: Int = 0

        /** Returns the cached CPU time, refreshing it on the first call and then once every 6433008 calls. */
        @JvmStatic
        fun elapsedCpuTime(): Int {
            // The remainder is taken before incrementing, so the very first call, with the counter
            // at 0, refreshes the value.
            val shouldCall = callCounter % 6433008
            callCounter++
            if (shouldCall != 0) {
                return cachedCpuTime
            }
            // toInt() truncates the Long millisecond value.
            cachedCpuTime = Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }
}
