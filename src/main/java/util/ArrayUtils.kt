package util

object ArrayUtils {
    /** A copy of [arrays] in which every inner array is copied too; null entries stay null. */
    @JvmStatic
    fun copy(arrays: Array<ByteArray?>): Array<ByteArray?> = Array(arrays.size) { arrays[it]?.copyOf() }
}
