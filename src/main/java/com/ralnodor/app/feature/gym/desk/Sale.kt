/*
 * Holds one desk sale as decoded by kotlinx.serialization from snake_case JSON keys, with its sold
 * lines, tendered payments, refunds and the gym's receipt blocks nested inside. Every money amount
 * is an Int count of cents. The computed getters derive a sale's state on each read rather than
 * storing it: whether it is finished, whether it can be refunded, how it was paid and which time
 * zone applies. Defaults let sparse JSON decode, so a record carrying only an id reads as a
 * pending walk-in sale in cad with zero amounts and no lines.
 */
package com.ralnodor.app.feature.gym.desk

import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so it is the one key decoding requires. Stored totals such as
 * totalCents and balanceCents are taken as sent and are not recomputed from the lines here.
 */
@Serializable
data class Sale(
  val id: String,
  @SerialName("gym_id") val gymId: String? = null,
  @SerialName("receipt_no") val receiptNo: Int? = null,
  val status: String = "pending",
  @SerialName("sold_at") val soldAt: String = "",
  @SerialName("sold_by") val soldBy: String? = null,
  val customer: String = "Walk-in",
  @SerialName("customer_kind") val customerKind: String = "walk_in",
  @SerialName("user_id") val userId: String? = null,
  @SerialName("guest_id") val guestId: String? = null,
  val currency: String = "cad",
  @SerialName("discount_percent") val discountPercent: Double = 0.0,
  @SerialName("subtotal_cents") val subtotalCents: Int = 0,
  @SerialName("discount_cents") val discountCents: Int = 0,
  @SerialName("tax1_name") val tax1Name: String? = null,
  @SerialName("tax1_cents") val tax1Cents: Int = 0,
  @SerialName("tax2_name") val tax2Name: String? = null,
  @SerialName("tax2_cents") val tax2Cents: Int = 0,
  @SerialName("rounding_cents") val roundingCents: Int = 0,
  @SerialName("total_cents") val totalCents: Int = 0,
  @SerialName("paid_cents") val paidCents: Int = 0,
  @SerialName("balance_cents") val balanceCents: Int = 0,
  @SerialName("refunded_cents") val refundedCents: Int = 0,
  @SerialName("card_brand") val cardBrand: String? = null,
  @SerialName("card_method") val cardMethod: String? = null,
  val failure: String? = null,
  val note: String? = null,
  /** Recipient of the emailed receipt. */
  @SerialName("emailed_to") val emailedTo: String? = null,
  val email: String? = null,
  val lines: List<Line> = emptyList(),
  val payments: List<Payment> = emptyList(),
  val refunds: List<Refund> = emptyList(),
  val gym: Paper = Paper(),
  @SerialName("returned_unpaid_cents") val returnedUnpaidCents: Int = 0,
) {
  // Only the exact strings "paid" and "owing" count as finished. The default "pending" and any
  // other status give false, which also blocks canBeRefunded.
  val isFinished: Boolean get() = status == "paid" || status == "owing"

  // All three conditions must hold: the sale is finished, its total is above zero, and at least
  // one line still has unrefunded units. For example, a paid sale whose only line has quantity 2
  // and refundedQty 2 has left 0, so the result is false.
  val canBeRefunded: Boolean
    get() = isFinished && totalCents > 0 && (lines ?: emptyList()).any { it.left > 0 }

  /** A non-Interac card brand with at least one card-on-file or card-present payment. */
  val paidByCard: Boolean
    get() = cardBrand != null && cardBrand != "interac" &&
      (payments ?: emptyList()).any { it.method == "card_on_file" || it.method == "card_present" }

  /** Every payment (at least one) was taken on a card machine. */
  val paidByMachine: Boolean
    get() = (payments ?: emptyList()).isNotEmpty() && (payments ?: emptyList()).all { it.method == "card_machine" }

  // Parses the gym's zone ID on every read. If ZoneId.of throws on a malformed or unknown ID, the
  // device's default zone is used instead, so a bad value never fails the caller. A default Paper
  // supplies "America/Toronto".
  val zone: ZoneId
    get() = runCatching { ZoneId.of(gym.timeZone) }.getOrElse { ZoneId.systemDefault() }

  /** A sale line. */
  @Serializable
  data class Line(
    val id: String,
    val name: String,
    val kind: String = "item",
    val quantity: Int = 1,
    @SerialName("unit_cents") val unitCents: Int = 0,
    @SerialName("part_month") val partMonth: Boolean = false,
    @SerialName("discount_cents") val discountCents: Int = 0,
    @SerialName("tax1_cents") val tax1Cents: Int = 0,
    @SerialName("tax2_cents") val tax2Cents: Int = 0,
    @SerialName("total_cents") val totalCents: Int = 0,
    @SerialName("refunded_qty") val refundedQty: Int = 0,
    @SerialName("refunded_cents") val refundedCents: Int = 0,
    val periods: List<String>? = null,
  ) {
    /**
     * Price before discount and tax: unitCents 1500 with quantity 3 gives 4500.
     */
    val gross: Int get() = unitCents * quantity
    /**
     * Units not yet refunded: quantity 3 with refundedQty 1 gives 2, and canBeRefunded needs this
     * above zero on some line.
     */
    val left: Int get() = quantity - refundedQty
  }

  /** The gym blocks that head and foot the receipt. */
  @Serializable
  data class Paper(
    @SerialName("gym_name") val gymName: String = "",
    @SerialName("legal_name") val legalName: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val email: String? = null,
    @SerialName("tax_number") val taxNumber: String? = null,
    val header: String? = null,
    val footer: String? = null,
    @SerialName("time_zone") val timeZone: String = "America/Toronto",
  )

  /** One tendered payment. */
  @Serializable
  data class Payment(
    val method: String,
    val words: String = "",
    @SerialName("amount_cents") val amountCents: Int = 0,
    @SerialName("tendered_cents") val tenderedCents: Int? = null,
    @SerialName("change_cents") val changeCents: Int? = null,
    @SerialName("taken_at") val takenAt: String? = null,
  )

  /** One refund against the sale. */
  @Serializable
  data class Refund(
    @SerialName("amount_cents") val amountCents: Int = 0,
    val method: String = "cash",
    val reason: String? = null,
    @SerialName("refunded_at") val refundedAt: String? = null,
    @SerialName("refunded_by") val refundedBy: String? = null,
    @SerialName("owing_cents") val owingCents: Int = 0,
  )
}
