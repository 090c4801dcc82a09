/*
 * Exposes TutorialState.finish as a plain callback value.
 */
package com.ralnodor.app.feature.tutorial

internal val finishTutorialHost: () -> Unit = { TutorialState.finish() }
