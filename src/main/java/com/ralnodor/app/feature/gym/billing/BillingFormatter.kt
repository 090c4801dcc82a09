/*
 * Turns membership plans, subscriptions, payments and agreements into the short strings that
 * billing screens show: prices with tax, renewal phrases, payment error text and dates. Prices go
 * through totalPriceCents and then formatPrice. Timestamps go through parseInstant and then
 * formatDate, which drops the year for dates in the current year. The object keeps no state, but
 * most helpers read the default locale on each call.
 */
package com.ralnodor.app.feature.gym.billing

import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Currency
import java.util.Locale

internal object BillingFormatter {
    /**
     * Plan ids match ignoring case. Only status exactly "active" counts, and null data gives an
     * empty set.
     */
    internal fun activeSubscriptionIds(plan: MembershipPlan, data: MembershipData?): Set<String> =
        data?.subscriptions.orEmpty()
            .filter { it.status == "active" && it.planId.equals(plan.id, ignoreCase = true) }
            .map { it.id }
            .toSet()

    /**
     * The code is trimmed before matching, and null or unknown codes get the generic retry text.
     * The last two cases match whole sentences, not short codes.
     */
    internal fun paymentErrorMessage(code: String?): String = when (code?.trim()) {
        "bank_debit_off" -> "This gym doesn't take bank payments."
        "bank_debit_not_ready" -> "Bank payments aren't ready at this gym yet. Pay by card for now."
        "billing_off" -> "Your gym isn't taking payments in the app yet."
        "gym_hosting_off" -> "Your gym can't take payments right now. Ask the owner."
        "You're already on a monthly plan" -> "You already have a membership."
        "You're already on this plan" -> "You're already on this plan"
        else -> "Couldn't open the payment page. Try again."
    }

    internal fun findPlan(subscription: MemberSubscription, plans: List<MembershipPlan>): MembershipPlan? =
        plans.firstOrNull { it.id.equals(subscription.planId, ignoreCase = true) }

    internal fun planNameFor(subscription: MemberSubscription, plans: List<MembershipPlan>): String =
        findPlan(subscription, plans)?.name ?: "Your membership"

    /**
     * When isMonthly is false the result is " once" whatever renewsEvery holds. On a monthly plan,
     * an unknown cadence falls back to " /mo".
     */
    internal fun renewsEverySuffix(plan: MembershipPlan): String = if (!plan.isMonthly) {
        " once"
    } else {
        when (plan.renewsEvery) {
            "quarter" -> " /3 mo"
            "half_year" -> " /6 mo"
            "year" -> " /yr"
            "week" -> " /wk"
            else -> " /mo"
        }
    }

    /**
     * Unlike renewsEverySuffix, this ignores isMonthly, so a one-off plan still gets a cadence
     * phrase.
     */
    internal fun renewsEveryPhrase(plan: MembershipPlan): String = when (plan.renewsEvery) {
        "quarter" -> "every 3 months"
        "half_year" -> "every 6 months"
        "year" -> "a year"
        "week" -> "a week"
        else -> "a month"
    }

    /**
     * The quoted price includes tax, and next dates count from today. For example, March 31 with
     * "quarter" gives June 30, because LocalDate.plusMonths clamps to the month's last day. Weekly
     * plans name today's weekday in the plural. The monthly default uses today's day-of-month
     * ordinal, so the 22nd gives "22nd".
     */
    internal fun renewalDescription(plan: MembershipPlan, today: LocalDate): String {
        val locale = Locale.getDefault()
        return if (!plan.isMonthly) {
            "One payment. Nothing renews."
        } else {
            val money = formatPrice(totalPriceCents(plan), plan.currency, locale)
            val datePattern = "MMMM d, yyyy"
            when (plan.renewsEvery) {
                "week" -> "Then $money every week on " +
                    "${today.dayOfWeek.getDisplayName(TextStyle.FULL, locale)}s. Cancel any time " +
                    "from Manage payment."
                "quarter" -> "Then $money every 3 months, next on " +
                    "${DateTimeFormatter.ofPattern(datePattern, locale).format(today.plusMonths(3))}. " +
                    "Cancel any time from Manage payment."
                "half_year" -> "Then $money every 6 months, next on " +
                    "${DateTimeFormatter.ofPattern(datePattern, locale).format(today.plusMonths(6))}. " +
                    "Cancel any time from Manage payment."
                "year" -> "Then $money every year, next on " +
                    "${DateTimeFormatter.ofPattern(datePattern, locale).format(today.plusYears(1))}. " +
                    "Cancel any time from Manage payment."
                else -> "Then $money on the ${today.dayOfMonth.ordinal()} of every month. Cancel " +
                    "any time from Manage payment."
            }
        }
    }

    /**
     * Tax rounds to the nearest cent. For 1999 cents at 8.25%, 1999 × 8.25 / 100 = 164.9175, which
     * rounds to 165, for a total of 2164.
     */
    internal fun totalPriceCents(plan: MembershipPlan): Int =
        plan.priceCents + Math.round(plan.priceCents * plan.taxPercent / 100.0).toInt()

    internal fun formatPrice(
        cents: Int,
        currency: String,
        locale: Locale = Locale.getDefault(),
        showCents: Boolean = false
    ): String {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        // An unknown currency code makes Currency.getInstance throw. The failure is swallowed and
        // the locale's own currency stays in place.
        runCatching {
            formatter.currency = Currency.getInstance(currency.uppercase(Locale.ROOT))
        }
        // Whole amounts lose their decimals unless showCents is set. In a US locale, 2000 gives
        // "$20" and 2050 gives "$20.50".
        val digits = if (cents % 100 == 0 && !showCents) 0 else 2
        formatter.minimumFractionDigits = digits
        formatter.maximumFractionDigits = digits
        return formatter.format(cents / 100.0)
    }

    /**
     * [formatPrice] as the screens call it. A compact price (the default) drops the decimals of a
     * whole amount; showCents, or compact = false, keeps them.
     */
    internal fun formatPriceWithDefaults(
        amountCents: Int,
        currency: String,
        locale: Locale = Locale.getDefault(),
        showCents: Boolean = false,
        compact: Boolean = !showCents,
    ): String = formatPrice(amountCents, currency, locale, showCents = showCents || !compact)

    /**
     * Shows up to three decimals with no grouping, so 8.25 gives "8.25%", 10.0 gives "10%" and
     * 1234.5 gives "1234.5%".
     */
    internal fun formatPercent(value: Double, locale: Locale): String {
        val formatter = NumberFormat.getNumberInstance(locale)
        formatter.minimumFractionDigits = 0
        formatter.maximumFractionDigits = 3
        formatter.isGroupingUsed = false
        return "${formatter.format(value)}%"
    }

    /**
     * The 11–13 check runs on the value mod 100 before the last-digit checks, so 112 gives "112th"
     * while 22 gives "22nd".
     */
    internal fun Int.ordinal(): String {
        val mod = this % 100
        val suffix = when {
            mod in 11..13 -> "th"
            this % 10 == 1 -> "st"
            this % 10 == 2 -> "nd"
            this % 10 == 3 -> "rd"
            else -> "th"
        }
        return "${this}$suffix"
    }
    internal fun currentPeriodEndText(
        subscription: MemberSubscription,
        zone: ZoneId,
        now: Instant = Instant.now()
    ): String? {
        val locale = Locale.getDefault()
        // A missing or unparseable period end returns null instead of text.
        val ends = parseInstant(subscription.currentPeriodEnd ?: return null) ?: return null
        return formatDate(ends, now, zone, locale)
    }

    internal fun pastDueSince(subscription: MemberSubscription, payments: List<MemberPayment>): Instant? {
        // A parseable pastDueSince wins. Otherwise the first failed payment in list order is used,
        // so the result depends on how payments are ordered.
        subscription.pastDueSince?.let { parseInstant(it) }?.let { return it }
        return payments.firstOrNull { it.status == "failed" }?.let { parseInstant(it.occurredAt) }
    }

    internal fun acceptedSince(
        agreement: MembershipAgreement,
        now: Instant = Instant.now(),
        zone: ZoneId = ZoneId.systemDefault()
    ): String {
        val locale = Locale.getDefault()
        // An acceptedAt that doesn't parse leaves a bare "Accepted".
        return parseInstant(agreement.acceptedAt)
            ?.let { "Accepted ${formatDate(it, now, zone, locale)}" }
            ?: "Accepted"
    }

    internal fun dueSinceText(
        instant: Instant?,
        zone: ZoneId = ZoneId.systemDefault(),
        now: Instant = Instant.now()
    ): String {
        val locale = Locale.getDefault()
        // The leading space lets the caller append this straight after a label.
        return instant?.let { " due since ${formatDate(it, now, zone, locale)}" } ?: " due"
    }

    internal fun formatDate(
        instant: Instant,
        now: Instant,
        zone: ZoneId,
        locale: Locale
    ): String {
        val source = instant.atZone(zone)
        // Both years are taken in the same zone, so near New Year the zone decides whether the
        // year is shown, as in "Mar 5" versus "Mar 5" with the year added.
        val sameYear = source.year == now.atZone(zone).year
        val pattern = if (sameYear) "MMM d" else "MMM d, yyyy"
        // Every period is removed, because some locales abbreviate month names with a trailing
        // dot.
        return DateTimeFormatter.ofPattern(pattern, locale)
            .format(source)
            .replace(".", "")
    }

    // Accepts offset timestamps, plain instants and timestamps with a space instead of 'T'.
    internal fun parseInstant(raw: String): Instant? = runCatching {
        // Each attempt swallows its own exception, and the next one runs only if it fails. The
        // last attempt replaces every space, and if all three fail the result is null.
        OffsetDateTime.parse(raw).toInstant()
    }.getOrNull()
        ?: runCatching { Instant.parse(raw) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(raw.replace(' ', 'T')).toInstant() }.getOrNull()
}
