// Stand-in for the card-reader vendor's mPOS SDK (not served): the data of one card
// transaction: the TLVs read from the card, the terminal exception file, the terminal
// verification results (TVR, l()) and the transaction status information (TSI, j()).
package com.discover.mpos.sdk.transaction.processing

import app.candidates.Candidate
import com.discover.mpos.sdk.core.emv.tlv.Billing
import com.discover.mpos.sdk.core.emv.tlv.Tlv
import com.s.binary.BinaryPayload
import com.s.kernel.ByteValue
import com.s.kernel.DateValue
import com.s.results.VerificationResults

class ProcessingData(tlvs: List<Tlv> = emptyList()) {
    private val tlvs: MutableList<Tlv> = tlvs.toMutableList()

    /** PANs the terminal holds on its exception file. */
    val exceptionFile: MutableList<ByteArray> = mutableListOf()

    /** Set while the kernel holds a first cardholder-verification result not yet completed. */
    @JvmField
    var pendingFirstCdCvm: Boolean = false

    /** The application selected for this transaction. */
    @JvmField
    val selection = Selection()

    class Selection {
        @JvmField
        var candidate: Candidate? = null
    }

    /** Set when processing restrictions ran without usage checks. */
    @JvmField
    var P: Boolean = false

    private val verificationResults = VerificationResults()
    private val statusInformation = StatusInformation()

    class StatusInformation {
        @JvmField
        val statusByte = BinaryPayload()

        @JvmField
        val secondByte = BinaryPayload()
    }

    /** The first TLV with this tag, or null. */
    fun b(tag: String): Tlv? = tlvs.firstOrNull { it.tag == tag }

    /** All TLVs, in the order they were read. */
    fun f(): List<Tlv> = tlvs.toList()

    fun j(): StatusInformation = statusInformation

    fun l(): VerificationResults = verificationResults

    val pan: ByteValue?
        get() = b(Billing.APPLICATION_PRIMARY_ACCOUNT_NUMBER.Dashboard())?.content?.let { ByteValue(it) }

    val effectiveDate: DateValue?
        get() = b(Billing.APPLICATION_EFFECTIVE_DATE.Dashboard())?.let { DateValue(it.content) }

    val expirationDate: DateValue?
        get() = b(Billing.APPLICATION_EXPIRATION_DATE.Dashboard())?.let { DateValue(it.content) }

    fun clear() {
        tlvs.clear()
        exceptionFile.clear()
    }
}
