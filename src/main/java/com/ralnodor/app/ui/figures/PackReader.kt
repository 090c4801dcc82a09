package com.ralnodor.app.ui.figures

/**
 * Callers also move cursor directly, not only through the read methods.
 */
internal class PackReader(val data: ByteArray, var cursor: Int, private val end: Int) {

    /** Thrown when pack data doesn't have the expected layout. */
    class Malformed : Exception()
}
