package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymInfo
import kotlinx.coroutines.launch
import R2.Asn1Utils

/**
 * kind picks the action and fixes payload's type; a mismatched payload throws ClassCastException
 * on invoke.
 */
class GymActionThunk(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Returns Unit without waiting for the launched work to finish.
            AppContainer.mainScope.launch { sendAnnouncement(payload as GymAnnouncement) }
            Unit
        }

        1 -> {
            AppContainer.mainScope.launch { hostFormSheetAction(payload as GymInfo) }
            Unit
        }

        2 -> {
            AppContainer.mainScope.launch { rosterGroupAction(payload as GymGroup) }
            Unit
        }

        3 -> {
            androidx.compose.runtime.c_2.C(payload as AuthMode)
        }

        4 -> {
            androidx.compose.runtime.c_2.C(payload as String)
        }

        5 -> {
            Asn1Utils.mark(2)
            @Suppress("UNCHECKED_CAST")
            (payload as () -> Unit).invoke()
        }

        else -> {
            (payload as List<*>).size
        }
    }
}
