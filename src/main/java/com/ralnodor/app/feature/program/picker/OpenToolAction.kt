/*
 * Holds openTool as a function value taking one String.
 */
package com.ralnodor.app.feature.program.picker

val openToolAction: (String) -> Unit = ::openTool
