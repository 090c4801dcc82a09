/*
 * Each kind either reports a new SendTarget through the payload callback or runs a side effect.
 * The fields are untyped and change meaning with the kind.
 */
package com.ralnodor.app.feature.gym

import android.content.Context
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymGroup
import app.gym.model.GymMembership
import app.icon.AppIconManager
import com.ralnodor.app.nav.SendTarget
import kotlinx.coroutines.launch

// Tap handlers; [kind] selects which one runs. The three-argument constructor builds the group toggle.
class GymTapAction(
    val payload: Any?,
    val item: Any?,
    val target: Any?,
    val kind: Int,
) : () -> Unit {
    /**
     * Swaps target and item into primary-constructor order and selects kind 2, the toggle branch.
     */
    constructor(payload: (SendTarget) -> Unit, target: SendTarget, item: GymGroup) : this(payload, item, target, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Starts a fresh target for the membership's gym that keeps only notify, so earlier
            // groups and members are dropped.
            0 -> run { val ms = item as GymMembership; (payload as (SendTarget) -> Unit)(SendTarget(gymId = ms.gym.id, notify = (target as SendTarget).notify)); AppContainer.mainScope.launch { recipientPickerFollowUp(ms) } }
            1 -> run { val key = payload as String?
                if (key != null) AppIconManager.enableIcon(item as Context, key)
                (target as () -> Unit)() }
            else -> run { Haptics.tick()
                // Toggles the group id: with groups [a, b], tapping b leaves [a] and tapping c
                // gives [a, b, c].
                val q = target as SendTarget; val list = q.groups
                    (payload as (SendTarget) -> Unit)(q.copy(groups = if ((item as GymGroup).id in list) list - (item as GymGroup).id else list + (item as GymGroup).id)) }
        }
    }
}
