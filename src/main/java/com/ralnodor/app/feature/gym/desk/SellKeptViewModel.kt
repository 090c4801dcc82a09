package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

/**
 * Cache of snapshot lists and mutable states, kept by key. Being a [ViewModel],
 * it outlives composition, so the same instances are handed out again.
 */
class SellKeptViewModel : ViewModel() {
    /**
     * Lists and states share this one map, so each key must be used by only one of listFor and
     * stateFor, or the cast throws.
     */
    val stateCache = HashMap<String, Any>()

    fun <T> listFor(key: String): SnapshotStateList<T> {
        @Suppress("UNCHECKED_CAST")
        return stateCache.getOrPut(key) { SnapshotStateList<T>() } as SnapshotStateList<T>
    }

    /**
     * first runs only for a new key; later calls ignore it.
     */
    fun <T> stateFor(key: String, first: () -> T): MutableState<T> {
        @Suppress("UNCHECKED_CAST")
        return stateCache.getOrPut(key) { androidx.compose.runtime.c_2.C(first()) } as MutableState<T>
    }
}
