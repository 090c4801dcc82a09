/*
 * Exposes clearAll, bound to the given actions instance, as a no-argument function.
 */
package com.ralnodor.app.feature.program.builder

internal fun backRef(actions: BuilderActions): () -> Unit = actions::clearAll
