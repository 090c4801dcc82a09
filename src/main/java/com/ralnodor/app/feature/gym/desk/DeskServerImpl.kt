package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.feature.gym.GymSerialization.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.put

/**
 * Yields null when the key is missing, holds an object or array, or holds JSON null; a number or
 * boolean comes back as its text, so true becomes "true".
 */
private fun getStringField(obj: JsonObject, key: String): String? =
    (obj[key] as? JsonPrimitive)?.contentOrNull

private fun getErrorMessage(obj: JsonObject): String? = getStringField(obj, "error")

// Sends a JSON body to the gym-sell function and returns the parsed response.
private suspend fun invokeServer(body: JsonObject): JsonObject =
    withContext(Dispatchers.IO) { invokeFunction("gym-sell", body) }

// Maps the card function's response onto a CardResult; an unknown state throws with the server's error.
private fun parseCardResult(obj: JsonObject): DeskMarker =
    when (getStringField(obj, "state")) {
        "waiting" -> Waiting(
            clientSecret = getStringField(obj, "clientSecret"),
            paymentIntent = getStringField(obj, "paymentIntent"),
            test = getStringField(obj, "test") == "true",
        )
        "paid" -> {
            val saleEl = obj["sale"]
                ?: throw DeskFailure("The card payment didn't go through. Try again.")
            Paid(json.decodeFromJsonElement<Sale>(saleEl))
        }
        "declined" -> Declined(getStringField(obj, "message") ?: "Card declined")
        "canceled" -> CardCanceled
        else -> throw DeskFailure(
            getErrorMessage(obj) ?: "The card payment didn't go through. Try again."
        )
    }

// Builds a JSON array from (line ID → quantity) pairs, dropping non-positive quantities.
private fun buildLinesJson(lines: Map<String, Number>): JsonArray = buildJsonArray {
    // Quantities are compared after toInt(), which truncates toward zero, so 0.9 is dropped and
    // 2.7 is kept and sent as 2.
    lines.filterValues { it.toInt() > 0 }.forEach { (productId, quantity) ->
        add(
            buildJsonObject {
                // The map key is sent under line_id, so callers pass sale line IDs here, not
                // product IDs.
                put("line_id", productId)
                put("quantity", quantity.toInt())
            }
        )
    }
}

// Normalises a blank optional string to null so it's sent as JSON null.
private fun String?.orNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

// Calls a database function with the given JSON arguments and returns the raw response.
private suspend fun callRpc(fn: String, body: JsonObject): String =
    withContext(Dispatchers.IO) { rpcCall(fn, body) }

private fun decodeSale(raw: String): Sale = json.decodeFromString(raw)

object DeskServerImpl : SessionApi {
    /** The server as the desk's actions reach it. */
    val instance: DeskServerImpl get() = this

    // ── card terminal ─────────────────────────────────────────────────────────────────────────
    /** Asks the card function for the state of the sale's card payment. */
    override suspend fun fetchSession(saleId: String): DeskMarker = parseCardResult(
        invokeServer(buildJsonObject {
            put("action", "status")
            put("saleId", saleId)
        }),
    )

    /** Starts the card payment for the sale. */
    override suspend fun saveSession(saleId: String): DeskMarker = parseCardResult(
        invokeServer(buildJsonObject {
            put("action", "start")
            put("saleId", saleId)
        }),
    )

    /** Cancels the sale's card payment. */
    override suspend fun deleteSession(saleId: String): DeskMarker = parseCardResult(
        invokeServer(buildJsonObject {
            put("action", "cancel")
            put("saleId", saleId)
        }),
    )

    // ── guests ────────────────────────────────────────────────────────────────────────────────
    /** Adds a guest and returns the new guest's ID. */
    suspend fun addGuest(
        gymId: String, firstName: String, lastName: String,
        email: String?, phone: String?, source: String?,
    ): String = callRpc(
        "add_guest",
        buildJsonObject {
            put("p_gym_id", gymId)
            // Names are trimmed but sent even when empty.
            put("p_first_name", firstName.trim())
            put("p_last_name", lastName.trim())
            // Blank or whitespace-only contact fields go out as JSON null, so "  " and null are
            // treated the same.
            put("p_email", email.orNull()?.let { JsonPrimitive(it) } ?: JsonNull)
            put("p_phone", phone.orNull()?.let { JsonPrimitive(it) } ?: JsonNull)
            put("p_source", source.orNull()?.let { JsonPrimitive(it) } ?: JsonNull)
        },
    ).trim().trim('"')

    /** The member's saved card, or null if there is none. */
    internal suspend fun getCardOnFile(gymId: String, userId: String): CardOnFile? {
        val body = buildJsonObject {
            put("action", "card")
            put("gymId", gymId)
            put("userId", userId)
        }
        val result = invokeServer(body)
        // A missing card, a JSON null or any non-object value all mean there is no saved card.
        val card = result["card"] as? JsonObject ?: return null
        return json.decodeFromJsonElement<CardOnFile>(card)
    }

    /** Checks a guest in. */
    suspend fun checkInGuest(guestId: String): GuestCheckIn =
        json.decodeFromString(callRpc("guest_check_in", buildJsonObject { put("p_guest_id", guestId) }))

    // ── receipts ──────────────────────────────────────────────────────────────────────────────
    /** Emails a sale's receipt. Throws DeskFailure with the server's reason unless it was sent. */
    suspend fun emailReceipt(saleId: String, email: String) {
        val body = buildJsonObject {
            put("saleId", saleId)
            put("email", email.trim())
        }
        // The receipt goes to the gym-receipt function directly, because invokeServer always
        // targets gym-sell.
        val result = withContext(Dispatchers.IO) { invokeFunction("gym-receipt", body) }
        // Only a "sent" value of true, as a boolean or the string "true", counts as success; a
        // missing, false or null value throws.
        if ((result["sent"] as? JsonPrimitive)?.contentOrNull != "true") {
            throw DeskFailure(getErrorMessage(result) ?: "The receipt didn't send. Try again.")
        }
    }

    /** Guests at a gym; [all] is passed on as p_all. */
    suspend fun listGuests(gymId: String, all: Boolean): List<Guest> =
        json.decodeFromString(
            callRpc("gym_guest_list", buildJsonObject {
                put("p_gym_id", gymId)
                put("p_all", all)
            }),
        )

    /** The signed-in member's own sales at a gym. */
    internal suspend fun listMyReceipts(gymId: String): List<MyReceipt> =
        json.decodeFromString(
            callRpc("my_receipts", buildJsonObject { put("p_gym_id", gymId) }),
        )

    /** Pays part of a sale's balance with the given method; the tendered amount is sent as null when absent. */
    suspend fun payBalance(saleId: String, method: String, amountCents: Int, tenderedCents: Int?): Sale =
        decodeSale(callRpc("pay_sale_balance", buildJsonObject {
            put("p_sale_id", saleId)
            put("p_method", method)
            put("p_amount_cents", amountCents)
            // A null tendered amount is sent as JSON null so the key is still present.
            put("p_tendered_cents", tenderedCents?.let { JsonPrimitive(it) } ?: JsonNull)
        }))

    // ── refunds ───────────────────────────────────────────────────────────────────────────────
    /** What refunding the given lines of a sale would give back. */
    suspend fun getRefundPlan(saleId: String, lines: Map<String, Number>): RefundPlan =
        json.decodeFromString(
            callRpc("desk_refund_amount", buildJsonObject {
                put("p_sale_id", saleId)
                put("p_lines", buildLinesJson(lines))
            }),
        )

    /** The gym's desk sales for one day. */
    suspend fun listDeskSales(gymId: String): DeskSales =
        json.decodeFromString(
            callRpc("gym_desk_sales", buildJsonObject {
                put("p_gym_id", gymId)
                // The day count is fixed at 1, so only one day of desk sales is requested.
                put("p_days", 1)
            }),
        )

    /** The sale's receipt. */
    suspend fun getReceipt(saleId: String): Sale =
        decodeSale(callRpc("sale_receipt", buildJsonObject { put("p_sale_id", saleId) }))

    /** Refunds the given lines of a sale; lines with a non-positive quantity are left out. */
    suspend fun refund(sale: Sale, lines: Map<String, Number>, reason: String?): Sale {
        // The refund route depends only on paidByCard. Card sales go through the card function,
        // and all others go through refund_desk_sale.
        if (sale.paidByCard) {
            // Card sales are refunded through the card function.
            val result = invokeServer(buildJsonObject {
                put("action", "refund")
                put("saleId", sale.id)
                put("lines", buildLinesJson(lines))
                // A null or blank reason is sent as JSON null; any other reason is sent as given,
                // without trimming.
                put("reason", if (reason.isNullOrBlank()) JsonNull else JsonPrimitive(reason))
            })
            val saleEl = result["sale"]
                ?: throw DeskFailure(getErrorMessage(result) ?: "The refund didn't go through. Try again.")
            return json.decodeFromJsonElement(saleEl)
        }
        return decodeSale(callRpc("refund_desk_sale", buildJsonObject {
            put("p_sale_id", sale.id)
            put("p_lines", buildLinesJson(lines))
            // Same reason rule as the card path: null or blank becomes JSON null and anything else
            // is sent untrimmed.
            put("p_reason", if (reason.isNullOrBlank()) JsonNull else JsonPrimitive(reason))
        }))
    }

    // ── desk settings ─────────────────────────────────────────────────────────────────────────
    suspend fun getDeskSettings(gymId: String): DeskSettings = json.decodeFromString(
        callRpc("desk_settings", buildJsonObject { put("p_gym_id", gymId) }),
    )

    suspend fun sell(
        gymId: String,
        customer: DeskCallback?,
        lines: List<CartLine>,
        discountPercent: Double,
        payments: List<DeskPayment>,
    ): Sale {
        // customer may be null, which leaves the customer object empty.
        // A walk-in name is sent inside the customer object.
        val customerObj = buildJsonObject {
            // The null branch keeps this when exhaustive and leaves the customer object empty.
            when (customer) {
                is Member -> put("user_id", customer.userId)
                is GuestPayload -> put("guest_id", customer.guestId)
                is WalkIn -> if (customer.name.isNotBlank()) {
                    put("walk_in_name", customer.name.trim())
                }
                null -> {}
            }
        }
        val linesJson = buildJsonArray {
            lines.forEach { line ->
                add(
                    buildJsonObject {
                        put("product_id", line.product.id)
                        put("quantity", line.quantity)
                        put("part_month", line.partMonth)
                    },
                )
            }
        }
        val paymentsJson = buildJsonArray {
            payments.forEach { payment ->
                add(
                    buildJsonObject {
                        put("method", payment.method)
                        // An absent amount or tendered value is left out of the payment object
                        // rather than sent as null, unlike payBalance, which sends JSON null.
                        payment.amountCents?.let { put("amount_cents", it) }
                        payment.tenderedCents?.let { put("tendered_cents", it) }
                    },
                )
            }
        }

        val saleJson = callRpc(
            "record_desk_sale",
            buildJsonObject {
                put("p_gym_id", gymId)
                put("p_customer", customerObj)
                put("p_lines", linesJson)
                put("p_discount_percent", discountPercent)
                put("p_payments", paymentsJson)
                // The note is always sent as JSON null.
                put("p_note", JsonNull)
            },
        )
        val sale = decodeSale(saleJson)
        // With no payments there is nothing to charge, so the recorded sale is returned as is.
        if (payments.isEmpty()) return sale

        // A card-on-file payment is charged through the card function once the sale is recorded.
        val hasCardLeg = payments.any { it.method == "card_on_file" }
        if (!hasCardLeg) return sale
        // The charge runs only after record_desk_sale has returned a sale, so a DeskFailure thrown
        // here reaches the caller even though that sale was already recorded.
        val result = invokeServer(buildJsonObject {
            put("action", "charge")
            put("saleId", sale.id)
        })
        val saleEl = result["sale"]
            ?: throw DeskFailure(getErrorMessage(result) ?: "The card payment didn't go through. Try again.")
        // The sale returned by the charge replaces the one decoded from record_desk_sale.
        return json.decodeFromJsonElement(saleEl)
    }

    // ── card readers ──────────────────────────────────────────────────────────────────────────
    /** The gym's card reader token and location; throws DeskFailure when either is missing. */
    @Throws(DeskFailure::class)
    suspend fun fetchTerminalToken(gymId: String): TerminalToken {
        val result = invokeServer(buildJsonObject {
            put("action", "token")
            put("gymId", gymId)
        })
        val secret = getStringField(result, "secret")
        val location = getStringField(result, "location")
        // Both the secret and the location are required; either one missing throws, and the
        // server's error is preferred over the fallback message.
        if (secret == null || location == null) {
            throw DeskFailure(getErrorMessage(result) ?: "Set up card readers on the website first.")
        }
        return TerminalToken(
            secret = secret,
            location = location,
            test = getStringField(result, "test") == "true",
        )
    }

}
