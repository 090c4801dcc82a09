package com.gardatia.runner

import com.gardatia.kernel.StripeFlow
import com.s.runner.StepContext

/**
 * Data of a step that works on the kernel flow itself: the flow of the step that starts it.
 */
class FlowComponentRef : ComponentRef<StripeFlow> {
    override fun create(context: StepContext<*>?): StripeFlow = context as StripeFlow
}
