/*
 * Exposes undo, bound to the given actions instance, as a no-argument function.
 */
package com.ralnodor.app.feature.program.builder

internal fun pickDateRef(actions: BuilderActions): () -> Unit = actions::undo
