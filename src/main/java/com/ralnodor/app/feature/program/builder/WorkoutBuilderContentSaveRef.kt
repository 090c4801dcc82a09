/*
 * Exposes save, bound to the given actions instance, as a no-argument function.
 */
package com.ralnodor.app.feature.program.builder

internal fun saveRef(actions: BuilderActions): () -> Unit = actions::save
