/*
 * Tracks whether the user may use Lifting Tools, through either an active gym membership or a
 * Google Play purchase, and holds the answers in Compose state objects for the UI. `start` builds
 * the single BillingClient, and every Play call then goes through `connected`, which reconnects it
 * on demand under a mutex. `loadProducts` fills the price list, while `refreshEntitlement` reads
 * owned purchases into `currentPlan`. `refreshMembership` reads `gym_members` and the hosting RPC,
 * then runs `membershipsDidLoad`. Both paths end in `publishState` and `updateNotice`, which use
 * SharedPreferences flags to remember past gym access and which notices were already shown.
 */
package com.ralnodor.app.feature.tools.access

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralnodor.app.feature.tools.observeEntitlement
import com.ralnodor.app.feature.tools.refreshToolMembership
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import app.dispatch2.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import app.dispatch2.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.enableAutoServiceReconnection
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.AccessState
import com.ralnodor.app.backend.AccessStateFlows
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.tools.ViewFlasher
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

/** Tools upgrade state. Membership via gym_members; purchase via Google Play. */
object ToolsAccess {

    /**
     * Prices keyed by plan. Stays empty until a load finds at least one offer, and `loadProducts`
     * skips its work once this is non-empty.
     */
    val products = mutableStateOf<Map<Plan, Offer>>(emptyMap())
    /**
     * Set to true when a load attempt finishes, whether it succeeded or not, so the UI can tell
     * "not tried yet" from "tried and found nothing".
     */
    val productsLoaded = mutableStateOf(false)
    val productsLoading = mutableStateOf(false)
    /**
     * Plan and offer chosen for a purchase that is under way.
     */
    val pendingPurchase = mutableStateOf<Pair<Plan, Offer>?>(null)
    val restoring = mutableStateOf(false)
    /**
     * Best owned plan as picked by `rank` in `refreshEntitlement`, or null when no purchase is
     * owned.
     */
    val currentPlan = mutableStateOf<Plan?>(null)
    val autoRenewing = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    /**
     * At most one notice is held at a time, and `updateNotice` does nothing while one is set.
     */
    val pendingNotice = mutableStateOf<ToolsAccessMarker?>(null)

    /**
     * Null means membership is unknown (not loaded, or signed out), which `hasGymAccess` treats
     * differently from false.
     */
    val gymMembershipActive = mutableStateOf<Boolean?>(null)
    val gymName = mutableStateOf<String?>(null)
    /**
     * Keys are lowercased gym ids. A missing key means the hosting state is unknown, and an
     * unknown state is never treated as false.
     */
    val gymHostingStatus = mutableStateOf<Map<String, Boolean>>(emptyMap())
    /**
     * Name of the first active gym whose hosting was reported off.
     */
    val inactiveGymName = mutableStateOf<String?>(null)

    var billingClient: BillingClient? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Main.immediate runs work at
     * once when the caller is already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Membership row statuses that count as active, both for rows and for the pending GymContext.
     */
    val activeStatuses = setOf("active", "approved")
    /**
     * Makes connection attempts run one after another, so parallel callers such as `start`'s two
     * launches don't call startConnection on the same client at once.
     */
    val connectLock = Mutex()

    internal val purchaseListener = PurchasesListener()

    // region Purchase outcomes

    fun showBillingError(result: BillingResult) {
        // Maps known Play response codes to fixed user messages. Any other code shows Play's debug
        // message, or a generic line when that message is blank.
        val msg = when (result.responseCode) {
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ->
                "That plan isn't available on Google Play yet."
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ->
                "Couldn't reach Google Play. Check your connection and try again."
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                "Google Play billing isn't available on this phone."
            else -> result.debugMessage.ifBlank { "Couldn't finish that purchase. Try again." }
        }
        showError(msg)
        ViewFlasher.flash()
    }

    /**
     * Returns quietly when Play can't be reached, and the config result goes to a new
     * PurchasesListener.
     */
    suspend fun refreshPlayCountry() {
        val client = connected() ?: return

        client.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), PurchasesListener())
    }

    // endregion

    // region Acknowledgement

    suspend fun acknowledge(client: BillingClient, purchase: Purchase) {
        // Purchases that are already acknowledged are skipped, so a repeated entitlement refresh
        // doesn't acknowledge them again.
        if (purchase.isAcknowledged) return

        try {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // CompletableDeferred turns the callback into a suspending wait.
            val rc = CompletableDeferred<BillingResult>()
            client.acknowledgePurchase(params) { rc.complete(it) }
            rc.await()
        } catch (_: Throwable) {
            // Acknowledgement failures are ignored; never block unlocking on this.
        }
    }

    // endregion

    // region Connection & products

    suspend fun connected(): BillingClient? = connectLock.withLock {
        val client = billingClient ?: return@withLock null
        if (client.isReady) return@withLock client
        val ok = withTimeoutOrNull(15_000L) {
            suspendCancellableCoroutine<Boolean> { cont ->
                client.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        // The listener can fire more than once, for example a disconnect after
                        // setup. A continuation can only be resumed once, and after a timeout
                        // cancels it, it is no longer active.
                        if (cont.isActive) {
                            cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        if (cont.isActive) cont.resume(false)
                    }
                })
            }
        } ?: false
        if (!ok) return@withLock null
        client
    }

    suspend fun loadProducts() {
        // Returns early if prices are already known or another load is running.
        if (products.value.isNotEmpty() || productsLoading.value) return
        productsLoading.value = true
        try {
            // Up to three attempts, the second after 700 ms and the third after a further 1500 ms.
            // The first attempt that finds any offer returns, and the finally block still runs.
            for (delayMs in listOf(0L, 700L, 1500L)) {
                if (delayMs > 0) delay(delayMs)

                val client = connected()
                if (client == null) {
                    showError("Couldn't reach Google Play. Check your connection and try again.")
                    continue
                }

                // Built fresh on each attempt, so a failed attempt leaves nothing partial behind.
                val found = HashMap<Plan, Offer>()

                val subsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(listOf(Plan.Yearly, Plan.Monthly).map { plan ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(plan.productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    })
                    .build()
                val subsResult = client.queryProductDetails(subsParams)
                // A null details list is treated as empty, and products whose ids match no Plan
                // are skipped.
                for (details in subsResult.productDetailsList ?: emptyList()) {
                    val plan = PlanLookup.findPlanByProductId(details.productId) ?: continue
                    val offers = details.subscriptionOfferDetails
                    // Prefer the base plan (no offer id), else the first offer.
                    val offer = offers?.firstOrNull { it.offerId == null }
                        ?: offers?.firstOrNull()
                        ?: continue
                    // The last pricing phase is the recurring price, after any intro phases, so a
                    // discounted first period is not shown as the plan price.
                    val phase = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: continue
                    found[plan] = Offer(phase.formattedPrice, phase.priceAmountMicros, details, offer.offerToken)
                }

                val inAppParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(Plan.Lifetime.productId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build(),
                        ),
                    )
                    .build()
                val inAppResult = client.queryProductDetails(inAppParams)
                for (details in inAppResult.productDetailsList ?: emptyList()) {
                    val price = details.oneTimePurchaseOfferDetails ?: continue
                    // One-time products have no offer token, hence the null.
                    found[Plan.Lifetime] = Offer(price.formattedPrice, price.priceAmountMicros, details, null)
                }

                if (found.isNotEmpty()) {
                    products.value = found
                    showError(null)
                    return
                }
                // The message is chosen from the subscription query alone. An OK response with no
                // offers means the plans aren't set up on Play, and any other response is treated
                // as a connection problem.
                showError(
                    if (subsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        "Lifting Tools plans aren't available on Google Play yet."
                    } else {
                        "Couldn't reach Google Play. Check your connection and try again."
                    },
                )
            }
        } finally {
            productsLoading.value = false
            productsLoaded.value = true
        }
    }

    // endregion

    // region Membership

    suspend fun membershipsDidLoad() {
        publishState()
        val hadEntitlementRead = refreshEntitlement()

        val userId = Backend.currentUserId ?: return
        val key = "tools.wasGymMember.$userId"
        val prefs = preferences() ?: return
        // Per user, so a shared phone doesn't carry one account's history over to another.
        val wasGymMember = prefs.getBoolean(key, false)
        val nowHasGymAccess = hasGymAccess()
        val hasSub = currentPlan.value != null

        // Example: the saved flag is true, there is no current gym access and `currentPlan` is
        // null, so didLose is true and the lost notice is queued.
        val didLose = wasGymMember && !nowHasGymAccess && !hasSub
        // Without a confirmed entitlement read, a loss can't be told apart from a billing failure.
        if (didLose && !hadEntitlementRead) return

        // When the entitlement read failed and a loss was seen, the early return above skips this
        // save, so the next load judges the loss again instead of forgetting it.
        prefs.edit().putBoolean(key, nowHasGymAccess).apply()
        if (didLose) {
            prefs.edit().putBoolean("tools.pendingLostNotice", true).apply()
            Analytics.track(AnalyticsEvent.ToolsLostWithGym)
        }

        this.publishState()
        updateNotice()
    }

    /**
     * Returns true only if at least one of the two purchase queries answered OK. When both fail,
     * the plan and renewal state keep their old values and nothing is published.
     */
    suspend fun refreshEntitlement(): Boolean {
        val client = connected() ?: return false
        val owned = ArrayList<Plan>()
        var renewing = false
        var anyQueryOk = false

        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            val rc = CompletableDeferred<PurchasesResult>()
            client.queryPurchasesAsync(params) { billingResult, purchases ->
                rc.complete(PurchasesResult(billingResult, purchases))
            }
            val result = rc.await()
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) continue
            anyQueryOk = true

            for (purchase in result.purchasesList) {
                // Pending or unspecified purchases grant nothing, and neither do products this
                // enum doesn't know.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                val plans = purchase.products.mapNotNull { PlanLookup.findPlanByProductId(it) }
                if (plans.isEmpty()) continue
                acknowledge(client, purchase)
                owned.addAll(plans)
                // Auto-renew is counted only for subscription plans, since Lifetime can't renew.
                if (plans.any { it.isSubscription } && purchase.isAutoRenewing) {
                    renewing = true
                }
            }
        }
        if (!anyQueryOk) return false

        // The lowest rank wins. Lifetime is 0, Yearly 1 and Monthly 2, so a user owning Monthly
        // and Lifetime gets Lifetime.
        currentPlan.value = owned.minByOrNull { it.rank }
        autoRenewing.value = renewing
        publishState()
        updateNotice()
        return true
    }

    /**
     * Uses the pending GymContext's name when its id matches, ignoring case. Otherwise it looks up
     * `my_gyms` and returns null on any failure or when no row matches.
     */
    suspend fun gymName(gymId: String): String? {
        (PendingCallbacks.pendingState.value as GymContext?)
            ?.takeIf { it.gymId.equals(gymId, ignoreCase = true) }
            ?.gymName
            ?.let { return it }
        return runCatching {
            Backend.client.from("my_gyms")
                .select(Columns.ALL) { filter { eq("id", gymId) } }
                .decodeList<GymName>()
                .firstOrNull()
                ?.name
        }.getOrNull()
    }

    /**
     * Without a user id or a session, all membership state is cleared to unknown and published.
     * With both, it reads this user's member rows, checks hosting for each active gym, and then
     * runs `membershipsDidLoad`.
     */
    suspend fun refreshMembership() {
        val memberId = Backend.currentUserId
        if (memberId == null || runCatching { Backend.client.auth.currentSessionOrNull() }.getOrNull() == null) {
            gymMembershipActive.value = null
            gymName.value = null
            gymHostingStatus.value = emptyMap()
            inactiveGymName.value = null
            publishState()
            return
        }
        try {
            val rows = Backend.client.from("gym_members")
                .select(Columns.ALL) { filter { eq("user_id", memberId) } }
                .decodeList<MemberRow>()
            val active = rows.filter { it.status in activeStatuses }

            val hosting = active.mapNotNull { row ->
                val key = row.gymId.lowercase()
                // Compares the trimmed raw response text with the exact strings "true" and
                // "false". A failed call gives null, which falls through to the last known value.
                val answer = runCatching {
                    Backend.client.postgrest
                        .rpc("gym_hosting_active", buildJsonObject { put("g", row.gymId) })
                        .data
                        .trim()
                }.getOrNull()
                when (answer) {
                    "true" -> key to true
                    "false" -> key to false
                    // Unknown answer: keep the last known status, if any.
                    else -> gymHostingStatus.value[key]?.let { key to it }
                }
            }.toMap()
            gymHostingStatus.value = hosting

            // Unknown hosting counts as active. Example: gym A reports false and gym B has no
            // known answer, so B makes this true.
            gymMembershipActive.value = active.any { row -> hosting[row.gymId.lowercase()] != false }

            inactiveGymName.value = active
                .firstOrNull { hosting[it.gymId.lowercase()] == false }
                ?.let { gymName(it.gymId) }

            // The name shown is that of the first pending row, not an active one, and it is null
            // when nothing is pending.
            val pendingGymName = rows
                .firstOrNull { it.status == "pending" }
                ?.let { gymName(it.gymId) }
            gymName.value = pendingGymName
            membershipsDidLoad()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // Leave prior.
        }
    }

    /**
     * Returns a message for the user, or null when a plan is owned after the refresh. It always
     * clears the old error first and always clears `restoring` at the end.
     */
    suspend fun restore(): String? {
        restoring.value = true
        showError(null)
        try {
            val client = connected()
            if (client == null) {
                return "Couldn't reach Google Play. Check your connection and try again."
            }
            refreshEntitlement()
            return if (currentPlan.value == null) {
                "No Lifting Tools purchase found on this Google account."
            } else {
                null
            }
        } finally {
            restoring.value = false
        }
    }

    // endregion

    // region Access state —— publishState / hasGymAccess / hasAccess

    fun publishState() {
        // Arguments in order: any access, gym access, any plan owned, Lifetime owned,
        // auto-renewing.
        AccessStateFlows.mutableAccessState.value = AccessState(
            hasAccess(),
            hasGymAccess(),
            currentPlan.value != null,
            currentPlan.value == Plan.Lifetime,
            autoRenewing.value,
        )
    }

    /**
     * Access comes from the pending GymContext if it is active and its gym's hosting isn't false,
     * or from the loaded membership flag.
     */
    fun hasGymAccess(): Boolean {
        val state = (PendingCallbacks.pendingState.value as GymContext?)
        val viaState = state != null && activeStatuses.contains(state.status) &&
            gymHostingStatus.value[state.gymId.lowercase()] != false
        val access = viaState || gymMembershipActive.value == true
        // Only when membership isn't loaded and there is no GymContext does it fall back to the
        // saved per-user flag. It returns false without a user or preferences.
        if (!access && gymMembershipActive.value == null && state == null) {
            // Membership not loaded yet: fall back to the last remembered answer.
            val userId = Backend.currentUserId ?: return false
            val prefs = preferences()
            return prefs != null && prefs.getBoolean("tools.wasGymMember.$userId", false)
        }
        return access
    }

    /**
     * Gym access or any owned plan is enough.
     */
    fun hasAccess(): Boolean = hasGymAccess() || currentPlan.value != null

    // endregion

    // region Notices & errors —— updateNotice / dismissNotice / showError

    fun updateNotice() {
        if (pendingNotice.value != null) return
        val prefs = preferences() ?: return

        // The lost-notice flag stays set until access comes back. Once access returns, the flag is
        // cleared without ever showing the notice.
        if (prefs.getBoolean("tools.pendingLostNotice", false)) {
            if (!hasAccess()) {
                pendingNotice.value = LostNotice
                return
            }
            prefs.edit().remove("tools.pendingLostNotice").apply()
        }
        // Told once only: a user who pays for a renewing plan while their gym already grants
        // access gets a notice naming that gym.
        if (hasGymAccess() && autoRenewing.value &&
            !prefs.getBoolean("tools.toldFreeWithGym", false)
        ) {
            val name = (PendingCallbacks.pendingState.value as GymContext?)
                ?.takeIf { it.status in activeStatuses && gymHostingStatus.value[it.gymId.lowercase()] != false }
                ?.gymName
            if (name != null) pendingNotice.value = FreeWithGym(name)
        }
    }

    /**
     * Records that the notice was seen, so `updateNotice` won't raise it again, then clears it.
     * The lost flag is removed and the free-with-gym flag is set.
     */
    fun dismissNotice() {
        when (pendingNotice.value) {
            LostNotice ->
                preferences()?.edit()?.remove("tools.pendingLostNotice")?.apply()
            is FreeWithGym ->
                preferences()?.edit()?.putBoolean("tools.toldFreeWithGym", true)?.apply()
            null -> {}
        }
        pendingNotice.value = null
    }

    fun showError(message: String?) { errorMessage.value = message }

    /** Clears the shown error. */
    fun hideError() { errorMessage.value = null }

    /** Opens Google Play's subscription page for this app. */
    fun openManageSubscription(context: Context) {
        // Any shown notice is dismissed first.
        dismissNotice()
        // Failures to start the activity are swallowed. NEW_TASK lets a non-Activity context start
        // it.
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }

    /** Reads membership and purchases again, as sign-in, gym or resume may have changed them. */
    fun refresh() {
        // Both calls run in order inside one coroutine on `scope`.
        scope.launch {
            refreshToolMembership()
            observeEntitlement()
        }
    }

    /**
     * Returns null if reading the app preferences throws. Callers then skip their preference reads
     * and writes.
     */
    fun preferences(): SharedPreferences? =
        runCatching { AppContainer.prefs.sharedPreferences }.getOrNull()

    // endregion

    // region Lifecycle —— start

    fun start(context: Context) {
        // Only the first call does anything, so repeated calls keep the same client and listener.
        if (billingClient != null) return
        // Builds on the application context, so the long-lived client never keeps a passed
        // Activity alive.
        val app = context.applicationContext

        this.billingClient = BillingClient.newBuilder(app)
            .setListener(purchaseListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableAutoServiceReconnection()
            .build()
        // These two launches run at the same time, and `connectLock` lets only one of them
        // connect.
        scope.launch { refreshPlayCountry() }

        scope.launch { loadProducts() }
    }

    // endregion


    @Serializable
    private data class GymName(val id: String, val name: String)

    /**
     * Maps a `gym_members` row. `gym_id` is read into `gymId`, and only the id and status are
     * kept.
     */
    @Serializable
    private data class MemberRow(
        @SerialName("gym_id") val gymId: String,
        val status: String,
    )

    /**
     * `rank` orders plans when several are owned, with lower being better. `period` is null for
     * the one-time plan.
     */
    enum class Plan(
        val productId: String,
        val title: String,
        val period: String?,
        val rank: Int,
    ) {
        Yearly(
            productId = "com.example.ralnodor.tools.sub.yearly",
            title = "Yearly",
            period = "year",
            rank = 1,
        ),
        Monthly(
            productId = "com.example.ralnodor.tools.sub.monthly",
            title = "Monthly",
            period = "month",
            rank = 2,
        ),
        Lifetime(
            productId = "com.example.ralnodor.tools.lifetime",
            title = "Lifetime",
            period = null,
            rank = 0,
        );

        /**
         * Every plan except Lifetime is a subscription.
         */
        val isSubscription: Boolean get() = this != Lifetime

        companion object
    }
}
