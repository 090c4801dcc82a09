// Stands for the R8 outline of a data class hashCode step (hashing.HashCombiner): the running result
// plus one field's hash code, times 31; the multiplier comes third or, in some callers, second.
package hashing

object HashCombiner {
    @JvmStatic
    fun combine(a: Any?, b: Any?, c: Any?): Int =
        if (c == 31) (a.hashCode() + b.hashCode()) * 31 else (a.hashCode() + c.hashCode()) * (b as Int)
}
