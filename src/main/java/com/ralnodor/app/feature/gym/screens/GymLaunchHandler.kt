/*
 * Turns a five-argument submit callback into a background save. The constructor's kind picks the
 * path, and gymData and stateHolder are cast to the matching model and holder. The work is
 * launched on AppContainer.mainScope, so invoke returns before saving ends. Kind 0 builds an
 * AnnouncementRequestEditSaver and runs execute(); any other kind calls updateAndCloseSheet.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.model.GymInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Submit callbacks that start saving on the app-wide scope:
 * kind 0 posts an announcement, any other kind saves the onboarding sheet.
 */
class GymLaunchHandler(
    val kind: Int,
    val gymData: Any?,
    val stateHolder: Any?,
) : Function5<Any?, Any?, Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
        val first = p1 as String
        val second = p2 as String?
        when (kind) {
            0 -> {
                val pinned = p3 as Boolean
                p4 as List<*>
                p5 as Boolean
                // A null second argument throws here, in the caller, before any coroutine starts,
                // while the other path turns null text into an empty string.
                val body = second!!
                AppContainer.mainScope.launch {
                    AnnouncementRequestEditSaver(
                        gymData as GymAnnouncementRequest,
                        first,
                        body,
                        pinned,
                        stateHolder as androidx.compose.runtime.MutableState<GymAnnouncementRequest?>,
                    ).execute()
                }
            }
            else -> {
                val third = p3 as String?
                p4 as Boolean
                p5 as Boolean
                AppContainer.mainScope.launch {
                    // Null second and third values reach updateAndCloseSheet as empty strings, and
                    // the holder is cast to GymFormState only inside the coroutine.
                    updateAndCloseSheet(
                        gymData as GymInfo,
                        first,
                        second.orEmpty(),
                        third.orEmpty(),
                        stateHolder as GymFormState,
                    )
                }
            }
        }
    }
}
