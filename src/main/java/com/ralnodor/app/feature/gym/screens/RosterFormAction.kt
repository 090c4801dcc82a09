/*
 * Runs one of two roster-screen actions, chosen by variant. Variant 0 clears the dialog flag, sets
 * the exporting flag and launches rosterScreenExport in AppContainer.mainScope with the result and
 * exporting states. Variant 1 trims three text states, turns blank optional values into null and
 * passes them, the checked flag and option to the submit callback.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

// Lambda — click handler from the roster screen: starts the export (variant 0) or submits the form (variant 1)
class RosterFormAction private constructor(
    val variant: Int,
    val target: Any?,
    val option: Boolean,
    val firstState: androidx.compose.runtime.MutableState<*>,
    val secondState: androidx.compose.runtime.MutableState<*>,
    val thirdState: androidx.compose.runtime.MutableState<*>,
    val extra: Any?,
) : Function0<Unit>
{
    /**
     * Variant 1 stores onSubmit in target, the name and two optional text states in the three
     * state fields, and the checked state in extra.
     */
    constructor(
        onSubmit: Function5<*, *, *, *, *, *>?,
        option: Boolean,
        nameState: androidx.compose.runtime.MutableState<*>,
        firstOptionalState: androidx.compose.runtime.MutableState<*>,
        secondOptionalState: androidx.compose.runtime.MutableState<*>,
        checkedState: androidx.compose.runtime.MutableState<*>,
    ) : this(1, onSubmit, option, nameState, firstOptionalState, secondOptionalState, checkedState)

    /**
     * Variant 0 stores gymName in target, the context in extra, and the dialog, exporting and
     * result states in the three state fields.
     */
    constructor(
        option: Boolean,
        dialogState: androidx.compose.runtime.MutableState<*>,
        exportingState: androidx.compose.runtime.MutableState<*>,
        gymName: String?,
        context: Context?,
        resultState: androidx.compose.runtime.MutableState<*>,
    ) : this(0, gymName, option, dialogState, exportingState, resultState, context)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (variant) {
            0 -> {
                (firstState as androidx.compose.runtime.MutableState<Boolean>).value = false
                // Both flags are set before the coroutine is launched, so they change whatever the
                // export later does.
                val exportingState = secondState as androidx.compose.runtime.MutableState<Boolean>
                exportingState.value = true
                val scope = AppContainer.mainScope
                val resultState = thirdState
                val gymName = target as String?
                val context = extra as Context?
                val includeAll = option
                // The export runs in AppContainer.mainScope rather than a scope taken from
                // the composition.
                scope.launch {
                    // gymName and context are checked with !! inside the coroutine, and
                    // resultState is passed on as a State of GymState.
                    rosterScreenExport(gymName!!, context!!, includeAll, resultState as androidx.compose.runtime.State<com.ralnodor.app.feature.gym.GymState>, exportingState)
                }
            }

            else -> {
                val name = (firstState.value as String).trim()
                val firstOptional = (secondState.value as String).trim()
                // Example: "  A1 " becomes "A1", while "   " trims to an empty string and is
                // passed as null; name is trimmed but passed even when empty.
                val firstOrNull = if (firstOptional.length == 0) null else firstOptional
                val secondOptional = (thirdState.value as String).trim()
                val secondOrNull = if (secondOptional.length == 0) null else secondOptional
                // extra must be a MutableState holding a Boolean; option is passed unchanged as
                // the fifth argument.
                val checked = (extra as androidx.compose.runtime.MutableState<*>).value as Boolean
                (target as Function5<String, String?, String?, Boolean, Boolean, Any?>)
                    .invoke(name, firstOrNull, secondOrNull, checked, option)
            }
        }
    }
}
