package com.gardatia.runner

import com.gardatia.step.StepListener

/**
 * A step's listener over data of type D.
 */
interface StepHandler<D> : StepListener<TransactionStep<D>>
