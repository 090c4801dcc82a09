/*
 * Lists the calls a kernel step makes on reaching an outcome or a screen change, plus a helper
 * that fails a step's run through its context.
 */
package com.gardatia.runner

import com.discover.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.discover.mpos.sdk.transaction.outcome.UiRequest
import com.s.runner.ErrorCode
import com.s.runner.StepContext

/**
 * Outcome calls of a kernel step.
 */
interface StripeActions {
    /**
     * Only the status is required; the message defaults to null and online to false.
     */
    fun updateUi(result: ReaderStatus?, messageIdentifier: UiRequest.MessageIdentifier? = null, online: Boolean = false)

    fun tryAgain(outcome: TryAgainOutcomeType)

    fun approve()

    fun decline()

    fun requestOnline()

    fun connected()

    fun endApplication()

    fun enable()

    fun selectNext()

    companion object {
        /** Ends the step's run with the error. */
        fun fail(context: StepContext<*>, code: ErrorCode) {
            context.fail(code)
        }
    }
}
