package com.gardatia.step

/**
 * What a step does at each point of its run: on start, when a child step hands control back
 * (onResume, until isComplete), and on finish.
 */
interface StepListener<T> {
    fun onStart(step: T)

    fun onResume(step: T)

    fun isComplete(): Boolean

    fun onFinish()
}
