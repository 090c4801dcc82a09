/*
 * Exposes setUnit, bound to the given actions instance, as a function taking one String.
 */
package com.ralnodor.app.feature.program.builder

internal fun setNotesRef(actions: BuilderActions): (String) -> Unit = actions::setUnit
