// Stands for pdfbox-android's MemoryCacheImageOutputStream (minified B3.c_2) under the member names
// R8 left: e = writeBits (bit count first), a = checkClosed, d = bitOffset, b = streamPos and
// b(pos) = flushBefore.
package B3

import com.tom_roush.harmony.javax.imageio.stream.MemoryCacheImageOutputStream
import java.io.OutputStream

class c_2(stream: OutputStream) : MemoryCacheImageOutputStream(stream) {
    val d: Int get() = bitOffset

    val b: Long get() = streamPos

    fun e(numBits: Int, bits: Long) = writeBits(bits, numBits)

    fun a() = checkClosed()

    fun b(pos: Long) = flushBefore(pos)
}
