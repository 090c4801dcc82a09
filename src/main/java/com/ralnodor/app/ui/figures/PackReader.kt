package com.ralnodor.app.ui.figures

import androidx.compose.ui.graphics.Path
import geometry.BoundsBuilder

/**
 * Callers also move cursor directly, not only through the read methods.
 */
internal class PackReader(val data: ByteArray, var cursor: Int, private val end: Int) {

    /** Thrown when pack data doesn't have the expected layout. */
    class Malformed : Exception()

    /** Throws Malformed unless [count] more bytes lie before the record's end. */
    fun ensure(count: Int) {
        if (count < 0 || cursor + count > end) throw Malformed()
    }

    fun readU8(): Int {
        ensure(1)
        return data[cursor++].toInt() and 0xFF
    }

    /** Multi-byte values are little-endian. */
    fun readU16(): Int {
        ensure(2)
        val v = (data[cursor].toInt() and 0xFF) or ((data[cursor + 1].toInt() and 0xFF) shl 8)
        cursor += 2
        return v
    }

    fun readU32(): Int {
        ensure(4)
        var v = 0
        for (i in 3 downTo 0) v = (v shl 8) or (data[cursor + i].toInt() and 0xFF)
        cursor += 4
        if (v < 0) throw Malformed()
        return v
    }

    fun readDouble(): Double {
        ensure(8)
        var bits = 0L
        for (i in 7 downTo 0) bits = (bits shl 8) or (data[cursor + i].toLong() and 0xFF)
        cursor += 8
        return java.lang.Double.longBitsToDouble(bits)
    }

    /** A signed 16-bit coordinate in tenths. */
    private fun readCoord(): Float = readU16().toShort() / 10f

    /**
     * A path: a u16 command count, then per command a u8 op (0 move, 1 line, 2 quadratic, 3 cubic,
     * 4 close) and its points as coordinate pairs. Every point widens [bounds].
     */
    fun readPath(bounds: BoundsBuilder): Path {
        val path = Path()
        val count = readU16()
        repeat(count) {
            when (readU8()) {
                0 -> point(bounds) { x, y -> path.moveTo(x, y) }
                1 -> point(bounds) { x, y -> path.lineTo(x, y) }
                2 -> {
                    val c = pair(bounds)
                    point(bounds) { x, y -> path.quadraticTo(c.first, c.second, x, y) }
                }
                3 -> {
                    val c1 = pair(bounds)
                    val c2 = pair(bounds)
                    point(bounds) { x, y -> path.cubicTo(c1.first, c1.second, c2.first, c2.second, x, y) }
                }
                4 -> path.close()
                else -> throw Malformed()
            }
        }
        return path
    }

    private fun pair(bounds: BoundsBuilder): Pair<Float, Float> {
        val x = readCoord()
        val y = readCoord()
        bounds.include(x, y)
        return x to y
    }

    private inline fun point(bounds: BoundsBuilder, use: (Float, Float) -> Unit) {
        val (x, y) = pair(bounds)
        use(x, y)
    }
}
