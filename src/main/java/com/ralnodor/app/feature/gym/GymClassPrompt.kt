package com.ralnodor.app.feature.gym

/**
 * The class prompt the gym's root effects start once. Nothing in the tree says what it prompts
 * (no caller but GymRootEffects, no flow or screen of that name), so observing returns at once.
 */
internal object GymClassPrompt {
    suspend fun observe() = Unit
}
