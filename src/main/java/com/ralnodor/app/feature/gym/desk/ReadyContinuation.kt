/*
 * Holds the suspended state of CardTerminalGateway.ready, namely its label and the last result.
 * When resumed, it calls ready again with itself as the final argument, so ready can pick up from
 * the stored label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralnodor.app.feature.gym.desk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReadyContinuation(val gateway: CardTerminalGateway, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering ready().
        this.label = this.label or Int.MIN_VALUE
        return (CardTerminalGateway::ready as (Any?, Any?, Any?, Any?, Any?) -> Any?)(gateway, null, null, null, this)
    }
}
