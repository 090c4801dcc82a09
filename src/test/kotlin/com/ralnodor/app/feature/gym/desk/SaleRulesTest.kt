/*
 * Checks the Sale model's derived values without a server: decoding from snake_case JSON, a line's
 * gross and left counts, when a sale can be refunded, how card and machine payments are told
 * apart, and the time-zone fallback.
 */
package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZoneId

class SaleRulesTest {
    /**
     * Unknown keys are ignored, so server JSON with extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun line(quantity: Int, refunded: Int = 0) =
        Sale.Line(id = "l", name = "Drop-in", quantity = quantity, unitCents = 1500, refundedQty = refunded)

    @Test
    fun saleFromServerJsonKeepsAmountsAndLines() {
        val sale = json.decodeFromString(
            Sale.serializer(),
            """{"id":"s1","status":"paid","total_cents":3150,"lines":[{"id":"l1","name":"Pass","quantity":3,"unit_cents":1500,"refunded_qty":1}]}""",
        )
        assertEquals(3150, sale.totalCents)
        // gross is 3 × 1500 = 4500, and left is 3 − 1 refunded = 2.
        assertEquals(4500, sale.lines[0].gross)
        assertEquals(2, sale.lines[0].left)
        assertTrue(sale.canBeRefunded)
    }

    @Test
    fun onlyFinishedSalesWithUnrefundedLinesCanBeRefunded() {
        // Paid and owing sales can be refunded; pending, a zero total, or every line already fully
        // refunded cannot.
        val paid = Sale(id = "s", status = "paid", totalCents = 1500, lines = listOf(line(1)))
        assertTrue(paid.canBeRefunded)
        assertTrue(paid.copy(status = "owing").canBeRefunded)
        assertFalse(paid.copy(status = "pending").canBeRefunded)
        assertFalse(paid.copy(totalCents = 0).canBeRefunded)
        assertFalse(paid.copy(lines = listOf(line(1, refunded = 1))).canBeRefunded)
    }

    @Test
    fun cardAndMachineRules() {
        val card = Sale(id = "s", cardBrand = "visa", payments = listOf(Sale.Payment(method = "card_present")))
        assertTrue(card.paidByCard)
        // The interac brand turns paidByCard false even with a card_present payment.
        assertFalse(card.copy(cardBrand = "interac").paidByCard)
        assertFalse(card.copy(payments = listOf(Sale.Payment(method = "cash"))).paidByCard)
        val machine = Sale(id = "s", payments = listOf(Sale.Payment(method = "card_machine")))
        assertTrue(machine.paidByMachine)
        // Any other method beside the machine makes paidByMachine false, and a sale with no
        // payments at all is false too.
        assertFalse(machine.copy(payments = machine.payments + Sale.Payment(method = "cash")).paidByMachine)
        assertFalse(Sale(id = "s").paidByMachine)
    }

    @Test
    fun badGymTimeZoneFallsBackToDevice() {
        assertEquals(ZoneId.of("America/Vancouver"), Sale(id = "s", gym = Sale.Paper(timeZone = "America/Vancouver")).zone)
        // A zone id that ZoneId cannot parse falls back to the device's default zone instead of
        // throwing.
        assertEquals(ZoneId.systemDefault(), Sale(id = "s", gym = Sale.Paper(timeZone = "Not/AZone")).zone)
    }
}
