/*
 * Starts a pass purchase in a coroutine on the given scope, and does nothing when findActivity
 * returns null for the context.
 */
package com.ralnodor.app.feature.program.plans

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanPassLauncher(
    private val context: Context,
    private val scope: CoroutineScope,
) : (PlansBilling.Pass) -> Unit {
    override fun invoke(pass: PlansBilling.Pass) {
        val activity = context.findActivity() ?: return
        scope.launch { purchasePass(activity, pass) }
    }
}
