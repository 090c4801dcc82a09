package com.stripe.core.locale

import java.util.Locale

/**
 * Locales the ISO 639-1 overrides point at.
 */
object SupportedLocales {
    /** Norwegian written as Bokmål, "nb-NO". */
    val NORWEGIAN_BOKMAL: Locale = Locale.forLanguageTag("nb-NO")
}
