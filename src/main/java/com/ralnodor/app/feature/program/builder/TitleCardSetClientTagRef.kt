/*
 * Exposes setName, bound to the given actions instance, as a function taking one String.
 */
package com.ralnodor.app.feature.program.builder

internal fun setClientTagRef(actions: BuilderActions): (String) -> Unit = actions::setName
