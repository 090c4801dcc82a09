package com.gardatia.kernel

import com.discover.mpos.sdk.cardreader.config.ReaderConfiguration
import com.discover.mpos.sdk.transaction.TransactionData
import com.discover.mpos.sdk.transaction.processing.ProcessingData

/**
 * The kernel a transaction's steps run in: its configuration, data and timings, and the calls
 * that stop or clear it.
 */
interface StripeFlow {
    fun isStopped(): Boolean

    fun cancel()

    fun clear()

    fun getConfig(): ReaderConfiguration

    fun getExecutionTime(): Long

    fun getProcessingData(): ProcessingData

    fun getReaderTime(): Long

    fun getTransactionData(): TransactionData
}
