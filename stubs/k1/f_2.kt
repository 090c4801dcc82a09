// Stands for Play Billing's BillingResult (minified k1.f_2); its minified field a is the response code.
package k1

typealias f_2 = com.android.billingclient.api.BillingResult

val f_2.a: Int get() = responseCode
