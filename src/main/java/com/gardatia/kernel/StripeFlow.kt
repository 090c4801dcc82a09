package com.gardatia.kernel

import com.discover.mpos.sdk.cardreader.config.ReaderConfiguration
import com.discover.mpos.sdk.transaction.TransactionData
import com.discover.mpos.sdk.transaction.processing.ProcessingData
import com.s.runner.StepContext

/**
 * The kernel a transaction's steps run in: its configuration, data and timings, and the calls
 * that stop or clear it. It is the context its steps' data is built from.
 */
interface StripeFlow : StepContext<Any?> {
    fun isStopped(): Boolean

    fun cancel()

    fun clear()

    fun getConfig(): ReaderConfiguration

    fun getExecutionTime(): Long

    override fun getProcessingData(): ProcessingData

    fun getReaderTime(): Long

    override fun getTransactionData(): TransactionData
}
