package com.ralnodor.app.feature.gym.billing

import java.util.Locale

/** A price in the default locale; whole amounts drop their decimals unless [showCents] is set. */
internal fun formatPriceWithDefaults(amountCents: Int, currency: String, showCents: Boolean = false): String =
    BillingFormatter.formatPriceWithDefaults(amountCents, currency, Locale.getDefault(), showCents = showCents)

/** Cents as money in [currency]; a compact figure drops the decimals of a whole amount. */
internal fun formatCents(amountCents: Int, currency: String, compact: Boolean = false): String =
    BillingFormatter.formatPriceWithDefaults(amountCents, currency, compact = compact)
