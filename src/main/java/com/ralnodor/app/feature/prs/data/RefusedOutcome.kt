/*
 * A PrDataSource variant carrying a refusal message, printed as Refused(message=...).
 */
package com.ralnodor.app.feature.prs.data

data class RefusedOutcome(val message: String) : PrDataSource {
    override fun toString(): String {
        return "Refused(message=$message)"
    }
}
