/*
 * Implements a one-argument function whose behaviour is picked by kind: each branch casts its
 * untyped argument to the type that branch expects and combines it with the captured string. The
 * branches include exact or case-insensitive string predicates, id predicates over entities, and
 * copy-on-change updaters that set blockID. Others match outbox items for the two performance
 * stores, run a navigation sequence, create a ViewModel, or pass value with a
 * SemanticsPropertyReceiver to helpers and return Unit. Passing the wrong argument type for the
 * chosen kind throws ClassCastException, and any unlisted kind falls to the else branch.
 */
package com.ralnodor.app.feature.calendar

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.semantics.q_2
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavHostController
import androidx.navigation.p_2
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.nav.NavSelectionFlows
import com.ralnodor.app.nav.PlanDetail
import com.ralnodor.app.nav.Plans
import java.util.Locale

/**
 * Single-argument lambdas that capture one string [value]; [kind] selects the behaviour.
 */
class ArgCaptureLambda(val value: String, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The return type depends on kind (Unit, Boolean, an entity, settings or a new object), so a
     * caller must know which kind it built before using the result.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            24 -> {
                q_2.u.a(p1 as SemanticsPropertyReceiver, value)
                return Unit
            }
            // Exact, case-sensitive comparison; kind 22 behaves identically.
            23 -> return (p1 as String) == value
            22 -> return (p1 as String) == value
            // Case-insensitive comparison, so "Bench" and "bench" both match; kind 20 behaves
            // identically.
            21 -> return (p1 as String).equals(value, ignoreCase = true)
            20 -> return (p1 as String).equals(value, ignoreCase = true)
            19 -> {
                s_2.g(p1 as SemanticsPropertyReceiver, value)
                return Unit
            }
            // The captured string is parsed into a LoadUnit first, and the result of withUnit is
            // returned.
            18 -> return (p1 as PlateSettings).withUnit(
                parseLoadUnit(value)
            )
            17 -> {
                // Clears the pending selection only while it still equals value, so a different
                // selection stored in the meantime is left in place.
                NavSelectionFlows.pendingSelection.compareAndSet(value, null)
                return Unit
            }
            16 -> {
                val item = p1 as PerformanceStore.OutboxItem
                // Matches only items the store reports as ready to send that also target this
                // entry id.
                return (PerformanceStore.isReadyToSend(item) && (item.operation.entryId == value))
            }
            15 -> {
                val item = p1 as PerformanceSessionStore.OutboxItem
                // Skips the item currently in flight, and lowercases only the document id with
                // Locale.ROOT; value is compared as is, so it must already be lowercase to match.
                return (item.id != PerformanceSessionStore.inFlightItemId) &&
                    (item.operation.documentId.lowercase(Locale.ROOT) == value)
            }
            14 -> {
                val view = WebView(p1 as Context)
                view.settings.javaScriptEnabled = true
                view.webViewClient = WebViewClient()
                view.loadUrl(value)
                return view
            }
            13 -> return (p1 as SupersetGroupEntity).id == value
            12 -> return (p1 as WorkoutItemEntity).id == value
            11 -> {
                val item = p1 as WorkoutItemEntity
                // Avoids a copy when blockID already equals value and returns the same instance;
                // kind 9 is identical.
                return if (item.blockID != value) item.copy(blockID = value) else item
            }
            10 -> {
                val group = p1 as SupersetGroupEntity
                return if (group.blockID != value) group.copy(blockID = value) else group
            }
            9 -> {
                val item = p1 as WorkoutItemEntity
                return if (item.blockID != value) item.copy(blockID = value) else item
            }
            8 -> return (p1 as SupersetGroupEntity).id == value
            // Always copies, clearing groupID and setting blockID to value even if they already
            // match.
            7 -> return (p1 as WorkoutItemEntity).copy(groupID = null, blockID = value)
            6 -> {
                val controller = p1 as NavHostController
                // Pops back to the graph's start destination while keeping it (inclusive is
                // false), then passes Plans and then PlanDetail(value) to p_2.m in that order.
                controller.popBackStack(controller.graph.startDestinationId, false)
                p_2.m(controller, Plans, null, 6)
                p_2.m(controller, PlanDetail(value), null, 6)
                return Unit
            }
            5 -> {
                s_2.g(p1 as SemanticsPropertyReceiver, value)
                return Unit
            }
            4 -> return (p1 as Sale).id == value
            3 -> {
                s_2.g(p1 as SemanticsPropertyReceiver, value)
                return Unit
            }
            // Builds a fresh ExerciseHistoryViewModel for value on every call.
            2 -> return ExerciseHistoryViewModel(value)
            1 -> {
                s_2.g(p1 as SemanticsPropertyReceiver, value)
                return Unit
            }
            0 -> {
                // Prefixes value, so "Squat" becomes "Remove Squat".
                s_2.g(p1 as SemanticsPropertyReceiver, "Remove $value")
                return Unit
            }
            else -> {
                s_2.g(p1 as SemanticsPropertyReceiver, value)
                return Unit
            }
        }
    }
}
