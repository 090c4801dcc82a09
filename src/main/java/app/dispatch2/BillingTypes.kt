// Play Billing's classes under the names this package's callers use (f_2, k_2 and l_2 are the
// minified names of BillingResult, ProductDetails and PurchasesResult). Nested members such as
// BillingClient.BillingResponseCode are not reachable through a typealias: callers that use them
// import com.android.billingclient.api.BillingClient itself.
package app.dispatch2

typealias BillingClient = com.android.billingclient.api.BillingClient
typealias BillingResult = com.android.billingclient.api.BillingResult
typealias PurchasesResult = com.android.billingclient.api.PurchasesResult
typealias f_2 = com.android.billingclient.api.BillingResult
typealias k_2 = com.android.billingclient.api.ProductDetails
typealias l_2 = com.android.billingclient.api.PurchasesResult
