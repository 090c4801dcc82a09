/*
 * Connects to Google Play Billing, loads prices for the subscription passes and for-sale plans,
 * runs the purchase flow and rebuilds what the user owns from Play's purchase records. Every Play
 * call goes through connected(), which builds one shared client under a mutex and waits for it to
 * connect. loadProducts fills productDetails, which priceFor and purchase read. purchase puts a
 * CompletableDeferred in pendingPurchase for the purchases listener to complete, and
 * refreshEntitlement (wrapped by restore) turns purchase records into ownedPlanIds and
 * selectedPass, acknowledging the matched purchases. All results are Compose state, so screens
 * recompose when they change, and errorMessage holds the text to show.
 */
package com.ralnodor.app.feature.program.plans

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import app.dispatch2.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.program.ui.Haptics
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The Google Play Billing client for plans: fetches Play's catalog, launches the Play purchase
 * flow, acknowledges purchases and derives which plans the user owns.
 */
object PlansBilling {

    /**
     * The subscription passes offered on the Plans screen, each with its store product id,
     * display title and billing period.
     */
    enum class Pass(val productId: String, val title: String, val period: String) {
        /**
         * loadProducts sends each productId to Play as a subscription product, so changing one
         * changes which Play product is priced and bought.
         */
        Yearly("com.example.ralnodor.plans.sub.yearly", "Yearly", "year"),
        Monthly("com.example.ralnodor.plans.sub.monthly", "Monthly", "month");

        companion object
    }

    /** Product id namespace of the plan products; the rest of the id is the plan slug. */
    private const val PLAN_PREFIX = "com.example.ralnodor.plan."

    /**
     * Serializes connected(), so concurrent callers never build two clients or start two
     * connections; a caller waits while another is connecting, up to the timeout.
     */
    private val mutex = Mutex()

    /**
     * Built on the first connected() call and kept afterwards, even when its connection failed, so
     * later calls retry startConnection on the same client.
     */
    private var billingClient: BillingClient? = null

    /** Product ids requested by the last catalog load. */
    private var productIds: Set<String> = emptySet()

    /**
     * Registered on the client when it is built, so it receives the purchase updates Play reports
     * after launchBillingFlow.
     */
    private val billingListener: PurchasesListener = PurchasesListener()

    // Observable Play-derived state.
    var productDetails: Map<String, Offer> by mutableStateOf(emptyMap())
        private set
    var isLoaded: Boolean by mutableStateOf(false)
        private set
    var isLoading: Boolean by mutableStateOf(false)
        private set
    /**
     * True only when the latest attempt's queries all returned OK, and set false when an attempt
     * couldn't connect, whether or not any price came back.
     */
    var hasRestorablePlans: Boolean by mutableStateOf(false)
        private set
    /**
     * Set from the start of a purchase until it ends, and purchase refuses to start while it is
     * non-null, so at most one flow runs at a time.
     */
    var purchasingProductId: String? by mutableStateOf(null)
        private set
    var isRestoring: Boolean by mutableStateOf(false)
        private set
    /**
     * Holds plan slugs as produced by toPlanSlug, not product ids.
     */
    var ownedPlanIds: Set<String> by mutableStateOf(emptySet())
        private set
    /**
     * Yearly wins when both passes are owned; otherwise it is the first pass found, or null when
     * there is none.
     */
    var selectedPass: Pass? by mutableStateOf(null)
        private set

    /** User-facing failure message; null when nothing is shown. */
    var errorMessage: String? by mutableStateOf(null)

    /** Bundled catalog, loaded on demand when it isn't available yet. */
    fun getAvailablePlans(): List<WorkoutPlan> =
        PlanCatalog.allPlans().ifEmpty { runCatching { PlanCatalog.loadPlans(AppContainer.context) }.getOrDefault(emptyList()) }

    /** Maps an owned product id back to its plan slug, or null when it isn't a plan product. */
    fun toPlanSlug(productId: String): String? {
        // The pass ids continue with "s" rather than "." after "plan", so subscription purchases
        // never yield a slug.
        if (!productId.startsWith(PLAN_PREFIX)) return null
        // Example: "com.example.ralnodor.plan.full_body" → "full-body".
        val slug = productId.removePrefix(PLAN_PREFIX).replace('_', '-')
        // An id equal to the bare prefix leaves an empty slug, which is reported as null.
        return slug.ifEmpty { null }
    }

    /** Play's price for a product, or the plan's "coming soon" price when Play has none. */
    fun priceFor(productId: String): Offer? {
        // Loaded Play prices take precedence, so a coming-soon price is used only for products
        // Play returned nothing for.
        productDetails[productId]?.let { return it }
        val plan = getAvailablePlans().firstOrNull { it.productId == productId }
        // This fallback has zero micros and is never stored in productDetails, so purchase() still
        // refuses the product.
        return plan?.comingSoonPrice?.let { Offer(it, 0L) }
    }

    // Pending purchase bridge: the purchases listener completes it when Play reports the result.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set by purchase() right before the flow launches, and cleared in its finally block only
     * while it still holds that call's deferred.
     */
    var pendingPurchase: CompletableDeferred<Boolean>? = null
    var pendingProductId: String? = null

    /**
     * The listed response codes map to fixed messages. Any other code shows Play's debug message,
     * or a generic retry message when that is blank, and then fires a heavy haptic.
     */
    internal fun showPurchaseError(result: BillingResult) {
        errorMessage =
            when (result.responseCode) {
                2, -1, 12 -> COULD_NOT_REACH
                3 -> "Google Play billing isn't available on this phone."
                4 -> "That plan isn't available on Google Play yet."
                else -> result.debugMessage.ifBlank { "Couldn't finish that purchase. Try again." }
            }
        Haptics.heavy()
    }

    /**
     * Returns a connected billing client, building it on first use and waiting up to
     * [CONNECT_TIMEOUT_MS] for the connection; null when Play can't be reached.
     */
    suspend fun connected(): BillingClient? =
        mutex.withLock {
            // With no context available the call returns null without building anything.
            val client =
                billingClient ?: run {
                    val ctx = runCatching { AppContainer.context }.getOrNull() ?: return@withLock null
                    BillingClient
                        .newBuilder(ctx.applicationContext)
                        .setListener(billingListener)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .build()
                        .also { billingClient = it }
                }
            // A ready client is returned at once, skipping the connection wait.
            if (client.isReady) return@withLock client
            val ready =
                withTimeoutOrNull(CONNECT_TIMEOUT_MS) {
                    // Suspends until the first callback fires. The isActive checks stop a second
                    // callback, such as a disconnect after setup, from resuming the continuation
                    // twice, which would throw.
                    suspendCancellableCoroutine { cont ->
                        client.startConnection(
                            object : BillingClientStateListener {
                                override fun onBillingSetupFinished(result: BillingResult) {
                                    if (cont.isActive) {
                                        cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                                    }
                                }

                                override fun onBillingServiceDisconnected() {
                                    if (cont.isActive) cont.resume(false)
                                }
                            },
                        )
                    }
                } ?: false
            // A client that didn't connect stays in billingClient but isn't returned, so callers
            // get null and the next call tries again.
            client.takeIf { ready }
        }

    /**
     * Loads the subscription passes and the for-sale plans from Play. Skipped while a load is
     * running or when every for-sale plan was already requested and prices are known.
     */
    suspend fun loadProducts() {
        val forSaleIds = getAvailablePlans().filter { it.isForSale }.map { it.productId }
        if (isLoading) return
        // Skips only when some price is loaded and every current for-sale id was in the last
        // request, so adding a for-sale plan to the catalog makes the next call query again.
        if (productDetails.isNotEmpty() && productIds.containsAll(forSaleIds)) return
        isLoading = true
        // Recorded before querying, so a failed load still counts these ids as requested; only the
        // empty productDetails check lets it run again.
        productIds = forSaleIds.toSet()
        try {
            // The connection can lag right after the client is built, so retry a few times.
            for (delayMs in listOf(0L, 700L, 1_500L)) {
                // Three attempts in all: one at once, one after 700 ms and one after a further
                // 1,500 ms.
                if (delayMs > 0) delay(delayMs)
                val c = connected()
                if (c == null) {
                    // An attempt that can't connect marks plans as not restorable and moves on to
                    // the next delay.
                    hasRestorablePlans = false
                    continue
                }
                // Collected fresh for each attempt and published only when non-empty, so a failed
                // attempt never wipes prices from an earlier load.
                val details = HashMap<String, Offer>()

                val subscriptionResult =
                    c.queryProductDetails(
                        QueryProductDetailsParams
                            .newBuilder()
                            .setProductList(
                                Pass.entries.map { pass ->
                                    QueryProductDetailsParams.Product
                                        .newBuilder()
                                        .setProductId(pass.productId)
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build()
                                },
                            ).build(),
                    )
                // Products that PassLookup doesn't resolve are skipped, as are subscriptions with
                // no offer or no pricing phase.
                subscriptionResult.productDetailsList.orEmpty().forEach { product ->
                    PassLookup.findPassByProductId(product.productId) ?: return@forEach
                    val offers = product.subscriptionOfferDetails
                    // Prefer the base plan (no offer id) over promotional offers.
                    val offer =
                        offers?.firstOrNull { it.offerId == null }
                            ?: offers?.firstOrNull()
                            ?: return@forEach
                    // The shown price comes from the last pricing phase in the list, not the
                    // first.
                    val phase = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: return@forEach
                    // The offer token is kept because purchase() must pass it for a subscription;
                    // the in-app offers below carry none.
                    details[product.productId] =
                        Offer(phase.formattedPrice, phase.priceAmountMicros, product, offer.offerToken)
                }

                val inAppResult =
                    if (forSaleIds.isEmpty()) {
                        null
                    } else {
                        c.queryProductDetails(
                            QueryProductDetailsParams
                                .newBuilder()
                                .setProductList(
                                    forSaleIds.map { id ->
                                        QueryProductDetailsParams.Product
                                            .newBuilder()
                                            .setProductId(id)
                                            .setProductType(BillingClient.ProductType.INAPP)
                                            .build()
                                    },
                                ).build(),
                        )
                    }
                // Products without one-time offer details get no price, so purchase() later
                // returns false for them.
                inAppResult?.productDetailsList.orEmpty().forEach { product ->
                    product.oneTimePurchaseOfferDetails?.let { offer ->
                        details[product.productId] =
                            Offer(offer.formattedPrice, offer.priceAmountMicros, product)
                    }
                }

                // Reflects only whether Play answered OK, so it can be true even when no product
                // came back.
                hasRestorablePlans =
                    subscriptionResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                        (inAppResult == null || inAppResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)

                // An empty result counts as a failed attempt; if the last attempt is empty,
                // productDetails keeps its previous value.
                if (details.isEmpty()) continue
                productDetails = details
                break
            }

            // The connection error is set only when there are no prices and the last queries
            // failed. Otherwise only that same message is cleared, so other messages, such as
            // purchase errors, stay shown.
            if (productDetails.isEmpty() && !hasRestorablePlans) {
                errorMessage = COULD_NOT_REACH
            } else if (errorMessage == COULD_NOT_REACH) {
                errorMessage = null
            }
        } finally {
            isLoading = false
            // Becomes true even after a failed or thrown load, so it marks that a load was tried,
            // not that it succeeded.
            isLoaded = true
        }
    }

    /**
     * Launches the Play purchase flow for a loaded product. Returns the outcome reported by the
     * purchases listener, or `false` when the flow couldn't be started.
     */
    suspend fun purchase(
        activity: Activity,
        productId: String,
    ): Boolean {
        // An unloaded product returns false with no message, and a purchase already in progress
        // blocks a second one.
        val price = productDetails[productId] ?: return false
        if (purchasingProductId != null) return false
        val details = price.details
        if (details == null) {
            errorMessage = "That plan isn't available on Google Play yet."
            return false
        }
        errorMessage = null
        // Set before connecting so that the finally block clears it on every exit, including the
        // early return when Play can't be reached.
        purchasingProductId = productId
        val outcome = CompletableDeferred<Boolean>()
        return try {
            val c = connected() ?: run {
                errorMessage = COULD_NOT_REACH
                return false
            }
            // Stored before launchBillingFlow, so a result that arrives while the flow is
            // launching already finds the deferred in place.
            pendingPurchase = outcome
            pendingProductId = productId

            val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // Only subscription offers carry a token; in-app products launch with their product
            // details alone.
            price.offerToken?.let { paramsBuilder.setOfferToken(it) }
            val billingFlowParams =
                BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(listOf(paramsBuilder.build()))
                    .build()
            val flowResult = c.launchBillingFlow(activity, billingFlowParams)
            // A non-OK launch reports the error and returns false instead of waiting on outcome.
            if (flowResult.responseCode != BillingClient.BillingResponseCode.OK) {
                showPurchaseError(flowResult)
                return false
            }
            // Suspends until the purchases listener completes the deferred with the result.
            outcome.await()
        } finally {
            // The identity check leaves pendingPurchase alone if it no longer holds this call's
            // deferred.
            if (pendingPurchase === outcome) pendingPurchase = null
            pendingProductId = null
            purchasingProductId = null
        }
    }

    /**
     * Re-derives owned plans and passes from Play's purchases. Returns `false` when Play couldn't
     * be reached or a query didn't return OK; nothing is cleared in that case.
     */
    suspend fun refreshEntitlement(): Boolean {
        // Both product types are queried, and a non-OK answer for either returns before any state
        // is assigned, so owned plans are never half updated.
        val c = connected() ?: return false
        val slugs = mutableSetOf<String>()
        val passes = mutableListOf<Pass>()
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val result =
                c.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(type).build(),
                )
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return false
            for (purchase in result.purchasesList) {
                // Purchases in any other state grant nothing and are not acknowledged.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                var matched = false
                // One purchase can list several product ids. Each id is checked both as a pass and
                // as a plan slug, and the purchase is acknowledged once if any id matched.
                for (id in purchase.products) {
                    PassLookup.findPassByProductId(id)?.let {
                        passes += it
                        matched = true
                    }
                    toPlanSlug(id)?.let {
                        slugs += it
                        matched = true
                    }
                }
                if (matched) acknowledge(c, purchase)
            }
        }
        // Replaces the set rather than merging, so a plan missing from Play's current purchases
        // drops out of ownedPlanIds.
        ownedPlanIds = slugs
        // Example: passes [Monthly, Yearly] gives Yearly, [Monthly] gives Monthly, and no passes
        // gives null.
        selectedPass = if (Pass.Yearly in passes) Pass.Yearly else passes.firstOrNull()
        return true
    }

    /** Restores purchases from Play and reports when none were found. */
    suspend fun restore() {
        isRestoring = true
        // Cleared up front so an earlier message doesn't stay next to the restore result.
        errorMessage = null
        try {
            if (!refreshEntitlement()) {
                errorMessage = COULD_NOT_REACH
                return
            }
            // "Not found" is reported only after a successful refresh that produced neither a plan
            // nor a pass.
            if (ownedPlanIds.isEmpty() && selectedPass == null) {
                errorMessage = "No plan purchases found on this Google account."
            }
        } finally {
            isRestoring = false
        }
    }

    private suspend fun acknowledge(client: BillingClient, purchase: Purchase) {
        // Already acknowledged purchases are skipped. A failed acknowledgement is swallowed; the
        // purchase stays unacknowledged, so the next refreshEntitlement tries again.
        if (purchase.isAcknowledged) return
        runCatching {
            client.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build(),
            )
        }
    }

    /**
     * Limits a single connection wait in connected(); loadProducts can spend up to three of these
     * waits plus its delays.
     */
    private const val CONNECT_TIMEOUT_MS = 15_000L
    /**
     * loadProducts compares errorMessage with this text, so it clears only its own message and
     * leaves other messages alone.
     */
    private const val COULD_NOT_REACH = "Couldn't reach Google Play. Check your connection and try again."
}
