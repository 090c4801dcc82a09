package common

/**
 * The hash step of generated data-class hashCode methods: folds one float field into the running
 * hash and multiplies by the prime for the next field.
 */
object Hashing {
    @JvmStatic
    fun accumulate(hash: Int, value: Float, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
