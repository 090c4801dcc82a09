/*
 * Backs two group settings callbacks with one class, where each public constructor fixes the kind
 * and what subject holds: a GymContext for kind 0 or a space id for kind 1. Invoking it casts its
 * argument to the type that kind expects, a String name or a Boolean switch value, and starts the
 * work in the given scope. Both paths share the same haptics, settings flag, busy state and error
 * state with the screen.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 0 saves a group under the entered name; kind 1 toggles a space setting of the group.
internal class GroupSettingsLambda private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val group: GymGroup,
    private val subject: Any?,
    private val sheet: Haptics,
    private val settingsFlag: MutableState<Boolean?>,
    private val busyState: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) : (Any?) -> Unit {

    constructor(
        scope: CoroutineScope,
        group: GymGroup,
        backend: GymContext,
        sheet: Haptics,
        settingsFlag: MutableState<Boolean?>,
        busyState: MutableState<Boolean>,
        errorState: MutableState<String?>
    ) : this(0, scope, group, backend, sheet, settingsFlag, busyState, errorState)

    constructor(
        sheet: Haptics,
        settingsFlag: MutableState<Boolean?>,
        spaceId: String,
        group: GymGroup,
        scope: CoroutineScope,
        busyState: MutableState<Boolean>,
        errorState: MutableState<String?>
    ) : this(1, scope, group, spaceId, sheet, settingsFlag, busyState, errorState)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val name = p1 as String
                val backend = subject as GymContext
                scope.launch {
                    manageGroupsLaunch(group, backend, name, sheet, settingsFlag, busyState, errorState)
                }
            }
            else -> {
                // The flag is captured before it is overwritten, so updateSpaceSetting receives
                // both the requested value and the prior one; the cast throws if the flag is still
                // null.
                val enabled = p1 as Boolean
                sheet.perform()
                val previous = settingsFlag.value as Boolean
                // The flag changes before launchWithBusy starts, so the screen reflects it while
                // the update is still running.
                settingsFlag.value = !enabled
                val spaceId = subject as String
                launchWithBusy(scope, busyState, errorState) {
                    updateSpaceSetting(spaceId, group, enabled, previous, settingsFlag)
                }
            }
        }
    }
}
