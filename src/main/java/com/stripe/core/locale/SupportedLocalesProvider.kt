package com.stripe.core.locale

import java.util.Locale

/**
 * Gives the locales the reader can display.
 */
fun interface SupportedLocalesProvider {
    fun get(): List<Locale>
}
