/*
 * Pairs a nullable kernelId and aid with value equality, hashing and a fixed-format toString. The
 * companion holds shared static state: three int keys and a two-byte array set by initConstants,
 * plus flow counters flowB to flowE that the methods advance modulo 128. When the class loads, the
 * companion init calls initConstants and then builds a string in a StringBuilder. It does this by
 * combining those keys with methods fetched through MethodLookup and invoked reflectively, tracks
 * its progress in a DecoderState, and finally interns the result. Each reflective call rethrows
 * the invoked method's underlying cause rather than the wrapping exception.
 */
package app.candidates

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.s.reflect.MethodLookup
import com.decoder.state.DecoderState
import java.lang.reflect.Method

class Combination(val kernelId: String?, val aid: String?) {
    companion object {
        @JvmField
        var intArg0 = 0

        @JvmField
        var intArg2 = 0

        @JvmField
        var intArg1 = 0

        @JvmField
        var encodedBytes: ByteArray? = null

        /**
         * Each counter is only ever assigned a non-negative sum modulo 128, so it stays within 0
         * to 127. equals, hashCode and toString all change these shared values.
         */
        @JvmField
        var flowB = 0

        @JvmField
        var flowD = 1

        @JvmField
        var flowE = 0

        @JvmField
        var flowC = 0

        /**
         * Companion property initializers run before init, so the values assigned here replace the
         * zero and null defaults above. init calls this before it reads any of them.
         */
        @JvmStatic
        fun initConstants() {
            intArg0 = -918505894
            intArg2 = 1423562212
            intArg1 = 53512929
            encodedBytes = byteArrayOf(24, -89)
        }

        // Decodes the embedded bytes into a string through reflectively resolved helpers and interns it.
        init {
            flowE = 1
            initConstants()
            val mask = (TextUtils.indexOf("", "", 0, 0) + 36).toByte()
            val charArg = Color.green(0) - 1474912058
            val shift = (KeyEvent.keyCodeFromString("") - 10).toShort()
            val offsetArg = Color.rgb(0, 0, 0) + 1667669039
            val lengthArg = -112 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val state = DecoderState(0)
            val builder = StringBuilder()
            val lengthKey = intArg2
            // Gets the string length from a reflectively resolved method that takes two ints. The
            // method returned by find for the id is used, and resolve is called only when find
            // yields null.
            var length = try {
                val lookup = MethodLookup.find(-190877882) ?: MethodLookup.resolve(
                    View.getDefaultSize(0, 0) + 23771,
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    22 - KeyEvent.getModifierMetaStateMask().toByte(),
                    1200209681,
                    false,
                    "l",
                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                )
                (lookup as Method).invoke(null, lengthArg, lengthKey) as Int
            } catch (t: Throwable) {
                // Method.invoke wraps a callee's exception in InvocationTargetException, so the
                // cause is rethrown to surface the original error. Every reflective call below
                // follows the same pattern.
                throw t.cause ?: t
            }
            // A result of -1 sets adjust to 1 and triggers recomputing length from encodedBytes.
            // adjust also shifts the start position set further down.
            val adjust = if (length == -1) 1 else 0
            if (adjust != 0) {
                var data = encodedBytes
                if (data != null) {
                    flowE = (flowC + 83) % 128
                    val size = data.size
                    val decoded = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val step = flowC + 77
                        flowE = step % 128
                        if (step % 2 == 0) {
                            val value = data[index]
                            decoded[index] = try {
                                val lookup = MethodLookup.find(-1219799828) ?: MethodLookup.resolve(
                                    26979 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 27,
                                    73237691,
                                    false,
                                    "r",
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                                (lookup as Method).invoke(null, value.toInt()) as Byte
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            index %= 0
                            continue
                        }
                        val value = data[index]
                        decoded[index] = try {
                            val lookup = MethodLookup.find(-1219799828) ?: MethodLookup.resolve(
                                Drawable.resolveOpacity(0, 0) + 26980,
                                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                27 - TextUtils.indexOf("", "", 0),
                                73237691,
                                false,
                                "r",
                                arrayOf<Class<*>>(Int::class.java)
                            )
                            (lookup as Method).invoke(null, value.toInt()) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        index++
                    }
                    data = decoded
                }
                // Fails with NullPointerException if encodedBytes was never set, before the
                // position lookup runs.
                data!!
                val bytes = encodedBytes
                val indexKey = intArg0
                val position = try {
                    val lookup = MethodLookup.find(-190877882) ?: MethodLookup.resolve(
                        23772 - android.os.Process.getElapsedCpuTime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                        TextUtils.indexOf("", "").toChar(),
                        23 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        1200209681,
                        false,
                        "l",
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                    (lookup as Method).invoke(null, offsetArg, indexKey) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Adds the byte at the looked-up position, XORed with the constant's low byte, to
                // intArg2 XORed with the constant's low 32 bits. The final toByte keeps the length
                // within -128 to 127.
                length = ((bytes!![position].toLong() xor 0x364243a854d9d58bL).toInt().toByte() +
                    (intArg2.toLong() xor 0x364243a854d9d58bL).toInt()).toByte().toInt()
            }
            // A zero or negative length skips all building and leaves the builder empty.
            if (length > 0) {
                flowC = (flowE + 47) % 128
                // Characters are read backward from this position, which combines offsetArg,
                // length, the XORed intArg0 and adjust.
                state.position = offsetArg + length - 2 + (intArg0.toLong() xor 0x364243a854d9d58bL).toInt() + adjust
                val charKey = intArg1
                // The reflective call sets state.current to the first character and returns the
                // builder, which then receives that character.
                val result = try {
                    val lookup = MethodLookup.find(1569407525) ?: MethodLookup.resolve(
                        View.MeasureSpec.getMode(0) + 47104,
                        (android.os.Process.myPid() shr 22).toChar(),
                        24 - (KeyEvent.getMaxKeyCode() shr 16),
                        -291663246,
                        false,
                        "q",
                        arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                    )
                    (lookup as Method).invoke(null, state, charArg, charKey, builder)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                var data = encodedBytes
                if (data != null) {
                    val step = flowC + 63
                    flowE = step % 128
                    val size: Int
                    val decoded: ByteArray
                    var index: Int
                    if (step % 2 == 0) {
                        size = data.size
                        decoded = ByteArray(size)
                        index = 1
                    } else {
                        size = data.size
                        decoded = ByteArray(size)
                        index = 0
                    }
                    while (index < size) {
                        // toInt().toByte() keeps only the low 8 bits, so each byte is XORed with
                        // the constant's lowest byte.
                        decoded[index] = (data[index].toLong() xor 0x364243a854d9d58bL).toInt().toByte()
                        index++
                    }
                    data = decoded
                }
                // hasData records whether encodedBytes was present. The loop below still reads
                // encodedBytes itself.
                val hasData = if (data != null) 1 else 0
                var next = 1
                // state.count runs from 1 up to length minus 1. With length 3, for example, the
                // loop appends two characters after the first, giving three in total.
                while (true) {
                    state.count = next
                    if (state.count >= length) {
                        break
                    }
                    flowE = (flowC + 85) % 128
                    if (hasData == 0) {
                        state.position--
                        throw NullPointerException()
                    }
                    val value = (encodedBytes!![state.position--].toLong() xor 0x364243a854d9d58bL).toInt().toByte()
                    // Each character is the previous character's code plus the byte shifted by
                    // shift, truncated to a byte and XORed with mask. The post-decrement at the
                    // read moves one byte toward the start of the array on each step.
                    state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    next = state.count + 1
                }
            }
            // intern returns the pooled instance of the built text.
            builder.toString().intern()
        }
    }

    /**
     * Returns true for the same reference, or for another Combination with equal kernelId and aid.
     * Each exit first advances flowB from flowD.
     */
    override fun equals(other: Any?): Boolean {
        val step = flowB + 9
        flowD = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (this !== other) {
            val combination = other as? Combination
            if (combination == null) {
                flowB = (flowD + 63) % 128
                return false
            } else if (kernelId != combination.kernelId || aid != combination.aid) {
                flowB = (flowD + 63) % 128
                return false
            }
        }
        flowB = (flowD + 1) % 128
        return true
    }

    /**
     * Combines kernelId's hash times 31 with aid's hash, using 0 for a null field. These are the
     * same two fields that equals compares.
     */
    override fun hashCode(): Int {
        val hashCode = ((if (kernelId != null) {
            flowB = (flowD + 91) % 128
            kernelId.hashCode()
        } else {
            0
        }) * 31)
        return (if (aid != null) {
            flowD = (flowB + 25) % 128
            aid.hashCode()
        } else {
            0
        }) + hashCode
    }

    /**
     * Also advances flowB, so even formatting changes the shared counters.
     */
    override fun toString(): String {
        val text = "Combination(kernelID=$kernelId, aid=$aid)"
        flowB = (flowD + 47) % 128
        return text
    }
}
