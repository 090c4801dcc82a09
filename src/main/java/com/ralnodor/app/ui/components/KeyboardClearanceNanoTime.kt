/*
 * Function object returning System.nanoTime(), for code that takes a () -> Long clock.
 */
package com.ralnodor.app.ui.components

internal object KeyboardClearanceNanoTime : () -> Long {
    override fun invoke(): Long = System.nanoTime()
}
