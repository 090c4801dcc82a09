// Stands for Play Billing's ProductDetails (minified k1.k_2).
package k1

typealias k_2 = com.android.billingclient.api.ProductDetails
