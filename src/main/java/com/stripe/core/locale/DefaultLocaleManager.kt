/*
 * Resolves language codes to supported locales and decides whether a language change needs a
 * locale update. Both lookups read supportedLocales, which is loaded once from the provider, and
 * the override map, which is checked first. Codes with no match are logged at debug level and
 * yield null.
 */
package com.stripe.core.locale

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import java.util.Locale

class DefaultLocaleManager(
    private val supportedLocalesProvider: SupportedLocalesProvider,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : LocaleManager {

    override fun isLocaleUpdateNeeded(currentLocale: Locale, newLocale: Locale): Boolean {
        // Only the language is compared, so going from en-US to en-GB returns false.
        return newLocale.language != currentLocale.language
    }

    override fun getPreferredLocale(languageCode: String, countryCode: String): Locale? {
        // search ISO639-1 -> Locale mapping where the output locale is different from the match
        val preferred = ISOLocaleOverrides.entries.find { it.key == languageCode }
        // An override wins even over an exact language and country match, so "no" yields
        // NORWEGIAN_BOKMAL whatever the country.
        if (preferred != null) {
            return preferred.value
        }

        // check if language, country pair exists in the supported locales
        if (countryCode.isNotBlank()) {
            // The country is compared ignoring case, so "us" matches en_US, but the language must
            // match exactly.
            val languageAndCountry = supportedLocales.find { locale ->
                languageCode == locale.language &&
                    locale.country.equals(countryCode, ignoreCase = true)
            }
            if (languageAndCountry != null) {
                return languageAndCountry
            }
        }

        val matchingLocale = Locale.forLanguageTag(languageCode)

        // get all locale options that matches exactly or matches ISO639-1 code
        val matchingLanguageLocales = supportedLocales.filter { locale -> languageCode == locale.language }

        return when {
            matchingLanguageLocales.contains(matchingLocale) -> matchingLocale
            else -> {
                val firstMatching = matchingLanguageLocales.firstOrNull()
                if (firstMatching == null) {
                    logger.d("No matching locale for ISO639-1 code: $languageCode")
                }
                firstMatching
            }
        }
    }

    override fun getFirstSupportedISO6391Code(languageCodes: List<String>): String? {
        val iso6391Codes =
            (supportedLocales.map { it.language } + (ISOLocaleOverrides.keys)).toSet()
        // Every code is checked, so each unsupported code is logged even when it comes after the
        // first match.
        return languageCodes.filter { code ->
            if (!iso6391Codes.contains(code)) {
                logger.d("No matching locale for ISO639-1 code: $code")
                return@filter false
            }
            return@filter true
        }.firstOrNull()
    }

    /**
     * The provider is called on first access only, and later reads reuse that list.
     */
    override val supportedLocales: List<Locale> by lazy { supportedLocalesProvider.get() }

    companion object {
        private val ISOLocaleOverrides = mapOf(
            "no" to SupportedLocales.NORWEGIAN_BOKMAL
        )
    }
}
