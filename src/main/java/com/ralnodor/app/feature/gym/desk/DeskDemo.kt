/*
 * Acts as an in-memory SessionApi for card-present sales, with tap standing in for a reader.
 * fetchSession, saveSession and deleteSession answer status, restart and cancel requests against
 * the same private sales list. Every card call looks the sale up through findSale, so only listed
 * sales with method card_present are seen; any other id reads as canceled, or fails in
 * saveSession. The declined set carries a decline from tap to later status checks until a retry,
 * approval or cancel clears it. An approved tap takes the next receipt number from saleCounter and
 * may record a check-in.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.feature.gym.checkin.CheckInStore
import com.ralnodor.app.feature.gym.reports.ReportFormatter
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.delay

// In-memory sample desk: products, sales and guests, with a simulated card reader.
object DeskDemo : SessionApi {

    /**
     * Used to compute the seeded guest's date in the shop's local calendar rather than the
     * device's.
     */
    private val shopZone: ZoneId = ZoneId.of("America/Halifax")

    private val settings = DeskSettings(
        "cad", true, "CA", "HST", 15.0, null, 0.0, "123456789 RT0001",
        "Thanks for training with us", "See you next time", 7, false, true, true, true, true,
        true, true, "America/Halifax",
    )

    /**
     * Builds a sample product whose id ends with n, so products 1 to 8 get distinct ids; n is also
     * passed as the final argument.
     */
    private fun product(
        n: Int,
        name: String,
        slug: String,
        price: Int,
        category: String,
        taxable: Boolean = true,
        sku: String? = null,
    ) = DeskProduct(
        "5f1e9c40-0000-4000-f000-00000000000$n",
        name,
        slug,
        price,
        category,
        sku,
        taxable,
        false,
        true,
        n,
    )

    val products: List<DeskProduct> = listOf(
        product(1, "Drop-in", "drop_in", 2000, "Visits"),
        product(2, "10-class pass", "pass", 15000, "Visits"),
        product(3, "Monthly fee", "membership", 3900, "Memberships"),
        product(4, "T-shirt", "item", 3000, "Clothing", sku = "0123456"),
        product(5, "Hoodie", "item", 5500, "Clothing"),
        product(6, "Water", "item", 200, "Drinks", taxable = false),
        product(7, "Protein bar", "item", 350, "Drinks"),
        product(8, "PT session", "item", 6000, "Training"),
    )

    /**
     * Reuses the tax number, header and footer from settings, which must therefore be initialized
     * first, as it is above.
     */
    private val receiptPaper = Sale.Paper(
        "Northside Strength", "Northside Strength Ltd.", "412 Wellington St W", "902 555 0100",
        "hello@northside.example", settings.taxNumber, settings.receiptHeader, settings.receiptFooter,
        "America/Halifax",
    )

    /**
     * Returns null both for an unknown id and for a sale paid by another method, so callers cannot
     * tell these cases apart.
     */
    private fun findSale(id: String): Sale? =
        sales.find { it.id == id }?.takeIf { it.cardMethod == "card_present" }

    // Simulated reader tap: an approved tap pays the sale and checks in a drop-in; a declined one is remembered
    // so the status check reports it.
    suspend fun tap(id: String, approve: Boolean): DeskMarker {
        // Stands in for reader latency before the sale is looked up.
        delay(500)
        val sale = findSale(id) ?: return CardCanceled
        // A sale that is no longer pending is returned as is, so a repeated tap never charges or
        // numbers it twice.
        if (sale.status != "pending") return Paid(sale)
        if (!approve) {
            declined.add(id)
            // Reuses the status check, which now finds the id in declined and answers
            // Declined("Card declined").
            return fetchSession(id)
        }
        // A later approval clears any earlier decline, so polling stops reporting it.
        declined.remove(id)
        // Post-increment: the first approved sale gets receipt 1001 and the counter moves to 1002.
        val number = saleCounter++
        val payments = listOf(
            Sale.Payment(
                "card_present", ReportFormatter.paymentMethodLabel("visa"), sale.totalCents, null, null,
                Instant.now().toString(),
            ),
        )
        val paid = sale.copy(
            receiptNo = number,
            status = "paid",
            paidCents = sale.totalCents,
            balanceCents = 0,
            cardBrand = "visa",
            payments = payments,
        )
        val index = sales.indexOfFirst { it.id == paid.id }
        // The paid copy is stored before any check-in, so if checkInGuest throws for a missing
        // guest, the sale stays paid.
        if (index >= 0) sales[index] = paid
        // Check-in only happens when a line is a drop-in; a guest is counted by guestId, a member
        // by customer name with no id, and other kinds get none.
        if (paid.lines.any { it.kind == "drop_in" }) {
            when (paid.customerKind) {
                "guest" -> paid.guestId?.let { checkInGuest(it) }
                "member" -> CheckInStore.checkInGuest(paid.customer, null)
            }
        }
        return Paid(paid)
    }

    override suspend fun fetchSession(id: String): DeskMarker {
        val sale = findSale(id) ?: return CardCanceled
        // Status wins over the decline flag, so a paid sale reads as Paid even if its id is still
        // in declined.
        return if (sale.status != "pending") {
            Paid(sale)
        } else if (id in declined) {
            Declined("Card declined")
        } else {
            Waiting(null, null, true)
        }
    }

    override suspend fun saveSession(id: String): DeskMarker {
        delay(200)
        // Unlike the other card calls, a missing sale throws here instead of returning CardCanceled.
        val sale = findSale(id) ?: throw DeskFailure("This sale timed out. Start it again.")
        // A sale already paid is reported as Paid and left unchanged.
        if (sale.status != "pending") return Paid(sale)
        // Restarting clears a prior decline, so the next poll answers Waiting instead of Declined.
        declined.remove(id)
        // The reference is "pi_sample_" plus the first 8 characters of the sale id.
        return Waiting(null, "pi_sample_" + id.take(8), true)
    }

    override suspend fun deleteSession(id: String): DeskMarker {
        delay(200)
        val sale = findSale(id) ?: return CardCanceled
        // A paid sale cannot be removed; only a pending one is dropped and reported canceled.
        if (sale.status != "pending") return Paid(sale)
        sales.removeAll { it.id == id }
        declined.remove(id)
        return CardCanceled
    }

    /**
     * Holds every sale that the card calls look up; tap replaces entries in place by id.
     */
    private val sales = ArrayList<Sale>()

    /**
     * Next receipt number; it is read and advanced only when a tap is approved.
     */
    var saleCounter = 1001

    /**
     * Seeded with one guest whose timestamps and date are computed from the current time when the
     * object is first used.
     */
    private val guests = mutableListOf(
        Guest(
            "5f1e9c40-0000-4000-e000-000000000001",
            "Gina",
            "Guest",
            "gina@example.com",
            "902 555 0101",
            "instagram",
            "Alex Rivera",
            Instant.now().minus(Duration.ofHours(3)).toString(),
            LocalDate.now(shopZone).plusDays(7).toString(),
            true,
            false,
            true,
            1,
            Instant.now().minus(Duration.ofHours(2)).toString(),
        ),
    )

    // Counts a guest's visit, unless they already checked in within the last 30 minutes.
    private fun checkInGuest(guestId: String): GuestCheckIn {
        val index = guests.indexOfFirst { it.id == guestId }
        // An unknown guest throws, which also ends the tap that triggered the check-in.
        if (index < 0) throw DeskFailure("We can't find that guest.")
        val guest = guests[index]
        // Instant.parse expects an ISO-8601 instant, as written by toString below.
        val lastVisit = guest.lastVisitAt?.let { Instant.parse(it) }
        // toMinutes truncates, so a visit 29 minutes 59 seconds ago counts as 29 and is treated as
        // a repeat.
        if (lastVisit != null && Duration.between(lastVisit, Instant.now()).toMinutes() < 30) {
            // Repeat check-ins return an empty id and the earlier time, with the flag set, and
            // neither the count nor CheckInStore changes.
            return GuestCheckIn("", lastVisit.toString(), true)
        }
        val now = Instant.now()
        // The copy replaces the entry by index, so the stored guest shows the new visit count and
        // time.
        guests[index] = guest.copy(visits = guest.visits + 1, lastVisitAt = now.toString())
        CheckInStore.checkInGuest(guest.name, guest.id)
        return GuestCheckIn(UUID.randomUUID().toString(), now.toString(), false)
    }

    private val guestWaiver = GuestWaiver(
        "5f1e9c40-0000-4000-f000-0000000000aa",
        "Release of liability",
        "Training at Northside Strength has risks, including injury. I take part by choice, I'll " +
            "follow the coaches' instructions, and I accept those risks for myself.",
    )

    // Card sessions whose last tap was declined.
    private val declined = LinkedHashSet<String>()
}
