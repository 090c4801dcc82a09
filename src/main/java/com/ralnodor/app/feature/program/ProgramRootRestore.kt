/*
 * Reloads the plan catalog and remote plans, then either refreshes plan grants when signed in or
 * clears all grant-related state.
 */
package com.ralnodor.app.feature.program

import android.content.Context
import androidx.compose.runtime.State
import com.ralnodor.app.feature.program.plans.RemotePlans
import com.ralnodor.app.feature.program.plans.PlanCatalog
import com.ralnodor.app.feature.program.plans.PlansAccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun restoreProgramState(context: Context, signedIn: State<Boolean>) {
  // The catalog load runs on the IO dispatcher, and any failure is swallowed so the remote refresh
  // still runs.
  runCatching { withContext(Dispatchers.IO) { PlanCatalog.loadPlans(context) } }
  runCatching { RemotePlans.refresh(context) }
  // When signed out, grants are emptied, marked as not loaded, and the featured plan is cleared.
  if (signedIn.value) PlansAccess.refreshGrants() else {
    PlansAccess.grantsState.value = emptyList()
    PlansAccess.grantsLoaded = false
    PlansAccess.featuredPlanState.value = null
  }
}
