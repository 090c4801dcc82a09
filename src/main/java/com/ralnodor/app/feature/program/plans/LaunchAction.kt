package com.ralnodor.app.feature.program.plans

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the plan detail (kind 0) or plan list action in the given scope. */
@Suppress("FunctionName")
internal fun LaunchAction(scope: CoroutineScope, kind: Int): () -> Unit = {
    when (kind) {
        // Any kind other than 0, including negative values, launches the plan list action.
        0 -> scope.launch { loadPlanProducts() }
        else -> scope.launch { restorePurchases() }
    }
}
