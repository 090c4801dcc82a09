/*
 * Draws the sheet for sending a workout plan: a header with Cancel and a Save action, a member
 * search field, a gym picker shown only when there is more than one gym, a Members section and an
 * optional error section. The Save action is a PlanSendSheetAction built from the scope, the
 * selections, the saving and error holders and onDismiss, and it is reused until one of the
 * compared inputs changes. State held in the MutableState fields is read through value and cast at each
 * use. All sections are emitted inside one column whose gaps use Dimens.spacing.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.c
import com.ralnodor.app.LambdaAdapter
import com.ralnodor.app.feature.calendar.CalendarContentLambda
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.ScreenSectionLambda
import com.ralnodor.app.feature.gym.collections.GymCollectionsLambda
import com.ralnodor.app.feature.gym.reports.ReportActionsContent
import com.ralnodor.app.feature.program.ui.FormSection as TitledSection
import com.ralnodor.app.ui.components.AppComponents
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import app.theme.Dimens
import util.Outlines

/**
 * The casts in invoke fix what each holder must contain: saving a Boolean, searchText a String,
 * selectedGymId and errorMessage a nullable String, and gyms a List of CoachingGym. Any other type
 * throws ClassCastException at the cast.
 */
class PlanSendSheetContent(
    val plan: WorkoutPlan,
    val onDismiss: () -> Unit,
    val scope: CoroutineScope,
    val selectedMemberIds: Set<String>,
    val selectedGymIds: Set<String>,
    val sendEnabled: Boolean,
    val saving: androidx.compose.runtime.MutableState<Any?>,
    val selectedGymId: androidx.compose.runtime.MutableState<Any?>,
    val errorMessage: androidx.compose.runtime.MutableState<Any?>,
    val searchText: androidx.compose.runtime.MutableState<Any?>,
    val scrollState: AppColors,
    val gyms: androidx.compose.runtime.MutableState<Any?>,
    val members: List<Member>,
    val memberFilter: androidx.compose.runtime.MutableState<Any?>,
    val selectedMember: androidx.compose.runtime.MutableState<Any?>,
    val memberSearch: androidx.compose.runtime.MutableState<Any?>,
) : Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.i, Int, Unit> {
    /**
     * Receives the caller's column scope, so the sheet's column takes its size through that scope.
     */
    override fun invoke(columnScope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.i, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.m_2
        var changed = changed
        // If the low two bits of changed are zero, they are filled with 0x4 or 0x2, depending on
        // composerImpl.g(columnScope).
        if (changed and 0x6 == 0) {
            changed = changed or if (composerImpl.g(columnScope)) 0x4 else 0x2
        }
        // The whole body is skipped after Q() only when the masked bits equal 0x12 and D() is
        // true.
        if (changed and 0x13 == 0x12 && composerImpl.D()) {
            composerImpl.Q()
            return
        }
        val title = CalendarUtils.concatTwo("Send ", plan.name)
        // Example: while saving is true the button reads "Saving…", and it reads "Save" otherwise.
        val sendLabel = if (saving.value as Boolean) "Saving…" else "Save"
        val emptySlot = androidx.compose.runtime.Composer.Empty
        // Remembered send action, recreated when any captured input changes.
        composerImpl.W(922405864)
        // Only scope, plan, both id sets and onDismiss are compared. Replacing the selectedGymId,
        // saving or errorMessage holders alone keeps the old action.
        val inputsChanged = composerImpl.i(scope) or composerImpl.i(plan) or composerImpl.i(selectedMemberIds) or
            composerImpl.i(selectedGymIds) or composerImpl.g(onDismiss)
        var rememberedAction = composerImpl.M()
        if (inputsChanged || rememberedAction === emptySlot) {
            rememberedAction = PlanSendSheetAction(
                scope,
                selectedGymId,
                saving,
                plan,
                selectedMemberIds,
                selectedGymIds,
                onDismiss,
                errorMessage,
            )
            composerImpl.g0(rememberedAction)
        }
        // The remembered object must be both a KFunction and a () -> Unit, or this cast or the one
        // passed to SheetHeader throws.
        val onAction = rememberedAction as KFunction<*>
        composerImpl.q(false)
        // The Save button is enabled only when sendEnabled is true and saving is false. Example:
        // with sendEnabled true and saving true it is disabled and shows "Saving…".
        AppComponents.SheetHeader(
            title,
            null,
            "Cancel",
            onDismiss,
            sendLabel,
            onAction as () -> Unit,
            sendEnabled && !(saving.value as Boolean),
            composerImpl,
            384,
            2,
        )
        val modifierCompanion = androidx.compose.ui.m_2.a
        val fillWidth = androidx.compose.foundation.layout.m0_2.f(modifierCompanion, 1f)
        // Dimens.bottomInset is the only non-zero float among the four passed here, and the chain
        // starts from fillWidth passed through the column scope with 1f and false.
        val columnModifier = androidx.compose.foundation.layout.c_2.x(
            androidx.compose.foundation.layout.c_2.n(
                androidx.compose.foundation.d_2.s(
                    (columnScope as androidx.compose.foundation.layout.t_2).c(fillWidth, 1f, false),
                    androidx.compose.foundation.d_2.p(composerImpl),
                    false,
                    14,
                ),
            ),
            0f,
            0f,
            0f,
            Dimens.bottomInset,
            7,
        )
        // The same spacing sets the column gaps here and the search field's padding below, so both
        // use one value.
        val spacing = Dimens.spacing
        val measurePolicy = androidx.compose.foundation.layout.q_2.a(
            androidx.compose.foundation.layout.h.g(spacing),
            androidx.compose.ui.Alignment.Start,
            composerImpl,
            0,
        )
        // Column layout node, emitted by hand.
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, columnModifier)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        // Everything from here to the final q(true) is emitted between a0() and that call, so each
        // section below sits inside this column.
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        // The hash is written on the O path, or when the value read from M() differs from
        // compositeKeyHash.
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            Outlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.O(composerImpl, materializedModifier, androidx.compose.ui.node.g_2.d)

        val searchQuery = searchText.value as String
        val searchModifier = androidx.compose.foundation.layout.c_2.v(modifierCompanion, spacing, 0f, 2)
        composerImpl.W(-859825392)
        var rememberedLambda = composerImpl.M()
        // Built only once, when the slot is empty, and never rebuilt, so it keeps the first
        // searchText holder it receives.
        if (rememberedLambda === emptySlot) {
            rememberedLambda = PlansStateUpdater(searchText, 1)
            composerImpl.g0(rememberedLambda)
        }
        val onSearchChange = rememberedLambda as Function1<String, Unit>
        composerImpl.q(false)
        AppComponents.TextInput(
            searchQuery,
            onSearchChange,
            searchModifier,
            "Search members",
            0,
            0,
            null,
            false,
            0,
            false,
            null,
            0L,
            false,
            androidx.compose.runtime.internal.f_2.c(-639058875, ReportActionsContent(scrollState, 4), composerImpl),
            null,
            null,
            0,
            composerImpl,
            3120,
            1575936,
            57328,
        )
        // The calls W(-859814182) and q(false) wrap the conditional, so the same pair runs whether
        // or not the gym section appears.
        composerImpl.W(-859814182)
        if ((gyms.value as List<*>).size > 1) {
            val gymList = gyms.value as List<CoachingGym>
            // Example: with gyms [A, B] and no selected id, or one that matches neither, A is
            // shown. first() cannot fail here because the size check above guarantees at least two
            // entries.
            val entry = gymList.firstOrNull { it.id == selectedGymId.value as String? } ?: gymList.first()
            TitledSection(
                null,
                null,
                null,
                androidx.compose.runtime.internal.f_2.c(
                    243193659,
                    CalendarContentLambda(entry, gyms, selectedGymId, 15),
                    composerImpl,
                ),
                composerImpl,
                3072,
                7,
            )
        }
        composerImpl.q(false)
        val header = androidx.compose.runtime.internal.f_2.c(-143858382, LambdaAdapter(plan, 5), composerImpl)
        // The Members body receives the members list, filter, search text, selected member and
        // memberSearch, and plan feeds the section header.
        TitledSection(
            "Members",
            header,
            null,
            androidx.compose.runtime.internal.f_2.c(
                -1548199200,
                GymCollectionsLambda(members, memberFilter, scrollState, searchText, selectedMember, memberSearch),
                composerImpl,
            ),
            composerImpl,
            3126,
            4,
        )
        val error = errorMessage.value as String?
        composerImpl.W(-859756077)
        // A null error hides the section. An empty string still shows it.
        if (error != null) {
            TitledSection(
                null,
                null,
                null,
                androidx.compose.runtime.internal.f_2.c(-1026849796, ScreenSectionLambda(7, error, scrollState), composerImpl),
                composerImpl,
                3072,
                7,
            )
        }
        composerImpl.q(false)
        composerImpl.q(true)
    }
}
