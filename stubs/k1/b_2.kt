// Stands for Play Billing's BillingClient (minified k1.b_2); c = acknowledgePurchase (see
// stubs/app/support/AppHelpersMembers.kt).
package k1

typealias b_2 = com.android.billingclient.api.BillingClient
