package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** The send sheet's Save, bound to the sheet's values: each tap runs [onSaveClick] on them. */
internal class PlanSendSave(
    private val scope: CoroutineScope,
    private val gymId: MutableState<Any?>,
    private val saving: MutableState<Any?>,
    private val plan: WorkoutPlan,
    private val toSend: Set<String>,
    private val toTakeBack: Set<String>,
    private val onDismiss: () -> Unit,
    private val error: MutableState<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    fun save() = onSaveClick(
        scope, gymId as MutableState<String?>, saving as MutableState<Boolean>, plan, toSend, toTakeBack, onDismiss,
        error as MutableState<String?>,
    )
}

/** The send sheet's Save as the bound function the sheet remembers ([PlanSendSave.save]). */
fun PlanSendSheetAction(
    scope: CoroutineScope, gymId: MutableState<Any?>, saving: MutableState<Any?>, plan: WorkoutPlan, toSend: Set<String>,
    toTakeBack: Set<String>, onDismiss: () -> Unit, error: MutableState<Any?>,
): () -> Unit = PlanSendSave(scope, gymId, saving, plan, toSend, toTakeBack, onDismiss, error)::save
