// R8-merged hash helper: one step of a generated hashCode, folding a Boolean field into the running
// hash before the multiplier.
package HashHelper

object HashCombiner {
    @JvmStatic
    fun mixBoolean(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
}
