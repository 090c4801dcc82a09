/*
 * Builds demo membership data for a chosen variant, with every date taken relative to a supplied
 * instant and time zone. buildMembershipData first sets up five plans, then varies the
 * subscription status, payments, charges and signed agreement by variant; sampleData feeds it the
 * system clock and default zone. buildAgreementText writes a plan's agreement from its price, tax
 * and renewal wording, the shared terms strings and formatPrice. Timestamps are kept as ISO-8601
 * strings produced by Instant.toString.
 */
package com.ralnodor.app.feature.gym.billing

import java.text.NumberFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/** Sample membership data for each demo variant. */
object MembershipSamples {

  @Volatile
  var stage: MembershipDemo.Stage? = null

  val stateFlow = MutableStateFlow<MembershipDemo.Stage?>(null)

  fun buildMembershipData(
    variant: MembershipDemo.Variant,
    now: Instant,
    zone: ZoneId,
  ): MembershipData {
    // Empty returns before any plan is built, through the four-list constructor, so the result has
    // the default gym name and no agreements.
    if (variant == MembershipDemo.Variant.Empty) return MembershipData(emptyList(), emptyList(), emptyList(), emptyList())

    // The subscription and most payments point at this plan's id. Its price of 12000 cents plus
    // 13% tax gives the 13560 used in the payment rows below.
    val monthly = MembershipPlan(
      id = sampleId(1),
      name = "Unlimited",
      description = "Every class, every day",
      kind = "monthly",
      priceCents = 12000,
      currency = "cad",
      taxPercent = 13.0,
      agreement = monthlyTerms,
    )
    val student = MembershipPlan(
      id = sampleId(2),
      name = "Student",
      description = "With a valid student card",
      kind = "monthly",
      priceCents = 8500,
      currency = "cad",
      taxPercent = 13.0,
      agreement = monthlyTerms,
    )
    // Unlike the other plans, this one passes period = "year" and uses annualTerms.
    val annual = MembershipPlan(
      id = sampleId(5),
      name = "Unlimited Year",
      description = "Every class, a year at a time",
      kind = "monthly",
      priceCents = 120000,
      currency = "cad",
      taxPercent = 13.0,
      agreement = annualTerms,
      period = "year",
    )
    // These two are built positionally with kind "one_off" and pass no agreement text.
    val pack = MembershipPlan(sampleId(3), "10-Class Pack", "Use within six months", "one_off", 15000, "cad", 13.0)
    val dropIn = MembershipPlan(sampleId(4), "Day pass", "One day, any class", "one_off", 2000, "cad", 13.0)
    val plans = listOf(monthly, student, annual, pack, dropIn)

    // The bounds sit one calendar month before and after now in the given zone, so month lengths
    // follow that zone before the values are turned back into instants.
    val periodStart = now.atZone(zone).minusMonths(1).toInstant().toString()
    val periodEnd = now.atZone(zone).plusMonths(1).toInstant().toString()

    // NoPlan still lists every plan but has no subscription, charges or payments.
    if (variant == MembershipDemo.Variant.NoPlan) {
      return MembershipData(plans, emptyList(), emptyList(), emptyList())
    }

    // Only Active and Bank are "active"; any other variant that gets this far is "past_due".
    val status = if (variant == MembershipDemo.Variant.Active || variant == MembershipDemo.Variant.Bank) {
      "active"
    } else {
      "past_due"
    }
    // The subscription is always on the monthly plan. pastDueSince is now for Declined and
    // ActionRequired, five days back for PastDue, and null otherwise; graceUntil is three days
    // ahead only for PastDue.
    val subscription = MemberSubscription(
      id = sampleId(10),
      planId = monthly.id,
      status = status,
      currentPeriodEnd = periodEnd,
      pastDueSince = when (variant) {
        MembershipDemo.Variant.Declined, MembershipDemo.Variant.ActionRequired -> formatDaysBefore(now, 0)
        MembershipDemo.Variant.PastDue -> formatDaysBefore(now, 5)
        else -> null
      },
      currentPeriodStart = periodStart,
      graceUntil = if (variant == MembershipDemo.Variant.PastDue) now.plus(Duration.ofDays(3)).toString() else null,
    )

    // Each branch lists payments newest first and ends with the same paid row (id 32) at
    // periodStart. The else branch dates its failed payment five days back, which matches
    // PastDue's pastDueSince.
    val payments = when (variant) {
      MembershipDemo.Variant.Declined, MembershipDemo.Variant.ActionRequired -> listOf(
        MemberPayment(sampleId(33), "Unlimited", 13560, 0, "cad", "failed", formatDaysBefore(now, 0), monthly.id),
        MemberPayment(sampleId(32), "Unlimited", 13560, 0, "cad", "paid", periodStart, monthly.id),
      )
      MembershipDemo.Variant.Active -> listOf(
        MemberPayment(sampleId(30), "Unlimited", 13560, 0, "cad", "paid", formatDaysBefore(now, 0), monthly.id),
        MemberPayment(sampleId(31), "Gym T-shirt", 3390, 1130, "cad", "paid", formatDaysBefore(now, 20)),
        MemberPayment(sampleId(32), "Unlimited", 13560, 0, "cad", "paid", periodStart, monthly.id),
      )
      MembershipDemo.Variant.Bank -> listOf(
        MemberPayment(sampleId(34), "Unlimited", 13560, 0, "cad", "processing", formatDaysBefore(now, 0), monthly.id),
        MemberPayment(sampleId(32), "Unlimited", 13560, 0, "cad", "paid", periodStart, monthly.id),
      )
      else -> listOf(
        MemberPayment(sampleId(33), "Unlimited", 13560, 0, "cad", "failed", formatDaysBefore(now, 5), monthly.id),
        MemberPayment(sampleId(32), "Unlimited", 13560, 0, "cad", "paid", periodStart, monthly.id),
      )
    }

    // Only Active has an open charge: one 2000-cent drop-in dated two days back.
    val charges = if (variant == MembershipDemo.Variant.Active) {
      listOf(
        MemberCharge(sampleId(20), "Drop-in", 2000, "cad", 13.0, formatDaysBefore(now, 2)),
      )
    } else {
      emptyList()
    }

    // Only the active variant carries a signed agreement, dated four days back.
    val agreements = if (variant == MembershipDemo.Variant.Active) {
      val signedAt = now.minus(Duration.ofDays(4))
      listOf(
        MembershipAgreement(
          id = sampleId(40),
          planName = monthly.name,
          agreement = buildAgreementText(monthly, signedAt, zone),
          acceptedAt = signedAt.toString(),
        ),
      )
    } else {
      emptyList()
    }

    // The full constructor is used here so the agreements list is kept.
    return MembershipData("Example Barbell Club", plans, listOf(subscription), charges, payments, agreements)
  }

  /**
   * Subtracts whole 24-hour days, so days = 0 returns now itself.
   */
  fun formatDaysBefore(now: Instant, days: Long): String =
    now.minus(Duration.ofDays(days)).toString()

  /**
   * Reads the clock on every call, so results differ between calls; calling buildMembershipData
   * with a fixed instant and zone gives repeatable output.
   */
  fun sampleData(variant: MembershipDemo.Variant): MembershipData =
    buildMembershipData(variant, Instant.now(), ZoneId.systemDefault())

  /**
   * %02d zero-pads n to two digits, so sampleId(5) ends in "0205" and sampleId(40) in "0240"; n
   * above 99 makes the id one character longer.
   */
  fun sampleId(n: Int) = java.lang.String.format("5f1e9c40-0000-4000-b000-0000000002%02d", n)

  /**
   * The monthly and student plans use this as their agreement text, and buildAgreementText prints
   * it under the gym's own terms.
   */
  val monthlyTerms =
    "1. Term. This membership runs month to month and renews on the same day each month until you cancel.\n\n" +
    "2. Cooling-off period. You may cancel within 10 days of signing and get back everything you paid.\n\n" +
    "3. Cancelling later. Cancel any time in the RalnoDor app. Your access runs to the end of the month you paid for.\n\n" +
    "4. Price changes. We'll tell you at least 30 days before your price changes."

  val annualTerms =
    "1. Term. This membership runs for a year and renews for another year on the same date until you cancel. We'll remind you 30 days before it renews.\n\n" +
    "2. Cooling-off period. You may cancel within 10 days of signing and get back everything you paid.\n\n" +
    "3. Cancelling later. Cancel any time in the RalnoDor app before it renews. Your access runs to the end of the year you paid for.\n\n" +
    "4. Price changes. We'll tell you at least 30 days before your price changes."

  /** Renders a signed membership agreement for [plan] as plain text. */
  fun buildAgreementText(
    plan: MembershipPlan,
    signedAt: Instant,
    zone: ZoneId,
  ): String {
    // The signing moment in the given zone, used both for the printed date and for working out
    // when the first term ends.
    val when_ = signedAt.atZone(zone)
    // The US locale keeps month names in English whatever the device's locale is.
    val date = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US).format(when_)
    val terms = plan.agreement
    // Math.round returns a Long, hence toInt. Example: 12000 × 13.0 / 100 = 1560.0, which becomes
    // 1560; for 8500 cents it gives 1105.
    val tax = java.lang.Math.round(plan.priceCents * plan.taxPercent / 100).toInt()
    // Prints up to three decimals with no grouping, so 13.0 becomes "13" and 13.125 stays
    // "13.125".
    val percentFormat = NumberFormat.getNumberInstance(Locale.US).apply {
      minimumFractionDigits = 0
      maximumFractionDigits = 3
      isGroupingUsed = false
    }
    val taxRate = percentFormat.format(plan.taxPercent) + "%"
    // For the monthly plan this reads "$120.00 CAD + 13% tax ($15.60 CAD) = $135.60 CAD".
    val price = "${MembershipSamples.formatPrice(plan.priceCents)} + $taxRate tax (${MembershipSamples.formatPrice(tax)}) = ${MembershipSamples.formatPrice(plan.priceCents + tax)}"

    // "week" and the three longer periods get their own wording; any other value, null included,
    // gets the month-to-month text.
    val what = when (plan.renewsEvery) {
      "week" -> listOf(
        "$price a week.",
        "Paid by card through Stripe: the first week today, then on the same day each week until the membership is cancelled.",
        "",
        "HOW LONG IT LASTS",
        "Starts: $date. It runs week to week, with no end date, until it is cancelled.",
        "You can cancel any time, with no notice period: tap Manage payment on the Membership screen in the RalnoDor app, or tell the gym. It ends at the end of the week already paid for.",
      )
      "quarter", "half_year", "year" -> {
        val term = when (plan.renewsEvery) {
          "quarter" -> "3 months"
          "half_year" -> "6 months"
          else -> "year"
        }
        // A yearly term is written as "12 months" in sentences, while the price line still says "a
        // year".
        val termLength = if (plan.renewsEvery == "year") "12 months" else term
        // plusMonths clamps to the last valid day, so a signing on January 31 gives a first term
        // ending on April 30 for a quarter.
        val first_ = when (plan.renewsEvery) {
          "quarter" -> when_.plusMonths(3)
          "half_year" -> when_.plusMonths(6)
          else -> when_.plusYears(1)
        }
        // Only "year" says "a year"; quarter and half year say "every 3 months" or "every 6
        // months".
        listOf(
          if (plan.renewsEvery == "year") {
            "$price a year."
          } else {
            "$price every $term."
          },
          "Paid by card through Stripe: the first $termLength today, then again every $termLength on the same date until the membership is cancelled.",
          "",
          "HOW LONG IT LASTS",
          "Starts: $date. First term ends: ${DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US).format(first_)}. Each term is $termLength.",
          "At the end of each term it renews for another $termLength at the same price, unless it has been cancelled. The RalnoDor app sends you a reminder 30 days before each renewal.",
          "You can cancel any time before a renewal: tap Manage payment on the Membership screen in the RalnoDor app, or tell the gym. It ends at the end of the term already paid for, and you won't be charged again.",
        )
      }
      else -> listOf(
        "$price a month.",
        "Paid by card through Stripe: the first month today, then on the same day each month until the membership is cancelled.",
        "",
        "HOW LONG IT LASTS",
        "Starts: $date. It runs month to month, with no end date, until it is cancelled.",
        "You can cancel any time, with no notice period: tap Manage payment on the Membership screen in the RalnoDor app, or tell the gym. It ends at the end of the month already paid for.",
      )
    }

    // The renewal lines from what are spread in place, a null description drops the colon part
    // after the plan name, a null agreement prints "None.", and all lines are joined with "\n".
    return listOf(
      "MEMBERSHIP AGREEMENT: Example Barbell Club",
      "",
      "Date: $date",
      "Member: Alex Sample",
      "Gym (the supplier): Example Barbell Club Inc., operating as Example Barbell Club",
      "Address: 100 Example Street, Example City, ON A1A 1A1",
      "Phone: (555) 555-0100",
      "Email: hello@gym.example",
      "Where the services are available: 100 Example Street, Example City, ON A1A 1A1",
      "Made online in the RalnoDor app, with no salesperson. The gym offered it by putting this plan on sale, and the member accepted it by ticking \"I agree\" before paying.",
      "",
      consumerRightsNotice,
      "",
      "WHAT YOU GET",
      "${plan.name}${plan.description?.let { ": $it" } ?: ""}",
      "Available from: $date",
      "",
      "PRICE AND PAYMENT",
      *what.toTypedArray(),
      "Within the 10 days above, you can also tap \"Cancel and get a refund\" on the same screen.",
      "",
      "THE GYM'S OWN TERMS",
      terms ?: "None.",
      "",
      "Payments go to Example Barbell Club, the seller, through its own Stripe account. RalnoDor runs the app and takes a small fee from the gym.",
    ).joinToString("\n")
  }

  /** The consumer's right-to-cancel notice, printed ahead of the agreement's specifics. */
  val consumerRightsNotice =
    "YOUR RIGHTS UNDER THE CONSUMER PROTECTION ACT, 2002\n\n" +
      "You may cancel this agreement at any time during the period that ends ten (10) days after the later of the day you receive a written copy of the agreement and the day all the services are available. You do not need to give the supplier a reason for cancelling during this 10-day period.\n\n" +
      "In addition, there are grounds that allow you to cancel this agreement. You may also have other rights, duties and remedies at law. For more information, you may contact the Ministry of Consumer and Business Services.\n\n" +
      "To cancel this agreement, you must give notice of cancellation to the supplier, at the address set out in the agreement, by any means that allows you to prove the date on which you gave notice. If no address is set out in the agreement, use any address of the supplier that is on record with the Government of Ontario or the Government of Canada or is known by you.\n\n" +
      "If you cancel this agreement, the supplier has fifteen (15) days to refund any payment you have made and return to you all goods delivered under a trade-in arrangement (or refund an amount equal to the trade-in allowance)."

  /**
   * Divides by 100.0 and prints with US grouping and two decimals, so 120000 becomes "$1,200.00
   * CAD"; "\$" stops the dollar sign from being read as a template.
   */
  fun formatPrice(cents: Int) = "\$%,.2f CAD".format(Locale.US, cents / 100.0)
}
