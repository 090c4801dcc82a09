package com.gardatia.runner

import com.s.runner.ErrorCode
import com.s.runner.StepContext

/**
 * Outcome calls of a kernel step.
 */
interface StripeActions {
    companion object {
        /** Ends the step's run with the error. */
        fun fail(context: StepContext<*>, code: ErrorCode) {
            context.fail(code)
        }
    }
}
