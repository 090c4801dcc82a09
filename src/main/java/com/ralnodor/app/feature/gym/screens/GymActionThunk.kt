/*
 * Wraps a payload and an integer kind as a no-argument callback; invoking it picks one action by
 * kind and casts the payload to the type that kind expects, so the two must match.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymInfo
import kotlinx.coroutines.launch
import com.ralnodor.app.feature.program.ui.Haptics

class GymActionThunk(val payload: Any?, val kind: Int) : () -> Any? {
    /**
     * Kinds 0 to 2 launch work on the main scope and return Unit at once without waiting for it; a
     * payload of the wrong type for its kind throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            AppContainer.mainScope.launch { AnnouncementDeleter(payload as GymAnnouncement).execute() }
            Unit
        }

        1 -> {
            AppContainer.mainScope.launch { rotateExistingGymCode(payload as GymInfo) }
            Unit
        }

        2 -> {
            AppContainer.mainScope.launch { rosterScreenDeleteGroup(payload as GymGroup) }
            Unit
        }

        3 -> {
            androidx.compose.runtime.c_2.C(payload as AuthMode)
        }

        4 -> {
            androidx.compose.runtime.c_2.C(payload as String)
        }

        5 -> {
            // The tick comes before the wrapped call, so it still fires if that call throws.
            Haptics.tick()
            @Suppress("UNCHECKED_CAST")
            (payload as () -> Unit).invoke()
        }

        else -> {
            (payload as List<*>).size
        }
    }
}
