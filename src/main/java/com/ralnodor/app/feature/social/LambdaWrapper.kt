/*
 * Adapts several three-argument callbacks to one class, choosing by kind how to read the arguments
 * and which captured target to call. The file-level suppression lets it reach the internal
 * kotlinx.coroutines mutex and semaphore types. Kind 0 returns Unit explicitly because invoke must
 * return Any?.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

// Kind 0 forwards a workout row to its handler; the other kinds forward to coroutine cancellation callbacks.
internal class LambdaWrapper(
    private val target: Any?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val workout = p1 as PublishedWorkout
                val row = p2 as WhiteboardRow
                (target as BoardLoader).toggleBump(workout, row)
                Unit
            }
            1 -> {
                val error = p1 as Throwable
                val context = p3 as CoroutineContext
                (target as (Throwable) -> Unit)(error)
            }
            // Does not unlock here: it checks the select instance and returns a new callback that
            // unlocks the mutex for owner p2 only when that callback is later called.
            2 -> { p1 as SelectInstance<*>; { _: Throwable, _: Any?, _: CoroutineContext -> (target as MutexImpl).unlock(p2) } }
            else -> {
                val error = p1 as Throwable
                val unit = p2 as Unit
                val context = p3 as CoroutineContext
                (target as SemaphoreAndMutexImpl).release()
            }
        }
    }
}
