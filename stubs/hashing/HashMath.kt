// Stands for the R8 outline of a data class hashCode step (hashing.HashMath): (result + hash(field)) * 31.
package hashing

object HashMath {
    @JvmStatic
    fun combine(result: Int, field: Any?, multiplier: Int): Int = (result + field.hashCode()) * multiplier
}
