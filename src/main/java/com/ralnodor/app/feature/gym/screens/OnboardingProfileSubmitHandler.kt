/*
 * Turns a five-argument submit callback into a coroutine on AppContainer.mainScope that calls
 * createAndCloseSheet with host, passing null p2 or p3 on as empty strings.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function5

class OnboardingProfileSubmitHandler(
    val host: GymFormState
) : Function5<String, String?, String?, Boolean, Boolean, Unit> {

    override fun invoke(name: String, p2: String?, p3: String?, p4: Boolean, p5: Boolean) {
        AppContainer.mainScope.launch {
            createAndCloseSheet(name, p2.orEmpty(), p3.orEmpty(), p4, p5, host)
        }
    }
}
