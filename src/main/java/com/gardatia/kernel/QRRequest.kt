package com.gardatia.kernel

import com.gardatia.runner.StepHandler

/**
 * Starts a step over the kernel flow.
 */
interface QRRequest {
    fun startStep(handler: StepHandler<StripeFlow>)
}
