package app

import java.math.BigInteger

/**
 * An element of a finite field, as the elliptic-curve code uses it.
 */
abstract class FieldElement {
    abstract fun add(b: FieldElement): FieldElement

    abstract fun divide(b: FieldElement): FieldElement

    abstract fun invert(): FieldElement

    abstract fun isOne(): Boolean

    abstract fun isZero(): Boolean

    abstract fun multiply(b: FieldElement): FieldElement

    abstract fun square(): FieldElement

    abstract fun toBigInteger(): BigInteger

    /** Small helpers R8 merged into this class: new row ids, SQL placeholder lists and little-endian longs. */
    companion object {
        /** A fresh random (version 4) UUID string. */
        @JvmStatic
        fun randomUuid(): String = java.util.UUID.randomUUID().toString()

        /** Up to two initials, upper-cased, from the first letters of the name's words: "Northside Strength" gives "NS". */
        @JvmStatic
        fun toInitials(name: String): String =
            name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
                .joinToString("") { it.first().uppercaseChar().toString() }

        /** Appends count comma-separated `?` placeholders to builder. */
        @JvmStatic
        fun appendPlaceholders(builder: StringBuilder, count: Int) {
            androidx.room.util.appendPlaceholders(builder, count)
        }

        /** The little-endian long in bytes[offset until offset + 8], as parameter tables are read. */
        @JvmStatic
        fun longAt(offset: Int, bytes: ByteArray): Long {
            var value = 0L
            for (i in 7 downTo 0) value = (value shl 8) or (bytes[offset + i].toLong() and 0xFF)
            return value
        }
    }
}
