package app.state

import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred

/** Holds the deferred a purchases query completes. */
class EditTextState(@JvmField val deferred: CompletableDeferred<PurchasesResult>)
