/*
 * Runs card-processing steps over card data built in memory and checks the status they leave and
 * the bits they set. card builds a ProcessingData from TLVs for the card number, optional
 * effective and expiry dates and one more tag; run chains the given steps into a DeviceInfo flow
 * and hands it to Dispatcher with a fixed transaction day and a callback that collects UI
 * requests. The steps write their outcome back into that ProcessingData, which the asserts read
 * afterwards.
 */
package com.s

import com.discover.mpos.sdk.core.emv.tlv.Tlv
import com.discover.mpos.sdk.transaction.TransactionData
import com.discover.mpos.sdk.transaction.TransactionType
import com.discover.mpos.sdk.transaction.outcome.UiRequest
import com.discover.mpos.sdk.transaction.processing.ProcessingData
import com.gardatia.runner.ComponentRef
import com.gardatia.runner.DeviceInfo
import com.gardatia.runner.PaymentSdk
import com.s.afl.AflLayout
import com.s.afl.ApplicationFileLocatorStep
import com.s.afl.DuplicateTagCheck
import com.s.binary.BinaryPayload.Bit
import com.s.config.ClientConfig
import com.s.config.UsageControl
import com.s.engine.Dispatcher
import com.s.records.AflData
import com.s.restrictions.EffectiveDateCheck
import com.s.restrictions.ExpiryDateCheck
import com.s.restrictions.TagPresenceCheck
import com.s.restrictions.TerminalCheck
import com.s.restrictions.TransactionRouter
import com.s.runner.ErrorCode
import com.s.runner.StepContext
import com.s.runner.StepContext.Status
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class EmvKernelStepsTest {
    private val cardNumber = hex("5413330089000039")
    /**
     * clear drops every time field, so the transaction day is midnight UTC; Calendar months count
     * from zero.
     */
    private val today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2026, 11, 16) }.time
    private val config = ClientConfig(UsageControl(byteArrayOf(0x3D, 0x80.toByte())), byteArrayOf(0x08, 0x40), "0840", TransactionType.PURCHASE)
    /**
     * The callback appends here for every run in a test, so single() checks the requests of all
     * runs in that test together.
     */
    private val uiRequests = mutableListOf<UiRequest>()

    /**
     * Dates are YYMMDD strings packed by hex into one byte per two digits, and a null date leaves
     * its tag out. The defaults lie before and after the transaction day.
     */
    private fun card(effective: String? = "200101", expiry: String? = "301231") = ProcessingData(
        listOfNotNull(
            Tlv("5A", cardNumber),
            effective?.let { Tlv("5F25", hex(it)) },
            expiry?.let { Tlv("5F24", hex(it)) },
            Tlv("9F08", hex("0002")),
        )
    )

    /**
     * Parses each two-character chunk as a base-16 byte, so "5A" becomes one byte; no spaces are
     * allowed.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /**
     * The cast to PaymentSdk<D> is unchecked, so callers must pass steps that accept the D given
     * as value, here a ClientConfig or an AflData. Dispatcher returns the StepContext the asserts
     * read.
     */
    private fun <D> run(data: ProcessingData, value: D, vararg steps: PaymentSdk<*>): StepContext<D> {
        val flow = DeviceInfo<D>()
        @Suppress("UNCHECKED_CAST")
        steps.forEach { flow.wrap(it as PaymentSdk<D>) }
        return Dispatcher().dispatch(ComponentRef { value }, flow, data, TransactionData(today), { _, r -> uiRequests += r })
    }

    /**
     * TagPresenceCheck comes first, so a card without an effective date is rejected before any
     * date is compared.
     */
    private val restrictionChecks = arrayOf<PaymentSdk<*>>(TagPresenceCheck(), EffectiveDateCheck(), ExpiryDateCheck(), TerminalCheck(), TransactionRouter())

    @Test
    fun validCardPassesProcessingRestrictions() {
        val data = card()
        val context = run(data, config, *restrictionChecks)
        assertEquals(Status.PROCEEDED, context.status)
        assertArrayEquals(ByteArray(5), data.l().value)
        assertTrue(data.j().statusByte.isSet(Bit.FOURTH))
    }

    @Test
    fun expiredAndNotYetEffectiveCardsFailTheirChecks() {
        // An expiry one day before the transaction day still lets the run proceed; only the expiry
        // bit marks it.
        val expired = card(expiry = "261215")
        assertEquals(Status.PROCEEDED, run(expired, config, *restrictionChecks).status)
        assertTrue(expired.l().secondByte.isSet(Bit.SEVENTH))
        assertFalse(expired.l().secondByte.isSet(Bit.SIXTH))

        // An effective date one day after the transaction day sets the other bit.
        val early = card(effective = "261217")
        run(early, config, *restrictionChecks)
        assertTrue(early.l().secondByte.isSet(Bit.SIXTH))
        assertFalse(early.l().secondByte.isSet(Bit.SEVENTH))

        // the card's last valid day and first valid day are both today: neither bit
        val edge = card(effective = "261216", expiry = "261216")
        run(edge, config, *restrictionChecks)
        assertEquals(0, edge.l().secondByte.value.toInt())

        // no effective date: the presence check rejects and the run stops there
        val missing = card(effective = null)
        assertEquals(Status.REJECTED, run(missing, config, *restrictionChecks).status)
        // no expiry date counts as expired
        val noExpiry = card(expiry = null)
        // ExpiryDateCheck runs alone here so the presence check cannot reject the missing tag
        // first.
        run(noExpiry, config, ExpiryDateCheck())
        assertTrue(noExpiry.l().secondByte.isSet(Bit.SEVENTH))
    }

    @Test
    fun duplicateTagIsCaught() {
        val data = card()
        // The second record repeats 9F08, which the card data already holds, so the check fails
        // with CARD_DATA_ERROR; with the first record alone nothing repeats.
        val records = listOf(Tlv("5F34", hex("01")), Tlv("9F08", hex("0002")))
        val context = run(data, AflData(null, AflLayout.EMV, records), DuplicateTagCheck())
        assertEquals(Status.FAILED, context.status)
        assertEquals(ErrorCode.CARD_DATA_ERROR, context.errorCode)
        val clean = run(data, AflData(null, AflLayout.EMV, records.take(1)), DuplicateTagCheck())
        assertEquals(Status.PROCEEDED, clean.status)
    }

    @Test
    fun exceptionFileAndUsageControlSetTheirBits() {
        // The exception file gets a copy of the card number, so TerminalCheck must match it by
        // content, not by reference.
        val listed = card().apply { exceptionFile += cardNumber.copyOf() }
        run(listed, config, TerminalCheck())
        assertTrue(listed.l().firstByte.isSet(Bit.FIFTH))
        assertEquals(0x10, listed.l().value[0].toInt())

        // cashback at home needs byte 2 b8; this card allows it abroad only
        val abroadOnly = ClientConfig(UsageControl(byteArrayOf(0x3D, 0x40)), byteArrayOf(0x08, 0x40), "0840", TransactionType.PURCHASE_WITH_CASHBACK)
        val data = card()
        run(data, abroadOnly, TransactionRouter())
        assertTrue(data.l().secondByte.isSet(Bit.FIFTH))
        // the same card bought abroad
        val foreign = card()
        run(foreign, ClientConfig(abroadOnly.usageControl, byteArrayOf(0x02, 0x50), "0840", TransactionType.PURCHASE_WITH_CASHBACK), TransactionRouter())
        assertFalse(foreign.l().secondByte.isSet(Bit.FIFTH))
        // without usage control only P is set
        val none = card()
        run(none, ClientConfig(UsageControl(null), null, "0840", TransactionType.PURCHASE), TransactionRouter())
        assertTrue(none.P)
    }

    @Test
    fun applicationFileLocatorIsParsedIntoEntries() {
        // Two four-byte entries. The first byte 08 gives SFI 1 (shifted right by three) and
        // reference 0x0C, the SFI shifted left by three plus 4, the READ RECORD P2 form; the next
        // three bytes give first record 1, last record 3 and 1 record for authentication.
        val afl = AflData(Tlv("94", hex("08010301" + "10020200")), AflLayout.EMV, emptyList())
        assertEquals(Status.PROCEEDED, run(card(), afl, ApplicationFileLocatorStep()).status)
        assertEquals(listOf(1 to 0x0C, 2 to 0x14), afl.entries.map { it.sfi to it.reference })
        assertEquals(listOf(1, 3, 1), afl.entries[0].let { listOf(it.firstRecord, it.lastRecord, it.authenticationRecords) })

        // Three bytes make no whole four-byte entry, so parsing fails with CARD_DATA_ERROR.
        val torn = run(card(), AflData(Tlv("94", hex("080103")), AflLayout.EMV, emptyList()), ApplicationFileLocatorStep())
        assertEquals(ErrorCode.CARD_DATA_ERROR, torn.errorCode)

        // Without an AFL the step rejects, marks reading complete and asks the UI to show that the
        // card may be removed, the only UI request in this test.
        val none = run(card(), AflData(null, AflLayout.EMV, emptyList()), ApplicationFileLocatorStep())
        assertEquals(Status.REJECTED, none.status)
        assertTrue(none.isReadingComplete)
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, uiRequests.single().messageIdentifier)
    }
}
