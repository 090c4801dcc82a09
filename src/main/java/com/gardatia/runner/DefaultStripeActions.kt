package com.gardatia.runner

import com.discover.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.discover.mpos.sdk.transaction.outcome.UiRequest
import com.gardatia.kernel.QRRequest
import com.gardatia.kernel.StripeFlow

/**
 * The outcome calls of a root step: each records the transaction's outcome and the reader status
 * shown, for the flow's owner to read once the steps end.
 */
class DefaultStripeActions(
    private val flow: StripeFlow,
    private val request: QRRequest
) : StripeActions {
    enum class Outcome { APPROVED, DECLINED, ONLINE_REQUEST, TRY_AGAIN, END_APPLICATION, SELECT_NEXT }

    /** The last outcome asked for, or null while none has been. */
    var outcome: Outcome? = null
        private set

    var tryAgainType: TryAgainOutcomeType? = null
        private set

    var readerStatus: ReaderStatus? = null
        private set

    var message: UiRequest.MessageIdentifier? = null
        private set

    var online: Boolean = false
        private set

    var isConnected: Boolean = false
        private set

    var isEnabled: Boolean = false
        private set

    override fun updateUi(result: ReaderStatus?, messageIdentifier: UiRequest.MessageIdentifier?, online: Boolean) {
        readerStatus = result
        message = messageIdentifier
        this.online = online
    }

    override fun tryAgain(outcome: TryAgainOutcomeType) {
        this.outcome = Outcome.TRY_AGAIN
        tryAgainType = outcome
    }

    override fun approve() {
        outcome = Outcome.APPROVED
    }

    override fun decline() {
        outcome = Outcome.DECLINED
    }

    override fun requestOnline() {
        outcome = Outcome.ONLINE_REQUEST
    }

    override fun connected() {
        isConnected = true
    }

    override fun endApplication() {
        outcome = Outcome.END_APPLICATION
    }

    override fun enable() {
        isEnabled = true
    }

    override fun selectNext() {
        outcome = Outcome.SELECT_NEXT
    }
}
