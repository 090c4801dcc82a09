// Stands for an R8-merged helper holder (offsets.AppHelpers): packFloats(x, y) packs two floats into
// one long as Compose packs an Offset, handed on to geometry.FloatPairs.
package offsets

object AppHelpers {
    @JvmStatic
    fun packFloats(x: Float, y: Float): Long = geometry.FloatPairs.packFloatPair(x, y)
}
