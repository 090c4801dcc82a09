// Stands for Play Billing's AcknowledgePurchaseParams (minified k1.r_2).
package k1

typealias r_2 = com.android.billingclient.api.AcknowledgePurchaseParams
