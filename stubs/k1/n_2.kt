// Stands for Play Billing's PurchasesUpdatedListener (minified k1.n_2): implementers override the
// minified a(result, purchases), and Play's onPurchasesUpdated hands on to it.
package k1

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

interface n_2 : PurchasesUpdatedListener {
    fun a(result: f_2, purchases: List<*>?)

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) = a(result, purchases)
}
