/*
 * Exposes confirm, bound to the given actions instance, as a no-argument function.
 */
package com.ralnodor.app.feature.program.builder

internal fun addWarmupRef(actions: BuilderActions): () -> Unit = actions::confirm
